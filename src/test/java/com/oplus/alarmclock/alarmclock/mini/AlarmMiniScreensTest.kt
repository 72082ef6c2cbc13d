/*
 * Tests the mini alarm list and the mini add activity. Alarms are written with addAlarm, each
 * screen is launched through a Robolectric controller kept in launched, and settle waits on
 * adapter counts, stored alarms or an event-bus signal. rows() lays out the RecyclerView so every
 * adapter position has a bound view holder to read, and launchAddScreen() takes the add fragment
 * out of the bottom sheet's panel. @Before sets 24-hour time, a handled privacy statement and the
 * notification permission. @After tears down every launched screen and this test's bus observer.
 */
package com.oplus.alarmclock.alarmclock.mini

import alarm.stats.AlarmDateUtils
import alarm.ui.Alarm2
import alarm.ui.ScheduleUtils
import alarmmodel.AlarmUtils
import android.Manifest
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import app.analytics.LiteEventBus
import app.resources.R
import app.resources.StringIds
import app.resources.ViewIds
import app.util3.PrefUtils
import base.BindingViewHolder
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.oplus.alarmclock.databinding.MiniAlarmListItemViewBinding
import com.oplus.alarmclock.alarmclock.RingAlarms.addAlarm
import com.oplus.alarmclock.alarmclock.RingAlarms.settle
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.util.Calendar

