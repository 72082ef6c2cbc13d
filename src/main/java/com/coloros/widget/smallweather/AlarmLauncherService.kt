/*
 * Bound service that does no work of its own: it logs each lifecycle step at error level and hands
 * any client a plain Binder with no methods to call.
 */
package com.coloros.widget.smallweather

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log

class AlarmLauncherService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        Log.e(TAG, "AlarmLauncherService onBind")
        // A new Binder is built on each onBind call, so a client gets a live connection but no
        // interface.
        return Binder()
    }

    companion object {
        private const val TAG = "AlarmLauncherService"
    }

    override fun onCreate() {
        super.onCreate()
        Log.e(TAG, "AlarmLauncherService onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "AlarmLauncherService onDestroy")
    }
}
