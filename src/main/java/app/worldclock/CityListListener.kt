/*
 * Drives a collapsing clock header from the scroll position of the world clock city list. bind
 * stores the header views, the list and the measured sizes from the triple, then listens to every
 * list scroll. Each scroll turns the first visible row's window position into an offset and a
 * progress from 0 to 1 over one item height, and the dial scale, fade, clock text margin and size,
 * message shift, dividers and click view are set from them. When scrolling stops partway, a 400 ms
 * animator scrolls the list the rest of the way to fully expanded or fully collapsed. The guarded
 * public helpers return early when the list was never bound.
 */
package app.worldclock

import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.cities.CityListAdapter2
import app.resources.DimenRes
import com.oplus.alarmclock.databinding.WorldCyroTiaBinding
import com.oplus.alarmclock.databinding.WorldCyroTiaMidBinding
import com.oplus.alarmclock.view.NestedScrollableHost
import com.oplus.alarmclock.view.dial.AlarmCyroTiaMsgTextView
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView
import dial.clock.DialViewAnimator
import kotlin.math.abs

/**
 * bind must run before scrollTo, resetScrollState, updateDividers or cancelTouch, since they read
 * lateinit views without the guards that getOffset, setOffset, refresh and setClickEnabled use.
 */
class CityListListener(private val mContext: Context) {

    lateinit var cyroTiaLayout: RelativeLayout
    lateinit var dialTimeView: AlarmCyroTiaTextView
    lateinit var dialMsgView: AlarmCyroTiaMsgTextView
    lateinit var dialWordMsgView: AlarmCyroTiaMsgTextView
    lateinit var divider: View
    lateinit var clickView: View
    var floatDivider: View? = null
    private var floatDividerVisible = false
    /**
     * Current collapse fraction in [0, 1]; updates are skipped when a new value equals it, so
     * views change only when it moves.
     */
    private var progress = 0f

    /**
     * Scroll already applied by the running snap animation; the animator scrolls only the
     * difference from it each frame.
     */
    private var scrollOffset = 0
    private var itemHeight = 0
    private var offsetRange = 0f
    /**
     * Offset at which the first visible row sits at its resting position; the offset is this minus
     * that row's window y.
     */
    private var maxScrollOffset = 0
    var targetScroll = 0
    private var dialBaseMargin = 0
    var scrollingUp = false


    private var lastVisibleOffset = 0


    /**
     * Measured once on the first bind that sets up header views, then kept by later binds.
     */
    private var dialMsgTravel = 0

    lateinit var recyclerView: RecyclerView

    var manager: DialViewAnimator? = null

    /* from resources */
    var topInset = mContext.resources.getDimensionPixelSize(DimenRes.layout_dp_12)
    var bigTextSize = mContext.resources.getDimension(DimenRes.text_size_sp_48)
    /**
     * Difference between the 48sp and 40sp sizes in pixels, the shrink applied to the large clock
     * text at progress 1.
     */
    var bigTextSizeDelta = bigTextSize - mContext.resources.getDimension(DimenRes.text_size_sp_40)
    var smallTextSize = mContext.resources.getDimension(DimenRes.text_size_sp_20)
    var smallTextSizeDelta =
        smallTextSize - mContext.resources.getDimension(DimenRes.text_size_sp_18)

    var dialRange = 0f
    /**
     * Offset below which the clock text stays fully transparent in dial mode; with itemHeight 300
     * it is 43.8 and dialRange is 256.2.
     */
    var dialBaseY = 0f

    var snapEnabled = true
    var scrollRestoreEnabled = true

    /** While the list is edited its scroll no longer drives the dial. */
    private var editing = false

    fun setEditing(isEditing: Boolean) {
        editing = isEditing
    }

    /** The list's current drag offset below the dial, 0 before the list is bound or laid out. */
    fun getOffset(): Int =
        if (::recyclerView.isInitialized) computeTargetOffset().coerceAtLeast(0) else 0

    /** Shows the dial as the list would at this offset. */
    fun setOffset(offset: Int) {
        if (::recyclerView.isInitialized) scrollTo(offset)
    }

    /** Recomputes the dial from the list's scroll. */
    fun refresh() {
        if (::recyclerView.isInitialized) updateOnScroll()
    }

