package com.oplus.alarmclock.view

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import app.resources.LayoutIds
import app.resources.StringIds
import alarm.ui.AlarmCloseModel
import com.coloros.alarmclock.R

/**
 * The alarm close-mode setting: the two ways to turn off a ringing alarm side by side, 0 with the
 * stop button and 1 by sliding. A tap on one hands its number to the change listener; the
 * listener stores it and shows it through [setPositionValue].
 */
class AlarmCloseModelPreferenceCategory(context: Context, attrs: AttributeSet?) :
    AlarmPreferenceCategory(context, attrs) {

    private var position: Int = AlarmCloseModel.instance.closeModel

    init {
        layoutResource = LayoutIds.setting_alert_close_one_pick
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        bindPick(holder.findViewById(R.id.close_pick_button) as? AlarmCloseModelPickLayout, 0, StringIds.alert_close_btn)
        bindPick(holder.findViewById(R.id.close_pick_slide) as? AlarmCloseModelPickLayout, 1, StringIds.alert_close_slide)
    }

    private fun bindPick(pick: AlarmCloseModelPickLayout?, value: Int, titleId: Int) {
        pick ?: return
        pick.setTitle(titleId)
        pick.setCheckChange(position == value)
        pick.setOnClickListener { callChangeListener(value) }
    }

    /** Shows [value] as the chosen way. */
    fun setPositionValue(value: Int) {
        position = value
        notifyChanged()
    }
}
