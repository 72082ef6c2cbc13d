/*
 * A COUI switch preference that turns off the click sound on its row each time the row is bound.
 */
package com.oplus.alarmclock.view

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import com.coui.appcompat.preference.COUISwitchPreference

/**
 * 自定义switch按钮组件
 */
class ColorSetSwitchPreference : COUISwitchPreference {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // 关闭点击音效
        holder.itemView.isSoundEffectsEnabled = false
    }
}
