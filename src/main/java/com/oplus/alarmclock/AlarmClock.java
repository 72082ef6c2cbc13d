/*
 * Hosts the main clock screen: four tabs (alarm, world clock, stopwatch, timer) in a ViewPager2,
 * driven either by a bottom navigation bar or, in landscape large layouts, by a side rail.
 * onCreate builds both navigation views, the pager adapter, the permission helper and the consent
 * alert, and onResume applies the static sCurrentTab to the pager through selectCurrentPage.
 * Navigation taps go through onNavigationItemSelected and onTabClicked into switchTab, while
 * swipes enter onPageSelected, which re-selects the navigation item with shouldSetCurrent cleared
 * so the pager is not moved twice. The tab fragments are created lazily, kept both in fields and
 * in mFragmentMap, and released in onDestroy. Open panels are saved into a bundle and restored 600
 * ms after recreation, and a window-layout listener tracks the hinge posture for hover statistics.
 */
package com.oplus.alarmclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.OplusActivityTaskManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.navigationrail.COUINavigationRailView;
import com.google.android.material.navigation.NavigationBarView;
import com.oplus.alarmclock.alarmclock.AlarmReceiver;
import com.oplus.alarmclock.alarmclock.statement.ClockMediaBottomSheetDialog;
import com.oplus.alarmclock.globalclock.view.AnimBottomMarginView;
import com.oplus.alarmclock.stopwatch.StopWatchBaseFragment;
import com.oplus.alarmclock.timer.view.OplusTimerFragment;
import com.oplus.alarmclock.timer.view.TimerPagerActivity;
import com.oplus.statistics.OplusTrack;

import app.statement.StatementDialogFragment;
import app.statement.StatementDialogUtils;

import alarm.stats.AlarmNotRingChecker;

import app.fragment.ConfigChange;
import app.fragment.OrientationChange;
import app.fragment.ScreenFragmentFactory;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executors;

import app.worldclock.BaseWorldClockFragment;

import app.util3.AlarmUtilsOf;
import app.util3.AnimationGateHelper;
import app.util3.Providers;
import app.util3.ConsentChecker;
import app.util3.ClockStatisticsUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.FlashBackHelper;
import app.util3.FlexibleWindowUtils;
import app.util3.LinearMotorHelper;
import app.util3.PrefUtils;
import app.util3.ToastUtils;


import app.resources.AnimRes;
import app.resources.AttrIds;
import app.resources.BaseFragment;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ShortcutHelper;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import app.ui.PrivacyPolicyAlert;

import app.alarm.panel.PanelStateHolder;

import app.log.ClockLogger;
import app.log.VersionUtils2;

import app.alarm.AlarmMigrationUtils;

import alarm.ui.AddAlarmBottomSheetDialogFragment;
import alarm.ui.AlarmClockFragment;
import alarmmodel.AlarmUtils;
import alarm.ui.WorkdayNoticeManager;

import app.sound.SoundEffectManager;

import app.timer.TimerNotificationManager;

import app.daysign.LegalHolidayParser;

import color.ColorUtil;

import dialog.AlarmDialogBuilder;

import app.update.UpdateChecker;

import ring.AlarmRingOperator;

import app.util.ActivityUtils;

/**
 * 描述：主界面。
 */
