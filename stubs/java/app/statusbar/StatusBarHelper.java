// Stand-in for the OS wrapper that disables parts of the status bar on Android 14 and later. The
// status bar belongs to the host system and is not rebuilt: the flags asked for are only kept.
package app.statusbar;

public final class StatusBarHelper {
    private static int sDisabledFlags;

    private StatusBarHelper() {
    }

    public static void disable(int flags) {
        sDisabledFlags = flags;
    }

    public static int getDisabledFlags() {
        return sDisabledFlags;
    }
}
