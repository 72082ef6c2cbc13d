/*
 * Linear layout manager that exposes two standard constructors and reports a vertical scroll
 * offset of zero.
 */
package com.oplus.alarmclock.globalclock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 垂直滚动偏移量固定返回0
 */
public class AlarmListLinearLayoutManager extends LinearLayoutManager {

    public AlarmListLinearLayoutManager(Context context) {
        super(context);
    }

    public AlarmListLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // Scrollbar placement and View.canScrollVertically(-1) therefore treat the list as resting
        // at its top.
        return 0;
    }
}
