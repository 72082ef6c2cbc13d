/*
 * Moves a header view vertically through its translationY in response to scroll distances passed
 * in through OverScrollCallback, and can animate it back with a spring. originChildY is the
 * resting translation, and every range, damping factor and spring-back duration is measured from
 * it. onNestedPreScrollList picks a range between the current offset and that rest position.
 * scroll divides the distance by a damping factor that grows with displacement, and computerOffset
 * clamps the result, writes it through updateOffset and returns the pixels consumed.
 */
package com.oplus.alarmclock.behavior

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import kotlin.math.abs

open class BaseHeadScrollingBehavior(context: Context, attributeSet: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attributeSet), OverScrollCallback {
    private var mSpringBackAnimator: ValueAnimator? = null
    /**
     * Resting translationY of the child; setChildOriginChildY only assigns it while it is still 0,
     * so the first non-zero value sticks.
     */
    var originChildY: Float = 0F
    private val mSpringBackInterpolator: Interpolator = DecelerateInterpolator(0.8f)

    override fun canOverScroll(child: View) = originChildY <= child.translationY

    override fun canSpringBack(child: View) = child.translationY > originChildY

    /**
     * Resistance grows from 1 at rest to 5 at a full view height away; e.g. height 400 and offset
     * 100 from rest give 1 + 4 * 0.25 = 2.
     */
    override fun getDampingFactor(child: View) = 1 + 4 *
            (abs(getOffset(child) - originChildY).toInt() * 1F / child.height)

    override fun getMaxOverScrollOffset(child: View) = child.height

    override fun getOffset(child: View) = child.translationY.toInt()

    override fun onNestedPreScrollList(child: View, target: View, distance: Int): Int {
        if (child != target) return 0
        Log.i(HEAD_SCROLL_HELPER, "onNestedPreScrollInner: distance=$distance")
        if (distance == 0) return 0
        val min: Int
        val max: Int
        // Both branches bound the move between the current offset and the rest position, so this
        // pre-scroll only brings the view back toward originChildY; a view on the other side falls
        // outside the range and nothing is consumed.
        if (distance < 0) {
            min = getOffset(child)
            max = originChildY.toInt()
        } else {
            min = originChildY.toInt()
            max = getOffset(child)
        }
        Log.i(HEAD_SCROLL_HELPER, "onNestedPreScrollInner: min:$min,max:$max")
        // At rest there is nothing to pull back, so the whole distance is left to the content.
        if (min == max) return 0
        // E.g. origin 0, offset 80, distance 20, height 400: range [0, 80], factor 1.8, damped 11,
        // new offset 69, returns 11.
        return scroll(child, distance, min, max)
    }

    override fun scroll(child: View, distance: Int, min: Int, max: Int) = computerOffset(child,
        (child.translationY - computerWithFactor(child, distance)).toInt(),
        min, max)

    fun setChildOriginChildY(originChildY: Float) {
        if (0F == this.originChildY) {
            this.originChildY = originChildY
        }
    }

    /**
     * The update listener is attached only when the animator is first created, so it writes to the
     * child given on that first call.
     */
    fun springBack(child: View, targetY: Float = originChildY) {
        val curOffset = child.translationY.toInt()
        if (null == mSpringBackAnimator) {
            mSpringBackAnimator = ValueAnimator.ofFloat()
            mSpringBackAnimator?.addUpdateListener {
                val value = it.animatedValue as Int
                updateOffset(child, value)
                Log.i(HEAD_SCROLL_HELPER, "springBack: value==>$value")
            }
        }
        //动画已经开始，则不在进行处理
        if (true == mSpringBackAnimator?.isStarted) return
        // Scales with distance from originChildY over the view height times 300 ms, floored at 150
        // ms; e.g. 300 px on a 600 px view gives 150 ms.
        val duration =
            ((abs(curOffset - originChildY) * 1L / getMaxOverScrollOffset(child)) * 300L).toLong()
        mSpringBackAnimator?.let {
            it.duration = if (duration < 150) 150 else duration
            Log.i(HEAD_SCROLL_HELPER, "springBack:duration: duration${it.duration}")
            it.interpolator = mSpringBackInterpolator
            // Int values are required because the update listener casts animatedValue to Int.
            it.setIntValues(curOffset, targetY.toInt())
            it.start()
        }
    }

    fun stopSpringBack() {
        mSpringBackAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    /**
     * 计算偏移量
     * @param newOffset 新的偏移量
     */
    private fun computerOffset(child: View, newOffset: Int, min: Int = 0, max: Int = Int.MAX_VALUE): Int {
        val curOffset = getOffset(child)
        Log.i(HEAD_SCROLL_HELPER, "computerOffset: curOffset=$curOffset,newOffset=$newOffset")
        var consumed = 0
        // An offset already outside [min, max] is left untouched and reports zero consumed.
        if (!(min <= curOffset && curOffset <= max)) {
            return consumed
        }
        val newOff = MathUtils.clamp(newOffset, min, max)
        if (curOffset == newOffset) {
            return consumed
        }
        updateOffset(child, newOff)
        // Positive when the view moved up (translation decreased), negative when it moved down.
        consumed = curOffset - newOff
        return consumed
    }

    /**
     * 计算阻尼距离
     */
    private fun computerWithFactor(child: View, distance: Int): Int {
        var dampingFactor = getDampingFactor(child)
        dampingFactor = if (dampingFactor == 0F) 1F else dampingFactor
        // Adding 0.5 before truncating rounds positive distances to the nearest pixel; e.g. 31 / 2
        // = 15.5 becomes 16.
        val distanceWithFactor = ((distance / dampingFactor) + 0.5F).toInt()
        Log.i(
            HEAD_SCROLL_HELPER,
            "computerWithFactor: distance=$distance,distanceWithFactor=$distanceWithFactor"
        )
        return distanceWithFactor
    }

    override fun updateOffset(child: View, toOffset: Int) {
        child.translationY = toOffset.toFloat()
    }

    companion object {
        private const val HEAD_SCROLL_HELPER = "HeadScrollHelper"
    }
}
