package ring

import android.content.ContentValues
import android.database.Cursor
import java.util.Calendar
import alarm.ui.Alarm2
import alarmclock.data.AlarmContract
import app.log.ClockLogger
import app.resources.StringIds
import com.oplus.alarmclock.AlarmClockApplication

/**
 * The ring record: each time an alarm rings, and each snooze or close of it, is a step in the
 * provider's alarm_ring table. The step type is the kind of step times 100 plus the way it was
 * taken (the close and snooze types that the callers pass: 1 by the user, 3 from the list,
 * 6 by voice, 7 by sliding, 8 by the power key, 9 by a volume key, 13 by the device case, 16 by
 * a timer, 17 by folding, ...).
 */
object AlarmRingOperator {
    private const val TAG = "AlarmRingOperator"
    const val STEP_RING = 100
    const val STEP_SNOOZE = 200
    const val STEP_CLOSE = 300
    const val TYPE_USER = 1
    const val TYPE_TIMEOUT = 4
    const val TYPE_DELETE = 5

    /** Records kept for this long. */
    private const val KEEP_MILLIS = 30L * 24 * 60 * 60 * 1000

    /** The alarm rang: on the full screen, or in the floating view. */
    @JvmStatic
    fun closeOrSnooze(alarm: Alarm2?, fullScreen: Boolean) = insertStep(alarm, STEP_RING + if (fullScreen) 0 else 1)

    @JvmStatic
    fun snoozeByType(alarm: Alarm2?, type: Int) = insertStep(alarm, STEP_SNOOZE + type)

    @JvmStatic
    fun snoozeByUser(alarm: Alarm2?) = snoozeByType(alarm, TYPE_USER)

    @JvmStatic
    fun closeByType(alarm: Alarm2?, type: Int) = insertStep(alarm, STEP_CLOSE + type)

    @JvmStatic
    fun closeByUser(alarm: Alarm2?) = closeByType(alarm, TYPE_USER)

    @JvmStatic
    fun closeByTimeout(alarm: Alarm2?) = closeByType(alarm, TYPE_TIMEOUT)

    @JvmStatic
    fun closeByDelete(alarm: Alarm2?) = closeByType(alarm, TYPE_DELETE)

    /** A ring step opens an entry of the record; snooze and close steps follow it. */
    @JvmStatic
    fun isDayStep(stepType: Int): Boolean = stepType / 100 * 100 == STEP_RING

    @JvmStatic
    fun getStepText(ring: AlarmRing): String {
        // Snooze texts don't depend on the way. Any other hundred falls to the close texts, and an
        // unlisted way (1, 4, 5, ...) gives the plain close text.
        val id = when (ring.stepType / 100 * 100) {
            STEP_RING -> StringIds.alarm_is_ringing
            STEP_SNOOZE -> StringIds.snooze_alarm
            else -> when (ring.stepType - STEP_CLOSE) {
                3 -> StringIds.alarm_close_list
                6 -> StringIds.alarm_close_user_voice
                7 -> StringIds.alarm_close_user_from_slide
                8 -> StringIds.alarm_close_user_power
                9 -> StringIds.alarm_close_user_volume
                13 -> StringIds.alarm_close_user_device_case
                16 -> StringIds.alarm_close_user_timer
                17 -> StringIds.alarm_close_user_con
                else -> StringIds.alarm_close_user
            }
        }
        return AlarmClockApplication.getInstance().getString(id)
    }

    /** The ring steps of all alarms, newest first. */
    @JvmStatic
    fun queryRingSteps(): List<AlarmRing> =
        query("step_name>=? AND step_name<?", arrayOf("$STEP_RING", "$STEP_SNOOZE"), "step_time DESC")

    /** The ring steps of the day that holds the given time, newest first. */
    @JvmStatic
    fun queryStepsOfDay(time: Long): List<AlarmRing> {
        val day = Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val start = day.timeInMillis
        // Adding a calendar day rather than 24 hours keeps the end at the next local midnight on
        // days of 23 or 25 hours.
        day.add(Calendar.DAY_OF_MONTH, 1)
        return query(
            "step_time>=? AND step_time<? AND step_name>=? AND step_name<?",
            arrayOf("$start", "${day.timeInMillis}", "$STEP_RING", "$STEP_SNOOZE"), "step_time DESC"
        )
    }

