// Stand-in for the OS compat SDK's settings calls: they write the framework's Settings through the
// application's content resolver.
package com.oplus.compat.provider;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsNative {
    private SettingsNative() {
    }

    static ContentResolver resolver() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getContentResolver();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Secure {
        private Secure() {
        }

        public static boolean putInt(String name, int value) {
            return Settings.Secure.putInt(resolver(), name, value);
        }

        public static boolean putFloat(String name, float value) {
            return Settings.Secure.putFloat(resolver(), name, value);
        }
    }

    public static final class System {
        private System() {
        }

        public static boolean putInt(String name, int value) {
            return Settings.System.putInt(resolver(), name, value);
        }
    }
}
