package app.widget2

import android.graphics.Color
import android.graphics.ColorSpace
import android.os.Build
import android.view.Display
import android.hardware.display.DisplayManager
import com.oplus.alarmclock.AlarmClockApplication

/**
 * Decides whether the clock widgets draw their text and icons in HDR (brighter than white): only
 * when the display supports HDR, a clock widget is on the home screen and the widget is not
 * drawn in the theme's own colours.
 */
object HdrManager {
    /**
     * HDR starts off until one of the checks below runs.
     */
    @Volatile
    private var hdrSupported = false

    @Volatile
    private var widgetEnabled = false

    @Volatile
    private var launcherHasNoWidget = true

    @JvmStatic
    fun checkHdrSupportForInit() {
        hdrSupported = displaySupportsHdr()
    }

    @JvmStatic
    fun checkAndUpdateHdrSupportForAddWidget() {
        hdrSupported = displaySupportsHdr()
        // Adding a widget reads the display again and marks the widget on.
        widgetEnabled = true
    }

    @JvmStatic
    fun setLauncherHasNoWidget(hasNoWidget: Boolean) {
        launcherHasNoWidget = hasNoWidget
    }

    @JvmStatic
    fun updateWidgetState(enabled: Boolean, hasNoWidget: Boolean) {
        widgetEnabled = enabled
        launcherHasNoWidget = hasNoWidget
    }

    /**
     * Every condition must hold; fully transparent text never uses HDR.
     */
    @JvmStatic
    fun shouldUseHdr(overallTheme: Boolean, textColor: Int): Boolean =
        hdrSupported && widgetEnabled && !launcherHasNoWidget && !overallTheme && Color.alpha(textColor) != 0

    /**
     * The colour with its red, green and blue scaled (above 1 is brighter than white), packed in
     * the extended sRGB space; null where packed colours are not supported.
     */
    @JvmStatic
    fun packScaledColor(color: Int, scale: Float): Long? {
        // Color.pack needs Android 8.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null
        }
        // White at scale 1.5 packs as (1.5, 1.5, 1.5, 1.0); extended sRGB keeps channel values
        // above 1.
        return Color.pack(
            Color.red(color) / 255f * scale, Color.green(color) / 255f * scale,
            Color.blue(color) / 255f * scale, Color.alpha(color) / 255f,
            ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
        )
    }

    private fun displaySupportsHdr(): Boolean {
        val dm = AlarmClockApplication.getInstance().getSystemService(DisplayManager::class.java)
        // No display manager or no default display counts as no HDR.
        val display = dm?.getDisplay(Display.DEFAULT_DISPLAY) ?: return false
        return display.isHdr
    }
}
