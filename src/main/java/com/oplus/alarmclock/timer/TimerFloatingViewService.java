/*
 * Runs the foreground service that presents an expired timer. startTimer and sendStopTimer set the
 * static started/stopped flags and deliver start_timer_action or stop_timer_action intents to
 * onStartCommand. A start launches the TimerKlaxon ringing service and binds the heads-up helper,
 * then picks a full-screen activity, an expiry notification with stop and screen-off receivers, or
 * a floating window, depending on keyguard, call state, device and owning user. A stop records the
 * repeat flag and calls stopSelf, so onDestroy does the teardown: closing the card, releasing the
 * wake lock, dismissing the floating view, unbinding heads-up and unregistering the observer and
 * receivers. A 60-second handler post broadcasts timer_alert_timeout locally, which the stop
 * receiver turns into stopTimerAlert.
 */
package com.oplus.alarmclock.timer;

import android.app.ActivityOptions;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.UserManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oplus.alarmclock.AlarmClockApplication;

import alarmmodel.AlarmSchedule;

import app.ringtone.TimerUtils;

import app.timer.TimerCapsuleBuilder;
import app.timer.TimerNotificationManager;
import app.timer.TimerWakeLock;

import alarm.floating.TimerFloatingView;

import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.ForegroundNotifier;
import app.util3.HeadsUpProxy;
import app.util3.TelephonyUtils;
import util.UserUtils;

import app.log.ClockLogger;

import app.alarm2.AlarmRingVolumeUtils;

public class TimerFloatingViewService extends Service {

    /**
     * Delay before the timeout broadcast posted in onCreate: 60 * 1000 = 60000 ms, one minute
     * after the service is created.
     */
    public static final Long DELAY_MS = 60 * 1000L;

    /**
     * Static flags set by the caller before the service intent is sent, so isTimerStarted and
     * isTimerStopped reflect the new state even before onStartCommand runs; startTimer and
     * sendStopTimer always set the two to opposite values.
     */
    public static boolean timerStopped = false;

