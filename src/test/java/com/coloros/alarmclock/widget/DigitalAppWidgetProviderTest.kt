/*
 * Tests the world clock widget's views as Robolectric's AppWidgetManager shadow builds them:
 * createWidget runs the provider's update and getViewFor gives the views it set. Tests set the
 * 24-hour setting or store a city before creating a widget, because that update reads this state.
 * The city list rows come from DigitalAppWidgetCityService's view factory, driven directly.
 */
package com.coloros.alarmclock.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextClock
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util3.TimeFormatter
import app.worldclock.CityUtils
import app.worldclock.DefaultCityConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The world clock widget as AppWidgetManager drives it: an update builds its views. */
@RunWith(RobolectricTestRunner::class)
class DigitalAppWidgetProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Test
    fun updateShowsTheTimeInTheUsersFormatAndTheDate() {
        ShadowSettings.set24HourTimeFormat(true)
        val view = widgets.getViewFor(widgets.createWidget(DigitalAppWidgetProvider::class.java, LayoutIds.digital_widget))

        val time = view.findViewById<TextClock>(ViewIds.vertical_time_clock)
        // Both formats are set whatever the setting: the short 24-hour and 12-hour clock patterns.
        assertEquals(TimeFormatter.getShortClockPattern(true), time.format24Hour.toString())
        assertEquals(TimeFormatter.getShortClockPattern(false), time.format12Hour.toString())
        // The date clock shows the provider's date pattern as its 24-hour format.
        assertEquals(DigitalAppWidgetProvider.getDatePattern(app),
            view.findViewById<TextClock>(ViewIds.date).format24Hour.toString())
        // With the 24-hour setting on, the separate AM/PM view is hidden.
        assertEquals(View.GONE, view.findViewById<View>(ViewIds.am_pm).visibility)
    }

    @Test
    fun twelveHourClockShowsAmPm() {
        ShadowSettings.set24HourTimeFormat(false)
        val view = widgets.getViewFor(widgets.createWidget(DigitalAppWidgetProvider::class.java, LayoutIds.digital_widget))

        assertEquals(View.VISIBLE, view.findViewById<View>(ViewIds.am_pm).visibility)
    }

    @Test
    fun withoutCitiesTheAddPromptShowsAndWithACityTheAddButton() {
        // No city is stored yet, so the empty prompt shows and the add button is hidden.
        val first = widgets.getViewFor(widgets.createWidget(DigitalAppWidgetProvider::class.java, LayoutIds.digital_widget))
        assertEquals(View.VISIBLE, first.findViewById<View>(ViewIds.empty_layout).visibility)
        assertEquals(View.GONE, first.findViewById<View>(ViewIds.iv_add_city).visibility)

        CityUtils.addCity(app, DefaultCityConfig.getDefaultCityId(app).toLong(), 0)
        // A new widget is created so the update runs again with the city stored.
        val second = widgets.getViewFor(widgets.createWidget(DigitalAppWidgetProvider::class.java, LayoutIds.digital_widget))
        assertEquals(View.GONE, second.findViewById<View>(ViewIds.empty_layout).visibility)
        assertEquals(View.VISIBLE, second.findViewById<View>(ViewIds.iv_add_city).visibility)
    }

    @Test
    fun cityListRowShowsTheCityWithItsClockInItsZone() {
        CityUtils.addCity(app, DefaultCityConfig.getDefaultCityId(app).toLong(), 0)
        val city = CityUtils.getAllCities(app)[0]
        // onDataSetChanged loads the stored cities before any row is asked for.
        val rows = Robolectric.setupService(DigitalAppWidgetCityService::class.java).onGetViewFactory(Intent())
        rows.onDataSetChanged()

        // The row's remote views are applied into a throwaway parent to get real views to read.
        val row = rows.getViewAt(0).apply(app, FrameLayout(app))
        assertEquals(city.cityName, row.findViewById<TextView>(ViewIds.city_name).text.toString())
        // The row's TextClock runs in the city's zone.
        assertEquals(city.timezone, row.findViewById<TextClock>(ViewIds.digital_clock).timeZone)
    }
}
