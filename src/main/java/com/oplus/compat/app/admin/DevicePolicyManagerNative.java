/*
 * Asks the platform, through an epona request to the DevicePolicyManager component, to remove an
 * active device admin on Android R and later; any failure, including an older API level, reaches
 * callers as UnSupportedApiVersionException.
 */
package com.oplus.compat.app.admin;

import android.content.ComponentName;

import androidx.annotation.RequiresApi;

import com.oplus.compat.annotation.PrivilegedApi;
import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.epona.CityLocaleData;

public class DevicePolicyManagerNative {
    private static final String COMPONENT_NAME = "android.app.admin.DevicePolicyManager";

    @PrivilegedApi
    @RequiresApi(api = 30)
    public static void removeActiveAdmin(ComponentName name) throws UnSupportedApiVersionException {
        try {
            // The call is made on R and later; before R it throws UnSupportedApiVersionException.
            if (VersionUtils.isR()) {
                // The admin's ComponentName travels as a parcelable under the key "component"; the
                // result of execute() is not read.
                CityLocaleData.newCall(new com.oplus.epona.Request.Builder()
                        .setComponentName(COMPONENT_NAME)
                        .setActionName("removeActiveAdmin")
                        .withParcelable("component", name).build()).execute();
            } else {
                throw new UnSupportedApiVersionException("not supported before R");
            }
            return;
        } catch (Throwable e) {
            // This also catches the pre-R exception thrown above, so callers get it wrapped as the
            // cause of a new one.
            throw new UnSupportedApiVersionException(e);
        }
    }
}
