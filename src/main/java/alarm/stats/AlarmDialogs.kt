/*
 * Builds bottom-anchored dialogs for a looping alarm: a start-date picker, a cycle-count picker, a
 * rest-time picker, and a dialog that combines an on/off switch with a time picker. Each show
 * method inflates a layout, gets a builder from createDialogBuilder, wires Cancel and OK to small
 * handler functions, calls show(), and only then fills in the pickers and labels it found. Every
 * handler reports through the caller's callback, with 1 as the first argument for Cancel and 0 for
 * OK, followed by the picker's values. In the switch dialog, the switch listener, the time
 * listener and the OK handler share the same switch, picker, reset label and clock views.
 */
package alarm.stats

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StringResources
import app.resources.ViewIds
import app.util3.LoopAlarmUtils
import app.util3.TextWeightUtils
import app.util3.ToastUtils
import utils.DeviceUtils
import alarm.ui.Alarm2
import com.coui.appcompat.picker.COUIDatePicker
import com.coui.appcompat.picker.COUINumberPicker
import com.coui.appcompat.picker.COUITimeLimitPicker
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.view.DigitalClock
import com.oplus.alarmclock.view.LocalSwitch
import dialog.AlarmDialogBuilder
import java.util.Calendar

/**
 * Stateless holder: every dialog's state lives in its inflated views and the lambdas that capture
 * them.
 */
object AlarmDialogs {

    /**
     * The result goes to callBack as (button, year, month, day); the month comes from the picker
     * as it reports it, next to Calendar values. firstExtra and secondExtra are not read here.
     */
    @JvmStatic
    @SuppressLint("MissingInflatedId")
    fun showLoopDateDialog(
        alarm: Alarm2,
        mContext: Context,
        firstExtra: Int,
        secondExtra: Int,
        callBack: (Int, Int, Int, Int) -> Unit
    ): AlertDialog {
    
        val view = LayoutInflater.from(mContext).inflate(
            LayoutIds.dialog_loop_cycle_today_view, null as ViewGroup?
        )
    
        val picker = view.findViewById<COUIDatePicker>(ViewIds.loop_cycle_today_picker)
    
        val textView = view.findViewById<TextView>(ViewIds.loop_day_text)
    
        DeviceUtils.setScaledTextSize(
            textView,
            mContext.resources.getDimension(DimenRes.text_size_sp_14),
            mContext.resources.getConfiguration().fontScale,
            0x2
        )
    
        // The initial year, month and day come from the alarm's loop start time, so the label and
        // the picker open on the same date.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = alarm.getLoopStartTime()
    
        val initYear = calendar.get(Calendar.YEAR)
        val initMonth = calendar.get(Calendar.MONTH)
        val initDay = calendar.get(Calendar.DAY_OF_MONTH)
        val builder = createDialogBuilder(mContext)
    
        builder.setTitle(StringIds.loop_alarm_start_time)
    
        builder.setNegativeButton(StringIds.cancel) { dialog, which ->
            onDateNegative(picker, callBack, dialog, which)
        }
    
        builder.setPositiveButton(StringIds.dialog_ok) { dialog, which ->
            onDatePositive(picker, callBack, dialog, which)
        }
    
        builder.setView(view)
    
        // The picker and label are set up only after show(), so they are filled in once the dialog
        // is already visible.
        val dialog = builder.show()
    
        textView?.text =
            LoopAlarmUtils.getLoopAlarmDialogLoopDayStr(alarm, mContext, initYear, initMonth, initDay)
    
        // Reads the same start time a second time into a new Calendar, so the values passed to z
        // match initYear, initMonth and initDay.
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = alarm.getLoopStartTime()
    
        if (picker != null) {
            picker.z(
                calendar2.get(Calendar.YEAR),
                calendar2.get(Calendar.MONTH),
                calendar2.get(Calendar.DAY_OF_MONTH)
            )
    
            // The lambda passed to q forwards each reported date to onDateChanged, which keeps the
            // label below the picker in step with it.
            picker.q(initYear, initMonth, initDay) { datePicker, year, month, day ->
                onDateChanged(textView, alarm, mContext, datePicker, year, month, day)
            }
        }
    
        return dialog
    }

    /**
     * Cancel still reports the picker's date, with 1 as the first argument; if the picker view was
     * not found, the callback is never called.
     */
    fun onDateNegative(
        picker: COUIDatePicker?,
        function: (Int, Int, Int, Int) -> Unit,
        dialogInterface: DialogInterface,
        which: Int
    ) {
    
        picker?.let {
            function(1, it.getYear(), it.getMonth(), it.getDayOfMonth())
        }
    }

