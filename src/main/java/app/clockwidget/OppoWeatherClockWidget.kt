/*
 * Supplies the OppoWeather-specific parts of a RemoteViews clock widget through BaseClockWidget
 * hooks: layout resources, per-key text sizes, weather text and icon, colon margins and time
 * container margins. Non-theme layouts switch on AlarmSettings.isOplusTextClockSupported().
 * Weather text is the temperature read from the shared ClockWidgetManager, and text sizes are
 * shrunk by a fixed factor on top of the base multiplier. Margin work depends on
 * OplusFontManager's flip-font flag, the time separator and the inherited overTheme flag. Unlike
 * the OnePlus variant, it applies its container margins in all-theme mode too, and it catches only
 * some failure types.
 */
package app.clockwidget

import utils.DeviceUtils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import app.log.ClockLogger
import app.widget2.ClockWidgetManager
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util3.AlarmSettings
import com.coloros.widget.smallweather.OppoWeather
import com.oplus.font.OplusFontManager

class OppoWeatherClockWidget(context: Context) :
    BaseClockWidget(context, OppoWeather::class.java) {

    companion object {
        /**
         * Tag used by every ClockLogger.debugTagged call in this class.
         */
        private const val TAG: String = "ClockWidget.OppoWeather"
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun getWidgetCode(): Int {
        return 6
    }

    /**
     * The four all-theme getters return fixed layouts with no text-clock check.
     */
    override fun getLayout12hAllTheme(): Int = LayoutIds.hor_double_clock_overall_theme_widget_land_view

    override fun getLayout12hAllThemeStyled(): Int = LayoutIds.hor_double_clock_overall_theme_widget_view

    override fun getLayout24hAllTheme(): Int = LayoutIds.hor_single_clock_overall_theme_widget_land_view

    override fun getLayout24hAllThemeStyled(): Int = LayoutIds.hor_single_clock_overall_theme_widget_view_t

    /**
     * Uses the red-named layout when AlarmSettings.isOplusTextClockSupported() is true. This is a
     * different check from the one in OnePlusClockWidget, and it is re-evaluated on each call; the
     * 12h styled and both 24h non-theme getters follow the same pattern.
     */
    override fun getLayout12hPlain(): Int = if (AlarmSettings.isOplusTextClockSupported())
            LayoutIds.hor_double_clock_red_widget_land_view_t
        else
            LayoutIds.hor_double_clock_widget_land_view_t

    public override fun getLayout12hStyled(): Int = if (AlarmSettings.isOplusTextClockSupported())
        LayoutIds.hor_double_clock_red_widget_view_t else LayoutIds.hor_double_clock_widget_view_t

    /**
     * Keys 1 and 5 always share a resource. Double mode has keys 1 to 5 in both orientations,
     * single mode has keys 1, 2, 3 and 5, and no branch has key 6. In single landscape, keys 2 and
     * 3 use the same weather font resource.
     */
    override fun getTextSizeMap(isDouble: Boolean, isLandscape: Boolean): Map<Int, Int> {
        return if (isDouble) {
            if (isLandscape) {
                mapOf(
                    1 to DimenRes.hor_double_time_size,
                    5 to DimenRes.hor_double_time_size,
                    2 to DimenRes.hor_double_date_weather_size,
                    3 to DimenRes.hor_double_date_weather_size,
                    4 to DimenRes.hor_double_date_weather_size
                )
            } else {
                mapOf(
                    1 to DimenRes.time_hour_txt_sz_land_t,
                    5 to DimenRes.time_hour_txt_sz_land_t,
                    2 to DimenRes.date_info_txt_sz,
                    3 to DimenRes.weather_info_txt_sz,
                    4 to DimenRes.local_city_txt_sz
                )
            }
        } else {
            if (isLandscape) {
                mapOf(
                    1 to DimenRes.hor_single_clock_time_font_size_t,
                    5 to DimenRes.hor_single_clock_time_font_size_t,
                    2 to DimenRes.hor_single_clock_weather_font_size2,
                    3 to DimenRes.hor_single_clock_weather_font_size2
                )
            } else {
                mapOf(
                    1 to DimenRes.hor_single_clock_time_land_font_size_t,
                    5 to DimenRes.hor_single_clock_time_land_font_size_t,
                    2 to DimenRes.hor_single_clock_date_font_size,
                    3 to DimenRes.hor_single_clock_weather_font_size2
                )
            }
        }
    }

    override fun getTextSizeMultiplier(): Float {
        // Scales the base multiplier by 0.88: for example, a base of 1.0 gives 0.88 and a base of
        // 1.25 gives 1.1.
        return super.getTextSizeMultiplier() * 0.88f
    }

    override fun getLayout24hPlain(): Int {
        return if (AlarmSettings.isOplusTextClockSupported())
            LayoutIds.hor_single_clock_red_widget_land_view_t
        else LayoutIds.hor_single_clock_widget_land_view_t
    }

    override fun getLayout24hStyled(): Int {
        return if (AlarmSettings.isOplusTextClockSupported())
        LayoutIds.hor_single_clock_red_widget_view_t else
        LayoutIds.hor_single_clock_widget_view_t
    }

    override fun getLocalWeatherInfo(isDouble: Boolean): String {
        // Local and resident weather text are both temperatures from the shared manager, and
        // isDouble is not read.
        return ClockWidgetManager.getInstance().getTemperature()
    }

    override fun getResidentWeatherInfo(isDouble: Boolean): String {
        return ClockWidgetManager.getInstance().getResidentTemperature()
    }

    override fun shouldShowWeatherIcon(isDouble: Boolean): Boolean {
        // The weather icon is always requested.
        return true
    }

    @SuppressLint("NewApi")
    override fun applyColonStyle(remoteViews: RemoteViews, isDouble: Boolean): Boolean {
        // Off OS 13 the base colon style is applied and true is returned without using the result
        // of super.
        if (!DeviceUtils.isOplusOs13()){
            super.applyColonStyle(remoteViews, isDouble)
            return true
        }
        try {
            // margin type 3 is the bottom margin
            if (OplusFontManager.getInstance()
                    .isFlipFontUsed || "." == ClockWidgetManager.getInstance().getTimeSeparator()
            ) {
                // A flip font or a "." separator gets no bottom margin on either colon, since a
                // dimension resource of 0 clears the margin.
                ClockLogger.debugTagged(TAG, "update colon flip font")
                remoteViews.setViewLayoutMarginDimen(ViewIds.local_colon_txt, 3, 0)
                remoteViews.setViewLayoutMarginDimen(ViewIds.resident_colon_txt, 3, 0)
            } else {
                ClockLogger.debugTagged(TAG, "update colon default font")
                // The default font always sets a margin. overTheme selects the *_colon_padding
                // resources, otherwise the *_land_colon_padding ones; double mode sets both colons
                // and single mode only the local colon. For example, single mode without overTheme
                // gives hor_single_clock_land_colon_padding on the local colon.
                if (isDouble) {
                    if (this.overTheme) {
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.local_colon_txt, 3, DimenRes
                                .hor_double_clock_colon_padding
                        )
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.resident_colon_txt, 3,
                            DimenRes.hor_double_clock_colon_padding
                        )
                    } else {
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.local_colon_txt, 3,
                            DimenRes.hor_double_clock_land_colon_padding
                        )
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.resident_colon_txt, 3,
                            DimenRes.hor_double_clock_land_colon_padding
                        )
                    }
                } else {
                    if (this.overTheme) {
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.local_colon_txt, 3, DimenRes
                                .hor_single_clock_colon_padding
                        )
                    } else {
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.local_colon_txt, 3, DimenRes
                                .hor_single_clock_land_colon_padding
                        )
                    }
                }
            }
            return true
        } catch (e: Exception) {
            // Exception, NoClassDefFoundError and NoSuchMethodError are each logged and lead to
            // the false result below. Other Error types are not caught and propagate to the
            // caller.
            ClockLogger.debugTagged(TAG, "OplusFontManager get font is flip failed!" + e.message)
        } catch (e: NoClassDefFoundError) {
            ClockLogger.debugTagged(TAG, "OplusFontManager get font is flip failed!" + e.message)
        } catch (e: NoSuchMethodError) {
            ClockLogger.debugTagged(TAG, "OplusFontManager get font is flip failed!" + e.message)
        }
        return false
    }

    @RequiresApi(31)
    override fun updateWidgetExtras(
        remoteViews: RemoteViews, isDouble: Boolean,
        isLandscape: Boolean, scale: Float
    ) {
        // The base extras run first. There is no all-theme early return here, so these margins
        // also apply to all-theme clocks.
        super.updateWidgetExtras(remoteViews, isDouble, isLandscape, scale)
        try {
            // With a flip font only double mode changes: flip margins at top and bottom of both
            // the local and resident containers. Single mode keeps the base margins.
            if (OplusFontManager.getInstance().isFlipFontUsed) {
                if (isDouble) {
                    this.setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.hor_double_time_weather_flip_font_margin_v,
                        scale
                    )
                    this.setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.hor_double_time_weather_flip_font_margin_v,
                        scale
                    )
                    this.setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.hor_double_time_weather_flip_font_margin_v,
                        scale
                    )
                    this.setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.hor_double_time_weather_flip_font_margin_v,
                        scale
                    )
                }
            } else {
                // With the regular font, double mode sets the same four margins using
                // hor_double_time_weather_margin_v.
                if (isDouble) {
                    this.setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.hor_double_time_weather_margin_v,
                        scale
                    )
                    this.setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.hor_double_time_weather_margin_v,
                        scale
                    )
                    this.setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.hor_double_time_weather_margin_v,
                        scale
                    )
                    this.setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.hor_double_time_weather_margin_v,
                        scale
                    )
                }

                // Single landscape also sets bottom margins on layout_time and layout_weather.
                // Apart from the call to super, this is the only use of isLandscape here, and it
                // is skipped when a flip font is in use.
                if (!isDouble && isLandscape) {
                    this.setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.layout_time,
                        DimenRes.hor_parent_time_margin_v,
                        scale
                    )
                    this.setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.layout_weather,
                        DimenRes.hor_parent_weather_date_margin_v,
                        scale
                    )
                }
            }
        } catch (t: Throwable) {
            // Failures are only logged, and any margin actions recorded before the throw stay in
            // the RemoteViews.
            ClockLogger.debugTagged(
                TAG,
                "OplusFontManager get font is flip failed due to  " + t.message
            )
        }
    }
}
