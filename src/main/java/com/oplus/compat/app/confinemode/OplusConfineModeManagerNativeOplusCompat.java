/*
 * Reaches ColorConfineModeManager through reflection for Android Q: getInstanceForQ calls
 * getInstance with a null receiver, as for a static method, and getConfineModeForQ invokes
 * getConfineMode with no arguments on whatever object it is given.
 */
package com.oplus.compat.app.confinemode;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;

public class OplusConfineModeManagerNativeOplusCompat {

    public static Object getConfineModeForQ(Object obj) {
        return ReflectInfoForQ.getConfineMode().call(obj, new Object[0]);
    }

    public static Object getInstanceForQ() {
        return ReflectInfoForQ.getInstance().call(null, new Object[0]);
    }

    public static class ReflectInfoForQ {
        private static RefMethod<Integer> getConfineMode;
        private static RefMethod<Object> getInstance;

        static {
            // The two RefMethod fields are assigned nowhere else in this class, so this load of
            // the named class is what binds them when the holder is first used.
            RefClass.load(ReflectInfoForQ.class, "com.color.confinemode.ColorConfineModeManager");
        }

        private ReflectInfoForQ() {
        }

        public static RefMethod getConfineMode() {
            return getConfineMode;
        }

        public static RefMethod getInstance() {
            return getInstance;
        }
    }
}
