package com.oplus.alarmclock.globalclock

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered by AddCityManager on the add-city screen: when the locale changes, the city names
 * shown belong to the old locale, so the screen closes.
 */
class ConfigChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Only a locale change acts. A context that isn't an Activity closes nothing.
        if (Intent.ACTION_LOCALE_CHANGED == intent?.action) {
            (context as? Activity)?.finish()
        }
    }
}
