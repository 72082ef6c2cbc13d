// Stand-in for the OS's inner Configuration wrapper: the OS's extra configuration (theme and
// accessibility changes, flip font, icon config) that the framework here lacks is kept per
// Configuration.
package com.color.inner.content.res;

import android.content.res.Configuration;

import java.util.Map;
import java.util.WeakHashMap;

public final class ConfigurationWrapper {
    private static final Map<Configuration, long[]> EXTRA = new WeakHashMap<>();
    private static final int THEME_CHANGED = 0;
    private static final int ACCESSIBLE_CHANGED = 1;
    private static final int FLIP_FONT = 2;
    private static final int THEME_CHANGED_FLAGS = 3;
    private static final int UX_ICON_CONFIG = 4;

    private ConfigurationWrapper() {
    }

    private static synchronized long[] extra(Configuration c) {
        return EXTRA.computeIfAbsent(c, k -> new long[5]);
    }

    public static int getThemeChanged(Configuration c) {
        return (int) extra(c)[THEME_CHANGED];
    }

    public static void setThemeChanged(Configuration c, int value) {
        extra(c)[THEME_CHANGED] = value;
    }

    public static int getAccessibleChanged(Configuration c) {
        return (int) extra(c)[ACCESSIBLE_CHANGED];
    }

    public static void setAccessibleChanged(Configuration c, int value) {
        extra(c)[ACCESSIBLE_CHANGED] = value;
    }

    /**
     * No setter writes this slot, so the flip font is always 0 in this stub, unlike the OS, whose
     * Configuration carries it.
     */
    public static int getFlipFont(Configuration c) {
        return (int) extra(c)[FLIP_FONT];
    }

    public static long getThemeChangedFlags(Configuration c) {
        return extra(c)[THEME_CHANGED_FLAGS];
    }

    public static void setThemeChangedFlags(Configuration c, long value) {
        extra(c)[THEME_CHANGED_FLAGS] = value;
    }

    public static long getUxIconConfig(Configuration c) {
        return extra(c)[UX_ICON_CONFIG];
    }

    public static void setUxIconConfig(Configuration c, long value) {
        extra(c)[UX_ICON_CONFIG] = value;
    }
}
