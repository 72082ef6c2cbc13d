/*
 * Runs a 60-second countdown that calls the subclass's onTimerTick about once per second and
 * onTimerFinished at the end, keeping the running timer in a field that startTimer sets and
 * cancelTimer clears.
 */
package app.timer

import android.os.CountDownTimer

/**
 * 共60秒、每秒回调一次的倒计时工具类
 */
abstract class TimerCountdown {

    companion object {
        protected const val COUNTDOWN_NUMBER: Long = 60_000
        protected const val COUNTDOWN_INTERVAL: Long = 1000
    }

    var timer: CountDownTimer? = null
        private set

    /**
     * 开始60秒倒计时，每秒回调 onTimerTick()，结束时回调 onTimerFinished()
     * 启动成功返回true，出现异常返回false
     */
    fun startTimer() = runCatching {
        // Any exception thrown while building or starting the timer is caught by runCatching, so
        // the caller gets false instead of a throw.
        timer = object : CountDownTimer(
            COUNTDOWN_NUMBER,
            COUNTDOWN_INTERVAL
        ) {
            override fun onTick(millisUntilFinished: Long) {
                onTimerTick()
            }

            override fun onFinish() {
                onTimerFinished()
            }
        }.start()
    }.isSuccess

    /** 每秒回调一次 */
    abstract fun onTimerTick()

    /**
     * 倒计时结束时回调
     */
    abstract fun onTimerFinished()


    /**
     * Does nothing to a timer when none is held; clearing the field lets a later startTimer begin
     * fresh.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }
}
