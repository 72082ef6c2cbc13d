/*
 * Shows a row of alarm-category chips built from a list of strings and keeps exactly one of them
 * checked. Each chip's adapter position is stored in its tag. A click, or a call to
 * setSelectedPosition, rebinds the old and new chips, reports the new and old indexes to the
 * listener, and only then records the new index. The chip at GARB_ALARM carries a red dot until it
 * is clicked. That click also writes a preference flag once and sets tipShown, which the caller
 * can seed through setTipShown.
 */
package com.oplus.alarmclock.alarmclock.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import base.BaseBindingAdapter
import base.BindingViewHolder
import color.ColorUtil
import com.coui.appcompat.chip.COUIChip
import com.oplus.alarmclock.alarmclock.fluid.GarbAlarmSeedlingHelper
import com.oplus.alarmclock.databinding.AddAlarmTypeListItemBinding
import app.resources.AttrIds
import app.resources.ColorIds
import app.util3.PrefUtils

/**
 * 添加闹钟分类适配器
 */
class AddAlarmTypeAdapter(context: Context) :
    BaseBindingAdapter<String, AddAlarmTypeListItemBinding>(),
    View.OnClickListener, DefaultLifecycleObserver {

    private val primaryColor = ColorUtil.getColorAttr(context, AttrIds.couiColorPrimary)
    private val pressColor = ColorUtil.getColorAttr(context, AttrIds.couiColorPressBackground)
    private val whiteColor = ContextCompat.getColor(context, ColorIds.coui_color_white)
    private val normalTextColor = ContextCompat.getColor(context, ColorIds.alarm_tab_item_text_normal)

    // 选择变化监听器
    private var listener: OnItemSelectedListener? = null

    // 当前选中的item
    private var selectedPosition = 0

    //garb inside傻瓜闹钟引导tips是否已经展示
    private var tipShown = false

    /**
     * 监听选择项变化
     */
    interface OnItemSelectedListener {
        fun onSelectionChanged(newSelectIndex: Int, oldSelectIndex: Int)
    }

    /**
     * [OnItemSelectedListener]
     */
    fun setListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    /**
     * 设置当前选中的ItemPosition
     */
    fun setSelectedPosition(position: Int) {
        var targetPosition = position
        if (position == selectedPosition) {
            return
        }

        // When the capsule is not active, index 3 is redirected to 2. For example,
        // setSelectedPosition(3) with selectedPosition 0 checks chip 2 and reports (2, 0).
        if (!GarbAlarmSeedlingHelper.isCapsuleActive() && targetPosition == 3) {
            targetPosition = 2
        }

        // Both the new and old chips are rebound on a later layout pass, so the rebind already
        // sees the updated selectedPosition. The listener still gets the previous index, because
        // the field is overwritten last.
        notifyItemChanged(targetPosition)
        notifyItemChanged(selectedPosition)
        listener?.onSelectionChanged(targetPosition, selectedPosition)
        selectedPosition = targetPosition
    }

    /**
     * 更新Item
     */
    override fun bindItem(
        holder: BindingViewHolder<AddAlarmTypeListItemBinding>,
        data: String,
    ) {
        val chip = holder.binding.alarmTypeTabItem
        bindChip(chip, data, holder.layoutPosition)
    }

    /**
     * 初始化COUIChip
     */
    fun bindChip(chip: COUIChip, data: String, position: Int) {
        // The tag carries the position so onClick can read it back with a cast to Int.
        chip.tag = position
        chip.setOnClickListener(this)
        chip.text = data
        if (position == selectedPosition) {
            selectChip(chip)
        } else {
            deselectChip(chip)
        }

        // The red dot shows only on the GARB_ALARM chip, only while the tip is unseen, and only
        // while that chip is not selected. For example, selectedPosition 0 with tipShown false
        // shows it on chip 2.
        chip.setShowRedDot(!tipShown && selectedPosition != GARB_ALARM && position == GARB_ALARM)
    }

    /**
     * onChipClick
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        val index = v.tag as Int

        // 点击傻瓜闹钟后隐藏tips
        if (index == GARB_ALARM) {
            // The preference is written only on the first such click; later clicks just keep
            // tipShown true.
            if (!tipShown) {
                PrefUtils.putBoolean(context, "garb_alarm_tips", "garb_tips_key", true)
            }
            tipShown = true
        }

        notifyItemChanged(index)
        notifyItemChanged(selectedPosition)
        listener?.onSelectionChanged(index, selectedPosition)
        selectedPosition = index
    }

    /**
     * 设置选中状态
     */
    fun selectChip(chip: COUIChip) {
        chip.isChecked = true
    }

    /**
     * 设置取消选中状态
     */
    fun deselectChip(chip: COUIChip) {
        chip.isChecked = false
    }

    /**
     * Get selected position.
     */
    fun getSelectedPosition(): Int = selectedPosition

    /**
     * 傻瓜闹钟Tips是否展示
     */
    fun setTipShown(tipShown: Boolean) {
        this.tipShown = tipShown
    }

    /**
     * Replaces every item and redraws all chips; selectedPosition is left unchanged.
     */
    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    companion object {
        // 傻瓜闹钟分类所在位置
        private const val GARB_ALARM = 2
    }
}
