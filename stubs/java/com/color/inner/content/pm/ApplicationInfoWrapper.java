// Stand-in for the OS's inner ApplicationInfo wrapper: it reads the framework's hidden fields.
// The OS's freeze state is kept in a field of the OS; where the framework lacks it, it is 0.
package com.color.inner.content.pm;

import android.content.pm.ApplicationInfo;

import com.color.inner.Hidden;

public final class ApplicationInfoWrapper {
    private ApplicationInfoWrapper() {
    }

    public static int getVersionCode(ApplicationInfo info) {
        return (int) Hidden.get(info, "versionCode");
    }

    public static String getBaseCodePath(ApplicationInfo info) {
        return info.sourceDir;
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static int getColorFreezeState(ApplicationInfo info) {
        try {
            return (int) Hidden.get(info, "oplusFreezeState");
        } catch (UnsupportedOperationException e) {
            return 0;
        }
    }

    public static void setColorFreezeState(ApplicationInfo info, int state) {
        Hidden.set(info, "oplusFreezeState", state);
    }
}
