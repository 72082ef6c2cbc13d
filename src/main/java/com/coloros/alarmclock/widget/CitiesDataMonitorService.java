/*
 * Keeps the city lists of world-clock widgets current while such a widget exists. On creation it
 * refreshes weather data, observes the cities provider and several weather URIs, listens for
 * screen on and off, and posts a task that fires just after each hour boundary. Each city refresh
 * goes through pushCitiesToWidgets, which tells every DigitalAppWidgetProvider widget to reload
 * its list and stamps lastUpdateTime; updateIfOutdated reads that stamp to skip refreshes made
 * within the last hour. The hourly task is cancelled while the screen is off and rescheduled when
 * it comes back on.
 */
package com.coloros.alarmclock.widget;

import android.annotation.SuppressLint;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Calendar;

import app.log.ClockLogger;

import app.resources.ViewIds;

import app.widget.WidgetUtils;

import alarmclock.data.AlarmContract;

/**
 * The background service for monitoring cities data changes.
 */
public class CitiesDataMonitorService extends Service {

    private static final String TAG = "CitiesDataMonitorService";

    // 一个小时以秒为单位
    private static final long HOUR_TO_SEC = 60 * 60;

    // 一个小时以毫秒为单位
    private static final long HOUR_TO_MILLI_SEC = HOUR_TO_SEC * 1000;

    // 整点偏移2秒出发刷新
    private static final long OFFSET_TIME = 2 * 1000;

    /**
     * Runs hourlyUpdateTask on the looper of the thread that first creates it;
     * scheduleNextHourUpdate creates it lazily if onCreate has not yet done so.
     */
    public Handler handler;

    public ContentObserver weatherObserver;

    /**
     * Null whenever not registered; the register and unregister methods rely on this to create
     * lazily and to avoid a second unregister.
     */
    public ContentObserver citiesObserver;

    // 记录最后一次更新时间的系统运行时间，包含睡眠时间（单位为毫秒）
    public static long lastUpdateTime;

    @Override
    public void onCreate() {
        super.onCreate();
        ClockLogger.debugTagged(TAG, "onCreate.");
        // The field is static, so a new instance resets it; once an hour of uptime has passed, the
        // first updateIfOutdated after creation then pushes.
        lastUpdateTime = 0;
        DigitalAppWidgetProvider.refreshWidgetData(this);
        registerCitiesObserver();
        registerWeatherObserver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(mScreenReceiver, filter,Context.RECEIVER_EXPORTED);
        handler = new Handler();
        scheduleNextHourUpdate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        ClockLogger.debugTagged(TAG, "onStartCommand: " + action);
        // The explicit list-update action pushes unconditionally, while any other start, including
        // a null intent from a sticky restart, pushes only if the last push is an hour old.
        if ("com.oplus.alarmclock.widget.UPDATE_CITIES_LIST".equals(action)) {
            pushCitiesToWidgets();
        } else {
            updateIfOutdated();
        }
        scheduleNextHourUpdate();
        // With no world-clock widget left the service stops itself, and onDestroy unregisters the
        // observers and receiver.
        if (WidgetUtils.hasWorldClockWidget(this)) {
            return START_STICKY;
        } else {
            stopSelf();
            return START_NOT_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClockLogger.debugTagged(TAG, "onDestroy.");
        unregisterCitiesObserver();
        unregisterWeatherObserver();
        if (handler != null) {
            // Drops the pending hourly task so it cannot run after the service is gone.
            handler.removeCallbacksAndMessages(null);
        }
        unregisterReceiver(mScreenReceiver);
        mScreenReceiver = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Handles cities data changed.
     */
    public class CityDataObserver extends ContentObserver {

        public CityDataObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ClockLogger.debugTagged(TAG, "Cities data changed!");
            // Fires for the cities URI and its descendants, and always pushes, whatever
            // lastUpdateTime holds.
            refreshCitiesList(CitiesDataMonitorService.this);
        }
    }

    public Handler createHandler() {
        // Bound to the main looper, so onChange runs on the main thread.
        return new Handler(getMainLooper()){};
    }

    /**
     * Registers cities data observer.
     */
    public final void registerCitiesObserver() {
        if (null == citiesObserver) {
            citiesObserver = new CityDataObserver(createHandler());
        }
        getContentResolver().registerContentObserver(AlarmContract.NewCitiesColumns.newCitiesUri, true, citiesObserver);
    }

    /**
     * Registers weather data observer.
     */
    public final void registerWeatherObserver() {
        if (weatherObserver == null) {
            weatherObserver = new WeatherInfoObserver(new Handler(Looper.getMainLooper()));
        }
        // If any registration in this group throws, the same observer is registered on the older
        // set of URIs; if that also throws, the error is only logged and weather changes may go
        // partly or wholly unobserved.
        try {
            getContentResolver().registerContentObserver(Settings.Secure.getUriFor("oplus_weather_info"),
                    false, weatherObserver);
            getContentResolver().registerContentObserver(
                    Uri.parse("content://com.oplusos.weather.service.provider.data/oplus_weather_info"),
                    false, weatherObserver);
            getContentResolver().registerContentObserver(
                    Uri.parse("content://com.oplusos.weather.service.provider.data/attent_city"),
                    false, weatherObserver);
            getContentResolver().registerContentObserver(
                    Uri.parse("content://com.oplusos.weather.service.provider.data/resident_city"),
                    false, weatherObserver);
        } catch (Exception exception) {
            // 回退到旧的天气服务数据源
            try {
                getContentResolver().registerContentObserver(Settings.Secure.getUriFor("oppo_weather_info"),
                        false, weatherObserver);
                getContentResolver().registerContentObserver(
                        Uri.parse("content://com.coloros.weather.service.provider.data/oppo_weather_info"),
                        false, weatherObserver);
                getContentResolver().registerContentObserver(
                        Uri.parse("content://com.coloros.weather.service.provider.data/attent_city"),
                        false, weatherObserver);
                getContentResolver().registerContentObserver(
                        Uri.parse("content://com.coloros.weather.service.provider.data/resident_city"),
                        false, weatherObserver);
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "registerWeatherInfoObserver error:" + exception.getMessage());
            }
        }
    }

