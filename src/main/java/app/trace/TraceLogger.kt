package app.trace

import android.util.Log
import app.plugin.ConfigTrace

/** Logs each query of a config: which config, in which state, and whether it found results. */
object TraceLogger {
    private const val TAG = "ConfigQuery"

    fun recordQuery(configTrace: ConfigTrace, result: String) {
        // The config id in brackets lets every query for one config be found in the log.
        Log.d(TAG, "query[${configTrace.configId}] version=${configTrace.version} state=${configTrace.state} found=$result")
    }
}
