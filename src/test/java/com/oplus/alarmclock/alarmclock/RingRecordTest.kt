/*
 * Checks the ring record, the screen that lists what happened when each alarm rang. The tests add
 * alarms through AlarmUtils and record their ring, snooze and close steps through
 * AlarmRingOperator. Then they build RingRecordActivity and read the rows that rows() lays out.
 * The first test follows a row's click into RingRecordDetailActivity. The second checks each row's
 * repeat text and the stored steps, including the case where an alarm never rang.
 */
package com.oplus.alarmclock.alarmclock

import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import android.os.Looper
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import com.oplus.alarmclock.adapter.RingRecordAdapter
import com.oplus.alarmclock.adapter.RingRecordDetailAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ring.AlarmRingOperator

/** The ring record lists each ring of an alarm; a row opens the detail with the steps of that alarm. */
@RunWith(RobolectricTestRunner::class)
class RingRecordTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The caller picks the holder type T, and the cast is not checked, so asking for the wrong
     * holder fails only when a holder is used.
     */
    private fun <T : RecyclerView.ViewHolder> rows(list: RecyclerView, until: () -> Boolean): List<T> {
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5 seconds for the adapter to fill; on a timeout it goes on anyway, and the
        // caller's assertions then fail.
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Rows are only bound once the list is measured and laid out; only holders that fit in the
        // 2000-pixel height are returned.
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        @Suppress("UNCHECKED_CAST")
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as T }
    }

    @Test
    fun aRungAlarmIsListedAndItsRowOpensTheStepsOfThatAlarm() {
        // Sets a 24-hour clock so that any time the screens show does not depend on the device's
        // locale.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        val id = AlarmUtils.addNewAlarm(context, Alarm2.create(true, 7, 30, 0, 0, "Swim", null, "", 100, 0, 1, 0, 0), true)
        val alarm = AlarmUtils.getAlarmById(context, id)!!
        // Records the alarm ringing and then a snooze by the user, which are the two step titles
        // the detail screen must show below.
        AlarmRingOperator.closeOrSnooze(alarm, true)
        AlarmRingOperator.snoozeByUser(alarm)

        val records = Robolectric.buildActivity(RingRecordActivity::class.java).setup().get()
        // single() requires exactly one row: the one alarm produced one record entry.
        val row = rows<RingRecordAdapter.Holder>(records.binding.list) { records.binding.list.adapter!!.itemCount > 0 }.single()
        assertEquals("Swim", row.binding.titleTv.text.toString())
        row.binding.itemCl.performClick()

        // The row's click starts the detail screen; the intent is reused below, so the detail
        // screen gets whatever identifies the alarm.
        val opened = shadowOf(records).nextStartedActivity
        assertEquals(RingRecordDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(RingRecordDetailActivity::class.java, opened).setup().get()
        val steps = rows<RingRecordDetailAdapter.Holder>(detail.binding.list) { detail.binding.list.adapter!!.itemCount > 0 }
        assertEquals("Swim", detail.binding.titleTv.text.toString())
        // containsAll allows the detail to show more steps than these two.
        assertTrue(steps.map { it.binding.titleTv.text.toString() }
            .containsAll(listOf(context.getString(StringIds.alarm_is_ringing), context.getString(StringIds.snooze_alarm))))
    }

    @Test
    fun eachEntryShowsItsAlarmsRepeatAndAnAlarmThatNeverRangHasNoStep() {
        val once = AlarmUtils.getAlarmById(context, RingAlarms.addAlarm(7, 30, 0, "Once"))!!
        val workdays = AlarmUtils.getAlarmById(context, RingAlarms.addAlarm(8, 15, 31, "Workdays"))!!
        // Only the id is kept, because this alarm never rings and is only used for the step query
        // below.
        val neverRang = RingAlarms.addAlarm(9, 0, 0, "Never")
        // Each rings on the full screen and is turned off there, as AlarmService records it.
        for (alarm in listOf(once, workdays)) {
            AlarmRingOperator.closeOrSnooze(alarm, true)
            AlarmRingOperator.closeByUser(alarm)
        }

        val records = Robolectric.buildActivity(RingRecordActivity::class.java).setup().get()
        // Waits for exactly two entries: the two alarms that rang. The alarm that never rang gets
        // no row.
        val rows = rows<RingRecordAdapter.Holder>(records.binding.list) { records.binding.list.adapter!!.itemCount == 2 }
        // Keys the rows by title so that the check does not depend on the order of the rows.
        assertEquals(mapOf("Once" to context.getString(StringIds.ring_once), "Workdays" to context.getString(StringIds.monday_to_friday)),
            rows.associate { it.binding.titleTv.text.toString() to it.binding.repeatSetTv.text.toString() })
        // Steps come back in the order they were recorded: the ring first, then the close, with
        // the close combined with TYPE_USER.
        assertEquals(listOf(AlarmRingOperator.STEP_RING, AlarmRingOperator.STEP_CLOSE + AlarmRingOperator.TYPE_USER),
            AlarmRingOperator.queryStepsByAlarm(once.alarmId).map { it.stepType })
        assertTrue(AlarmRingOperator.queryStepsByAlarm(neverRang).isEmpty())
    }
}
