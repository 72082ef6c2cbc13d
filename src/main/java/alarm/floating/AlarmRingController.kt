package alarm.floating

import android.content.Context
import android.view.View
import android.widget.TextView
import alarmmodel.AlarmSchedule
import app.resources.StringIds
import app.util3.AsyncWorker
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import com.oplus.alarmclock.alert.AlarmService

/**
 * Snoozes, dismisses or silences the alarm that rings now (CurrentAlarmHolder), for the ringing
 * screen, the live cards and the platform service. The state change runs off the main thread,
 * as AlarmService does it.
 */
object AlarmRingController {

    @JvmStatic
    fun snooze(context: Context) {
        // With no alarm ringing, the call does nothing.
        val schedule = CurrentAlarmHolder.getCurrent() ?: return
        // The schedule is read on the calling thread, so a later change of the holder can't change
        // which alarm is snoozed.
        AsyncWorker.post { AlarmStateManager.setSnoozeState(context, schedule) }
    }

    @JvmStatic
    fun dismiss(context: Context) {
        val schedule = CurrentAlarmHolder.getCurrent() ?: return
        AsyncWorker.post { AlarmStateManager.setDismissState(context, schedule) }
    }

    /**
     * These are aliases of snooze and dismiss.
     */
    @JvmStatic
    fun snoozeRing(context: Context) = snooze(context)

    @JvmStatic
    fun dismissRing(context: Context) = dismiss(context)

    /** Stops the sound and the ringing screen, leaving the schedule's state as it is. */
    @JvmStatic
    fun stopRinging(context: Context) {
        val schedule = CurrentAlarmHolder.getCurrent() ?: return
        AlarmService.stopAlarm2(context, schedule.id, false)
    }

    /** Labels the ringing screen's snooze button. */
    @JvmStatic
    fun bindSnoozeView(layout: View?, snoozeText: TextView?, schedule: AlarmSchedule?, context: Context) {
        // Without a schedule the views keep what they show.
        if (schedule == null) return
        snoozeText?.text = context.getString(StringIds.snooze_alarm)
        // The layout announces the same text that the button shows.
        layout?.contentDescription = snoozeText?.text
    }
}
