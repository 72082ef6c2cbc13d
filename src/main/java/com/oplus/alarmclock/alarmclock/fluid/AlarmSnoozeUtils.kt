/*
 * Keeps a '#'-separated list of snoozed schedule ids in preferences and decides how a snooze is
 * shown: through a foreground AlarmSnoozeService plus a seedling card, through the service alone,
 * or as a plain notification. startAlarmSnoozeService both launches the service and records the
 * id, so restartAlarmSnoozeService can later read the list back and show each still-pending snooze
 * again. clearAlarmSnoozeData empties the list and cancels every in-memory countdown held in
 * AlarmSnoozeService.getTimers(). The preference-touching methods swallow every Throwable, so a
 * failure there leaves the stored list as it was.
 */
package com.oplus.alarmclock.alarmclock.fluid

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import alarmmodel.AlarmSchedule
import alarm.ui.ScheduleUtils
import app.log.ClockLogger
import app.log.VersionUtils2
import app.util3.AlarmSettings
import app.util3.PrefUtils
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import com.oplus.alarmclock.timer.TimerSeedlingHelper
import java.util.Calendar
import kotlin.jvm.JvmStatic

object AlarmSnoozeUtils {
    /**
     * Appends the id only if it is not already stored, so the list never holds duplicates. For
     * example, stored "5#9" with id 12 becomes "5#9#12", id 9 leaves it unchanged, and an empty
     * value becomes "12".
     */
    @JvmStatic
    fun saveSnoozeScheduleId(context: Context?, scheduleId: Long) {
        try {
            val sbSnoozeScheduleId = StringBuilder()
            val str = PrefUtils.getString(context, "seedling_pref_file_name", "alarm_snooze_schedule", "")
            ClockLogger.debugTagged(LOG_TAG, "putAlarmSnoozeSPData schId:$scheduleId  data:$str")
            if (!TextUtils.isEmpty(str)) {
                // Splitting on the literal "#" compares whole tokens, so id 1 is not matched by a
                // stored "12".
                if (str!!.split("#").contains(scheduleId.toString())) return
            }
            if (!TextUtils.isEmpty(str)) {
                sbSnoozeScheduleId.append(str).append("#").append(scheduleId)
            } else {
                sbSnoozeScheduleId.append(scheduleId)
            }
            PrefUtils.putString(context, "seedling_pref_file_name", "alarm_snooze_schedule", sbSnoozeScheduleId.toString())
        } catch (e: Throwable) {
            //ignore
        }
    }

    /**
     * Each stored id is loaded and its card shown again only when the schedule exists, its state
     * is 1 and its trigger time is more than 1000 ms away. A trigger 500 ms ahead is skipped. The
     * stored list is not pruned here, and a token that is not a number throws inside the loop,
     * which ends processing of the remaining ids.
     */
    @JvmStatic
    fun restartAlarmSnoozeService(context: Context) {
        try {
            val str = PrefUtils.getString(context, "seedling_pref_file_name", "alarm_snooze_schedule", "")
            ClockLogger.debugTagged(LOG_TAG, "restartAlarmSnoozeService data:$str")
            if (!TextUtils.isEmpty(str)) {
                // dropLastWhile removes trailing empty tokens, such as the one produced by "5#".
                val splitStrings = str!!.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                splitStrings.forEach {
                    val schedule = ScheduleUtils.getScheduleById(context, it.toLong())
                    if (schedule != null && schedule.state == 1
                        && ((schedule.triggerTime - Calendar.getInstance().timeInMillis) > 1000)
                    ) {
                        showAlarmSnoozeCard(context, schedule, schedule.triggerTime)
                    }
                }
            }
        } catch (e: Throwable) {
            //ignore
        }
    }

    /**
     * Empties the persisted id list first, then stops the live countdowns.
     */
    @JvmStatic
    fun clearAlarmSnoozeData(context: Context?) {
        try {
            PrefUtils.putString(context, "seedling_pref_file_name", "alarm_snooze_schedule", "")
            cancelAllSnoozes()
        } catch (e: Throwable) {
            //ignore
        }
    }

