/*
 * Extends LocalNumberPicker with its own default style resource and a regular typeface from
 * TypefaceHelper.getTypeface(false). getDrawShader returns false, so the picker reports that no
 * shader is to be drawn.
 */
package com.coloros.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.coloros.alarmclock.R;

import s4.TypefaceHelper;

public class MiniNumberPicker extends LocalNumberPicker {
    /**
     * Instantiates a new numberpicker view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MiniNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Typeface getRegularTypeface() {
        return TypefaceHelper.getTypeface(false);
    }

    @Override
    public int getDfltStyleResId() {
        return R.style.MiniNumberPickerDflt;
    }

    @Override
    public boolean getDrawShader() {
        return false;
    }

}
