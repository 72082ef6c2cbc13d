package com.oplus.alarmclock.globalclock.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/*
 * The grid form of ScrollLinearLayoutManager: mCanScrollVertically decides whether the list
 * takes vertical scrolls.
 */
class ScrollGridLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    /**
     * Vertical scrolling is allowed until a caller turns it off.
     */
    private var mCanScrollVertically = true

    override fun canScrollVertically(): Boolean {
        // Both must allow it, so a horizontal grid never scrolls vertically whatever the flag.
        return mCanScrollVertically && super.canScrollVertically()
    }

    fun setCanScrollVertically(canScrollVertically: Boolean) {
        mCanScrollVertically = canScrollVertically
    }
}
