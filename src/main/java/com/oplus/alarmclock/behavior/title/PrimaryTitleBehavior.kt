/*
 * Drives a collapsing large title inside an AppBarLayout from the position of a list, using fields
 * and helpers inherited from BaseTitleBehavior. onListScroll measures how far the first visible
 * list child has moved up from mTargetViewInitY. It turns that distance into four clamped ratios:
 * overall collapse, divider alpha, divider width and subtitle alpha. updateView then pushes these
 * into the toolbar, divider, content, main title and subtitle in that order.
 * collapseSecondaryTitle and expandPrimaryTitle call updateView with fixed ratios to jump to an
 * end state. Portrait interpolates between expanded and collapsed layouts, while landscape pins
 * most views to their collapsed layout.
 */
package com.oplus.alarmclock.behavior.title

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.coloros.alarmclock.R
import com.google.android.material.appbar.AppBarLayout
import k5.FlagUtils

class PrimaryTitleBehavior(context: Context, attrs: AttributeSet? = null) :
    BaseTitleBehavior(context, attrs) {

    init {
        // 标题折叠时的底部外边距
        mTitleFinalMarginBottom =
            context.resources.getDimensionPixelOffset(R.dimen.toolbar_title_final_margin_bottom)
    }

    /**
     * Fraction of the collapse travel covered; e.g. mScrollDistance 200 and distance 50 give 0.25,
     * and anything beyond 200 stays 1.
     */
    private fun getCurrentRatio(distance: Float): Float {
        var currentRatio = distance / this.mScrollDistance
        if (currentRatio > 1f) {
            currentRatio = 1f
        } else if (currentRatio < 0f) {
            currentRatio = 0f
        }
        return currentRatio
    }

    /**
     * The divider fades in over the first mDividerAlphaChangeOffset pixels of travel.
     */
    private fun getDividerAlphaRatio(distance: Float): Float {
        var dividerAlphaRatio = distance / mDividerAlphaChangeOffset
        if (dividerAlphaRatio > 1f) {
            dividerAlphaRatio = 1f
        } else if (dividerAlphaRatio < 0f) {
            dividerAlphaRatio = 0f
        }
        return dividerAlphaRatio
    }

    /**
     * Width growth starts after a threshold, which is mDividerWidthChangeOffset in portrait and
     * mDividerAlphaChangeOffset in landscape. It then takes mDividerWidthChangeOffset more pixels;
     * e.g. a portrait offset of 40 and distance 60 give (60 - 40) / 40 = 0.5.
     */
    private fun getDividerWidthRatio(distance: Float): Float {
        val dividerWidthRatio: Float = if (mIsPortrait) (distance - mDividerWidthChangeOffset) /
                mDividerWidthChangeOffset else (distance - mDividerAlphaChangeOffset) / mDividerWidthChangeOffset
        return when {
            dividerWidthRatio > 1f -> {
                1f
            }
            dividerWidthRatio < 0f -> {
                0f
            }
            else -> {
                dividerWidthRatio
            }
        }
    }

    /**
     * The subtitle fades out linearly across the combined divider offsets; with 40 + 40 and
     * distance 20 it is 1 - 0.25 = 0.75, and it is always 0 without a subtitle.
     */
    private fun getSubtitleAlphaRatio(distance: Float): Float {
        return if (!mHasSubtitle) {
            0f
        } else {
            val mCollapsingRatio: Float =
                distance / (mDividerAlphaChangeOffset + mDividerWidthChangeOffset)
            when {
                mCollapsingRatio > 1f -> {
                    0f
                }
                mCollapsingRatio < 0f -> {
                    1f
                }
                else -> {
                    1f - mCollapsingRatio
                }
            }
        }
    }

    private fun updateView(
        currentRatio: Float,
        dividerAlphaRatio: Float,
        dividerWidthRatio: Float,
        subtitleAlphaRatio: Float
    ) {
        updateToolbar(currentRatio)
        updateDivider(dividerAlphaRatio, dividerWidthRatio)
        updateContent(currentRatio)
        updateMainTitleView(currentRatio)
        updateSubTitleView(currentRatio, subtitleAlphaRatio)
    }

    private fun updateToolbar(currentRatio: Float) {
        // In portrait the toolbar title appears only at exactly full collapse. Below ratio 1 its
        // text is empty and its color transparent, so the large title carries the text until then.
        if (mIsPortrait) {
            when (currentRatio) {
                1f -> {
                    mToolbar?.setTitleTextColor(
                        Color.argb(
                            255,
                            Color.red(mTitleColor),
                            Color.green(mTitleColor),
                            Color.blue(mTitleColor)
                        )
                    )
                }
                else -> {
                    mToolbar?.setTitleTextColor(
                        Color.argb(
                            0, 0, 0, 0
                        )
                    )
                }
            }
            mToolbar?.setTitle(if (currentRatio == 1f) mTitle?.text else "")
            (mToolbar?.titleView as? TextView)?.gravity = Gravity.START or Gravity.CENTER
        } else {
            // In landscape the toolbar title color is always opaque and its text is not changed
            // here.
            mToolbar?.setTitleTextColor(
                Color.argb(
                    255,
                    Color.red(mTitleColor),
                    Color.green(mTitleColor),
                    Color.blue(mTitleColor)
                )
            )
        }
    }

    private fun updateDivider(dividerAlphaRatio: Float, dividerWidthRatio: Float) {
        mDividerLine?.let { dividerLine ->
            mDividerParam?.let {
                // Side margins shrink from mDividerLineMargin to 0 as the width ratio grows,
                // widening the divider symmetrically; e.g. margin 24 at ratio 0.5 leaves 12 on
                // each side.
                it.marginEnd = (mDividerLineMargin * (1 - dividerWidthRatio)).toInt()
                it.marginStart = it.marginEnd
                Log.i(TAG, "updateView: ==>${it.marginEnd}")
            }
            dividerLine.alpha = dividerAlphaRatio
            // Reassigning layoutParams requests a new layout so the margin change takes effect.
            dividerLine.layoutParams = mDividerParam
        }
    }

    private fun updateContent(currentRatio: Float) {
        mContent?.let {
            // A negative top margin pulls the content up by the title's top margin, in proportion
            // to collapse in portrait and fully in landscape.
            it.layoutParams = (it.layoutParams as? AppBarLayout.LayoutParams).also { layoutParams ->
                layoutParams?.topMargin = -if (mIsPortrait)
                    (mTitleMarginTop * currentRatio).toInt() else mTitleMarginTop
            }
        }
    }

    private fun updateMainTitleView(currentRatio: Float) {
        mTitle?.let {
            if (mIsPortrait) {
                val mTitleInitTextSize =
                    if (FlagUtils.useDefaultTitleTextSize()) mTitleInitTextSize else mTitleInitTextSize13
                // Linear interpolation from the starting size down to mTitleFinalTextSize; e.g. 30
                // to 20 at ratio 0.5 gives 25.
                val textSize = mTitleFinalTextSize + (1f - currentRatio) *
                        (mTitleInitTextSize - mTitleFinalTextSize)
                // 文本大小
                it.paint.textSize = textSize

                // The large title is hidden only at exactly ratio 1, the same point at which
                // updateToolbar shows the toolbar title.
                it.alpha = if (currentRatio == 1f) 0f else 1f
                (it.layoutParams as LinearLayout.LayoutParams).let { layoutParams ->
                    // 高度渐变
                    layoutParams.height =
                        (mTitleInitHeight - (mTitleInitHeight - mTitleFinalHeight) *
                                currentRatio).toInt()

                    Log.i(
                        TAG, "updateView: height==>${layoutParams.height},currentRatio:" +
                                "$currentRatio"
                    )
                    // 底部外边距渐变
                    layoutParams.bottomMargin = if (!mHasSubtitle) {
                        (mTitleInitMarginBottom - (mTitleInitMarginBottom -
                                mTitleFinalMarginBottom) * currentRatio).toInt()
                    } else {
                        // With a subtitle, the bottom spacing is interpolated on the subtitle in
                        // updateSubTitleView instead.
                        0
                    }
                    // 起始外边距（编辑模式）
                    layoutParams.marginStart = if (mIsEditMode) (mEditModeMargin *
                            currentRatio).toInt() else 0

                    // Width narrows by mPrimaryTitleWidthDiff over the full collapse; e.g. 600
                    // minus 200 at ratio 0.5 gives 500.
                    layoutParams.width = (mPrimaryTitleInitWidth -
                            mPrimaryTitleWidthDiff * currentRatio).toInt()

                    Log.i(
                        TAG, "updateView: width=${layoutParams.width}," +
                                "mPrimaryTitleInitWidth=$mPrimaryTitleInitWidth," +
                                "currentRatio=$currentRatio"
                    )
                    it.layoutParams = layoutParams
                }
            } else if (!mIsPortrait) {
                // Landscape keeps the large title invisible at its collapsed height and margin,
                // whatever the ratio.
                it.alpha = 0f
                (it.layoutParams as LinearLayout.LayoutParams).let { layoutParams ->
                    layoutParams.height = mTitleFinalHeight
                    layoutParams.bottomMargin = if (!mHasSubtitle) {
                        mTitleFinalMarginBottom
                    } else {
                        0
                    }
                    it.layoutParams = layoutParams
                }
            }
        }
    }

    private fun updateSubTitleView(currentRatio: Float, subtitleAlphaRatio: Float) {
        mSubTitle?.let {
            if (mHasSubtitle) {
                if (mIsPortrait) {
                    (it.layoutParams as LinearLayout.LayoutParams).let { layoutParams ->
                        layoutParams.bottomMargin =
                            (mTitleInitMarginBottom - (mTitleInitMarginBottom -
                                    mTitleFinalMarginBottom) * currentRatio).toInt()
                        // The top margin runs from 0 down to -mSubTitleHeight, sliding the
                        // subtitle up under the title as it collapses.
                        layoutParams.topMargin = (mSubTitleHeight * -currentRatio).toInt()
                        it.layoutParams = layoutParams
                    }
                    it.alpha = subtitleAlphaRatio
                } else {
                    (it.layoutParams as LinearLayout.LayoutParams).let { layoutParams ->
                        layoutParams.bottomMargin = mTitleFinalMarginBottom
                        // Landscape parks the subtitle at its fully collapsed position and hides
                        // it.
                        layoutParams.topMargin = -mSubTitleHeight
                        it.layoutParams = layoutParams
                    }
                    it.alpha = 0f
                }
            }
            // Runs even when mHasSubtitle is false, so the subtitle view is gone in that case, and
            // also while isEditMode is true.
            it.visibility = if (!mHasSubtitle || isEditMode) View.GONE else View.VISIBLE
        }
    }

    /**
     * Both branches collapse the title fully and hide the subtitle. Only the animate path also
     * shows the divider at full alpha and width; the other leaves it transparent with full side
     * margins.
     */
    override fun collapseSecondaryTitle(animate: Boolean) {
        if (animate) {
            updateView(1f, 1f, 1f, 0f)
        } else {
            updateView(1f, 0f, 0f, 0f)
        }
    }

    override fun expandPrimaryTitle() {
        // All collapse ratios at 0 restore the expanded layout, with the subtitle fully opaque.
        updateView(0f, 0f, 0f, 1f)
    }

    /**
     * Picks the first visible child of mScrollView, falling back to mScrollView itself, and reads
     * its window position into mListViewLocation.
     */
    override fun onListScroll() {
        mChild = null
        if ((mScrollView?.childCount ?: 0) > 0) {
            for (i in 0 until (mScrollView?.childCount ?: 0)) {
                if (mScrollView?.getChildAt(i) != null &&
                    mScrollView?.getChildAt(i)?.visibility == View.VISIBLE
                ) {
                    mChild = mScrollView?.getChildAt(i)
                    break
                }
            }
        }
        if (mChild == null) {
            mChild = mScrollView
        }
        mChild?.getLocationInWindow(mListViewLocation)
        // With no children, or an adapter reporting 0 or 1 items, the y coordinate is forced to
        // mTargetViewInitY so the distance is 0 and the title stays expanded.
        when {
            mScrollView?.childCount == 0 -> {
                // 空列表情况下，可折叠大标题不进行隐藏
                mListViewLocation[1] = mTargetViewInitY
            }
            mScrollView is RecyclerView && (mScrollView as? RecyclerView)?.adapter != null &&
                    (mScrollView as RecyclerView).adapter?.itemCount == 0 -> {
                mListViewLocation[1] = mTargetViewInitY
            }
            (mScrollView as? RecyclerView)?.adapter != null && (mScrollView as? RecyclerView)?.
            adapter?.itemCount == 1 -> {
                mListViewLocation[1] = mTargetViewInitY
            }
            else -> {
                // do nothing.
            }
        }
        // Positive when the list has moved up from its initial y; e.g. an initial 400 and a
        // current 320 give a distance of 80.
        val listViewOffsetY = mTargetViewInitY - mListViewLocation[1]
        val distance: Float = listViewOffsetY.toFloat()
        val currentRatio: Float = getCurrentRatio(distance)
        val dividerAlphaRatio: Float = getDividerAlphaRatio(distance)
        val dividerWidthRatio: Float = getDividerWidthRatio(distance)
        val subtitleAlphaRatio: Float = getSubtitleAlphaRatio(distance)
        updateView(currentRatio, dividerAlphaRatio, dividerWidthRatio, subtitleAlphaRatio)
    }

    @Suppress("ComplexCondition")
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Passes the app bar and target to initBehavior, then returns false to decline the nested
        // scroll, so CoordinatorLayout sends this behavior no further callbacks for it.
        initBehavior(child, target)
        return false
    }

    companion object {
        private const val TAG = "PrimaryTitleBehavior"
    }
}
