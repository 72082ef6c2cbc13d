/*
 * Keeps the repeat-day state of the add-alarm screen in step with its views. The seven weekChecked
 * flags, the bit mask in the view holder's pickerIndex and the alarm's repeatSet are converted
 * back and forth through dayValues, so each toggle recomputes the mask and each mask change
 * rebuilds the flags. A separate special-day string is kept in the alarm and cached in
 * specialDays, and an AlarmDatePicker built by setupSpecialDayPicker edits it. Most handlers here
 * end with refreshAlarmData, updateDateText and updateSwitchState, so the summary text and the
 * holiday switch follow every change. collapseSelector and expandSelector flip the month selector
 * between the two pages of its animator.
 */
package alarm.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View

import com.oplus.alarmclock.AlarmClockApplication

import alarm.stats.AlarmDateUtils
import alarm.stats.GarbAlarmDialogUtils

import app.analytics.LiteEventBus
import app.datepicker.AlarmDatePicker
import app.log.ClockLogger
import app.preference.PreferenceHelper
import app.resources.AttrIds
import app.resources.DimenRes
import app.util3.AlarmSettings
import app.util3.Providers

import color.ColorUtil

import java.util.Calendar

/**
 * Holds no views of its own; every method reaches the views through manager.viewHolder, so that
 * holder must be set up before any call.
 */
