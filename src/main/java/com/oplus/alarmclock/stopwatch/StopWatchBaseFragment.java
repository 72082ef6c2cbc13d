/*
 * Drives a stopwatch screen by binding to StopWatchService and mirroring its state in views that
 * subclasses supply through abstract getters. onInflated wires the views, buttons, lap list and
 * listeners, then binds the service. Once the service connects, refreshLayoutFromService copies
 * its status and lap records and installs listeners. Those listeners push elapsed and interval
 * times into the timer views and the flash-back panel. The shared status field (0 reset, 1
 * running, 2 paused) decides what the main button, the two side buttons, local broadcasts and
 * flash-back callbacks do. Lifecycle methods save times on pause, reattach on resume, and on
 * destroy unbind, stopping the service only when the stopwatch is reset.
 */
package com.oplus.alarmclock.stopwatch;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.tintimageview.COUITintImageView;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.AlarmRepository;
import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.statistics.OplusTrack;

import app.alarm.animation.WaterClockPanelAnimator;
import colorblend.ColorBlender;
import color.ColorUtil;
import dial.clock.ShadowManager;
import app.fragment.BaseScreenFragment;
import app.log.ClockLogger;
import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.stopwatch.ElapsedTimeListener;
import app.stopwatch.IntervalTimeListener;
import stopwatchui.ScreenKeeper;
import app.stopwatch.StopWatchClock;
import app.stopwatch.StopWatchRecordAdapter;
import app.stopwatch.StopwatchAnimHelper;
import app.animation.SpringItemAnimator;
import app.stopwatch.StopwatchListAnimator;
import app.util3.ClockStatisticsUtils;
import app.util3.ConsentChecker;
import utils.DeviceUtils;
import app.util3.FlashBackHelper;
import app.util3.LinearMotorHelper;
import app.util3.PrefUtils;
import app.util3.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: StopWatch clock fragment
 */

abstract public class StopWatchBaseFragment<T extends ViewDataBinding>  extends BaseScreenFragment<T> implements AlarmClock.FragmentVisibilityListener, View.OnClickListener {
    private static final String TAG = "StopWatchFragment";
    /**
     * Preference key in "shared_prefs_alarm_app" holding the timer time of the most recent lap;
     * saveLastRecordTime writes it, resetStopWatch sets it to 0, and refreshLayoutFromService
     * hands it to the service as the record base.
     */
    private static final String LAST_RECORD_TIME = "stopwatch_last_record_time_preference";
    /**
     * One key identifies this screen's flash-back entry, so showing, updating, switching buttons,
     * releasing and removing the listener all refer to the same entry.
     */
    private static final String flashBackKey = "clock_stopwatch_flashback_key";

    /**
     * Fallback pattern handed to DeviceUtils.vibrateNoRepeat when the linear-motor helper reports
     * no support.
     */
    public static final long[] VIBRATE_PATTERN = {10, 50};

    /**
     * Counts dial-background applications; updateDialBackground acts only while this is zero, so
     * the background is applied at most once per fragment instance.
     */
    public int dialBackgroundCount = 0;

    public WaterClockPanelAnimator dialBackgroundHelper = null;
    public LinearMotorHelper flashBackHelper;

    public StopwatchAnimHelper animHelper;

    /**
     * Elapsed time at the last accessibility-gated update; updateFlashback advances it only after
     * more than 4000 ms, and handleCountButton sets it back to 0.
     */
    public long lastUpdateTime = 0;
    public UpdateHandler updateHandler;
    public List<Map<String, String>> records = new ArrayList<>();
    public AlarmRepository permissionDialog;
    /**
     * Set true in onDestroy and false in bindStopWatchService; onResume rebinds only when the
     * service reference is null and this flag is set.
     */
    public boolean serviceUnbound = false;

    /**
     * Stopwatch state: 0 reset, 1 running, 2 paused. It is copied from the service's mStatus on
     * connection and resume, and changed locally by start, pause/resume and reset.
     */
    public int status = 0;
    /**
     * Last value given to onVisibilityChanged; keep-screen-on is only requested when the page is
     * visible and status is running.
     */
    public boolean userVisible = false;
    public StopwatchListAnimator controller;
    public StopWatchRecordAdapter recordAdapter;
    public ShadowManager dataManager;
    public LinearLayoutManager layoutManager;
    /**
     * Cleared once by markDataLoaded; checkPendingLoad only acts while it is still true.
     */
    public boolean needsRefresh = true;
    /**
     * Set when onPageSelected2 runs before dataManager exists; checkPendingLoad consumes it at the
     * end of onInflated.
     */
    public boolean pendingDataLoad;
    public VibrationEffect vibrationEffect;
    /**
     * The settings menu only opens when canClick returns true, so repeated taps are filtered here.
     */
    public final ConsentChecker clickGuard = new ConsentChecker();
    public Vibrator vibrator;
    /**
     * Holds the delayed adapter refresh posted by recordLap; onPause, recordLap and releaseHandler
     * clear its queue.
     */
    public final Handler handler = new Handler();
    public StopWatchService stopWatchService;
    public boolean pageResumed = false;

