/*
 * Shows a loop alarm's cycle as a list: position 0 is a header summarising the parent `mAlarm`
 * (cycle length, start date, current cycle range and holiday switch), and each later position
 * shows one day alarm from `alarms`, so list index equals adapter position minus one.
 * `onBindViewHolder` dispatches on view type to `bindHeader` or to the item binders, which read
 * both `alarms` and `mAlarm`. Edits happen in place: item switches flip day alarms and rewrite the
 * parent's cycle info, and header clicks open dialogs that change the start date or remove a cycle
 * day and then refresh the whole list. Item clicks open a time picker that updates one row. Open
 * dialogs are held in fields so the lifecycle `onDestroy` callback can dismiss them.
 */
package com.oplus.alarmclock.alarmclock.adapter

import android.content.Context
import android.provider.Settings
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.coui.appcompat.cardlist.a_2
import com.coui.appcompat.couiswitch.COUISwitch
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.view.DigitalClock
import com.oplus.alarmclock.view.LocalSwitch
import dialogs.LoopAlarmDialogs
import model.Alarm
import res.Colors
import res.Dimens
import res.Ids
import res.Layouts
import res.Plurals
import res.Strings
import app.util4.AppUtils
import utils.ClickLimiter
import utils.DateFormatUtils
import utils.DeviceUtils
import utils.FontWeightUtils
import app.util3.LoopAlarmUtils
import utils.StatisticsUtils
import app.util3.ToastUtils
import java.util.Calendar

/**
 * A RecyclerView adapter for displaying loop alarms in a list.
 * Displays a header with summary info and individual loop alarm items.
 */
