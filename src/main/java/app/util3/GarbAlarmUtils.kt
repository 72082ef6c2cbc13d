package app.util3

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.format.DateFormat.is24HourFormat
import alarm.stats.AlarmDateUtils
import alarm.ui.Alarm2
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import utils.DeviceUtils
import app.log.ClockLogger
import app.resources.StringIds
import app.resources.StringResources
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import java.time.Duration
import java.time.ZoneId
import java.util.Calendar

/** Garb alarm business logic utils */
object GarbAlarmUtils {
    private const val TAG = "GarbAlarmUtils"

    /**
     * Build main alarm
     *
     * @param id : List id
     * @param loopDay : Repeat mode
     * @param ringTime : Scheduling time
     *
     * @return [Alarm2] : returns the created main alarm entity class
     */
    @JvmStatic
    fun createGarbAlarm(id: Long, loopDay: Int, ringTime: Calendar): Alarm2 {
        return Alarm2().apply {
            this.loopDay = loopDay
            hour = ringTime[Calendar.HOUR_OF_DAY]
            minutes = ringTime[Calendar.MINUTE]
            loopId = id.toInt()
            enabled = true
        }
    }

    /**
     * Build sub-alarm
     *
     * @param type :Ring type
     * @param minute :Minutes
     * @param hour :Hour
     *
     * @return [Calendar] :Return sub-alarm time
     */
    @JvmStatic
    fun buildSubAlarmTime(type: Int, minute: Int, hour: Int): Calendar {
        ClockLogger.verboseTagged(TAG, "buildSubAlarmTime")
        val calendar = Calendar.getInstance()
        // Seconds and milliseconds are cleared so the result lands exactly on the minute and
        // compares equal with other minute-aligned calendars.
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.HOUR_OF_DAY] = hour
        // Move the time earlier by the given number of minutes, except for type 30
        if (type != 30) {
            // Moves the ring time earlier by "type" whole minutes, e.g. type 5 at 08:00 gives
            // 07:55. Type 30 is treated as a half-minute offset elsewhere, so it is left unchanged
            // here.
            calendar.timeInMillis -= (type * 60000).toLong()
        }
        return calendar
    }

    /**
     * Check whether the grab alarm can be saved
     *
     * @param alarm :Attached alarm clock
     * @param context :context
     * @param mGarbAlarmDate :Grab alarm date
     * @param mGarbAlarmRingTimeArr: Grab alarm ring time offsets
     *
     * @return [Boolean] : true:Parameters meet the rules of the sub-alarm clock, false:Do not save
     */
    @JvmStatic
    fun canSaveGarbAlarm(
        alarm: Alarm2,
        context: Context,
        mGarbAlarmDate: Calendar,
        mGarbAlarmRingTimeArr: ArrayList<Int>
    ): Boolean {
        ClockLogger.verboseTagged(TAG, "canSaveGarbAlarm")
        try {
            var currentTimeCalendar = Calendar.getInstance()
            currentTimeCalendar[Calendar.MILLISECOND] = 0
            currentTimeCalendar[Calendar.SECOND] = 0
            val selectedCalendar = mGarbAlarmDate.clone() as Calendar
            // Comparing whole day counts makes any time on today's date pass this check; the
            // time-of-day check comes after it.
            val selectedTime = AlarmDateUtils.calendarToDays(selectedCalendar)
            val currentTime = AlarmDateUtils.calendarToDays(currentTimeCalendar)
            //  The selected date is earlier than the current date. Setting the grab alarm clock fails.
            if (selectedTime < currentTime) {
                ToastUtils.showToastSafe(
                    context,
                    context.getString(StringIds.grab_alarm_expiration_date)
                )
                return false
            }

            // Combines the selected date with the alarm's hour and minute, so the check below
            // compares the full ring moment against now, truncated to the minute.
            selectedCalendar[Calendar.HOUR_OF_DAY] = alarm.hour
            selectedCalendar[Calendar.MINUTE] = alarm.minutes
            selectedCalendar[Calendar.MILLISECOND] = 0
            selectedCalendar[Calendar.SECOND] = 0
            if (selectedCalendar.before(currentTimeCalendar)) {
                ToastUtils.showToastSafe(
                    context,
                    context.getString(StringIds.grab_alarm_time_expired)
                )
                return false
            }
            val currentTimeInstant = currentTimeCalendar.toInstant()
            val selectedTimeInstant = selectedCalendar.toInstant()

            val currentLocalDateTime =
                currentTimeInstant.atZone(ZoneId.systemDefault()).toLocalDateTime()
            val selectedLocalDateTime =
                selectedTimeInstant.atZone(ZoneId.systemDefault()).toLocalDateTime()
            val duration = Duration.between(currentLocalDateTime, selectedLocalDateTime)
            val delayMinutes = duration.toMinutes()
            // Only the last offset in the list is checked, and last() throws on an empty list,
            // which the catch below turns into false.
            val lastRingTimeValue = mGarbAlarmRingTimeArr.last()
            if (lastRingTimeValue != 30) {
                // The ring time must lie strictly more than the offset ahead of now. For example,
                // a 10-minute offset with the alarm 10 minutes away is rejected, because ringing
                // at exactly now is not allowed.
                if (delayMinutes <= lastRingTimeValue) {
                    ToastUtils.showToastSafe(
                        context,
                        context.resources.getQuantityString(
                            StringResources.grab_alarm_expired_time,
                            lastRingTimeValue,
                            lastRingTimeValue
                        )
                    )
                    return false
                }
            } else {
                // The ring time must be more than 30 seconds away
                if (selectedCalendar.timeInMillis - 30000 <= System.currentTimeMillis()) {
                    ToastUtils.showToastSafe(
                        context,
                        context.resources.getString(StringIds.grab_alarm_ring_expiration_time)
                    )
                    return false
                }
            }
            return true
        } catch (ignored: Throwable) {
        }
        return false
    }

    /**
     * Cancel grab alarm state
     *
     * @param context :context
     * @param alarm: Main alarm clock
     */
    @JvmStatic
    fun cancelGarbAlarmState(context: Context, alarm: Alarm2) {
        try {
            val calendar = getSpecialAlarmCalendar(alarm)
            calendar[Calendar.HOUR_OF_DAY] = alarm.hour
            calendar[Calendar.MINUTE] = alarm.minutes
            calendar[Calendar.MILLISECOND] = 0
            calendar[Calendar.SECOND] = 0
            ClockLogger.debugTagged(TAG, "cancelGarbAlarmState,alarm:$alarm")
            // Adding Int.MAX_VALUE to the id gives the grab-state RTC alarm a request id separate
            // from the alarm's own. The time and type 4 must match what setGarbAlarmState used.
            AlarmStateManager.cancelRtcAlarm(
                context,
                alarm.alarmId + Int.MAX_VALUE,
                calendar.timeInMillis,
                4
            )
        } catch (ignored: Throwable) {
            ClockLogger.errorTagged(TAG, "cancelGarbAlarmState error")
        }
    }

    /**
     * Fix grab alarm clock state
     *
     * @param schedule : Scheduling Information
     * @param context: Context information
     * @param action :Action information
     */
    @JvmStatic
    fun fixGarbAlarm(schedule: AlarmSchedule?, context: Context?, action: String) {
        if (schedule != null && context != null) {
            ClockLogger.debugTagged(TAG, "fixGarbAlarm schedule:$schedule")
            try {
                val alarm = schedule.getAlarm() ?: return
                val ringingTimeCalendar = getRingCalendar(alarm)
                val currentTimeCalendar = Calendar.getInstance()
                currentTimeCalendar[Calendar.MILLISECOND] = 0
                currentTimeCalendar[Calendar.SECOND] = 0
                // The ring time is minute-aligned, so the alarm stays active through its own ring
                // minute and is only disabled once the next minute starts.
                if (currentTimeCalendar.after(ringingTimeCalendar)) {  // Ringing time is expired
                    AlarmUtils.disableAlarmNoNeedSetNextAlarm(context, alarm.getAlarmId(), false)
                    return
                } else if (action == Intent.ACTION_BOOT_COMPLETED || action == Intent.ACTION_LOCKED_BOOT_COMPLETED) {
                    // Reset the grab alarm clock after boot
                    if (!isAlarmExpired(alarm)) {
                        // The alarm is rescheduled only while a future sub-alarm or ring time
                        // remains, but the grab-state RTC alarm is always re-armed after boot.
                        AlarmUtils.setupAlarm(context, alarm)
                    }
                    setGarbAlarmState(context, alarm)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Check whether the contrast time is before the ring time moved earlier by the ring offset
     *
     * @param alarm : Alarm information
     * @param contrastTime :Time to judge
     */
    @JvmStatic
    fun isRepeatAlarm(alarm: Alarm2, contrastTime: Calendar): Boolean {
        try {
            // Splitting "a#b##" leaves trailing empty entries. This keeps everything up to the
            // last non-empty entry, so "a#b##" gives [a, b], and an all-empty string gives an
            // empty array.
            val garbTimeArr = alarm.getmLoopRestDays().split("#")
                .let { list -> list.subList(0, list.indexOfLast { it.isNotEmpty() }.takeIf { it >= 0 }?.let { it + 1 } ?: 0).toTypedArray() }
            val schoolClassArr = alarm.getmSpecialAlarmDays().split("#")
                .let { list -> list.subList(0, list.indexOfLast { it.isNotEmpty() }.takeIf { it >= 0 }?.let { it + 1 } ?: 0).toTypedArray() }
            // If the date list is empty, schoolClassArr[0] throws, and the catch returns false.
            if (!TextUtils.isEmpty(schoolClassArr[0]) && garbTimeArr.isNotEmpty()) {
                val ringTimeCalendar = getRingCalendar(alarm)
                val ringTimeType = garbTimeArr[0].toInt()
                if (ringTimeType != 30) {
                    // The first entry of the loop-rest list is the offset. The same rule as
                    // buildSubAlarmTime applies here, except that type 30 subtracts 30 seconds.
                    // For example, 08:00 with offset 5 gives 07:55.
                    ringTimeCalendar.timeInMillis -= (ringTimeType * 60000).toLong()
                } else {
                    ringTimeCalendar.timeInMillis -= 30000
                }
                if (contrastTime.before(ringTimeCalendar)) { //  The contrast time is earlier than the ringing time.
                    return true
                }
            }
        } catch (ignored: Throwable) {
            ClockLogger.errorTagged(TAG, "garbAlarmIsRepeatAlarm error")
        }
        return false
    }

    /**
     * Normalize timed labels
     *
     * @param context : Context information
     * @param format :Clock pattern
     * @param timeInMills :Time stamp
     * @param supportAMPM :Whether to prefix AM/PM information
     *
     * @return [String] :Clock time of return format
     */
    @JvmStatic
    fun formatAlarmTime(
        context: Context,
        format: String,
        timeInMills: Long,
        supportAMPM: Boolean
    ): String {
        var alarmTime = DateFormat.format(format, timeInMills).toString()
        val c = Calendar.getInstance()
        c.timeInMillis = timeInMills
        if (!DateFormat.is24HourFormat(context) && supportAMPM) {
            // AM_PM is 0 for AM and 1 for PM in java.util.Calendar.
            alarmTime = if (c[Calendar.AM_PM] == 0) context.getString(StringIds.am) + " " + alarmTime
            else context.getString(StringIds.pm) + " " + alarmTime
        }
        // The hair space (U+200A) that some locale patterns insert is removed, and the text is
        // trimmed so the AM/PM prefix joins cleanly.
        alarmTime = alarmTime.replace("\u200A", "").trim()
        return alarmTime
    }

    /**
     * Describe the grab alarm time
     *
     * @param context : Context information
     * @param c :Clock time
     * @param timeStr :Clock time
     *
     * @return [String] :Return a character description
     */
    @JvmStatic
    fun describeGarbAlarmTime(context: Context, c: Calendar, timeStr: String?): String {
        val description: String
        if (is24HourFormat(context)) {
            description = context.getString(StringIds.grab_alarm_describe, timeStr)
        } else if (c[Calendar.AM_PM] == 0) {
            description = context.getString(StringIds.grab_alarm_describe_am, timeStr)
        } else {
            description = context.getString(StringIds.grab_alarm_describe_pm, timeStr)
        }
        return description
    }

    /**
     * Obtain grab alarm ring texts
     *
     * @param context : Context information
     * @param alarm :Attached alarm clock
     * @param timeMillis :Ring time stamp
     * @return [Triple] :Label, ring text and ring date text
     */
    @JvmStatic
    fun getGarbAlarmTypeString(
        context: Context,
        alarm: Alarm2,
        timeMillis: Long
    ): Triple<String, String, String> {
        var text: String
        val str2: String
        val label = if (TextUtils.isEmpty(alarm.getLabel())) {
            context.getString(StringIds.grab_alarm_title)
        } else {
            alarm.getLabel()
        }
        val dayDiff: Int = DeviceUtils.getDayDiff(timeMillis)
        val pattern = TimeFormatter.getClockPatternDefault(context)
        val c = Calendar.getInstance()
        c.timeInMillis = timeMillis
        val second = c[Calendar.SECOND]
        val formatClockStr = formatAlarmTime(
            context,
            if (second != 0) TimeFormatter.getClockPatternWithSeconds(context) else pattern,
            timeMillis,
            false
        )
        when (dayDiff) {
            0 -> {
                // A ring time that has already passed today is shown as "--" instead of a clock
                // time.
                str2 = if (timeMillis - System.currentTimeMillis() <= 0) {
                    context.getString(
                        StringIds.grab_alarm_describe,
                        "--"
                    )
                } else {
                    describeGarbAlarmTime(context, c, formatClockStr)
                }
                text = if (is24HourFormat(context)) {
                    context.getString(StringIds.grab_alarm_start_ring_today, formatClockStr)
                } else if (c[Calendar.AM_PM] == 0) {
                    context.getString(
                        StringIds.grab_alarm_start_ring_today_am,
                        formatClockStr
                    )
                } else {
                    context.getString(
                        StringIds.grab_alarm_start_ring_today_pm,
                        formatClockStr
                    )
                }
            }

            1 -> {
                str2 = if (is24HourFormat(context)) {
                    context.getString(
                        StringIds.grab_alarm_describe_tomorrow,
                        formatClockStr
                    )
                } else if (c[Calendar.AM_PM] == 0) {
                    context.getString(
                        StringIds.grab_alarm_describe_tomorrow_am,
                        formatClockStr
                    )
                } else {
                    context.getString(
                        StringIds.grab_alarm_describe_tomorrow_pm,
                        formatClockStr
                    )
                }


                text = if (is24HourFormat(context)) {
                    context.getString(
                        StringIds.grab_alarm_start_ring_tomorrow,
                        formatClockStr
                    )
                } else if (c[Calendar.AM_PM] == 0) {
                    context.getString(
                        StringIds.grab_alarm_start_ring_tomorrow_am,
                        formatClockStr
                    )
                } else {
                    context.getString(
                        StringIds.grab_alarm_start_ring_tomorrow_pm,
                        formatClockStr
                    )
                }
            }

            else -> {
                val dateStr = DeviceUtils.formatAbbrevDate(context, timeMillis)
                str2 = if (is24HourFormat(context)) {
                    context.getString(
                        StringIds.grab_alarm_describe_date,
                        dateStr,
                        formatClockStr
                    )
                } else if (c[Calendar.AM_PM] == 0) {
                    context.getString(
                        StringIds.grab_alarm_describe_date_am,
                        dateStr,
                        formatClockStr
                    )
                } else {
                    context.getString(
                        StringIds.grab_alarm_describe_date_pm,
                        dateStr,
                        formatClockStr
                    )
                }


                text = if (is24HourFormat(context)) {
                    // Unlike the AM/PM variants, the 24-hour string takes the date and time joined
                    // into a single argument.
                    context.getString(
                        StringIds.grab_alarm_start_ring_other,
                        dateStr + " " + formatClockStr
                    )
                } else if (c[Calendar.AM_PM] == 0) {
                    context.getString(
                        StringIds.grab_alarm_start_ring_other_am,
                        dateStr,
                        formatClockStr
                    )
                } else {
                    context.getString(
                        StringIds.grab_alarm_start_ring_other_pm,
                        dateStr,
                        formatClockStr
                    )
                }
            }
        }
        ClockLogger.debugTagged(
            TAG,
            "garbAlarmTypeString label:$label  ring:$text ringDateStr:$str2"
        )
        return Triple(label, text, str2)
    }


    /**
     * Get the ring time of the alarm on its special date.
     *
     * @param alarm :Alarm clock.
     * @return [Calendar] :Ring time.
     */
    @JvmStatic
    fun getRingCalendar(alarm: Alarm2): Calendar {
        // Builds on the first parsable special date, or on today if there is none, then sets the
        // alarm's hour and minute on the minute.
        val calendar = getSpecialAlarmCalendar(alarm)
        calendar.set(Calendar.HOUR_OF_DAY, alarm.hour)
        calendar.set(Calendar.MINUTE, alarm.minutes)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /**
     * Get the next ring time of the alarm's loop alarms.
     *
     * @param subAlarm : Alarm clock.
     * @param nextInstanceTime :Reference time.
     * @return [Calendar] :Alarm clock time.
     */
    @JvmStatic
    fun getNextAlarmTime(subAlarm: Alarm2?, nextInstanceTime: Calendar): Calendar {
        if (subAlarm == null) {
            ClockLogger.errorTagged(TAG, "getNextAlarmTime alarm is null")
            return nextInstanceTime
        }
        ClockLogger.debugTagged(TAG, "getNextAlarmTime alarm:$subAlarm")
        try {
            val ringCalendar = getRingCalendar(subAlarm)
            // Only seconds are cleared here; the reference keeps its milliseconds, which matters
            // for the strict comparisons below.
            nextInstanceTime[Calendar.SECOND] = 0
            if (ringCalendar.timeInMillis < nextInstanceTime.timeInMillis) { //  The ringtone time is less than the current time.
                ClockLogger.verboseTagged(TAG, "The ringing time is less than the current time")
                return nextInstanceTime
            }
            // The loop list is loaded lazily from the database by alarm id and cached on the alarm
            // object.
            if (subAlarm.getLoopAlarmList().isEmpty()) {
                subAlarm.setLoopAlarmList(
                    LoopAlarmUtils.queryLoopAlarms(
                        AlarmClockApplication.getInstance(),
                        subAlarm.getAlarmId().toInt()
                    )
                )
            }
            // Sub-alarms are scanned in reverse list order, and the first candidate later than the
            // reference is returned. This assumes that order runs from earliest to latest ring.
            subAlarm.getLoopAlarmList().reversed().forEach {
                if (it.hour == subAlarm.hour && subAlarm.minutes == it.minutes) { //  Same time as the main alarm: ring 30 seconds earlier.
                    ringCalendar[Calendar.SECOND] = 30
                    // A sub-alarm at the main alarm's time rings 30 seconds before it, e.g. 08:00
                    // becomes 07:59:30. At minute 0, MINUTE is set to -1, which lenient Calendar
                    // rolls back to the previous hour, so the hour is left untouched.
                    ringCalendar[Calendar.MINUTE] = it.minutes - 1
                    if (it.minutes != 0) ringCalendar[Calendar.HOUR_OF_DAY] = it.hour
                } else {
                    ringCalendar[Calendar.SECOND] = 0
                    ringCalendar[Calendar.MINUTE] = it.minutes
                    ringCalendar[Calendar.HOUR_OF_DAY] = it.hour
                    // An hour later than the main alarm's hour means the sub-alarm crosses
                    // midnight, so it belongs to the previous day. For example, a main alarm at
                    // 00:10 with a sub-alarm at 23:50 gives the day before at 23:50.
                    if (it.hour > subAlarm.hour) ringCalendar[Calendar.DAY_OF_MONTH] =
                        ringCalendar[Calendar.DAY_OF_MONTH] - 1
                }
                ringCalendar[Calendar.MILLISECOND] = 0
                if (ringCalendar.timeInMillis > nextInstanceTime.timeInMillis) {
                    ClockLogger.debugTagged(
                        TAG,
                        "Next Garb Alarm Time time:" + TimeFormatter.formatDateTime(ringCalendar.timeInMillis)
                    )
                    return ringCalendar
                }
            }
        } catch (ignored: Throwable) {
            ClockLogger.errorTagged(TAG, "getNextAlarmTime error")
        }
        // When no sub-alarm is later than the reference, or on error, the reference itself is
        // returned, which isAlarmExpired reads as expired.
        return nextInstanceTime
    }

    /**
     * Check whether the alarm is expired.
     *
     * @param alarm :Alarm clock.
     * @return :true,has expired;false,not expired.
     */
    @JvmStatic
    fun isAlarmExpired(alarm: Alarm2): Boolean {
        val nextInstanceTime = Calendar.getInstance()
        nextInstanceTime[Calendar.SECOND] = 0
        nextInstanceTime[Calendar.MILLISECOND] = 0
        val calendarTime = getNextAlarmTime(alarm, nextInstanceTime)
        // The reference is now truncated to the minute, so a returned reference is never after the
        // live now; only a real future ring time counts as not expired.
        val isExpired = !calendarTime.after(Calendar.getInstance())
        return isExpired
    }

    /**
     * Whether the ringing time has passed.
     *
     * @param alarm : Alarm clock.
     * @return [Boolean] :true:expired false:Not expired.
     */
    @JvmStatic
    fun isRingTimePassed(alarm: Alarm2): Boolean {
        val ringTimeCalendar = getRingCalendar(alarm)
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        //Return true if ringing time is not later than current time; otherwise, return false
        return ringTimeCalendar.before(calendar) || ringTimeCalendar == calendar
    }

    /**
     * Obtain the special alarm date
     *
     * @param subAlarm : Alarm clock
     * @return [Calendar] :Return the first parsable special date, or the current time.
     */
    @JvmStatic
    fun getSpecialAlarmCalendar(subAlarm: Alarm2?): Calendar {
        if (subAlarm != null) {
            // The same trailing-empty trimming as in isRepeatAlarm. Entries are epoch values, and
            // unparsable entries are skipped in favour of the next one.
            val dateArr = subAlarm.getmSpecialAlarmDays().split("#")
                .let { dateArr -> dateArr.subList(0, dateArr.indexOfLast { it.isNotEmpty() }.takeIf { it >= 0 }?.let { it + 1 } ?: 0).toTypedArray() }
            if (dateArr.isNotEmpty()) {
                for (dateTime in dateArr) {
                    if (!TextUtils.isEmpty(dateTime)) {
                        try {
                            val calendar = AlarmDateUtils.dayToCalendar(dateTime.toLong())
                            return calendar
                        } catch (e: NumberFormatException) {
                            ClockLogger.errorTagged(TAG, "date parse to long error:$e")
                        }
                    }
                }
            }
        }
        // A null alarm or no usable date falls back to the current moment, with its seconds still
        // set.
        return Calendar.getInstance()
    }

    /**
     * Set grab alarm state
     *
     * @param context :context
     * @param alarm: Main alarm clock
     */
    @JvmStatic
    fun setGarbAlarmState(context: Context, alarm: Alarm2) {
        try {
            ClockLogger.debugTagged(TAG, "setGarbAlarmState,alarm:$alarm")
            val alarmTime = getSpecialAlarmCalendar(alarm)
            // Set alarm time.
            alarmTime[Calendar.HOUR_OF_DAY] = alarm.hour
            alarmTime[Calendar.MINUTE] = alarm.minutes
            alarmTime[Calendar.MILLISECOND] = 0
            alarmTime[Calendar.SECOND] = 0
            ClockLogger.debugTagged(TAG, "setGarbAlarmState,alarmTime:$alarm")
            // The RTC request id is alarmId plus Int.MAX_VALUE, the same one cancelGarbAlarmState
            // uses, so the pair of calls matches.
            AlarmStateManager.setupRtcAlarm(
                context,
                alarmTime.timeInMillis,
                alarm.alarmId + Int.MAX_VALUE,
                4
            )
        } catch (ignored: Throwable) {
            ClockLogger.errorTagged(TAG, "setGarbAlarmState error")
        }
    }
}
