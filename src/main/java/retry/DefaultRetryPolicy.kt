/*
 * Schedules delayed forced updates after failed checks and lengthens the download timeout with
 * each failure. The controller is held only weakly, so failures are ignored before attach and
 * after the controller is collected. failures counts the retries since the last reset, and pending
 * holds at most one scheduled retry. Both fields are guarded by the instance's lock.
 */
package retry

import android.content.Context
import obvivio.CloudConfigCtrl
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Retries a failed update check up to [maxRetries] times, [baseDelayMillis] times the attempt
 * number after the failure, and gives each later download a longer timeout. A success resets it.
 */
class DefaultRetryPolicy(
    private val maxRetries: Int = 3,
    private val baseDelayMillis: Long = 30_000L,
    private val baseTimeoutMillis: Long = 10_000L
) : RetryPolicy {

    private var controller: WeakReference<CloudConfigCtrl>? = null

    @Volatile
    private var failures = 0

    private var pending: ScheduledFuture<*>? = null

    override fun attach(controller: CloudConfigCtrl, context: Context, extraParams: Map<String, String>) {
        this.controller = WeakReference(controller)
    }

    @Synchronized
    override fun recordFailure(reason: String) {
        val ctrl = controller?.get() ?: return
        // A failure is dropped while a retry is pending or after maxRetries retries. With the
        // defaults the delays are 30s, 60s, then 90s.
        if (failures >= maxRetries || pending != null) return
        failures++
        ctrl.logTrace("update failed at $reason, retry $failures of $maxRetries", "Retry")
        pending = scheduler.schedule({
            // Clearing pending before the update lets a failure reported during that update
            // schedule the next retry.
            synchronized(this) { pending = null }
            ctrl.forceUpdateInner(true)
        }, baseDelayMillis * failures, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    override fun reset() {
        failures = 0
        pending?.cancel(false)
        pending = null
    }

    /**
     * With the defaults this is 10s with no failures and 40s after three.
     */
    override fun getTimeout(): Long = baseTimeoutMillis * (failures + 1)

    private companion object {
        val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "cloud-config-retry").apply { isDaemon = true }
        }
    }
}
