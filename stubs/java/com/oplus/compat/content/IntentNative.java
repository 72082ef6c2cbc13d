// Stand-in for the compat SDK's IntentNative: the hidden background-receiver flag of
// android.content.Intent, and the OS's own intent flags kept as OplusIntent keeps them.
package com.oplus.compat.content;

import android.content.Intent;

import com.oplus.content.OplusIntent;

public class IntentNative {
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;

    private IntentNative() {
    }

    public static void setOplusFlags(Intent intent, int flags) {
        OplusIntent.setOplusFlags(intent, flags);
    }
}
