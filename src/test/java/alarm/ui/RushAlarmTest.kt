package alarm.ui

import alarmmodel.AlarmUtils
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import app.resources.R
import app.resources.ViewIds
import app.util3.LoopAlarmUtils
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.alarmclock.RingAlarms.onAQualcommDevice
import com.oplus.alarmclock.alarmclock.RingAlarms.rings
import com.oplus.alarmclock.alarmclock.RingAlarms.settle
import com.oplus.alarmclock.timer.TimerSeedlingHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/** The Rush (garb) alarm of the add sheet: shown where the device offers the capsule. */
@RunWith(RobolectricTestRunner::class)
class RushAlarmTest {
    private val context = RuntimeEnvironment.getApplication()
    private val tab = AlarmTabTest()
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() = tab.statementAgreedAnd24Hours()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** On a device with the live-card entry (read at the application's start), the add sheet on its Rush chip at 8:00. */
    private fun openRushSheet(): Pair<AlarmClockFragment, AddAlarmPanelFragment> {
        shadowOf(context.packageManager).setSystemFeature("oplus.software.support_fluid_entry", true)
        TimerSeedlingHelper.initFeatures(context)
        val (fragment, panel) = tab.openAddSheet()
        val form = panel.presenter!!.viewHolder
        form.timePicker.setCurrentHour(8)
        form.timePicker.setCurrentMinute(0)
        tab.chips(form.alarmTypeTabList)[2].performClick()
        settle()
        assertTrue(listOf(form.garbDateItem, form.garbRingItem, form.garbDescriptionItem).all { it.isShown })
        return fragment to panel
    }

    /** Picks the day after tomorrow in the date row's dialog; answers it. */
    private fun pickDayAfterTomorrow(form: AddAlarmViewHolder) =
        pickDay(form, Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) })

    /** Picks [day] in the date row's dialog; answers it. */
    private fun pickDay(form: AddAlarmViewHolder, day: Calendar): Calendar {
        form.garbDateItem.performClick()
        dialog().findViewById<DatePicker>(ViewIds.loop_cycle_today_picker)!!
            .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the rows take one tap in 500 ms
        return day
    }

    /** Ticks the ring row's dialog rows [rows] (30 s, 1, 2, 3, 5, 10 minutes before) and confirms. */
    private fun pickRings(form: AddAlarmViewHolder, vararg rows: Int) {
        form.garbRingItem.performClick()
        val list = dialog().listView
        settle()
        assertTrue(list.isShown)
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        rows.forEach { list.getChildAt(it).performClick() }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    @Test
    fun theRushChipMakesAGarbAlarmOnADeviceWithTheCapsuleAndFallsBackWithoutAndItsSaveClosesTheSheet() {
        onAQualcommDevice()
        // Without the capsule, the Rush chip leaves the form on its repeat-days page.
        val (plain, plainPanel) = tab.openAddSheet()
        tab.chips(plainPanel.presenter!!.viewHolder.alarmTypeTabList)[2].performClick()
        settle()
        assertNull(plainPanel.presenter!!.viewHolder.garbDateItem)
        assertTrue(plainPanel.presenter!!.viewHolder.weekPicker.isShown)
        plainPanel.toolbar!!.menu.performIdentifierAction(ViewIds.cancel, 0)
        settle { (plain.activity as AlarmClock).mAddAlarmPanel == null }

        // The day after tomorrow from the date row; 3 (as given) and 5 minutes before from the ring row.
        val (fragment, panel) = openRushSheet()
        val form = panel.presenter!!.viewHolder
        val day = pickDayAfterTomorrow(form)
        pickRings(form, 4)
        panel.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        settle { fragment.alarmList?.adapter?.itemCount ?: 0 > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the next-alarm toast comes 250 ms after the save
        val activity = fragment.activity as AlarmClock
        settle { activity.mAddAlarmPanel == null }

        // The save closes the sheet: the alarm is listed once, its rings set.
        assertNull(activity.mAddAlarmPanel)
        assertEquals(1, tab.rows(fragment).size)
        val saved = AlarmUtils.getLoopAlarms(context).single()
        assertEquals(listOf(1, 8, 0, "3#5#"), listOf(saved.garbSwitch, saved.hour, saved.minutes, saved.getmLoopRestDays()))
        assertEquals(2, LoopAlarmUtils.queryLoopAlarms(context, saved.alarmId.toInt()).size)
        val ringDays = rings().map { Calendar.getInstance().apply { timeInMillis = it.first }.get(Calendar.DAY_OF_YEAR) }
        assertTrue(ringDays.isNotEmpty() && ringDays.all { it == day.get(Calendar.DAY_OF_YEAR) })
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alarm rings in"))
    }

    @Test
    fun aRushAlarmMovedFromAWinterDateToASummerDateRingsOnThatDayWhereClocksGoForward() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        onAQualcommDevice()
        val (fragment, panel) = openRushSheet()
        val activity = fragment.activity as AlarmClock
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        val january = pickDay(panel.presenter!!.viewHolder, Calendar.getInstance().apply { set(year, Calendar.JANUARY, 15) })
        panel.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        val ringDays = { rings().map { Calendar.getInstance().apply { timeInMillis = it.first }.get(Calendar.DAY_OF_YEAR) } }
        settle { activity.mAddAlarmPanel == null && ringDays().isNotEmpty() }
        assertEquals(listOf(january.get(Calendar.DAY_OF_YEAR)), ringDays().distinct())

        // Reopened from the list, once the media statement is agreed by its button, and moved to 15 July.
        tab.rows(fragment).single().itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_second).performClick()
        settle { activity.mAddAlarmPanel?.mainPanel?.presenter?.controller != null }
        val reopened = activity.mAddAlarmPanel!!.mainPanel
        val july = pickDay(reopened.presenter!!.viewHolder, Calendar.getInstance().apply { set(year, Calendar.JULY, 15) })
        reopened.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        settle { activity.mAddAlarmPanel == null && ringDays().run { isNotEmpty() && january.get(Calendar.DAY_OF_YEAR) !in this } }

        assertEquals(listOf(july.get(Calendar.DAY_OF_YEAR)), ringDays().distinct())
    }

    @Test
    fun theRingRowReadsItsTimesAsAList() {
        val (_, panel) = openRushSheet()
        val form = panel.presenter!!.viewHolder
        pickRings(form, 1, 2) // with 3 minutes before, as given
        assertEquals("1 minute before, 2 minutes before, 3 minutes before", form.garbRingSubText.text.toString())
        // and the preview holds an alarm for each of them
        assertEquals(listOf(59, 58, 57), panel.presenter!!.controller.garbHelper.alarms.map { it.minutes })
    }
}
