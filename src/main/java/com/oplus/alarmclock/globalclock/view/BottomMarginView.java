package com.oplus.alarmclock.globalclock.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation target that moves its views by their bottom margin: ObjectAnimator sets
 * "bottomMargin", and each added view gets that margin (the bottom counterpart of TopMarginView).
 */
public class BottomMarginView {
    private final List<View> views = new ArrayList<>();
    private int bottomMargin;

    public void addView(View view) {
        // Null views are ignored.
        if (view != null) {
            views.add(view);
        }
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        // Stored even if no view takes it, so the animator reads back the last value it set.
        this.bottomMargin = bottomMargin;
        for (View view : views) {
            // Views without margin params are skipped. The others need requestLayout, since
            // editing params in place doesn't lay them out again.
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = bottomMargin;
                view.requestLayout();
            }
        }
    }
}
