package com.oplus.alarmclock.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The row that holds the timer's and stopwatch's buttons; a plain RelativeLayout here.
 */
public class LinearColorRelativeLayout extends RelativeLayout {
    public LinearColorRelativeLayout(Context context) {
        super(context);
    }

    public LinearColorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearColorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
