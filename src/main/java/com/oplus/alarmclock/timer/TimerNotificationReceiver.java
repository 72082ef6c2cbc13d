/*
 * Handles timer actions sent to this receiver, such as notification buttons, mapping each action
 * to one call on TimerScheduleRepository or TimerFloatingViewService. onReceive stores the
 * repository, application context, action, source flags and the timerIndex string in fields, and
 * dispatchAction reads them from there. An empty action returns early. Index-based handlers parse
 * timerIndex as a number and log a NumberFormatException rather than throwing, which also covers a
 * missing extra.
 */
package com.oplus.alarmclock.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.timer.TimerNotificationManager;
import app.timer.schedule.TimerScheduleRepository;

import app.log.ClockLogger;

import java.util.ArrayList;

public class TimerNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "TimerNotificationReceiver";

    public String action;
    /**
     * Overwritten on every receive and null when the extra is missing.
     */
    public String timerIndex = "0";
    public boolean isFromNotification;
    public boolean isFromLightFluid;
    public Context appContext;
    public TimerScheduleRepository timerController;
    @Override
    public void onReceive(Context context, Intent intent) {
        timerController = TimerScheduleRepository.Companion.getInstance(context);
        this.appContext = context.getApplicationContext();
        action = intent.getAction();
        isFromNotification = intent.getBooleanExtra("is_from_notification", false);
        isFromLightFluid = intent.getBooleanExtra("is_from_light_fluid", false);
        timerIndex = intent.getStringExtra("timerIndex");
        ClockLogger.debugTagged(TAG, "onReceive: action = " + action + " scheduleId = " + timerIndex + " " +
                "isFromNotification" + isFromNotification + " mFromLightFluid" + isFromLightFluid);
        if (TextUtils.isEmpty(action)) {
            ClockLogger.warnTagged(TAG, "action error,return!");
            return;
        }
        dispatchAction();
    }

    /**
     * Unknown actions do nothing.
     */
    public final void dispatchAction() {
        switch (action) {
            case "com.oplus.alarmclock.Timer.PAUSE_TIMER":
                pauseTimer();
                break;
            case "com.oplus.alarmclock.Timer.RESUME_TIMER":
                resumeTimer();
                break;
            case "com.oplus.alarmclock.Timer.RESTART_TIMER":
                restartTimer();
                break;
            case "com.oplus.alarmclock.Timer.STOP_ALERT_TIMER":
                stopAlertTimer();
                break;
            case "com.oplus.alarmclock.Timer.STOP_TIMER":
                stopTimer();
                break;
            case "com.oplus.alarmclock.Timer.SHOW_TIMER_NOTIFICATION":
                setNotificationHidden(false);
                break;
            case "com.oplus.alarmclock.Timer.HIDE_TIMER_NOTIFICATION":
                setNotificationHidden(true);
                break;
            default:
                break;
        }
    }

    /**
     * Calls cancelTimerAlarm with the parsed index, and logs the continue_timer event only when
     * the request came from the notification.
     */
    public final void pauseTimer() {
        if (appContext == null || timerController == null) {
            return;
        }
        try {
            timerController.cancelTimerAlarm(Long.parseLong(timerIndex));
            if (isFromNotification) {
                TimerNotificationManager.logOperationEvent(appContext, "continue_timer");
            }
        } catch (NumberFormatException e) {
            ClockLogger.errorTagged(TAG, "pauseTimer: NumberFormatException " + e.getMessage());
        }
    }

    /**
     * From the light-fluid source, the notification is cancelled and the ringing alert stopped
     * first, with isRepeat true, which reaches closeCard. The ringtone is then cancelled through
     * the repository.
     */
    public final void restartTimer() {
        if (appContext == null || timerController == null) {
            return;
        }
        try {
            long index = Long.parseLong(timerIndex);
            if (isFromLightFluid) {
                // The long index is narrowed to the int notification id; for example, 5L becomes
                // 5.
                TimerNotificationManager.cancelTimerNotification(appContext, (int) index);
                TimerFloatingViewService.stopTimerAlert(appContext, true);
            }
            timerController.cancelTimerRingtone(index);
        } catch (NumberFormatException e) {
            ClockLogger.errorTagged(TAG, "restartTimer: NumberFormatException " + e.getMessage());
        }
    }

    public final void resumeTimer() {
        if (appContext == null || timerController == null) {
            return;
        }
        try {
            timerController.resumeTimer(Long.parseLong(timerIndex));
            if (isFromNotification) {
                TimerNotificationManager.logOperationEvent(appContext, "continue_timer");
            }
        } catch (NumberFormatException e) {
            ClockLogger.errorTagged(TAG, "resumeTimer: NumberFormatException " + e.getMessage());
        }
    }

    /**
     * Deletes the single schedule through a one-element list, and logs cancel_timer when triggered
     * from the notification.
     */
    public final void stopTimer() {
        if (appContext == null || timerController == null) {
            return;
        }
        try {
            ArrayList<Long> scheduleIds = new ArrayList<>();
            scheduleIds.add(Long.parseLong(timerIndex));
            timerController.deleteSchedules(scheduleIds);
            if (isFromNotification) {
                TimerNotificationManager.logOperationEvent(appContext, "cancel_timer");
            }
        } catch (NumberFormatException e) {
            ClockLogger.errorTagged(TAG, "stopTimer: NumberFormatException " + e.getMessage());
        }
    }

    /**
     * Needs only the context, so it still works when the repository is null.
     */
    public final void stopAlertTimer() {
        if (appContext == null) {
            return;
        }
        TimerFloatingViewService.stopTimerAlert(appContext, false);
    }

    /**
     * SHOW passes false and HIDE passes true to updateServiceState.
     */
    public final void setNotificationHidden(boolean hidden) {
        if (timerController == null) {
            return;
        }
        timerController.updateServiceState(hidden);
    }
}
