/*
 * Wraps android.util.Log with level gating. Each level method writes when the adjustable logLevel
 * threshold is at or below that level, when the call's own tag is loggable at that level, or when
 * the fixed COUI tag was loggable at that level at class load. With the default threshold of INFO,
 * info, warn and error always write, while debug and verbose depend on the tag checks.
 */
package app.logging;

import android.util.Log;

/**
 * A wrapper for android.util.Log class.
 *
 */
public class CouiLogger {
    /**
     * These flags are read once at class initialisation, so later changes to the COUI log property
     * do not affect them.
     */
    public static final boolean verbose = isLoggable("COUI", Log.VERBOSE);
    public static final boolean debug = isLoggable("COUI", Log.DEBUG);
    public static final boolean info = isLoggable("COUI", Log.INFO);
    public static final boolean warn = isLoggable("COUI", Log.WARN);
    public static final boolean error = isLoggable("COUI", Log.ERROR);
    public static final boolean assertEnabled = isLoggable("COUI", Log.ASSERT);
    public static final boolean silent = !verbose && !debug && !info && !warn && !error &&
        !assertEnabled;
    public static Boolean cachedFlag = null;
    public static int logLevel = Log.INFO;

    public static void debug(String tag, String msg) {
        // Example: logLevel INFO (4) against DEBUG (3) fails, so the message needs debug logging
        // enabled for the tag or for COUI; lowering logLevel to DEBUG or below lets it through.
        if (logLevel <= Log.DEBUG || Log.isLoggable(tag, Log.DEBUG) || debug) {
            Log.d(tag, msg);
        }
    }

    /**
     * @param enabled   Optional Bool value used to control the debug Log output or not
     * @param tag       Log tag
     * @param msg       Log message
     */
    public static void debugIf(boolean enabled, String tag, String msg) {
        // Bypasses the threshold and every tag check; only the caller's flag decides.
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (logLevel <= Log.ERROR || Log.isLoggable(tag, Log.ERROR) || error) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (logLevel <= Log.INFO || Log.isLoggable(tag, Log.INFO) || info) {
            Log.i(tag, msg);
        }
    }

    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static void verbose(String tag, String msg) {
        if (logLevel <= Log.VERBOSE || Log.isLoggable(tag, Log.VERBOSE) || verbose) {
            Log.v(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (logLevel <= Log.WARN || Log.isLoggable(tag, Log.WARN) || warn) {
            Log.w(tag, msg);
        }
    }
}
