/*
 * Timers and the running flag live in the companion, so static callers such as stopTimer share one
 * map with the service. running is true from onCreate to onDestroy. Countdowns are keyed by
 * schedule id, a new one replaces the old one, and a finished one removes itself.
 */
package com.oplus.alarmclock.alarmclock.fluid

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import alarmmodel.AlarmSchedule
import app.alarm2.AlarmSnoozeTimer
import app.log.ClockLogger
import notification.SnoozeNotificationUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Counts down each snoozed alarm (one AlarmSnoozeTimer per schedule id) while it is snoozed,
 * refreshing its live card every tick; runs in the foreground with the snooze notification and
 * stops itself once no snooze remains. "re_calculate_snooze" restarts the countdowns.
 */
class AlarmSnoozeService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val schedule: AlarmSchedule? = intent?.getParcelableExtra("ring_alarm_schedule")
        if (schedule != null) {
            goForeground(schedule)
            startTimer(schedule)
        } else if (intent?.action == "re_calculate_snooze") {
            // A snapshot of the values is iterated, so entries can be removed during the loop; a
            // timer whose countdown will not start again is dropped.
            timers.values.toList().forEach {
                it.cancelCountDown()
                if (!it.startCountDown()) {
                    timers.remove(it.schedule.id)
                }
            }
        }
        // This also covers a start whose schedule gave no countdown and an intent with neither
        // extra nor action, so such a start does not leave the service running with nothing to
        // count.
        if (timers.isEmpty()) {
            stopSelf()
        }
        return START_NOT_STICKY
    }

    private fun goForeground(schedule: AlarmSchedule) {
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        SnoozeNotificationUtils.buildSnoozeNotification(this, schedule, schedule.triggerTime, nm)?.let {
            // The notification id is the schedule id as Int; when no notification is built, the
            // service does not go into the foreground.
            startForeground(schedule.id.toInt(), it.first)
        }
    }

    private fun startTimer(schedule: AlarmSchedule) {
        // The old countdown for the same schedule is cancelled first, so two timers never tick for
        // one alarm.
        timers.remove(schedule.id)?.cancelCountDown()
        val appContext = applicationContext
        val timer = object : AlarmSnoozeTimer(schedule) {
            override fun onTimerFinished(alarmSchedule: AlarmSchedule) {
                timers.remove(alarmSchedule.id)
                if (timers.isEmpty()) {
                    stopSelf()
                }
            }

            override fun onTimerTick(timeLeft: Long, alarmSchedule: AlarmSchedule) {
                AlarmSnoozeSeedingHelper.onTimeTick(appContext, alarmSchedule, timeLeft)
            }
        }
        // Only a countdown that actually started is stored, so the map holds only running timers.
        if (timer.startCountDown()) {
            timers[schedule.id] = timer
        }
    }

    override fun onDestroy() {
        running = false
        // Remaining countdowns are cancelled so that no tick outlives the service.
        timers.values.forEach { it.cancelCountDown() }
        timers.clear()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "AlarmSnoozeService"
        private val timers = ConcurrentHashMap<Long, AlarmSnoozeTimer>()

        @Volatile
        private var running = false

        @JvmStatic
        fun isRunning(): Boolean = running

        @JvmStatic
        fun getTimers(): MutableMap<Long, AlarmSnoozeTimer> = timers

        @JvmStatic
        fun getActiveSnoozes(): Collection<AlarmSnoozeTimer> = timers.values

        @JvmStatic
        fun hasActiveSnooze(): Boolean = timers.isNotEmpty()

        /** True when no snooze counts down any more. */
        @JvmStatic
        fun getSnoozeList(): Boolean = timers.isEmpty()

        /** The snooze of this schedule ended (dismissed or cancelled). */
        @JvmStatic
        fun stopTimer(context: Context, scheduleId: Long) {
            ClockLogger.debugTagged(TAG, "stopTimer $scheduleId")
            timers.remove(scheduleId)?.cancelCountDown()
            // Only a running service is asked to stop.
            if (timers.isEmpty() && running) {
                context.stopService(Intent(context, AlarmSnoozeService::class.java))
            }
        }
    }
}
