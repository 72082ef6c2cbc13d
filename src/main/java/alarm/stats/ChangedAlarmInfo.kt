/*
 * Pairs an alarm with an observed span, where an endingTime of 0 means the span has no end.
 * overlapsWindow clips a query window to that span. It returns true only when the clipped window
 * is at most 24 hours long and the alarm's hour and minute, placed on the start day and on the end
 * day, both fall outside it.
 */
package alarm.stats

import alarm.ui.Alarm2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

data class ChangedAlarmInfo(
    val alarm: Alarm2,
    val startingTime: Long = 0,
    var endingTime: Long = 0
) {
    val alarmId = alarm.alarmId
    val enabled = alarm.enabled
    val closeOncePriTime = alarm.closeOncePriTime
    val ringTime = alarm.closeOnceTime

    // 窗口不超过 24 小时且闹钟的响铃时刻不落在窗口内时返回 true
    fun overlapsWindow(curTimeZoneId: String, winAlarmTime: Long, winEndTime: Long): Boolean {
        // Clips the window start up to startingTime.
        var startMillis = winAlarmTime
        val startingMillis = this.startingTime
        if (startMillis <= startingMillis) {
            startMillis = startingMillis
        }
        var endMillis = winEndTime
        val endingMillis = this.endingTime
        // A zero endingTime leaves the window end unclipped.
        if (endingMillis != 0L && endMillis > endingMillis) {
            endMillis = endingMillis
        }

        // Windows longer than 24 hours always report false.
        if (endMillis - startMillis > 24 * 60 * 60 * 1000) { // > 24h
            return false
        }

        val calendar = AlarmNotRingChecker.getCalendar(curTimeZoneId)
        calendar.timeInMillis = startMillis
        // The alarm's clock time placed on the start day.
        val mcst = toMillis(calendar, alarm)

        if (startMillis <= mcst && mcst <= endMillis) {
            return false
        }
        calendar.timeInMillis = endMillis
        // The alarm time on the end day catches windows that cross midnight. For a 23:00–01:00
        // window with an alarm at 00:30, mcst falls before the start, but mcet falls inside, so
        // the result is false.
        val mcet = toMillis(calendar, alarm)
        if (mcst != mcet && startMillis <= mcet && mcet <= endMillis) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Mutates the passed calendar, keeping its date and replacing the time of day.
         */
        fun toMillis(calendar: Calendar, alarm: Alarm2): Long {
            calendar.set(Calendar.HOUR_OF_DAY, alarm.hour)
            calendar.set(Calendar.MINUTE, alarm.minutes)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        /**
         * A new formatter is built on each call, in the given zone.
         */
        fun formatDateTime(timeMillis: Long, timeZone: TimeZone): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            dateFormat.timeZone = timeZone
            return dateFormat.format(timeMillis)
        }
    }
}
