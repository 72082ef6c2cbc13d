/*
 * Pushes the network state to the controller's state listener on each connectivity broadcast. When
 * the state string differs from the last one seen, it schedules refreshRunnable on a Handler for
 * the receiving thread. The first delivery is dropped before any field is touched. So netManager,
 * netPolicy and refreshRunnable are lateinit but must be assigned before a second broadcast
 * arrives.
 */
package com.heytap.nearx.tangramconfig.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.cloudconfig2.DirConfig
import obvivio.CloudConfigCtrl
import logging.Logger2
import netutil.NetworkStateUtil

internal class NetStateChangeReceiver : BroadcastReceiver() {

    /**
     * Starts null, so the first handled broadcast always counts as a change and schedules a
     * refresh.
     */
    var lastNetworkState: String? = null

    /**
     * False means the next broadcast is swallowed; onReceive flips it to true on that first
     * delivery, so only later broadcasts are handled.
     */
    var ignoreFirstEvent: Boolean = false

    lateinit var netManager: CloudConfigCtrl
    lateinit var netPolicy: DirConfig
    lateinit var refreshRunnable: Runnable

    override fun onReceive(context: Context?, intent: Intent) {
        if (!ignoreFirstEvent) {
            ignoreFirstEvent = true
            return
        }

        val action = intent.action

        if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
            Logger2.log(netManager.getLogger(), TAG, "监听到网络变化")
            val newNetworkState = NetworkStateUtil.getNetworkState(context!!)
            val stateListener = netManager.getStateListener()
            stateListener.updateNetworkState(newNetworkState)
            if (lastNetworkState != newNetworkState) {
                lastNetworkState = newNetworkState
                // Version 0 refreshes almost at once (1 ms). Any other version refreshes after
                // DELAY_TIME (10000 ms, i.e. 10 s), and only when the network-change switch is on.
                if (netPolicy.getProductVersion() == 0) {
                    val handler = android.os.Handler()
                    handler.removeCallbacks(refreshRunnable)
                    handler.postDelayed(refreshRunnable, 1)
                } else {
                    //变更开关开启情况下才支持
                    if (netManager.isNetworkChangeUpdateSwitch()) {
                        val handler = android.os.Handler()
                        handler.removeCallbacks(refreshRunnable)
                        handler.postDelayed(refreshRunnable, DELAY_TIME)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "NetStateChangeReceiver"
        private const val DELAY_TIME = 10000L
    }
}
