/*
 * Configures the one-line weather clock widget tied to OppoWeatherSingle by overriding
 * BaseClockWidget hooks. Those hooks choose layout resources, text-size dimens, temperature
 * strings and click targets, and adjust colon and container margins on a RemoteViews. Each layout
 * getter picks a red variant when AlarmSettings.isOplusTextClockSupported() is true, and a fixed
 * id for the overall-theme cases. The margin logic reads OplusFontManager.isFlipFontUsed while
 * rendering; both applyColonStyle and updateWidgetExtras contain failures from that class by
 * logging them. updateWidgetExtras and setWeatherClickHandlers call the superclass first, then add
 * to or override what it set on the same RemoteViews.
 */
package app.clockwidget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import app.log.ClockLogger
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.ViewIds
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.widget2.ClockWidgetManager
import com.coloros.widget.smallweather.OppoWeatherSingle
import com.oplus.font.OplusFontManager

/**
 * Holds no state of its own. Each override is a hook that BaseClockWidget calls, and it reads
 * shared values from ClockWidgetManager, AlarmSettings and inherited fields such as lastClockType
 * and overTheme.
 */
class OneLineWeatherSingleWidget(context: Context) :
    BaseClockWidget(context, OppoWeatherSingle::class.java) {

    /** Red layout variant when the red-text clock is supported. */
    override fun getLayout12hPlain(): Int = when {
        AlarmSettings.isOplusTextClockSupported() -> LayoutIds.one_line_double_clock_red_widget_land_view_t
        else                                     -> LayoutIds.one_line_double_clock_widget_land_view_t
    }

    /** Red layout variant when the red-text clock is supported. */
    override fun getLayout12hStyled(): Int = when {
        AlarmSettings.isOplusTextClockSupported() -> LayoutIds.one_line_double_clock_red_widget_view_t
        else                                     -> LayoutIds.one_line_double_clock_widget_view_t
    }

    /**
     * Overall-theme layouts skip the text-clock check and have a single id each.
     */
    override fun getLayout12hAllTheme(): Int = LayoutIds.one_line_double_clock_overall_theme_widget_land_view

    override fun getLayout12hAllThemeStyled(): Int = LayoutIds.one_line_double_clock_overall_theme_widget_view

    /** Red layout variant when the red-text clock is supported. */
    override fun getLayout24hPlain(): Int = when {
        AlarmSettings.isOplusTextClockSupported() -> LayoutIds.one_line_hor_single_clock_red_widget_land_view_t
        else                                     -> LayoutIds.one_line_hor_single_clock_widget_land_view_t
    }

    /** Red layout variant when the red-text clock is supported. */
    override fun getLayout24hStyled(): Int = when {
        AlarmSettings.isOplusTextClockSupported() -> LayoutIds.one_line_hor_single_clock_red_widget_view_t
        else                                     -> LayoutIds.one_line_hor_single_clock_widget_view_t
    }

    override fun getLayout24hAllTheme(): Int = LayoutIds.one_line_single_clock_overall_theme_widget_land_view

    override fun getLayout24hAllThemeStyled(): Int = LayoutIds.one_line_single_clock_overall_theme_widget_view

    override fun getViewType(): Int {
        return 6
    }

    override fun getWidgetCode(): Int {
        return 72
    }

    /**
     * Scales the inherited multiplier down by ten percent, so a base value of 1.0 becomes 0.9 and
     * 1.2 becomes 1.08.
     */
    override fun getTextSizeMultiplier(): Float {
        return super.getTextSizeMultiplier() * 0.9f
    }

    /**
     * Returns a dimen resource per numeric key for one of four modes, chosen by isDualTime and
     * hasResident. The keys stay the same across modes while the dimens change, and the
     * single-time maps carry only keys 1, 2, 3 and 5.
     */
    override fun getTextSizeMap(isDualTime: Boolean, hasResident: Boolean): Map<Int, Int> {
        return if (isDualTime){
            // Keys 1 and 5 share one time dimen, and keys 2 to 4 share one date-and-weather dimen.
            if (hasResident){
                mapOf(
                    1 to DimenRes.one_line_double_time_size,
                    5 to DimenRes.one_line_double_time_size,
                    2 to DimenRes.one_line_double_date_weather_size,
                    3 to DimenRes.one_line_double_date_weather_size,
                    4 to DimenRes.one_line_double_date_weather_size
                )
            } else {
                // Without a resident city, keys 2, 3 and 4 each get their own dimen.
                mapOf(
                    1 to DimenRes.one_line_time_hour_txt_sz_land_t,
                    5 to DimenRes.one_line_time_hour_txt_sz_land_t,
                    2 to DimenRes.one_line_date_info_txt_sz,
                    3 to DimenRes.one_line_weather_info_txt_sz,
                    4 to DimenRes.one_line_local_city_txt_sz
                )
            }
        } else {
             if (hasResident){
                 // This is the only mode where keys 1 and 5 map to different dimens: one named for
                 // the time and one for the colon.
                 mapOf(
                     1 to DimenRes.one_line_hor_single_clock_time_font_size_t,
                     5 to DimenRes.one_line_hor_single_clock_colon_font_size_t,
                     2 to DimenRes.one_line_hor_single_clock_weather_font_size2,
                     3 to DimenRes.one_line_hor_single_clock_weather_font_size2
                 )
            } else {
                 mapOf(
                     1 to DimenRes.one_line_hor_single_clock_time_land_font_size_t,
                     5 to DimenRes.one_line_hor_single_clock_time_land_font_size_t,
                     2 to DimenRes.one_line_hor_single_clock_date_font_size,
                     3 to DimenRes.one_line_hor_single_clock_date_font_size
                 )
            }
        }
    }

    /**
     * Fixed at 0.74 rather than derived from the superclass, unlike getTextSizeMultiplier.
     */
    override val textScaleFactor: Float
        get() = 0.74f

    /**
     * isDualTime is ignored here, so the local temperature comes from the shared
     * ClockWidgetManager instance in every mode.
     */
    override fun getLocalWeatherInfo(isDualTime: Boolean): String {
        return ClockWidgetManager.getInstance().temperature
    }

    override fun getResidentWeatherInfo(isDualTime: Boolean): String {
        return ClockWidgetManager.getInstance().residentTemperature
    }

    override fun shouldShowWeatherIcon(isDualTime: Boolean): Boolean {
        return true
    }

    /**
     * setViewLayoutMarginDimen is an API 31 RemoteViews call, and this method has no RequiresApi
     * annotation, so the NewApi lint check is silenced here.
     */
    @SuppressLint("NewApi")
    override fun applyColonStyle(remoteViews: RemoteViews, isDualTime: Boolean): Boolean {
        var isFlipFont: Boolean
        // Outside OS 13 the base styling runs, and true is returned whatever super reports.
        if (!DeviceUtils.isOplusOs13()) {
            super.applyColonStyle(remoteViews, isDualTime)
            return true
        }
        try {
            val oplusFontManager: OplusFontManager = OplusFontManager.getInstance()
            // The read sits inside the try so that a missing class or method ends in the catches
            // below and yields false.
            isFlipFont = oplusFontManager.isFlipFontUsed
            // A flip font or a "." separator zeroes the bottom margin of both colons, since dimen
            // resource 0 sets the margin to zero.
            if (isFlipFont || "." == ClockWidgetManager.getInstance().timeSeparator) {
                ClockLogger.debugTagged("ClockWidget.OppoWeatherSingle", "update colon flip font")
                remoteViews.setViewLayoutMarginDimen(ViewIds.local_colon_txt, 3, 0)
                remoteViews.setViewLayoutMarginDimen(ViewIds.resident_colon_txt, 3, 0)
            } else {
                ClockLogger.debugTagged("ClockWidget.OppoWeatherSingle", "update colon default font")
                // lastClockType 2 styles both colons with bottom padding only; any other value
                // styles the local colon alone.
                if (this.lastClockType == 2) {
                    if (this.overTheme) {
                        remoteViews.setViewLayoutMarginDimen(ViewIds.local_colon_txt, 3, DimenRes.one_line_hor_double_clock_colon_padding)
                        remoteViews.setViewLayoutMarginDimen(ViewIds.resident_colon_txt, 3, DimenRes.one_line_hor_double_clock_colon_padding)
                    } else {
                        remoteViews.setViewLayoutMarginDimen(ViewIds.local_colon_txt, 3, DimenRes.hor_double_clock_land_colon_padding)
                        remoteViews.setViewLayoutMarginDimen(ViewIds.resident_colon_txt, 3, DimenRes.hor_double_clock_land_colon_padding)
                    }
                } else if (this.overTheme) {
                    // On tablets the overall theme takes its own top and bottom colon padding
                    // dimens.
                    if (AlarmSettings.isTablet(context)) {
                        remoteViews.setViewLayoutMarginDimen(ViewIds.local_colon_txt, 1, DimenRes.table_one_line_hor_single_clock_colon_padding_top)
                        remoteViews.setViewLayoutMarginDimen(ViewIds.local_colon_txt, 3, DimenRes.table_one_line_hor_single_clock_colon_padding)
                    } else {
                        remoteViews.setViewLayoutMarginDimen(ViewIds.local_colon_txt, 1, DimenRes.one_line_hor_single_clock_colon_padding_top)
                        remoteViews.setViewLayoutMarginDimen(ViewIds.local_colon_txt, 3, DimenRes.one_line_hor_single_clock_colon_padding)
                    }
                } else {
                    // The non-themed single clock sets only the bottom margin, so the top margin
                    // stays as the layout defines it.
                    remoteViews.setViewLayoutMarginDimen(ViewIds.local_colon_txt, 3, DimenRes.hor_single_clock_land_colon_padding)
                }
            }
        } catch (e: Exception) {
            ClockLogger.debugTagged("ClockWidget.OppoWeatherSingle", "OplusFontManager get font is flip failed!" + e.message)
            return false
        } catch (e2: NoClassDefFoundError) {
            ClockLogger.debugTagged("ClockWidget.OppoWeatherSingle", "OplusFontManager get font is flip failed!" + e2.message)
            return false
        } catch (e3: NoSuchMethodError) {
            ClockLogger.debugTagged("ClockWidget.OppoWeatherSingle", "OplusFontManager get font is flip failed!" + e3.message)
            return false
        }
        return true
    }

    /**
     * Super runs first, so the margins set below override whatever it set on the same views.
     */
    @RequiresApi(Build.VERSION_CODES.S /* API 31 */)
    override fun updateWidgetExtras(
        mRemoteViews: RemoteViews,
        isDualTime: Boolean,
        hasResident: Boolean,
        factor: Float
    ) {
        super.updateWidgetExtras(mRemoteViews, isDualTime, hasResident, factor)

        // runCatching traps any Throwable, including missing-class errors from OplusFontManager.
        // The failure is only logged, so the superclass's changes still stand.
        runCatching {
            OplusFontManager.getInstance().let { instance ->
                if (instance.isFlipFontUsed) {
                    // With a flip font only dual-time mode is adjusted; single-time mode keeps the
                    // superclass margins.
                    if (isDualTime) {
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.ll_local_time_container,
                            DimenRes.one_line_double_time_weather_flip_font_margin_v,
                            factor
                        )
                        setLayoutMarginBottom(
                            mRemoteViews,
                            ViewIds.ll_local_time_container,
                            DimenRes.one_line_double_time_date_flip_font_margin_v,
                            factor
                        )
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.ll_resident_time_container,
                            DimenRes.one_line_double_time_weather_flip_font_margin_v,
                            factor
                        )
                        setLayoutMarginBottom(
                            mRemoteViews,
                            ViewIds.ll_resident_time_container,
                            DimenRes.one_line_double_time_date_flip_font_margin_v,
                            factor
                        )
                    }
                } else {
                    // Sets the same four container margins as the flip branch, using the non-flip
                    // dimens.
                    if (isDualTime) {
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.ll_local_time_container,
                            DimenRes.one_line_double_time_weather_margin_v,
                            factor
                        )
                        setLayoutMarginBottom(
                            mRemoteViews,
                            ViewIds.ll_local_time_container,
                            DimenRes.one_line_double_time_date_margin_v,
                            factor
                        )
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.ll_resident_time_container,
                            DimenRes.one_line_double_time_weather_margin_v,
                            factor
                        )
                        setLayoutMarginBottom(
                            mRemoteViews,
                            ViewIds.ll_resident_time_container,
                            DimenRes.one_line_double_time_date_margin_v,
                            factor
                        )
                    }
                    // Single time with a resident city sets bottom margins on the time and weather
                    // blocks. Single time without one changes nothing here.
                    if (!isDualTime && hasResident) {
                        setLayoutMarginBottom(
                            mRemoteViews,
                            ViewIds.layout_time,
                            DimenRes.one_line_parent_time_margin_v,
                            factor
                        )
                        setLayoutMarginBottom(
                            mRemoteViews,
                            ViewIds.layout_weather,
                            DimenRes.one_line_parent_weather_date_margin_v,
                            factor
                        )
                    }
                }
            }
        }.onFailure {
            ClockLogger.debugTagged("ClockWidget.OppoWeatherSingle", "OplusFontManager get font is flip failed due to  ${it.message}")
        }
    }

    /**
     * After the base handlers run, binds the resident weather icon to a broadcast, but only when a
     * resident city exists.
     */
    override fun setWeatherClickHandlers(
        mRemoteViews: RemoteViews,
        isDualTime: Boolean,
        hasResident: Boolean
    ) {
        super.setWeatherClickHandlers(mRemoteViews, isDualTime, hasResident)
        if (hasResident) {
            // Builds an explicit intent to widgetClass carrying the WEATHER_CLICK action and an
            // is_resident extra set to true.
            val resIntent = Intent(context, widgetClass)
            resIntent.setAction("com.oplus.widget.smallweather.WEATHER_CLICK")
            resIntent.putExtra("is_resident", true)
            val rpi = getBroadcastIntent(resIntent, 0)
            mRemoteViews.setOnClickPendingIntent(ViewIds.resident_iv_weather_type, rpi)
        }
    }

    companion object

}
