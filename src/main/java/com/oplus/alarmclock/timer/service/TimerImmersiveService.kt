package com.oplus.alarmclock.timer.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.concurrent.ConcurrentHashMap

/**
 * The live-alert service that the timer's seedling card names ("liveAlertService"): the card host
 * starts it when a card goes into or out of its immersive (lock-screen) state. It keeps, per card
 * instance, whether that card is immersive now; TimerSeedlingHelper reads it to send the
 * immersive card its data once and then pause the per-second updates.
 */
class TimerImmersiveService : Service() {

    companion object {
        const val EXTRA_INSTANCE_ID = "serviceInstanceId"
        const val EXTRA_IMMERSIVE = "immersive"

        private val stateMap = ConcurrentHashMap<String, Boolean>()

        @JvmStatic
        fun getStateMap(): Map<String, Boolean> = stateMap
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val instanceId = intent?.getStringExtra(EXTRA_INSTANCE_ID)
        if (instanceId != null) {
            if (intent.hasExtra(EXTRA_IMMERSIVE)) {
                stateMap[instanceId] = intent.getBooleanExtra(EXTRA_IMMERSIVE, false)
            } else {
                stateMap.remove(instanceId)
            }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
