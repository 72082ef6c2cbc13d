/*
 * Calls AlarmDataChaneReceiver.onReceive directly with an alarm id and an enableAssociate value.
 * It then checks that only the named alarm took the value.
 */
package com.oplus.alarmclock.alarmclock

import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A smart-home app tells the clock whether an alarm follows its scenes. */
@RunWith(RobolectricTestRunner::class)
class AlarmDataChaneReceiverTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theAlarmNamedTakesTheAssociation() {
        val named = AlarmUtils.addNewAlarm(context, Alarm2.create(true, 7, 30, 0, 0, "", null, "", 100, 0, 1, 0, 0), true)
        val other = AlarmUtils.addNewAlarm(context, Alarm2.create(true, 8, 30, 0, 0, "", null, "", 100, 0, 1, 0, 0), true)
        // The other alarm's value is read before the call, so the check is that it stays
        // unchanged, whatever its starting value.
        val before = AlarmUtils.getAlarmById(context, other)!!.enableAssociate

        // Calling onReceive directly skips broadcast delivery, so only the receiver's handling of
        // the extras is exercised.
        AlarmDataChaneReceiver().onReceive(context, Intent().putExtra("alarm_id", named).putExtra("enableAssociate", 2))

        assertEquals(2, AlarmUtils.getAlarmById(context, named)!!.enableAssociate)
        assertEquals(before, AlarmUtils.getAlarmById(context, other)!!.enableAssociate)
    }
}
