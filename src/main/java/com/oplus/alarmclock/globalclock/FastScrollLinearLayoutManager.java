/*
 * Linear layout manager that computes the vertical scroll offset from remembered item heights and
 * shortens smooth-scroll timing. After each layout it stores the height of each attached child by
 * adapter position. computeVerticalScrollOffset sums the stored heights of all positions above the
 * first visible item and adds how far that item is scrolled past the top. Positions never laid out
 * count as zero height.
 */
package com.oplus.alarmclock.globalclock;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改线性布局滑动动画为快速滑动
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Heights are keyed by adapter position, as each item was last laid out.
     */
    public Map<Integer, Integer> itemHeights = new HashMap<>();

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // With no attached children nothing has been laid out yet, so the offset is reported as
        // zero.
        if (getChildCount() == 0) {
            return 0;
        }
        // 起始位置
        int firstVisibleItemPosition = findFirstVisibleItemPosition();
        View firstVisibleItemView = findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleItemView == null) {
            return 0;
        }
        // 第一个可见元素滑出的Y值等于getTop
        int offset = -(int) firstVisibleItemView.getY();
        // 遍历起始位置顶部view,计算出其高度累加和
        for (int i = 0; i < firstVisibleItemPosition; i++) {
            // Example: stored heights 100, 120 and 80 for positions 0 to 2, with first visible
            // position 3 at y = -30, give 30 + 100 + 120 + 80 = 330.
            int height = (itemHeights.get(i) == null ? 0 : itemHeights.get(i));
            offset += height;
        }
        return offset;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (null != childView) {
                // Entries are overwritten on each layout and never removed, so a position keeps
                // its last measured height after it scrolls away.
                itemHeights.put(getPosition(childView), childView.getHeight());
            }
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // 使用自定义的SmoothScroller修改滑动动画
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Keeps the default per-pixel speed; only the distance cap below changes timing.
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates direction to the layout manager so the scroller knows which way to
                // move toward an off-screen target.
                return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public int calculateTimeForScrolling(int dx) {
                // Distances above 400 px are timed as 400 px, so each scroll segment lasts no
                // longer than a 400 px one; for example, 1000 px is timed as 400.
                int result = dx > 400 ? 400 : dx;
                return super.calculateTimeForScrolling(result);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
