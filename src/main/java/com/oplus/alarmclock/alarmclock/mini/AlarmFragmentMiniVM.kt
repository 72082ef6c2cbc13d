/*
 * Runs the list actions of the mini alarm screen: switching alarms on and off, closing one ring,
 * loading alarms and hiding the empty view. Work on alarm storage and ringing runs in a loadAsync
 * task, and list and switch updates follow in thenOnMain. onItemSwitchChange checks the switch
 * tag, the adapter lookup and garb-alarm expiry before it hands off to toggleAlarm. toggleAlarm
 * enables or disables the alarm, syncs ringing and preference records, and then updates or reverts
 * the list row. closeClock dismisses the next ring of a schedule and posts its details through
 * LiteEventBus.
 */
package com.oplus.alarmclock.alarmclock.mini

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ring.AlarmRingOperator
import alarm.floating.CurrentAlarmHolder
import alarm.stats.AlarmPreferenceUtils
import alarm.ui.Alarm2
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import app.analytics.LiteEventBus
import app.iot.PlatformUtils
import app.log.ClockLogger
import app.log.loadAsync
import app.log.thenOnMain
import app.resources.StringIds
import app.util3.EmptyStateHelper
import app.util3.GarbAlarmUtils
import app.util3.TimeFormatter
import app.util3.ToastUtils
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import com.oplus.alarmclock.alarmclock.fluid.GarbAlarmSeedlingHelper
import com.oplus.anim.EffectiveAnimationView
import com.oplus.clock.common.mvvm.vm.BaseVM

class AlarmFragmentMiniVM : BaseVM() {

    companion object{
        private const val TAG="AlarmFragmentMiniVM"
    }

    /**
     * 更新闹钟的启用状态
     * @param alarm 要操作的闹钟
     * @param isChecked 启用还是禁用
     * @param compoundButton 当前点击的开关
     * @param refreshPos 刷新的索引
     * @param activity 页面的activity
     * @param mListAdapter 列表的适配器
     */
    fun toggleAlarm(
        alarm: Alarm2,
        isChecked: Boolean,
        compoundButton: CompoundButton,
        refreshPos: Int,
        activity: FragmentActivity?,
        mListAdapter: AlarmMiniListAdapter
    ) {
        // With a null activity nothing runs, including any UI revert of the switch.
        activity?.let {act->
            act.loadAsync {
                // 保存修改前的闹钟副本
                val alarmClone = try {
                    alarm.clone()
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                    null
                }
                // 清除单次关闭时间
                alarm.apply {  setCloseOnceTime(0)
                    alarm.setCloseOncePriTime(0)}
                val context = AlarmClockApplication.getInstance().applicationContext
                ClockLogger.infoTagged("AlarmFragmentMiniVM","doInBackground mEnabled = $isChecked")
                // res is true only when enabling or disabling succeeded; setEnabled, the garb
                // instance close, ring sync and the preference update all depend on it.
                val res = if (isChecked) {
                    // 检查设置的闹钟时间是否有效
                    AlarmUtils.enableAlarm(context, alarm, true)
                } else {
                    // 禁用闹钟
                    AlarmUtils.disableAlarm(context, alarm.getAlarmId(), false)
                }
                if (res) {
                    alarm.setEnabled(isChecked)
                    // 抢单闹钟关闭其实例
                    if (alarm.getGarbSwitch() == 1) {
                        GarbAlarmSeedlingHelper.closeInstance(context, alarm.getAlarmId())
                    }
                    // 响铃管理类同步闹钟
                    if (isChecked) {
                        //开启闹钟
                        AlarmRingOperator.snoozeByUser(alarm)
                    } else {
                        // 关闭响铃管理类中的定时器和服务
                        AlarmRingOperator.closeByType(alarm, 3)
                    }
                    // Records the change with the current time, the state before the change and
                    // the state after it.
                    AlarmPreferenceUtils.getInstance().updateAlarm(
                        System.currentTimeMillis(),
                        alarmClone ?: alarm, alarm, isChecked
                    )
                }
                // This boolean reaches thenOnMain as resT, where anything but true, including
                // null, takes the failure branch.
                res
            }.let { task ->
                task.thenOnMain { resT ->
                    if (resT == true) {
                        if (isChecked) {
                            AlarmUtils.refreshNextAlarmNotification(
                                compoundButton.context,
                                alarm
                            )
                        }
                        // 判断此时数据与开关所在索引是否一致
                        if (mListAdapter.items.size > refreshPos) {
                            (mListAdapter.items[refreshPos]).setEnabled(isChecked)
                            // The size check skips the row update if the list no longer reaches
                            // refreshPos; for example, with 3 items and refreshPos 3, the row is
                            // not touched.
                            mListAdapter.notifyItemChanged(refreshPos)
                        }
                    } else {
                        // Something went wrong
                        compoundButton.isChecked = !isChecked
                        // On failure the switch is flipped back to its previous state and the row
                        // is redrawn.
                        mListAdapter.notifyItemChanged(refreshPos)
                        ClockLogger.debugTagged(
                            TAG,
                            (if (isChecked) "Enable" else "Disable") + " Alarm: " + alarm + " Failed!"
                        )
                    }
                    // Posted after both success and failure, so listeners refresh either way.
                    LiteEventBus.getInstance().post("alarm_mini_update_alarm_info")
                }
            }
        }
    }

