package stopwatchui;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Keeps the screen on while the stopwatch runs in the foreground: the flag is set on the window of
 * the activity that asked, and cleared from it when released.
 */
public final class ScreenKeeper {
    /**
     * Held weakly so a finished activity can still be collected.
     */
    private static WeakReference<Activity> sHolder = new WeakReference<>(null);

    private ScreenKeeper() {
    }

    public static void keepScreenOn(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // Clears the flag from the previous activity first, so only one window keeps the screen
        // on.
        releaseScreenOn();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sHolder = new WeakReference<>(activity);
    }

    /**
     * With nothing held, this only resets the reference.
     */
    public static void releaseScreenOn() {
        Activity activity = sHolder.get();
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        sHolder = new WeakReference<>(null);
    }
}
