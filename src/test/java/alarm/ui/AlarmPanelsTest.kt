/*
 * Drives the add-alarm sheet through the panels that its rows push (snooze, workday type and loop
 * cycle), then reads what the save stored. It reuses an AlarmTabTest instance for its setup,
 * launcher, row and chip helpers, so every test starts from that class's settings and opens the
 * sheet with openAddSheet. The helpers keep a fixed order: a row tap pushes a page, page() settles
 * and takes the newest page, choose() picks from the list popup that the page's row opened, back()
 * pops the page, and save() closes the sheet. The stored alarms are then read through AlarmUtils
 * and LoopAlarmUtils.
 */
package alarm.ui

import alarmmodel.AlarmUtils
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util3.LoopAlarmUtils
import app.util3.PrefUtils
import com.coui.appcompat.panel.COUIPanelFragment
import com.coui.appcompat.picker.COUINumberPicker
import com.coui.appcompat.picker.COUITimeLimitPicker
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.alarmclock.adapter.AlarmListAdapter
import com.oplus.alarmclock.alarmclock.RingAlarms.onAQualcommDevice
import com.oplus.alarmclock.alarmclock.RingAlarms.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The panels that the add sheet's rows open over its form: snooze, workday type and loop. */
@RunWith(RobolectricTestRunner::class)
class AlarmPanelsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val tab = AlarmTabTest()

    /**
     * Each test starts with 24-hour time, no privacy alert and a new provider, exactly as the
     * alarm tab tests do.
     */
    @Before
    fun statementAgreed() = tab.statementAgreedAnd24Hours()

    /** The page that the sheet shows over the form. */
    private fun page(activity: AlarmClock): COUIPanelFragment {
        // Settle first so the fragment transaction that the last tap queued has committed;
        // otherwise last() would return the page below it.
        settle()
        // The sheet must be open here, or the `!!` throws. Pages are child fragments of the sheet,
        // and the newest one is last in the list.
        return activity.mAddAlarmPanel!!.childFragmentManager.fragments.last() as COUIPanelFragment
    }

    /** Taps the row [id] of [page], then the item [index] of the list that it opens. */
    private fun choose(page: View, id: Int, index: Int) {
        page.findViewById<View>(id).performClick()
        // The latest list popup is the one that the row tap just showed. Index 1 is its second
        // item, which the assertions below read as 10 minutes for the interval list and 3 times
        // for the count list.
        shadowOf(context).latestListPopupWindow.performItemClick(index)
    }

    private fun back(page: COUIPanelFragment) {
        // The page's back arrow has no id to find it by, so it is taken as the toolbar's first
        // ImageButton child; first() throws if there is none.
        val toolbar = page.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        settle()
    }

    private fun save(panel: AddAlarmPanelFragment, activity: AlarmClock) {
        // performIdentifierAction runs the menu item's handler as a tap on the save action would.
        panel.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        // The sheet clears mAddAlarmPanel when it closes, so waiting for null means the save has
        // run and the sheet is gone.
        settle { activity.mAddAlarmPanel == null }
    }

    /** Opens the add sheet again from the tab's add button. */
    private fun addAgain(fragment: AlarmClockFragment): AddAlarmPanelFragment {
        val activity = fragment.activity as AlarmClock
        // The argument is passed as false, as in every other call in these tests.
        fragment.onAddAlarmClicked(false)
        // The controller is built last, so once it is non-null the form and its views can be used.
        settle { activity.mAddAlarmPanel?.mainPanel?.presenter?.controller != null }
        return activity.mAddAlarmPanel!!.mainPanel
    }

    /** The Loop chip, the Workday row's "loop days", then the loop panel's Save: its 4-day cycle. */
    private fun loopSaved(panel: AddAlarmPanelFragment, activity: AlarmClock): AddAlarmViewHolder {
        // The form is returned so that callers can go on from its snooze row or check its cycle
        // list.
        val form = panel.presenter!!.viewHolder
        // Chip 1 is "Loop"; the chips read Normal, Loop, Rush.
        tab.chips(form.alarmTypeTabList)[1].performClick()
        form.workDayLayout.performClick()
        // Each row tap pushes a new page, so page() is called again each time to reach the newest
        // one: first the workday panel, then the loop panel.
        page(activity).requireView().findViewById<View>(ViewIds.loop_days_layout).performClick()
        // This saves the loop panel, not the sheet; the sheet stays open for the caller.
        page(activity).toolbar.menu.performIdentifierAction(ViewIds.save, 0)
        settle()
        return form
    }

    @Test
    fun theLoopPanelsSaveShowsTheCycleOnTheForm() {
        onAQualcommDevice()
        val (fragment, panel) = tab.openAddSheet()
        val form = loopSaved(panel, fragment.activity as AlarmClock)
        assertEquals("4 days", form.workDaySubText.text.toString())
        assertTrue(form.cycleRecyclerView.isShown)
        // The cycle list on the form shows one entry per day of the cycle, so a 4-day cycle gives
        // 4 items.
        assertEquals(4, form.cycleRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun aLoopAlarmsSnoozeRowOpensTheSnoozePanelWhoseIntervalAndCountAreSaved() {
        onAQualcommDevice()
        val (fragment, panel) = tab.openAddSheet()
        val activity = fragment.activity as AlarmClock
        // After the loop panel is saved, the same form's snooze row pushes the snooze page.
        loopSaved(panel, activity).snoozeSwitchLayout.performClick()
        val snooze = page(activity)
        choose(snooze.requireView(), ViewIds.snooze_popup_layout, 1)
        choose(snooze.requireView(), ViewIds.num_popup_layout, 1)
        back(snooze)
        save(panel, activity)
        val saved = AlarmUtils.getLoopAlarms(context).single()
        // loopSwitch 1 shows that the saved alarm stayed a loop alarm, and snoozeItem 1 shows that
        // snooze is on. The interval and count are the second items chosen in the two lists.
        assertEquals(listOf(1, 1, 10, 3), listOf(saved.loopSwitch, saved.snoozeItem, saved.snoozeTime, saved.ringNum))
    }

    @Test
    fun theSnoozeRowsPanelSetsTheIntervalAndCountThatAreSaved() {
        val (fragment, panel) = tab.openAddSheet()
        val activity = fragment.activity as AlarmClock
        val form = panel.presenter!!.viewHolder
        form.snoozeSwitchLayout.performClick()
        val snooze = page(activity)
        choose(snooze.requireView(), ViewIds.snooze_popup_layout, 1)
        choose(snooze.requireView(), ViewIds.num_popup_layout, 1)
        back(snooze)
        // Popping the snooze page writes both choices back to the form's snooze text before
        // anything is saved.
        assertEquals("10 minutes | 3 times", form.snoozeTimeText.text.toString())
        save(panel, activity)
        val first = AlarmUtils.getLoopAlarms(context).single()
        assertEquals(listOf(1, 10, 3), listOf(first.snoozeItem, first.snoozeTime, first.ringNum))

        // The add sheet is opened a second time, for a second alarm with snooze switched off.
        val next = addAgain(fragment)
        next.presenter!!.viewHolder.snoozeSwitchLayout.performClick()
        val off = page(activity)
        // Tapping this switch turns snooze off, and the page is popped with no list choice.
        off.requireView().findViewById<View>(ViewIds.ll_snooze_switch).performClick()
        back(off)
        save(next, activity)
        // The second alarm is the only one whose id differs from the first, so single() finds it;
        // snoozeItem 0 is stored for snooze off.
        assertEquals(0, AlarmUtils.getLoopAlarms(context).single { it.alarmId != first.alarmId }.snoozeItem)
    }

    @Test
    fun theWorkdayRowsPanelSetsTheTypeOrTheLoopDaysThatAreSaved() {
        onAQualcommDevice()
        PrefUtils.putBoolean(context, "permission_sp_name", "is_agree_permission", true)
        val (fragment, panel) = tab.openAddSheet()
        val activity = fragment.activity as AlarmClock
        tab.chips(panel.presenter!!.viewHolder.alarmTypeTabList)[1].performClick()
        panel.presenter!!.viewHolder.workDayLayout.performClick()
        // This picks a workday type directly, with no loop panel, so it is saved as workdaySwitch
        // 1 with workDayType 1.
        page(activity).requireView().findViewById<View>(ViewIds.single_days_layout).performClick()
        settle()
        save(panel, activity)
        val workday = AlarmUtils.getLoopAlarms(context).single()
        assertEquals(listOf(1, 1), listOf(workday.workdaySwitch, workday.workDayType))

        val next = addAgain(fragment)
        tab.chips(next.presenter!!.viewHolder.alarmTypeTabList)[1].performClick()
        next.presenter!!.viewHolder.workDayLayout.performClick()
        page(activity).requireView().findViewById<View>(ViewIds.loop_days_layout).performClick()
        val loop = page(activity)
        val list = loop.requireView().findViewById<RecyclerView>(ViewIds.loop_alarm_cycle_list)
        // A RecyclerView creates its children only during layout, and nothing lays it out here on
        // its own, so it is measured and laid out by hand to 1080 by 2000 pixels.
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        // The cycle: 5 days.
        list.getChildAt(0).findViewById<View>(ViewIds.loop_cy_layout).performClick()
        // The cycle row opens an AlertDialog with a number picker. Value 3 is the choice that the
        // assertion below reads back as a 5-day cycle.
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<COUINumberPicker>(ViewIds.loop_cycle_number_picker)!!.value = 3
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Day 2 rings at 06:30 (tapped a second later: the list takes no taps closer together).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The list must be scrolled and laid out again so that a view holder is bound for position
        // 2 before it is tapped. The assertion below reads that day as days[1], the entry after
        // the cycle row at position 0.
        list.scrollToPosition(2)
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Setting the hour and minute on the dialog's picker is what the positive button then
        // stores for that day.
        dialog.findViewById<COUITimeLimitPicker>(ViewIds.loop_set_alarm_TimePicker)!!.apply { setCurrentHour(6); setCurrentMinute(30) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The loop panel is saved first, then the sheet. Saving the sheet alone would skip the
        // loop panel's changes.
        loop.toolbar.menu.performIdentifierAction(ViewIds.save, 0)
        settle()
        save(next, activity)

        val saved = AlarmUtils.getLoopAlarms(context).single { it.alarmId != workday.alarmId }
        assertEquals(listOf(1, 5), listOf(saved.loopSwitch, saved.loopCycleDays))
        val days = LoopAlarmUtils.queryLoopAlarms(context, saved.alarmId.toInt())
        // The count of working days stored on the alarm must match the number of per-day entries
        // that LoopAlarmUtils returns as enabled.
        assertEquals(days.count { it.isEnabled }, saved.loopWorkDays)
        assertEquals(6 to 30, days[1].hour to days[1].minutes)
        // The row index is the saved alarm's index in the adapter. This works only while every row
        // fits in the 2000-pixel layout, so that child index and adapter position agree.
        tab.rows(fragment)[(fragment.alarmList.adapter as AlarmListAdapter).alarms.indexOfFirst { it.alarmId == saved.alarmId }].itemView.performClick()
        // Tapping the row reopens the alarm in the sheet. The second settle lets the form finish
        // loading the stored cycle into its list.
        settle { activity.mAddAlarmPanel?.mainPanel?.presenter?.controller != null }
        settle()
        // The reopened form shows all 5 days of the stored cycle, not the 4 used as the default
        // for a new loop alarm.
        assertEquals(5, activity.mAddAlarmPanel!!.mainPanel.presenter!!.viewHolder.cycleRecyclerView.adapter!!.itemCount)
    }
}
