/*
 * Stand-in for the OS SDK wrapper com.oplus.wrapper.os.SystemProperties: reads system properties
 * through the platform's android.os.SystemProperties.
 */
package com.oplus.wrapper.os;

public class SystemProperties {
    public static String get(String key, String def) {
        return android.os.SystemProperties.get(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return android.os.SystemProperties.getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return android.os.SystemProperties.getInt(key, def);
    }
}
