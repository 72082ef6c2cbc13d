package app.alarm2

import alarm.ui.ScheduleUtils
import android.content.Context
import android.content.Intent
import com.oplus.alarmclock.alarmclock.AlarmReceiver

/** Cancels the snooze of one ring, the way the snooze notification's cancel button does. */
object SnoozeScheduler {

    @JvmStatic
    fun cancelSnooze(context: Context, scheduleId: Long) {
        // The notification is cancelled first, even when the schedule row is gone and nothing else
        // happens.
        ScheduleUtils.cancelNotification(context, scheduleId)
        val schedule = ScheduleUtils.getScheduleById(context, scheduleId) ?: return
        // An explicit broadcast to AlarmReceiver, carrying the whole Parcelable schedule.
        context.sendBroadcast(
            Intent(context, AlarmReceiver::class.java)
                .setAction("com.oplus.alarmclock.alarmclock.cancel_snooze")
                .putExtra("intent.extra.alarm", schedule)
        )
    }
}
