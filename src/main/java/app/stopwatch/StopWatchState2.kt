package app.stopwatch

import android.content.Context
import app.resources.StringIds
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

/**
 * Process-wide stopwatch flags and the reading of lap texts written by StopWatchTimeFormatter.
 */
object StopWatchState2 {

    /** Whether StopWatchForegroundService has been started and not stopped since. */
    @JvmStatic
    @Volatile
    var isForegroundStarted: Boolean = false

    /**
     * Reads a text of StopWatchTimeFormatter back into milliseconds: "d:h:m:s", "h:m:s" or
     * "m:s.hh" with the locale's separators and digits. A blank or unreadable text gives 0.
     */
    @JvmStatic
    fun parseTime(context: Context?, text: String?): Long {
        val value = text?.trim()
        if (value.isNullOrEmpty()) return 0L
        val separator = context?.resources?.getString(StringIds.time_separator) ?: ":"
        val decimal = DecimalFormatSymbols.getInstance().decimalSeparator
        val format = NumberFormat.getInstance()
        // Any parse failure yields 0 instead of throwing.
        return try {
            var hundredths = 0L
            var whole = value
            // Hundredths follow the last decimal separator. For example, "1:05.37" gives 60,000 +
            // 5,000 + 37 × 10 = 65,370 ms.
            val decimalAt = value.lastIndexOf(decimal)
            if (decimalAt >= 0) {
                hundredths = format.parse(value.substring(decimalAt + 1)).toLong()
                whole = value.substring(0, decimalAt)
            }
            val fields = whole.split(separator).map { format.parse(it.trim()).toLong() }
            // The field count picks the units; one field, or more than four, gives 0.
            val units = when (fields.size) {
                4 -> longArrayOf(86_400_000L, 3_600_000L, 60_000L, 1000L)
                3 -> longArrayOf(3_600_000L, 60_000L, 1000L)
                2 -> longArrayOf(60_000L, 1000L)
                else -> return 0L
            }
            fields.indices.sumOf { fields[it] * units[it] } + hundredths * 10
        } catch (e: Exception) {
            0L
        }
    }
}
