/*
 * updateData replaces the whole list and redraws every row. Each bind gives the ring to the data
 * binding, takes the header text and its visibility from flags the AlarmRing already carries, and
 * sets the clock view from ringTime. The adapter itself never compares days, so the header flags
 * must be set before the list is handed over.
 */
package com.oplus.alarmclock.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.alarmclock.alarmclock.RingRecordDetailActivity
import com.oplus.alarmclock.databinding.ItemRingRecordBinding
import ring.AlarmRing
import java.util.Calendar

/**
 * The ring record list: one row per ring, under a date header where the day changes; a row opens
 * the ring's detail.
 */
class RingRecordAdapter : RecyclerView.Adapter<RingRecordAdapter.Holder>() {
    /**
     * The adapter's own list: later changes to the caller's list do not show until updateData is
     * called again.
     */
    private val records = ArrayList<AlarmRing>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<AlarmRing>) {
        records.clear()
        records.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemRingRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val ring = records[position]
        with(holder.binding) {
            alarmRing = ring
            timeTv.text = ring.headerText
            timeTv.visibility = if (ring.headerVisible) View.VISIBLE else View.GONE
            timeDc.updateTime(Calendar.getInstance().apply { timeInMillis = ring.ringTime })
            clickListener = View.OnClickListener { RingRecordDetailActivity.start(it.context, ring) }
            executePendingBindings()
        }
    }

    class Holder(val binding: ItemRingRecordBinding) : RecyclerView.ViewHolder(binding.root)
}
