/*
 * Formats a calendar date as a lunar month-and-day string, or returns an empty string if the
 * conversion throws.
 */
package app.util3

import com.oplus.lunarlib.LunarHelper
import java.util.Calendar

object LunarConverter {

    @JvmStatic
    fun getLunarDate(calendar: Calendar): String {
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so March (2) is passed as 3.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return convertToLunar(year, month, day)
    }

    private fun convertToLunar(year: Int, month: Int, day: Int): String {
        return try {
            val lunar = IntArray(3)
            // Fills lunar[1] and lunar[2] with month and day; the return value is used as the
            // leap-month flag.
            val isLeap = LunarHelper.convertSolarToLunar(lunar, year, month, day)
            LunarHelper.getLunarMonthString(lunar[1], isLeap) + LunarHelper.getLunarDayString(lunar[2])
        } catch (e: Throwable) {
            ""
        }
    }
}
