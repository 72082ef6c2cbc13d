/*
 * Round-trips clock data through the backup and restore plugins under Robolectric. Each test seeds
 * data through the app's own helpers, runs ClockBackupPlugin into a temporary folder, removes the
 * data, then runs ClockRestorePlugin from the same folder and compares what comes back. One test
 * instead parses the written XML with the JDK's strict parser to check the attributes on the alarm
 * element.
 */
package com.oplus.alarmclock.backup

import alarm.stats.AlarmDateUtils
import alarm.ui.Alarm2
import alarmclock.data.AlarmContract
import alarmmodel.AlarmUtils
import android.content.Context
import app.util3.LoopAlarmUtils
import app.worldclock.CityUtils
import com.oplus.alarmclock.timer.TimerSeedlingHelper
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.w3c.dom.Element
import java.io.File
import java.util.Calendar
import javax.xml.parsers.DocumentBuilderFactory

@RunWith(RobolectricTestRunner::class)
class ClockBackupPluginTest {
    /**
     * Each test gets a fresh directory that is deleted afterwards, so one test's backup is never
     * restored by another.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aBackupRestoredIntoAnEmptyDatabaseGivesBackTheAlarms() {
        val context = RuntimeEnvironment.getApplication()
        // An enabled alarm labelled "Work" at 7:30 with repeat set 31; these values are the ones
        // asserted after the restore.
        val alarm = Alarm2.create(true, 7, 30, 31, 0, "Work", null, "", 100, 0, 1, 0, 0)
        // Ring count and snooze time are set after creation and checked after the restore, so the
        // round trip covers them too.
        alarm.setRingNum(5)
        alarm.setSnoozeTime(10)
        AlarmUtils.addNewAlarm(context, alarm, false)
        // Both paths are the same root, so the restore reads exactly the files the backup wrote.
        val config = BREngineConfig(folder.root.path, folder.root.path)

        BRPluginService.runBackup(context, ClockBackupPlugin(), config) {}
        // The null selection deletes every alarm row, and the next check proves the restore must
        // recreate the alarm rather than find the original.
        context.contentResolver.delete(AlarmContract.alarmUri, null, null)
        assertTrue(AlarmUtils.queryAlarmsBlocking(context, null, null).isEmpty())
        BRPluginService.runRestore(context, ClockRestorePlugin(), config) {}

        val restored = AlarmUtils.queryAlarmsBlocking(context, null, null).single()
        assertEquals(7, restored.hour)
        assertEquals(30, restored.minutes)
        assertEquals(31, restored.repeatSet)
        assertEquals("Work", restored.label)
        assertEquals(5, restored.ringNum)
        assertEquals(10, restored.snoozeTime)
    }

    @Test
    fun aBackupRestoredGivesBackTheWorldClockCitiesInTheirOrder() {
        val context = RuntimeEnvironment.getApplication()
        // Tokyo, then London, as the world clock tab adds them.
        CityUtils.addCities(context, listOf(201, 308))
        val config = BREngineConfig(folder.root.path, folder.root.path)

        BRPluginService.runBackup(context, ClockBackupPlugin(), config) {}
        // The ids go in as a parenthesized list, and the emptiness check confirms both cities are
        // gone before the restore.
        CityUtils.deleteCitiesFromDb(context, "(201,308)")
        assertTrue(CityUtils.getAllCities(context).isEmpty())
        BRPluginService.runRestore(context, ClockRestorePlugin(), config) {}

        // Comparing lists checks the order as well as the names.
        assertEquals(listOf("Tokyo", "London"), CityUtils.getAllCities(context).map { it.cityName })
    }

    /** On a device with the live-card entry (read at the application's start), a garb alarm at 08:00 the day after
     *  tomorrow, ringing 3 and 5 minutes before, as the add form saves it; gives its day. */
    private fun addGarbAlarm(context: Context): String {
        // The feature is set before initFeatures so the helper reads it again now, not only at the
        // application's start.
        shadowOf(context.packageManager).setSystemFeature("oplus.software.support_fluid_entry", true)
        TimerSeedlingHelper.initFeatures(context)
        // The day is calendarToDays of the date two days ahead, kept as a string because
        // specialAlarmDays stores it that way.
        val day = AlarmDateUtils.calendarToDays(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) }).toString()
        val alarm = Alarm2.create(true, 8, 0, 0, 0, "Rush", null, "", 100, 0, 1, 0, 0)
        alarm.setGarbSwitch(1)
        alarm.setSpecialAlarmDays(day)
        alarm.setLoopRestDays("3#5#")
        AlarmUtils.addNewAlarm(context, alarm, false)
        return day
    }

    @Test
    fun aGarbAlarmRestoredOnADeviceWithTheCapsuleStaysAGarbAlarm() {
        val context = RuntimeEnvironment.getApplication()
        val day = addGarbAlarm(context)
        val config = BREngineConfig(folder.root.path, folder.root.path)

        BRPluginService.runBackup(context, ClockBackupPlugin(), config) {}
        context.contentResolver.delete(AlarmContract.alarmUri, null, null)
        BRPluginService.runRestore(context, ClockRestorePlugin(), config) {}

        val restored = AlarmUtils.getLoopAlarms(context).single()
        // All three garb fields are compared in one list, so a failure shows every value at once.
        assertEquals(listOf(1, day, "3#5#"), listOf(restored.garbSwitch, restored.getmSpecialAlarmDays(), restored.getmLoopRestDays()))
        // The restored alarm must also have two loop-alarm rows under its id, not just its own
        // row.
        assertEquals(2, LoopAlarmUtils.queryLoopAlarms(context, restored.alarmId.toInt()).size)
    }

    @Test
    fun theBackupOfAGarbAlarmIsWellFormedXml() {
        val context = RuntimeEnvironment.getApplication()
        addGarbAlarm(context)
        BRPluginService.runBackup(context, ClockBackupPlugin(), BREngineConfig(folder.root.path, folder.root.path)) {}

        // Each attribute once on the alarm's element, so any XML reader takes the file (the device's own is lenient).
        val xml = File(folder.root, "Clock/" + ClockBackupPlugin.CLOCK_XML)
        // The strict JDK DOM parser throws if an attribute repeats on an element; the first
        // CLOCK_ROOT element is taken as the alarm's.
        val alarmElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getElementsByTagName("CLOCK_ROOT").item(0) as Element
        // The attribute is spelled "loopResetDays" in the file, and specialAlarmDays is expected
        // as "#" there, not as the day.
        assertEquals(listOf("1", "#", "3#5#"), listOf("garbSwitch", "specialAlarmDays", "loopResetDays").map { alarmElement.getAttribute(it) })
    }
}
