/*
 * A CoordinatorLayout behavior for an AppBarLayout that turns the on-screen Y of the list's top
 * item into header effects: a title fade fraction, the divider's side margins and the toolbar
 * title colour. onListScroll reads its state from open, mostly public fields: the scroll view, the
 * divider layout params, the toolbar, and the thresholds mListFirstChildInitY,
 * mListFirstChildEndY, mDividerWidthChangeInitY and mTitleMarginChangEndY. These start at 0 or
 * null and must be filled in before onListScroll gives meaningful results. Dimension and colour
 * fields are resolved once, when the behavior is constructed.
 */
package com.oplus.alarmclock.behavior

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import animation.Spring
import animation.SpringSystem
import color.ColorUtil
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenRes
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * The (context, attrs) constructor is the form CoordinatorLayout uses when a behavior is named in
 * a layout attribute.
 */
open class HeadBaseScroll(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<AppBarLayout>(context, attrs) {
    companion object {
        private const val TAG = "HeadBaseScroll"
    }

    /**
     * Declared before the dimension fields because property initializers run in declaration order
     * and those fields read it.
     */
    val mResources: Resources = context.resources

    // 小标题向上滑动的起始位置
    var mToolbarChangeInitY = 0

    // 小标题向上滑动的偏移量
    var mToolbarChangeOffset = 0

    // 灰色横线向上滑动的位置
    var mDividerWidthChangeInitY = 0

    // 标题向上偏移量
    var mTitleMarginChangeOffset =
        mResources.getDimensionPixelOffset(DimenRes.title_margin_top_change_offset)

    // 标题偏移量的结束位置
    var mTitleMarginChangEndY = 0

    // 灰色横线间距
    var mDividerLineMarginRL = mResources.getDimensionPixelOffset(DimenRes.common_margin)

    // 大标题高度
    var mLargeTitleHeight = 0

    var mOriginLocationY = 0 //标题初始位置

    var mMiddleLocationY = 0 //标题滑动到中间位置

    var mTempLocationY = 0

    var mScaleEnable = true //是否支持缩放

    var mTextViewPaddingTop = 0

    var mTitlePaddingTop = 0

    var mLargeTitleParams: AppBarLayout.LayoutParams? = null
    var mDividerParams: ViewGroup.LayoutParams? = null
    var mToolbar: COUIToolbar? = null
    var mAppBarLayout: AppBarLayout? = null
    var mScrollView: View? = null
    var mChild: View? = null
    var mCurrentOffset = 0
    // 大标题总共缩放距离
    var mTotalScaleRange = 0

    var mSpringSystem: SpringSystem = SpringSystem.create()
    var mSpring: Spring = mSpringSystem.createSpring()
    var mLocation = IntArray(2)
    var mListViewLocation = IntArray(2)
    var mFirstIn = true

    // 标题初始位置
    var mTitleInitLocationY = 0

    // 标题初始高度
    var mTitleInitHeight = 0
    var mListFirstChildInitY = 0

    // 第一个列表item滑到半透明Toolbar下面的位置
    var mListFirstChildEndY = 0

    // 列表顶部空隙
    var mListFirstChildPadding = mResources.getDimensionPixelOffset(DimenRes.category_top_padding)

    // 标题渐变最小高度
    private var mTitleAlphaChangeOffset = mResources.getDimensionPixelOffset(DimenRes.title_alpha_rang_min_count_height)

    // 标题字体透明度变化范围
    private var mTitleAlphaRange = 0f

    // 初始化标题高度变化范围
    private var mTitleMarginTopRange = 0f

    // divider alpha change offset
    private var mDividerAlphaChangeOffset =
        mResources.getDimensionPixelOffset(DimenRes.line_alpha_range_change_offset)

    // divider alpha chang range
    private var mDividerAlphaRange = 0f
    private var mDividerWidthRange = 0f
    private var mToolbarTitleAlphaRange = 0f
    private var mToolbarStartChangeOffset =
        mResources.getDimensionPixelOffset(DimenRes.toolbar_title_start_change_offset)
    /**
     * Declared above the colour fields, which resolve against it as they are initialized.
     */
    var mContext: Context = context
    var mStandardScroll =
        mResources.getDimensionPixelOffset(DimenRes.standard_scroll_height)

    // color
    private var mTransparentColor =
        ColorUtil.resolveColor(mContext, ColorIds.coui_transparence)
    private var mTitleColor = ColorUtil.resolveColor(mContext, AttrIds.couiColorPrimaryNeutral)

    /**
     * Recomputes every effect from the current Y of the list's top item on each call, so no
     * earlier call state is needed beyond the thresholds. mCurrentOffset is overwritten three
     * times, and only the title margin offset remains after return.
     */
    fun onListScroll() {
        mChild = null
        // Picks the first VISIBLE child so hidden children don't drive the effects. It falls back
        // to the scroll view itself when that is not a ViewGroup, has no children or has no
        // visible child.
        if (mScrollView is ViewGroup) {
            val scrollViewList = mScrollView as ViewGroup
            if (mScrollView is ViewGroup && (mScrollView as ViewGroup).childCount > 0) {
                for (i in 0 until scrollViewList.childCount) {
                    if (scrollViewList.getChildAt(i).visibility == View.VISIBLE) {
                        mChild = scrollViewList.getChildAt(i)
                        break
                    }
                }
            }
        }
        if (mChild == null) {
            mChild = mScrollView
        }
        val location = IntArray(2)
        mChild?.getLocationOnScreen(location)
        //标题滚动
        mCurrentOffset = if (location[1] < mListFirstChildInitY - mTitleAlphaChangeOffset) {
            mTitleAlphaChangeOffset
        } else if (location[1] > mListFirstChildInitY) {
            0
        } else {
            mListFirstChildInitY - location[1]
        }
        // Strict bound: at or beyond init minus offset the fraction is not recomputed, so it keeps
        // its last value. That value may stay below 1 if one scroll step jumped past. The example
        // above gives 50/100 = 0.5.
        if (location[1] > mListFirstChildInitY - mTitleAlphaChangeOffset) {
            mTitleAlphaRange = abs(mCurrentOffset) / mTitleAlphaChangeOffset.toFloat()
        }
        // 分割线滚动
        mCurrentOffset = if (location[1] < mListFirstChildEndY) {
            mDividerWidthChangeInitY - mListFirstChildEndY
        } else if (location[1] > mDividerWidthChangeInitY) {
            0
        } else {
            mDividerWidthChangeInitY - location[1]
        }
        if (location[1] >= mListFirstChildEndY) {
            // Side margins shrink linearly from mDividerLineMarginRL to 0. For example, with init
            // 400, end 300, margin 24 and Y 350, the offset is 50, the fraction is 0.5 and each
            // side margin is 12.
            mDividerWidthRange =
                abs(mCurrentOffset) / (mDividerWidthChangeInitY - mListFirstChildEndY).toFloat()
            // The params may belong to either parent type, so each branch casts and keeps the top
            // and bottom margins unchanged. Only the LayoutParams object is modified here.
            if (mDividerParams is AppBarLayout.LayoutParams) {
                (mDividerParams as AppBarLayout.LayoutParams).setMargins(
                    (mDividerLineMarginRL * (1 - mDividerWidthRange)).toInt(),
                    (mDividerParams as AppBarLayout.LayoutParams).topMargin,
                    (mDividerLineMarginRL * (1 - mDividerWidthRange)).toInt(),
                    (mDividerParams as AppBarLayout.LayoutParams).bottomMargin
                )
            } else if (mDividerParams is CoordinatorLayout.LayoutParams) {
                (mDividerParams as CoordinatorLayout.LayoutParams).setMargins(
                    (mDividerLineMarginRL * (1 - mDividerWidthRange)).toInt(),
                    (mDividerParams as CoordinatorLayout.LayoutParams).topMargin,
                    (mDividerLineMarginRL * (1 - mDividerWidthRange)).toInt(),
                    (mDividerParams as CoordinatorLayout.LayoutParams).bottomMargin
                )
            }
        } else {
            // Past the end point the divider has zero side margins and spans the full width.
            if (mDividerParams is AppBarLayout.LayoutParams) {
                val divider = mDividerParams as AppBarLayout.LayoutParams
                divider.setMargins(0, divider.topMargin, 0, divider.bottomMargin)
            } else if (mDividerParams is CoordinatorLayout.LayoutParams) {
                val divider = mDividerParams as CoordinatorLayout.LayoutParams
                divider.setMargins(0, divider.topMargin, 0, divider.bottomMargin)
            }
        }
        // 中间title微小滑动开始
        mCurrentOffset = if (location[1] < mTitleMarginChangEndY) {
            mTitleMarginChangeOffset
        } else if (location[1] > mListFirstChildInitY) {
            0
        } else {
            mListFirstChildInitY - location[1]
        }
        mCurrentOffset = abs(mCurrentOffset)
        // title text color
        mToolbar?.setTitleTextColor(
            Color.argb(
                255, Color.red(mTitleColor), Color.green(
                    mTitleColor
                ), Color.blue(mTitleColor)
            )
        )
    }

    /**
     * Only stores the flag for code that reads mScaleEnable.
     */
    fun setScaleEnable(enable: Boolean) {
        mScaleEnable = enable
    }
}
