/*
 * Start modes passed to UpdateListener.onStatusChanged.
 */
package cloud.torranor

enum class StartMode {
    StartImmediately,

    StartDiscretely
}
