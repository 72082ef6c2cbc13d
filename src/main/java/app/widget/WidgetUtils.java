/*
 * Static helpers for the world clock widget that share state through static fields: the cached
 * multi-language city map, the last weather text sent and a single weather service task. Weather
 * flows from updateLocalWeather, gated by shouldUpdateWidget, either to the weather service
 * callback or to the secure-settings reader. Both paths end in sendWeatherBroadcast, which stores
 * the text and notifies receivers in this package. Statistics helpers check widget presence or
 * count cities on a background thread before reporting an event, and getAllLanguageCities reloads
 * the city map and broadcasts that it changed.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.coloros.alarmclock.widget.CitiesDataMonitorService;
import com.coloros.alarmclock.widget.DigitalAppWidgetProvider;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.os.OplusBuild;
import com.oplus.servicesdk.WeatherRequest;
import com.oplus.weatherservicesdk.BaseCallBack;
import com.oplus.weatherservicesdk.model.SecureSettingsData;
import com.oplus.weatherservicesdk.service.WeatherBaseDataTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import app.log.ClockLogger;
import app.resources.StringIds;
import app.util.CommonUtil;
import app.util3.ClockStatisticsUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.widget2.ClockWidgetManager;
import app.widget2.ClockWidgetUtils;
import app.worldclock.City;
import app.worldclock.CityUtils;

public class WidgetUtils {
    private static final String TAG = "WidgetUtils";

    /**
     * Replaced as a whole by getAllLanguageCities rather than edited in place.
     */
    public static HashMap<String, ArrayList<City>> cityMap = new HashMap<>();
    public static int citiesCount = 0;
    /**
     * Last non-empty text sent by sendWeatherBroadcast. The broadcast intent carries no extras, so
     * the text is available only through this field and getLastWeatherInfo.
     */
    public static String lastWeatherInfo;
    /**
     * Created on the first fetchLocalWeather call and reused on later calls.
     */
    public static WeatherBaseDataTask weatherTask;

    /**
     * 统计事件：世界时钟城市个数变化
     *
     * @param context
     * @param oldCitiesCount 未变化前的城市个数
     * @param newCitiesCount 变化后的城市个数
     */
    public static void notifyCityCountChanged(@NonNull final Context context, int oldCitiesCount, int newCitiesCount) {
        // No event is sent when the count did not change.
        if (oldCitiesCount == newCitiesCount) {
            return;
        }
        // The widget lookup runs in doInBackground, and reporting happens in onPostExecute on the
        // main thread.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return hasWorldClockWidget(context);
            }

            @Override
            protected void onPostExecute(Boolean existWidget) {
                super.onPostExecute(existWidget);
                String addorDel = "-1";
                // cities_count reports the count before the change. Going from 3 to 4 sends
                // add_or_del_city 1 with cities_count 3; going from 4 to 3 sends -1 with 4.
                if (newCitiesCount > oldCitiesCount) {
                    addorDel = "1";
                }
                String widget = "0";
                if (existWidget) {
                    widget = "1";
                }
                HashMap hashMap = new HashMap<String, String>();
                hashMap.put("add_or_del_city", addorDel);
                hashMap.put("cities_count", String.valueOf(oldCitiesCount));
                hashMap.put("widget_exist", widget);
                ClockStatisticsUtils.trackCommon(context, "world_clock_cities_changed", hashMap);
            }
        }.execute();
    }

    /**
     * 统计事件：世界时钟添加或者删除桌面小部件的变化
     *
     * @param context
     * @param eventId
     * @param isAdd   true 表示添加；false 表示删除
     */
    public static void reportWidgetEvent(@NonNull final Context context, final String eventId, final boolean isAdd) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // The count is taken off the main thread because it loads the full city list.
                return WidgetUtils.countCities(context);
            }

            @Override
            protected void onPostExecute(Integer i) {
                super.onPostExecute(i);
                String addorDel = "-1";
                if (isAdd) {
                    addorDel = "1";
                }
                HashMap hashMap = new HashMap<String, String>();
                hashMap.put("add_or_del_widget", addorDel);
                hashMap.put("cities_count", String.valueOf(i));
                ClockStatisticsUtils.trackCommon(context, eventId, hashMap);
            }
        }.execute();
    }

    /**
     * 异步获取城市数据
     */
    public static void refreshCitiesInBackground() {
        // A new single-thread executor is made for each call, so the reload runs off the calling
        // thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                getAllLanguageCities();
            }
        });
    }

    public static int countCities(Context context) {
        return getCityCount(context);
    }

    /**
     * 获取本地化的温度(℃)
     *
     * @param airTemperature 温度的原始数据
     * @return 经过格式化的天气温度字符串
     */
    public static String getLocalTemp(Context context, String airTemperature) {
        return formatLocalTemperature(context, airTemperature);
    }

    public static void refreshWeatherInfo(Context context) {
        updateWeatherInfoOld(context);
    }

    public static void pushWeatherInfo(Context context, String weatherInfo) {
        sendWeatherBroadcast(context, weatherInfo);
    }

    /**
     * 获取城市个数
     *
     * @param context 上下文
     */
    public static int getCityCount(Context context) {
        // A null list counts as zero cities.
        List<City> cityList = CityUtils.getAllCities(context);
        if (cityList != null) {
            return cityList.size();
        } else {
            return 0;
        }
    }

    /**
     * 获取本地化的温度信息
     *
     * @param degree 温度信息
     * @return 经过格式化的天气温度字符串
     */
    public static String formatLocalTemperature(Context context, String degree) {
        String localDegree;
        ClockLogger.infoTagged(TAG, "getLocalTempInfo  degree = " + degree);
        // Without a context the raw string is returned unchanged.
        if (context == null) {
            return degree;
        }
        try {
            //添加格式化，转换为本地化数字来显示
            int tempNum = Integer.parseInt(degree);

            // Only integer strings are reformatted. Input such as null or a decimal fails parsing,
            // and the raw value is returned instead.
            localDegree = context.getString(StringIds.format_int_to_local, tempNum);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getLocalWeatherInfoOld e : " + e.getMessage());
            localDegree = degree;
        }
        ClockLogger.infoTagged(TAG, "getLocalTempInfo  temperature = " + localDegree);
        return localDegree;
    }

    public static void updateLocalWeather(final Context context) {
        if (context == null) {
            ClockLogger.debugTagged(TAG, "getLocalWeatherInfo context is null");
            return;
        }
        // Make sure not refresh widget if no need after computing
        if (!shouldUpdateWidget(context)) {
            ClockLogger.debugTagged(TAG, "getLocalWeatherInfo No need to update widget.");
            return;
        }

        // 支持新接口时走新接口，否则读取系统设置中的天气信息
        if (ClockWidgetUtils.isWeatherServiceAtLeast40700()) {
            fetchLocalWeather(context.getApplicationContext());
        } else {
            updateWeatherInfoOld(context);
        }
    }

    /**
     * 获取天气数据-新接口
     */
    public static String fetchLocalWeather(final Context applicationContext) {
        try {
            // A new request is built on each call, but it is used only when the task is first
            // created; later calls restart the stored task with its original request and context.
            WeatherRequest weatherRequest = new WeatherRequest()
                    .setRequestID(String.valueOf(System.currentTimeMillis()))
                    .setCallMethodName("getLocationSecureSettingsData")
                    .setPackageName("com.coloros.alarmclock")
                    .setParams(null);
            if (weatherTask == null) {
                weatherTask = new WeatherBaseDataTask(SecureSettingsData.class, applicationContext, weatherRequest, new BaseCallBack<SecureSettingsData>() {
                    @Override
                    public void onSuccess(SecureSettingsData secureSettingsData) {
                        // A missing description, temperature or unit falls back to the
                        // secure-settings reader.
                        if (applicationContext == null || secureSettingsData == null || secureSettingsData.weatherDesc == null) {
                            ClockLogger.infoTagged(TAG, "getLocalWeatherInfoNew is null");
                            refreshWeatherInfo(applicationContext);
                            return;
                        }
                        String temp = secureSettingsData.temp;
                        String tempUnit = secureSettingsData.tempUnit;
                        String weatherDesc = secureSettingsData.weatherDesc;
                        if (null == temp || null == tempUnit) {
                            ClockLogger.infoTagged(TAG, "getLocalWeatherInfoNew is null");
                            refreshWeatherInfo(applicationContext);
                            return;
                        }
                        String localTemp = getLocalTemp(applicationContext, temp);
                        String weatherInfo = CommonUtil.concatWithDirection(applicationContext, tempUnit, localTemp);
                        // The text is the description, a space, the temperature with its unit
                        // wrapped in left-to-right marks, and then a trailing space; the marks
                        // keep the number and unit in order inside right-to-left text.
                        String weatherInfoText = weatherDesc + applicationContext.getString(StringIds.space) + "\u200E" + weatherInfo + "\u200E" + applicationContext.getString(StringIds.space);
                        ClockLogger.verboseTagged(TAG, "getLocalWeatherInfoNew : " + weatherInfoText);
                        pushWeatherInfo(applicationContext, weatherInfoText);
                    }

                    @Override
                    public void onFail(String error) {
                        ClockLogger.errorTagged(TAG, "synNewLocalWeatherInfo,onFail:" + error);
                        // A null text makes sendWeatherBroadcast send the city-data broadcast
                        // instead of a weather update.
                        pushWeatherInfo(applicationContext, null);
                    }
                });
            }
            weatherTask.startServiceRequest();
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "synNewLocalWeatherInfo,Exception:" + e + " applicationContext:" + applicationContext.getApplicationContext());
        }
        // The result is delivered through the callback, so the return value is always null.
        return null;
    }

    /**
     * 获取天气数据-老接口
     */
    public static void updateWeatherInfoOld(Context context) {
        if (context == null) {
            return;
        }
        String localWeather = "";
        // The first key is tried first, and the second only when the first is null or empty.
        String weatherInfo = Settings.Secure.getString(context.getContentResolver(), "oplus_weather_info");
        if (TextUtils.isEmpty(weatherInfo)) {
            weatherInfo = Settings.Secure.getString(context.getContentResolver(), "oppo_weather_info");
        }
        if (!TextUtils.isEmpty(weatherInfo)) {
            String weatherStr = "";
            String weatherSpace = "";
            String degrees = "";
            String unit = "";
            // Fields are split on ::, with the description at index 2, degrees at 0 and unit at 3;
            // index 1 is not read. With exactly three parts only the description is used, and with
            // fewer parts the text ends up empty.
            String[] strSplit = weatherInfo.split("::");
            if (strSplit.length > 2) {
                weatherStr = trimOrDefault(strSplit[2], "");
            }
            if (strSplit.length > 3) {
                degrees = trimOrDefault(strSplit[0], "");
                unit = trimOrDefault(strSplit[3], "");
            }
            // The temperature is added only when both degrees and unit are present; otherwise the
            // description alone is sent, which may be empty.
            if (!TextUtils.isEmpty(degrees) && !TextUtils.isEmpty(unit)) {
                weatherSpace = formatLocalTemperature(context, degrees);
                weatherSpace = CommonUtil.concatWithDirection(context, unit, weatherSpace);
                localWeather = weatherStr + context.getString(StringIds.space) + "\u200E" + weatherSpace + "\u200E"
                        + context.getString(StringIds.space);
            } else {
                localWeather = weatherStr;
            }
        } else {
            ClockLogger.infoTagged(TAG, "getLocalWeatherInfoOld is null");
        }
        ClockLogger.verboseTagged(TAG, "getLocalWeatherInfoOld: [" + localWeather + "]");
        // An empty result goes out as the city-data broadcast; see sendWeatherBroadcast.
        sendWeatherBroadcast(context, localWeather);
    }

    public static String trimOrDefault(String str, String defaultText) {
        // The literal text null counts as missing, just like a null reference.
        if (str == null || "null".equals(str)) {
            return defaultText;
        }
        return str.trim();
    }

    public static String getLastWeatherInfo() {
        return lastWeatherInfo;
    }

    /**
     * 查看是否已经添加了闹钟的世界地图部件
     */
    public static boolean hasWorldClockWidget(Context context) {
        if (context == null) {
            return false;
        }
        boolean result = false;
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, DigitalAppWidgetProvider.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            // True when at least one instance of DigitalAppWidgetProvider is placed; any exception
            // leaves the result false.
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                result = true;
            }
            ClockLogger.debugTagged(TAG, "hasAlreadyAddedWorldClockWidget " + result);
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "hasAlreadyAddedWorldClockWidget e:" + e.getMessage());
        }
        return result;
    }

    public static Bitmap renderIcon(Context context, RemoteViews contentViews, int iconRes, int ivId, int linearId) {
        // The icon row is hidden and null is returned unless isHealthAppExcluded is true and the
        // OS version is below 26.
        if (!AlarmSettings.isHealthAppExcluded(context) || OplusBuild.getOplusOSVERSION() >= 26) {
            contentViews.setViewVisibility(linearId, View.GONE);
            return null;
        }
        ClockWidgetManager cwm = ClockWidgetManager.getInstance();
        // The bitmap uses the current theme type; a null bitmap also hides the row.
        Bitmap bitmap = cwm.createRotatedBitmap(context, iconRes, cwm.getThemeType(), false);
        if (bitmap != null) {
            contentViews.setImageViewBitmap(ivId, bitmap);
            contentViews.setViewVisibility(linearId, View.VISIBLE);
        } else {
            contentViews.setViewVisibility(linearId, View.GONE);
        }
        return bitmap;
    }

    /**
     * 判断该widget是否是桌面Widget
     * @param appWidgetManager
     * @param widgetId widget id
     * @return 是否是桌面widget
     */
    public static boolean isHomeScreenWidget(AppWidgetManager appWidgetManager, int widgetId) {
        if (appWidgetManager == null) {
            return false;
        }
        android.os.Bundle extras = appWidgetManager.getAppWidgetOptions(widgetId);
        if (extras != null) {
            // A missing category reads as -1, which is not the keyguard value, so any host other
            // than the keyguard counts as home screen; null options return false.
            int widgetCategory = extras.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1);
            if (widgetCategory != AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新城市数据并发送到widget端更新城市列表
     */
    public static void getAllLanguageCities() {
        //更新缓存的城市数据
        cityMap = CityUtils.getAllLanguageCities(AlarmClockApplication.getInstance());
        // 发送更新广播通知
        Intent intent = new Intent("com.oplus.alarmclock.action.ACTION_UPDATE_CITES_DATA");
        // The intent is limited to this app's package, so only its own receivers get the city
        // update.
        intent.setPackage(AlarmClockApplication.getInstance().getPackageName());
        AlarmClockApplication.getInstance().sendBroadcast(intent);

    }

    /**
     * 判断是否需要更新widget
     *
     * @param context 上下文
     * @return 需要更新时返回 true
     */
    public static boolean shouldUpdateWidget(Context context) {
        // Each failing check stops the update, in this order: user-locked storage, an
        // unprovisioned device, a locked keyguard, or no world clock widget placed.
        if (DeviceUtils.isUserLocked(context)) {
            return false;
        }
        if (!AlarmSettings.isDeviceProvisioned(context)) {
            return false;
        }
        if (DeviceUtils.isKeyguardLocked(context)) {
            return false;
        }
        if (!hasWorldClockWidget(context)) {
            return false;
        }
        return true;
    }

    /**
     * 通知widget执行更新时需要更新城市列表
     *
     * @param context 上下文
     */
    public static void notifyCityListChanged(Context context) {
        ClockLogger.debugTagged(TAG, "notifyUpdateWidgetCityList!");
        if (context == null) {
            ClockLogger.debugTagged(TAG, "notifyUpdateWidgetCityList context is null");
            return;
        }
        try {
            // Uses an explicit service intent with an action; a failure to start the service is
            // logged and not rethrown.
            Intent frgIntent = new Intent(context, CitiesDataMonitorService.class);
            frgIntent.setAction("com.oplus.alarmclock.widget.UPDATE_CITIES_LIST");
            context.startService(frgIntent);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "notifyUpdateWidgetCityList error:" + e);
        }
    }

    public static void sendWeatherBroadcast(Context context, String weatherInfo) {
        if (context == null) {
            ClockLogger.infoTagged(TAG, "not sendWeatherBroadcast context is null");
            return;
        }
        // Empty text, from a failed or missing weather read, triggers the city-data broadcast and
        // leaves lastWeatherInfo unchanged.
        if (TextUtils.isEmpty(weatherInfo)) {
            Intent intent = new Intent("com.oplus.alarmclock.action.ACTION_UPDATE_CITES_DATA");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            ClockLogger.infoTagged(TAG, "sendCitesBroadcast");
        } else {
            // Repeated identical text is dropped. Because an empty send does not clear
            // lastWeatherInfo, in the sequence A, empty, A the second A is not broadcast.
            if (weatherInfo.equals(lastWeatherInfo)) {
                return;
            }
            lastWeatherInfo = weatherInfo;
            Intent intent = new Intent("com.oplus.alarmclock.action.WEATHER_INFO_UPDATE");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            ClockLogger.infoTagged(TAG, "sendWeatherBroadcast");
        }
    }

    /**
     * 设置保存的城市的个数
     *
     * @param count 城市的个数
     */
    public static void setCitiesCount(int count) {
        citiesCount = count;
    }
}
