/*
 * Picks an alarm ringtone from the current weather and hands it to a WeatherRingCallback at most
 * once per lookup. loadWeather either asks the weather service SDK asynchronously or parses a
 * weather string from secure settings; both paths end in finishWeatherLookup, while run acts as a
 * 500 ms timeout that delivers a fallback if no answer came first. The requesting flag is reset
 * when a lookup starts and set by whichever of finishWeatherLookup or run fires first, so the
 * other is ignored. On Android 11 and later the result is a ring file name; earlier releases get a
 * value from Providers.INSTANCE.getAodState().
 */
package app.util3;

import utils.DeviceUtils;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.servicesdk.WeatherRequest;
import com.oplus.weatherservicesdk.BaseCallBack;
import com.oplus.weatherservicesdk.Utils.WeatherServiceVersionUtils;
import com.oplus.weatherservicesdk.model.SecureSettingsData;
import com.oplus.weatherservicesdk.service.WeatherBaseDataTask;

import java.util.Arrays;
import java.util.Random;

import app.log.ClockLogger;

public class WeatherAlarmUtils implements Runnable {
    @Nullable
    public WeatherRingCallback callback;
    public boolean requesting = false;
    /**
     * Bound to the looper of the constructing thread, so the object must be built on a thread that
     * has one; the timeout runs there.
     */
    public Handler handler = new Handler();
    /**
     * Fallback result for the timeout before Android 11.
     */
    public static final int weatherSourceType = Providers.INSTANCE.getAodState().getDefaultLevel();

    // 天气铃声
    public final static String[] windRings = {
            "weather_alarm_wind.ogg",
            "weather_alarm_wind2.ogg"
    };
    public final static String[] rainRings = {
            "weather_alarm_rain.ogg",
            "weather_alarm_rain2.ogg"
    };
    public final static String[] snowRings = {
            "weather_alarm_snow.ogg",
            "weather_alarm_snow2.ogg"
    };
    public final static String[] thunderRings = {
            "weather_alarm_thunderstorm.ogg",
            "weather_alarm_thunderstorm2.ogg",
            "weather_alarm_thunderstorm3.ogg"
    };
    public final static String[] cloudRings = {
            "weather_alarm_cloud.ogg",
            "weather_alarm_cloud2.ogg",
            "weather_alarm_cloud3.ogg",
            "weather_alarm_cloud4.ogg"
    };
    public final static String[] sunRings = {
            "weather_alarm_sun.ogg",
            "weather_alarm_sun2.ogg",
            "weather_alarm_sun3.ogg",
            "weather_alarm_sun4.ogg"
    };
    public final static String[] hazeRings = {
            "weather_alarm_haze.ogg",
            "weather_alarm_haze2.ogg"
    };

    public WeatherAlarmUtils(WeatherRingCallback callback) {
        this.callback = callback;
    }

    /**
     * Later results are dropped, but the requesting flag still changes as usual.
     */
    public void clearCallback() {
        callback = null;
    }

    //region new weather sdk
    public final void requestNewWeather(@NonNull Context context) {
        // Resets the flag and posts the timeout before starting the request, so a request that
        // never calls back still yields a fallback after 500 ms. Success with data passes the
        // data's weatherType; null data, onFail or a thrown exception report failure with -1.
        ClockLogger.debugTagged("AlarmWeatherUtils", "get weather new");
        try {
            requesting = false;
            handler.postDelayed(this, 500);
            WeatherRequest request = new WeatherRequest()
                    .setRequestID(String.valueOf(System.currentTimeMillis()))
                    .setCallMethodName("getLocationSecureSettingsData")
                    .setPackageName("com.coloros.alarmclock")
                    .setParams(null);
            new WeatherBaseDataTask<SecureSettingsData>(SecureSettingsData.class, context, request, new BaseCallBack<SecureSettingsData>() {
                @Override
                public void onSuccess(@Nullable SecureSettingsData data) {
                    ClockLogger.debugTagged("AlarmWeatherUtils", "new weather onSuccess " + data);
                    if (data == null) {
                        finishWeatherLookup(false, true, -1);
                    } else {
                        finishWeatherLookup(true, true, data.weatherType);
                    }
                }

                @Override
                public void onFail(String s) {
                    ClockLogger.errorTagged("AlarmWeatherUtils", "new weather onFail:" + s);
                    finishWeatherLookup(false, true, -1);
                }
            }).startServiceRequest();
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmWeatherUtils", "new weather Exception:" + e);
            finishWeatherLookup(false, true, -1);
        }
    }
    //endregion

