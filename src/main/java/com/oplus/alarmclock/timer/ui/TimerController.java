/*
 * Runs one countdown-timer screen. It mirrors the TimerService slot at mTimerIndex into the
 * mIsStart and mIsPause flags and into TimerPrefs, and schedules UI work as TimerHandler messages.
 * A start runs from beginTimer to START_COUNTDOWN_TIMER, then restartFromPicker and
 * startTimerInternal. startTimerInternal sets up the service slot, shows the flashback entry and
 * posts COUNTDOWN_TIME, which re-posts itself while running until the remaining time reaches zero
 * and stopTimer runs. inflateView must bind the views before the view-touching methods run, and
 * most actions return early until onServiceConnected has supplied mService. It also manages the
 * preset list: choosing one preset to count down, marking several for deletion in edit mode, and
 * deleting them through the content provider.
 */
package com.oplus.alarmclock.timer.ui;

import timerutils.FloatingButtonAnimator;
import timerutils.TimeFormatter;
import timerutils.TimerPowerHelper;
import timerutils.TimerPrefs;
import timerutils.TimerReporter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import timeradapter.TimerAdapter;

import permission.PermissionHelper;

import timeranim.TimerAnimHelper;

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.tintimageview.COUITintImageView;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.ClickOutsideHelper;
import com.oplus.alarmclock.timer.TimerAlertReceiver;
import com.oplus.alarmclock.timer.TimerFragment;
import com.oplus.alarmclock.timer.TimerService;
import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.timer.TimerView;
import com.oplus.alarmclock.utils.LinearColorRelativeLayout;
import com.oplus.alarmclock.view.TimerRecyclerView;
import com.oplus.alarmclock.view.water.WaterClockView;

import timerdata.TimerData;
import timerdata.TimerDataManager;
import timerdata.TimerSyncData;

import themeutils.ThemeUtils;

import utils.AccessibilityHelper;
import utils.ActionThrottle;
import utils.DisplayUtils;
import utils.FeatureUtils;
import utils.FlashbackManager;
import utils.StatisticsUtils;
import utils.TimerPickerHelper;
import utils.TimerTimeUtils;
import utils.TimerTipHelper;
import utils.VibrateUtils;
import utils.ViewHelper;
import utils.WeakHandler;

import statement.MediaStatementHelper;

import waterclock.WaterClockController;

import voice.VoiceCallbackManager;
import voice.VoiceController;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import provider.TimerContract;

import res.ArrayRes;
import res.ColorAttrRes;
import res.ColorRes;
import res.DimenRes;
import res.IdRes;
import res.StringRes;

import accessibility.AccessibilityUtils;

/**
 * Receives item callbacks from the fragment's list and click events from the add button and the
 * first component button; all state lives in the public fields below so the fragment and adapter
 * can read them directly.
 */
public class TimerController implements TimerFragment.TimerItemListener, View.OnClickListener {
    private static final String TAG = "TimerController";

    /**
     * Single key for every FlashbackManager call here (show, reset, setCallback, state changes,
     * dismiss), so all of them address the same notification entry.
     */
    private static final String CLOCK_TIMER_FLASHBACK_KEY = "clock_timer_flashback_key";

    /**
     * Broadcast action matched by TimerEndReceiver; registerTimerEndReceiver filters on exactly
     * this action.
     */
    private static final String ACTION_TIMER_ALERT = "oplus.intent.action.TIMER.ALERT";

    /**
     * Message codes are offsets from this base so they stay distinct within TimerHandler;
     * TIMER_END_REFRESH_VIEWS is the only code defined as a plain number instead.
     */
    private static final int HANDLER_BASE = 1100;

    private static final int COUNTDOWN_TIME = HANDLER_BASE + 14;
    private static final int START_COUNTDOWN_TIMER = HANDLER_BASE + 16;
    private static final int STOP_COUNTDOWN_TIMER = HANDLER_BASE + 21;
    private static final int TIMER_OVER = HANDLER_BASE + 12;
    private static final int REFRESH_VIEWS = HANDLER_BASE + 20;
    private static final int START_CUSTOM_TIMER = HANDLER_BASE + 19;
    private static final int TIMER_END_REFRESH_VIEWS = 220;
    private static final int VALIDATE_MINUTE = HANDLER_BASE + 17;
    private static final int TIME_CHANGE = HANDLER_BASE + 28;
    private static final int SHOW_VIEW = HANDLER_BASE + 18;

    /**
     * updateAddButtonState disables the add button once the list holds this many presets or more,
     * e.g. at 12 entries adding is blocked, at 11 it is allowed.
     */
    private static final int MAX_LIST_COUNT = 12;

    /**
     * Passed as the duration argument to playStartAnimation in beginTimer and to
     * playEntryAnimation in onTimerEndRefresh.
     */
    private static final int ENTRANCE_ANIMATION_DELAY = 140;

    /**
     * beginTimer ignores a call made less than 400 ms after the previous one, measured with
     * elapsedRealtime; resetOrStopTimer zeroes mLastStartTimeMs so a start right after a reset is
     * not swallowed.
     */
    private static final long START_DEBOUNCE_MILLISECOND = 400;

    /**
     * shouldAllowClick accepts a click only when strictly more than 100 ms have passed since the
     * last accepted one.
     */
    private static final int CLICK_INTERVAL_TIME = 100;

    /**
     * stopTimer posts TIMER_OVER after this delay, so the picker restore runs 200 ms after the
     * stop instead of in the same pass.
     */
    private static final int RESUME_DELAY_TIME = 200;

    // 上次点击时间
    public long mLastClickTimeMs;

    // 是否为编辑模式
    public boolean mIsEditMode;

    // 实时显示的时间
    public long mCountTime;

    // 气泡提示
    public TimerTipHelper mTipHelper;

    // Timer服务
    public TimerService mService;

    // 启动定时器
    public COUIFloatingButton mStartFab;

    /**
     * Secondary button next to the start button; clicking it calls resetOrStopTimer, and
     * updateFabState shows it while running or paused and hides it when idle.
     */
    public COUITintImageView mFirstComponent;

    public ConstraintLayout mRootLayout;

    public TextView mTimerIndexText;

    // 定时器列表展示
    public TimerRecyclerView mTimerListView;

    // 点击选中的timer
    public TimerData mSelectedTimer;

    // 其中一个计时器计时完毕的通知
    public TimerEndReceiver mTimerEndReceiver;

    // 暂停时的闪烁动画
    public AnimatorSet mProgressAnim;

    /**
     * Created lazily by initVoiceController and also settable from outside; it handles navigation
     * to the settings page as well as voice results.
     */
    public VoiceController mVoiceController;

    // 底部按钮布局
    public LinearColorRelativeLayout buttonLayout;

    // 根据listSize控制按钮变色
    public int mDisabledAddColor;

    // 根据listSize控制按钮变色
    public int mEnabledAddColor;

    // 点击的定时器
    public TimerData mPendingTimer;

    // 添加定时器按钮
    public TextView mAddButton;

    // 定时器标签
    public TextView mLabelView;

    // 时间选择器
    public OplusTimePickerCustomClock mOplusTimerPicker;

    //定时器倒计时进度
    public TimerView mTimerView;

    //定时器倒计时文字
    public TimerTextView mTimerText;

    /**
     * Title label; updateTimerTitle, updateTitleFromService and syncTime write into it, always
     * setting the same text as the progress view's content description.
     */
    public TextView mTitleView;

    /**
     * Paused flag; at each point where this class sets both flags, at most one of mIsPause and
     * mIsStart is true, and several methods re-read both from the service before branching.
     */
    public boolean mIsPause;

    /**
     * Running flag; persisted with TimerPrefs.setStarted so inflateView can restore the layout
     * before the service connects.
     */
    public boolean mIsStart;

    // 添加新的定时器
    public RelativeLayout mAddTimerLayout;

    // 倒计时进度布局
    public View mTimerProgressViewLayout;

    /**
     * Background view handed to WaterClockController in initWaterClock; updateFabState hides it
     * while running on compact, non-tablet layouts.
     */
    public WaterClockView mWaterClockView;

    /**
     * Created once and reused across initWaterClock calls; release() releases and nulls it.
     */
    public WaterClockController mWaterClockController;

    /**
     * Set on the first inflateView call; a non-null value makes later inflateView calls return
     * before rebinding any view.
     */
    public View mRootView;

    /**
     * Passed to the animation helper for start and entry animations and checked in updateFabState
     * to decide whether the running screen hides the water clock and progress view.
     */
    public boolean mIsCompact;

    // 列表适配器
    public TimerAdapter mTimerAdapter;

    /**
     * Offset handed to playPickerEnterAnimation when the picker slides back in after a countdown
     * ends.
     */
    public Integer offsetMin = -110;

    public Integer offsetMax = 120;

    // 防抖节流器
    public ActionThrottle mActionThrottle = new ActionThrottle();

    /**
     * The default of 15 is replaced in the constructor by the timer_animator_translation dimension
     * in pixels, so animations use a density-aware distance.
     */
    public int mTranslationOffset = 15;

    // 最后一次开始计时的时间
    public long mLastStartTimeMs = 0L;

    /**
     * Length in seconds of the last fresh start; stopTimer and resetOrStopTimer zero it.
     */
    public long mStartTime = 0L;

    // 定时器列表
    public ArrayList<TimerData> mTimerList = new ArrayList<>();

    // 表示当前timer的index在AlarmClock中的索引
    // 若当前timer是新开始的计时，则为-1，开始时会新注册一个timer，并获取生成的index
    public int mTimerIndex = -1;

    /**
     * Set by startProgressAnimation and cleared by resetAnimationState; onProgressAnimationEnd
     * re-arms the blink only while it is true, so clearing it ends the blink loop.
     */
    public Boolean mIsAnimating = Boolean.FALSE;

    /**
     * Gates the two screen transitions: playStartAnimation runs only when it is false and sets it,
     * playEntryAnimation runs only when it is true and clears it, so each start transition is
     * matched by at most one exit transition; posting the first COUNTDOWN_TIME also sets it.
     */
    public boolean mPendingAnimation = false;

    /**
     * Handles the buttons of the flashback notification: the action button starts the timer when
     * idle and otherwise toggles pause and resume, then the bottom buttons are refreshed; cancel
     * resets the timer. Unlike refreshTimerState, it uses the flags as they stand and skips the
     * throttle.
     */
    public FlashbackManager.FlashbackCallback mflashbackCallback = new FlashbackManager.FlashbackCallback() {
        @Override
        public void onFlashbackAction() {
            if (!mIsStart && !mIsPause) {
                beginTimer();
            } else if (mIsPause || mIsStart) {
                togglePauseOrResume();
            }
            // 设置底部相关信息
            updateFabState(false);
        }

        @Override
        public void onFlashbackCancel() {
            resetOrStopTimer();
        }
    };

