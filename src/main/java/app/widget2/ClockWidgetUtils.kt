/*
 * The weather service's version code is read from the package manager on first use and then cached
 * until clearWeatherServiceVersionCache resets it. Each threshold check compares against that
 * cached code. Time zone texts use the zone's offset at the present moment, so they follow
 * daylight saving. Both bitmap helpers draw onto a new bitmap through an SRC_IN colour filter.
 * That keeps the source's alpha shape and replaces its colour.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.oplus.alarmclock.AlarmClockApplication
import java.util.TimeZone

/**
 * Helpers of the clock widgets: the version of the weather service that they read, the time zone
 * texts they compare, and tinted icon bitmaps (in half-float colour when drawn in HDR).
 */
object ClockWidgetUtils {
    private const val WEATHER_SERVICE_PACKAGE = "com.coloros.weather.service"

    /** Version code of the weather service; -1 when it is not installed, null until read. */
    @Volatile
    private var weatherServiceVersion: Long? = null

    /**
     * There is no lock, so two first calls at once may each ask the package manager. Each stores
     * the value it read.
     */
    private fun weatherServiceVersion(): Long {
        weatherServiceVersion?.let { return it }
        val version = try {
            val info = AlarmClockApplication.getInstance().packageManager
                .getPackageInfo(WEATHER_SERVICE_PACKAGE, 0)
            // When the service is missing, -1 makes every AtLeast and Above check false and the
            // Below check true.
            info.longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            -1L
        }
        // A missing package is cached as -1 as well, so the package manager is not asked again
        // until the cache is cleared.
        weatherServiceVersion = version
        return version
    }

    @JvmStatic
    fun clearWeatherServiceVersionCache() {
        // After this, the next check reads the installed version again.
        weatherServiceVersion = null
    }

    @JvmStatic
    fun isWeatherServiceAtLeast40700(): Boolean = weatherServiceVersion() >= 40700

    @JvmStatic
    fun isWeatherServiceAtLeast14007000(): Boolean = weatherServiceVersion() >= 14007000

    @JvmStatic
    fun isWeatherServiceAtLeast15006004(): Boolean = weatherServiceVersion() >= 15006004

    @JvmStatic
    fun isWeatherServiceAtLeast16000012(): Boolean = weatherServiceVersion() >= 16000012

    @JvmStatic
    fun isWeatherServiceAbove12001000(): Boolean = weatherServiceVersion() > 12001000

    @JvmStatic
    fun isWeatherServiceBelow8002001(): Boolean = weatherServiceVersion() < 8002001

    /** The launcher of this device lays widgets out in portrait only. */
    @JvmStatic
    fun supportsLandWidget(): Boolean = false

    @JvmStatic
    fun queryLauncherHasNoWidget(context: Context, componentNames: Array<ComponentName>): Boolean {
        // Without a widget manager, the launcher counts as having no widget.
        val manager = AppWidgetManager.getInstance(context) ?: return true
        // True only when no given component has any widget id; an empty array gives true.
        return componentNames.all { manager.getAppWidgetIds(it).isEmpty() }
    }

    /** "GMT+08:00" for the device's time zone now. */
    @JvmStatic
    fun getLocalTimeZoneText(): String = offsetText(TimeZone.getDefault())

    /**
     * TimeZone.getTimeZone falls back to GMT for an unknown id, which gives "GMT+00:00".
     */
    @JvmStatic
    fun getTimeZoneTextById(timeZoneId: String): String = offsetText(TimeZone.getTimeZone(timeZoneId))

    /** The zone's offset from GMT now, in hours (5.5 for India). */
    @JvmStatic
    fun getTimeZoneOffsetHours(timeZoneId: String): Float =
        TimeZone.getTimeZone(timeZoneId).getOffset(System.currentTimeMillis()) / 3_600_000f

    private fun offsetText(zone: TimeZone): String {
        // For India, 19,800,000 ms / 60,000 gives 330 minutes, so 05 and 30. An offset of -210
        // minutes becomes '-' and 210, giving "GMT-03:30" and not "-3:-30".
        val minutes = zone.getOffset(System.currentTimeMillis()) / 60_000
        val sign = if (minutes < 0) '-' else '+'
        val abs = Math.abs(minutes)
        return String.format("GMT%c%02d:%02d", sign, abs / 60, abs % 60)
    }

    @JvmStatic
    fun createVectorBitmap(context: Context, resId: Int, color: Int, hdr: Boolean): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        // Drawables without a size report -1, and createBitmap rejects sizes below 1, so each side
        // is at least one pixel.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, bitmapConfig(hdr))
        drawable.setBounds(0, 0, width, height)
        // SRC_IN paints the colour only where the drawable has alpha; transparent pixels stay
        // transparent.
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun createTintedBitmap(bitmap: Bitmap, tintColor: Int, hdr: Boolean): Bitmap {
        // A new bitmap the size of the source; the source bitmap itself is not changed.
        val tinted = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmapConfig(hdr))
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN) }
        Canvas(tinted).drawBitmap(bitmap, 0f, 0f, paint)
        return tinted
    }

    /**
     * RGBA_F16 can hold channel values above 1 for HDR brightness. ARGB_8888 holds 8 bits per
     * channel, capped at white.
     */
    private fun bitmapConfig(hdr: Boolean): Bitmap.Config =
        if (hdr) Bitmap.Config.RGBA_F16 else Bitmap.Config.ARGB_8888
}
