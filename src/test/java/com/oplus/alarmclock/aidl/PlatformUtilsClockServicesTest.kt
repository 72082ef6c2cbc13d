/*
 * Binds PlatformUtilsClockServices, wraps its binder with ClockService.Stub.asInterface and reads
 * currentAlarmInfo. The value is null while CurrentAlarmHolder is empty. Otherwise it reports the
 * held schedule's id, its alarm's label and its ring time in milliseconds.
 */
package com.oplus.alarmclock.aidl

import alarm.floating.CurrentAlarmHolder
import alarm.ui.Alarm2
import alarmmodel.AlarmSchedule
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import service.ClockService
import java.util.Calendar

/** A platform client binds the clock service and reads the ringing alarm through its binder. */
@RunWith(RobolectricTestRunner::class)
class PlatformUtilsClockServicesTest {

    /**
     * CurrentAlarmHolder keeps its value between tests, so it is cleared first; that way the first
     * read sees no ringing alarm.
     */
    @Before
    fun nothingRings() = CurrentAlarmHolder.setCurrent(null)

    @Test
    fun aBoundClientReadsTheRingingAlarm() {
        val binder = Robolectric.buildService(PlatformUtilsClockServices::class.java).create().get().onBind(Intent())
        val clock = ClockService.Stub.asInterface(binder)
        assertNull(clock.currentAlarmInfo)

        // Clearing the milliseconds makes ringAt equal to the exact millisecond time the schedule
        // is expected to report.
        val ringAt = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 14, 7, 30, 0); set(Calendar.MILLISECOND, 0) }
        val schedule = AlarmSchedule.fromCalendar(ringAt)
        schedule.setId(7)
        schedule.setAlarm(Alarm2().apply { label = "Wake" })
        CurrentAlarmHolder.setCurrent(schedule)

        val info = clock.currentAlarmInfo
        assertEquals(7L, info.alarmId)
        assertEquals("Wake", info.label)
        assertEquals(ringAt.timeInMillis, info.time)
    }
}
