// Stand-in for the vendor service-platform SDK's log: it writes to the framework's Log.
package com.heytap.mspsdk.log;

import android.util.Log;

public final class MspLog {
    private MspLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
