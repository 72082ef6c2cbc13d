package app.alarm.state

/**
 * The time picked in the mini add screen, kept for the full app that its "more settings" opens:
 * [alarmStep] is the hour of day and [alarmState] the minute (-1 while none was handed over).
 */
object RingState {
    /**
     * Lets Java call RingState.getAlarmStep() directly instead of through INSTANCE.
     */
    @JvmStatic
    var alarmStep: Int = -1

    @JvmStatic
    var alarmState: Int = -1
}
