package logging

import app.log.ClockLogger

/**
 * Tagged logging for the screens that log with a tag and a message; writes through ClockLogger.
 */
object LogUtils {
    /**
     * Each short and long name pair, such as d and debug, calls the same ClockLogger method, so
     * the two names log alike.
     */
    @JvmStatic
    fun d(tag: String, msg: String) = ClockLogger.debugTagged(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = ClockLogger.debugTagged(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = ClockLogger.infoTagged(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = ClockLogger.infoTagged(tag, msg)

    @JvmStatic
    fun verbose(tag: String, msg: String) = ClockLogger.verboseTagged(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = ClockLogger.warnTagged(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = ClockLogger.warnTagged(tag, msg)
}