    /**
     * The primary panel button behaves like the main button (start, pause or continue). The
     * secondary behaves like the count button (lap while running, reset while paused).
     */
    public final FlashBackHelper.FlashBackListener flashBackCallback = new FlashBackHelper.FlashBackListener() {
        @Override
        public void onPrimaryClick() {
            handleMainFabClick();
        }

        @Override
        public void onSecondaryClick() {
            performCountClick();
        }
    };

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        // Called when the connection with the service is established
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ClockLogger.infoTagged(TAG, "onServiceConnected Bind successful");
            // A connection arriving after the activity started finishing is ignored, so no
            // listeners are installed on views that are being torn down.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Only the in-process LocalBinder can hand out the service object; any other binder
            // leaves stopWatchService null, and the methods guarded by null checks then do
            // nothing.
            if (!(service instanceof StopWatchService.LocalBinder)) {
                ClockLogger.debugTagged(TAG, "service is not instanceof StopWatchBinder");
                return;
            }
            StopWatchService.LocalBinder binder = (StopWatchService.LocalBinder) service;
            stopWatchService = binder.getService();
            // Call method in service to update when service connected
            StopWatchBaseFragment.this.refreshLayoutFromService();
        }

        // Called when the connection with the service disconnects unexpectedly
        @Override
        public void onServiceDisconnected(ComponentName className) {
            ClockLogger.infoTagged(TAG, "onServiceDisconnected unbind!");
            // Detaching both listeners stops the service from calling into this fragment; the
            // service reference itself is kept.
            if (stopWatchService != null) {
                stopWatchService.setElapsedListener(null);
                stopWatchService.setIntervalListener(null);
            }
        }
    };

    /**
     * Lets other components drive the stopwatch through local broadcasts: type 0 starts, 1 toggles
     * pause and resume, 2 acts as the count button. A missing extra (-1) or any other type is
     * ignored.
     */
    public final BroadcastReceiver stopWatchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            ClockLogger.infoTagged(TAG, "stopwatch onReceive: " + action);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("STOPWATCH_REFRESH".equals(action)) {
                int type = intent.getIntExtra("stopwatch_action_type", -1);
                ClockLogger.infoTagged(TAG, "REFRESH_STOPWATCH type:" + type);
                if (type == -1) {
                    return;
                }
                if (type == 0) {
                    startStopWatch();
                } else if (type == 1) {
                    toggleTimerPauseResume();
                } else if (type == 2) {
                    performCountClick();
                }
            }
        }
    };

    /**
     * Elapsed-time callback from the service; it redraws the main timer, the dial hands and the
     * flash-back panel through updateFlashback.
     */
    public final ElapsedTimeListener timeUpdater = time -> updateFlashback(time);

    /**
     * Interval callback from the service; it updates the small lap timer text.
     */
    public final IntervalTimeListener recordUpdater = time -> updateSmallTimerText(time);

    /**
     * Builds the animation helper for the current layout type and gives the same type to the timer
     * text, then zeroes the display and creates the data models. initDialBackground(false) calls
     * updateDialBackground(false, false), which applies nothing because it needs true; the first
     * real application happens in onPageSelected2.
     */
    public void initLayoutState() {
        DeviceUtils.LayoutType mode = getUiMode();
        animHelper = new StopwatchAnimHelper(mode);
        getTimerTextView().setUiMode(mode);
        resetTimerView();
        initDataModels();
        initDialBackground(false);
    }

    public void initDataModels() {
        dataManager = new ShadowManager();
        dialBackgroundHelper = new WaterClockPanelAnimator();
    }

    @Override
    public void onPostInflate() {
        super.onPostInflate();
        // The vibrator is fetched once after inflation and used by recordLap's fallback vibration;
        // onDestroy cancels and drops it.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onInflated(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Order matters: context is set first because later steps read it. bindViews must run
        // before anything that uses the abstract view getters. initLayoutState creates animHelper
        // before buttons or the list can animate. The adapter exists before binding, so
        // updateRecordList finds it when refreshLayoutFromService runs.
        super.onInflated(inflater, container);
        if (container != null) {
            context = container.getContext();
        } else {
            context = inflater.getContext();
        }
        bindViews();
        initLayoutState();
        applyStatusBarPadding(false);
        initButtons();
        initRecyclerView();
        initListeners();
        bindStopWatchService();
        onPostInit();
        checkPendingLoad();
    }

    /**
     * Subclass hook that runs after the bind request and before checkPendingLoad.
     */
    public void onPostInit() {
    }

    public void initListeners() {
        // Once the user grants permission, the main-button action continues through
        // handleMainFabClick, so the tap that triggered the request is not lost.
        permissionDialog = new AlarmRepository(getActivity(), new AlarmRepository.PermissionCallback() {
            @Override
            public void onOutsideTouch() {
                ClockLogger.debugTagged(TAG, "onClickOutside");
            }

            @Override
            public void onPermissionsGranted(boolean granted) {
                handleMainFabClick();
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onPermissionsDenied() {
                ClockLogger.debugTagged(TAG, "doAfterDenieD");
            }
        });
        if (getFloatingButton() != null) {
            getFloatingButton().setOnChangeListener(new COUIFloatingButton.n_2() {
                @Override
                public boolean f() {
                    // On Android 12L and above without notification permission, the request is
                    // shown only the first time. The preference flag is set before requesting, so
                    // later taps skip straight to handleMainFabClick even if permission stays
                    // denied.
                    if (permissionDialog != null && DeviceUtils.isAboveAndroid12L()
                            && !permissionDialog.hasNotificationPermission()
                            && !DeviceUtils.getNotifyPrefBoolean("stopwatch_has_request_notify")) {
                        DeviceUtils.setNotifyPrefBoolean("stopwatch_has_request_notify", true);
                        permissionDialog.requestNotificationPermission();
                    } else {
                        handleMainFabClick();
                    }
                    return false;
                }

                @Override
                public void s(boolean value) {
                }
            });
        }

        if (getToolbar() != null) {
            // Toolbar menu clicks go through onMenuItemSelected, which forwards to
            // handleSettingsMenu.
            getToolbar().setOnMenuItemClickListener(item -> onMenuItemSelected(item));
        }
    }

    /**
     * Init Recycler view.
     */
    public final void initRecyclerView() {
        LocalColorRecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // Computed before the adapter is built so the accessibility setting below reflects
            // whether laps already exist; an empty list is hidden from accessibility services.
            boolean hasRecords = records != null && !records.isEmpty();
            recordAdapter = new StopWatchRecordAdapter(recyclerView, context, getUiMode(), records);
            // The record list uses split mode only in the SMALL layout type.
            boolean splitMode = DeviceUtils.LayoutType.SMALL == getUiMode();
            recordAdapter.setSplitRecordListMode(splitMode);
            layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

            RecyclerView.ItemAnimator itemAnimator = new SpringItemAnimator();
            // Add and move animations both last 250 ms, so a new lap row slides in while the older
            // rows move down.
            itemAnimator.setAddDuration(250L);
            itemAnimator.setMoveDuration(250L);
            recyclerView.setItemAnimator(itemAnimator);
            recyclerView.setAdapter(recordAdapter);
            if (!hasRecords) {
                recyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                recyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    abstract public void bindViews();

    public void applyStatusBarPadding(boolean isLandscape) {
        // The isLandscape argument is not used; the container gets only a top padding equal to the
        // status bar height.
        if (getContainerLayout() != null) {
            int statusBarHeight = DeviceUtils.getStatusBarHeight(context);
            getContainerLayout().setPadding(0, statusBarHeight, 0, 0);
        }
    }


    public final void updateRecordsForStatus(int status) {
        // Registered on every call (from resume and from service connection), so the flash-back
        // panel callbacks stay attached after a destroyed view removed them.
        FlashBackHelper.getInstance().registerListener(flashBackKey, flashBackCallback);
        // Reset clears the lap list. Paused pushes the service's stored elapsed and interval times
        // once, so a frozen display still shows the right values; running relies on the listeners
        // installed elsewhere.
        if (status == 0) {
            records.clear();
            updateRecordList(records);
        } else if (status == 2 && stopWatchService != null) {
            updateFlashback(stopWatchService.mElapsedTime);
            updateSmallTimerText(stopWatchService.mIntervalTime);
        }

        refreshButtons();
    }

    public boolean isEmptyStateEnabled() {
        // Subclass switch: false routes empty-state changes to onEmptyStateChanged instead of
        // animHelper.showEmptyState.
        return false;
    }

    /**
     * Menu Listener.
     *
     * @param menuItem is a menu.
     * @return always false
     */
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Returns false regardless of what handleSettingsMenu reports.
        handleSettingsMenu(menuItem);
        return false;
    }

    public final void refreshAdapter() {
        // Runs 600 ms after a lap, so the fragment may have been detached or removed by then; in
        // that case nothing is touched.
        if (!isAdded() || isDetached() || isRemoving()) {
            return;
        }
        if (recordAdapter != null) {
            recordAdapter.updateFooter(false, false);
        }
    }

    public boolean handleSettingsMenu(MenuItem item) {
        // Returns true for every item; only the settings id does any work, and only when
        // clickGuard allows the click.
        int id = item.getItemId();
        if (id == ViewIds.settings) {
            if (clickGuard.canClick()) {
                if (getToolbar() != null && getToolbar().getMenuView() != null) {
                    // The overflow menu is set to dismiss with its window animation before
                    // settings opens.
                    getToolbar().getMenuView().setDismissMenuWithWindowAnimation(true);
                }
                startFlexibleSettings();
                ClockStatisticsUtils.trackEvent(getActivity(), "setting_from_stopwatch");
            }
        }
        return true;
    }

    public void attachToolbarMenu() {
        if (getToolbar() != null) {
            // Refreshes the red dot on the toolbar when one exists.
            updateRedDot(getToolbar());
        }
    }

    public abstract LocalColorRecyclerView getRecyclerView();

    public abstract ConstraintLayout getContainerLayout();

    public abstract StopWatchTextView getTimerTextView();

    public abstract StopWatchView getStopWatchView();

    public abstract StopWatchTextSmallView getSmallTimerText();

    public abstract COUIFloatingButton getFloatingButton();

    public abstract COUIToolbar getToolbar();

    public abstract FrameLayout getBottomLayout();

    public abstract COUITintImageView getFirstButton();

    public abstract COUITintImageView getSecondButton();

    public void refreshButtons() {
        // Non-animated button refresh; UpdateHandler's message 1 also ends here.
        updateFabAndButtons(false);
    }

    public final void handleMainFabClick() {
        // Taps are ignored while a button animation runs, so a second tap cannot change state
        // mid-animation.
        if (animHelper.isAnimating()) {
            return;
        }
        // Any status other than running or paused (normally 0) starts timing; running or paused
        // toggles between them.
        if (status != 1 && status != 2) {
            //Start to time => running state
            startStopWatch();
        } else {
            // Pause =>  continue
            toggleTimerPauseResume();
        }
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {
        // After an orientation change, the lap list is reloaded from the service so the new layout
        // shows the same records.
        super.onScreenOrientationChanged(orientation);
        if (stopWatchService != null) {
            records.clear();
            records.addAll(stopWatchService.loadRecords());
            updateRecordList(records);
        }
    }

    public void initButtons() {
        COUIFloatingButton floatingButton = getFloatingButton();
        View firstButton = getFirstButton();
        View secondButton = getSecondButton();
        // Nothing is wired unless all three buttons exist; the side buttons get this fragment as
        // click listener and the main button gets the primary theme color.
        if (firstButton != null && floatingButton != null && secondButton != null) {
            firstButton.setOnClickListener(this);
            secondButton.setOnClickListener(this);
            DeviceUtils.setTouchForwarding(firstButton, firstButton);
            DeviceUtils.setTouchForwarding(secondButton, secondButton);
            firstButton.setContentDescription(context.getResources().getString(StringIds.RePostion));
            secondButton.setContentDescription(context.getResources().getString(StringIds.record));
            ColorStateList colorStateList = ColorStateList.valueOf(ColorUtil.resolveColor(context, AttrIds.couiColorPrimary));
            floatingButton.setMainFloatingButtonBackgroundColor(colorStateList);
        }
    }

    public void onEmptyStateChanged(boolean is_empty) {
    }

    public void applyDialBackground(boolean var1) {
        // var1 is passed through to WaterClockPanelAnimator together with the current layout type.
        if (dialBackgroundHelper != null) {
            dialBackgroundHelper.updateForMode(var1, false, getUiMode());
        }
    }

    public final void initDialBackground(boolean var1) {
        // Always passes false as the first argument, so this call never applies the background.
        updateDialBackground(var1, false);
    }

    // The dial background is only applied once.
    public final void updateDialBackground(boolean var1, boolean var2) {
        // Example: the first onPageSelected2 with an empty list raises the count from 0 to 1 and
        // applies the background with var2 true; every later call sees the count at 1 and skips.
        if (var1 && dialBackgroundCount <= 0) {
            ++dialBackgroundCount;
            ClockLogger.debugTagged(TAG, "setDialBg: ");
            applyDialBackground(var2);
        }
    }

    public final void setLayoutVisibility(boolean var1) {
        // INVISIBLE rather than GONE keeps the bottom area's space in the layout when there are no
        // laps.
        int visibility = var1 ? View.VISIBLE : View.INVISIBLE;
        View bottomLayout = getBottomLayout();
        if (bottomLayout != null) {
            bottomLayout.setVisibility(visibility);
        }

        if (getRootView() != null) {
            // Update dividers.
            View dividerPortrait = getRootView().findViewById(ViewIds.divider_line);
            View dividerLandscape = getRootView().findViewById(ViewIds.divider_line_land);

            // Only one divider can show: the landscape divider in LARGE_HORIZONTAL, the portrait
            // divider otherwise. The other one always stays INVISIBLE.
            if (getUiMode() == DeviceUtils.LayoutType.LARGE_HORIZONTAL) {
                if (dividerPortrait != null) {
                    dividerPortrait.setVisibility(View.INVISIBLE);
                }
                if (dividerLandscape != null) {
                    dividerLandscape.setVisibility(visibility);
                }
            } else {
                if (dividerPortrait != null) {
                    dividerPortrait.setVisibility(visibility);
                }
                if (dividerLandscape != null) {
                    dividerLandscape.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    public void onPageSelected2() {
        // Marks the page as resumed and applies the dial background once, telling it whether the
        // lap list is empty. On OS 14 it marks data loaded, or defers that until dataManager
        // exists.
        pageResumed = true;
        updateDialBackground(true, recordAdapter != null && recordAdapter.getRecords().size() == 0);
        if (DeviceUtils.isOplusOs14()) {
            if (dataManager != null) {
                markDataLoaded();
            } else {
                pendingDataLoad = true;
            }
        }

    }


    public void resetTimerView() {
        // Shows 0 on the main timer before the service reports any time.
        if (getTimerTextView() != null) {
            getTimerTextView().setTime(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached so the service stops updating destroyed views. The flash-back
        // listener registered in updateRecordsForStatus is removed here.
        releaseHandler();
        if (stopWatchService != null) {
            stopWatchService.setElapsedListener(null);
            stopWatchService.setIntervalListener(null);
        }
        FlashBackHelper.getInstance().removeListener(flashBackKey);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        ClockLogger.infoTagged(TAG, "onPause");
        super.onPause();
        // Both elapsed and interval times are persisted through the service before the page leaves
        // the foreground.
        if (stopWatchService != null) {
            stopWatchService.saveTotalData(stopWatchService.mElapsedTime, true);
            stopWatchService.saveIntervalData(stopWatchService.mIntervalTime, true);
        }
        pageResumed = false;
        // Drops a pending refreshAdapter from recordLap while paused.
        handler.removeCallbacksAndMessages(null);
        OplusTrack.onPause(getActivity());
    }

    @Override
    public void onResume() {
        ClockLogger.infoTagged(TAG, "onResume: mServiceUnbind: " + serviceUnbound + ", mStatus:" + status);
        super.onResume();
        // If the service is already connected, listeners, records and status are resynced from it.
        // If the fragment was unbound in onDestroy, it rebinds. Otherwise the connection is still
        // pending and refreshLayoutFromService will sync.
        if (stopWatchService != null) {
            stopWatchService.setElapsedListener(timeUpdater);
            stopWatchService.setIntervalListener(recordUpdater);
            records.clear();
            records.addAll(stopWatchService.mData);
            updateRecordList(records);
            status = stopWatchService.mStatus;
        } else if (serviceUnbound) {
            bindStopWatchService();
        }

        // Runs even before the service connects; the status field then keeps its current value.
        updateRecordsForStatus(status);

        // The screen is kept on only while running and visible; onStop and onVisibilityChanged
        // release it.
        if (status == 1 && userVisible) {
            ScreenKeeper.keepScreenOn(getActivity());
        }

        OplusTrack.onResume(getActivity());
        onResumeHook();
    }

    /**
     * Subclass hook, called last in onResume.
     */
    public void onResumeHook() {

    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onStop() {
        ClockLogger.infoTagged(TAG, "onStop");
        super.onStop();
        if (getRecyclerView() != null) {
            // The list gets a zero-velocity fling as the fragment stops.
            getRecyclerView().fling(0, 0);
        }
        ScreenKeeper.releaseScreenOn();
    }

    @Override
    public void onDestroy() {
        // Releases keep-screen-on first, then detaches listeners before unbinding, so no callback
        // reaches this fragment during teardown.
        ScreenKeeper.releaseScreenOn();
        ClockLogger.verboseTagged(TAG, "onDestroy: status = " + status);

        if (stopWatchService != null) {
            stopWatchService.setElapsedListener(null);
            stopWatchService.setIntervalListener(null);
        }

        if (getActivity() != null) {
            getActivity().unbindService(serviceConnection);

            // The service is stopped only when the stopwatch is reset. A running or paused
            // stopwatch keeps its started service, and with it the time, alive after the screen is
            // destroyed.
            if (status == 0) {
                boolean stopServiceResult = getActivity().stopService(new Intent(getActivity(), StopWatchService.class));
                ClockLogger.infoTagged(TAG, "stopService()" + stopServiceResult);
            }
        }

        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        stopWatchService = null;
        status = 0;
        // status returns to 0 and serviceUnbound becomes true, so a later onResume would rebind
        // instead of using a stale reference.
        serviceUnbound = true;

        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null);
        }
        unregisterStopWatchReceiver();
        // Detaching adapter, layout manager and animator, and clearing the list's queued
        // callbacks, leaves no pending work pointing at this fragment's views.
        if (getRecyclerView() != null) {
            getRecyclerView().setAdapter(null);
            getRecyclerView().setLayoutManager(null);
            getRecyclerView().setItemAnimator(null);
            if (getRecyclerView().getHandler() != null) {
                getRecyclerView().getHandler().removeCallbacksAndMessages(null);
            }
        }
        if (controller != null) {
            controller = null;
        }
        if (permissionDialog != null) {
            permissionDialog = null;
        }
        if (flashBackHelper != null) {
            flashBackHelper = null;
        }
        if (recordAdapter != null) {
            // The adapter is released before the final releaseHandler call, which also drops the
            // reference.
            recordAdapter.release();
            recordAdapter = null;
        }

        releaseHandler();
        super.onDestroy();
    }

    public final void releaseHandler() {
        // Clears every pending callback on the shared handler, including the delayed
        // refreshAdapter, and drops the adapter reference.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        recordAdapter = null;
    }

    @Override
    public void onVisibilityChanged(boolean var1) {
        // Becoming visible while running keeps the screen on; becoming hidden always releases it,
        // whatever the status.
        userVisible = var1;
        if (var1) {
            if (status == 1) {
                ScreenKeeper.keepScreenOn(getActivity());
            }
        } else {
            ScreenKeeper.releaseScreenOn();
        }
    }

    @Override
    public void onRefreshRequested() {
    }

    public void scrollListToFirst() {
        // Without a list animator it jumps to position 0 through the layout manager; with one it
        // scrolls through the animator.
        if (controller == null) {
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
            return;
        }
        controller.scrollToTop();
    }

    @Override
    public void onClick(View var1) {
        int id = var1.getId();
        // Tapping the dial or its dot text scrolls the lap list to the top through the animator,
        // when one is present.
        if (id == ViewIds.stop_watch || id == ViewIds.stop_watch_dot_tv) {
            if (controller != null) {
                controller.animateScrollToTop();
            }
        } else if (id == ViewIds.first_component) {
            // first_component is the record button (getSecondButton), only enabled while running,
            // so setting status 1 before performCountClick makes handleCountButton record a lap.
            status = 1;
            performCountClick();
        } else if (id == ViewIds.next_component) {
            // next_component is the reset button (getFirstButton), only enabled while paused, so
            // status 2 makes handleCountButton reset.
            status = 2;
            performCountClick();
        }
    }

    public final void performCountClick() {
        // Count actions need the service, because laps and resets are stored there.
        if (stopWatchService == null) {
            return;
        }

        handleCountButton();
    }

    public static class UpdateHandler extends WeakHandler<StopWatchBaseFragment> {
        /**
         * Message code 1 refreshes the buttons without animation; every other code is ignored.
         */
        public UpdateHandler(StopWatchBaseFragment target) {
            super(target);
        }

        @Override
        public void onMessage(Message msg, StopWatchBaseFragment target) {
            switch (msg.what) {
                case 1:
                    target.refreshButtons();
                    break;
            }
        }
    }

    /**
     * Cancel the current touch on the recycler view.
     */
    public final void cancelRecyclerTouch() {
        // Sending a synthetic ACTION_CANCEL at the current uptime ends any drag in progress, so a
        // finger held on the list does not fight the lap insertion and scroll.
        COUIRecyclerView mRecyclerView = getRecyclerView();
        if (mRecyclerView != null) {
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            mRecyclerView.dispatchTouchEvent(cancel);
        }
    }

    /**
     * Init view when activity create.
     */
    public final void initOnCreate() {
        // Called from onCreate, before onInflated, so context, updateHandler and the receiver
        // already exist when the views are built.
        context = getContext();

        ClockLogger.infoTagged(TAG, "onCreateInit: " + status);
        updateHandler = new UpdateHandler(this);

        // The one-shot effect (50 ms at amplitude 175) is created only on devices with a linear
        // motor; otherwise vibrationEffect stays null for the fallback vibration.
        if (DeviceUtils.isLinerMotorSupported(context)) {
            vibrationEffect = VibrationEffect.createOneShot(50, 175);
        }

        flashBackHelper = new LinearMotorHelper(context);
        // Registered here and unregistered in onDestroy, so broadcasts are handled for the
        // fragment's whole lifetime, not just while it is resumed.
        registerStopWatchReceiver();

    }

    public final void registerStopWatchReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("STOPWATCH_REFRESH");
        // LocalBroadcastManager only delivers broadcasts sent through it inside this app process.
        LocalBroadcastManager.getInstance(context).registerReceiver(stopWatchReceiver, filter);
    }

    public final void unregisterStopWatchReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(stopWatchReceiver);
    }

    public void checkPendingLoad() {
        // All four conditions must hold, and pendingDataLoad is cleared afterwards, so the
        // deferred load is applied at most once.
        if (dataManager != null && DeviceUtils.isOplusOs14() && pendingDataLoad && needsRefresh) {
            markDataLoaded();
            pendingDataLoad = false;
        }
    }

    /**
     * Timer status handle.
     */
    public final void handleCountButton() {
        ClockLogger.debugTagged(TAG, "handleCountButton: mStatus: " + status);

        // Resetting lastUpdateTime means the next accessibility check in updateFlashback measures
        // from 0 again.
        lastUpdateTime = 0;
        if (status == 0) {
            return;
        }
        // Running records a lap and saves the flash-back status as not running; paused performs
        // the full reset; reset does nothing.
        if (status == 1) {
            recordLap();
            ClockStatisticsUtils.trackEvent(getActivity(), "tab_stopwatch_record");
            if (stopWatchService != null) {
                stopWatchService.saveFlashbackStatus(false, true);
            }
        } else if (status == 2) {

            // Example: paused at 12.3 s, a tap releases the flash-back entry, sets status 0, shows
            // 0 and resets the dial hands. It then clears the service and records, and hides the
            // side buttons with animation because the position button is still visible.
            FlashBackHelper.getInstance().releaseManager(flashBackKey);
            status = 0;
            if (getTimerTextView() != null) {
                getTimerTextView().setTime(0L);
            }
            if (getStopWatchView() != null) {
                getStopWatchView().resetPointers();
            }
            resetStopWatch();
            ClockStatisticsUtils.trackEvent(getActivity(), "tab_stopwatch_reset");
            updateFabAndButtons(true);
        }
    }

    public void startTimer() {
        ClockLogger.infoTagged(TAG, "timer start");
        // Guards against records having been replaced with null before clearing it for a fresh
        // run.
        if (records == null) {
            records = new ArrayList<>();
        }

        records.clear();
        // Keeps the screen on as soon as timing starts; pauseTimer and resetStopWatch release it.
        ScreenKeeper.keepScreenOn(getActivity());
        if (stopWatchService != null) {
            stopWatchService.start();
        }
    }

    /**
     * Reset the stopwatch state.
     */
    public void resetStopWatch() {
        AlarmClock mainActivity = (AlarmClock) getActivity();
        // applyTimerSettings receives true only when the activity's mFoldState is 1, and only when
        // the list animator and adapter records exist.
        if (controller != null) {
            if (recordAdapter != null && recordAdapter.getRecords() != null) {
                boolean isFoldFlat = false;
                if (mainActivity != null) {
                    isFoldFlat = mainActivity.mFoldState == 1;
                }
                applyTimerSettings(isFoldFlat);
            }
        }

        ScreenKeeper.releaseScreenOn();
        if (stopWatchService != null) {
            stopWatchService.reset();
        }
        // Clears the local list, hides the small timer and the bottom area, and zeroes the saved
        // last-lap time along with the service's record base, so a new run starts its intervals
        // from 0.
        records.clear();
        if (getSmallTimerText() != null) {
            getSmallTimerText().setVisibility(View.INVISIBLE);
        }
        setLayoutVisibility(false);
        updateRecordList(records);
        saveLastRecordTime(0L);
        if (stopWatchService != null) {
            stopWatchService.clearRecordBase();
        }
    }

    /**
     * Timer pause && start handle.
     */
    public final void toggleTimerPauseResume() {
        // Without a service nothing changes, so status cannot drift from the service state.
        if (stopWatchService == null) {
            return;
        }

        // Running pauses and becomes 2; paused resumes and becomes 1. The flash-back status saved
        // afterwards mirrors the new state, and status 0 changes nothing but the buttons.
        if (status == 1) {
            pauseTimer();
            status = 2;
            ClockStatisticsUtils.trackEvent(getActivity(), "tab_stopwatch_pause_menu");
            if (stopWatchService != null) {
                stopWatchService.saveFlashbackStatus(false, true);
            }
        } else if (status == 2) {
            resumeTimer();
            status = 1;
            ClockStatisticsUtils.trackEvent(getActivity(), "tab_stopwatch_continue");
            if (stopWatchService != null) {
                stopWatchService.saveFlashbackStatus(true, true);
            }
        }
        refreshButtons();
    }

    public void applyTimerSettings(Boolean isEnabled) {
        // Expects a non-null controller; its only caller here checks that first.
        controller.setAnimationEnabled(isEnabled);
    }

    /**
     * Start timer.
     */
    public final void startStopWatch() {
        // A start needs the service; without it the tap does nothing.
        if (stopWatchService == null) {
            return;
        }

        // Only a reset stopwatch shows the flash-back panel with pause and record labels, clears
        // the laps and starts. In any other state the call just refreshes the buttons and saves
        // the flash-back status.
        if (status == 0) {
            FlashBackHelper.getInstance().showFlashBack(flashBackKey,
                    StopWatchClock.INSTANCE.formatTitle(102),
                    getResources().getString(StringIds.StopWatch_Title),
                    getResources().getString(StringIds.text_timer_btn_pause),
                    getResources().getColor(ColorIds.flash_back_bottom_left_red_color),
                    getResources().getColor(ColorIds.flash_back_bottom_content_white_color),
                    getResources().getString(StringIds.record),
                    getResources().getColor(ColorIds.flash_back_bottom_right_green_color),
                    getResources().getColor(ColorIds.flash_back_bottom_content_white_color),
                    flashBackCallback);
            startTimer();
            status = 1;
            ClockStatisticsUtils.trackEvent(getActivity(), "tab_stopwatch_start_menu");
        }
        refreshButtons();
        if (stopWatchService != null) {
            stopWatchService.saveFlashbackStatus(true, true);
        }
    }

    /**
     * Pause Timer.
     */
    public void pauseTimer() {
        ClockLogger.infoTagged(TAG, "timer pause");
        // Releasing keep-screen-on before pausing lets the display sleep while the stopwatch is
        // stopped.
        ScreenKeeper.releaseScreenOn();
        if (stopWatchService != null) {
            stopWatchService.pause();
        }
    }

    /**
     * Resume Timer.
     */
    public void resumeTimer() {
        // Keeps the screen on again before the service resumes counting.
        ScreenKeeper.keepScreenOn(getActivity());
        if (stopWatchService != null) {
            stopWatchService.resume();
        }
    }

    public void updateFabAndButtons(boolean animation) {
        // Nothing changes unless the main button, both side buttons and context all exist.
        COUIFloatingButton fab = getFloatingButton();
        COUITintImageView positionBtn = getFirstButton();
        COUITintImageView recordBtn = getSecondButton();
        if (fab == null || positionBtn == null || recordBtn == null) {
            return;
        }
        if (context == null) {
            return;
        }
        int clr = ColorUtil.resolveColor(context, AttrIds.couiColorPrimary);
        int fabMainFabBgClr = ColorUtil.resolveColor(context, AttrIds.couiColorPrimary);
        fab.setMainFloatingButtonBackgroundColor(ColorBlender.blend(clr, fabMainFabBgClr));
        View mainFab = fab.getMainFloatingButton();

        FlashBackHelper manager = FlashBackHelper.getInstance();
        // Reset shows the start drawable and hides both side buttons. The hide is immediate when
        // they are already hidden or animation is off, and animated otherwise, e.g. after a reset
        // from paused.
        if (status == 0) {
            fab.setMainFabDrawable(getButtonDrawable(context, true));
            if ((positionBtn.getVisibility() != View.VISIBLE) || !animation) {
                recordBtn.setVisibility(View.INVISIBLE);
                positionBtn.setVisibility(View.INVISIBLE);
            } else {
                animHelper.animateHideButton(recordBtn, true, fab);
                animHelper.animateHideButton(positionBtn, false, fab);
            }
            if(mainFab != null) {
                mainFab.setContentDescription(context.getString(StringIds.text_timer_btn_start));
            }
            return;
        }
        // Running shows the pause drawable and makes the side buttons appear with animation if
        // they were hidden. The position button is disabled and the record button enabled, so only
        // laps can be taken.
        if (status == 1) {
            manager.setRunningButtons(flashBackKey);
            fab.setMainFabDrawable(getButtonDrawable(context, false));

            if (positionBtn.getVisibility() == View.INVISIBLE) {
                animHelper.animateShowButton(recordBtn, true);
                animHelper.animateShowButton(positionBtn, false);
            }

            positionBtn.setVisibility(View.VISIBLE);
            positionBtn.setEnabled(false);
            setButtonsEnabled(positionBtn, recordBtn, true);

            recordBtn.setVisibility(View.VISIBLE);
            recordBtn.setEnabled(true);
            if(mainFab != null) {
                mainFab.setContentDescription(context.getString(StringIds.text_timer_btn_pause));
            }
            return;
        }
        // Paused shows the start drawable, enables the position button and disables the record
        // button, so the only side action is reset.
        if (status == 2) {
            manager.setPausedButtons(flashBackKey);
            fab.setMainFabDrawable(getButtonDrawable(context, true));

            positionBtn.setVisibility(View.VISIBLE);
            setButtonsEnabled(positionBtn, recordBtn, false);

            positionBtn.setEnabled(true);
            recordBtn.setVisibility(View.VISIBLE);
            recordBtn.setEnabled(false);
            if(mainFab != null) {
                mainFab.setContentDescription(context.getString(StringIds.text_timer_btn_start));
            }
        }

    }

    public void setButtonsEnabled(COUITintImageView positionBtn, COUITintImageView recordBtn, Boolean isResume) {
        // true enables only the record button, false only the position button; the two are never
        // enabled together here.
        if (isResume) {
            positionBtn.setEnabled(false);
            recordBtn.setEnabled(true);
        } else {
            positionBtn.setEnabled(true);
            recordBtn.setEnabled(false);
        }
    }

    public Drawable getButtonDrawable(Context context, boolean isStart) {
        // true gives the start icon, false the pause icon.
        return isStart ? context.getDrawable(DrawableIds.button_start) : context.getDrawable(DrawableIds.button_pause);
    }

    /**
     * Record stop watch time.
     */
    @SuppressLint("NewApi")
    public void recordLap() {
        // List animations are turned off during the insert and the animator is marked as resetting
        // before the new row arrives.
        if (this.controller != null) {
            controller.setAnimationEnabled(false);
            controller.setResetRunning(true);
        }
        cancelRecyclerTouch();
        // The linear-motor helper gives a weak short vibration when supported; otherwise the
        // platform vibrator gets vibrationEffect or the fallback pattern.
        if (flashBackHelper != null && flashBackHelper.isSupported()) {
            flashBackHelper.vibrateWeakShortOnce(false);
        } else {
            DeviceUtils.vibrateNoRepeat(vibrator, getContext(), vibrationEffect, StopWatchBaseFragment.VIBRATE_PATTERN);
        }
        if (getTimerTextView() != null) {
            // The lap time is whatever the timer view last showed, i.e. the last value
            // updateFlashback received. It is saved as the last record time and added through the
            // service, which returns the row the adapter inserts.
            long time = getTimerTextView().getTime();
            ClockLogger.infoTagged(TAG, "timer record: elapseTime: " + time);
            saveLastRecordTime(time);
            if (stopWatchService != null) {
                Map<String, String> record = stopWatchService.addLapRecord(time);
                recordAdapter.addNewRecord(record);
                // The interval is reset and a new interval start is marked, so the small timer
                // restarts from 0 for the next lap.
                stopWatchService.resetInterval();
                stopWatchService.markIntervalStart();
            }
        }
        if (getSmallTimerText() != null) {
            getSmallTimerText().setVisibility(View.VISIBLE);
        }
        // The first lap reveals the small timer, the bottom area and the list to accessibility,
        // then scrolls to the newest row.
        setLayoutVisibility(true);
        if (getRecyclerView() != null) {
            getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        scrollListToFirst();
        if (isEmptyStateEnabled()) {
            animHelper.showEmptyState(false);
        } else {
            onEmptyStateChanged(false);
        }

        // Earlier pending refreshes are cleared first, so rapid laps produce one refreshAdapter,
        // 600 ms after the last lap.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> refreshAdapter(), 600L);
    }

    /**
     * Cancel the touch on the record list and scroll it to the top.
     */
    public void stopRecyclerScroll() {
        if (getRecyclerView() != null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // Action 3 is MotionEvent.ACTION_CANCEL; the event is recycled after dispatch because
            // it came from obtain.
            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
            getRecyclerView().dispatchTouchEvent(obtain);
            obtain.recycle();
            // Smooth scroll to the top only when the list has children. startNestedScroll(2)
            // begins a vertical nested scroll.
            if (getRecyclerView().getChildCount() > 0) {
                getRecyclerView().smoothScrollToPosition(0);
            }
            getRecyclerView().startNestedScroll(2);
        }
    }

    /**
     * Save timer time.
     *
     * @param time timer time.
     */
    public final void saveLastRecordTime(long time) {
        // Stored under LAST_RECORD_TIME and read back by loadLastRecordTime.
        PrefUtils.putLong(context, "shared_prefs_alarm_app", LAST_RECORD_TIME, time);
    }

    public void updateFlashback(long time) {
        if (getTimerTextView() != null) {
            // Each tick updates the main text and the dial hands before rebuilding the flash-back
            // panel.
            getTimerTextView().setTime(time);
        }
        if (getStopWatchView() != null) {
            getStopWatchView().updatePointers(time);
        }

        FlashBackHelper flashBackHelper =  FlashBackHelper.getInstance();
        String stopWatchTitle = StopWatchClock.INSTANCE.formatTitle(102);
        String title = getTitleText();
        // Running shows a pause label on red with a record button on green and white content. Any
        // other status shows a continue label on green with a RePostion button on gray and black
        // content.
        String subTitle = status == 1 ? getResources().getString(StringIds.text_timer_btn_pause) : getResources().getString(StringIds.text_timer_btn_continue);
        int bottomLeftBgColor = status == 1 ? getResources().getColor(ColorIds.flash_back_bottom_left_red_color) : getResources().getColor(ColorIds.flash_back_bottom_left_green_color);
        int bottomContentColor = getResources().getColor(ColorIds.flash_back_bottom_content_white_color);
        String rightBtnText = status == 1 ? getResources().getString(StringIds.record) : getResources().getString(StringIds.RePostion);
        int rightBtnBgColor = status == 1 ? getResources().getColor(ColorIds.flash_back_bottom_right_green_color) : getResources().getColor(ColorIds.flash_back_bottom_right_gray_color);
        int rightBtnContentColor = status == 1 ? getResources().getColor(ColorIds.flash_back_bottom_content_white_color) : getResources().getColor(ColorIds.flash_back_bottom_content_black_color);

        flashBackHelper.showFlashBack(flashBackKey,
                stopWatchTitle,
                title,
                subTitle,
                bottomLeftBgColor,
                bottomContentColor,
                rightBtnText,
                rightBtnBgColor,
                rightBtnContentColor,
                flashBackCallback);

        // Example: with lastUpdateTime 0 and touch exploration on, a tick at 4500 ms moves it to
        // 4500. A tick at 8000 ms differs by 3500 and leaves it unchanged.
        if (time - lastUpdateTime > 4 * 1000 && DeviceUtils.isTouchExplorationEnabled()) {
            lastUpdateTime = time;
        }

    }

    public void updateSmallTimerText(long time) {
        // The small view shows the interval time since the last lap mark.
        if (getSmallTimerText() != null) {
            getSmallTimerText().setElapsedTime(time);
        }
    }

    public String getTitleText() {
        // With no service or an empty current title this is just the stopwatch title. Otherwise
        // the title is followed by " | " and the count_nums format applied to the current title.
        if(stopWatchService == null || TextUtils.isEmpty(stopWatchService.getCurrentTitle())) {
            return getResources().getString(StringIds.StopWatch_Title);
        }
        return getResources().getString(StringIds.StopWatch_Title) + " | " + String.format(getString(StringIds.count_nums), stopWatchService.getCurrentTitle());
    }

    public final void markDataLoaded() {
        // One-way switch: once false it stays false, so later calls do nothing.
        if (needsRefresh) {
            needsRefresh = false;
        }
    }

    public final void bindStopWatchService() {
        // The flag is cleared before the activity check, so a failed bind with no activity still
        // leaves serviceUnbound false.
        serviceUnbound = false;
        Context activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, StopWatchService.class);
        // Binding with BIND_AUTO_CREATE and also starting the service keeps it running after
        // onDestroy unbinds, until onDestroy stops it in the reset state.
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        activity.startService(intent);
    }

    public final void refreshLayoutFromService() {
        // Called only from onServiceConnected, after stopWatchService is set. The record base is
        // restored before the listeners attach, so the first interval update already measures from
        // the last saved lap.
        stopWatchService.setRecordBase(loadLastRecordTime());
        stopWatchService.setElapsedListener(timeUpdater);
        stopWatchService.setIntervalListener(recordUpdater);
        // The status is taken from the service before updateRecordsForStatus runs. Records are
        // reloaded after that call, because reset status clears the list there.
        status = stopWatchService.mStatus;
        ClockLogger.debugTagged(TAG, "onServiceConnectedToUpdateLayout mStatus:" + status);
        updateRecordsForStatus(status);
        records.clear();
        records.addAll(stopWatchService.loadRecords());
        updateRecordList(records);

        // While counting, the service notification is refreshed with the current title and status;
        // otherwise it is cancelled.
        if (stopWatchService.isCounting()) {
            stopWatchService.updateStopWatchState(stopWatchService.getCurrentTitle(), status, false);
        } else {
            stopWatchService.cancelNotification();
        }
    }

    public long loadLastRecordTime() {
        // Defaults to 0 when no lap time was saved.
        return PrefUtils.getLong(context, "shared_prefs_alarm_app", LAST_RECORD_TIME, 0);
    }

    public final void updateRecordList(List<Map<String, String>> records) {
        // Does nothing before the adapter and list exist; refreshLayoutFromService and onResume
        // fill the list again later.
        if (recordAdapter == null || getRecyclerView() == null) {
            return;
        }
        recordAdapter.setRecords(records);
        recordAdapter.updateFooter(false, false);

        // Visibility of the small timer, the bottom area and accessibility all follow whether the
        // adapter holds at least one record.
        boolean hasRecords = recordAdapter.getRecords().size() > 0;
        if (getSmallTimerText() != null) {
            getSmallTimerText().setVisibility(hasRecords ? View.VISIBLE : View.INVISIBLE);
        }
        setLayoutVisibility(hasRecords);
        getRecyclerView().setImportantForAccessibility(hasRecords
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // On foldable-capable devices in the SMALL layout, empty-state handling is skipped; the
        // visibility changes above still apply.
        if (DeviceUtils.isFoldingModeSupported()) {
            if (getUiMode() == DeviceUtils.LayoutType.SMALL) {
                return;
            }
        }


        if (isEmptyStateEnabled()) {
            animHelper.showEmptyState(!hasRecords);
        } else {
            onEmptyStateChanged(!hasRecords);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Options menu participation is enabled before initOnCreate sets up the handler, vibration
        // effect, flash-back helper and receiver.
        setHasOptionsMenu(true);
        initOnCreate();
    }
}
