// Stand-in for the OS compat SDK's initializer; the stand-ins need no setup.
package com.oplus.compat.utils.util;

import android.content.Context;

public final class AdapterHelper {
    private AdapterHelper() {
    }

    public static void init(Context context) {
    }
}
