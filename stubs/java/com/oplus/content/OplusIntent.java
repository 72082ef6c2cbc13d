// Stand-in for the OS intent: the OS's own intent flags, kept in the intent's extras.
package com.oplus.content;

import android.content.Intent;

public final class OplusIntent {
    public static final String EXTRA_OPLUS_FLAGS = "oplus.intent.extra.FLAGS";

    private OplusIntent() {
    }

    public static void setOplusFlags(Intent intent, int flags) {
        intent.putExtra(EXTRA_OPLUS_FLAGS, flags);
    }

    public static int getOplusFlags(Intent intent) {
        return intent.getIntExtra(EXTRA_OPLUS_FLAGS, 0);
    }
}
