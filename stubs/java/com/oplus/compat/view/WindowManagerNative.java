// Stand-in for the OS compat SDK's window manager calls: the display density comes from the
// framework; the home and menu key state goes to OplusWindowAttributesManager.
package com.oplus.compat.view;

import android.content.res.Resources;
import android.view.WindowManager;

public final class WindowManagerNative {
    private WindowManagerNative() {
    }

    public static int getInitialDisplayDensity(int displayId) {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static final class LayoutParamsNative {
        public static final int DEFAULT_STATUS_BAR = 0;
        public static final int DISABLE_STATUS_BAR = 1;
        public static final int IGNORE_HOME_MENU_KEY = 1;

        private static final java.util.Map<WindowManager.LayoutParams, Integer> STATES = new java.util.WeakHashMap<>();

        private LayoutParamsNative() {
        }

        public static synchronized void setHomeAndMenuKeyState(WindowManager.LayoutParams params, int state) {
            STATES.put(params, state);
        }

        public static synchronized int getHomeAndMenuKeyState(WindowManager.LayoutParams params) {
            Integer state = STATES.get(params);
            return state == null ? DEFAULT_STATUS_BAR : state;
        }
    }
}
