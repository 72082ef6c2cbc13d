/*
 * Turns alarm and ring data into display strings. Dates get a year added only when it differs from
 * the current one, a ring's time of day follows the clock format, and its repeat text falls back
 * to the ring-once string. The year and same-day checks compare SimpleDateFormat output with the
 * current system time in the default locale.
 */
package alarm.display

import alarmmodel.AlarmUtils
import alarm.ui.RepeatDescriptions
import android.text.TextUtils
import app.resources.ArrayResIds
import app.util3.TimeFormatter
import app.resources.StringIds
import app.widget2.FontFormatter
import com.oplus.alarmclock.AlarmClockApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ring.AlarmRing

/**
 * 闹钟 UI 相关的通用格式化工具
 */
object AlarmTimeFormatter {
    /**
     * 格式化闹钟日期（年月日新版字符串）
     */
    @JvmStatic
    fun formatDateText(year: Int, month: Int, day: Int, timeInfoBuilder: FontFormatter): String {
        // The result's timeZone field is passed to appendYear as the date text and its degree
        // field as the year.
        val weatherDetail = timeInfoBuilder.getTimeInfoForDate(year, month, day)
        return appendYear(weatherDetail.timeZone, weatherDetail.degree)
    }

    /**
     * 格式化响铃时间的日期（年月日新版字符串）
     */
    @JvmStatic
    fun formatRingDate(alarmRing: AlarmRing, timeInfoBuilder: FontFormatter): String {
        // This works like formatDateText, but the date comes from the ring's ringTime in
        // milliseconds.
        val weatherDetail = timeInfoBuilder.getTimeInfoForMillis(alarmRing.ringTime)
        return appendYear(weatherDetail.timeZone, weatherDetail.degree)
    }

    /**
     * 响铃的重复描述，找不到对应闹钟或描述为空时为“只响一次”
     */
    @JvmStatic
    fun describeRing(alarmRing: AlarmRing): String {
        val context = AlarmClockApplication.getInstance()
        var description = context.resources.getString(StringIds.ring_once)
        // If no alarm matches the ring's alarmId, the ring-once text set above is returned.
        val currentAlarm = AlarmUtils.getAlarmById(context, alarmRing.alarmId)
        if (currentAlarm != null) {
            val repeatDesc = RepeatDescriptions.getAlarmDescription(
                context, alarmRing.repeatSet, alarmRing.workdaySwitch, alarmRing.holidaySwitch,
                false, currentAlarm, true
            )
            // An empty repeat description also keeps the ring-once default.
            if (!TextUtils.isEmpty(repeatDesc)) {
                description = repeatDesc
            }
        }
        return description
    }

    /** The time of day of a ring, as the clock shows it (12 or 24 hours). */
    @JvmStatic
    fun formatRingTime(time: Long): String =
        TimeFormatter.formatClockTime(AlarmClockApplication.getInstance(), time).toString()

    /**
     * 获取闹钟跨天偏移文字，仅当天时返回
     */
    @JvmStatic
    fun getDayOffsetSuffix(time: Long): String {
        if (isSameDay(time)) {
            val dayOffsetArray =
                AlarmClockApplication.getInstance().resources.getStringArray(ArrayResIds.global_timezone_day_offset)
            // This returns the array's second entry after a space, and other days get an empty
            // string.
            return " " + dayOffsetArray[1]
        }
        return ""
    }

    /**
     * Is current year
     *
     * @param year year to check
     * @return true mean is current year
     */
    @JvmStatic
    fun isCurrentYear(year: String): Boolean {
        // The comparison is on strings, so only the four-digit form that yyyy produces can match,
        // and a two-digit year never does.
        return SimpleDateFormat(
            "yyyy",
            Locale.getDefault()
        ).format(System.currentTimeMillis()) == year
    }

    /**
     * 判断是否是当天
     */
    @JvmStatic
    fun isSameDay(time: Long): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Two times match only when they fall on the same calendar date in the default time zone.
        return simpleDateFormat.format(Date(time)) == simpleDateFormat.format(Date())
    }

    /**
     * 非当年时拼接年份：含“月”的日期在前面加“年”，否则在末尾追加
     */
    @JvmStatic
    fun appendYear(dateInfo: String, year: String): String {
        // Full-width commas become spaces first. With a non-current year 2020, "3月5日" becomes
        // "2020年3月5日" and "Mar 5" becomes "Mar 5,2020".
        var dateTmp = dateInfo.replace("，", " ")
        if (!isCurrentYear(year)) {
            dateTmp = if (dateTmp.contains("月")) {
                "${year}年$dateTmp"
            } else {
                "$dateTmp,$year"
            }
        }
        return dateTmp
    }
}
