package com.coloros.widget.smallweather

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.os.Looper
import android.widget.TextClock
import android.widget.TextView
import app.resources.LayoutIds
import app.clockwidget.WidgetUpdateHelper
import app.resources.ViewIds
import app.widget2.ClockWidgetManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The clock and weather widgets: placed, then redrawn as the clock service does on a tick. */
@RunWith(RobolectricTestRunner::class)
class OppoWeatherTest {

    @Before
    fun widgetSingletonsServeThisApplication() {
        // In one process these are the app's own; an earlier test left its application, its
        // AppWidgetManager and the widgets it found absent (skipped by every later update).
        val app = RuntimeEnvironment.getApplication()
        // Kotlin's backing field for the lazy; an already-filled lazy makes the helper use this
        // test's application.
        WidgetUpdateHelper::class.java.getDeclaredField("application\$delegate").apply { isAccessible = true }
            .set(WidgetUpdateHelper.instance, lazyOf(app))
        ClockWidgetManager.getInstance().appWidgetManager = AppWidgetManager.getInstance(app)
        ClockWidgetManager.getInstance().widgetExistMap.clear()
    }

    @Test
    fun clockTickDrawsTheTimeInEachPlacedWidget() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Every widget starts on the loading layout, so the checks only pass if the update redraws
        // it.
        val ids = ClockWidgetManager.widgetClasses.associateWith { widgets.createWidget(it as Class<out AppWidgetProvider>, LayoutIds.loading_widget) }

        ClockWidgetManager.updateLocalData(true)
        // Idling runs what the update posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        ids.forEach { (widget, id) ->
            val view = widgets.getViewFor(id)
            // The class name is the failure message, so a failure names the widget.
            assertEquals(widget.name, "HH", view.findViewById<TextClock>(ViewIds.local_hour_txt)?.format24Hour?.toString())
            assertEquals(widget.name, ":", view.findViewById<TextView>(ViewIds.local_colon_txt).text.toString())
        }
    }
}
