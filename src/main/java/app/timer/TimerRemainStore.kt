package app.timer

import app.util3.PrefUtils
import com.oplus.alarmclock.AlarmClockApplication

/**
 * The remaining time that the old single timer (timer 0) saved when it was paused or stopped.
 */
object TimerRemainStore {

    /**
     * The application instance is used, so this reads without needing a caller's context.
     */
    @JvmStatic
    fun getRemainingMillis(defaultValue: Long): Long = PrefUtils.getLong(
        AlarmClockApplication.getInstance(), "shared_prefs_alarm_app", "timer0_remain", defaultValue
    )
}