/** The alarm screens of the external display: the mini alarm list and the mini add screen. */
@RunWith(RobolectricTestRunner::class)
class AlarmMiniScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every controller launched by a test is added here, so destroyScreens can take each one
     * through pause, stop and destroy.
     */
    private val launched = mutableListOf<ActivityController<*>>()

    @Before
    fun statementAgreedAnd24Hours() {
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        PrefUtils.putBoolean(context, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The screens observe the app-wide event bus until destroyed: none is left for a later test. */
    @After
    fun destroyScreens() {
        launched.forEach { it.pause().stop().destroy() }
        // Removes the observer registered under the id "test" in itsSwitchTurnsAnAlarmOff, so its
        // flag lambda does not outlive that test.
        LiteEventBus.getInstance().removeByObserverId("test")
    }

    private fun launchList(): OplusAlarmMiniFragment {
        val activity = Robolectric.buildActivity(OplusAlarmMiniActivity::class.java).setup().also { launched.add(it) }.get()
        val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.fragment_container) as OplusAlarmMiniFragment
        // The wait is for a non-empty adapter, so callers store at least one alarm before
        // launching.
        settle { fragment.adapter.itemCount > 0 }
        return fragment
    }

    @Suppress("UNCHECKED_CAST")
    private fun rows(fragment: OplusAlarmMiniFragment): List<MiniAlarmListItemViewBinding> {
        val list = fragment.mViewBinding.miniAlarmList
        // Measure and layout create the RecyclerView's child views.
        // findViewHolderForAdapterPosition finds only holders that are laid out, so every row must
        // fit in the 2000-pixel height for the cast below to see a holder.
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        return (0 until fragment.adapter.itemCount).map { (list.findViewHolderForAdapterPosition(it) as BindingViewHolder<MiniAlarmListItemViewBinding>).binding }
    }

    private fun launchAddScreen(intent: Intent): AddAlarmMiniFragment {
        val activity = Robolectric.buildActivity(AddAlarmMiniActivity::class.java, intent).setup().also { launched.add(it) }.get()
        val sheet = activity.supportFragmentManager.findFragmentByTag("add_mini_alarm_panel") as COUIBottomSheetDialogFragment
        settle()
        // The add fragment is nested inside the sheet's panel fragment and is read only after
        // settle has let the sheet build it.
        return (sheet.mainPanelFragment as OplusAlarmMiniPanelFragment).getAddAlarmFragment()!!
    }

    @Test
    fun theMiniListShowsTheSavedAlarms() {
        // 31 is Monday to Friday, which the first row shows before its label after " | "; 0 days
        // gives the ring-once text for the second row.
        addAlarm(7, 30, 31, "Work")
        addAlarm(9, 5, 0, "")

        val rows = rows(launchList())

        // The expected "07:30" and "09:05" rely on the 24-hour setting from @Before.
        assertEquals(listOf("07:30", "09:05"), rows.map { it.digitalClock.time.toString() })
        assertEquals("Monday to Friday | Work", rows[0].daysOfWeekLabel.text.toString())
        assertEquals(context.getString(StringIds.ring_once), rows[1].daysOfWeekLabel.text.toString())
        assertTrue(rows.all { it.alarmSwitch.isChecked })
    }

    @Test
    fun theStatementAgreedAfterACollectionStillShowsTheList() {
        addAlarm(7, 30, 0, "")
        // With the flag back on, the statement dialog appears when the screen starts; its second
        // button is tapped below to agree.
        PrefUtils.putBoolean(context, "privacy_policy_alert", "privacy_policy_alert_should_show", true) // a fresh install
        val activity = Robolectric.buildActivity(OplusAlarmMiniActivity::class.java).setup().also { launched.add(it) }.get()
        val collected = WeakReference(Any())
        // Looping until the weak reference clears ensures at least one collection has run while
        // the dialog is open, so anything held only weakly is gone before the agreement.
        while (collected.get() != null) System.gc() // the phone collects while the statement is read
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_second).performClick()
        settle()

        val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.fragment_container) as OplusAlarmMiniFragment
        settle { fragment.adapter.itemCount > 0 }
        assertEquals(listOf("07:30"), rows(fragment).map { it.digitalClock.time.toString() })
    }

    @Test
    fun itsSwitchTurnsAnAlarmOff() {
        val id = addAlarm(7, 30, 0, "")
        val fragment = launchList()
        val switch = rows(fragment).single().alarmSwitch
        var switched = false // told once the switch's work has ended, so none of it runs into a later test
        // settle below waits on this flag, so the test goes on only after an event arrives under
        // this key.
        LiteEventBus.getInstance().observe("alarm_mini_update_alarm_info", "test").observeForever { switched = true }

        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point (5, 5), 50 ms apart, so the switch gets a tap through
        // its touch handling.
        switch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        switch.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        settle { switched }

        // Off means both that the stored alarm is disabled and that no schedule is left for its
        // id.
        assertFalse(AlarmUtils.getAlarmById(context, id)!!.isEnabled)
        assertTrue(ScheduleUtils.getSchedulesOfAlarm(context, id).isNullOrEmpty())
    }

    @Test
    fun theMiniAddScreenSavesAnAlarm() {
        // The preset hour, minutes and label come in under the standard alarm-intent extra names.
        val fragment = launchAddScreen(Intent().putExtra("android.intent.extra.alarm.HOUR", 15).putExtra("android.intent.extra.alarm.MINUTES", 45)
            .putExtra("android.intent.extra.alarm.MESSAGE", "Swim"))

        fragment.mViewBinding.alarmMiniSaveAlarm.performClick()
        settle { AlarmUtils.getLoopAlarms(context).isNotEmpty() }

        val saved = AlarmUtils.getLoopAlarms(context).single()
        assertEquals(listOf(15, 45, "Swim", true), listOf(saved.hour, saved.minutes, saved.label, saved.isEnabled))
    }

    @Test
    fun inTwelveHourModeTappingTheChosenPmAgainKeepsTheAfternoon() {
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "12")
        // 15:45 in 12-hour mode lands on PM. Tapping PM again must not flip it to AM, so the saved
        // hour stays 15.
        val fragment = launchAddScreen(Intent().putExtra("android.intent.extra.alarm.HOUR", 15).putExtra("android.intent.extra.alarm.MINUTES", 45))

        fragment.mViewBinding.alarmMiniPm.performClick()
        fragment.mViewBinding.alarmMiniSaveAlarm.performClick()
        settle { AlarmUtils.getLoopAlarms(context).isNotEmpty() }

        assertEquals(15, AlarmUtils.getLoopAlarms(context).single().hour)
    }

    @Test
    fun aRushAlarmsTimeInfoCountsToItsNextRingOfAll() {
        // Rings 1 and 10 minutes before a time 5 minutes on: the 10-minute one has passed, the 1-minute one is 4 minutes off.
        val time = Calendar.getInstance().apply { add(Calendar.MINUTE, 5) }
        // Repeat 0 with specialAlarmDays set to the target date, so the alarm falls on today at
        // five minutes from now.
        val alarm = Alarm2.create(true, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), 0, 0, "", null, "", 100, 0, 1, 0, 0).apply {
            alarmId = 1
            garbSwitch = 1
            loopRestDays = "1#10#"
            specialAlarmDays = AlarmDateUtils.calendarToDays(time).toString()
        }

        // Nothing is stored: the screen works only from the alarm passed in the modify extra.
        val fragment = launchAddScreen(Intent().putExtra("alarm_id", 1L).putExtra("alarm_modify", alarm))
        settle { fragment.mViewBinding.timeInfo.text.isNotEmpty() }

        val info = fragment.mViewBinding.timeInfo.text.toString()
        assertTrue(info, info.endsWith("4 minutes") || info.endsWith("3 minutes")) // 3 if a minute turns while the screen opens
    }

    @Test
    fun atTheAlarmLimitTheAddScreenSavesNothing() {
        // 450 is passed as the current alarm count. The test expects this to be the limit, so the
        // save is refused with the max-count toast and nothing is stored.
        val fragment = launchAddScreen(Intent().putExtra("alarm_count", 450))

        fragment.mViewBinding.alarmMiniSaveAlarm.performClick()
        settle()

        assertTrue(AlarmUtils.getLoopAlarms(context).isEmpty())
        assertEquals(context.getString(StringIds.shortcut_alarm_num_reach_max), ShadowToast.getTextOfLatestToast())
    }
}
