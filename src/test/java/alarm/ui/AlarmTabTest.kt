/*
 * Launches the AlarmClock activity with alarms seeded by RingAlarms.addAlarm and checks its alarm
 * list and its add and edit sheet against the stored alarms and the rings that are set.
 * statementAgreedAnd24Hours prepares every test: 24-hour time, no privacy alert, cleared static
 * list and tab state, and a provider created for this test's application. launch, rows,
 * openAddSheet and chips are internal so that AlarmPanelsTest can reuse them. Each UI step is
 * followed by settle, with a condition where its result arrives later. Results are read back
 * through AlarmUtils, ScheduleUtils, LoopAlarmUtils and rings().
 */
package alarm.ui

import alarmmodel.AlarmUtils
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.resources.StringIds
import app.resources.ViewIds
import app.util3.AlarmRingUtils
import app.util3.PrefUtils
import com.heytap.addon.os.WaveformEffect
import app.util3.LoopAlarmUtils
import com.coui.appcompat.chip.COUIChip
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.alarmclock.adapter.AlarmListAdapter
import com.oplus.alarmclock.provider.ClockProvider
import com.oplus.alarmclock.alarmclock.RingAlarms
import com.oplus.alarmclock.alarmclock.RingAlarms.addAlarm
import com.oplus.alarmclock.alarmclock.RingAlarms.onAQualcommDevice
import com.oplus.alarmclock.alarmclock.RingAlarms.rings
import com.oplus.alarmclock.alarmclock.RingAlarms.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import spotify.SpotifyApp
import java.util.Calendar

/** The alarm tab of the launcher: the saved alarms in its list, switched off, deleted, and the add sheet. */
@RunWith(RobolectricTestRunner::class)
class AlarmTabTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun statementAgreedAnd24Hours() {
        // With 24-hour time the list shows 07:30 with a leading zero and no AM/PM, which is what
        // the list test expects.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        // Turns off the privacy alert so that no dialog covers the launcher when it starts.
        PrefUtils.putBoolean(context, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        AlarmClockFragment.setActionForChange(true) // a fresh process: no switch task holds the list's reload muted
        AlarmClock.setCurrentTab(-1) // nor a tab remembered from an earlier launch
        // This app's own alarm provider: Robolectric makes a provider on its first use, for the application of the
        // moment, so a late background call of an earlier test (between its end and this test's start) leaves one on
        // that test's database, alarms and all.
        Robolectric.buildContentProvider(ClockProvider::class.java).create()
    }

    internal fun launch(): AlarmClockFragment {
        // setup() takes the activity through create, start, resume and visible in one call, so its
        // fragment and list exist when it returns.
        val activity = Robolectric.buildActivity(AlarmClock::class.java).setup().get()
        val fragment = activity.mAlarmFragment
        // A missing list or adapter counts as 0 items, because the elvis binds tighter than the
        // comparison: (itemCount ?: 0) > 0.
        settle { fragment.alarmList?.adapter?.itemCount ?: 0 > 0 }
        return fragment
    }

    internal fun rows(fragment: AlarmClockFragment): List<AlarmListAdapter.AlarmItemHolder> {
        val list: RecyclerView = fragment.alarmList
        // Robolectric never lays out the list on its own, so it is measured and laid out here to
        // make its rows exist as children.
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        // Only the rows attached after this layout are returned. mapNotNull with a safe cast drops
        // any child whose holder is not an alarm row.
        return (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? AlarmListAdapter.AlarmItemHolder }
    }

    @Test
    fun theListShowsEachAlarmWithItsTimeRepeatTextAndLabel() {
        // The third argument is the repeat set. The list shows 31 as "Monday to Friday" and 0 as
        // ring once.
        addAlarm(7, 30, 31, "Work")
        addAlarm(9, 5, 0, "")

        val rows = rows(launch())

        assertEquals(2, rows.size)
        // The list is ordered by time: the 07:30 alarm is row 0 and the 09:05 alarm is row 1.
        assertEquals("07:30", rows[0].clock.time.toString())
        assertEquals("Monday to Friday | Work", rows[0].daysLabel.text.toString())
        assertTrue(rows[0].switchButton.isChecked)
        assertEquals(context.getString(StringIds.ring_once), rows[1].daysLabel.text.toString())
    }

