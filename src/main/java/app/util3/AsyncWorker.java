/*
 * Runs posted tasks in order on one background thread, started at class load, through a handler
 * tied to its looper.
 */
package app.util3;

import android.os.Handler;
import android.os.HandlerThread;

public final class AsyncWorker {
    public static final HandlerThread worker = new HandlerThread("AsyncHandler");
    public static final Handler handler;

    static {
        worker.start();
        handler = new Handler(worker.getLooper());
    }

    public static void post(Runnable r) {
        handler.post(r);
    }
}
