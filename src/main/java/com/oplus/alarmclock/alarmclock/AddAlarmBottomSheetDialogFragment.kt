/*
 * Shows the add/edit-alarm panel in a bottom sheet and keeps it in step with the system clock
 * while it is open. The panel model comes from the saved Bundle or the Intent and is handed to the
 * sheet in the init block. onCreate registers a receiver on the host activity for screen-off and
 * time broadcasts. That receiver forwards ticks and clock changes to the panel's content fragment,
 * and dismiss unregisters it. Activity results and permission results go to the same content
 * fragment.
 */
package com.oplus.alarmclock.alarmclock

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager
import com.coloros.alarmclock.R
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.utils.UiModeUtils.UiMode
import java.lang.ref.WeakReference
import logging.LogUtils

/**
 * 编辑闹铃的底部弹窗
 */
class AddAlarmBottomSheetDialogFragment(
    private val savedState: Bundle?,
    private val mIntent: Intent,
    private val mUiMode: UiMode
) : COUIBottomSheetDialogFragment() {
    /**
     * Property initializers run before the init block, so this must stay above it, because
     * W(alarmModel) there reads it; a null savedState builds a fresh panel from mIntent.
     */
    private var alarmModel = savedState?.let {
        AddAlarmPanelFragment.restore(it, mIntent)
    } ?: AddAlarmPanelFragment(mIntent)
    private var receiver: TimeBroadcastReceiver? = null

    init {
        if (isLargeScreen()) {
            val dp800 = AlarmClockApplication.getInstance().resources
                .getDimensionPixelOffset(R.dimen.layout_dp_800)
            U(dp800)
        } else {
            V(true)
        }
        W(alarmModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is attached here, so the activity is available to register the receiver.
        registerTimeReceiver()
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing receiver after unregistering makes a repeated dismiss skip the unregister,
        // which Android rejects with IllegalArgumentException for a receiver that is not
        // registered; with no activity attached the receiver is only dropped.
        receiver?.run {
            activity?.unregisterReceiver(this)
            receiver = null
        }
        onDestroy()
    }

    fun currentAlarmModel(): AddAlarmPanelFragment = alarmModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val timePage = alarmModel.getContentFragment() ?: return
        timePage.onActivityResult(requestCode, resultCode, data)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        LogUtils.verbose("AddAlarmBottomSheetDialogFragment", "onRequestPermissionsResult")
        val timePage = alarmModel.getContentFragment() ?: return
        timePage.onPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun isLargeScreen() =
        UiMode.LARGE_HORIZONTAL == mUiMode || UiMode.LARGE_VERTICAL == mUiMode

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val panelView = L()
        panelView?.let {
            // Outside-touch cancelling starts off, and the lambda given to T1 turns it and the I1
            // setting back on; a null panel leaves the dialog's defaults.
            it.setCanceledOnTouchOutside(false)
            it.I1(false)
            it.T1 {
                it.setCanceledOnTouchOutside(true)
                it.I1(true)
            }
        }
        return dialog
    }

    /**
     * 注册时间变化及灭屏广播
     */
    private fun registerTimeReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        // With no activity attached nothing is registered and receiver stays null, so dismiss has
        // nothing to undo; only senders holding the named permission can reach this exported
        // receiver.
        activity?.run {
            receiver = TimeBroadcastReceiver(this)
            registerReceiver(
                receiver,
                intentFilter,
                "oppo.permission.OPPO_COMPONENT_SAFE",
                null,
                Context.RECEIVER_EXPORTED
            )
        }
    }

    /**
     * 监听系统时间更新的广播接收器
     */
    inner class TimeBroadcastReceiver(activity: Activity) : BroadcastReceiver() {
        private val activityRef = WeakReference(activity)
        override fun onReceive(context: Context, intent: Intent) {
            val hostActivity = activityRef.get()
            val action = intent.action
            LogUtils.verbose(
                "AddAlarmBottomSheetDialogFragment",
                "Receive action: $action"
            )
            if (Intent.ACTION_SCREEN_OFF == action) {
                hostActivity?.run {
                    if (!isFinishing) {
                        // setFlags with value 0 and mask FLAG_SHOW_WHEN_LOCKED clears just that
                        // flag and leaves the others; a finishing or already collected activity is
                        // skipped.
                        window.setFlags(
                            0,
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        )
                    }
                }
            } else if (Intent.ACTION_TIME_TICK == action) {
                // As an inner class it reads the fragment's current alarmModel; with no content
                // fragment or no manager the tick is ignored.
                val timePage = alarmModel.getContentFragment()
                timePage?.run {
                    manager?.onTimeTick()
                }
            } else if (Intent.ACTION_TIME_CHANGED == action || Intent.ACTION_TIMEZONE_CHANGED == action) {
                alarmModel.getContentFragment()?.run {
                    manager?.getTimeController()?.onTimeChanged()
                }
            }
        }
    }
}
