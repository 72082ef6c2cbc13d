/*
 * Reports whether an object, null giving false, implements OnBackInvokedCallback.
 */
package app.cydeno;

import android.window.OnBackInvokedCallback;

public final class BackInvokedSupport {

    public static boolean isBackCallback(Object object) {
        return (object instanceof OnBackInvokedCallback);
    }
}
