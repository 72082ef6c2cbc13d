/*
 * Shows a loop alarm's cycle in a compact grid that starts with a header cell holding a time-info
 * string, followed by one cell per Alarm2. Adapter position 0 is the header and position n maps to
 * alarms[n - 1], so counting and binding both shift by one, and the header exists only while there
 * are alarms. setAlarms stores the list and works out the current 1-based cycle day, which equals
 * the adapter position of the cell to highlight. setTimeInfo refreshes only the header. With a
 * GridLayoutManager the header takes two spans and each day cell one, and mIsMini switches cells
 * to smaller text and a medium clock.
 */
package com.oplus.alarmclock.alarmclock.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import color.ColorUtil
import com.oplus.alarmclock.view.DigitalClock
import alarm.ui.Alarm2
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import utils.DeviceUtils
import app.util3.LoopAlarmUtils
import app.util3.TextWeightUtils
import java.util.Calendar

/**
 * 循环闹钟迷你方格适配器
 */
class LoopAlarmMiniGridAdapter(private val mIsMini: Boolean, private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {

    private var itemClickListener: AlarmListAdapter.ItemClickListener? = null
    private val alarms = mutableListOf<Alarm2>()
    /**
     * This is the 1-based current day; because of the header it lines up directly with adapter
     * positions.
     */
    private var selectedIndex: Int = 0
    /**
     * Text for the header cell, shown on its next bind.
     */
    private var timeInfo = ""
    private var selectedAlarm: Alarm2? = null

    /**
     * 调整方格内日期
     */
    private fun bindInfo(dateText: TextView, alarm: Alarm2, layoutPosition: Int) {
        // The text stays null until setAlarms sets selectedAlarm. The date depends on the 0-based
        // alarm index and the owning alarm, not on the alarm passed in.
        dateText.text = selectedAlarm?.let {
            LoopAlarmUtils.getLoopAlarmDateString(
                dateText.context,
                layoutPosition,
                it
            )
        }
    }

    /**
     * 调整方格内时钟
     */
    private fun updateClock(clock: DigitalClock, alarm: Alarm2) {
        // Takes the date and seconds from now and replaces only the hour and minute.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, alarm.hour)
        calendar.set(Calendar.MINUTE, alarm.minutes)
        clock.updateTime(calendar)
    }

    /**
     * 为日期的布局增加边框
     */
    private fun updateBackground(layout: LinearLayout, alarm: Alarm2, layoutPosition: Int) {
        mContext?.let {
            // This receives the 0-based alarm index, so pos + 1 is the adapter position. For
            // example, selectedIndex 2 borders alarms[1].
            if (selectedIndex == layoutPosition + 1) {
                layout.background = ContextCompat.getDrawable(
                    it,
                    DrawableIds.select_control_border
                )
            } else {
                layout.background = ContextCompat.getDrawable(
                    it,
                    DrawableIds.background_add_alarm_item
                )
            }
        }
    }

    /**
     * 绑定方格内天数、时钟显示与字体样式
     */
    fun bindMiniItem(holder: MiniItemViewHolder, alarm: Alarm2) {
        mContext ?: return
        val clock = holder.clock
        clock?.applyLargeTextStyle()
        // The header shifts positions by one, so layoutPosition is already the 1-based day:
        // adapter position 1, which holds alarms[0], reads as day 1.
        val number = holder.layoutPosition
        val day = mContext.resources.getQuantityString(
            StringResources.loop_alarm_set_day,
            number,
            number
        )
        holder.numberView?.text = day
        if (alarm.isEnabled) {
            holder.clock?.visibility = View.VISIBLE
            holder.resetView?.visibility = View.GONE
        } else {
            holder.clock?.visibility = View.GONE
            holder.resetView?.visibility = View.VISIBLE
        }
        holder.resetView?.let { TextWeightUtils.setTypefaceWeight(it, 700) }
        holder.numberView?.let { TextWeightUtils.setTypefaceWeight(it, 500) }
        holder.dateView?.let { TextWeightUtils.setTypefaceWeight(it, 500) }
        DeviceUtils.setTouchForwarding(holder.itemView, holder.itemView)

        // Mini mode overrides the large style set above with a medium clock, drops the clock's
        // vertical margins and uses smaller pixel text sizes.
        if (mIsMini) {
            clock?.run {
                applyMediumTextStyle()
                layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = 0
                    bottomMargin = 0
                }
            }
            holder.dateView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f)
            holder.numberView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f)
            holder.resetView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22f)
        }
    }

    /**
     * 着色
     */
    fun bindColors(holder: MiniItemViewHolder, alarm: Alarm2) {
        mContext ?: return
        var dateColor = ContextCompat.getColor(mContext, ColorIds.loop_alarm_mini_item_text_color)
        var numberColor =
            ContextCompat.getColor(mContext, ColorIds.loop_alarm_mini_item_date_color)
        // layoutPosition is compared as is here, which matches updateBackground's pos + 1 because
        // of the header offset. A selected cell takes the primary colour on its clock and labels,
        // with 0.7 alpha on the labels.
        if (selectedIndex == holder.layoutPosition) { // selected
            dateColor = ColorUtil.getColorAttr(mContext, AttrIds.couiColorPrimary)
            numberColor = ColorUtil.getColorAttr(mContext, AttrIds.couiColorPrimary)
            holder.numberView?.alpha = 0.7f
            holder.dateView?.alpha = 0.7f
            holder.resetView?.alpha = 0.7f
        }
        holder.clock?.setAmPmViewColor(numberColor)
        holder.clock?.setTextColor(numberColor)
        holder.numberView?.setTextColor(dateColor)
        holder.dateView?.setTextColor(dateColor)
        holder.resetView?.setTextColor(numberColor)
    }

    override fun getItemCount(): Int {
        // With no alarms the count is 0, so no lone header is shown; three alarms give 4 items.
        return if (alarms.isEmpty()) {
            0
        } else {
            alarms.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_HEAD
        } else {
            VIEW_TYPE_ITEM
        }
    }

    fun setOnItemClickListener(onItemClickListener: AlarmListAdapter.ItemClickListener) {
        itemClickListener = onItemClickListener
    }

    fun setTimeInfo(timeInfo: String) {
        this.timeInfo = timeInfo
        // Only the header is rebound.
        notifyItemChanged(0)
    }

    fun setAlarms(list: List<Alarm2>, alarm: Alarm2) {
        this.alarms.clear()
        this.alarms.addAll(list)
        selectedAlarm = alarm
        val now = Calendar.getInstance()
        val today = Calendar.getInstance()
        today.timeInMillis = alarm.workdayUpdateTime
        // getLoopDay is called whatever the gap between workdayUpdateTime and now. Nothing is
        // notified here, so the grid changes only on the next rebind.
        selectedIndex =
            LoopAlarmUtils.getLoopDay(alarm.loopCycleDays, alarm.loopDay, today, now)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val gridManager: GridLayoutManager = manager
            // The header takes two spans and every day cell one, so with a span count of 2 the
            // header fills a whole row.
            gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == VIEW_TYPE_HEAD) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                val miniHolder = holder as MiniItemViewHolder
                // Removes the header offset, so adapter position 1 binds alarms[0].
                val pos = position - 1
                bindMiniItem(miniHolder, alarms[pos])
                bindColors(miniHolder, alarms[pos])
                miniHolder.clock?.let {
                    updateClock(it, alarms[pos])
                }
                miniHolder.dateView?.let {
                    bindInfo(it, alarms[pos], pos)
                }
                miniHolder.background?.let {
                    updateBackground(it, alarms[pos], pos)
                }
                holder.itemView.setOnClickListener {
                    // Reports the 0-based alarm index, not the adapter position; the header gets
                    // no click listener.
                    itemClickListener?.onItemClick(pos)
                }
            }
            else -> {
                (holder as HeadViewHolder).timeInfoView?.text = timeInfo
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type chooses between the header layout and the day-cell layout. Inflating with
        // attachToRoot false leaves adding the view to RecyclerView.
        if (viewType == VIEW_TYPE_HEAD) {
            val headView = LayoutInflater.from(mContext)
                .inflate(LayoutIds.loop_alarm_grid_list_item_head, parent, false)
            return HeadViewHolder(headView)
        } else {
            val miniItemView = LayoutInflater.from(mContext)
                .inflate(LayoutIds.loop_alarm_grid_list_mini_item, parent, false)
            return MiniItemViewHolder(miniItemView)
        }
    }

    /**
     * Each view is looked up once per holder and may be null; every use at bind time is null-safe.
     */
    class MiniItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView: TextView? = itemView.findViewById(ViewIds.loop_alarm_grid_date)
        val clock: DigitalClock? = itemView.findViewById(ViewIds.loop_alarm_grid_digital_clock)
        val numberView: TextView? = itemView.findViewById(ViewIds.loop_alarm_number)
        val resetView: TextView? = itemView.findViewById(ViewIds.loop_alarm_grid_reset)
        val background: LinearLayout? = itemView.findViewById(ViewIds.loop_alarm_grid_item_bg)
    }

    class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeInfoView: TextView? = itemView.findViewById(ViewIds.item_time_info)
    }

    companion object {
        // 循环闹钟方格
        private const val VIEW_TYPE_ITEM = 0

        // 顶部时间信息
        private const val VIEW_TYPE_HEAD = 1
    }
}
