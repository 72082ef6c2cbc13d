/*
 * Fetches the device serial by sending a "getSerial" request to the "android.os.Build" component
 * through CityLocaleData.newCall, but only on the R branch of VersionUtils; other versions throw
 * UnSupportedApiVersionException.
 */
package com.oplus.compat.os;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.epona.CityLocaleData;
import com.oplus.epona.EponaResponse;
import com.oplus.epona.Request;

public class BuildNative {
    private static final String COMPONENT_NAME = "android.os.Build";

    private BuildNative() {
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    @Deprecated
    public static String getSerial() throws UnSupportedApiVersionException {
        // The T check runs first, so it wins over the R check whenever both hold.
        if (VersionUtils.isT()) {
            throw new UnSupportedApiVersionException("not support upper T");
        } else if (VersionUtils.isR()) {
            Request request = new Request.Builder().setComponentName(COMPONENT_NAME).setActionName("getSerial").build();
            EponaResponse r = CityLocaleData.newCall(request).execute();
            // A failed response returns null rather than throwing; a successful one returns the
            // "result" string from its bundle.
            return r.isSuccessful() ? r.getBundle().getString("result") : null;
        } else {
            throw new UnSupportedApiVersionException();
        }
    }
}
