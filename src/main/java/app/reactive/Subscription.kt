package app.reactive

/**
 * What [Observable2.subscribe] hands back: disposing it removes the subscriber.
 */
interface Subscription {
    /**
     * Removes the subscriber, which then gets no more emissions through this subscription.
     */
    fun dispose()
}
