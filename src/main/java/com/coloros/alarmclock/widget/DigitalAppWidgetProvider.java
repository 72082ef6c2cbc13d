/*
 * Renders and drives the world-clock widget. buildRemoteViews builds each widget from scratch with
 * date and clock patterns, a city list adapter served by DigitalAppWidgetCityService, weather text
 * and, on the home screen, click targets. The lifecycle callbacks start CitiesDataMonitorService
 * when widgets are enabled or updated and stop it when the last one is removed. onReceive handles
 * the add-city request first, then gates the other actions on WidgetUtils.shouldUpdateWidget: time
 * and locale changes trigger a background city refresh, data and weather actions rebuild every
 * widget, and the widget's own click broadcasts reach handleAction.
 */
package com.coloros.alarmclock.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.globalclock.AddCityActivity;
import com.oplus.alarmclock.dialog.CalendarInfo;
import com.oplus.alarmclock.dialog.ColorOsWeatherInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import app.widget.WidgetUtils;

import app.worldclock.City;
import app.worldclock.CityUtils;

import app.util3.PendingIntentCache;
import app.util3.TimeFormatter;
import utils.CommonUtils;
import app.util3.AlarmSettings;

import app.resources.ViewIds;
import app.resources.StringIds;
import app.resources.LayoutIds;

import app.widget2.ClockWidgetManager;

import alarm.pkgstate.PackageDisabledManager;

import app.log.ClockLogger;

/**
 * 数字时钟组件提供者。
 */
public class DigitalAppWidgetProvider extends AppWidgetProvider {

    private static final String TAG = "DigitalWidgetProvider";

