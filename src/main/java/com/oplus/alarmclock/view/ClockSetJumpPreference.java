/*
 * Jump preference whose summary text is recolored to the theme's primary color each time its row
 * is bound.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.coloros.alarmclock.R;
import com.coui.appcompat.preference.COUIJumpPreference;

import themecolor.AttrColorUtil;

public class ClockSetJumpPreference extends COUIJumpPreference {

    public ClockSetJumpPreference(Context context) {
        super(context);
    }

    public ClockSetJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Looks up the standard summary view id inside the bound row; a layout without that view
        // returns null here.
        TextView summaryView = holder.itemView.findViewById(android.R.id.summary);
        // The null check lets rows with no summary view bind without a NullPointerException.
        if (summaryView != null) {
            // The color is read from the context's theme attribute on every bind, so it follows
            // the active theme.
            int textColorPrimary = AttrColorUtil.getAttrColor(getContext(), R.attr.couiColorPrimary);
            summaryView.setTextColor(textColorPrimary);
        }
    }
}
