// Stand-in for the compat SDK's ActivityManagerNative: the current foreground user, from the
// framework's ActivityManager.
package com.oplus.compat.app;

import android.app.ActivityManager;

public class ActivityManagerNative {
    private ActivityManagerNative() {
    }

    public static int getCurrentUser() {
        return ActivityManager.getCurrentUser();
    }
}
