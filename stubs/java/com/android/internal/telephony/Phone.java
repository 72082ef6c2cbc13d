// Stand-in for the framework's internal telephony constants (RILConstants' preferred network
// mode, NETWORK_MODE_WCDMA_PREF).
package com.android.internal.telephony;

public interface Phone {
    int PREFERRED_NT_MODE = 0;
}