    /**
     * Same as onDateNegative, but with 0 as the first argument; a missing picker means no callback
     * at all.
     */
    fun onDatePositive(
        picker: COUIDatePicker?,
        function: (Int, Int, Int, Int) -> Unit,
        dialogInterface: DialogInterface,
        which: Int
    ) {
        picker?.let {
            function(0, it.getYear(), it.getMonth(), it.getDayOfMonth())
        }
    }

    /**
     * Rebuilds the loop-day text for the newly picked date; a null label is skipped silently.
     */
    fun onDateChanged(
        textView: TextView?,
        alarm: Alarm2,
        context: Context,
        picker: COUIDatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
    
        textView?.setText(
            LoopAlarmUtils.getLoopAlarmDialogLoopDayStr(alarm, context, year, month, day)
        )
    }

    /**
     * Only hour and minute are overwritten, so the Calendar keeps today's date and the current
     * seconds when it reaches the clock.
     */
    @JvmStatic
    fun setClockTime(clock: DigitalClock, hour: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        clock.updateTime(calendar)
    }

    /**
     * Every dialog in this object is built here, so all of them share blur off and bottom gravity.
     */
    @JvmStatic
    fun createDialogBuilder(context: Context): AlarmDialogBuilder {
        val builder = AlarmDialogBuilder(context)
        builder.setBlurEnabled(false)
        // 80 == Gravity.BOTTOM
        return builder.setWindowGravity(80)
    }

    /**
     * Entry i is the plural string for offset + i, used both as the quantity and as the format
     * argument. For example, count 60 and offset 2 give labels for 2 through 61, with index 0
     * showing 2.
     */
    @JvmStatic
    fun buildDayLabels(context: Context, pluralRes: Int, count: Int, offset: Int): Array<String> {
        val result = Array(count) { "" }
        for (i in 0 until count) {
            result[i] = context.resources.getQuantityString(
                pluralRes,
                offset + i,
                offset + i,
            )
        }
        return result
    }

    /**
     * Exactly one of the two views is shown: true shows the picker and hides the text, false does
     * the reverse.
     */
    @JvmStatic
    fun setTimeLimitVisibility(picker: COUITimeLimitPicker, view: TextView, visible: Boolean) {
        if (!visible) {
            picker.visibility = View.GONE
            view.visibility = View.VISIBLE
        } else {
            picker.visibility = View.VISIBLE
            view.visibility = View.GONE
        }
    }

    /**
     * The picker works on indices, and this dialog and its handlers convert between an index and a
     * loop count by adding or removing 2.
     */
    @JvmStatic
    @SuppressLint("MissingInflatedId")
    fun showLoopCountDialog(
        mContext: Context,
        loopCount: Int,
        callBack: (Int, Int) -> Unit
    ): AlertDialog {
        val view = LayoutInflater.from(mContext).inflate(
            LayoutIds.dialog_loop_cycle_view, null as ViewGroup?
        )
        val picker = view.findViewById<COUINumberPicker>(ViewIds.loop_cycle_number_picker)
        val builder = createDialogBuilder(mContext)
    
        builder.setTitle(StringIds.loop_alarm_count)
        builder.setNegativeButton(StringIds.cancel) { dialog, which ->
            onCountNegative(picker, callBack , dialog, which)
        }
        builder.setPositiveButton(StringIds.dialog_ok) { dialog, which ->
            onCountPositive(picker, callBack , dialog, which)
        }
        builder.setView(view)
    
        val dialog = builder.show()
    
        if (picker != null) {
            picker.setHasBackground(true)
            // Of the 60 labels (counts 2 to 61), the range 0 to 58 below reaches only the first
            // 59, so the selectable counts are 2 to 60.
            picker.setDisplayedValues(
                buildDayLabels(mContext, StringResources.set_days_short, 60, 2)
            )
            picker.setMinValue(0)
            picker.setMaxValue(0x3a)
            // Turns a count into an index, e.g. loopCount 5 selects index 3, whose label reads 5.
            picker.setValue(loopCount - 2)
            picker.setWrapSelectorWheel(true)
        }
    
        return dialog
    }

    fun onCountNegative(
        picker: COUINumberPicker?,
        function: (Int, Int) -> Unit,
        dialogInterface: DialogInterface,
        which: Int
    ) {
    
        // Adds back the 2 removed in showLoopCountDialog, so index 3 reports 5. A missing picker
        // reports 2.
        function(1, (picker?.getValue() ?: 0) + 2)
    }

