// Stand-in for the OS telephony constants; the same preferred network mode as the framework's.
package com.oplus.inner.telephony;

public final class PhoneWrapper {
    public static final int PREFERRED_NT_MODE = com.android.internal.telephony.Phone.PREFERRED_NT_MODE;

    private PhoneWrapper() {
    }
}
