/*
 * Sets the preferred network mode constant once, during class initialization, and picks its source
 * by OS version.
 */
package com.oplus.compat.telephony;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.android.internal.telephony.Phone;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.inner.telephony.PhoneWrapper;

public class PhoneNative {

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static int PREFERRED_NT_MODE;

    static {
        // The helper returns a boxed Object, so this cast unboxes it to int.
        PREFERRED_NT_MODE = (int) getPreferredNtModeCompat();
    }

    private static Object getPreferredNtModeCompat() {
        // Checks S first, then 11.3; any other version falls back to PhoneNativeOplusCompat.
        if (VersionUtils.isS()) {
            return Phone.PREFERRED_NT_MODE;
        } else if (VersionUtils.isOsVersion11_3()) {
            return PhoneWrapper.PREFERRED_NT_MODE;
        } else {
            return PhoneNativeOplusCompat.getPreferredNtModeCompat();
        }
    }

    private PhoneNative() {
    }
}
