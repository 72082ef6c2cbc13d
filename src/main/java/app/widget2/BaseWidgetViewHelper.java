/*
 * Connects the clock widget to a separate weather service. Requests go out through the weather
 * SDK, and each answer is copied into two cached entities, one for the located city and one for
 * the resident city. These are saved as "::"-joined strings in shared preferences, and
 * ClockWidgetManager is asked to reload when the city code, weather fields or location result
 * differ from a snapshot taken before the update. Older services are read from secure-settings
 * strings through the same parser. getCurClockType compares time zones, city codes and the privacy
 * agreement of both entities to choose clock type 1 or 2.
 */
package app.widget2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.servicesdk.WeatherRequest;
import com.oplus.weatherservicesdk.BaseCallBack;
import com.oplus.weatherservicesdk.model.SecureSettingsData;
import com.oplus.weatherservicesdk.service.WeatherBaseDataTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.clocktype.ClockTypeHelper;

import app.weather.WeatherEntity;

import app.util.CommonUtil;
import app.util3.PrefUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;

import app.resources.StringIds;

import app.log.ClockLogger;

import alarm.pkgstate.PackageDisabledManager;
import alarm.pkgstate.WeatherServiceInfo;

/**
 * One shared instance holds the cached entities and the permission-check flags, and every caller
 * reaches it through getInstance, so all service callbacks read and write the same fields.
 */
public class BaseWidgetViewHelper {
    private static final String TAG = "ClockWidget.BaseWidgetViewHelper";
    private static final String SAVING_WEATHER_INFO = "location_weather_info";
    private static final String SAVING_RESIDENT_WEATHER_INFO = "resident_weather_info";
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile BaseWidgetViewHelper instance;
    private static final CharSequence enabledValue = "1";
    /**
     * Set by checkWeatherServiceLctPermission and read later inside its callback; when true the
     * callback skips the weather requests and the permission screen and only runs the
     * location-switch step.
     */
    private boolean justCheck = true;
    /**
     * Created on first use and bound to the main looper, so the disabled-service dialog posted
     * through it runs on the UI thread.
     */
    private Handler mainHandler;
    /**
     * Cached located-city entity: loaded lazily from preferences by getLocalWeatherInfo on newer
     * services and then overwritten in place by the service callbacks, which clone it first to
     * keep the previous values.
     */
    private WeatherEntity localWeather;
    /**
     * Cached resident-city entity, handled like the located one, except that it becomes null when
     * the service reports no resident city, and its saved string is then removed too.
     */
    private WeatherEntity residentWeather;
    /**
     * When true, a state of 0 from the permission check combined with system location being off
     * opens the system location settings instead of refreshing weather.
     */
    private boolean toCheckLctSwitch = false;
    /**
     * When true, a non-zero permission state neither requests weather nor opens the weather
     * permission screen.
     */
    private boolean forResume = false;


