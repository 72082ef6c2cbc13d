/*
 * Drives a collapsing stopwatch header from the scroll position of a lap list: as the list moves,
 * the dial and its container shrink and fade, the timer text's top margin narrows and the list
 * title slides up. updateLayout must run before anything else, because it binds the lateinit
 * views, sets the scroll measurements and attaches the listeners. After that, the scroll listeners
 * measure the first visible row's window Y in computeVerticalOffset, turn it into a 0..1 progress,
 * and hand it to applyProgress. The shared state is progress, the last scroll direction and the
 * canAnimate, isOnesWrapEnabled and isResetAnimationRunning flags. When scrolling stops partway,
 * scrollAnimator snaps the list to the nearer end.
 */
package app.stopwatch

import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenRes
import utils.DeviceUtils
import com.oplus.alarmclock.databinding.StopwatchMainIncludeBinding
import com.oplus.alarmclock.databinding.StopwatchMidIncludeBinding
import com.oplus.alarmclock.stopwatch.StopWatchTextView
import com.oplus.alarmclock.stopwatch.StopWatchView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * One instance per screen; every view field below is only assigned inside updateLayout.
 */
class StopwatchListAnimator(private val mContext: Context) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var cyroTiaLayout: RelativeLayout
    private lateinit var stopWatchText: StopWatchTextView
    private lateinit var titleView: FrameLayout
    private lateinit var dividerView: View
    private lateinit var stopWatchScale: StopWatchView

    /**
     * The setter derives the other distances, e.g. 500 gives scaleDistance 100, titleStartOffset
     * 500 - 73 = 427 and titleRange 73.
     */
    var maxScrollDistance = 0
        private set(value) {
            field = value
            scaleDistance = value * 0.2f
            titleStartOffset = value - scaleDistance * 0.73f
            titleRange = value - titleStartOffset
        }

    private var scaledFinalTopMargin = 0
    private var scaledMaxTopMargin = 0
    private var titleStartOffset = 0f
    private var titleRange = 0f
    private var scaleDistance = 0f
    /**
     * Subtracted in computeInitialOffset, so the title stops this far short of the divider gap.
     */
    private var scaledTopMargin = mContext.resources.getDimensionPixelSize(DimenRes.layout_dp_14)
    private var verticalOffset = 0
    private var targetOffset = 0
    private var lastScrollY = 0
    private var touchDirectionUp = false
    private var isResetAnimationRunning = false
    private var isOnesWrapEnabled = true
    private var layoutAtMidpoint: DeviceUtils.LayoutType = DeviceUtils.LayoutType.NORMAL

    /**
     * Always kept in 0..1 by progress(); 0 means the header is fully expanded and 1 means fully
     * collapsed.
     */
    var progress = 0f
        private set

    private var initialOffsetPortrait = 0
    private var initialOffsetMidpoint = 0
    private var usePortraitOffset = false
    private var hasScaledOffset = false

    private var canAnimate = true

    /**
     * 应用滚动进度，更新缩放、透明度和边距
     */
    private fun applyProgress(scrollProgress: Float, targetY: Int, isMidpointActive: Boolean) {
        // The fade uses raw pixels against scaleDistance, not the progress, so the dial is gone
        // after 20% of the scroll range; with scaleDistance 100 and targetY 50, alpha is 0.5.
        val interpolatedScale = MathUtils.clamp(abs(targetY / scaleDistance), 0f, 1f)

        // Scale shrinks linearly to 0.8 at full progress, e.g. progress 0.5 gives 0.9.
        stopWatchScale.scaleX = 1f - scrollProgress * 0.2f
        stopWatchScale.scaleY = 1f - scrollProgress * 0.2f
        setViewAlpha(stopWatchScale, 1f - interpolatedScale)
        cyroTiaLayout.scaleX = 1f - scrollProgress * 0.2f
        cyroTiaLayout.scaleY = 1f - scrollProgress * 0.2f
        setViewAlpha(cyroTiaLayout, 1f - interpolatedScale)

        updateTopMargin(scrollProgress, isMidpointActive)
    }

    /**
     * 更新 RecyclerView 的状态
     */
    private fun updateProgress() {
        // Once fully collapsed, only upward-marked scrolling can change the state again.
        if (progress == 1f && !touchDirectionUp) return

        if (isOnesWrapEnabled) {
            val delta = computeVerticalOffset()
            // A delta of -1 means no visible row was found, so the state is left untouched.
            if (delta >= 0) {
                val newOffset = progress(delta.toFloat())
                // Skipping equal values avoids redundant layout work on every scroll callback.
                if (newOffset == progress) return
                progress = newOffset
                if (isOnesWrapEnabled && canAnimate) {
                    applyProgress(progress, delta, false)
                }
            }
        }
    }

    /**
     * 使用动画平滑滚动列表
     */
    private fun startScrollAnimation() {
        // The update listener scrolls by the difference from lastScrollY, so it must start from 0
        // for each run.
        lastScrollY = 0
        scrollAnimator.start()
    }

    /**
     *  重置列表滚动
     */
    private fun resetRecyclerScroll() {
        // Cancelling first ends any drag in progress, so the smooth scroll is not fought by the
        // user's touch.
        dispatchEmptyMotionEvent()
        if (recyclerView.childCount > 0) {
            recyclerView.smoothScrollToPosition(0)
        }
        recyclerView.startNestedScroll(View.SCROLL_AXIS_VERTICAL)
    }

    // 滚动到顶部
    fun scrollToTop() {
        // At 0.8 or more the list returns to the first row but stays shifted by maxScrollDistance,
        // keeping the header collapsed.
        if (progress >= PROGRESS_THRESHOLD) {
            layoutManager.scrollToPositionWithOffset(0, -maxScrollDistance)
        } else {
            layoutManager.scrollToPosition(0)
        }
    }

    //设置滚动位置
    fun setScrollPosition(firstVisibleItemPosition: Int) {
        if (firstVisibleItemPosition < 0) return
        // The argument is treated as a pixel offset, e.g. 250 against a maxScrollDistance of 500
        // gives 0.5.
        val newOffset = progress(firstVisibleItemPosition.toFloat())
        if (newOffset != progress) {
            progress = newOffset
            applyProgress(progress, firstVisibleItemPosition, false)
        }
    }

    // 设置视图透明度
    private fun setViewAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    /** State 0 is the list scrolled back to the start, with the dial fully shown. */
    fun setState(state: Int) {
        // The isInitialized check makes calls made before updateLayout do nothing.
        if (state == 0 && ::recyclerView.isInitialized) {
            resetScrollPosition()
        }
    }

    fun setListVisible(visible: Boolean) {
        if (::recyclerView.isInitialized) {
            recyclerView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setTitleVisible(visible: Boolean) {
        if (::titleView.isInitialized) {
            titleView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /** No laps yet: the list and its title are hidden. */
    fun showEmptyState() {
        setListVisible(false)
        setTitleVisible(false)
    }

    fun updateEmptyState(hasLaps: Boolean) {
        setListVisible(hasLaps)
        setTitleVisible(hasLaps)
    }

    fun setAnimationEnabled(enabled: Boolean) {
        canAnimate = enabled
    }

    fun setOnesWrap(enabled: Boolean) {
        isOnesWrapEnabled = enabled
    }

    fun setResetRunning(running: Boolean) {
        isResetAnimationRunning = running
    }

    // 设置滚动
    fun applyScrollSetting() {
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            updateProgress()
        }
    }

    // 重置滚动位置
    fun resetScrollPosition() {
        // progress is cleared before the scroll, but no views are updated here, unlike
        // resetScrollPositionIfNeeded.
        progress = 0f
        resetRecyclerScroll()
    }

    // 重置滚动位置
    fun resetScrollPositionIfNeeded(isTriggerByClickEvent: Boolean) {
        resetRecyclerScroll()
        progress = 0f
        // When triggered by a click, the margin is computed but not written back and the title is
        // not moved.
        applyProgress(0f, 0, isTriggerByClickEvent)
    }

    // 分发取消触摸事件
    private fun dispatchEmptyMotionEvent() {
        val now = SystemClock.uptimeMillis()
        // The event is obtained, dispatched and recycled within this one expression.
        MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0).apply {
            recyclerView.dispatchTouchEvent(this)
        }.recycle()
    }

    /**
     * 计算进度
     */
    private fun progress(firstVisibleItemPosition: Float): Float {
        return MathUtils.clamp(firstVisibleItemPosition / maxScrollDistance, 0f, 1f)
    }

    /**
     * 更新 TextView 的 topMargin
     */
    private fun updateTopMargin(scrollProgress: Float, isMidpointActive: Boolean) {
        // The range is taken from the text's current margin on each call. For example, a margin of
        // 60, a final margin of 20 and progress 0.5 give a topMargin of 40.
        val topMarginRange = stopWatchText.marginTop - scaledFinalTopMargin
        (stopWatchText.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = (topMarginRange * (1f - scrollProgress)).toInt() + scaledFinalTopMargin
            if (!isMidpointActive) {
                stopWatchText.layoutParams = this
                updateTitlePosition(scrollProgress)
            }
        }
    }

    // 设置标题上移位置
    private fun updateTitlePosition(scrollProgress: Float) {
        // At progress 1 the title rises by the full initial offset, e.g. -120, or less by 40dp in
        // the MIDDLE layout.
        titleView.translationY =
            -(scrollProgress * (initialOffsetPortrait - if (layoutAtMidpoint == DeviceUtils.LayoutType.MIDDLE) mContext.resources.getDimensionPixelSize(DimenRes.layout_dp_40) else 0))
    }

    // 计算当前滚动偏移
    private fun computeVerticalOffset(): Int {
        val firstVisibleChildY = recyclerView.findFirstVisibleChildY()
        this.verticalOffset = firstVisibleChildY
        // A row at Y 250 with scaledMaxTopMargin 300 gives 50. Any Y at or below 300 gives 0, and
        // a result is never above scaledMaxTopMargin.
        return if (firstVisibleChildY < 0) -1 else MathUtils.clamp(scaledMaxTopMargin - firstVisibleChildY, 0, scaledMaxTopMargin)
    }

    // 获取第一个可见元素 Y
    private fun RecyclerView.findFirstVisibleChildY(): Int {
        val childCount = childCount
        if (childCount <= 0) {
            return -1
        }
        for (i in 0 until childCount) {
            // Returns the first visible child's window Y, or -1 when there are no children or the
            // list reaches a null child.
            val view = getChildAt(i) ?: return -1
            if (view.visibility == View.VISIBLE) {
                val location = IntArray(2)
                view.getLocationInWindow(location)
                return location[1]
            }
        }
        return -1
    }

    /**
     * 计算偏移量
     */
    private fun computeInitialOffset(): Int {
        val coordinates = IntArray(2)
        // One array is reused: the divider's Y is saved before the title's location overwrites it.
        dividerView.getLocationInWindow(coordinates)
        val dividerTop = coordinates[1]
        titleView.getLocationInWindow(coordinates)
        // abs keeps the result non-negative whichever view sits higher.
        return abs(coordinates[1] - dividerTop - scaledTopMargin)
    }

    //滚动监听
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // With animation disabled, both snapping and the drag flag reset are skipped.
                if (!canAnimate) return

                var delta = 0
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // A new drag cancels any reset in progress and turns progress tracking
                        // back on.
                        isOnesWrapEnabled = true
                        isResetAnimationRunning = false
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (!isResetAnimationRunning) {
                            delta = computeVerticalOffset()
                            if (delta == 0) {
                                setScrollPosition(0)
                                return
                            }
                            if (delta >= maxScrollDistance) {
                                setScrollPosition(maxScrollDistance)
                                return
                            }
                            if (delta > 1) {
                                // With maxScrollDistance 500, delta 150 (0.3) counts as sufficient
                                // and delta 100 (0.2) does not.
                                val isSufficientlyScrolled = delta.toFloat() / maxScrollDistance > 0.23f
                                val animationDirection = if (isSufficientlyScrolled) 1 else 0
                                // The target is relative to the current offset. Moving up with
                                // delta 150 targets -150, back to 0. Moving down with delta 100
                                // targets -100, and with delta 150 targets 350, up to 500.
                                targetOffset = if (touchDirectionUp) {
                                    if (animationDirection != 0) -delta else maxScrollDistance - delta
                                } else {
                                    if (animationDirection != 0) maxScrollDistance - delta else -delta
                                }
                                startScrollAnimation()
                            }
                            return
                        }
                        // During a reset, a half-finished progress is snapped straight to 0 or 1
                        // around the threshold.
                        if (progress != 0f && progress != 1f) {
                            if (progress > PROGRESS_THRESHOLD) {
                                setScrollPosition(maxScrollDistance)
                            } else {
                                setScrollPosition(0)
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Records only the sign of the last scroll, which the idle snap uses to pick its
                // target.
                touchDirectionUp = dy < 0
            }
        }
    }

    // 滚动动画
    private val scrollAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION_LONG
            // A cubic-bezier ease-out over 400 ms.
            interpolator = PathInterpolator(0.25f, 0.1f, 0.2f, 1.0f)
            addUpdateListener { animator ->
                val scrollY = (animator.animatedValue as Float * targetOffset).toInt()
                val delta = scrollY - lastScrollY
                recyclerView.scrollBy(0, delta)
                lastScrollY = scrollY
            }
        }
    }

    // 重置滚动回顶部
    fun animateScrollToTop() {
        resetRecyclerScroll()

        // Runs a 100 ms animation of progress from 1 to 0 without touching progress itself, so the
        // views expand back regardless of the actual scroll.
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 100
            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Float
                val newOffset = (scaledMaxTopMargin * animatedValue).roundToInt()
                applyProgress(animatedValue, newOffset, false)
            }
        }.start()
    }

    // 更新布局
    fun updateLayout(
        blockBinding: StopwatchMainIncludeBinding?,
        midpointBinding: StopwatchMidIncludeBinding?,
        triple: Triple<Int, Int, Int>,
        uiMode: DeviceUtils.LayoutType,
        stopWatchCl: ConstraintLayout,
        stopWatchList: RecyclerView,
        stopWatchListTitle: FrameLayout,
        isRetry: Boolean
    ) {
        // The scale applied to the initial title offset on retry: 0.7 for the midpoint layout, 0.8
        // for the block layout, otherwise 1.
        var portraitScale: Float

        if (midpointBinding != null) {
            // triple.first is the maximum top margin before paddings, second the maximum scroll
            // distance, third the final text margin.
            scaledFinalTopMargin = triple.third
            scaledMaxTopMargin = triple.first + stopWatchCl.paddingTop
            maxScrollDistance = triple.second
            recyclerView = stopWatchList
            layoutManager = stopWatchList.layoutManager as LinearLayoutManager
            cyroTiaLayout = midpointBinding.stopWatchRl
            titleView = stopWatchListTitle
            stopWatchText = midpointBinding.stopWatch
            dividerView = midpointBinding.stopWatchDivider
            stopWatchScale = midpointBinding.stopWatchScale
            if (initialOffsetPortrait == 0 || !isRetry) {
                initialOffsetPortrait = computeInitialOffset()
            }
            portraitScale = 0.7f
        } else {
            portraitScale = 1f
        }
        // If both bindings are given, this block overwrites the midpoint values and the scale
        // becomes 0.8.
        if (blockBinding != null) {
            val topItemPadding = blockBinding.parent.paddingTop
            scaledFinalTopMargin = triple.third
            scaledMaxTopMargin = triple.first + topItemPadding + stopWatchCl.paddingTop
            maxScrollDistance = triple.second
            recyclerView = stopWatchList
            layoutManager = stopWatchList.layoutManager as LinearLayoutManager
            cyroTiaLayout = blockBinding.stopWatchRl
            titleView = stopWatchListTitle
            stopWatchText = blockBinding.stopWatch
            dividerView = blockBinding.stopWatchDivider
            stopWatchScale = blockBinding.stopWatchScale
            if (initialOffsetPortrait == 0 || !isRetry) {
                initialOffsetPortrait = computeInitialOffset()
            }
            portraitScale = 0.8f
        }

        // A non-retry call restores the unscaled offset saved by an earlier retry.
        if (initialOffsetMidpoint != 0 && !isRetry) {
            initialOffsetPortrait = initialOffsetMidpoint
        }
        // On retry, the unscaled offset is kept and the working one is scaled, e.g. 200 * 0.7 =
        // 140.
        if (isRetry && (!hasScaledOffset || !usePortraitOffset)) {
            hasScaledOffset = true
            initialOffsetMidpoint = initialOffsetPortrait
            initialOffsetPortrait = (initialOffsetMidpoint * portraitScale).toInt()
        }

        usePortraitOffset = isRetry
        isOnesWrapEnabled = true
        isResetAnimationRunning = false
        // Each call attaches the scroll listeners again.
        applyScrollSetting()
        // Expands the header if progress was non-zero, since progress(0) is 0.
        setScrollPosition(0)
        layoutAtMidpoint = uiMode
    }

    companion object {
        /**
         * The progress at which scrollToTop keeps the header collapsed and reset snapping goes to
         * fully collapsed.
         */
        private const val PROGRESS_THRESHOLD = 0.8f

        private const val ANIMATION_DURATION_LONG = 400L
    }
}
