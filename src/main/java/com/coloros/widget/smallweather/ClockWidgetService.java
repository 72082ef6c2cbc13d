/*
 * Unbound background service that keeps clock widgets current by turning system events into
 * refresh calls on the ClockWidgetManager singleton. onCreate requests a weather refresh and then
 * registers a broadcast receiver for time, date, time zone and configuration changes, content
 * observers on secure settings and weather provider URIs, and a split-screen observer. onDestroy
 * undoes this through unregisterAll. Each onStartCommand first stops the service when no widget is
 * placed, and otherwise refreshes weather and local data. Content observers are created lazily
 * when their field is null, and each unregister method resets its ContentObserver fields to null,
 * so the next registration builds a fresh one.
 */
package com.coloros.widget.smallweather;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.app.OplusSplitScreenObserver;
import com.oplus.splitscreen.OplusSplitScreenManager;

import app.util3.PrefUtils;

import app.widget2.BaseWidgetViewHelper;
import app.widget2.ClockWidgetManager;
import app.widget2.ClockWidgetUtils;

import app.log.ClockLogger;

public class ClockWidgetService extends Service {

    private static final String TAG = "ClockWidget.ClockWidgetService";

    public OplusSplitScreenObserver splitScreenObserver;
    /**
     * Resolved from the application singleton when the service object is constructed, before
     * onCreate, and shared by every register and unregister call below.
     */
    public ContentResolver contentResolver = AlarmClockApplication.getInstance().getContentResolver();
    /**
     * Non-null only while registered, because registerLocationResultObserver creates and registers
     * it in the same step.
     */
    public ContentObserver locationResultObserver;
    public ContentObserver launcherTextObserver;
    public ContentObserver cityWeatherObserver;
    public ContentObserver dualClockSettingObserver;
    public ContentObserver locationProvidersObserver;
    /**
     * Used instead of cityWeatherObserver when ClockWidgetUtils reports an older weather service;
     * a single registerWeatherObserver call registers only one of the two.
     */
    public ContentObserver legacyWeatherObserver;
    public ContentObserver dualClockObserver;
    /**
     * Time, date and time zone changes refresh both local data and weather, a minute tick
     * refreshes only local data, and a configuration change refreshes local data with true instead
     * of false; any other action does nothing.
     */
    public BroadcastReceiver clockBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            ClockLogger.debugTagged(TAG,
                    "mBroadcastReceiver receive : " + action);
            if (Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_DATE_CHANGED.equals(action)
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                // The new zone is only logged; the refreshes below read nothing from the intent.
                if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                    String timeZone = intent.getStringExtra(Intent.EXTRA_TIMEZONE);
                    ClockLogger.debugTagged(TAG,
                            "onReceive ACTION_TIME_CHANGED timeZone = " + timeZone);
                }
                ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                ClockWidgetManager.getInstance().updateWeatherAsync(false);
            } else if (Intent.ACTION_TIME_TICK.equals(action)) {
                ClockWidgetManager.getInstance().updateLocalDataAsync(false);
            } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
                ClockWidgetManager.getInstance().updateLocalDataAsync(true);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ClockLogger.debugTagged(TAG, "ClockWidgetService onCreate");
        // Requested with true before the listeners exist, so the first weather refresh does not
        // wait for an event.
        ClockWidgetManager.getInstance().updateWeatherAsync(true);
        registerAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClockLogger.debugTagged(TAG, "onDestroy");
        // Drops the receiver and observers so none of them keeps calling the manager after the
        // service is gone.
        unregisterAll();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * START_STICKY lets the system restart the service after it is killed, and such a restart may
     * deliver a null intent, which is why intent is checked before its extra is read. A start with
     * extra_need_location true requests weather with true and stores the current time under
     * clock_last_update_weather_time_key in shared_prefs_clock_widget; any other start requests
     * weather with false, and local data is refreshed with true either way.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ClockLogger.debugTagged(TAG,
                "ClockWidgetService onStartCommand: " + (intent != null ? intent.getAction() : null));
        // With no widget placed, the service stops itself and returns START_NOT_STICKY so the
        // system does not recreate it.
        if (ClockWidgetManager.getInstance().hasNoWidget(this)) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        if (intent != null && intent.getBooleanExtra("extra_need_location", false)) {
            ClockWidgetManager.getInstance().updateWeatherAsync(true);
            PrefUtils.putLong(AlarmClockApplication.getInstance().getApplicationContext(),
                    "shared_prefs_clock_widget",
                    "clock_last_update_weather_time_key",
                    System.currentTimeMillis());
        } else {
            ClockWidgetManager.getInstance().updateWeatherAsync(false);
        }
        ClockWidgetManager.getInstance().updateLocalDataAsync(true);
        return Service.START_STICKY;
    }

    /**
     * Called only from onCreate in this class and paired with unregisterAll in onDestroy.
     */
    public final void registerAll() {
        ClockLogger.debugTagged(TAG, "registerAll");
        registerBroadcastReceiver();
        registerDualClockObserver();
        registerTextChangedObserver();
        registerWeatherObserver();
        registerLocationProvidersObserver();
        registerLocationResultObserver();
    }

    /**
     * Runtime registration is required for ACTION_TIME_TICK, which the platform delivers only to
     * receivers registered this way. Senders must hold the named permission, the null scheduler
     * runs onReceive on the main thread, and a failure is only logged, so onCreate goes on to the
     * other registrations.
     */
    public final void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        try {
            ClockLogger.debugTagged(TAG,
                    "registerBroadcastReceiver :" + clockBroadcastReceiver.hashCode());
            registerReceiver(clockBroadcastReceiver, filter, "oppo.permission.OPPO_COMPONENT_SAFE", null, 2);
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG,
                    "registerBroadcastReceiver occur error," + e.getMessage());
            e.printStackTrace();
        }
    }

    public final void registerTextChangedObserver() {
        if (launcherTextObserver == null) {
            // The Handler binds to the calling thread's looper, which is the main thread when
            // called from onCreate, so a launcher text appearance change rebuilds the widget cache
            // there.
            launcherTextObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    ClockLogger.debugTagged(TAG, "launcher text color changed");
                    ClockWidgetManager.getInstance().refreshWidgetCache();
                }
            };
        }
        contentResolver.registerContentObserver(
                Settings.Secure.getUriFor("launcher_text_appearance"), false,
                launcherTextObserver);
    }

    public final void registerLocationResultObserver() {
        // Unlike the other register methods, this one registers only in the call that creates the
        // observer, so repeated calls while it exists add nothing.
        if (ClockWidgetUtils.isWeatherServiceAtLeast40700()) {
            if (locationResultObserver == null) {
                // A null Handler makes onChange run directly on a binder thread rather than the
                // main thread.
                locationResultObserver = new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange, @Nullable Uri uri) {
                        super.onChange(selfChange, uri);
                        ClockLogger.debugTagged(TAG, "mLocationResultNotifyObserver onChange");
                        if (uri != null) {
                            try {
                                String errorCode = uri.getQueryParameter("errorCode");
                                if (errorCode != null) {
                                    ClockLogger.debugTagged(TAG, "mLocationResultNotifyObserver onChange errorCode: "+errorCode);
                                    int errorCodeToShow = Integer.parseInt(errorCode);
                                    BaseWidgetViewHelper.getInstance().updateLocateResult(errorCodeToShow);
                                } else {
                                    ClockLogger.debugTagged(TAG, "No param found in URI  errorCode");
                                }
                            } catch (Exception e) {
                                ClockLogger.debugTagged(TAG, "mLocationResultNotifyObserver error deal updateLocateResult ");
                            }
                        }
                    }
                };
                try {
                    ClockLogger.debugTagged(TAG, "registerLocationResultNotifyObserver");
                    contentResolver.registerContentObserver(
                            Uri.parse("content://com.oplus.weather.provider.locationCallBack"), false,
                            locationResultObserver);
                } catch (Exception e) {
                    ClockLogger.errorTagged(TAG,
                            " error registerLocationResultNotifyObserver");
                }
            }
        }
    }

    /**
     * Registers two unrelated listeners. The location providers setting triggers
     * onLctSwitchChanged, and the split-screen key splitScreenModeChange refreshes local data with
     * true; any other split-screen key is ignored.
     */
    public final void registerLocationProvidersObserver() {
        if (locationProvidersObserver == null) {
            locationProvidersObserver = new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    ClockWidgetManager.getInstance().onLctSwitchChanged();
                }
            };
        }
        contentResolver.registerContentObserver(Settings.Secure.getUriFor("location_providers_allowed"),
                false, locationProvidersObserver);
        // Created once and kept; unregisterLocationProvidersObserver leaves the field set, so
        // later calls reuse the same instance.
        if (splitScreenObserver == null) {
            splitScreenObserver = new OplusSplitScreenObserver() {
                public void onStateChanged(String key, Bundle params) {
                    if ("splitScreenModeChange".equals(key)) {
                        ClockLogger.debugTagged(TAG,
                                "handleConfigChange onStateChanged");
                        // 分屏状态改变刷新一次
                        ClockWidgetManager.getInstance().updateLocalDataAsync(true);
                    }
                }
            };
        }
        // 注册分屏监听
        OplusSplitScreenManager.getInstance().registerSplitScreenObserver(splitScreenObserver);
    }

    /**
     * One observer serves all three dual-clock switches, so a change to any of them refreshes
     * local data and weather, and the single unregister call in unregisterDualClockObserver
     * removes all three registrations.
     */
    public final void registerDualClockObserver() {
        if (dualClockSettingObserver == null) {
            dualClockSettingObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    ClockLogger.debugTagged(TAG, "SettingObserver changed");
                    ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                    ClockWidgetManager.getInstance().updateWeatherAsync(false);
                }
            };
        }
        contentResolver.registerContentObserver(
                Settings.Secure.getUriFor("enable_dual_clock_switch"), false,
                dualClockSettingObserver);
        contentResolver.registerContentObserver(
                Settings.Secure.getUriFor("enable_dual_clock_clock_widget_switch"), false,
                dualClockSettingObserver);
        contentResolver.registerContentObserver(
                Settings.Secure.getUriFor("enable_dual_clock_screen_clock_switch"), false,
                dualClockSettingObserver);
    }

    /**
     * Chooses the source by weather service version: newer services are watched through provider
     * URIs with cityWeatherObserver, older ones through secure settings keys with
     * legacyWeatherObserver.
     */
    public final void registerWeatherObserver() {
        if (ClockWidgetUtils.isWeatherServiceAtLeast40700()) {
            if (cityWeatherObserver == null) {
                cityWeatherObserver = new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        ClockLogger.debugTagged(TAG,
                                "onChange ,city weather info Change ");
                        // Returns without refreshing when the application instance is not
                        // available.
                        if (AlarmClockApplication.getInstance() == null) {
                            ClockLogger.debugTagged(TAG,
                                    "onChange -- mContext is null!");
                            return;
                        }
                        ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                        ClockWidgetManager.getInstance().updateWeatherAsync(false);
                    }
                };
            }
            // If any of the three registrations throws, all three are tried again under the older
            // authority; any that succeeded before the throw stay registered on the same observer.
            try {
                contentResolver.registerContentObserver(
                        Uri.parse("content://com.oplusos.weather.service.provider.data/attent_city"), false,
                        cityWeatherObserver);
                contentResolver.registerContentObserver(
                        Uri.parse("content://com.oplusos.weather.service.provider.data/resident_city"), false,
                        cityWeatherObserver);
                contentResolver.registerContentObserver(
                        Uri.parse("content://com.oplusos.weather.service.provider.data/oplus_weather_info"), false,
                        cityWeatherObserver);
            } catch (Exception e) {
                // 回退到旧的url
                try {
                    contentResolver.registerContentObserver(
                            Uri.parse("content://com.coloros.weather.service.provider.data/attent_city"), false,
                            cityWeatherObserver);
                    contentResolver.registerContentObserver(
                            Uri.parse("content://com.coloros.weather.service.provider.data/resident_city"), false,
                            cityWeatherObserver);
                    contentResolver.registerContentObserver(
                            Uri.parse("content://com.coloros.weather.service.provider.data/oppo_weather_info"), false,
                            cityWeatherObserver);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The privacy URI is watched only when the second, higher version check passes, and
            // only under the newer authority.
            if (ClockWidgetUtils.isWeatherServiceAbove12001000()) {
                contentResolver.registerContentObserver(
                        Uri.parse("content://com.oplusos.weather.service.provider.data/privacy"), false,
                        cityWeatherObserver);
            }
        } else {
            if (legacyWeatherObserver == null) {
                legacyWeatherObserver = new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        if (AlarmClockApplication.getInstance() == null) {
                            ClockLogger.debugTagged(TAG,
                                    "onChange -- mContext is null!");
                            return;
                        }
                        ClockWidgetManager.getInstance().updateLocalDataAsync(false);
                        ClockWidgetManager.getInstance().updateWeatherAsync(false);
                    }
                };
            }
            // Same fallback as above: if registering the newer keys throws, the older keys are
            // registered instead.
            try {
                contentResolver.registerContentObserver(
                        Settings.Secure.getUriFor("oplus_weather_info"), false,
                        legacyWeatherObserver);
                contentResolver.registerContentObserver(
                        Settings.Secure.getUriFor("oplus_weather_info_resident"), false,
                        legacyWeatherObserver);
            } catch (Exception e) {
                // 回退到旧的key
                contentResolver.registerContentObserver(
                        Settings.Secure.getUriFor("oppo_weather_info"), false,
                        legacyWeatherObserver);
                contentResolver.registerContentObserver(
                        Settings.Secure.getUriFor("oppo_weather_info_resident"), false,
                        legacyWeatherObserver);
            }
        }
    }

    /**
     * Each content observer step checks its field for null first, so observers never created by
     * the version-gated register methods are passed over.
     */
    public final void unregisterAll() {
        ClockLogger.debugTagged(TAG, "unRegisterAll");
        unregisterBroadcastReceiver();
        unregisterLegacyWeatherObservers();
        unregisterDualClockObserver();
        unregisterCityWeatherObserver();
        unregisterTextChangedObserver();
        unregisterLocationProvidersObserver();
        unregisterLocationResultObserver();
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, for example after
     * registerBroadcastReceiver failed; the catch keeps that from ending onDestroy.
     */
    public final void unregisterBroadcastReceiver() {
        try {
            ClockLogger.debugTagged(TAG,
                    "unRegisterBroadcastReceiver " + clockBroadcastReceiver.hashCode());
            unregisterReceiver(clockBroadcastReceiver);
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG,
                    "unRegisterBroadcastReceiver occur error," + e.getMessage());
            e.printStackTrace();
        }
    }

    public void unregisterLocationResultObserver() {
        try {
            if (locationResultObserver != null) {
                ClockLogger.debugTagged(TAG,
                        "unregisterLocationResultNotifyObserver");
                // unregisterContentObserver removes this observer from every URI it was registered
                // on.
                contentResolver.unregisterContentObserver(locationResultObserver);
                locationResultObserver = null;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG,
                    " error unregisterLocationResultNotifyObserver");
        }
    }

    public final void unregisterLocationProvidersObserver() {
        if (locationProvidersObserver != null) {
            contentResolver.unregisterContentObserver(locationProvidersObserver);
            locationProvidersObserver = null;
        }

        if (splitScreenObserver != null) {
            OplusSplitScreenManager.getInstance().unregisterSplitScreenObserver(splitScreenObserver);
        }
    }

    public final void unregisterDualClockObserver() {
        // 取消双时钟设置项监听
        if (dualClockSettingObserver != null) {
            contentResolver.unregisterContentObserver(dualClockSettingObserver);
            dualClockSettingObserver = null;
        }
    }

    public final void unregisterTextChangedObserver() {
        if (launcherTextObserver != null) {
            ClockLogger.debugTagged(TAG,
                    "unregisterTextChangedObserver " + launcherTextObserver.hashCode());
            contentResolver.unregisterContentObserver(launcherTextObserver);
            launcherTextObserver = null;
        }
    }

    public final void unregisterCityWeatherObserver() {
        // A single call also drops the privacy URI and any registrations left under the older
        // authority, since they all share this observer.
        if (cityWeatherObserver != null) {
            contentResolver.unregisterContentObserver(cityWeatherObserver);
            cityWeatherObserver = null;
        }
    }

    public final void unregisterLegacyWeatherObservers() {
        if (legacyWeatherObserver != null) {
            contentResolver.unregisterContentObserver(legacyWeatherObserver);
            legacyWeatherObserver = null;
        }
        if (dualClockObserver != null) {
            contentResolver.unregisterContentObserver(dualClockObserver);
            dualClockObserver = null;
        }
    }
}
