/*
 * Configures BaseClockWidget for the OppoWeatherMultiVertical clock widget. It chooses its
 * layouts, a text-size map, colon spacing and time-container margins, and reads temperature
 * strings from ClockWidgetManager. It overrides no color, date-text or click step, so those come
 * from the base class unchanged. applyColonStyle and updateWidgetExtras read the flip-font state
 * from OplusFontManager inside try blocks. A failure there is reported through the Boolean result
 * or logged, and is never thrown to the caller.
 */
package app.clockwidget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import app.log.ClockLogger
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util3.AlarmSettings
import utils.DeviceUtils
import app.widget2.ClockWidgetManager
import com.coloros.widget.smallweather.OppoWeatherMultiVertical
import com.oplus.font.OplusFontManager

/**
 * Declares no fields of its own; each method works from its arguments, base-class properties such
 * as overTheme and isClockAllOverTheme, and ClockWidgetManager's singleton.
 */
class VerticalMultiWidget(context: Context) : BaseClockWidget(context, OppoWeatherMultiVertical::class.java) {
    companion object {
        // Margin side passed to setViewLayoutMarginDimen for the colon views
        private const val MARGIN_FLAG = 3
    }

    override fun getViewType(): Int = 0

    /**
     * Every getter in this group returns the _red_ layout when
     * AlarmSettings.isOplusTextClockSupported() is true, and the check is repeated on each call.
     * The resources come from the vertical_multi, hor_single and hor_double families, so changing
     * one family touches only the getters that name it.
     */
    override fun getLayout24hStyled(): Int = if (AlarmSettings.isOplusTextClockSupported()) LayoutIds.vertical_multi_clock_red_widget_view_t else LayoutIds.vertical_multi_clock_widget_view_t
    override fun getLayout12hStyled(): Int = if (AlarmSettings.isOplusTextClockSupported()) LayoutIds.hor_double_clock_red_widget_view_t else LayoutIds.hor_double_clock_widget_view_t
    override fun getLayout24hPlain(): Int = if (AlarmSettings.isOplusTextClockSupported()) LayoutIds.hor_single_clock_red_widget_land_view_t else LayoutIds.hor_single_clock_widget_land_view_t
    override fun getLayout12hPlain(): Int = if (AlarmSettings.isOplusTextClockSupported()) LayoutIds.hor_double_clock_red_widget_land_view_t else LayoutIds.hor_double_clock_widget_land_view_t
    override fun getWidgetCode(): Int = 6

    /**
     * The theme getters skip the support check and return fixed resources.
     */
    override fun getLayout24hAllTheme(): Int = LayoutIds.hor_single_clock_overall_theme_widget_land_view
    override fun getLayout12hAllTheme(): Int = LayoutIds.hor_double_clock_overall_theme_widget_land_view
    override fun getLayout24hAllThemeStyled(): Int = LayoutIds.vertical_multi_clock_overall_theme_widget_view
    override fun getLayout12hAllThemeStyled(): Int = LayoutIds.hor_double_clock_overall_theme_widget_view


    /**
     * Maps slot keys to dimension resources. The combined isDual && isResident case is tested
     * first and gets the hor_double sizes. Only the dual branches define slot 4, so a single-city
     * map has four entries. For example, isDual = false, isResident = false gets the hor_single
     * time, date and weather sizes.
     */
    override fun getTextSizeMap(isDual: Boolean, isResident: Boolean): Map<Int, Int> {
        val key3 = 3
        val key2 = 2
        val key5 = 5
        val key1 = 1
    
        return when {
            isDual && isResident -> mapOf(
                key1 to DimenRes.hor_double_time_size,               // 本地时间
                key5 to DimenRes.hor_double_time_size,               // 驻留时间
                key2 to DimenRes.hor_double_date_weather_size,              // 本地日期
                key3 to DimenRes.hor_double_date_weather_size,              // 本地天气
                4 to DimenRes.hor_double_date_weather_size                 // 本地城市
            )
    
            isDual -> mapOf(
                key1 to DimenRes.time_hour_txt_sz_land_t,            // 本地时间
                key5 to DimenRes.time_hour_txt_sz_land_t,            // 驻留时间
                key2 to DimenRes.date_info_txt_sz,                               // 本地日期
                key3 to DimenRes.weather_info_txt_sz,                               // 本地天气
                4 to DimenRes.local_city_txt_sz                                  // 本地城市
            )
    
            isResident -> mapOf(
                key1 to DimenRes.vertical_multi_time_size,            // 本地时间
                key5 to DimenRes.vertical_multi_time_size,            // 驻留时间
                key2 to DimenRes.vertical_multi_date_weather_size,           // 本地日期
                key3 to DimenRes.vertical_multi_date_weather_size            // 本地天气
            )
    
            else -> mapOf(
                key1 to DimenRes.hor_single_clock_time_land_font_size_t,            // 本地时间
                key5 to DimenRes.hor_single_clock_time_land_font_size_t,            // 驻留时间
                key2 to DimenRes.hor_single_clock_date_font_size,           // 本地日期
                key3 to DimenRes.hor_single_clock_weather_font_size2            // 本地天气
            )
        }
    }


