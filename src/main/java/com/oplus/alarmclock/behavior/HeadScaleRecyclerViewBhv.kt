/*
 * Drives a header-scaling behavior for an AppBarLayout above a list that is either a
 * COUIRecyclerView or a ScrollView. onStartNestedScroll captures the views, works out the
 * threshold Y positions once, and attaches listeners: scroll changes call onListScroll, and a
 * scroll going idle or a finger lift calls startRebound. startRebound picks a target gap from
 * on-screen positions and passes it to mSpring, whose updates come back through
 * SpringUpdateListener, which scrolls the list in increments. mIsEditMode gates each of these
 * paths, and setEditMode(false) clears mListFirstChildInitY so the next nested scroll repeats the
 * setup.
 */
package com.oplus.alarmclock.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import app.log.ClockLogger
import app.resources.DimenRes
import app.resources.ViewIds
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import l3.e_2
import l3.f_2

class HeadScaleRecyclerViewBhv : HeadBaseScroll {

    /**
     * Set only by the three-argument constructor; otherwise it stays null.
     */
    private var mSmallTabBehavior: SmallTabBehavior? = null
    private val mReboundListener = SpringUpdateListener()
    /**
     * Gates list-scroll scaling, rebound and spring-driven scrolling; starts true.
     */
    private var mIsEditMode: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mSpring.a(mReboundListener)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        smallTabBehavior: SmallTabBehavior
    ) : this(context, attrs) {
        mSmallTabBehavior = smallTabBehavior
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int,
    ): Boolean {
        // Starts only for vertical scrolls where the space above the scrolling child fits within
        // the app bar, e.g. parent 2000, child 1800, app bar 300: 200 <= 300 passes.
        val started = ((nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0) &&
            (parent.height - directTargetChild.height <= child.height)
        ClockLogger.infoTagged(TAG, "onStartNestedScroll: started:$started")
        // Setup runs only while mListFirstChildInitY is not positive; setEditMode(false) sets it
        // back to 0 so the next nested scroll redoes it.
        if (started && mListFirstChildInitY <= 0) {
            mContext = parent.context
            mAppBarLayout = child
            mToolbar = mAppBarLayout?.findViewById<COUIToolbar>(ViewIds.toolbar)
            mScrollView = target
            mOriginLocationY = mListFirstChildInitY
            mListFirstChildEndY = mListFirstChildInitY - mStandardScroll / 2
            mToolbarChangeInitY = mListFirstChildInitY -
                mResources.getDimensionPixelOffset(DimenRes.toolbar_title_start_change_offset)
            mTitleMarginChangEndY = mListFirstChildInitY -
                mResources.getDimensionPixelOffset(DimenRes.title_margin_top_change_offset)
            // Equals the title_margin_top offset minus the toolbar_title_start offset, since
            // mListFirstChildInitY cancels out.
            mToolbarChangeOffset = mToolbarChangeInitY - mTitleMarginChangEndY
            mDividerWidthChangeInitY = mListFirstChildInitY -
                mResources.getDimensionPixelOffset(DimenRes.line_width_range_count_height)
            mScrollView?.setOnScrollChangeListener { _, _, _, _, _ ->
                if (mScaleEnable && mIsEditMode) {
                    onListScroll()
                }
            }
            if (mScrollView is COUIRecyclerView) {
                (mScrollView as COUIRecyclerView).addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && mIsEditMode) {
                                startRebound()
                            }
                        }
                    }
                )
            } else if (mScrollView is ScrollView) {
                (mScrollView as ScrollView).setOnTouchListener { _, event ->
                    if (event != null && event.action == MotionEvent.ACTION_UP && mIsEditMode) {
                        startRebound()
                    }
                    // Returning false leaves the touch to the ScrollView's own handling.
                    false
                }
            }
        }
        // Returning false keeps this behavior out of the nested scroll itself; the call serves
        // only the setup above.
        return false
    }

    fun endSpringScroll() {
        mSpring.k()
    }

    fun setEditMode(mode: Boolean) {
        mIsEditMode = mode
        // Leaving edit mode removes only the scroll-change listener; the idle and touch listeners
        // stay attached but check mIsEditMode.
        if (!mode) {
            mListFirstChildInitY = 0
            if (mScrollView != null) {
                mScrollView!!.setOnScrollChangeListener(null)
            }
        }
    }

    fun startRebound() {
        // Requires mScrollView to be a non-null ViewGroup, since the cast throws otherwise. The
        // second child's screen position is the reference, so a single child leaves nothing to
        // measure.
        if ((mScrollView as ViewGroup).childCount == 1) {
            return
        }
        val itemView = (mScrollView as ViewGroup).getChildAt(1)
        itemView?.getLocationOnScreen(mListViewLocation)
        if (mScaleEnable) {
            // The first case measures from mOriginLocationY, e.g. an item at 350 and an origin at
            // 300 give 50.0; the second measures from mListFirstChildEndY. mTempLocationY is reset
            // to 0 so the listener's first delta starts from zero.
            if (mLocation[1] < mTitleInitLocationY && mLocation[1] >= mMiddleLocationY) {
                mTempLocationY = 0
                mSpring.l(0.0)
                mSpring.n(
                    (mListViewLocation[1] - mOriginLocationY).toDouble()
                )
            } else if (mListViewLocation[1] > mListFirstChildEndY && mLocation[1] < mMiddleLocationY) {
                mTempLocationY = 0
                mSpring.l(0.0)
                mSpring.n((mListViewLocation[1] - mListFirstChildEndY).toDouble())
            }
        }
    }

    inner class SpringUpdateListener : e_2() {
        override fun onSpringUpdate(spring: f_2) {
            if (!mIsEditMode) {
                return
            }
            // Scrolls by the change since the last update: c() at 12.7 with mTempLocationY at 5
            // scrolls 7, then 12 is stored.
            if (mTempLocationY != mSpring.e().toInt()) {
                if (mScrollView is COUIRecyclerView) {
                    (mScrollView as COUIRecyclerView).scrollBy(
                        0,
                        (spring.c() - mTempLocationY).toInt()
                    )
                }
                if (mScrollView is ScrollView) {
                    (mScrollView as ScrollView).scrollBy(
                        0,
                        (spring.c() - mTempLocationY).toInt()
                    )
                }
            } else {
                mSpring.k()
            }
            mTempLocationY = mSpring.c().toInt()
        }
    }

    companion object {
        private const val TAG = "HeadScaleRecyclerViewBhv"
    }
}
