/*
 * A ConstraintLayout that decides on each move whether its parent may take over the touch stream.
 * It records the down position, then lets the parent intercept only clearly horizontal drags.
 */
package com.oplus.alarmclock.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var downX: Float = 0f
    private var downY: Float = 0f

    fun handleParentIntercept(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - downX
            val dy = ev.y - downY

            // Example: with touchSlop 8, the horizontal distance must exceed the vertical distance
            // by more than 24px before the parent may intercept again.
            if (abs(dx) - abs(dy) > touchSlop * 3) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consuming every event that reaches the host keeps the rest of the gesture coming to this
        // view after ACTION_DOWN.
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs before normal dispatch, so the parent's permission is updated even when a child
        // handles the event.
        ev?.let { handleParentIntercept(it) }
        return super.dispatchTouchEvent(ev)
    }
}
