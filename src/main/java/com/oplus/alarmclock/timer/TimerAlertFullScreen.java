/*
 * Shows a full-screen alert when a timer rings, on top of the TimerAlert base activity. onCreate
 * first inflates and binds the layout through showTimerDialog. When device cases are supported, it
 * defers the wake-lock swap to the first case-state callback; otherwise it posts the swap at once.
 * It then builds the background and records the ring start time. On OS 14 non-light builds the
 * background is an animated VFX layer driven by sensors and finger input; otherwise it is a fixed
 * drawable or the lock-screen wallpaper, and updateLayoutMargins then places the time view for the
 * current layout type. onDestroy undoes the home-key policy, wake lock, case callback and sensor
 * listener, and reports how long the alert rang.
 */
package com.oplus.alarmclock.timer;

import android.annotation.SuppressLint;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;

import com.coui.appcompat.button.COUIButton;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.view.TimerTimeView;
import com.oplus.hardware.devicecase.OplusDeviceCaseStateCallback;
import com.oplus.vfx.watergradient.VFXFrameLayout;

import app.timer.TimerTextKt;
import app.timer.TimerWakeLock;

import java.util.HashMap;
import java.util.concurrent.Executors;

import app.ringtone.ActiveTimerState;
import app.util3.AppFeatureUtils;
import app.util3.BitmapUtils;
import app.util3.ClockStatisticsUtils;
import app.util3.DeviceCaseManager;
import utils.DeviceUtils;

import app.resources.DrawableIds;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.log.ClockLogger;

import alarm.ui.WakeLockManager;

/**
 * Implements DeviceCaseCloseListener so the close action on the device-case alert view reaches
 * onCloseClicked.
 */
public class TimerAlertFullScreen extends TimerAlert implements DeviceCaseAlertView.DeviceCaseCloseListener {

    private static final String TAG = "TimerAlertFullScreen";
    public TimerTimeView mTimeView;
    public COUIButton mRepeatButton;
    public AppCompatButton mCloseButton;
    public TextView mTimerText;
    /**
     * Kept as a field so onDestroy can unregister the same callback instance that
     * registerDeviceCase registered.
     */
    public OplusDeviceCaseStateCallback mDeviceCaseCallback;
    /**
     * Lock-screen background bitmap; it is applied only when no live wallpaper is active.
     */
    public BitmapDrawable mWallpaperDrawable;
    /**
     * Looked up only on the VFX path and only for the non-dragonfly layout, so it stays null
     * otherwise.
     */
    public RelativeLayout mMainBg;
    public RelativeLayout mAquaticAnimationBg;
    /**
     * True until the first case-state report has been handled, which tells the entry report apart
     * from later changes; onCreate resets it and onDestroy clears it.
     */
    public boolean mFirstEnter = true;

    /**
     * Posts the wake-lock swap onto the content view's queue, so mContentView must already exist;
     * showTimerDialog guarantees this before any caller runs.
     */
    private void postInit() {
        mContentView.post(this::initNotification);
    }

    private void registerDeviceCase() {
        ClockLogger.infoTagged(TAG, "timer registerOplusDeviceCase");
        // Without a manager no callback is registered, and this path never calls postInit.
        if (DeviceCaseManager.getManager() == null) {
            return;
        }
        mDeviceCaseCallback = new OplusDeviceCaseStateCallback() {
            // First report with state 1: shows the case view with the remaining time and swaps the
            // wake lock, and the alert stays. A later report with state 1 shows the case view,
            // then hides it and finishes the activity. A first report with any other state only
            // swaps the wake lock, while a later one only hides the case view.
            private void handleState(int deviceCaseState) {
                if (deviceCaseState == 1) {
                    String formattedRemainTime = TimerTextKt.formatRemainingTime(TimerAlertFullScreen.this);
                    DeviceCaseAlertView.INSTANCE.show(DeviceCaseAlertView.INSTANCE
                            .createView(TimerAlertFullScreen.this, formattedRemainTime, TimerAlertFullScreen.this));
                    postInit();
                    if (!mFirstEnter) {
                        DeviceCaseAlertView.INSTANCE.hide();
                        finish();
                    }
                } else {
                    if (!mFirstEnter) {
                        DeviceCaseAlertView.INSTANCE.hide();
                    } else {
                        postInit();
                    }
                }
                // Cleared after every report, so only the very first one is treated as the entry.
                mFirstEnter = false;
            }

            @Override
            public void onStateChanged(int deviceCaseState) {
                super.onStateChanged(deviceCaseState);
                ClockLogger.infoTagged(TAG, "DeviceCaseState:" + deviceCaseState + "mFistEnter :"
                        + mFirstEnter);
                // Callbacks arrive on the executor given at registration, so handling moves to the
                // UI thread, where views are touched and finish is called.
                runOnUiThread(() -> handleState(deviceCaseState));
            }
        };
        // A new single-thread executor is created for each registration and used only for this
        // callback.
        DeviceCaseManager.getManager().registerCallback(Executors.newSingleThreadExecutor(),
                mDeviceCaseCallback);
    }

