/*
 * Restores clock data from clock_backup_data.xml in the app's files directory. It reads the text,
 * parses it into lists by position, and queues content provider insert operations for alarms,
 * timers and repeat info. All of these are applied in one batch. Alarms go in only when the device
 * has none, and timers only when it has no timers. Repeat info is always inserted. Two maps
 * remember which batch positions hold loop alarms and enabled alarms, so the batch results can be
 * matched back to them afterwards. Alarm instances are then rebuilt and a refresh event is posted.
 */
package com.oplus.alarmclock.backup.custom

import android.content.ContentProviderOperation
import android.content.Context
import android.content.Intent
import alarm.ui.Alarm2
import alarm.AlarmRepeat
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.timer2.TimerData
import app.timer2.TimerDataHelper
import app.util3.LockedFileUtils
import app.util3.LoopAlarmUtils
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import com.oplus.alarmclock.backup.ClockXmlParser
import java.io.File

open class ClockRestoreManager(private val context: Context) {

    /**
     * Returns false when the file text is null or anything throws. Otherwise it returns true, even
     * when no operations were queued.
     */
    fun restoreClockData(): Boolean {
        val backupFilePath = context.filesDir.absolutePath + File.separator + "clock_backup_data.xml"
        ClockLogger.infoTagged(TAG, "restoreClockData backupFilePath:$backupFilePath")
        var isRestoreSuccess = false
        try {
            val xmlData = LockedFileUtils.readFileText(backupFilePath)
            xmlData?.let {
                val clockDataList = ClockXmlParser.parse(it, context)
                // Parser output is read by position: 0 alarms, 2 timers, 3 repeats, 4 schedules. A
                // slot holding another type casts to null, and that category is skipped.
                val alarms = clockDataList[0] as? ArrayList<Alarm2>
                val timerRecords = clockDataList[2] as? ArrayList<TimerData>
                val alarmRepeats = clockDataList[3] as? ArrayList<AlarmRepeat>
                val alarmSchedules = clockDataList[4] as? ArrayList<AlarmSchedule>
                val operations = ArrayList<ContentProviderOperation>()
                val loopAlarmMap = mutableMapOf<Int, List<Alarm2>>()
                val alarmScheduleMap = mutableMapOf<Int, Int>()
                // This count is taken before the batch runs, so the check after applyBatch uses
                // the pre-restore alarm count.
                val alarmCount = AlarmUtils.getAlarmsCount(context)
                // Alarms are only restored onto a device that has none yet
                if (alarmCount == 0) {
                    if (alarms?.size != 0) {
                        if (alarms != null) {
                            for (index in alarms) {
                                if (index.loopSwitch == 1) {
                                    val loopAlarms = LoopAlarmUtils.parseLoopAlarmBackupStr(index.getmLoopRestDays(), index.alarmId.toInt(), index)
                                    // The key is operations.size before this alarm's insert is
                                    // added, which is that insert's position in the batch results.
                                    // Alarms are queued first, so the third alarm gets key 2 and
                                    // results[2].
                                    loopAlarmMap[operations.size] = loopAlarms
                                }
                                if (index.isEnabled) {
                                    alarmScheduleMap[operations.size] = index.alarmId.toInt()
                                }

                                operations.add(ClockDataHelper.createAlarmOperation(index))
                            }
                        }
                    }
                }
                // Timers are restored only when the device has no timers yet, independent of the
                // alarm check.
                if (TimerDataHelper.getTimersOrEmpty(context).isEmpty() && timerRecords?.size != 0) {
                    timerRecords?.forEach { index ->
                        operations.add(ClockDataHelper.createTimerOperation(index))
                    }
                }
                // Repeat records are queued even when the alarm inserts were skipped.
                alarmRepeats?.forEach { index ->
                    operations.add(ClockDataHelper.insertAlarmRepeat(index))
                }
                if (operations.isNotEmpty()) {
                    // applyBatch returns results in the same order as operations, which is what
                    // the map keys index into.
                    val results = context.contentResolver.applyBatch("com.coloros.alarmclock.alarmclock", operations)
                    // Repeats the insertion condition, so the maps are only used when the alarm
                    // inserts were queued.
                    if (alarmCount == 0 && alarms?.size != 0) {
                        ClockDataHelper.restoreLoopAlarm(results, context, loopAlarmMap)
                        ClockDataHelper.restoreAlarmSchedule(results, context, alarmScheduleMap, alarmSchedules)
                    }
                }
                ClockLogger.infoTagged(TAG, "restoreClockData success")
                // Rebuilds alarm instances as if after a boot, so the restored alarms get
                // scheduled.
                AlarmStateManager.fixAlarmInstances(context, Intent.ACTION_BOOT_COMPLETED)
                LiteEventBus.getInstance().post("event_force_refresh_alarm_list_data")
                isRestoreSuccess = true
            }
        } catch (throwable: Throwable) {
            // Parse errors, missing list positions and batch failures all end here and leave the
            // result false.
            ClockLogger.infoTagged(TAG, "restoreClockData error")
        }
        return isRestoreSuccess
    }

    companion object {
        private const val TAG = "ClockRestoreManager"
    }
}
