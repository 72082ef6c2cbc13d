/*
 * Linear layout manager whose vertical scrolling can be switched off at runtime. RecyclerView
 * consults canScrollVertically, so false blocks vertical scroll gestures for this list until it is
 * turned back on. The flag is returned whatever the orientation.
 */
package com.oplus.alarmclock.globalclock.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.COUILinearLayoutManager

/*
 * 重写canScrollVertically，增加mCanScrollVertically变量
 * 通过变量动态控制是否允许纵向滑动
 */
class ScrollLinearLayoutManager : COUILinearLayoutManager {

    /**
     * Starts true, so scrolling behaves normally until setCanScrollVertically(false) is called.
     */
    private var mCanScrollVertically = true

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout,
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    )

    override fun canScrollVertically(): Boolean {
        return mCanScrollVertically
    }

    fun setCanScrollVertically(canScrollVertically: Boolean) {
        mCanScrollVertically = canScrollVertically
    }
}
