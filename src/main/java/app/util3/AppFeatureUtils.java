/*
 * Reads device feature flags from three sources: the base class's isFeatureEnabled on the content
 * resolver, the package manager's system feature list, and OplusFeatureConfigManager.
 * hasAlertTypeSupport and isWeatherTemperatureHidden query again on every call and cache nothing.
 * The three load methods store their results in public static booleans, which the getters then
 * return. Until a loader has run, those getters return false, the Java default.
 * loadHideCityKzAsync does its work on an AsyncTask, so isHideCityKz can still read false after
 * that method has returned.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.oplus.content.OplusFeatureConfigManager;

import feature.FeatureQueryBase;
import app.log.ClockLogger;
import utils.DeviceUtils;

public class AppFeatureUtils extends FeatureQueryBase {

    private static final String TAG = "AppFeatureUtils";

    /**
     * On Android 11 and above this is the only key checked for alert type support; older releases
     * check the second name that hasAlertTypeSupport passes.
     */
    private static final String FEATURE_ALERTTYPE_SUPPORT = "com.oplus.alarmclock.alerttype.support";

    private static final String FEATURE_LIGHT_LOW_OS = "com.oplus.calculator.light_weight_low";
    private static final String FEATURE_LIGHT_OS = "com.oplus.alarmclock.light_weight_os";
    private static final String FEATURE_WEATHER_TEMPERATURE_WITHOUT_CITY = "com.oplus.systemui"
            + ".disable_weather_temperature_city_display";
    /**
     * Only loadLightOsFeatures writes lightOs and lightLowOs, and only ever to true. lightLowOs
     * being true therefore always implies lightOs is true.
     */
    public static boolean lightOs;
    public static boolean lightLowOs;
    /**
     * Written through setHideCityKz, which the background task in loadHideCityKzAsync calls.
     */
    public static boolean hideCityKz;
    /**
     * 是否为轻量化幼苗版
     */
    public static boolean lightSeedling;

    /**
     * Checks cotaFeature alone through isFeatureEnabled when DeviceUtils reports Android 11 or
     * above. Below that it asks the package manager, so the result comes from a different source
     * on each side of that version split.
     */
    public static boolean hasFeature2(Context context, String cotaFeature, String permissionFeature) {
        boolean result = false;
        if (DeviceUtils.isAboveAndroid11()) {
            result = isFeatureEnabled(context.getContentResolver(), cotaFeature);
        } else {
            // An empty permissionFeature, or one equal to cotaFeature, means cotaFeature is looked
            // up as a system feature. Otherwise only permissionFeature is looked up; for example,
            // hasAlertTypeSupport on an older release never checks FEATURE_ALERTTYPE_SUPPORT.
            if (TextUtils.isEmpty(permissionFeature) || TextUtils.equals(cotaFeature, permissionFeature)) {
                result = context.getPackageManager().hasSystemFeature(cotaFeature);
            } else {
                result = context.getPackageManager().hasSystemFeature(permissionFeature);
            }
        }
        return result;
    }

    public static boolean hasAlertTypeSupport(Context context) {
        return hasFeature2(context, FEATURE_ALERTTYPE_SUPPORT, "oppo.alarmclock.alerttype.support");
    }

    /**
     * No caching here: each call goes back to the content resolver.
     */
    public static boolean isWeatherTemperatureHidden(Context context) {
        return isFeatureEnabled(context.getContentResolver(), FEATURE_WEATHER_TEMPERATURE_WITHOUT_CITY);
    }

    /**
     * Runs on the caller's thread and stops at the first source that reports a match. The order
     * is: the low light key, then the light key, then the system feature, then the config manager.
     * Only the first match also sets lightLowOs. If nothing matches, both flags keep their earlier
     * values.
     */
    public static void loadLightOsFeatures(final Context context) {
        if (context == null) {
            ClockLogger.errorTagged(TAG, "async support light os context null!");
            return;
        }
        try {
            if (isFeatureEnabled(context.getContentResolver(), FEATURE_LIGHT_LOW_OS)) {
                lightLowOs = true;
                lightOs = true;
            } else if (isFeatureEnabled(context.getContentResolver(), FEATURE_LIGHT_OS)) {
                lightOs = true;
            } else if (context.getPackageManager().hasSystemFeature("oppo.sys.light.func")) {
                lightOs = true;
            } else if (OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.product.oh_light")) {
                lightOs = true;
            }
            ClockLogger.debugTagged(TAG, "sLightOsFeature:" + lightOs + ", sLightLowOSFeature:" + lightLowOs);
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(TAG, "async support light os failed!", e);
        }
    }

    /**
     * The anonymous AsyncTask captures appContext, which is why the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static void loadHideCityKzAsync(final Context appContext) {
        if (appContext == null) {
            return;
        }
        // The background query is started only when the brand check passes. Otherwise hideCityKz
        // keeps its current value.
        if (AlarmSettings.isRealmeBrand()) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    try {
                        if (appContext != null) {
                            String compatibleFeature = "com.oplus.alarmclock.hide_city_for_kz";
                            // The task only ever sets the flag to true. A disabled feature leaves
                            // the previous value in place rather than writing false.
                            if (isFeatureEnabled(appContext.getContentResolver(), compatibleFeature)) {
                                setHideCityKz(true);
                            }
                        }
                        // Logged on every pass, so the line also shows the value when the feature
                        // was off.
                        ClockLogger.debugTagged(TAG, "sHideCityKz:" + getHideCityKz());
                    } catch (Exception e) {
                        ClockLogger.errorWithThrowable(TAG, "async support hide city kz failed!", e);
                    }
                    return null;
                }
            }.execute();
        }
    }

    public static boolean isLightLowOs() {
        return lightLowOs;
    }

    public static boolean isLightOs() {
        return lightOs;
    }

    public static boolean isHideCityKz() {
        return hideCityKz;
    }

    /**
     * setHideCityKz and getHideCityKz are the accessor pair the async task uses. isHideCityKz
     * reads the same field.
     */
    public static void setHideCityKz(boolean val) {
        hideCityKz = val;
    }

    public static boolean getHideCityKz() {
        return hideCityKz;
    }

    public static boolean isLightSeedling() {
        return lightSeedling;
    }

    /**
     * Unlike the light OS loader, this assigns the query result directly, so it can turn the flag
     * back to false. The log includes lightOs, which only reflects a real query if
     * loadLightOsFeatures ran first.
     */
    public static void loadLightSeedlingFeature() {
        try {
            lightSeedling = OplusFeatureConfigManager.getInstance()
                    .hasFeature("oplus.software.support_lite_livealert");
            ClockLogger.debugTagged(TAG, "asyncLightSeedlingFeature :" + lightSeedling
                    + ", sLightOsFeature: " + lightOs);
        } catch (Exception e) {
            // On failure lightSeedling keeps its previous value.
            ClockLogger.errorTagged(TAG, "asyncLightSeedlingFeature error: " + e.getMessage());
        }
    }
}
