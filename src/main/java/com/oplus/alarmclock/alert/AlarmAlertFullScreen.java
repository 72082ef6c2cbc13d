/*
 * Drives a full-screen alarm ringing screen that reacts to hardware keys, touches and a device
 * case cover. In onCreate it binds a launcher keyguard service, and the Messenger kept in
 * mMessenger then receives what-codes 1 and 2 from sendMessageToLauncher when a slide starts and
 * when the screen is destroyed. Where a device case is supported, a registered callback uses the
 * first reported case state to choose between showing a case overlay and stopping the alarm.
 * Otherwise the CPU wake lock is swapped for a timed partial one right away. Home-key policy and
 * the power-key broadcast are turned on at create or resume and turned back off at pause or
 * destroy.
 */
package com.oplus.alarmclock.alert;

import ring.AlarmRingOperator;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.hardware.devicecase.OplusDeviceCaseStateCallback;

import alarm.stats.AlarmEventReporter;

import java.util.concurrent.Executors;

import app.util3.DeviceCaseManager;
import app.util3.ClockStatisticsUtils;

import app.log.ClockLogger;

import helper.AlarmActivityHelper;

import alarmmodel.AlarmUtils;
import utils.DeviceUtils;
import alarm.ui.WakeLockManager;

import app.daysign.LegalHolidayParser;

