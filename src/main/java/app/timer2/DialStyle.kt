package app.timer2

/**
 * How the timer tab shows its running timers: none (DEFAULT), one dial, a list, or one dial a page.
 */
enum class DialStyle {
    DEFAULT,
    SINGLE_DIAL,
    LIST,
    VIEWPAGER_DIAL;

    /**
     * Any style may follow any other; only staying in the same style is refused.
     */
    fun canTransitionTo(target: DialStyle): Boolean = target != this
}