class LoopAlarmListAdapter(val mContext: Context, val mAlarm: Alarm) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>(), DefaultLifecycleObserver,
    View.OnClickListener {

    companion object {
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_HEADER = 1
    }

    /**
     * The day alarms shown below the header; index i appears at adapter position i + 1. It is
     * replaced by `setAlarms`, shrunk by `removeCycleAt`, and its entries are mutated by toggles
     * and the time picker.
     */
    val alarms: MutableList<Alarm> = mutableListOf()

    /**
     * Held only so `onDestroy` can dismiss whatever is still showing; each field is overwritten
     * when another dialog of the same kind opens.
     */
    private var dateDialog: AlertDialog? = null
    private var cycleDialog: AlertDialog? = null
    private var timeDialog: AlertDialog? = null

    /**
     * One limiter is shared by header clicks in `onClick` and by item-row clicks, so taps on
     * either are throttled together.
     */
    private var clickLimiter = ClickLimiter()
    /**
     * Base sizes for `AppUtils.setSuitableFontSize`; they and `fontScale` are read once, when the
     * adapter is constructed.
     */
    private val smallTextSize = mContext.resources.getDimension(Dimens.text_size_sp_10) // 10sp
    private val largeTextSize = mContext.resources.getDimension(Dimens.text_size_sp_14) // 14sp
    private val fontScale = mContext.resources.configuration.fontScale

    /**
     * Replaces all currently displayed alarms with the given list of alarms.
     *
     * @param list List of [Alarm] objects to display.
     */
    fun setAlarms(list: List<Alarm>) {
        // Does not notify the adapter, so the caller must trigger a refresh after replacing the
        // list.
        this.alarms.clear()
        this.alarms.addAll(list)
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing, not even the header; otherwise the count is one header plus
        // one row per alarm, so 3 alarms give 4 items.
        return if (alarms.isEmpty()) {
            0
        } else {
            alarms.size + 1 // includes header
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    // Binds switch view with alarm data
    private fun bindSwitch(mNorHolder: ItemViewHolder, alarm: Alarm) {
        // With TalkBack on, the switch toggles through a click listener; otherwise a touch
        // listener acts on ACTION_UP. Each branch clears the other branch's listeners on both the
        // switch and its layout, so a recycled holder never keeps both paths.
        val isLaioutMode = AppUtils.isTalkBackEnabled()
        mNorHolder.alarmSwitch?.apply {
            setTag(AlarmListAdapter.TAG_VIEW_HOLDER, mNorHolder)
            // The plain tag stores the list index, not the adapter position; for example, row 2 is
            // tagged 1.
            setTag(mNorHolder.layoutPosition - 1)
            setIgnoreLaioutFlag(true)
            isChecked = alarm.isEnabled()
            setIgnoreLaioutFlag(false)
            if (isLaioutMode) {
                setOnTouchListener(null)
                mNorHolder.switchLayout?.setOnTouchListener(null)
                setOnClickListener {
                    mNorHolder.clock?.let { clock ->
                        mNorHolder.resetText?.let { resetText ->
                            toggleAlarm(
                                alarm, this, clock, resetText
                            )
                            // Re-syncs the switch with the alarm afterwards, because `toggleAlarm`
                            // may refuse the change and leave the alarm enabled.
                            isChecked = alarm.isEnabled()
                        }
                    }
                }
            } else {
                setOnClickListener(null)
                mNorHolder.switchLayout?.setOnClickListener(null)
                setOnTouchListener { _, motionEvent ->
                    // Play sound effect
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        // Defaults to 1 when the setting is absent, so the click sound plays
                        // unless sound effects are explicitly turned off.
                        val isSound = Settings.System.getInt(
                            AlarmClockApplication.getInstance().contentResolver,
                            Settings.System.SOUND_EFFECTS_ENABLED, 1
                        )
                        if (isSound != 0) {
                            playSoundEffect(SoundEffectConstants.CLICK)
                        }
                    }
                    // `handleTouchUp` always returns false, so the event is not consumed and the
                    // switch's own touch handling still runs. Unlike the click path, this line
                    // requires both the clock and the reset text to exist.
                    handleTouchUp(motionEvent, alarm, this, mNorHolder.clock!!, mNorHolder.resetText!!)
                }
            }
        }
        mNorHolder.switchLayout?.isEnabled = true
    }

    // Binds item view with alarm data
    private fun bindItem(mNorHolder: ItemViewHolder, alarm: Alarm, position: Int) {
        (mNorHolder.clock)?.let { bundle ->
            val resetLayout = mNorHolder.resetText
            resetLayout?.let {
                updateClockStyle(bundle, alarm, it)
            }
        }

        // Converts adapter position to list index; position 1 binds `alarms[0]`.
        bindSwitch(mNorHolder, this.alarms[position - 1])

        val globalTime = mNorHolder.clock

        globalTime?.let {
            setClockTime(it, this.alarms[position - 1])
        }

        bindTodayIndicator(mNorHolder)
    }


    /**
     * The reset label is visible only for disabled alarms. The clock colours are set to the same
     * secondary colour in both states.
     */
    private fun updateClockStyle(bundle: DigitalClock, alarm: Alarm, resetText: TextView) {
        val secondaryColor: Int = ContextCompat.getColor(mContext, Colors.text_fm_introduction)
        if (alarm.isEnabled()) {
            resetText.visibility = View.GONE
        } else {
            resetText.visibility = View.VISIBLE
        }

        bundle.setAmPmViewColor(secondaryColor)
        bundle.setTimeViewColor(secondaryColor, 1f)
    }

    /**
     * Builds the header's cycle-range text. If the start date is still in the future
     * (daysBetween(now, start) > 0), the reference date is moved to the start date, the range is
     * computed from there, and the "start cycle" string gets a single "start - end" argument.
     * Otherwise the range around today fills the "now cycle" format with start and end as separate
     * arguments.
     */
    private fun bindCycleRange(mHdHolder: HeadViewHolder) {
        mAlarm?.let {
            val startDate: Calendar = Calendar.getInstance().apply {
                timeInMillis = it.getStartTime()
            }

            val now = Calendar.getInstance()
            if (LoopAlarmUtils.daysBetween(now, startDate) > 0) {
                now.timeInMillis = startDate.timeInMillis
            }
            val cycleRange = LoopAlarmUtils.getCycleRange(it.getCycleDays(), it.getLoopRestDays(), now, startDate)

            val startStr: String = DateFormatUtils.formatDate(cycleRange.first.timeInMillis)
            val endStr: String = DateFormatUtils.formatDate(cycleRange.second.timeInMillis)

            val currentDate = Calendar.getInstance()
            // Re-reads the current time instead of reusing `now`, because `now` may have been
            // moved to the start date above.
            val desc = if (LoopAlarmUtils.daysBetween(currentDate, startDate) > 0) {
                mContext.resources.getString(
                    Strings.loop_alarm_start_cycle, "$startStr - $endStr"
                )
            } else {
                val get = String.format(
                    mContext.resources.getString(Strings.loop_alarm_now_cycle),
                    startStr,
                    endStr
                )
                get
            }

            mHdHolder.setAlarmText?.text = desc
        }
    }

    private fun bindRepeatDays(mHdHolder: HeadViewHolder) {
        mAlarm?.let {
            // Get the days and format them up
            val cyclesStr = mContext.resources.getQuantityString(
                Plurals.set_days_short, it.getCycleDays(), it.getCycleDays()
            )
            mHdHolder.countText?.let { view ->
                view.text = cyclesStr
            }
        }
    }

    private fun bindStartTime(mHeadHolder: HeadViewHolder) {
        mAlarm?.let {
            val cycleStart = Calendar.getInstance().apply {
                timeInMillis = it.getStartTime()
            }
            var text: String? = null
            val now = Calendar.getInstance()
            // Only a start exactly one day ahead, by `daysBetween`, is wrapped in the "tomorrow"
            // string; any other offset, including today or past dates, shows the plain formatted
            // date.
            if (LoopAlarmUtils.daysBetween(now, cycleStart) == 1) {
                val sysTime = AppUtils.formatDate(mContext, cycleStart.timeInMillis)
                text = mContext.resources.getString(
                    Strings.loop_alarm_start_time_tomorrow, sysTime
                )
            } else {
                text = AppUtils.formatDate(mContext, cycleStart.timeInMillis)
            }

            mHeadHolder.numberText?.setText(text)
        }
    }

    private fun bindHolidaySwitch(mHdHolder: HeadViewHolder) {
        mAlarm?.let { data ->
            mHdHolder.holidaySwitch?.let {
                // The checked state is applied before this bind's listener is attached. The
                // listener writes 1 or 0 back to `mAlarm` and logs a statistics event on each
                // change.
                it.setChecked(data.getHolidaySwitch() == 1)
                it.setOnCheckedChangeListener { _, isChecked ->
                    data.setHolidaySwitch(
                        if (isChecked) 1 else 0
                    )
                    StatisticsUtils.onEvent(
                        AlarmClockApplication.getInstance(),
                        "event_loop_alarm_holiday_switch"
                    )
                }
            }
        }
    }

    /**
     * Acts only when the dialog result is 0 and `selIndex` lies in [0, alarms.size); with 3
     * alarms, 3 or -1 are ignored. The day is removed from both `alarms` and the parent's cycle
     * days. A full refresh follows because the header count and every later row number change.
     */
    private fun removeCycleAt(res: Int, selIndex: Int) {
        if (res == 0 && selIndex != alarms.size && selIndex >= 0) {
            //delete cycle.
            LoopAlarmUtils.removeCycle(alarms, selIndex)
            mAlarm?.removeCycleDay(selIndex)
            notifyDataSetChanged()
        }
    }

    private fun bindDivider(mNorHolder: ItemViewHolder) {
        mNorHolder.divider?.run {
            // Hides the divider on the last row only; with 3 alarms, the row at position 3 (index
            // 2) has none.
            visibility = if (alarms.size - 1 == mNorHolder.layoutPosition - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * The index is computed only when today is on or after the start date; before that it is -1,
     * which matches no position, so no row shows the indicator. The result is compared directly
     * with the holder's layout position.
     */
    private fun bindTodayIndicator(norHolder: ItemViewHolder) {
        val nowTime = Calendar.getInstance()
        val startTime = Calendar.getInstance().apply {
            timeInMillis = mAlarm.getStartTime()
        }

        val indicatedPos = if (LoopAlarmUtils.daysBetween(startTime, nowTime) >= 0) {
            LoopAlarmUtils.getCycleIndex(mAlarm.getCycleDays(), mAlarm.getLoopRestDays(), startTime, nowTime)
        } else {
            -1
        }

        norHolder.todayText?.visibility =
            if (indicatedPos == norHolder.layoutPosition) View.VISIBLE else View.GONE
    }

    /**
     * When `hasEnabledCount(alarms, 1)` holds and this alarm is enabled, the alarm stays
     * unchanged, the switch is forced unchecked and a tip toast is shown. Otherwise the enabled
     * flag flips, the reset label is updated, and the parent's cycle info is recomputed from the
     * whole list, keeping only the string half of the returned pair.
     */
    private fun toggleAlarm(
        alarm: Alarm, ls: LocalSwitch, clock: DigitalClock, reset: TextView
    ) {
        val isEnabled = alarm.isEnabled()
        if (LoopAlarmUtils.hasEnabledCount(alarms, 1) && isEnabled) {
            ls.isChecked = false
            ToastUtils.show(
                AlarmClockApplication.getInstance().getString(Strings.loop_alarm_cycle_tips)
            )
        } else {
            alarm.setEnabled(!alarm.isEnabled())
            updateClockStyle(clock, alarm, reset)

            val result: Pair<Boolean?, String?> = LoopAlarmUtils.getCycleInfo(alarms)
            val cycleRangeStr: String? = result.second
            this.mAlarm.setCycleInfo(cycleRangeStr)
        }
    }

    private fun handleTouchUp(
        motionEvent: MotionEvent,
        alarm: Alarm,
        ls: LocalSwitch,
        clock: DigitalClock,
        reset: TextView
    ): Boolean {
        // Only ACTION_UP toggles; down and move events pass through untouched.
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            toggleAlarm(alarm, ls, clock, reset)
        }
        return false
    }

    //region click handlers

    override fun onClick(v: View?) {
        // Throttled clicks are dropped silently.
        if (!clickLimiter.canClick()) {
            return
        }
        val viewId: Int? = v?.id
        if (viewId == Ids.loop_cy_layout) {
            //cycle
            mAlarm?.let {
                // The callback goes through `removeCycleAt`, which applies only a confirmed,
                // in-range selection.
                cycleDialog = LoopAlarmDialogs.showCycleDialog(
                    mContext, it.getCycleDays()
                ) { res, selIndex ->
                    // Remove the cycle.
                    removeCycleAt(res, selIndex)
                }
            }
        } else if (viewId == Ids.loop_day_layout) {
            //first day
            val activity = mContext

            mAlarm?.let {
                // Opening the start-day picker is blocked with the same tip when
                // `hasEnabledCount(alarms, 0)` holds.
                if (LoopAlarmUtils.hasEnabledCount(alarms, 0)) {
                    ToastUtils.show(
                        AlarmClockApplication.getInstance().getString(Strings.loop_alarm_cycle_tips)
                    )
                } else {
                    // The dialog receives a clone of the parent carrying the current day list, not
                    // `mAlarm` itself; only the callback writes a chosen date back.
                    val currentAlarm = it.clone().apply {
                        setLoopAlarmList(alarms)
                    }
                    dateDialog = LoopAlarmDialogs.showStartDayDialog(
                        currentAlarm, activity, it.getCycleDays(), 1
                    ) { res, year, month, day ->
                        setAlarmDate(res, year, month, day)
                    }
                }
            }
        } else if (viewId == Ids.loop_holiday_switch_layout) {
            //set holiday
            mAlarm?.let { data ->
                if (data.getHolidaySwitch() == 1) {
                    // Tapping the row flips the stored flag directly, and `notifyItemChanged(0)`
                    // rebinds the header so the switch shows the new value.
                    data.setHolidaySwitch(0)
                } else {
                    data.setHolidaySwitch(1)
                }
                notifyItemChanged(0)
            }
        }
    }

    /**
     * Only result 0 applies the date. Year, month and day replace today's values, while the time
     * of day stays at the current time. `monthOfYear` goes straight into `Calendar.MONTH`, which
     * counts from 0. A full refresh follows because the header texts and today indicator depend on
     * the start time.
     */
    private fun setAlarmDate(
        res: Int, year: Int, monthOfYear: Int, dayOfMonth: Int
    ) {
        if (res == 0) {
            val alarmDate = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, monthOfYear)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
            mAlarm.setStartTime(alarmDate.timeInMillis)
            notifyDataSetChanged()
        }
    }

    /**
     * Only hour and minute are overwritten on a calendar for now, so date and seconds come from
     * the current time.
     */
    private fun setClockTime(bundle: DigitalClock, alarm: Alarm) {
        // alarm time
        val timeCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, alarm.getHour())
            set(Calendar.MINUTE, alarm.getMinutes())
        }

        bundle.updateTime(timeCal)
    }

    private fun showTimePicker(position: Int) {
        // Guards the list access: with 3 alarms, position 3 maps to index 2 and passes, while
        // position 4 is skipped.
        if (alarms.size > position - 1) {
            val atPosition = alarms[position - 1]
            timeDialog = LoopAlarmDialogs.showTimeDialog(
                mContext, atPosition.getHour(), atPosition.getMinutes(), position
            ) { res, hourOfDay, minute ->
                if (res == 0) {
                    atPosition.setHour(hourOfDay)
                    atPosition.setMinutes(minute)
                    notifyItemChanged(position)
                }
            }
        }
    }

    //endregion

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header and day rows use different layouts; the holder type chosen below must match,
        // since the binders cast by view type.
        val view = if (viewType == VIEW_TYPE_HEADER) {
            LayoutInflater.from(mContext).inflate(
                Layouts.loop_alarm_preference_item_head, parent, false
            )
        } else {
            LayoutInflater.from(mContext).inflate(
                Layouts.loop_alarm_list_item, parent, false
            )
        }
        return if (viewType == VIEW_TYPE_HEADER) {
            HeadViewHolder(view)
        } else {
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.getItemViewType() == VIEW_TYPE_HEADER) {
            bindHeader(holder as HeadViewHolder)
        } else {
            val norHolder = holder as? ItemViewHolder

            norHolder?.let {
                bindDivider(it)
                bindItemTitle(it)
                // The row's alarm is `alarms[position - 1]`, the same mapping used by
                // `getItemViewType` and `showTimePicker`.
                bindItem(it, alarms[position - 1], position)
            }

            // Reads `layoutPosition` at click time rather than the bound `position`, so the picker
            // targets the row's current place.
            holder.itemView.setOnClickListener {
                if (clickLimiter.canClick()) {
                    showTimePicker(holder.layoutPosition)
                }
            }
            // Set the backgrounds
            val count = itemCount
            val index = position - 1
            a_2.d(holder.itemView, a_2.a(count - 1, index))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dismisses any dialog still showing and drops all three references.
        super.onDestroy(owner)
        if (dateDialog != null && dateDialog!!.isShowing) {
            dateDialog!!.dismiss()
        }
        if (cycleDialog != null && cycleDialog!!.isShowing) {
            cycleDialog!!.dismiss()
        }
        if (timeDialog != null && timeDialog!!.isShowing) {
            timeDialog!!.dismiss()
        }
        dateDialog = null
        cycleDialog = null
        timeDialog = null
    }

    /**
     * Binds the item title view with the corresponding data from [ItemViewHolder].
     *
     * @param mNorHolder The view holder to bind data to.
     */
    private fun bindItemTitle(mNorHolder: ItemViewHolder) {

        // Keeps the switch from taking focus, so focus stays on the row rather than the switch.
        mNorHolder.alarmSwitch?.run {
            isFocusableInTouchMode = false
            isFocusable = false
        }

        mNorHolder.clock?.refreshTimeView()

        AppUtils.setSuitableFontSize(
            mNorHolder.todayText, smallTextSize, fontScale, 3
        )
        mNorHolder.todayText?.run {
            FontWeightUtils.setFontWeight(
                this, 500
            )
        }

        // Get the item title and format them up
        val strNo = mContext.resources.getQuantityString(
            Plurals.loop_alarm_set_day, mNorHolder.layoutPosition, mNorHolder.layoutPosition
        )
        mNorHolder.numberText?.run {
            FontWeightUtils.setFontWeight(
                this, 500
            )
            text = strNo
        }
    }

    /**
     * Binds the data to the view holder.
     *
     * @param mHdHolder The HeadViewHolder to bind data to.
     */
    private fun bindHeader(mHdHolder: HeadViewHolder) {
        mHdHolder.repeatText?.run {
            FontWeightUtils.setFontWeight(
                this, 500
            )
        }

        mHdHolder.numberLabel?.run {
            FontWeightUtils.setFontWeight(
                this, 500
            )
        }

        mHdHolder.holidayText?.run {
            FontWeightUtils.setFontWeight(
                this, 500
            )
        }

        mHdHolder.setAlarmText?.run {
            FontWeightUtils.setFontWeight(
                this, 500
            )
        }

        // When holidays are hidden, the holiday row and bottom divider are removed and the day row
        // is passed `a_2.a(3, 2)` instead of `a_2.a(3, 1)`. The cycle row always gets `a_2.a(3,
        // 0)`.
        val activity = mContext
        activity?.run {
            if (DeviceUtils.shouldHideHoliday(this)) {
                mHdHolder.holidayLayout?.run {
                    visibility = View.GONE
                }
                mHdHolder.bottomDivider?.run {
                    visibility = View.GONE
                }
                a_2.d(
                    mHdHolder.dayLayout, a_2.a(3, 2)
                )
            } else {
                a_2.d(
                    mHdHolder.dayLayout, a_2.a(3, 1)
                )
            }
        }

        // All three header rows route to this adapter's `onClick`, which tells them apart by view
        // id.
        mHdHolder.cycleLayout?.run {
            setOnClickListener(this@LoopAlarmListAdapter)
        }
        mHdHolder.dayLayout?.run {
            setOnClickListener(this@LoopAlarmListAdapter)
        }
        mHdHolder.holidayLayout?.run {
            setOnClickListener(this@LoopAlarmListAdapter)
        }

        AppUtils.setSuitableFontSize(
            mHdHolder.countText, largeTextSize, fontScale, 3
        )
        AppUtils.setSuitableFontSize(
            mHdHolder.numberText, largeTextSize, fontScale, 3
        )
        // Every text and the holiday switch are rebound from `mAlarm`, so `notifyItemChanged(0)`
        // or a full refresh is enough to show parent changes.
        bindCycleRange(mHdHolder)
        bindRepeatDays(mHdHolder)
        bindStartTime(mHdHolder)
        bindHolidaySwitch(mHdHolder)
        // Set the backgrounds
        a_2.d(
            mHdHolder.cycleLayout, a_2.a(3, 0)
        )
        a_2.d(
            mHdHolder.holidayLayout, a_2.a(3, 2)
        )
    }

    /**
     * A ViewHolder class for holding views related to a header in the RecyclerView.
     */
    class HeadViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder; `findViewById` yields null when an id is absent
         * from the layout, which is why the binders use safe calls.
         */
        val cycleLayout: LinearLayout? = view.findViewById(Ids.loop_cy_layout)
        val countText: TextView? = view.findViewById(Ids.loop_alarm_count)
        val numberText: TextView? = view.findViewById(Ids.loop_alarm_number)
        val holidayLayout: LinearLayout? =
            view.findViewById(Ids.loop_holiday_switch_layout)
        val holidaySwitch: COUISwitch? = view.findViewById(Ids.loop_alarm_holiday_switch)
        val setAlarmText: TextView? = view.findViewById(Ids.dialog_loop_set_alarm_text)
        val dayLayout: LinearLayout? = view.findViewById(Ids.loop_day_layout)
        val repeatText: TextView? = view.findViewById(Ids.bell_repeat_data_text)
        val numberLabel: TextView? = view.findViewById(Ids.loop_alarm_number_text)
        val holidayText: TextView? = view.findViewById(Ids.holiday_alarm_not_ring_text)
        val bottomDivider: View? = view.findViewById(Ids.add_loop_alarm_bottom_driver)
    }

    /**
     * A ViewHolder class for holding views related to an alarm item in the RecyclerView.
     */
    class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the row views once per recycled holder; the item binders reach all row views
         * through this holder.
         */
        val alarmSwitch: LocalSwitch? = view.findViewById<LocalSwitch>(Ids.alarm_switch)
        val todayText: TextView? = view.findViewById(Ids.loop_alarm_list_today)
        val switchLayout: LinearLayout? = view.findViewById(Ids.layout_switch)
        val clock: DigitalClock? = view.findViewById(Ids.loop_alarm_digital_clock)
        val numberText: TextView? = view.findViewById(Ids.loop_alarm_number)
        val preference: LinearLayout? = view.findViewById(Ids.preference)
        val itemLayout: LinearLayout? = view.findViewById(Ids.loop_alarm_item_layout_bg)
        val divider: View? = view.findViewById(Ids.add_loop_alarm_divider)
        val resetText: TextView? = view.findViewById(Ids.loop_alarm_list_reset)
    }
}
