/*
 * Builds the snooze notification without posting it; the caller supplies the NotificationManager,
 * which is used only to register the silent snooze channel. The title puts the alarm's label (the
 * default label when empty) into the snooze string, and both the text and the timestamp show
 * atTimeInMillis. The single action broadcasts cancel_snooze to AlarmReceiver with the schedule
 * attached.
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
import com.oplus.alarmclock.alarmclock.AlarmReceiver

/**
 * Builds the notification shown while an alarm is snoozed: its label, the time it rings again,
 * and a button that cancels the snooze through AlarmReceiver's cancel_snooze action.
 */
object SnoozeNotificationUtils {
    private const val CHANNEL_ID = "com.oplus.alarmclock.snooze"

    @JvmStatic
    fun buildSnoozeNotification(
        context: Context,
        schedule: AlarmSchedule,
        atTimeInMillis: Long,
        nm: NotificationManager
    ): Pair<Notification, Notification.Builder>? {
        var label = schedule.title
        if (TextUtils.isEmpty(label)) {
            label = context.getString(StringIds.default_label)
        }
        val cancelIntent = Intent(context, AlarmReceiver::class.java)
        cancelIntent.action = "com.oplus.alarmclock.alarmclock.cancel_snooze"
        cancelIntent.putExtras(Bundle().apply { putParcelable("intent.extra.alarm", schedule) })
        // The request code comes from scheduleId. FLAG_UPDATE_CURRENT replaces the schedule extra
        // of an earlier cancel intent that has the same code.
        val cancelPending = PendingIntent.getBroadcast(
            context, schedule.scheduleId.toInt(), cancelIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        nm.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(StringIds.snooze_alarm), NotificationManager.IMPORTANCE_DEFAULT)
                .apply { setSound(null, null) }
        )
        val builder = Notification.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(StringIds.alarm_notify_snooze_label, label))
            .setContentText(AlarmUtils.getFormattedTime(context, atTimeInMillis))
            .setSmallIcon(DrawableIds.ic_launcher_clock)
            .setWhen(atTimeInMillis)
            .setOngoing(true)
            .addAction(Notification.Action.Builder(DrawableIds.ic_launcher_clock, context.getString(StringIds.cancel), cancelPending).build())
        // The built notification comes back with its builder; no path here returns null, though
        // the type allows it.
        return Pair(builder.build(), builder)
    }
}
