/*
 * Grid layout manager that exposes the standard constructors and reports a vertical scroll offset
 * of zero whatever the real position.
 */
package com.oplus.alarmclock.globalclock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 垂直滚动偏移量固定返回0
 */
public class AlarmListGridLayoutManager extends GridLayoutManager {

    public AlarmListGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AlarmListGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // Consumers of this value, such as scrollbar placement and View.canScrollVertically(-1),
        // see the list as resting at its top.
        return 0;
    }
}
