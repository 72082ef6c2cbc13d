/*
 * Checks that a backup written by ClockBackupManager can be read back: one saved alarm with the
 * default ring and no ring name is written to clock_backup_data.xml, parsed with ClockXmlParser,
 * and compared on its label and ring count.
 */
package com.oplus.alarmclock.backup.custom

import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import android.media.RingtoneManager
import app.util3.LockedFileUtils
import com.oplus.alarmclock.backup.ClockXmlParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ClockBackupManagerTest {
    @Test
    fun theBackupFileHoldsAnAlarmOnTheDefaultRingWithNoRingName() {
        val context = RuntimeEnvironment.getApplication()
        // The default ring and no ring name, as the first-entry alarms have before the statement is agreed.
        val alarm = Alarm2.create(true, 7, 30, 31, 0, "Work", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), null, 100, 0, 1, 0, 0)
        // A ring count of 5 is set apart from the create arguments, so the backup must carry a
        // field that create() does not set.
        alarm.setRingNum(5)
        AlarmUtils.addNewAlarm(context, alarm, false)

        ClockBackupManager(context).startBackupClock()

        val file = File(context.filesDir, "clock_backup_data.xml")
        // The first element of the parse result is the list of alarms; single() requires exactly
        // one alarm in the file.
        val saved = (ClockXmlParser.parse(LockedFileUtils.readFileText(file.path), context)[0] as List<*>).single() as Alarm2
        assertEquals("Work", saved.label)
        assertEquals(5, saved.ringNum)
    }
}
