/*
 * Handles screen-off, time-tick, time-change and time-zone-change broadcasts for a screen that
 * hosts the alarm editing panel. The activity and panel fragment are held only through weak
 * references. On each broadcast both are dereferenced, and the work is skipped when the target has
 * been collected. Screen off clears the show-when-locked window flag. A tick refreshes the alarm
 * data through the panel presenter's controller. A time or time-zone change resets the special
 * days of the loop-day helper.
 */
package com.oplus.alarmclock.alarmclock

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import alarm.ui.AddAlarmManager
import alarm.ui.AddAlarmPanelFragment
import alarm.ui.LoopDayHelper
import app.log.ClockLogger
import java.lang.ref.WeakReference

/**
 * 闹钟侧边栏广播接收器
 *
 * @param activity 所在 Activity
 * @param panelFragment 编辑闹钟侧边栏
 */
class TimeBroadcastReceiver(
    activity: Activity,
    panelFragment: AddAlarmPanelFragment
) : BroadcastReceiver() {
    /**
     * 侧边栏
     * 弱引用
     */
    private val panelFragmentRef: WeakReference<AddAlarmPanelFragment> =
        WeakReference<AddAlarmPanelFragment>(panelFragment)

    /**
     * activity 引用
     * 弱引用
     */
    private val activityRef: WeakReference<Activity> = WeakReference<Activity>(activity)

    override fun onReceive(context: Context, intent: Intent) {
        val activity = activityRef.get()
        val panelFragment = panelFragmentRef.get()
        val action: String? = intent.getAction()
        ClockLogger.infoTagged(TAG, "Receive action: $action")
        if (Intent.ACTION_SCREEN_OFF == action) {
            // The flag is skipped if the activity is gone or finishing.
            if (activity != null && !activity.isFinishing()) {
                // 息屏后取消锁屏显示
                activity.getWindow().setFlags(
                    0,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                )
            }
        } else if (Intent.ACTION_TIME_TICK == action) {
            // If the presenter or controller is null, the safe calls make the tick do nothing.
            if (panelFragment != null) {
                val controller: AddAlarmManager? =
                    panelFragment.presenter?.controller
                controller?.refreshAlarmData()
            }
        } else if (Intent.ACTION_TIME_CHANGED == action || Intent.ACTION_TIMEZONE_CHANGED == action) {
            // Special days are reset on a wall-clock or time-zone change, which covers both
            // actions handled here.
            if (panelFragment != null) {
                val typeHelper: LoopDayHelper? =
                    panelFragment.presenter?.controller?.typeHelper
                typeHelper?.resetSpecialDays()
            }
        }
    }

    companion object {
        private const val TAG = "TimeBroadcastReceiver"
    }
}