    public static BaseWidgetViewHelper getInstance() {
        // The unlocked null test avoids taking the monitor once the instance exists; the second
        // test inside the lock stops two threads that both saw null from each creating a helper.
        if (instance == null) {
            synchronized (BaseWidgetViewHelper.class) {
                if (instance == null) {
                    instance = new BaseWidgetViewHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 两个字符串均非空且相等时返回true
     */
    private boolean isNonEmptyEqual(String s1, String s2) {
        // Empty strings never count as a match, so two entities that both lack a code are not
        // treated as the same city.
        return !TextUtils.isEmpty(s1)
                && !TextUtils.isEmpty(s2)
                && s1.equals(s2);
    }

    /**
     * Reports a change of location result code only on the located-city path: the resident path
     * passes isPathEqual false, which always yields false here. A null on either side also yields
     * false; isCityCodeChanged returns true for that case instead.
     */
    private boolean isLocationChanged(WeatherEntity oldEntity,
                                      WeatherEntity newEntity,
                                      boolean isPathEqual) {

        if (oldEntity == newEntity) {
            return false;
        }

        if (!isPathEqual) {
            return false;
        }

        if (oldEntity == null || newEntity == null) {
            return false;
        }

        // Example: old code 410000 and new code 410001 on the located path give true, which alone
        // is enough to request a reload.
        return oldEntity.getLocationResultCode()
                != newEntity.getLocationResultCode();
    }

    /**
     * Decides whether the resident city shares the phone's current time zone. When the second-city
     * secure setting exists, it compares against ClockWidgetManager's city id text and the zone
     * name read from the weather service's resident_city table. Otherwise it compares the time
     * zone strings stored in the two entities. residentEntity is dereferenced on the first path
     * and whenever localEntity is non-null.
     */
    private boolean isSameTimezone(Context context,
                                   WeatherEntity localEntity,
                                   WeatherEntity residentEntity) {

        if (supportNewDoubleClock(context)) {

            // The manager's city id text is compared with the resident entity's time zone field,
            // which the code below fills with an offset-hours string; a match returns true without
            // querying the provider.
            String cityIdText = ClockWidgetManager.getInstance().getCityIdText();

            ClockLogger.debugTagged(TAG , "isSameTimezone:" + cityIdText);

            if (TextUtils.equals(cityIdText, residentEntity.getTimeZone())) {
                ClockLogger.debugTagged(TAG , "getCurClockType is same timezone:");
                return true;
            }

            String currentTimeZone = ClockWidgetUtils.getLocalTimeZoneText();

            ClockLogger.debugTagged(TAG , "isSameTimezone currentTimeZone: " + currentTimeZone);

            // With no local time zone text there is nothing to compare, so the answer is false and
            // the resident entity is left unchanged.
            if (TextUtils.isEmpty(currentTimeZone)) {
                return false;
            }

            // Null when the provider has no row or the query fails; residentTimeZone then stays
            // null and the final comparison against the non-empty current zone text gives false.
            String residentTimeZoneName = getResidentTimeZoneName();

            String residentTimeZone = TextUtils.isEmpty(residentTimeZoneName)
                    ? null
                    : ClockWidgetUtils.getTimeZoneTextById(residentTimeZoneName);

            ClockLogger.debugTagged(TAG, "isSameTimezone residentTimeZone: " + residentTimeZone);

            if (!TextUtils.isEmpty(residentTimeZone)
                    && !TextUtils.isEmpty(residentTimeZoneName)) {

                // The offset is turned into text by string concatenation, the same form the city
                // id comparison above reads back on the next call.
                String timezoneHours =
                        ClockWidgetUtils.getTimeZoneOffsetHours(residentTimeZoneName) + "";

                ClockLogger.debugTagged(
                        TAG,
                        "isSameTimezone residentTimeZone: " + timezoneHours
                );

                // Keeps the saved resident timezone in step with the provider's zone name. This
                // writes the residentEntity argument.
                if (!TextUtils.equals(residentEntity.getTimeZone(), timezoneHours)) {
                    // 将时区保存到常驻城市 更新时区
                    residentEntity.setTimeZone(timezoneHours);
                    saveWeatherInfo(context, SAVING_RESIDENT_WEATHER_INFO, residentEntity);
                }
            }

            // Compares display texts made by ClockWidgetUtils, so two zone names that produce the
            // same text count as the same time zone.
            return TextUtils.equals(currentTimeZone, residentTimeZone);

        } else {
            // Without a local entity there is nothing to compare. getCurClockType passes null here
            // when only the resident entity exists, so this path then reports different zones.
            if (localEntity == null) {
                return false;
            }

            // Plain string equality of the two stored time zone fields; TextUtils.equals also
            // treats two nulls, or two identical empty strings, as a match.
            if (TextUtils.equals(localEntity.getTimeZone(), residentEntity.getTimeZone())) {
                ClockLogger.debugTagged(TAG , "getCurClockType is same timezone:");
                return true;
            }
        }

        return false;
    }

    /**
     * 天气信息是否发生变化
     */
    private boolean hasWeatherInfoChanged(WeatherEntity oldEntity,
                                          WeatherEntity newEntity) {

        // The same reference, including both null, means no change.
        if (oldEntity == newEntity) {
            return false;
        }

        // Exactly one side null counts as a change. A first successful response, or a resident
        // city being cleared, therefore requests a reload.
        if (oldEntity == null || newEntity == null) {
            return true;
        }

        // Only unit, temperature, description and weather type are compared here. A change limited
        // to city names, time zone or sunrise and sunset does not count.
        return !TextUtils.equals(oldEntity.getCentigrade(), newEntity.getCentigrade())
                || !TextUtils.equals(oldEntity.getDegree(), newEntity.getDegree())
                || !TextUtils.equals(oldEntity.getDescription(), newEntity.getDescription())
                || !TextUtils.equals(oldEntity.getType(), newEntity.getType());
    }

    private void handleLocationSwitch(int mStatus, boolean toCheckLctSwitch) {

        // Opens the system location settings only when all three hold: state 0, a request to check
        // the switch, and system location off. Every other combination refreshes all weather
        // widgets, including the -3 used for a failed check.
        if (mStatus == 0
                && toCheckLctSwitch
                && !CommonUtil.isLocationEnabled(
                AlarmClockApplication.getInstance().getApplicationContext())) {
            ClockWidgetManager.getInstance().startAppWithStringExtras(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                    null,
                    null
            );
        } else {
            ClockWidgetManager.getInstance().updateAllWeatherInfo();
        }
    }

    /**
     * Synchronized on this helper, so only one change comparison runs at a time. Nothing is called
     * when all three checks are false.
     */
    private synchronized void refreshWeatherIfChangedSync(WeatherEntity oldEntity,
                                                          WeatherEntity newEntity,
                                                          boolean isPathEqual) {

        // isSameCity holds the result of isCityCodeChanged, which is true when the codes differ.
        // Callers pass the current entity first, but all three checks test only equality, so the
        // argument order does not change the result.
        boolean isSameCity = isCityCodeChanged(oldEntity, newEntity);
        boolean isWeatherChanged = hasWeatherInfoChanged(oldEntity, newEntity);
        boolean isLocationChanged = isLocationChanged(oldEntity, newEntity, isPathEqual);

        // Example on the located path: both entities have city code "101" and the same weather,
        // but the location code goes from 410000 to 0, so isLocationChanged alone triggers the
        // reload with true.
        if (isSameCity || isWeatherChanged || isLocationChanged) {
            ClockWidgetManager.getInstance().updateLocalDataAsync(true);
        }
    }

    /**
     * Used after the combined request. Five checks over both cities run in one synchronized call,
     * so a single response triggers at most one reload. The location code is compared only for the
     * located city.
     */
    private synchronized void refreshWeatherPairSync(
            WeatherEntity oldLocal,
            WeatherEntity newLocal,
            WeatherEntity oldResident,
            WeatherEntity newResident
    ) {

        boolean sameLocalCity = isCityCodeChanged(oldLocal, newLocal);
        boolean weatherChanged = hasWeatherInfoChanged(oldLocal, newLocal);
        boolean locationChanged = isLocationChanged(oldLocal, newLocal, true);

        boolean sameResidentCity = isCityCodeChanged(oldResident, newResident);
        boolean residentWeatherChanged = hasWeatherInfoChanged(oldResident, newResident);

        if (
                sameLocalCity
                        || weatherChanged
                        || locationChanged
                        || sameResidentCity
                        || residentWeatherChanged
        ) {
            ClockWidgetManager.getInstance().updateLocalDataAsync(true);
        }
    }

    public void openWeatherService() {
        // Writes statement_agreed = 1 to the weather service's privacy table. Success is logged
        // when at least one row changed, and any exception from the resolver reaches the caller.
        Context context = AlarmClockApplication.getInstance();
        Uri weatherUri = Uri.parse("content://com.oplusos.weather.service.provider.data/privacy");
        ContentValues values = new ContentValues();
        values.put("statement_agreed", 1);
        int flag = context.getContentResolver().update(weatherUri, values, null, null);
        ClockLogger.infoTagged(TAG , "openWeatherService success=" + (flag > 0));
    }

    // 以"::"分隔的天气字符串转天气实体类
    private WeatherEntity parseWeatherInfo(String weatherInfo) {
        WeatherEntity weatherEntity = new WeatherEntity();
        clearWeatherEntity(weatherEntity);
        // Null or empty input gives null rather than a blank entity, so callers treat it as no
        // weather data.
        if (TextUtils.isEmpty(weatherInfo)) {
            ClockLogger.debugTagged(TAG , "parserWeatherInfo -- weatherInfo is null!");
            return null;
        } else {
            // Fields are read in the order saveWeatherInfo writes them. The city code sits in the
            // humidity slot, and the two city names in the wind-speed and icon-code slots. Java's
            // split drops trailing empty strings, so "18::1::::" yields only ["18","1"]; just
            // degree and type are set, and the rest keep the blanks from clearWeatherEntity.
            String[] infos = weatherInfo.split("::");
            for (int j = 0; j < infos.length; ++j) {
                // saveWeatherInfo writes a null getter as the literal "null"; this turns such
                // fields back into empty strings.
                if ("null".equals(infos[j])) {
                    infos[j] = "";
                }
            }

            if (infos.length > 0) {
                // Only the temperature goes through convertNumberToLocal; every other field is
                // kept as trimmed text.
                weatherEntity.setDegree(CommonUtil.convertNumberToLocal(infos[0].trim()));
            }

            if (infos.length > 1) {
                weatherEntity.setType(infos[1].trim());
            }

            if (infos.length > 2) {
                weatherEntity.setDescription(infos[2].trim());
            }

            if (infos.length > 3) {
                weatherEntity.setCentigrade(infos[3].trim());
            }

            if (infos.length > 4) {
                weatherEntity.setHumidity(infos[4].trim());
            }

            if (infos.length > 5) {
                weatherEntity.setWindSpeed(infos[5].trim());
            }

            if (infos.length > 6) {
                weatherEntity.setIconCode(infos[6].trim());
            }

            if (infos.length > 7) {
                weatherEntity.setTimeZone(infos[7].trim());
            }

            if (infos.length > 8) {
                weatherEntity.setParentCityCode(infos[8].trim());
            }

            // The tenth field is the location result code, parsed without trimming. A malformed
            // value is only logged: the earlier fields stay set and the code keeps whatever a new
            // WeatherEntity starts with.
            if (infos.length > 9) {
                try {
                    weatherEntity.setLocationResultCode(Integer.parseInt(infos[9]));
                } catch (NumberFormatException e) {
                    ClockLogger.errorTagged(TAG , "parserWeatherInfo:" + e.getMessage());
                }
            }
            return weatherEntity;
        }
    }

    /**
     * 向天气服务写入时钟天气小部件开关设置
     */
    public void putWeatherSetting(Context context, boolean enable) {
        // Sends a single JSON string, such as {"clock_weather_widget_enabled":true}, as the only
        // parameter of putWeatherSettings. The task gets a null callback, so the reply is never
        // observed; only exceptions while building or starting the request are logged.
        try {
            ClockLogger.debugTagged(TAG , "putWeatherSetting:" + enable);
            String settingsInfo;

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("clock_weather_widget_enabled", enable);

                settingsInfo = jsonObject.toString();
            } catch (JSONException e) {
                ClockLogger.errorTagged(TAG , "put weather setting info exception:" + e.getMessage());
                return;
            }

            if (TextUtils.isEmpty(settingsInfo)) {
                ClockLogger.errorTagged(TAG , "put weather setting info is empty!");
                return;
            }

            ClockLogger.debugTagged(TAG ,
                    "putWeatherSetting info:" + settingsInfo);

            ArrayList<String> params = new ArrayList<>();
            params.add(settingsInfo);

            WeatherRequest weatherRequest = new WeatherRequest()
                    .setRequestID(String.valueOf(System.currentTimeMillis()))
                    .setCallMethodName("putWeatherSettings")
                    .setPackageName(context.getPackageName())
                    .setParams(params);
            // Integer.class gives the task its reply type; with no callback attached the reply is
            // dropped.
            WeatherBaseDataTask<Integer> task = new WeatherBaseDataTask<>(
                    Integer.class,
                    context,
                    weatherRequest,
                    null
            );
            task.startServiceRequest();
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(
                    TAG ,
                    "checkWeatherServiceLctPermission e=" + e.getMessage(),
                    e
            );
        }
    }

    /**
     * Asks for both cities in one call, passing isNeed as the text "true" or "false". The reply
     * type is built with a Gson TypeToken because a generic List type cannot be given as a class
     * literal. Index 0 of the reply is the located city and index 1 the resident city.
     */
    private void requestDoubleWeatherInfo(Context context, boolean isNeed) {
        try {
            ArrayList<String> params = new ArrayList<>();
            params.add(String.valueOf(isNeed));

            String method = "getDoubleCityWeatherDataAndUpdate";
            ClockLogger.debugTagged(TAG ,
                    "requestDoubleWeatherInfo methodName=" + method + " isNeed=" + isNeed);

            Type type = new TypeToken<List<SecureSettingsData>>() {
            }.getType();
            WeatherRequest weatherRequest = new WeatherRequest()
                    .setRequestID(String.valueOf(System.currentTimeMillis()))
                    .setCallMethodName(method)
                    .setPackageName(context.getPackageName())
                    .setParams(params);
            WeatherBaseDataTask<List<SecureSettingsData>> task =
                    new WeatherBaseDataTask<>(type, context, weatherRequest,
                            new BaseCallBack<>() {
                                @Override
                                public void onSuccess(List<SecureSettingsData> secureSettingsDataList) {
                                    // Fewer than two entries is handled as a failed reply: the
                                    // manager reloads with false, and both cached entities and
                                    // their saved strings stay as they were.
                                    if (secureSettingsDataList == null || secureSettingsDataList.size() < 2) {
                                        ClockLogger.infoTagged(TAG ,
                                                "requestDoubleWeatherInfo data size error!");
                                        ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                                        return;
                                    }

                                    try {
                                        // handle location weather
                                        SecureSettingsData locationWeather = secureSettingsDataList.get(0);
                                        // The clone is taken before fillWeatherEntity writes into
                                        // the same object, so it is the only record of the
                                        // previous values for the change checks below.
                                        WeatherEntity oldLocationWeather =
                                                localWeather != null ? localWeather.clone() : null;
                                        // A null located entry leaves localWeather and its saved
                                        // string untouched. Otherwise the location flag is pushed
                                        // to the manager before the entity is saved.
                                        if (locationWeather != null) {
                                            ClockLogger.debugTagged(TAG ,
                                                    "locationWeather: " + locationWeather.temp
                                                            + ";" + locationWeather.locationResultCode
                                                            + ";" + locationWeather.timeZone);
                                            if (localWeather == null) {
                                                localWeather = new WeatherEntity();
                                            }
                                            fillWeatherEntity(locationWeather, localWeather);
                                            ClockWidgetManager.getInstance()
                                                    .updateLocalCityFlag(
                                                            localWeather.getLocationResultCode()
                                                    );
                                            saveWeatherInfo(
                                                    context,
                                                    SAVING_WEATHER_INFO,
                                                    localWeather
                                            );
                                        }

                                        // handle resident weather
                                        SecureSettingsData residentWeatherData =
                                                secureSettingsDataList.get(1);
                                        WeatherEntity oldResidentWeather =
                                                residentWeather != null
                                                        ? residentWeather.clone()
                                                        : null;
                                        // Unlike the located city, a null resident entry clears
                                        // residentWeather, and saveWeatherInfo with null then
                                        // removes the saved resident string.
                                        if (residentWeatherData == null) {
                                            residentWeather = null;
                                        } else {
                                            if (residentWeather == null) {
                                                residentWeather = new WeatherEntity();
                                            }
                                            fillWeatherEntity(
                                                    residentWeatherData,
                                                    residentWeather
                                            );
                                        }

                                        saveWeatherInfo(
                                                context,
                                                SAVING_RESIDENT_WEATHER_INFO,
                                                residentWeather
                                        );

                                        // The current entities go into the parameters named old.
                                        // Each check in refreshWeatherPairSync compares only for
                                        // equality, so the outcome is the same either way.
                                        refreshWeatherPairSync(
                                                localWeather,
                                                oldLocationWeather,
                                                residentWeather,
                                                oldResidentWeather
                                        );
                                    } catch (Exception e) {
                                        // Any exception while filling or saving falls back to a
                                        // reload with false, the same call every failure path in
                                        // these request methods uses.
                                        ClockLogger.errorTagged(TAG ,
                                                "requestDoubleWeatherInfo,onWeatherInfoChanged e:"
                                                        + e.getMessage());
                                        ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                                    }
                                }

                                @Override
                                public void onFail(String errorJson) {
                                    ClockLogger.warnTagged(TAG ,
                                            "requestDoubleWeatherInfo,onFail:" + errorJson);
                                    // A failed service call keeps both caches and only reloads
                                    // with false.
                                    ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                                }
                            });
            task.startServiceRequest();
        } catch (Exception e) {
            // An exception while building or starting the request takes the same reload-with-false
            // path as a failed reply.
            ClockLogger.errorWithThrowable(TAG , "requestDoubleWeatherInfo error", e);
            ClockWidgetManager.getInstance().updateLocalDataAsync(false);
        }
    }

    /**
     * Fetches only the located city. For older services, as reported by ClockWidgetUtils, a
     * different method name and null params are used, so isNeed only reaches the log.
     */
    private void requestLctWeatherInfo(Context context, boolean isNeed) {
        try {
            String method = "getLocationCityDataAndUpdateWeatherInfoIfNeeded";
            ArrayList<String> params = new ArrayList<>();
            if (ClockWidgetUtils.isWeatherServiceBelow8002001()) {
                method = "getLocationSecureSettingsDataIfNullAfterDoLocation";
                params = null;
            } else {
                params.add(String.valueOf(isNeed));
            }
            ClockLogger.debugTagged(TAG ,
                    "requestLctWeatherInfo methodName=" + method + " isNeed=" + isNeed);

            WeatherRequest weatherRequest = new WeatherRequest()
                    .setRequestID(String.valueOf(System.currentTimeMillis()))
                    .setCallMethodName(method)
                    .setPackageName(context.getPackageName())
                    .setParams(params);
            WeatherBaseDataTask<SecureSettingsData> task = new WeatherBaseDataTask<>(
                    SecureSettingsData.class,
                    context,
                    weatherRequest,
                    new BaseCallBack<>() {
                        @Override
                        public void onSuccess(SecureSettingsData secureSettingsData) {
                            try {
                                // When AlarmSettings.isHealthAppExcluded holds, only whether the
                                // reply was null is logged, not its contents.
                                if (AlarmSettings.isHealthAppExcluded(context)) {
                                    ClockLogger.debugTagged(TAG ,
                                            "requestLctWeatherInfo secureSettingsData = null? "
                                                    + (secureSettingsData == null));
                                } else {
                                    ClockLogger.debugTagged(TAG ,
                                            "requestLctWeatherInfo secureSettingsData="
                                                    + secureSettingsData);
                                }
                                // Same snapshot-fill-compare sequence as the combined request, but
                                // here the change check runs before the save instead of after it.
                                if (secureSettingsData != null) {
                                    WeatherEntity oldLocationWeather =
                                            localWeather != null
                                                    ? localWeather.clone()
                                                    : null;
                                    if (localWeather == null) {
                                        localWeather = new WeatherEntity();
                                    }
                                    fillWeatherEntity(secureSettingsData, localWeather);
                                    ClockWidgetManager.getInstance()
                                            .updateLocalCityFlag(
                                                    localWeather.getLocationResultCode()
                                            );

                                    // isPathEqual is true, so a change of location result code
                                    // also triggers the reload.
                                    refreshWeatherIfChangedSync(
                                            localWeather,
                                            oldLocationWeather,
                                            true
                                    );

                                    saveWeatherInfo(
                                            context,
                                            SAVING_WEATHER_INFO,
                                            localWeather
                                    );
                                } else {
                                    // A null reply keeps the cached located entity and its saved
                                    // string, and only reloads with false.
                                    ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                                }
                            } catch (Exception e) {
                                ClockLogger.errorWithThrowable(TAG ,
                                        "requestLctWeatherInfo,onWeatherInfoChanged,Exception:"
                                                + e.getMessage(), e);
                                ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                            }
                        }

                        @Override
                        public void onFail(String errorJson) {
                            ClockLogger.warnTagged(TAG ,
                                    "requestLctWeatherInfo,onFail:" + errorJson);
                            ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                        }
                    }
            );
            task.startServiceRequest();
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(TAG , "requestLctWeatherInfo error", e);
            ClockWidgetManager.getInstance().updateLocalDataAsync(false);
        }
    }

    /**
     * 请求常驻城市天气信息
     */
    private void requestNewResidentWeatherInfo(Context context) {
        // Asks for the resident city alone; the request carries no parameters.
        try {
            WeatherRequest weatherRequest = new WeatherRequest()
                    .setRequestID(String.valueOf(System.currentTimeMillis()))
                    .setCallMethodName("getResidentSecureSettingsData")
                    .setPackageName(context.getPackageName())
                    .setParams(null);
            WeatherBaseDataTask<SecureSettingsData> task = new WeatherBaseDataTask<>(
                    SecureSettingsData.class,
                    context,
                    weatherRequest,
                    new BaseCallBack<>() {
                        @Override
                        public void onSuccess(SecureSettingsData secureSettingsData) {
                            try {
                                if (AlarmSettings.isHealthAppExcluded(context)) {
                                    ClockLogger.debugTagged(TAG ,
                                            "requestNewResidentWeatherInfo,secureSettingsData == null ?"
                                                    + (secureSettingsData == null));
                                } else {
                                    ClockLogger.debugTagged(TAG ,
                                            "requestNewResidentWeatherInfo,secureSettingsData:"
                                                    + secureSettingsData);
                                }

                                WeatherEntity oldResidentWeather =
                                        residentWeather != null
                                                ? residentWeather.clone()
                                                : null;
                                // A null reply means there is no resident city: the cache is
                                // cleared, and the save call below removes the stored string.
                                if (secureSettingsData == null) {
                                    residentWeather = null;
                                } else {
                                    if (residentWeather == null) {
                                        residentWeather = new WeatherEntity();
                                    }
                                    fillWeatherEntity(secureSettingsData, residentWeather);
                                }
                                saveWeatherInfo(
                                        context,
                                        SAVING_RESIDENT_WEATHER_INFO,
                                        residentWeather
                                );

                                // isPathEqual is false, so the resident city's location result
                                // code never affects the reload; only its city code and weather
                                // fields do.
                                refreshWeatherIfChangedSync(
                                        residentWeather,
                                        oldResidentWeather,
                                        false
                                );
                            } catch (Exception e) {
                                ClockLogger.errorWithThrowable(TAG ,
                                        "requestNewResidentWeatherInfo,onFail error=", e);
                                ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                            }
                        }

                        @Override
                        public void onFail(String errorJson) {
                            ClockLogger.warnTagged(TAG ,
                                    "requestNewResidentWeatherInfo,onFail:" + errorJson);
                            ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                        }
                    }
            );
            task.startServiceRequest();
        } catch (Exception e) {
            // The log adds the application context when a context exists; the reload with false
            // runs in both cases.
            String msg = context != null
                    ? " applicationContext:" + context.getApplicationContext()
                    : " context:null";
            ClockLogger.errorTagged(
                    TAG ,
                    "requestNewResidentWeatherInfo,Exception:" + e + msg
            );
            ClockWidgetManager.getInstance().updateLocalDataAsync(false);
        }
    }

    public void requestWeatherInfo(Context context, boolean isNeed) {
        // Newer services answer both cities in one request. Otherwise two independent requests
        // run, each with its own callback and its own change check, so one refresh can cause two
        // reloads.
        if (ClockWidgetUtils.isWeatherServiceAtLeast16000012()) {
            requestDoubleWeatherInfo(context, isNeed);
        } else {
            requestLctWeatherInfo(context, isNeed);
            requestNewResidentWeatherInfo(context);
        }
    }

    /**
     * 请求天气定位权限
     */
    public void requestWeatherServiceLctPermission(Context context) {
        try {
            ClockLogger.debugTagged(TAG , "requestWeatherServiceLctPermission");
            // Opening the screen is delegated to ClockWidgetManager; any exception from it is
            // logged and not rethrown.
            ClockWidgetManager.getInstance().startWeatherActivity(context);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG , "requestWeatherServiceLctPermission,Exception:" + e);
        }
    }

    /**
     * 保存天气信息
     *
     * @param context 上下文
     * @param key     shareference的key
     * @param info    天气实体类
     */
    private void saveWeatherInfo(
            Context context,
            String key,
            WeatherEntity info
    ) {
        // A null entity removes the key through PrefUtils.removeDefaultKey instead of writing a
        // string, so loadWeatherInfo later finds nothing and returns null.
        if (info == null) {
            PrefUtils.removeDefaultKey(context, key);
            return;
        }
        StringBuilder saveBuilder = new StringBuilder();
        // Writes ten fields in the order parseWeatherInfo reads them, ending with the integer
        // location code, for example "18::1::Cloudy::°C::101::...::410000". A field whose text
        // itself contains "::" would be read back as extra fields.
        saveBuilder.append(info.getDegree())
                .append("::")
                .append(info.getType())
                .append("::")
                .append(info.getDescription())
                .append("::")
                .append(info.getCentigrade())
                .append("::")
                .append(info.getHumidity())
                .append("::")
                .append(info.getWindSpeed())
                .append("::")
                .append(info.getIconCode())
                .append("::")
                .append(info.getTimeZone())
                .append("::")
                .append(info.getParentCityCode())
                .append("::")
                .append(info.getLocationResultCode());
        PrefUtils.putString(
                context, "shared_prefs_alarm_app",
                key, saveBuilder.toString()
        );
    }

    public void pushClockType(Context context, boolean isOpened) {
        // isOpened is passed through as the double-clock switch, so false always pushes type 1.
        int clockType = getCurClockType(context, isOpened);
        ClockTypeHelper.updateClockType(clockType);
    }

    /**
     * Blanks the text fields parseWeatherInfo can fill, so missing trailing fields read as ""
     * rather than null. The parent city code and location result code are left as a new entity has
     * them.
     */
    private void clearWeatherEntity(WeatherEntity mWeatherEntity) {
        mWeatherEntity.setTimeZone("");
        mWeatherEntity.setType("");
        mWeatherEntity.setCentigrade("");
        mWeatherEntity.setIconCode("");
        mWeatherEntity.setWindSpeed("");
        mWeatherEntity.setDescription("");
        mWeatherEntity.setDegree("");
        mWeatherEntity.setHumidity("");
        mWeatherEntity.setDegree("");
    }

    private boolean supportNewDoubleClock(Context context) {
        // Returns true whenever the setting_support_second_city secure setting exists, whatever
        // its value, and false only when getInt throws SettingNotFoundException; the value itself
        // is only logged.
        try {
            ClockLogger.debugTagged(TAG ,
                    "supportNewDoubleClock:"
                            + Settings.Secure.getInt(
                            context.getContentResolver(),
                            "setting_support_second_city"
                    ));
            return true;
        } catch (Settings.SettingNotFoundException e) {
            ClockLogger.errorTagged(TAG , "supportNewDoubleClock exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * 更新定位结果
     *
     * @param locationResultCode 定位结果码，410000 代表定位成功
     */
    public void updateLocateResult(int locationResultCode) {
        // With no cached located entity the new code is dropped: nothing is saved and no reload
        // happens, even when the double clock is shown.
        if (localWeather == null) {
            return;
        }
        int currentLocationResultCode = localWeather.getLocationResultCode();
        ClockLogger.debugTagged(TAG ,  "updateLocateResult new " + locationResultCode + " old: " +
                currentLocationResultCode);
        // A different code is stored in the cache, pushed to the manager's city flag and saved in
        // preferences.
        if (locationResultCode != currentLocationResultCode) {
            localWeather.setLocationResultCode(locationResultCode);
            ClockWidgetManager.getInstance().updateLocalCityFlag(locationResultCode);
            saveWeatherInfo(
                    AlarmClockApplication.getInstance().getApplicationContext(),
                    SAVING_WEATHER_INFO,
                    localWeather
            );
        }
        // The reload depends only on whether success flipped, with 410000 counted as success.
        // Example: 410000 to 410005 turns success off and reloads; 410003 to 410005 is saved, but
        // both count as failures, so no reload.
        if (ClockTypeHelper.isDoubleClockShown()) {
            boolean oldLocationSuccess = currentLocationResultCode == 410000;
            boolean currentLocationSuccess = locationResultCode == 410000;
            if (currentLocationSuccess != oldLocationSuccess) {
                ClockWidgetManager.getInstance().updateLocalDataAsync(true);
            }
        }
    }

    public boolean isServiceStatementAgreed() {
        // Reads statement_agreed from the first row of the privacy table; 1 means agreed. A null
        // cursor, no row, a missing column or any query error falls through to the default true,
        // so only an explicit value other than 1 returns false.
        Cursor cursor = null;
        try {
            Context context = AlarmClockApplication.getInstance();
            Uri weatherUri = Uri.parse("content://com.oplusos.weather.service.provider.data/privacy");
            cursor = context.getContentResolver().query(
                    weatherUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("statement_agreed");
                int agreeNum = cursor.getInt(columnIndex);
                ClockLogger.infoTagged(TAG , "agreeServiceStatement agree=" + agreeNum);
                return agreeNum == 1;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG , "agreeServiceStatement error=" + e);

        } finally {
            // Runs after the early return inside try as well; a failure while closing is logged
            // and not rethrown.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG , "agreeServiceStatement close error=" + e);
            }
        }
        return true;
    }

    /**
     * 检测天气服务是否关闭定位权限
     */
    public void checkWeatherServiceLctPermission(Context context, boolean justCheck, boolean toCheckLocationSwitch, boolean forResume) {
        try {
            ClockLogger.debugTagged(TAG , "checkWeatherServiceLctPermission" +
                    " isJustCheck=" + justCheck +
                    " toCheckLctSwitch=" + toCheckLocationSwitch +
                    " forResume=" + forResume);
            // The flags go into fields rather than being captured by the callback. If another
            // check starts before this reply arrives, this reply is handled with the newer flags.
            this.justCheck = justCheck;
            this.toCheckLctSwitch = toCheckLocationSwitch;
            this.forResume = forResume;

            WeatherRequest weatherRequest = new WeatherRequest()
                    .setRequestID(String.valueOf(System.currentTimeMillis()))
                    .setCallMethodName("checkWeatherServiceLocationPermission")
                    .setPackageName(context.getPackageName())
                    .setParams(null);
            WeatherBaseDataTask<Integer> task = new WeatherBaseDataTask<>(
                    Integer.class,
                    context,
                    weatherRequest,
                    new BaseCallBack<>() {
                        @Override
                        public void onSuccess(Integer weatherState) {
                            ClockLogger.debugTagged(
                                    TAG ,
                                    "checkWeatherServiceLctPermission onSuccess code=" + weatherState +
                                            " mJustCheck=" + BaseWidgetViewHelper.this.justCheck
                            );
                            // Only when justCheck is false. State 0 requests weather with isNeed
                            // true. Otherwise, unless forResume is set, -1 first requests weather
                            // with isNeed false, and then any non-zero state opens the weather
                            // permission screen.
                            if (!BaseWidgetViewHelper.this.justCheck) {
                                if (weatherState == 0) {
                                    requestWeatherInfo(context, true);
                                } else if (!BaseWidgetViewHelper.this.forResume) {
                                    if (-1 == weatherState) {
                                        requestWeatherInfo(context, false);
                                    }

                                    requestWeatherServiceLctPermission(context);
                                }
                            }
                            // Runs for every reply whatever justCheck is, and reads the
                            // toCheckLctSwitch field rather than the method's argument.
                            handleLocationSwitch(weatherState, toCheckLctSwitch);
                        }

                        @Override
                        public void onFail(String errorJson) {
                            ClockLogger.debugTagged(TAG ,
                                    "checkWeatherServiceLctPermission onFail s=" + errorJson);
                            // A failed call is passed on as state -3, which is non-zero, so it
                            // always leads to refreshing all weather and never to the settings
                            // screen.
                            handleLocationSwitch(-3, toCheckLctSwitch);
                        }
                    }
            );
            task.startServiceRequest();
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(TAG ,
                    "checkWeatherServiceLctPermission e=" + e.getMessage(), e);
        }
    }

    /**
     * Copies a service reply into the entity and turns null strings into "", so later TextUtils
     * comparisons and saved strings stay uniform. The city code is stored in the humidity slot,
     * the local city name in wind speed and the English city name in icon code. isCityCodeChanged,
     * isSameCityCode and getCurClockType read them back from those slots.
     */
    private void fillWeatherEntity(SecureSettingsData secureSettingsData,
                                   WeatherEntity weatherEntity) {
        if (secureSettingsData == null || weatherEntity == null) {
            ClockLogger.debugTagged(TAG ,
                    "fillNewWeatherEntityData secureSettingsData or weatherEntity is null");
            return;
        }

        // A null unit gives "". Otherwise, when DeviceUtils.isOplusOs13 holds, the unit becomes
        // the app's centigrade string resource whatever unit the service sent; elsewhere the
        // service's unit is kept.
        weatherEntity.setCentigrade(secureSettingsData.tempUnit == null
                ? ""
                : DeviceUtils.isOplusOs13()
                ? AlarmClockApplication
                .getInstance()
                .getResources()
                .getString(StringIds.centigrade_t)
                : secureSettingsData.tempUnit
        );

        weatherEntity.setHumidity(
                secureSettingsData.cityCode == null
                        ? ""
                        : secureSettingsData.cityCode
        );

        weatherEntity.setWindSpeed(
                secureSettingsData.cityNameLocal == null
                        ? ""
                        : secureSettingsData.cityNameLocal
        );

        weatherEntity.setIconCode(
                secureSettingsData.cityNameEn == null
                        ? ""
                        : secureSettingsData.cityNameEn
        );

        // The temperature is converted to local digits, as parseWeatherInfo does for the saved
        // string.
        weatherEntity.setDegree(
                secureSettingsData.temp == null
                        ? ""
                        : CommonUtil.convertNumberToLocal(secureSettingsData.temp)
        );

        weatherEntity.setType(
                String.valueOf(secureSettingsData.weatherType) == null
                        ? ""
                        : String.valueOf(secureSettingsData.weatherType)
        );

        weatherEntity.setDescription(
                secureSettingsData.weatherDesc == null
                        ? ""
                        : secureSettingsData.weatherDesc
        );

        weatherEntity.setParentCityCode(
                secureSettingsData.parentCityCode == null
                        ? ""
                        : secureSettingsData.parentCityCode
        );

        weatherEntity.setTimeZone(
                secureSettingsData.timeZone == null
                        ? ""
                        : secureSettingsData.timeZone
        );

        // The location result code, sunrise and sunset are copied as given, with no null handling.
        weatherEntity.setLocationResultCode(secureSettingsData.locationResultCode);

        weatherEntity.setSunrise(secureSettingsData.sunriseTime);

        weatherEntity.setSunset(secureSettingsData.sunsetTime);
    }

    /**
     * 获取时钟类型
     *
     * @param isDoubleClockOpened 双时钟是否打开
     */
    public int getCurClockType(Context context, boolean isDoubleClockOpened) {
        // Both entities are loaded before the isDoubleClockOpened check, so on newer services this
        // call also fills the caches from preferences even when it returns 1.
        WeatherEntity localWeatherEntity = getLocalWeatherInfo(context);
        WeatherEntity residentWeatherEntity = getResidentWeatherInfo(context);
        if (AlarmSettings.isHealthAppExcluded(context)) {
            ClockLogger.debugTagged(TAG ,
                    "isExpVersion getCurClockType isDoubleClockOpened:" + isDoubleClockOpened + ",localWeatherEntity:" + localWeatherEntity + ",residentWeatherEntity:" +
                    residentWeatherEntity);
        } else {
            ClockLogger.debugTagged(TAG ,
                    "getCurClockType isDoubleClockOpened:" + isDoubleClockOpened + ",localWeatherEntity:" + localWeatherEntity + ",residentWeatherEntity:" + residentWeatherEntity);
        }

        // Type 1 whenever the double clock is off.
        if (!isDoubleClockOpened) {
            return 1;
        }

        // With both cities known, type 2 needs all of these: different time zones; an agreed
        // privacy statement when DeviceUtils.isOplusOs12 holds; and, when the second-city setting
        // is absent, no city-code match between the two.
        if (residentWeatherEntity != null && localWeatherEntity != null) {
            if (isSameTimezone(context, localWeatherEntity, residentWeatherEntity)) {
                ClockLogger.debugTagged(TAG , "getCurClockType is same timezone:");
                return 1;
            }

            if (DeviceUtils.isOplusOs12()) {
                boolean isServiceStatementAgreed = isServiceStatementAgreed();
                if (!isServiceStatementAgreed) {
                    ClockLogger.debugTagged(TAG , "weather service is closed");
                    return 1;
                }
            }

            if (!supportNewDoubleClock(context) && isSameCityCode(localWeatherEntity, residentWeatherEntity)) {
                ClockLogger.debugTagged(TAG , "getCurClockType is same cityCode");
                return 1;
            }
        } else {
            // With a side missing: no resident city, or a resident with neither city code nor
            // parent code, gives 1. A resident with a code but no local city goes to the time zone
            // check with a null local. Example: local null, resident code "101" and the setting
            // absent, so isSameTimezone returns false and the type is 2.
            if (localWeatherEntity == null && residentWeatherEntity == null) {
                ClockLogger.debugTagged(TAG , "getCurClockType resident is null local is null");
                return 1;
            } else if (residentWeatherEntity == null) {
                ClockLogger.debugTagged(TAG , "getCurClockType resident is null");
                return 1;
            } else if (TextUtils.isEmpty(residentWeatherEntity.getHumidity())
                    && TextUtils.isEmpty(residentWeatherEntity.getParentCityCode())) {
                ClockLogger.debugTagged(TAG , "getCurClockType cityCode =null parentCityCode=null");
                return 1;
            }

            if (isSameTimezone(context, null, residentWeatherEntity)) {
                return 1;
            }
        }

        return 2;
    }

    public WeatherEntity getLocalWeatherInfo(Context context) {
        // A null context gives null before any setting or preference is touched.
        if (context == null) {
            ClockLogger.debugTagged(TAG , "getLocalWeatherInfo context is null");
            return null;
        }

        WeatherEntity weatherEntity;
        // On newer services the cached entity is returned, loaded from preferences only while the
        // cache is null, so a missing saved string is looked up again on each call. Older services
        // keep the data in a secure setting: the first key is read, then the second when it is
        // empty, and each call parses a fresh entity without caching.
        if (ClockWidgetUtils.isWeatherServiceAtLeast40700()) {
            ClockLogger.debugTagged(TAG , "getLocalWeatherInfo isCommonWeatherServiceExist is true");
            if (localWeather == null) {
                localWeather = loadWeatherInfo(context, SAVING_WEATHER_INFO);
            }

            weatherEntity = localWeather;
        } else {
            String weatherInfo = Settings.Secure.getString(
                    context.getContentResolver(), "oplus_weather_info"
            );

            if (TextUtils.isEmpty(weatherInfo)) {
                weatherInfo = Settings.Secure.getString(
                        context.getContentResolver(), "oppo_weather_info"
                );
            }

            if (AlarmSettings.isHealthAppExcluded(context)) {
                ClockLogger.debugTagged(TAG , "getLocalWeatherInfo,weatherInfo");
            } else {
                ClockLogger.debugTagged(TAG , "getLocalWeatherInfo,weatherInfo:" + weatherInfo);
            }
            weatherEntity = parseWeatherInfo(weatherInfo);
        }

        return weatherEntity;
    }

    private Handler getMainHandler() {
        // Created on first use; it is bound to the main looper whatever thread calls it first.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainHandler;
    }

    public String getResidentTimeZoneName() {

        // Returns timezone_name from the first row of the resident_city table, or null when there
        // is no row or the query fails. The early return inside try still closes the cursor in
        // finally.
        Context context = AlarmClockApplication.getInstance();
        Cursor cursor = null;
        String timeZoneName = null;
        try {
            Uri weatherUri = Uri.parse("content://com.oplusos.weather.service.provider.data/resident_city");
            cursor = context.getContentResolver().query(weatherUri, new String[]{"timezone_name"},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("timezone_name");
                timeZoneName = cursor.getString(columnIndex);
                ClockLogger.infoTagged(TAG , "getResidentTimeZoneName timeZoneName=" + timeZoneName);
                return timeZoneName;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG , "getResidentTimeZoneName error=" + e);

        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG , "getResidentTimeZoneName close error=" + e);
            }
        }
        return timeZoneName;
    }

    public WeatherEntity getResidentWeatherInfo(Context context) {
        if (context == null) {
            ClockLogger.debugTagged(TAG , "getResidentWeatherInfo context is null");
            return null;
        }

        WeatherEntity residentWeatherInfo;
        // Same caching as getLocalWeatherInfo on newer services.
        if (ClockWidgetUtils.isWeatherServiceAtLeast40700()) {
            ClockLogger.debugTagged(TAG ,
                    "getResidentWeatherInfo isCommonWeatherServiceExist=true ");

            if (residentWeather == null) {
                residentWeather = loadWeatherInfo(context, SAVING_RESIDENT_WEATHER_INFO);
            }

            residentWeatherInfo = residentWeather;
        } else {
            String weatherInfoResident = Settings.Secure.getString(
                    context.getContentResolver(), "oplus_weather_info_resident"
            );

            if (TextUtils.isEmpty(weatherInfoResident)) {
                weatherInfoResident = Settings.Secure.getString(
                        context.getContentResolver(), "oppo_weather_info_resident"
                );
            }

            if (AlarmSettings.isHealthAppExcluded(context)) {
                ClockLogger.debugTagged(TAG , "getResidentWeatherInfo weatherInfo");
            } else {
                ClockLogger.debugTagged(TAG ,
                        "getResidentWeatherInfo weatherInfo=" + weatherInfoResident);
            }

            WeatherEntity weatherEntity = parseWeatherInfo(weatherInfoResident);
            if (weatherEntity == null) {
                ClockLogger.debugTagged(TAG , "getResidentWeatherInfo entity is null");
                return null;
            }

            // On the older-service path a resident entity without a time zone is returned as null,
            // which the local reader does not do; getCurClockType then sees no resident city.
            if (TextUtils.isEmpty(weatherEntity.getTimeZone())) {
                ClockLogger.debugTagged(TAG , "getResidentWeatherInfo getTimeZone is null");
                return null;
            }

            residentWeatherInfo = weatherEntity;
        }
        return residentWeatherInfo;
    }

    private WeatherEntity loadWeatherInfo(Context context, String key) {
        // A missing key gives null; an empty stored string also gives null, through
        // parseWeatherInfo.
        String weatherString = PrefUtils.getString(
                context, "shared_prefs_alarm_app",
                key, null
        );
        if (weatherString == null) {
            return null;
        }
        return parseWeatherInfo(weatherString);
    }

    /**
     * 获取天气服务状态
     */
    public void getWeatherServiceStatus(Context context) {
        // Calls the same service method as the permission check but reacts differently. -4 shows
        // the disabled-package dialog, posted to the main looper; any other code asks the manager
        // to refresh weather with (false, true). A failed call is only logged and refreshes
        // nothing.
        try {
            WeatherRequest weatherRequest = new WeatherRequest()
                    .setRequestID(String.valueOf(System.currentTimeMillis()))
                    .setCallMethodName("checkWeatherServiceLocationPermission")
                    .setPackageName(context.getPackageName())
                    .setParams(null);
            // The task runs on the application context, while the dialog above uses the caller's
            // context.
            WeatherBaseDataTask<Integer> task = new WeatherBaseDataTask<>(
                    Integer.class,
                    AlarmClockApplication.getInstance(),
                    weatherRequest,
                    new BaseCallBack<>() {
                        @Override
                        public void onSuccess(Integer weatherState) {
                            ClockLogger.debugTagged(
                                    TAG ,
                                    "getWeatherServiceStatus onSuccess code=" + weatherState
                            );
                            if (weatherState == -4) {
                                getMainHandler().post(
                                        () -> PackageDisabledManager.INSTANCE.showTransparentDialog(
                                                context, new WeatherServiceInfo()
                                        )
                                );
                            } else {
                                ClockWidgetManager.getInstance().refreshWeather(false, true);
                            }
                        }

                        @Override
                        public void onFail(String errorJson) {
                            ClockLogger.debugTagged(
                                    TAG ,
                                    "getWeatherServiceStatus onFail s=" + errorJson
                            );
                        }
                    }
            );
            task.startServiceRequest();
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(
                    TAG ,
                    "getWeatherServiceStatus e=" + e.getMessage(),
                    e
            );
        }
    }

    /**
     * 如果两个天气实体相关的cityCode发生变化，则返回true
     */
    private boolean isCityCodeChanged(WeatherEntity oldEntity,
                                      WeatherEntity newEntity) {
        // The same reference, including both null, is unchanged, and a single null side is a
        // change. Otherwise only the humidity slot, where fillWeatherEntity stores the city code,
        // is compared.
        if (oldEntity == newEntity) {
            return false;
        }

        if (oldEntity == null || newEntity == null) {
            return true;
        }

        return !TextUtils.equals(oldEntity.getHumidity(), newEntity.getHumidity());
    }

    private boolean isSameCityCode(WeatherEntity localWeatherEntity,
                                   WeatherEntity residentWeatherEntity) {
        // Three cross matches count as the same city: equal codes, the local code equal to the
        // resident's parent code, or the resident code equal to the local parent code. Two parent
        // codes are never compared. Example: local "101" with parent "100", resident "200" with
        // parent "101", so the second test matches. Both arguments must be non-null.
        String localCityCode = localWeatherEntity.getHumidity();
        String residentCityCode = residentWeatherEntity.getHumidity();
        String localParentCityCode = localWeatherEntity.getParentCityCode();
        String residentParentCityCode = residentWeatherEntity.getParentCityCode();

        if (isNonEmptyEqual(localCityCode, residentCityCode)) {
            return true;
        }

        if (isNonEmptyEqual(localCityCode, residentParentCityCode)) {
            return true;
        }

        return isNonEmptyEqual(residentCityCode, localParentCityCode);
    }
}
