/*
 * Supplies the layouts, text sizes, margins, colors, texts and click targets that BaseClockWidget
 * uses to render the OppoWeatherInterimLunar clock widget into RemoteViews. It adds a second date
 * line on top of what the base draws: local_date_lunar_info_txt, plus resident_date_lunar_info_txt
 * for a second city. Each update or bind override calls its super method first and then changes
 * only the extra views, so the base output is kept and these changes land last. The layout choice
 * depends on AlarmSettings.isOplusTextClockSupported(). Margins and colon spacing depend on the
 * flip-font state from OplusFontManager, which is read inside try blocks.
 */
package app.clockwidget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import app.log.ClockLogger
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util3.AlarmSettings
import utils.DeviceUtils
import app.widget2.ClockWidgetManager
import com.coloros.widget.smallweather.OppoWeatherInterimLunar
import com.oplus.font.OplusFontManager

/**
 * Declares no fields of its own, so every method works from its arguments, base-class properties
 * such as overTheme and isClockAllOverTheme, and ClockWidgetManager's singleton.
 */
class InterimLunarWidget(context: Context) : BaseClockWidget(context, OppoWeatherInterimLunar::class.java) {
    companion object {
        // Margin side passed to setViewLayoutMarginDimen for the colon views
        private const val MARGIN_FLAG = 3
    }

    override fun getViewType(): Int = 0

    /**
     * Each of these four getters returns the _red_ layout when
     * AlarmSettings.isOplusTextClockSupported() is true and the plain one otherwise; the check
     * runs again on every call. The Plain getters return the _land_ variants.
     */
    override fun getLayout24hStyled(): Int = if (AlarmSettings.isOplusTextClockSupported()) LayoutIds.interim_lunar_clock_red_widget_view_t else LayoutIds.interim_lunar_clock_widget_view_t
    override fun getLayout12hStyled(): Int = if (AlarmSettings.isOplusTextClockSupported()) LayoutIds.interim_lunar_double_clock_red_widget_view_t else LayoutIds.interim_lunar_double_clock_widget_view_t
    override fun getLayout24hPlain(): Int = if (AlarmSettings.isOplusTextClockSupported()) LayoutIds.interim_lunar_clock_red_widget_land_view_t else LayoutIds.interim_lunar_clock_widget_land_view_t
    override fun getLayout12hPlain(): Int = if (AlarmSettings.isOplusTextClockSupported()) LayoutIds.interim_lunar_double_clock_red_widget_land_view_t else LayoutIds.interim_lunar_double_clock_widget_land_view_t
    override fun getWidgetCode(): Int = 6

    /**
     * The all-theme getters skip the support check and always return the same resource.
     */
    override fun getLayout24hAllTheme(): Int = LayoutIds.interim_lunar_clock_overall_theme_widget_land_view
    override fun getLayout12hAllTheme(): Int = LayoutIds.interim_lunar_double_clock_overall_theme_widget_land_view
    override fun getLayout24hAllThemeStyled(): Int = LayoutIds.interim_lunar_clock_overall_theme_widget_view
    override fun getLayout12hAllThemeStyled(): Int = LayoutIds.interim_lunar_double_clock_overall_theme_widget_view
    /**
     * Builds a fresh map from slot key to dimension resource. The when tests isDual && isResident
     * first, so a dual resident widget gets the hor_double sizes and never reaches the isDual-only
     * branch. Only the two dual branches define slot 4. For example, isDual = false, isResident =
     * true yields four vertical_multi entries, and all-false yields the hor_single sizes.
     * updateTextSizeExtras also reads slot 2 for the lunar lines.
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
     * Runs the base margin work, then returns early when isClockAllOverTheme is set, leaving that
     * layout with the base margins. Otherwise the font picks the dimension: with a flip font the
     * flip_font ones are used, and without one the interim_lunar_double_clock or vertical_multi
     * ones. A dual widget gets top and bottom margins on both the local and resident containers. A
     * single one gets only a top margin on the local container. Callers must meet the API level S
     * requirement.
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
        // Any Throwable from the font check or a margin call is caught and logged. Margins applied
        // before the failure stay, the rest are skipped, and the widget update goes on.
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
                // Without a flip font, dual layouts use separate dimensions for the top and bottom
                // margins of both containers.
                if (isDual) {
                    // 横版双城
                    setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.interim_lunar_double_clock_time_margin_top,
                        scaleSize
                    )
                    setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.interim_lunar_double_clock_time_margin_top,
                        scaleSize
                    )

                    setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_local_time_container,
                        DimenRes.interim_lunar_double_clock_time_margin_button,
                        scaleSize
                    )
                    setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.interim_lunar_double_clock_time_margin_button,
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
            // The failure is only logged through debugTagged under this fixed tag and is not
            // rethrown.
            val tag = "ClockWidget.OppoWeatherInterimLunar"
            ClockLogger.debugTagged(
                tag,
                "OplusFontManager get font is flip failed due to  ${e.message}"
            )
        }
    }

    /**
     * After the base binding, the given PendingIntent is also attached to the local lunar line. It
     * goes on the resident lunar line only for a dual widget, so tapping the extra date line sends
     * the same intent.
     */
    override fun onCalendarIntentBound(remoteViews: RemoteViews, isDual: Boolean, pendingIntent: PendingIntent) {
        super.onCalendarIntentBound(remoteViews, isDual, pendingIntent)
        remoteViews.setOnClickPendingIntent(ViewIds.local_date_lunar_info_txt, pendingIntent)
        if (isDual) {
            remoteViews.setOnClickPendingIntent(ViewIds.resident_date_lunar_info_txt, pendingIntent)
        }
    }

