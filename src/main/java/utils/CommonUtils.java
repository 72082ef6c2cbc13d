package utils;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import java.util.Date;
import java.util.Locale;

import app.compat.SystemPropertiesUtil;

/**
 * Small platform helpers of the alarm state machine: pending-intent flags, the power-off alarm
 * boot and the time and date text of the missed-alarm notification.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /** The given flags, made immutable as Android 12 and later require of every pending intent. */
    public static int getPendingIntentFlags(int flags) {
        // OR keeps the caller's flags. FLAG_IMMUTABLE is added on every version, not only on
        // Android 12 and later.
        return flags | PendingIntent.FLAG_IMMUTABLE;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** True when the device has booted only to ring a power-off alarm (no launcher, no UI). */
    public static boolean isPowerOffAlarmMode() {
        // Either property alone is enough. A missing sys.boot_mode reads as the default and never
        // equals "alarm".
        return SystemPropertiesUtil.getBoolean("ro.alarm_boot", false)
                || "alarm".equals(SystemPropertiesUtil.getString("sys.boot_mode", ""));
    }

    /** The clock time of the given moment, in the user's 12 or 24 hour setting. */
    public static String formatTime(Context context, long millis) {
        return DeviceUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_TIME);
    }

    /** The date of the given moment in a java.text.DateFormat style (0 FULL ... 3 SHORT). */
    public static String formatDate(Context context, long millis, int style) {
        // A style outside 0..3 makes getDateInstance throw IllegalArgumentException. The locale is
        // read at each call.
        return java.text.DateFormat.getDateInstance(style, Locale.getDefault()).format(new Date(millis));
    }
}
