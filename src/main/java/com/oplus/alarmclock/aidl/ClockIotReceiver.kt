/*
 * Handles a broadcast that carries an integer type and, for type 10, a bundle of alarm ids whose
 * linked scene switched on or off. Each id is passed to AlarmUtils.notifyAssociateChanged. A
 * missing intent, a missing bundle or an unknown type is only logged.
 */
package com.oplus.alarmclock.aidl

import alarmmodel.AlarmUtils
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.ClockLogger

class ClockIotReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "ClockIotReceiver"
    }

    @SuppressLint("UnsafeBroadcastReceiverActionDetector")
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.run {
            // A missing type extra reads as 0, which falls to the unknown branch.
            val type = getIntExtra("clock.intent.key.type", 0)
            ClockLogger.debugTagged(TAG, "type：$type")
            when (type){
                // associate scene change
                10 -> {
                    val bundle = getBundleExtra("clock.intent.key.bundle")
                    // apply returns the bundle itself, so the elvis log below runs only when the
                    // bundle is null, not when the arrays are absent.
                    bundle?.apply {
                        //联动场景开启
                        this.getLongArray("clock.intent.key.associate.scene.true.id.array")?.forEach {
                            ClockLogger.debugTagged(TAG, "alarm true -> id: $it")
                            AlarmUtils.notifyAssociateChanged(2, it) //通知状态变化
                        }
                        //联动场景关闭
                        this.getLongArray("clock.intent.key.associate.scene.false.id.array")?.forEach {
                            ClockLogger.debugTagged(TAG, "alarm false -> id: $it")
                            AlarmUtils.notifyAssociateChanged(1, it) //通知状态变化
                        }
                    }?:
                        ClockLogger.debugTagged(TAG, "bundle is null")
                }
                else ->
                    ClockLogger.debugTagged(TAG, "unknown type:$type")
            }
        } ?:
            ClockLogger.debugTagged(TAG, "intent is null")
    }
}
