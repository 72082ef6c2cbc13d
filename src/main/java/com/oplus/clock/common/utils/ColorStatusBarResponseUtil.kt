/*
 * Wraps one dynamically registered broadcast receiver on the given activity that forwards the
 * click-top broadcast to a listener. The registered flag makes both directions idempotent:
 * repeated register calls do nothing until an unregister, and an unregister without a successful
 * register does nothing. The listener is read each time a broadcast arrives, so setListener may be
 * called before or after registering.
 */
package com.oplus.clock.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.log.ClockLogger
import app.log.VersionUtils2

/**
 * 响应点顶的帮助类。
 * mActivity 用于注册点顶广播，收到广播后回调 setListener 设置的 ClickTopListener 的 onClickTop()
 * reregister() 注册广播，unregisterReceiver() 注销广播
 */
class ColorStatusBarResponseUtil(mActivity: Activity) {
    private val activity: Activity
    private var receiver: BroadcastReceiver? = null
    private var registered = false
    private var listener: ClickTopListener? = null

    companion object {
        private const val TAG = "ColorStatusBarResponseUtil"
    }

    init {
        activity = mActivity
    }

    @SuppressLint("RegisterReceiverDetector", "UnspecifiedRegisterReceiverFlag")
    fun registerReceiver() {
        // Each successful registration builds a fresh receiver, replacing the previous one only
        // after unregister has removed it.
        if (!registered) {
            receiver =
                    object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            ClockLogger.infoTagged(TAG,
                                    "The broadcast receiever was registered successfully and receives the broadcast")
                            listener?.onClickTop()
                        }
                    }
            val filter = IntentFilter()
            // Exactly one action is listened for, chosen by the OS version check.
            if (VersionUtils2.isOplusOsAtLeast22) {
                filter.addAction("com.oplus.clicktop")
            } else {
                filter.addAction("com.color.clicktop")
            }
            try {
                // From Android 13 on, a runtime receiver for broadcasts sent by other apps must be
                // registered with an export flag; RECEIVER_EXPORTED lets the system broadcast
                // reach it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                } else {
                    activity.registerReceiver(receiver, filter)
                }
                registered = true
            } catch (e: IllegalStateException) {
                ClockLogger.debugTagged(TAG, "register e:$e")
            }
        }
    }

    /**
     * Same as registerReceiver, so it does nothing while a receiver is still registered.
     */
    fun reregister() {
        registerReceiver()
    }

    fun setListener(listener: ClickTopListener?) {
        this.listener = listener
    }

    fun unregisterReceiver() {
        if (registered) {
            // The flag is cleared before the unregister call.
            registered = false
            receiver?.let {
                activity.unregisterReceiver(it)
            }
        }
    }

    interface ClickTopListener {
        fun onClickTop()
    }
}
