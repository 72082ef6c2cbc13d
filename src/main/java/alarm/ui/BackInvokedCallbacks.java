package alarm.ui;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbacks {

    /**
     * Casts the given object to {@link OnBackInvokedCallback}.
     */
    public static OnBackInvokedCallback toBackInvokedCallback(Object callback) {
        // Throws ClassCastException if callback is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }
}