    /**
     * Both weather getters ignore isDual and return ClockWidgetManager's stored temperature
     * strings.
     */
    override fun getLocalWeatherInfo(isDual: Boolean): String = ClockWidgetManager.getInstance().temperature

    override fun getResidentWeatherInfo(isDual: Boolean): String = ClockWidgetManager.getInstance().residentTemperature

    /**
     * Returns true for every layout.
     */
    override fun shouldShowWeatherIcon(isDual: Boolean): Boolean = true

    /**
     * NewApi is suppressed for setViewLayoutMarginDimen, which was added in API 31. If
     * DeviceUtils.isOplusOs13() is false, the base style runs and true is returned regardless of
     * its result. A flip font or a "." separator clears both colon margins with resource 0.
     * Otherwise isDual decides whether the resident colon is set and overTheme picks the
     * dimension. For example, dual without overTheme puts hor_double_clock_land_colon_padding on
     * both colons. Any Throwable yields false, and margins set before it stay.
     */
    @SuppressLint("NewApi")
    override fun applyColonStyle(remoteViews: RemoteViews, isDual: Boolean): Boolean {
        if (!DeviceUtils.isOplusOs13()) {
            super.applyColonStyle(remoteViews, isDual)
            return true
        }
        try {
            if (OplusFontManager.getInstance().isFlipFontUsed() || "." == ClockWidgetManager.getInstance().timeSeparator) {
                remoteViews.setViewLayoutMarginDimen(ViewIds.local_colon_txt, MARGIN_FLAG, 0)
                remoteViews.setViewLayoutMarginDimen(ViewIds.resident_colon_txt, MARGIN_FLAG, 0)
            } else {
                if (isDual) {
                    if (overTheme) {
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.local_colon_txt,
                            MARGIN_FLAG,
                            DimenRes.hor_double_clock_colon_padding
                        )
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.resident_colon_txt,
                            MARGIN_FLAG,
                            DimenRes.hor_double_clock_colon_padding
                        )
                    } else {
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.local_colon_txt,
                            MARGIN_FLAG,
                            DimenRes.hor_double_clock_land_colon_padding
                        )
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.resident_colon_txt,
                            MARGIN_FLAG,
                            DimenRes.hor_double_clock_land_colon_padding
                        )
                    }
                } else {
                    if (overTheme) {
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.local_colon_txt,
                            MARGIN_FLAG,
                            DimenRes.vertical_multi_single_clock_colon_padding
                        )
                    } else {
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.local_colon_txt,
                            MARGIN_FLAG,
                            DimenRes.hor_single_clock_land_colon_padding
                        )
                    }
                }
            }
            return true
        } catch (t: Throwable) {
            return false
        }
    }

    /**
     * After the base work, returns at once when isClockAllOverTheme is set. With a flip font the
     * flip_font margins are used. Otherwise a dual widget puts hor_double_time_weather_margin_v on
     * the top and bottom of both the local and resident containers. A single widget gets only a
     * top margin, vertical_multi_timer_date_margin_v, on the local container.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    override fun updateWidgetExtras(
        remoteViews: RemoteViews,
        isDual: Boolean,
        isResident: Boolean,
        scaleSize: Float
    ) {
        super.updateWidgetExtras(remoteViews, isDual, isResident, scaleSize)
        if (isClockAllOverTheme) return
        // Exceptions from the font check or a margin call are logged under the
        // OppoWeatherMultiVertical tag and not rethrown, so margins applied before the failure
        // remain and the rest are skipped.
        try {
            if (OplusFontManager.getInstance().isFlipFontUsed) {
                if (isDual) {
                    // 横版双城
                    setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.hor_double_time_weather_flip_font_margin_v,
                        scaleSize
                    )
                    setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.hor_double_time_weather_flip_font_margin_v,
                        scaleSize
                    )

                    setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.hor_double_time_weather_flip_font_margin_v,
                        scaleSize
                    )
                    setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.hor_double_time_weather_flip_font_margin_v,
                        scaleSize
                    )
                } else {
                    // 纵版单城
                    setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.vertical_multi_timer_date_flip_font_margin_v,
                        scaleSize
                    )
                }
            } else {
                if (isDual) {
                    // 横版双城
                    setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.hor_double_time_weather_margin_v,
                        scaleSize
                    )
                    setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.hor_double_time_weather_margin_v,
                        scaleSize
                    )

                    setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.hor_double_time_weather_margin_v,
                        scaleSize
                    )
                    setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.hor_double_time_weather_margin_v,
                        scaleSize
                    )
                } else {
                    // 纵版单城
                    setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.vertical_multi_timer_date_margin_v,
                        scaleSize
                    )
                }
            }
        } catch (e: Throwable) {
            val tag = "ClockWidget.OppoWeatherMultiVertical"
            ClockLogger.debugTagged(
                tag,
                "OplusFontManager get font is flip failed due to  ${e.message}"
            )
        }
    }
}
