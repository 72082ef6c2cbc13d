package com.oplus.alarmclock.stopwatch

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Observer
import app.analytics.LiteEventBus
import app.stopwatch.StopWatchState2
import app.util3.ForegroundNotifier

/**
 * Keeps the running stopwatch in the foreground on Android 15 and later; StopWatchService starts
 * it and stops it with the "stop_stopwatch_foreground_service" event.
 */
class StopWatchForegroundService : Service() {

    private val observerId = hashCode().toString()

    private val stopObserver = Observer<Any?> {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        LiteEventBus.getInstance().observe(STOP_EVENT, observerId).observeForever(stopObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ForegroundNotifier().startForegroundByUser(this, this, SERVICE_ID)
        StopWatchState2.isForegroundStarted = true
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        LiteEventBus.getInstance().observe(STOP_EVENT, observerId).removeObserver(stopObserver)
        LiteEventBus.getInstance().removeByObserverId(observerId)
        StopWatchState2.isForegroundStarted = false
        super.onDestroy()
    }

    private companion object {
        const val STOP_EVENT = "stop_stopwatch_foreground_service"
        const val SERVICE_ID = -1016
    }
}
