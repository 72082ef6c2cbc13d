/*
 * Shows the add-alarm flow in a bottom sheet panel whose main fragment is an
 * OplusAlarmMiniPanelFragment; when the activity is restored, that fragment is rebuilt from the
 * saved bundle. A broadcast receiver registered in onCreate refreshes the picker time on each time
 * tick. A folding observer is obtained in every onResume and released in onStop; on a fold it
 * finishes the task, but only when no timer runs and no alarm schedule is current. onDestroy
 * unregisters the receiver, releases the observer and removes the panel.
 */
package com.oplus.alarmclock.alarmclock.mini

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import alarm.floating.CurrentAlarmHolder
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.util.FoldingModeHelper
import app.util.FoldingModeObserver
import app.util3.ClockStatisticsUtils
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.oplus.alarmclock.BaseActivity
import com.oplus.alarmclock.timer.TimerFloatingViewService

/**
 * 添加闹钟界面，使用半面抽屉展示。
 * 该activity需要在屏幕状态变化时finish
 * 增加fold/unfold的监听
 */
class AddAlarmMiniActivity : BaseActivity() {
    private var panel: COUIBottomSheetDialogFragment?=null
    private var mainFragment: OplusAlarmMiniPanelFragment?=null
    private var screenListener: FoldingModeObserver?=null
    /**
     * Only ACTION_TIME_TICK triggers work; screen-off, time-zone and time-change broadcasts are
     * delivered but ignored.
     */
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Intent.ACTION_TIME_TICK == intent?.action) {
                mainFragment?.getAddAlarmFragment()?.updatePickerTime()
            }
        }
    }

    private fun registerScreenReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        // The permission argument limits delivery to broadcasters that hold that permission, even
        // though the receiver is exported.
        registerReceiver(
            screenReceiver,
            intentFilter,
            "oppo.permission.OPPO_COMPONENT_SAFE",
            null,
            Context.RECEIVER_EXPORTED
        )
    }

    companion object {
        private const val TAG = "AddAlarmMiniActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(null)

        /**
         * 传递的intent此处没有判断是否为空
         */
        ClockLogger.debugTagged(TAG, "onCreate savedInstanceState is null ?" + (savedInstanceState == null) + " intent :"+(intent == null))
        panel = COUIBottomSheetDialogFragment()
        // A non-null saved bundle holds the saveBundle written in onSaveInstanceState, so
        // newInstance can restore the alarm being edited.
        mainFragment =
            if (savedInstanceState == null) OplusAlarmMiniPanelFragment() else OplusAlarmMiniPanelFragment.newInstance(
                savedInstanceState
            )
        panel?.apply {
            setIsShowInMaxHeight(true)
            setMainPanelFragment(mainFragment)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(this)
            // commitNowAllowingStateLoss applies the transaction at once and does not throw if the
            // activity state was already saved.
            transaction.add(this, "add_mini_alarm_panel").commitNowAllowingStateLoss()
            registerScreenReceiver()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception stops the remaining teardown steps silently, so a failed unregister also
        // skips the observer release and the panel removal.
        runCatching {
            unregisterReceiver(screenReceiver)
            FoldingModeHelper.releaseObserver(this@AddAlarmMiniActivity, screenListener)
            panel?.let { dialog ->
                supportFragmentManager.beginTransaction()
                    .remove(dialog)
                    .commitNowAllowingStateLoss()
                dialog.onDestroy()
                panel = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        registerScreenListener()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // outState receives only the add-alarm fragment's saveBundle; if that fragment is absent,
        // the bundle stays empty.
        mainFragment?.getAddAlarmFragment()?.let {
            outState.putAll(it.saveBundle)
        }
    }


    private fun registerScreenListener() {
        // Runs on every resume, so each visible period gets a fresh observer, which onStop
        // releases.
        screenListener = null
        screenListener = FoldingModeHelper.obtainObserver(this, null, object : FoldingModeObserver.FoldingListener {
            override fun onFoldingChanged(isStart: Boolean) {
                ClockLogger.debugTagged(
                    TAG,
                    "onScreenChange:$isStart"
                )
                val currentAlarmSchedule = CurrentAlarmHolder.getCurrentSchedule()
                // While a timer runs or CurrentAlarmHolder has a schedule, fold changes are only
                // logged.
                if (!TimerFloatingViewService.isTimerStarted() && currentAlarmSchedule == null) {
                    handleScreenState(isStart)
                    // On false, the continue event and statistic are posted first, then the task
                    // is finished and alarm_mini_finish_alarm is posted.
                    if (!isStart) {
                        finishAndRemoveTask()
                        LiteEventBus.getInstance().post("alarm_mini_finish_alarm")
                    }
                }
            }
        })
    }

    private fun handleScreenState(isScreenOn: Boolean) {
        // Only the false case does anything; true is ignored.
        if (!isScreenOn) {
            LiteEventBus.getInstance().post("alarm_mini_continue_add_alarm")
            ClockStatisticsUtils.statisticsMiniAppContinue("mini_app_activity_add_alarm")
        }
    }

    override fun onStop() {
        super.onStop()
        screenListener?.let { FoldingModeHelper.releaseObserver(this@AddAlarmMiniActivity, it) }
    }

}