    @Test
    fun switchingAnAlarmOffDisablesIt() {
        val id = addAlarm(7, 30, 0, "")
        val fragment = launch()
        val switch = rows(fragment).single().switchButton

        val now = SystemClock.uptimeMillis()
        // The switch gets a real touch down and, 50 ms later, an up at the same point, so the tap
        // goes through its touch handling rather than performClick.
        switch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        switch.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // The switch writes to the database in the background, so the test waits until the stored
        // alarm reads as disabled.
        settle { !AlarmUtils.getAlarmById(context, id)!!.isEnabled }

        assertFalse(AlarmUtils.getAlarmById(context, id)!!.isEnabled)
        // Switching the alarm off must also leave no schedules for it.
        assertTrue(ScheduleUtils.getSchedulesOfAlarm(context, id).isNullOrEmpty())
    }

    @Test
    fun aSelectedAlarmIsDeleted() {
        val kept = addAlarm(6, 0, 0, "kept")
        val gone = addAlarm(8, 0, 0, "gone")
        val fragment = launch()

        // A long press on the 08:00 "gone" alarm (row 1) enters edit mode with that alarm
        // selected.
        rows(fragment)[1].itemView.performLongClick()
        settle()
        assertTrue(fragment.isEditMode)
        (fragment.activity as AlarmClock).showDeleteDialog()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // In this dialog the neutral button deletes the selection, and the row is removed in the
        // background, so the test waits until it is gone.
        settle { AlarmUtils.getAlarmById(context, gone) == null }

        assertNull(AlarmUtils.getAlarmById(context, gone))
        // Only the selected alarm is deleted; the other one stays.
        assertEquals(listOf(kept), AlarmUtils.getLoopAlarms(context).map { it.alarmId })
    }

    /** Launches the tab and opens its add sheet; returns the fragment and the sheet's panel once its form is built. */
    internal fun openAddSheet(): Pair<AlarmClockFragment, AddAlarmPanelFragment> {
        val fragment = launch()
        val activity = fragment.activity as AlarmClock
        // The argument is passed as false, as in every call in these tests.
        fragment.onAddAlarmClicked(false)
        settle { activity.mAddAlarmPanel?.mainPanel?.presenter?.controller != null }
        return fragment to activity.mAddAlarmPanel!!.mainPanel
    }

    @Test
    fun anAlarmSetInTheAddSheetIsSavedAndListed() {
        val (fragment, panel) = openAddSheet()
        val form = panel.presenter!!.viewHolder
        form.timePicker.setCurrentHour(6)
        form.timePicker.setCurrentMinute(45)
        form.alarmLabelEdit.setText("Swim")
        panel.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        // The save inserts the alarm in the background; the list having at least one item means
        // the new alarm has reached it.
        settle { fragment.alarmList?.adapter?.itemCount ?: 0 > 0 }

        val saved = AlarmUtils.getLoopAlarms(context).single()
        assertEquals(listOf(6, 45, "Swim"), listOf(saved.hour, saved.minutes, saved.label))
        assertTrue(saved.isEnabled)
        // The row's text ends with the label, which follows the repeat text.
        assertTrue(rows(fragment).single().daysLabel.text.endsWith("Swim"))
    }

    @Test
    fun theAddSheetCancelledSavesNothing() {
        val (_, panel) = openAddSheet()
        panel.presenter!!.viewHolder.alarmLabelEdit.setText("Swim")
        // The cancel action closes the sheet without saving, even with a label typed in.
        panel.toolbar!!.menu.performIdentifierAction(ViewIds.cancel, 0)
        settle()

        assertTrue(AlarmUtils.getLoopAlarms(context).isEmpty())
    }

    @Test
    fun theFormsDayChipsAndRowsSetWhatIsSaved() {
        // The device's Settings app lets the alarm pick its ring there, and Spotify is installed.
        RingAlarms.installApp("com.android.settings", Bundle().apply { putBoolean("setting_ring_permission", true) })
        SpotifyApp.install(signedIn = true)
        val (fragment, panel) = openAddSheet()
        val activity = fragment.activity as AlarmClock
        val form = panel.presenter!!.viewHolder

        // The chips run from Sunday: Monday, Wednesday and Friday.
        val days = form.weekPicker.findViewById<ViewGroup>(ViewIds.root_view)
        // Each day is a container whose first child is the clickable chip. Indices 1, 3 and 5 from
        // Sunday are Monday, Wednesday and Friday.
        listOf(1, 3, 5).forEach { (days.getChildAt(it) as ViewGroup).getChildAt(0).performClick() }
        assertEquals("Mon Wed Fri", form.timeInfoText.text.toString())

        form.ringLayout.performClick()
        // generateSequence keeps taking started-for-result activities until there are none left.
        // single() requires exactly one of them with request code 2001, the picker.
        val picker = generateSequence { shadowOf(activity).nextStartedActivityForResult }.single { it.requestCode == 2001 }
        val built = AlarmRingUtils.createRingtonePickerIntent(context, null, 0, true, 2)
        // The started picker must match the intent that AlarmRingUtils builds, in both its action
        // and its package.
        assertEquals(listOf(built.action, built.`package`), listOf(picker.intent.action, picker.intent.`package`))
        val track = Uri.parse("spotify:track:morning-light")
        // The result comes back as the picker would send it: the chosen Spotify track and its
        // display name as extras.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, track)
            .putExtra("oplus_spotify_ringtone_display", "Morning Light"))
        // One tap on the vibrate row turns vibration off, which is saved as
        // EFFECT_RINGTONE_NOVIBRATE.
        form.vibrateLayout.performClick()
        panel.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        settle { fragment.alarmList?.adapter?.itemCount ?: 0 > 0 }

