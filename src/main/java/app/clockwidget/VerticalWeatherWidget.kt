/*
 * Configures the vertical weather clock widget tied to OppoWeatherVertical by overriding
 * BaseClockWidget hooks. Those hooks cover layout choice, text-size dimens, weather strings,
 * content descriptions, click targets and per-view margins on a RemoteViews. Each layout getter
 * picks a red variant when AlarmSettings.isOplusTextClockSupported() is true, and a fixed id for
 * overall-theme layouts. Text comes from the shared ClockWidgetManager instance, which also
 * supplies the festival strings used as content descriptions. updateWidgetExtras runs the
 * superclass first and skips the rest under the overall theme. Otherwise it picks minutes, time
 * and weather margins by whether OplusFontManager reports a flip font and whether two times are
 * shown.
 */
package app.clockwidget

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import app.log.ClockLogger
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util3.AlarmSettings
import app.widget2.ClockWidgetManager
import com.coloros.widget.smallweather.OppoWeatherVertical
import com.oplus.font.OplusFontManager

/**
 * Holds no state of its own. Each override is a hook that BaseClockWidget calls with the
 * RemoteViews being built.
 */
class VerticalWeatherWidget(context: Context) :
    BaseClockWidget(context, OppoWeatherVertical::class.java) {

    /**
     * Replaces the base handler without calling super. One alarm PendingIntent from
     * createAlarmClickIntent is attached to the local time layout, and to the resident time layout
     * only when a resident city exists.
     */
    override fun setTimeClickHandlers(
        mRemoteViews: RemoteViews,
        isDualTime: Boolean,
        hasResident: Boolean
    ) {
        val clockIntent = createAlarmClickIntent()
        mRemoteViews.setOnClickPendingIntent(ViewIds.time_layout, clockIntent)
        if (hasResident) {
            mRemoteViews.setOnClickPendingIntent(ViewIds.resident_time_layout, clockIntent)
        }
    }

    /** Red layout variant when the red-text clock is supported. */
    override fun getLayout12hPlain(): Int = when {
        AlarmSettings.isOplusTextClockSupported() -> LayoutIds.vertical_double_clock_red_widget_land_view_t
        else                                     -> LayoutIds.vertical_double_clock_widget_land_view_t
    }

    /** Red layout variant when the red-text clock is supported. */
    override fun getLayout12hStyled(): Int = when {
        AlarmSettings.isOplusTextClockSupported() -> LayoutIds.vertical_double_clock_red_widget_view_t
        else                                     -> LayoutIds.vertical_double_clock_widget_view_t
    }

    /**
     * Overall-theme layouts skip the text-clock check and have a single id each.
     */
    override fun getLayout12hAllTheme(): Int = LayoutIds.vertical_double_clock_overall_theme_widget_land_view

    override fun getLayout12hAllThemeStyled(): Int = LayoutIds.vertical_double_clock_overall_theme_widget_view

    /** Red layout variant when the red-text clock is supported. */
    override fun getLayout24hPlain(): Int = when {
        AlarmSettings.isOplusTextClockSupported() -> LayoutIds.vertical_single_clock_red_widget_land_view_t
        else                                     -> LayoutIds.vertical_single_clock_widget_land_view_t
    }

    /** Red layout variant when the red-text clock is supported. */
    override fun getLayout24hStyled(): Int = when {
        AlarmSettings.isOplusTextClockSupported() -> LayoutIds.vertical_single_clock_red_widget_view_t
        else                                     -> LayoutIds.vertical_single_clock_widget_view_t
    }

    override fun getLayout24hAllTheme(): Int = LayoutIds.vertical_single_clock_overall_theme_widget_land_view

    override fun getLayout24hAllThemeStyled(): Int = LayoutIds.vertical_single_clock_overall_theme_widget_view

    override fun getViewType(): Int {
        return 5
    }

    override fun getWidgetCode(): Int {
        return 220
    }

    /**
     * The vertical maps use at most keys 1 to 4, never key 5, and the single-time maps stop at key
     * 3. Dual time with a resident city shares one dimen across keys 2 to 4. Dual time without one
     * sizes key 3 apart from keys 2 and 4.
     */
    override fun getTextSizeMap(isDualTime: Boolean, hasResident: Boolean): Map<Int, Int> {
        return if (isDualTime){
            if (hasResident){
                mapOf(
                    1 to DimenRes.vertical_double_time_size,
                    2 to DimenRes.vertical_double_date_weather_size,
                    3 to DimenRes.vertical_double_date_weather_size,
                    4 to DimenRes.vertical_double_date_weather_size
                )
            } else {
                mapOf(
                    1 to DimenRes.vertical_time_font_size_horizontal_t,
                    2 to DimenRes.vertical_double_clock_weather_font_size,
                    3 to DimenRes.vertical_double_clock_city_font_size2,
                    4 to DimenRes.vertical_double_clock_weather_font_size
                )
            }
        } else {
            if (hasResident){
                mapOf(
                    1 to DimenRes.vertical_time_size,
                    2 to DimenRes.vertical_date_weather_size,
                    3 to DimenRes.vertical_date_weather_size
                )
            } else {
                // Single time without a resident city reuses the key 1 dimen of dual time without
                // one.
                mapOf(
                    1 to DimenRes.vertical_time_font_size_horizontal_t,
                    2 to DimenRes.vertical_single_clock_weather_font_size_t,
                    3 to DimenRes.vertical_single_clock_weather_font_size_t
                )
            }
        }
    }

    /**
     * isDualTime is ignored here, so the local temperature is used in every mode.
     */
    override fun getLocalWeatherInfo(isDualTime: Boolean): String {
        return ClockWidgetManager.getInstance().temperature
    }

    /**
     * Dual time shows the resident temperature; single time shows the resident weather text
     * instead.
     */
    override fun getResidentWeatherInfo(isDualTime: Boolean): String {
        return if (isDualTime){
            ClockWidgetManager.getInstance().residentTemperature
        } else {
            ClockWidgetManager.getInstance().residentWeatherText
        }
    }

    /**
     * The weather description appears only when there is no resident city, whatever isDualTime is.
     */
    override fun shouldShowWeatherDescription(isDualTime: Boolean, hasResident: Boolean): Boolean {
        return !hasResident
    }

    /**
     * Sets festival text as the accessibility description of each time block and forces that block
     * visible. The resident block is handled only in dual time, and this is keyed on isDualTime,
     * not on a resident city.
     */
    override fun updateContentDescriptions(mRemoteViews: RemoteViews, isDualTime: Boolean) {
        mRemoteViews.setContentDescription(ViewIds.time_layout, ClockWidgetManager.getInstance().festivalText)
        mRemoteViews.setViewVisibility(ViewIds.time_layout, View.VISIBLE)
        if (isDualTime) {
            mRemoteViews.setContentDescription(ViewIds.resident_time_layout, ClockWidgetManager.getInstance().residentFestivalText)
            mRemoteViews.setViewVisibility(ViewIds.resident_time_layout, View.VISIBLE)
        }
        // Local digits are always updated. Resident digits are updated only when that call returns
        // false in dual time. For example, with isDualTime true and a result of true,
        // updateResidentTimeDigits is skipped.
        val hasDigit: Boolean = updateLocalTimeDigits(mRemoteViews)
        if (!hasDigit && isDualTime) {
            updateResidentTimeDigits(mRemoteViews)
        }
    }

    override fun shouldShowWeatherIcon(isDualTime: Boolean): Boolean {
        return true
    }

    /**
     * Super runs first, so the margins set below override what it set on the same views.
     */
    @RequiresApi(Build.VERSION_CODES.S /* API 31 */)
    override fun updateWidgetExtras(
        mRemoteViews: RemoteViews,
        isDualTime: Boolean,
        hasResident: Boolean,
        factor: Float
    ) {
        super.updateWidgetExtras(mRemoteViews, isDualTime, hasResident, factor)

        // Under the overall theme the superclass margins are kept and no font lookup happens.
        if (isClockAllOverTheme) {
            return
        }

        // runCatching traps any Throwable from OplusFontManager, including missing-class errors,
        // and only logs it. Margins set before the failure stay applied.
        runCatching {
            OplusFontManager.getInstance().let { instance ->
                if (instance.isFlipFontUsed) {
                    // Flip font in dual time sets top margins on both minutes views, plus top and
                    // bottom margins on both time layouts. Each time layout uses one flip dimen
                    // for both its top and its bottom.
                    if (isDualTime) {
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.local_minutes_txt,
                            DimenRes.vertical_double_time_minutes_flip_font_margin_v,
                            factor
                        )
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.resident_minutes_txt,
                            DimenRes.vertical_double_time_minutes_flip_font_margin_v,
                            factor
                        )
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.time_layout,
                            DimenRes.vertical_double_time_weather_flip_font_margin_v,
                            factor
                        )
                        setLayoutMarginBottom(
                            mRemoteViews,
                            ViewIds.time_layout,
                            DimenRes.vertical_double_time_weather_flip_font_margin_v,
                            factor
                        )
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.resident_time_layout,
                            DimenRes.vertical_double_time_weather_flip_font_margin_v,
                            factor
                        )
                        setLayoutMarginBottom(
                            mRemoteViews,
                            ViewIds.resident_time_layout,
                            DimenRes.vertical_double_time_weather_flip_font_margin_v,
                            factor
                        )
                    } else {
                        // hasResident is only passed to super in this method, so single time with
                        // a resident city still changes only local views.
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.local_minutes_txt,
                            DimenRes.vertical_time_minutes_flip_font_margin_v,
                            factor
                        )
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.time_layout,
                            DimenRes.vertical_time_weather_flip_font_margin_v,
                            factor
                        )
                        setLayoutMarginTop(
                            mRemoteViews,
                            ViewIds.local_weather_description,
                            DimenRes.vertical_date_weather_flip_font_margin_v,
                            factor
                        )
                    }
                } else if (isDualTime) {
                    // No flip font in dual time sets the same six margins as the flip branch,
                    // using the non-flip dimens.
                    setLayoutMarginTop(
                        mRemoteViews,
                        ViewIds.local_minutes_txt,
                        DimenRes.vertical_double_time_minutes_margin_v,
                        factor
                    )
                    setLayoutMarginTop(
                        mRemoteViews,
                        ViewIds.resident_minutes_txt,
                        DimenRes.vertical_double_time_minutes_margin_v,
                        factor
                    )
                    setLayoutMarginTop(
                        mRemoteViews,
                        ViewIds.time_layout,
                        DimenRes.vertical_double_time_weather_margin_v,
                        factor
                    )
                    setLayoutMarginTop(
                        mRemoteViews,
                        ViewIds.resident_time_layout,
                        DimenRes.vertical_double_time_weather_margin_v,
                        factor
                    )
                    setLayoutMarginBottom(
                        mRemoteViews,
                        ViewIds.time_layout,
                        DimenRes.vertical_double_time_weather_margin_v,
                        factor
                    )
                    setLayoutMarginBottom(
                        mRemoteViews,
                        ViewIds.resident_time_layout,
                        DimenRes.vertical_double_time_weather_margin_v,
                        factor
                    )
                } else {
                    // No flip font in single time mirrors the flip single-time branch, using the
                    // non-flip dimens.
                    setLayoutMarginTop(
                        mRemoteViews,
                        ViewIds.local_minutes_txt,
                        DimenRes.vertical_time_minutes_margin_v,
                        factor
                    )
                    setLayoutMarginTop(
                        mRemoteViews,
                        ViewIds.time_layout,
                        DimenRes.vertical_time_weather_margin_v,
                        factor
                    )
                    setLayoutMarginTop(
                        mRemoteViews,
                        ViewIds.local_weather_description,
                        DimenRes.vertical_date_weather_margin_v,
                        factor
                    )
                }
            }
        }.onFailure {
            ClockLogger.debugTagged("ClockWidget.OplusWeatherVertical", "OplusFontManager get font is flip failed due to  ${it.message}")
        }
    }

    companion object

}
