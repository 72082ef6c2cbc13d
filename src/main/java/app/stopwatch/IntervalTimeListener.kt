package app.stopwatch

/**
 * Told the time of the current lap on every tick of StopWatchService.
 */
fun interface IntervalTimeListener {
    /**
     * Gets the current lap's time, not the stopwatch total.
     */
    fun onIntervalTimeChanged(time: Long)
}