    /** Every step of one alarm, in the order they were taken. */
    @JvmStatic
    fun queryStepsByAlarm(alarmId: Long): List<AlarmRing> =
        query("alarm_id=?", arrayOf("$alarmId"), "step_time ASC")

    /** Drops the steps older than the time the record keeps. */
    @JvmStatic
    fun checkDatabase() {
        // Errors are only logged; old steps then stay until the next call.
        try {
            val before = System.currentTimeMillis() - KEEP_MILLIS
            val count = AlarmClockApplication.getInstance().contentResolver
                .delete(AlarmContract.alarmRingUri, "step_time<?", arrayOf("$before"))
            ClockLogger.infoTagged(TAG, "checkDatabase deleted $count")
        } catch (e: Exception) {
            ClockLogger.errorTagged(TAG, "checkDatabase ${e.message}")
        }
    }

    private fun insertStep(alarm: Alarm2?, stepType: Int) {
        // A step without an alarm is dropped, not stored.
        if (alarm == null) {
            ClockLogger.errorTagged(TAG, "insertStep $stepType: no alarm")
            return
        }
        // A snooze or close step needs a ring of the alarm that no close step has ended yet.
        if (!isDayStep(stepType) && queryStepsByAlarm(alarm.alarmId).lastOrNull()
                .let { it == null || it.stepType / 100 * 100 == STEP_CLOSE }) {
            ClockLogger.infoTagged(TAG, "insertStep $stepType: no open ring of ${alarm.alarmId}")
            return
        }
        val values = ContentValues().apply {
            put("step_name", stepType)
            put("step_time", System.currentTimeMillis())
            put("alarm_id", alarm.alarmId)
            put("alarm_hour", alarm.hour)
            put("alarm_minutes", alarm.minutes)
            // A null label is stored as an empty string.
            put("alarm_title", alarm.label ?: "")
            put("alarm_repeat_set", alarm.repeatSet)
            put("alarm_workday_switch", alarm.workdaySwitch)
            put("alarm_holiday_switch", alarm.holidaySwitch)
            put("current_state", if (alarm.enabled) 1 else 0)
            put("spare", "")
        }
        // A failed insert is only logged; the caller is not told.
        try {
            AlarmClockApplication.getInstance().contentResolver.insert(AlarmContract.alarmRingUri, values)
        } catch (e: Exception) {
            ClockLogger.errorTagged(TAG, "insertStep $stepType: ${e.message}")
        }
    }

    private fun query(where: String, args: Array<String>, order: String): List<AlarmRing> {
        val list = ArrayList<AlarmRing>()
        try {
            // Null projection reads all columns. A null cursor or a failure gives an empty list,
            // or the rows read before the failure.
            AlarmClockApplication.getInstance().contentResolver.query(
                AlarmContract.alarmRingUri, null, where, args, order
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(fromCursor(cursor))
                }
            }
        } catch (e: Exception) {
            ClockLogger.errorTagged(TAG, "query $where: ${e.message}")
        }
        return list
    }

    private fun fromCursor(cursor: Cursor): AlarmRing = AlarmRing().apply {
        // A missing column throws here and ends the query, caught by query().
        stepType = cursor.getInt(cursor.getColumnIndexOrThrow("step_name"))
        ringTime = cursor.getLong(cursor.getColumnIndexOrThrow("step_time"))
        alarmId = cursor.getLong(cursor.getColumnIndexOrThrow("alarm_id"))
        hour = cursor.getInt(cursor.getColumnIndexOrThrow("alarm_hour"))
        minutes = cursor.getInt(cursor.getColumnIndexOrThrow("alarm_minutes"))
        title = cursor.getString(cursor.getColumnIndexOrThrow("alarm_title"))
        repeatSet = cursor.getInt(cursor.getColumnIndexOrThrow("alarm_repeat_set"))
        workdaySwitch = cursor.getInt(cursor.getColumnIndexOrThrow("alarm_workday_switch"))
        holidaySwitch = cursor.getInt(cursor.getColumnIndexOrThrow("alarm_holiday_switch"))
    }
}
