/*
 * Lays out a loop alarm's cycle as a grid of day cells, one Alarm2 per cell, each showing its day
 * number, its time or a reset label, and a date. setAlarms supplies the items and the alarm that
 * owns the cycle. From that alarm's workdayUpdateTime it works out which day is current. bindItem
 * then uses that 1-based index to give the matching cell a border and the primary text colour.
 * Cell clicks pass through clickGate before the listener receives the cell's position. setAlarms
 * makes no notify call, so new data appears only after a rebind.
 */
package com.oplus.alarmclock.alarmclock.adapter

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import base.BaseBindingAdapter
import base.BindingViewHolder
import color.ColorUtil
import com.oplus.alarmclock.databinding.LoopAlarmGridListItemBinding
import com.oplus.alarmclock.view.DigitalClock
import alarm.ui.Alarm2
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResources
import alarmmodel.AlarmUtils
import utils.DeviceUtils
import app.util3.ConsentChecker
import app.util3.LoopAlarmUtils
import app.util3.TextWeightUtils
import java.util.Calendar

/**
 * 创建 [LoopAlarmGridAdapter]
 */
class LoopAlarmGridAdapter :
    BaseBindingAdapter<Alarm2, LoopAlarmGridListItemBinding>(), DefaultLifecycleObserver {

    private var itemClickListener: AlarmListAdapter.ItemClickListener? = null
    /**
     * This is the 1-based current day of the cycle, matched against layoutPosition + 1; -1 means
     * no cell is current.
     */
    private var selectedIndex: Int = 0
    private var selectedAlarm: Alarm2? = null
    /**
     * Clicks reach the listener only when allow() returns true.
     */
    private val clickGate = ConsentChecker()

    /**
     * 调整方格内时钟,仅调整和显示时分
     */
    private fun updateClock(clock: DigitalClock, alarm: Alarm2) {
        // Starts from the current moment and replaces only the hour and minute fields, so the date
        // and seconds come from now.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, alarm.hour)
        calendar.set(Calendar.MINUTE, alarm.minutes)
        clock.updateTime(calendar)
    }

    /**
     * 调整方格内日期
     */
    fun bindDate(dateText: TextView, alarm: Alarm2, layoutPosition: Int) {
        // The text stays null, and the view blank, until setAlarms has set selectedAlarm. The date
        // comes from the cell position and the owning alarm, not from the item passed in.
        dateText.text = selectedAlarm?.let {
            LoopAlarmUtils.getLoopAlarmDateString(dateText.context, layoutPosition, it)
        }
    }

    /**
     * 绑定方格内天数、时钟显示与字体样式
     */
    fun bindDayView(holder: BindingViewHolder<LoopAlarmGridListItemBinding>, data: Alarm2) {
        val binding = holder.binding
        with(binding) {
            loopAlarmGridDigitalClock.applyLargeTextStyle()
            // Positions are 0-based and day numbers 1-based, so the cell at position 0 reads as
            // day 1. The same number also picks the plural form.
            val number = holder.layoutPosition + 1
            val day = context.resources.getQuantityString(
                StringResources.loop_alarm_set_day, number, number
            )
            loopAlarmNumber.text = day
            // An enabled day shows its time; a disabled one swaps the clock for the reset label.
            if (data.isEnabled) {
                loopAlarmGridDigitalClock.visibility = View.VISIBLE
                loopAlarmGridReset.visibility = View.GONE
            } else {
                loopAlarmGridDigitalClock.visibility = View.GONE
                loopAlarmGridReset.visibility = View.VISIBLE
            }
            // These sizes are raw pixels, so they do not follow screen density or the font-size
            // setting.
            loopAlarmGridDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f)
            loopAlarmNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f)
            loopAlarmGridReset.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44f)
            TextWeightUtils.setTypefaceWeight(loopAlarmGridReset, 700)
            TextWeightUtils.setTypefaceWeight(loopAlarmNumber, 500)
            TextWeightUtils.setTypefaceWeight(loopAlarmGridDate, 500)
            DeviceUtils.setTouchForwarding(holder.itemView, holder.itemView)
        }
    }

    /**
     * 更新
     */
    override fun bindItem(holder: BindingViewHolder<LoopAlarmGridListItemBinding>, data: Alarm2) {
        bindDayView(holder, data)
        bindColors(holder, data)
        // 调整方格内时钟,仅调整和显示时分
        updateClock(holder.binding.loopAlarmGridDigitalClock, data)
        bindDate(holder.binding.loopAlarmGridDate, data, holder.layoutPosition)
        // 为选择日期的布局增加边框
        updateBackground(holder.binding.loopAlarmGridItemBg, data, holder.layoutPosition)
        // 点击跳转
        holder.itemView.setOnClickListener { onItemClick(holder, it) }
    }

    /**
     * 更新背景
     */
    fun updateBackground(layout: LinearLayout, alarm: Alarm2, layoutPosition: Int) {
        // selectedIndex is 1-based, so with selectedIndex 3 the cell at position 2 gets the
        // selected border and the others get the plain background.
        if (selectedIndex == layoutPosition + 1) {
            layout.background = ContextCompat.getDrawable(
                context, DrawableIds.loop_alrm_select_control_border
            )
        } else {
            layout.background = ContextCompat.getDrawable(
                context, DrawableIds.background_add_loop_alarm_item
            )
        }
    }

    /**
     * 着色
     */
    fun bindColors(holder: BindingViewHolder<LoopAlarmGridListItemBinding>, alarm: Alarm2) {
        val binding = holder.binding
        var dateColor = ContextCompat.getColor(context, ColorIds.text_fm_introduction)
        var numberColor = ContextCompat.getColor(context, ColorIds.text_welcome_and_app_name)
        // The selected cell gets the primary text colour at 0.7 alpha. Every other cell gets the
        // default colours and alpha 1, which also resets a recycled holder.
        if (selectedIndex == holder.layoutPosition + 1) { // selected
            dateColor = ColorUtil.getColorAttr(context, AttrIds.couiColorPrimaryText)
            numberColor = ColorUtil.getColorAttr(context, AttrIds.couiColorPrimaryText)
            binding.loopAlarmNumber.alpha = 0.7f
            binding.loopAlarmGridDate.alpha = 0.7f
        } else {
            binding.loopAlarmNumber.alpha = 1f
            binding.loopAlarmGridDate.alpha = 1f
        }
        binding.loopAlarmGridDigitalClock.setAmPmViewColor(numberColor)
        binding.loopAlarmGridDigitalClock.setTimeTextColor(numberColor, 1f)
        binding.loopAlarmNumber.setTextColor(dateColor)
        binding.loopAlarmGridDate.setTextColor(dateColor)
        binding.loopAlarmGridReset.setTextColor(numberColor)
    }

    /**
     * 设置条目点击监听
     */
    fun setOnItemClickListener(onItemClickListener: AlarmListAdapter.ItemClickListener) {
        itemClickListener = onItemClickListener
    }

    /**
     * 点击条目时通知监听器
     */
    private fun onItemClick(holder: BindingViewHolder<LoopAlarmGridListItemBinding>?, view: View?) {
        // Reports the 0-based layout position. Nothing happens when the gate refuses or no
        // listener is set.
        if (clickGate.allow() && null != itemClickListener && holder != null) {
            itemClickListener?.onItemClick(holder.layoutPosition)
        }
    }

    /**
     * 更新循环闹钟时，更新对象数据
     */
    fun setAlarms(list: MutableList<Alarm2>, alarm: Alarm2) {
        items.clear()
        items.addAll(list)
        selectedAlarm = alarm
        val now = Calendar.getInstance()
        val today = Calendar.getInstance()
        today.timeInMillis = alarm.workdayUpdateTime
        val daysBetween = LoopAlarmUtils.daysBetween(today, now)
        // A workdayUpdateTime later than now gives a negative day count, and then no cell is
        // marked (-1). Otherwise getLoopDay picks the current day from the cycle length, the
        // stored loop day and both calendars.
        selectedIndex = if (daysBetween >= 0) {
            LoopAlarmUtils.getLoopDay(alarm.loopCycleDays, alarm.loopDay, today, now)
        } else {
            -1
        }
    }
}
