package app.timer2

/**
 * The state of one timer schedule. The database stores the ordinal (timer_schedule.state), so the
 * order of the entries must not change.
 */
enum class TimerState {
    /**
     * Add new states only after EXPIRED, so the stored ordinals keep their meaning.
     */
    UNKNOWN,
    STARTED,
    PAUSED,
    EXPIRED,
}