    private void initBackground() {
        // The same OS 14 and non-light check also guards onTimeTick, onConfigurationChanged,
        // updateLayoutMargins and the sensor cleanup in onDestroy, so the VFX state stays on one
        // path.
        if (DeviceUtils.isOplusOs14() && !AppFeatureUtils.isLightOs()) {
            // An existing VFX layout is reused; only its listener is set up again.
            if (vfxLayout == null) {
                vfxLayout = new VFXFrameLayout(this);
            }
            setupVfxListener();
            changeState(1);
            // The main background is cleared in the non-dragonfly layout so the VFX layer added
            // below shows through.
            if (!mIsDragonFly) {
                mMainBg = findViewById(ViewIds.main_bg);
                mMainBg.setBackground(null);
            }
            mAquaticAnimationBg = findViewById(ViewIds.aquatic_animation_bg);
            mAquaticAnimationBg.setVisibility(View.VISIBLE);
            mAquaticAnimationBg.addView(vfxLayout);
            multiFingerView = findViewById(ViewIds.mfv_finger_control);
            multiFingerView.setListener(this);
            // The sensor listener is registered 200 ms after the VFX view is added; onDestroy
            // unregisters it under the same OS check.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    registerSensorListener();
                }
            }, 200);
        } else {
            // The dragonfly layout always uses the fixed alert drawable on both the content view
            // and the window.
            if (mIsDragonFly) {
                mContentView.setBackgroundResource(DrawableIds.alert_bg);
                getWindow().setBackgroundDrawableResource(DrawableIds.alert_bg);
            } else {
                mWallpaperDrawable = BitmapUtils.getLockBackground(this);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                WallpaperInfo wallpaperInfo =
                        wallpaperManager == null ? null : wallpaperManager.getWallpaperInfo();
                // getWallpaperInfo returns null for a static wallpaper, so the bitmap is used only
                // then and only if it loaded; otherwise the default background stays.
                if (wallpaperInfo == null && mWallpaperDrawable != null) {
                    mContentView.setBackground(mWallpaperDrawable);
                    getWindow().setBackgroundDrawable(mWallpaperDrawable);
                }
            }
        }
        // Runs on both paths, after the background is set, so margins match the chosen layout.
        updateLayoutMargins();
    }

    /**
     * Needs mTimeView bound by showTimerDialog, with margin layout params. On the VFX path it
     * picks the top margin by dragonfly flag, then by layout type. For example, LARGE_HORIZONTAL
     * gets a top margin of layout_dp_100, snooze bottom padding of layout_dp_100 and a
     * close-button width of layout_dp_220. Dragonfly changes only the top margin.
     */
    private void updateLayoutMargins() {
        ViewGroup.MarginLayoutParams marginParams =
                (ViewGroup.MarginLayoutParams) mTimeView.getLayoutParams();
        if (DeviceUtils.isOplusOs14() && !AppFeatureUtils.isLightOs()) {
            // Looked up on each call, so a configuration change gets the current view.
            mSnoozeLayout = mContentView.findViewById(ViewIds.ll_snooze);
            if (mIsDragonFly) {
                marginParams.topMargin = getResources()
                        .getDimensionPixelSize(DimenRes.layout_dp_45);
            } else if (DeviceUtils.LayoutType.LARGE_VERTICAL == getLayoutType()) {
                marginParams.topMargin = getResources()
                        .getDimensionPixelSize(DimenRes.layout_dp_152);
                mSnoozeLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(
                        DimenRes.layout_dp_145));
                mCloseButton.setWidth(getResources().getDimensionPixelSize(
                        DimenRes.layout_dp_160));
            } else if (DeviceUtils.LayoutType.LARGE_HORIZONTAL == getLayoutType()) {
                marginParams.topMargin = getResources()
                        .getDimensionPixelSize(DimenRes.layout_dp_100);
                mSnoozeLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(
                        DimenRes.layout_dp_100));
                mCloseButton.setWidth(getResources().getDimensionPixelSize(
                        DimenRes.layout_dp_220));
            } else if (DeviceUtils.LayoutType.MIDDLE == getLayoutType()) {
                marginParams.topMargin = getResources()
                        .getDimensionPixelSize(DimenRes.layout_dp_54);
                mSnoozeLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(
                        DimenRes.layout_dp_100));
            } else {
                marginParams.topMargin = getResources()
                        .getDimensionPixelSize(DimenRes.layout_dp_74);
                mSnoozeLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(
                        DimenRes.layout_dp_100));
            }
            // Setting the params back is what makes the new top margin take effect in layout.
            mTimeView.setLayoutParams(marginParams);
        } else {
            // Off the VFX path only LARGE_VERTICAL changes the margin; other types keep the value
            // already in the params.
            if (DeviceUtils.LayoutType.LARGE_VERTICAL == getLayoutType()) {
                marginParams.topMargin = getResources()
                        .getDimensionPixelSize(DimenRes.layout_dp_120);
                mTimeView.setLayoutParams(marginParams);
            }
        }
    }

    /**
     * report ring duration
     */
    private void reportRingDuration() {
        // Elapsed time since onCreate set mRingStartTime, sent as text; for example a start of
        // 1000 and an end of 31000 give "30000ms".
        mRingEndTime = System.currentTimeMillis();
        String duration = (mRingEndTime - mRingStartTime) + "ms";
        HashMap<String, String> map = new HashMap<>();
        map.put("event_lock_screen_timer_ring_duration_key", duration);
        ClockStatisticsUtils.trackCommon(mHostContext, "event_lock_screen_timer_ring_duration", map);
    }

    @Override
    public void onTimeTick() {
        // mTimeView is null after onDestroy, so ticks arriving later are ignored.
        if (mTimeView != null) {
            mTimeView.updateTime();
        }
        if (DeviceUtils.isOplusOs14() && !AppFeatureUtils.isLightOs() && vfxLayout != null) {
            updateClockImage();
        }
    }

    @Override
    public void showTimerDialog(Intent intent) {
        // Read before inflating because createContentView picks the layout from this flag.
        mIsDragonFly = intent.getBooleanExtra("is_dragonfly_small", false);
        // Inflated only once; a later call reuses the existing view even if the dragonfly flag has
        // changed.
        if (mContentView == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            mContentView = createContentView(inflater);
        }
        setContentView(mContentView);
        mTimeView = (TimerTimeView) mContentView.findViewById(ViewIds.time_view);
        mTimeView.updateTime();
        mTimerText = mContentView.findViewById(ViewIds.timer_tv);
        mRepeatButton = mContentView.findViewById(ViewIds.btn_lock_repeat);
        String timerName = intent.getStringExtra("timer_name");
        // A missing or empty name falls back to the generic timer title.
        if (TextUtils.isEmpty(timerName)) {
            timerName = AlarmClockApplication.getInstance().getString(StringIds.timer_title);
        }
        // Shows the name and the formatted timer value joined by a bullet, such as "Timer •
        // <formatted value>".
        mTimerText.setText(timerName + " \u2022 " + TimerTextKt.formatCurrentTimer(this));
        mRepeatButton.setOnClickListener(this::onRepeatClick);
        mCloseButton = mContentView.findViewById(ViewIds.btn_lock_close);
        // The touch listener returns false, so the click listener still fires after the press
        // animation.
        mCloseButton.setOnTouchListener(this::onCloseTouch);
        mCloseButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Replaces the partial wake lock taken by TimerAlertReceiver with a full one while the alert
     * is visible.
     */
    public void initNotification() {
        TimerWakeLock.releasePartialWakeLock();
        TimerWakeLock.acquireFullWakeLock(AlarmClockApplication.getInstance());
    }

    /**
     * Tells the keyguard the alert is leaving before finishing; onCloseClicked finishes without
     * this step.
     */
    public void closeTimer() {
        ClockLogger.debugTagged(TAG, "closeTime");
        notifyKeyguardExit();
        finish();
    }

    /**
     * A null inflater is replaced with one for this activity; the view is inflated with no parent,
     * and setContentView attaches it.
     */
    public View createContentView(LayoutInflater inflater) {
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        return inflater.inflate(
                mIsDragonFly ? LayoutIds.timer_alert_fullscreen_dragonfly : LayoutIds.timer_alert_fullscreen_view,
                null);
    }

    // 重设
    private void onRepeatClick(View view) {
        restartTimer();
    }

    // 关闭
    private boolean onCloseTouch(View view, MotionEvent event) {
        // Starts the press animation on down and reverses it on up or cancel; other actions are
        // ignored.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            startPressAnimation(view, true);
        } else if (MotionEvent.ACTION_UP == event.getAction()
                || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startPressAnimation(view, false);
        }
        return false;

    }

    private void onCloseClick(View view) {
        closeTimer();
    }

    @Override
    public void onCloseClicked() {
        // Triggered from the device-case view: records the statistics event, then finishes the
        // activity.
        ClockStatisticsUtils.statisticsEvent(AlarmClockApplication.getInstance(),
                "event_device_case_close_timer");
        finish();
    }

    /**
     * Sends an explicit restart broadcast to TimerNotificationReceiver. The timerIndex extra is
     * added only when a timer id is claimed, and smallWindow is set before finishing.
     */
    public void restartTimer() {
        Intent mIntent = new Intent(this, TimerNotificationReceiver.class);
        mIntent.setAction("com.oplus.alarmclock.Timer.RESTART_TIMER");
        final String id = ActiveTimerState.getClaimedId();
        if (id != null && !id.isEmpty()) {
            mIntent.putExtra("timerIndex", id);
        }
        sendBroadcast(mIntent);
        smallWindow = true;
        finish();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void onFingerTouch(@NonNull MotionEvent motionEvent) {
        // Down or move cancels any pending idle timer, marks the touch as held and switches the
        // VFX state. Up or cancel only clears the held flag.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (this.idleTimer != null) {
                    this.idleTimer.cancel();
                    this.idleTimer = null;
                    this.isTimerStarted = false;
                }
                this.isTouchHeld = true;
                this.changeState(3);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.isTouchHeld = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, the VFX listener is set up again and margins are
        // recomputed for the new layout type.
        if (DeviceUtils.isOplusOs14() && !AppFeatureUtils.isLightOs()) {
            if (vfxLayout == null) {
                vfxLayout = new VFXFrameLayout(this);
            }
            setupVfxListener();
        }
        updateLayoutMargins();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ClockLogger.debugTagged(TAG, "OnCreate");
        // showTimerDialog creates mContentView before postInit, which posts to it at once; the case
        // callback's handleState reaches it only through a later post to the UI thread.
        super.onCreate(savedInstanceState);
        // Reset on each creation so the first case report of this instance is handled as the
        // entry.
        mFirstEnter = true;
        Intent intent = getIntent();
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(23074562);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        // Paired with the (0, 0) call in onDestroy, which restores the policy.
        DeviceUtils.applyHomeKeyPolicy(this, 1, 1);
        showTimerDialog(intent);
        // With case support, the wake-lock swap waits for the first case-state callback instead of
        // being posted here.
        if (DeviceCaseManager.isSupported()) {
            registerDeviceCase();
        } else {
            postInit();
        }
        initBackground();
        // Start point for the duration that reportRingDuration sends from onDestroy.
        mRingStartTime = System.currentTimeMillis();
        // Refreshes the card of the timer that won the ringing claim in TimerAlertReceiver.
        if (!TextUtils.isEmpty(ActiveTimerState.getClaimedId())) {
            TimerSeedlingHelper.updateTimerCard(this, ActiveTimerState.getClaimedId());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the partial wake lock directly in case the swap in initNotification never ran.
        DeviceUtils.applyHomeKeyPolicy(this, 0, 0);
        WakeLockManager.releasePartialWakeLockDirect();
        super.onDestroy();
        if (mTimeView != null) {
            mTimeView.removeAllViews();
            mTimeView = null;
        }
        // Hides the case view before unregistering its callback, so a late report cannot act on
        // this instance.
        DeviceCaseAlertView.INSTANCE.hide();
        if (DeviceCaseManager.getManager() != null && mDeviceCaseCallback != null) {
            DeviceCaseManager.getManager().unregisterCallback(mDeviceCaseCallback);
        }
        DeviceCaseAlertView.INSTANCE.setVisible(false);
        mFirstEnter = false;
        if (DeviceUtils.isOplusOs14() && !AppFeatureUtils.isLightOs()) {
            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer = null;
            }
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
        // Runs last so the end time covers the whole teardown.
        reportRingDuration();
    }
}
