/*
 * Handles launcher and weather broadcasts by running widget work on an IO coroutine scope. A
 * location-timeout action passes a fixed result code to the widget view helper. Launcher-visible
 * and wake-up actions keep the broadcast open with goAsync and race widget startup against a
 * five-second timer. A shared AtomicBoolean makes sure only one of the two releases the pending
 * result.
 */
package com.coloros.widget.smallweather

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.ClockLogger
import app.widget2.BaseWidgetViewHelper
import app.widget3.WidgetStartUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Desc: 广播接收者，接收launcher状态广播，进行widget view的初始化
 */
open class WidgetLauncherStateReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "ClockWidget.WidgetLauncherStateReceiver"
        /**
         * 5 × 1000 = 5000 ms, the longest the async broadcast stays open when widget startup has
         * not finished.
         */
        private const val LOCATION_MANAGER_TIMEOUT = 5L * 1000

        fun finishPendingResult(
            finished: AtomicBoolean,
            pendingResult: PendingResult
        ) {
            finishPendingResultOnce(finished, pendingResult)
        }

        private fun finishPendingResultOnce(
            finished: AtomicBoolean,
            pendingResult: PendingResult
        ) {
            // Whichever caller comes first flips the flag and finishes; the later caller sees true
            // and skips finish.
            if (finished.compareAndSet(false, true)) {
                pendingResult.finish()
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            ClockLogger.errorTagged(TAG, "onReceive context or intent is null!")
            return
        }
        val action = intent.action
        if (action == null) {
            ClockLogger.errorTagged(TAG, "onReceive action is null!")
            return
        } else {
            ClockLogger.debugTagged(TAG, "onReceive action=$action")
        }
        // A fresh scope is made for each broadcast and nothing here cancels it, so launched
        // coroutines outlive onReceive.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        when (action) {
            "com.oplus.weather.action.LOC_TIME_OUT" -> {
                coroutineScope.launch {
                    BaseWidgetViewHelper.getInstance()
                        .updateLocateResult(-410013)
                }
            }

            "com.android.launcher.action.LAUNCHER_VISIBLE", "com.android.launcher.action.WAKEUP_CLOCK", "com.oppo.launcher.action.LAUNCHER_VISIBLE" -> {
                // Keeps the broadcast active after onReceive returns, until finish is called on
                // this result.
                val pendingResult = goAsync()
                val finished = AtomicBoolean(false)
                coroutineScope.launch {
                        // The timer is not cancelled when startup ends early, so it still wakes
                        // and logs after 5 s, but by then its finish call does nothing.
                        delay(LOCATION_MANAGER_TIMEOUT)
                        ClockLogger.warnTagged(
                            TAG,
                            "finish launcher visible broadcast by timeout $LOCATION_MANAGER_TIMEOUT ms"
                        )
                        finishPendingResult(finished, pendingResult)
                }
                coroutineScope.launch {
                    try {
                        WidgetStartUtils.startWidgets(context)
                    } catch (e: Exception) {
                        ClockLogger.errorTagged(TAG, "handleLauncherVisibleActions error: ${e.message}")
                    } finally {
                        // This runs on success or exception, so a failed startup still releases
                        // the broadcast.
                        finishPendingResult(finished, pendingResult)
                    }
                }
            }

            else -> {
                // Other actions do no work and launch nothing in the scope.
                return
            }
        }
    }
}
