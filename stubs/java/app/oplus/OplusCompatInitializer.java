// Stand-in for the OS compat SDK's initializer on Android 14 and later (as AdapterHelper before
// it); the stand-ins need no setup.
package app.oplus;

import android.content.Context;

public final class OplusCompatInitializer {
    private OplusCompatInitializer() {
    }

    public static void initialize(Context context) {
    }
}
