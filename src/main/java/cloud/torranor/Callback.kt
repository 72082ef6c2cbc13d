/*
 * Delivers an outcome as either a typed result or a failure.
 */
package cloud.torranor

interface Callback<Out> {

    fun onResult(result: Out)

    fun onFailure(t: Throwable)
}
