// Stand-in for the cloud-config SDK's global log helper (outside code): writes through the logger
// that the last built controller set, or to android.util.Log before one is set.
package f5

import android.util.Log
import logging.Logger

object LogUtils {
    @Volatile
    private var logger: Logger? = null

    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    fun d(tag: String, msg: String) {
        logger?.debug(tag, msg) ?: Log.d(tag, msg)
    }

    fun log(tag: String, msg: String) {
        logger?.log(tag, msg) ?: Log.v(tag, msg)
    }

    fun error(tag: String, msg: String, throwable: Throwable? = null) {
        logger?.error(tag, msg, throwable) ?: Log.e(tag, msg, throwable)
    }
}
