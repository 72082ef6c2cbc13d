/*
 * Sends ClockIotReceiver a type 10 broadcast whose bundle lists one alarm id under the scene true
 * key and another under the scene false key. Afterwards the first alarm must have enableAssociate
 * 2 and the second enableAssociate 1.
 */
package com.oplus.alarmclock.aidl

import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClockIotReceiverTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the hour differs between calls, so the two alarms are distinct rows and each can be
     * checked by its own id.
     */
    private fun addAlarm(hour: Int) =
        AlarmUtils.addNewAlarm(context, Alarm2.create(false, hour, 0, 0, 0, "", null, "", 100, 0, 1, 0, 0), false)

    @Test
    fun aSmartHomeSceneSwitchMarksItsAlarms() {
        val on = addAlarm(6)
        val off = addAlarm(7)
        // The smart-home app holds the permission that the receiver asks of its senders.
        shadowOf(context).grantPermissions("com.oppo.permission.safe.IOT")
        val scenes = Bundle().apply {
            putLongArray("clock.intent.key.associate.scene.true.id.array", longArrayOf(on))
            putLongArray("clock.intent.key.associate.scene.false.id.array", longArrayOf(off))
        }
        // The component is set explicitly so the broadcast is delivered to this receiver alone.
        context.sendBroadcast(Intent().setComponent(ComponentName(context, ClockIotReceiver::class.java))
            .putExtra("clock.intent.key.type", 10).putExtra("clock.intent.key.bundle", scenes))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, AlarmUtils.getAlarmById(context, on)!!.enableAssociate)
        assertEquals(1, AlarmUtils.getAlarmById(context, off)!!.enableAssociate)
    }
}
