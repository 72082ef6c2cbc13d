/*
 * Tracks live activities in a stack of weak references by listening to application lifecycle
 * events: each created activity is pushed on top and each destroyed one is removed. Tracking
 * starts only after register is given the application, and pushActivity and removeActivity may
 * also be called directly. Both are synchronized on the tracker, so callback calls and direct
 * calls never interleave edits to the stack.
 */
package app.routing;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityTracker {

    /**
     * The newest entry is on top. Weak references let a finished activity be collected, which
     * leaves a cleared entry in place until it is removed.
     */
    public final Stack<WeakReference<Activity>> activityRefs = new Stack<>();
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    pushActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {}

                @Override
                public void onActivityResumed(Activity activity) {}

                @Override
                public void onActivityPaused(Activity activity) {}

                @Override
                public void onActivityStopped(Activity activity) {}

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

                @Override
                public void onActivityDestroyed(Activity activity) {
                    removeActivity(activity);
                }
            };

    public void register(Application application) {
        // A null application is skipped without error, so no callbacks are registered.
        if (application != null) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public final synchronized void pushActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityRefs.push(new WeakReference<>(activity));
    }

    // Drops the most recently pushed entry that refers to this same activity instance.
    public final synchronized void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Scans from the top, compares by identity and skips cleared references. With stack [A, B,
        // A], removing A deletes index 2 and leaves [A, B].
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            try {
                WeakReference<Activity> ref = activityRefs.get(i);
                if (ref != null) {
                    Activity top = ref.get();
                    if (top != null && top == activity) {
                        activityRefs.remove(i);
                        return;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
