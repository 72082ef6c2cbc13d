package alarm.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import alarmmodel.AlarmUtils
import app.log.ClockLogger
import app.resources.StringIds
import app.resources.StringResources
import app.util3.LoopAlarmUtils
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import com.oplus.alarmclock.view.WeekPicker

/**
 * The add/edit alarm form's controller. It loads the alarm named by the launch intent (a copy of
 * the alarm to edit, or a new one), keeps the form's views and [AddAlarmViewHolder.alarmInfoPrimary]
 * in step, hands the tabs to their helpers (loop [loopManager], garb [garbHelper], repeat type
 * [typeHelper], ringtone [ringtoneManager]) and saves or drops the alarm.
 */
class AddAlarmManager(val viewHolder: AddAlarmViewHolder, val context3: Context) : WeekPicker.OnWeekPickerClickListener {
    /**
     * Main-thread handler. release drops everything still pending on it.
     */
    val handler = Handler(Looper.getMainLooper())

    /** The thread the ringtone lookups of [ringtoneManager] run on. */
    val alarmThread: HandlerThread by lazy { HandlerThread("AddAlarmThread").apply { start() } }

    /** The loop alarm as last shown, to compare against on save. */
    var tempAlarm: Alarm2? = null
    var loopTimeDialog: Dialog? = null

    /** The workday mode the loop panel was opened with. */
    var originalPanelType = 0

    /** Strength of the vibration chosen in the haptics panel, 0 to 1. */
    var vibrateIntensity = 0f
        /**
         * Changes only through setVibrateIntensity.
         */
        private set

    /**
     * Each helper is created on first use and gets this manager and the context.
     */
    val typeHelper: LoopDayHelper by lazy { LoopDayHelper(this, context3) }
    val loopManager: LoopAlarmRepeatController by lazy { LoopAlarmRepeatController(this, context3) }
    val garbHelper: GarbAlarmManager by lazy { GarbAlarmManager(this, context3) }
    val ringtoneManager: AddAlarmRingManager by lazy { AddAlarmRingManager(this, context3) }

    /** The ringtone line's text when the alarm has no ringtone name. */
    val defaultSummary: String get() = context3.getString(StringIds.default_ringtone)

    /** Loads the alarm to edit ("alarm_modify"), or starts a new one, and fills the form. */
    fun handleIntent(intent: Intent?) {
        // A missing extra, or an id of 0 or less, means a new alarm.
        val alarm: Alarm2? = intent?.getParcelableExtra("alarm_modify")
        // isEditing is true for a new alarm, as the ring picker's title and the garb save read it.
        viewHolder.isEditing = alarm == null || alarm.alarmId <= 0
        viewHolder.alarmInfoPrimary = alarm ?: Alarm2()
        // Only a new alarm takes its repeat days from the intent. An edited alarm keeps its own.
        if (viewHolder.isEditing && intent != null) {
            viewHolder.alarmInfoPrimary.repeatSet = typeHelper.getDaysFromIntent(intent)
        }
        // The secondary copy is taken after the intent's repeat days are applied.
        viewHolder.alarmInfoSecondary = viewHolder.alarmInfoPrimary.deepCopy()
        viewHolder.isFirstLoad = true
        viewHolder.alarmLabelEdit?.setText(viewHolder.alarmInfoPrimary.label ?: "")
        // This runs before the time listener is set, so filling the picker doesn't mark the time
        // as changed.
        refreshView()
        viewHolder.timePicker?.setOnTimeChangedListener { _, hour, minute ->
            viewHolder.alarmInfoPrimary.hour = hour
            viewHolder.alarmInfoPrimary.minutes = minute
            viewHolder.isTimeChanged = true
        }
        viewHolder.pickerIndex = viewHolder.alarmInfoPrimary.repeatSet
        viewHolder.pageIndex = viewHolder.alarmInfoPrimary.holidaySwitch
        typeHelper.refreshDays()
        viewHolder.weekPicker?.setOnWeekPickerClickListener(this)
        // Loop wins over garb when both are on: tab 1 is loop, 2 is garb, 0 is plain.
        val type = when {
            viewHolder.alarmInfoPrimary.loopSwitch == 1 -> 1
            viewHolder.alarmInfoPrimary.garbSwitch == 1 -> 2
            else -> 0
        }
        loopManager.initState()
        viewHolder.alarmTypeAdapter?.setSelectedPosition(type)
        ringtoneManager.initHandler()
    }

    /** A day chip of the week picker sets or clears that day in the alarm's repeat days. */
    override fun onDayClick(view: View, position: Int, isChecked: Boolean) {
        typeHelper.onDayToggled(position, isChecked)
    }

