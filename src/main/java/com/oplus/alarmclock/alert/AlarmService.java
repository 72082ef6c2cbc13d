/*
 * Rings one alarm schedule at a time as a foreground service and tears it down again. The static
 * startAlarm and stopAlarm2 send START_ALARM or STOP_ALARM intents whose data URI carries the
 * schedule id; onStartCommand loads the schedule and routes the intent to startAlarmSchedule or
 * stopCurrentAlarm. Starting records the schedule in mCurrentAlarmSchedule and CurrentAlarmHolder,
 * registers a system-broadcast receiver and a call-state listener, picks a full-screen activity or
 * a floating view, card or notification, and starts ring and vibration through AlarmKlaxon. A
 * local receiver registered in onCreate handles snooze, dismiss and floating-window actions while
 * no client is bound. The floating view and alarmStarted are static, so every instance shares
 * them.
 */
package com.oplus.alarmclock.alert;

import android.app.ActivityOptions;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.UserManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Display;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oapm.perftest.PerfTest;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.alarmclock.AlarmStateManager;
import com.oplus.alarmclock.alarmclock.fluid.AlarmSnoozeSeedingHelper;
import com.oplus.alarmclock.alarmclock.fluid.AlarmSnoozeService;
import com.oplus.alarmclock.alarmclock.fluid.FluidCardManager;
import com.oplus.alarmclock.alarmclock.fluid.GarbAlarmSeedlingHelper;
import com.oplus.alarmclock.timer.TimerSeedlingHelper;

import ring.AlarmRingOperator;

import alarm.stats.AlarmPreferenceUtils;
import alarm.stats.AlarmEventReporter;

import alarm.floating.TimerFloatingView;
import alarm.floating.CurrentAlarmHolder;

import app.fragment.SeedlingCardConfig;

import app.analytics.LiteEventBus;

import alarm.AlarmRepeat;
import alarm.ui.AlarmBroadcaster;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;
import alarm.ui.Alarm2;
import alarm.ui.ScheduleUtils;
import alarm.ui.WakeLockManager;

import alarmclock.data.AlarmContract;

import notification.AlarmNotificationHelper;
import app.iot.PlatformUtils;
import app.util3.PrefUtils;
import app.log.ClockLogger;
import app.log.VersionUtils2;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.util3.AsyncWorker;
import app.util3.ClockStatisticsUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.ForegroundNotifier;
import app.util3.GarbAlarmUtils;
import app.util3.HeadsUpProxy;
import app.util3.TelephonyUtils;
import app.compat.UserUtil;

import kotlin.Pair;

public class AlarmService extends Service {
    /**
     * When the fluid card config is enabled, mScreenReceiver also listens for this action and
     * hands it to FluidCardManager.stopOrDismissAlarm.
     */
    public static final String TIMER_ALERT = "oplus.intent.action.TIMER.ALERT";
    private static final String USER_FOREGROUND = "android.intent.action.USER_FOREGROUND";
    private static final String USER_BACKGROUND = "android.intent.action.USER_BACKGROUND";
    private static final String TIMEZONE_CHANGED = "android.intent.action.TIMEZONE_CHANGED";
    private static final String ACTION_SHUTDOWN = "android.intent.action.ACTION_SHUTDOWN";
    /**
     * mScreenReceiver listens for both speech-assist actions but only logs them.
     */
    private static final String SPEECH_ALARMCLOCK = "oplus.intent.action.SPEECH_ASSIST_START_RECOGNIZE";
    private static final String SPEECH_ALARMCLOCK2 = "coloros.intent.action.SPEECH_ASSIST_START_RECOGNIZE";
    private static final String TAG = "AlarmService";

