/*
 * Exercises the timer tab of the AlarmClock activity end to end under Robolectric: starting from
 * the dial and from a preset, pausing and resuming with the main button, the pager with several
 * timers, the alert on a locked screen, and two timers listed side by side. setUp resets the timer
 * singletons, turns off the privacy-policy alert preference, grants notification permission and
 * registers a TimerService controller. tearDown waits for the service binding before the next
 * test. Work stored on IO threads is awaited with waitUntil before each assertion. Started
 * services are captured with nextStartedService and fed into their controllers, because
 * Robolectric only records them.
 */
package com.oplus.alarmclock.timer.view

import android.Manifest
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.resources.ViewIds
import app.ringtone.TimerUtils
import app.timer.list.TimerListAdapter
import app.timer.schedule.TimerScheduleRepository
import app.timer2.TimerState
import app.util3.PrefUtils
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.databinding.TimertaskItemLayoutBinding
import com.oplus.alarmclock.timer.TimerAlertFullScreen
import com.oplus.alarmclock.timer.TimerFloatingViewService
import com.oplus.alarmclock.timer.TimerKlaxon
import com.oplus.alarmclock.timer.TimerSeedlingHelper
import com.oplus.alarmclock.timer.nextStartedService
import com.oplus.alarmclock.timer.registerTimerService
import com.oplus.alarmclock.timer.resetTimerSingletons
import com.oplus.alarmclock.timer.service.TimerService
import com.oplus.alarmclock.timer.waitForTimerServiceBinding
import com.oplus.alarmclock.timer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * The controller whose service answers the app's bindService calls; tests hand it the start
     * intent that the app issues.
     */
    private lateinit var timerService: ServiceController<TimerService>

    @Before
    fun setUp() {
        resetTimerSingletons()
        // Stores false for the privacy-policy alert's should-show preference, so that alert is not
        // expected over the activity.
        PrefUtils.putBoolean(app, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        // Granted so the timers' notifications can be posted and read back from the shadow
        // NotificationManager.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        timerService = registerTimerService()
    }

    @After
    fun tearDown() = waitForTimerServiceBinding()

    private fun openTimerTab(): OplusTimerFragment<*> {
        val activity = Robolectric.buildActivity(AlarmClock::class.java).setup().get()
        val navigation = activity.findViewById<COUINavigationView>(ViewIds.navigation_label)
        // Item index 3 of the bottom navigation is selected as the timer tab; idling the looper
        // lets the tab switch finish before the fragment is fetched.
        navigation.selectedItemId = navigation.menu.getItem(3).itemId
        looper.idle()
        return AlarmClock.getTimerFragment(activity)
    }

    @Test
    fun tabStartsTheDurationSetOnItsDialThenPausesAndResumes() {
        val tab = openTimerTab()
        val repository = TimerScheduleRepository.getInstance(app)

        // One minute and 30 seconds on the dial give the 90 000 ms duration asserted below.
        tab.clockView!!.setCurrentMinute(1)
        tab.clockView!!.setCurrentSecond(30)
        tab.mainButton!!.mainFloatingButton.performClick()
        waitUntil("the timer to start") { repository.getRunningCount() == 1 }
        val schedule = repository.getSortedSchedules().single()
        assertEquals(90_000L, schedule.duration)

        // Waits for the view model to leave its dial mode, after which the main button acts on the
        // running timer.
        waitUntil("the tab to show the timer") { !tab.viewModel!!.isTimerModel() }
        // The main button takes one tap in 500 ms: the next taps come a second later.
        looper.idleFor(Duration.ofSeconds(1))
        tab.mainButton!!.mainFloatingButton.performClick()
        waitUntil("the pause") { schedule.state == TimerState.PAUSED }
        looper.idleFor(Duration.ofSeconds(1))
        tab.mainButton!!.mainFloatingButton.performClick()
        waitUntil("the resume") { schedule.state == TimerState.STARTED }

        tab.hoverButton!!.performClick() // reset
        // The reset is confirmed when no active schedule remains in the repository.
        waitUntil("the reset") { repository.getActiveCount() == 0 }
    }

    @Test
    fun aPresetSetsTheDialAndStartsItsNamedTimerThatItsNotificationNames() {
        val tab = openTimerTab()
        val repository = TimerScheduleRepository.getInstance(app)
        // Four preset entries are awaited. The preset whose duration is 180 (seconds) is the one
        // clicked: it sets the dial to 3 minutes and gives a 180 000 ms schedule.
        waitUntil("the presets") { tab.viewModel!!.getTimerList().size == 4 }
        val tea = tab.viewModel!!.getTimerList().single { it.duration == 180L }
        // The click goes through the view model with the item and its index in the list, as a row
        // tap would.
        tab.viewModel!!.onItemClick(tea, tab.viewModel!!.getTimerList().indexOf(tea))
        waitUntil("the dial to take the preset") { tab.clockView!!.currentMinute == 3 }

        tab.mainButton!!.mainFloatingButton.performClick()
        waitUntil("the preset's timer") { repository.getRunningCount() == 1 }
        val schedule = repository.getSortedSchedules().single()
        assertEquals(180_000L, schedule.duration)
        var start: Intent? = null
        // The start is recorded only after the schedule is stored on another thread, so this polls
        // for it; start ?: keeps the first intent captured instead of polling again.
        waitUntil("the timer service's start") { start = start ?: nextStartedService(TimerService::class.java); start != null }
        timerService.withIntent(start).startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil("its notification") { notifications.getNotification(schedule.scheduleId!!.toInt()) != null }
        // The notification title is taken from the preset's name.
        assertEquals("Tea", notifications.getNotification(schedule.scheduleId!!.toInt()).extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun pagerShowsEachRunningTimerOnItsOwnPage() {
        val repository = TimerScheduleRepository.getInstance(app)
        // Two schedules, of 1 and 2 minutes, are stored straight in the repository before the
        // pager opens; each add is awaited before the next.
        repository.addSchedule(TimerUtils.createTimer(app, 60_000L, null)!!)
        waitUntil("the first timer") { repository.getActiveCount() == 1 }
        repository.addSchedule(TimerUtils.createTimer(app, 120_000L, null)!!)
        waitUntil("the second timer") { repository.getActiveCount() == 2 }

        val activity = Robolectric.buildActivity(TimerPagerActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(com.coloros.alarmclock.R.id.pager)
        // One page per active schedule: two timers give an item count of 2.
        waitUntil("both pages") { pager.adapter?.itemCount == 2 }
    }

    @Test
    fun aTimerRunningOutOnALockedPhoneShowsItsFullScreenAlertThatStopsTheRing() {
        // With the keyguard locked, the expired timer is expected to open TimerAlertFullScreen.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val tab = openTimerTab()
        val repository = TimerScheduleRepository.getInstance(app)
        // Zero minutes and 5 seconds, so 5 s of looper time after the service starts runs the
        // timer out.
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
        // Runs the alert service with its captured intent; it starts TimerKlaxon, whose start is
        // taken next so its playing state can be checked.
        Robolectric.buildService(TimerFloatingViewService::class.java, alert).create().startCommand(0, 1)
        val klaxon = Robolectric.buildService(TimerKlaxon::class.java, nextStartedService(TimerKlaxon::class.java))
            .create().startCommand(0, 1)
        assertTrue(klaxon.get().isPlaying)

        // The full-screen alert must be the next activity started.
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(TimerAlertFullScreen::class.java.name, screen.component!!.className)
        val alertController = Robolectric.buildActivity(TimerAlertFullScreen::class.java, screen).setup()
        val alertScreen = alertController.get()
        val name = TimerUtils.getDisplayName(app, schedule)
        // The alert text begins with the timer's display name, then a space, a bullet (U+2022) and
        // another space.
        assertTrue(alertScreen.findViewById<TextView>(ViewIds.timer_tv).text.startsWith("$name \u2022 "))

        // The close button on the locked screen finishes the activity.
        alertScreen.findViewById<View>(ViewIds.btn_lock_close).performClick()
        assertTrue(alertScreen.isFinishing)
        // The lifecycle is run through to destroy before the stopped service is checked, and the
        // next stopped service must be TimerKlaxon.
        alertController.pause().stop().destroy()
        assertEquals(TimerKlaxon::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The stop is only recorded, so the klaxon's controller is destroyed by hand before
        // checking that playback ended.
        klaxon.destroy()
        assertFalse(klaxon.get().isPlaying)
    }

    @Test
    @Config(shadows = [Android15Device::class])
    fun twoTimersAddedFromTheTabRunPauseAndShowTheirTimesEachOnItsOwn() {
        // A device that supports several timers: Android 15 (Android15Device) with the live-card
        // feature, which the application reads at its start; the user agreed to the media statement.
        shadowOf(app.packageManager).setSystemFeature("oplus.software.support_fluid_entry", true)
        // initFeatures is run again after the feature flag is set, because the application read
        // its features before the flag existed.
        TimerSeedlingHelper.initFeatures(app)
        PrefUtils.putBoolean(app, "permission_sp_name", "is_agree_permission", true)
        val tab = openTimerTab()
        val repository = TimerScheduleRepository.getInstance(app)

        // A 1-minute timer from the dial; the first timer starts the service: Android hands it the start.
        tab.clockView!!.setCurrentMinute(1)
        tab.clockView!!.setCurrentSecond(0)
        tab.mainButton!!.mainFloatingButton.performClick()
        waitUntil("the first timer") { repository.getRunningCount() == 1 }
        var start: Intent? = null
        waitUntil("the timer service's start") { start = start ?: nextStartedService(TimerService::class.java); start != null }
        timerService.withIntent(start).startCommand(0, 1)

        // A 3-minute timer through the tab's add button and its panel.
        tab.requireView().findViewById<View>(ViewIds.button_add).performClick()
        // Lets the add panel's dialog show before its views are searched.
        looper.idle()
        val panel = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
        // A depth-first search over a view tree in child order for views of a given class; a view
        // that matches is returned without searching its own children.
        fun <T : View> all(group: ViewGroup, cls: Class<T>): List<T> = (0 until group.childCount).map { group.getChildAt(it) }
            .flatMap { if (cls.isInstance(it)) listOf(cls.cast(it)) else if (it is ViewGroup) all(it, cls) else emptyList() }
        // The second NumberPicker in tree order is set to 3, which yields the 180 000 ms schedule
        // asserted below.
        all(panel, NumberPicker::class.java)[1].value = 3
        // The confirm button is found by the platform's OK text.
        all(panel, Button::class.java).single { it.text == app.getString(android.R.string.ok) }.performClick()
        waitUntil("the second timer") { repository.getRunningCount() == 2 }
        // Destructured in sorted order; the assertions confirm the 1-minute timer comes first.
        val (one, three) = repository.getSortedSchedules()
        assertEquals(60_000L, one.duration)
        assertEquals(180_000L, three.duration)
        assertNotEquals(one.scheduleId, three.scheduleId)

        // The list shows a row for each; each row shows its own time.
        val list = tab.gridRecyclerView!!
        waitUntil("the list's rows") { list.adapter?.itemCount == 2 }
        // Scrolls so the row is bound, idles 100 ms for layout, then returns the row's data
        // binding from its view holder.
        fun row(position: Int): TimertaskItemLayoutBinding {
            list.scrollToPosition(position)
            looper.idleFor(Duration.ofMillis(100))
            return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position)!!.itemView)!!
        }
        // After two more seconds, the 60 s timer shows 5x seconds and the 180 s one shows 2 min 5x
        // s. The patterns accept any second from 50 to 59, because the dial and panel steps also
        // used looper time.
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(Regex("5\\d s").matches(row(0).timerTextView.contentDescription))
        assertTrue(Regex("2 min 5\\d s").matches(row(1).timerTextView.contentDescription))

        // The 1-minute timer is paused from its row; the 3-minute one runs on.
        row(0).buttonStart.mainFloatingButton.performClick()
        // Pausing from the first row must pause only that row's schedule.
        waitUntil("the pause") { one.state == TimerState.PAUSED }
        // The adapter's item must show the pause before the texts are sampled; otherwise
        // pausedText could still be a running value.
        waitUntil("the list to take the pause") { (list.adapter as TimerListAdapter).items[0].state == TimerState.PAUSED }
        val pausedText = row(0).timerTextView.contentDescription
        val runningText = row(1).timerTextView.contentDescription
        val paused = one.getRemainingTime()
        val running = three.getRemainingTime()
        // Ten seconds of looper time: the paused timer keeps its remaining time, while the running
        // one loses exactly 10 000 ms.
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(TimerState.PAUSED, one.state)
        assertEquals(paused, one.getRemainingTime())
        assertEquals(TimerState.STARTED, three.state)
        assertEquals(running - 10_000L, three.getRemainingTime())
        // On screen too: the paused row's time stands still while the other row's counts on.
        assertEquals(pausedText, row(0).timerTextView.contentDescription)
        // The running row only has to differ, since rounding decides which second it shows.
        assertNotEquals(runningText, row(1).timerTextView.contentDescription)
    }
}
