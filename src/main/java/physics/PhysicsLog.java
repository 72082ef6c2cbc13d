/*
 * Holds global debug and trace switches and writes debug messages to Android's Log, with
 * logMessage using the fixed tag PhysicsWorld. logDebug writes whatever the switches say, which
 * are only read through the getters.
 */
package physics;

import android.util.Log;

public class PhysicsLog {
    public static boolean debugEnabled = false;
    public static boolean traceEnabled = false;

    public static boolean isTraceEnabled() {
        return traceEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logMessage(String message) {
        logDebug("PhysicsWorld", message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