    /**
     * There are three paths. On Android 14 or later with seedling available, the service starts
     * and a card is shown. If instead FluidCardManager.showAlertIfNeeded() returns true, only the
     * service starts. Otherwise only a snooze notification is sent.
     */
    @JvmStatic
    fun showAlarmSnoozeCard(context: Context, schedule: AlarmSchedule, triggerTime: Long) {
        ClockLogger.debugTagged(LOG_TAG, "showAlarmSnoozeCard schedule:$schedule")
        if (VersionUtils2.isAndroid14OrLater && TimerSeedlingHelper.isSeedlingAvailable()) {
            startAlarmSnoozeService(context, schedule)
            // Super power save mode sends the notification instead of the card, but the service
            // has already been started above.
            if (AlarmSettings.isSuperPowerSaveMode(context)) {
                ClockLogger.debugTagged(LOG_TAG, "isSuperPowerSaveMode, showTimerNotification")
                AlarmStateManager.sendSnoozeNotification(context, schedule, triggerTime)
                return
            }
            // While a card is still loading, the method returns without showing anything else, so
            // the loading card is not duplicated.
            if (AlarmSnoozeSeedingHelper.isCardLoading()) {
                return
            }
            if (AlarmSnoozeSeedingHelper.isStatusFailed()) {
                AlarmStateManager.sendSnoozeNotification(context, schedule, triggerTime)
                ClockLogger.debugTagged(LOG_TAG, "isSeedlingCardLoadFail, showTimerNotification")
            } else {
                AlarmSnoozeSeedingHelper.showAlarmSnoozeCard(context, schedule, triggerTime, true)
            }
        } else if (FluidCardManager.showAlertIfNeeded()) {
            startAlarmSnoozeService(context, schedule)
            if (AlarmSettings.isSuperPowerSaveMode(context)) {
                ClockLogger.debugTagged(LOG_TAG, "isSuperPowerSaveMode, showTimerNotification")
                AlarmStateManager.sendSnoozeNotification(context, schedule, triggerTime)
                return
            }
        } else {
            AlarmStateManager.sendSnoozeNotification(context, schedule, triggerTime)
        }
    }

    @JvmStatic
    fun stopAlarmSnoozeService(context: Context, scheduleId: Long) {
        ClockLogger.debugTagged(LOG_TAG, "stopAlarmSnoozeService scheduleId:$scheduleId")
        AlarmSnoozeService.stopTimer(context, scheduleId)
    }

    @JvmStatic
    fun startAlarmSnoozeService(context: Context, schedule: AlarmSchedule) {
        ClockLogger.debugTagged(LOG_TAG, "startAlarmSnoozeService schedule:$schedule")
        val serviceIntent = Intent(context, AlarmSnoozeService::class.java)
        serviceIntent.putExtra("ring_alarm_schedule", schedule)
        context.startForegroundService(serviceIntent)
        saveSnoozeScheduleId(context, schedule.id)
    }

    /**
     * Each timer's countdown is cancelled before the map is cleared, so no timer keeps ticking
     * once its entry is dropped.
     */
    @JvmStatic
    fun cancelAllSnoozes() {
        AlarmSnoozeService.getTimers().keys.forEach {
            AlarmSnoozeService.getTimers()[it]?.cancelCountDown()
        }
        AlarmSnoozeService.getTimers().clear()
    }

    /**
     * The service is started with the "re_calculate_snooze" action and no schedule extra.
     */
    @JvmStatic
    fun startRecalculateService(context: Context) {
        ClockLogger.debugTagged(LOG_TAG, "reCalculateAlarmSnooze")
        val intent = Intent(context, AlarmSnoozeService::class.java).apply {
            action = "re_calculate_snooze"
        }
        context.startForegroundService(intent)
    }

    private const val LOG_TAG = "AlarmSnoozeServiceUtils"
}
