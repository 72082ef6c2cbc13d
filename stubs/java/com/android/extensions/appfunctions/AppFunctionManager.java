// Stand-in for com.android.extensions.appfunctions.AppFunctionManager (the OS's app-functions
// extension, not served by any registry). The system keeps each function's enabled state; here it
// is kept per function id for the process, and a function not set is enabled by default.
package com.android.extensions.appfunctions;

import android.content.Context;
import android.os.OutcomeReceiver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class AppFunctionManager {
    public static final int APP_FUNCTION_STATE_DEFAULT = 0;
    public static final int APP_FUNCTION_STATE_ENABLED = 1;
    public static final int APP_FUNCTION_STATE_DISABLED = 2;

    private static final Map<String, Integer> STATES = new HashMap<>();

    private final String packageName;

    public AppFunctionManager(Context context) {
        packageName = context.getPackageName();
    }

    public void isAppFunctionEnabled(String functionIdentifier, String targetPackage,
            Executor executor, OutcomeReceiver<Boolean, Exception> callback) {
        Integer state;
        synchronized (STATES) {
            state = STATES.get(targetPackage + "/" + functionIdentifier);
        }
        // Unset or default counts as enabled here; the system uses the function's declared default
        // instead.
        boolean enabled = state == null || state != APP_FUNCTION_STATE_DISABLED;
        executor.execute(() -> callback.onResult(enabled));
    }

    public void setAppFunctionEnabled(String functionIdentifier, int newEnabledState,
            Executor executor, OutcomeReceiver<Void, Exception> callback) {
        synchronized (STATES) {
            STATES.put(packageName + "/" + functionIdentifier, newEnabledState);
        }
        executor.execute(() -> callback.onResult(null));
    }
}
