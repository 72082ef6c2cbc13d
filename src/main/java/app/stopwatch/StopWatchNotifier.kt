/*
 * Builds and posts the stopwatch's one ongoing notification under a fixed id, so each show
 * replaces the last and cancel removes it. The time comes in as elapsed milliseconds: a running
 * stopwatch shows a system chronometer, a paused one fixed text. Each of the two actions is a
 * PendingIntent to StopWatchService keyed by its type.
 */
package app.stopwatch

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.resources.DrawableIds
import app.resources.StringIds
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.stopwatch.StopWatchService

/**
 * The stopwatch's notification: the running time, and two actions that StopWatchService handles
 * (type 1 pauses or resumes, type 2 records a lap or resets).
 */
object StopWatchNotifier {

    const val CHANNEL_ID = "stopwatch_channel"
    const val NOTIFICATION_ID = 1016

    fun show(context: Context, title: String?, time: Long, status: Int) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Creating a channel whose id already exists leaves its importance as it was, so this can
        // run on every update.
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                context.getString(StringIds.stopwatch_notification_label),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        manager.notify(NOTIFICATION_ID, build(context, title, time, status))
    }

    fun build(context: Context, title: String?, time: Long, status: Int): Notification {
        // Status 1 means running: it turns on the chronometer and picks the pause and lap labels;
        // any other status shows continue and reset.
        val running = status == 1
        val open = Intent(context, AlarmClock::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The when is now minus the elapsed time, so the chronometer shows the elapsed time: time
        // 65000 makes it show 01:05 and count on.
        val builder = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(DrawableIds.ic_launcher_clock)
            .setContentTitle(context.getString(StringIds.StopWatch_Title))
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setShowWhen(true)
            .setWhen(System.currentTimeMillis() - time)
            .setUsesChronometer(running)
            .setContentIntent(
                PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE)
            )
            .addAction(
                action(
                    context, 1,
                    if (running) StringIds.text_timer_btn_pause else StringIds.text_timer_btn_continue
                )
            )
            .addAction(action(context, 2, if (running) StringIds.record else StringIds.RePostion))
        if (!title.isNullOrBlank()) {
            builder.setContentText(String.format(context.getString(StringIds.count_nums), title))
        }
        // When paused, this replaces any lap-count text set above with the stopped elapsed time.
        if (!running) {
            builder.setContentText(StopWatchTimeFormatter(time, context).getElapsedTime())
        }
        return builder.build()
    }

    private fun action(context: Context, type: Int, label: Int): Notification.Action {
        val intent = Intent(context, StopWatchService::class.java)
            .setAction("stopwatch_notification_action_$type")
            .putExtra("stopwatch_action_type", type)
        // The request code equals the type, so types 1 and 2 get separate PendingIntents instead
        // of FLAG_UPDATE_CURRENT overwriting one with the other's extra.
        val pending = PendingIntent.getService(
            context, type, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return Notification.Action.Builder(null, context.getString(label), pending).build()
    }

    fun cancel(context: Context) {
        context.getSystemService(NotificationManager::class.java)?.cancel(NOTIFICATION_ID)
    }
}
