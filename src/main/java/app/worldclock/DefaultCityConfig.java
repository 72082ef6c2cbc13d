package app.worldclock;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import app.util3.DeviceUtils2;

import app.log.ClockLogger;

/**
 * Picks the key into defaultcity.properties that selects the default city's id for this device's
 * region, brand and time zone.
 */
public class DefaultCityConfig {
    private static final String KEY_SPECIAL_DEFAULT_CITY = "special_default_city_key";
    private static final String TAG = "DefaultCityConfig";

    public static String getCityPropertiesKey(Context context, Properties properties) {
        String key;
        String propValue = properties.getProperty(KEY_SPECIAL_DEFAULT_CITY);
        // The special-key property must be present: a missing entry makes propValue null and split
        // throws.
        List<String> propList = Arrays.asList(propValue.split(","));
        String region = DeviceUtils2.getRegion();
        boolean isExp = DeviceUtils2.isHealthAppExcluded(context);
        boolean isRplus = DeviceUtils2.isRplusBrand();
        if (isExp) {
            key = region + "_EXP";
            // The "_EXP" variant is used only when the special list names it; otherwise the plain
            // region key stays.
            if (!propList.contains(key)) {
                key = region;
            }
        } else {
            key = region;
        }
        // The Rplus variant is checked after EXP, so when both apply and both are listed, the
        // Rplus key wins.
        if (isRplus) {
            String key2 = region + "_Rplus";
            if (propList.contains(key2)) {
                key = key2;
            }
        }

        if ("US".equals(region) || "other".equals(region)) {
            TimeZone timeZone = Calendar.getInstance().getTimeZone();
            if (timeZone.getID() != null) {
                // Raw offset in whole hours, ignoring DST; a zone at -9:30 truncates to -9. For
                // UTC-7 the key becomes "US-7".
                int offset = timeZone.getRawOffset() / (60 * 60 * 1000);
                // Only these hour offsets get their own key; all others keep the plain region key.
                switch (offset) {
                    case -12:
                    case -11:
                    case -10:
                    case -9:
                    case -7:
                        key = region + offset;
                        break;
                    default:
                        break;
                }
            }
        }
        // This runs after the Rplus and EXP checks and overrides them, e.g. "Australia/Perth"
        // gives "AU_australia/perth".
        if ("AU".equals(region)) {
            String id = Calendar.getInstance().getTimeZone().getID();
            if (id != null && (id.equalsIgnoreCase("Australia/Perth")
                    || id.equalsIgnoreCase("Australia/Darwin")
                    || id.equalsIgnoreCase("Australia/Adelaide")
                    || id.equalsIgnoreCase("Australia/Brisbane")
                    || id.equalsIgnoreCase("Australia/Sydney")
                    || id.equalsIgnoreCase("Australia/Melbourne"))) {
                key = region + "_" + id.toLowerCase();
            }
        }
        ClockLogger.infoTagged(TAG, "getCityPropertiesKey region:" + region
                + ",isExp:" + isExp
                + ",isRPlus:" + isRplus
                + ",key:" + key);
        return key;
    }

    public static City getDefaultCityConfig(Context context) {
        String defaultId = getDefaultCityId(context);
        City city = CityUtils.getCityById(context, defaultId);
        return city;
    }

    /**
     * Falls back to a built-in id when the asset is missing or has no entry for the computed key.
     */
    public static String getDefaultCityId(Context context) {
        String cityId = "559";
        if (DeviceUtils2.isHealthAppExcluded(context)) {
            cityId = "829";
        }

        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("defaultcity.properties");
            Properties properties = loadProperties(inputStream);
            String key = getCityPropertiesKey(context, properties);
            // Exact match only, so a suffixed key such as "CHL_EXP" is not remapped.
            if (key.equals("CHL")) {
                key = "CL";
            }
            cityId = properties.getProperty(key, cityId);
        } catch (IOException e) {
            ClockLogger.errorTagged(TAG, "getDefaultCity get properties error:" + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ClockLogger.errorTagged(TAG, "getLctCity close resource error:" + e);
                }
            }
        }
        ClockLogger.debugTagged(TAG, "getLctCity cityId:" + cityId);
        return cityId;
    }

    /**
     * Never throws: a read failure yields whatever was loaded so far, possibly an empty
     * Properties.
     */
    public static Properties loadProperties(InputStream inputStream) {
        Properties properties = new Properties();
        try {
            properties.load(inputStream);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "loadConfig:e==>" + e);
        }
        return properties;
    }

}