    /**
     * Owns the start, entry, blink and list animations; release() nulls it, so code that runs
     * afterwards must not depend on it.
     */
    public TimerAnimHelper mTimerAnimHelper = new TimerAnimHelper();

    // View更新Handler
    public TimerHandler mHandler;

    // 定时器Fragment
    public TimerFragment mFragment;

    /**
     * The hosting activity when the fragment is attached at construction, otherwise the
     * application context; resources, receivers and the content resolver all come from here.
     */
    public Context mContext;

    /**
     * Handles the notification-permission request made from the start button and reports
     * permission changes back to this controller.
     */
    public ClickOutsideHelper mClickOutsideHelper;

    /**
     * 构造函数
     *
     * @param pos      列表位置
     * @param fragment 父Fragment
     */
    public TimerController(int pos, TimerFragment fragment) {
        // A value of -1 makes onServiceConnected register a new service slot instead of reusing
        // one.
        mTimerIndex = pos;
        mHandler = new TimerHandler(this);
        mFragment = fragment;
        // Falls back to the application context when the fragment is not yet attached, so the
        // resource lookup below and later calls on mContext still have a context.
        if (fragment.getActivity() != null) {
            mContext = mFragment.getActivity();
        } else {
            mContext = AlarmClockApplication.getInstance().getApplicationContext();
        }
        mTranslationOffset = mContext.getResources().getDimensionPixelSize(DimenRes.timer_animator_translation);
        mClickOutsideHelper = new ClickOutsideHelper(mFragment.getActivity(), new ClickOutsideHelper.ClickOutsideListener() {

            @Override
            public void onClickOutside() {
                Logger.i(TAG, "onClickOutside");
            }

            @Override
            public void onPermissionChanged(boolean isPermission) {
                // After the permission dialog closes with a changed result, the start or pause
                // that onMainActionSelected diverted to the request is carried out by re-running
                // refreshTimerState.
                refreshTimerState();
            }

            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
                Logger.i(TAG, "doAfterDenieD");
            }
        });
    }

    public OplusTimePickerCustomClock getTimePicker() {
        return mOplusTimerPicker;
    }

    public void setTimerList(ArrayList<TimerData> timerList) {
        this.mTimerList = timerList;
    }

    /**
     * indexOf returns -1 when nothing is selected or the selection is not in the list; 0 is
     * returned only when the list itself is null.
     */
    public final int getSelectedIndex() {
        return mTimerList != null ? mTimerList.indexOf(mSelectedTimer) : 0;
    }

    public void setVoiceController(VoiceController voiceController) {
        mVoiceController = voiceController;
    }

    public TimerData getSelectedTimer() {
        return mSelectedTimer;
    }

    /**
     * 更新标题和倒计时文字显示
     */
    public final void updateTimerVisibility() {
        // While running or paused the countdown text and progress are shown; when idle the text is
        // GONE but the progress layout is only INVISIBLE, so it keeps its place in the layout.
        if (mIsStart || mIsPause) {
            Logger.d(TAG, "setVisible setCountDownTime: " + mTimerText.getTime());
            mTimerText.setVisibility(View.VISIBLE);
            mTimerProgressViewLayout.setVisibility(View.VISIBLE);
        } else {
            Logger.d(TAG, "setVisible mOplusTimerPicker");
            mTimerText.setVisibility(View.GONE);
            mTimerProgressViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取选中定时器的名称，为空时使用默认标题
     */
    public final String getTimerTitle() {
        String title = AlarmClockApplication.getInstance().getResources().getString(StringRes.timer_title);
        if (mSelectedTimer != null) {
            if (mSelectedTimer.getTimerType() == 1) {
                title = mSelectedTimer.getDescription();
                if (TextUtils.isEmpty(title)) {
                    title = mSelectedTimer.getTitle();
                }
            } else {
                title = mSelectedTimer.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = mSelectedTimer.getDescription();
                }
            }
        }

        if (TextUtils.isEmpty(title)) {
            title = AlarmClockApplication.getInstance().getResources().getString(StringRes.timer_title);
        }
        return title;
    }

    /**
     * 设置定时器名称
     */
    public final void updateTimerTitle() {
        if (mTitleView == null) {
            return;
        }
        String timerName = AlarmClockApplication.getInstance().getResources().getString(StringRes.timer_title);
        if (mService != null) {
            if (mService.isRingEnabled() && mService.getTimerState(0) != 11) {
                timerName = getTimerTitle();
            } else {
                String ctsName = mService.getCtsName(mTimerIndex);
                String serviceName = mService.getTimerName(mTimerIndex);
                if (!TextUtils.isEmpty(ctsName)) {
                    timerName = ctsName;
                } else if (!TextUtils.isEmpty(serviceName)) {
                    timerName = serviceName;
                }
            }
        }
        Logger.i(TAG, "showTimerInfo TimerName:" + timerName);
        mTitleView.setText(timerName);
        mTimerView.setContentDescription(timerName);
    }

    public TimerHandler getHandler() {
        return mHandler;
    }

    public void onEditModeChanged(Boolean isDelete) {
        if (mTimerAdapter != null) {
            mTimerAdapter.setEditMode(isDelete);
        }
    }

    public ArrayList<TimerData> getTimerList() {
        return mTimerList;
    }

    /**
     * The blink animator is built once and reused; its end callback is onProgressAnimationEnd,
     * which restarts it with a delay, so the delay is reset to 0 here for the first run.
     */
    public final void startProgressAnimation() {
        if (mProgressAnim == null) {
            mProgressAnim = mTimerAnimHelper.createBlinkAnimator(mTimerText, this::onProgressAnimationEnd);
        }
        setAnimating(Boolean.TRUE);
        mProgressAnim.setStartDelay(0);
        mProgressAnim.start();
    }

    /**
     * Dispatched by TimerHandler on the handler's thread; every delayed UI step in this class
     * comes back through this switch.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case COUNTDOWN_TIME:
                // A tick can arrive before the service connects or before views are bound, so it
                // is dropped instead of dereferencing either.
                if (mService == null || mTimerView == null) {
                    Logger.i(TAG, "COUNTDOWN_TIME mService is null ");
                    return;
                }

                // 剩余时间
                long time = mService.getRemainTime(mTimerIndex);
                long totalTime = mService.getTotalTime(mTimerIndex);

                String countdownTime = TimeFormatter.formatTime(mContext, time, false);
                mTimerText.setContentDescription(countdownTime);
                mTimerText.setTime(time);

                mTimerView.setTotalTime(totalTime);
                mTimerView.setProgress(time);

                // 时间到时，停止计数器
                if (time <= 0) {
                    Logger.i(TAG, "handleMessage stopTimer mIsStart = " + mIsStart + "  mIsPause = " + mIsPause);
                    if (mIsStart || mIsPause) {
                        stopTimer();
                    }
                } else if (mIsStart) {
                    // 刷新间隔
                    int tickInterval = mService.getTickInterval(totalTime);
                    mHandler.sendEmptyMessageDelayed(COUNTDOWN_TIME, tickInterval);
                }
                break;
            case STOP_COUNTDOWN_TIMER:
                stopTimer();
                break;
            case START_COUNTDOWN_TIMER:
                restartFromPicker();
                break;
            case SHOW_VIEW:
                mOplusTimerPicker.setVisibility(View.VISIBLE);
                break;
            case VALIDATE_MINUTE:
                // Posted 150 ms after onTimeChanged reports hour and minute 0; if seconds are also
                // 0 the picker is moved to 1 second so a zero-length countdown cannot be started.
                if (mOplusTimerPicker.getCurrentMinute() == 0 && mOplusTimerPicker.getCurrentHour() == 0 && mOplusTimerPicker.getCurrentSecond() == 0) {
                    TimerPickerHelper.setPickerTime(mOplusTimerPicker, 1L);
                }
                break;
            case START_CUSTOM_TIMER:
                // Messages with what 0 are removed before the voice-requested start.
                if (mHandler != null) {
                    mHandler.removeMessages(0);
                }
                long second = msg.arg1;
                // A custom duration (arg1, in seconds) detaches the preset so startTimerInternal
                // falls back to the default ring and title; e.g. arg1 300 sets the picker to 300
                // seconds and starts a 300-second countdown.
                setSelectedTimer(null);
                Logger.i(TAG, "START_CUSTOM_TIMER: " + second);
                TimerPickerHelper.setPickerTime(mOplusTimerPicker, second);
                startTimer(second);
                // Refreshing the views after a voice start is wrapped so a failure there does not
                // undo the start that already happened.
                try {
                    refreshViewsByVoice();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REFRESH_VIEWS:
                Logger.i(TAG, "REFRESH_VIEWS");
                refreshDynamicViews(false);
                break;
            case TIMER_OVER:
                Activity activity = mFragment.getActivity();
                // The picker is restored only while the activity is alive and the fragment
                // attached; the pending start and refresh messages are removed either way so a
                // queued start cannot relaunch the finished timer.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && mFragment.isAdded()) {
                    initPickerTime();
                    Logger.i(TAG, "TIMER_OVER recordTimerDesc");
                }
                mHandler.removeMessages(START_COUNTDOWN_TIMER);
                mHandler.removeMessages(REFRESH_VIEWS);
                updateFabState(false);
                break;
            case TIMER_END_REFRESH_VIEWS:
                Logger.i(TAG, "TIMER_END_REFRESH_VIEWS: " + TIMER_END_REFRESH_VIEWS);
                onTimerEndRefresh();
                break;
            case TIME_CHANGE:
                // The boolean result is discarded; this only advances mLastClickTimeMs when more
                // than 100 ms have passed.
                shouldAllowClick();
                break;
            default:
                break;
        }
    }

    /**
     * 根据选择器时间重新开始Timer
     */
    public final void restartFromPicker() {
        int hour = mOplusTimerPicker.getCurrentHour();
        int minute = mOplusTimerPicker.getCurrentMinute();
        int second = mOplusTimerPicker.getCurrentSecond();

        long countTime = hour * 3600L
                + minute * 60L
                + second;
        StatisticsUtils.reportTimerStart(mSelectedTimer, mService, getSelectedIndex(), false, mContext);
        startTimer(countTime);
    }

    /**
     * inflate 方法
     *
     * @param view container
     */
    @SuppressLint("NewApi")
    public void inflateView(View view) {
        Logger.i(TAG, "inflate");
        mIsPause = TimerPrefs.isPaused();
        mIsStart = TimerPrefs.isStarted();
        registerTimerEndReceiver();
        if (mRootView != null) {
            return;
        }
        mRootView = view;
        view.setClickable(true);

        // 获取TextView
        mTitleView = (TextView) mRootView.findViewById(IdRes.what);
        AccessibilityHelper.applyTextStyle(mTitleView);
        mTimerListView = (TimerRecyclerView) mRootView.findViewById(IdRes.situation_timer_view_list);
        mAddTimerLayout = (RelativeLayout) mRootView.findViewById(IdRes.add_timer_layout);
        mTimerText = (TimerTextView) mRootView.findViewById(IdRes.timer_text);
        mTimerText.setTime(0L);
        mTimerView = (TimerView) mRootView.findViewById(IdRes.timer_view);
        mTimerProgressViewLayout = mRootView.findViewById(IdRes.timer_progress_view_layout);
        mWaterClockView = (WaterClockView) mRootView.findViewById(IdRes.timer_bg);

        initWaterClock();

        // The fragment lays out the timer area after the water clock is set up and before the
        // progress layout is hidden.
        mFragment.initTimerLayout();
        mTimerProgressViewLayout.setVisibility(View.INVISIBLE);

        if (mTimerAnimHelper != null) {
            mTimerAnimHelper.bindListViews(mAddTimerLayout, mTimerListView);
        }

        // 初始化添加按钮
        mAddButton = (TextView) mRootView.findViewById(IdRes.timer_add);
        // 无障碍下按按钮播报
        View.AccessibilityDelegate accessibilityDelegate =
                new View.AccessibilityDelegate() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(
                            @NonNull View v, @NonNull AccessibilityNodeInfo info) {
                        super.onInitializeAccessibilityNodeInfo(v, info);
                        info.setClassName(Button.class.getName());
                    }};
        mAddButton.setAccessibilityDelegate(accessibilityDelegate);

        mLabelView = (TextView) mRootView.findViewById(IdRes.timer_label);
        // Both labels are sized from the system font scale with the same limit of 3 so large font
        // settings do not overflow them.
        float fontScale = mAddButton.getContext().getResources().getConfiguration().fontScale;
        ViewHelper.adjustTextSize(mAddButton, fontScale, 3);
        ViewHelper.adjustTextSize(mLabelView, fontScale, 3);
        AccessibilityHelper.applyTextStyle(mAddButton);
        AccessibilityHelper.applyTextStyle(mLabelView);

        buttonLayout = (LinearColorRelativeLayout) mRootView.findViewById(IdRes.component_linearLayout);
        // Falls back to a second id because the button container is found under a different id
        // depending on which layout was inflated.
        if (buttonLayout == null) {
            buttonLayout = (LinearColorRelativeLayout) mRootView.findViewById(IdRes.button_include);
        }
        AccessibilityUtils.applyAccessibility(mAddButton);

        mAddButton.setOnClickListener(this);

        mTipHelper = new TimerTipHelper(mContext);

        // 时间选择器
        mOplusTimerPicker = (OplusTimePickerCustomClock) mRootView.findViewById(IdRes.oplusTimerPicker);

        // A running or paused timer hides the list, picker and add row at once so the idle UI does
        // not flash before refreshDynamicViews runs.
        if (mIsPause || mIsStart) {
            mTimerListView.setVisibility(View.GONE);
            mOplusTimerPicker.setVisibility(View.GONE);
            mAddTimerLayout.setVisibility(View.GONE);
        } else {
            mOplusTimerPicker.setVisibility(View.VISIBLE);
            mTimerListView.setVisibility(View.VISIBLE);
            mAddTimerLayout.setVisibility(View.VISIBLE);
        }
        // 设置使用24小时制
        mOplusTimerPicker.setIs24HourView(true);

        mOplusTimerPicker.setIsCountDown(true);

        mOplusTimerPicker.setHoursRegSeg(2, 2, isLargeScreen());
        if (FeatureUtils.isVibrateSupported(mContext)) {
            mOplusTimerPicker.setVibrateIntensity(VibrateUtils.getVibrateIntensity(mContext));
            mOplusTimerPicker.setVibrateLevel(VibrateUtils.getVibrateLevel(mContext));
        }
        mStartFab = (COUIFloatingButton) mRootView.findViewById(IdRes.start);
        // The main button takes the theme's primary color, and force-dark is turned off so the
        // system does not recolor it.
        mStartFab.setMainFloatingButtonBackgroundColor(
                ColorStateList.valueOf(ThemeUtils.getAttrColor(mFragment.getActivity(), ColorAttrRes.couiColorPrimary)));
        mStartFab.setForceDarkAllowed(false);
        mStartFab.setOnChangeListener(new COUIFloatingButton.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                if (mClickOutsideHelper != null && ViewHelper.isAtLeastT()
                        && !mClickOutsideHelper.hasNotifyPermission()
                        && !ViewHelper.getBooleanPref("timer_has_request_notify")) {
                    ViewHelper.putBooleanPref("timer_has_request_notify", true);
                    mClickOutsideHelper.requestNotifyPermission();
                } else {
                    refreshTimerState();
                }
                return false;
            }

            @Override
            public void onToggleChanged(boolean isExpanded) {

            }
        });

        mFirstComponent = (COUITintImageView) mRootView.findViewById(IdRes.first_component);
        ViewHelper.setTouchFeedback(mFirstComponent, mFirstComponent);
        mFirstComponent
                .setContentDescription(mContext.getResources().getString(StringRes.RePostion));
        mFirstComponent.setOnClickListener(this);

        // Presets are read from storage, then shown with item animations switched off so refreshes
        // replace rows without animating them.
        mTimerList = TimerDataManager.getTimerList(mContext);
        mTimerAdapter = new TimerAdapter(mContext, mTimerList, this, mFragment.getDisplayMode());
        mTimerListView.setItemAnimator(null);
        mTimerListView.setAdapter(mTimerAdapter);

        mTimerAdapter.setController(this);
        // 取第一个timer设置倒计时
        if (mTimerIndex == 0) {
            setSelectedTimer(TimerDataManager.getCheckedTimer(mTimerList));
        } else {
            TimerDataManager.clearChecked(mTimerList);
        }

        // A preset's description may hold a numeric index into default_timer_description; for
        // timer type 0 it is replaced by that array entry, e.g. "2" becomes element 2. A
        // non-numeric or out-of-range value throws, is logged, and leaves the description
        // unchanged.
        if (mSelectedTimer != null) {
            try {
                String[] defaultTxtList = mContext
                        .getResources().getStringArray(ArrayRes.default_timer_description);

                String index = mSelectedTimer.getDescription();
                int i = Integer.parseInt(index);
                if (mSelectedTimer.getTimerType() == 0) {
                    mSelectedTimer.setDescription(String.valueOf(defaultTxtList[i]));
                }
            } catch (Exception e) {
                Logger.i(TAG, "defaultTimerArray error:" + e.getMessage());
            }
        }
        mTimerIndexText = (TextView) mRootView.findViewById(IdRes.timer_index_text);
        mRootLayout = (ConstraintLayout) mRootView.findViewById(IdRes.timer_root_port);

        // 初始化底部安全距离
        mFragment.initBottomSafeDistance();

        // 初始化选择器时间
        initPickerTime();

        // 刷新动态控件显示
        refreshDynamicViews(true);
        // 更新增加按钮状态以及字体颜色
        updateAddButtonState();
        // The fragment restores its own countdown state and is told inflation finished only after
        // all views and the list are bound.
        mFragment.restoreCountDownState();
        mFragment.onControllerInflated();
    }

    /**
     * 启动定时器
     *
     * @param startTime 开始时间，秒
     */
    public void startTimer(long startTime) {
        // Fresh start from a duration in seconds; see startTimerInternal for how paused and idle
        // cases differ.
        startTimerInternal(startTime, true);
    }

    /**
     * Creates the voice controller on first use only; results that are not Intents are ignored,
     * the rest go to the fragment.
     */
    public void initVoiceController() {
        if (mVoiceController == null) {
            if (mFragment != null) {
                mVoiceController = new VoiceController(mFragment.getActivity(), this);
                mVoiceController.setResultListener(new VoiceCallbackManager.VoiceResultListener() {
                    @Override
                    public void onResult(Object intent) {
                        if ((mFragment != null) && (null != intent) && (intent instanceof Intent)) {
                            mFragment.onVoiceResult((Intent) intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * 启动定时器
     *
     * @param startTime 开始时间，秒
     */
    public final void startTimerInternal(long startTime, boolean register) {
        Logger.d(TAG, "startTimer:" + startTime + "refresh: " + register);
        if (mService == null) {
            return;
        }
        String tempName = mService.getCtsName(mTimerIndex);
        Logger.d(TAG, "ctsTimerName:" + tempName);
        if (TextUtils.isEmpty(tempName)) {
            if (mSelectedTimer != null) {
                mService.setRingName(mSelectedTimer.getRingName(), mTimerIndex);
                mService.setRingUri(mSelectedTimer.getRingUri(), mTimerIndex);
                mService.setTimerName(getTimerTitle(), mTimerIndex);
                mService.setRingEnabled(true);
            } else {
                mService.setRingName(TimerPickerHelper.getDefaultRingName(mContext).toString(), mTimerIndex);
                mService.setRingUri(null, mTimerIndex);
                mService.setTimerName(AlarmClockApplication.getInstance().
                        getResources().getString(StringRes.timer_title), mTimerIndex);
            }
        }
        // Acquired on every start; pauseTimer releases it.
        TimerPowerHelper.acquire(mContext);

        Logger.d(TAG, "mIsPause: " + mIsPause + "mIsStart: " + mIsStart);
        if (mIsPause || mIsStart) {
            mCountTime = mService.getRemainTime(mTimerIndex);
            Logger.d(TAG, "pause: --- mCountTime:" + mCountTime);
        } else {
            mStartTime = startTime;
            TimerPrefs.setLastSeconds(startTime);
            mCountTime = mStartTime * 1000;
            Logger.i(TAG, "startTimer mCountTime: " + mCountTime);
            mService.restoreTimerState(mStartTime * 1000, mStartTime * 1000, mTimerIndex);
        }

        // Shows the flashback entry with the pause label and colors, since the timer is about to
        // run.
        FlashbackManager.getInstance().show(CLOCK_TIMER_FLASHBACK_KEY,
                TimerTimeUtils.formatFlashbackTime(mCountTime, mFragment.getActivity()),
                getTimerNotificationText(),
                mContext.getResources().getString(StringRes.text_timer_btn_pause),
                mContext.getResources().getColor(ColorRes.flash_back_bottom_left_red_color),
                mContext.getResources().getColor(ColorRes.flash_back_bottom_content_white_color),
                mContext.getResources().getString(StringRes.cancel),
                mContext.getResources().getColor(ColorRes.flash_back_bottom_right_gray_color),
                mContext.getResources().getColor(ColorRes.flash_back_bottom_content_black_color),
                mflashbackCallback);

        updateTimerTitle();

        // Flags and prefs are set before the service is started so refreshVisible and later reads
        // see the running state.
        mIsStart = true;
        mIsPause = false;
        refreshVisible();
        TimerPrefs.setStarted(true);
        TimerPrefs.setPaused(false);
        TimerPrefs.setHasStarted(true);
        uploadTimerInfo();

        if (!mIsStart && !mIsPause) {
            mService.saveFilterClock(0L);
        }
        // The alert state is cleared before the service starts this slot.
        TimerAlertReceiver.setAlertState(mContext, Boolean.FALSE);
        mService.startTimer(mTimerIndex);

        // The first tick comes 20 ms later, and mPendingAnimation is set so the next entry
        // animation is allowed to play.
        if (mHandler != null) {
            mPendingAnimation = true;
            mHandler.sendEmptyMessageDelayed(COUNTDOWN_TIME, 20);
        }
        // Cancels any pause blink and restores full opacity, then refreshes the bottom buttons for
        // the running state.
        resetAnimationState();
        updateFabState(false);
    }

    /**
     * Reuses an existing controller; only the water clock view is passed to init, all other
     * arguments are null.
     */
    public final void initWaterClock() {
        if (mWaterClockView != null) {
            if (mWaterClockController == null) {
                mWaterClockController = new WaterClockController();
            }
            mWaterClockController.init(null, null, null, null, mWaterClockView, null);
        }
    }

    /**
     * 按指定时长启动定时器
     *
     * @param totalTime 总时间，毫秒
     * @param remainTime 剩余时间，毫秒
     */
    public void startTimerWithDuration(long totalTime, long remainTime) {
        // Starts or restores a timer from an outside sync. This uses the service slot at
        // mTimerIndex for the restore and the started/paused flags.
        if (mService == null) {
            return;
        }

        mIsStart = true;
        mIsPause = false;

        TimerPowerHelper.acquire(mContext);

        mService.restoreTimerState(totalTime, remainTime, mTimerIndex);

        mService.setStartedAt(mTimerIndex, true);
        mService.setPausedAt(mTimerIndex, false);

        mCountTime = remainTime;

        FlashbackManager.getInstance().show(CLOCK_TIMER_FLASHBACK_KEY,
                TimerTimeUtils.formatFlashbackTime(mCountTime, mFragment.getActivity()),
                getTimerNotificationText(),
                mContext.getResources().getString(StringRes.text_timer_btn_pause),
                mContext.getResources().getColor(ColorRes.flash_back_bottom_left_red_color),
                mContext.getResources().getColor(ColorRes.flash_back_bottom_content_white_color),
                mContext.getResources().getString(StringRes.cancel),
                mContext.getResources().getColor(ColorRes.flash_back_bottom_right_gray_color),
                mContext.getResources().getColor(ColorRes.flash_back_bottom_content_black_color),
                mflashbackCallback);

        updateTimerTitle();

        mIsStart = true;
        mIsPause = false;
        refreshVisible();
        TimerPrefs.setStarted(true);
        TimerPrefs.setPaused(false);
        TimerPrefs.setHasStarted(true);
        uploadTimerInfo();

        if (!mIsStart && !mIsPause) {
            mService.saveFilterClock(0L);
        }
        // Resets the alert state through resetAlertState instead of setAlertState.
        TimerAlertReceiver.resetAlertState(mContext);
        mService.startTimer(mTimerIndex);

        if (mHandler != null) {
            mPendingAnimation = true;
            mHandler.sendEmptyMessageDelayed(COUNTDOWN_TIME, 20);
        }

        // Switches the layout to the countdown view here because no start animation runs on this
        // path.
        mTimerListView.setVisibility(View.GONE);
        mOplusTimerPicker.setVisibility(View.GONE);
        mAddTimerLayout.setVisibility(View.GONE);
        mTimerProgressViewLayout.setVisibility(View.VISIBLE);
        resetAnimationState();
        updateFabState(false);
    }

    /**
     * 初始化定时器选择时间，秒级，默认显示最后一次倒计时时间，选了列表项后显示列表项时间
     */
    public final void initPickerTime() {
        long preTimerSecond = TimerPrefs.getLastSeconds();
        long second = 900L;
        if (mSelectedTimer != null) {
            second = mSelectedTimer.getDuration();
        } else if (preTimerSecond != 0) {
            TimerPickerHelper.setPickerTime(mOplusTimerPicker, preTimerSecond);
            return;
        }
        TimerPickerHelper.setPickerTime(mOplusTimerPicker, second);
    }

    /**
     * Acts only when the service reports this slot paused: the blink state is cleared and the
     * blink restarted from scratch.
     */
    public void resumeTimerIfRunning() {
        if (mService != null && mService.isTimerPaused(mTimerIndex)) {
            // 暂停状态下重新播放闪烁动画
            resetAnimationState();
            startProgressAnimation();
        }
    }

    /**
     * 恢复界面
     */
    public final void restoreViewState() {
        Logger.d(TAG, "initViews isStart = " + mIsStart + ", mIsPause: " + mIsPause);

        FlashbackManager.getInstance().reset(CLOCK_TIMER_FLASHBACK_KEY);
        FlashbackManager.getInstance().setCallback(CLOCK_TIMER_FLASHBACK_KEY,
                mflashbackCallback);
        if (mIsStart || mIsPause) {
            updateTimerTitle();
            syncRemainTime();
            // Total time is stored in milliseconds; dividing by 1000 gives picker seconds, e.g.
            // 90000 gives 90.
            int time = (int) (mService.getTotalTime(mTimerIndex) / 1000L);
            TimerPickerHelper.setPickerTime(mOplusTimerPicker, time);
            FlashbackManager.getInstance().show(CLOCK_TIMER_FLASHBACK_KEY,
                    TimerTimeUtils.formatFlashbackTime(mService.getRemainTime(mTimerIndex), mFragment.getActivity()),
                    getTimerNotificationText(),
                    mIsStart ? mContext.getResources().getString(StringRes.text_timer_btn_pause) : mContext.getResources().getString(StringRes.text_timer_btn_continue),
                    mIsStart ? mContext.getResources().getColor(ColorRes.flash_back_bottom_left_red_color) :
                            mContext.getResources().getColor(ColorRes.flash_back_bottom_left_green_color),
                    mContext.getResources().getColor(ColorRes.flash_back_bottom_content_white_color),
                    mContext.getResources().getString(StringRes.cancel),
                    mContext.getResources().getColor(ColorRes.flash_back_bottom_right_gray_color),
                    mContext.getResources().getColor(ColorRes.flash_back_bottom_content_black_color),
                    mflashbackCallback);
        }
        refreshDynamicViews(true);
    }

    /**
     * The flag is cleared before cancel so the end callback that cancel triggers does not restart
     * the blink, and alpha is restored because the blink may stop on a faded frame.
     */
    public void resetAnimationState() {
        mIsAnimating = Boolean.FALSE;
        if (mProgressAnim != null) {
            mProgressAnim.cancel();
        }
        if (mTimerText != null) {
            mTimerText.setAlpha(1f);
        }
    }

    /**
     * Skipped before inflation; after it, the list view and adapter exist together.
     */
    public void notifyListChanged() {
        if (mTimerListView == null) {
            return;
        }
        mTimerAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the UI to idle without touching the service slot: ticks are removed, TIMER_OVER is
     * scheduled 200 ms later, and any queued end refresh is replaced by one sent now. Flags and
     * prefs are cleared, the flashback entry is dismissed and the fragment notified.
     */
    public void stopTimer() {
        resetAnimationState();
        Logger.d(TAG, "stopTimer");
        mIsStart = false;
        mIsPause = false;
        mStartTime = 0;

        mHandler.removeMessages(COUNTDOWN_TIME);
        mHandler.sendEmptyMessageDelayed(TIMER_OVER, RESUME_DELAY_TIME);
        refreshVisible();
        mHandler.removeMessages(TIMER_END_REFRESH_VIEWS);
        mHandler.sendEmptyMessage(TIMER_END_REFRESH_VIEWS);
        TimerPrefs.setPaused(mIsPause);
        TimerPrefs.setStarted(mIsStart);
        FlashbackManager.getInstance()
                .dismiss(CLOCK_TIMER_FLASHBACK_KEY);
        if (mFragment != null) {
            mFragment.onTimerStateChanged(mIsStart, mIsPause);
        }
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    /**
     * 同步外部传入的定时器状态
     *
     * @param data 同步数据
     */
    public void syncTime(TimerSyncData data) {
        Logger.i(TAG, "syncTime: data:" + data.toString() +
                ",mIsStart:" + mIsStart +
                ",mIsPause:" + mIsPause);
        int position = data.getPosition();
        if (position == -2) {
            Logger.i(TAG, "position no value");
        } else if (position == -1) {
            Logger.i(TAG, "position no selected");
            setSelectedTimer(null);
            TimerDataManager.clearChecked(mTimerList);
        } else {
            Logger.i(TAG, "position selected:" + position);
            if (mSelectedTimer == null || mSelectedTimer.getId() != position) {
                TimerPickerHelper.setPickerTime(mOplusTimerPicker, data.getTotalTime() / 1000);
                setSelectedTimer(TimerDataManager.findTimerById(mTimerList, position));
            }
        }
        if (mTimerAdapter != null) {
            mTimerAdapter.notifyDataSetChanged();
        }

        long time = data.getRemainTime();
        switch (data.getState()) {
            // State 0 resets the layout, stops the UI and cancels the external report.
            case 0:
                resetToPicker();
                stopTimer();
                TimerReporter.cancel(mContext);
                break;

            // State 1 takes the pushed name as title and restarts counting from the pushed
            // remaining time.
            case 1:
                mTitleView.setText(data.getName());
                mTimerView.setContentDescription(data.getName());
                startTimerWithDuration(data.getTotalTime(), time);
                clearEditMode();
                break;

            // State 2 shows the pushed remaining time without ticking; pauseTimer runs only if not
            // already paused, so the service is not asked to pause twice. The report gets seconds,
            // e.g. 45000 ms gives 45.
            case 2:
                mTitleView.setText(data.getName());
                mTimerView.setContentDescription(data.getName());
                // 设置计数时间
                mTimerText.setTime(time);
                String ctsTimer2 = TimeFormatter.formatTime(mContext, time, false);
                mTimerText.setContentDescription(ctsTimer2);
                mTimerView.setTotalTime(data.getTotalTime());
                mTimerView.setProgress(time);
                // 暂停逻辑
                if (!mIsPause) {
                    pauseTimer();
                }
                clearEditMode();
                TimerReporter.update(mContext, time / 1000, false, 0, time);
                break;

            default:
                Logger.i(TAG, "syncTime default");
                break;
        }
    }

    /**
     * True for both large display modes, horizontal and vertical; used for the picker's hour
     * segment setup.
     */
    public final boolean isLargeScreen() {
        DisplayUtils.DisplayMode mode = mFragment.getDisplayMode();
        return DisplayUtils.DisplayMode.LARGE_HORIZONTAL == mode || DisplayUtils.DisplayMode.LARGE_VERTICAL == mode;
    }

    public boolean hasVoiceController() {
        return mVoiceController != null;
    }

    /**
     * Called for each picker change. TIME_CHANGE is posted only if none is pending, a 0 h 0 min
     * value schedules the zero check 150 ms later, and the preset selection is dropped because the
     * picker no longer matches it. REFRESH_VIEWS is re-posted each time, so the refresh runs 200
     * ms after the last change.
     */
    public final void onTimeChanged(OplusTimePickerCustomClock view, int hour, int minute) {
        // 时间变化时，Handler延迟防抖
        if (!mHandler.hasMessages(TIME_CHANGE)) {
            mHandler.sendEmptyMessageDelayed(TIME_CHANGE, 100);
        }
        if (hour == 0 && minute == 0) {
            mHandler.sendEmptyMessageDelayed(VALIDATE_MINUTE, 150);
        }
        removeSelectedTimer();
        mHandler.removeMessages(REFRESH_VIEWS);
        mHandler.sendEmptyMessageDelayed(REFRESH_VIEWS, 200);
    }

    /**
     * The service is stopped only when slot 0 is not running, and the end receiver registered in
     * inflateView is unregistered.
     */
    public void releaseResources() {
        if (mContext != null) {
            if (mFragment.getActivity() != null) {
                if (mService != null && !mService.isTimerRunning(0)) {
                    Logger.i(TAG, "no timer running, stop service");
                    mFragment.getActivity().stopService(new Intent(mFragment.getActivity(), TimerService.class));
                }
            }
            if (mTimerEndReceiver != null) {
                mContext.unregisterReceiver(mTimerEndReceiver);
            }
        }
    }

    /**
     * Loops the pause blink: when an animation run ends, it restarts with a 604 ms delay, but only
     * while AlarmClock.getCurrentState() returns 3, mIsAnimating is true and the service still
     * reports the slot paused.
     */
    public final void onProgressAnimationEnd(Animator animation) {
        if (AlarmClock.getCurrentState() == 3 && mIsAnimating) {
            if (mService != null && mService.isTimerPaused(mTimerIndex)) {
                if (mProgressAnim != null) {
                    mProgressAnim.setStartDelay(604);
                    mProgressAnim.start();
                }
            }
        }
    }

    /**
     * 更新添加按钮状态
     */
    public void updateAddButtonState() {
        Context context = mFragment.getContext();
        if (mTimerList != null && mTimerList.size() >= MAX_LIST_COUNT) {
            if (mAddButton != null) {
                mAddButton.setEnabled(false);
                if (mDisabledAddColor <= 0) {
                    mDisabledAddColor = context.getResources().getColor(ColorRes.timer_add_timer, null);
                }
                mAddButton.setTextColor(mDisabledAddColor);
            }
        } else {
            if (mAddButton != null) {
                mAddButton.setEnabled(true);
                if (mEnabledAddColor <= 0) {
                    mEnabledAddColor = ThemeUtils.getAttrColor(context, ColorAttrRes.couiColorPrimaryText);
                }
                mAddButton.setTextColor(mEnabledAddColor);
            }
        }
    }

    /**
     * Handles the main button: acts only if the throttle allows it, the service is connected and
     * no button animation is running, then re-reads both flags from the service and starts when
     * idle or toggles otherwise.
     */
    public final void refreshTimerState() {
        if (mActionThrottle.tryAcquire() && mService != null && !FloatingButtonAnimator.instance.isAnimating()) {
            mIsStart = mService.isTimerRunning(mTimerIndex);
            mIsPause = mService.isTimerPaused(mTimerIndex);

            if (!mIsStart && !mIsPause) {
                beginTimer();
            } else if (mIsPause || mIsStart) {
                togglePauseOrResume();
            }
            updateFabState(false);
        }
    }

    /**
     * Writes the in-memory list back to storage; does nothing without a list or context.
     */
    public void refreshAndSaveTimerList() {
        if (mTimerList != null && mContext != null) {
            TimerDataManager.saveTimerList(mContext, mTimerList);
        }
    }

    /**
     * Plays the return from countdown to picker at most once per start: the progress view animates
     * out, and only when that ends does the picker animate in using offsetMin.
     */
    public void playEntryAnimation(int duration) {
        if (!mPendingAnimation) {
            return;
        }
        mPendingAnimation = false;
        if (mTimerAnimHelper != null && mFragment.getActivity() != null) {
            mTimerAnimHelper.playProgressExitAnimation(duration, mTimerProgressViewLayout, new TimerAnimHelper.TimerAnimListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    mTimerAnimHelper.playPickerEnterAnimation(duration, offsetMin, mIsCompact,
                            mTranslationOffset, mOplusTimerPicker, mFragment.getActivity());
                }
            });
        }
    }

    /**
     * Reloads presets from storage while keeping the deletion marks: each old entry marked
     * selected marks the reloaded entry with the same id, e.g. old ids 3 (marked) and 5 mark only
     * new id 3. The checked preset then becomes the selection, and if it is the same id as before,
     * the picker and last seconds are resynced to its duration.
     */
    public void refreshTimerList(Context context) {
        if (mTimerList != null && context != null) {
            List<TimerData> sliderTimerList = new ArrayList<>();
            sliderTimerList.addAll(mTimerList);
            // 重置列表
            setTimerList(TimerDataManager.getTimerList(context));

            // 刷新选中态
            for (int i = 0; i < sliderTimerList.size(); i++) {
                TimerData sliderTimer = sliderTimerList.get(i);
                if (sliderTimer.isSelected()) {
                    for (int j = 0; j < mTimerList.size(); j++) {
                        TimerData timer = mTimerList.get(j);
                        if (sliderTimer.getId() == timer.getId()) {
                            timer.setSelected(Boolean.TRUE);
                            break;
                        }
                    }
                }
            }
            sliderTimerList.clear();

            TimerData firstTimer = TimerDataManager.getCheckedTimer(mTimerList);
            if (firstTimer != null && mSelectedTimer != null && firstTimer.getId() == mSelectedTimer.getId()) {
                TimerPickerHelper.setPickerTime(mOplusTimerPicker, firstTimer.getDuration());
                if (null != mFragment) {
                    TimerPrefs.setLastSeconds(firstTimer.getDuration());
                }
            }
            setSelectedTimer(firstTimer);
        }
    }

    /**
     * Returns if a start transition is already pending, so repeated starts do not replay the
     * animation.
     */
    public void playStartAnimation(int duration) {
        if (mPendingAnimation) {
            return;
        }
        mPendingAnimation = true;
        if (mTimerAnimHelper != null && mFragment.getActivity() != null) {
            mTimerAnimHelper.playStartAnimation(duration, mTranslationOffset, mIsCompact, mOplusTimerPicker, mTimerProgressViewLayout);
        }
    }

    /**
     * Re-queries the list and makes the checked preset current, syncing picker and last seconds to
     * its duration and re-marking it checked.
     */
    public void reloadTimers() {
        mTimerList = TimerDataManager.queryTimerList(mFragment.getContext());
        setSelectedTimer(TimerDataManager.getCheckedTimer(mTimerList));
        TimerData selectedTimer = mSelectedTimer;
        if (selectedTimer != null) {
            TimerPickerHelper.setPickerTime(mOplusTimerPicker, selectedTimer.getDuration());
            TimerPrefs.setLastSeconds(selectedTimer.getDuration());
            setSelectedTimer(selectedTimer);
            mSelectedTimer.setChecked(1);
        }
        updateAddButtonState();
    }

    /**
     * Each helper is released and nulled, so a second call does nothing.
     */
    public void release() {
        if (mWaterClockController != null) {
            mWaterClockController.release();
            mWaterClockController = null;
        }
        if (mProgressAnim != null) {
            mProgressAnim.cancel();
            mProgressAnim = null;
        }
        if (mTimerAnimHelper != null) {
            mTimerAnimHelper.release();
            mTimerAnimHelper = null;
        }
    }

    public void setVibrateIntensity(float f) {
        if (mOplusTimerPicker != null) {
            mOplusTimerPicker.setVibrateIntensity(f);
        }
    }

    /**
     * The pending timer is recorded even when the throttle rejects the tap; the editor opens only
     * on accepted, non-null taps.
     */
    public void editTimer(TimerData timerData) {
        mPendingTimer = timerData;
        if (mActionThrottle.tryAcquire() && timerData != null) {
            openTimerEditor(timerData, Boolean.FALSE);
        }
    }

    public void setVibrateLevel(int value) {
        if (mOplusTimerPicker != null) {
            mOplusTimerPicker.setVibrateLevel(value);
        }
    }

    /**
     * Ticks stop and the list is saved; the picker listener is detached here and re-attached in
     * onResume through setTimePickerListener.
     */
    public void onPause() {
        mHandler.removeMessages(COUNTDOWN_TIME);
        TimerDataManager.saveTimerList(mFragment.getContext(), mTimerList);
        mOplusTimerPicker.setOnTimeChangedListener(null);
        Logger.i(TAG, "onPause " + mSelectedTimer);
        resetAnimationState();
    }

    /**
     * Reports only presets whose source is 1, sending description, duration and list position as
     * strings to statistics.
     */
    public final void uploadTimerInfo() {
        if (mSelectedTimer != null && mSelectedTimer.getSource() == 1) {
            HashMap<String, String> selectTimerMap = new HashMap<>();
            selectTimerMap.put("event_timer_description",
                    mSelectedTimer.getDescription());
            selectTimerMap
                    .put("event_timer_duration", Long.toString(mSelectedTimer.getDuration()));
            selectTimerMap.put("event_timer_position",
                    Integer.toString(mSelectedTimer.getPosition()));
            Logger.i(TAG, "uploadTimerInfo:" + selectTimerMap.toString());
            StatisticsUtils.onCommon(mFragment.getContext(),
                    "event_timer_data_collector",
                    new HashMap<String, String>(selectTimerMap));
        }
    }

    public void clearSelectedTimer() {
        if (mPendingTimer != null) {
            mPendingTimer = null;
        }
    }

    /**
     * 同步语音播报的UI
     */
    public void refreshViewsByVoice() {
        Logger.i(TAG, "voiceRefreshView mIsStart:" + mIsStart
                + ",mIsPause:" + mIsPause);
        if (mIsStart) {
            mTimerListView.setVisibility(View.GONE);
            mAddTimerLayout.setVisibility(View.GONE);
            mOplusTimerPicker.setVisibility(View.INVISIBLE);
            mTimerText.setVisibility(View.VISIBLE);
            mTimerProgressViewLayout.setVisibility(View.VISIBLE);
            mFragment.setBottomMenuVisible(false);
        } else if (mIsPause) {
            mTimerListView.setVisibility(View.GONE);
            mAddTimerLayout.setVisibility(View.GONE);
            mOplusTimerPicker.setVisibility(View.INVISIBLE);
            mTimerText.setVisibility(View.VISIBLE);
            mTimerProgressViewLayout.setVisibility(View.VISIBLE);
            mFragment.setBottomMenuVisible(false);
            // Slot 0 takes the paused value from preferences, any other slot asks the service for
            // its remaining time.
            long second = TimerPrefs.getPausedSeconds(TimerPrefs.getPreferences());
            if (mService != null && mTimerIndex != 0) {
                second = mService.getRemainTime(mTimerIndex);
            }
            setCountDownTime(second);
        }
    }

    /**
     * Re-reads both flags, rebuilds the views, then either resumes ticking after 20 ms when
     * running or refreshes the layout once; the picker listener is re-attached and a paused blink
     * restarted.
     */
    public void onResume() {
        if (mService != null) {
            mIsStart = mService.isTimerRunning(mTimerIndex);
            mIsPause = mService.isTimerPaused(mTimerIndex);

            restoreViewState();

            Logger.i(TAG, "onResume: mIsStart: " + mIsStart + ", mIsPause: " + mIsPause);

            if (mIsStart) {
                mPendingAnimation = true;
                mHandler.sendEmptyMessageDelayed(COUNTDOWN_TIME, 20);
            } else {
                mHandler.removeMessages(REFRESH_VIEWS);
                mHandler.sendEmptyMessage(REFRESH_VIEWS);
            }
        }
        setTimePickerListener();
        resumeTimerIfRunning();
    }

    /**
     * Stores the service, then either registers a new slot named after its index (e.g. slot 2
     * becomes "Timer 2") or restores the checked preset. Flags are copied from the service into
     * prefs and the views are filled with its remaining and total times.
     */
    public void onServiceConnected(TimerService service) {
        mService = service;
        if (mTimerIndex == -1) {
            mTimerIndex = service.registerTimer();
            String name = "Timer " + mTimerIndex;
            mService.setTimerName(name, mTimerIndex);
        } else {
            if (mTimerList != null) {
                setSelectedTimer(TimerDataManager.getCheckedTimer(mTimerList));
            }
        }

        mIsStart = mService.isTimerRunning(mTimerIndex);
        mIsPause = mService.isTimerPaused(mTimerIndex);
        TimerPrefs.setStarted(mIsStart);
        TimerPrefs.setPaused(mIsPause);

        updateTimerTitle();

        long remainTime = mService.getRemainTime(mTimerIndex);
        long totalTime = mService.getTotalTime(mTimerIndex);
        Logger.d(TAG, "onServiceConnected -- index:" + mTimerIndex + ", isStart:" + mIsStart + ", isPause:" + mIsPause + "remainTime:" + remainTime + ", totalTime:" + totalTime);

        setTimerTotalTime(totalTime);
        setCountDownTime(remainTime);
        updateTimerVisibility();

        restoreViewState();
        // Any remaining time, paused or running, schedules one tick 200 ms later; only a running
        // timer keeps ticking after it.
        if (remainTime > 0) {
            mPendingAnimation = true;
            mHandler.sendEmptyMessageDelayed(COUNTDOWN_TIME, 200);
        }
    }

    /**
     * A long tap enters edit mode; the tip bubble is hidden first when edit mode was not already
     * on.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mFragment != null) {
            if (!mFragment.isEditMode()) {
                if (null != mTipHelper && mTipHelper.isShowing()) {
                    mTipHelper.hide(false);
                }
            }
            mFragment.setEditMode(true);
        }
    }

    /**
     * 打开定时器编辑页
     *
     * @param timerData   计时器对象
     * @param isAddNew true：新增加定时器；false：编辑定时器
     */
    public void openTimerEditor(TimerData timerData, Boolean isAddNew) {
        if (mFragment != null && mFragment.getActivity() != null) {
            PermissionHelper.INSTANCE.checkAndRequest(mFragment.getActivity(), new MediaStatementHelper.MediaStatementCallback() {
                @Override
                public void onStatementAccepted() {
                    openTimerSettings(timerData, isAddNew, null);
                }

                @Override
                public void onStatementExit() {
                    Logger.d(TAG, "mediaStatement exit");
                }
            }, false);
        }
    }

    @Override
    public void onItemSelected(TimerData timerData, int pos) {
        if (null != mTipHelper && mTipHelper.isShowing()) {
            mTipHelper.hide(false);
        }

        // 设置总时间
        setCountDownTotalTime(timerData.getDuration());
        timerData.setChecked(1);
        timerData.setPosition(pos);

        setSelectedTimer(timerData);
        TimerPrefs.setLastSeconds(
                mOplusTimerPicker.getCurrentHour() * 3600L
                        + mOplusTimerPicker.getCurrentMinute() * 60L
                        + mOplusTimerPicker.getCurrentSecond());
    }

    // 进入设置页
    public void openTimerSettings(TimerData data, Boolean isAddTimer, Bundle bundle) {
        initVoiceController();
        if (mVoiceController != null) {
            if (mFragment != null) {
                mVoiceController.openTimerSettings(mFragment.getActivity(), isAddTimer, data, bundle);
            }
        }
    }

    @Override
    public void onItemChecked(TimerData timerData) {
        if (timerData.isSelected()) {
            timerData.setSelected(Boolean.FALSE);
        } else {
            timerData.setSelected(Boolean.TRUE);
        }
        mFragment.updateSelectedCount();
    }

    /**
     * Pauses the service slot and switches the UI: flags and prefs first, then the service pause,
     * layout refresh, power release, tick removal, progress pause and the blink. mService must be
     * connected; togglePauseOrResume checks it before calling.
     */
    public final void pauseTimer() {
        Logger.d(TAG, "pauseTimer");
        mIsStart = false;
        mIsPause = true;
        TimerPrefs.setPaused(true);
        TimerPrefs.setStarted(mIsStart);
        mService.pauseTimerAt(mTimerIndex);
        refreshVisible();
        mHandler.removeMessages(REFRESH_VIEWS);
        mHandler.sendEmptyMessage(REFRESH_VIEWS);
        TimerPowerHelper.release();
        mHandler.removeMessages(COUNTDOWN_TIME);
        if (mTimerView != null) {
            mTimerView.pause();
        }
        // 暂停后播放倒计时闪烁动画
        startProgressAnimation();
    }

    /**
     * 清空编辑模式
     */
    public final void clearEditMode() {
        if (mIsEditMode) {
            mIsEditMode = false;
            if (mFragment != null) {
                mFragment.setEditMode(false);
            }
        }
    }

    /**
     * Syncs the bottom buttons with the service. In edit mode they are hidden and nothing else
     * changes. Otherwise the flags are re-read and each state sets the flashback state, the main
     * icon, the first component's animation and the accessibility label. isDeleted is passed on to
     * the show animation. The fragment is notified at the end.
     */
    public void updateFabState(boolean isDeleted) {
        if (mFragment != null && buttonLayout != null && mFragment.isEditMode() && mStartFab != null) {
            buttonLayout.setVisibility(View.GONE);
            mStartFab.setVisibility(View.GONE);
            return;
        }
        if (buttonLayout != null && mStartFab != null) {
            buttonLayout.setVisibility(View.VISIBLE);
            mStartFab.setVisibility(View.VISIBLE);
        }
        FlashbackManager instance = FlashbackManager.getInstance();
        if (mService != null && mStartFab != null && mFirstComponent != null) {
            View componentView = mStartFab.getMainFloatingButton();
            mIsStart = mService.isTimerRunning(mTimerIndex);
            mIsPause = mService.isTimerPaused(mTimerIndex);
            if (mIsStart) {
                instance.setRunningState(CLOCK_TIMER_FLASHBACK_KEY);
                if (mFragment != null) {
                    mStartFab.setMainFabDrawable(mFragment.getFabDrawable(getActivityContext(), false));
                    if (mFirstComponent.getVisibility() == View.INVISIBLE) {
                        final FloatingButtonAnimator floatingButtonAnimator = FloatingButtonAnimator.instance;
                        floatingButtonAnimator.playShowAnimation(mFirstComponent, mStartFab, mFragment.getBottomMenu(), isDeleted);
                    }
                }

                mFirstComponent.setVisibility(View.VISIBLE);
                if (componentView != null) {
                    componentView.setContentDescription(mContext.getString(StringRes.text_timer_btn_pause));
                }
                // On compact, non-tablet layouts the water clock and progress view are hidden
                // while running.
                if (mIsCompact && !DisplayUtils.isTablet()) {
                    mWaterClockView.setVisibility(View.INVISIBLE);
                    mTimerView.setVisibility(View.INVISIBLE);
                }
            } else if (mIsPause) {
                instance.setPausedState(CLOCK_TIMER_FLASHBACK_KEY);
                if (mFragment != null) {
                    if (mFirstComponent.getVisibility() == View.INVISIBLE) {
                        final FloatingButtonAnimator floatingButtonAnimator = FloatingButtonAnimator.instance;
                        floatingButtonAnimator.playShowAnimation(mFirstComponent, mStartFab, mFragment.getBottomMenu(), isDeleted);
                    }
                    mStartFab.setMainFabDrawable(mFragment.getFabDrawable(getActivityContext(), true));
                }

                mFirstComponent.setVisibility(View.VISIBLE);
                if (componentView != null) {
                    componentView.setContentDescription(mContext.getString(StringRes.text_timer_btn_start));
                }
            } else {
                instance.setIdleState(CLOCK_TIMER_FLASHBACK_KEY);
                if (mFragment != null) {
                    if (mFirstComponent.getVisibility() == View.VISIBLE) {
                        final FloatingButtonAnimator floatingButtonAnimator = FloatingButtonAnimator.instance;
                        floatingButtonAnimator.playHideAnimation(mFirstComponent, mStartFab, mFragment.getBottomMenu());
                    } else {
                        mFirstComponent.setVisibility(View.INVISIBLE);
                    }
                    mStartFab.setMainFabDrawable(mFragment.getFabDrawable(getActivityContext(), true));
                }

                if (componentView != null) {
                    componentView.setContentDescription(mContext.getString(StringRes.text_timer_btn_start));
                }
            }
        } else {
            if (mStartFab != null && mFirstComponent != null) {
                instance.setPausedState(CLOCK_TIMER_FLASHBACK_KEY);
                if (mFragment != null) {
                    mStartFab.setMainFabDrawable(mFragment.getFabDrawable(getActivityContext(), true));
                    if (mFirstComponent.getVisibility() == View.VISIBLE) {
                        final FloatingButtonAnimator floatingButtonAnimator = FloatingButtonAnimator.instance;
                        floatingButtonAnimator.playResetAnimation(mFirstComponent, mStartFab, mFragment.getBottomMenu());
                    } else {
                        mFirstComponent.setVisibility(View.INVISIBLE);
                    }
                }
                View componentView = mStartFab.getMainFloatingButton();
                if (componentView != null) {
                    componentView.setContentDescription(mContext.getString(StringRes.text_timer_btn_start));
                }
            }
        }
        if (mFragment != null) {
            mFragment.onTimerStateChanged(mIsStart, mIsPause);
        }
    }

    /**
     * Lays out the screen for the current flags: running and paused show the countdown and hide
     * list, picker and bottom menu; paused also restores the shown time and restarts the blink.
     * When idle, picker and list return only for a non-zero picker outside edit mode, and the
     * bottom menu shows when presets exist.
     */
    public void refreshDynamicViews(boolean isDeleted) {
        if (mIsStart) {
            mTimerProgressViewLayout.setVisibility(View.VISIBLE);
            mTimerText.setVisibility(View.VISIBLE);
            mTimerListView.setVisibility(View.GONE);
            mAddTimerLayout.setVisibility(View.GONE);
            mOplusTimerPicker.setVisibility(View.GONE);
            mFragment.setBottomMenuVisible(false);
            resetAnimationState();
            updateTitleFromService();
        } else if (mIsPause) {
            mTimerProgressViewLayout.setVisibility(View.VISIBLE);
            mTimerText.setVisibility(View.VISIBLE);
            mTimerListView.setVisibility(View.GONE);
            mAddTimerLayout.setVisibility(View.GONE);
            mOplusTimerPicker.setVisibility(View.GONE);
            mFragment.setBottomMenuVisible(false);
            long second = TimerPrefs.getPausedSeconds(TimerPrefs.getPreferences());
            if (mService != null && mTimerIndex != 0) {
                second = mService.getRemainTime(mTimerIndex);
            }
            setCountDownTime(second);
            startProgressAnimation();
            updateTitleFromService();
        } else {
            boolean isValidTimer = mOplusTimerPicker.getCurrentHour() != 0
                    || mOplusTimerPicker.getCurrentMinute() != 0
                    || mOplusTimerPicker.getCurrentSecond() != 0;
            Logger.i(TAG, "refreshDynamicViews validTimer = " + isValidTimer + " mIsEditStatus:" + mIsEditMode);
            if (isValidTimer && !mIsEditMode) {
                mOplusTimerPicker.setVisibility(View.VISIBLE);
                mTimerListView.setVisibility(View.VISIBLE);
                mAddTimerLayout.setVisibility(View.VISIBLE);
            }

            mTimerProgressViewLayout.setVisibility(View.INVISIBLE);
            if (mTimerIndexText != null) {
                mTimerIndexText.setVisibility(View.INVISIBLE);
            }
            // 底部控件
            boolean flag = mTimerList != null && mTimerList.size() > 0;
            mFragment.setBottomMenuVisible(flag);
            resetAnimationState();
        }

        updateFabState(isDeleted);
    }

    /**
     * 计时结束后刷新界面
     */
    public final void onTimerEndRefresh() {
        playEntryAnimation(ENTRANCE_ANIMATION_DELAY);
        mOplusTimerPicker.getCurrentHour();
        mOplusTimerPicker.getCurrentMinute();
        mOplusTimerPicker.getCurrentSecond();
        if (mTimerIndexText != null) {
            mTimerIndexText.setVisibility(View.INVISIBLE);
        }
        // 底部控件
        boolean flag = mTimerList != null && mTimerList.size() > 0;
        mFragment.setBottomMenuVisible(flag);
    }

    /**
     * 恢复初始态
     */
    public void resetToPicker() {
        if (mTimerListView == null || mOplusTimerPicker == null || mTimerText == null || mTimerProgressViewLayout == null) {
            return;
        }
        if (!(mTimerListView.getAlpha() < 1) && !(mAddTimerLayout.getAlpha() < 1) && !(mOplusTimerPicker.getAlpha() < 1)) {
            mTimerAnimHelper.resetViews();
        }
        playEntryAnimation(0);
        mTimerListView.setVisibility(View.VISIBLE);
        mAddTimerLayout.setVisibility(View.VISIBLE);
        mOplusTimerPicker.setVisibility(View.VISIBLE);
        mTimerText.setVisibility(View.INVISIBLE);
        mTimerProgressViewLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Re-reads the flags and refreshes the layout; a tick is started only when none is queued, so
     * two tick chains cannot run side by side.
     */
    public void refreshViewsFromAi() {
        if (mService != null) {
            mIsStart = mService.isTimerRunning(mTimerIndex);
            mIsPause = mService.isTimerPaused(mTimerIndex);

            Logger.i(TAG, "refreshViewsFromAiSupport: mIsStart: " + mIsStart + ", mIsPause: " + mIsPause);

            if (mIsStart && !mHandler.hasMessages(COUNTDOWN_TIME)) {
                mPendingAnimation = true;
                mHandler.sendEmptyMessageDelayed(COUNTDOWN_TIME, 20);
            }
            mHandler.removeMessages(REFRESH_VIEWS);
            mHandler.sendEmptyMessage(REFRESH_VIEWS);
        }
    }

    /**
     * When idle, the bottom menu is shown only if the picker is not on screen and presets exist;
     * when active, the countdown text shows and the menu hides.
     */
    public final void refreshVisible() {
        if (!mIsStart && !mIsPause) {
            if (!mOplusTimerPicker.isShown()) {
                if (mTimerList != null && mTimerList.size() > 0) {
                    // 底部控件
                    mFragment.setBottomMenuVisible(true);
                }
            }
        } else {
            Logger.i(TAG, "refreshVisible setCountDownTime: " + mTimerText.getTime());
            mTimerText.setVisibility(View.VISIBLE);
            mFragment.setBottomMenuVisible(false);
        }
    }

    /**
     * The receiver object is created once and reused; it is not exported, and senders must hold
     * the named permission string.
     */
    public void registerTimerEndReceiver() {
        IntentFilter timerIntentFilter = new IntentFilter();
        timerIntentFilter.addAction(ACTION_TIMER_ALERT);
        if (null == mTimerEndReceiver) {
            mTimerEndReceiver = new TimerEndReceiver(this);
        }
        mContext.registerReceiver(mTimerEndReceiver, timerIntentFilter,
                "oppo.permission.OPPO_COMPONENT_SAFE", null, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 点击暂停/开始计时
     */
    public void togglePauseOrResume() {
        if (mService == null) {
            return;
        }
        StatisticsUtils.onEvent(mContext, "tab_timer_reset");
        if (mIsStart) {
            StatisticsUtils.onEvent(mContext, "tab_timer_pause_menu");
            pauseTimer();
            if (!FeatureUtils.isLiteVersion(AlarmClockApplication.getInstance()) && mTimerIndex == 0) {
                updateServiceState(false, true);
            }
        } else if (mIsPause) {
            resumeTimer();
            if (!FeatureUtils.isLiteVersion(AlarmClockApplication.getInstance()) && mTimerIndex == 0) {
                updateServiceState(true, true);
            }
        }
    }

    /**
     * The lambda forwards each change to onTimeChanged; onPause detaches it with null.
     */
    public final void setTimePickerListener() {
        mOplusTimerPicker.setOnTimeChangedListener((view, hour, minute) -> onTimeChanged(view, hour, minute));
    }

    /**
     * Debounced start: the timestamp is stored before the service check, so even a call without a
     * service starts a new 400 ms window. The start runs through START_COUNTDOWN_TIMER so the
     * start animation begins first and restartFromPicker runs on a later handler pass.
     */
    public void beginTimer() {
        if (SystemClock.elapsedRealtime() - mLastStartTimeMs < START_DEBOUNCE_MILLISECOND) {
            return;
        }
        mLastStartTimeMs = SystemClock.elapsedRealtime();
        if (mService == null) {
            return;
        }
        if (!mIsStart && !mIsPause) {
            if (mTimerList != null) {
                mFragment.setBottomMenuVisible(false);
            }
            StatisticsUtils.onEvent(mContext, "tab_timer_start_menu");
            // 播放开始动画
            playStartAnimation(ENTRANCE_ANIMATION_DELAY);

            mHandler.sendEmptyMessage(START_COUNTDOWN_TIMER);

            if (!FeatureUtils.isLiteVersion(AlarmClockApplication.getInstance()) && mTimerIndex == 0) {
                updateServiceState(true, true);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mVoiceController != null && permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
            mVoiceController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns true and records the time when more than 100 ms have passed, e.g. 150 ms after the
     * last accepted click; 80 ms returns false.
     */
    public final boolean shouldAllowClick() {
        long curSystemTime = SystemClock.elapsedRealtime();
        if ((curSystemTime - mLastClickTimeMs) > CLICK_INTERVAL_TIME) {
            mLastClickTimeMs = curSystemTime;
            return true;
        }
        return false;
    }

    /**
     * 隐藏第一个组件按钮
     */
    public void hideFirstComponent() {
        mFirstComponent.setVisibility(View.INVISIBLE);
    }

    public void stopVoice() {
        if (mVoiceController != null) {
            mVoiceController.stop();
        }
    }

    /**
     * 剩余秒数
     */
    public final void syncRemainTime() {
        mCountTime = mService.getRemainTime(mTimerIndex) / 1000L;
    }

    /**
     * The first component resets or stops the timer; the add button opens a blank editor when the
     * throttle allows.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == IdRes.first_component) {
            resetOrStopTimer();
        } else if (id == IdRes.timer_add) {
            if (mActionThrottle.tryAcquire()) {
                openTimerEditor(null, Boolean.TRUE);
            }
        }
    }

    /**
     * 设置定时器名称
     */
    public void updateTitleFromService() {
        if (mService != null) {
            String timerName = mService.getCtsName(mTimerIndex);
            if (!TextUtils.isEmpty(timerName)) {
                mTitleView.setText(timerName);
                mTimerView.setContentDescription(timerName);
            }
        }
    }

    /**
     * Called only while paused, so startTimerInternal takes the remaining time from the service;
     * the picker seconds passed here only reach its log.
     */
    public final void resumeTimer() {
        long countTime = mOplusTimerPicker.getCurrentHour() * 3600L
                + mOplusTimerPicker.getCurrentMinute() * 60L
                + mOplusTimerPicker.getCurrentSecond();
        startTimerInternal(countTime, false);
    }

    /**
     * Removes marked presets from the list and the provider, returning the remaining count, or -1
     * when nothing is marked or the list is null. For marked ids 3 and 7 the clause is built as
     * "_id in (3 , 7 , ", trimmed by two characters and closed, giving "_id in (3 , 7 )".
     */
    public int deleteSelectedTimers() {
        if (mTimerList != null) {
            Logger.i(TAG, "deleteSelectAllTimer() mTimerList.size" + mTimerList.size());
            StringBuilder where = new StringBuilder();
            boolean isItemSelected = false;
            int i = 0;
            where.append("_id in (");
            while (i < mTimerList.size()) {
                TimerData timerData = mTimerList.get(i);
                if (timerData.isSelected()) {
                    // Stepping back before the removal makes the following increment revisit the
                    // same index, which now holds the next item, so consecutive marked items are
                    // not skipped.
                    i -= 1;
                    where.append(timerData.getId());
                    where.append(" , ");

                    mTimerList.remove(timerData);
                    isItemSelected = true;
                }
                i += 1;
            }
            if (!isItemSelected) {
                return -1;
            }
            String whereString = where.toString();
            Logger.i(TAG, "where " + whereString);
            String str = whereString.substring(0, whereString.length() - 2);
            Logger.i(TAG, "where " + str);
            int result = deleteTimersByWhere(str + ")");
            Logger.i(TAG, "result " + result);
            if (result > 0) {
                if (mTimerAdapter != null) {
                    mTimerAdapter.notifyDataSetChanged();
                }
            }
            return mTimerList.size();
        }
        return -1;
    }

    /**
     * Passes the running state and sync flag to the service for storage; ignored without a
     * service.
     */
    public void updateServiceState(boolean state, boolean autoSync) {
        if (mService != null) {
            mService.saveTimeStatus(state, autoSync);
        }
    }

    /**
     * Deletes provider rows matching the clause and returns the provider's row count.
     */
    public int deleteTimersByWhere(String where) {
        int deleteAllTimers;
        Logger.i(TAG, "sql " + where);
        deleteAllTimers = mContext.getContentResolver().delete(TimerContract.CONTENT_URI,
                where, null);
        if (deleteAllTimers != -1) {
            Logger.i(TAG, "Delete the timer successful");
        } else {
            Logger.i(TAG, "Delete the timer failure");
        }
        return deleteAllTimers;
    }

    /**
     * 滚动到最后一个定时器
     */
    public void scrollToLastTimer() {
        if (mTimerList != null && mTimerList.size() > 0 && mTimerListView != null) {
            mTimerListView.scrollToPosition(mTimerList.size() - 1);
        }
    }

    /**
     * Leaves edit mode locally, re-enables the picker and redraws the list.
     */
    public void onEditModeExit() {
        mIsEditMode = false;
        mOplusTimerPicker.setEnabled(true);
        notifyListChanged();
    }

    /**
     * Sets or clears the deletion mark on every preset, then redraws the list.
     */
    public void setAllTimersSelected(boolean isDeleteSelectAllTimer) {
        if (mTimerList == null) {
            return;
        }
        for (int i = 0; i < mTimerList.size(); i++) {
            TimerData timerData = mTimerList.get(i);
            timerData.setSelected(isDeleteSelectAllTimer);
        }

        if (mTimerAdapter != null) {
            mTimerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Enters edit mode locally; the picker is disabled so the time cannot change while items are
     * marked.
     */
    public void onEditModeEnter() {
        mIsEditMode = true;
        mOplusTimerPicker.setEnabled(false);
        notifyListChanged();
    }

    /**
     * Counts marked presets, leaving out any whose timer type is -1.
     */
    public int countSelectedTimers() {
        if (mTimerList == null) {
            return 0;
        }
        int count = 0;
        TimerData timerData;

        for (int i = 0; i < mTimerList.size(); i++) {
            timerData = mTimerList.get(i);
            if (timerData.isSelected() && timerData.getTimerType() != -1) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Zeroing the start stamp lets the next beginTimer through immediately. When active, the slot
     * is reset in the service, the service status is synced for slot 0 in non-lite builds, the UI
     * is stopped and the slot cleared, in that order; when idle only the buttons refresh.
     */
    public final void resetOrStopTimer() {
        if (mService == null) {
            return;
        }
        mLastStartTimeMs = 0;
        if ((mIsStart || mIsPause) && mService != null) {
            StatisticsUtils.onEvent(mContext, "tab_timer_reset");
            if (mTimerList != null && mTimerList.size() > 0) {
                // 显示底部控件
                mFragment.setBottomMenuVisible(true);
            }

            mStartTime = 0;
            mService.resetTimer(mTimerIndex);
            if (!FeatureUtils.isLiteVersion(AlarmClockApplication.getInstance()) && mTimerIndex == 0) {
                updateServiceState(false, true);
            }

            stopTimer();
            mService.clearTimer(mTimerIndex);
        } else {
            updateFabState(false);
        }
    }

    /**
     * Receives the service's remaining time from onServiceConnected, the same value COUNTDOWN_TIME
     * passes to setTime and setProgress, and writes it to the progress ring, the text and its
     * spoken description.
     */
    public void setCountDownTime(long second) {
        Logger.i(TAG, "inflate setCountDownTime: " + second + ", mTimerProgressViewLayout: " + mTimerProgressViewLayout);
        mTimerView.setProgress(second);
        mTimerText.setTime(second);

        String s1 = TimeFormatter.formatTime(mContext, second, false);
        mTimerText.setContentDescription(s1);
    }

    /**
     * The activity may be null when the fragment is detached; mContext is used only when there is
     * no fragment.
     */
    public final Context getActivityContext() {
        if (null != mFragment) {
            return mFragment.getActivity();
        }
        return mContext;
    }

    /**
     * onServiceConnected passes the service's total time here, the same value COUNTDOWN_TIME gives
     * to setTotalTime.
     */
    public final void setTimerTotalTime(long second) {
        Logger.i(TAG, "setCountDownTotalTime: " + second);
        mTimerView.setTotalTime(second);
    }

    public TimerAdapter getTimerAdapter() {
        return mTimerAdapter;
    }

    public final void setAnimating(Boolean animating) {
        mIsAnimating = animating;
    }

    public Bundle getVoiceState() {
        if (mVoiceController != null) {
            return mVoiceController.getSavedState();
        }
        return null;
    }

    /**
     * 设置选中
     * @param selectedTimer 选中的定时器
     */
    public void setSelectedTimer(TimerData selectedTimer) {
        this.mSelectedTimer = selectedTimer;
        if (mService != null) {
            mService.setSelectedTimer(selectedTimer);
        }
    }

    public TimerTextView getTimerText() {
        return mTimerText;
    }

    /**
     * Clears the highlighted row if it is currently bound, unchecks the preset and drops the
     * selection.
     */
    public void removeSelectedTimer() {
        if (mSelectedTimer != null) {
            TimerAdapter.TimerViewHolder viewHolder = (TimerAdapter.TimerViewHolder) mTimerListView
                    .findViewHolderForAdapterPosition(mSelectedTimer.getPosition());
            if (viewHolder != null) {
                viewHolder.clearSelection();
            }
            mSelectedTimer.setChecked(0);
            setSelectedTimer(null);
        }
    }

    /**
     * 获取闪回通知中显示的文字
     */
    public final String getTimerNotificationText() {
        if (mSelectedTimer != null && !TextUtils.isEmpty(mSelectedTimer.getTitle())) {
            return mContext.getResources().getString(StringRes.timer_title) + " | " + mSelectedTimer.getTitle();
        }
        if (mSelectedTimer != null && !TextUtils.isEmpty(mSelectedTimer.getDescription())) {
            return mContext.getResources().getString(StringRes.timer_title) + " | " + mSelectedTimer.getDescription();
        }
        return mContext.getResources().getString(StringRes.timer_title);
    }

    /**
     * Only moves the picker to the given seconds; the service and progress view are not touched.
     */
    public void setCountDownTotalTime(long second) {
        TimerPickerHelper.setPickerTime(mOplusTimerPicker, second);
    }

    /**
     * TimerHandler
     */
    public static class TimerHandler extends WeakHandler<TimerController> {

        /**
         * Forwards every message to the owner supplied by the WeakHandler base, so all message
         * logic stays in TimerController.handleMessage.
         */
        public TimerHandler(TimerController owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg, TimerController owner) {
            owner.handleMessage(msg);
        }
    }

    public static class TimerEndReceiver extends BroadcastReceiver {

        /**
         * Holds the controller weakly so the registered receiver does not keep it reachable.
         */
        public final WeakReference<TimerController> mTimerControllerWeakReference;

        public TimerEndReceiver(TimerController timerController) {
            mTimerControllerWeakReference = new WeakReference<>(timerController);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.i(TAG, "TimerEndReceiver intent.getAction() = " + intent.getAction());
            TimerController timerController = mTimerControllerWeakReference.get();
            if (timerController == null) {
                Logger.i(TAG, "TimerEndReceiver timerController is null");
                return;
            }
            if (ACTION_TIMER_ALERT.equals(intent.getAction())) {
                Logger.i(TAG, "TimerEndReceiver onReceive stopTimer mIsStart = " + timerController.mIsStart + "  mIsPause = " + timerController.mIsPause);
                if (timerController.mIsPause || timerController.mIsStart) {
                    timerController.mHandler.removeMessages(STOP_COUNTDOWN_TIMER);
                    timerController.mHandler.sendEmptyMessage(STOP_COUNTDOWN_TIMER);
                }
            }
        }
    }
}