    fun onCountPositive(
        picker: COUINumberPicker?,
        function: (Int, Int) -> Unit,
        dialogInterface: DialogInterface,
        which: Int
    ) {
    
        // Same conversion as onCountNegative, but with 0 as the first argument.
        function(0, (picker?.getValue() ?: 0) + 2)
    }


    /**
     * Unlike the alarm switch dialog, this one starts from the given hour and minute and changes
     * no Alarm2 state.
     */
    @JvmStatic
    @SuppressLint("MissingInflatedId")
    fun showRestTimeDialog(
        mContext: Context,
        hour: Int,
        minute: Int,
        days: Int,
        callBack: (Int, Int, Int) -> Unit
    ): AlertDialog {
    
        val view = LayoutInflater.from(mContext).inflate(
            LayoutIds.dialog_loop_set_alarm_view, null as ViewGroup?
        )
    
        val picker = view.findViewById<COUITimeLimitPicker>(ViewIds.loop_set_alarm_TimePicker)
        val descText = view.findViewById<TextView>(ViewIds.dialog_loop_set_alarm_text)
    
        val builder = createDialogBuilder(mContext)
    
        builder.setTitle(StringIds.loop_alarm_rest_alem)
    
        builder.setNegativeButton(StringIds.cancel) { dialog, which ->
            onRestNegative(picker, callBack, dialog, which)
        }
    
        builder.setPositiveButton(StringIds.dialog_ok) { dialog, which ->
            onRestPositive(picker, callBack, dialog, which)
        }
    
        builder.setView(view)
    
        val dialog = builder.show()
    
        // The days count is used both to choose the plural form and as its format argument.
        val daysText = mContext.resources.getQuantityString(
            StringResources.loop_alarm_set_day, days, days
        )
    
        descText?.text = daysText
    
        if (picker != null) {
            picker.setIs24HourView(DateFormat.is24HourFormat(mContext))
            // The modulo keeps out-of-range input inside the picker's range, e.g. hour 25 becomes
            // 1 and minute 75 becomes 15.
            picker.setCurrentHour(hour % 24)
            picker.setCurrentMinute(minute % 60)
            picker.setTextVisibility(false)
        }
    
        return dialog
    }

    /**
     * If the picker is missing, hour and minute both fall back to 0, and the callback still fires.
     */
    fun onRestNegative(
        picker: COUITimeLimitPicker?,
        function: (Int, Int, Int) -> Unit,
        dialogInterface: DialogInterface,
        which: Int
    ) {
        function(
            1,
            picker?.getCurrentHour() ?: 0,
            picker?.getCurrentMinute() ?: 0
        )
    }

    /**
     * Same values as onRestNegative, with 0 as the first argument.
     */
    fun onRestPositive(
        picker: COUITimeLimitPicker?,
        function: (Int, Int, Int) -> Unit,
        dialogInterface: DialogInterface,
        which: Int
    ) {
        function(
            0,
            picker?.getCurrentHour() ?: 0,
            picker?.getCurrentMinute() ?: 0
        )
    }

    /**
     * The switch decides whether the reset text or the time picker is shown, the clock mirrors the
     * picker's time, and only OK writes the switch state back to the alarm.
     */
    @JvmStatic
    @SuppressLint("MissingInflatedId")
    fun showAlarmSwitchDialog(
        list: List<Alarm2>,
        mContext: Context,
        alarm: Alarm2,
        days: Int,
        callBack: (Int, Int, Int) -> Unit
    ): AlertDialog {
    
        val view = LayoutInflater.from(mContext).inflate(
            LayoutIds.dialog_loop_set_alarm_switch_view, null as ViewGroup?
        )
    
        val picker = view.findViewById<COUITimeLimitPicker>(ViewIds.loop_set_alarm_TimePicker)
        val descText = view.findViewById<TextView>(ViewIds.dialog_loop_set_alarm_text)
        val clock = view.findViewById<DigitalClock>(ViewIds.loop_alarm_dialog_digital_clock)
        val ls = view.findViewById<LocalSwitch>(ViewIds.alarm_set_switch)
        val resetText = view.findViewById<TextView>(ViewIds.dialog_loop_set_alarm_reset)
    
        // The clock starts at the alarm's stored time, drawn in the unselected description colour
        // for both the time and the AM/PM views.
        clock?.let {
            setClockTime(it, alarm.getHour(), alarm.getMinutes())
            it.applyDefaultTextStyle()
            val unselectColor = ContextCompat.getColor(mContext, ColorIds.setting_unselect_desc_text_color)
            it.setAmPmViewColor(unselectColor)
            it.setTimeColorAndAlpha(unselectColor, 1.0f)
        }
    
    
        ls?.isChecked = alarm.isEnabled()
    
        // The listener is attached only through ls?, so the ls!! inside it always refers to a
        // switch that was found.
        ls?.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(list, alarm, ls!!, picker, resetText, buttonView, isChecked)
        }
    
