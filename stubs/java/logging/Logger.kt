// Stand-in for the cloud-config SDK's logger (outside code): writes to android.util.Log, under its
// tag prefix, what is at or above its level.
package logging

import android.util.Log

class Logger(private val level: LogLevel, private val prefix: String) : Logger2 {

    private fun write(at: LogLevel, priority: Int, tag: String, msg: String, throwable: Throwable? = null) {
        if (at < level || level == LogLevel.LEVEL_NONE) return
        Log.println(priority, "$prefix.$tag", if (throwable == null) msg else msg + "\n" + Log.getStackTraceString(throwable))
    }

    fun trace(tag: String, msg: String) = write(LogLevel.LEVEL_VERBOSE, Log.VERBOSE, tag, msg)
    fun log(tag: String, msg: String) = write(LogLevel.LEVEL_VERBOSE, Log.VERBOSE, tag, msg)
    fun debug(tag: String, msg: String) = write(LogLevel.LEVEL_DEBUG, Log.DEBUG, tag, msg)
    fun info(tag: String, msg: String) = write(LogLevel.LEVEL_INFO, Log.INFO, tag, msg)
    fun warn(tag: String, msg: String) = write(LogLevel.LEVEL_WARNING, Log.WARN, tag, msg)
    fun error(tag: String, msg: String, throwable: Throwable? = null) =
        write(LogLevel.LEVEL_ERROR, Log.ERROR, tag, msg, throwable)

    override fun d(tag: String, msg: String) = debug(tag, msg)
    override fun i(tag: String, msg: String) = info(tag, msg)
    override fun w(tag: String, msg: String) = warn(tag, msg)
    override fun e(tag: String, msg: String) = error(tag, msg)
}
