package com.oplus.compat.utils.util;

import android.os.Build;

import com.oplus.os.OplusBuild;

/**
 * Android release checks for the compat classes: each is true on that release and later.
 */
public class VersionUtils {
    public static boolean isQ() {
        // These checks build on each other: isR implies isQ, and isT implies isS.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * The OS 11.3 line (OS version code 22) or later.
     */
    public static boolean isOsVersion11_3() {
        // Any throwable, including a linkage error when OplusBuild is absent, counts as an older
        // OS.
        try {
            return OplusBuild.getOplusOSVERSION() >= 22;
        } catch (Throwable e) {
            return false;
        }
    }
}
