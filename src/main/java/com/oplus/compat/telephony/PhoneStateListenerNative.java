/*
 * A base listener with empty callbacks that subclasses can override; each instance carries a token
 * fixed when it is built.
 */
package com.oplus.compat.telephony;

import android.os.Build;
import android.telephony.PhoneStateListener;

import androidx.annotation.RequiresApi;

public class PhoneStateListenerNative {

    /**
     * Wall-clock milliseconds at construction, so two instances created in the same millisecond
     * get the same token.
     */
    private final long mToken = System.currentTimeMillis();

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void onCallStateChanged(PhoneStateListener phoneStateListener, int state, String incomingNumber) {
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void onSrvccStateChanged(PhoneStateListener phoneStateListener, int state) {
    }

    public long getToken() {
        return mToken;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void onPreciseCallStateChanged(PreciseCallStateNative preciseCallState) {
    }

}
