package app.stopwatch

/**
 * Told the stopwatch's total elapsed time on every tick of StopWatchService.
 */
fun interface ElapsedTimeListener {
    /**
     * Gets the running total on each tick, not the change since the last tick.
     */
    fun onElapsedTimeChanged(time: Long)
}
