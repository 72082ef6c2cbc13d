package com.oplus.alarmclock.timer.view

import android.Manifest
import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.resources.ViewIds
import app.ringtone.TimerUtils
import app.timer.schedule.TimerScheduleRepository
import app.timer2.TimerState
import app.util3.PrefUtils
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.timer.TimerAlertFullScreen
import com.oplus.alarmclock.timer.TimerFloatingViewService
import com.oplus.alarmclock.timer.TimerKlaxon
import com.oplus.alarmclock.timer.nextStartedService
import com.oplus.alarmclock.timer.registerTimerService
import com.oplus.alarmclock.timer.resetTimerSingletons
import com.oplus.alarmclock.timer.service.TimerService
import com.oplus.alarmclock.timer.waitForTimerServiceBinding
import com.oplus.alarmclock.timer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var timerService: ServiceController<TimerService>

    @Before
    fun setUp() {
        resetTimerSingletons()
        PrefUtils.putBoolean(app, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        timerService = registerTimerService()
    }

    @After
    fun tearDown() = waitForTimerServiceBinding()

    private fun openTimerTab(): OplusTimerFragment<*> {
        val activity = Robolectric.buildActivity(AlarmClock::class.java).setup().get()
        val navigation = activity.findViewById<COUINavigationView>(ViewIds.navigation_label)
        navigation.selectedItemId = navigation.menu.getItem(3).itemId
        looper.idle()
        return AlarmClock.getTimerFragment(activity)
    }

    @Test
    fun tabStartsTheDurationSetOnItsDialThenPausesAndResumes() {
        val tab = openTimerTab()
        val repository = TimerScheduleRepository.getInstance(app)

        tab.clockView!!.setCurrentMinute(1)
        tab.clockView!!.setCurrentSecond(30)
        tab.mainButton!!.mainFloatingButton.performClick()
        waitUntil("the timer to start") { repository.getRunningCount() == 1 }
        val schedule = repository.getSortedSchedules().single()
        assertEquals(90_000L, schedule.duration)

        waitUntil("the tab to show the timer") { !tab.viewModel!!.isTimerModel() }
        // The main button takes one tap in 500 ms: the next taps come a second later.
        looper.idleFor(Duration.ofSeconds(1))
        tab.mainButton!!.mainFloatingButton.performClick()
        waitUntil("the pause") { schedule.state == TimerState.PAUSED }
        looper.idleFor(Duration.ofSeconds(1))
        tab.mainButton!!.mainFloatingButton.performClick()
        waitUntil("the resume") { schedule.state == TimerState.STARTED }

        tab.hoverButton!!.performClick() // reset
        waitUntil("the reset") { repository.getActiveCount() == 0 }
    }

    @Test
    fun aPresetSetsTheDialAndStartsItsNamedTimer() {
        val tab = openTimerTab()
        val repository = TimerScheduleRepository.getInstance(app)
        waitUntil("the presets") { tab.viewModel!!.getTimerList().size == 4 }
        val tea = tab.viewModel!!.getTimerList().single { it.duration == 180L }
        tab.viewModel!!.onItemClick(tea, tab.viewModel!!.getTimerList().indexOf(tea))
        waitUntil("the dial to take the preset") { tab.clockView!!.currentMinute == 3 }

        tab.mainButton!!.mainFloatingButton.performClick()
        waitUntil("the preset's timer") { repository.getRunningCount() == 1 }
        val schedule = repository.getSortedSchedules().single()
        assertEquals(180_000L, schedule.duration)
        assertEquals("Tea", TimerUtils.getDisplayName(app, schedule))
    }

    @Test
    fun pagerShowsEachRunningTimerOnItsOwnPage() {
        val repository = TimerScheduleRepository.getInstance(app)
        repository.addSchedule(TimerUtils.createTimer(app, 60_000L, null)!!)
        waitUntil("the first timer") { repository.getActiveCount() == 1 }
        repository.addSchedule(TimerUtils.createTimer(app, 120_000L, null)!!)
        waitUntil("the second timer") { repository.getActiveCount() == 2 }

        val activity = Robolectric.buildActivity(TimerPagerActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(com.coloros.alarmclock.R.id.pager)
        waitUntil("both pages") { pager.adapter?.itemCount == 2 }
    }

    @Test
    fun aTimerRunningOutOnALockedPhoneShowsItsFullScreenAlertThatStopsTheRing() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val tab = openTimerTab()
        val repository = TimerScheduleRepository.getInstance(app)
        tab.clockView!!.setCurrentMinute(0)
        tab.clockView!!.setCurrentSecond(5)
        tab.mainButton!!.mainFloatingButton.performClick()
        waitUntil("the timer to start") { repository.getRunningCount() == 1 }
        val schedule = repository.getSortedSchedules().single()

        // The first timer starts the service (after its schedule is stored): Android hands it the start.
        var start: Intent? = null
        waitUntil("the timer service's start") { start = start ?: nextStartedService(TimerService::class.java); start != null }
        timerService.withIntent(start).startCommand(0, 1)
        looper.idleFor(Duration.ofSeconds(5))
        // The expired schedule is stored (on an IO thread) before TimerAlertReceiver gets its alert
        // and starts the alert service.
        var alert: Intent? = null
        waitUntil("the alert service") { alert = alert ?: nextStartedService(TimerFloatingViewService::class.java); alert != null }
        Robolectric.buildService(TimerFloatingViewService::class.java, alert).create().startCommand(0, 1)
        val klaxon = Robolectric.buildService(TimerKlaxon::class.java, nextStartedService(TimerKlaxon::class.java))
            .create().startCommand(0, 1)
        assertTrue(klaxon.get().isPlaying)

        val screen = shadowOf(app).nextStartedActivity
        assertEquals(TimerAlertFullScreen::class.java.name, screen.component!!.className)
        val alertController = Robolectric.buildActivity(TimerAlertFullScreen::class.java, screen).setup()
        val alertScreen = alertController.get()
        val name = TimerUtils.getDisplayName(app, schedule)
        assertTrue(alertScreen.findViewById<TextView>(ViewIds.timer_tv).text.startsWith("$name \u2022 "))

        alertScreen.findViewById<View>(ViewIds.btn_lock_close).performClick()
        assertTrue(alertScreen.isFinishing)
        alertController.pause().stop().destroy()
        assertEquals(TimerKlaxon::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        klaxon.destroy()
        assertFalse(klaxon.get().isPlaying)
    }
}
