package com.oplus.alarmclock.backup.custom

import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import android.media.RingtoneManager
import android.os.Looper
import app.util3.LockedFileUtils
import com.oplus.alarmclock.backup.ClockXmlParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import utils.DeviceUtils

@RunWith(RobolectricTestRunner::class)
class ClockBackupManagerTest {
    @Test
    fun theBackupFileHoldsAnAlarmOnTheDefaultRingWithNoRingName() {
        val context = RuntimeEnvironment.getApplication()
        // The default ring and no ring name, as the first-entry alarms have before the statement is agreed.
        val alarm = Alarm2.create(true, 7, 30, 31, 0, "Work", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), null, 100, 0, 1, 0, 0)
        alarm.setRingNum(5)
        AlarmUtils.addNewAlarm(context, alarm, false)

        // Through the app's own backup queue, so the start-up backup can't write over this one.
        var done = false
        val callback = object : ClockDataHelper.DataCallback {
            override fun onFailure(error: Exception) { done = true }
            override fun onSuccess(result: String) { done = true }
        }
        ClockDataHelper.backupClockDataAsync(context, callback)
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val file = File(DeviceUtils.getDeviceProtectedContext(context).filesDir, "clock_backup_data.xml")
        val saved = (ClockXmlParser.parse(LockedFileUtils.readFileText(file.path), context)[0] as List<*>).single() as Alarm2
        assertEquals("Work", saved.label)
        assertEquals(5, saved.ringNum)
    }
}