    @SuppressLint("NewApi")
    public final void scheduleNextHourUpdate() {
        if (handler == null) {
            handler = new Handler();
        }

        long now = System.currentTimeMillis();
        Calendar nextHour = Calendar.getInstance();
        nextHour.setTimeInMillis(now);
        nextHour.add(Calendar.HOUR_OF_DAY, 1);
        nextHour.set(Calendar.MINUTE, 0);
        nextHour.set(Calendar.SECOND, 0);
        // Milliseconds are not cleared: at 10:37:15.400 the calendar becomes 11:00:00.400, so
        // delay is 1,364,000 + 2,000 = 1,366,000 ms and the task runs at 11:00:02.400. At 23:xx
        // the hour add rolls into the next day.
        long delay = nextHour.getTimeInMillis() - now + OFFSET_TIME;
        ClockLogger.debugTagged(TAG, "Next hour: " + nextHour + ", delay: " + delay);

        // Removing first leaves at most one pending hourly task, however often this is called.
        if (handler.hasCallbacks(hourlyUpdateTask)) {
            handler.removeCallbacks(hourlyUpdateTask);
        }
        handler.postDelayed(hourlyUpdateTask, delay);
    }

    public final void unregisterCitiesObserver() {
        if (citiesObserver != null) {
            getContentResolver().unregisterContentObserver(citiesObserver);
            citiesObserver = null;
        }
    }

    public final void unregisterWeatherObserver() {
        if (weatherObserver != null) {
            getContentResolver().unregisterContentObserver(weatherObserver);
            weatherObserver = null;
        }
    }

    /**
     * Pushes without the one-hour check, then chains the next run, so it repeats hourly until
     * removed.
     */
    public final Runnable hourlyUpdateTask = new Runnable() {
        @Override
        public void run() {
            refreshCitiesList(CitiesDataMonitorService.this);
            scheduleNextHourUpdate();
        }
    };

    public static void refreshCitiesList(CitiesDataMonitorService service) {
        service.pushCitiesToWidgets();
    }

    public final void pushCitiesToWidgets() {
        ClockLogger.debugTagged(TAG, "updateCitiesList.");
        AppWidgetManager mgr = AppWidgetManager.getInstance(this);
        // Ids of every widget instance of the provider; the array is empty when none exist.
        int[] ids = mgr.getAppWidgetIds(new ComponentName(this, DigitalAppWidgetProvider.class));
        // Makes each widget's list factory, set up in buildRemoteViews, reload the world_city_list
        // rows.
        mgr.notifyAppWidgetViewDataChanged(ids, ViewIds.world_city_list);
        // elapsedRealtime counts deep sleep and ignores wall-clock changes, so the one-hour check
        // is unaffected by time or zone edits.
        lastUpdateTime = SystemClock.elapsedRealtime();
    }

    public static void refreshIfOutdated(CitiesDataMonitorService service) {
        service.updateIfOutdated();
    }

    public final void updateIfOutdated() {
        long currentTime = SystemClock.elapsedRealtime();
        // Example: last push at 5,000,000 ms and now 8,500,000 gives 3,500,000 < 3,600,000, so it
        // is skipped; at 8,600,000 it pushes.
        if (currentTime - lastUpdateTime >= HOUR_TO_MILLI_SEC) {
            pushCitiesToWidgets();
        } else {
            ClockLogger.debugTagged(TAG, "Has updated in the past one hour, no need to update.");
        }
    }

    public BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.Q)
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ClockLogger.debugTagged(TAG, "ScreenReceiver receive: " + action);
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // Catches up on a refresh that the cancelled task would have made while the screen
                // was off, then restarts the hourly chain.
                refreshIfOutdated(CitiesDataMonitorService.this);
                scheduleNextHourUpdate();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action) && handler != null
                    && handler.hasCallbacks(hourlyUpdateTask)) {
                // No hourly refresh runs while the screen is off.
                handler.removeCallbacks(hourlyUpdateTask);
            }
        }
    };

    /**
     * Handles weather info data changed.
     */
    public class WeatherInfoObserver extends ContentObserver {

        public WeatherInfoObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Refreshes weather data only; the city list is not pushed here.
            DigitalAppWidgetProvider.refreshWidgetData(CitiesDataMonitorService.this);
        }
    }
}
