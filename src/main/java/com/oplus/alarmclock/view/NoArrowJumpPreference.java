/*
 * A jump preference with the parent's constructors plus one method that passes the app's
 * transparent color resource to an inherited method.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.util.AttributeSet;

import com.coloros.alarmclock.R;
import com.coui.appcompat.preference.COUIJumpPreference;

public class NoArrowJumpPreference extends COUIJumpPreference {
    public NoArrowJumpPreference(Context context) {
        super(context);
    }

    public NoArrowJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 隐藏箭头
     */
    public void applyTransparentTint() {
        // The only call made here; the argument is a color resource id, not a resolved color
        // value.
        h(R.color.color_transparent);
    }
}
