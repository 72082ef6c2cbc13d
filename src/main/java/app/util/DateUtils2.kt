/*
 * Decides day or night from sunrise and sunset in epoch milliseconds. isDayTimeNow passes the
 * current time to isTimeMillisDayTime, which works in the default time zone; isResidentNowDayTime
 * checks the current time in a named zone. Both treat a zero sunrise or sunset as missing and fall
 * back to hours 6 through 17. Equal nonzero sunrise and sunset count as day.
 */
package app.util

import android.content.Context
import app.log.ClockLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

object DateUtils2 {


    @JvmStatic
    fun formatTime(currentTimeMillis: Long, pattern: String): String {
        // The calendar and formatter use the default locale and time zone; an invalid pattern
        // throws IllegalArgumentException.
        val calendar: Calendar = GregorianCalendar()
        calendar.timeInMillis = currentTimeMillis
        val simpleDateFormat = SimpleDateFormat(
            pattern,
        )
        return simpleDateFormat.format(calendar.time)
    }

    @JvmStatic
    fun getHourOfDay(context: Context?, currentTimeMillis: Long): String {
        // "HH" yields a zero-padded 24-hour value from "00" to "23".
        return formatTime(currentTimeMillis, "HH")
    }

    @JvmStatic
    fun isDayTimeNow(context: Context?, sunriseTime: Long, sunsetTime: Long): Boolean {
        return isTimeMillisDayTime(context, System.currentTimeMillis(), sunriseTime, sunsetTime)
    }

    @JvmStatic
    fun isResidentNowDayTime(timeZone: String?, sunriseTime: Long, sunsetTime: Long): Boolean {
        ClockLogger.errorTagged(
            "OplusDateUtils",
            "isResidentNowDayTime -- sunriseTime = $sunriseTime  sunsetTime:$sunsetTime"
        )
        var isNowDayTime = false
        if (timeZone != null) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
            // This hour is read only by the fallback branch, when sunrise or sunset is zero.
            val hour = calendar[Calendar.HOUR_OF_DAY]
            if (sunriseTime != 0.toLong() && sunsetTime != 0.toLong()) {
                if (sunriseTime == sunsetTime) {
                    isNowDayTime = true
                    return isNowDayTime
                } else {
                    val rightNow = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                    val sunriseCalendar =
                        Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                    sunriseCalendar.timeInMillis = sunriseTime
                    val sunsetCalendar =
                        Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                    sunsetCalendar.timeInMillis = sunsetTime
                    // Calendar comparison uses the instant, so the interval is sunrise inclusive
                    // and sunset exclusive. With sunrise 1000 and sunset 5000, a time of 5000 is
                    // night. A sunrise and sunset from a different day also give night.
                    if (rightNow >= sunriseCalendar && rightNow < sunsetCalendar) {
                        isNowDayTime = true
                        return isNowDayTime
                    }
                }
            } else if (hour < 18 && hour >= 6) {
                isNowDayTime = true
            }
        } else {
            // A null time zone always counts as day.
            isNowDayTime = true
        }
        return isNowDayTime
    }

    @JvmStatic
    fun isTimeMillisDayTime(
        context: Context?,
        timeMilis: Long,
        sunriseTime: Long,
        sunsetTime: Long
    ): Boolean {
        val hour = getHourOfDay(context, timeMilis)
        ClockLogger.debugTagged(
            "OplusDateUtils",
            "isTimeMillisDayTime -- hour = $hour sunriseTime:$sunriseTime sunsetTime:$sunsetTime"
        )
        var isNowDayTime = false
        if (sunriseTime != 0.toLong() && sunsetTime != 0.toLong()) {
            if (sunriseTime == sunsetTime) {
                isNowDayTime = true
                return isNowDayTime
            } else {
                // Compares timeMilis against sunrise and sunset; timeMilis also feeds the hour
                // fallback below.
                val rightNow = Calendar.getInstance()
                rightNow.timeInMillis = timeMilis
                val sunriseCalendar = Calendar.getInstance()
                sunriseCalendar.timeInMillis = sunriseTime
                val sunsetCalendar = Calendar.getInstance()
                sunsetCalendar.timeInMillis = sunsetTime
                if (rightNow >= sunriseCalendar && rightNow < sunsetCalendar) {
                    isNowDayTime = true
                    return isNowDayTime
                }
            }
        } else if (Integer.valueOf(hour) < 18 && Integer.valueOf(hour) >= 6) {
            isNowDayTime = true
        }
        return isNowDayTime
    }
}
