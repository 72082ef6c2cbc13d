package com.oplus.compat.os;

import android.os.SystemProperties;

/**
 * Reads system properties for callers below the wrapper API (see SystemPropertiesUtil).
 */
public class SystemPropertiesNative {
    /**
     * def is returned when the key is not set. The same holds for the typed getters below.
     */
    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return SystemProperties.getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }
}
