// Stand-in for the OS build information (older OS name): the device name is the framework's
// model, and no vendor OS version is installed here.
package com.color.os;

import android.content.Context;
import android.os.Build;

public final class ColorBuild {
    private ColorBuild() {
    }

    public static final class VERSION {
        public static final String RELEASE = "";

        private VERSION() {
        }
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceName(Context context) {
        return Build.MODEL;
    }

    public static int getColorOSVERSION() {
        return 0;
    }
}
