/*
 * Preference category that lets the parent bind its row as usual, then removes the row's
 * background.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.preference.COUIPreferenceCategory;

public class AlarmPreferenceCategory extends COUIPreferenceCategory {
    public AlarmPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // This runs after super, so the cleared background is the final state whatever the parent
        // binding set.
        holder.itemView.setBackground(null);
    }
}
