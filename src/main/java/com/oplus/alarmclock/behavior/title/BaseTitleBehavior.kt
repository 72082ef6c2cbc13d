/*
 * Links an AppBarLayout's collapsing title to how far a RecyclerView has scrolled. Subclasses draw
 * the title changes through collapseSecondaryTitle, expandPrimaryTitle and onListScroll.
 * initBehavior looks up the title views once, works out the scroll range and registers the
 * listeners. From then on, every scroll calls onListScroll, and getDiff measures the list offset
 * against mTargetViewInitY. When scrolling stops partway through the title range in big-title
 * mode, a rebound spring scrolls the list the rest of the way to fully expanded or fully
 * collapsed. switchToPrimaryTitle, switchToSecondaryTitle and updateTitle recompute the shared
 * mTargetViewInitY and mScrollDistance that this logic reads.
 */
package com.oplus.alarmclock.behavior.title

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.coloros.alarmclock.R
import com.coui.appcompat.toolbar.COUIToolbar
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.google.android.material.appbar.AppBarLayout

import util.FlagUtils
import util.TextFontUtils

import theme.ThemeColorUtils

/**
 * The base class of listening to the RecyclerView to control the title frame of the AppBarLayout.
 *
 */
abstract class BaseTitleBehavior(
    context: Context, attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<AppBarLayout>(context, attrs) {

    /**
     * A spring system with one spring; the spring's values are pixel offsets counted from where
     * the list stopped, and it drives the settle scroll.
     */
    private val mSpringSystem = SpringSystem.create()
    val mSpring: Spring = mSpringSystem.createSpring()

    /**
     * Created on the first setOnScrollListener call and reused on later calls.
     */
    private var mOnScrollListener: RecyclerView.OnScrollListener? = null
    private var mReboundListener: ReboundListener? = null

    /**
     * Stays null when the target is not a RecyclerView; getDiff then returns -1 and attaching
     * listeners does nothing.
     */
    var mScrollView: RecyclerView? = null
    var mToolbar: COUIToolbar? = null
    var mContent: LinearLayout? = null
    var mChild: View? = null
    var mAppBarLayout: AppBarLayout? = null
    var mTitle: TextView? = null
    var mSubTitle: TextView? = null
    var mDividerLine: View? = null
    var mDividerParam: LinearLayout.LayoutParams? = null

    var mDividerLineMargin = 0
    var mDividerWidthChangeOffset = 0
    var mDividerAlphaChangeOffset = 0
    var mDividerHeight = 0

    var mTitleMarginTop = 0f
    var mTitleMarginTopWithSubtitle = 0f
    var mTitleInitHeight = 0
    var mTitleFinalHeight = 0
    var mSubTitleHeight = 0
    var mTitleInitMarginBottom = 0
    var mSubTitleMarginBottom = 0

    /**
     * The font size of toolbar title
     */
    var mTitleInitTextSize = 0
    var mTitleFinalTextSize = 0
    /**
     * The "13" size variants are used when FlagUtils.isAboveOs13() is false.
     */
    var mTitleInitTextSize13 = 0
    var mSubTitleTextSize = 0
    var mSubTitleTextSize13 = 0

    /**
     * The font variation of toolbar title
     */
    var mTitleInitFontVariation = 0
    var mTitleFinalFontVariation = 0

    /**
     * The margin of the title in edit mode.
     */
    var mEditModeMargin = 0

    /**
     * The difference of the width of the two titles
     */
    var mPrimaryTitleWidthDiff = 0

    /**
     * The color of the title
     */
    var mTitleColor = 0

    /**
     * The color of the subtitle
     */
    var mSubtitleColor = 0

    /**
     * Taken from the subtitle view's visibility on the first initBehavior call, or set through
     * hasSubtitle; when true it adds mSubTitleHeight to the scroll range and to the primary
     * initial Y.
     */
    var mHasSubtitle = false
    var mIsEditMode = false
    /**
     * Despite its name, this marks big-title mode; the idle-snap logic runs only while it is true.
     */
    var mIsPortrait = true

    var mContext: Context
    /**
     * The list travel over which the title changes fully; the snap ratio is diff divided by this
     * value.
     */
    var mScrollDistance = 0f
    var mAppBarLayoutHeight = 0
    /**
     * The window Y of the first visible list child when the list is at its top; getDiff subtracts
     * the child's current Y from this.
     */
    var mTargetViewInitY = 0

    var mTitleFinalMarginBottom = 0
    /**
     * A reusable getLocationInWindow buffer; index 1 holds the Y coordinate.
     */
    val mListViewLocation: IntArray
    /**
     * The last spring value already applied as scroll, so each spring update scrolls only by the
     * difference.
     */
    var mTempLocationY = 0

    /**
     * The initial width of the PrimaryTitle.
     */
    var mPrimaryTitleInitWidth = 0

    /**
     * Returns 0 when mContent has not been found yet.
     */
    private fun getScreenWidth(): Int {
        val displayMetrics = mContent?.resources?.displayMetrics
        return displayMetrics?.widthPixels ?: 0
    }

    /**
     * Example: app bar 200, title 50, margin 10, subtitle 20, divider 1 gives 279 with a subtitle
     * and 259 without.
     */
    private fun getPrimaryTitleInitY(): Int {
        return if (mHasSubtitle) {
            mAppBarLayoutHeight + mTitleInitHeight + mTitleInitMarginBottom + mSubTitleHeight - mDividerHeight
        } else {
            mAppBarLayoutHeight + mTitleInitHeight + mTitleInitMarginBottom - mDividerHeight
        }
    }

    /**
     * Small-title mode puts the list directly below the app bar, less the divider height.
     */
    private fun getSecondaryTitleInitY(): Int {
        return mAppBarLayoutHeight - mDividerHeight
    }

    /**
     * Get the vertical distance that the list view scrolls when the title switches between two states.
     */
    fun getScrollDistance(): Float {
        // Example: title 50 plus margin 10 gives 60; a 20-pixel subtitle makes it 80.
        return if (mHasSubtitle) {
            (mTitleInitHeight + mTitleInitMarginBottom + mSubTitleHeight).toFloat()
        } else {
            (mTitleInitHeight + mTitleInitMarginBottom).toFloat()
        }
    }

    private fun setOnScrollListener() {
        // Listens for scrolling in the scrollView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and later this listener calls onListScroll; below M the onScrolled callback
            // does it instead, so only one path fires per scroll.
            mScrollView?.setOnScrollChangeListener { _, _, _, _, _ -> onListScroll() }
        }
        if (mOnScrollListener == null) {
            mOnScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        onListScroll()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Example with a range of 60: an idle diff of 40 gives a ratio of 0.67, so the
                    // spring ends at +20 and collapses the title; a diff of 20 ends at -20 and
                    // scrolls back to expanded. mTempLocationY is reset so the spring's deltas
                    // start from 0.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val diff = getDiff(mScrollView)
                        if (mIsPortrait && diff >= 0 && diff <= mScrollDistance) {
                            if ((diff.toFloat() / mScrollDistance) > SCROLL_HALF_TITLE) {
                                mTempLocationY = 0
                                mSpring.setCurrentValue(0.0)
                                mSpring.setEndValue(mScrollDistance.toDouble() - diff)
                            } else {
                                mTempLocationY = 0
                                mSpring.setCurrentValue(0.0)
                                mSpring.setEndValue(-diff.toDouble())
                            }
                        }
                    }
                }
            }
        }
        mOnScrollListener?.let {
            mScrollView?.addOnScrollListener(it)
        }
        if (mReboundListener == null) {
            mReboundListener = ReboundListener()
        }
        // The same ReboundListener instance is added on each call.
        mSpring.addListener(mReboundListener)
    }

    /**
     * Get the distance that list view has scrolled.
     */
    fun getDiff(view: RecyclerView?): Int {
        // Fewer than two children counts as "not measurable" and returns -1, which the snap check
        // (diff >= 0) ignores.
        if (view == null || view.childCount <= 1) {
            return -1
        }
        if (view.childCount > 0) {
            // Measures the first visible child. The result is clamped at 0, so a list pulled below
            // its start reads 0. Example: init Y 259 and child Y 219 give 40.
            for (i in 0 until view.childCount) {
                if (view.getChildAt(i) !== null && view.getChildAt(i).visibility == View.VISIBLE) {
                    view.getChildAt(i).getLocationInWindow(mListViewLocation)
                    return maxOf(mTargetViewInitY - mListViewLocation[1], 0)
                }
            }
        }
        // Reached only when no child is visible.
        view.getChildAt(0).getLocationInWindow(mListViewLocation)
        return maxOf(mTargetViewInitY - mListViewLocation[1], 0)
    }

    /**
     * Remove the scroll listeners and destroy the spring.
     */
    fun switchBehavior() {
        // Undoes initBehavior: clearOnScrollListeners removes every scroll listener on the list,
        // and the spring is destroyed.
        if (mScrollView != null) {
            if (mOnScrollListener != null && mScrollView != null) {
                mScrollView?.clearOnScrollListeners()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mScrollView?.setOnScrollChangeListener(null)
            }
            mSpring.destroy()
        }
    }

    /**
     * Switch title to big title mode.
     */
    fun switchToPrimaryTitle() {
        // Only the initial Y depends on the mode; the range does not. Setting isPortrait to true
        // turns the idle snap back on.
        mTargetViewInitY = getPrimaryTitleInitY()
        mScrollDistance = getScrollDistance()
        isPortrait = true
    }

    /**
     * Switch title to small title mode.
     */
    fun switchToSecondaryTitle() {
        // Setting isPortrait to false turns off the idle snap while the small title is shown.
        mTargetViewInitY = getSecondaryTitleInitY()
        mScrollDistance = getScrollDistance()
        isPortrait = false
    }

    /**
     * Update title expand and collapse state.
     *
     * @param isBigTitle whether the big title is shown
     * @param primaryTitleInitWidth the initial width of the primary title
     */
    fun updateTitle(isBigTitle: Boolean, primaryTitleInitWidth: Int) {
        isPortrait = isBigTitle
        // The diff is measured against the old mTargetViewInitY, before the switch below changes
        // it.
        val diff = getDiff(mScrollView)
        mPrimaryTitleInitWidth = primaryTitleInitWidth
        if (isBigTitle) {
            switchToPrimaryTitle()
            // The top padding equals the new initial Y, so the first item starts just below the
            // title area.
            mScrollView?.setPadding(0, mTargetViewInitY, 0, mScrollView?.paddingBottom ?: 0)
            if (diff < mScrollDistance) {
                // Scrolling up by twice the range pushes the list back to its start, because
                // RecyclerView stops at the top, before the title expands.
                mScrollView?.scrollBy(0, (-2 * mScrollDistance).toInt())
                expandPrimaryTitle()
            }
        } else {
            switchToSecondaryTitle()
            mScrollView?.setPadding(0, mTargetViewInitY, 0, mScrollView?.paddingBottom ?: 0)
            // A diff within the range collapses the title without animation; a diff beyond it
            // collapses with animation.
            if (diff <= mScrollDistance) {
                collapseSecondaryTitle(false)
            } else {
                collapseSecondaryTitle(true)
            }
        }
    }

    /**
     * Update the title for the current list position.
     *
     */
    fun updateToolbar() {
        // Lets callers refresh the title for the current position without a scroll event.
        onListScroll()
    }

    /**
     * Initialize behavior.
     *
     * @param appBarLayout the app bar layout that contains the title.
     * @param target the view that the behavior responds to when it scrolls.
     */
    fun initBehavior(appBarLayout: AppBarLayout, target: View) {
        // A target that is not a RecyclerView leaves mScrollView null.
        mScrollView = if (target is RecyclerView) target as RecyclerView else null
        // View lookups happen only on the first call; later calls only refresh the width and the
        // listeners.
        if (mAppBarLayout == null) {
            mAppBarLayout = appBarLayout
            mTitle = appBarLayout.findViewById(R.id.toolbar_title)
            if (!FlagUtils.isAboveOs13()) mTitle?.let { TextFontUtils.setFont(it) }
            mTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (if (FlagUtils.isAboveOs13()) mTitleInitTextSize else mTitleInitTextSize13).toFloat())
            mSubTitle = appBarLayout.findViewById(R.id.toolbar_subtitle)
            mSubTitle?.let {
                // mHasSubtitle must be set before getScrollDistance runs below, because the
                // subtitle height is part of the range.
                mHasSubtitle = it.visibility == View.VISIBLE
                it.paint.textSize = (if (FlagUtils.isAboveOs13()) mSubTitleTextSize else mSubTitleTextSize13).toFloat()
            }
            mContent = appBarLayout.findViewById(androidx.preference.R.id.content)
            mScrollDistance = getScrollDistance()
            mDividerLine = appBarLayout.findViewById(R.id.divider_line)
            // Null when the divider's layout params are not LinearLayout params.
            mDividerParam = mDividerLine?.layoutParams as? LinearLayout.LayoutParams
        }
        // The AppBarLayout width is 0 before layout, so the screen width is used instead.
        mPrimaryTitleInitWidth = if (mAppBarLayout?.width == 0) {
            getScreenWidth()
        } else {
            mAppBarLayout?.width ?: 0
        }
        // Runs on every call, so listeners are registered again each time.
        setOnScrollListener()
    }

    /**
     * Get the toolbar.
     */
    fun getToolbar(): COUIToolbar? = mToolbar

    /**
     * Set the toolbar.
     *
     * @param toolbar the toolbar that holds the title.
     */
    fun setToolbar(toolbar: COUIToolbar) {
        mToolbar = toolbar
    }

    /**
     * Collapse the secondary title.
     *
     * @param animator indicates there should have animation effect or not
     */
    abstract fun collapseSecondaryTitle(animator: Boolean)

    /**
     * Expand the primary title.
     *
     */
    abstract fun expandPrimaryTitle()

    /**
     * Respond to list scroll event.
     *
     */
    abstract fun onListScroll()

    /**
     * Turns the spring's absolute value into step-by-step scrollBy calls. Example: values 0, 8, 15
     * scroll by 8 and then by 7. When the last applied value, cut to an integer, equals the end
     * value, the spring is set at rest.
     */
    inner class ReboundListener : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
            if (mTempLocationY != mSpring.endValue.toInt()) {
                mScrollView?.scrollBy(0, (spring.currentValue - mTempLocationY).toInt())
            } else {
                mSpring.setAtRest()
            }
            mTempLocationY = mSpring.currentValue.toInt()
        }
    }

    /**
     * Whether the toolbar has a subtitle.
     */
    var hasSubtitle: Boolean
        get() = mHasSubtitle
        set(value) {
            mHasSubtitle = value
        }

    /**
     * The initY for target view.
     *
     */
    var initY: Int
        get() = mTargetViewInitY
        set(value) {
            // Overrides the value that switchToPrimaryTitle and switchToSecondaryTitle set, until
            // the next switch.
            mTargetViewInitY = value
        }

    /**
     * Whether the title is big title.
     *
     */
    var isPortrait: Boolean
        get() = mIsPortrait
        set(value) {
            mIsPortrait = value
        }

    /**
     * Whether the title is in edit mode.
     *
     */
    var isEditMode: Boolean
        get() = mIsEditMode
        set(value) {
            mIsEditMode = value
        }

    /**
     * SCROLL_HALF_TITLE is the ratio above which an idle list snaps to the collapsed title instead
     * of back to the expanded one.
     */
    companion object {
        /**
         * Limited title transition ratio
         */
        const val SCROLL_HALF_TITLE = 0.5f
    }

    /**
     * Loads every dimension and color once; the initial title height depends on the OS flag.
     */
    init {
        val resource = context.resources
        mContext = context
        mDividerLineMargin = resource.getDimensionPixelOffset(R.dimen.common_margin)
        mDividerWidthChangeOffset = resource.getDimensionPixelOffset(R.dimen.line_width_range_count_height)
        mDividerAlphaChangeOffset = resource.getDimensionPixelOffset(R.dimen.line_alpha_range_change_offset)
        mDividerHeight = resource.getDimensionPixelOffset(R.dimen.divider_height)
        mTitleMarginTop = resource.getDimensionPixelOffset(R.dimen.toolbar_title_margin_top).toFloat()
        mTitleMarginTopWithSubtitle = resource.getDimensionPixelOffset(R.dimen.toolbar_title_with_subtitle_margin_top).toFloat()
        mTitleInitHeight =
            if (FlagUtils.isAboveOs13()) resource.getDimensionPixelOffset(R.dimen.toolbar_title_init_height)
            else resource.getDimensionPixelOffset(R.dimen.toolbar_title_init_height13)
        mTitleFinalHeight = resource.getDimensionPixelOffset(R.dimen.toolbar_title_final_height)
        mSubTitleHeight = resource.getDimensionPixelOffset(R.dimen.toolbar_subtitle_height)
        mTitleInitMarginBottom = resource.getDimensionPixelOffset(R.dimen.toolbar_title_init_margin_bottom)
        mSubTitleMarginBottom = resource.getDimensionPixelOffset(R.dimen.toolbar_subtitle_final_margin_bottom)
        mTitleInitTextSize = resource.getDimensionPixelSize(R.dimen.toolbar_title_init_text_size)
        mTitleFinalTextSize = resource.getDimensionPixelSize(R.dimen.toolbar_title_final_text_size)
        mTitleInitTextSize13 = resource.getDimensionPixelSize(R.dimen.toolbar_title_init_text_size13)
        mSubTitleTextSize = resource.getDimensionPixelSize(R.dimen.subtitle_text_size)
        mSubTitleTextSize13 = resource.getDimensionPixelSize(R.dimen.subtitle_text_size13)
        mTitleInitFontVariation = resource.getInteger(R.integer.toolbar_title_init_font_variation)
        mTitleFinalFontVariation = resource.getInteger(R.integer.toolbar_title_final_font_variation)
        mEditModeMargin = resource.getDimensionPixelOffset(R.dimen.toolbar_title_edit_mode_margin)
        mPrimaryTitleWidthDiff = resource.getDimensionPixelOffset(R.dimen.toolbar_title_width_diff)
        mTitleColor = ThemeColorUtils.getThemeColor(mContext, R.attr.couiColorPrimaryNeutral)
        mSubtitleColor = ThemeColorUtils.getThemeColor(mContext, R.attr.couiColorSecondNeutral)
        mListViewLocation = IntArray(2)
        mIsPortrait = true
        // The app bar height is the layout_dp_80 dimension plus the status bar height.
        mAppBarLayoutHeight =
            (resource.getDimensionPixelSize(R.dimen.layout_dp_80) + FlagUtils.getStatusBarHeight(context))

        // The starting value skips the subtitle and divider terms that getPrimaryTitleInitY uses,
        // until a switch method recomputes it.
        mTargetViewInitY =
            mAppBarLayoutHeight + mTitleInitHeight + mTitleInitMarginBottom
    }
}
