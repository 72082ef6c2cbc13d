/*
 * Started service that, on each start command, updates city visibility and registers an observer
 * on the global device-provisioned setting. When that setting changes and the device reports
 * provisioned, it adds the default city if preferences show it was not yet added, then unregisters
 * the observer and stops itself. If no content resolver is available it stops at once; binding
 * returns null.
 */
package com.oplus.alarmclock.globalclock;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import app.worldclock.CityUtils;

import app.util3.PrefUtils;
import app.util3.AlarmSettings;

import app.log.ClockLogger;

/**
 * 等待设备完成开机引导后初始化默认城市
 */
public class DefaultCityInitService extends Service {
    private static final String TAG = "DefaultCityInitService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ContentResolver resolver = getContentResolver();
        if (null == resolver) {
            ClockLogger.errorTagged(TAG, "Unable to get content resolver.");
            stopSelf();
        } else {
            initDefaultCity(resolver);
        }
        // Not sticky: if the process is killed, the service is not recreated until another
        // explicit start, so a pending observer is lost.
        return START_NOT_STICKY;
    }

    public final void initDefaultCity(ContentResolver resolver) {
        registerProvisionObserver(this, resolver);
        CityUtils.updateCityVisibility(this);
    }

    public final void registerProvisionObserver(Context context, ContentResolver resolver) {
        // new Handler() binds to the calling thread's looper, the main thread for onStartCommand,
        // so onChange runs there.
        final ContentObserver observer = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                ClockLogger.debugTagged(TAG, "addDefaultCity onchange " + selfChange);
                // A change while still unprovisioned returns early and keeps the observer
                // registered for the next change.
                if (!AlarmSettings.isDeviceProvisioned(context)) {
                    return;
                }
                boolean hasInitDefaultCity = PrefUtils.isDefaultCityInited(context);
                ClockLogger.debugTagged(TAG, "addDefaultCity hasInitDefaultCity:" + hasInitDefaultCity);
                // The preference check keeps the default city from being added twice across
                // repeated provisioning callbacks or restarts.
                if (!hasInitDefaultCity) {
                    CityUtils.addDefaultCity(context);
                }
                resolver.unregisterContentObserver(this);
                stopSelf();
            }

        };

        Uri uri = Settings.Global.getUriFor(Settings.Global.DEVICE_PROVISIONED);
        // With notifyForDescendants false, only changes to this exact setting URI trigger the
        // observer.
        resolver.registerContentObserver(uri, false, observer);
    }
}
