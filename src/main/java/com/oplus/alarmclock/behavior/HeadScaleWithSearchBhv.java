/*
 * Shrinks the search bar in an AppBarLayout header as a COUIRecyclerView list scrolls, and snaps
 * the list with a rebound spring when it stops partway through the header range. On the first
 * vertical nested scroll, onStartNestedScroll captures the search bar, its text, background and
 * icon. It also derives a set of Y thresholds from the app bar height and dimension resources, and
 * registers scroll listeners on the list. Each scroll change then runs onListScroll, which turns
 * the list's scroll offset into 0–1 ranges that drive the search bar's height, translation, side
 * padding, text and icon alpha, and dark-mode background alpha. The static accessors give the
 * anonymous listeners and the inner spring listener access to this shared private state.
 */
package com.oplus.alarmclock.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.searchview.COUISearchBar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.alarmclock.AlarmClockApplication;

import darkmode.DarkModeUtils;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.SpringSystem;

import app.log.ClockLogger;

import app.resources.DimenRes;
import app.resources.ViewIds;

/**
 * Only the constructor that takes Context and AttributeSet calls init. With the no-arg
 * constructor, mResources, the dimension offsets and the spring listener stay unset.
 */
public class HeadScaleWithSearchBhv extends CoordinatorLayout.Behavior<AppBarLayout> {
    private static final int ALPHA_OPAQUE = 255;
    private static final int FIVE = 5;
    private static final int SEARCHVIEW_MIN_HEIGHT = 1;
    /**
     * The dark-mode background alpha runs from SEARCH_VIEW_BG_INIT_ALPHA to this value, matching
     * the literals 38 and 38 + 13 used in changeHintTextViewBackground.
     */
    private static final int SEARCH_VIEW_BG_CHANGE_ALPHA = 51;
    private static final int SEARCH_VIEW_BG_INIT_ALPHA = 38;
    private static final String TAG = "HeadScaleWithSearchBhv";
    private static final int TWO = 2;
    private AppBarLayout mAppBarLayout;
    private View mChild;
    private Context mContext;
    /**
     * Scratch value that onListScroll overwrites in each stage: the height offset, then the
     * title-margin offset, then the toolbar-title offset.
     */
    private int mCurrentOffset;
    /**
     * Receives touches that start inside the app bar. It is used without a null check on a press
     * inside the app bar, so it has to be assigned before such touches arrive.
     */
    public COUIRecyclerView mInterceptTouchEventRecipient;
    /**
     * Y of the last press that started inside the app bar. It is reset to 0 on up or cancel, and a
     * move is compared against it.
     */
    private float mPressPositionY;
    private Resources mResources;
    private COUIRecyclerView mScrollView;
    private int mSearchBarLocation[];
    private int mSearchPaddingRLEndChangeY;
    private int mSearchPaddingRLStartChangeY;
    private COUISearchBar mSearchView;
    /**
     * Side padding of the search bar at full width. Padding is scaled down from this value as the
     * list scrolls.
     */
    public int mSearchViewInitPaddingRL;
    /**
     * Spring value last turned into a scroll. Each spring update scrolls the list only by the
     * change since this value.
     */
    private int mTempLocationY;
    private int mTitleMarginChangeEndY;
    private int mTitleMarginChangeInitY;
    /**
     * List top position once the header has scrolled a full mStandardScroll.
     */
    private int mListFirstChildEndY;
    /**
     * List top position with no scroll: app bar height plus the top padding. Once it is above
     * zero, setup is treated as done.
     */
    private int mListFirstChildInitY;
    private OnScrollStateChangedListener mOnScrollStateChangedListener;
    private SpringReboundListener mReboundListener;
    private RectF mRectF;
    private Spring mSpring;
    private int mStandardScroll;
    private int mSearchViewInitHeight;
    private int mSearchHeightChangeOffset;
    private int mSearchViewMinHeight;
    private float mSearchHeightRange;
    private float mToolBarTitleRange;
    private int mTitleMarginChangeOffset;
    private int mSearchPaddingChangeOffset;
    private float mSearchAlphaRange;
    private int mToolbarTitleAlphaChangeInitY;
    private int mSearchAlphaChangeOffset;
    private int mToolbarTitleAlphaChangeOffset;
    private int mSearchHeightChangeEndY;
    private int mSearchChangeOffset;
    private int mSearchAlphaChangeEndY;
    private int mSearchViewChangeY;
    private float mSearchPaddingRange;
    private Drawable mSearchViewBackGround;
    private TextView mSearchViewText;
    private ImageView mSearchViewIcon;
    private int mLocation[];
    /**
     * Set through setScaleEnable. It gates both header updates and spring snapping.
     */
    private boolean mFlagListScroll;
    /**
     * Stays true until the first nested-scroll start or the first list scroll.
     */
    private boolean mIsFirstIn;
    private boolean mLastDownPointInAppBarLayout;

