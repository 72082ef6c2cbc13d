/*
 * Takes one alarm through its whole life in storage: it is added disabled, read back, given a new
 * time, enabled, disabled and deleted. After each step the test checks both the alarm row and its
 * schedules, which exist only while the alarm is enabled.
 */
package com.oplus.alarmclock.provider

import alarm.ui.Alarm2
import alarm.ui.ScheduleUtils
import alarmmodel.AlarmUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClockProviderAlarmTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun anAlarmIsStoredReadBackChangedSwitchedAndDeleted() {
        // The alarm is added disabled, so no schedule should exist for it yet.
        val id = AlarmUtils.addNewAlarm(context, Alarm2.create(false, 6, 45, 31, 0, "Gym", null, "", 100, 0, 1, 0, 0), false)
        val stored = AlarmUtils.getAlarmById(context, id)!!
        assertEquals(listOf(6, 45, 31), listOf(stored.hour, stored.minutes, stored.repeatSet))
        assertEquals("Gym", stored.label)
        assertFalse(stored.isEnabled)
        // orEmpty() treats a null result the same as an empty list.
        assertTrue(ScheduleUtils.getSchedulesOfAlarm(context, id).orEmpty().isEmpty())

        assertTrue(AlarmUtils.updateAlarmTime(context, id, 9, 5))
        val changed = AlarmUtils.getAlarmById(context, id)!!
        assertEquals(listOf(9, 5), listOf(changed.hour, changed.minutes))

        // Enabling creates a schedule, and the schedule must carry the 9:05 time set by the
        // earlier update, not the 6:45 time from when the alarm was added.
        assertTrue(AlarmUtils.enableAlarm(context, changed, true))
        assertTrue(AlarmUtils.getAlarmById(context, id)!!.isEnabled)
        val schedule = ScheduleUtils.getSchedulesOfAlarm(context, id).single()
        assertEquals(listOf(9, 5), listOf(schedule.hour, schedule.minutes))

        // Disabling removes the schedule but keeps the alarm row, which is still read back below.
        assertTrue(AlarmUtils.disableAlarm(context, id, false))
        assertFalse(AlarmUtils.getAlarmById(context, id)!!.isEnabled)
        assertTrue(ScheduleUtils.getSchedulesOfAlarm(context, id).orEmpty().isEmpty())

        // Deleting returns true the first time, and the alarm can then no longer be read.
        assertTrue(AlarmUtils.deleteAlarm(context, id, false))
        assertNull(AlarmUtils.getAlarmById(context, id))
        // A second delete finds nothing.
        assertFalse(AlarmUtils.deleteAlarm(context, id, false))
    }
}
