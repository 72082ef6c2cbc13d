package compat;

import android.os.Build;

/**
 * Tells which platform API family the device carries: the Oplus APIs from Android 11 on, the
 * older Oppo APIs on Android 10, and the legacy Oppo implementations below that.
 */
public class OsVersionChecker {
    public static boolean isOplusOs() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Also true below Android 10, not only on it. isOppoVersion means exactly 10.
     */
    public static boolean isOppoOs() {
        return !isOplusOs();
    }

    public static boolean isOplusPlatform() {
        return isOplusOs();
    }

    public static boolean isOplusVersion() {
        return isOplusOs();
    }

    /**
     * isLegacyVersion, isOppoVersion and isOplusOs together put each release in exactly one group.
     */
    public static boolean isOppoVersion() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    public static boolean isLegacyVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
