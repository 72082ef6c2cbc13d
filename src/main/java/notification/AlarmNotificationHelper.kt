/*
 * Builds and posts the ongoing, silent notification of a ringing alarm. buildRingingNotification
 * registers the high-importance channel and falls back to the default label for an untitled
 * schedule. It points both the tap and the full-screen intent at AlarmAlertFullScreen with the
 * schedule attached, then adds a snooze action when allowed and a dismiss action in every case.
 * showAlarmNotification posts the result, and cancelAlarmNotification removes it by the same id.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import app.resources.DrawableIds
import app.resources.StringIds
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import com.oplus.alarmclock.alert.AlarmAlertFullScreen

/**
 * The notification of a ringing alarm: its label and time, snooze and dismiss buttons (state
 * changes sent to AlarmStateManager, 1 snooze and 3 dismiss), and the ringing screen as its
 * full-screen intent. Its id is the schedule id.
 */
object AlarmNotificationHelper {
    private const val CHANNEL_ID = "com.oplus.alarmclock.channel"

    @JvmStatic
    fun buildRingingNotification(
        context: Context,
        schedule: AlarmSchedule,
        info: String?
    ): Pair<Notification, Notification.Builder>? {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return null
        // Registering a channel whose id already exists only updates it, so doing this on every
        // build does no harm. The sound is cleared so that posting plays no channel sound.
        nm.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(StringIds.default_label), NotificationManager.IMPORTANCE_HIGH)
                .apply { setSound(null, null) }
        )
        var label = schedule.title
        if (TextUtils.isEmpty(label)) {
            label = context.getString(StringIds.default_label)
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val fullScreen = Intent(context, AlarmAlertFullScreen::class.java)
            .putExtras(Bundle().apply { putParcelable("intent.extra.alarm", schedule) })
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        // The schedule id is the request code, so each alarm gets its own full-screen
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the schedule extra when the same alarm is
        // built again.
        val fullScreenPending = PendingIntent.getActivity(context, schedule.id.toInt(), fullScreen, flags)
        // A null info falls back to the formatted trigger time. showAlarmNotification passes the
        // ringing message only when ringing is true.
        val builder = Notification.Builder(context, CHANNEL_ID)
            .setContentTitle(label)
            .setContentText(info ?: AlarmUtils.getFormattedTime(context, schedule.triggerTime))
            .setSmallIcon(DrawableIds.ic_launcher_clock)
            .setCategory(Notification.CATEGORY_ALARM)
            .setOngoing(true)
            .setContentIntent(fullScreenPending)
            .setFullScreenIntent(fullScreenPending, true)
        // The snooze button appears only when the schedule says its alarm can be snoozed; the
        // dismiss button is always added.
        if (schedule.canSnooze(schedule.alarm)) {
            builder.addAction(action(context, schedule, 1, StringIds.snooze_alarm))
        }
        builder.addAction(action(context, schedule, 3, StringIds.close))
        return Pair(builder.build(), builder)
    }

    private fun action(context: Context, schedule: AlarmSchedule, state: Int, titleId: Int): Notification.Action {
        val intent = AlarmStateManager.createStateChangeIntent(context, "NOTIFICATION", schedule.id, state)
        // Request code id * 10 + state keeps one alarm's two actions apart: schedule 7 gives 71
        // for snooze and 73 for dismiss.
        val pending = PendingIntent.getBroadcast(
            context, schedule.id.toInt() * 10 + state, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return Notification.Action.Builder(DrawableIds.ic_launcher_clock, context.getString(titleId), pending).build()
    }

    @JvmStatic
    fun showAlarmNotification(context: Context, schedule: AlarmSchedule?, ringing: Boolean) {
        if (schedule == null) return
        val info = if (ringing) context.getString(StringIds.alarm_is_ringing) else null
        val result = buildRingingNotification(context, schedule, info) ?: return
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting under the schedule id means showing the same schedule again replaces this
        // notification rather than adding a second one.
        nm.notify(schedule.id.toInt(), result.first)
    }

    @JvmStatic
    fun cancelAlarmNotification(context: Context, scheduleId: Long) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // Uses the same Int conversion of the id as the post, so it removes that same
        // notification.
        nm.cancel(scheduleId.toInt())
    }
}
