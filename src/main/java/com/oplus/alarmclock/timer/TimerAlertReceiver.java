/*
 * Handles timer broadcasts and keeps the ringtone in step with phone calls. Volume-key and
 * shutdown actions set a stop flag, and shutdown also saves the time and clears the start and
 * pause flags; TIMER_ALERT_STOP_TIMER only removes the call listener. Every other action clears
 * the flag, re-arms a 60-second timeout message and builds a new call-state listener. For the
 * alert action it also validates the extras and claims the single ringing slot in
 * ActiveTimerState. It then takes a partial wake lock and starts the floating view service only if
 * the stored schedule still matches. The handler, telephony manager, listener and flag are static,
 * so later broadcasts and callbacks act on the current alert.
 */
package com.oplus.alarmclock.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oplus.alarmclock.AlarmClockApplication;

import app.timer.TimerWakeLock;

import app.timer2.TimerSchedule;
import app.timer2.TimerScheduleStore;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.ringtone.ActiveTimerState;
import app.ringtone.TimerUtils;

import utils.DeviceUtils;
import app.util3.PrefUtils;
import app.util3.TelephonyUtils;
import app.util3.ToastUtils;
import util.UserUtils;
import app.util3.WeakHandler;

import app.resources.ArrayResIds;
import app.resources.StringIds;

import app.compat.SystemPropertiesUtil;

import app.log.ClockLogger;

/**
 * timer alert receiver
 */
public class TimerAlertReceiver extends BroadcastReceiver {
    /**
     * Removed and re-sent with a 60 s delay for each alert broadcast, and sent at once when a call
     * stops the timer.
     */
    private static final int MSG_TIMER_ALERT_TIME_OUT = 106;
    private static final String TAG = "TimerAlertReceiver";
    public static TimerHandler sHandler;
    public static TelephonyManager sTelephonyManager;
    public static PhoneStateListener sPhoneStateListener;
    /**
     * Set by the volume-key or shutdown action and cleared by each other broadcast; while set,
     * call changes do not restart the ringtone.
     */
    public static boolean sIsRingStopedByVolumeKey;
    /**
     * Call state seen when the listener was made; the listener updates it on each change. It is an
     * instance field, reached through the listener's reference to this receiver.
     */
    public int sInitialCallState;

    private static TelephonyManager getTelephonyManager() {
        return sTelephonyManager;
    }

    private static boolean isRingStoppedByVolumeKey() {
        return sIsRingStopedByVolumeKey;
    }

    private static TimerHandler getHandler() {
        return sHandler;
    }

    public static class TimerHandler extends WeakHandler<Context> {
        public TimerHandler(Context context) {
            super(context);
        }
    }

    /**
     * start the TimerKlaxon
     *
     * @param intent the intent from the timer ring
     */
    public static void startKlaxon(Intent intent) {
        startTimerKlaxon(intent);
    }

    /**
     * stop the TimerKlaxon
     */
    public static void stopKlaxon() {
        stopTimerKlaxon();
    }

    public static void sendCloseCardBroadcast(Context context) {
        sendStopAlertBroadcast(context, Boolean.TRUE);
    }

