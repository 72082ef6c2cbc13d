/*
 * updateData swaps in the steps of one ringing and redraws all rows; each bound row draws its step
 * time and the two connector lines of the time line.
 */
package com.oplus.alarmclock.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.alarmclock.databinding.ItemRingRecordDetailBinding
import ring.AlarmRing
import java.util.Calendar

/**
 * The steps of one alarm's ringing (rang, snoozed, turned off), on a time line.
 */
class RingRecordDetailAdapter : RecyclerView.Adapter<RingRecordDetailAdapter.Holder>() {
    private val steps = ArrayList<AlarmRing>()

    /**
     * A full redraw matters here, because a row's line visibility depends on whether it is first
     * or last, and a partial update would leave an old edge row with a hidden line.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<AlarmRing>) {
        steps.clear()
        steps.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemRingRecordDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val step = steps[position]
        with(holder.binding) {
            alarmRing = step
            stepTimeDc.updateTime(Calendar.getInstance().apply { timeInMillis = step.ringTime }, false)
            // The first row hides the line above it and the last row hides the line below, so the
            // line runs only between steps; with a single step both are hidden.
            lineTop.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            lineBottom.visibility = if (position == steps.size - 1) View.INVISIBLE else View.VISIBLE
            executePendingBindings()
        }
    }

    class Holder(val binding: ItemRingRecordDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