public class AlarmClock extends BaseActivity implements ClockEventDispatcher.ClockActions,
        View.OnApplyWindowInsetsListener, NavigationBarView.OnItemSelectedListener {
    private static final String TAG = "AlarmClock";
    /**
     * Tag under which the add-alarm bottom sheet is committed; prepareAddPanel, dismissAddPanel
     * and openAddPanel look the panel up by this tag so that only one copy is attached at a time.
     */
    private static final String ADD_ALARM_PANEL_TAG = "add_alarm_panel";
    /**
     * openAppFromBackground compares the total alarm count against this limit; at 450 or more it
     * shows the limit toast instead of starting the add flow.
     */
    private static final int MAX_ALARM_NUM = 450;
    /**
     * 需要延时进入闹钟界面
     */
    private static final int DELAY_NEED_ADJUST = 1400;
    /**
     * 延时0.2s
     */
    private static final int DELAY_200_MSECOND = 200;
    /**
     * 闹钟页加载中的判断时长
     */
    private static final int DELAY_UPDATE_VIEW = 2500;
    /**
     * 延迟初始化ViewPager的设置
     */
    private static final int DELAY_INIT_VIEW = 2000;
    /**
     * 选中动画结束后
     */
    private static final int DELAY_ANIMATION_FINISH = 800;
    /**
     * 耗时超过一秒，进行统计
     */
    private static final int TABLE_DURATION_THREHOLD = 1000;
    /**
     * tab index
     */
    private static final int TAB_ALARM = 0;
    /**
     * Tab indices 0 to 3 are the shared key for sCurrentTab, mFragmentMap, TAB_TITLE_IDS and
     * TAB_NAV_IDS; pager positions equal these only when the adapter is not reversed.
     */
    private static final int TAB_WORLD = 1;
    private static final int TAB_STOP_WATCH = 2;
    private static final int TAB_TIMER = 3;

    /**
     * The adapter reads only the length of this array, so its four entries fix the page count at
     * 4; the order matches the tab indices.
     */
    public static final int[] TAB_TITLE_IDS = new int[] {
            StringIds.Alarm_Clock_app_label,
            StringIds.global_time_title,
            StringIds.StopWatch_Title,
            StringIds.timer_title
    };
    /**
     * Passed with reversed = true in right-to-left large or middle layouts, where the pager itself
     * is forced left-to-right and mapPosition mirrors indices instead.
     */
    public static final int[] TAB_TITLE_IDS_REVERSE = new int[] {
            StringIds.timer_title,
            StringIds.StopWatch_Title,
            StringIds.global_time_title,
            StringIds.Alarm_Clock_app_label
    };
    /**
     * Navigation menu item per tab index: onPageSelected selects entry [tab] on both navigation
     * views, and onNavigationItemSelected maps alarm, clock, global and timer back to tabs 0, 1, 2
     * and 3.
     */
    public static final int[] TAB_NAV_IDS = new int[] {
            ViewIds.alarm,
            ViewIds.clock,
            ViewIds.global,
            ViewIds.timer
    };

    /**
     * This class only ever sets this to true, in setShowWhenLocked, when the "comeFrom" extra
     * equals "mFromScreen".
     */
    public static boolean sFromScreen = false;
    /**
     * True from onCreate until onDestroy of this activity.
     */
    public static boolean sIsActive = false;
    /**
     * Static, so it survives recreation of the activity; -1 means no tab has been chosen yet, and
     * only then does onCreate ask the intent for a tab.
     */
    public static int sCurrentTab = -1;

    /**
     * The four tab fragments are created on demand by getOrCreateTabFragment or initTabFragments,
     * mirrored in mFragmentMap, and nulled in onDestroy.
     */
    public BaseWorldClockFragment mWorldClockFragment;
    public StopWatchBaseFragment mStopwatchFragment;
    public OplusTimerFragment mTimerFragment;
    /**
     * Permission helper whose callback, built in onCreate, routes a grant to doAfterGranted; it
     * also asks for the notification permission and saves or restores its own dialog through the
     * instance-state bundle.
     */
    public AlarmRepository mPermissionDialog;
    /**
     * Read from the "comeFrom" extra only while still null, so after the first non-null value a
     * later onNewIntent does not replace it.
     */
    public String mIntentComeFrom;
    /**
     * Volatile because it is written in doInitOnce and read in onFragmentResumed; it stays false
     * until the first full init.
     */
    public volatile boolean mIsInitFinished;
    public ViewPager2 mViewPager;
    public COUINavigationView mCouiNavigationToolView;
    public AnimBottomMarginView mAnimBottomMargin;
    public AlertDialog mDeleteDialog;
    public PrivacyPolicyAlert mPermissionChecker;
    public LinearMotorHelper mDeleteHelper;
    /**
     * Attached to this activity in onCreate as its action target; onResume passes the current
     * intent to dispatch, and onDestroy detaches it.
     */
    public ClockEventDispatcher mTabRouter;
    public AlarmDialogBuilder mDialogBuilder;
    public AlertDialog mUpdateDialog;
    public COUINavigationView mCouiNavigationView;
    public View mMenuBottomView;
    public View mEditMenuBottomView;
    public COUINavigationRailView mCouiNavigationRailView;
    /**
     * Start time in milliseconds of the hover-table period that recordTabDuration is timing; 0
     * together with a zero type means no period is open.
     */
    public long mLastStatisticsTime;
    /**
     * Pager position being timed by recordTabDuration; position 0 ends timing instead of starting
     * it.
     */
    public int mLastStatisticsType;
    /**
     * The pager's bottom margin from the layout, captured once in updateLayoutForFold while still
     * 0; onApplyWindowInsets adds the inset to this base so repeated inset passes do not keep
     * growing the margin.
     */
    public int mBottomMarginBase;
    /**
     * Height of the bottom navigation stub before insets; onApplyWindowInsets sets the stub to
     * this plus the inset, recomputing each time from the base.
     */
    public int mBottomNavHeight;
    public View mHideNavigationContainer;
    public WindowInfoTrackerCallbackAdapter windowInfoTracker;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public ViewStub mBottomNavStub;
    public ViewStub mHideNavigationStub;
    public ViewStub mNavigationRailStub;
    /**
     * Result data kept by onActivityResult when no add-alarm panel exists to receive it;
     * resetPendingIntent clears it together with the request and result codes.
     */
    public Intent mActivityResultIntent;
    public AlarmPagerAdapter mPagerAdapter;
    public AddAlarmBottomSheetDialogFragment mAddAlarmPanel;
    public BaseFragment mCurrentFragment;
    public View mCoordinatorView;
    public UpdateChecker mUpdateChecker;
    /**
     * Bottom system-bar inset, read only on API 30 and above; on older releases it keeps its
     * earlier value, initially 0.
     */
    public int mBottomInset;
    /**
     * Registered in onStart through initOnCreateTabs and unregistered in onStop and onDestroy; the
     * null check in initOnCreateTabs prevents a second registration.
     */
    public ExitReceiver mScreenReceiver;
    /**
     * Set by finishDispatch and reset by onNewIntent; while true, showNormalMode leaves the
     * current tab alone.
     */
    public boolean mIsFromLauncher;
    public AlarmClockFragment mAlarmFragment;
    /**
     * Read once from the "is_need_change_position" extra in onCreate and consumed by the first
     * openClockTab that handles tab 0.
     */
    public boolean mNeedChangePosition = false;
    // field indicate if AlarmAlertFullScreen is showing on the screen.
    public boolean mIsAlive = true;
    // fold state
    public int mFoldState = FoldState.UNFOLDED;
    // handle activity request code and result code
    public int mActivityRequestCode = -1;
    public int mActivityResultCode = -1;
    /**
     * This class only reads this flag: it is passed negated to onAddAlarmClicked and forwarded to
     * requestPermissionsFlow after request code 1002.
     */
    public boolean mIsAddByMenu = false;
    /**
     * Marks an add request that should open the set page with the intent; doAfterGranted clears it
     * after using it in the health-excluded branch, and onNewIntent clears it there too.
     */
    public boolean mIsOpenedByVoice = false;
    /**
     * Main-thread handler for every delayed step in this class; onDestroy removes all its
     * callbacks and then nulls it.
     */
    public Handler mHandler = new Handler();
    /**
     * Lets onResume run the one-time tab setup only on the first resume of this instance.
     */
    public boolean mFirstOnResume = true;
    /**
     * When false, dispatchTouchEvent consumes every touch event without delivering it.
     */
    public boolean touchEnabled = true;
    /**
     * Guards doInitOnce; onDestroy sets it back to false.
     */
    public boolean mIsInitialized = false;
    /**
     * Set once onFragmentResumed has loaded alarms after the first qualifying fragment resume;
     * onCreate resets it.
     */
    public boolean mFragResumed = false;
    /**
     * Tab index to fragment; getFragmentAt checks it first and falls back to creating the
     * fragment, so both paths return the same instance.
     */
    public HashMap<Integer, BaseFragment> mFragmentMap = new HashMap<>();
    /**
     * When true, a permission grant is handed to the alarm fragment's onPermissionBackSwitchChange
     * instead of opening the add panel, and onFragmentResumed skips loading alarms.
     */
    public boolean mIsOpenAlarmByCheckPermission = false;
    /**
     * Delete and edit menu taps do anything only when check() returns true.
     */
    public ConsentChecker operationGuard = new ConsentChecker();
    public boolean mIsOpenAlarmSetPage = false;
    /**
     * While enabled, onBackPressedImpl returns without handling the back press.
     */
    public AnimationGateHelper animationGuard = new AnimationGateHelper();
    /**
     * Registered with the window info tracker in onStart and removed in onStop.
     */
    public FoldingStateListener foldingListener = new FoldingStateListener();
    /**
     * Whether the consent statement still had to be shown at creation; doInitOnce then also sets
     * up the first-entry alarm.
     */
    public boolean mNeedStatement = false;
    /**
     * Last position reported by onPageSelected; onResume refreshes that tab through refreshTabAt.
     */
    public int pendingTab = 0;
    /**
     * Offscreen page limit applied once the tabs are set up; onCreate starts the pager with the
     * default limit, and initTabFragments or a stopwatch tap raise it to 2.
     */
    public int mOffscreenPageLimit = 2;
    /**
     * Cleared by onPageSelected just before it selects a navigation item, so the switchTab reached
     * through that selection does not move the pager again; switchTab always sets it back to true.
     */
    public boolean shouldSetCurrent = true;
    /**
     * Delay before the first onResume runs initTabs: 500 ms by default, 1400 ms when an entry path
     * sets DELAY_NEED_ADJUST. Volatile because entry handlers write it.
     */
    public volatile int mDelayMillis = 500;
    /**
     * Alarm list position to pre-select when the add panel opens; openAlarmPanel consumes it and
     * sets it back to -1.
     */
    public int mPendingAlarmPosition = -1;
    /**
     * Time initTabFragments deferred the page setup for an empty alarm list; read under the same
     * lock by isTabLoading to ignore alarm-tab re-taps for 2500 ms.
     */
    public long mLastInteractionTime = 0L;

    /**
     * The static helpers below take the activity as an argument and forward to its instance
     * members; the anonymous callbacks in this class call them with AlarmClock.this.
     */
    public static void setOpenedByVoice(AlarmClock alarmClock, boolean isOpenedByVoice) {
        alarmClock.mIsOpenedByVoice = isOpenedByVoice;
    }

    public static void handleFlatFold(AlarmClock alarmClock) {
        alarmClock.resetPageStats();
    }

    public static void refreshTab(AlarmClock alarmClock, int tab) {
        alarmClock.refreshTabAt(tab);
    }

    public static void checkUpdate(AlarmClock alarmClock) {
        alarmClock.showUpdateDialog();
    }

    public static BaseFragment getOrCreateTab(AlarmClock alarmClock, int position) {
        return alarmClock.getOrCreateTabFragment(position);
    }

    public static boolean isHalfOpenVertical(AlarmClock alarmClock, FoldingFeature foldingFeature) {
        return alarmClock.isHalfOpenVerticalFold(foldingFeature);
    }

    public static boolean isFlatSeparating(AlarmClock alarmClock, FoldingFeature foldingFeature) {
        return alarmClock.isFlatSeparatingFold(foldingFeature);
    }

    public static boolean isHalfOpenHorizontal(AlarmClock alarmClock, FoldingFeature foldingFeature) {
        return alarmClock.isHalfOpenHorizontalFold(foldingFeature);
    }

    public static void initOnce(AlarmClock alarmClock) {
        alarmClock.doInitOnce();
    }

    public static void notifyPageVisible(AlarmClock alarmClock, int tab) {
        alarmClock.notifyFragmentVisible(tab);
    }

    /**
     * Cancel button listener of the delete dialog; it adds nothing to the dialog's own dismissal
     * on a button click.
     */
    public static void onCancelClick(DialogInterface dialog, int which) {
    }

    public static void onMiniClickAdd(AlarmClock alarmClock) {
        alarmClock.postAddAlarm();
    }

    public static void shortcutSetAlarm(AlarmClock alarmClock) {
        alarmClock.setAlarmByShortcut();
    }

    /**
     * Pushes the pager clear of the side rail on the start side: with a rail 240 px wide, a
     * left-to-right layout gets leftMargin 240 and a right-to-left one rightMargin 240. A width of
     * 0 means the rail is not laid out yet, so nothing changes.
     */
    public static void adjustPagerMargin(COUINavigationRailView railView, ViewPager2 pager) {
        int width = railView.getWidth();
        if (width <= 0) {
            return;
        }
        ViewGroup.MarginLayoutParams pagerParams = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
        if (pagerParams == null) {
            return;
        }
        boolean isRtl = DeviceUtils.isRtlLayout();
        if (isRtl) {
            pagerParams.rightMargin = width;
        } else {
            pagerParams.leftMargin = width;
        }
        pager.setLayoutParams(pagerParams);
    }

    public static void initTabs(AlarmClock alarmClock) {
        alarmClock.initTabFragments();
    }

    public static void notifyCurrentPage(AlarmClock alarmClock) {
        alarmClock.notifyCurrentFragmentVisible();
    }

    public static void recordStatistics(AlarmClock alarmClock, int tab) {
        alarmClock.recordTabDuration(tab);
    }

    public static int[] getTabNavIds() {
        return TAB_NAV_IDS;
    }

    /**
     * Calls onHostResume on each tab fragment that has been created; onResume and updateEditState
     * both run it.
     */
    private void resumeTimersPage() {
        if (mAlarmFragment != null) {
            mAlarmFragment.onHostResume();
        }
        if (mWorldClockFragment != null) {
            mWorldClockFragment.onHostResume();
        }
        if (mStopwatchFragment != null) {
            mStopwatchFragment.onHostResume();
        }
        if (mTimerFragment != null) {
            mTimerFragment.onHostResume();
        }
    }

    /**
     * Refreshes the edit state when the activity is an AlarmClock that is not finishing; it never
     * finishes the activity.
     */
    public static void finishIfNeeded(Activity activity) {
        if (!(activity instanceof AlarmClock)) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        ((AlarmClock) activity).updateEditState();
    }

    /**
     * Writes only the static tab; the pager moves when selectCurrentPage runs, for instance in the
     * next onResume.
     */
    public static void setCurrentTab(int tab) {
        ClockLogger.debugTagged(TAG, "setCurrentTab: " + tab);
        sCurrentTab = tab;
    }

    public static void logTabEvent(Context context, String action) {
        ClockStatisticsUtils.trackEvent(context, action);
    }

    public static AlarmClockFragment getAlarmFragment(AlarmClock alarmClock) {
        return alarmClock.mAlarmFragment;
    }

    public static ViewPager2 getViewPager(AlarmClock alarmClock) {
        return alarmClock.mViewPager;
    }

    public static COUINavigationRailView getNavRail(AlarmClock alarmClock) {
        return alarmClock.mCouiNavigationRailView;
    }

    public static COUINavigationView getBottomNav(AlarmClock alarmClock) {
        return alarmClock.mCouiNavigationView;
    }

    public static HashMap<Integer, BaseFragment> getFragmentMap(AlarmClock alarmClock) {
        return alarmClock.mFragmentMap;
    }

    public static boolean isAddByMenu(AlarmClock alarmClock) {
        return alarmClock.mIsAddByMenu;
    }

    public static boolean isOpenAlarmByCheck(AlarmClock alarmClock) {
        return alarmClock.mIsOpenAlarmByCheckPermission;
    }

    public static boolean isOpenedByVoice(AlarmClock alarmClock) {
        return alarmClock.mIsOpenedByVoice;
    }

    public static OplusTimerFragment getTimerFragment(AlarmClock alarmClock) {
        return alarmClock.mTimerFragment;
    }

    public static AlarmRepository getPermissionDialog(AlarmClock alarmClock) {
        return alarmClock.mPermissionDialog;
    }

    public static StopWatchBaseFragment getStopwatchFragment(AlarmClock alarmClock) {
        return alarmClock.mStopwatchFragment;
    }

    public static BaseWorldClockFragment getWorldClockFragment(AlarmClock alarmClock) {
        return alarmClock.mWorldClockFragment;
    }

    public static void setPendingTab(AlarmClock alarmClock, int tab) {
        alarmClock.pendingTab = tab;
    }

    public static void setSelectFromUser(AlarmClock alarmClock, boolean isSelectFromUser) {
        alarmClock.shouldSetCurrent = isSelectFromUser;
    }

    public static void setOpenAlarmByCheck(AlarmClock alarmClock, boolean isOpenAlarmByCheck) {
        alarmClock.mIsOpenAlarmByCheckPermission = isOpenAlarmByCheck;
    }

    /**
     * Runs 600 ms after dealSavedStatus. If the user is on another tab by then, the saved bundle
     * is dropped so onSaveInstanceState's fallback branch does not save it again.
     */
    public final void restoreTimerState(Bundle savedInstanceState) {
        if (sCurrentTab != TAB_TIMER) {
            ClockLogger.debugTagged(TAG, "not timer page");
            PanelStateHolder.INSTANCE.setSavedState(null);
            return;
        }
        if (mTimerFragment != null) {
            mTimerFragment.restoreTimerPanel(savedInstanceState);
        }
    }

    /**
     * Runs on a single-thread executor started in onStart, off the main thread, and refreshes the
     * workday notice with a false flag.
     */
    public final void requestRuntimePermissions() {
        new WorkdayNoticeManager().refreshNoticeAsync(this, Boolean.FALSE);
    }

    /**
     * 打开计时器子界面
     */
    public final void openTimerPager() {
        Intent intent = new Intent(this, TimerPagerActivity.class);
        startActivity(intent);
    }

    /**
     * Reached 200 ms after the user agrees in openNewAlarm. The voice flag is set so that a grant
     * arriving later through doAfterGranted takes the set-page route; the panel itself opens only
     * if the current tab resolves to the alarm fragment.
     */
    public final void onAddAlarmRequested() {
        resetAlarmItemCheck();
        if (mPermissionDialog != null) {
            mPermissionDialog.resetCheckingPermissions();
        }
        mIsOpenedByVoice = true;
        requestPermissionsFlow(true, false, false);
    }

    /**
     * Same path as onAddAlarmRequested but with the voice flag cleared; reached from
     * setAlarmByShortcut after 200 ms.
     */
    public final void onDelayedAddAlarm() {
        ClockLogger.debugTagged(TAG, "postDelayed  requestRuntimePermissions mIsAddByMenu = "
                + mIsAddByMenu);
        resetAlarmItemCheck();
        if (mPermissionDialog != null) {
            mPermissionDialog.resetCheckingPermissions();
        }
        mIsOpenedByVoice = false;
        requestPermissionsFlow(true, false, false);
    }

    /**
     * Posted 800 ms after initTabFragments when an empty alarm list meets an enabled AOD state.
     */
    public final void setOffscreenLimitDeferred() {
        mViewPager.setOffscreenPageLimit(mOffscreenPageLimit);
    }

    @Override
    public boolean isStatusBarColorEnabled() {
        return true;
    }

    /**
     * Posted 2000 ms after initTabFragments in the empty-list case; until then only the default
     * offscreen pages exist.
     */
    public final void setOffscreenLimitLater() {
        mViewPager.setOffscreenPageLimit(mOffscreenPageLimit);
    }

    /**
     * The extra is read with getIntExtra and widened to long. A value of 3 sets
     * mPendingAlarmPosition to 3, which openAlarmPanel applies and resets; a negative value or a
     * read failure leaves the pending position as it was.
     */
    public final void onMiniAlarmIntent() {
        if (null != getIntent()) {
            long position;
            try {
                position = getIntent().getIntExtra("mini_to_set_alarm_id", -1);
            } catch (Exception e) {
                ClockLogger.error("getIntExtra error");
                position = -1L;
            }
            if (position >= 0) {
                mPendingAlarmPosition = (int) position;
            }
        }
        ClockLogger.debugTagged(TAG, "postDelayed  requestRuntimePermissions mIsAddByMenu = "
                + mIsAddByMenu);
        resetAlarmItemCheck();
        if (mPermissionDialog != null) {
            mPermissionDialog.resetCheckingPermissions();
        }
        mIsOpenedByVoice = false;
        requestPermissionsFlow(true, false, false);
    }

    /**
     * Neutral button of the delete dialog; it repeats the per-tab delete that the navigation
     * delete item performs. On the stopwatch tab nothing happens.
     */
    public final void onNeutralClick(DialogInterface dialog, int which) {
        if (sCurrentTab == TAB_ALARM) {
            if (mAlarmFragment != null && mAlarmFragment.isAdded()) {
                mDeleteHelper.vibrateByDelete();
                mAlarmFragment.reportSelectedAlarms();
                mAlarmFragment.onRefreshRequested();
            }
        } else if (sCurrentTab == TAB_WORLD) {
            if (mWorldClockFragment != null && mWorldClockFragment.isAdded()) {
                mDeleteHelper.vibrateByDelete();
                mWorldClockFragment.prepareDelete();
                mWorldClockFragment.onDeleteClicked();
            }
        } else if (sCurrentTab == TAB_TIMER) {
            if (mTimerFragment != null && mTimerFragment.isAdded()) {
                mDeleteHelper.vibrateByDelete();
                mTimerFragment.onBackPressed();
                mTimerFragment.setEditModeState2(false);
            }
        }
    }

    /**
     * Posted to the decor view by openAddPanel so that the synchronous commit runs after the
     * current callback returns.
     */
    public final void addAlarmPanelNow() {
        prepareAddPanel();
    }

    @Override
    public void onLargeBackPressed() {
        onBackPressedImpl();
    }

    /**
     * Runs its body once until onDestroy resets mIsInitialized. It loads alarms, then after 1 s
     * sets up shortcuts, checks for updates and preloads the sound. The notification permission is
     * asked only if neither the alarm nor the timer preference records an earlier request, and the
     * alarm preference is written before asking so the request is not repeated.
     */
    public final void doInitOnce() {
        if (mIsInitialized) {
            return;
        }
        if (mNeedStatement) {
            AlarmUtils.initFirstEntryAlarm(this);
        }
        mIsInitialized = true;
        releaseStateBundle();
        mIsInitFinished = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShortcutHelper.initShortcutsAsync(AlarmClockApplication.getInstance());
                checkUpdate(AlarmClock.this);
                // 预加载提示音
                SoundEffectManager.getInstance().requestLoad();
            }
        }, 1000);
        if (mPermissionDialog != null && DeviceUtils.isAboveAndroid12L() && !mPermissionDialog.isCheckingPermissions()
                && !DeviceUtils.getNotifyPrefBoolean("alarm_has_request_notify")
                && !DeviceUtils.getNotifyPrefBoolean("timer_mini_auto_has_request_notify")) {
            DeviceUtils.setNotifyPrefBoolean("alarm_has_request_notify", true);
            mPermissionDialog.requestNotificationPermission();
        }
    }

    /**
     * getFragment creates a missing fragment, so this can instantiate the tab's fragment before
     * telling it that it is visible.
     */
    public final void notifyFragmentVisible(int tab) {
        Fragment fragment = mPagerAdapter.getFragment(tab);
        if (fragment != null && fragment instanceof FragmentVisibilityListener) {
            ((FragmentVisibilityListener) fragment).onVisibilityChanged(true);
        }
    }

    /**
     * Fed by the lifecycle callbacks registered in onCreate. It loads alarms once, on the first
     * resume of a fragment that implements FragmentVisibilityListener, and only after init has
     * finished and outside the permission-check route.
     */
    public void onFragmentResumed(Fragment fragment) {
        ClockLogger.debugTagged(TAG, "onResumed mFragResumed = " + mFragResumed
                + " mIsOpenAlarmByCheckPermission = " + mIsOpenAlarmByCheckPermission);
        if (!mFragResumed && !mIsOpenAlarmByCheckPermission && fragment instanceof FragmentVisibilityListener
                && mIsInitFinished) {
            mFragResumed = true;
            releaseStateBundle();
        }
    }

    /**
     * On a real tab change it tells the old tab it is leaving and posts a hidden notice for it
     * after 100 ms. The pager moves only when shouldSetCurrent is true, and the visible notice for
     * the new tab is also posted after 100 ms. Leaving the timer tab closes the timer panel.
     */
    public void switchTab(int position) {
        if (sCurrentTab != position) {
            notifyCurrentFragmentLeave();
            int lastTab = sCurrentTab;
            if (lastTab != -1) {
                resetFragmentAt(lastTab);
            }
        }
        sCurrentTab = position;
        if (shouldSetCurrent) {
            selectCurrentPage();
        }
        shouldSetCurrent = true;
        AlarmUtilsOf.INSTANCE.recordOpen(SystemClock.elapsedRealtime());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyPageVisible(AlarmClock.this, sCurrentTab);
            }
        }, 100);
        if (sCurrentTab != TAB_TIMER && mTimerFragment != null) {
            mTimerFragment.dismissPanel();
        }
    }

    /**
     * Any fragment under the tag, and the panel itself, are removed before the add so one instance
     * is never attached twice. The commit runs synchronously and is allowed after state is saved,
     * and the held panel state is cleared because the panel now carries its own bundle.
     */
    public final void prepareAddPanel() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager == null) {
            ClockLogger.warnTagged(TAG, "addFragment: FragmentManager is null");
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (transaction == null || mAddAlarmPanel == null) {
            ClockLogger.warnTagged(TAG,
                    "addFragment: transaction is null or mAddAlarmDialogFragment is null");
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(ADD_ALARM_PANEL_TAG);
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.remove(mAddAlarmPanel);
        transaction.add(mAddAlarmPanel, ADD_ALARM_PANEL_TAG).commitNowAllowingStateLoss();
        PanelStateHolder.INSTANCE.setSavedState(null);
    }

    /**
     * Posts the hidden notice 100 ms later, matching the delay of the visible notice in switchTab.
     */
    public final void resetFragmentAt(int position) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment targetFragment = mPagerAdapter.getFragment(position);
                if (targetFragment != null && (targetFragment instanceof FragmentVisibilityListener)) {
                    ((FragmentVisibilityListener) targetFragment).onVisibilityChanged(false);
                }
            }
        }, 100);
    }

    /**
     * Checks in order: a running animation swallows the press, then the timer's edit selection,
     * the alarm fragment and the world clock fragment each get a chance to consume it. If none
     * does, the static tab resets to alarm so the next creation starts there, and the base class
     * handles the press.
     */
    public void onBackPressedImpl() {
        ClockLogger.infoTagged(TAG, "onBackPressed, sCurrentTab: " + sCurrentTab);
        if (animationGuard.getEnabled()) {
            ClockLogger.debugTagged(TAG, "onBackPressed isAnimating");
            return;
        }
        Fragment f = mPagerAdapter.getFragment(sCurrentTab);

        if (sCurrentTab == TAB_TIMER && f != null && f instanceof OplusTimerFragment) {
            ClockLogger.infoTagged(TAG, "onBackPressed, OplusTimerFragment.");
            if (((OplusTimerFragment) f).exitEditIfSelected()) {
                return;
            }
        }

        if (f != null && f instanceof AlarmClockFragment) {
            ClockLogger.infoTagged(TAG, "onBackPressed, AlarmClockFragment.");
            if (((AlarmClockFragment) f).onBackPressedHandled()) {
                return;
            }
        }

        if (f != null && f instanceof BaseWorldClockFragment) {
            ClockLogger.infoTagged(TAG, "onBackPressed, WorldClockViewFragment.");
            if (((BaseWorldClockFragment) f).onBackPressedHandled()) {
                return;
            }
        }

        setCurrentTab(TAB_ALARM);
        onBackPressed(TAG);
    }

    /**
     * isNeedDelay is only logged. The panel is built from this intent and added on the next
     * decor-view frame, then the intent becomes the activity's intent.
     */
    public void openAlarmSetPage(Intent intent, boolean isNeedDelay) {
        ClockLogger.debugTagged(TAG, "openAlarmSetPage isNeedDelay = " + isNeedDelay);
        openAddPanel(intent, null, true);
        setIntent(intent);
    }

    /**
     * Loads alarms into the alarm fragment. With the field still null it goes through the adapter,
     * which creates the fragment if needed; an existing field is used only once it is added.
     */
    public final void releaseStateBundle() {
        if (mAlarmFragment == null) {
            if (mPagerAdapter != null) {
                AlarmClockFragment.loadAlarms((AlarmClockFragment) mPagerAdapter.getFragment(TAB_ALARM), -1);
            }
        } else if (mAlarmFragment.isAdded()) {
            AlarmClockFragment.loadAlarms(mAlarmFragment, -1);
        }
    }

    /**
     * Shows the consent statement first; agreeing posts the add request 200 ms later, and
     * dismissing only logs.
     */
    public final void openNewAlarm() {
        StatementDialogUtils.showMediaStatement(this, new PrivacyPolicyAlert.PolicyCallback() {
            @Override
            public void onAgree() {
                onMiniClickAdd(AlarmClock.this);
            }

            @Override
            public void onDismiss() {
                ClockLogger.infoTagged(TAG, "openNewAlarm exit");
            }
        }, false);
    }

    /**
     * 底部菜单编辑点击事件
     */
    public void onEditClick() {
        // Only the timer tab has an edit action; on other tabs the tap does nothing.
        if (sCurrentTab == TAB_TIMER) {
            if (mTimerFragment != null && mTimerFragment.isAdded()) {
                mTimerFragment.carriedEdit();
            }
        }
    }

    public final void postAddAlarm() {
        mHandler.postDelayed(this::onAddAlarmRequested, DELAY_200_MSECOND);
    }

    /**
     * Acts only if the last posture was HALF_OPEN. The hover views leave, the current page's timed
     * period is flushed to statistics, and timing is cleared so the next half-open period starts
     * fresh.
     */
    public final void resetPageStats() {
        if (mFoldState == FoldState.HALF_OPEN) {
            if (mWorldClockFragment != null) {
                mWorldClockFragment.onFoldChanged(false);
            }
            if (mTimerFragment != null) {
                mTimerFragment.onPrepare();
            }
            if (mStopwatchFragment != null) {
                mStopwatchFragment.onFoldChanged(false);
            }
            recordTabDuration(mViewPager.getCurrentItem());
            mLastStatisticsTime = 0;
            mLastStatisticsType = 0;
        }
    }

    /**
     * Lengthens the first-resume init delay to 1400 ms, records the shortcut event, and starts the
     * add flow 200 ms later.
     */
    public final void setAlarmByShortcut() {
        mDelayMillis = DELAY_NEED_ADJUST;
        // 统计
        ClockStatisticsUtils.statisticsEvent(AlarmClockApplication.getInstance(), "shortcut_set_alarm");
        mHandler.postDelayed(this::onDelayedAddAlarm, DELAY_200_MSECOND);
    }

    /**
     * Per-tab refresh on selection; the alarm tab has no action here.
     */
    public final void refreshTabAt(int position) {
        if (position == TAB_WORLD && mWorldClockFragment != null) {
            mWorldClockFragment.registerDataSyncListener();
        } else if (position == TAB_STOP_WATCH && mStopwatchFragment != null) {
            mStopwatchFragment.onPageSelected2();
        } else if (position == TAB_TIMER && mTimerFragment != null) {
            mTimerFragment.toggleHoverVisible();
        }
    }

    /**
     * Creates any missing fragment. On the alarm tab with zero alarms, the offscreen limit is
     * raised later: after 800 ms when the AOD state is enabled, otherwise after 2000 ms with the
     * interaction time recorded. For example, starting at time T the limit rises at T+2000 and
     * alarm-tab re-taps are ignored until T+2500.
     */
    public final void initTabFragments() {
        if (mAlarmFragment == null) {
            mAlarmFragment = (AlarmClockFragment) ScreenFragmentFactory.createFragment(this, TAB_ALARM);
            mFragmentMap.put(TAB_ALARM, mAlarmFragment);
        }
        if (mWorldClockFragment == null) {
            mWorldClockFragment = (BaseWorldClockFragment) ScreenFragmentFactory.createFragment(this, TAB_WORLD);
            mFragmentMap.put(TAB_WORLD, mWorldClockFragment);
        }
        if (mStopwatchFragment == null) {
            mStopwatchFragment = (StopWatchBaseFragment) ScreenFragmentFactory.createFragment(this, TAB_STOP_WATCH);
            mFragmentMap.put(TAB_STOP_WATCH, mStopwatchFragment);
        }
        if (mTimerFragment == null) {
            mTimerFragment = (OplusTimerFragment) ScreenFragmentFactory.createFragment(this, TAB_TIMER);
            mFragmentMap.put(TAB_TIMER, mTimerFragment);
        }

        if (sCurrentTab == TAB_ALARM && mAlarmFragment != null && mAlarmFragment.getAlarmCount() == 0) {
            if (Providers.INSTANCE.getAodState().isEnabled()) {
                mHandler.postDelayed(this::setOffscreenLimitDeferred, DELAY_ANIMATION_FINISH);
                return;
            }
            synchronized (this) {
                mLastInteractionTime = System.currentTimeMillis();
            }
            mHandler.postDelayed(this::setOffscreenLimitLater, DELAY_INIT_VIEW);
            return;
        }

        mViewPager.setOffscreenPageLimit(mOffscreenPageLimit);
    }

    /**
     * Edit mode and phone layouts use the navigation bar colour (its later variant on Android 14
     * and above); the tablet layout outside edit mode uses the card background attribute.
     */
    public final void initNavigationBarColor(Boolean isEdit) {
        int couiColorBackground = ColorUtil.getColor(this, ColorIds.navigation_bar_color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && VersionUtils2.isAndroid14OrLater()) {
            couiColorBackground = ColorUtil.getColor(this, ColorIds.navigation_bar_color_OS15);
        }
        if (isEdit) {
            getWindow().setNavigationBarColor(couiColorBackground);
        } else if (isTabletLayout()) {
            getWindow().setNavigationBarColor(
                    ColorUtil.getAttrColor(this, AttrIds.couiColorBackgroundWithCard));
        } else {
            getWindow().setNavigationBarColor(couiColorBackground);
        }
    }

    @SuppressLint("WrongConstant")
    public void updateEditState() {
        boolean isEdit = false;
        if (sCurrentTab == TAB_ALARM) {
            if (mAlarmFragment != null) {
                isEdit = mAlarmFragment.isEditMode();
            }
        } else if (sCurrentTab == TAB_WORLD) {
            if (mWorldClockFragment != null) {
                isEdit = mWorldClockFragment.isEditMode();
            }
        } else if (sCurrentTab != TAB_STOP_WATCH) {
            if (mTimerFragment != null) {
                isEdit = mTimerFragment.isEditMode();
            }
        }
        if (mAlarmFragment != null) {
            mAlarmFragment.updateSelectionTitle();
            mAlarmFragment.updateMenuVisibility();
        }
        if (mWorldClockFragment != null) {
            mWorldClockFragment.updateEditTitle();
        }
        setPagerInputEnabled(!isEdit);
        resumeTimersPage();
        initNavigationBarColor(isEdit);
    }

    /**
     * The receiver is registered on the application context with a broadcast permission and
     * listens for screen-off plus app-defined exit, recover and exit-edit actions. The recover
     * action has no case in onReceive and falls to the default branch.
     */
    public final void initOnCreateTabs() {
        if (mScreenReceiver != null) {
            return;
        }
        mScreenReceiver = new ExitReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oppo.alarmclock.exit");
        intentFilter.addAction("com.oplus.alarmclock.exit");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("com.oplus.alarmclock.recover");
        intentFilter.addAction("exit_alarm_edit_by_breeno");
        AlarmClockApplication.getInstance().registerReceiver(mScreenReceiver, intentFilter,
                "oppo.permission.OPPO_COMPONENT_SAFE", null, 2);
    }

    /**
     * The checker is built on first use and reused; any exception while building or showing the
     * update dialog is logged rather than thrown.
     */
    public final void showUpdateDialog() {
        try {
            if (this.isFinishing() || this.isDestroyed()) {
                ClockLogger.debugTagged(TAG, "checkUpdate but activity finished");
                return;
            }

            if (mUpdateChecker == null) {
                mUpdateChecker = new UpdateChecker.Builder(this, StyleIds.COUIAlertDialog_Center)
                        .setContentColor(getResources().getColor(ColorIds.coui_alert_dialog_content_text_color))
                        .build();
            }

            if (mUpdateChecker.isAvailable()) {
                ClockLogger.debugTagged(TAG, "checkUpdate");
                mUpdateChecker.show();
            }
        } catch (Exception ex) {
            ClockLogger.errorTagged(TAG, "sau checkUpdate error");
        }
    }

    /**
     * Removes the panel only when the tagged fragment is this same instance, so a newer panel
     * under the tag survives. The field is cleared either way; this is also the panel's dismiss
     * listener.
     */
    public final void dismissAddPanel() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (transaction == null || mAddAlarmPanel == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(ADD_ALARM_PANEL_TAG);
        // 判断要remove的fragment是否于要删除的为同一个，若是则进行remove，否则不操作
        if (mAddAlarmPanel.isAdded() && fragment != null && fragment == mAddAlarmPanel) {
            transaction.remove(mAddAlarmPanel).commitAllowingStateLoss();
        }
        mAddAlarmPanel = null;
    }

    /**
     * Clears what onActivityResult stored when no panel could take the result.
     */
    public void resetPendingIntent() {
        mActivityRequestCode = -1;
        mActivityResultCode = -1;
        mActivityResultIntent = null;
    }

    /**
     * The three flags are only logged. The add panel opens, after init, only when the current tab
     * resolves to the alarm fragment.
     */
    public void requestPermissionsFlow(boolean isNeedOpenAddView, boolean isNeedResetChecking,
            boolean isFromActivityResult) {
        ClockLogger.infoTagged(TAG, "requestRuntimePermissions isNeedOpenAddView = " + isNeedOpenAddView
                + "  isNeedResetChecking - " + isNeedResetChecking);
        if (mPagerAdapter != null) {
            mCurrentFragment = mPagerAdapter.resolveCurrentFragment();
            if (mCurrentFragment != null && mCurrentFragment instanceof AlarmClockFragment) {
                initAndOpenPanel(true);
            }
        }
    }

    public void dismissPermissionDialog() {
        if (mPermissionDialog != null) {
            mPermissionDialog.dismissDialog();
        }
    }

    /**
     * The timer's storage permission dialog closed without a grant: the next tap on the timer may
     * ask again.
     */
    public void onTimerShown() {
        if (mPermissionDialog != null) {
            mPermissionDialog.resetCheckingPermissions();
        }
    }

    /**
     * Clears the permission-check route and the alarm fragment's current item; nothing happens
     * while the fragment is not created.
     */
    public void resetAlarmItemCheck() {
        if (mAlarmFragment != null) {
            ClockLogger.debugTagged(TAG, "resetAlarmItemCurrentCheckByPermission");
            mIsOpenAlarmByCheckPermission = false;
            mAlarmFragment.resetCurrentClickItem();
        }
    }

    /**
     * Each tab reacts to a status-bar tap: the alarm and world lists scroll to the top, the
     * stopwatch stops its list scroll, and the timer handles the tap itself.
     */
    @Override
    public void onStatusBarClicked() {
        mCurrentFragment = mPagerAdapter.resolveCurrentFragment();
        if (mCurrentFragment == null)
            return;
        if (mCurrentFragment instanceof AlarmClockFragment) {
            ((AlarmClockFragment) mCurrentFragment).scrollToTop();
        } else if (mCurrentFragment instanceof BaseWorldClockFragment) {
            ((BaseWorldClockFragment) mCurrentFragment).scrollListToTop();
        } else if (mCurrentFragment instanceof StopWatchBaseFragment) {
            ((StopWatchBaseFragment) mCurrentFragment).stopRecyclerScroll();
        } else if (mCurrentFragment instanceof OplusTimerFragment) {
            ((OplusTimerFragment) mCurrentFragment).onStatusBarClicked();
        }
    }

    public final void clearOpenAlarmFlag() {
        mIsOpenAlarmByCheckPermission = false;
    }

    /**
     * Only orientation changes are forwarded, and only to fragments already created; every change
     * also goes to the base class first.
     */
    @Override
    public void onConfigsChanged(Collection<ConfigChange> changes) {
        super.onConfigsChanged(changes);
        for (ConfigChange change : changes) {
            if (change instanceof OrientationChange) {
                int orientation = ((OrientationChange) change).getOrientation();
                if (this.mAlarmFragment != null) {
                    this.mAlarmFragment.onScreenOrientationChanged(orientation);
                }

                if (this.mWorldClockFragment != null) {
                    this.mWorldClockFragment.onScreenOrientationChanged(orientation);
                }

                if (this.mStopwatchFragment != null) {
                    this.mStopwatchFragment.onScreenOrientationChanged(orientation);
                }

                if (this.mTimerFragment != null) {
                    this.mTimerFragment.onScreenOrientationChanged(orientation);
                }
            }
        }
    }

    /**
     * Unknown indices return null, which getFragmentAt turns into IllegalStateException. The
     * stopwatch and timer cases log a tab event on every call, not only on creation.
     */
    public final BaseFragment getOrCreateTabFragment(int index) {
        BaseFragment fragment = null;
        switch (index) {
            case TAB_ALARM:
                if (mAlarmFragment == null) {
                    mAlarmFragment = (AlarmClockFragment) ScreenFragmentFactory.createFragment(this, TAB_ALARM);
                    mFragmentMap.put(TAB_ALARM, mAlarmFragment);
                }
                fragment = mAlarmFragment;
                break;
            case TAB_WORLD:
                if (mWorldClockFragment == null) {
                    mWorldClockFragment = (BaseWorldClockFragment) ScreenFragmentFactory.createFragment(this,
                            TAB_WORLD);
                    mFragmentMap.put(TAB_WORLD, mWorldClockFragment);
                }
                fragment = mWorldClockFragment;
                break;
            case TAB_STOP_WATCH:
                if (mStopwatchFragment == null) {
                    mStopwatchFragment = (StopWatchBaseFragment) ScreenFragmentFactory.createFragment(this,
                            TAB_STOP_WATCH);
                    mFragmentMap.put(TAB_STOP_WATCH, mStopwatchFragment);
                }
                fragment = mStopwatchFragment;
                logTabEvent(AlarmClockApplication.getInstance(), "tab_stopwatch");
                break;
            case TAB_TIMER:
                if (mTimerFragment == null) {
                    mTimerFragment = (OplusTimerFragment) ScreenFragmentFactory.createFragment(this, TAB_TIMER);
                    mFragmentMap.put(TAB_TIMER, mTimerFragment);
                }
                fragment = mTimerFragment;
                logTabEvent(AlarmClockApplication.getInstance(), "tab_timer");
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Maps the static tab to a pager position and jumps there without animation; with reversed
     * order tab 3 lands on position 0. Does nothing before the adapter exists.
     */
    public void selectCurrentPage() {
        if (mPagerAdapter != null) {
            int mapped = mPagerAdapter.mapPosition(sCurrentTab);
            mViewPager.setCurrentItem(mapped, false);
        }
    }

    /**
     * Selects the alarm tab, runs the mini-program edit path and then shows the media bottom
     * sheet, which holds the activity only weakly.
     */
    @Override
    public void openMiniAppMediaDialog() {
        setCurrentTab(TAB_ALARM);
        openMiniEditAlarm();
        ClockMediaBottomSheetDialog.Companion.show(new WeakReference<>(this));
    }

    /**
     * The restored flag is cleared first. The first matching key wins: alarm panel, then add-city
     * panel, then timer duration, then the permission dialog. The three panels restore 600 ms
     * later so the tab fragments exist by then, while the permission dialog restores at once and
     * is not kept in the holder.
     */
    public final void dealSavedStatus(Bundle savedInstanceState) {
        PanelStateHolder.INSTANCE.setRestored(false);
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey("have_edit_alarm_panel")) {
            // alarm
            // 储存当前bundle
            PanelStateHolder.INSTANCE.setSavedState(savedInstanceState);
            ClockLogger.debugTagged(TAG, "dealSavedStatus alarm ");
            final Bundle bundle = savedInstanceState;
            mHandler.postDelayed(() -> restoreAlarmState(bundle), 600);
        } else if (savedInstanceState.containsKey("have_add_city_panel")) {
            // globalcity
            PanelStateHolder.INSTANCE.setSavedState(savedInstanceState);
            ClockLogger.debugTagged(TAG, "dealSavedStatus globalcity ");
            mHandler.postDelayed(this::restoreGlobalCityState, 600);
        } else if (savedInstanceState.containsKey("duration")) {
            // timer
            PanelStateHolder.INSTANCE.setSavedState(savedInstanceState);
            ClockLogger.debugTagged(TAG, "dealSavedStatus timer ");
            final Bundle bundle = savedInstanceState;
            mHandler.postDelayed(() -> restoreTimerState(bundle), 600);
        } else if (savedInstanceState.containsKey("key_have_permission_data")) {
            // 如果保存实例状态中包含权限对话框的标志，则从绑定包中恢复权限对话框实例。
            ClockLogger.debugTagged(TAG, "deal own permission dialog");
            if (mPermissionDialog != null) {
                mPermissionDialog.restoreState(savedInstanceState);
            }
        }
    }

    /**
     * Returning true claims the event, so nothing in the window sees touches while touchEnabled is
     * false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The jump is counted first. Unless the "opener_id" extra is 1, only the alarm tab is
     * selected; if the extra cannot be read the check is skipped and the add path continues. At
     * the alarm limit a toast replaces the add flow.
     */
    @Override
    public void openAppFromBackground() {
        ClockStatisticsUtils.statisticsRouteAlarm("jump_count");
        try {
            if (getIntent().getIntExtra("opener_id", -1) != 1) {
                setCurrentTab(TAB_ALARM);
                return;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "setAlarmByAi e:" + e);
        }
        if (AlarmUtils.getAlarmsCount(this) >= MAX_ALARM_NUM) {
            ToastUtils.showToastSafe(this, getString(StringIds.add_alarm_limit));
            ClockLogger.debugTagged(TAG, "getShortcutEventIntent alarms are over 50");
            return;
        }
        setCurrentTab(TAB_ALARM);
        ClockLogger.debugTagged(TAG, "getShortcutEventIntent set alarm by card");
        openNewAlarm();
    }

    /**
     * Closes the add-alarm sheet and clears its field, then the world clock's add-city panel, so
     * an entry intent starts without a stale panel.
     */
    public final void dismissAddPanelAndRefresh() {
        if (mAddAlarmPanel != null) {
            mAddAlarmPanel.dismiss();
            dismissAddPanel();
        }
        if (mWorldClockFragment != null) {
            mWorldClockFragment.dismissAddCityPanel();
        }
    }

    /**
     * Unlike notifyFragmentVisible this uses the current static tab, and the instanceof check also
     * covers a null fragment.
     */
    public final void notifyCurrentFragmentVisible() {
        Fragment fragment = mPagerAdapter.getFragment(sCurrentTab);
        if (fragment instanceof FragmentVisibilityListener) {
            ((FragmentVisibilityListener) fragment).onVisibilityChanged(true);
        }
    }

    /**
     * Clears the pending item, closes panels, lengthens the init delay to 1400 ms and selects the
     * alarm tab; onMiniAlarmIntent then reads the pre-selected item 200 ms later.
     */
    @Override
    public void startTimerSetupPanel() {
        mPendingAlarmPosition = -1;
        dismissAddPanelAndRefresh();
        mDelayMillis = DELAY_NEED_ADJUST;
        setCurrentTab(TAB_ALARM);
        mHandler.postDelayed(this::onMiniAlarmIntent, DELAY_200_MSECOND);
    }

    /**
     * Wraps the edit container on first use, animates the edit bar out and the bottom navigation
     * back in, then closes a delete dialog that is still showing.
     */
    public void hideNavigation() {
        if (mCouiNavigationToolView != null) {
            attachNavigationContainer();
            if (mAnimBottomMargin != null) {
                mAnimBottomMargin.setDeleteAnimation(
                        mEditMenuBottomView, mCouiNavigationToolView, false, isTabletLayout());
                mAnimBottomMargin.setNavigationAnimation(mCouiNavigationView, true);
            }
        }
        if (mDeleteDialog != null && mDeleteDialog.isShowing() && !isFinishing()) {
            mDeleteDialog.dismiss();
        }
    }

    /**
     * No effect before the edit bar exists or when the menu has no such item.
     */
    public void setMenuItemEnabled(boolean isEnabled, int menuId) {
        if (mCouiNavigationToolView != null) {
            MenuItem item = mCouiNavigationToolView.getMenu().findItem(menuId);
            if (item != null) {
                item.setEnabled(isEnabled);
            }
        }
    }

    /**
     * Closes the timer panel and any permission dialog.
     */
    public void releaseTimerTaskPresenter() {
        if (mTimerFragment != null) {
            mTimerFragment.dismissPanel();
        }
        dismissPermissionDialog();
    }

    /**
     * A repeat alarm tap during the loading window only re-arms shouldSetCurrent. Otherwise the
     * target fragment is asked to refresh, a stopwatch tap raises the offscreen limit if it is
     * still the default, and switchTab applies the change.
     */
    public final void onTabClicked(int position) {
        if (position == TAB_ALARM && sCurrentTab == TAB_ALARM && isTabLoading()) {
            shouldSetCurrent = true;
            return;
        }

        Fragment f = mPagerAdapter.getFragment(position);
        if (f != null && (f instanceof FragmentVisibilityListener)) {
            ((FragmentVisibilityListener) f).onRefreshRequested();
        }

        if (TAB_STOP_WATCH == position) {
            int offscreen = mViewPager.getOffscreenPageLimit();
            if (offscreen != mOffscreenPageLimit) {
                mViewPager.setOffscreenPageLimit(mOffscreenPageLimit);
            }
        }
        switchTab(position);
    }

    /**
     * Closes panels, selects the timer tab and asks for notification permission on Android 12L and
     * above unless a permission check is already running.
     */
    @Override
    public void onTimerTab() {
        dismissAddPanelAndRefresh();
        setCurrentTab(TAB_TIMER);
        if (mPermissionDialog != null && DeviceUtils.isAboveAndroid12L() && !mPermissionDialog.isCheckingPermissions()) {
            mPermissionDialog.requestNotificationPermission();
        }
    }

    public final void checkIntentAction() {
        mTabRouter.dispatch(getIntent());
    }

    /**
     * Only records whether the activity was started with comeFrom "mFromScreen" in sFromScreen; no
     * window flag is changed here.
     */
    public final void setShowWhenLocked() {
        if (mIntentComeFrom == null) {
            try {
                mIntentComeFrom = getIntent().getStringExtra("comeFrom");
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "setShowWhenLocked e : " + e.getMessage());
            }
        }
        ClockLogger.verboseTagged(TAG, "setShowWhenLocked: mIntentComeFrom: " + mIntentComeFrom);
        if ("mFromScreen".equals(mIntentComeFrom)) {
            sFromScreen = true;
        }
    }

    @Override
    public void finishDispatch() {
        mIsFromLauncher = true;
    }

    /**
     * The neutral button text comes from getDeleteText when the dialog is built, so it reflects
     * the selection at that moment.
     */
    public void showDeleteDialog() {
        // 显示弹窗
        mDeleteDialog = new AlarmDialogBuilder(this, StyleIds.COUIAlertDialog_Bottom)
                .setNeutralButton(getDeleteText(), (dialog, which) -> onNeutralClick(dialog, which))
                .setNegativeButton(StringIds.cancel, (dialog, which) -> onCancelClick(dialog, which)).create();
        mDeleteDialog.show();
    }

    /**
     * Takes every tab that is in edit mode back to normal mode; used for notification entries and
     * the exit-edit broadcast.
     */
    public void refreshFragmentsOnNotify() {
        if (mAlarmFragment != null && mAlarmFragment.isEditMode()) {
            mAlarmFragment.changeToNormalMode();
        }
        if (mWorldClockFragment != null && mWorldClockFragment.isEditMode()) {
            mWorldClockFragment.onCancelSelection();
        }
        if (mTimerFragment != null && mTimerFragment.isEditMode()) {
            mTimerFragment.setEditModeState2(false);
        }
    }

    /**
     * Returns if the alarm fragment is missing or the activity is ending. The old tagged panel
     * loses its dismiss listener before removal, because that listener runs dismissAddPanel and
     * would null the replacement. isNow posts the add to the next decor-view frame; otherwise the
     * add commits at once.
     */
    public void openAddPanel(Intent intent, Bundle bundle, boolean isNow) {

        if (mAlarmFragment == null) {
            return;
        }

        if (isDestroyed() || isFinishing()) {
            return;
        }
        ActivityUtils.increaseFrequency();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(ADD_ALARM_PANEL_TAG);
            if (fragment != null && fragment.isAdded()) {
                if (mAddAlarmPanel != null && mAddAlarmPanel == fragment) {
                    mAddAlarmPanel.setOnDismissListener(null);
                }
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        mAddAlarmPanel = null;
        mAddAlarmPanel = new AddAlarmBottomSheetDialogFragment(bundle, intent, layoutType);

        if (isNow) {
            getWindow().getDecorView().post(this::addAlarmPanelNow);
        } else {
            prepareAddPanel();
        }
        mAddAlarmPanel.setOnDismissListener(this::dismissAddPanel);
    }

    /**
     * Selects the alarm tab and opens a new alarm behind the consent statement.
     */
    @Override
    public void openMainFallback() {
        setCurrentTab(TAB_ALARM);
        openNewAlarm();
    }

    /**
     * Starts from the plain delete string; the alarm, world and timer tabs replace it with their
     * own selection text, while the stopwatch keeps the default.
     */
    public final String getDeleteText() {
        String text;
        text = getResources().getString(StringIds.oplus_delete);
        if (sCurrentTab == TAB_ALARM) {
            if (mAlarmFragment != null && mAlarmFragment.isAdded()) {
                text = mAlarmFragment.getSelectionSummary();
            }
        } else if (sCurrentTab == TAB_WORLD) {
            if (mWorldClockFragment != null && mWorldClockFragment.isAdded()) {
                text = mWorldClockFragment.getSelectedCountText();
            }
        } else if (sCurrentTab == TAB_TIMER) {
            if (mTimerFragment != null && mTimerFragment.isAdded()) {
                text = mTimerFragment.getDeleteText();
            }
        }
        return text;
    }

    public void showNavigation() {
        showEditNavigation(true);
    }

    /**
     * Shows the consent statement; agreeing selects the alarm tab and runs the shortcut add flow
     * with its 200 ms delay.
     */
    @Override
    public void showUpdate() {
        StatementDialogUtils.showMediaStatement(this, new PrivacyPolicyAlert.PolicyCallback() {
            @Override
            public void onAgree() {
                setCurrentTab(TAB_ALARM);
                shortcutSetAlarm(AlarmClock.this);
            }

            @Override
            public void onDismiss() {
                ClockLogger.infoTagged(TAG, "setAlarmByShortcut exit");
            }
        }, false);
    }

    public BaseWorldClockFragment getGlobalClockFragment() {
        return mWorldClockFragment;
    }

    /**
     * Inflates the edit bar on first use. The edit item is visible only on the timer tab, the
     * delete item starts disabled until a selection enables it, and the edit bar animates in while
     * the bottom navigation animates out.
     */
    public void showEditNavigation(boolean isEditVisible) {
        if (mCouiNavigationToolView == null) {
            initEditNavigation();
        }
        if (sCurrentTab == TAB_TIMER) {
            // timer多选模式下显示编辑
            if (mCouiNavigationToolView != null && mTimerFragment != null) {
                final MenuItem item = mCouiNavigationToolView.getMenu().findItem(ViewIds.navigation_oplus_edit);
                if (item != null) {
                    item.setVisible(isEditVisible);
                }
                ClockLogger.debugTagged(TAG, "showNavigation: ");
                mTimerFragment.updateEditModeState(View.VISIBLE);
            }
        } else {
            if (mCouiNavigationToolView != null) {
                final MenuItem item = mCouiNavigationToolView.getMenu().findItem(ViewIds.navigation_oplus_edit);
                if (item != null) {
                    item.setVisible(false);
                }
            }
        }
        if (mCouiNavigationToolView != null) {
            attachNavigationContainer();
            setMenuItemEnabled(false, ViewIds.navigation_delete);
            if (mAnimBottomMargin != null) {
                mAnimBottomMargin.setDeleteAnimation(
                        mEditMenuBottomView, mCouiNavigationToolView, true, false);
                mAnimBottomMargin.setNavigationAnimation(mCouiNavigationView, false);
            }
        }
    }

    /**
     * The stub's layout params are reused by the inflated view, so their height is the base that
     * onApplyWindowInsets later adds the inset to. The bar stays invisible while consent is
     * pending, and compact layouts use item layout type 0, others type 1.
     */
    public void initBottomNavigation() {
        View itemView = mBottomNavStub.inflate();
        mCouiNavigationView = itemView.findViewById(ViewIds.navigation_label);
        mMenuBottomView = itemView.findViewById(ViewIds.menu_bottom_view);
        mBottomNavHeight = mBottomNavStub.getLayoutParams().height;
        if (isNavigationHidden()) {
            mCouiNavigationView.setVisibility(View.INVISIBLE);
        } else {
            mCouiNavigationView.setVisibility(View.VISIBLE);
        }
        if (DeviceUtils.isCompactLayout(this)) {
            mCouiNavigationView.setItemLayoutType(0);
        } else {
            mCouiNavigationView.setItemLayoutType(1);
        }
        mCouiNavigationView.setOnItemSelectedListener(this);
    }

    /**
     * Skipped for empty or main-action intents and after a launcher dispatch; any other action
     * makes the current tab leave its current state.
     */
    public final void showNormalMode() {
        String action = getIntent().getAction();
        if (TextUtils.isEmpty(action) || TextUtils.equals(action, Intent.ACTION_MAIN) || mIsFromLauncher) {
            return;
        }
        ClockLogger.infoTagged(TAG, "showNormalMode action:" + action);
        notifyCurrentFragmentLeave();
    }

    /**
     * Selects the timer tab and lengthens the first-resume init delay to 1400 ms.
     */
    @Override
    public void openTimerTab() {
        mDelayMillis = DELAY_NEED_ADJUST;
        setCurrentTab(TAB_TIMER);
    }

    /**
     * Wraps the edit container in an animation helper only once, and only after initEditNavigation
     * has inflated it.
     */
    public final void attachNavigationContainer() {
        if (mAnimBottomMargin == null && mHideNavigationContainer != null) {
            mAnimBottomMargin = new AnimBottomMarginView();
            mAnimBottomMargin.addView(mHideNavigationContainer);
        }
    }

    /**
     * Raises the offscreen limit and then calls onResume directly, outside the lifecycle.
     */
    public void resumeWithOffscreenLimit() {
        mViewPager.setOffscreenPageLimit(mOffscreenPageLimit);
        onResume();
    }

    /**
     * Sizes the edit bar's spacer to the bottom inset and matches the hidden-navigation stub to
     * the bottom stub, which already includes the inset.
     */
    public final void adjustNavigationHeight() {
        if (mEditMenuBottomView != null) {
            ViewGroup.LayoutParams layoutParams = mEditMenuBottomView.getLayoutParams();
            layoutParams.height = mBottomInset;
            mEditMenuBottomView.setLayoutParams(layoutParams);
        }
        if (mBottomNavStub != null && mHideNavigationStub != null) {
            mHideNavigationStub.getLayoutParams().height = mBottomNavStub.getLayoutParams().height;
        }
    }

    /**
     * Reports a period only when one is open and longer than 1000 ms. For example, type 2 recorded
     * at time 10000 and a call at 13500 report 3500 ms for type 2; a type of 0 then clears timing,
     * and any other type starts a new period.
     */
    public final void recordTabDuration(int type) {
        ClockLogger.infoTagged(TAG, "statisticsTableDuration type:" + type);
        long time = System.currentTimeMillis();
        if (mLastStatisticsType != 0 && mLastStatisticsTime != 0
                && (time - mLastStatisticsTime) > TABLE_DURATION_THREHOLD) {
            ClockStatisticsUtils.statisticsHoverTableDuration(String.valueOf(time - mLastStatisticsTime),
                    String.valueOf(mLastStatisticsType));
        }
        if (type == 0) {
            mLastStatisticsTime = 0;
            mLastStatisticsType = 0;
            return;
        }
        mLastStatisticsTime = time;
        mLastStatisticsType = type;
    }

    /**
     * Every result resets the permission check. Code 1002 reruns the add flow, 1004 asks for
     * notification permission, and 2001 plays the closing slide. The result then goes to the add
     * panel if one exists; otherwise it is stored in the pending fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ClockLogger.debugTagged(TAG, "onActivityResult mIsAddByMenu = " + mIsAddByMenu);
        if (mPermissionDialog != null) {
            mPermissionDialog.resetCheckingPermissions();
        }
        if (requestCode == 1002) {
            requestPermissionsFlow(mIsAddByMenu, false, true);
        }
        if (mPermissionDialog != null && requestCode == 1004) {
            mPermissionDialog.requestNotificationPermission();
        }
        if (requestCode == 2001) {
            overridePendingTransition(AnimRes.close_slide_enter, AnimRes.close_slide_exit);
        }

        if (mAddAlarmPanel != null) {
            mAddAlarmPanel.onActivityResult(requestCode, resultCode, data);
        } else {
            ClockLogger.debugTagged(TAG,
                    "onActivityResult requestCode:" + requestCode + "resultCode:" + resultCode);
            // handle activityResult onResume for performance
            mActivityRequestCode = requestCode;
            mActivityResultCode = resultCode;
            mActivityResultIntent = data;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On API 30 and above the bottom inset comes from the system bars. The tablet pager uses the
     * inset alone, since no bottom bar is shown; phones add it to the base margin, so a base of
     * 150 with an inset of 48 gives 198. Any error only logs, and the insets pass through
     * unchanged.
     */
    @Override
    @NonNull
    public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    mBottomInset = insets.getInsets(WindowInsets.Type.systemBars()).bottom;
                }
                if (mMenuBottomView != null) {
                    ViewGroup.LayoutParams layoutParams = mMenuBottomView.getLayoutParams();
                    layoutParams.height = mBottomInset;
                    mMenuBottomView.setLayoutParams(layoutParams);
                }
                if (mViewPager != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewPager
                            .getLayoutParams();
                    if (isTabletLayout()) {
                        layoutParams.bottomMargin = mBottomInset;
                    } else {
                        layoutParams.bottomMargin = mBottomMarginBase + mBottomInset;
                    }
                    mViewPager.setLayoutParams(layoutParams);
                }
                if (mBottomNavStub != null) {
                    mBottomNavStub.getLayoutParams().height = mBottomNavHeight + mBottomInset;
                }
                if (isTabletLayout()) {
                    updateRailPagerMargin();
                }
                adjustNavigationHeight();
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "onApplyWindowInsets Error");
            }
        }
        return insets;
    }

    /**
     * Density is reset before the layout is re-chosen for the new size; large right-to-left
     * screens keep the pager left-to-right, as in onCreate.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ClockLogger.debugTagged(TAG, "onConfigurationChanged ");
        DeviceUtils.resetDisplayDensity(this);
        updateLayoutForFold();
        if (AlarmSettings.isTablet(this) && DeviceUtils.isRtlLayout()) {
            mViewPager.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    @SuppressLint({"CommitTransaction", "ResourceType"})
    public void onCreate(Bundle savedInstanceState) {
        ClockLogger.infoTagged(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mDeleteHelper = new LinearMotorHelper(this);
        AlarmMigrationUtils.startMigration(2);
        ClockLogger.refreshLogLevel();

        sIsActive = true;
        try {
            // Reading extras can throw on a malformed intent; the flag then stays false.
            mNeedChangePosition = getIntent().getBooleanExtra("is_need_change_position", false);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "get isNeedChangePosition e : " + e.getMessage());
        }

        setContentView(LayoutIds.main);
        mFragResumed = false;
        // Registered non-recursively, so only fragments directly in this activity's manager report
        // their resumes.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                AlarmClock.this.onFragmentResumed(f);
            }
        }, false);

        mBottomNavStub = findViewById(ViewIds.bottom_hide_navigation_view);
        mNavigationRailStub = findViewById(ViewIds.hide_navigation_rail_tab_view);
        mCoordinatorView = findViewById(ViewIds.coordinator);
        // Both navigation views are inflated; updateLayoutForFold later decides which one is
        // shown.
        initBottomNavigation();
        initNavigationRail();
        mViewPager = findViewById(ViewIds.view_pager);
        mTabRouter = new ClockEventDispatcher();
        mTabRouter.attach(this);
        // Only large or middle right-to-left layouts reverse the tab order and force the pager
        // left-to-right, so the pages appear in right-to-left order.
        if (isLargeLayout() || isMiddleLayout()) {
            if (DeviceUtils.isRtlLayout()) {
                mPagerAdapter = new AlarmPagerAdapter(this, TAB_TITLE_IDS_REVERSE, true);
                mViewPager.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                mPagerAdapter = new AlarmPagerAdapter(this, TAB_TITLE_IDS, false);
            }
        } else {
            mPagerAdapter = new AlarmPagerAdapter(this, TAB_TITLE_IDS, false);
        }
        // The current tab is static and survives recreation of the activity, so the intent only
        // decides the tab on the first creation in the process. The intent index is kept as a tab
        // index; selectCurrentPage maps it to the adapter order.
        if (sCurrentTab == -1) {
            int index = mTabRouter.getClockTabIndex(this.getIntent());
            setCurrentTab(index);
        }
        // Runs before setAdapter; the same mapping runs again in onResume once the adapter is
        // attached.
        selectCurrentPage();
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setNestedScrollingEnabled(true);
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // mapPosition is its own inverse, so the same call turns a pager position back
                // into a tab index for the navigation item.
                int selectedPosition = mPagerAdapter.mapPosition(position);
                int sbaOrTimer = 0;
                // Selecting a navigation item by id acts like a tap, so the listener reaches
                // onTabClicked and switchTab; shouldSetCurrent is cleared first so that path does
                // not move the pager again.
                if (getBottomNav(AlarmClock.this) != null) {
                    setSelectFromUser(AlarmClock.this, false);
                    getBottomNav(AlarmClock.this).setSelectedItemId(getTabNavIds()[selectedPosition]);
                }
                if (getNavRail(AlarmClock.this) != null) {
                    setSelectFromUser(AlarmClock.this, false);
                    getNavRail(AlarmClock.this).setSelectedItemId(getTabNavIds()[selectedPosition]);
                }

                if (position == TAB_WORLD && getWorldClockFragment(AlarmClock.this) != null) {
                    ClockStatisticsUtils.statisticsEventTag(AlarmClock.this, "tab_gloabl");
                    sbaOrTimer = ClockStatisticsUtils.CONST_ONE;
                } else if (position == TAB_STOP_WATCH && getStopwatchFragment(AlarmClock.this) != null) {
                    sbaOrTimer = ClockStatisticsUtils.CONST_TWO;
                } else if (position == TAB_TIMER && getTimerFragment(AlarmClock.this) != null) {
                    sbaOrTimer = ClockStatisticsUtils.CONST_THREE;
                }
                // Hover-table statistics are kept only while the hinge is half open horizontally.
                if (mFoldState == FoldState.HALF_OPEN) {
                    if (sbaOrTimer != 0) {
                        ClockStatisticsUtils.statisticsEnterHoverTable(String.valueOf(sbaOrTimer));
                    }
                    recordStatistics(AlarmClock.this, position);
                }
                refreshTab(AlarmClock.this, position);
                setPendingTab(AlarmClock.this, position);
                // Catches Throwable so that a missing or failing platform call only logs; the
                // preview layout type is the position plus 1.
                try {
                    ComponentName cname = getComponentName();
                    if (cname != null) {
                        OplusActivityTaskManager.getInstance().updateLayoutTypeForSurfacePreview(
                                cname.flattenToShortString(), position + 1);
                    }
                } catch (Throwable e) {
                    ClockLogger.errorTagged(TAG,
                            "updateLayoutTypeForSurfacePreview error" + e.getMessage());
                }
            }
        };
        mViewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Starts with the default offscreen limit; initTabFragments raises it once the first page
        // has settled.
        mViewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        mPermissionDialog = new AlarmRepository(this,
                new AlarmRepository.PermissionCallback() {
                    @Override
                    public void onOutsideTouch() {
                        onClickOutside();
                    }

                    @Override
                    public void onPermissionsGranted(boolean isNeedOpenAddView) {
                        doAfterGranted(isNeedOpenAddView);
                    }

                    @Override
                    public void onCancelled() {
                        onExitClick();
                    }

                    @Override
                    public void onPermissionsDenied() {
                        doAfterDenieD();
                    }
                });
        // On agreement with the statement gone, shortcut or card intents get their deferred
        // action; init then runs and the navigation is shown again.
        mPermissionChecker = new PrivacyPolicyAlert(this, new PrivacyPolicyAlert.PolicyCallback() {
            @Override
            public void onAgree() {
                if (!PrivacyPolicyAlert.shouldShow(AlarmClock.this)) {
                    if (ClockEventDispatcher.Companion.shouldFinishMain(getIntent())) {
                        openMainFallback();
                    } else if ("com.oplus.alarmclock.CARD_SET_ALARM".equals(getIntent().getAction())
                            || "com.coloros.alarmclock.CARD_SET_ALARM".equals(getIntent().getAction())) {
                        openAppFromBackground();
                    }
                }

                initOnce(AlarmClock.this);
                // The navigation, hidden while the statement waited, comes back with the consent.
                updateLayoutForFold();
            }

            @Override
            public void onDismiss() {
            }
        });
        // Excluded health builds write false to the statement preference, so the statement is not
        // shown to them.
        mNeedStatement = PrivacyPolicyAlert.shouldShow(this);
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance()) && mNeedStatement) {
            PrefUtils.putBoolean(AlarmClockApplication.getInstance(), "privacy_policy_alert",
                    "privacy_policy_alert_should_show", false);
        }
        // If consent is already in place init runs now; otherwise it waits for onAgree or the
        // statement dismissal in onResume.
        if (mPermissionChecker.checkPermit(false)) {
            doInitOnce();
        }
        setShowWhenLocked();
        AlarmNotRingChecker.INSTANCE.checkNow();
        LegalHolidayParser.initialize();
        AlarmRingOperator.checkDatabase();
        updateLayoutForFold();
        if (VersionUtils2.isAndroid14OrLater()) {
            // The insets listener is attached only on Android 14 and later, so margins and spacer
            // heights follow insets only there.
            mCoordinatorView.setOnApplyWindowInsetsListener(this);
        }
    }

    /**
     * Outside the permission-check route, excluded health builds run init and then open either the
     * panel or, for voice requests, the set page with the current intent; other builds open the
     * panel when asked or for voice. In the check route the alarm fragment gets the switch change
     * instead. The helper's open-add request is reset afterwards in every case.
     */
    private void doAfterGranted(boolean isNeedOpenAddView) {
        ClockLogger.debugTagged(
                TAG,
                "doAfterGranted isNeedOpenAddView " + isNeedOpenAddView + "  mIsAddByMenu = "
                        + isAddByMenu(AlarmClock.this)
                        + " mIsOpenedByGoogleVoiceShortcut = " + isOpenedByVoice(AlarmClock.this)
                        + "  mIsOpenAlarmByCheckPermission = " + isOpenAlarmByCheck(AlarmClock.this));
        if (!isOpenAlarmByCheck(AlarmClock.this)) {
            if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
                initOnce(AlarmClock.this);
                if (!isOpenedByVoice(AlarmClock.this)) {
                    if (isNeedOpenAddView && getAlarmFragment(AlarmClock.this) != null) {
                        openAlarmPanel();
                    }
                } else {
                    openAlarmSetPage(getIntent(), true);
                    setOpenedByVoice(AlarmClock.this, false);
                }
            } else {
                ClockLogger.infoTagged(TAG,
                        "doAfterGranted isNeedOpenAddView = " + isNeedOpenAddView);
                if (getAlarmFragment(AlarmClock.this) != null) {
                    if (isNeedOpenAddView || isOpenedByVoice(AlarmClock.this)) {
                        openAlarmPanel();
                    }
                }
            }
        } else {
            getAlarmFragment(AlarmClock.this).onPermissionBackSwitchChange(null);
            setOpenAlarmByCheck(AlarmClock.this, false);
        }

        if (getPermissionDialog(AlarmClock.this) != null) {
            getPermissionDialog(AlarmClock.this).resetNeedOpenAddClockView();
        }
    }

    private void doAfterDenieD() {
        ClockLogger.debugTagged(TAG, "doAfterDenieD");
    }

    private void onExitClick() {
        ClockLogger.debugTagged(TAG, "onExitClick");
    }

    private void onClickOutside() {
        ClockLogger.debugTagged(TAG, "onClickOutside");
    }

    /**
     * Flags drop first, then the receiver is unregistered. After the base teardown, dialogs,
     * handler callbacks, the insets listener, the pager adapter and callback, the router and the
     * add panel are released and every fragment reference is cleared. sCurrentTab is kept.
     */
    @Override
    public void onDestroy() {
        ClockLogger.infoTagged(TAG, "onDestroy");
        mIsInitialized = false;
        sIsActive = false;
        mIsAlive = false;
        unregisterExitReceiver();

        setActionBar(null);

        super.onDestroy();
        SoundEffectManager.getInstance().releasePlayer();
        // 防止activity销毁时因dialog未完成dismiss造成window overlay
        if (mUpdateDialog != null) {
            mUpdateDialog.dismiss();
        }
        mUpdateDialog = null;
        mDialogBuilder = null;
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mCoordinatorView != null) {
            mCoordinatorView.setOnApplyWindowInsetsListener(null);
        }
        mPermissionDialog = null;
        if (mViewPager != null) {
            ClockLogger.debugTagged(TAG, "onDestroy  unregisterDataSetObserver");
            mViewPager.setAdapter(null);
            mViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }

        if (mPagerAdapter != null) {
            mPagerAdapter = null;
        }
        if (mTabRouter != null) {
            mTabRouter.detach();
        }
        FlashBackHelper.getInstance().releaseAll();

        if (mAddAlarmPanel != null) {
            mAddAlarmPanel.dismiss();
            mAddAlarmPanel = null;
        }

        mAlarmFragment = null;
        mWorldClockFragment = null;
        mStopwatchFragment = null;
        mTimerFragment = null;
        mFragmentMap.clear();
        mCurrentFragment = null;
    }

    /**
     * Unless flexible windows are enabled, entering or leaving multi-window recreates the
     * activity; sCurrentTab keeps the tab across that.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, configuration);
        ClockLogger.debugTagged(TAG, "onMultiWindowModeChanged " + isInMultiWindowMode);
        if (!FlexibleWindowUtils.isEnabled()) {
            recreate();
        }
    }

    /**
     * Delete and edit pass the guard first; delete on any tab other than alarm, world or timer
     * shows the confirmation dialog. Tab items go to onTabClicked. Returning true keeps the tapped
     * item selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ViewIds.navigation_delete) {
            if (operationGuard.check()) {
                if (sCurrentTab == TAB_ALARM) {
                    if (mAlarmFragment != null && mAlarmFragment.isAdded()) {
                        mDeleteHelper.vibrateByDelete();
                        mAlarmFragment.reportSelectedAlarms();
                        mAlarmFragment.onRefreshRequested();
                    }
                } else if (sCurrentTab == TAB_WORLD) {
                    if (mWorldClockFragment != null && mWorldClockFragment.isAdded()) {
                        mDeleteHelper.vibrateByDelete();
                        mWorldClockFragment.prepareDelete();
                        mWorldClockFragment.onDeleteClicked();
                    }
                } else if (sCurrentTab == TAB_TIMER) {
                    if (mTimerFragment != null && mTimerFragment.isAdded()) {
                        mDeleteHelper.vibrateByDelete();
                        mTimerFragment.onBackPressed();
                        mTimerFragment.setEditModeState2(false);
                    }
                } else {
                    showDeleteDialog();
                }
            }
        } else if (itemId == ViewIds.navigation_oplus_edit) {
            if (operationGuard.check()) {
                onEditClick();
            }
        } else if (itemId == ViewIds.alarm) {
            onTabClicked(TAB_ALARM);
        } else if (itemId == ViewIds.clock) {
            onTabClicked(TAB_WORLD);
        } else if (itemId == ViewIds.global) {
            onTabClicked(TAB_STOP_WATCH);
        } else if (itemId == ViewIds.timer) {
            onTabClicked(TAB_TIMER);
        }
        return true;
    }

    /**
     * The new intent replaces the old one before anything reads it. Alarm dialogs close, the
     * permission-check route is cleared, and each notification or entry action takes tabs out of
     * edit mode, some also collapsing the status bar or recording an event. The base class
     * receives the intent last.
     */
    @Override
    public void onNewIntent(Intent intent) {
        ClockLogger.debugTagged(TAG, "onNewIntent");
        setIntent(intent);
        setShowWhenLocked();
        mIsFromLauncher = false;
        if (mAlarmFragment != null && mAlarmFragment.isAdded()) {
            mAlarmFragment.dismissCloseDialog();
            mAlarmFragment.onNewIntent2();
        }
        clearOpenAlarmFlag();
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            Intent localIntent = getIntent();
            if (localIntent != null) {
                String action = localIntent.getAction();
                if (mPermissionDialog != null) {
                    ClockLogger.debugTagged(TAG, "onNewIntent action = " + action
                            + "  getCheckingPermissions = " + mPermissionDialog.isCheckingPermissions());
                } else {
                    ClockLogger.debugTagged(TAG, "onNewIntent action = " + action);
                }
                if (mIsOpenedByVoice) {
                    mIsOpenedByVoice = false;
                }
            }
        } else {
            resetAlarmItemCheck();
            if (mPermissionDialog != null) {
                mPermissionDialog.dismissDialog();
            }
        }

        String action2 = getIntent().getAction();
        if (!TextUtils.isEmpty(action2)) {
            if ("com.oplus.alarmclock.START_BY_NOTIFICATION".equals(action2)) {
                refreshFragmentsOnNotify();
            } else if ("com.oplus.alarmclock.alarmclock.enter_and_open_timer".equals(action2)) {
                // 计时器
                TimerNotificationManager.logOperationEvent(this, "click_notification");
                refreshFragmentsOnNotify();
            } else if ("com.oplus.alarmclock.alarmclock.enter_apk".equals(action2)) {
                AlarmReceiver.collapseStatusBar();
                refreshFragmentsOnNotify();
            } else if ("com.oplus.alarmclock.alarmclock.enter_apk_from_screen".equals(action2)) {
                AlarmReceiver.handleEnterFromScreen(intent);
                refreshFragmentsOnNotify();
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Flushes the current page's timed period and clears timing, so time spent in the background
     * is not counted.
     */
    @Override
    public void onPause() {
        ClockLogger.infoTagged(TAG, "onPause");
        super.onPause();
        OplusTrack.onPause(AlarmClockApplication.getInstance());
        recordTabDuration(mViewPager.getCurrentItem());
        mLastStatisticsTime = 0;
        mLastStatisticsType = 0;
    }

    /**
     * The base implementation is not called. Codes other than 1098 and 1099 go to the permission
     * helper only when both arrays are non-empty; those two codes go to the add panel and, once
     * its presenter exists, to the timer.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ClockLogger.infoTagged(TAG, "onRequestPermissionsResult");
        if (permissions != null) {
            ClockLogger.infoTagged(TAG, "onRequestPermissionsResult  permissions.length = " + permissions.length);
        }
        if (grantResults != null) {
            ClockLogger.infoTagged(TAG, "onRequestPermissionsResult  grantResults.length = " + grantResults.length);
        }
        if (1098 != requestCode && 1099 != requestCode) {
            if (mPermissionDialog != null && permissions != null && permissions.length > 0
                    && grantResults != null && grantResults.length > 0) {
                mPermissionDialog.onRequestPermissionsResult(requestCode, permissions, grantResults, false);
            }
            return;
        }
        if (mAddAlarmPanel != null) {
            mAddAlarmPanel.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (mTimerFragment != null && mTimerFragment.isPresenterCreated()
                && permissions != null && grantResults != null) {
            mTimerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The base implementation is not called; restoration goes entirely through dealSavedStatus.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        ClockLogger.debugTagged(TAG, "onRestoreInstanceState");
        dealSavedStatus(savedInstanceState);
    }

    /**
     * While consent is pending the navigation stays hidden and the method returns before any
     * setup. Otherwise the layout is refreshed, a leftover statement dialog is closed with init
     * run, and the intent is dispatched before selectCurrentPage applies the chosen tab.
     */
    @Override
    @SuppressLint("CommitTransaction")
    public void onResume() {
        super.onResume();
        if (isNavigationHidden()) {
            if (mCouiNavigationRailView != null) {
                mCouiNavigationRailView.setVisibility(isTabletLayout() ? View.INVISIBLE : View.GONE);
            }
            if (mCouiNavigationView != null) {
                mCouiNavigationView.setVisibility(isTabletLayout() ? View.GONE : View.INVISIBLE);
            }
            return;
        }

        updateLayoutForFold();

        StatementDialogFragment statementDialogFragment = (StatementDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("StatementDialogFragment");
        if (statementDialogFragment != null && statementDialogFragment.isAdded()) {
            statementDialogFragment.dismiss();
            doInitOnce();
        }
        OplusTrack.onResume(AlarmClockApplication.getInstance());

        resumeTimersPage();
        showNormalMode();
        checkIntentAction();

        ClockLogger.infoTagged(TAG,
                "onResume setCurrentTab: " + sCurrentTab + "   mFirstOnResume = " + mFirstOnResume);

        // If we are coming from an intent that indicates the current tab, then go to that tab now
        selectCurrentPage();

        // On the first resume the alarm tab gets switchTab after 100 ms, and the tabs are set up
        // after mDelayMillis, with the world clock told it is visible.
        if (mFirstOnResume) {
            mFirstOnResume = false;
            if (sCurrentTab == TAB_ALARM) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchTab(sCurrentTab);
                    }
                }, 100);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTabs(AlarmClock.this);
                    if (sCurrentTab == TAB_WORLD) {
                        notifyCurrentPage(AlarmClock.this);
                    }
                }
            }, mDelayMillis);
        }

        // 从小程序调起，检查权限
        try {
            // Handled once: the extra is overwritten with -1, so later resumes of the same intent
            // skip it.
            if (getIntent().getIntExtra("is_from_handle_api", -1) == 1) {
                resetAlarmItemCheck();
                if (!mIsOpenedByVoice) {
                    if (mPermissionDialog != null) {
                        mPermissionDialog.resetCheckingPermissions();
                    }
                }
                mIsOpenedByVoice = true;
                clearOpenAlarmFlag();
                requestPermissionsFlow(true, false, false);
                ClockLogger.infoTagged(TAG, "open alarm set page from handleApiActivity intent");
                getIntent().putExtra("is_from_handle_api", -1);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "onResume e : " + e.getMessage());
        }

        // Set by the fallback branch of onSaveInstanceState, so a panel saved but never restored
        // is restored on this resume.
        if (PanelStateHolder.INSTANCE.getRestored()) {
            ClockLogger.debugTagged(TAG, "onResume restore saved instance");
            dealSavedStatus(PanelStateHolder.INSTANCE.getSavedState());
        }

        // Starts timing the current page for statistics; onPause ends it.
        recordTabDuration(mViewPager.getCurrentItem());
        refreshTabAt(pendingTab);
    }

    /**
     * Exactly one source fills the bundle, by priority: the alarm panel, the add-city dialog, the
     * timer, the permission dialog, then the last held bundle. The base implementation is not
     * called, so only this bundle is saved.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
        ClockLogger.infoTagged(TAG, "onSaveInstanceState");
        if (mAddAlarmPanel != null
                && mAddAlarmPanel.getState().getAlarmStateHolder() != null
                && mAddAlarmPanel.getState().getAlarmStateHolder().delegate != null
                && mAddAlarmPanel.getState().getAlarmStateHolder().delegate.getState() != null) {
            // alarm
            ClockLogger.debugTagged(TAG, "save alarm bundle");
            outState.putAll(mAddAlarmPanel.getState().getAlarmStateHolder().delegate.getState());
        } else if (mWorldClockFragment != null && mWorldClockFragment.getDialogState() != null) {
            // globalcity
            ClockLogger.debugTagged(TAG, "save globalcity bundle");
            outState.putAll(mWorldClockFragment.getDialogState());
        } else if (mTimerFragment != null && mTimerFragment.getFragmentState() != null) {
            // timer
            ClockLogger.debugTagged(TAG, "save timer bundle");
            outState.putAll(mTimerFragment.getFragmentState());
        } else if (mPermissionDialog != null && mPermissionDialog.buildStateBundle() != null) {
            ClockLogger.debugTagged(TAG, "save own permission dialog");
            outState.putAll(mPermissionDialog.buildStateBundle());
        } else if (PanelStateHolder.INSTANCE.getSavedState() != null) {
            // 如果PanelStateHolder中有上次保存的Bundle，则将其合并到outState中，并设置isRestored标记。
            ClockLogger.debugTagged(TAG, "save last bundle");
            outState.putAll(PanelStateHolder.INSTANCE.getSavedState());
            PanelStateHolder.INSTANCE.setRestored(true);
        }
    }

    /**
     * The layout listener runs on the delivering thread through Runnable::run. The exit receiver
     * is registered, and the workday notice refresh runs on a new single-thread executor at every
     * start.
     */
    @Override
    public void onStart() {
        super.onStart();

        windowInfoTracker = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(this));
        windowInfoTracker.addWindowLayoutInfoListener(this, Runnable::run, foldingListener);

        initOnCreateTabs();

        Executors.newSingleThreadExecutor().execute(this::requestRuntimePermissions);
    }

    /**
     * Mirrors onStart: the receiver is unregistered and the fold listener removed, so no posture
     * changes arrive while stopped.
     */
    @Override
    public void onStop() {
        super.onStop();

        unregisterExitReceiver();

        if (windowInfoTracker != null) {
            windowInfoTracker.removeWindowLayoutInfoListener(foldingListener);
            windowInfoTracker = null;
        }
    }

    /**
     * The tab comes from an int extra or, when that is 0, a string extra. For tab 0 the alarm list
     * can scroll to an alarm: position 5 scrolls to 7. Other tabs close the add panel, values
     * outside 0 to 3 fall back to 0, and the action is cleared so the intent is not handled again.
     */
    @Override
    public void openClockTab() {
        int tab = 0;
        try {
            tab = getIntent().getIntExtra("clock_tab_index", 0);
            if (tab == 0) {
                String stringExtra = getIntent().getStringExtra("clock_tab_index");
                if (!TextUtils.isEmpty(stringExtra)) {
                    tab = Integer.parseInt(stringExtra);
                }
                boolean needChangePosition = mNeedChangePosition;
                if (needChangePosition) {
                    mAlarmFragment.setPendingScroll(needChangePosition, getIntent().getLongExtra("alarm_id", -1L));
                    mNeedChangePosition = false;
                }
                long alarmId = getIntent().getLongExtra("alarm_id", -1L);
                if (alarmId != -1L) {
                    int alarmPosition = mAlarmFragment.findAlarmPosition(alarmId);
                    ClockLogger.debugTagged(TAG, "alarmPosition = " + alarmPosition);
                    mAlarmFragment.scrollToPosition(alarmPosition + 2);
                }
            } else {
                if (mAddAlarmPanel != null) {
                    mAddAlarmPanel.dismiss();
                    dismissAddPanel();
                }
            }
            if (tab != TAB_WORLD) {
                if (mWorldClockFragment != null) {
                    mWorldClockFragment.dismissAddCityPanel();
                }
            }
            if (tab == TAB_WORLD) {
                mDelayMillis = DELAY_NEED_ADJUST;
            }
            if (tab < 0 || tab > 3) {
                tab = 0;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getShortcutEventIntent ACTION_OPEN_CLOCK e : " + e.getMessage());
        }
        setCurrentTab(tab);
        if (getIntent().getBooleanExtra("extra_open_timer_pager", false) && tab == TAB_TIMER) {
            getIntent().removeExtra("extra_open_timer_pager");
            mHandler.post(this::openTimerPager);
        }
        getIntent().setAction("");
    }

    /**
     * Init always runs; the panel opens only when requested and the alarm fragment exists.
     */
    public void initAndOpenPanel(boolean isNeedOpen) {
        doInitOnce();
        if (isNeedOpen && mAlarmFragment != null) {
            openAlarmPanel();
        }
    }

    /**
     * Only the alarm, world and timer tabs get a leave notice; the stopwatch has none.
     */
    public final void notifyCurrentFragmentLeave() {
        if (sCurrentTab == TAB_ALARM) {
            if (mAlarmFragment != null && mAlarmFragment.isAdded()) {
                mAlarmFragment.onLeave();
            }
        } else if (sCurrentTab == TAB_WORLD) {
            if (mWorldClockFragment != null && mWorldClockFragment.isAdded()) {
                mWorldClockFragment.onLeave();
            }
        } else if (sCurrentTab == TAB_TIMER) {
            if (mTimerFragment != null && mTimerFragment.isAdded()) {
                mTimerFragment.onLeave();
            }
        }
    }

    /**
     * Selects the alarm tab, records the event and starts the voice set-alarm flow.
     */
    @Override
    public void startVoice() {
        setCurrentTab(TAB_ALARM);
        ClockStatisticsUtils.statisticsEvent(AlarmClockApplication.getInstance(), "shortcut_voice_set_alarm");
        DeviceUtils.startVoiceSetAlarm(this);
    }

    /**
     * Inflated at creation; it stays invisible while consent is pending, and taps on it share this
     * activity's listener.
     */
    public final void initNavigationRail() {
        mCouiNavigationRailView = mNavigationRailStub.inflate().findViewById(ViewIds.navigation_rail_tab_left);
        if (isNavigationHidden()) {
            mCouiNavigationRailView.setVisibility(View.INVISIBLE);
        } else {
            mCouiNavigationRailView.setVisibility(View.VISIBLE);
        }
        mCouiNavigationRailView.setOnItemSelectedListener(this);
    }

    /**
     * A pending item is applied first. If the alarm fragment is not yet added, one retry runs 200
     * ms later and only logs if the fragment is still missing.
     */
    public void openAlarmPanel() {
        if (mAlarmFragment == null) {
            return;
        }
        if (mPendingAlarmPosition >= 0) {
            mAlarmFragment.setCurrentClickItemTo(mPendingAlarmPosition);
            mPendingAlarmPosition = -1;
        }
        if (mAlarmFragment.isAdded()) {
            mAlarmFragment.onAddAlarmClicked(!mIsAddByMenu);
        } else {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getAlarmFragment(AlarmClock.this).isAdded()) {
                        getAlarmFragment(AlarmClock.this).onAddAlarmClicked(!isAddByMenu(AlarmClock.this));
                    } else {
                        ClockLogger.debugTagged(TAG, "turnOnPanel error: mAlarmClockFragment is not add");
                    }
                }
            }, 200);
        }
    }

    /**
     * Selects the world tab, lengthens the init delay to 1400 ms and clears the action so the
     * intent is not dispatched again.
     */
    @Override
    public void openViewWorldClocks() {
        mDelayMillis = DELAY_NEED_ADJUST;
        setCurrentTab(TAB_WORLD);
        getIntent().setAction("");
    }

    /**
     * Inflates the hidden edit bar on first use. Accessibility is turned off for the bar and its
     * menu, and each item's first child is then announced as a selected button with the item's
     * description; any failure there only logs.
     */
    public final void initEditNavigation() {
        mHideNavigationStub = findViewById(ViewIds.hide_navigation_view);
        mHideNavigationContainer = mHideNavigationStub.inflate();
        mCouiNavigationToolView = mHideNavigationContainer.findViewById(ViewIds.navigation_tool);
        mEditMenuBottomView = mHideNavigationContainer.findViewById(ViewIds.edit_menu_bottom_view);
        mCouiNavigationToolView.setOnItemSelectedListener(this);
        adjustNavigationHeight();
        try {
            mCouiNavigationToolView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mCouiNavigationToolView.getCOUINavigationMenuView()
                    .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            for (int i = 0; i < mCouiNavigationToolView.getCOUINavigationMenuView().getChildCount(); i++) {
                View view = mCouiNavigationToolView.getCOUINavigationMenuView().getChildAt(i);
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                if (view instanceof ViewGroup) {
                    ViewGroup item = (ViewGroup) view;
                    item.getChildAt(0).setAccessibilityDelegate(new View.AccessibilityDelegate() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                                                                      @NonNull AccessibilityNodeInfo info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            info.setClassName(Button.class.getName());
                            info.setContentDescription(item.getContentDescription());
                            info.setSelected(true);
                        }
                    });
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "NavigationToolTalkback error: " + e.getMessage());
        }
    }

    /**
     * The finally block releases the receiver's weak reference and clears the field even when
     * unregistering throws, such as for a receiver that was never registered.
     */
    public final void unregisterExitReceiver() {
        if (mScreenReceiver == null) {
            return;
        }
        try {
            AlarmClockApplication.getInstance().unregisterReceiver(mScreenReceiver);
        } catch (IllegalArgumentException e) {
            ClockLogger.errorTagged(TAG,
                    "unregisterMainReceiver IllegalArgumentException: " + e.getMessage());
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "unregisterMainReceiver error: " + e.getMessage());
        } finally {
            mScreenReceiver.release();
            mScreenReceiver = null;
        }
    }

    /**
     * True only for a half-opened fold with a vertical hinge.
     */
    public final boolean isHalfOpenVerticalFold(FoldingFeature foldingFeature) {
        return foldingFeature != null
                && foldingFeature.getState() == FoldingFeature.State.HALF_OPENED
                && foldingFeature.getOrientation() == FoldingFeature.Orientation.VERTICAL;
    }

    public void saveTimerState() {
        if (mTimerFragment != null) {
            mTimerFragment.saveTimerState();
        }
    }

    @Override
    public boolean isFromLauncher() {
        return mIsFromLauncher;
    }

    /**
     * The navigation is hidden only while the consent statement is pending on builds that are not
     * health-excluded.
     */
    public final boolean isNavigationHidden() {
        return !AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())
                && PrivacyPolicyAlert.shouldShow(this);
    }

    /**
     * Tablet layouts show the rail, hide the bottom bar and spacer, and post the rail margin;
     * other layouts show the bottom bar and spacer and zero the start-side margin that the rail
     * had set. Nothing changes until both navigation views exist.
     */
    public final void updateLayoutForFold() {
        ViewGroup.MarginLayoutParams viewPagerLayoutParams = (ViewGroup.MarginLayoutParams) mViewPager
                .getLayoutParams();
        if ((mCouiNavigationRailView == null) || (mCouiNavigationView == null)) {
            ClockLogger.errorTagged(TAG,
                    "mCouiNavigationView == null  or CouiNavigationRailView == null");
            return;
        }
        if (mBottomMarginBase == 0) {
            mBottomMarginBase = viewPagerLayoutParams.bottomMargin;
        }
        if (isTabletLayout()) {
            // 展示侧边导航，隐藏底部导航
            mCouiNavigationRailView.setVisibility(View.VISIBLE);
            mCouiNavigationView.setVisibility(View.GONE);
            updateRailPagerMargin();
            if (mMenuBottomView != null) {
                mMenuBottomView.setVisibility(View.GONE);
            }
        } else {
            // 展示底部导航，隐藏侧边导航
            mCouiNavigationRailView.setVisibility(View.GONE);
            mCouiNavigationView.setVisibility(View.VISIBLE);
            if (DeviceUtils.isRtlLayout()) {
                viewPagerLayoutParams.rightMargin = 0;
            } else {
                viewPagerLayoutParams.leftMargin = 0;
            }
            if (mMenuBottomView != null) {
                mMenuBottomView.setVisibility(View.VISIBLE);
            }
        }
        mViewPager.setLayoutParams(viewPagerLayoutParams);
    }

    /**
     * Loading lasts 2500 ms from the recorded time: recorded at 1000 means loading until 3499, and
     * a time of 0 means never loading.
     */
    public final boolean isTabLoading() {
        long lastInteractionTime;
        synchronized (this) {
            lastInteractionTime = mLastInteractionTime;
        }
        return lastInteractionTime > 0L && System.currentTimeMillis() - lastInteractionTime < DELAY_UPDATE_VIEW;
    }

    /**
     * Posted to the rail so its width is measured before adjustPagerMargin reads it.
     */
    public final void updateRailPagerMargin() {
        COUINavigationRailView railView = mCouiNavigationRailView;
        if (railView == null) {
            return;
        }
        ViewPager2 pager = mViewPager;
        if (pager == null) {
            return;
        }
        railView.post(() -> adjustPagerMargin(railView, pager));
    }

    /**
     * The extra defaults to -2, which does nothing. A value of -1 runs the consent and shortcut
     * add path, while 0 or more selects that list item after consent and starts the add flow with
     * the checking reset.
     */
    @Override
    public void openMiniEditAlarm() {
        setCurrentTab(TAB_ALARM);
        dismissAddPanelAndRefresh();

        // 打开小程序处理
        if (getIntent() != null) {
            try {
                // 当int类型传入-1时，说明打开的是小程序主界面
                int clickItemId = getIntent().getIntExtra("alarm_mini_click_item", -2);
                if (clickItemId == -1) {
                    showUpdate();
                } else if (clickItemId >= 0 && mAlarmFragment != null) {
                    StatementDialogUtils.showMediaStatement(this, new PrivacyPolicyAlert.PolicyCallback() {
                        @Override
                        public void onAgree() {
                            getAlarmFragment(AlarmClock.this).setCurrentClickItemTo(clickItemId);
                            // 判断权限
                            requestPermissionsFlow(true, true, false);
                        }

                        @Override
                        public void onDismiss() {
                            ClockLogger.infoTagged(TAG, "startAlarmByMiniApp exit");
                        }
                    }, false);
                }
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "startAlarmByMiniApp error : " + e.getMessage());
            }
        }
    }

    /**
     * True only for a flat hinge that separates the display.
     */
    public final boolean isFlatSeparatingFold(FoldingFeature foldingFeature) {
        return foldingFeature != null
                && foldingFeature.getState() == FoldingFeature.State.FLAT
                && foldingFeature.isSeparating();
    }

    /**
     * False stops swiping between tabs; updateEditState passes the inverse of the edit state.
     */
    public void setPagerInputEnabled(Boolean isTouch) {
        mViewPager.setUserInputEnabled(isTouch);
    }

    /**
     * Asks for notification permission on Android 12L and above unless a check is running, then
     * selects the alarm tab.
     */
    @Override
    public void onFirstEntry() {
        if (mPermissionDialog != null && DeviceUtils.isAboveAndroid12L() && !mPermissionDialog.isCheckingPermissions()) {
            mPermissionDialog.requestNotificationPermission();
        }
        setCurrentTab(TAB_ALARM);
    }

    /**
     * Tablet layout means a large layout in landscape; it decides rail versus bottom navigation
     * and the inset handling.
     */
    public final boolean isTabletLayout() {
        return isLargeLayout() && AlarmSettings.isScreenRotatedLandscape();
    }

    public final boolean isHalfOpenHorizontalFold(FoldingFeature foldingFeature) {
        return foldingFeature != null
                && foldingFeature.getState() == FoldingFeature.State.HALF_OPENED
                && foldingFeature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL;
    }

    /**
     * Only restores on the alarm tab; elsewhere the held bundle is dropped. The panel is rebuilt
     * from the saved bundle and committed at once.
     */
    public final void restoreAlarmState(Bundle savedInstanceState) {
        if (sCurrentTab != TAB_ALARM) {
            ClockLogger.debugTagged(TAG, "not alarm page");
            PanelStateHolder.INSTANCE.setSavedState(null);
            return;
        }
        if (mAlarmFragment != null) {
            openAddPanel(getIntent(), savedInstanceState, false);
        }
    }

    /**
     * Only restores on the world tab, by reopening the add-city dialog; elsewhere the held bundle
     * is dropped.
     */
    public final void restoreGlobalCityState() {
        if (sCurrentTab != TAB_WORLD) {
            ClockLogger.debugTagged(TAG, "not globalcity page");
            PanelStateHolder.INSTANCE.setSavedState(null);
            return;
        }
        if (mWorldClockFragment != null) {
            mWorldClockFragment.showAddCityDialog();
        }
    }

    /**
     * Checks each folding feature. A horizontal half-open hinge outside multi-window puts each
     * created fragment into hover, reports a table code and sets HALF_OPEN. A vertical half-open
     * hinge gives TABLETOP. A flat separating hinge gives HALF_OPEN when horizontal, otherwise
     * TABLETOP, without hover calls. Anything else gives UNFOLDED, and every non-hover case first
     * runs resetPageStats.
     */
    public class FoldingStateListener implements Consumer<WindowLayoutInfo> {
        @Override
        public void accept(WindowLayoutInfo layoutInfo) {
            for (DisplayFeature displayFeature : layoutInfo.getDisplayFeatures()) {
                if (displayFeature instanceof FoldingFeature) {
                    if (isHalfOpenHorizontal(AlarmClock.this, (FoldingFeature) displayFeature)
                            && !isInMultiWindowMode()) {
                        // The last created fragment sets the code: with world, timer and stopwatch
                        // all created, the stopwatch's code two is reported.
                        int sbaOrTimer;
                        if (getWorldClockFragment(AlarmClock.this) != null) {
                            getWorldClockFragment(AlarmClock.this).onFoldChanged(true);
                            sbaOrTimer = ClockStatisticsUtils.CONST_ONE;
                        } else {
                            sbaOrTimer = 0;
                        }
                        if (getTimerFragment(AlarmClock.this) != null) {
                            getTimerFragment(AlarmClock.this).onExtraSetup();
                            sbaOrTimer = ClockStatisticsUtils.CONST_THREE;
                        }
                        if (getStopwatchFragment(AlarmClock.this) != null) {
                            getStopwatchFragment(AlarmClock.this).onFoldChanged(true);
                            sbaOrTimer = ClockStatisticsUtils.CONST_TWO;
                        }
                        if (sbaOrTimer != 0) {
                            ClockStatisticsUtils.statisticsEnterHoverTable(String.valueOf(sbaOrTimer));
                        }
                        recordStatistics(AlarmClock.this, getViewPager(AlarmClock.this).getCurrentItem());
                        mFoldState = FoldState.HALF_OPEN;
                    } else if (isHalfOpenVertical(AlarmClock.this, (FoldingFeature) displayFeature)) {
                        handleFlatFold(AlarmClock.this);
                        mFoldState = FoldState.TABLETOP;
                    } else if (isFlatSeparating(AlarmClock.this, (FoldingFeature) displayFeature)) {
                        handleFlatFold(AlarmClock.this);
                        FoldingFeature foldingFeature = (FoldingFeature) displayFeature;
                        if (foldingFeature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL) {
                            mFoldState = FoldState.HALF_OPEN;
                        } else {
                            mFoldState = FoldState.TABLETOP;
                        }
                    } else {
                        handleFlatFold(AlarmClock.this);
                        mFoldState = FoldState.UNFOLDED;
                    }
                }
            }
        }
    }

    /**
     * Posture codes for mFoldState; only HALF_OPEN is tested elsewhere, in resetPageStats and
     * onPageSelected.
     */
    private static final class FoldState {
        private static final int HALF_OPEN = 1;
        private static final int TABLETOP = 2;
        private static final int UNFOLDED = 4;
    }

    /**
     * Serves the existing tab fragments to ViewPager2; the tab array fixes only the count, and
     * reversed mirrors positions.
     */
    public class AlarmPagerAdapter extends FragmentStateAdapter {
        public int[] tabIds = new int[0];
        public boolean reversed = false;

        public AlarmPagerAdapter(FragmentActivity activity, int[] tabIds, boolean reversed) {
            super(activity);
            if (tabIds != null) {
                this.tabIds = tabIds;
            }
            this.reversed = reversed;
        }

        /**
         * A tab value of -1 matches no branch, so the previous mCurrentFragment is returned.
         */
        public BaseFragment resolveCurrentFragment() {
            if (sCurrentTab == TAB_ALARM) {
                mCurrentFragment = getAlarmFragment(AlarmClock.this);
            } else if (sCurrentTab == TAB_WORLD) {
                mCurrentFragment = getWorldClockFragment(AlarmClock.this);
            } else if (sCurrentTab == TAB_STOP_WATCH) {
                mCurrentFragment = getStopwatchFragment(AlarmClock.this);
            } else if (sCurrentTab == TAB_TIMER) {
                mCurrentFragment = getTimerFragment(AlarmClock.this);
            }
            return mCurrentFragment;
        }

        public Fragment getFragment(int position) {
            return getFragmentAt(position);
        }

        /**
         * A map hit is returned as is; otherwise the fragment is created and stored. Indices
         * outside 0 to 3 throw IllegalStateException.
         */
        public final Fragment getFragmentAt(int position) {
            BaseFragment targetFragment = null;
            boolean exists = false;
            if (getFragmentMap(AlarmClock.this).containsKey(position)) {
                targetFragment = getFragmentMap(AlarmClock.this).get(position);
                if (targetFragment != null) {
                    exists = true;
                }
            }
            if (!exists) {
                BaseFragment created = getOrCreateTab(AlarmClock.this, position);
                if (created != null) {
                    targetFragment = created;
                }
            }
            if (targetFragment == null) {
                throw new IllegalStateException("No fragment for index: " + position);
            }
            return targetFragment;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Maps the pager position first, so in reversed order position 0 receives the timer
            // fragment.
            return getFragmentAt(mapPosition(position));
        }

        /**
         * With count 4 and reversed order, 0 maps to 3 and 3 maps to 0. Out-of-range values are
         * clamped and returned unmirrored: -1 gives 0 and 5 gives 3.
         */
        public int mapPosition(int position) {
            int count = getItemCount();
            if (position < 0) {
                return 0;
            } else if (position >= count) {
                return count - 1;
            }
            if (reversed) {
                return count - 1 - position;
            } else {
                return position;
            }
        }

        @Override
        public int getItemCount() {
            return tabIds.length;
        }
    }

    /**
     * Tab fragments that implement this receive visible and hidden notices with the 100 ms delays
     * in switchTab and refresh requests from onTabClicked.
     */
    public interface FragmentVisibilityListener {
        void onVisibilityChanged(boolean isVisible);

        void onRefreshRequested();
    }

    /**
     * Holds the activity weakly, since it is registered on the application context; release drops
     * the reference so later broadcasts are ignored.
     */
    public static class ExitReceiver extends BroadcastReceiver {
        public WeakReference<AlarmClock> mAlarmClockWeakReference;

        public ExitReceiver(AlarmClock alarmClock) {
            mAlarmClockWeakReference = new WeakReference<>(alarmClock);
        }

        public void release() {
            mAlarmClockWeakReference = null;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AlarmClock activity = mAlarmClockWeakReference != null ? mAlarmClockWeakReference.get() : null;
            if (activity != null && intent != null) {
                String action = intent.getAction();
                ClockLogger.infoTagged(TAG, "AlarmClockreceive:" + action);
                if (action == null)
                    return;
                // Ignore broadcasts while finishing or destroyed
                if (activity.isFinishing() || activity.isDestroyed())
                    return;
                switch (action) {
                    case Intent.ACTION_SCREEN_OFF:
                        // Clears the show-when-locked window flag when the screen turns off.
                        activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                        break;
                    case "com.oppo.alarmclock.exit":
                    case "com.oplus.alarmclock.exit":
                        activity.finish();
                        break;
                    case "exit_alarm_edit_by_breeno":
                        activity.refreshFragmentsOnNotify();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
