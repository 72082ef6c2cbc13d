// Stand-in for the OS window attributes: the home and menu key state is an OS window flag that the
// framework here lacks; it is kept per window.
package com.oplus.view;

import android.view.Window;

import java.util.Map;
import java.util.WeakHashMap;

public final class OplusWindowAttributesManager {
    private static final Map<Window, Integer> HOME_MENU_KEY_STATES = new WeakHashMap<>();

    private OplusWindowAttributesManager() {
    }

    public static synchronized void setIgnoreHomeMenuKeyState(Window window, int state) {
        HOME_MENU_KEY_STATES.put(window, state);
    }

    public static synchronized int getIgnoreHomeMenuKeyState(Window window) {
        Integer state = HOME_MENU_KEY_STATES.get(window);
        return state == null ? 0 : state;
    }
}
