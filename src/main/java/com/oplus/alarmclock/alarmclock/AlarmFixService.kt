/*
 * Runs one pass over enabled alarms when the service is created, then stops itself. Alarms whose
 * next trigger is overdue are rescheduled or disabled. startFix hands fixAlarms to loadAsync and
 * onFixFinished to thenOnMain, and both share a BooleanRef that starts true. If that flag is still
 * true at the end, the finish time is saved under key_fix_alarm_time. checkNeedFix decides for
 * each schedule, and resetAlarm performs the repair.
 */
package com.oplus.alarmclock.alarmclock

import alarm.floating.CurrentAlarmHolder
import alarm.stats.AlarmEventReporter
import alarm.ui.Alarm2
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import alarm.ui.ScheduleUtils
import alarmclock.data.SPContentHelper
import android.content.Context
import androidx.lifecycle.LifecycleService
import app.log.ClockLogger
import app.log.loadAsync
import app.log.thenOnMain
import com.oplus.alarmclock.AlarmClockApplication
import java.util.Calendar
import kotlin.jvm.internal.Ref

class AlarmFixService : LifecycleService() {
    companion object {
        private const val TAG = "AlarmFixService"
    }

    override fun onCreate() {
        super.onCreate()
        ClockLogger.debugTagged(TAG, "onCreate")
        startFix()
    }

    override fun onDestroy() {
        super.onDestroy()
        ClockLogger.debugTagged(TAG, "onDestroy")
    }

    fun startFix() {
        // A mutable holder is used so both lambdas read and write the same flag.
        val allFixed = Ref.BooleanRef().apply { element = true }
        val application = AlarmClockApplication.getInstance()
        val service = this
        loadAsync {
            fixAlarms(application, service, allFixed)
        }.thenOnMain { unit ->
            onFixFinished(allFixed, application, service, unit)
        }
    }

    private fun fixAlarms(
        application: AlarmClockApplication,
        service: AlarmFixService,
        allFixed: Ref.BooleanRef
    ) {
        val resultAlarms = AlarmUtils.getEnabledAlarmsFor(application, "1")
        val currentTime: Long = Calendar.getInstance().getTimeInMillis()
        if (resultAlarms != null && resultAlarms.isNotEmpty()) {
            for (resultAlarm in resultAlarms) {
                ClockLogger.debugTagged(TAG, "fix alarm: $resultAlarm")
                val alarm = resultAlarm
                // Alarms whose garb switch is 1 are left untouched.
                if (alarm.getGarbSwitch() == 1) {
                    continue
                }
                // A null schedule list counts as needing a fix: the alarm is reset and reported
                // with no schedule.
                val lists = ScheduleUtils.getSchedulesOfAlarmDirect(application, alarm)
                if (lists != null) {
                    for (schedule in lists) {
                        val fixInfo = service.checkNeedFix(alarm, schedule, currentTime)
                        val needFix = fixInfo.first
                        val isFixSuccess = fixInfo.second
                        if (needFix) {
                            service.resetAlarm(application, alarm)
                            AlarmEventReporter.reportFixAlarm(application, schedule, alarm)
                        }
                        // Each schedule overwrites the flag, so after the loops it holds the value
                        // from the last schedule checked.
                        allFixed.element = isFixSuccess
                    }
                } else {
                    service.resetAlarm(application, alarm)
                    AlarmEventReporter.reportFixAlarm(application, null, alarm)
                }
            }
        }
    }

    private fun onFixFinished(
        allFixed: Ref.BooleanRef,
        application: AlarmClockApplication,
        service: AlarmFixService,
        unit: Unit?
    ) {
        ClockLogger.debugTagged(TAG,"fix alarm stop self:${allFixed.element} ${Calendar.getInstance().getTimeInMillis()}")
        // The time is stored only when the flag is true, but stopSelf runs in both cases, so every
        // pass ends by stopping the service.
        if (allFixed.element) {
            SPContentHelper.init(application)
            SPContentHelper.putLong(
                "key_fix_alarm_time", Calendar.getInstance().getTimeInMillis()
            )
        }
        service.stopSelf()
    }

    /**
     * Returns (needFix, fixSuccess), and every path returns true as the second value. needFix is
     * true for a null schedule. It is also true for a schedule of the same alarm whose due time
     * has passed by more than one second, but only while CurrentAlarmHolder holds no current
     * alarm.
     */
    fun checkNeedFix(
        result: Alarm2?,
        schedule: AlarmSchedule?,
        currentTime: Long
    ): Pair<Boolean, Boolean> {
        // 没有下一个闹钟
        if (result == null) {
            ClockLogger.errorTagged(TAG, "not need fix, result alarm is null")
            return Pair(false, true)
        }
        // schedule为null时会出现有开启的闹钟没有下一个闹钟的情况
        if (schedule == null) {
            ClockLogger.errorTagged(TAG, "need fix, schedule is null!")
            return Pair(true, true)
        }
        // 跟资源里的下一个闹钟对不上，暂时不处理
        if (schedule.getAlarmId() != result.getAlarmId()) {
            ClockLogger.errorTagged(TAG, "not need fix, alarm id is different!")
            return Pair(false, true)
        }
        val alarmTime = ScheduleUtils.getTriggerTimeMillis(schedule)
        val dueTime = ScheduleUtils.getTimeoutInMillis(
            alarmTime, AlarmStateManager.getRepeatAlarm(this).getAlarmDuration().toLong()
        )
        //  如果存在Alarm->Alarm的情况，不做这个判断了
        if (CurrentAlarmHolder.getCurrent() == null) {
            // The one second margin keeps an alarm from being flagged right at its timeout: with
            // dueTime 1,000,000, a currentTime of 1,001,000 is not fixed but 1,001,001 is.
            if (currentTime > dueTime + 1000L) {
                ClockLogger.debugTagged(
                    TAG,
                    "need fix, alarmTime($alarmTime) < currentTime($currentTime)"
                )
                return Pair(true, true)
            }
        }
        return Pair(false, true)
    }

    /**
     * Does nothing if either argument is null; otherwise needsAlertCheck chooses between
     * rescheduling and disabling.
     */
    fun resetAlarm(context: Context?, alarm: Alarm2?) {
        // alarm重置需要重新把当前的next alarm设置一下
        if (context != null && alarm != null) {
            if (alarm.needsAlertCheck()) {
                // 删除原有的
                ScheduleUtils.removeAlarmSchedules(context, alarm.getAlarmId())
                // 重新设置闹钟
                AlarmUtils.setupAlarm(context, alarm)
                // 设置通知栏提醒
                AlarmStateManager.updateNextAlarmNotices(context)
            } else {
                // 过期的闹钟，关闭闹钟
                AlarmUtils.disableAlarm(context, alarm.getAlarmId(), false)
            }
        }
    }
}
