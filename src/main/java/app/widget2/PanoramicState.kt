package app.widget2

import android.content.Context
import android.text.format.DateFormat
import app.weather.WeatherDetail
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The time and date texts that the clock widgets show, for the device's zone or a city's zone,
 * carried in a WeatherDetail as ClockWidgetManager reads them: type the hour, description the
 * two minute digits, district the separator, timeZone the date, parentCityCode the week day,
 * sunrise the whole time. The lunar, ganzhi, festival and solar-term texts stay empty here.
 */
class PanoramicState(private val context: Context) {

    @Volatile
    private var latestDetail: WeatherDetail? = null

    /** The texts for now in the device's zone; kept as the latest detail. */
    fun getCurrentDetail(): WeatherDetail = buildDetail(TimeZone.getDefault()).also { latestDetail = it }

    fun getLatestDetail(): WeatherDetail = latestDetail ?: getCurrentDetail()

    /** The texts for now in the zone that getCityId gives for the city's time zone field. */
    fun getDetailById(cityTimeZone: String?): WeatherDetail? {
        val zoneId = getCityId(cityTimeZone) ?: return null
        return buildDetail(TimeZone.getTimeZone(zoneId))
    }

    /**
     * A time zone id for a city's time zone field, which holds either a zone id or the offset in
     * hours (such as "8.0" or "-3.5"); null when empty.
     */
    fun getCityId(cityTimeZone: String?): String? {
        if (cityTimeZone.isNullOrEmpty()) {
            return null
        }
        val hours = cityTimeZone.toFloatOrNull() ?: return cityTimeZone
        val minutes = Math.round(hours * 60)
        val sign = if (minutes < 0) '-' else '+'
        val abs = Math.abs(minutes)
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, abs / 60, abs % 60)
    }

    /** The device zone's offset from GMT now, in whole hours. */
    fun getCityIndex(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000

    private fun buildDetail(zone: TimeZone): WeatherDetail {
        val calendar = Calendar.getInstance(zone)
        val is24Hour = DateFormat.is24HourFormat(context)
        var hour = calendar.get(Calendar.HOUR_OF_DAY)
        if (!is24Hour) {
            hour = if (hour % 12 == 0) 12 else hour % 12
        }
        val minute = calendar.get(Calendar.MINUTE)
        val locale = Locale.getDefault()
        val hourText = if (is24Hour) String.format(locale, "%02d", hour) else hour.toString()
        val minuteText = String.format(Locale.US, "%02d", minute)
        val dateFormat = java.text.SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMd"), locale)
        val weekFormat = java.text.SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "EEEE"), locale)
        dateFormat.timeZone = zone
        weekFormat.timeZone = zone
        return WeatherDetail().apply {
            type = hourText
            description = minuteText
            district = ":"
            timeZone = dateFormat.format(calendar.time)
            parentCityCode = weekFormat.format(calendar.time)
            sunrise = "$hourText:$minuteText"
            country = ""
            cityCode = ""
            sunset = ""
            locationResultCode = ""
        }
    }
}
