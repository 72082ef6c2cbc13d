// Stand-in for the vendor UI library's preference that opens another screen.
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

public class COUIJumpPreference extends COUIPreference {

    public COUIJumpPreference(Context context) {
        super(context);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private int redDotMode;
    private boolean redDotShown;

    /** Sets the text shown at the end of the row (the current choice). */
    public void g(CharSequence assignment) {
        setSummary(assignment);
    }

    /** Hides the red dot. */
    public void c() {
        redDotShown = false;
        notifyChanged();
    }

    /** Sets the red dot's mode (1 a plain dot). */
    public void h(int mode) {
        redDotMode = mode;
    }

    /** Shows the red dot. */
    public void i() {
        redDotShown = redDotMode != 0;
        notifyChanged();
    }
}
