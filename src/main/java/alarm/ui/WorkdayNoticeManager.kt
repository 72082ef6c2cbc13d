/*
 * Schedules a workday reminder as an exact alarm and posts the matching notification.
 * refreshNoticeAsync runs on the IO dispatcher under a lock shared by every instance. It reads the
 * last scheduled time from preferences and, when isClockTimesRing is true, cancels that alarm
 * first. scheduleNotice then computes the next time, stores it and sets an RTC_WAKEUP alarm that
 * broadcasts to AlarmStateManager. The stored preference is the only state carried between runs,
 * and it is written before the alarm is set.
 */
package alarm.ui

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.log.ClockLogger
import app.resources.DrawableIds
import app.resources.StringIds
import alarmmodel.AlarmUtils
import app.util3.AlarmSettings
import app.util3.PrefUtils
import app.util3.TimeFormatter
import utils.CommonUtils
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WorkdayNoticeManager {
    companion object {
        /**
         * Held in the companion so that concurrent refreshes from any instance run the read,
         * cancel and schedule steps one at a time.
         */
        private val workdayMutex = Mutex()
    }

    private val alarmTag = "ALARM_WORKDAY_NOTICE_TAG"

    private val lastNoticeTimeKey = "last_workday_notice_time"

    private fun createNoticeBuilder(context: Context, notificationManager: NotificationManager, contentTitle: String, nextWorkdayNoticeTime: Long): Notification.Builder {
        // The timestamp orders the notification but is hidden by setShowWhen(false).
        val builder = Notification.Builder(context, "com.oplus.alarmclock.channel")
            .setContentTitle(contentTitle)
            .setContentText(context.getString(StringIds.work_day_notify_text_new))
            .setSmallIcon(DrawableIds.ic_launcher_clock)
            .setWhen(nextWorkdayNoticeTime)
            .setShowWhen(false)
            .setAutoCancel(true)
            .setOngoing(false)

        // If the channel ID already exists, Android keeps the user's importance and sound
        // settings, so re-creating the channel on every post has no further effect.
        val channelName = context.getString(StringIds.clock_notification_label)
        val channel = NotificationChannel(
            "com.oplus.alarmclock.channel",
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            // The notice is silent.
            setSound(null, null)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationManager.createNotificationChannel(channel)
        return builder
    }

    /**
     * Scheduling and cancelling both build their intents here, so the PendingIntents match.
     * Matching ignores extras, so a different time value does not stop a cancel.
     */
    fun createNoticeIntent(context: Context, nextWorkdayNoticeTime: Long): Intent {
        val intent = Intent(context, AlarmStateManager::class.java)
        intent.addCategory(alarmTag)
        intent.putExtra("action.next.workday.notices", nextWorkdayNoticeTime)
        intent.action = "action.next.workday.notices"
        intent.setPackage("com.coloros.alarmclock")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    private fun cancelAlarm(context: Context, lastNoticeTime: Long) {
        val intent = createNoticeIntent(context, lastNoticeTime)
        // Request code 0 and the same intent identity as scheduleNotice retrieve the PendingIntent
        // that scheduleNotice registered.
        val pi = PendingIntent.getBroadcast(context, 0, intent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.let { alarmMgr ->
            alarmMgr.cancel(pi)
            // Also invalidates the PendingIntent itself. This only runs when an AlarmManager was
            // obtained.
            pi.cancel()
        }
    }

    private fun scheduleNotice(
        context: Context,
        calendar: Calendar,
        currentTime: Long,
        isClockTimesRing: Boolean,
        lastNoticeTime: Long
    ) {
        val nextWorkdayNoticeTime = LegalHolidayUtil.getNextHolidayTime(calendar, currentTime, isClockTimesRing)
        // For example, if the stored and computed times are both 1700000000000 and
        // isClockTimesRing is false, the existing alarm is kept. When isClockTimesRing is true,
        // the alarm was already cancelled, so it must be set again.
        if (nextWorkdayNoticeTime == lastNoticeTime && !isClockTimesRing) {
            ClockLogger.debugTagged("AlarmNotify", "AlarmManager already exists: $nextWorkdayNoticeTime")
            return
        }
        // A negative result schedules nothing, but it is still stored. A stored -1 equals the
        // default read in refreshNoticeAsync, so no cancel follows on the next run.
        if (nextWorkdayNoticeTime < 0) {
            ClockLogger.debugTagged("AlarmNotify", "Invalid time: $nextWorkdayNoticeTime")
            saveLastNoticeTime(context, nextWorkdayNoticeTime)
            return
        }
        ClockLogger.debugTagged("AlarmNotify", "nextWorkdayNoticeTime: ${TimeFormatter.formatDateTime(nextWorkdayNoticeTime)}")
        val intent = createNoticeIntent(context, nextWorkdayNoticeTime)
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // FLAG_UPDATE_CURRENT replaces the time extra on an existing matching PendingIntent.
        val pi = PendingIntent.getBroadcast(context, 0, intent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        // This is saved even when no AlarmManager is available.
        saveLastNoticeTime(context, nextWorkdayNoticeTime)
        // Setting an alarm with an equal PendingIntent replaces the earlier alarm, so a changed
        // time needs no explicit cancel.
        alarmMgr?.setExact(AlarmManager.RTC_WAKEUP, nextWorkdayNoticeTime, pi)
    }

    private fun saveLastNoticeTime(context: Context, nextWorkdayNoticeTime: Long) {
        PrefUtils.putLong(context, "shared_prefs_alarm_app", lastNoticeTimeKey, nextWorkdayNoticeTime, false, true)
    }

    fun showNotification(context: Context?, nextWorkdayNoticeTime: Long?) {
        if (context == null || nextWorkdayNoticeTime == null) {
            return
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val intent = Intent(context, AlarmClock::class.java)
            .setAction("com.oplus.alarmclock.alarmclock.enter_apk_from_screen")
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Tapping the notice opens AlarmClock and reuses an existing top instance.
        val pi = PendingIntent.getActivity(context, 0, intent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        val label = context.getString(StringIds.default_label)
        // If NotificationManager is unavailable, nothing is built and nothing is posted.
        val builder = notificationManager?.let { createNoticeBuilder(context, it, label, nextWorkdayNoticeTime) }?.setContentIntent(pi)
        val notification = builder?.build()
        // The fixed ID makes each new notice replace the previous one.
        notificationManager?.notify(-1013, notification)
    }

    /**
     * Returns at once on null input or when AlarmSettings.isHealthAppExcluded holds; the rest runs
     * on the IO dispatcher.
     */
    fun refreshNoticeAsync(context: Context?, isClockTimesRing: Boolean?) {
        if (context == null || isClockTimesRing == null) {
            return
        }
        if (AlarmSettings.isHealthAppExcluded(context)) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            workdayMutex.withLock {
                // The time is read inside the lock, so it reflects when the work actually runs.
                val calendar = Calendar.getInstance()
                val currentTime = calendar.timeInMillis
                // -1 means no alarm time has been stored yet.
                val lastNoticeTime = PrefUtils.getLong(context, "shared_prefs_alarm_app", lastNoticeTimeKey, -1)
                if (lastNoticeTime != -1L && isClockTimesRing) {
                    cancelAlarm(context, lastNoticeTime)
                }
                scheduleNotice(context, calendar, currentTime, isClockTimesRing, lastNoticeTime)
            }
        }
    }
}
