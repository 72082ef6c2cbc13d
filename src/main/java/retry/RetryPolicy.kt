package retry

import android.content.Context
import obvivio.CloudConfigCtrl

/**
 * What the config controller does after a failed update check: the controller attaches itself at
 * init, reports each failure and each success (reset), and reads the download timeout from it.
 */
interface RetryPolicy {
    /**
     * Called once by the controller at init, before any failure is reported.
     */
    fun attach(controller: CloudConfigCtrl, context: Context, extraParams: Map<String, String>)

    /**
     * reason goes only into the trace log.
     */
    fun recordFailure(reason: String)

    /**
     * Called after a successful update.
     */
    fun reset()

    /** The read timeout of a config download, in milliseconds. */
    fun getTimeout(): Long
}