    fun setClickEnabled(enabled: Boolean) {
        if (::clickView.isInitialized) clickView.isEnabled = enabled
    }

    fun resetProgress() {
        scrollTo(0)
    }

    private fun fadeView(view: View?, alpha: Float) {
        view?.run {
            this.alpha = alpha
            // INVISIBLE at alpha 0 keeps the view's layout space, so surrounding constraints do
            // not shift.
            visibility = if (alpha == 0f) View.INVISIBLE else View.VISIBLE
        }

    }

    fun updateDividers(hide: Boolean) {
        if (hide) {
            fadeView(floatDivider, 0f)
        } else {
            updateDividerAlpha(progress)
        }
    }


    fun attachScrollListener() {
        // The scroll listener handles direction and snapping, while the scroll change listener
        // refreshes the header on each position change, including scrolls made by the snap
        // animator.
        recyclerView.addOnScrollListener(scrollListener)
        // Also update the views on every scroll change
        recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            updateOnScroll()
        }
    }


    fun cancelTouch() {
        val now = SystemClock.uptimeMillis()
        // A cancel event at (0, 0) makes the list drop any drag in progress; recycle returns the
        // event to the pool.
        val cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
        recyclerView.dispatchTouchEvent(cancelEvent)
        cancelEvent.recycle()
    }

    private fun updateClickViewVisibility() {
        // The click view is gone as soon as the header starts collapsing and comes back only at
        // progress exactly 0.
        if (progress > 0f) {
            if (clickView.visibility != View.GONE) {
                clickView.visibility = View.GONE
            }
        } else {
            if (clickView.visibility != View.VISIBLE) {
                clickView.visibility = View.VISIBLE
            }
        }

    }

    private fun updateCyroTiaScale(isTextModel: Boolean, position: Int, progress: Float) {
        if (isTextModel) {
            // no scaling in text model
            return
        }
        // In dial clock mode the top clock fades while the list opens
        val fraction = MathUtils.clamp(abs(position / offsetRange), 0f, 1f)
        val scale = (1f - progress * 0.2f)
        cyroTiaLayout.scaleX = scale
        cyroTiaLayout.scaleY = scale
        fadeView(cyroTiaLayout, 1 - fraction)
    }

    private fun updateDialMsgTranslation(isTextModel: Boolean, progress: Float) {
        if (isTextModel) {
            // no translation in text model
            return
        }
        // Move the dial message upward as the list opens
        dialMsgView.translationY = -(progress.toFloat() * dialMsgTravel)
    }

    private fun updateDialTimeLayout(isTextModel: Boolean, positionOffset: Int, progress: Float) {
        // Make the clock text move up and shrink its text sizes as user scrolls
        dialTimeView.mMarginTop.let { marginTop ->
            val params = dialTimeView.layoutParams as ConstraintLayout.LayoutParams
            val base = dialBaseMargin
            // The top margin moves linearly from the view's own mMarginTop at progress 0 to
            // dialBaseMargin at progress 1; e.g. 120 to 40 at progress 0.5 gives 80.
            val target = base + ((marginTop - base) * (1f - progress)).toInt()
            params.topMargin = target
            dialTimeView.layoutParams = params
            dialTimeView.updateSize(
                bigTextSize - bigTextSizeDelta * progress,
                smallTextSize - smallTextSizeDelta * progress
            )
        }

        // In text mode the clock text stays opaque; otherwise it fades in from dialBaseY to
        // dialBaseY plus dialRange.
        val alpha = if (isTextModel) {
            1f
        } else if (positionOffset >= dialBaseY) {
            (positionOffset - dialBaseY) / dialRange
        } else 0f
        fadeView(dialTimeView, alpha)
        updateDialMsgTranslation(isTextModel, progress)
        updateDividerAlpha(progress)

    }


    private fun updateDividerAlpha(progress: Float) {
        // Fade the float divider or the divider in/out with the scroll progress
        val alpha = if (progress >= 1f) 1f else 0f
        if (floatDividerVisible) {
            fadeView(floatDivider, alpha)
        } else {
            fadeView(divider, alpha)
        }
    }

    /* ---------- 核心：根据 progress 刷新全部子 View ---------- */
    private fun updateViews(progress: Float, position: Int) {
        val resources = mContext.resources
        val isTextModel = manager?.isTextModel() ?: false
        updateCyroTiaScale(isTextModel, position, progress)
        updateDialTimeLayout(isTextModel, position, progress)
    }

    private fun computeTargetOffset(): Int {
        val firstNonEmpty = findFirstVisibleItemOffset(recyclerView)

        lastVisibleOffset = firstNonEmpty
        if (firstNonEmpty < 0) return -1

        // Example: maxScrollOffset 600, first row at window y 412 and topInset 12 gives 600 - 400
        // = 200; rows above rest give 0 and rows far below give maxScrollOffset.
        return MathUtils.clamp(maxScrollOffset - firstNonEmpty, 0, maxScrollOffset)
    }

    private fun findFirstVisibleItemOffset(mView: RecyclerView): Int {
        if (mView.adapter == null) return -1
        val adapter = mView.adapter as CityListAdapter2
        val childCount = adapter.cityList.size
        if (childCount <= 0) return -1
        // Walks only attached children up to the adapter's list size and returns the first visible
        // one; a missing child at any index ends the search with -1.
        for (i in 0 until childCount) {
            val child = mView.getChildAt(i) ?: return -1
            if (child.visibility == View.VISIBLE) {
                val location = IntArray(2)
                child.getLocationInWindow(location)
                val offset = location[1]
                return offset - topInset
            }
        }
        return -1
    }

    private fun computeDialTravel(): Int {
        val topLoc = IntArray(2)
        dialWordMsgView.getLocationInWindow(topLoc)
        val bottomLoc = IntArray(2)
        dialMsgView.getLocationInWindow(bottomLoc)
        // abs makes the distance positive whichever view lies above.
        return abs(bottomLoc[1] - topLoc[1])
    }

    private fun Int.toProgress(itemHeight: Int): Float =
        MathUtils.clamp(this.toFloat() / itemHeight.toFloat(), 0f, 1f)

    private val animator: ValueAnimator by lazy { createAnimator() }
    fun createAnimator(): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 400
        val interpolator = PathInterpolator(0.25f, 0.1f, 0.2f, 1f)
        valueAnimator.interpolator = interpolator
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            // Summing the per-frame differences scrolls the list by exactly targetScroll when the
            // animation ends; this relies on scrollOffset starting at 0.
            val newScroll = (value * targetScroll).toInt()
            val diff = newScroll - scrollOffset
            recyclerView.scrollBy(0, diff)
            scrollOffset = newScroll
        }

        return valueAnimator
    }

    fun bind(
        binding: WorldCyroTiaBinding?,
        midBinding: WorldCyroTiaMidBinding?,
        manager: DialViewAnimator,
        triple: Triple<Int, Int, Int>,
        worldClockCl: NestedScrollableHost,
        worldClockList: RecyclerView,
        clickView: View,
        floatDivider: View,
        floatDividerVisible: Boolean
    ) {


        if (binding != null) {
            dialBaseMargin = triple.third
            // The full layout adds both containers' top padding to triple.first, while the mid
            // layout below adds only worldClockCl's; if both bindings are given, the mid values
            // win because they are applied last.
            maxScrollOffset = triple.first + binding.cyroTiaCl.paddingTop + worldClockCl.paddingTop
            itemHeight = triple.second
            // Example: itemHeight 300 gives offsetRange 60, dialRange 300 - 43.8 = 256.2 and
            // dialBaseY 43.8.
            offsetRange = (itemHeight * 0.2f)
            dialRange = itemHeight - offsetRange * 0.73f
            dialBaseY = itemHeight - dialRange

            this@CityListListener.recyclerView = worldClockList
            this@CityListListener.cyroTiaLayout = binding.cyroTiaRl
            this@CityListListener.dialMsgView = binding.dialMsgTv
            this@CityListListener.dialTimeView = binding.dialWordTimeTv
            this@CityListListener.dialWordMsgView = binding.dialWordMsgTv
            this@CityListListener.divider = binding.worldClockDivider
            this@CityListListener.clickView = clickView

            if (dialMsgTravel == 0) {
                dialMsgTravel = computeDialTravel()
            }
        }
        this@CityListListener.floatDivider = floatDivider
        this@CityListListener.floatDividerVisible = floatDividerVisible

        if (midBinding != null) {
            dialBaseMargin = triple.third
            maxScrollOffset = triple.first + worldClockCl.paddingTop
            itemHeight = triple.second
            offsetRange = (itemHeight * 0.2f)
            dialRange = itemHeight - offsetRange * 0.73f
            dialBaseY = itemHeight - dialRange

            this@CityListListener.recyclerView = worldClockList
            this@CityListListener.cyroTiaLayout = midBinding.cyroTiaRl
            this@CityListListener.dialMsgView = midBinding.dialMsgTv
            this@CityListListener.dialTimeView = midBinding.dialWordTimeTv
            this@CityListListener.dialWordMsgView = midBinding.dialWordMsgTv
            this@CityListListener.divider = midBinding.worldClockDivider
            this@CityListListener.clickView = clickView

            if (dialMsgTravel == 0) {
                dialMsgTravel = computeDialTravel()
            }
        }

        this@CityListListener.manager = manager
        attachScrollListener()
        // Only one of the two dividers is ever faded in, so the other starts hidden.
        if (!this@CityListListener.floatDividerVisible) {
            this@CityListListener.floatDivider?.alpha = 0f
        }
        if (this@CityListListener.floatDividerVisible) {
            divider.alpha = 0f
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Negative dy means the content moved toward the list start; the idle handler
                // reads this to choose a snap direction.
                scrollingUp = dy < 0
            }

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After the touch ends, either snap to top-collapsed or reset to expanded
                    if (!scrollRestoreEnabled) return
                    val targetOffset = computeTargetOffset()
                    // Only a header left partly collapsed is snapped; offsets of 0, 1 or at least
                    // one item height are left alone.
                    if (targetOffset > 1 && targetOffset < itemHeight) {
                        val scrollOffset = targetOffset.toFloat()
                        var targetOffsetProgress = scrollOffset / itemHeight
                        //回弹
                        val isScrollUp = scrollingUp
                        val bound = 0.23f
                        // Negative targetScroll brings the offset back to 0, expanded; itemHeight
                        // minus offset carries it to itemHeight, collapsed. Example: itemHeight
                        // 300, offset 90 (0.3) while moving down gives 210 and collapses; moving
                        // up it gives -90 and expands.
                        targetScroll = if (isScrollUp) {
                            if (targetOffsetProgress > bound) {
                                -targetOffset
                            } else {
                                itemHeight - targetOffset
                            }

                        } else {
                            //往下并且越过边界
                            if (targetOffsetProgress > bound) {
                                itemHeight - targetOffset
                            } else {
                                -targetOffset

                            }

                        }
                        startAnimation()
                    }
                }
            }


        }
    }

    /* ---------- 对外更新 ---------- */
    fun scrollTo(position: Int) {
        // Manual scrolling updates the transition progress and recalculates UI
        if (position < 0) return
        val newProgress = position.toProgress(itemHeight)
        // A repeat call with the same progress leaves views untouched, so resetProgress does
        // nothing when progress is already 0.
        if (newProgress == progress) return
        progress = newProgress
        updateViews(progress, position)
        updateClickViewVisibility()

    }

    /* ---------- 从 recyclerView 实时计算 ---------- */

    private fun updateOnScroll() {
        // Skipped entirely while editing or with snapping off, leaving the header as it was.
        if (!snapEnabled || editing) return
        val position = computeTargetOffset()
        if (position >= 0) {
            // Recompute progress every time RecyclerView updates to make UI smoothly follow
            val newProgress = position.toProgress(itemHeight)
            // An unchanged progress returns before the click view check; a -1 offset skips the
            // view update but still runs it.
            if (newProgress == progress) return
            progress = newProgress
            updateViews(progress, position)
        }
        updateClickViewVisibility()

    }

    fun startAnimation() {
        // Reset the applied scroll and run the snap animation
        scrollOffset = 0
        animator.start()
    }

    fun resetScrollState() {
        // Cancel the current touch and scroll the list back to the top
        cancelTouch()
        // smoothScrollToPosition is only asked for when the list has attached children.
        if (recyclerView.childCount > 0) {
            recyclerView.smoothScrollToPosition(0)
        }
        recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
    }
}
