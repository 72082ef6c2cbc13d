/*
 * Tests when CitiesDataMonitorService pushes city lists to the widgets, reading its static
 * lastUpdateTime against Robolectric's SystemClock. A city added while the service exists triggers
 * a push; a start command pushes once more than an hour has passed, and its return value says
 * whether the system should restart the service.
 */
package com.coloros.alarmclock.widget

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import app.resources.LayoutIds
import app.worldclock.CityUtils
import app.worldclock.DefaultCityConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The service that keeps the world clock widgets' city lists current. */
@RunWith(RobolectricTestRunner::class)
class CitiesDataMonitorServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anAddedCityIsPushedToTheWidgets() {
        Robolectric.buildService(CitiesDataMonitorService::class.java).create()
        CityUtils.addCity(app, DefaultCityConfig.getDefaultCityId(app).toLong(), 0)
        // Runs the work queued by the city change, so the push time equals the current elapsed
        // time.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SystemClock.elapsedRealtime(), CitiesDataMonitorService.lastUpdateTime)
    }

    @Test
    fun aStartPushesWhenAnHourHasPassedAndKeepsTheServiceOnlyWhileAWidgetIsPlaced() {
        val service = Robolectric.buildService(CitiesDataMonitorService::class.java).create().get()
        // 61 minutes of elapsed time, past an hour, so the next start pushes.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61))
        // With no widget placed, the start returns not sticky.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(Intent(), 0, 1))
        val pushed = CitiesDataMonitorService.lastUpdateTime
        assertEquals(SystemClock.elapsedRealtime(), pushed)

        // Placing a widget starts the service; that start intent is taken from the app's recorded
        // service starts.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(DigitalAppWidgetProvider::class.java, LayoutIds.digital_widget)
        val start = shadowOf(app).nextStartedService
        assertEquals(CitiesDataMonitorService::class.java.name, start.component!!.className)
        // 59 more minutes is under an hour since the last push, so this start leaves
        // lastUpdateTime as it was, yet returns sticky because a widget is now placed.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(59))
        assertEquals(Service.START_STICKY, service.onStartCommand(start, 0, 2))
        assertEquals(pushed, CitiesDataMonitorService.lastUpdateTime)
    }
}
