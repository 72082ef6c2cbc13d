/*
 * Writes Android log lines filtered by a process-wide minimum level. Each method prints only when
 * logLevel is at or below its android.util.Log priority, using either the fixed tag or the prefix
 * joined to the caller's tag. The level is set at object initialisation by refreshLogLevel, and it
 * can be refreshed or overwritten later because logLevel is a public mutable field.
 */
package app.log

import android.util.Log

object ClockLogger {
    private const val prefix = "ClockTag_"
    private const val logTag = "ClockTag_OplusClock"

    @JvmField
    var logLevel = 2

    init {
        refreshLogLevel()
    }

    @JvmStatic
    fun debug(msg: String) {
        if (logLevel <= Log.DEBUG) {
            Log.d(logTag, msg)
        }
    }

    @JvmStatic
    fun debugTagged(tag: String, msg: String) {
        if (logLevel <= Log.DEBUG) {
            Log.d(prefix + tag, msg)
        }
    }

    @JvmStatic
    fun error(msg: String) {
        if (logLevel <= Log.ERROR) {
            Log.e(logTag, msg)
        }
    }

    @JvmStatic
    fun errorTagged(tag: String, msg: String) {
        if (logLevel <= Log.ERROR) {
            Log.e(prefix + tag, msg)
        }
    }

    @JvmStatic
    fun errorWithThrowable(tag: String, msg: String, ex: Throwable) {
        if (logLevel <= Log.ERROR) {
            Log.e(prefix + tag, msg, ex)
        }
    }

    @JvmStatic
    fun info(msg: String) {
        if (logLevel <= Log.INFO) {
            Log.i(logTag, msg)
        }
    }

    @JvmStatic
    fun infoTagged(tag: String, msg: String) {
        if (logLevel <= Log.INFO) {
            Log.i(prefix + tag, msg)
        }
    }

    @JvmStatic
    fun refreshLogLevel() {
        // Warn is chosen only when the OS version is below 28 and both panic properties are off.
        // For example, on OS version 30 every level down to verbose is printed.
        logLevel = if (!VersionUtils2.isOplusOsAtLeast28 && VersionUtils2.isPanicDisabled) Log.WARN else Log.VERBOSE
    }

    @JvmStatic
    fun verboseTagged(tag: String, msg: String) {
        if (logLevel <= Log.VERBOSE) {
            Log.v(prefix + tag, msg)
        }
    }

    @JvmStatic
    fun warnTagged(tag: String, msg: String) {
        if (logLevel <= Log.WARN) {
            Log.w(prefix + tag, msg)
        }
    }
}
