// Stand-in for the vendor service-platform SDK's core entry (outside code): it tells which apps
// the service-platform kit serves and the kit's version. No kit app is installed here, so there
// is no kit package and the version is 0.
package com.heytap.mspsdk.core;

import android.content.Context;

public final class b_2 {
    private static volatile b_2 instance;

    private b_2() {
    }

    public static b_2 g(Context context) {
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    MspContextProvider.getInstance().setContext(context);
                    instance = new b_2();
                }
            }
        }
        return instance;
    }

    /** The packages that the kit app serves; null when no kit app is installed. */
    public String h() {
        return null;
    }

    /** The kit app's version code; 0 when no kit app is installed. */
    public long i() {
        return 0L;
    }
}
