/*
 * Switch with tactile feedback enabled at construction. It also has a flag that makes it report
 * that it is not laid out.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.util.AttributeSet;

import com.coui.appcompat.couiswitch.COUISwitch;

public class LocalSwitch extends COUISwitch {

    public boolean mIgnoreLayoutFlag = false;

    public LocalSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTactileFeedback();
    }

    private void initTactileFeedback() {
        setTactileFeedbackEnabled(true);
    }

    @Override
    public boolean isLaidOut() {
        // While the flag is set, this always returns false, whatever the real layout state is.
        // Clearing the flag restores the superclass result.
        return !mIgnoreLayoutFlag && super.isLaidOut();
    }

    public void setIgnoreLaioutFlag(boolean ignore) {
        mIgnoreLayoutFlag = ignore;
    }
}
