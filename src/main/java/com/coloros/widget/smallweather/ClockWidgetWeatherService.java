/*
 * Does nothing while no clock widget exists: the service stops itself at once and the refresh
 * extras are not read. Otherwise the weather update runs on every start, and the local-data
 * refresh is added after it only when asked.
 */
package com.coloros.widget.smallweather;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.log.ClockLogger;
import app.widget2.ClockWidgetManager;

/**
 * Refreshes the clock widgets' weather: a new location when asked ("extra_need_location"), and
 * the local data as well when asked ("extra_need_refresh").
 */
public class ClockWidgetWeatherService extends Service {

    private static final String TAG = "ClockWidgetWeatherService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ClockWidgetManager.getInstance().hasNoWidget(this)) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        // A null intent counts as both extras being false, so such a start still updates the
        // weather, without a new location.
        boolean needLocation = intent != null && intent.getBooleanExtra("extra_need_location", false);
        boolean needRefresh = intent != null && intent.getBooleanExtra("extra_need_refresh", false);
        ClockLogger.debugTagged(TAG, "onStartCommand location:" + needLocation + " refresh:" + needRefresh);
        ClockWidgetManager.getInstance().updateWeatherAsync(needLocation);
        if (needRefresh) {
            ClockWidgetManager.getInstance().updateLocalDataAsync(true);
        }
        return Service.START_NOT_STICKY;
    }
}