    public static boolean timerStarted = false;
    public boolean mIsRepeat;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * One floating window shared by every instance and by the static helpers; createFloatingView
     * reuses it while it is showing, and onDestroy sets it back to null.
     */
    public static TimerFloatingView floatingView;
    /**
     * Registered only on the notification path of handleTimerAlert; unregisterReceivers catches
     * the exception raised when they were never registered.
     */
    public final BroadcastReceiver screenOffReceiver = new ScreenOffReceiver();
    public final BroadcastReceiver alertStopReceiver = new AlertStopReceiver();
    /**
     * Set true only by the onSystemUIBound callback; setHighPriorityHeadsUp(false) calls release
     * on the helper only when this is true.
     */
    public boolean isBindSystemUI = false;
    public HeadsUpProxy mHeadsUpHelper;
    /**
     * Defaults read by the settings observer until setTimerAndAlert stores the real index and
     * name.
     */
    public String mTimerIndex = "0";
    public String mTimerName = "Timer";
    public Handler handler = null;
    /**
     * True only after the keyguard full-screen activity was launched; onDestroy passes it to
     * TimerSeedlingHelper.closeCard.
     */
    public boolean mIsLockScreenAlert = false;
    /**
     * Registered in onCreate on the power-save setting. On a change it re-runs
     * showFinishPageSecure with the stored index and name and re-routes the alert. When the
     * callback reports true, it dismisses the floating window. Otherwise it posts the expiry
     * notification if the capsule alert is available, or else cancels the notification, closes the
     * seedling card and shows the floating window.
     */
    public ContentObserver mSettingsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ClockLogger.debugTagged("TimerFloatingViewService", "onChange:" + selfChange);
            TimerSeedlingHelper.showFinishPageSecure(TimerFloatingViewService.this, getTimerIndex(TimerFloatingViewService.this), getTimerName(TimerFloatingViewService.this), isFloatingWindowShowing -> {
                if (isFloatingWindowShowing) {
                    dismissFloatingView();
                } else if (TimerCapsuleBuilder.INSTANCE.isAlertAvailable()) {
                    TimerNotificationManager.notifyTimerExpired(TimerFloatingViewService.this, getTimerIndex(TimerFloatingViewService.this), getTimerName(TimerFloatingViewService.this));
                } else {
                    cancelNotification(TimerFloatingViewService.this, getTimerIndex(TimerFloatingViewService.this));
                    TimerSeedlingHelper.closeSeedlingCard(TimerFloatingViewService.this);
                    TimerFloatingViewService.showFloatingView(TimerFloatingViewService.this, getTimerIndex(TimerFloatingViewService.this), getTimerName(TimerFloatingViewService.this));
                }
            });
        }
    };

    public static boolean isTimerStarted() {
        ClockLogger.verboseTagged("TimerFloatingViewService", "getIsTimerStart = " + timerStarted);
        return timerStarted;
    }

    public static boolean isTimerStopped() {
        ClockLogger.verboseTagged("TimerFloatingViewService", "getIsTimerStoped = " + timerStopped);
        return timerStopped;
    }

    /**
     * Static so that code without a service reference can close the window; does nothing when no
     * view exists.
     */
    public static void dismissFloatingView() {
        if (floatingView != null) {
            floatingView.dismiss();
        }
    }

    /**
     * Keeps a window that is already showing instead of replacing it, so a second expiry does not
     * stack a second view; a null or hidden view is replaced with a new one.
     */
    public static void createFloatingView(Context context, AlarmSchedule schedule, String timerIndex, String timerName) {
        if (floatingView != null && floatingView.isShowing()) {
            return;
        }
        floatingView = new TimerFloatingView(context, schedule, timerIndex, timerName);
    }

    public static void showFloatingView(Context context, String timerIndex, String timerName) {
        createFloatingView(context, null, timerIndex, timerName);
        if (floatingView != null) {
            floatingView.show(null);
        }
    }

    /**
     * The flags are set before the intent is sent. startForegroundService obliges the service to
     * call startForeground, which onCreate does through ForegroundNotifier.
     */
    public static void startTimer(Context context, String timerIndex, String timerName, int scheduleUserId, String ringtoneUri, String ringName) {
        timerStopped = false;
        timerStarted = true;
        Intent intent = new Intent(context, TimerFloatingViewService.class);
        intent.putExtra("timer_index", timerIndex);
        intent.putExtra("timer_name", timerName);
        intent.putExtra("timer_owner_user_id", scheduleUserId);
        intent.putExtra("timer_ring_uri", ringtoneUri);
        intent.putExtra("timer_ring_name", ringName);
        intent.setAction("start_timer_action");
        context.startForegroundService(intent);
    }

    /**
     * Stops the ringing service first, then asks this service to stop and notifies
     * TimerAlertReceiver.
     */
    public static void stopTimerAlert(Context context, boolean isRepeat) {
        Intent timeKlaxonIntent = new Intent(context, TimerKlaxon.class);
        context.stopService(timeKlaxonIntent);
        sendStopTimer(context, isRepeat);
    }

    /**
     * Starting the service with a stop action, rather than calling stopService, lets
     * onStartCommand record isRepeat before stopSelf, so onDestroy can hand it to closeCard. If
     * the service was not running, this creates it just to stop it. The broadcast below is
     * addressed by class name to TimerAlertReceiver in this package.
     */
    public static void sendStopTimer(Context context, boolean isRepeat) {
        timerStopped = true;
        timerStarted = false;
        Intent intent = new Intent(context, TimerFloatingViewService.class);
        intent.setAction("stop_timer_action");
        intent.putExtra("timer_repeat", isRepeat);
        context.startForegroundService(intent);

        Intent timerAlertIntent = new Intent("TIMER_ALERT_STOP_TIMER");
        timerAlertIntent.setClassName(context.getPackageName(), TimerAlertReceiver.class.getName());
        context.sendBroadcast(timerAlertIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first because the service is always started with startForegroundService.
        new ForegroundNotifier().startForegroundByUser(this, this, -1015);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // If no stop arrives within DELAY_MS, the local timeout broadcast reaches
        // AlertStopReceiver when it is registered; onDestroy removes this pending post.
        handler.postDelayed(() -> {
            sendAlertTimeout();
        }, DELAY_MS);
        AlarmSettings.registerSuperPowerSaveObserver(this, mSettingsObserver);
    }

    @Override
    public void onDestroy() {
        ClockLogger.verboseTagged("TimerFloatingViewService", "onDestroy() called, mIsLockScreenAlert=" + mIsLockScreenAlert);
        // Called before any teardown; mIsRepeat comes from the last stop_timer_action intent, and
        // is false if none arrived.
        TimerSeedlingHelper.closeCard(this, mIsRepeat, TimerCapsuleBuilder.INSTANCE.isAlertAvailable(), mIsLockScreenAlert);
        super.onDestroy();
        TimerWakeLock.releaseFullWakeLock();
        hideFloatingView();
        setHighPriorityHeadsUp(false);
        // Cleared after hideFloatingView so the next start builds a fresh view.
        floatingView = null;
        mHeadsUpHelper = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AlarmSettings.unregisterSuperPowerSaveObserver(this, mSettingsObserver);
        // Tolerates receivers that were never registered, because its exceptions are caught.
        unregisterReceivers(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ClockLogger.verboseTagged("TimerFloatingViewService", "onStartCommand() with  " + intent);
        if (intent != null) {
            String action = intent.getAction();
            // A null or empty action is ignored, and START_NOT_STICKY keeps the system from
            // recreating the service after it is killed.
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "start_timer_action":
                        // Heads-up binding starts before the alert is chosen; isBindSystemUI
                        // becomes true later, when the bind callback fires.
                        setHighPriorityHeadsUp(true);
                        startTimerAlert(this, intent);
                        break;

                    case "stop_timer_action":
                        // Defaults to false when the extra is missing, and is read before stopSelf
                        // because onDestroy uses it.
                        mIsRepeat = intent.getBooleanExtra("timer_repeat", false);
                        stopSelf();
                        break;
                    default:
                        break;
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Creates the helper lazily on first use. Enabling binds and waits for onSystemUIBound;
     * disabling unbinds, then releases only when the bind had completed.
     */
    public final void setHighPriorityHeadsUp(boolean enabled) {
        if (mHeadsUpHelper == null) {
            mHeadsUpHelper = new HeadsUpProxy(this);
        }
        ClockLogger.debugTagged("TimerFloatingViewService", "setHighPriorityHeadsUp, enabled=" + enabled + " mIsBindSystemUI=" + isBindSystemUI);
        if (enabled) {
            mHeadsUpHelper.bindHeadsUpService(this::onSystemUIBound);
        } else {
            mHeadsUpHelper.unbindHeadsUpService();
            if (isBindSystemUI) {
                mHeadsUpHelper.release();
                isBindSystemUI = false;
            }
        }
    }

    public final void onSystemUIBound() {
        isBindSystemUI = true;
    }

    /**
     * Stores the index and name for the settings observer, then lets TimerSeedlingHelper report a
     * boolean that selects the branch in handleTimerAlert.
     */
    public final void setTimerAndAlert(Context context, String timerIndex, String timerName) {
        mTimerIndex = timerIndex;
        mTimerName = timerName;
        TimerSeedlingHelper.showFinishPageSecure(context, timerIndex, timerName, isLocked -> {
            handleTimerAlert(context, timerIndex, timerName, isLocked);
        });
    }

    /**
     * When the flag is true, any floating window is dismissed and the full wake lock keeps the
     * screen on. Otherwise, if capsule alerts are available, the expiry notification is posted,
     * the stop and screen-off receivers are registered and the wake lock is taken; without them
     * the floating window is shown instead.
     */
    public final void handleTimerAlert(Context context, String timerIndex, String timerName, boolean isLocked) {
        if (isLocked) {
            if (floatingView != null) {
                floatingView.dismiss();
            }
            TimerWakeLock.acquireFullWakeLock(context);
        } else {
            if (TimerCapsuleBuilder.INSTANCE.isAlertAvailable()) {
                TimerNotificationManager.notifyTimerExpired(context, timerIndex, timerName);
                registerReceivers(this);
                TimerWakeLock.acquireFullWakeLock(context);
            } else {
                createFloatingView(context, null, timerIndex, timerName);
                if (floatingView != null) {
                    floatingView.show(null);
                }
            }
        }
    }

    /**
     * Ringing always starts first, whichever screen is chosen. On Android 10 or later the owning
     * user is compared with the current user; earlier versions go straight to the screen choice.
     */
    public final void startTimerAlert(Context context, Intent intent) {
        startTimerKlaxon(context, intent);
        if (DeviceUtils.isAndroid10OrLater()) {
            startTimerAlertAsUser(context, intent);
        } else {
            String timerName = "Timer";
            String timerIndex = "0";
            // The extras replace the defaults even when absent, so timerName and timerIndex become
            // null if the intent lacks them.
            if (intent != null) {
                timerName = intent.getStringExtra("timer_name");
                timerIndex = intent.getStringExtra("timer_index");
                ClockLogger.debugTagged("TimerFloatingViewService", "CTS TimerName:" + timerName + ",index:" + timerIndex);
            }
            showTimerAlertScreen(context, intent, timerName, timerIndex);
        }
    }

    /**
     * Returns without showing anything if either system service is unavailable, while the klaxon
     * started earlier keeps ringing.
     */
    public final void showTimerAlertScreen(Context context, Intent intent, String timerName, String timerIndex) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        int callState = TelephonyUtils.getCallState(tm);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km == null) {
            return;
        }
        boolean isDragonflySmall = DeviceUtils.isDragonflySmall(context);
        // The full-screen activity is used only when the call state is idle and either the
        // keyguard is locked or the device is the small variant. For example, a locked screen
        // during a call falls through to setTimerAndAlert.
        if (callState == TelephonyManager.CALL_STATE_IDLE && (km.isKeyguardLocked() || isDragonflySmall)) {
            ClockLogger.debugTagged("TimerFloatingViewService", "isKeyguardLocked");
            // TimerAlert.finishOnStop is true only on this path; both other paths set it false.
            TimerAlert.finishOnStop = true;
            mIsLockScreenAlert = true;
            Intent intentAlert = new Intent(context, TimerAlertFullScreen.class);
            intentAlert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            if (intent != null) {
                intentAlert.putExtra("timer_name", timerName);
                intentAlert.putExtra("timer_index", timerIndex);
            }
            // On the small variant the activity is launched on display id 1 and receives an extra
            // saying so.
            if (isDragonflySmall) {
                intentAlert.putExtra("is_dragonfly_small", true);
                ActivityOptions opts = ActivityOptions.makeBasic();
                opts.setLaunchDisplayId(1);
                context.startActivity(intentAlert, opts.toBundle());
            } else {
                context.startActivity(intentAlert);
            }
            DeviceCaseAlertView.INSTANCE.setVisible(true);
        } else {
            TimerAlert.finishOnStop = false;
            mIsLockScreenAlert = false;
            setTimerAndAlert(context, timerIndex, timerName);
        }
    }

    /**
     * Timers owned by another user skip the full-screen activity and go straight to
     * setTimerAndAlert, but only when the platform supports multiple users. For example, owner 10
     * with current user 0 takes that path, and mIsLockScreenAlert keeps its previous value. A
     * missing owner extra counts as user 0.
     */
    public final void startTimerAlertAsUser(Context context, Intent intent) {
        ClockLogger.debugTagged("TimerFloatingViewService", "startTimerAlertAsUser intent:" + intent);
        int currentUserId = UserUtils.getCurrentUserId();
        String timerName = "Timer";
        String timerIndex = "0";
        int scheduleUserId = 0;
        if (intent != null) {
            timerName = intent.getStringExtra("timer_name");
            timerIndex = intent.getStringExtra("timer_index");
            scheduleUserId = intent.getIntExtra("timer_owner_user_id", 0);
            ClockLogger.debugTagged("TimerFloatingViewService", "CTS TimerName:" + timerName + ",index:" + timerIndex);
        }
        ClockLogger.debugTagged("TimerFloatingViewService", "timer user:" + scheduleUserId + ",current user:" + currentUserId);
        if (scheduleUserId != currentUserId && UserManager.supportsMultipleUsers()) {
            TimerAlert.finishOnStop = false;
            setTimerAndAlert(context, timerIndex, timerName);
        } else {
            showTimerAlertScreen(context, intent, timerName, timerIndex);
        }
    }

    /**
     * Ringtone precedence: timer_ring_uri from the intent, then the default ringtone when that
     * extra is missing or empty. Alert type 0 is always sent.
     */
    public final void startTimerKlaxon(Context context, Intent intent) {
        Intent klaxonIntent = new Intent(this, TimerKlaxon.class);
        klaxonIntent.putExtra("timer_Alert_Type", 0);
        String ringtone = TimerUtils.getDefaultRingtoneUri2(this).toString();
        if (intent != null) {
            klaxonIntent.putExtra("timer_ring_name", intent.getStringExtra("timer_ring_name"));
            ringtone = intent.getStringExtra("timer_ring_uri");
        }
        if (TextUtils.isEmpty(ringtone)) {
            ringtone = TimerUtils.getDefaultRingtoneUri2(this).toString();
        }
        if (ringtone != null) {
            klaxonIntent.putExtra("timer_ringtone_uri", ringtone);
            ClockLogger.debugTagged("TimerFloatingViewService", "timerRing: " + klaxonIntent);
        }
        context.startService(klaxonIntent);
    }

    /**
     * Sent on the local bus, so only receivers registered with LocalBroadcastManager in this
     * process see it; AlertStopReceiver turns it into stopTimerAlert.
     */
    public final void sendAlertTimeout() {
        Intent intent = new Intent("timer_alert_timeout");
        intent.setPackage(getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The local receiver is unregistered only if it was registered. Any exception is logged and
     * skips the remaining steps, so onDestroy still completes.
     */
    public final void unregisterReceivers(Context context) {
        try {
            if (localBroadcastManager != null) {
                localBroadcastManager.unregisterReceiver(alertStopReceiver);
                localBroadcastManager = null;
            }
            AlarmRingVolumeUtils.unregister(context);
            AlarmClockApplication.getInstance().unregisterReceiver(screenOffReceiver);
        } catch (Exception e) {
            ClockLogger.errorTagged("TimerFloatingViewService", "unregisterReceiver error " + e.getMessage());
        }
    }

    /**
     * Listens for three actions on the local bus and for SCREEN_OFF on the application context;
     * the latter is exported, and senders must hold the given permission. A failure in any step is
     * logged and skips the rest.
     */
    public final void registerReceivers(Context context) {
        IntentFilter intentAlertFilter = new IntentFilter();
        intentAlertFilter.addAction("com.oplus.alarmclock.Timer.STOP_TIMER_ALERT");
        intentAlertFilter.addAction("OPLUS_TIMER_STOP_ALERT");
        intentAlertFilter.addAction("timer_alert_timeout");
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(AlarmClockApplication.getInstance());
        }
        try {
            localBroadcastManager.registerReceiver(alertStopReceiver, intentAlertFilter);
            AlarmRingVolumeUtils.register(context, false);
            AlarmClockApplication.getInstance().registerReceiver(screenOffReceiver, intentFilter, "oppo.permission.OPPO_COMPONENT_SAFE", null, Context.RECEIVER_EXPORTED);
        } catch (Exception e) {
            ClockLogger.errorTagged("TimerFloatingViewService", "registerReceiver error " + e.getMessage());
        }
    }

    /**
     * For example, "3" cancels notification 3; a null or non-numeric index throws
     * NumberFormatException, which is logged and ignored.
     */
    public final void cancelTimerNotification(String timerIndex) {
        try {
            TimerNotificationManager.cancelTimerNotification(this, Integer.parseInt(timerIndex));
        } catch (NumberFormatException e) {
            ClockLogger.errorTagged("TimerFloatingViewService", "cancelTimerNotification: invalid timerIndex=" + timerIndex);
        }
    }

    public final void hideFloatingView() {
        if (floatingView != null) {
            floatingView.dismiss();
        }
    }

    /**
     * Static nested receiver, so it needs no service instance; each of the three registered
     * actions ends in stopTimerAlert(context, false).
     */
    public static class AlertStopReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ClockLogger.debugTagged("TimerFloatingViewService", "Received broadcast: action=" + action);
            if ("com.oplus.alarmclock.Timer.STOP_TIMER_ALERT".equals(action)) {
                stopTimerAlert(context, false);
            } else if ("OPLUS_TIMER_STOP_ALERT".equals(action) || "timer_alert_timeout".equals(action)) {
                stopTimerAlert(context, false);
            }
        }

    }

    /**
     * Stops the alert only when DeviceUtils.isScreenOffReasonFour reports true; every other
     * screen-off event is just logged.
     */
    public static class ScreenOffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ClockLogger.infoTagged("TimerFloatingViewService", "Received broadcast:" + action);
            if (Intent.ACTION_SCREEN_OFF.equals(action) && DeviceUtils.isScreenOffReasonFour()) {
                ClockLogger.infoTagged("TimerFloatingViewService", "screen off by user return.");
                stopTimerAlert(context, false);
            }
        }

    }

    /**
     * Static accessors through which the anonymous observer reads this instance's fields.
     */
    public static String getTimerIndex(TimerFloatingViewService timerService) {
        return timerService.mTimerIndex;
    }

    public static String getTimerName(TimerFloatingViewService timerService) {
        return timerService.mTimerName;
    }

    public static void cancelNotification(TimerFloatingViewService timerService, String timerIndex) {
        timerService.cancelTimerNotification(timerIndex);
    }
}
