/*
 * Supplies the OnePlusWidget-specific parts of a RemoteViews clock widget by overriding hooks of
 * BaseClockWidget. These cover which layout resource to use for 12h or 24h plain, styled or
 * all-theme modes, which dimension resource each text key gets, how the portrait date and week
 * texts are filled, and the vertical margins of the colons and time containers. The non-theme
 * layout getters switch resource sets on AlarmSettings.hasOplusTextClock(). The margin code reads
 * OplusFontManager's flip-font flag, the shared ClockWidgetManager's time separator and the
 * inherited overTheme and isClockAllOverTheme flags. It catches any Throwable from these, so a
 * missing Oplus font class ends in a false result or a log line rather than a crash.
 */
package app.clockwidget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import app.log.ClockLogger
import app.widget2.ClockWidgetManager
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import utils.DeviceUtils
import app.util3.AlarmSettings
import com.coloros.widget.smallweather.OnePlusWidget
import com.oplus.font.OplusFontManager

class OnePlusClockWidget(context: Context) :
    BaseClockWidget(context, OnePlusWidget::class.java) {

    companion object {
        /**
         * Tag used by every ClockLogger.debugTagged call in this class.
         */
        private const val TAG: String = "ClockWidget.1PlusWidget"
    }

    /**
     * OppoWeatherClockWidget returns the same fixed values here and in getWidgetCode.
     */
    override fun getViewType(): Int {
        return 0
    }

    override fun getWidgetCode(): Int {
        return 6
    }

    override fun getLayout12hAllTheme(): Int = LayoutIds.op_double_clock_overall_theme_widget_land_view


    override fun getLayout12hAllThemeStyled(): Int = LayoutIds.op_double_clock_overall_theme_widget_view

    /**
     * The 24h all-theme getters return one layout for both variants, and no all-theme getter looks
     * at the text-clock check.
     */
    override fun getLayout24hAllTheme(): Int = LayoutIds.one_plus_overall_theme_widget_view

    override fun getLayout24hAllThemeStyled(): Int = LayoutIds.one_plus_overall_theme_widget_view

    /**
     * Uses the red-named layout when AlarmSettings.hasOplusTextClock() is true. The same switch
     * drives getLayout12hStyled and both 24h non-theme getters, and it is evaluated again on each
     * call rather than cached.
     */
    override fun getLayout12hPlain(): Int = if (AlarmSettings.hasOplusTextClock()) {
            LayoutIds.op_double_clock_red_widget_land_view
        } else {
            LayoutIds.op_double_clock_widget_land_view
        }

    public override fun getLayout12hStyled(): Int =
        if (AlarmSettings.hasOplusTextClock()) {
            LayoutIds.op_double_clock_red_widget_view
        } else {
            LayoutIds.op_double_clock_widget_view
        }

    /**
     * Returns a fixed map from integer text keys to dimension resources for one of four
     * double/landscape combinations. Keys 1 and 5 always share one resource. The key sets differ
     * by branch: both double branches have keys 1 to 5, single landscape has key 6 but not 3 or 4,
     * and single portrait has key 3 but not 4 or 6.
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
                    1 to DimenRes.one_plus_time_size,
                    5 to DimenRes.one_plus_time_size,
                    2 to DimenRes.one_plus_date_size,
                    6 to DimenRes.one_plus_week_size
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

    override fun getLayout24hPlain(): Int {
        return if (AlarmSettings.hasOplusTextClock()) {
            LayoutIds.one_plus_red_widget_land_view
        } else {
            LayoutIds.one_plus_widget_land_view
        }
    }

    override fun getLayout24hStyled(): Int {
        return if (AlarmSettings.hasOplusTextClock()) {
            LayoutIds.one_plus_red_widget_view
        } else {
            LayoutIds.one_plus_widget_view
        }
    }

    override fun updateDateText(
        remoteViews: RemoteViews,
        isDouble: Boolean,
        isLandscape: Boolean
    ) {
        // Only the non-landscape case is handled here; landscape goes straight to the base
        // implementation with the same arguments.
        if (!isLandscape) {
            if (isDouble) {
                // In double mode the lunar text goes to the date view and the ganzhi text to the
                // week view. Each is written only when non-empty, and TextUtils.isEmpty also
                // treats null as empty, so a blank value records no set-text action for that view.
                val dateInfo =
                    ClockWidgetManager.getInstance().getLunarText()
                if (!TextUtils.isEmpty(dateInfo)) {
                    remoteViews.setTextViewText(ViewIds.local_date_info_txt, dateInfo)
                }
                val weekInfo = ClockWidgetManager.getInstance().getGanzhiText()
                if (!TextUtils.isEmpty(weekInfo)) {
                    remoteViews.setTextViewText(ViewIds.local_week_info, weekInfo)
                }
            } else {
                val context = this.context
                // In single mode base-class helpers format both views: month and day into the date
                // view, and the weekday using the abbrev_wday_week pattern string.
                updateMonthDayDataFormat(remoteViews, ViewIds.local_date_info_txt)
                updateDataFormat(
                    remoteViews, ViewIds.local_week_info,
                    context.getString(StringIds.abbrev_wday_week)
                )
            }
        } else {
            super.updateDateText(remoteViews, isDouble, isLandscape)
        }
    }

    /**
     * The weather icon is never requested, whatever the mode.
     */
    override fun shouldShowWeatherIcon(isDouble: Boolean): Boolean {
        return false
    }

    @SuppressLint("NewApi")
    override fun applyColonStyle(remoteViews: RemoteViews, isDouble: Boolean): Boolean {
        // Off OS 13 the base colon style is applied and true is returned without using the result
        // of super.
        if (!DeviceUtils.isOplusOs13()){
            super.applyColonStyle(remoteViews, isDouble)
            return true
        }
        // Any Throwable from the font lookup or the margin calls, including NoClassDefFoundError
        // when the Oplus font class is absent, makes the method return false with nothing logged.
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
                // For the default font in double mode, a large screen takes precedence over
                // overTheme: layout_dp_7 versus layout_dp_6 on both colons, and nothing when
                // neither holds. For example, isDouble=true, not a large screen and overTheme=true
                // gives layout_dp_6 on the local and resident colons.
                if (isDouble) {
                    if (DeviceUtils.isLargeScreen()) {
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.local_colon_txt, 3,
                            DimenRes.layout_dp_7
                        )
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.resident_colon_txt, 3,
                            DimenRes.layout_dp_7
                        )
                    } else if (this.overTheme) {
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.local_colon_txt, 3,
                            DimenRes.layout_dp_6
                        )
                        remoteViews.setViewLayoutMarginDimen(
                            ViewIds.resident_colon_txt, 3,
                            DimenRes.layout_dp_6
                        )
                    }
                } else if (this.overTheme) {
                    // Single mode touches only the local colon, and only when overTheme is set.
                    remoteViews.setViewLayoutMarginDimen(
                        ViewIds.local_colon_txt, 3,
                        DimenRes.one_plus_colon_margin_bottom
                    )
                }
            }
            // Reached on every branch that did not throw, including those that changed no margin.
            return true
        } catch (e: Throwable) {
            return false
        }
    }

    @RequiresApi(31)
    override fun updateWidgetExtras(
        remoteViews: RemoteViews, isDouble: Boolean,
        isLandscape: Boolean, scale: Float
    ) {
        // The base extras run first so the margins below override them. All-theme clocks return
        // straight after and keep whatever the base set.
        super.updateWidgetExtras(remoteViews, isDouble, isLandscape, scale)
        if (this.isClockAllOverTheme) {
            return
        }
        try {
            // Flip fonts use the *_flip_font_margin_v resources. In double mode the local side
            // gets its top margin on ll_local_time_container and its bottom margin on
            // ll_local_time_layout, while the resident side gets both on
            // ll_resident_time_container.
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
                        ViewIds.ll_local_time_layout,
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
                } else {
                    // Single mode puts both margins on ll_local_time_layout, with a week resource
                    // for the top and a date resource for the bottom.
                    this.setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_local_time_layout,
                        DimenRes.one_plus_time_week_flip_font_margin_v,
                        scale
                    )
                    this.setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_local_time_layout,
                        DimenRes.one_plus_time_date_flip_font_margin_v,
                        scale
                    )
                }
            } else {
                // The regular font mirrors the flip-font branch view for view, using the non-flip
                // margin resources.
                if (isDouble) {
                    this.setLayoutMarginTop(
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
                        ViewIds.ll_local_time_layout,
                        DimenRes.hor_double_time_weather_margin_v,
                        scale
                    )
                    this.setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_resident_time_container,
                        DimenRes.hor_double_time_weather_margin_v,
                        scale
                    )
                } else {
                    this.setLayoutMarginTop(
                        remoteViews,
                        ViewIds.ll_local_time_layout,
                        DimenRes.one_plus_time_week_margin_v,
                        scale
                    )
                    this.setLayoutMarginBottom(
                        remoteViews,
                        ViewIds.ll_local_time_layout,
                        DimenRes.one_plus_time_date_margin_v,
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
