/*
 * Declares a clock widget tied to the OxygenWeatherSingle class through BaseClockWidget, with a
 * fixed view type, widget code and eight layouts. The layout follows only the 12-hour or 24-hour
 * slot. Every 12-hour getter returns the horizontal double-clock layout, and every 24-hour getter
 * returns the one-line single-clock layout, whatever the styled or all-theme variant.
 */
package app.clockwidget

import android.content.Context
import app.resources.LayoutIds
import com.coloros.widget.smallweather.OxygenWeatherSingle

/**
 * Clock widget bound to OxygenWeatherSingle: the one-line clock for a single city and the
 * horizontal clock for two, in every theme mode.
 */
class OxygenWeatherSingleWidget(context: Context) : BaseClockWidget(context, OxygenWeatherSingle::class.java) {

    /**
     * Constants, the same for every instance.
     */
    override fun getViewType(): Int = 0

    override fun getWidgetCode(): Int = 6

    override fun getLayout12hPlain(): Int = LayoutIds.oxygen_horizontal_double_clock_red_widget_view
    override fun getLayout12hStyled(): Int = LayoutIds.oxygen_horizontal_double_clock_red_widget_view
    override fun getLayout12hAllTheme(): Int = LayoutIds.oxygen_horizontal_double_clock_red_widget_view
    override fun getLayout12hAllThemeStyled(): Int = LayoutIds.oxygen_horizontal_double_clock_red_widget_view
    override fun getLayout24hPlain(): Int = LayoutIds.oxygen_one_line_hor_single_clock_red_widget_view_t
    override fun getLayout24hStyled(): Int = LayoutIds.oxygen_one_line_hor_single_clock_red_widget_view_t
    override fun getLayout24hAllTheme(): Int = LayoutIds.oxygen_one_line_hor_single_clock_red_widget_view_t
    override fun getLayout24hAllThemeStyled(): Int = LayoutIds.oxygen_one_line_hor_single_clock_red_widget_view_t
}
