// Stand-in for the vendor statistics upload SDK: no statistics service runs here, so events are
// taken and nothing is recorded or sent.
package com.oplus.statistics;

import android.content.Context;

import java.util.Map;

public final class OplusTrack {
    private OplusTrack() {
    }

    public static void init(Context context) {
    }

    public static void onCommon(Context context, String logTag, String eventId, Map<String, String> logMap) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
