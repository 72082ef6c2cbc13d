package app.util3;

import android.os.Handler;
import android.os.Message;

import app.log.ClockLogger;

import java.lang.ref.WeakReference;

/**
 * This is a WeakReference handler, it is used to prevent cyclic references
 * and the memory leak they cause. The parent object is passed in and the handler uses it to handle messages.
 *
 * @param <T> <T>
 */
public class WeakHandler<T> extends Handler {

    public WeakReference<T> ref;

    /**
     * Construct a WeakHandler by parent object.
     *
     * @param parent parent
     */
    public WeakHandler(T parent) {
        ref = new WeakReference<T>(parent);
    }

    /**
     * get the handler message
     *
     * @param msg    msg
     * @param parent parent
     */
    public void onMessage(Message msg, T parent) {
        //implements by child class
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the parent is collected, messages are dropped without calling onMessage.
        T parent = ref.get();
        if (parent == null) {
            ClockLogger.warnTagged("StaticHandler", "ref.get is null.");
            return;
        }
        // Subclasses handle messages in onMessage; the base handleMessage still runs after.
        onMessage(msg, parent);
        super.handleMessage(msg);
    }
}
