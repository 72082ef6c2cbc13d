/*
 * Feeds a RecyclerView list of timers, optionally preceded by a header row at position 0.
 * headerCount shifts adapter positions onto timerList, and getItemViewType picks the row kind from
 * each timer's flag. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * in text and accessibility descriptions before attaching a click listener that reports the view
 * type and timer. setTimerName turns a timer's flag and description into a visible name, and for
 * flag 0 it also updates the TimerData's note and ring, so binding changes the list items
 * themselves.
 */
package com.oplus.alarmclock.timer.mini

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.ClockLogger
import app.resources.ArrayResIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ringtone.TimerUtils
import app.timer.formatDurationCompact
import app.timer2.TimerData
import utils.DeviceUtils
import app.util3.TextWeightUtils
import app.util3.TimeFormatter

class TimerMiniAdapter(
    private val context: Context,
    private val showHeader: Boolean,
    private var timerList: List<TimerData>,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(viewType: Int, timer: TimerData)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = itemView.findViewById(ViewIds.timer_mini_title)

        /**
         * Text weights are set once, when the holder is created, not on each bind.
         */
        init {
            titleView?.let { textView ->
                TextWeightUtils.setTextWeight(textView, 1000)
            }
        }
    }

    class RowOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView? = itemView.findViewById(ViewIds.timer_name_tv)
        var timeView: TextView? = itemView.findViewById(ViewIds.timer_time_tv)

        init {
            timeView?.let { textView ->
                 TextWeightUtils.setTextWeight(textView, 900)
            }
        }
    }

    class RowTwoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView? = itemView.findViewById(ViewIds.timer_name_tv)
        var unitView: TextView? = itemView.findViewById(ViewIds.timer_unit_tv)

        init {
            nameView?.let { textView ->
                 TextWeightUtils.setTextWeight(textView, 1000)
            }
            unitView?.let { textView ->
                 TextWeightUtils.setTextWeight(textView, 700)
            }
        }
    }

    /**
     * Converts seconds to milliseconds before formatting, e.g. 90 becomes 90000; the result is
     * used only for accessibility descriptions.
     */
    fun formatDuration(seconds: Long): String = formatDurationCompact(
        context,
        seconds * 1000L,
        false
    )

    /**
     * Resolves the display name by flag. Flag 0 reads the description as an index into
     * defaultDescriptions and writes the result into timer.note. Flag 1 shows the description, or
     * the default title when it is empty. Any other flag leaves nameView untouched.
     */
    fun setTimerName(timer: TimerData, nameView: TextView?) {
        when (timer.flag) {
            0 -> {
                var index = -1
                runCatching {
                    // A non-numeric description throws here; the failure is logged and index stays
                    // -1, so the default title is used.
                    index = timer.description.toInt()
                }.onFailure {
                    ClockLogger.errorTagged("TimerMiniAdapter", "setTimerName: onFailure ${it.message}")
                }
                // For example, description "2" with five default names shows
                // defaultDescriptions[2], while "7" falls through to the default title.
                if (index >= 0 && index < defaultDescriptions.size) {
                    nameView?.text = defaultDescriptions[index]
                    timer.note = defaultDescriptions[index]

                    // A preset timer with no ring gets the default ringtone URI written back into
                    // its TimerData.
                    if (TextUtils.isEmpty(timer.ring)) {
                        timer.ring = TimerUtils.getDefaultRingtoneUri2(context).toString()
                    }
                    return
                }
                timer.note = context.getString(StringIds.timer_title)
                nameView?.text = context.getString(StringIds.timer_title)
            }
            1 -> {
                // Unlike flag 0, this branch does not write timer.note.
                val description = timer.description
                when {
                    TextUtils.isEmpty(description) -> {
                        nameView?.text = context.getString(StringIds.timer_title)
                    }
                    else -> {
                        nameView?.text = description
                    }
                }
            }
        }
    }

    /**
     * With a header and three timers, positions 1 to 3 map to indices 0 to 2, while positions 0
     * and 4 return null.
     */
    fun getItem(position: Int): TimerData? {
        if (timerList.isEmpty() || position - headerCount < 0 || position - headerCount >= timerList.size) {
            return null
        }
        return timerList[position - headerCount]
    }

    override fun getItemCount(): Int {
        // The header takes one extra position when showHeader is set, e.g. 1 + 3 timers = 4 rows.
        return headerCount + timerList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (showHeader && position == 0) {
            return VIEW_TYPE_HEADER
        }
        // Out-of-range positions are logged and treated as VIEW_TYPE_ONE instead of throwing.
        val adjustedPosition = position - headerCount
        if (adjustedPosition < 0 || adjustedPosition >= this.timerList.size) {
            ClockLogger.warnTagged("TimerMiniAdapter", "getItemViewType: Invalid position=$position, listSize=${this.timerList.size}, headerCount=$headerCount")
            return VIEW_TYPE_ONE
        }
        val timerData = this.timerList[adjustedPosition]
        // Only flag -1 uses the two-part layout; flags 0, 1 and any other value use the
        // name-and-time row.
        return if (-1 == timerData.flag) VIEW_TYPE_TWO else VIEW_TYPE_ONE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                // 标题 Holder 无需额外绑定
            }
            VIEW_TYPE_ONE -> {
                (holder as? RowOneViewHolder)?.let { viewHolder ->
                    val timerData = getItem(position)
                    // Missing data or views skip the whole bind, including the click listener.
                    if (timerData == null || viewHolder.nameView == null || viewHolder.timeView == null) {
                        return@let
                    }
                    setTimerName(timerData, viewHolder.nameView)

                    viewHolder.timeView?.text = TimeFormatter.formatTimeRounded(timerData.duration * 1000L, context)
                    // The spoken description joins the shown name and the formatted duration with
                    // no separator.
                    viewHolder.itemView.contentDescription = "${viewHolder.nameView?.text}${formatDuration(timerData.duration)}"

                    bindClickListener(viewHolder.itemView, VIEW_TYPE_ONE, timerData)
                } ?: run {
                    ClockLogger.warnTagged("TimerMiniAdapter", "onBindViewHolder: Failed to cast to RowOneViewHolder, position=$position")
                }
            }
            VIEW_TYPE_TWO -> {
                (holder as? RowTwoViewHolder)?.let { viewHolder ->
                    val timerData = getItem(position)
                    if (timerData == null) {
                        return@let
                    }

                    // The duration is split into a pair of strings, the first shown in nameView
                    // and the second in unitView; a null result skips the bind.
                    val timeData = TimeFormatter.splitDragonflyTime(timerData.duration * 1000L, context)
                    if (timeData == null || viewHolder.nameView == null || viewHolder.unitView == null) {
                        return@let
                    }

                    viewHolder.nameView?.text = timeData.first
                    viewHolder.unitView?.text = timeData.second
                    // This row's description holds the duration alone, without any timer name.
                    viewHolder.itemView.contentDescription = formatDuration(timerData.duration)

                    bindClickListener(viewHolder.itemView, VIEW_TYPE_TWO, timerData)
                } ?: run {
                    ClockLogger.warnTagged("TimerMiniAdapter", "onBindViewHolder: Failed to cast to RowTwoViewHolder, position=$position")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.layout_timer_list_header,
                    parent,
                    false
                )
                HeaderViewHolder(view)
            }
            VIEW_TYPE_ONE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.layout_timer_list_content_one,
                    parent,
                    false
                )
                DeviceUtils.setTouchForwarding(view, view)
                RowOneViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.layout_timer_list_content_two,
                    parent,
                    false
                )
                DeviceUtils.setTouchForwarding(view, view)
                RowTwoViewHolder(view)
            }
        }
    }

    /**
     * Both properties are set during construction, before any bind, even though they are declared
     * after the methods that use them.
     */
    private val headerCount: Int = if (showHeader) 1 else 0
    private val defaultDescriptions: Array<String> = context.resources.getStringArray(ArrayResIds.default_timer_description)

    fun bindClickListener(view: View, viewType: Int, timer: TimerData) {
        // The click reports the timer captured at bind time. Rebinding a recycled view replaces
        // the listener, and a null listener makes clicks do nothing.
        view.setOnClickListener {
            listener?.let {
                it.onItemClick(viewType, timer)
            }
        }
    }

    companion object {
        /**
         * getItemViewType returns these values, and onCreateViewHolder and onBindViewHolder switch
         * on them.
         */
        const val VIEW_TYPE_HEADER: Int = 0
        const val VIEW_TYPE_ONE: Int = 1
        const val VIEW_TYPE_TWO: Int = 2
    }
}
