/*
 * Converts the app's Alarm2 records into the app-function Alarm shape, with small helpers for
 * titles, ISO date-time strings, weekly recurrence rules built from a repeat bit set, and a
 * feature check. getAppFunctionAlarm drives the conversion by calling getAlarmTitle and
 * buildDayPattern. buildDayPattern chooses between a single Date and an RRULE that
 * buildRecurrenceRule builds from getWeekdays. The only mutable state is lastClickTime, which
 * isRapidClick reads and updates to debounce taps.
 */
package clock.appsearch

import android.content.Context
import android.os.SystemClock
import provider.AlarmProviderUtil
import alarm.ui.Alarm2
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import app.log.ClockLogger
import app.resources.StringIds
import app.util3.AlarmSettings
import com.google.android.appfunctions.AppFunctionException
import com.google.android.appfunctions.schema.common.v1.clock.Alarm
import com.google.android.appfunctions.schema.common.v1.clock.DayPattern
import com.google.android.appfunctions.schema.common.v1.types.Date
import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar

object AppFunctionUtils {
    /**
     * Elapsed-realtime millis of the last tap isRapidClick accepted; it starts at 0 and is shared
     * by every caller of this object.
     */
    private var lastClickTime: Long = 0
    /**
     * Maps Calendar weekday constants to the two-letter BYDAY codes used in iCalendar recurrence
     * rules.
     */
    private val dayNames =
        mapOf(
            Calendar.MONDAY to "MO",
            Calendar.TUESDAY to "TU",
            Calendar.WEDNESDAY to "WE",
            Calendar.THURSDAY to "TH",
            Calendar.FRIDAY to "FR",
            Calendar.SATURDAY to "SA",
            Calendar.SUNDAY to "SU"
        )

    /**
     * Every error from this helper carries the same numeric code; only the errorCode text differs.
     */
    @JvmStatic
    fun createException(errorCode: String) =
        AppFunctionException(3501, errorCode)

    @JvmStatic
    fun getAlarmTitle(context: Context, alarm: Alarm2): String {
        // Loop takes precedence over garb, so an alarm with both switches set gets the loop title;
        // any other alarm falls back to its own label.
        if (alarm.loopSwitch == 1)
            return context.getString(StringIds.loop_alarm_title)
        else if(alarm.garbSwitch == 1)
            return context.getString(StringIds.grab_alarm_title)
        return alarm.label
    }

    @JvmStatic
    fun formatScheduleTime(alarm: Alarm2): String {
        // Dividing by 1000 drops sub-second millis, so the ISO string, in the device's default
        // zone, shows whole seconds and no fraction.
        val localDateTime = LocalDateTime.ofInstant(
            Instant.ofEpochSecond(AlarmUtils.getAlarmCalendar(alarm, "createScheduleForAlarm").timeInMillis / 1000),
            ZoneId.systemDefault()
        )
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    @JvmStatic
    fun getAppFunctionAlarm(context: Context, alarm: Alarm2, alarmSchedule: AlarmSchedule?, isFiring: Boolean): Alarm {
        ClockLogger.debugTagged("AppFunctionUtils", "getAppFunctionAlarm: ${alarm.isEnabled} + $isFiring")
        val packageName = context.packageName
        val alarmId = alarm.alarmId.toString()
        val alarmTitle = getAlarmTitle(context, alarm)
        // grab type alarm 的hour取下次闹钟的时间
        val initTime = if (alarm.garbSwitch == 1){
            val calendar = AlarmUtils.getAlarmCalendar(alarm, "getAlarmNextTime")
            TimeOfDay(packageName, alarmId, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], 0, 0)
        } else{
            TimeOfDay(packageName, alarmId, alarm.hour, alarm.minutes, 0, 0)
        }
        // A disabled alarm reports DISMISSED even if isFiring is true, because the enabled check
        // comes first.
        val status = when {
            !alarm.isEnabled -> "DISMISSED"
            isFiring -> "FIRING"
            else -> "SCHEDULED"
        }
        val dayPattern: DayPattern = buildDayPattern(packageName, alarm, alarmSchedule)

        return Alarm(
            packageName,
            alarmId,
            alarmTitle,
            initTime,
            status,
            dayPattern
        )
    }

    @JvmStatic
    fun buildDayPattern(packageName: String, alarm: Alarm2, schedule: AlarmSchedule?): DayPattern {
        // One-off alarms (repeatSet 0) and garb or loop alarms get a single date; only other
        // repeating alarms get a weekly rule, so buildRecurrenceRule never sees 0 from here.
        return if (alarm.repeatSet == 0 || alarm.garbSwitch == 1 || alarm.loopSwitch == 1) {
            // A supplied schedule's date wins, and its month is used as given.
            val date = schedule?.let {
                Date(packageName, alarm.alarmId.toString(), it.year(), it.month(), it.day())
            } ?: run {
                val calendar = AlarmUtils.getAlarmCalendar(alarm, "getAlarmNextTime")
                // Calendar.MONTH is zero-based, so one is added; March, with index 2, becomes 3.
                Date(packageName, alarm.alarmId.toString(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            }
            DayPattern(date = date)
        } else {
            // Example: a repeat set with the Monday and Friday bits yields
            // "RRULE:FREQ=WEEKLY;BYDAY=MO,FR".
            val recurrenceRule = buildRecurrenceRule(alarm.repeatSet)
            DayPattern(recurrencePattern = recurrenceRule)
        }
    }

    @JvmStatic
    fun getWeekdays(repeatSet: Int): ArrayList<Int> {
        val weekdays = arrayListOf<Int>()
        // Mask positions are read as weekdays starting at Monday: index 0 gives Calendar.MONDAY
        // (2), index 5 gives SATURDAY (7), and index 6 or higher gives SUNDAY (1).
        for (index in AlarmProviderUtil.repeatMasks().indices) {
            if (AlarmProviderUtil.repeatMasks()[index] and repeatSet != 0) {
                if (index < 6) {
                    weekdays.add(index + Calendar.MONDAY)
                } else {
                    weekdays.add(Calendar.SUNDAY)
                }
            }
        }
        return weekdays
    }

    @JvmStatic
    fun formatIsoDateTime(timeInMillis: Long): String {
        val localDateTime = LocalDateTime.ofInstant(
            Instant.ofEpochSecond(timeInMillis / 1000),
            ZoneId.systemDefault()
        )
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    @JvmStatic
    fun buildRecurrenceRule(repeats: Int): String {
        // Days appear in mask order, so Sunday comes last, as in "MO,WE,SU"; a repeats value of 0
        // leaves the BYDAY list empty.
        return "RRULE:FREQ=WEEKLY;BYDAY=" +
                getWeekdays(repeats)
                    .mapNotNull { dayNames[it] }
                    .joinToString(",")
    }

    @JvmStatic
    fun isAppFunctionsEnabled(context: Context?): Boolean {
        // Null context means disabled. Both settings must be true, and the second is checked only
        // when the first passes.
        if (context == null) return false
        return AlarmSettings.isAppFunctionEnabled(context) && AlarmSettings.isHealthAppExcluded(
            context
        )
    }

    @JvmStatic
    fun isRapidClick(): Boolean {
        var flag = false
        val startTime = SystemClock.elapsedRealtime()
        // A rejected tap does not move lastClickTime. With an accepted tap at 1000 ms, a tap at
        // 1100 returns true, and a tap at 1160 returns false and becomes the new reference.
        if (startTime - lastClickTime < 150) {
            flag = true
        } else {
            lastClickTime = startTime
        }
        return flag
    }

}
