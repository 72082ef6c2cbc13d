/*
 * Reads six fields of an object of the class named in ReflectInfo through reflection handles. The
 * handles are bound once, when ReflectInfo is first initialized, and each outer static method
 * passes its argument to one handle's get and returns the value as an Object.
 */
package com.oplus.compat.app;

import android.os.Bundle;

import com.oplus.utils.reflect.RefBoolean;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefInt;
import com.oplus.utils.reflect.RefObject;

public class OplusAppInfoNativeOplusCompat {
    /**
     * Holds one static handle per target field, named to match that field so the loader can bind
     * it.
     */
    public static class ReflectInfo {
        private static RefInt displayId;
        private static RefObject<Bundle> extension;
        private static RefBoolean isRootActivity;
        private static RefObject<String> launchedFromPackage;
        private static RefInt orientation;
        private static RefInt userId;

        // Binds the fields above by name to the same-named fields of the target class.
        static {
            RefClass.load(ReflectInfo.class, "com.color.app.ColorAppInfo");
        }

        /**
         * Private so the holder is only used through its static getters.
         */
        private ReflectInfo() {
        }

        public static RefInt getDisplayId() {
            return displayId;
        }

        /**
         * Returns the raw RefObject type, so callers get untyped values.
         */
        public static RefObject getExtension() {
            return extension;
        }

        public static RefBoolean getIsRootActivity() {
            return isRootActivity;
        }

        public static RefObject getLaunchedFromPackage() {
            return launchedFromPackage;
        }

        public static RefInt getOrientation() {
            return orientation;
        }

        public static RefInt getUserId() {
            return userId;
        }
    }

    /**
     * The remaining methods follow this pattern, reading from obj via the matching handle.
     */
    public static Object initDisplayIdForQ(Object obj) {
        return ReflectInfo.getDisplayId().get(obj);
    }

    public static Object initExtensionForQ(Object obj) {
        return ReflectInfo.getExtension().get(obj);
    }

    public static Object initLaunchedFromPackageForQ(Object obj) {
        return ReflectInfo.getLaunchedFromPackage().get(obj);
    }

    public static Object initOrientationForQ(Object obj) {
        return ReflectInfo.getOrientation().get(obj);
    }

    public static Object initRootActivityForQ(Object obj) {
        return ReflectInfo.getIsRootActivity().get(obj);
    }

    public static Object initUserIdForQ(Object obj) {
        return ReflectInfo.getUserId().get(obj);
    }
}
