/*
 * Subclasses the base alarm state receiver only to log each received intent's action, then hands
 * the same intent unchanged to the parent's onReceive.
 */
package com.coloros.alarmclock.alarmclock

import android.content.Context
import android.content.Intent
import app.log.ClockLogger

/**
 * Alarm state manager.
 * Extended from the base AlarmStateManager.
 */
class AlarmStateManager : com.oplus.alarmclock.alarmclock.AlarmStateManager() {

    companion object {
        private const val TAG = "AlarmStateManager"
    }

    override fun onReceive(context: Context, intent: Intent) {
        ClockLogger.infoTagged(TAG, "cos onReceive intent : ${intent.action}")
        super.onReceive(context, intent)
    }
}
