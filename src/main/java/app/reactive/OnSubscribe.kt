/*
 * addSubscriber calls this with each new subscriber, letting the source deliver values to it.
 */
package app.reactive

interface OnSubscribe<T> {
    fun subscribe(subscriber: ((T) -> Unit))
}
