/*
 * Asks a platform white-list manager, loaded by reflection, to protect the app's process for a
 * while and later to lift that protection. getWhiteListManagerClassName picks the class name by OS
 * level, a new instance is built with the Context on each call, and the method is looked up by
 * name. Both paths return at once when the device feature check fails, and any reflection or
 * invocation failure is logged rather than thrown. procName appears only in log text; the package
 * name given to the manager is fixed.
 */
package app.util3;

import android.content.Context;

import app.log.ClockLogger;

import java.lang.reflect.Method;
import utils.DeviceUtils;

/**
 * Keeps the alarm clock process protected through the system white list manager
 */
public class ProcessGuard {

    public static void startProcessProtection(Context context, String procName) {
        startProcessProtectionWithDuration(context, procName, 60 * 1000L);
    }

    public static void startProcessProtectionWithDuration(Context context, String procName, long duration) {
        if (!DeviceUtils.isFeatureAvailable()) {
            return;
        }
        try {
            Class<?> manageClass = Class.forName(getWhiteListManagerClassName());
            Object whiteListManager = manageClass.getConstructor(Context.class).newInstance(context);
            Method m = manageClass.getMethod("addStageProtectInfo", String.class, long.class);
            // Clamps the duration to at least 60 s: 30,000 becomes 60,000, while 90,000 stays
            // 90,000.
            long stageDuration = (duration < 60 * 1000) ? 60 * 1000 : duration;
            m.invoke(whiteListManager, "com.coloros.alarmclock", stageDuration);
            ClockLogger.verboseTagged(TAG, "startProtect[" + procName + "] " + stageDuration + " ms.");
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "startProtect Exception: " + e.getMessage());
        }
    }

    public static void stopProcessProtection(Context context, String procName) {
        if (!DeviceUtils.isFeatureAvailable()) {
            return;
        }
        try {
            Class<?> manageClass = Class.forName(getWhiteListManagerClassName());
            Object whiteListManager = manageClass.getConstructor(Context.class).newInstance(context);
            Method m = manageClass.getMethod("removeStageProtectInfo", String.class);
            m.invoke(whiteListManager, "com.coloros.alarmclock");
            ClockLogger.verboseTagged(TAG, "endProtect[" + procName + "].");
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "endProtect Exception: " + e.getMessage());
        }
    }

    public static String getWhiteListManagerClassName() {
        if (DeviceUtils.isAndroid11OrLater()) {
            return "android.app.OplusWhiteListManager";
        }
        return "android.app.OppoWhiteListManager";
    }

    private static final String TAG = "ProcessGuard";
}
