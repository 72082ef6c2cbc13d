/*
 * Forwards the system's status-bar tap broadcast to a listener. register builds a receiver, picks
 * one action string by OS version and registers it as exported. The registered flag stops double
 * registration and makes unregister a no-op when nothing was registered. The receiver reads the
 * listener field when a broadcast arrives, so the listener can be set before or after registering.
 */
package com.oplus.alarmclock.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.log.ClockLogger
import app.log.VersionUtils2

/**
 * Passes the system's status-bar click broadcast to the listener set with
 * setResponseListener.
 */
class ColorStatusBarResponseUtil(private val mActivity: Activity) {
    companion object {
        private const val TAG = "ColorStatusBarResponseUtil"
    }

    interface ResponseListener {
        fun onStatusBarClicked()
    }

    /**
     * Set only after registerReceiver succeeds.
     */
    private var registered = false

    private var listener: ResponseListener? = null
    private var receiver: BroadcastReceiver? = null

    fun register() {
        if (!registered) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // With no listener set, the broadcast is ignored and nothing is logged.
                    listener?.let {
                        it.onStatusBarClicked()
                        ClockLogger.infoTagged(
                            TAG,
                            "onStatusBarClicked is called at time :${System.currentTimeMillis()}"
                        )
                    }
                }
            }
            val filter = IntentFilter()
            // Only one of the two action strings is listened for, chosen by the OS version check.
            if (VersionUtils2.isOplusOsAtLeast22) {
                filter.addAction("com.oplus.clicktop")
            } else {
                filter.addAction("com.color.clicktop")
            }
            try {
                // An IllegalStateException is logged and leaves registered false, so a later
                // register call tries again.
                mActivity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                registered = true
            } catch (e: IllegalStateException) {
                ClockLogger.debugTagged(TAG, "register e:$e")
            }
        }
    }


    fun start() {
        register()
    }

    fun setResponseListener(listener: ResponseListener?) {
        this.listener = listener
    }

    fun unregister() {
        if (registered) {
            // Cleared before unregistering, so a repeat call does not unregister twice.
            registered = false
            receiver?.let { mActivity.unregisterReceiver(it) }
        }
    }
}