    /**
     * Does nothing when the context is null; the close_card extra tells in-process receivers
     * whether to close the card as well.
     */
    public static void sendStopAlertBroadcast(Context context, Boolean closeCard) {
        if (context != null) {
            Intent intent = new Intent("com.oplus.alarmclock.Timer.STOP_TIMER_ALERT");
            intent.putExtra("close_card", closeCard);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Always uses the application context; an empty ring URI falls back to the default ringtone
     * URI, and alert type 0 is passed to TimerKlaxon.
     */
    public static void startTimerKlaxon(Intent intent) {
        ClockLogger.debugTagged(TAG, "startTimerKlaxon");
        Context context = AlarmClockApplication.getInstance();
        Intent timerRing = new Intent(context, TimerKlaxon.class);
        timerRing.putExtra("timer_Alert_Type", 0);
        timerRing.putExtra("timer_ring_name",
                intent.getStringExtra("timer_ring_name"));
        String ringUri = intent.getStringExtra("timer_ring_uri");
        if (TextUtils.isEmpty(ringUri)) {
            ringUri = TimerUtils.getDefaultRingtoneUri2(context).toString();
        }
        if (ringUri != null) {
            timerRing.putExtra("timer_ringtone_uri", ringUri);
            ClockLogger.debugTagged(TAG, "timerRing: " + timerRing);
        }
        context.startService(timerRing);
    }

    /**
     * Stops the same TimerKlaxon service component that startTimerKlaxon started.
     */
    public static void stopTimerKlaxon() {
        ClockLogger.debugTagged(TAG, "stopTimerKlaxon");
        Context context = AlarmClockApplication.getInstance();
        Intent timerRing = new Intent(context, TimerKlaxon.class);
        context.stopService(timerRing);
    }

    /**
     * remove PhoneStateListener
     */
    public static void removePhoneStateListener() {
        ClockLogger.debugTagged(TAG, "remove phone state listener");
        // LISTEN_NONE unsubscribes; both statics are nulled in any case, so a second call only
        // logs.
        if (sTelephonyManager != null && sPhoneStateListener != null) {
            TelephonyUtils.listen(sTelephonyManager, sPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        sTelephonyManager = null;
        sPhoneStateListener = null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        ClockLogger.debugTagged(TAG, "intent.getAction() =" + action + context.getPackageName());
        if ("oplus.intent.action.STOP_TIMER_RING_BY_VOLUME_KEY".equals(action)
                || "android.intent.action.ACTION_SHUTDOWN".equals(action)) {
            sIsRingStopedByVolumeKey = true;
            // Shutdown also saves the current time and clears the timer start and pause flags,
            // then returns like the volume-key action.
            if ("android.intent.action.ACTION_SHUTDOWN".equals(action)) {
                PrefUtils.putLong(context, "shared_prefs_alarm_app", "last_time_millis",
                        System.currentTimeMillis());
                ClockLogger.debugTagged(TAG, "onReceive: save timemillis");
                PrefUtils.putBoolean(context, "shared_prefs_alarm_app", "timer_status_pause", false);
                PrefUtils.putBoolean(context, "shared_prefs_alarm_app", "timer_status_start", false);
            }
            return;
        } else if ("TIMER_ALERT_STOP_TIMER".equals(action)) {
            removePhoneStateListener();
            return;
        }
        // Cleared so call-state changes for this new broadcast may restart the ringtone again.
        sIsRingStopedByVolumeKey = false;
        ClockLogger.debugTagged(TAG, "onReceive sHandler=" + sHandler);
        if (sHandler == null) {
            sHandler = new TimerHandler(context);
        }
        // Refreshed on every broadcast; the call state at this moment shows whether the alert
        // began during a call.
        sTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (sTelephonyManager != null) {
            sInitialCallState = TelephonyUtils.getCallState(sTelephonyManager);
        }
        // Starting idle, then any call: the timeout fires at once, and the timer is stopped, its
        // card closed and the ringtone stopped. Starting in a call that is still not idle or
        // ringing: the ringtone restarts and the state is recorded. Starting offhook, then back to
        // idle: the ringtone restarts and the state becomes idle. For example, an alert during a
        // call that then ends takes the third branch.
        sPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String ignored) {

                int stateTemp;
                // The state is re-read from the telephony manager instead of using the callback
                // argument; with no manager it counts as idle (0).
                if (getTelephonyManager() != null) {
                    stateTemp = TelephonyUtils.getCallState(sTelephonyManager);
                } else {
                    stateTemp = 0;
                }
                ClockLogger.infoTagged(TAG, "onCallStateChanged state = " + state
                        + "stateTemp = " + stateTemp + " sInitialCallState = "
                        + sInitialCallState + " mIsRingStopedByVolumeKey = "
                        + isRingStoppedByVolumeKey());
                if (sInitialCallState != TelephonyManager.CALL_STATE_IDLE
                        && stateTemp != TelephonyManager.CALL_STATE_IDLE
                        && stateTemp != TelephonyManager.CALL_STATE_RINGING
                        && !TimerFloatingViewService.isTimerStopped()) {
                    ClockLogger.infoTagged(TAG, "change ring to in call ringtone");
                    sInitialCallState = stateTemp;
                    if (!isRingStoppedByVolumeKey()) {
                        startKlaxon(intent);
                    }
                } else if (sInitialCallState == TelephonyManager.CALL_STATE_IDLE
                        && stateTemp != TelephonyManager.CALL_STATE_IDLE) {
                    ClockLogger.infoTagged(TAG, "stop timer by phone");
                    getHandler().removeMessages(MSG_TIMER_ALERT_TIME_OUT);
                    getHandler().sendEmptyMessage(MSG_TIMER_ALERT_TIME_OUT);
                    TimerFloatingViewService.sendStopTimer(context, false);
                    TimerAlertReceiver.sendCloseCardBroadcast(context);
                    stopKlaxon();
                } else if (sInitialCallState == TelephonyManager.CALL_STATE_OFFHOOK
                        && stateTemp == TelephonyManager.CALL_STATE_IDLE
                        && !TimerFloatingViewService.isTimerStopped()) {
                    ClockLogger.infoTagged(TAG, "change ring back to oringinal");
                    sInitialCallState = stateTemp;
                    if (!isRingStoppedByVolumeKey()) {
                        startKlaxon(intent);
                    }
                }
            }
        };

        // Replaces any pending timeout so the 60 s window restarts from this broadcast.
        sHandler.removeMessages(MSG_TIMER_ALERT_TIME_OUT);
        sHandler.sendEmptyMessageDelayed(MSG_TIMER_ALERT_TIME_OUT, 60 * 1000);

        if ("oplus.intent.action.TIMER.ALERT".equals(action)) {
            // Defaults to "changeoff"; the system property is read only when confine mode is not
            // supported.
            String theme = "changeoff";
            if (!DeviceUtils.supportConfineMode()) {
                try {
                    theme = SystemPropertiesUtil.getString("oplus.change.theme", "changeoff");
                } catch (Exception ignored) {
                    try {
                        theme = SystemPropertiesUtil.getString("oplus.change.theme", "changeoff");
                    } catch (Exception exception) {
                        ClockLogger.errorTagged(TAG, "getLctCity get region error:" + exception);
                    }
                }
                ClockLogger.debugTagged(TAG, "oppo.change.theme get:" + theme);
            }
            // With "changeon" a toast is shown and nothing rings; the timeout is already armed,
            // but no call listener is registered.
            if (theme.equals("changeon")) {
                ToastUtils.showToastResId(StringIds.alarm_alert_snooze_set,
                        Toast.LENGTH_LONG);
                return;
            } else {
                // Get timer description.
                final String index = intent.getStringExtra("timer_index");
                final int flag = intent.getIntExtra("timer_flag", -2);
                final long duration = intent.getLongExtra("timer_duration", -1);
                String description = intent.getStringExtra("timer_name");
                String ringUri = intent.getStringExtra("timer_ring_uri");
                String ringName = intent.getStringExtra("timer_ring_name");
                final long firstStartTime =
                        intent.getLongExtra("timer_first_start_time", -1);

                // verify schedule
                Set<Integer> validFlags = new HashSet<>(Arrays.asList(-1, 0, 1));
                if (index == null || index.isEmpty() || !validFlags.contains(flag)
                        || description == null || duration == -1) {
                    ClockLogger.errorTagged(TAG, "onReceive: schedule is invalid "
                            + index + "," + flag + "," + description + "," + duration);
                    return;
                }
                // Fails when another timer already holds the ringing slot; that timer keeps
                // ringing, and this one only has its card refreshed.
                if (!ActiveTimerState.tryClaim(index, duration, flag)) {
                    ClockLogger.debugTagged(TAG, "onReceive: another timer is"
                            + " already ringing ringingId=" + ActiveTimerState.getClaimedId()
                            + "filter current timer (index=" + index + ")");
                    TimerSeedlingHelper.updateTimerCard(context, index);
                    return;
                }
                // Released first so only one partial lock is held; TimerAlertFullScreen later
                // swaps it for a full lock.
                TimerWakeLock.releasePartialWakeLock();
                TimerWakeLock.acquirePartialWakeLock(context);
                // With flag 0 the name holds an index into default_timer_description, such as "2"
                // for the third entry, so it must be a numeric string within the array.
                if (flag == 0) {
                    String[] defaultTimers = context.getResources()
                            .getStringArray(ArrayResIds.default_timer_description);
                    int index1 = Integer.parseInt(description);
                    description = String.valueOf(defaultTimers[index1]);
                }
                final int userId = intent.getIntExtra("timer_owner_user_id", 0);
                ClockLogger.debugTagged(TAG, "timer index:" + index + " name:"
                        + description);
                if (DeviceUtils.isAndroid10OrLater()) {
                    ClockLogger.debugTagged(TAG, "timer id:" + userId + ",current id" + UserUtils.getCurrentUserId());
                }

                // If the data-clear marker key is absent, the claim is dropped and nothing rings.
                if (!PrefUtils.containsKey(context, "shared_prefs_alarm_app", "timer_data_clear")) {
                    ActiveTimerState.clear();
                    return;
                }
                TimerSchedule schedule = TimerScheduleStore.getTimerScheduleById(context, index);
                // Check data is old, if old don't ring.
                if (schedule != null && (schedule.getFirstStartTime() == null
                        || schedule.getFirstStartTime().equals(firstStartTime))) {
                    TimerFloatingViewService.startTimer(context, index, description,
                            userId, ringUri, ringName);
                } else {
                    ClockLogger.debugTagged(TAG, "onReceive: after clear data: older timer should not ring");
                    ActiveTimerState.clear();
                    return;
                }
            }
        }

        // Early returns above leave the new listener unregistered; only complete paths begin
        // listening for call state.
        if (sTelephonyManager != null) {
            TelephonyUtils.listen(sTelephonyManager, sPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
