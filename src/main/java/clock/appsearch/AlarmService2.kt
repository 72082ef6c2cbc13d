/*
 * Lets app functions create, find, read, update, delete and open alarms by translating between the
 * schema's Alarm, CreateAlarmParams, UpdateAlarmParams and DayPattern types and the app's Alarm2
 * model. Reads and writes run on Dispatchers.IO, and alarms are answered through
 * AppFunctionUtils.getAppFunctionAlarm. Deletion turns the callback-based
 * AlarmUtils.deleteAlarmsAsync into a suspending call via suspendCoroutine and AlarmIdsCallback.
 * Failures surface as the exception built by
 * AppFunctionUtils.createException("action_not_support").
 */
package clock.appsearch

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.android.appfunctions.AppFunctionContext
import app.log.ClockLogger
import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import com.google.android.appfunctions.schema.common.v1.clock.Alarm
import com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams
import com.google.android.appfunctions.schema.common.v1.clock.DayPattern
import com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams
import com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams
import com.oplus.alarmclock.AlarmClock
import provider.AlarmProviderUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlarmService2 {
    /**
     * Resumes the coroutine suspended in deleteAlarmsInternal with the ids the delete reports; a
     * continuation may be resumed only once, so the callback must fire a single time.
     */
    class AlarmIdsCallback(private val continuation: Continuation<List<Long>>) : AlarmUtils.DeleteCallback {
        override fun onResult(deletedIds: List<Long>) {
            continuation.resume(deletedIds)
        }
    }
    /**
     * Inner so that invoke can reach the outer instance's deleteAlarmsInternal.
     */
    inner class DeleteAlarms(private val context: AppFunctionContext, private val ids: List<String>) {
        suspend operator fun invoke(): List<String> {
            return runCatching {
                val deletedAlarmIds = deleteAlarmsInternal(context.context, ids)
                // Deleting nothing counts as a failure rather than an empty answer.
                if (deletedAlarmIds.isEmpty()) {
                    ClockLogger.debugTagged("ClockFunctions", "No alarms were successfully deleted.")
                    throw AppFunctionUtils.createException("action_not_support")
                } else {
                    ClockLogger.debugTagged("ClockFunctions", "Successfully deleted alarm IDs: $deletedAlarmIds")
                    deletedAlarmIds.map { it.toString() }.toMutableList()
                }
            }.onFailure { error ->
                ClockLogger.debugTagged("ClockFunctions", "Error deleting alarms: ${error.message}")
                // Every error, including the one thrown for an empty result, is logged and
                // replaced by a new exception, so getOrThrow only ever returns the success value.
                throw AppFunctionUtils.createException("action_not_support")
            }.getOrThrow()
        }
    }

    /** Adds the alarm to the app's database (which schedules and indexes it) and answers it. */
    suspend fun createAlarm(appFunctionContext: AppFunctionContext, params: CreateAlarmParams): Alarm =
        withContext(Dispatchers.IO) {
            val context = appFunctionContext.context
            val alarm = Alarm2()
            alarm.setHour(params.time.hours)
            alarm.setMinutes(params.time.minutes)
            params.label?.let { alarm.setLabel(it) }
            // A missing day pattern gives repeat set 0.
            alarm.setRepeatSet(repeatSetOf(params.dayPattern))
            // Only the status "DISMISSED" disables the alarm; any other value, including null,
            // leaves it enabled.
            val enabled = params.alarmStatus != "DISMISSED"
            alarm.setEnabled(enabled)
            // A result at or below zero from addNewAlarm is treated as failure.
            if (AlarmUtils.addNewAlarm(context, alarm, enabled) <= 0) {
                throw AppFunctionUtils.createException("action_not_support")
            }
            AppFunctionUtils.getAppFunctionAlarm(context, alarm, null, false)
        }

    /**
     * Alarms are created one after another; if one fails the rest are skipped, while those already
     * created remain.
     */
    suspend fun createAlarms(appFunctionContext: AppFunctionContext, paramsList: List<CreateAlarmParams>): List<Alarm> =
        paramsList.map { createAlarm(appFunctionContext, it) }

    fun showAlarm(appFunctionContext: AppFunctionContext, alarmId: String): PendingIntent {
        val context = appFunctionContext.context
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent,
        // because extras do not count in intent equality, so its alarm_id is replaced by the
        // latest call's.
        return PendingIntent.getActivity(context, 0, Intent().apply {
            component = ComponentName(context, AlarmClock::class.java)
            action = "com.oplus.alarmclock.AlarmClock"
            // A non-numeric id is sent as -1.
            putExtra("alarm_id", alarmId.toLongOrNull() ?: -1L)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /** Deletes the alarms of the ids (all alarms when none are given) and answers the deleted ids. */
    suspend fun deleteAlarms(appFunctionContext: AppFunctionContext, alarmIds: List<String>?): List<String> =
        DeleteAlarms(appFunctionContext, alarmIds ?: allAlarms(appFunctionContext.context).map { it.alarmId.toString() })()

    /**
     * Non-numeric ids are dropped before the call, so ["3", "x", "7"] asks to delete 3 and 7; the
     * coroutine stays suspended until the callback resumes it.
     */
    suspend fun deleteAlarmsInternal(context: Context, ids: List<String>): List<Long> =
        suspendCoroutine { continuation ->
            AlarmUtils.deleteAlarmsAsync(context, ids.mapNotNull { it.toLongOrNull() }.toTypedArray(),
                AlarmIdsCallback(continuation))
        }

    /** The alarms whose label holds the given label and whose status is the given one, at most maxCount. */
    suspend fun findAlarms(appFunctionContext: AppFunctionContext, params: FindAlarmsParams): List<Alarm> =
        withContext(Dispatchers.IO) {
            val context = appFunctionContext.context
            // Every alarm is converted before filtering; the label test is a case-insensitive
            // substring match, so "wake" matches "Wake up", and a maxCount at or below zero means
            // no limit.
            allAlarms(context)
                .map { AppFunctionUtils.getAppFunctionAlarm(context, it, null, false) }
                .filter { params.label == null || it.label?.contains(params.label, ignoreCase = true) == true }
                .filter { params.alarmStatus == null || it.alarmStatus == params.alarmStatus }
                .let { if (params.maxCount > 0) it.take(params.maxCount) else it }
        }

    /** Changes what the request sets (label, time, days, status) and saves the alarm. */
    suspend fun updateAlarm(appFunctionContext: AppFunctionContext, params: UpdateAlarmParams): Alarm =
        withContext(Dispatchers.IO) {
            val context = appFunctionContext.context
            // A non-numeric id or one naming no alarm fails the whole update.
            val alarm = params.alarmId.toLongOrNull()?.let { AlarmUtils.getAlarmById(context, it) }
                ?: throw AppFunctionUtils.createException("action_not_support")
            // A label wrapper whose value is null clears the label to an empty string.
            params.label?.let { alarm.setLabel(it.value.orEmpty()) }
            // A time wrapper without a value leaves the time unchanged.
            params.time?.value?.let {
                alarm.setHour(it.hours)
                alarm.setMinutes(it.minutes)
            }
            // A day-pattern wrapper with a null value clears the repeat set to 0.
            params.dayPattern?.let { alarm.setRepeatSet(repeatSetOf(it.value)) }
            params.alarmStatus?.value?.let { alarm.setEnabled(it != "DISMISSED") }
            // The alarm is saved before it is scheduled or cancelled below, so a failed save
            // changes no schedule.
            if (!AlarmUtils.updateAlarmInfo(context, alarm, true)) {
                throw AppFunctionUtils.createException("action_not_support")
            }
            if (alarm.isEnabled) {
                AlarmUtils.enableAlarm(context, alarm, false)
            } else {
                AlarmUtils.disableAlarm(context, alarm.alarmId, true)
            }
            // The saved alarm is also passed to ClockAppSearchManager.saveAlarm.
            ClockAppSearchManager.saveAlarm(context, alarm)
            AppFunctionUtils.getAppFunctionAlarm(context, alarm, null, false)
        }

    /** The alarms of the ids, skipping ids that name none; all alarms when no ids are given. */
    suspend fun getAlarms(appFunctionContext: AppFunctionContext, alarmIds: List<String>?): List<Alarm> =
        withContext(Dispatchers.IO) {
            val context = appFunctionContext.context
            // An empty id list answers an empty list, not all alarms, and ids that do not resolve
            // are skipped, so the answer can be shorter than the request.
            val alarms = alarmIds?.mapNotNull { id -> id.toLongOrNull()?.let { AlarmUtils.getAlarmById(context, it) } }
                ?: allAlarms(context)
            alarms.map { AppFunctionUtils.getAppFunctionAlarm(context, it, null, false) }
        }

    /**
     * A null list from getLoopAlarms becomes an empty one.
     */
    private fun allAlarms(context: Context): List<Alarm2> = AlarmUtils.getLoopAlarms(context).orEmpty()

    /** The repeat mask of a weekly recurrence rule (the inverse of AppFunctionUtils.buildRecurrenceRule). */
    private fun repeatSetOf(dayPattern: DayPattern?): Int {
        // Takes the text after "BYDAY=" and splits it on commas; for "FREQ=WEEKLY;BYDAY=MO,WE"
        // this gives MO and WE, at indices 0 and 2, so the result is masks[0] or masks[2]. A rule
        // without "BYDAY=" yields one empty code, index -1, which is filtered out, giving 0.
        val days = dayPattern?.recurrencePattern?.substringAfter("BYDAY=", "")?.split(",") ?: return 0
        // Must hold at least seven entries, one for each index of WEEKDAY_CODES.
        val masks = AlarmProviderUtil.repeatMasks()
        return days.map { WEEKDAY_CODES.indexOf(it.trim()) }.filter { it >= 0 }.fold(0) { set, index -> set or masks[index] }
    }

    companion object {
        /** Monday first, as the repeat masks run. */
        private val WEEKDAY_CODES = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")
    }
}