class LoopDayHelper(
    private val manager: AddAlarmManager,
    private val context: Context
) {
    
    /**
     * Index i is checked when bit dayValues[i] is set in the mask; applyDayMask and getDaysMask
     * keep the flags and the mask in step.
     */
    val weekChecked = BooleanArray(7)
    
    /**
     * Indexed by calendar day minus 2, with calendar day 1 wrapped to index 6, so day 2 maps to
     * 0x01 and day 1 maps to 0x40.
     */
    val dayMasks = intArrayOf(0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, 0x80)
    
    /**
     * Same bit layout as dayMasks, shifted so that weekChecked index i stands for calendar day i +
     * 1: index 0 holds 64 (day 1) and index 1 holds 1 (day 2).
     */
    val dayValues = intArrayOf(64, 1, 2, 4, 8, 16, 32)
    
    /**
     * showLoopView saves this from the alarm or restores it into the alarm, and the special-day
     * callbacks overwrite it.
     */
    var specialDays: String = "#"

    /**
     * Returns the selector to page 0 with neutral colours and copies the picker's year and month
     * into the special-day picker; it does nothing if the fragment has no activity.
     */
    fun collapseSelector(position: Int) {
        val h = manager.viewHolder
        h.ownerFragment.activity?.let { activity ->
            val attrColor = ColorUtil.getAttrColor(activity, AttrIds.couiColorSecondNeutral)
            h.monthAndYearText?.setTextColor(ColorUtil.getAttrColor(activity, AttrIds.couiColorPrimaryNeutral))
            h.expandRotateView?.imageTintList = ColorStateList.valueOf(attrColor)
            h.datePickerAnimator?.displayedChild = 0
            h.expandRotateView?.isExpanded = false
            h.selectedSlot = position
            h.prevButton?.let { h.weekPickerController.restoreButtonAlpha(it) }
            h.garbStyleHelper?.setYearMonth(h.yearAndMonthPicker.year, h.yearAndMonthPicker.month)
        }
    }

    /**
     * Uses primary colours and starts hiding the week buttons; the content page (child 1) only
     * appears 120 ms later through the posted showContentPage.
     */
    fun expandSelector(position: Int) {
        val h = manager.viewHolder
        h.ownerFragment.activity?.let { activity ->
            h.monthAndYearText.setTextColor(ColorUtil.getAttrColor(activity, AttrIds.couiColorPrimary))
            h.expandRotateView.imageTintList = ColorStateList.valueOf(ColorUtil.getAttrColor(activity, AttrIds.couiColorPrimary))
            h.datePickerAnimator.postDelayed({
                showContentPage(h)
            }, 120L)
            h.weekPickerController.playHideAnimation()
            h.expandRotateView.isExpanded = true
            h.selectedSlot = position
            h.yearAndMonthPicker.setYearMonth(h.garbStyleHelper.year2, h.garbStyleHelper.month2 + 1)
        }
    }
    
    private fun showContentPage(h: AddAlarmViewHolder) {
        h.datePickerAnimator.displayedChild = 1
    }

    fun toggleSwitch() {
        val sw = manager.viewHolder.holidaySwitch
        sw.isChecked = !sw.isChecked
    }

    /**
     * Returns a bit mask built from an integer list of calendar day numbers if one is present.
     * Otherwise it returns the first element of an int array extra, taken as an already built
     * mask, and 0 when neither extra exists.
     */
    fun getDaysFromIntent(intent: Intent): Int {
        val h = manager.viewHolder
        val list = intent.getIntegerArrayListExtra("android.intent.extra.alarm.DAYS")
        if (list != null) {
            val days = IntArray(list.size)
            val count = list.size
            var sum = 0
            for (i in 0 until count) {
                days[i] = list[i]
                ClockLogger.debugTagged("AddAlarmManager", "$i: ${days[i]}")
                // Calendar days (Sunday = 1) to Monday-first bit flags
                val value = if (days[i] - 2 >= 0) {
                    dayMasks[days[i] - 2]
                } else {
                    dayMasks[days[i] + 5]
                }
                // Example: days [2, 1] give dayMasks[0] + dayMasks[6] = 1 + 64 = 65.
                sum += value
            }
            return sum
        }
        val days = intent.getIntArrayExtra("android.intent.extra.alarm.DAYS")
        if (days != null && days.size > 0) {
            return days[0]
        }
        return 0
    }

    /**
     * Example: indices 1 and 6 checked give 1 + 32 = 33.
     */
    fun getDaysMask(): Int {
        var updated = 0
        val size = weekChecked.size
        for (i in 0 until size) {
            if (weekChecked[i]) {
                updated += dayValues[i]
            }
        }
        return updated
    }

    /**
     * Does nothing unless the root view, the owner fragment and its activity exist. The new picker
     * shares the weekChecked array, and each selection it reports goes through
     * onSpecialDaysChanged.
     */
    fun setupSpecialDayPicker() {
        val h = manager.viewHolder
        h.rootView ?: return
        h.ownerFragment ?: return
        h.ownerFragment.activity ?: return
        h.garbStyleHelper = AlarmDatePicker(
            h.rootView, h.ownerFragment.activity,
            h.alarmInfoPrimary, weekChecked
        ) { checked, position, value ->
            onSpecialDaysChanged(h, this, manager, checked, position, value)
        }
    }

    /**
     * Stores the string in the alarm and in specialDays before refreshing, so updateSwitchState
     * already compares the new value with "#".
     */
    private fun onSpecialDaysChanged(h: AddAlarmViewHolder, m: LoopDayHelper, a: AddAlarmManager, checked: Boolean, position: Int, value: String?) {
        h.alarmInfoPrimary.setmSpecialAlarmDays(value)
        m.specialDays = value.toString()
        a.refreshAlarmData()
        a.updateDateText(h.alarmInfoPrimary.repeatSet, false)
        m.updateSwitchState()
    }

    /**
     * True only when the special-day string splits on # into exactly two parts and the second
     * part, parsed as a Long, equals today's number from AlarmDateUtils.calendarToDays. Today's
     * date at the time picker's hour and minute must also not be later than now.
     */
    fun isSpecialTimeReached(): Boolean {
        val h = manager.viewHolder
        val elements = h.alarmInfoPrimary.getmSpecialAlarmDays().split("#".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        val size = elements.size
        var value = false
        if (!AlarmDateUtils.isEmptyOrHash(h.alarmInfoPrimary.getmSpecialAlarmDays()) && size == 2) {
            val elements2 = h.alarmInfoPrimary.getmSpecialAlarmDays().split("#".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val last2 = elements2[1]
            if (last2.toLong() == AlarmDateUtils.calendarToDays(Calendar.getInstance())) {
                // Seconds and milliseconds keep the current instant's values, so a picker time
                // equal to the current minute counts as reached.
                val now = Calendar.getInstance()
                h.timePicker?.let {
                    now.set(Calendar.HOUR_OF_DAY, it.currentHour)
                    now.set(Calendar.MINUTE, h.timePicker.currentMinute)
                }
                value = now.time.time <= System.currentTimeMillis()
            }
        }
        return value
    }

    /**
     * The loop tab sits at position 1 when the health app is excluded and at position 3 otherwise.
     */
    fun isLoopSupported(): Boolean {
        val h = manager.viewHolder
        return if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.instance)) {
            h.alarmTypeAdapter.getSelectedPosition() == 1
        } else {
            h.alarmTypeAdapter.getSelectedPosition() == 3
        }
    }

    fun showLoopView(position: Boolean) {
        val a = manager
        val recyclerView = a.viewHolder.alarmTypeTabList
        GarbAlarmDialogUtils.scrollToPosition(recyclerView, 3)
        if (AlarmSettings.isHealthAppExcluded(a.context3)) {
            // Only channel 5 gets the special-day picker. A true position restores the cached
            // string into the alarm, and false caches the alarm's current string.
            val isHourSystem = Providers.instance.getStateSource().channel == 5
            if (isHourSystem) {
                if (position) {
                    a.viewHolder.alarmInfoPrimary.setmSpecialAlarmDays(specialDays)
                } else {
                    specialDays = a.viewHolder.alarmInfoPrimary.getmSpecialAlarmDays()
                }
                // The date picker stub is inflated only while prefsView is null, and click
                // listeners are wired only when initDatePicker reports success.
                if (a.viewHolder.prefsView == null && a.viewHolder.initDatePicker(a.viewHolder.datePickerStub.inflate())) {
                    val h = a.viewHolder
                    h.prefsView.setOnClickListener(h.ownerFragment)
                    h.monthHeaderLayout.setOnClickListener(h.ownerFragment)
                    h.expandRotateView.setOnClickListener(h.ownerFragment)
                    h.repeatDateRotateView.setOnClickListener(h.ownerFragment)
                    h.weekPickerController.playShowButtonsAnimation(h.prevButton, h.nextButton)
                }
                setupSpecialDayPicker()
            }
        }
        val h = a.viewHolder
        h.ringLine?.setVisibility(View.VISIBLE)
        h.garbDateItem?.setVisibility(View.GONE)
        h.garbRingItem?.setVisibility(View.GONE)
        h.garbDescriptionItem?.setVisibility(View.GONE)
        h.snoozeSwitchLayout.setVisibility(View.VISIBLE)
        h.applyLayoutStyles()
        PreferenceHelper.applyPositionInGroup(h.labelLayout, PreferenceHelper.getPositionType(3, 0))
        a.refreshView()
        LiteEventBus.getInstance().post("event_add_loop_alarm_work_change_title", false)
        h.loopAlarmLayout.setVisibility(View.GONE)
        h.timePickLayout.setVisibility(View.VISIBLE)
        a.setTopMargin(AlarmClockApplication.instance.resources.getDimensionPixelSize(DimenRes.layout_dp_12))
        // The custom layout becomes visible at alpha 0. It reaches alpha 1 either through
        // switchToCustomTab's animation or directly in the else branch.
        h.customLayout.setAlpha(0f)
        h.customLayout.setVisibility(View.VISIBLE)
        if (h.isSoundMuted) {
            h.prefsView?.setVisibility(View.VISIBLE)
        }
        if (position) {
            h.weekPickerController.switchToCustomTab(h.customLayout, h.workDayLayout, h.isSoundMuted)
        } else {
            h.customLayout.setAlpha(1f)
            h.workDayLayout.setVisibility(View.GONE)
        }
        a.resetTimePickerHeight()
        // The alarm takes its repeat days from pickerIndex and its holiday flag from pageIndex,
        // and the other mode switches are cleared. applyDayMask then rebuilds weekChecked from the
        // same mask before the week picker is refreshed.
        h.alarmInfoPrimary.workdaySwitch = 0
        h.alarmInfoPrimary.garbSwitch = 0
        h.alarmInfoPrimary.repeatSet = h.pickerIndex
        h.alarmInfoPrimary.holidaySwitch = h.pageIndex
        h.alarmInfoPrimary.loopSwitch = 0
        h.alarmInfoPrimary.hour = h.timePicker.currentHour
        h.alarmInfoPrimary.minutes = h.timePicker.currentMinute
        applyDayMask(h.pickerIndex)
        h.weekPicker.setCheckedDays(weekChecked)
        a.updateDateText(h.pickerIndex, false)
        updateSwitchState()
        a.hideKeyboard()
        a.refreshAlarmData()
    }

    /**
     * An out-of-range position leaves weekChecked unchanged. The mask is still recomputed and
     * pushed to pickerIndex, repeatSet, the special-day picker and the summary.
     */
    fun onDayToggled(position: Int, checked: Boolean) {
        val a = manager
        val h = a.viewHolder
        if (weekChecked.size > position && position >= 0) {
            weekChecked[position] = checked
        }
        val daysMask = getDaysMask()
        h.pickerIndex = daysMask
        h.alarmInfoPrimary.repeatSet = daysMask
        h.garbStyleHelper?.setDayFlag(checked, position, daysMask)
        updateSwitchState()
        a.updateDateText(daysMask, false)
        a.refreshAlarmData()
    }

    /**
     * pageIndex mirrors the switch as 1 or 0 and is copied into holidaySwitch. When a special-day
     * picker exists, its mode follows the switch and its selectedDays replace both specialDays and
     * the alarm's string.
     */
    fun onSpecialDayToggled(checked: Boolean) {
        val a = manager
        val h = a.viewHolder
        h.pageIndex = if (checked) 1 else 0
        val w = h.garbStyleHelper
        if (null != w) {
            w.mode = if (checked) 1 else 0
            specialDays = w.selectedDays
            h.alarmInfoPrimary.setmSpecialAlarmDays(specialDays)
        }
        h.alarmInfoPrimary.holidaySwitch = h.pageIndex
        a.updateDateText(h.alarmInfoPrimary.repeatSet, false)
        a.refreshAlarmData()
    }

    /**
     * Works the opposite way from onDayToggled: pickerIndex is the source, and weekChecked and the
     * week picker are rebuilt from it.
     */
    fun refreshDays() {
        val a = manager
        val h = a.viewHolder
        applyDayMask(h.pickerIndex)
        h.weekPicker.setCheckedDays(weekChecked)
        a.refreshAlarmData()
        a.updateDateText(h.pickerIndex, false)
        updateSwitchState()
    }

    /**
     * The first condition reduces to selectedSlot != 1. So slot 1 collapses to slot 0, and any
     * other value expands to slot 1.
     */
    fun switchType() {
        val h = manager.viewHolder
        val selectedSlot = h.selectedSlot
        var newPosition = 0
        if (selectedSlot == 0 || selectedSlot != 1) {
            newPosition = 1
        }
        when (newPosition) {
            0 -> {
                if (selectedSlot != 0) {
                    collapseSelector(newPosition)
                }
            }
            1 -> {
                if (selectedSlot != newPosition) {
                    expandSelector(newPosition)
                }
            }
        }
    }

    /**
     * isSoundMuted acts as the expanded flag here. True collapses by swapping heights, false shows
     * prefsView and expands, and the flag is flipped afterwards. Returns early while the date
     * picker stub is not inflated.
     */
    fun toggleExpand() {
        val h = manager.viewHolder
        h.prefsView ?: return
        if (h.isSoundMuted) {
            h.repeatDateRotateView.isExpanded = false
            h.weekPickerController.animateSwapHeights(h.prefsView, h.customLayout)
        } else {
            h.repeatDateRotateView.isExpanded = true
            h.prefsView.visibility = View.VISIBLE
            h.weekPickerController.animateExpandHeights(h.prefsView, h.customLayout)
        }
        h.isSoundMuted = !h.isSoundMuted
    }

    /**
     * Only when the health app is excluded and on channel 5: the old special-day picker is dropped
     * and rebuilt, and dates before now are blocked.
     */
    fun resetSpecialDays() {
        val h = manager.viewHolder
        if (!AlarmSettings.isHealthAppExcluded(context)) {
            return
        }
        val isHourSystem = Providers.instance.getStateSource().channel == 5
        if (isHourSystem) {
            h.garbStyleHelper = null
            setupSpecialDayPicker()
            h.yearAndMonthPicker.setMinDate(Calendar.getInstance().timeInMillis)
        }
    }

    /**
     * Enabled when any weekday bit is set or the special-day string is anything other than a lone
     * "#", and its checked state then follows pageIndex == 1. Otherwise it is forced off and
     * unclickable, while pageIndex itself is left unchanged.
     */
    fun updateSwitchState() {
        val h = manager.viewHolder
        if (h.pickerIndex != 0 || "#" != h.alarmInfoPrimary.getmSpecialAlarmDays()) {
            val checked = h.pageIndex == 1
            h.holidaySwitch.isChecked = checked
            h.holidaySwitch.isEnabled = true
            h.holidaySwitchLayout.isClickable = true
            return
        }
        h.holidaySwitch.isChecked = false
        h.holidaySwitch.isEnabled = false
        h.holidaySwitchLayout.isClickable = false
    }

    /**
     * Example: mask 33 sets indices 1 and 6 and clears the rest; bit 0x80 has no index and is
     * ignored.
     */
    private fun applyDayMask(position: Int) {
        val size = weekChecked.size
        var idx = 0
        while (idx < size) {
            val value = dayValues[idx]
            weekChecked[idx] = (position and value) == value
            idx++
        }
    }
    
}
