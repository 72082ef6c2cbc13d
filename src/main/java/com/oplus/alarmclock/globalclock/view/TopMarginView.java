package com.oplus.alarmclock.globalclock.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation target that moves its views by their top margin: ObjectAnimator sets "topMargin",
 * and each added view gets that margin.
 */
public class TopMarginView {
    private final List<View> views = new ArrayList<>();
    private int topMargin;

    /**
     * 0 for a null view or one without margin params.
     */
    public static int getViewTopMargin(View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
        }
        return 0;
    }

    public void addView(View view) {
        if (view != null) {
            views.add(view);
        }
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        // Stored even if no view takes it, so the animator reads back the last value it set.
        this.topMargin = topMargin;
        for (View view : views) {
            // Views without margin params are skipped. requestLayout is needed because editing the
            // params in place doesn't lay them out again.
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = topMargin;
                view.requestLayout();
            }
        }
    }
}
