/*
 * Shows timer schedules as rows of a compact list, with a floating start or pause button, a cancel
 * button and a remaining-time description. A full bind fills the row, styles the button and sets
 * the listeners, while onStateChanged refreshes only the icon, the schedule and, for a running
 * timer, the text. Button presses send the row's position and item to the ItemClickListener given
 * to the constructor.
 */
package timer.list

import alarm.stats.hideMainButtonShadow
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.AttrIds
import app.resources.DrawableIds
import app.timer.list.ItemClickListener
import app.timer.list.TimerBaseAdapter
import app.timer2.TimerSchedule
import app.timer2.TimerState
import color.ColorUtil
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.oplus.alarmclock.databinding.TimerMiniMultipleItemBinding

class TimerMiniAdapter(context: Context, private val listener: ItemClickListener) :
    TimerBaseAdapter<TimerMiniMultipleItemBinding>(context, null) {

    /**
     * isStart true picks the start icon; callers pass state != STARTED, so a running timer shows
     * the pause icon and any other state shows start.
     */
    fun getMainFabIcon(context: Context, isStart: Boolean): Drawable? =
        if (isStart) {
            context.getDrawable(DrawableIds.ic_mini_list_button_start)
        } else {
            context.getDrawable(DrawableIds.ic_mini_list_button_pause)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseTimerViewHolder<TimerMiniMultipleItemBinding> {
        val binding = TimerMiniMultipleItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TimerViewHolder(binding)
    }

    inner class TimerViewHolder(binding: TimerMiniMultipleItemBinding) :
        BaseTimerViewHolder<TimerMiniMultipleItemBinding>(binding, context) {

        /**
         * super runs first so the base holder's binding is done before this row's schedule, text,
         * button and listeners are applied.
         */
        override fun onFullBind(position: Int, item: TimerSchedule) {
            super.onFullBind(position, item)
            applySchedule(item)
            updateDescription(item)
            updateButtonStyle(item)
            bindListeners()
        }

        /**
         * Only the parts that change with state are refreshed here; the colour and listeners set
         * in onFullBind are left as they are.
         */
        override fun onStateChanged(position: Int, item: TimerSchedule) {
            binding.timerMiniMultipleItemOperate.setMainFabDrawable(
                getMainFabIcon(context, item.state != TimerState.STARTED)
            )
            // The description is refreshed only while the timer runs, so a paused or stopped row
            // keeps its last text.
            if (item.state == TimerState.STARTED) {
                updateDescription(item)
            }
            applySchedule(item)
        }

        override fun onBindFinished() {
            // Flushes pending data-binding changes now, so the row is drawn with the new values
            // rather than on the next frame.
            binding.executePendingBindings()
        }

        fun updateButtonStyle(item: TimerSchedule) {
            val fab = binding.timerMiniMultipleItemOperate
            // The button background comes from the theme's couiColorPrimary, read each time a row
            // is bound.
            fab.setMainFloatingButtonBackgroundColor(
                ColorStateList.valueOf(
                    ColorUtil.getAttrColor(context, AttrIds.couiColorPrimary)
                )
            )
            fab.setMainFabDrawable(getMainFabIcon(context, item.state != TimerState.STARTED))

            fab.hideMainButtonShadow()
        }

        fun bindListeners() {
            // Listeners are set again on every full bind, so a recycled holder replaces the
            // previous row's handlers.
            binding.timerMiniMultipleItemOperate.setOnChangeListener(object : COUIFloatingButton.n_2 {
                override fun s(isMainMenuOpen: Boolean) {
                }

                // The main button routes to onItemRemoved with the position and item supplied by
                // withValidPosition, and always returns false.
                override fun f(): Boolean {
                    withValidPosition { pos, itemList ->
                        listener.onItemRemoved(pos, itemList[pos])
                    }
                    return false
                }
            })

            // The cancel button routes to onItemUpdated with the position and item supplied by
            // withValidPosition.
            binding.timerMiniMultipleItemCancel.setOnClickListener {
                withValidPosition { pos, itemList ->
                    listener.onItemUpdated(pos, itemList[pos])
                }
            }
        }

        fun updateDescription(item: TimerSchedule) {
            // With a null remainTime the text is left unchanged; otherwise the value is widened to
            // Long for formatScheduleText.
            item.remainTime?.let { remainTime ->
                binding.timerMiniMultipleItemDes.text =
                    formatScheduleText(item, remainTime.toLong())
            }
        }
    }

    companion object
}
