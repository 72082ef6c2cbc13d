// Stand-in for the compat SDK's StatusBarManagerNative. The status bar belongs to the host
// system and is not rebuilt: the disable flags that the app asks for are only kept.
package com.oplus.compat.app;

public class StatusBarManagerNative {
    private static int sDisabledFlags;

    private StatusBarManagerNative() {
    }

    public static void disable(int flags) {
        sDisabledFlags = flags;
    }

    public static int getDisabledFlags() {
        return sDisabledFlags;
    }
}
