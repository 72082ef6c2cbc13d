/*
 * Adds alarms with AlarmUtils and reads what was set on the AlarmManager through the RingAlarms
 * helpers. rings returns pairs of trigger time and state, so a new one-time alarm shows one pair
 * at its time with state 2. After the first fireNextRing, AlarmService has been started and state
 * 1 is left. After the second, a snooze at state 2 lies about five minutes ahead, and a dismiss
 * broadcast then switches the alarm off. For an alarm with repeat value 127, closeOnceAlarmClock
 * moves the ring one day later.
 */
package com.oplus.alarmclock.alarmclock

import alarm.ui.Alarm2
import alarm.ui.ScheduleUtils
import alarmmodel.AlarmUtils
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import com.oplus.alarmclock.alarmclock.RingAlarms.fireNextRing
import com.oplus.alarmclock.alarmclock.RingAlarms.rings
import com.oplus.alarmclock.alarmclock.RingAlarms.settle
import com.oplus.alarmclock.alert.AlarmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** An alarm set with the AlarmManager, then rung, snoozed, dismissed or skipped through AlarmStateManager. */
@RunWith(RobolectricTestRunner::class)
class AlarmSchedulingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @Before
    fun onAQualcommDevice() = RingAlarms.onAQualcommDevice()

    /**
     * Clearing seconds and milliseconds lets the minute-level alarm's trigger time be compared
     * exactly with this value.
     */
    private fun inOneHour() = Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, 1)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun addAlarm(at: Calendar, repeat: Int): Long = AlarmUtils.addNewAlarm(context,
        Alarm2.create(true, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), repeat, 0, "", null, "", 100, 0, 1, 0, 0), true)

    @Test
    fun aSwitchedOnAlarmIsSetForItsNextTime() {
        val next = inOneHour()
        addAlarm(next, 0)

        assertEquals(listOf(next.timeInMillis to 2), rings())
        // The ring's pending intent must target AlarmStateManager, the same class that builds the
        // state change intents used below.
        val intent = shadowOf(shadowOf(alarmManager).scheduledAlarms.first { shadowOf(it.operation).savedIntent.action == "change_state" }.operation).savedIntent
        assertEquals(AlarmStateManager::class.java.name, intent.component!!.className)
        // The status bar shows the same next alarm.
        assertEquals(next.timeInMillis, alarmManager.nextAlarmClock.triggerTime)
    }

    @Test
    fun theAlarmRingsIsSnoozedAndOnceDismissedIsSwitchedOff() {
        val id = addAlarm(inOneHour(), 0)

        fireNextRing()
        val started = shadowOf(context).nextStartedService
        assertEquals(AlarmService::class.java.name, started.component!!.className)
        // The ring runs out by itself after its duration: it is snoozed then (state 1).
        assertEquals(1, rings().single().second)

        val before = Calendar.getInstance().timeInMillis
        fireNextRing()
        val after = Calendar.getInstance().timeInMillis
        val snoozed = rings().single()
        assertEquals(2, snoozed.second)
        // Default snooze: 5 minutes from now.
        assertTrue(snoozed.first in before + 5 * 60_000 - 1000..after + 5 * 60_000 + 1000)
        assertEquals(1, ScheduleUtils.getSchedulesOfAlarm(context, id).single().snoozeCount)

        // The dismiss is sent as a state change tagged DISMISS_TAG with state 3, aimed at the
        // alarm's only schedule.
        context.sendBroadcast(AlarmStateManager.createStateChangeIntent(context, "DISMISS_TAG",
            ScheduleUtils.getSchedulesOfAlarm(context, id).single().scheduleId, 3))
        settle()
        assertFalse(AlarmUtils.getAlarmById(context, id)!!.isEnabled)
        assertTrue(rings().isEmpty())
        assertNull(alarmManager.nextAlarmClock)
    }

    @Test
    fun aSkippedDailyAlarmMovesOnToTheNextDay() {
        val next = inOneHour()
        val id = addAlarm(next, 127)
        assertEquals(next.timeInMillis, rings().single().first)

        // The call must report success, and afterwards the alarm stays enabled with its ring moved
        // by exactly one day.
        assertTrue(AlarmUtils.closeOnceAlarmClock(context, id))

        next.add(Calendar.DATE, 1)
        assertEquals(listOf(next.timeInMillis to 2), rings())
        assertTrue(AlarmUtils.getAlarmById(context, id)!!.isEnabled)
    }
}