public class AlarmAlertFullScreen extends AlarmAlert implements AlertDeviceCaseAlertView.DeviceCaseListener {
    /**
     * Set by the first down touch on slideView, so the volume reduction starts only once;
     * onNewIntent and onDestroy clear it again.
     */
    public boolean mFlagChangeVolume;
    public OplusDeviceCaseStateCallback mDeviceCaseStateCallback;
    /**
     * Null until the launcher service connects, and null again after it disconnects;
     * sendMessageToLauncher rebinds whenever it finds this null.
     */
    public Messenger mMessenger;
    /**
     * True until the first device-case state is handled; the callback uses it to tell the initial
     * state report apart from later cover changes.
     */
    public boolean mFistEnter = true;
    /**
     * Both bind attempts in bindLauncherService use this connection, and onDestroy unbinds it.
     */
    public ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ClockLogger.debugTagged("AlarmAlertFullScreen", "onServiceConnected");
            AlarmAlertFullScreen.this.mMessenger = new Messenger(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            ClockLogger.debugTagged("AlarmAlertFullScreen", "onServiceDisconnected");
            AlarmAlertFullScreen.this.mMessenger = null;
        }
    };

    @Override
    public boolean shouldListenPowerButton() {
        return true;
    }

    @Override
    public void onSnooze() {
        // Called from the device case overlay; statistics tag "1" marks a snooze there, while
        // onClose records "2" for a dismissal.
        ClockStatisticsUtils.statisticsDeviceCaseCloseAlarm("1");
        snoozeAlarm();
    }

    @Override
    public void onSlideEndDismiss() {
        // Runs the helper's exit handling before the inherited dismiss; onClose and the lock close
        // button both end up here.
        AlarmActivityHelper.handleAlertExit(this);
        super.onSlideEndDismiss();
    }

    @Override
    public void onClose() {
        ClockStatisticsUtils.statisticsDeviceCaseCloseAlarm("2");
        onSlideEndDismiss();
    }

    @Override
    public void onUnlockFinished() {
        AlarmActivityHelper.handleAlertExit(this);
        super.onUnlockFinished();
    }

    @Override
    public void onSlideStart() {
        super.onSlideStart();
        // Tells the launcher service what=1 (arg1 1) as soon as a slide begins.
        sendMessageToLauncher(1);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean up = event.getAction() == 1;
        ClockLogger.infoTagged("AlarmAlertFullScreen", "dispatchKeyEvent KeyCode: " + keyCode + ", up = " + up);
        // Code 79 is swallowed only for a power-off alarm; otherwise it goes on to the base class.
        if (keyCode != 79) {
            // Code 82 is always consumed and does nothing.
            if (keyCode != 82) {
                // For codes 24, 25 and 27 both down and up events are consumed, but only the up
                // event acts, so one press snoozes or dismisses once.
                if (keyCode == 24 || keyCode == 25 || keyCode == 27) {
                    if (up) {
                        notifyKeyguardExit();
                        // Snooze wins when it is allowed; the ring operator gets type 2 for a
                        // snooze or 8 for a close, and either path is reported as a volume-key
                        // auto stop.
                        if (canSnooze()) {
                            snoozeAlarm();
                            AlarmRingOperator.snoozeByType(this.mAlarmInstance.getAlarm(), 2);
                        } else {
                            dismissAlarm();
                            AlarmRingOperator.closeByType(this.mAlarmInstance.getAlarm(), 8);
                        }
                        AlarmEventReporter.reportAlarmAction(this, this.mAlarmInstance, "event_alarm_auto_stop", "volume_key_clicked");
                    }
                    return true;
                }
            } else {
                return true;
            }
        } else {
            ClockLogger.debugTagged("AlarmAlertFullScreen", "KEYCODE_HEADSETHOOK mIsPoweroffAlarm: " + mIsPoweroffAlarm);
            if (mIsPoweroffAlarm) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClockLogger.debugTagged("AlarmAlertFullScreen", "onTouchEvent: " + event.toString());
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ClockLogger.debugTagged("AlarmAlertFullScreen", "dispatchTouchEvent: " + event.toString());
        return super.dispatchTouchEvent(event);
    }

    public void acquireCpuWakeLock() {
        ClockLogger.infoTagged("AlarmAlertFullScreen", "acquireCpuWakeLockPartial");
        // Holds a partial wake lock for the repeat setting's alarm duration, or for 15 when there
        // is no repeat setting.
        if (getAlarmRepeat() != null) {
            WakeLockManager.acquirePartialWakeLock(AlarmClockApplication.getInstance(), getAlarmRepeat().getAlarmDuration());
        } else {
            WakeLockManager.acquirePartialWakeLock(AlarmClockApplication.getInstance(), 15);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        initMaxVelocity(AlarmClockApplication.getInstance());
        super.onCreate(savedInstanceState);
        // Power-key broadcasts stay enabled for the screen's lifetime; onDestroy disables them
        // after super.onDestroy.
        AlarmUtils.setPowerKeyBroadcastSendable(AlarmClockApplication.getInstance(), true);
        this.slideEnabled = true;
        this.mFistEnter = true;
        Window window = getWindow();
        // The window draws behind transparent status and navigation bars; home-key policy (1, 1)
        // is applied here and in onResume, and reset to (0, 0) in onPause and onDestroy.
        window.getDecorView().setSystemUiVisibility(23107330);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        DeviceUtils.applyHomeKeyPolicy(this, 1, 1);
        bindLauncherService();
        // Without case support the wake lock swap happens at once; with support it waits for the
        // first case state, whose open and closed first-entry branches both call releaseWakeLock.
        if (DeviceCaseManager.isSupported()) {
            registerDeviceCaseCallback();
        } else {
            releaseWakeLock();
        }
        // The lock close button may be absent; when it exists, touching it only animates and
        // notifies the launcher, and clicking it dismisses.
        View view = this.mLockCloseButton;
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view2, MotionEvent motionEvent) {
                    return AlarmAlertFullScreen.this.handleLockCloseTouch(view2, motionEvent);
                }
            });
            this.mLockCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    AlarmAlertFullScreen.this.handleLockCloseClick(view2);
                }
            });
        }
        this.slideView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view2, MotionEvent motionEvent) {
                return AlarmAlertFullScreen.this.handleViewTouch(view2, motionEvent);
            }
        });
        LegalHolidayParser.initialize();
    }

    @Override
    public void onDestroy() {
        // Teardown undoes onCreate in turn: home-key policy, partial wake lock, power-key
        // broadcast, then what=2 to the launcher before unbinding, then the case overlay and
        // callback.
        this.mFlagChangeVolume = false;
        DeviceUtils.applyHomeKeyPolicy(this, 0, 0);
        WakeLockManager.releasePartialWakeLockDirect();
        super.onDestroy();
        AlarmUtils.setPowerKeyBroadcastSendable(AlarmClockApplication.getInstance(), false);
        sendMessageToLauncher(2);
        unbindService(this.mServiceConnection);
        AlertDeviceCaseAlertView.INSTANCE.hideView();
        if (DeviceCaseManager.getManager() != null && this.mDeviceCaseStateCallback != null) {
            DeviceCaseManager.getManager().unregisterCallback(this.mDeviceCaseStateCallback);
        }
        // With the flag false, any case state handled afterwards takes the later-change branch
        // rather than showing the overlay.
        this.mFistEnter = false;
        AlertDeviceCaseAlertView.INSTANCE.setShowing(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ClockLogger.infoTagged("AlarmAlertFullScreen", "onNewIntent");
        // A new alarm intent re-arms the timed partial wake lock and lets the next touch reduce
        // the volume again.
        acquireCpuWakeLock();
        this.mFlagChangeVolume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.applyHomeKeyPolicy(this, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceUtils.applyHomeKeyPolicy(this, 1, 1);
    }

    public final void bindLauncherService() {
        Intent intent = new Intent();
        // The first launcher package is tried; if setting or binding throws, the same intent is
        // pointed at a second package name. A bind that merely fails to connect returns false
        // without throwing, so it does not trigger the fallback.
        try {
            intent.setClassName("com.oplus.launcher", "com.oplus.keyguardservice.KeyGuardDismissedService");
            bindService(intent, this.mServiceConnection, 1);
            ClockLogger.infoTagged("AlarmAlertFullScreen", "bindLauncherService");
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmAlertFullScreen", "bindLauncherService error: " + e.getMessage());
            try {
                intent.setClassName("com.oppo.launcher", "com.oppo.keyguardservice.KeyGuardDismissedService");
                bindService(intent, this.mServiceConnection, 1);
            } catch (Exception e2) {
                ClockLogger.errorTagged("AlarmAlertFullScreen", "bindLauncherService error: " + e2.getMessage());
            }
        }
    }

    /**
     * Posts the partial wake lock acquisition to the slide view's message queue so it runs later
     * on the UI thread, then releases the CPU wake lock only if it exists and is held; errors are
     * logged, not thrown.
     */
    public final void releaseWakeLock() {
        this.slideView.post(new Runnable() {
            @Override
            public final void run() {
                AlarmAlertFullScreen.this.acquireCpuWakeLock();
            }
        });
        try {
            if (WakeLockManager.getCpuWakeLockSynced() != null && WakeLockManager.getCpuWakeLockSynced().isHeld()) {
                WakeLockManager.releaseCpuLock("AlarmAlertFullScreenAlarmAlertFullScreen onCreate");
            } else {
                ClockLogger.debugTagged("AlarmAlertFullScreen", "null locking");
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmAlertFullScreen", "onCreate release wakelock error,e:" + e.getMessage());
        }
    }

    /**
     * Always returns false so the click listener still fires; action 0 starts the press animation
     * and sends what=1, while actions 1 and 3 end the animation.
     */
    public final boolean handleLockCloseTouch(View view, MotionEvent motionEvent) {
        ClockLogger.debugTagged("AlarmAlertFullScreen", "mBtnLockClose TOUCH " + motionEvent.toString());
        if (motionEvent.getAction() == 0) {
            startPressAnimation(view, true);
            sendMessageToLauncher(1);
            return false;
        }
        if (1 != motionEvent.getAction() && 3 != motionEvent.getAction()) {
            return false;
        }
        startPressAnimation(view, false);
        return false;
    }

    public final void handleLockCloseClick(View view) {
        ClockLogger.debugTagged("AlarmAlertFullScreen", "mBtnLockClose CLICKED ");
        onSlideEndDismiss();
    }

    /**
     * Returns false in every case so the slide view keeps its own touch handling; only the first
     * action-0 touch starts the time-based volume reduction.
     */
    public final boolean handleViewTouch(View view, MotionEvent motionEvent) {
        ClockLogger.debugTagged("AlarmAlertFullScreen", "mView TOUCH " + motionEvent.toString() + " mFlagChangeVolume:" + this.mFlagChangeVolume);
        if (!this.mFlagChangeVolume && motionEvent.getAction() == 0) {
            this.mFlagChangeVolume = true;
            AlarmKlaxon.volumeReduceByTime(this);
            return false;
        }
        return false;
    }

    public final void registerDeviceCaseCallback() {
        ClockLogger.infoTagged("AlarmAlertFullScreen", "alarm registerOplusDeviceCase");
        if (DeviceCaseManager.getManager() != null) {
            this.mDeviceCaseStateCallback = new OplusDeviceCaseStateCallback() {
                // On first entry, state 1 shows the case overlay and swaps wake locks, and any
                // other state only swaps wake locks. After that, state 1 stops the alarm and hides
                // the overlay, and any other state hides it. Example: an open report at start
                // takes the first-entry branch and clears the flag, so a later close stops the
                // alarm.
                public final void handleDeviceCaseState(int i) {
                    if (i == 1) {
                        ClockLogger.infoTagged("AlarmAlertFullScreen", "DEVICE_CASE_CLOSE");
                        if (AlarmAlertFullScreen.this.mFistEnter) {
                            AlertDeviceCaseAlertView deviceCaseAlertView = AlertDeviceCaseAlertView.INSTANCE;
                            AlarmAlertFullScreen alarmAlertFullScreen = AlarmAlertFullScreen.this;
                            deviceCaseAlertView.showView(deviceCaseAlertView.createView(alarmAlertFullScreen, alarmAlertFullScreen.mAlarmInstance, alarmAlertFullScreen));
                            AlarmAlertFullScreen.this.releaseWakeLock();
                        } else {
                            AlarmAlertFullScreen.this.stopAlarmByAction("oplus.intent.action.DEVICE_CASE");
                            AlertDeviceCaseAlertView.INSTANCE.hideView();
                        }
                    } else {
                        ClockLogger.infoTagged("AlarmAlertFullScreen", "DEVICE_CASE_OPEN");
                        if (!AlarmAlertFullScreen.this.mFistEnter) {
                            AlertDeviceCaseAlertView.INSTANCE.hideView();
                        } else {
                            AlarmAlertFullScreen.this.releaseWakeLock();
                        }
                    }
                    AlarmAlertFullScreen.this.mFistEnter = false;
                }

                @Override
                public void onStateChanged(final int i) {
                    super.onStateChanged(i);
                    ClockLogger.infoTagged("AlarmAlertFullScreen", "DeviceCaseState:" + i + "mFistEnter :" + AlarmAlertFullScreen.this.mFistEnter);
                    AlarmAlertFullScreen.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            handleDeviceCaseState(i);
                        }
                    });
                }
            };
            // When the manager is null nothing is registered, the callback stays null, and
            // onDestroy then skips unregistering.
            DeviceCaseManager.getManager().registerCallback(Executors.newSingleThreadExecutor(), this.mDeviceCaseStateCallback);
        }
    }

    /**
     * arg1 is 1 only when what is 1, so a call with 2 sends what 2 and arg1 0. With no messenger
     * the call only starts a rebind, and this message is not sent.
     */
    public final void sendMessageToLauncher(int i) {
        ClockLogger.debugTagged("AlarmAlertFullScreen", "sendMessageToLauncher what: " + i);
        Message obtain = Message.obtain((Handler) null, i);
        obtain.arg1 = i != 1 ? 0 : 1;
        Messenger messenger = this.mMessenger;
        if (messenger == null) {
            bindLauncherService();
            return;
        }
        try {
            messenger.send(obtain);
        } catch (RemoteException e) {
            ClockLogger.errorTagged("AlarmAlertFullScreen", "sendMessageToLauncher error : " + e.getMessage());
        }
    }
}
