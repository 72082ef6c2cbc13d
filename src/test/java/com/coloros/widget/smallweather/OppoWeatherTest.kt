package com.coloros.widget.smallweather

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextClock
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.widget2.ClockWidgetManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The clock and weather widget: placed, then redrawn as the clock service does on a tick. */
@RunWith(RobolectricTestRunner::class)
class OppoWeatherTest {

    @Test
    fun clockTickDrawsTheTimeInThePlacedWidget() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(OppoWeather::class.java, LayoutIds.loading_widget)

        ClockWidgetManager.updateLocalData(true)
        shadowOf(Looper.getMainLooper()).idle()

        val view = widgets.getViewFor(id)
        assertEquals("HH", view.findViewById<TextClock>(ViewIds.local_hour_txt).format24Hour.toString())
        assertEquals(":", view.findViewById<TextView>(ViewIds.local_colon_txt).text.toString())
    }
}
