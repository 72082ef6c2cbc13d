/*
 * Reads and writes vendor fields of a Configuration, mostly by delegating to ConfigurationWrapper,
 * with getters returning its value as Object and setters passing values straight through. Only
 * getFlipFontNCompat skips the wrapper: it uses the two nested reflection holders, first pulling
 * an extra-configuration object out of the Configuration, then reading its flip-font int. Each
 * holder binds its static field when its class is first initialised.
 */
package com.oplus.compat.content.res;

import android.content.res.Configuration;

import com.color.inner.content.res.ConfigurationWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefInt;
import com.oplus.utils.reflect.RefObject;

public class ConfigurationNativeOplusCompat {

    public static Object getThemeChangedCompat(Configuration configuration) {
        return ConfigurationWrapper.getThemeChanged(configuration);
    }

    /**
     * Despite the get prefix, this overload writes: it forwards themeChanged to
     * ConfigurationWrapper.setThemeChanged and returns nothing.
     */
    public static void getThemeChangedCompat(Configuration configuration, int themeChanged) {
        ConfigurationWrapper.setThemeChanged(configuration, themeChanged);
    }

    public static Object getAccessibleChangedCompat(Configuration configuration) {
        return ConfigurationWrapper.getAccessibleChanged(configuration);
    }

    public static Object getFlipFontNCompat(Configuration configuration) {
        // First use triggers ReflectInfo's static binding; the object fetched here is the receiver
        // for the flip-font read on the next line.
        Object extraConfig = ReflectInfo.getOppoExtraConfiguration().get(configuration);
        return ReflectExtraConfigurationTypeInfo.getFlipFont().get(extraConfig);
    }

    /**
     * Reads flip font through ConfigurationWrapper instead of the two-step reflection used by
     * getFlipFontNCompat.
     */
    public static Object getFlipFontQCompat(Configuration configuration) {
        return ConfigurationWrapper.getFlipFont(configuration);
    }

    public static Object getThemeChangedFlagsCompat(Configuration configuration) {
        return ConfigurationWrapper.getThemeChangedFlags(configuration);
    }

    public static Object getUxIconConfigCompat(Configuration configuration) {
        return ConfigurationWrapper.getUxIconConfig(configuration);
    }

    public static void setAccessibleChangedCompat(Configuration configuration, int accessibleChanged) {
        ConfigurationWrapper.setAccessibleChanged(configuration, accessibleChanged);
    }

    public static void setThemeChangedFlagsCompat(Configuration configuration, long themeChangedFlags) {
        ConfigurationWrapper.setThemeChangedFlags(configuration, themeChangedFlags);
    }

    public static void setUxIconConfigCompat(Configuration configuration, long uxIconConfig) {
        ConfigurationWrapper.setUxIconConfig(configuration, uxIconConfig);
    }

    // Static fields are bound by name to the target class through RefClass.load.
    public static class ReflectExtraConfigurationTypeInfo {
        /**
         * Not assigned in Java code here; its value comes from the RefClass.load call in the
         * static block.
         */
        private static RefInt mFlipFont;

        static {
            // The target class is given as a string, so it is resolved at runtime rather than
            // compiled against.
            RefClass.load(ReflectExtraConfigurationTypeInfo.class, "oppo.content.res.OppoExtraConfiguration");
        }

        private ReflectExtraConfigurationTypeInfo() {
        }

        public static RefInt getFlipFont() {
            return mFlipFont;
        }
    }

    // Static fields are bound by name to Configuration through RefClass.load.
    public static class ReflectInfo {
        private static RefObject<Object> mOppoExtraConfiguration;

        static {
            RefClass.load(ReflectInfo.class, Configuration.class);
        }

        private ReflectInfo() {
        }

        public static RefObject getOppoExtraConfiguration() {
            return mOppoExtraConfiguration;
        }
    }
}
