/*
 * Robolectric tests that drive the mini timer activity by taps and check the timers it starts
 * through TimerScheduleRepository. setUp resets the timer singletons, stores false for
 * privacy_policy_alert_should_show, grants notification permission and registers the timer service
 * before any activity is built. One test stores true again, so its activity shows a dialog whose
 * btn_second it clicks first. Each test taps, waits with waitUntil until the repository's running
 * count reaches the expected number, checks durations or row texts, and waits for the service
 * binding before it pauses, stops and destroys the controller.
 */
package com.oplus.alarmclock.timer.mini

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.resources.ViewIds
import app.timer.schedule.TimerScheduleRepository
import app.timer2.TimerState
import app.util3.PrefUtils
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.oplus.alarmclock.databinding.TimerMiniMultipleItemBinding
import com.oplus.alarmclock.timer.TimerSeedlingHelper
import com.oplus.alarmclock.timer.view.Android15Device
import com.oplus.alarmclock.timer.registerTimerService
import com.oplus.alarmclock.timer.resetTimerSingletons
import com.oplus.alarmclock.timer.waitForTimerServiceBinding
import com.oplus.alarmclock.timer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timer.list.TimerMiniAdapter
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OplusTimerMiniActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs first, so the preference write, the permission and the service registration that
        // follow land after the singletons are reset.
        resetTimerSingletons()
        PrefUtils.putBoolean(app, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        registerTimerService()
    }

    @Test
    fun opensOnItsPresetsAndATappedPresetStartsItsTimer() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the shared helper looks them up.
        val controller = Robolectric.buildActivity(OplusTimerMiniActivity::class.java).setup()
        tapTheFirstPreset(controller.get())
        controller.pause().stop().destroy()
    }

    @Test
    fun theStatementAgreedAfterACollectionStillFillsTheScreen() {
        PrefUtils.putBoolean(app, "privacy_policy_alert", "privacy_policy_alert_should_show", true) // a fresh install
        val controller = Robolectric.buildActivity(OplusTimerMiniActivity::class.java).setup()
        // The object has no strong reference, so the loop below ends only once a garbage
        // collection has cleared it, proving that at least one collection ran between setup and
        // the click.
        val collected = WeakReference(Any())
        while (collected.get() != null) System.gc() // the phone collects while the statement is read
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_second).performClick()
        // Idling the main looper runs what the dialog's click posted before the list is touched.
        shadowOf(Looper.getMainLooper()).idle()
        tapTheFirstPreset(controller.get())
        controller.pause().stop().destroy()
    }

    @Test
    fun theCustomTimePageStartsATimerOfItsPickedTime() {
        val controller = Robolectric.buildActivity(OplusTimerMiniActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(ViewIds.timer_custom_time_tv).performClick()
        // The click's work is posted, so the looper must idle before the floating button of the
        // custom time page can be found.
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<COUIFloatingButton>(ViewIds.layout_floating_button).mainFloatingButton.performClick()
        val repository = TimerScheduleRepository.getInstance(app)
        waitUntil("the custom timer to run") { repository.getRunningCount() == 1 }
        // 15 minutes is 15 × 60 × 1000 = 900000 ms, the unit the schedule stores.
        assertEquals(900_000L, repository.getSortedSchedules().single().duration) // the picker opens on 15 minutes
        waitForTimerServiceBinding()
        controller.pause().stop().destroy()
    }

    /**
     * Shared by the first two tests: lays the preset list out by hand, taps its first preset row
     * and checks that exactly one timer runs with that preset's duration.
     */
    private fun tapTheFirstPreset(activity: OplusTimerMiniActivity) {
        val list = activity.findViewById<RecyclerView>(ViewIds.timer_mini_rv)
        // The expected duration is read from the same item list the activity builds, so the check
        // follows whatever presets it offers.
        val first = activity.getTimerItems(activity).first()
        // A RecyclerView outside a real window has no size; measuring and laying it out at 1080 by
        // 2000 px makes it bind its visible rows so a holder can be found.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        shadowOf(Looper.getMainLooper()).idle()

        // Throws at once if row 1 was not bound by the layout above.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // position 0 is the header
        val repository = TimerScheduleRepository.getInstance(app)
        waitUntil("the preset's timer to run") { repository.getRunningCount() == 1 }
        // The preset's duration is in seconds and the schedule's in milliseconds: a preset of 300
        // must give 300000.
        assertEquals(first.duration * 1000L, repository.getSortedSchedules().single().duration)
        // The controller is torn down only after the service binding has completed.
        waitForTimerServiceBinding()
    }

    @Test
    @Config(shadows = [Android15Device::class])
    fun twoTimersStartedHereShowTheirOwnTimesInTheRunningList() {
        // A device that supports several timers (as in TimerTabTest).
        shadowOf(app.packageManager).setSystemFeature("oplus.software.support_fluid_entry", true)
        // Runs after the feature is declared, so the helper reads it as present.
        TimerSeedlingHelper.initFeatures(app)
        val controller = Robolectric.buildActivity(OplusTimerMiniActivity::class.java).setup()
        val activity = controller.get()
        val repository = TimerScheduleRepository.getInstance(app)
        // Scrolls until the row at the position is bound and returns its holder; waitUntil repeats
        // the scroll, measure and layout because rows bind only on a layout pass.
        fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            var holder: RecyclerView.ViewHolder? = null
            waitUntil("row $position") {
                list.scrollToPosition(position)
                list.measure(0, 0)
                list.layout(0, 0, 1080, 2000)
                holder = list.findViewHolderForAdapterPosition(position)
                holder != null
            }
            // Non-null here, since waitUntil returned only once holder was set.
            return holder!!
        }
        // The first preset from the start screen, the second through the running timer's add button.
        holder(activity.findViewById(ViewIds.timer_mini_rv), 1).itemView.performClick()
        waitUntil("the first timer") { repository.getRunningCount() == 1 }
        // The add control exists only after the running timer's screen has replaced the start
        // screen, so it is awaited before the tap.
        waitUntil("the running timer's screen") { activity.findViewById<View>(ViewIds.timer_mini_single_add) != null }
        activity.findViewById<View>(ViewIds.timer_mini_single_add).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a timer starts once in 500 ms
        holder(activity.findViewById(ViewIds.timer_mini_add_rv), 1).itemView.performClick()
        waitUntil("the second timer") { repository.getRunningCount() == 2 }

        // The safe calls let the wait keep polling while the multiple list or its adapter does not
        // exist yet.
        waitUntil("the list's rows") { activity.findViewById<RecyclerView>(ViewIds.timer_mini_multiple_recyclerview)?.adapter?.itemCount == 2 }
        val list = activity.findViewById<RecyclerView>(ViewIds.timer_mini_multiple_recyclerview)
        // Reads the data binding of the row's view; the !! fails if the row was not inflated
        // through data binding.
        fun row(position: Int) = DataBindingUtil.getBinding<TimerMiniMultipleItemBinding>(holder(list, position).itemView)!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The digit wildcard accepts any second from 50 to 59, e.g. "7 min 58 s", so the seconds
        // spent idling and waiting above do not break the check.
        assertTrue(Regex("7 min 5\\d s").matches(row(0).timerMiniMultipleItemTimer.contentDescription))
        assertTrue(Regex("2 min 5\\d s").matches(row(1).timerMiniMultipleItemTimer.contentDescription))

        // The first is paused from its row: its time stands still while the other's counts on.
        row(0).timerMiniMultipleItemOperate.mainFloatingButton.performClick()
        // The adapter's own item state is awaited, so the texts read next reflect the pause and
        // not the state before it.
        waitUntil("the list to take the pause") { (list.adapter as TimerMiniAdapter).items[0].state == TimerState.PAUSED }
        val pausedText = row(0).timerMiniMultipleItemTimer.contentDescription
        val runningText = row(1).timerMiniMultipleItemTimer.contentDescription
        // After 10 seconds of clock time the paused row must show the same text and the running
        // row a different one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(pausedText, row(0).timerMiniMultipleItemTimer.contentDescription)
        assertNotEquals(runningText, row(1).timerMiniMultipleItemTimer.contentDescription)
        waitForTimerServiceBinding()
        controller.pause().stop().destroy()
    }
}