    /** Shows the alarm's values in the form; the label field keeps what is typed there. */
    fun refreshView() {
        val alarm = viewHolder.alarmInfoPrimary ?: return
        viewHolder.timePicker?.apply {
            setCurrentHour(alarm.hour)
            setCurrentMinute(alarm.minutes)
        }
        // Any vibrate value other than the no-vibrate effect shows the toggle as on.
        viewHolder.vibrateToggle?.isChecked = alarm.vibrate != com.heytap.addon.os.WaveformEffect.EFFECT_RINGTONE_NOVIBRATE
        updateRingtoneText()
        updateDateText(alarm.repeatSet, false)
        updateSnoozeText()
    }

    /** Takes what the form shows into the alarm. */
    fun refreshAlarmData() {
        val alarm = viewHolder.alarmInfoPrimary ?: return
        viewHolder.timePicker?.let {
            alarm.hour = it.currentHour
            alarm.minutes = it.currentMinute
        }
        // A null Editable leaves the label unchanged.
        viewHolder.alarmLabelEdit?.text?.let { alarm.label = it.toString() }
        updateDateText(alarm.repeatSet, false)
    }

    /** Shows the repeat description of the given days. */
    fun updateDateText(repeatSet: Int, showRingOnce: Boolean) {
        val alarm = viewHolder.alarmInfoPrimary ?: return
        viewHolder.timeInfoText?.text = RepeatDescriptions.getAlarmDescription(
            context3, repeatSet, alarm.workdaySwitch, alarm.holidaySwitch, showRingOnce, alarm, false
        )
    }

    fun updateRingtoneText() {
        val alarm = viewHolder.alarmInfoPrimary ?: return
        // A silent alarm shows the no-ring text whatever ringName holds. An empty name falls back
        // to the default summary.
        viewHolder.ringtoneText?.text = if (alarm.isSilent) {
            viewHolder.alertNoRingText
        } else {
            alarm.ringName?.takeIf { it.isNotEmpty() } ?: defaultSummary
        }
    }

    /** The snooze row: the interval and the count, or off. */
    fun updateSnoozeText() {
        val alarm = viewHolder.alarmInfoPrimary ?: return
        // A snoozeItem of 1 shows interval and count, joined by the separator with day_concat on
        // both sides. Any other value shows the close text.
        viewHolder.snoozeTimeText?.text = if (alarm.snoozeItem == 1) {
            val concat = context3.getString(StringIds.day_concat)
            context3.resources.getQuantityString(StringResources.set_minutes_short, alarm.snoozeTime, alarm.snoozeTime) +
                concat + context3.getString(StringIds.alarm_list_separate) + concat + context3.getString(StringIds.alert_time_num, alarm.ringNum.toString())
        } else {
            context3.getString(StringIds.close)
        }
    }

    /** Saves the alarm (new, or the edited one), schedules it and closes the form. */
    fun confirmSave() {
        // Form values are taken in first, so the saved alarm has the picker's time and the typed
        // label.
        refreshAlarmData()
        val alarm = viewHolder.alarmInfoPrimary ?: return
        // Garb alarms are saved by their helper and skip the enabling, scheduling and next-alarm
        // refresh below.
        if (alarm.garbSwitch == 1) {
            garbHelper.addAlarm()
            cancel()
            return
        }
        // Saving always turns the alarm on.
        alarm.setEnabled(true)
        // Here isEditing is false, so the alarm already exists. Its schedules are rebuilt only
        // when the update reports success.
        if (!viewHolder.isEditing) {
            if (AlarmUtils.updateAlarmInfo(context3, alarm, true)) {
                AlarmStateManager.recreateAlarmSchedules(context3, alarm)
            }
        } else if (alarm.loopSwitch == 1) {
            LoopAlarmUtils.addLoopAlarm(context3, alarm, true, alarm.loopList, false)
        } else {
            AlarmUtils.addNewAlarm(context3, alarm, true)
        }
        ClockLogger.infoTagged(TAG, "confirmSave $alarm")
        // Runs for every save except a garb one, after the alarm is stored.
        AlarmUtils.sendRefreshNextAlarmTime(context3)
        cancel()
    }

    /** Leaves the form without saving. */
    fun cancel() {
        // The keyboard is hidden before the fragment goes, while the label field is still
        // attached.
        hideKeyboard()
        viewHolder.ownerFragment?.cancelAndDismiss()
    }

    fun getSelectedTabType(): Int = viewHolder.selectedTab

