// Stand-in for the weather service SDK's version check: the weather service is a package that
// is looked up on the device.
package com.oplus.weatherservicesdk.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class WeatherServiceVersionUtils {
    static final String SERVICE_PACKAGE = "com.coloros.weather.service";

    private WeatherServiceVersionUtils() {
    }

    public static boolean isCommonWeatherServiceExist(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