    /**
     * 执行关闭闹钟业务
     * @param activity 页面所属的activity
     * @param alarmSchedule  当前要处理的闹钟
     * @param position   在列表中的位置
     */
    fun closeClock(
        activity: FragmentActivity?,
        alarmSchedule: AlarmSchedule,
        position: Int
    ) {
        runCatching {
            // With a null activity no dismissal work starts.
            activity?.let {act->
               act.loadAsync {
                   ClockLogger.infoTagged(TAG, " getCloseClockDialog sActionForChange = false   alarmSchedule = " + TimeFormatter.formatDateTime(alarmSchedule.getTime()))

                   val currentSchedule = CurrentAlarmHolder.getCurrentSchedule()
                   var nextAlarmSchedule = alarmSchedule.getTime()
                   ClockLogger.infoTagged(TAG, "getCloseClockDialog alarmScheduleTime current time = " + TimeFormatter.formatDateTime(nextAlarmSchedule))
                   // 获取下一次的闹钟是否有当前的闹铃，有则直接用，没有则重新算一个下次的闹钟时间。
                   if (alarmSchedule.getAlarmState() != 0 || currentSchedule != null) {
                       nextAlarmSchedule =
                           AlarmUtils.createScheduleForAlarm(alarmSchedule.getAlarm())
                               .getTime()
                   }
                   val alarmClone = try {
                       alarmSchedule.getAlarm().clone()
                   } catch (e: CloneNotSupportedException) {
                       e.printStackTrace()
                       null
                   }

                   // 获取当前闹钟响铃时间的上一次是什么时候
                   val preAlarmTime = AlarmUtils.getPreviousAlarmTime(
                       alarmSchedule.getAlarm(),
                       nextAlarmSchedule, "getCloseClockDialog"
                   )
                   ClockLogger.debugTagged(
                       TAG, "getCloseClockDialog previousAlarmTime = " + preAlarmTime + "      "
                               + TimeFormatter.formatDateTime(preAlarmTime) + "  nextAlarmSchedule = " + nextAlarmSchedule + "   "
                               + TimeFormatter.formatDateTime(nextAlarmSchedule)
                   )
                   // Takes both the next time and the previous time computed above, so the
                   // recomputation must happen before this call.
                   AlarmStateManager.setDismissStateKeepNext(
                       AlarmClockApplication.getInstance(),
                       alarmSchedule, nextAlarmSchedule, preAlarmTime
                   )
                   val alarm = alarmSchedule.getAlarm()
                   // Type 3 is the same value toggleAlarm passes when it disables an alarm.
                   AlarmRingOperator.closeByType(alarm, 3)
                   // The current ring schedule may be null here; subscribers of
                   // alarm_mini_close_once receive it together with both times and the list
                   // position.
                   val args = Bundle().apply {
                       putParcelable("close_once_key_alarm_schedule", alarmSchedule)
                       putParcelable("close_once_key_alarm_current_ring_schedule", currentSchedule)
                       putLong("close_once_key_next_alarm_time", nextAlarmSchedule)
                       putLong("close_once_key_previous_alarm_time", preAlarmTime)
                       putInt("close_once_key_position", position)
                   }
                   LiteEventBus.getInstance().post("alarm_mini_close_once", args)
                   // Recorded as disabled, with the clone taken before dismissal as the old state.
                   AlarmPreferenceUtils.getInstance().updateAlarm(
                       System.currentTimeMillis(),
                       alarmClone ?: alarmSchedule.getAlarm(),alarmSchedule.getAlarm(), false
                   )
               }
            }
        }
    }