    /** The plain alarm page: no loop, no garb. */
    fun showLoopMode(animate: Boolean) {
        // Tab 0 clears both switches, so a save after this stores a plain alarm.
        viewHolder.selectedTab = 0
        viewHolder.alarmInfoPrimary.loopSwitch = 0
        viewHolder.alarmInfoPrimary.garbSwitch = 0
        viewHolder.loopAlarmLayout?.visibility = View.GONE
        viewHolder.timePickLayout?.visibility = View.VISIBLE
        viewHolder.commonLayout?.visibility = View.VISIBLE
        refreshView()
    }

    fun setVibrateLevel(type: Int) {
        viewHolder.alarmInfoPrimary.vibrate = type
    }

    fun setVibrateIntensity(progress: Float) {
        vibrateIntensity = progress
    }

    /** The snooze line: the snooze panel, for every alarm type; back from it, the form shows what it set. */
    fun showLoopPanelFragment(animate: Boolean) {
        // animate is unused. The panel gets the live alarm, and the form is refreshed when the
        // panel is dismissed.
        val alarm = viewHolder.alarmInfoPrimary
        val form = AddAlarmFragment.DismissCallback { refreshView() }
        showPanel(SnoozeAlarmPanel.newInstance(alarm, form))
    }

    /** The workday line: the workday-type panel, whose chosen type the loop controller applies. */
    fun showWeekPanel(animate: Boolean) {
        // animate is unused here as well.
        showPanel(WorkDayPanelFragment.newInstance(viewHolder.alarmInfoPrimary, null, false, object : WorkDayPanelFragment.OnFinishListener {
            override fun onFinished(type: Int) = loopManager.onModeSelected(type)
        }))
    }

    /** Shows [panel] in the form's sheet (the panel's parent); it goes back with backToFirstPanel. */
    private fun showPanel(panel: COUIPanelFragment) {
        (viewHolder.ownerFragment?.parentFragment?.parentFragment as? COUIBottomSheetDialogFragment)?.replacePanelFragment(panel)
    }

    /** The loop alarms of [alarm] go into the loop grid. */
    fun loadAlarmFromIntent(list: List<Alarm2>, alarm: Alarm2) {
        loopManager.refreshLoopList(list, alarm)
    }

    fun onLoopAlarmsChanged(list: List<Alarm2>, alarm: Alarm2) = loadAlarmFromIntent(list, alarm)

    /** The loop list was rebuilt elsewhere: show it again from the start. */
    fun resetLoopState() {
        // Dropping tempAlarm means the next comparison starts from the reloaded list.
        tempAlarm = null
        loadAlarmFromIntent(viewHolder.alarmInfoPrimary.loopList, viewHolder.alarmInfoPrimary)
        refreshAlarmData()
    }

    /** Counts the loop's rest days anew from its disabled entries. */
    fun computeLoopRest() {
        val alarm = viewHolder.alarmInfoPrimary
        // The counts come from the list alone, so earlier values don't carry over.
        val rest = app.util3.LoopAlarmUtils.collectDisabledAlarms(alarm.loopList)
        alarm.loopWorkDays = rest.first
        alarm.setLoopRestDays(rest.second)
        refreshAlarmData()
    }

    fun setTopMargin(margin: Int) {
        (viewHolder.rootLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = margin
            // The params are set back so the new margin is laid out. Changing them in place alone
            // does not request a layout.
            viewHolder.rootLayout.layoutParams = it
        }
    }

    /** The time picker takes its own height again after the calendar took space. */
    fun resetTimePickerHeight() {
        viewHolder.timePickLayout?.let { layout ->
            layout.layoutParams = layout.layoutParams?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }

    fun updateLayoutMargins() {
        setTopMargin(0)
    }

    fun onResume() {
        ringtoneManager.resumeRingData()
        refreshView()
    }

    fun release() {
        // Dropping pending posts keeps any of them from running after the form is gone.
        handler.removeCallbacksAndMessages(null)
        loopTimeDialog?.dismiss()
        loopTimeDialog = null
        loopManager.cancelPendingCallbacks()
        // quitSafely lets queued ringtone work finish. Reading alarmThread here creates and starts
        // the thread if it was never used.
        alarmThread.quitSafely()
    }

    fun hideKeyboard() {
        // Without the label field there is no window token to hide the keyboard from.
        val edit = viewHolder.alarmLabelEdit ?: return
        (context3.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(edit.windowToken, 0)
        edit.clearFocus()
    }

    private companion object {
        const val TAG = "AddAlarmManager"
    }
}
