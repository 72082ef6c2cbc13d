/*
 * Shows a loop alarm's settings as a list: one header row, then one row per day of the cycle. The
 * header comes from mAlarm: the cycle length, the start date, the current or upcoming cycle range
 * and a holiday switch. Each day row comes from the matching entry in mAlarms and shows its time,
 * an enable switch and a "today" marker. Taps on the header open dialogs (cycle count, start date)
 * or toggle the holiday flag, and a tap on a day row opens a time picker. Each dialog callback
 * writes into mAlarm or into an entry of mAlarms and then asks the RecyclerView to rebind. Dialogs
 * are kept in fields so dismissDialogs can close them.
 */
package com.oplus.alarmclock.alarmclock.adapter

import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.coui.appcompat.couiswitch.COUISwitch
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.view.DigitalClock
import com.oplus.alarmclock.view.LocalSwitch
import alarm.ui.Alarm2
import app.preference.PreferenceHelper
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StringResources
import app.resources.ViewIds
import utils.DeviceUtils
import app.util3.ClockStatisticsUtils
import app.util3.ConsentChecker
import app.util3.AlarmSettings
import app.util3.LoopAlarmUtils
import app.util3.TextWeightUtils
import app.util3.TimeFormatter
import app.util3.ToastUtils
import alarm.stats.AlarmDialogs.showLoopCountDialog
import alarm.stats.AlarmDialogs.showLoopDateDialog
import alarm.stats.AlarmDialogs.showRestTimeDialog
import java.util.Calendar

/**
 * Loop alarm adapter class.
 */
