package com.oplus.alarmclock.globalclock.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Animation target that sets the height of one view: ObjectAnimator sets "height".
 */
public class HeightView {
    private final View view;

    public HeightView(View view) {
        this.view = view;
    }

    public int getHeight() {
        // 0 with no view, and 0 before the view is laid out.
        return view == null ? 0 : view.getHeight();
    }

    public void setHeight(int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            // Setting the params again triggers a new layout with the new height.
            view.setLayoutParams(params);
        }
    }
}