    public HeadScaleWithSearchBhv() {
        mListFirstChildEndY = 0;
        mPressPositionY = 0f;
        mLocation = new int[2];
        mSearchHeightChangeEndY = 0;
        // Divisor for the search bar's upward shift. For example, with height 120 and range 1 the
        // bar moves up 120 / 4 = 30 px.
        mSearchViewChangeY = 4;
        mFlagListScroll = true;
        mIsFirstIn = true;
        mLastDownPointInAppBarLayout = false;
    }

    public HeadScaleWithSearchBhv(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        mListFirstChildEndY = 0;
        mPressPositionY = 0f;
        mLocation = new int[2];
        mSearchHeightChangeEndY = 0;
        mSearchViewChangeY = 4;
        mFlagListScroll = true;
        mIsFirstIn = true;
        mLastDownPointInAppBarLayout = false;
        init(context);
    }

    /**
     * Action codes 0–3 are down, up, move and cancel. A press inside the app bar is recorded and
     * forwarded. A later move inside it that drifts more than 5 px from that press returns true,
     * so the rest of the gesture goes to onTouchEvent. For example, a press at y 100 is not
     * intercepted by a move to 104 but is by a move to 106.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout coordinatorlayout, @NonNull AppBarLayout appbarlayout, @NonNull MotionEvent motionevent) {
        int action = motionevent.getAction();
        if (action != 0) {
            if (action == 1) {
                mPressPositionY = 0f;
            } else if (action == 2) {
                if (isBoundary(appbarlayout, motionevent) && Math.abs(motionevent.getY() - mPressPositionY) > 5f) {
                    return true;
                }
            } else if (action == 3) {
                mPressPositionY = 0f;
            }
        } else if (isBoundary(appbarlayout, motionevent)) {
            mPressPositionY = motionevent.getY();
            mInterceptTouchEventRecipient.onTouchEvent(motionevent);
        }
        return super.onInterceptTouchEvent(coordinatorlayout, appbarlayout, motionevent);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorlayout, AppBarLayout appbarlayout, View view, View view1, int i, int j) {
        mIsFirstIn = false;
        if (coordinatorlayout != null && appbarlayout != null && view != null && view1 != null &&
                (i & 2) != 0 && coordinatorlayout.getHeight() - view.getHeight() <= appbarlayout.getHeight()) {
            // After the first setup, mListFirstChildInitY is positive, so listeners and thresholds
            // are set up only once.
            if (mListFirstChildInitY > 0) {
                return false;
            }
            mContext = coordinatorlayout.getContext();
            mAppBarLayout = appbarlayout;
            mSearchView = (COUISearchBar) appbarlayout.findViewById(ViewIds.globalSearchView);
            int l = mSearchView.getPaddingStart();
            // A start padding of zero is not taken as the initial padding.
            if (l != 0) {
                mSearchViewInitPaddingRL = l;
            }
            int k = mSearchView.getHeight();
            // A height of zero is still recorded. A height above zero but at or below the 1 dp
            // minimum (for example 3 px at density 3) is not.
            if (k == 0 || k > mSearchViewMinHeight) {
                mSearchViewInitHeight = k;
            }
            mSearchViewText = mSearchView.getSearchEditText();
            mSearchViewBackGround = mSearchView.getSearchEditText().getBackground();
            mSearchViewIcon = (ImageView)mSearchView.findViewById(ViewIds.animated_search_icon);
            mScrollView = (COUIRecyclerView)view1;
            // Example with app bar 400, top padding 16 and standard scroll 200: init 416, end 216,
            // padding start 316, title-margin start and end 316 and 216. Adding search height
            // offset 60 and alpha offset 40 gives height end 276, search change offset 140 and
            // alpha end 376.
            mListFirstChildInitY = mAppBarLayout.getMeasuredHeight() + mResources.getDimensionPixelOffset(DimenRes.list_to_ex_top_padding);
            mListFirstChildEndY = mListFirstChildInitY - mStandardScroll;
            mSearchPaddingRLStartChangeY = mListFirstChildInitY - mStandardScroll / 2;
            mSearchPaddingRLEndChangeY = mListFirstChildInitY - mResources.getDimensionPixelOffset(DimenRes.search_width_range_min_count_height);
            mSearchPaddingChangeOffset = mSearchPaddingRLStartChangeY - mSearchPaddingRLEndChangeY;
            mTitleMarginChangeInitY = mListFirstChildInitY - mStandardScroll / 2;
            mTitleMarginChangeEndY = mListFirstChildInitY - mStandardScroll;
            mSearchAlphaChangeEndY = mListFirstChildInitY - mSearchAlphaChangeOffset;
            mTitleMarginChangeOffset = mTitleMarginChangeInitY - mTitleMarginChangeEndY;
            mToolbarTitleAlphaChangeInitY = mListFirstChildEndY + mResources.getDimensionPixelOffset(DimenRes.toolbar_title_alpha_range_max_count_height);
            mToolbarTitleAlphaChangeOffset = mSearchPaddingRLEndChangeY - mTitleMarginChangeEndY;
            mSearchHeightChangeEndY = mListFirstChildEndY + mSearchHeightChangeOffset;
            mSearchChangeOffset = mListFirstChildInitY - mSearchHeightChangeEndY;
            // The spring is created once, and the rebound listener is attached here during the
            // single setup pass.
            if (mSpring == null) {
                mSpring = SpringSystem.create().createSpring();
            }
            mSpring.addListener(mReboundListener);
            // Each scroll change updates the header through onListScroll, unless
            // setScaleEnable(false) was called.
            mScrollView.setOnScrollChangeListener(new android.view.View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int k, int l, int i1, int j1) {
                    if(isListScrollEnabled(HeadScaleWithSearchBhv.this))
                        invokeOnListScroll(HeadScaleWithSearchBhv.this);
                }
            });
            mScrollView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerview, int k) {
                    super.onScrollStateChanged(recyclerview, k);
                    // The external listener sees every state change before the snap logic runs.
                    if (getOnScrollStateChangedListener(HeadScaleWithSearchBhv.this) != null)
                        getOnScrollStateChangedListener(HeadScaleWithSearchBhv.this).onScrollStateChanged(recyclerview, k);
                    // When the list stops inside the header range, let the spring settle it
                    if (k == 0 && getScrollView(HeadScaleWithSearchBhv.this).getChildAt(1) != null && isListScrollEnabled(HeadScaleWithSearchBhv.this)) {
                        getScrollView(HeadScaleWithSearchBhv.this).getChildAt(1).getLocationOnScreen(getLocation(HeadScaleWithSearchBhv.this));
                        // l is the list top's virtual position: init minus scroll offset. Snapping
                        // needs l above init, a search bar with nonzero start padding, and search
                        // state 0.
                        int l = getListFirstChildInitY(HeadScaleWithSearchBhv.this) - getScrollView(HeadScaleWithSearchBhv.this).computeVerticalScrollOffset();
                        if (l < getListFirstChildInitY(HeadScaleWithSearchBhv.this) && getSearchView(HeadScaleWithSearchBhv.this) != null && getSearchView(HeadScaleWithSearchBhv.this).getPaddingStart() != 0 && getSearchView(HeadScaleWithSearchBhv.this).getSearchState() == 0)
                            if (l > getTitleMarginChangeInitY(HeadScaleWithSearchBhv.this)) {
                                setTempLocationY(HeadScaleWithSearchBhv.this, 0);
                                getSpring(HeadScaleWithSearchBhv.this).setEndValue(0.0D);
                                getSpring(HeadScaleWithSearchBhv.this).setCurrentValue(l - getListFirstChildInitY(HeadScaleWithSearchBhv.this) - getResources(HeadScaleWithSearchBhv.this).getDimensionPixelOffset(DimenRes.list_to_ex_top_padding));
                            } else
                            if (l > getListFirstChildEndY(HeadScaleWithSearchBhv.this)) {
                                setTempLocationY(HeadScaleWithSearchBhv.this, 0);
                                getSpring(HeadScaleWithSearchBhv.this).setEndValue(0.0D);
                                getSpring(HeadScaleWithSearchBhv.this).setCurrentValue(l - getListFirstChildEndY(HeadScaleWithSearchBhv.this) - getResources(HeadScaleWithSearchBhv.this).getDimensionPixelOffset(DimenRes.list_to_ex_top_padding));
                            }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerview, int k, int l) {
                }
            });
            return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout coordinatorlayout, @NonNull AppBarLayout appbarlayout, @NonNull MotionEvent motionevent) {
        if (mInterceptTouchEventRecipient != null) {
            mInterceptTouchEventRecipient.onTouchEvent(motionevent);
            return true;
        } else {
            return true;
        }
    }

    /**
     * Applies only in dark mode and only to a GradientDrawable background. Alpha is 38 + 13 ×
     * range, so range 0 gives 38, 0.5 gives 44 and 1 gives 51, on a white fill.
     */
    private void changeHintTextViewBackground() {
        if (mContext != null && DarkModeUtils.isDarkMode(mContext)) {
            Drawable drawable = mSearchViewBackGround;
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(Color.argb((int) (mSearchHeightRange * 13F + 38F), 255, 255, 255));
            }
        }
    }

    /**
     * Height is the initial height × (1 − range). For example, 120 × (1 − 0.5) gives 60, and the
     * bar shifts up by 0.5 × 120 / 4 = 15.
     */
    private void changeSearchHeight() {
        View view = mSearchView;
        if (view != null) {
            ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
            // The search bar's layout params have to be AppBarLayout.LayoutParams; otherwise the
            // cast throws ClassCastException.
            LinearLayout.LayoutParams layoutparams1 = (AppBarLayout.LayoutParams)layoutparams;
            float f = mSearchViewInitHeight;
            float f1 = mSearchHeightRange;
            layoutparams1.height = (int) (f * (1.0F - f1));
            mSearchView.setSearchViewAnimateHeightPercent(1.0F - f1);
            mSearchView.setLayoutParams(layoutparams1);
            mSearchView.setTranslationY(-(mSearchHeightRange * mSearchViewInitHeight / mSearchViewChangeY));
        }
    }

    /**
     * Text and icon fade from fully visible at range 0 to invisible at range 1.
     */
    private void changeSearchTextIcon() {
        mSearchViewText.setAlpha(1.0F - mSearchAlphaRange);
        mSearchViewIcon.setAlpha(1.0F - mSearchAlphaRange);
    }

    /**
     * These static accessors let the anonymous scroll listeners and SpringReboundListener read and
     * write this behavior's private fields.
     */
    public static int[] getLocation(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mLocation;
    }

    public static OnScrollStateChangedListener getOnScrollStateChangedListener(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mOnScrollStateChangedListener;
    }

    public static Resources getResources(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mResources;
    }

    public static COUIRecyclerView getScrollView(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mScrollView;
    }

    public static COUISearchBar getSearchView(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mSearchView;
    }

    public static Spring getSpring(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mSpring;
    }

    /**
     * With a null context, resources come from the application instance and mContext stays null
     * until nested-scroll setup. mSearchViewMinHeight is 1 dp in pixels.
     */
    private void init(Context context) {
        if (context != null) {
            mResources = context.getResources();
            mContext = context;
        } else {
            mResources = AlarmClockApplication.getInstance().getResources();
        }
        mSearchHeightChangeOffset = mResources.getDimensionPixelOffset(DimenRes.search_height_range_min_height);
        mSearchAlphaChangeOffset = mResources.getDimensionPixelOffset(DimenRes.search_alpha_range_min_count_height);
        mStandardScroll = mResources.getDimensionPixelOffset(DimenRes.standard_scroll_height);
        mSearchViewMinHeight = (int) (mResources.getDisplayMetrics().density * 1.0F);
        mReboundListener = new SpringReboundListener();
    }

    public static int getTempLocationY(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mTempLocationY;
    }

    public static int getTitleMarginChangeInitY(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mTitleMarginChangeInitY;
    }

    public static void setTempLocationY(HeadScaleWithSearchBhv headscalewithsearchbhv, int locationY) {
        headscalewithsearchbhv.mTempLocationY = locationY;
    }

    public static void invokeOnListScroll(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        headscalewithsearchbhv.onListScroll();
    }

    /**
     * Does nothing before setup or while the search bar is not in state 0. Every range below comes
     * from i = init − scroll offset, so scroll offset 0 means no collapse.
     */
    private void onListScroll() {
        mChild = null;
        mIsFirstIn = false;
        if (mScrollView == null || mSearchView == null ||
                mSearchView.getSearchState() != 0) {
            return;
        }
        if ((mScrollView instanceof ViewGroup) && mScrollView.getChildCount() > 0) {
            for (int j = 0; j < mScrollView.getChildCount(); j++) {
                if (mScrollView.getChildAt(j).getVisibility() == View.VISIBLE) {
                    mChild = mScrollView.getChildAt(j);
                    break;
                }
            }
        }
        if (mChild == null) {
            mChild = mScrollView;
        }
        int ai[] = new int[2];
        mChild.getLocationInWindow(ai);
        // With init 416, scroll offset 100 gives i = 316.
        int i = mListFirstChildInitY - mScrollView.computeVerticalScrollOffset();
        int offset;
        // The height offset is clamped between 0 and mSearchChangeOffset. For example, offset 70
        // gives i = 346 and a height range of 70 / 140 = 0.5. Below the height end, the range is
        // fixed at 1.
        if (i < mSearchHeightChangeEndY) {
            offset = mSearchChangeOffset;
        } else if (i > mListFirstChildInitY) {
            offset = 0;
        } else {
            offset = (mListFirstChildInitY - i);
        }
        mCurrentOffset = Math.abs(offset);
        if (i >= mSearchHeightChangeEndY) {
            mSearchHeightRange = (float) mCurrentOffset / (float) mSearchChangeOffset;
        } else {
            mSearchHeightRange = 1.0f;
        }
        changeHintTextViewBackground();
        // Alpha reaches 1 once i is above init by less than mSearchAlphaChangeOffset of travel.
        // For example, offset 20 gives i = 396 and a range of 20 / 40 = 0.5. Offset 70 gives i =
        // 346, below 376, so the range is 1.
        if (i < mSearchAlphaChangeEndY) {
            mSearchAlphaRange = 1.0f;
            changeSearchTextIcon();
        } else {
            mSearchAlphaRange = (float) mCurrentOffset / (float) mSearchAlphaChangeOffset;
            changeSearchTextIcon();
        }
        // Title-margin offset is clamped between 0 and mTitleMarginChangeOffset. For example, i =
        // 266 gives 316 − 266 = 50.
        if (i < mTitleMarginChangeEndY) {
            offset = mTitleMarginChangeOffset;
        } else if (i > mTitleMarginChangeInitY) {
            offset = 0;
        } else {
            offset = (mTitleMarginChangeInitY - i);
        }
        mCurrentOffset = Math.abs(offset);
        // The padding range reuses the title-margin offset, which starts at the same point because
        // both are init − standardScroll / 2. The offset is capped at mSearchPaddingChangeOffset.
        // For example, with a change offset of 50, i = 291 gives 25 / 50 = 0.5, leaving half the
        // initial padding.
        if (i > mSearchPaddingRLStartChangeY) {
            mSearchPaddingRange = 0f;
            mSearchView.setPaddingRelative(mSearchViewInitPaddingRL, mSearchView.getPaddingTop(), mSearchViewInitPaddingRL, mSearchView.getPaddingBottom());
        } else {
            int k = mCurrentOffset;
            int l = mSearchPaddingChangeOffset;
            if (k > l) {
                k = l;
            }
            mSearchPaddingRange = (float) k / (float) l;
            mSearchView.setPaddingRelative((int) ((float) mSearchViewInitPaddingRL * (1.0f - mSearchPaddingRange)), mSearchView.getPaddingTop(), (int) ((float) mSearchViewInitPaddingRL * (1.0f - mSearchPaddingRange)),
                    mSearchView.getPaddingBottom());
        }
        // Below mToolbarTitleAlphaChangeInitY, the offset is shifted back by that point's distance
        // above the list end, then divided and capped at 1. For example, init 246 and end 216 give
        // a shift of 30, so offset 80 becomes 50, and 50 / 50 = 1.
        if (i > mToolbarTitleAlphaChangeInitY) {
            mToolBarTitleRange = 0f;
        } else {
            mCurrentOffset = (mCurrentOffset - (mToolbarTitleAlphaChangeInitY - mListFirstChildEndY));
            mToolBarTitleRange = (float) mCurrentOffset / (float) mToolbarTitleAlphaChangeOffset;
            mToolBarTitleRange = Math.min(mToolBarTitleRange, 1.0f);
        }
        // Height and translation are applied last, after the padding and alpha changes.
        changeSearchHeight();
    }

    public boolean getIsFirstIn() {
        return mIsFirstIn;
    }

    /**
     * Compares the event's raw screen point with the app bar's on-screen bounds. The location
     * array and rectangle are allocated on first use and reused.
     */
    public boolean isBoundary(AppBarLayout appbarlayout, MotionEvent motionevent) {
        if (appbarlayout == null || motionevent == null) {
            return false;
        }
        if (mSearchBarLocation == null) {
            mSearchBarLocation = new int[2];
            mRectF = new RectF();
        }
        appbarlayout.getLocationOnScreen(mSearchBarLocation);
        mRectF.left = mSearchBarLocation[0];
        mRectF.top = mSearchBarLocation[1];
        mRectF.right = mRectF.left + (float) appbarlayout.getMeasuredWidth();
        mRectF.bottom = mRectF.top + (float) appbarlayout.getMeasuredHeight();
        return mRectF.contains(motionevent.getRawX(), motionevent.getRawY());
    }

    public static boolean isListScrollEnabled(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mFlagListScroll;
    }

    public static int getListFirstChildEndY(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mListFirstChildEndY;
    }

    public static int getListFirstChildInitY(HeadScaleWithSearchBhv headscalewithsearchbhv) {
        return headscalewithsearchbhv.mListFirstChildInitY;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onscrollstatechangedlistener) {
        mOnScrollStateChangedListener = onscrollstatechangedlistener;
    }

    /**
     * Passing false stops header scaling and spring snapping. The external scroll-state listener
     * is still called.
     */
    public void setScaleEnable(boolean flag) {
        mFlagListScroll = flag;
    }

    /**
     * Turns spring motion into list scrolls by the change in integer spring value. Each scrollBy
     * fires a scroll change, which can run onListScroll so the header follows the snap.
     */
    public class SpringReboundListener extends SimpleSpringListener {

        public SpringReboundListener() {
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            if (getSpring(HeadScaleWithSearchBhv.this) == null) {
                return;
            }
            ClockLogger.debugTagged(TAG, "onSpringUpdate " + (int)getSpring(HeadScaleWithSearchBhv.this).getCurrentValue());
            // When the integer value has not changed since the last update, the spring is set at
            // rest, which ends the snap.
            if (getScrollView(HeadScaleWithSearchBhv.this) != null &&
                    getTempLocationY(HeadScaleWithSearchBhv.this) != (int)getSpring(HeadScaleWithSearchBhv.this).getCurrentValue()) {
                getScrollView(HeadScaleWithSearchBhv.this).scrollBy(0, (int) (spring.getCurrentValue() - getTempLocationY(HeadScaleWithSearchBhv.this)));
            } else {
                getSpring(HeadScaleWithSearchBhv.this).setAtRest();
            }
            setTempLocationY(HeadScaleWithSearchBhv.this, (int)spring.getCurrentValue());
        }

    }

    /**
     * Receives every scroll-state change of the list before the behavior's own snap handling.
     */
    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(RecyclerView recyclerView, int state);
    }
}
