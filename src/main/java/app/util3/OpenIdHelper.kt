/*
 * Polls the config loader for an id on one background thread, every 200 ms from the start, and
 * reports either the id or a timeout to a listener. startPolling cancels any earlier run, resets
 * the shared attempt count and schedules a PollTask. The PollTask stops the scheduler itself on
 * success or after ten attempts. The listener is held weakly, and its callbacks run on the
 * scheduler thread.
 */
package app.util3

import app.config.ConfigLoader
import app.log.ClockLogger
import com.oplus.alarmclock.AlarmClockApplication
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object OpenIdHelper {
    /**
     * Shared state, so only one polling run can be tracked at a time. Calling startPolling again
     * stops the old scheduler before replacing the reference.
     */
    private var scheduler: ScheduledExecutorService? = null
    private var retryCount: Int = 0

    interface Listener {
        fun onIdReceived(openId: String)
        fun onTimeout(errorMsg: String)
    }

    fun startPolling(listener: Listener) {
        shutdownScheduler()
        retryCount = 0
        scheduler = Executors.newScheduledThreadPool(1)
        scheduler?.scheduleAtFixedRate(
            PollTask(listener),
            0,
            200,
            TimeUnit.MILLISECONDS
        )
    }

    private fun shutdownScheduler() {
        scheduler?.let {
            it.shutdownNow()
            scheduler = null
        }
    }

    /**
     * Behaves the same as startPolling, which already resets the count and shuts down the old
     * scheduler.
     */
    fun restartPolling(listener: Listener) {
        retryCount = 0
        shutdownScheduler()
        startPolling(listener)
    }

    private class PollTask(listener: Listener) : Runnable {
        private val listenerRef = WeakReference(listener)

        override fun run() {
            try {
                val listener = listenerRef.get() ?: return // 如果 listener 释放了，直接返回

                // Attempts 1 to 10 run at 0 to 1800 ms; the eleventh run, at about 2000 ms,
                // reports the timeout.
                retryCount++
                if (retryCount <= 10) {
                    if (ConfigLoader.isInitComplete()) {
                        val openId = ConfigLoader.getId(AlarmClockApplication.getInstance())!!
                        if (openId.isNotEmpty()) {
                            retryCount = 11
                            shutdownScheduler()
                            listener.onIdReceived(openId)
                            ClockLogger.debugTagged("OpenHelper", "ScheduledExecutor get id success")
                        }
                    } else {
                        ClockLogger.warnTagged("OpenHelper", "ScheduledExecutor, not init complete")
                    }
                } else {
                    shutdownScheduler()
                    ClockLogger.errorTagged("OpenHelper", "ScheduledExecutor get id time out")
                    listener.onTimeout("Time out")
                }
            } catch (e: Exception) {
                // An exception escaping a scheduleAtFixedRate task would cancel all later runs, so
                // a failed attempt is only logged and polling goes on.
                ClockLogger.errorTagged("OpenHelper", "ScheduledExecutor error ${e.message}")
            }
        }
    }
}
