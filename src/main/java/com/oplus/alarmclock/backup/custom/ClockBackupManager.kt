/*
 * Builds an XML backup of the clock's alarms, timers, alarm repeat info, settings and schedules,
 * and writes it to clock_backup_data.xml in the app's files directory. startBackupClock queries
 * four content provider tables into a cursor array and reads the schedules. It then feeds each
 * row, or the whole settings cursor, into one ClockXmlComposer between startCompose and
 * endCompose, before writing the resulting text as UTF-8. Cursors are closed in finally on both
 * success and failure.
 */
package com.oplus.alarmclock.backup.custom

import android.content.Context
import android.database.Cursor
import alarmclock.data.AlarmContract
import alarmclock.data.AlarmProjection
import alarm.ui.ScheduleUtils
import app.log.ClockLogger
import app.util3.LockedFileUtils
import app.util3.PrefUtils
import com.oplus.alarmclock.backup.ClockXmlComposer
import java.io.File
import java.nio.charset.StandardCharsets

open class ClockBackupManager(private val context: Context) {

     /**
      * Returns true once composing finishes without throwing, even if no XML text came back and
      * nothing was written. Any Throwable returns false.
      */
     fun startBackupClock(saveAlarmNum: Boolean = false): Boolean {
        val backupPath = context.filesDir.absolutePath + File.separator + "clock_backup_data.xml"
        ClockLogger.infoTagged(TAG, "startBackupClock backupPath:$backupPath")

        // Slots are addressed by the index constants below. Slots never filled stay null, and the
        // finally loop skips them.
        val clockData = arrayOfNulls<Cursor>(CLOCK_DATA_SIZE)
        try {
            clockData[ALARM_CLOCK] = context.contentResolver.query(AlarmContract.alarmUri, AlarmProjection.getProjection(), null, null, null)
            clockData[TIMER] = context.contentResolver.query(AlarmContract.timersUri, null, null, null, null)
            // The sort "_id desc limit 0,1" keeps only the repeat row with the highest _id, so at
            // most one repeat record is backed up.
            clockData[REPEAT_INFO] = context.contentResolver.query(AlarmContract.alarmsRepeatUri, null, null, null, "_id desc limit 0,1")
            clockData[CLOCK_SETTING] = context.contentResolver.query(AlarmContract.settingsUri, null, null, null, null)
            val schedules = ScheduleUtils.getAllSchedules(context)

            val composer = ClockXmlComposer()
            composer.startCompose()
            val file = File(backupPath)
            if (!file.exists()) {
                file.createNewFile()
            }

            val alarmData = clockData[ALARM_CLOCK]
            if (alarmData != null) {
                // The stored count is the raw cursor row count, including loop alarms that the
                // loop below leaves out of the XML.
                if (saveAlarmNum) {
                    PrefUtils.putInt(context, "shared_prefs_alarm_app", "pref_key_check_alarm_list", alarmData.count)
                }
                while (alarmData.moveToNext()) {
                    val alarm = ClockDataHelper.parseAlarmCursor(alarmData)
                    if (alarm != null) {
                        ClockLogger.debugTagged(TAG, "Alarm: $alarm")
                        // Only alarms whose loop id is -1 are written. Rows with any other loop id
                        // are skipped.
                        if (alarm.getLoopId() == -1) {
                            composer.addOneAlarm(context, alarm)
                        }
                    }
                }
            }
            val timerDataCursor = clockData[TIMER]
            if (timerDataCursor != null) {
                while (timerDataCursor.moveToNext()) {
                    ClockDataHelper.parseTimerCursor(timerDataCursor)?.let { timerData ->
                        composer.addOneTimerRecord(timerData)
                    }
                }
            }
            val repeatInfoCursor = clockData[REPEAT_INFO]
            if (repeatInfoCursor != null) {
                while (repeatInfoCursor.moveToNext()) {
                    val alarmRepeat = ClockDataHelper.parseRepeatCursor(repeatInfoCursor)
                    if (alarmRepeat != null) {
                        composer.addOneAlarmRepeat(alarmRepeat)
                    }
                }
            }

            val settingCursor = clockData[CLOCK_SETTING]
            if (settingCursor != null) {
                // The whole settings cursor goes to the composer, not a row at a time as with the
                // other tables.
                composer.addAlarmSetting(settingCursor)
            }

            composer.addAlarmSchedule(schedules)
            composer.endCompose()
            val xmlContent = composer.getXmlInfo()
            if (xmlContent != null) {
                ClockLogger.infoTagged(TAG, "xmlContent :$xmlContent")
                LockedFileUtils.writeFileBytes(backupPath, xmlContent.toByteArray(StandardCharsets.UTF_8))
            }
            ClockLogger.infoTagged(TAG, "startBackupClock success")
            return true
        } catch (throwable: Throwable) {
            ClockLogger.errorTagged(TAG, "startBackupClock failed")
            return false
        } finally {
            // Runs after the return value is chosen, so every opened cursor is released on both
            // the success and the failure path.
            for (i in 0 until CLOCK_DATA_SIZE) {
                clockData[i]?.close()
            }
        }
    }

    companion object {
        private const val TAG = "ClockBackupManager"
        /**
         * Slot positions in clockData. The array is one longer than the highest slot used.
         */
        private const val ALARM_CLOCK = 0
        private const val TIMER = 1
        private const val REPEAT_INFO = 2
        private const val CLOCK_SETTING = 3
        private const val CLOCK_DATA_SIZE = 5
    }
}