    public final void readOldWeather(@NonNull Context context) {
        // Synchronous: no timeout is posted, and the result is delivered before this returns. The
        // second "::" field is the weather type, e.g. "x::8::y" gives 8; fewer than three fields,
        // a blank field or non-numeric text leave -1 and report failure.
        requesting = false;
        boolean isSuccess = false;
        int weatherType = -1;
        // The first settings key wins; the second is read only when the first is empty or missing.
        String weatherInfo = Settings.Secure.getString(context.getContentResolver(), "oplus_weather_info");
        if (TextUtils.isEmpty(weatherInfo)) {
            weatherInfo = Settings.Secure.getString(context.getContentResolver(), "oppo_weather_info");
        }
        // 2::4::温暖::略黄::3.44::31.9::北京市::1,6::北京市::101010100::31::90::183.6::1
        ClockLogger.debugTagged("AlarmWeatherUtils", "old weatherInfo: " + weatherInfo);
        if (!TextUtils.isEmpty(weatherInfo)) {
            String[] parts = weatherInfo.split("::");
            if (parts.length > 2) {
                String weatherTypeStr = parts[1];
                if (!TextUtils.isEmpty(weatherTypeStr)) {
                    try {
                        weatherTypeStr = weatherTypeStr.trim();
                        ClockLogger.debugTagged("AlarmWeatherUtils", "old weather type str: " + weatherTypeStr);
                        weatherType = Integer.parseInt(weatherTypeStr);
                    } catch (NumberFormatException e) {
                        ClockLogger.debugTagged("AlarmWeatherUtils", "old weather type cast exception");
                        // do nothing
                    }
                }
            }
        }
        isSuccess = (weatherType != -1);
        finishWeatherLookup(isSuccess, false, weatherType);
    }

    /**
     * Maps a weather type to a random ring from one group: 1 to 7 and 11 to 21 rain, 8 to 10 and
     * 22 to 25 thunder, 26 to 37 snow, 38 to 44 and 50 to 53 haze, 45 to 49 wind, 54, 55, 60 and
     * 61 sun, 56 to 59 and 62 to 67 cloud. Anything else, including the -1 failure value, gives
     * the default ring.
     */
    public final String getWeatherRingName(int weatherType) {
        String weatherRing = "";
        switch (weatherType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                weatherRing = pickRandomRing(rainRings);
                break;
            case 8:
            case 9:
            case 10:
            case 22:
            case 23:
            case 24:
            case 25:
                weatherRing = pickRandomRing(thunderRings);
                break;
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                weatherRing = pickRandomRing(snowRings);
                break;
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 50:
            case 51:
            case 52:
            case 53:
                weatherRing = pickRandomRing(hazeRings);
                break;
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
                weatherRing = pickRandomRing(windRings);
                break;
            case 54:
            case 55:
            case 60:
            case 61:
                weatherRing = pickRandomRing(sunRings);
                break;
            case 56:
            case 57:
            case 58:
            case 59:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
                weatherRing = pickRandomRing(cloudRings);
                break;
            default:
                weatherRing = "weather_alarm_default.ogg";
                break;
        }
        return weatherRing;
    }

    /**
     * Chooses the SDK path when the common weather service is installed, passing the application
     * context; otherwise reads the settings synchronously with the given context.
     */
    public void loadWeather(@NonNull Context context) {
        if (WeatherServiceVersionUtils.isCommonWeatherServiceExist(context)) {
            requestNewWeather(context.getApplicationContext());
        } else {
            readOldWeather(context);
        }
    }

    /**
     * Uses a fresh Random per call and returns a uniformly chosen element, e.g. index 0 to 2 for
     * the three thunder rings; if nextInt throws, index stays 0.
     */
    public final String pickRandomRing(String[] weathers) {
        int index = 0;
        try {
            index = new Random().nextInt(weathers.length);
            ClockLogger.debugTagged("AlarmWeatherUtils", "getWeatherNameByRandom" + " index:" + index + " weathers:" + Arrays.toString(weathers));
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmWeatherUtils", "getWeatherNameByRandom Exception:" + e.getMessage());
        }
        return weathers[index];
    }

    /**
     * Removes the pending timeout so run cannot deliver a second result. isNewWeather only affects
     * the pre-Android 11 value from getLevel; on Android 11 and later a ring name is produced even
     * for failure, the default ring for -1.
     */
    public final void finishWeatherLookup(boolean isSuccess, boolean isNewWeather, int weatherType) {
        if (!requesting) {
            requesting = true;
            handler.removeCallbacks(this);
            if (callback != null) {
                Object weatherResult;
                if (DeviceUtils.isAndroid11OrLater()) {
                    weatherResult = getWeatherRingName(weatherType);
                } else {
                    weatherResult = Providers.INSTANCE.getAodState().getLevel(weatherType, isNewWeather);
                }
                callback.onResult(isSuccess, weatherResult);
            }
        }
    }

    /**
     * Exact, case-sensitive match against the marker alert string; FbeRingUtils uses it to skip
     * copying and deleting.
     */
    public static boolean isDynamicWeatherAlert(String alert) {
        return "dynamic_weather_alert".equals(alert);
    }

    /**
     * Timeout path: if nothing was delivered yet, reports failure with the default ring on Android
     * 11 and later, or weatherSourceType before.
     */
    @Override
    public void run() {
        if (!requesting) {
            requesting = true;
            if (callback != null) {
                Object weatherResult;
                if (DeviceUtils.isAndroid11OrLater()) {
                    weatherResult = "weather_alarm_default.ogg";
                } else {
                    weatherResult = weatherSourceType;
                }
                callback.onResult(false, weatherResult);
            }
        }
    }

    /**
     * Called on the thread that delivers the result: the handler's thread for a timeout, the
     * caller's thread for the settings path, and whatever thread the SDK callback runs on
     * otherwise.
     */
    public interface WeatherRingCallback {
        void onResult(boolean isSuccess, Object ringName);
    }

}
