/*
 * Sends the app boot, media scan and time zone broadcasts under Robolectric and reads back what
 * was set on the AlarmManager. ringTimes keeps only the pending intents whose saved action is
 * change_state. settle idles the main looper, then the AsyncWorker looper, then the main looper
 * again. The tests cover three cases: an alarm is set again after boot, the media scanner receiver
 * listens after boot until the first scan finishes, and a time zone change sets the alarm at 7:30
 * in the new zone.
 */
package com.oplus.alarmclock

import alarm.ui.Alarm2
import alarm.ui.ScheduleUtils
import alarmmodel.AlarmUtils
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.util3.AsyncWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlarmInitReceiverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val zone = TimeZone.getDefault()

    /**
     * The time zone test changes the JVM default zone, so the zone is restored after each test and
     * later tests run in the zone they started with.
     */
    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun ringTimes() = shadowOf(alarmManager).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.action == "change_state" }
        .map { it.triggerAtMs }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        // The main looper is idled a second time because work finished on the worker can post its
        // result back to the main thread.
        shadowOf(AsyncWorker.worker.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun afterARebootTheAlarmIsSetAgain() {
        ShadowBuild.setHardware("qcom")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val next = Calendar.getInstance().apply {
            add(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // next is one hour ahead with seconds and milliseconds cleared. At 09:14:37 it is 10:14:00
        // today, and at 23:14:37 it is 00:14:00 the next day. Its hour and minute become the
        // alarm's time.
        AlarmUtils.addNewAlarm(context, Alarm2.create(true, next.get(Calendar.HOUR_OF_DAY), next.get(Calendar.MINUTE),
            0, 0, "", null, "", 100, 0, 1, 0, 0), true)
        // A reboot empties the AlarmManager.
        shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation) }
        assertTrue(ringTimes().isEmpty())

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle()
        // The fix may wait for a short countdown on a worker thread.
        var tries = 0
        // Up to 150 rounds of 100 ms, about 15 seconds, are allowed for the ring alarm to appear.
        // Each round idles the main looper so posted results are handled.
        while (ringTimes().isEmpty() && tries++ < 150) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(next.timeInMillis), ringTimes())
    }

    @Test
    fun afterARebootTheFirstMediaScanReachesTheScannerReceiverOnce() {
        // The flag lives on AlarmUtils and outlasts a single test, so it is reset here in case an
        // earlier test already set it.
        AlarmUtils.sReceiverUnregistered = false // a fresh process: no scanner receiver unregistered yet
        AlarmUtils.addNewAlarm(context, Alarm2.create(true, 7, 30, 0, 0, "", null, "", 100, 0, 1, 0, 0), true)
        fun listening() = shadowOf(context).registeredReceivers.any { it.broadcastReceiver === AlarmUtils.mediaScanner }

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle()
        assertTrue(listening())

        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, Uri.parse("file:///sdcard")))
        settle()
        assertFalse(listening())
    }

    @Test
    fun aTimeZoneChangeSetsTheAlarmAgainAtItsHourInTheNewZone() {
        ShadowBuild.setHardware("qcom")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val id = AlarmUtils.addNewAlarm(context, Alarm2.create(true, 7, 30, 127, 0, "", null, "", 100, 0, 1, 0, 0), true)

        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Tokyo"))
        settle()

        val tokyo = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))
        // expected is 7:30 today in Tokyo, moved to tomorrow if that time has passed. At 10:00
        // Tokyo time it becomes 7:30 the next day, and at 06:00 it stays today.
        val expected = (tokyo.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 7)
            set(Calendar.MINUTE, 30)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (before(tokyo)) add(Calendar.DATE, 1)
        }
        val schedule = ScheduleUtils.getSchedulesOfAlarm(context, id).single()
        assertEquals(expected.timeInMillis, ScheduleUtils.getTriggerTimeMillis(schedule))
        // The earlier ring alarm may stay set: it finds no schedule when it comes, and is dropped.
        assertTrue(expected.timeInMillis in ringTimes())
    }
}
