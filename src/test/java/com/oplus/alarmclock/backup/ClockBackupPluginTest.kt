package com.oplus.alarmclock.backup

import alarm.ui.Alarm2
import alarmclock.data.AlarmContract
import alarmmodel.AlarmUtils
import app.worldclock.CityUtils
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

@RunWith(RobolectricTestRunner::class)
class ClockBackupPluginTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aBackupRestoredIntoAnEmptyDatabaseGivesBackTheAlarms() {
        val context = RuntimeEnvironment.getApplication()
        val alarm = Alarm2.create(true, 7, 30, 31, 0, "Work", null, "", 100, 0, 1, 0, 0)
        alarm.setRingNum(5)
        alarm.setSnoozeTime(10)
        AlarmUtils.addNewAlarm(context, alarm, false)
        val config = BREngineConfig(folder.root.path, folder.root.path)

        BRPluginService.runBackup(context, ClockBackupPlugin(), config) {}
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
        CityUtils.deleteCitiesFromDb(context, "(201,308)")
        assertTrue(CityUtils.getAllCities(context).isEmpty())
        BRPluginService.runRestore(context, ClockRestorePlugin(), config) {}

        assertEquals(listOf("Tokyo", "London"), CityUtils.getAllCities(context).map { it.cityName })
    }
}
