// Stand-in for the vendor OS's key-event manager (a device service): it keeps the observers that
// register, and with no device behind it no key event ever reaches them.
package android.os;

import android.content.Context;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class OplusKeyEventManager {

    /** Told of each key event of the kinds it registered for. */
    public interface OnKeyEventObserver {
        void onKeyEvent(KeyEvent event);
    }

    private static final OplusKeyEventManager INSTANCE = new OplusKeyEventManager();
    private final List<OnKeyEventObserver> observers = new ArrayList<>();

    public static OplusKeyEventManager getInstance() {
        return INSTANCE;
    }

    /** The manager's version; -1 would mean the legacy input path. */
    public int getVersion() {
        return 1;
    }

    public boolean registerKeyEventObserver(Context context, OnKeyEventObserver observer, int keyEvents) {
        return observers.add(observer);
    }

    public boolean unregisterKeyEventObserver(Context context, OnKeyEventObserver observer) {
        return observers.remove(observer);
    }
}