    /**
     * 查询闹钟
     * @param act fragment所在的activity
     * @param callBack 回调处理
     */
    fun queryAlarms(act: FragmentActivity, callBack: (ArrayList<Alarm2>) -> Unit) {
        // getLoopAlarms runs off the main thread; a null result becomes an empty list, so callBack
        // never receives null.
        act.loadAsync { AlarmUtils.getLoopAlarms(act) }.thenOnMain {
            callBack(it ?: arrayListOf())
        }
    }

    /**
     * 当开关选择状态有变化时，需要做业务改变
     * @param activity 当前的activity
     * @param compoundButton 切换闹钟开关状态控件
     * @param isChecked 切换开关是否被勾选中
     */
    fun onItemSwitchChange(
        activity: FragmentActivity?,
        compoundButton: CompoundButton?,
        isChecked: Boolean,
        refreshPos: Int,
        mListAdapter: AlarmMiniListAdapter
    ) {
        runCatching {
            // legacyCounter is set before any check, so it changes even when the toggle is
            // rejected below.
            val type = if (isChecked) 3 else 4
            PlatformUtils.legacyCounter = type
            compoundButton?.let {
                // id元素代表闹钟item的alarmId
                val tag = it.tag
                ClockLogger.debugTagged(TAG, "onItemSwitchChange : checked = " + isChecked + "  ")
                // The switch tag must be a Long alarm id; otherwise the method returns without
                // changing the switch.
                if (tag == null || tag !is Long) {
                    ClockLogger.debugTagged(TAG, "onCheckedChanged error: No alarm id found in view's tag!")
                    return
                }
                val alarmId: Long = tag
                ClockLogger.debugTagged(TAG, "onItemSwitchChange id = $alarmId position = $refreshPos")
                // If the adapter has no alarm with this id, the method returns silently.
                val mAlarm = mListAdapter.findAlarmById(alarmId) ?: return

                //判定该抢单闹钟是否为过期状态
                if (activity != null && mAlarm.getGarbSwitch() == 1
                    && GarbAlarmUtils.isRingTimePassed(
                        mAlarm
                    ) && isChecked
                ) {
                    //如果该闹钟为抢单闹钟,并且是已经过期的，需要开启弹出气泡提示用户已过期
                    ToastUtils.showToastSafe(
                        activity, activity.getString(
                            StringIds.grab_alarm_list_expiration_time
                        )
                    )
                    // An expired garb alarm being switched on only gets a toast; this method does
                    // not revert the switch.
                    return
                }

                //埋点开始
                LiteEventBus.getInstance().post("alarm_mini_update_alarm_boolean")
                //toggleAlarm开启业务
                toggleAlarm(mAlarm, isChecked, it, refreshPos, activity, mListAdapter)
            } ?: run {
                ClockLogger.infoTagged(TAG, "onItemSwitchChange notifyDataSetChanged")
                // Without a switch, only the row at refreshPos is redrawn.
                mListAdapter.notifyItemChanged(refreshPos)
            }
        }
    }

    /**
     * 空View的UI变化
     * @param view 空View
     * @param emptyView view的标题控件
     * @param emptyTag view的标签
     */
    fun fadeInView(view: EffectiveAnimationView?, emptyView: TextView?, emptyTag: Int) {
        // Acts only on a view that is already visible: it sets full alpha and passes false to
        // showEmptyView with the given tag; emptyView decides only whether visibility is assigned
        // again.
        if (view != null && view.visibility == View.VISIBLE) {
            if (emptyView != null) {
                view.visibility = View.VISIBLE
            }
            view.alpha = 1.0f
            // 隐藏空View
            EmptyStateHelper.showEmptyView(false, view, emptyTag)
        }
    }
}