        descText?.let { TextWeightUtils.setTypefaceWeight(it, 0x1f4) }
    
        // Initial visibility follows the alarm's stored enabled flag, and it is applied only when
        // both views exist.
        if(picker != null && resetText != null ){
            setTimeLimitVisibility(picker, resetText, alarm.isEnabled())
        }
    
        val builder = createDialogBuilder(mContext)
        builder.setTitle(StringIds.loop_alarm_rest_alem)
        builder.setNegativeButton(StringIds.cancel) { dialog, which ->
            onTimeNegative(picker, callBack, dialog, which)
        }
        builder.setPositiveButton(StringIds.dialog_ok) { dialog, which ->
            onTimePositive(alarm, ls, picker, callBack, dialog, which)
        }
        builder.setView(view)
    
        val dialog = builder.show()
    
        val daysText = mContext.resources.getQuantityString(
            StringResources.loop_alarm_set_day, days, days
        )
    
        descText?.text = daysText
    
        // The picker starts at the alarm's time, wrapped into range the same way as in
        // showRestTimeDialog, and each change is forwarded to the clock.
        picker?.let {
            it.setIs24HourView(DateFormat.is24HourFormat(mContext))
            it.setCurrentHour(alarm.getHour() % 24)
            it.setCurrentMinute(alarm.getMinutes() % 60)
            it.setTextVisibility(false)
            it.setOnTimeChangedListener { changedPicker, hour, minutes ->
                onTimeChanged(clock, changedPicker, hour, minutes)
            }
        }
    
        return dialog
    }

    /**
     * The guard reads alarm.isEnabled() instead of isChecked. Nothing in this file changes that
     * flag before onTimePositive, so while the dialog is open it holds the state the dialog opened
     * with.
     */
    fun onSwitchChanged(
        list: List<Alarm2>,
        alarm: Alarm2,
        ls: LocalSwitch,
        picker: COUITimeLimitPicker?,
        resetText: TextView?,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // 当前开关处于开启状态且只有一个开启的闹钟
        if (LoopAlarmUtils.hasEnabledCount(list, 1) && alarm.isEnabled()) {
            // 如果仅剩这最后一个闹钟开启，则不能关闭开关，保存开关状态，并弹toaste提示.
            ls.isChecked = true
            ToastUtils.showToastSafe(ls.context, AlarmClockApplication.getInstance().getString(StringIds.loop_alarm_cycle_tips))
            return
        }
        // The toggle is kept, and the picker or reset text is swapped to match it, only when both
        // views exist.
        picker?.let {
        resetText?.let { it1 -> setTimeLimitVisibility(it, it1, isChecked) }
            }
    }

    /**
     * Cancel leaves the alarm's enabled flag untouched and only reports the picker's time, with 1
     * as the first argument.
     */
    fun onTimeNegative(
        picker: COUITimeLimitPicker?,
        function: (Int, Int, Int) -> Unit,
        dialogInterface: DialogInterface,
        which: Int
    ) {
    
        function(
            1,
            picker?.getCurrentHour() ?: 0,                  // 当前小时
            picker?.getCurrentMinute() ?: 0                 // 当前分钟
        )
    }

    /**
     * OK reports with 0 as the first argument, after the alarm's enabled flag has been updated.
     */
    fun onTimePositive(
        alarm: Alarm2,
        ls: LocalSwitch?,
        picker: COUITimeLimitPicker?,
        function: (Int, Int, Int) -> Unit,
        dialogInterface: DialogInterface,
        which: Int
    ) {
        // The flag is set before the callback runs, so the callback already sees the switch's
        // state. With no switch found, the alarm is disabled.
        alarm.setEnabled(ls?.isChecked ?: false)
    
        function(
            0,
            picker?.getCurrentHour() ?: 0,                  // 当前小时
            picker?.getCurrentMinute() ?: 0                 // 当前分钟
        )
    }

    /**
     * Keeps the preview clock on the time shown by the picker; a missing clock is ignored.
     */
    fun onTimeChanged(
        clock: DigitalClock?,
        picker: COUITimeLimitPicker,
        hour: Int,
        minute: Int
    ) {
        clock?.let { setClockTime(it, hour, minute) }
    }
}
