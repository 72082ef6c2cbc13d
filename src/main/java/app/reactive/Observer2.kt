/*
 * Error side of a subscriber; derived streams forward errors only to implementers.
 */
package app.reactive

interface Observer2 {
    fun onError(e: Throwable)
}
