/*
 * Helpers for time zone text and reporting. getGmtOffsetText formats the given zone's current
 * offset with the "ZZZZ" pattern in the default locale. It then bidi-wraps the result so it reads
 * correctly in RTL layouts. reportTimeZoneChange sends the default zone's display name, that
 * offset text and the current epoch millis as a statistics event.
 */
package app.worldclock

import android.content.Context
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.view.View
import app.util3.ClockStatisticsUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

/** A tool class contains some util methods for time zone. */
object TimeZoneUtils {

  @JvmStatic
  fun reportTimeZoneChange(context: Context) {
    val statisticsMap: HashMap<String, String?> = HashMap()
    val curCalendar = Calendar.getInstance()
    val curTimeZone = curCalendar.timeZone
    statisticsMap["key_current_time_zone"] = curTimeZone.displayName
    statisticsMap["key_current_off_set"] = getGmtOffsetText(curTimeZone)
    // Epoch milliseconds of the moment the event is built, stored as a decimal string.
    statisticsMap["key_current_time_stamp"] = curCalendar.time.time.toString()
    ClockStatisticsUtils.trackCommon(
      context, "event_time_zone_change", statisticsMap
    )
  }

  @JvmStatic
  fun getGmtOffsetText(timeZone: TimeZone?): String {
    val now = Calendar.getInstance()
    val format: DateFormat = SimpleDateFormat("ZZZZ", Locale.getDefault())
    format.setTimeZone(timeZone)
    val formatZone = format.format(now.time)
    val isRtl = TextUtils.getLayoutDirectionFromLocale(
      Locale.getDefault()
    ) == View.LAYOUT_DIRECTION_RTL
    // The wrap direction follows the default locale's layout direction, so an RTL UI gets the RTL
    // heuristic.
    val fmtZone = BidiFormatter.getInstance().unicodeWrap(
      formatZone, if (isRtl) TextDirectionHeuristics.RTL else TextDirectionHeuristics.LTR
    )
    // Falls back to an empty string if wrapping yields null.
    return fmtZone ?: ""
  }
}
