/*
 * Robolectric tests that act as the card host for the dial clock, world clock and timer card
 * providers. Each test registers a provider under its authority, calls it through the content
 * resolver with a method name and a widget code, and reads back from CardWidgetAction the JSON the
 * card was given. The timer tests add a schedule first and poll, because the repository and the
 * card data are filled across IO and main threads. Before each test, the timer singletons are
 * reset and the timer service is registered, so a timer can bind to it.
 */
package com.coloros.refusedesktop

import android.net.Uri
import android.os.Looper
import app.cyrotia.CyroTiaViewModel
import app.ringtone.TimerUtils
import app.timer.schedule.TimerScheduleRepository
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.worldclock.CityUtils
import app.worldclock.DefaultCityConfig
import com.oplus.alarmclock.timer.registerTimerService
import com.oplus.alarmclock.timer.resetTimerSingletons
import com.oplus.cardwidget.domain.action.CardWidgetAction
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dial cards as the card host drives them: through their providers' calls. */
@RunWith(RobolectricTestRunner::class)
class CardWidgetProvidersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun bindsTheTimerServiceAsAndroidWould() {
        // The timer singletons keep an earlier test's service; the first timer binds TimerService,
        // which Android answers with its binder under its component name.
        resetTimerSingletons()
        registerTimerService()
        // Idling runs the main-thread work queued by the registration before the test begins.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun hostCall(authority: String, method: String, widgetCode: String) {
        // The widget code travels as the call's arg, and no extras are passed.
        app.contentResolver.call(Uri.parse("content://$authority"), method, widgetCode, null)
    }

    /**
     * customData holds one object per card id. The value under each key is JSON text, or a number
     * as text, which the tests parse again.
     */
    private fun shownData(widgetCode: String, id: String, key: String): String =
        CardWidgetAction.getShownData(widgetCode)!!.getJSONObject("customData").getJSONObject(id).getString(key)

    /** Runs the main looper until the condition holds (work hops between IO and main threads). */
    private fun awaitTrue(condition: () -> Boolean) {
        // Gives up after five seconds without failing, and the assertions that follow then report
        // what did not happen.
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeping between idles gives the background threads time to make progress.
            Thread.sleep(20)
        }
    }

    @Test
    fun dialClockCardShowsItsCardAndForgetsItWhenUnsubscribed() {
        Robolectric.setupContentProvider(CyroTiaWidgetProvider::class.java, "com.coloros.alarmclock.cyrotia")
        // The code's three &-separated parts come back in the card data as card type 69, card id 5
        // and host id 1.
        val widgetCode = "69&5&1"

        hostCall("com.coloros.alarmclock.cyrotia", "onResume", widgetCode)

        val model = JSONObject(shownData(widgetCode, "dial_clock", "dial_data"))
        assertEquals(69, model.getInt("mCardType"))
        assertEquals(5, model.getInt("mCardID"))
        assertEquals(1, model.getInt("mHostId"))
        assertEquals(DefaultCityConfig.getDefaultCityId(app), model.getString("mCityId"))
        // The provider records the code in preferences under a key built from the same three
        // parts. Unsubscribing removes that key.
        assertEquals(widgetCode, CyroTiaViewModel.getAllPrefs(app)["dial_clock_widget_code_69_5_1"])

        hostCall("com.coloros.alarmclock.cyrotia", "unSubscribed", widgetCode)
        assertFalse(CyroTiaViewModel.getAllPrefs(app).containsKey("dial_clock_widget_code_69_5_1"))
    }

    @Test
    fun worldClockDialCardShowsTheAddedCities() {
        Robolectric.setupContentProvider(DialWorldClockWidgetProvider::class.java, "com.coloros.alarmclock.dialworldclock")
        val cityId = DefaultCityConfig.getDefaultCityId(app)
        // A single city at position 0, so the card's list should hold exactly that city.
        CityUtils.addCity(app, cityId.toLong(), 0)
        val widgetCode = "222220017&7&1"

        hostCall("com.coloros.alarmclock.dialworldclock", "onResume", widgetCode)

        val cities = JSONArray(shownData(widgetCode, "dial_world_clock", "dial_list"))
        assertEquals(1, cities.length())
        assertEquals(cityId, cities.getJSONObject(0).getString("mCityId"))
        assertTrue(cities.getJSONObject(0).getString("mTimeZone").isNotEmpty())
    }

    @Test
    fun timerCardShowsTheOnlyTimer() {
        val repository = TimerScheduleRepository.getInstance(app)
        // A paused three-minute timer with one minute left.
        repository.addSchedule(TimerSchedule(scheduleId = 7L, description = "Tea", duration = 180_000L,
            mState = TimerState.PAUSED, remainTime = 60_000L, pauseRemainTime = 60_000L))
        // The provider is set up only once the schedule is visible in the repository.
        awaitTrue { repository.getValidSchedules().isNotEmpty() }
        Robolectric.setupContentProvider(AlarmClockWidgetProvider::class.java, "com.coloros.alarmclock.timercard")
        val widgetCode = "12&3&1"

        hostCall("com.coloros.alarmclock.timercard", "onResume", widgetCode)
        awaitTrue { CardWidgetAction.getShownData(widgetCode) != null }

        val timer = CardWidgetAction.getShownData(widgetCode)!!.getJSONObject("customData").getJSONObject("dragonfly_id")
        assertEquals(180_000L, timer.getLong("key_total_time"))
        // The paused timer shows status 2, while the running timer in the next test shows 1.
        assertEquals(2, timer.getInt("key_status"))
    }

    @Test
    fun timerCardLeavesTheRunningTimerRunning() {
        val repository = TimerScheduleRepository.getInstance(app)
        val schedule = TimerUtils.createTimer(app, 180_000L, null)!!
        repository.addSchedule(schedule)
        awaitTrue { repository.getValidSchedules().isNotEmpty() }
        Robolectric.setupContentProvider(AlarmClockWidgetProvider::class.java, "com.coloros.alarmclock.timercard")
        // Its own card code: the host keeps what an earlier card was shown.
        val widgetCode = "12&4&1"

        hostCall("com.coloros.alarmclock.timercard", "onResume", widgetCode)
        awaitTrue { CardWidgetAction.getShownData(widgetCode) != null }
        // Status 1 is expected for a running timer, unlike the paused timer's 2.
        assertEquals(1, shownData(widgetCode, "dragonfly_id", "key_status").toInt())

        // Showing the card must not pause the timer (the pause would reach it through TimerService).
        awaitTrue { repository.getSchedule(schedule.scheduleId!!)!!.state != TimerState.STARTED }
        assertEquals(TimerState.STARTED, repository.getSchedule(schedule.scheduleId!!)!!.state)
    }
}
