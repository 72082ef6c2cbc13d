package app.util3

/**
 * The app-wide fast-click guard, shared by every caller (see [Throttle]).
 */
object ClickChecker {
    /**
     * Each pass here starts the shared window, which blocks every other caller for a while.
     */
    fun isAllowed(): Boolean = Throttle.tryAcquireDefault()
}
