package app.timer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.log.ClockLogger
import app.resources.DrawableIds
import app.resources.StringIds
import app.ringtone.TimerUtils
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.util3.ClockStatisticsUtils
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.timer.TimerNotificationReceiver

/**
 * The timers' notifications, one a schedule (its id is the notification id): a running or paused
 * timer with its actions for TimerNotificationReceiver, and the expired timer.
 */
object TimerNotificationManager {

    private const val TAG = "TimerNotificationManager"
    const val CHANNEL_ID = "timer_channel"

    private fun manager(context: Context): NotificationManager? {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return null
        // This runs on every call. For an existing channel the platform only updates its name, so
        // the low importance stays as first created.
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                context.getString(StringIds.timer_notification_label),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        return manager
    }

    private fun builder(context: Context, title: String?): Notification.Builder {
        val open = Intent(context, AlarmClock::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(DrawableIds.ic_launcher_clock)
            .setContentTitle(if (title.isNullOrEmpty()) context.getString(StringIds.timer_title) else title)
            .setOnlyAlertOnce(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
    }

    private fun action(context: Context, action: String, index: String, label: Int): Notification.Action {
        val intent = Intent(context, TimerNotificationReceiver::class.java)
            .setAction(action)
            .putExtra("timerIndex", index)
            .putExtra("is_from_notification", true)
        // The request code differs per action and timer, for example ("...PAUSE_TIMER" +
        // "3").hashCode(). Otherwise FLAG_UPDATE_CURRENT would overwrite one timer's timerIndex
        // with another's.
        val pending = PendingIntent.getBroadcast(
            context, (action + index).hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return Notification.Action.Builder(null, context.getString(label), pending).build()
    }

    /** Shows a running timer counting down, or a paused one with its remaining time. */
    @JvmStatic
    fun notifyTimer(context: Context, schedule: TimerSchedule) {
        // A schedule without an id gets no notification.
        val id = schedule.scheduleId ?: return
        val index = id.toString()
        val running = schedule.state == TimerState.STARTED
        val remain = schedule.getRemainingTime()
        val builder = builder(context, TimerUtils.getDisplayName(context, schedule))
            .setOngoing(true)
            .setShowWhen(true)
            .setWhen(System.currentTimeMillis() + remain)
            .setUsesChronometer(running)
            .setChronometerCountDown(true)
            .addAction(
                if (running) {
                    action(context, "com.oplus.alarmclock.Timer.PAUSE_TIMER", index, StringIds.text_timer_btn_pause)
                } else {
                    action(context, "com.oplus.alarmclock.Timer.RESUME_TIMER", index, StringIds.text_timer_btn_continue)
                }
            )
            .addAction(action(context, "com.oplus.alarmclock.Timer.STOP_TIMER", index, StringIds.timer_cancel))
        // A paused timer has no ticking chronometer, so its remaining time goes into the text
        // instead.
        if (!running) {
            builder.setContentText(formatDuration(context, remain))
        }
        // The schedule id is the notification id, so a later call for the same schedule replaces
        // this notification.
        manager(context)?.notify(id.toInt(), builder.build())
    }

    /** Shows that a timer reached zero, with the action that stops its alert. */
    @JvmStatic
    fun notifyTimerExpired(context: Context, timerIndex: String?, timerName: String?) {
        val index = timerIndex ?: return
        // An index that is null or not numeric shows nothing.
        val id = index.toIntOrNull() ?: return
        val notification = builder(context, timerName)
            .setCategory(Notification.CATEGORY_ALARM)
            .setOngoing(true)
            .addAction(action(context, "com.oplus.alarmclock.Timer.STOP_ALERT_TIMER", index, StringIds.timer_cancel))
            .build()
        // This uses the same id as notifyTimer, so the expired notice replaces that timer's
        // running notification.
        manager(context)?.notify(id, notification)
    }

    @JvmStatic
    fun cancelTimerNotification(context: Context, id: Int) {
        context.getSystemService(NotificationManager::class.java)?.cancel(id)
    }

    /** Records what the user did from a timer notification. */
    @JvmStatic
    fun logOperationEvent(context: Context, event: String) {
        ClockLogger.debugTagged(TAG, "logOperationEvent $event")
        ClockStatisticsUtils.statisticsEvent(context, event)
    }
}
