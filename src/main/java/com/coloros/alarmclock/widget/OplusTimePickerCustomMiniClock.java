/*
 * Keeps all the picker behaviour it inherits but always inflates the mini layout, bypassing the
 * activity-size choice made in the parent's getLayoutResId.
 */
package com.coloros.alarmclock.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.resources.LayoutIds;

/**
 * Time picker that inflates the oplus_time_picker_custom_mini layout.
 */
public class OplusTimePickerCustomMiniClock extends OplusTimePickerCustomClock {
    public OplusTimePickerCustomMiniClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.oplus_time_picker_custom_mini;
    }
}
