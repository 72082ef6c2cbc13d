package app.util3

/** When (elapsed realtime, ms) the user last opened a tab of the launcher. */
object AlarmUtilsOf {
    /**
     * Volatile so a read on any thread sees the latest open time.
     */
    @Volatile
    var lastOpenTime: Long = 0L
        private set

    fun recordOpen(elapsedRealtime: Long) {
        lastOpenTime = elapsedRealtime
    }
}
