/*
 * Provides locale and screen helpers. Text is wrapped or ordered for right-to-left layouts with
 * Unicode directional characters, and digit strings are reformatted in the default locale. A
 * weather detail's type code is parsed into day and hour, and zero padding is decided by language.
 * isPortraitLayout settles portrait or landscape from widget support, split-screen and fold state.
 * It falls back to isScreenPortrait, which caches the DisplayManager in mDisplayManager on first
 * use and reads the default display's real size.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import android.view.Display
import android.view.View
import app.log.ClockLogger
import app.log.DisplayUtils
import utils.DeviceUtils
import app.weather.WeatherDetail
import app.widget2.ClockWidgetUtils
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.splitscreen.OplusSplitScreenManager
import java.text.NumberFormat
import java.util.Locale

object CommonUtil {

    private val TAG = "CommonUtil"

    // Unicode directional formatting characters
    private const val LRM = "\u200e"
    /**
     * RLE opens a right-to-left embedding and PDF closes it, so the two must always be used as a
     * pair.
     */
    private const val RLE = "\u202b"
    private const val PDF = "\u202c"

    /**
     * Filled lazily by isScreenPortrait from the application context and reused on later calls.
     */
    private var mDisplayManager: DisplayManager? = null

    @JvmStatic
    fun wrapTextForRtl(context: Context?, text: String): String {
        // A null context counts as not right-to-left, so the text comes back unchanged.
        return if (context?.isRtlLayout() == true) {
            text.wrapRtlEmbedding()
        } else {
            text
        }
    }

    @JvmStatic
    fun concatWithDirection(context: Context?, separator: String?, text: String?): String =
        if (context.isRtlLayout()) {
            StringBuilder()
                .append(separator ?: "")
                .append(LRM).append(text ?: "")
                .toString()
        } else {
            StringBuilder()
                .append(text ?: "")
                .append(LRM).append(separator ?: "")
                .toString()
        }

    @JvmStatic
    fun String.wrapRtlEmbedding() = RLE + this + PDF

    @JvmStatic
    fun convertNumberToLocal(content: String?): String {
        // Both null and "" return an empty string.
        if (TextUtils.isEmpty(content)) return ""
        return try {
            // The content must parse as an Int. "1234" under a US default locale becomes "1,234".
            // Anything else, such as "12.5" or a value beyond Int range, throws, and the original
            // content is returned.
            NumberFormat.getNumberInstance(Locale.getDefault())
                .format(Integer.parseInt(content ?: "")) ?: content.orEmpty()
        } catch (e: Throwable) {
            ClockLogger.errorTagged(TAG, "convertNumberToLocal e=$e")
            if (content == null) "" else content
        }
    }

    @JvmStatic
    fun getPlatformMode(): Int {
        return DisplayUtils.getDensity()
    }


    @JvmStatic
    fun parseTimeInfo(timeInfo: WeatherDetail): Pair<Int, Int> {
        // A one-character type is the hour alone. Two characters are day then hour, so "13" gives
        // day 1 and hour 3. Empty or longer strings give (0, 0). A non-digit character throws
        // NumberFormatException, which is not caught here.
        val timeStr: String = timeInfo.type
        var day = 0
        var hour = 0
        if (timeStr.isNotEmpty()) {
            if (timeStr.length == 1) {
                hour = (timeStr[0].toString() + "").toInt()
            } else if (timeStr.length == 2) {
                day = (timeStr[0].toString() + "").toInt()
                hour = (timeStr[1].toString() + "").toInt()
            }
        }
        return Pair(day, hour)
    }

    @JvmStatic
    fun shouldAddZero(context: Context?): Boolean {
        var shouldAddZero = true
        if (context != null) {
            val locales = context.resources.configuration.getLocales()

            // An empty locale list keeps the default of adding a zero.
            if (locales.isEmpty()) {
                //  without value, follow established decision.
                return shouldAddZero
            }

            val locale = locales[0]
            val language = locale.language

            ClockLogger.debugTagged(TAG, "isAddZero language:$language")
            // Japanese and Vietnamese language codes turn padding off; every other language, and a
            // null context, keeps it on.
            if (language.endsWith("ja") || language.endsWith("vi")) {
                shouldAddZero = false
            }
        }
        return shouldAddZero
    }

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        try {
            // getInt without a default throws when the setting is absent; the catch turns that,
            // and any other failure, into false.
            return Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE,
            ) != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Throwable) {
        }
        return false
    }

    @JvmStatic
    fun isPortraitLayout(): Boolean {
        val widgetSupportLand = ClockWidgetUtils.supportsLandWidget()
        // Without landscape widget support the layout is always portrait; only split-screen mode
        // leads on to the fold and display checks.
        if (!widgetSupportLand) {
            return true
        }
        try {
            val isInSplitScreenMode =
                OplusSplitScreenManager.getInstance().isInSplitScreenMode
            if (!isInSplitScreenMode) {
                return true
            }
        } catch (e: Throwable) {
            // If the split-screen query throws, the physical display orientation decides instead.
            return isScreenPortrait()
        }

        val isPeacockUnfold = DeviceUtils.isFoldDeviceOpen()
        // An unfolded foldable in split screen keeps the portrait layout.
        if (isPeacockUnfold) {
            ClockLogger.debugTagged(TAG, "peacock unfold, use portrait layout")
            return true
        }
        return isScreenPortrait()
    }

    @JvmStatic
    fun Context?.isRtlLayout(): Boolean =
        (this != null) && resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isScreenPortrait(): Boolean {
        if (mDisplayManager == null) {
            mDisplayManager =
                AlarmClockApplication.getInstance().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        }
        val size = Point()
        var isScreenPortrait = true
        val display = mDisplayManager!!.getDisplay(Display.DEFAULT_DISPLAY)
        if (display != null) {
            display.getRealSize(size)
            // Only width greater than height counts as landscape, so a square display is portrait;
            // 2400x1080 gives false.
            if (size.x > size.y) {
                isScreenPortrait = false
            }
        } else {
            // Without a default display, the application configuration's orientation is used
            // instead.
            if (AlarmClockApplication.getInstance().resources
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isScreenPortrait = false
            }
        }
        ClockLogger.debugTagged(TAG, "isScreenPortrait=$isScreenPortrait x=" + size.x + " y=" + size.y)
        return isScreenPortrait
    }

    @JvmStatic
    fun isChineseLocale(context: Context): Boolean {
        val locale = context.resources.getConfiguration().locale
        val language = locale.language
        // Only the language is checked, so any region or script variant of Chinese returns true.
        return language.endsWith("zh")
    }
}
