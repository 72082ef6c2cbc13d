/*
 * Logs an error message together with its throwable.
 */
package cloud.torranor

interface Logger2 {

    fun error(msg: String, throwable: Throwable)
}