class LoopAlarmAdapter(
    private val mContext: Context,
    private val mAlarm: Alarm2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Backing list of day alarms. Adapter position p maps to mAlarms[p - 1] because position 0 is
     * the header. Switches, dialogs and getAlarmList all work on this same list object.
     */
    private val mAlarms: MutableList<Alarm2> = arrayListOf()
    /**
     * Every click handler checks isAllowed() first and does nothing when it returns false.
     */
    private var selectionState = ConsentChecker()
    /**
     * Text size for the per-row "today" label; the header's count and date texts use
     * mLargeTextSize instead.
     */
    private val mSmallTextSize = mContext.resources.getDimension(DimenRes.text_size_sp_10)

    //LargeFont profile dimension
    private val mLargeTextSize: Float = mContext.resources.getDimension(DimenRes.text_size_sp_14)
    /**
     * The system font scale, passed with each base size to DeviceUtils.setScaledTextSize.
     */
    private val mFontSizeScale: Float = mContext.resources.configuration.fontScale

    //current dialog
    private var cycleDialog: AlertDialog? = null
    /**
     * Each show method stores the dialog it opens here so dismissDialogs can close it later.
     */
    private var repeatDialog: AlertDialog? = null
    private var timePickerDialog: AlertDialog? = null

    /**
     * Replaces the list contents without notifying the RecyclerView, so the caller must trigger a
     * refresh itself.
     */
    fun setAlarms(alarms: List<Alarm2>) {
        mAlarms.clear()
        mAlarms.addAll(alarms)
    }

    /**
     * An empty list shows nothing at all, not even the header. Otherwise the count is the header
     * plus one row per alarm, e.g. 5 alarms give 6 items.
     */
    override fun getItemCount(): Int {
        return if (mAlarms.isEmpty()) 0 else mAlarms.size + 1
    }

    /**
     * Only position 0 is the header; every later position is a day row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEAD
        } else {
            TYPE_ITEM_LOOP
        }
    }

    /**
     * Dispatches header clicks by view id; this adapter is registered as the listener on those
     * three layouts in bindHeaderViewData.
     */
    override fun onClick(view: View?) {
        if (!selectionState.isAllowed()) {
            return
        }
        val id = view?.id
        // The cycle row opens the cycle-length dialog.
        if (id == ViewIds.loop_cy_layout) {
            showRepeatCountDialog()
        } else if (id == ViewIds.loop_day_layout) {
            // The non-null assertion holds because the id could only be read from a non-null view.
            showDateDialog(view!!)
        } else if (id == ViewIds.loop_holiday_switch_layout) {
            // Flips the holiday flag between 1 and 0; any value other than 1 becomes 1. The header
            // is then rebound so the switch shows the new value.
            mAlarm?.let { it ->
                it.holidaySwitch = if (it.holidaySwitch == 1) {
                    0
                } else {
                    1
                }
                notifyItemChanged(0)
            }
        }
    }

    /**
     * The view type from getItemViewType chooses the layout and the matching holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_HEAD) {
            val headView = LayoutInflater.from(mContext)
                .inflate(LayoutIds.loop_alarm_preference_item_head, parent, false)
            holder = HeaderViewHolder(headView)
        } else {
            val view = LayoutInflater.from(mContext)
                .inflate(LayoutIds.loop_alarm_list_item, parent, false)
            holder = AlarmViewHolder(view)
        }
        return holder
    }

    /**
     * Binds either the header or a day row; a day row at position p reads mAlarms[p - 1].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_HEAD) {
            bindHeaderViewData(holder as HeaderViewHolder)
        } else {
            val alarmHolder = holder as? AlarmViewHolder
            alarmHolder?.let {
                // The divider and the day-number label depend only on the row position, so they
                // are set before the alarm data.
                updateAlarmItemDividerView(it)
                bindAlarmItemSettings(it)

                it.digitalClock?.let { clock ->
                    it.resetText?.let { resetText ->
                        updateDigitalClock(resetText, clock, mAlarms[position - 1])
                    }
                }
                // The switch handlers capture this alarm entry and change its enabled flag in
                // place.
                bindSwitchData(it, mAlarms[position - 1])
                it.digitalClock?.let { clock ->
                    setDigitalClockTime(clock, mAlarms[position - 1])
                }
                updateAlarmItemTextView(it)
            }
            // A row tap opens the time picker for that row. The position is read at click time,
            // not at bind time.
            holder.itemView.setOnClickListener {
                if (!selectionState.isAllowed()) {
                    return@setOnClickListener
                }

                showTimePickerDialog(holder.layoutPosition)
            }
            // Styles the row by its place among the day rows: index position - 1 out of itemCount
            // - 1 rows.
            PreferenceHelper.applyPositionInGroup(
                holder.itemView,
                PreferenceHelper.getPositionType(itemCount - 1, position - 1)
            )
        }
    }

    /**
     * Wires the day switch in one of two ways. With touch exploration on, a click listener toggles
     * it. Otherwise a touch listener toggles it on ACTION_UP and returns false, so the switch
     * still handles the gesture itself.
     */
    private fun bindSwitchData(holder: AlarmViewHolder, alarm: Alarm2) {
        val enableAccessibility = DeviceUtils.isTouchExplorationEnabled()
        if (holder.alarmSwitch != null) {
            val ls: LocalSwitch = holder.alarmSwitch!!
            // The holder is stored under AlarmListAdapter.switchViewId and the data index
            // (layoutPosition - 1) as the plain tag.
            ls.setTag(AlarmListAdapter.switchViewId, holder)
            ls.setTag(holder.layoutPosition - 1)
            ls.setIgnoreLaioutFlag(true)
            ls.isChecked = alarm.enabled
            ls.setIgnoreLaioutFlag(false)

            if (enableAccessibility) {
                // Clears the touch listener a recycled view may still carry from the other mode.
                ls.setOnTouchListener(null)
                holder.switchLayout?.setOnTouchListener(null)
                ls.setOnClickListener {
                    holder.digitalClock?.let { clock ->
                        holder.resetText?.let { resetText ->
                            toggleSwitch(alarm, ls, clock, resetText)
                        }
                    }
                }
            } else {
                // Clears the click listeners a recycled view may still carry from accessibility
                // mode.
                ls.setOnClickListener(null)
                holder.switchLayout?.setOnClickListener(null)
                ls.setOnTouchListener { _, event: MotionEvent ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        // play the click sound on touch up when sound effects are enabled
                        if (Settings.System.getInt(
                                AlarmClockApplication.instance.contentResolver,
                                Settings.System.SOUND_EFFECTS_ENABLED,
                                1
                            ) != 0
                        ) {
                            // SOUND_EFFECTS_ENABLED defaults to 1 when unset, so the click sound
                            // plays unless it is explicitly turned off.
                            ls.playSoundEffect(SoundEffectConstants.CLICK)
                        }
                    }
                    // we want COUISwitch itself to handle the click event
                    handleSwitchTouch(
                        event, alarm, ls,
                        holder.digitalClock!!, holder.resetText!!
                    )
                }
            }
        }
        holder.switchLayout?.isEnabled = true
    }

    /**
     * The reset label is visible only for disabled days. The clock text and AM/PM colors are set
     * to the same color whatever the state.
     */
    private fun updateDigitalClock(
        resetText: TextView,
        clock: DigitalClock,
        alarm: Alarm2
    ) {
        val attrColor = ContextCompat.getColor(mContext, ColorIds.text_fm_introduction)
        if (alarm.enabled) {
            resetText.visibility = View.GONE
        } else {
            resetText.visibility = View.VISIBLE
        }
        clock.setAmPmViewColor(attrColor)
        clock.setTimeColorAndAlpha(attrColor, 1.0f)
    }

    /**
     * Bind alarm clock header data.
     *
     * @param headViewHolder HeaderViewHolder
     */
    private fun bindHeaderViewData(headViewHolder: HeaderViewHolder) {
        //repeat data
        if (headViewHolder.repeatDataText != null) {
            // Sets the same weight of 500 on each of the four header labels that is present.
            TextWeightUtils.setTypefaceWeight(headViewHolder.repeatDataText!!, 500)
        }
        //number alarm
        if (headViewHolder.numberLabel != null) {
            TextWeightUtils.setTypefaceWeight(headViewHolder.numberLabel!!, 500)
        }
        //Not ring switch for holiday alarm
        if (headViewHolder.notRingText != null) {
            TextWeightUtils.setTypefaceWeight(headViewHolder.notRingText!!, 500)
        }
        //Next time alarm description
        if (headViewHolder.setAlarmText != null) {
            TextWeightUtils.setTypefaceWeight(headViewHolder.setAlarmText!!, 500)
        }
        val hyuaContext = mContext
        // When the check returns true, the holiday row and bottom divider are hidden. The day row
        // is then styled as the last of a three-slot group (index 2); otherwise it is the middle
        // slot (index 1).
        if (AlarmSettings.isHealthAppExcluded(hyuaContext)) {
            if (headViewHolder.holidayLayout != null) {
                headViewHolder.holidayLayout?.visibility = View.GONE
            }
            if (headViewHolder.bottomDivider != null) {
                headViewHolder.bottomDivider?.visibility = View.GONE
            }
            PreferenceHelper.applyPositionInGroup(
                headViewHolder.dayLayout,
                PreferenceHelper.getPositionType(3, 2)
            )
        } else {
            PreferenceHelper.applyPositionInGroup(
                headViewHolder.dayLayout,
                PreferenceHelper.getPositionType(3, 1)
            )
        }

        // Header clicks all go to onClick, which tells them apart by view id.
        headViewHolder.cycleLayout?.setOnClickListener(this)
        headViewHolder.dayLayout?.setOnClickListener(this)
        headViewHolder.holidayLayout?.setOnClickListener(this)
        // Both texts are assumed present in the header layout; the non-null assertions throw if
        // they are missing.
        DeviceUtils.setScaledTextSize(
            headViewHolder.countText!!,
            mLargeTextSize,
            mFontSizeScale,
            3
        )
        DeviceUtils.setScaledTextSize(
            headViewHolder.numberText!!,
            mLargeTextSize,
            mFontSizeScale,
            3
        )
        // Fills the range, count, start date and holiday switch from mAlarm. These are re-read on
        // every header bind, so calling notifyItemChanged(0) or notifyDataSetChanged shows their
        // changes.
        showLoopAlarmCycleRange(headViewHolder)
        showLoopAlarmCount(headViewHolder)
        showWorkdayDate(headViewHolder)
        bindHolidaySwitchView(headViewHolder)
        // The cycle row is always the first slot and the holiday row the last slot of the three.
        PreferenceHelper.applyPositionInGroup(
            headViewHolder.cycleLayout,
            PreferenceHelper.getPositionType(3, 0)
        )
        PreferenceHelper.applyPositionInGroup(
            headViewHolder.holidayLayout,
            PreferenceHelper.getPositionType(3, 2)
        )
    }

    /**
     * Bind alarm setting data.
     *
     * @param alarmHolder AlarmViewHolder
     */
    private fun bindAlarmItemSettings(alarmHolder: AlarmViewHolder) {
        // The switch is kept out of focus so a row tap reaches the item view's click listener.
        alarmHolder.alarmSwitch?.apply {
            isFocusableInTouchMode = false
            isFocusable = false
        }
        alarmHolder.digitalClock?.let {
            it.applyDefaultTextStyle()
        }
        // It needs scale font.
        DeviceUtils.setScaledTextSize(
            alarmHolder.todayText!!,
            mSmallTextSize,
            mFontSizeScale,
            3
        )
        alarmHolder.todayText?.let {
            TextWeightUtils.setTypefaceWeight(it, 500)
        }
        // The row's layout position is passed both as the plural quantity and as the format
        // argument. That makes the label show the 1-based day number, e.g. the row at position 3
        // picks the form for 3 and shows 3.
        val setStr = mContext.resources.getQuantityString(
            StringResources.loop_alarm_set_day,
            alarmHolder.layoutPosition,
            alarmHolder.layoutPosition
        )
        alarmHolder.numberText?.let {
            TextWeightUtils.setTypefaceWeight(it, 500)
            it.text = setStr
        }
    }

    /**
     * Update today label.
     *
     * @param alarmHolder AlarmViewHolder
     */
    private fun updateAlarmItemTextView(alarmHolder: AlarmViewHolder) {
        val currentCalendar = Calendar.getInstance()
        val startCalendar = Calendar.getInstance()
        var settingLoopDay: Int
        // The cycle start is mAlarm.workdayUpdateTime; distanceDay counts days from that start to
        // now.
        startCalendar.timeInMillis = mAlarm.workdayUpdateTime
        val distanceDay = LoopAlarmUtils.daysBetween(startCalendar, currentCalendar)
        // Before the start date the value stays -1, which no day row can match, because their
        // positions start at 1.
        settingLoopDay = if (distanceDay >= 0) {
            LoopAlarmUtils.getLoopDay(
                mAlarm.loopCycleDays, mAlarm.loopDay, startCalendar,
                currentCalendar
            )
        } else {
            -1
        }

        // Show "today" only on the item of the current loop day.
        alarmHolder.todayText?.let {
            it.visibility = if (settingLoopDay == alarmHolder.layoutPosition) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Takes the switch's alarm, the switch itself and the row's clock and reset label, which are
     * restyled when the state changes.
     */
    private fun toggleSwitch(
        alarm: Alarm2, ls: LocalSwitch, clock: DigitalClock,
        resetText: TextView
    ) {
        // Enabling is always allowed; disabling is refused when hasEnabledCount(mAlarms, 1) holds,
        // so the last enabled day cannot be switched off. The refused switch is forced back
        // visually only (false before the touch path's own toggle, true after a click), and the
        // toast explains why.
        if (!LoopAlarmUtils.hasEnabledCount(mAlarms, 1) || !alarm.enabled) {
            alarm.enabled = !alarm.enabled
            updateDigitalClock(resetText, clock, alarm)
            // After a change, the second value from collectDisabledAlarms over the whole list is
            // stored as mAlarm.loopRestDays.
            val ret = LoopAlarmUtils.collectDisabledAlarms(mAlarms)
            mAlarm.loopRestDays = ret.second
        } else {
            ls.isChecked = DeviceUtils.isTouchExplorationEnabled()
            ToastUtils.showToastSafe(
                ls.context, AlarmClockApplication.instance.getString(
                    StringIds.loop_alarm_cycle_tips
                )
            )
        }
    }

    /**
     * Toggles only on ACTION_UP, once per gesture. Returning false leaves the event unconsumed so
     * COUISwitch animates its own state.
     */
    private fun handleSwitchTouch(event: MotionEvent, alarm: Alarm2, ls: LocalSwitch,
                                  clock: DigitalClock, resetText: TextView): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            toggleSwitch(alarm, ls, clock, resetText)
        }
        return false
    }

    /**
     * Update alarm item divider view.
     *
     * @param alarmHolder AlarmViewHolder
     */
    private fun updateAlarmItemDividerView(alarmHolder: AlarmViewHolder) {
        alarmHolder.dividerView?.let {
            // Hides the divider on the last day row only, e.g. with 5 alarms the row at position 5
            // maps to index 4 = size - 1.
            it.visibility = if (mAlarms.size - 1 == alarmHolder.layoutPosition - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Show loop alarm cycle count.
     *
     * @param headViewHolder HeaderViewHolder
     */
    private fun showLoopAlarmCount(headViewHolder: HeaderViewHolder) {
        mAlarm?.let {
            // The plural form and the number shown both come from loopCycleDays.
            val countStr = mContext.resources.getQuantityString(
                StringResources.set_days_short, it.loopCycleDays,
                it.loopCycleDays
            )

            headViewHolder.countText?.text = countStr
        }
    }

    /**
     * Show loop alarm cycle date range.
     *
     * @param headViewHolder HeaderViewHolder
     */
    private fun showLoopAlarmCycleRange(headViewHolder: HeaderViewHolder) {
        // Shows either the current cycle or, if the start is still ahead, the first cycle.
        mAlarm?.let {
            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = it.workdayUpdateTime
            val startTemp = Calendar.getInstance()
            // startTemp begins as now. A positive daysBetween(now, start) means the start is in
            // the future (a value of 1 selects the "tomorrow" text in showWorkdayDate), and then
            // startTemp is moved to the start.
            if (LoopAlarmUtils.daysBetween(startTemp, startCalendar) > 0) {
                startTemp.timeInMillis = startCalendar.timeInMillis
            }
            val cycleDate = LoopAlarmUtils.computeLoopCycleDate(
                it.loopCycleDays,
                it.loopDay,
                startTemp,
                startCalendar
            )
            // computeLoopCycleDate returns the cycle's first and last day as a pair; both are
            // shown as short dates.
            val startDate = TimeFormatter.formatDateShort(cycleDate.first.timeInMillis)
            val endDate = TimeFormatter.formatDateShort(cycleDate.second.timeInMillis)

            val currentDate = Calendar.getInstance()

            val format: String
            // A future start uses the "start cycle" string with one combined "start - end"
            // argument. Otherwise the "now cycle" string gets the two dates as separate format
            // arguments.
            format = if (LoopAlarmUtils.daysBetween(currentDate, startCalendar) > 0) {
                //start cycle，current day is not in range.
                mContext.resources.getString(
                    StringIds.loop_alarm_start_cycle,
                    "$startDate - $endDate"
                )
            } else {
                val baseText = mContext.resources.getString(
                    StringIds.loop_alarm_now_cycle
                )
                String.format(baseText, startDate, endDate)
            }

            headViewHolder.setAlarmText?.let { setAlarmText ->
                setAlarmText.text = format
            }
        }
    }

    /**
     * Show loop alarm start date.
     *
     * @param headViewHolder HeaderViewHolder
     */
    private fun showWorkdayDate(headViewHolder: HeaderViewHolder) {
        mAlarm?.let {
            // The start date always includes the year. When it is exactly one day ahead, it is
            // wrapped in the "tomorrow" string.
            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = it.workdayUpdateTime
            val currentCalendar = Calendar.getInstance()
            val distanceDays = LoopAlarmUtils.daysBetween(currentCalendar, startCalendar)

            var workDateString = if (distanceDays == 1) {
                mContext.resources.getString(
                    StringIds
                        .loop_alarm_start_time_tomorrow,
                    DeviceUtils.formatDateWithYear(mContext, startCalendar.timeInMillis)
                )
            } else {
                DeviceUtils.formatDateWithYear(mContext, startCalendar.timeInMillis)
            }

            headViewHolder.numberText?.text = workDateString
        }
    }

    /**
     * Bind holiday alarm switch.
     *
     * @param headViewHolder HeaderViewHolder
     */
    private fun bindHolidaySwitchView(headViewHolder: HeaderViewHolder) {
        mAlarm?.let { alarm ->
            headViewHolder.holidaySwitch?.let { holidaySwitch ->
                holidaySwitch.isChecked = alarm.holidaySwitch == 1

                // Saves the switch state into mAlarm (1 on, 0 off) and records a statistics event
                // for each change.
                holidaySwitch.setOnCheckedChangeListener { _, isChecked ->
                    alarm.holidaySwitch = if (isChecked) 1 else 0
                    ClockStatisticsUtils.statisticsEvent(AlarmClockApplication.instance,
                        "event_loop_alarm_holiday_switch")
                }
            }
        }
    }

    /**
     * Show repeat count dialog.
     */
    private fun showRepeatCountDialog() {
        // The dialog opens at the current cycle length; its result goes to removeCycleItem.
        mAlarm?.let {
            repeatDialog = showLoopCountDialog(
                mContext, it.loopCycleDays
            ) { selectTime, index ->
                removeCycleItem(selectTime, index)
            }
        }
    }

    /**
     * Show loop alarm date dialog.
     */
    private fun showDateDialog(clickedView: View) {
        val emptyContext = mContext

        // The dialog opens only when hasEnabledCount(mAlarms, 0) is false; otherwise a toast
        // explains the refusal.
        mAlarm?.let {
            if (!LoopAlarmUtils.hasEnabledCount(mAlarms, 0)) {
                // The dialog gets a clone of mAlarm whose loopList is set to this adapter's list,
                // rather than mAlarm itself.
                val copyMyAlarm = it.clone()
                copyMyAlarm.loopList = mAlarms
                cycleDialog = showLoopDateDialog(
                    copyMyAlarm,
                    emptyContext, it.loopCycleDays, 1
                ) { selectTime, year, month, day -> applyDate(selectTime, year, month, day) }
            } else {
                ToastUtils.showToastSafe(
                    clickedView.context, AlarmClockApplication.instance.getString(
                        StringIds.loop_alarm_cycle_tips
                    )
                )
            }
        }
    }

    /**
     * Applies a new cycle length chosen in the count dialog, where index is the new number of
     * days.
     */
    private fun removeCycleItem(selectTime: Int, index: Int) {
        // The offset over select start index.
        val cyclePosition = index
        // Acts only when selectTime is 0, the value is non-negative and it differs from the
        // current size, e.g. 7 days changed to 5. resizeLoopAlarmList gets the list and 5,
        // loopCycleDays becomes 5, and all rows rebind.
        if (selectTime == 0 && cyclePosition != mAlarms.size && cyclePosition >= 0) {
            LoopAlarmUtils.resizeLoopAlarmList(mAlarms, cyclePosition)
            mAlarm?.let {
                it.loopCycleDays = cyclePosition
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Acts only when selectTime is 0. Calendar.MONTH is zero-based, so the month is used as given.
     * The hour, minute and second of the current moment are kept.
     */
    private fun applyDate(selectTime: Int, year: Int, month: Int, day: Int) {
        if (selectTime == 0) {
            val selectAlarm = mAlarm
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = day
            selectAlarm.workdayUpdateTime = calendar.timeInMillis
            // A full refresh is needed because the header range, the start date and each row's
            // "today" marker all depend on workdayUpdateTime.
            notifyDataSetChanged()
        }
    }

    /**
     * Set digital clock time.
     *
     * @param digitalClock DigitalClock
     */
    private fun setDigitalClockTime(digitalClock: DigitalClock, alarm: Alarm2) {
        // Only the hour and minute are replaced; the date and seconds stay those of the current
        // moment, which the clock receives along with the time.
        val currentCalendar = Calendar.getInstance()
        currentCalendar[Calendar.HOUR_OF_DAY] = alarm.hour
        currentCalendar[Calendar.MINUTE] = alarm.minutes
        digitalClock.updateTime(currentCalendar)
    }

    /**
     * Returns the live backing list, so the caller sees every change made by the switches, the
     * time picker and the cycle resize.
     */
    fun getAlarmList(): List<Alarm2> {
        return mAlarms
    }

    /**
     * Show rest time picker dialog.
     *
     * @param index current position.
     */
    private fun showTimePickerDialog(index: Int) {
        // index is the adapter position, so the alarm is mAlarms[index - 1]; the check keeps that
        // index inside the list.
        if (mAlarms.size > index - 1) {
            val alarm = mAlarms[index - 1]
            timePickerDialog = showRestTimeDialog(
                mContext, alarm.hour, alarm.minutes, index
            ) { selectTime, hour, minute ->
                if (selectTime == 0) {
                    alarm.hour = hour
                    alarm.minutes = minute
                    // Only this row is rebound after its time changes, and only when selectTime is
                    // 0.
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Dismiss dialogs.
     */
    fun dismissDialogs() {
        // Closes any dialog still showing. The references are cleared either way, so the next show
        // method starts fresh.
        if (cycleDialog != null && cycleDialog?.isShowing == true) {
            cycleDialog?.dismiss()
        }
        if (repeatDialog != null && repeatDialog?.isShowing == true) {
            repeatDialog?.dismiss()
        }
        if (timePickerDialog != null && timePickerDialog?.isShowing == true) {
            timePickerDialog?.dismiss()
        }
        cycleDialog = null
        repeatDialog = null
        timePickerDialog = null
    }

    /**
     * AlarmViewHolder class.
     */
    class AlarmViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once here and may be null if the layout lacks it, so every use
         * checks for null or asserts non-null.
         */
        var alarmSwitch: LocalSwitch?
        var todayText: TextView?
        var switchLayout: LinearLayout?
        var digitalClock: DigitalClock?
        var resetText: TextView?
        var numberText: TextView?
        var preferenceLayout: LinearLayout?
        var itemBackgroundLayout: LinearLayout?
        var dividerView: View?

        init {
            alarmSwitch = view.findViewById(ViewIds.alarm_switch)
            todayText = view.findViewById(ViewIds.loop_alarm_list_today)
            switchLayout = view.findViewById<LinearLayout>(ViewIds.layout_switch)
            digitalClock = view.findViewById(ViewIds.loop_alarm_digital_clock)
            numberText = view.findViewById(ViewIds.loop_alarm_number)
            preferenceLayout = view.findViewById<LinearLayout>(ViewIds.preference)
            itemBackgroundLayout = view.findViewById<LinearLayout>(ViewIds.loop_alarm_item_layout_bg)
            dividerView = view.findViewById(ViewIds.add_loop_alarm_divider)
            resetText = view.findViewById(ViewIds.loop_alarm_list_reset)
        }
    }

    /**
     * HeaderViewHolder class.
     */
    class HeaderViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the header's views, looked up once. Every field except headView may be null.
         */
        var headView: View
        var cycleLayout: LinearLayout?
        var countText: TextView?
        var numberText: TextView?
        var holidayLayout: LinearLayout?
        var holidaySwitch: COUISwitch?
        var setAlarmText: TextView?
        var dayLayout: LinearLayout?
        var repeatDataText: TextView?
        var numberLabel: TextView?
        var notRingText: TextView?
        var bottomDivider: View?

        init {
            headView = view
            cycleLayout = view.findViewById(ViewIds.loop_cy_layout)
            countText = view.findViewById(ViewIds.loop_alarm_count)
            numberText = view.findViewById(ViewIds.loop_alarm_number)
            holidayLayout = view.findViewById(ViewIds.loop_holiday_switch_layout)
            holidaySwitch = view.findViewById(ViewIds.loop_alarm_holiday_switch)
            setAlarmText = view.findViewById(ViewIds.dialog_loop_set_alarm_text)
            dayLayout = view.findViewById(ViewIds.loop_day_layout)
            repeatDataText = view.findViewById(ViewIds.bell_repeat_data_text)
            numberLabel = view.findViewById(ViewIds.loop_alarm_number_text)
            notRingText = view.findViewById(ViewIds.holiday_alarm_not_ring_text)
            bottomDivider = view.findViewById(ViewIds.add_loop_alarm_bottom_driver)
        }
    }

    /**
     * Loop alarm adapter companion class. For static common data.
     */
    companion object {
        /**
         * View type values returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val TYPE_ITEM_LOOP = 0
        private const val TYPE_HEAD = 1
    }
}
