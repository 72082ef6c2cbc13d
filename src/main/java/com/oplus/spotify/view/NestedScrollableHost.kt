package com.oplus.spotify.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.coui.appcompat.viewpager.COUIViewPager2
import kotlin.math.abs

/**
 * Wrapper for a scrollable child inside a COUIViewPager2. It decides per gesture whether the pager
 * may take over the touch stream.
 */
class NestedScrollableHost constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    companion object {
    }

    private var startX = 0f
    private var startY = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Walks up the view tree to the nearest COUIViewPager2; returns null when there is none, and
     * the host then has no effect.
     */
    private fun getParentViewPager(): COUIViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is COUIViewPager2) {
            v = v.parent as? View
        }
        return v as? COUIViewPager2
    }

    fun handleParentIntercept(event: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation
        // Check if the orientation of the scroll matches the orientation of the ViewPager2.
        if (event.action == MotionEvent.ACTION_DOWN) {
            startX = event.x
            startY = event.y
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = event.x - startX
            val dy = event.y - startY
            // Orientation 0 is horizontal.
            val isVpHorizontal = orientation == 0
            // Scale down the movement along the pager's own axis.
            val horizontalDelta = abs(dx) * (if (isVpHorizontal) 0.5f else 1.0f)
            val verticalDelta = abs(dy) * (if (isVpHorizontal) 1.0f else 0.5f)
            if (horizontalDelta > touchSlop || verticalDelta > touchSlop) {
                // True when the dominant direction is perpendicular to the pager; only then is the
                // parent blocked from intercepting.
                if (isVpHorizontal == (verticalDelta > horizontalDelta)) {
                    // The scroll direction differs from the ViewPager2: keep the parent from intercepting.
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // Otherwise, let the ViewPager2 handle the event.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Decide whether the parent may intercept this gesture.
        handleParentIntercept(e)
        // Never intercepts itself; it only sets the parent's flag, and the events still reach the
        // child.
        return super.onInterceptTouchEvent(e)
    }

}
