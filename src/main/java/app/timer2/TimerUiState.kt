package app.timer2

/**
 * UI state holder for the Timer screen.
 */
data class TimerUiState(
    val action: TimerAction,
    val timers: ArrayList<TimerData>,
    val selectedTimer: TimerData?,
    val defaultDuration: Long?
) {
    /**
     * Reflects the list's current size each time it is read, with no stored copy.
     */
    val timerCount: Int
        get() = timers.size
}
