/*
 * Counts down to a schedule's alarmTime in one-second ticks and passes each tick and the finish to
 * a subclass. startCountDown must run first. cancelCountDown and stopTimer act on the stored timer
 * and do nothing before it exists.
 */
package app.alarm2

import android.os.CountDownTimer
import alarmmodel.AlarmSchedule
import app.log.ClockLogger
import java.util.Calendar

abstract class AlarmSnoozeTimer(val schedule: AlarmSchedule) {
    private var countDownTimer: CountDownTimer? = null

    class SnoozeCountDown(millisInFuture: Long, private val snoozeTimer: AlarmSnoozeTimer) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {
            snoozeTimer.onTimerFinished(snoozeTimer.schedule)
        }

        override fun onTick(millisUntilFinished: Long) {
            snoozeTimer.onTimerTick(millisUntilFinished, snoozeTimer.schedule)
        }
    }

    abstract fun onTimerFinished(alarmSchedule: AlarmSchedule)

    abstract fun onTimerTick(timeLeft: Long, alarmSchedule: AlarmSchedule)

    fun startCountDown(): Boolean {
        try {
            val currentTimeMillis = schedule.alarmTime - Calendar.getInstance().timeInMillis

            // Example: an alarmTime 5000 ms away starts a timer that ticks about five times. A gap
            // of 1000 ms or less, or a past time, starts nothing and returns false.
            if (currentTimeMillis > 1000) {
                countDownTimer = SnoozeCountDown(currentTimeMillis, this).also { it.start() }
                return true
            }

            return false
        } catch (throwable: Throwable) {
            return false
        }
    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    /**
     * Runs onTimerFinished at once, then cancels so the countdown cannot finish a second time on
     * its own.
     */
    fun stopTimer() {
        ClockLogger.errorTagged("AlarmSnoozeTimer", "stop countTimer")
        countDownTimer?.onFinish()
        cancelCountDown()
    }

    companion object
}
