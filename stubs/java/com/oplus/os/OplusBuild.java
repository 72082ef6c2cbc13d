/*
 * Stand-in for the OS SDK's com.oplus.os.OplusBuild (build facts of the vendor OS). It reads the
 * same facts from system properties; on a device that sets none they are 0 / "", as on a plain
 * Android build.
 */
package com.oplus.os;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;

public class OplusBuild {
    public static class VERSION {
        public static final String RELEASE = SystemProperties.get("ro.build.version.oplusrom", "");
        public static final int SDK_VERSION = SystemProperties.getInt("ro.build.version.oplus.api", 0);
        public static final int SDK_SUB_VERSION = SystemProperties.getInt("ro.build.version.oplus.sub_api", 0);
    }

    public static int getOplusOSVERSION() {
        return SystemProperties.getInt("ro.build.version.oplus.osversion", 0);
    }

    public static String getDeviceName() {
        return SystemProperties.get("ro.oplus.market.name", Build.MODEL);
    }

    public static String getDeviceName(Context context) {
        return getDeviceName();
    }
}