    /**
     * Dual widgets color the lunar lines with primaryColor, single widgets with secondaryColor,
     * and a null color leaves them untouched. The resident line is colored only when isResident is
     * true. So for isDual = true, isResident = false, only the local line changes.
     */
    override fun updateTextViewColor(
        remoteViews: RemoteViews,
        isDual: Boolean,
        isResident: Boolean,
        primaryColor: Int?,
        secondaryColor: Int?
    ) {
        super.updateTextViewColor(remoteViews, isDual, isResident, primaryColor, secondaryColor)
        if (isDual) {
            primaryColor?.let {
                remoteViews.setTextColor(ViewIds.local_date_lunar_info_txt, it)
                if (isResident) {
                    remoteViews.setTextColor(ViewIds.resident_date_lunar_info_txt, it)
                }
            }
        } else {
            secondaryColor?.let {
                remoteViews.setTextColor(ViewIds.local_date_lunar_info_txt, it)
                if (isResident) {
                    remoteViews.setTextColor(ViewIds.resident_date_lunar_info_txt, it)
                }
            }
        }
    }

    /**
     * Mirrors updateTextViewColor for Long color values, which go through
     * com.oplus.wrapper.widget.RemoteViews.setTextColor rather than the platform setter. The same
     * primary/secondary and isResident rules apply.
     */
    override fun updateTextViewHdrColor(
        remoteViews: RemoteViews,
        isDual: Boolean,
        isResident: Boolean,
        primaryHdr: Long?,
        secondaryHdr: Long?
    ) {
        super.updateTextViewHdrColor(remoteViews, isDual, isResident, primaryHdr, secondaryHdr)
        if (isDual) {
            primaryHdr?.let {
                com.oplus.wrapper.widget.RemoteViews.setTextColor(remoteViews, ViewIds.local_date_lunar_info_txt, it)
                if (isResident) {
                    com.oplus.wrapper.widget.RemoteViews.setTextColor(remoteViews, ViewIds.resident_date_lunar_info_txt, it)
                }
            }
        } else {
            secondaryHdr?.let {
                com.oplus.wrapper.widget.RemoteViews.setTextColor(remoteViews, ViewIds.local_date_lunar_info_txt, it)
                if (isResident) {
                    com.oplus.wrapper.widget.RemoteViews.setTextColor(remoteViews, ViewIds.resident_date_lunar_info_txt, it)
                }
            }
        }
    }

    /**
     * After the base date text, fills the lunar lines from ClockWidgetManager's weekText and
     * residentWeek. TextUtils.isEmpty treats null as empty, so a null or empty weekText hides the
     * local line, and also the resident line when isResident is true. If weekText is non-empty but
     * residentWeek is empty, the resident line keeps its earlier text and visibility.
     */
    override fun updateDateText(remoteViews: RemoteViews, isDual: Boolean, isResident: Boolean) {
        super.updateDateText(remoteViews, isDual, isResident)
        val weekText = ClockWidgetManager.getInstance().weekText
        if (!TextUtils.isEmpty(weekText)) {
            remoteViews.setTextViewText(ViewIds.local_date_lunar_info_txt, weekText)
            remoteViews.setViewVisibility(ViewIds.local_date_lunar_info_txt, View.VISIBLE)
            if (isResident) {
                val residentWeek = ClockWidgetManager.getInstance().residentWeek
                if (!TextUtils.isEmpty(residentWeek)) {
                    remoteViews.setTextViewText(ViewIds.resident_date_lunar_info_txt, residentWeek)
                    remoteViews.setViewVisibility(ViewIds.resident_date_lunar_info_txt, View.VISIBLE)
                }
            }
        } else {
            remoteViews.setViewVisibility(ViewIds.local_date_lunar_info_txt, View.GONE)
            if (isResident) {
                remoteViews.setViewVisibility(ViewIds.resident_date_lunar_info_txt, View.GONE)
            }
        }
    }

    /**
     * Both weather getters ignore isDual and return the temperature strings held by
     * ClockWidgetManager.
     */
    override fun getLocalWeatherInfo(isDual: Boolean): String = ClockWidgetManager.getInstance().temperature

    override fun getResidentWeatherInfo(isDual: Boolean): String = ClockWidgetManager.getInstance().residentTemperature

    /**
     * Returns true for every layout, so the weather icon is always requested.
     */
    override fun shouldShowWeatherIcon(isDual: Boolean): Boolean = true

    /**
     * After the base sizing, the lunar lines take the size under slot 2 of sizeMap, the local date
     * entry in getTextSizeMap, scaled by scale. The resident line is sized only for dual widgets.
     */
    override fun updateTextSizeExtras(
        remoteViews: RemoteViews,
        isDual: Boolean,
        isResident: Boolean,
        isLand: Boolean,
        sizeMap: Map<Int, Int>,
        scale: Float
    ) {
        super.updateTextSizeExtras(remoteViews, isDual, isResident, isLand, sizeMap, scale)
        setTextSizeFromMap(remoteViews, ViewIds.local_date_lunar_info_txt, sizeMap, 2, scale)
        if (isDual) {
            setTextSizeFromMap(remoteViews, ViewIds.resident_date_lunar_info_txt, sizeMap, 2, scale)
        }
    }

    /**
     * NewApi is suppressed for setViewLayoutMarginDimen, which the platform added in API 31. When
     * DeviceUtils.isOplusOs13() is false, the base style runs and true is returned without using
     * its result. On OplusOs 13, a flip font or a "." time separator clears both colon margins by
     * passing resource 0, whatever isDual is. Otherwise isDual and overTheme pick the dimension,
     * and a single widget touches only the local colon. Any Throwable makes the method return
     * false.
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
}