        val saved = AlarmUtils.getLoopAlarms(context).single()
        // Monday is 1, Wednesday 4 and Friday 16, so the three chips give 21.
        assertEquals(1 or 4 or 16, saved.repeatSet)
        assertEquals(listOf(track, "Morning Light", WaveformEffect.EFFECT_RINGTONE_NOVIBRATE),
            listOf(saved.alert, saved.ringName, saved.vibrate))
        assertEquals("Mon Wed Fri", rows(fragment).single().daysLabel.text.toString())
    }

    @Test
    fun withoutTheSettingsRingPickerTheRingRowAsksForAudioThenPicksAndTheLabelAndHolidaySwitchAreSavedAndShownWhenReopened() {
        val (fragment, panel) = openAddSheet()
        val activity = fragment.activity as AlarmClock
        val form = panel.presenter!!.viewHolder
        val days = form.weekPicker.findViewById<ViewGroup>(ViewIds.root_view)
        listOf(1, 3, 5).forEach { (days.getChildAt(it) as ViewGroup).getChildAt(0).performClick() }
        form.holidaySwitchLayout.performClick()

        form.ringLayout.performClick()
        // With no Settings app installed, the ring row first asks for READ_MEDIA_AUDIO and starts
        // no picker.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), asked.requestedPermissions.toList())
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // The grant is given to the shadow and fed back as the result, and only then does the
        // activity start the picker.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(2001, picker.requestCode)
        val bells = Uri.parse("content://media/internal/audio/media/7")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, bells).putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Bells"))
        form.alarmLabelEdit.setText("Gym")
        form.vibrateLayout.performClick()
        panel.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        settle { activity.mAddAlarmPanel == null && fragment.alarmList?.adapter?.itemCount ?: 0 > 0 }

        val saved = AlarmUtils.getLoopAlarms(context).single()
        // repeatSet 21 is 1 or 4 or 16, Monday, Wednesday and Friday. holidaySwitch 1 comes from
        // the one tap on the holiday row.
        assertEquals(listOf(bells, "Bells", "Gym", 21, 1), listOf(saved.alert, saved.ringName, saved.label, saved.repeatSet, saved.holidaySwitch))

        // Reopened from the list, once the media statement is agreed by its button.
        rows(fragment).single().itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_second).performClick()
        settle { activity.mAddAlarmPanel?.mainPanel?.presenter?.controller != null }
        val reopened = activity.mAddAlarmPanel!!.mainPanel
        assertTrue(reopened.presenter!!.viewHolder.holidaySwitch.isChecked)
        // One more tap on the holiday row turns the stored switch off again.
        reopened.presenter!!.viewHolder.holidaySwitchLayout.performClick()
        reopened.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        settle { activity.mAddAlarmPanel == null }

        assertEquals(0, AlarmUtils.getLoopAlarms(context).single().holidaySwitch)
    }

    /** Opens the alarm of the list's row [row] in the edit sheet, sets [change] on its form and saves it. */
    private fun editAndSave(fragment: AlarmClockFragment, row: Int, change: (AddAlarmViewHolder) -> Unit) {
        val activity = fragment.activity as AlarmClock
        rows(fragment)[row].itemView.performClick()
        // Tapping the row opens the edit sheet, and the wait holds until the form is built, as in
        // openAddSheet.
        settle { activity.mAddAlarmPanel?.mainPanel?.presenter?.controller != null }
        val panel = activity.mAddAlarmPanel!!.mainPanel
        change(panel.presenter!!.viewHolder)
        panel.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        // The sheet clears mAddAlarmPanel when it closes, so the save has run once this returns.
        settle { activity.mAddAlarmPanel == null }
    }

    /** The hour and minute at which each ring alarm that is set goes off. */
    private fun ringTimes() = rings().map { (at, _) ->
        Calendar.getInstance().apply { timeInMillis = at }.let { it.get(Calendar.HOUR_OF_DAY) to it.get(Calendar.MINUTE) }
    }.distinct()

    @Test
    fun anEditKeepsTheMinutesAndLeavesOnlyTheNewRingSet() {
        RingAlarms.onAQualcommDevice()
        PrefUtils.putBoolean(context, "permission_sp_name", "is_agree_permission", true)
        val id = addAlarm(6, 45, 0, "")
        val fragment = launch()
        // A fresh alarm has exactly one ring time. distinct() merges ring entries that fall at the
        // same hour and minute.
        assertEquals(listOf(6 to 45), ringTimes())

        editAndSave(fragment, 0) { it.alarmLabelEdit.setText("Swim") }
        val relabelled = AlarmUtils.getAlarmById(context, id)!!
        assertEquals(listOf(6, 45, "Swim"), listOf(relabelled.hour, relabelled.minutes, relabelled.label))
        // A label-only edit must keep the minutes and leave the ring at 06:45.
        assertEquals(listOf(6 to 45), ringTimes())

        editAndSave(fragment, 0) {
            it.timePicker.setCurrentHour(8)
            it.timePicker.setCurrentMinute(15)
        }
        // After the time edit only 08:15 remains, so the ring set for 06:45 has been removed, not
        // just joined by a new one.
        assertEquals(listOf(8 to 15), ringTimes())
    }

    internal fun chips(list: RecyclerView): List<COUIChip> {
        // Type chips exist only after layout, so the list is laid out by hand. Each child's first
        // view is its chip.
        list.measure(1080, 200)
        list.layout(0, 0, 1080, 200)
        return (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).getChildAt(0) as COUIChip }
    }

    @Test
    fun theLoopTypeChipMakesALoopAlarmThatIsSavedScheduledAndReopenedOnItsChip() {
        onAQualcommDevice()
        // The workday type last chosen in the loop panel: the loop cycle.
        PrefUtils.putInt(context, "add_alarm_workday_switch", "workday_switch", 4)
        // The media statement was agreed to, so a row opens its alarm.
        PrefUtils.putBoolean(context, "permission_sp_name", "is_agree_permission", true)
        val (fragment, panel) = openAddSheet()
        val form = panel.presenter!!.viewHolder

        val types = chips(form.alarmTypeTabList)
        assertEquals(listOf("Normal", "Loop", "Rush"), types.map { it.text.toString() })
        assertEquals(listOf(true, false, false), types.map { it.isChecked })
        types[1].performClick()
        settle()
        assertTrue(form.loopAlarmLayout.isShown)
        // With the stored workday type 4, the Loop chip shows a 4-day cycle on the form.
        assertEquals(4, form.cycleRecyclerView.adapter!!.itemCount)

        panel.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        settle { fragment.alarmList?.adapter?.itemCount ?: 0 > 0 }
        val saved = AlarmUtils.getLoopAlarms(context).single()
        // A 4-day cycle is saved with 3 working days and rest days "4#".
        assertEquals(listOf(1, 4, 3, "4#"), listOf(saved.loopSwitch, saved.loopCycleDays, saved.loopWorkDays, saved.getmLoopRestDays()))
        // The per-day entries agree with this: the first three days ring and the fourth does not.
        assertEquals(listOf(true, true, true, false), LoopAlarmUtils.queryLoopAlarms(context, saved.alarmId.toInt()).map { it.isEnabled })
        // Saving schedules exactly one ring, and it lies in the future.
        assertTrue(rings().single().first > System.currentTimeMillis())

        val activity = fragment.activity as AlarmClock
        // The sheet must be closed before a row is tapped, or the tap would not reopen the alarm.
        settle { activity.mAddAlarmPanel == null }
        rows(fragment).single().itemView.performClick()
        settle { activity.mAddAlarmPanel?.mainPanel?.presenter?.controller != null }
        val reopened = activity.mAddAlarmPanel!!.mainPanel.presenter!!.viewHolder
        assertEquals(1, reopened.alarmTypeAdapter.getSelectedPosition())
        // On reopening, the Loop chip is selected in both the adapter and the chips' checked
        // state.
        assertEquals(listOf(false, true, false), chips(reopened.alarmTypeTabList).map { it.isChecked })
    }
}