    @Override
    public void onUpdate(Context context, AppWidgetManager wm, int[] wis) {
        super.onUpdate(context, wm, wis);
        ClockLogger.infoTagged(TAG, "onUpdate.");
        WidgetUtils.refreshCitiesInBackground();
        // Views are rebuilt only for the ids passed in, then the monitor service is started or, if
        // running, gets another onStartCommand.
        refreshAllWidgets(context, wm, wis);
        startCitiesMonitorService(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        ClockLogger.debugTagged(TAG, "onEnabled.");
        startCitiesMonitorService(context);
        WidgetUtils.refreshCitiesInBackground();
        WidgetUtils.reportWidgetEvent(context.getApplicationContext(), "world_clock_widget_changed",
                true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        ClockLogger.debugTagged(TAG, "onDisabled.");
        // Runs when the last widget is removed; the service's onDestroy unregisters its observers
        // and receiver.
        context.stopService(new Intent(context, CitiesDataMonitorService.class));
        WidgetUtils.reportWidgetEvent(context.getApplicationContext(), "world_clock_widget_changed",
                false);
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        super.onReceive(context, intent);
        String intentAction = intent.getAction();
        ClockLogger.debugTagged(TAG, "onReceive[action]: " + intentAction);
        // super.onReceive has already dispatched the standard widget broadcasts; this guard also
        // keeps the String switch below from receiving null, which would throw.
        if (TextUtils.isEmpty(intentAction)) {
            return;
        }

        if ("com.oplus.alarmclock.action.GO_TO_ADD_CITY".equals(intentAction)) {
            if (!AddCityActivity.fromWordTimePlug) {
                startAddCityActivity(context);
            }
            // Add-city returns here whether or not the activity was started, bypassing the update
            // gate and handleAction.
            return;
        }

        // Every later action, including the click actions handled by handleAction, is dropped when
        // this returns false.
        if (!WidgetUtils.shouldUpdateWidget(context)) {
            ClockLogger.debugTagged(TAG, "No need to update widget.");
            return;
        }
        AppWidgetManager wm = AppWidgetManager.getInstance(context);
        if (wm == null) {
            ClockLogger.debugTagged(TAG, "wm is null");
            return;
        }

        // getClass() keeps the lookup correct if this provider is subclassed.
        int[] wis = wm.getAppWidgetIds(new ComponentName(context, getClass()));
        switch (intentAction) {
            case Intent.ACTION_LOCALE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIMEZONE_CHANGED:
            case "com.oplus.alarmclock.action.CITIES_DATA_CHANGED":
                WidgetUtils.refreshCitiesInBackground();
                break;
            case "com.oplus.alarmclock.action.ACTION_UPDATE_CITES_DATA":
                refreshAllWidgets(context, wm, wis);
                break;
            case "com.oplus.alarmclock.action.WEATHER_INFO_UPDATE":
                // Widgets are rebuilt only when cached weather text exists; an empty cache just
                // logs.
                if (!TextUtils.isEmpty(WidgetUtils.getLastWeatherInfo())) {
                    refreshAllWidgets(context, wm, wis);
                }
                ClockLogger.debugTagged(TAG, "update weatherinfo:" + WidgetUtils.getLastWeatherInfo());
                break;
            default:
                break;
        }

        // Refreshes weather and starts the service, whose onStartCommand then pushes the city list
        // if the last push is an hour old.
        if (intentAction.equals("com.oplus.alarmclock.action.LAUNCHER_VISIBLE")) {
            refreshWidgetData(context);
            startCitiesMonitorService(context);
        }
        // Called for every action that passes the gate; actions without a click case fall to
        // default and do nothing.
        handleAction(context, intentAction);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                                          Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        ClockLogger.debugTagged(TAG, "onAppWidgetOptionsChanged widgetId: " + appWidgetId);
        // Rebuilds only the widget whose options changed.
        refreshWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
    }

    public final void startAddCityActivity(Context context) {
        Intent mAddCityIntent = new Intent(context, AddCityActivity.class);
        mAddCityIntent.setAction("com.oplus.alarmclock.ADD_WORLD_CLOCK");
        // FLAG_ACTIVITY_NEW_TASK is required because a receiver context has no activity task;
        // CLEAR_TASK also removes activities already in the target task.
        mAddCityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mAddCityIntent.putExtra("current_count", -1);
        mAddCityIntent.putExtra("is_show_panel", true);
        mAddCityIntent.putExtra("is_from_word_time_plug", true);
        mAddCityIntent.putExtra("is_from_word_clock_or_widget", true);
        context.startActivity(mAddCityIntent);
    }

    public final void startWorldClockActivity(Context context) {
        Intent worldClockIntent = new Intent(context, AlarmClock.class);
        worldClockIntent.setAction("com.oplus.alarmclock.VIEW_WORLD_CLOCKS");
        worldClockIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(worldClockIntent);
    }

    /**
     * Each click broadcast from buildRemoteViews lands here through onReceive. Weather and
     * calendar launches go ahead only when showIfDisabled returns false.
     */
    public final void handleAction(Context context, String action) {
        switch (action) {
            case "com.oplus.alarmclock.action.CLICK_TIME":
                ClockWidgetManager.getInstance().startAppByIntent(context, "com.oplus.alarmclock.AlarmClock",
                        null, null);
                break;
            case "com.oplus.alarmclock.action.CLICK_WEATHER":
                if (!PackageDisabledManager.INSTANCE.showIfDisabled(context, new ColorOsWeatherInfo())) {
                    ClockWidgetManager.getInstance().startWeatherAppByIntent(context,
                            "com.oplus.action.oplusWeather", null, false);
                }
                break;
            case "com.oplus.alarmclock.action.CLICK_CALENDAR":
                if (!PackageDisabledManager.INSTANCE.showIfDisabled(context, new CalendarInfo())) {
                    ClockWidgetManager.getInstance().startAppByIntent(context, Intent.ACTION_MAIN,
                            Intent.CATEGORY_APP_CALENDAR, null);
                }
                break;
            case "com.oplus.alarmclock.action.VIEW_WORLD_CLOCK":
                startWorldClockActivity(context);
                break;
            default:
                break;
        }
    }

    /**
     * The service's weather observer also calls this, so content changes and launcher visibility
     * share one refresh path.
     */
    public static void refreshWidgetData(Context context) {
        WidgetUtils.updateLocalWeather(context);
    }

    public static void refreshAllWidgets(Context context, AppWidgetManager wm, int[] wis) {
        for (int wid : wis) {
            ClockLogger.debugTagged(TAG, "relayoutAllWidgets widgetId: " + wid);
            refreshWidget(context, wm, wid);
        }
    }

    public static void refreshWidget(Context context, AppWidgetManager wm, int wid) {
        // A full update replaces the widget's views; the notify then makes the list factory reload
        // its rows.
        wm.updateAppWidget(wid, buildRemoteViews(context, wm, wid));
        wm.notifyAppWidgetViewDataChanged(wid, ViewIds.world_city_list);
    }

    public static RemoteViews buildRemoteViews(Context context, AppWidgetManager wm, int wid) {
        // Built fresh on every call, so any property not set here reverts to the layout default
        // after each update.
        RemoteViews mViews = new RemoteViews(context.getPackageName(), LayoutIds.digital_widget);

        // 一行日期文字，格式如周一，5月3日。像这种类似的日期文字，在不同地区可能有不同的格式。
        String datePattern = getDatePattern(context);
        // The same pattern goes to both setters, so the date line doesn't change with the
        // 12/24-hour setting.
        mViews.setCharSequence(ViewIds.date, "setFormat12Hour", datePattern);
        mViews.setCharSequence(ViewIds.date, "setFormat24Hour", datePattern);

        // 用户在修改时间设置时，可以选择12小时制或24小时制。需要将当前设置更新到组件上。
        String time12hsPattern = TimeFormatter.getShortClockPattern(false);
        String time24hPattern = TimeFormatter.getShortClockPattern(true);
        mViews.setCharSequence(ViewIds.vertical_time_clock, "setFormat12Hour", time12hsPattern);
        mViews.setCharSequence(ViewIds.vertical_time_clock, "setFormat24Hour", time24hPattern);
        ClockLogger.debugTagged(TAG, "time format 12Hour : " + time12hsPattern +  " 24hour: " +time24hPattern);

        // 本地数据
        Intent localIntent = new Intent(context, DigitalAppWidgetCityService.class);
        localIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid);
        // Intent equality ignores extras, so encoding the intent, including the widget id, into
        // its data gives each widget its own adapter intent.
        localIntent.setData(Uri.parse(localIntent.toUri(Intent.URI_INTENT_SCHEME)));
        mViews.setRemoteAdapter(ViewIds.world_city_list, localIntent);
        // 显示城市列表
        mViews.setViewVisibility(ViewIds.world_city_list, View.VISIBLE);
        List<City> cityList = new ArrayList<>();
        try {
            // This list only decides whether the add-city icon or the empty layout shows; the rows
            // themselves come from the adapter.
            cityList.addAll(CityUtils.getAllCities(context));
        } catch (IllegalAccessError e) {
            ClockLogger.errorWithThrowable(TAG,
                    "relayoutWidget getAllCities not on main thread, fallback to cache", e);
            addFallbackCities(cityList);
        } catch (SecurityException | IllegalArgumentException | SQLiteException e) {
            ClockLogger.errorWithThrowable(TAG,
                    "relayoutWidget getAllCities provider query error, fallback to cache", e);
            addFallbackCities(cityList);
        }

        ClockLogger.debugTagged(TAG, "cityList.size: " + cityList.size());
        // Example: 0 cities hides the add icon and shows the empty layout; 3 cities does the
        // reverse.
        mViews.setViewVisibility(ViewIds.iv_add_city, cityList.size() > 0 ? View.VISIBLE : View.GONE);

        mViews.setViewVisibility(ViewIds.empty_layout, cityList.size() > 0 ? View.GONE : View.VISIBLE);

        // Widgets outside the home screen get no click targets at all.
        if (WidgetUtils.isHomeScreenWidget(wm, wid)) {
            ClockLogger.debugTagged(TAG, "widget clickable");
            // 点击事件点击跳转世界时钟
            Intent startIntent1 = ClockWidgetManager.getInstance().createStartIntent(
                    "com.oplus.alarmclock.VIEW_WORLD_CLOCKS", null, null);
            PendingIntent pendingIntent1 = PendingIntentCache.getInstance().getActivityIntent(context,
                    0,
                    startIntent1, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            // Collection rows can't take their own PendingIntents; each row's fill-in intent is
            // merged into this template.
            mViews.setPendingIntentTemplate(ViewIds.world_city_list, pendingIntent1);

            Intent startIntent = ClockWidgetManager.getInstance().createStartIntent(
                    "com.oplus.alarmclock.AlarmClock", null, null);
            PendingIntent pendingIntent = PendingIntentCache.getInstance().getActivityIntent(context,
                    0, startIntent,
                    CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            mViews.setOnClickPendingIntent(ViewIds.vertical_time_clock, pendingIntent);

            // 点击事件点击跳转日历
            Intent actionIntent1 = new Intent(context, DigitalAppWidgetProvider.class);
            actionIntent1.setAction("com.oplus.alarmclock.action.CLICK_CALENDAR");
            // These broadcasts come back to this provider and reach handleAction through
            // onReceive. They share request code 0 but have different actions, so each gets its
            // own PendingIntent.
            mViews.setOnClickPendingIntent(ViewIds.date, PendingIntent.getBroadcast(context, 0, actionIntent1,
                    CommonUtils.getPendingIntentFlags(0)));

            // 点击事件点击跳转天气
            Intent actionIntent2 = new Intent(context, DigitalAppWidgetProvider.class);
            actionIntent2.setAction("com.oplus.alarmclock.action.CLICK_WEATHER");
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 0, actionIntent2,
                    CommonUtils.getPendingIntentFlags(0));
            if (AlarmSettings.isWeatherTemperatureDisabled(context)) {
                mViews.setViewVisibility(ViewIds.weather_info, View.INVISIBLE);
            } else {
                mViews.setViewVisibility(ViewIds.weather_info, View.VISIBLE);
            }
            
            mViews.setOnClickPendingIntent(ViewIds.weather_info, pendingIntent2);

            // 跳转添加城市
            Intent actionIntent3 = new Intent(context, DigitalAppWidgetProvider.class);
            actionIntent3.setAction("com.oplus.alarmclock.action.GO_TO_ADD_CITY");
            PendingIntent pendingIntent3 = PendingIntent.getBroadcast(context, 0, actionIntent3,
                    CommonUtils.getPendingIntentFlags(0));
            // The empty layout and the add icon share one add-city broadcast.
            mViews.setOnClickPendingIntent(ViewIds.empty_layout, pendingIntent3);
            mViews.setOnClickPendingIntent(ViewIds.iv_add_city, pendingIntent3);
        }
        updateTimeFormatView(context, mViews);
        // 更新天气数据
        if (TextUtils.isEmpty(WidgetUtils.getLastWeatherInfo())) {
            ClockLogger.debugTagged(TAG, "weatherInfo is null");
        } else {
            mViews.setTextViewText(ViewIds.weather_info, WidgetUtils.getLastWeatherInfo());
        }
        return mViews;
    }

    /**
     * Adds cities from the cache as fallback when provider query fails.
     *
     * @param cityList Receives fallback city data.
     */
    public static void addFallbackCities(List<City> cityList) {
        try {
            // Cached cities for the current locale; a missing entry adds nothing, and any
            // exception is logged, leaving cityList as it stands.
            ArrayList<City> fallbackList = WidgetUtils.cityMap.get(CityUtils.localeForCity(Locale.getDefault()));
            if (fallbackList != null) {
                cityList.addAll(fallbackList);
            }
        } catch (Exception fallbackException) {
            ClockLogger.errorWithThrowable(TAG, "relayoutWidget fallback error", fallbackException);
        }
    }

    /**
     * 按系统语言获取日期文字的格式，如"周一，5月3日"。
     */
    public static String getDatePattern(Context context) {
        // The resource supplies a skeleton, which the platform turns into a locale-ordered
        // pattern, so the weekday and month-day order follows the system language.
        return DateFormat.getBestDateTimePattern(Locale.getDefault(),
                context.getString(StringIds.abbrev_wday_month_day_no_year));
    }

    // 启动数字组件时，增加启动服务
    public static void startCitiesMonitorService(Context context) {
        try {
            // startService can throw when the app may not start services from the background;
            // failures are only logged, so the widget still renders without the monitor.
            context.startService(new Intent(context, CitiesDataMonitorService.class));
        } catch (Exception exception) {
            ClockLogger.errorTagged(TAG, "startCitiesMonitorService error:" + exception);
        }
    }

    /**
     * 根据12或24小时制更新上午/下午标识的显示
     *
     * @param context Context对象
     */
    public static void updateTimeFormatView(Context context, RemoteViews mViews) {
        // With a null context am_pm keeps its layout default visibility.
        if (context == null) {
            ClockLogger.debugTagged(TAG, "udpateTimeFormatTextView context is null");
            return;
        }

        // 当前是否为24小时制
        boolean is24Hour = DateFormat.is24HourFormat(context);
        ClockLogger.debugTagged(TAG, "udpateTimeFormatTextView: is24HourFormat: " + is24Hour);
        // 仅12小时制时显示上午/下午
        if (is24Hour) {
            mViews.setViewVisibility(ViewIds.am_pm, View.GONE);
        } else {
            mViews.setViewVisibility(ViewIds.am_pm, View.VISIBLE);
        }
    }
}
