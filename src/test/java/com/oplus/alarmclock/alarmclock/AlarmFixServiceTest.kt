/*
 * Adds two alarms, deletes their schedules, creates AlarmFixService and waits up to five seconds
 * for it to stop itself. Afterwards the alarm with repeat value 127 has a schedule again and is
 * still enabled, and the one with repeat value 0 is switched off.
 */
package com.oplus.alarmclock.alarmclock

import alarm.ui.Alarm2
import alarm.ui.ScheduleUtils
import alarmmodel.AlarmUtils
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The fix service looks at every enabled alarm whose schedule is lost, then stops itself. */
@RunWith(RobolectricTestRunner::class)
class AlarmFixServiceTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun alarmWithoutSchedule(repeat: Int): Long {
        val id = AlarmUtils.addNewAlarm(context, Alarm2.create(true, 7, 30, repeat, 0, "", null, "", 100, 0, 1, 0, 0), true)
        // Deleting the schedules right after adding leaves the alarm enabled but without a
        // schedule, which is the state the service is started against here.
        ScheduleUtils.deleteSchedulesOfAlarm(context, id)
        return id
    }

    @Test
    fun aRepeatingAlarmIsScheduledAgainAndAOneTimeAlarmIsSwitchedOff() {
        val daily = alarmWithoutSchedule(127)
        val once = alarmWithoutSchedule(0)

        val service = Robolectric.buildService(AlarmFixService::class.java).create().get()
        val end = System.currentTimeMillis() + 5000
        // Each 20 ms round idles the main looper so results the service posts there are handled
        // before the stop flag is read again.
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(ScheduleUtils.getSchedulesOfAlarm(context, daily).isNullOrEmpty())
        assertTrue(AlarmUtils.getAlarmById(context, daily)!!.isEnabled)
        assertFalse(AlarmUtils.getAlarmById(context, once)!!.isEnabled)
    }
}
