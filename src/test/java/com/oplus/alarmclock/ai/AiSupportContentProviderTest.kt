/*
 * Calls the alarm content providers through ContentResolver.call, as another app would, and checks
 * the result codes and the alarm database. call builds the URI from an authority that defaults to
 * com.coloros.alarmclock.ai. bundle stores Int and Long values with their own types and everything
 * else as text. The tests add, list, close, enable and delete an alarm, check the refusal codes,
 * switch the morning broadcast on, and check that the databack provider answers with an empty
 * bundle.
 */
package com.oplus.alarmclock.ai

import alarm.ui.ScheduleUtils
import alarmmodel.AlarmUtils
import android.net.Uri
import app.morning.MorningPlayTools
import android.os.Bundle
import app.util3.AsyncWorker
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Other apps (the voice assistant, cards) reach the alarms through the providers' call methods. */
@RunWith(RobolectricTestRunner::class)
class AiSupportContentProviderTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun call(method: String, extras: Bundle, authority: String = "com.coloros.alarmclock.ai"): Bundle =
        context.contentResolver.call(Uri.parse("content://$authority"), method, null, extras)!!

    private fun bundle(vararg pairs: Pair<String, Any>) = Bundle().apply {
        pairs.forEach { (key, value) ->
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, value.toString())
            }
        }
    }

    /** What the calls post to the app's background thread (the next-alarm toast) ends within the test. */
    @After
    fun finishBackgroundWork() {
        shadowOf(AsyncWorker.worker.looper).idle()
    }

    @Test
    fun anotherAppAddsListsSwitchesAndDeletesAnAlarm() {
        val added = call("add_alarm", bundle("alarm_hour" to 6, "alarm_minute" to 20, "alarm_label" to "Run", "alarm_repeat_set" to 31))
        assertEquals(1, added.getInt("result"))
        // single requires exactly one id back, so adding one alarm must not produce more than one.
        val id = added.getLongArray("alarm_id_list")!!.single()
        assertTrue(AlarmUtils.getAlarmById(context, id)!!.isEnabled)
        assertEquals(1, ScheduleUtils.getSchedulesOfAlarm(context, id).size)

        // The pure-mode twin answers the same methods.
        val list = call("get_alarm_list", Bundle(), "com.oplus.alarmclock.ai")
        assertArrayEquals(longArrayOf(id), list.getLongArray("alarm_id_list"))
        assertArrayEquals(intArrayOf(6), list.getIntArray("alarm_hour_list"))
        assertArrayEquals(arrayOf("Run"), list.getStringArray("alarm_label_list"))

        // Closing removes the alarm's schedules but keeps its row, and enable_alarm then switches
        // that same row back on.
        assertEquals(1, call("close_alarm", bundle("alarm_id" to id, "close_type" to 1)).getInt("result"))
        assertFalse(AlarmUtils.getAlarmById(context, id)!!.isEnabled)
        assertTrue(ScheduleUtils.getSchedulesOfAlarm(context, id).orEmpty().isEmpty())

        assertEquals(1, call("enable_alarm", bundle("alarm_id" to id)).getInt("result"))
        assertTrue(AlarmUtils.getAlarmById(context, id)!!.isEnabled)

        // Deletion here is asked by hour and minute, not by id, and it still removes the alarm
        // added at 6:20.
        assertEquals(1, call("delete_alarm", bundle("alarm_hour" to 6, "alarm_minute" to 20)).getInt("result"))
        assertNull(AlarmUtils.getAlarmById(context, id))
    }

    @Test
    fun aBadTimeOrAnUnknownAlarmIsRefused() {
        // An hour of 24 lies outside 0 to 23 and gives -1. Deleting a 5:00 alarm that was never
        // added gives -3. Enabling id 999, which does not exist, gives -1.
        assertEquals(-1, call("add_alarm", bundle("alarm_hour" to 24, "alarm_minute" to 0)).getInt("result"))
        assertEquals(-3, call("delete_alarm", bundle("alarm_hour" to 5, "alarm_minute" to 0)).getInt("result"))
        assertEquals(-1, call("enable_alarm", bundle("alarm_id" to 999L)).getInt("result"))
        assertTrue(AlarmUtils.getNormalAlarms(context).isEmpty())
    }

    @Test
    fun theVoiceAssistantSwitchesTheMorningBroadcastOn() {
        assertFalse(call("get_morning_switch", Bundle()).getBoolean("morning_switch_status"))
        val on = Bundle().apply { putBoolean("morning_switch_status", true) }
        assertEquals(1, call("change_morning_switch", on).getInt("result"))
        // The switch is written on a worker thread.
        repeat(200) { if (!MorningPlayTools.isMorningSwitchOn(context)) Thread.sleep(10) }
        assertTrue(call("get_morning_switch", Bundle()).getBoolean("morning_switch_status"))
    }

    @Test
    fun theDataBackProviderAddsNothingForACallerThatIsNotItsOne() {
        val result = context.contentResolver.call(Uri.parse("content://com.coloros.alarmclock.databack"), "add_alarm", null,
            bundle("alarm_hour" to 6, "alarm_minute" to 20))!!
        assertTrue(result.isEmpty)
        assertTrue(AlarmUtils.getNormalAlarms(context).isEmpty())
    }
}