    // Extras received from scheduleServiceAt() alarm firing.
    private static final String START_ALARM_ACTION = "START_ALARM";
    private static final String STOP_ALARM_ACTION = "STOP_ALARM";
    /**
     * Boolean extra read in onStartCommand with default false; true stops with the dismiss action,
     * false with the snooze-or-dismiss action.
     */
    private static final String IS_ALARM_DISMISSED_KEY = "IS_ALARM_DISMISSED";
    // Binder given to clients
    public final IBinder mBinder = new Binder();
    /**
     * Set to the service itself at the end of onCreate; changeToFloatingAlarmView returns early
     * while it is still null.
     */
    public Context mAppContext;
    /**
     * The schedule that is ringing, or null when idle. Only startAlarmSchedule sets it;
     * stopCurrentAlarm and the call-state listener clear it. Most handlers check it before acting.
     */
    public AlarmSchedule mCurrentAlarmSchedule = null;
    /**
     * Obtained in onCreate together with the local receiver registration; startAlarmSchedule and
     * stopCurrentAlarm use it without a null check, so onCreate must have run first.
     */
    public LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Becomes true only when HeadsUpProxy reports a connection; setHighPriorityHeadsUp(false)
     * releases the proxy only in that case.
     */
    public boolean mIsBoundSystemUi = false;
    /**
     * Keeps mScreenReceiver registered at most once per ringing; stopCurrentAlarm unregisters it
     * and clears the flag.
     */
    public boolean mUserReceiverRegistered = false;
    public boolean mLocalReceiverRegistered = false;
    /**
     * Set by onBind and cleared by onUnbind; while true, mAlarmActionReceiver ignores every
     * action.
     */
    public boolean mIsBound = false;
    /**
     * Set by the snooze broadcast and reset when STOP_ALARM arrives; while true,
     * ACTION_USER_PRESENT does not switch to the floating view.
     */
    public boolean mIsSnoozing = false;
    public HeadsUpProxy mHeadsUpManager;
    public AlarmRepeat mAlarmRepeat;
    public TelephonyManager mTelephonyManager;
    /**
     * Call state captured when ringing starts and updated by mPhoneStateListener; a full-screen
     * alert is shown only while it equals CALL_STATE_IDLE.
     */
    public int mInitialCallState;
    /**
     * Runs on the main looper when the super power save setting changes and re-shows the ringing
     * alarm's UI for the new mode. onCreate registers it only when the timer seedling or the fluid
     * card is available.
     */
    public ContentObserver mSettingsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            boolean enable = AlarmSettings.isSuperPowerSaveMode(AlarmService.this);
            ClockLogger.debugTagged("AlarmService", "onChange isSuperPowerSaveMode:" + enable + " selfChange:" + selfChange);
            if (mCurrentAlarmSchedule != null) {
                // A garb switch of 1 selects the card path. When power save turns on, the old card
                // is closed first; the callback's true means the card is showing, so the floating
                // view is removed, and false falls back to the floating view.
                boolean isBatteryGradient = mCurrentAlarmSchedule.getAlarm().getGarbSwitch() == 1;
                if (isBatteryGradient) {
                    if (enable) {
                        GarbAlarmSeedlingHelper.closeCard(AlarmService.this);
                    }
                    GarbAlarmSeedlingHelper.showCardSecure(AlarmService.this, mCurrentAlarmSchedule, sendFloat -> {
                        if (sendFloat) {
                            if (getFloatingViewManager() != null) {
                                getFloatingViewManager().remove();
                            }
                        } else {
                            showFloatingView(AlarmService.this, mCurrentAlarmSchedule, false);
                        }
                    });
                } else {
                    // Other alarms: when power save turns on, the notification is cancelled if the
                    // fluid card is enabled, otherwise the seedling card is hidden. The ring page
                    // is then re-shown, falling back to a notification when alerts are available,
                    // else to the floating view.
                    if (enable) {
                        if (FluidCardManager.INSTANCE.isEnabled()) {
                            AlarmNotificationHelper.cancelAlarmNotification(AlarmService.this, mCurrentAlarmSchedule.getId());
                        } else {
                            AlarmSnoozeSeedingHelper.hideAlarmSeedlingCard(AlarmService.this);
                        }
                    }
                    AlarmSnoozeSeedingHelper.showAlarmRingPageSecure(AlarmService.this, mCurrentAlarmSchedule, result -> {
                        if (result) {
                            if (getFloatingViewManager() != null) {
                                getFloatingViewManager().remove();
                            }
                        } else {
                            if (FluidCardManager.INSTANCE.isAlertAvailable()) {
                                AlarmNotificationHelper.showAlarmNotification(AlarmService.this, mCurrentAlarmSchedule, true);
                            } else {
                                showFloatingView(AlarmService.this, mCurrentAlarmSchedule, false);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Builds the content URI by appending the id, so id 42 gives schedulesUri/42, which
     * onStartCommand reads back with ContentUris.parseId. alarmStarted becomes true even when
     * context is null and nothing is sent. startForegroundService obliges the service to call
     * startForeground promptly, which onStartCommand does through showRingingNotification or
     * startForegroundDefault.
     */
    public static void startAlarm(Context context, long scheduleID) {
        final Uri uri = ContentUris.withAppendedId(AlarmContract.SchedulesColumns.schedulesUri, scheduleID);
        alarmStarted = true;
        if (context == null) {
            return;
        }
        ClockLogger.infoTagged(TAG, "startAlarm scheduleId: " + scheduleID);
        Intent intent = new Intent(context, AlarmService.class);
        intent.setData(uri);
        intent.setAction(START_ALARM_ACTION);
        intent.setPackage("com.coloros.alarmclock");
        context.startForegroundService(intent);
    }

    /**
     * Same URI scheme as startAlarm plus the dismissed flag; nothing is sent when context is null.
     */
    public static void stopAlarm2(Context context, long scheduleID, boolean isAlarmDismissed) {
        ClockLogger.infoTagged(TAG, "stopAlarm() scheduleId:" + scheduleID + "　isAlarmDismissed:" + isAlarmDismissed);
        final Uri uri = ContentUris.withAppendedId(AlarmContract.SchedulesColumns.schedulesUri, scheduleID);

        if (context != null) {
            Intent intent = new Intent(context, AlarmService.class);
            intent.setData(uri);
            intent.setAction(STOP_ALARM_ACTION);
            intent.setPackage("com.coloros.alarmclock");
            intent.putExtra(IS_ALARM_DISMISSED_KEY, isAlarmDismissed);
            context.startForegroundService(intent);
        }
    }

    /**
     * Guards run in order: a current schedule in state 2 (the state startAlarmSchedule sets), then
     * no bound client, then a non-null action. Only one of these guards has to fail for the
     * broadcast to be ignored.
     */
    public final BroadcastReceiver mAlarmActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            final String action = intent.getAction();
            ClockLogger.infoTagged(AlarmService.TAG, "AlarmService received action: " + action
                    + ", mCurrentAlarmSchedule: " + mCurrentAlarmSchedule);
            if (mCurrentAlarmSchedule == null || mCurrentAlarmSchedule.getState() != 2) {
                ClockLogger.error("No valid firing alarm");
                return;
            }
            if (mIsBound) {
                ClockLogger.info("AlarmActivity bound; AlarmService no-op");
                return;
            }
            if (action == null) {
                ClockLogger.error("Action is null, AlarmService no-op!");
                return;
            }
            switch (action) {
                case "com.oplus.alarmclock.ALARM_SNOOZE":
                    ClockLogger.infoTagged(AlarmService.TAG, "[snooze] ALARM_SNOOZE_ACTION.");
                    // Set before the state change is posted, so a user-present broadcast that
                    // arrives meanwhile does not bring the floating view back.
                    mIsSnoozing = true;
                    // The snooze state is written through AsyncWorker, while dismiss below writes
                    // its state inline.
                    AsyncWorker.post(new Runnable() {
                        @Override
                        public void run() {
                            AlarmStateManager.setSnoozeState(context, mCurrentAlarmSchedule);
                        }
                    });
                    break;
                case "com.oplus.alarmclock.ALARM_DISMISS":
                    ClockLogger.infoTagged(AlarmService.TAG, "[dismiss] ALARM_DISMISS_ACTION.");
                    AlarmEventReporter.reportBroadcastReceived(context, "com.oplus.alarmclock.ALARM_DISMISS");
                    AlarmStateManager.setDismissState(context, mCurrentAlarmSchedule);
                    // A non-zero value means the dismiss came from a notification button; the
                    // value is passed to closeByType as the close type.
                    final int notifyKeyPass = intent.getIntExtra("notifycation_cancel_key", 0);
                    if(notifyKeyPass != 0){
                        // Close by notification button
                        AlarmRingOperator.closeByType(mCurrentAlarmSchedule.getAlarm(), notifyKeyPass);
                    }
                    break;
                case "com.oplus.alarmclock.SHOW_FLOATING_WINDOW":
                    showFloatingView(context, mCurrentAlarmSchedule, false);
                    break;
                case "com.oplus.alarmclock.HIDE_FLOATING_WINDOW":
                    if (getFloatingViewManager() != null) {
                        getFloatingViewManager().remove();
                    }
                    break;
                case "com.oplus.alarmclock.STOP_ALARM":
                    FluidCardManager.stopOrDismissAlarm(context, action, mCurrentAlarmSchedule);
                    break;
            }
        }
    };

    /**
     * Shows the ringing notification (which also puts the service in the foreground), asks for
     * high-priority heads-up, then creates or refreshes the shared floating view and binds this
     * schedule to it.
     */
    public final void showFloatingView(final Context context, final AlarmSchedule alarmSchedule, final Boolean showFloating) {
        showRingingNotification(alarmSchedule);
        setHighPriorityHeadsUp(true);
        initFloatingViewManager(context, alarmSchedule);
        if (floatingViewManager != null) floatingViewManager.bindAlarm(alarmSchedule);
    }

    /**
     * Stops ring and vibration first, even when no alarm is current; in that case nothing else
     * happens. Otherwise it unregisters the screen receiver, stops call-state listening,
     * broadcasts cancelAction locally, reports the outcome, and clears the current schedule.
     */
    public final void stopCurrentAlarm(String cancelAction) {
        ClockLogger.warnTagged(TAG, "stopAlarm stop ring and vibrate ");
        AlarmKlaxon.stop(AlarmClockApplication.getInstance());
        if (mCurrentAlarmSchedule == null) {
            ClockLogger.errorTagged(TAG, "stopCurrentAlarm There is no current alarm to stop");
            return;
        } else {
            ClockLogger.warnTagged(TAG, "stopCurrentAlarm cancel alarm notification, schedule: "
                    + mCurrentAlarmSchedule.getId() + "  action = " + cancelAction);
        }

        if (mUserReceiverRegistered) {
            unregisterReceiver(mScreenReceiver);
            mUserReceiverRegistered = false;
        }
        TelephonyUtils.listen(mTelephonyManager, mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Local broadcast of the cancel action so in-app screens showing this alarm can close.
        mLocalBroadcastManager.sendBroadcast(new Intent(cancelAction));
        boolean isBatteryGradient = mCurrentAlarmSchedule.getAlarm().getGarbSwitch() == 1;
        // Reports only for non-garb alarms or when the compatibility setting allows it, which is
        // the same condition startAlarmSchedule uses for handleHealthClockRing.
        if (!isBatteryGradient || AlarmSettings.isHeytapHealthCompatible(mAppContext)) {
            if (TextUtils.equals(cancelAction, "com.oplus.alarmclock.ALARM_CANCEL_NOTIFICATION_ACTION")) {
                PlatformUtils.getInstance().snoozeClock(AlarmClockApplication.getInstance(), mCurrentAlarmSchedule.getId(), 3);
                // A cancel from the notification, as sent by onDestroy, is reported as a snooze
                // and marked as a snooze in updateAlarmState.
                updateAlarmState(true);
            } else if (TextUtils.equals(cancelAction, "com.oplus.alarmclock.ALARM_SNOOZE_OR_DISMISS_ACTION") ||
                    TextUtils.equals(cancelAction, "com.oplus.alarmclock.ALARM_SNOOZE_OR_DISMISS_SERVICE_ACTION")) {
                // shouldSnooze is evaluated again here, so the report matches the state
                // snoozeOrDismissAlarm wrote just before.
                if (mCurrentAlarmSchedule.shouldSnooze(mCurrentAlarmSchedule.getAlarm())) {
                    PlatformUtils.getInstance().snoozeClock(AlarmClockApplication.getInstance(), mCurrentAlarmSchedule.getId(), 3);
                } else {
                    PlatformUtils.getInstance().dismissClock(AlarmClockApplication.getInstance(), mCurrentAlarmSchedule.getId(), 3);
                }
                updateAlarmState(true);
            } else if (TextUtils.equals(cancelAction, "com.oplus.alarmclock.ALARM_DISMISS_SERVICE_ACTION")) {
                PlatformUtils.getInstance().dismissClock(AlarmClockApplication.getInstance(), mCurrentAlarmSchedule.getId(), 3);
                updateAlarmState(false);
            }
        }
        // Cleared only after updateAlarmState, which reads the current schedule to broadcast the
        // change.
        mCurrentAlarmSchedule = null;
        CurrentAlarmHolder.setCurrent(null);
        AlarmStateManager.updateNextAlarm(mAppContext);
        WakeLockManager.releaseAllWakeLocks();

        // ALARM_STATE goes back to 0 here; startFullScreenAlert and startFloatingAlert set it to
        // 1.
        PrefUtils.putDefaultInt(AlarmClockApplication.getInstance(), "ALARM_STATE", 0);
    }

    /**
     * True only when the captured call state is idle and at least one of these holds: the keyguard
     * is locked, the screen did not just turn on (sIsScreenOffToOn false), or the screen is small.
     * Example: idle, unlocked, sIsScreenOffToOn true, large screen gives false, so the floating
     * path is used. isStartAlarm only controls logging.
     */
    public final boolean shouldShowFullScreenAlarmAlert(Context context, boolean isStartAlarm) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
        boolean isKeyguardLock =  km != null && km.isKeyguardLocked();
        boolean isSmall = DeviceUtils.isSmallScreen(context);
        if (isStartAlarm) {
            ClockLogger.infoTagged(TAG, "shouldShowFullScreenAlarmAlert mInitialCallState = " + mInitialCallState +
                    ", alarm km = " + km  + ", isKeyguardLock = " + isKeyguardLock + ", sIsScreenOffToOn = " +
                    AlarmAlert.sIsScreenOffToOn + ", isSmall = " + isSmall);
        }
        return mInitialCallState == TelephonyManager.CALL_STATE_IDLE &&
                (isKeyguardLock || (!AlarmAlert.sIsScreenOffToOn) || isSmall);
    }

    /**
     * Writes the snooze or dismiss state, then stops with the snooze-or-dismiss action.
     * stopCurrentAlarm runs even without a current schedule, in which case it only stops the
     * klaxon.
     */
    public final void snoozeOrDismissAlarm() {
        if (mCurrentAlarmSchedule != null) {
            if (mCurrentAlarmSchedule.shouldSnooze(mCurrentAlarmSchedule.getAlarm())) {
                AlarmStateManager.setSnoozeState(AlarmClockApplication.getInstance(), mCurrentAlarmSchedule);
            } else {
                AlarmStateManager.setDismissState(mAppContext, mCurrentAlarmSchedule);
            }
        }
        stopCurrentAlarm("com.oplus.alarmclock.ALARM_SNOOZE_OR_DISMISS_ACTION");
    }

    /**
     * Repeat statistics are recorded before the null check, so they are recorded even for a null
     * schedule.
     */
    public final void startAlarmSchedule(AlarmSchedule alarmSchedule) {
        ClockLogger.infoTagged(TAG, "AlarmService.start with alarmSchedule: " + alarmSchedule
                + "mCurrentAlarmSchedule:" + mCurrentAlarmSchedule);

        ClockStatisticsUtils.statisticsRepeatInfo(getApplicationContext(), getAlarmRepeat());
        if (alarmSchedule == null) {
            ClockLogger.errorTagged(TAG, "startAlarm alarmSchedule is null,return!");
            return;
        }
        Alarm2 currentAlarm = alarmSchedule.getAlarm();

        // A second alarm while one rings. Both garb: the new one is dismissed. Current garb, new
        // normal: the new one is snoozed or dismissed. Both normal: the same. Current normal, new
        // garb: the new one takes over; the old one goes through handleFollowUpAlarm and ringing
        // continues below.
        if (mCurrentAlarmSchedule != null && mCurrentAlarmSchedule.getAlarm() != null) {
            ClockLogger.warnTagged(TAG, "startAlarm multi same time alarm ignore follow-up");
            if (mCurrentAlarmSchedule.getAlarm().getGarbSwitch() == 1) {
                if (currentAlarm.getGarbSwitch() == 1) {
                    AlarmStateManager.setDismissState(AlarmService.this, alarmSchedule);
                    // Only an expired garb alarm triggers a next-alarm update; otherwise the
                    // dismissed one is left to its own schedule.
                    if (GarbAlarmUtils.isAlarmExpired(currentAlarm)) {
                        AlarmStateManager.updateNextAlarm(AlarmService.this);
                    }
                } else {
                    // 当前是电池渐变，即将启动的是普通闹钟
                    handleFollowUpAlarm(currentAlarm, alarmSchedule);
                }
                return;
            } else {
                // 当前是普通闹钟
                if (currentAlarm.getGarbSwitch() == 1) {
                    // 即将启动的较高的闹钟，是电池渐变的场景
                    CurrentAlarmHolder.setCurrent(alarmSchedule);
                    handleFollowUpAlarm(mCurrentAlarmSchedule.getAlarm(), mCurrentAlarmSchedule);
                    AlarmSnoozeSeedingHelper.hideAlarmSeedlingCard(mAppContext);
                } else {
                    handleFollowUpAlarm(currentAlarm, alarmSchedule);
                    return;
                }
            }
        }

        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The baseline state is read before listening starts, so the listener's first callback
        // compares against the state at ring time.
        mInitialCallState = TelephonyUtils.getCallState(mTelephonyManager);
        TelephonyUtils.listen(mTelephonyManager, mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        IntentFilter iFilter = new IntentFilter(SPEECH_ALARMCLOCK);
        iFilter.addAction(SPEECH_ALARMCLOCK2);
        iFilter.addAction(Intent.ACTION_USER_PRESENT);
        SeedlingCardConfig seedlingCardConfig = FluidCardManager.INSTANCE;
        // With the fluid card enabled, the receiver also follows time, screen-off, timer,
        // shutdown, user-switch, locale and timezone events, and any timer alert UI is told to
        // close.
        if (seedlingCardConfig.isEnabled()) {
            iFilter.addAction(Intent.ACTION_TIME_TICK);
            iFilter.addAction(Intent.ACTION_SCREEN_OFF);
            iFilter.addAction(Intent.ACTION_TIME_CHANGED);
            // TIMER
            iFilter.addAction(TIMER_ALERT);
            iFilter.addAction(ACTION_SHUTDOWN);
            // User Switch
            iFilter.addAction(USER_FOREGROUND);
            iFilter.addAction(USER_BACKGROUND);
            iFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
            iFilter.addAction(TIMEZONE_CHANGED);

            // 关闭计时器界面
            mLocalBroadcastManager.sendBroadcast(new Intent("com.oplus.alarmclock.Timer.STOP_TIMER_ALERT"));
        }

        if (!mUserReceiverRegistered) {
            // Exported registration that requires senders to hold the named permission.
            registerReceiver(mScreenReceiver, iFilter, "oppo.permission.OPPO_COMPONENT_SAFE", null,
                    Context.RECEIVER_EXPORTED);
            mUserReceiverRegistered = true;
        }

        ClockLogger.infoTagged(TAG, "startAlarm mInitialCallState = " + mInitialCallState);

        mCurrentAlarmSchedule = alarmSchedule;
        CurrentAlarmHolder.setCurrent(mCurrentAlarmSchedule);
        if (mCurrentAlarmSchedule != null) {
            // State 2 is the value mAlarmActionReceiver requires before acting.
            mCurrentAlarmSchedule.setState(2);
        }
        // Themed wrapper so the activity and views started from it use the no-title style.
        Context context = new ContextThemeWrapper(mAppContext, StyleIds.AppNoTitleTheme);
        // Indicate to the user that the alarm went off.
        if (DeviceUtils.isAndroid10OrLater()) {
            startAlertAsUser(context, alarmSchedule);
        } else {
            startFullScreenAlert(context, alarmSchedule);
        }

        // start playing ring and vibrate
        AlarmKlaxon.start(getApplicationContext(), mCurrentAlarmSchedule);

        mLocalBroadcastManager.sendBroadcast(new Intent("com.oplus.alarmclock.ALARM_ALERT"));
        boolean isBatteryGradient = currentAlarm.getGarbSwitch() == 1;
        // Same condition as the reporting in stopCurrentAlarm, so the ring and stop reports come
        // in pairs.
        if (!isBatteryGradient || AlarmSettings.isHeytapHealthCompatible(mAppContext)) {
            PlatformUtils.getInstance().handleHealthClockRing();
        }
        // mCurrentAlarmSchedule equals alarmSchedule at this point; it was assigned just above.
        AlarmPreferenceUtils.Companion.getInstance().saveRingInfo(mCurrentAlarmSchedule.getAlarm());
        AlarmEventReporter.reportAlarmRing(mAppContext, mCurrentAlarmSchedule);
        AlarmRingOperator.checkDatabase();
    }

    /**
     * Launches AlarmAlertFullScreen with the schedule under "intent.extra.alarm" when
     * shouldShowFullScreenAlarmAlert allows it, otherwise uses the floating alert without forcing
     * the view. Any exception while launching releases all wake locks and skips the ALARM_STATE
     * update.
     */
    public final void startFullScreenAlert(Context context, AlarmSchedule alarmSchedule) {
        if (shouldShowFullScreenAlarmAlert(context, true)) {
            try {
                Intent alarmAlert = new Intent(context, AlarmAlertFullScreen.class);
                Bundle bundler = new Bundle();
                bundler.putParcelable("intent.extra.alarm", alarmSchedule);
                alarmAlert.putExtras(bundler);
                alarmAlert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                        | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ClockLogger.infoTagged(TAG, "startActivity(alarmAlert) alarmAlert = "
                        + alarmAlert);
                // The shared floating view is removed before the activity starts, so the two are
                // not shown together.
                dismissFloatingView();
                boolean isSmall = DeviceUtils.isSmallScreen(context);
                // Small screens add the is_dragonfly extra and launch on display id
                // DEFAULT_DISPLAY + 1, that is display 1.
                if (isSmall) {
                    alarmAlert.putExtra("is_dragonfly", true);
                    ActivityOptions opts = ActivityOptions.makeBasic();
                    opts.setLaunchDisplayId(Display.DEFAULT_DISPLAY + 1);
                    context.startActivity(alarmAlert, opts.toBundle());
                } else {
                    context.startActivity(alarmAlert);
                }
                boolean isBatteryGradient = alarmSchedule.getAlarm().getGarbSwitch() == 1;
                if (isBatteryGradient) {
                    // Garb alarms also get the capsule alongside the full-screen activity.
                    GarbAlarmSeedlingHelper.showCapsuleSecure(context.getApplicationContext(), alarmSchedule);
                }
                AlertDeviceCaseAlertView.INSTANCE.setShowing(true);

                PrefUtils.putDefaultInt(AlarmClockApplication.getInstance(), "ALARM_STATE", 1);
                AlarmRingOperator.closeOrSnooze(alarmSchedule.getAlarm(), true);
            } catch (Exception e) {
                // If we failed to start the full screen alarm, release the wake locks now.
                ClockLogger.errorTagged(TAG, "startActivity error! release wakelock.e:" + e.getMessage());
                WakeLockManager.releaseAllWakeLocks();
            }
        } else {
            startFloatingAlert(context, alarmSchedule, false);
        }
    }

    public final void startAlertAsUser(Context context, AlarmSchedule alarmSchedule) {
        if (alarmSchedule == null || alarmSchedule.getAlarm() == null) {
            ClockLogger.errorTagged(TAG, "startAlertAsUser alarmSchedule or alarm is null!, return.");
            return;
        }
        ClockLogger.debugTagged(TAG, "startAlertAsUser alarm user:"
                + alarmSchedule.getAlarm().getOwnerUserId() + ",current user" + UserUtil.getCurrentUserId());
        if (isCurrentUserAlarm(alarmSchedule)) {
            startFullScreenAlert(context, alarmSchedule);
        } else {
            startFloatingAlert(context, alarmSchedule, true);
        }
    }

    public final boolean isCurrentUserAlarm(AlarmSchedule alarmSchedule) {
        return alarmSchedule.getAlarm().getOwnerUserId() == UserUtil.getCurrentUserId()
                || !UserManager.supportsMultipleUsers();
    }

    public final void startFloatingAlert(Context context, AlarmSchedule alarmSchedule, Boolean showFloating) {
        // The floating view is used when forced or when the timer seedling is available but its
        // card is not visible. Otherwise a card or ring page is requested and its callback chooses
        // the UI.
        if (showFloating || (TimerSeedlingHelper.isSeedlingAvailable() && !TimerSeedlingHelper.isCardVisible())) {
            ClockLogger.debugTagged(TAG, "subUser alarm ring");
            showFloatingView(context, alarmSchedule, showFloating);
        } else {
            boolean isBatteryGradient = alarmSchedule.getAlarm().getGarbSwitch() == 1;
            if (isBatteryGradient) {
                GarbAlarmSeedlingHelper.showCardSecure(context.getApplicationContext(), alarmSchedule, result -> {
                    if (result) {
                        if (floatingViewManager != null) {
                            floatingViewManager.remove();
                        }
                        // The card is shown, so the floating view is dropped and a dim wake lock
                        // is held for the repeat's dim duration, or AlarmRepeat.DURATIONS[1] when
                        // no repeat info is stored.
                        AlarmRepeat alarmRepeat = AlarmUtils.getAlarmRepeatInfo(context);
                        int snoozeTime = (alarmRepeat == null)
                                ? AlarmRepeat.DURATIONS[1]
                                : alarmRepeat.getDimDuration();
                        WakeLockManager.acquireDimWakeLock(mAppContext, snoozeTime);
                    } else {
                        showFloatingView(context, alarmSchedule, showFloating);
                    }
                });
            } else {
                AlarmSnoozeSeedingHelper.showAlarmRingPageSecure(context.getApplicationContext(), alarmSchedule, snoozeable -> {
                    if (snoozeable) {
                        if (floatingViewManager != null) {
                            floatingViewManager.remove();
                        }
                        AlarmRepeat alarmRepeat = AlarmUtils.getAlarmRepeatInfo(context);
                        int snoozeTime = (alarmRepeat == null)
                                ? AlarmRepeat.DURATIONS[1]
                                : alarmRepeat.getDimDuration();
                        WakeLockManager.acquireDimWakeLock(mAppContext, snoozeTime);
                    } else {
                        // The ring page could not be shown: with alerts available, a notification
                        // plus dim wake lock replaces it; otherwise the floating view is used.
                        if (FluidCardManager.INSTANCE.isAlertAvailable()) {
                            AlarmNotificationHelper.showAlarmNotification(AlarmService.this, mCurrentAlarmSchedule, true);
                            AlarmRepeat alarmRepeat = AlarmUtils.getAlarmRepeatInfo(context);
                            int snoozeTime = (alarmRepeat == null)
                                    ? AlarmRepeat.DURATIONS[1]
                                    : alarmRepeat.getDimDuration();
                            WakeLockManager.acquireDimWakeLock(mAppContext, snoozeTime);
                        } else {
                            showFloatingView(context, alarmSchedule, showFloating);
                        }
                    }
                });
            }
        }

        // These run right after the branch above dispatches, whichever branch ran: ALARM_STATE
        // becomes 1, the CPU lock is released, and the ring operator is told this was not full
        // screen.
        PrefUtils.putDefaultInt(AlarmClockApplication.getInstance(), "ALARM_STATE", 1);
        WakeLockManager.releaseCpuLock("AlarmService startFloatingView");
        AlarmRingOperator.closeOrSnooze(alarmSchedule.getAlarm(), false);
    }

    /**
     * Handles an alarm that fires while another alarm is already ringing.
     *
     * @param newAlarm The newly fired Alarm.
     */
    public final void handleFollowUpAlarm(Alarm2 newAlarm, AlarmSchedule alarmSchedule) {
        if (!newAlarm.needsAlertCheck()) {
            // Disable this alarm
            AlarmUtils.disableAlarmNoNeedSetNextAlarm(this, alarmSchedule.getAlarmId(), false);
            AlarmRingOperator.closeByType(newAlarm, 1);
            AlarmStateManager.updateNextAlarm(this);
            return;
        }
        if (alarmSchedule.shouldSnooze(alarmSchedule.getAlarm())) {
            ClockLogger.infoTagged(TAG, "startAlarm setSnoozeState");
            AlarmStateManager.setSnoozeState(this, alarmSchedule);
            AlarmRingOperator.snoozeByType(newAlarm, 1);
        } else {
            ClockLogger.infoTagged(TAG, "startAlarm setDismissState");
            AlarmStateManager.setDismissState(this, alarmSchedule);
            AlarmRingOperator.closeByType(newAlarm, 1);
            AlarmStateManager.updateNextAlarm(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        mIsBound = true;
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter alarmActionFilter = new IntentFilter("com.oplus.alarmclock.ALARM_SNOOZE");
        alarmActionFilter.addAction("com.oplus.alarmclock.ALARM_DISMISS");
        alarmActionFilter.addAction("com.oplus.alarmclock.SHOW_FLOATING_WINDOW");
        alarmActionFilter.addAction("com.oplus.alarmclock.HIDE_FLOATING_WINDOW");
        SeedlingCardConfig seedlingCardConfig = FluidCardManager.INSTANCE;
        if (seedlingCardConfig.isEnabled()) {
            alarmActionFilter.addAction("com.oplus.alarmclock.STOP_ALARM");
            alarmActionFilter.addAction("com.oplus.alarmclock.ALARM_RINGTONE_INFO_ACTION");
        }
        if (!mLocalReceiverRegistered) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(AlarmClockApplication.getInstance());
            mLocalBroadcastManager.registerReceiver(mAlarmActionReceiver, alarmActionFilter);
            mLocalReceiverRegistered = true;
        }
        if (TimerSeedlingHelper.isSeedlingAvailable() || seedlingCardConfig.isEnabled()) {
            AlarmSettings.registerSuperPowerSaveObserver(this, mSettingsObserver);
        }
        mAppContext = this;
        ClockLogger.infoTagged(TAG, "onCreate alarm service");
    }

    @Override
    public void onDestroy() {
        ClockLogger.infoTagged(TAG, "AlarmService.onDestroy() called");
        super.onDestroy();
        if (mCurrentAlarmSchedule != null) {
            stopCurrentAlarm("com.oplus.alarmclock.ALARM_CANCEL_NOTIFICATION_ACTION");
        }
        if (TimerSeedlingHelper.isSeedlingAvailable()
                || FluidCardManager.INSTANCE.isEnabled()) {
            AlarmSettings.unregisterSuperPowerSaveObserver(this, mSettingsObserver);
        }
        if (mLocalReceiverRegistered) {
            mLocalBroadcastManager.unregisterReceiver(mAlarmActionReceiver);
            mLocalReceiverRegistered = false;
        }
        AlarmAlert.setIsResumed(false);
        dismissFloatingView();
        alarmStarted = false;
        setHighPriorityHeadsUp(false);
        floatingViewManager = null;
        PerfTest.leakWatch(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ClockLogger.infoTagged(TAG, "AlarmService.onStartCommand() with  " + intent);
        // A null intent is returned as not sticky without any foreground call.
        if (intent == null) {
            return START_NOT_STICKY;
        }

        final Uri uri = intent.getData();
        // No alarm if there's no schedule instance
        if (uri != null) {
            final long id = ContentUris.parseId(uri);
            // No alarm if there's no id
            if (id > 0 && !TextUtils.isEmpty(intent.getAction())) {
                final AlarmSchedule targetSchedule = ScheduleUtils.getScheduleById(
                        AlarmClockApplication.getInstance(), id);
                // A new notifier is made per command; it puts the service in the foreground before
                // any path that may stop it.
                ForegroundNotifier mForegroundNotifier = new ForegroundNotifier();
                switch (intent.getAction()) {
                    case STOP_ALARM_ACTION:
                        mForegroundNotifier.startForegroundDefault(mAppContext, this, -1017);
                        ClockLogger.infoTagged(TAG, "[STOP_ALARM_ACTION]"
                                + "Current Schedule: " + mCurrentAlarmSchedule + ", Target Schedule: " + targetSchedule);
                        // A stop for a different schedule is refused and the service keeps
                        // running; a null current schedule passes, and stopCurrentAlarm then only
                        // stops the klaxon. Example: current 7, stop for 9 is logged and ignored.
                        if (mCurrentAlarmSchedule != null && mCurrentAlarmSchedule.getId() != id) {
                            // Can't stop alarm for different alarm.
                            ClockLogger.errorTagged(TAG, "Can't stop alarm for alarmSchedule: "
                                    + id + ", because current alarm is: " + mCurrentAlarmSchedule.getId());
                            break;
                        }

                        boolean isAlarmDismissed = intent.getBooleanExtra(IS_ALARM_DISMISSED_KEY, false);
                        // The garb check prefers the schedule read from the database and falls
                        // back to the ringing one.
                        Alarm2 stoppingAlarm = (targetSchedule != null)
                                ? targetSchedule.getAlarm()
                                : null;
                        if (stoppingAlarm == null && mCurrentAlarmSchedule != null) {
                            stoppingAlarm = mCurrentAlarmSchedule.getAlarm();
                        }
                        boolean isBatteryGradient = (stoppingAlarm != null) && (stoppingAlarm.getGarbSwitch() == 1);
                        if (isBatteryGradient) {
                            GarbAlarmSeedlingHelper.retractCard(mAppContext, false);
                        }
                        // Stop alarm from this intent
                        ClockLogger.infoTagged(TAG, "[STOP_ALARM_ACTION] isAlarmDismissed: "
                                + isAlarmDismissed + "  snoozeList:" + AlarmSnoozeService.getSnoozeList());
                        if (isAlarmDismissed) {
                            stopCurrentAlarm("com.oplus.alarmclock.ALARM_DISMISS_SERVICE_ACTION");
                        } else {
                            stopCurrentAlarm("com.oplus.alarmclock.ALARM_SNOOZE_OR_DISMISS_SERVICE_ACTION");
                        }
                        // The seedling cancel or snooze runs only for non-garb alarms on Android
                        // 14 and later.
                        if (!isBatteryGradient && VersionUtils2.isAndroid14OrLater()) {
                            AlarmSnoozeSeedingHelper.cancelOrSnoozeAlarm(mAppContext, isAlarmDismissed);
                        }
                        if (AlarmSnoozeService.getSnoozeList() && isAlarmDismissed) {
                            AlarmSnoozeSeedingHelper.resetHelper();
                        }
                        // Stop service.
                        mIsSnoozing = false;
                        alarmStarted = false;
                        // mCurrentAlarmSchedule is already null here, so onDestroy does not stop
                        // the alarm a second time.
                        stopSelf();
                        break;
                    case START_ALARM_ACTION:
                        ClockLogger.infoTagged(TAG, "[START_ALARM_ACTION]"
                                + "Current Schedule: " + mCurrentAlarmSchedule + ", Target Schedule: " + targetSchedule);
                        // Schedule not found: if an alarm is already ringing, its notification
                        // keeps the service in the foreground; otherwise the service goes
                        // foreground and stops at once. Wake locks are released in both cases.
                        if (targetSchedule == null) {
                            ClockLogger.errorTagged(TAG, "No alarmSchedule found to start alarm: " + id);
                            if (mCurrentAlarmSchedule != null) {
                                showRingingNotification(mCurrentAlarmSchedule);
                            } else {
                                mForegroundNotifier.startForegroundDefault(mAppContext, this, -1017);
                                stopSelf();
                            }
                            WakeLockManager.releaseAllWakeLocks();
                            return START_NOT_STICKY;
                        }

                        // Make sure we aren't starting another fired alarm.
                        if (mCurrentAlarmSchedule != null) {
                            // A repeated start for the ringing schedule is ignored. A different
                            // schedule with the same trigger time is only logged here;
                            // startAlarmSchedule then treats it as a follow-up alarm.
                            if (mCurrentAlarmSchedule.getId() == id) {
                                ClockLogger.errorTagged(TAG, "Alarm already started for alarmSchedule: "
                                        + mCurrentAlarmSchedule);
                                return START_NOT_STICKY;
                            }

                            if (mCurrentAlarmSchedule.getTriggerTime() == targetSchedule.getTriggerTime()) {
                                ClockLogger.errorTagged(TAG, "Same time Alarm already started for alarmSchedule: "
                                        + mCurrentAlarmSchedule);
                            }
                        }

                        startAlarmSchedule(targetSchedule);

                        // Reads as not Android 14+ or (neither seedling nor fluid card): then the
                        // ringing notification is the foreground notification; otherwise the
                        // default one is used.
                        if (!VersionUtils2.isAndroid14OrLater()
                            || !TimerSeedlingHelper.isSeedlingAvailable() && !FluidCardManager.INSTANCE.isEnabled()) {
                            showRingingNotification(mCurrentAlarmSchedule != null
                                    ? mCurrentAlarmSchedule : targetSchedule);
                        } else {
                            mForegroundNotifier.startForegroundDefault(mAppContext, this, -1017);
                        }
                        break;
                }
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clears the bound flag and the cached repeat info; getAlarmRepeat reloads it when next
        // called.
        mIsBound = false;
        mAlarmRepeat = null;
        return super.onUnbind(intent);
    }

    /**
     * Posts the finish-fullscreen event, then runs startAlertAsUser again, which may choose the
     * full-screen alert again if its conditions still hold, and restarts the klaxon with the extra
     * flag set to true.
     */
    public final void changeToFloatingAlarmView() {
        if (mCurrentAlarmSchedule == null || mAppContext == null) {
            ClockLogger.errorTagged(TAG, "chaneToFloatingAlarmView There is no current alarm to stop");
            return;
        } else {
            // send event to close alarm fullscreen
            LiteEventBus.Companion.getInstance()
                    .post("com.oplus.alarmclock.EVENT_FINISH_ALARM_FULLSCREEN", "");
            Context context = new ContextThemeWrapper(mAppContext, StyleIds.AppNoTitleTheme);
            startAlertAsUser(context, mCurrentAlarmSchedule);
            AlarmKlaxon.start(context,
                    mCurrentAlarmSchedule, true);
        }
    }

    public final void dismissFloatingView() {
        if (floatingViewManager != null) {
            floatingViewManager.remove();
        }
    }

    public AlarmRepeat getAlarmRepeat() {
        // Reloads on every call; when nothing is stored, a fresh AlarmRepeat is initialised with
        // its defaults.
        mAlarmRepeat = AlarmUtils.getAlarmRepeatInfo(this);
        if (mAlarmRepeat == null) {
            mAlarmRepeat = new AlarmRepeat();
            mAlarmRepeat.init();
        }
        ClockLogger.infoTagged(TAG, " alarm repeat : " + mAlarmRepeat);
        return mAlarmRepeat;
    }

    public final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            ClockLogger.infoTagged(TAG, "AlarmService received intent:" + action);
            if (action == null) {
                return;
            }
            // Time, locale and time-changed events refresh the notification only while the
            // full-screen alert is not allowed. Both user-switch actions are forwarded as
            // USER_BACKGROUND. The timezone and shutdown case reads mCurrentAlarmSchedule.getId()
            // directly.
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                case Intent.ACTION_LOCALE_CHANGED:
                case Intent.ACTION_TIME_CHANGED:
                    if (!shouldShowFullScreenAlarmAlert(context, false)) {
                        AlarmNotificationHelper.showAlarmNotification(context, mCurrentAlarmSchedule, true);
                    }
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // Hands off to FluidCardManager only when DeviceUtils reports screen-off
                    // reason four or zero; other screen-off reasons leave the alarm as is.
                    if (DeviceUtils.isScreenOffReasonFour() || DeviceUtils.isScreenOffReasonZero()) {
                        ClockLogger.infoTagged(AlarmService.TAG, "screen off by user return.");
                        FluidCardManager.stopOrDismissAlarm(context, action, mCurrentAlarmSchedule);
                    }
                    break;
                case Intent.ACTION_USER_PRESENT:
                    boolean isSmallScreen = DeviceUtils.isSmallScreen(context);
                    ClockLogger.infoTagged(AlarmService.TAG, "ACTION_USER_PRESENT: isSnooze"
                            + mIsSnoozing + ";" + isSmallScreen);
                    // Unlocking moves to the floating view only when not snoozing, the screen is
                    // not small, and the keyguard is enabled.
                    if (!mIsSnoozing && !isSmallScreen && AlarmSettings.isKeyGuardEnabled()) {
                        changeToFloatingAlarmView();
                    }
                    break;
                case ACTION_SHUTDOWN:
                case TIMEZONE_CHANGED:
                    FluidCardManager.cancelAlarmRing(context, String.valueOf(mCurrentAlarmSchedule.getId()));
                    break;
                case SPEECH_ALARMCLOCK2:
                case SPEECH_ALARMCLOCK:
                    ClockLogger.infoTagged(AlarmService.TAG, "Stop alrm klaxon!");
                    break;
                case TIMER_ALERT:
                    FluidCardManager.stopOrDismissAlarm(context, action, mCurrentAlarmSchedule);
                    break;
                case USER_FOREGROUND:
                case USER_BACKGROUND:
                    FluidCardManager.stopOrDismissAlarm(context, USER_BACKGROUND, mCurrentAlarmSchedule);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Ignores the callback's state argument and re-reads the call state, treating a missing
     * TelephonyManager as idle.
     */
    public PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            int stateTemp = TelephonyManager.CALL_STATE_IDLE;
            if (mTelephonyManager != null) {
                stateTemp = TelephonyUtils.getCallState(mTelephonyManager);
            }
            ClockLogger.debugTagged(AlarmService.TAG, "onCallStateChanged state = " + state + "stateTemp = " + stateTemp + "AlarmAlert.sIsCreated " + AlarmAlert.sIsCreated + " mInitialCallState = " + mInitialCallState);
            // Started during a ringing or offhook call and now offhook: the state is recorded and
            // the klaxon restarts unless the volume key stopped it.
            if (mInitialCallState != TelephonyManager.CALL_STATE_IDLE && (stateTemp != TelephonyManager.CALL_STATE_IDLE && stateTemp != TelephonyManager.CALL_STATE_RINGING)) {
                mInitialCallState = stateTemp;
                ClockLogger.infoTagged(AlarmService.TAG, "mInitialCallState not CALL_STATE_IDLE , stateTemp is " + stateTemp + "and mInitialCallState is " + mInitialCallState + AlarmKlaxon.isStopedByVolumeKey());
                if (!AlarmKlaxon.isStopedByVolumeKey()) {
                    AlarmKlaxon.start(AlarmClockApplication.getInstance(), mCurrentAlarmSchedule);
                }
            } else if (mInitialCallState == TelephonyManager.CALL_STATE_IDLE && stateTemp != TelephonyManager.CALL_STATE_IDLE) {
                {
                    ClockLogger.infoTagged(AlarmService.TAG, "stop alarm by phone");
                    if (mCurrentAlarmSchedule != null && AlarmAlert.sIsCreated) {
                        snoozeOrDismissAlarm();
                        mCurrentAlarmSchedule = null;
                    }
                }
            } else if (mInitialCallState == TelephonyManager.CALL_STATE_OFFHOOK && stateTemp == TelephonyManager.CALL_STATE_IDLE) {
                mInitialCallState = stateTemp;
                ClockLogger.infoTagged(AlarmService.TAG, "mInitialCallState not CALL_STATE_OFFHOOK and  stateTemp is CALL_STATE_IDLE " + AlarmKlaxon.isStopedByVolumeKey());
                if (!AlarmKlaxon.isStopedByVolumeKey() && mCurrentAlarmSchedule != null) {
                    AlarmKlaxon.start(AlarmClockApplication.getInstance(), mCurrentAlarmSchedule);
                }
            } else {
                mInitialCallState = stateTemp;
            }
        }
    };

    public final void updateAlarmState(boolean isSnooze) {
        // legacyCounter is set to 2 for a snooze and 1 otherwise, before the null checks, so it
        // changes even when nothing is broadcast.
        PlatformUtils.legacyCounter = isSnooze ? 2 : 1;
        if (mCurrentAlarmSchedule == null) {
            ClockLogger.debugTagged(TAG, "mCurrentAlarmSchedule is null");
            return;
        }
        Alarm2 alarm = mCurrentAlarmSchedule.getAlarm();
        if (alarm == null) {
            ClockLogger.debugTagged(TAG, "mCurrentAlarmSchedule.getAlarm() is null");
            return;
        }
        AlarmBroadcaster.broadcastAlarmChange(alarm);
    }

    /**
     * Builds the "alarm is ringing" notification and posts it with startForeground under id
     * Integer.MIN_VALUE. A null build result makes no foreground call.
     */
    public final void showRingingNotification(AlarmSchedule alarmSchedule) {
        String alarmInfo = getString(StringIds.alarm_is_ringing);
        Pair<Notification, Notification.Builder> result = AlarmNotificationHelper.buildRingingNotification(mAppContext, alarmSchedule, alarmInfo);
        if (result != null) {
            ClockLogger.errorTagged(TAG,"start alarm, show Notification alarm_is_ringing ");
            startForeground(Integer.MIN_VALUE, result.getFirst());
        }
    }

    /**
     * Static, so it outlives a single service instance; onDestroy removes the view and sets this
     * to null.
     */
    public static TimerFloatingView floatingViewManager;

    public static TimerFloatingView getFloatingViewManager() {
        return floatingViewManager;
    }

    /**
     * Creates a new view when none exists or the current one is not showing; otherwise refreshes
     * the visible one. showFloatingView then binds the schedule in both cases.
     */
    public static void initFloatingViewManager(Context context, AlarmSchedule alarmSchedule) {
        ClockLogger.infoTagged(TAG, "initFloatingVireManager");
        if (floatingViewManager == null || !floatingViewManager.isShowing()) {
            ClockLogger.infoTagged(TAG, "initFloatingVireManager end");
            floatingViewManager = new TimerFloatingView(context, alarmSchedule);
        } else {
            floatingViewManager.refresh();
        }
    }

    /**
     * Set true by startAlarm and false by STOP_ALARM handling and onDestroy.
     */
    public static boolean alarmStarted;

    /**
     * Creates the proxy lazily. Enabling binds to the heads-up service and marks it bound when the
     * connection arrives; disabling releases it only after that connection.
     */
    public final void setHighPriorityHeadsUp(boolean enable) {
        if (mHeadsUpManager == null) {
            mHeadsUpManager = new HeadsUpProxy(this);
        }
        ClockLogger.debugTagged(TAG, "setHighPriorityHeadsUp" + ", enabled=" + enable + " mIsBindSystemUI=" + mIsBoundSystemUi);
        if (enable) {
            mHeadsUpManager.bindHeadsUpService(new HeadsUpProxy.ConnectionListener() {
                @Override
                public void onConnected() {
                    mIsBoundSystemUi = true;
                }
            });
        } else if (mIsBoundSystemUi) {
            mHeadsUpManager.release();
            mIsBoundSystemUi = false;
        }
    }

}
