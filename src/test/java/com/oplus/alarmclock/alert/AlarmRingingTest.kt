package com.oplus.alarmclock.alert

import alarm.ui.Alarm2
import alarm.ui.ScheduleUtils
import alarmmodel.AlarmUtils
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import app.resources.ViewIds
import app.util3.AsyncWorker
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
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild
import java.util.Calendar

/** A due alarm rings (AlarmService, AlarmKlaxon, the ringing screen) and is snoozed or dismissed there. */
@RunWith(RobolectricTestRunner::class)
class AlarmRingingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @Before
    fun onAQualcommDevice() {
        // The app sets its ring alarms through the vendor's RTC path, chosen by the hardware name.
        ShadowBuild.setHardware("qcom")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun stopTheRing() {
        // The ring's receiver is kept in static state: it is let go here, on this test's application.
        AlarmKlaxon.stop(context)
    }

    private fun settle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(AsyncWorker.worker.looper).idle()
        }
    }

    /** The state-change alarms that are set, as (time, state). */
    private fun rings() = shadowOf(alarmManager).scheduledAlarms
        .map { it to shadowOf(it.operation).savedIntent }
        .filter { it.second.action == "change_state" }
        .map { it.first.triggerAtMs to it.second.getIntExtra("intent.extra.alarm.state", -1) }

    private fun nextMinute(days: Int = 0) = Calendar.getInstance().apply {
        add(Calendar.MINUTE, 1)
        add(Calendar.DATE, days)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** Sets an alarm for the next minute, lets its time come and returns the ringing screen. */
    private fun ring(repeat: Int, snoozeMinutes: Int = 5, ringNum: Int = 3): AlarmAlertFullScreen {
        val at = nextMinute()
        val alarm = Alarm2.create(true, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), repeat, 0, "Run", null, "", 100, 0, 1, 0, 0)
        alarm.snoozeTime = snoozeMinutes
        alarm.ringNum = ringNum
        AlarmUtils.addNewAlarm(context, alarm, true)
        shadowOf(alarmManager).fireAlarm(shadowOf(alarmManager).scheduledAlarms
            .first { shadowOf(it.operation).savedIntent.action == "change_state" })
        settle()

        val service = shadowOf(context).nextStartedService
        assertEquals(AlarmService::class.java.name, service.component!!.className)
        Robolectric.buildService(AlarmService::class.java, service).create().startCommand(0, 1)
        settle()
        assertTrue(AlarmKlaxon.isRunningStart())
        val screen = shadowOf(context).nextStartedActivity
        assertEquals(AlarmAlertFullScreen::class.java.name, screen.component!!.className)
        return Robolectric.buildActivity(AlarmAlertFullScreen::class.java, screen).setup().get()
    }

    @Test
    fun snoozedOnTheRingingScreenItRingsAgainAfterItsSnoozeTime() {
        val screen = ring(0, snoozeMinutes = 10)

        val before = System.currentTimeMillis()
        screen.findViewById<View>(ViewIds.layout_snooze).performClick()
        settle()

        assertTrue(screen.isFinishing)
        val (time, state) = rings().single()
        assertEquals(2, state)
        assertTrue(time - before in 10 * 60_000L - 61_000..10 * 60_000L + 1000)
        val schedule = ScheduleUtils.getSchedulesOfAlarm(context, AlarmUtils.getLoopAlarms(context).single().alarmId).single()
        assertEquals(1, schedule.snoozeCount)
    }

    @Test
    fun aOnceAlarmDismissedIsSwitchedOff() {
        val screen = ring(0)

        screen.findViewById<View>(ViewIds.btn_lock_close).performClick()
        settle()

        assertFalse(AlarmUtils.getLoopAlarms(context).single().isEnabled)
        assertTrue(rings().isEmpty())
    }

    @Test
    fun anAlarmWithNoSnoozeLeftCannotBeSnoozedAndTimesOutToDismiss() {
        val screen = ring(0, ringNum = 0)

        assertFalse(screen.findViewById<View>(ViewIds.layout_snooze).isEnabled)
        assertEquals(3, rings().single().second)
    }
}
