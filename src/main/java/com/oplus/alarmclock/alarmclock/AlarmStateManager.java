/*
 * Drives each alarm schedule through its states and keeps the system's wakeups and notices in step
 * with the stored schedules. Broadcasts built by createStateChangeIntent and
 * createNextNoticesIntent come back to onReceive, which moves the work to a background worker.
 * handleIntent then either changes a schedule's state through dispatchAlarmAction and
 * setAlarmState, or shows a next-alarm or workday notice. The state setters persist the schedule
 * row, start or stop ringing through AlarmService, and arm or cancel exact AlarmManager wakeups
 * via setupRtcAlarm and cancelRtcAlarm, which also refresh the system's next-alarm info. Three
 * values are shared across these paths: the static currentNoticesScheduleId, the stored global
 * intent id, and the last-notice id kept in preferences.
 */
package com.oplus.alarmclock.alarmclock;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.alarmclock.fluid.AlarmSnoozeUtils;
import com.oplus.alarmclock.alarmclock.fluid.GarbAlarmSeedlingHelper;
import com.oplus.alarmclock.alert.AlarmService;
import com.oplus.alarmclock.backup.custom.ClockDataHelper;
import com.oplus.alarmclock.timer.TimerSeedlingHelper;

import action.AlarmActionNotifier;
import alarm.ui.Alarm2;
import alarm.AlarmRepeat;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;
import alarm.ui.ScheduleUtils;
import alarm.ui.WakeLockManager;
import alarm.ui.WorkdayNoticeManager;
import alarmclock.data.AlarmContract.SchedulesColumns;
import app.analytics.LiteEventBus;
import alarm.floating.CurrentAlarmHolder;
import app.log.ClockLogger;
import notification.SnoozeNotificationUtils;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import ring.AlarmRingOperator;
import alarm.stats.AlarmDateUtils;
import alarm.stats.AlarmEventReporter;
import app.util3.StatusBarUtils;
import app.util3.AsyncWorker;
import app.util3.BitmapUtils;
import utils.CommonUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.GarbAlarmUtils;
import app.util3.LoopAlarmUtils;
import app.util3.PrefUtils;
import app.util3.ProcessGuard;
import app.util3.TimeFormatter;
import app.util3.ToastUtils;

import kotlin.Pair;

import java.util.Calendar;
import java.util.List;

/**
 * Deals with changes to the current state of the alarm(s). State change intents
 * sent to this receiver schedule and change alarms and their notifications.
 */
public class AlarmStateManager extends BroadcastReceiver{
    /**
     * Holds the repeat settings last loaded by getRepeatAlarm. Every call to getRepeatAlarm
     * replaces it, so it is only as fresh as the latest call.
     */
    public static AlarmRepeat alarmRepeat;

    /**
     * Id of the schedule whose next-alarm notice is shown or tracked, or -1 when none is. Showing
     * a notice and unregisterInstance set it. The dismiss paths, cancelNextAlarmNotices and
     * fixAlarmInstances reset it to -1. refreshNextAlarmNotices reads it to decide whether the
     * notice must be re-armed.
     */
    public static long currentNoticesScheduleId = -1L;
    /**
     * Posts the snooze notification, using the schedule id cast to int as the notification id, so
     * a later post for the same schedule replaces the earlier one. Returns quietly when no
     * notification service is available or when SnoozeNotificationUtils builds nothing.
     */
    public static void sendSnoozeNotification(Context context, AlarmSchedule alarmSchedule, long atTimeInMillis) {
        ClockLogger.debugTagged("AlarmStateManager", "sendSnoozeNotification AlarmSchedule: " + alarmSchedule + " snoozeTime:" + atTimeInMillis);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (nm == null) {
            return;
        }
        Pair<Notification, Notification.Builder> notificationAndBuilder = SnoozeNotificationUtils.buildSnoozeNotification(context, alarmSchedule,
                atTimeInMillis, nm);
        long scheduleId = alarmSchedule.getScheduleId();
        ClockLogger.debugTagged("AlarmStateManager", "nm.notify:" + nm + ",scheduleId:" + scheduleId);
        if (notificationAndBuilder != null) {
            nm.notify((int) scheduleId, notificationAndBuilder.getFirst());
        }

    }
    /**
     * Maps a numeric state to its handler: 0 silent, 1 snooze, 2 fired, 3 dismiss. Any other
     * value, such as 4, is only logged. A null schedule is logged and ignored.
     */
    public static void setAlarmState(Context context, AlarmSchedule alarmSchedule, int state) {
        if (alarmSchedule == null) {
            ClockLogger.errorTagged("AlarmStateManager", "Null alarm instance while setting state to " + state );
            return;
        }
        switch (state) {
            case 2:
                setFiredState(context, alarmSchedule);
                break;
            case 0:
                setSilentState(context, alarmSchedule);
                break;
            case 1:
                setSnoozeState(context, alarmSchedule);
                break;
            case 3:
                setDismissState(context, alarmSchedule);
                break;
            default:
                ClockLogger.errorTagged("AlarmStateManager", "Trying to change to unknown alarm state: " + state);
        }
    }
    /**
     * Ends a schedule. It removes the row, then unregisterInstance stops the schedule if it is the
     * one ringing and cancels its wakeups. updateParentAlarm then disables or deletes a one-shot
     * alarm, or sets up a repeating alarm's next schedule. Any close-once marks on the alarm are
     * cleared. For alarms that pass needsAlertCheck, a repeat-dismiss broadcast carries the alarm.
     * Every exception is caught and logged, so a loop such as fixAlarmInstances carries on with
     * the next schedule.
     */
    @SuppressLint({"UnsafeImplicitIntentLaunch"})
    public static void setDismissState(Context context, AlarmSchedule alarmSchedule) {
        try {
            ClockLogger.infoTagged("AlarmStateManager", "setDismissState schedule: " + alarmSchedule + ",sCurrentNoticesScheduleId" + currentNoticesScheduleId);
            // Reset before the null check, so the notice id is cleared even when nothing else is
            // done.
            currentNoticesScheduleId = -1;
            if (alarmSchedule == null || context == null) {
                return;
            }
            // The row is deleted before unregisterInstance runs. unregisterInstance still reads
            // the trigger time and state from the in-memory schedule, so deleting first loses
            // neither.
            ScheduleUtils.deleteSchedule(context,
                    alarmSchedule.getScheduleId());
            unregisterInstance(context, alarmSchedule);
            updateParentAlarm(context, alarmSchedule.getAlarm().getAlarmId());
            // A positive value in either close-once field marks a pending close-once setting, and
            // this dismiss path clears it through AlarmUtils.
            if (alarmSchedule.getAlarm().getCloseOnceTime() > 0||alarmSchedule.getAlarm().getCloseOncePriTime() > 0) {
                ClockLogger.infoTagged("AlarmStateManager", "setDismissState cancel close once time");
                // 取消次闹钟
                 AlarmUtils.cleanAlarmCloseOnceInfo(AlarmClockApplication.getInstance(),alarmSchedule.getAlarmId());
            }
            // 重复闹钟弹出框关闭
            if (alarmSchedule.getAlarm() !=  null && alarmSchedule.getAlarm().needsAlertCheck()) {
                ClockLogger.debugTagged("AlarmStateManager", "send dismiss ACTION_REPEAT_ALARM_DISMISS ");
                Intent repeatAlarmDismissIntent = new Intent("com.oplus.alarmclock.action.repeat_alarm_dismiss");
                repeatAlarmDismissIntent.putExtra("current_repeat_alarm", alarmSchedule.getAlarm());
                context.sendBroadcast(repeatAlarmDismissIntent);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmStateManager", "setDismissState " + e);
        }
    }

    /**
     * Works like setDismissState with three differences. updateParentAlarmAfterDismiss decides
     * repeat versus one-shot by needsAlertCheck and sets up the next schedule through
     * setupCloseOnceNextInstance. The close-once times passed in are written back to the alarm
     * when both are positive. Exceptions are not caught here.
     */
    @SuppressLint({"UnsafeImplicitIntentLaunch"})
    public static void setDismissStateKeepNext(Context context,AlarmSchedule alarmSchedule, long closeOnceTime,long closeOncePriTime) {
        ClockLogger.infoTagged("AlarmStateManager","setDismissState schedule: " + alarmSchedule
                + "   isKeepCancelNextAlarm = " +  ",sCurrentNoticesScheduleId:" + currentNoticesScheduleId);
        if (alarmSchedule == null || context == null) {
            return;
        }
        ScheduleUtils.deleteSchedule(context,
                alarmSchedule.getScheduleId());
        unregisterInstance(context, alarmSchedule);
        // Cleared after unregisterInstance, which sets it to this schedule's id, so the method
        // ends with no tracked notice.
        currentNoticesScheduleId = -1;
        updateParentAlarmAfterDismiss(context, alarmSchedule.getAlarm().getAlarmId());

        // Both times must be positive; with either at zero, no close-once mark is written.
        // fixAlarmInstances passes the alarm's own stored values here.
        if (closeOncePriTime>0 && closeOnceTime>0) {
            // is need close one ,set next alarm
            boolean b = AlarmUtils.setAlarmCloseOnce(AlarmClockApplication.getInstance(),alarmSchedule.getAlarmId(),closeOnceTime,closeOncePriTime);

            ClockLogger.infoTagged("AlarmStateManager","setupAlarmInstance Next close has been set " + "closeOnce = " + b);
        }

        if (alarmSchedule.getAlarm() != null && alarmSchedule.getAlarm().needsAlertCheck()) {
            ClockLogger.debugTagged("AlarmStateManager", "send dismiss ACTION_REPEAT_ALARM_DISMISS ");
            Intent repeatAlarmDismissIntent = new Intent("com.oplus.alarmclock.action.repeat_alarm_dismiss");
            repeatAlarmDismissIntent.putExtra("current_repeat_alarm", alarmSchedule.getAlarm());
            context.sendBroadcast(repeatAlarmDismissIntent);
        }
    }


    /**
     * Makes a schedule ring. It fills a missing trigger time and dismisses the schedule when it is
     * more than 14 minutes late. Otherwise it marks the schedule fired, clears the alarm's other
     * schedules and starts AlarmService. Finally it arms a timeout wakeup whose state decides what
     * happens when ringing runs out.
     */
    public static void setFiredState(Context context, AlarmSchedule alarmSchedule) {
        long scheduleId = alarmSchedule.getScheduleId();
        ClockLogger.infoTagged("AlarmStateManager", "setFiredState setting fire state to instance " + scheduleId);
        // Make sure we have a valid context
        if (context == null) {
            ClockLogger.errorTagged("AlarmStateManager", "setFiredState context is null");
            return;
        }

        // The time used for the lateness check and the timeout comes from
        // ScheduleUtils.toTimeMillis on the schedule, not from the stored trigger time; the stored
        // value is only filled from it when it is 0.
        long time = ScheduleUtils.toTimeMillis(alarmSchedule, false);
        if (alarmSchedule.getTriggerTime() == 0) {
            ClockLogger.warnTagged("AlarmStateManager", "setFiredState update from datebase 7, mTime is 0!");
            alarmSchedule.setTriggerTime(time);
        }
        // Dismiss the alarm if its time has long passed.
        long currentMills = Calendar.getInstance().getTimeInMillis();
        // 840000 ms is 14 minutes. Example: an alarm due at 08:00:00 that reaches here at 08:15:00
        // is dismissed, while one reaching here at 08:10:00 still rings.
        boolean isTimePast = time < (currentMills - 840000L);
        if (isTimePast) {
            ClockLogger.infoTagged("AlarmStateManager", "setFiredState Time past, dismiss alarm! alarmTime: " + alarmSchedule.getTriggerTime() + " ,currentMills:" + currentMills);
            ClockLogger.infoTagged("AlarmStateManager", "Time past, dismiss alarm! " + alarmSchedule.getTriggerTime() + " " + currentMills);
            setDismissState(context, alarmSchedule);
            return;
        }

        // Update alarm alarmSchedule state
        updateScheduleState(context, scheduleId, 2);

        // Drop the schedule if its alarm was deleted or disabled.
        long alarmId = alarmSchedule.getAlarmId();
        // Only a positive alarm id has a parent alarm to check; other schedules go straight to
        // ringing. Sibling schedules of the same alarm are deleted first, so only this one
        // remains.
        if (alarmId > 0) {
            ScheduleUtils.deleteOtherSchedulesOfAlarm(context, alarmId, scheduleId);
            Alarm2 alarm = AlarmUtils.getAlarmById(context, alarmId);

            if (alarm == null || !alarm.isEnabled()) {
                ClockLogger.errorTagged("AlarmStateManager", "setFiredState alarm is deleted or disabled, but schedule is not!!!");
                ScheduleUtils.deleteSchedule(context, scheduleId);
                return;
            }
        }

        // Start the alert
        AlarmService.startAlarm(context, scheduleId);


        // Schedule timeout timer
        long timeoutTime = ScheduleUtils.getTimeoutInMillis(time,
                (getRepeatAlarm(context).getAlarmDuration()));
        // The timeout wakeup carries the next state: 1 (snooze) when the schedule can still
        // snooze, otherwise 3 (dismiss). handleIntent reports both as automatic stops when that
        // wakeup arrives.
        if (alarmSchedule.canSnooze(alarmSchedule.getAlarm())) {
            setupRtcAlarm(context,
                    timeoutTime,
                    scheduleId,
                    1);
            AlarmActionNotifier.notifyAction(context, alarmId, 2, null);
        } else {
            ClockLogger.infoTagged("AlarmStateManager", "setFiredState can not be snoozed, dismiss this alarm. ");
            // Auto dismiss will effectively change alarmSchedule state
            setupRtcAlarm(context, timeoutTime,
                    scheduleId, 3);
            AlarmActionNotifier.notifyAction(context, alarmId, 1, null);
        }
    }

    /**
     * Reloads the repeat settings through AlarmUtils on every call. When none are stored it falls
     * back to a freshly initialised AlarmRepeat, and it keeps the result in the static
     * alarmRepeat.
     */
    public static AlarmRepeat getRepeatAlarm(Context context) {
        alarmRepeat = AlarmUtils.getAlarmRepeat(context);
        if (alarmRepeat == null) {
            alarmRepeat = new AlarmRepeat();
            alarmRepeat.init();
        }
        ClockLogger.infoTagged("AlarmStateManager", " alarm repeat :" + alarmRepeat);
        return alarmRepeat;
    }

    /**
     * Schedules or shows the next-alarm notice for a schedule at time mills. A non-positive mills
     * does nothing. A time already reached shows the notice at once. A future time stores the
     * schedule id in preferences, so cancelNextAlarmNotices can find the pending intent later, and
     * arms an exact wakeup. Example: for a 07:00 alarm, refreshNextAlarmNotices passes 06:45;
     * called at 06:50 the notice appears immediately, called at 06:30 it is armed for 06:45.
     */
    public static void setNextAlarmNotices(Context context, AlarmSchedule alarmSchedule, long mills) {
        long scheduleId = alarmSchedule.getScheduleId();
        ClockLogger.debugTagged("AlarmStateManager", "setNextAlarmNotices start scheduleId = " + scheduleId + "  mills = " + mills);
        Intent intent = createNextNoticesIntent(context, alarmSchedule.getScheduleId());
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        // Request code and data URI both come from the schedule id. cancelNextAlarmNotice builds
        // the same intent, so it matches this pending intent, and FLAG_UPDATE_CURRENT keeps one
        // pending intent per schedule.
        PendingIntent sender = PendingIntent.getBroadcast(context,
                toRequestCode(scheduleId), intent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null && mills > 0) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            ClockLogger.debugTagged("AlarmStateManager", "setNextAlarmNotices end currentTime = " + currentTime + "   mills :" + mills + ",sCurrentNoticesScheduleId:" + currentNoticesScheduleId);
            if (mills <= currentTime) {
                // Showing at once also makes this schedule the tracked notice, which keeps
                // refreshNextAlarmNotices from re-arming it.
                currentNoticesScheduleId = scheduleId;
                ClockLogger.debugTagged("AlarmStateManager", "setNextAlarmNotices mills <= currentTime = " + (currentTime - mills));
                showNextAlarmNotice(context, scheduleId);
            } else {
                ClockLogger.debugTagged("AlarmStateManager", "setNextAlarmNotices mills > currentTime = " + (currentTime - mills));
                PrefUtils.saveLastNoticeScheduleId(context, scheduleId);
                am.setExact(AlarmManager.RTC_WAKEUP, mills, sender);
            }
        }
        ClockLogger.debugTagged("AlarmStateManager", "setNextAlarmNotices end scheduleId = " + scheduleId);
    }

    /**
     * Puts a schedule in state 0, both in memory and in its row. It then arms a wakeup at the
     * trigger time that carries state 2, so the wakeup later reaches setFiredState through
     * handleIntent and dispatchAlarmAction.
     */
    public static void setSilentState(Context context, AlarmSchedule alarmSchedule) {
        long scheduleId = alarmSchedule.getScheduleId();
        ClockLogger.verboseTagged("AlarmStateManager", "Setting silent state to instance " + scheduleId);

        // Make sure we have a valid context
        if (context == null) {
            ClockLogger.debugTagged("AlarmStateManager", "setSilentState context is null");
            return;
        }
        // Update alarm alarmSchedule state and schedule the next alarm.
        alarmSchedule.setState(0);
        updateScheduleState(context, scheduleId, 0);
        setupRtcAlarm(context, ScheduleUtils.getTriggerTimeMillis(alarmSchedule), scheduleId, 2);
    }

    /**
     * Moves a schedule to snooze. It stops the ringing and computes the next ring time. It stores
     * the new date, time, snooze count and state 1 on the schedule row, then arms a state-2 wakeup
     * for that time. Outside power-off alarm mode it also shows the snooze card and toast. The
     * SNOOZE_ALARM broadcast carrying the alarm is sent in every mode.
     */
    @SuppressLint({"UnsafeImplicitIntentLaunch"})
    public static void setSnoozeState(Context context, AlarmSchedule alarmSchedule) {
        if (alarmSchedule == null || context == null) {
            return;
        }

        // Outside power-off alarm mode, a schedule already in snooze is left alone, so a repeated
        // request cannot add to the snooze count or move the time again.
        if (alarmSchedule.getAlarmState() == 1 && !CommonUtils.isPowerOffAlarmMode()) {
            // already in snooze state
            return;
        }

        long scheduleId = alarmSchedule.getScheduleId();
        ClockLogger.infoTagged("AlarmStateManager", "Setting snooze state to instance " + scheduleId);

        // Stop alert if this instance is currently firing
        if (CurrentAlarmHolder.getCurrentSchedule() != null || !CommonUtils.isPowerOffAlarmMode()) {
            // Ringing is stopped when a schedule is current, and always outside power-off alarm
            // mode. The stop is skipped only in power-off mode with nothing current.
            AlarmService.stopAlarm2(context, scheduleId, false);
        }
        // Calculate snooze time
        Calendar c = Calendar.getInstance();
        // Snooze time is in minutes from now. Example: snoozed at 07:03 with a snooze time of 5,
        // the schedule moves to 07:08. For alarms whose garb switch is 1, GarbAlarmUtils supplies
        // the next time instead and the minutes are not used.
        c.add(Calendar.MINUTE, alarmSchedule.getAlarm().getSnoozeTime());
        if (alarmSchedule.getAlarm().getGarbSwitch() == 1) {
            c = GarbAlarmUtils.getNextAlarmTime(alarmSchedule.getAlarm(), Calendar.getInstance());
        }
        int alarmYear = c.get(Calendar.YEAR);
        int alarmMonth = c.get(Calendar.MONTH);
        int alarmDay = c.get(Calendar.DAY_OF_MONTH);
        int alarmHour = c.get(Calendar.HOUR_OF_DAY);
        int alarmMinute = c.get(Calendar.MINUTE);
        long alarmTime = c.getTimeInMillis();
        // update snooze....
        alarmSchedule.setYear(alarmYear);
        alarmSchedule.setMonth(alarmMonth);
        alarmSchedule.setDay(alarmDay);
        alarmSchedule.setHour(alarmHour);
        alarmSchedule.setMinute(alarmMinute);
        // The count rises by one per snooze. fixAlarmInstances rebuilds a future schedule only
        // while this count is still zero.
        alarmSchedule.setSnoozeCount(
                alarmSchedule.getSnoozeCount() + 1);
        alarmSchedule.setState(1);
        alarmSchedule.setTriggerTime(alarmTime);
        // Persists every changed field before the wakeup is armed, so a receiver that reloads the
        // schedule by id sees the new time and state.
        updateScheduleValues(context, alarmSchedule);

        // Setup RTC to fire again after snoozing
        setupRtcAlarm(context, alarmTime, scheduleId, 2);

        if (!CommonUtils.isPowerOffAlarmMode()) {
            AlarmSnoozeUtils.showAlarmSnoozeCard(context.getApplicationContext(), alarmSchedule, alarmTime);
        }
        ClockLogger.infoTagged("AlarmStateManager", "sendSnoozeNotification schedule = " + alarmSchedule);
        if (!CommonUtils.isPowerOffAlarmMode()) {
            showSnoozeToast(context, String.valueOf(alarmSchedule.getAlarm().getSnoozeTime()));
        }
        ClockLogger.debugTagged("AlarmStateManager", "send Snooze ACTION_SNOOZE_ALARM ");
        Intent snoozeAlarm = new Intent("android.intent.action.SNOOZE_ALARM");
        snoozeAlarm.putExtra("current_repeat_alarm", alarmSchedule.getAlarm());
        context.sendBroadcast(snoozeAlarm);

        AlarmActionNotifier.notifyAction(context, alarmSchedule.getAlarmId(), 4, null);
    }

    /**
     * Arms the state-change wakeup with a vendor alarm type, choosing the type constant by whether
     * the platform is at least O. The pending intent matches the one cancelRtcAlarm looks up, so
     * arming again for the same schedule replaces the earlier wakeup. The formatted time is saved
     * under setup_rtc_alarm_time and the event is reported.
     */
    @SuppressLint({"WrongConstant"})
    public static void setupMtkRtcAlarm(Context context, long scheduleId, int newState, long atTimeInMillis) {
        ClockLogger.debugTagged("AlarmStateManager", "[MTK]Setup RTC: schduleId: " + scheduleId + ", newState: " + newState + ", time: " + TimeFormatter.formatDateTime(atTimeInMillis));
        Intent intent = createStateChangeIntent(context, "ALARM_MANAGER", scheduleId, newState);

        // Treat alarmSchedule states as if they are a call from another application
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        PendingIntent sender = PendingIntent.getBroadcast(
                context, toRequestCode(scheduleId), intent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));

        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            // Vendor power-off wakeup alarm types
            if (CommonUtils.isAtLeastO()) {
                am.setExact(7, atTimeInMillis, sender);
            } else {
                am.setExact(8, atTimeInMillis, sender);
            }
            ClockLogger.infoTagged("AlarmStateManager", "setupMtkRtcAlarm at time:" + atTimeInMillis);
            //Save next alarm time while set rtc alarm. if rtc alarm will not be canceled.
            PrefUtils.putString(context,"shared_prefs_alarm_app","setup_rtc_alarm_time", TimeFormatter.formatDateTime(atTimeInMillis));
            AlarmEventReporter.reportRtcAlarm(context, "event_set_up_rtc_alarm", (int) scheduleId, atTimeInMillis, newState);
        }
    }

    /**
     * Arms the same state-change wakeup as setupMtkRtcAlarm. It uses RTC_WAKEUP on O and later and
     * a vendor alarm type before O. It does not write setup_rtc_alarm_time; on this path
     * sendQcomRtcAlarmBroadcast does that.
     */
    @SuppressLint({"WrongConstant"})
    public static void setupQcomRtcAlarm(Context context, long scheduleId, int newState, long atTimeInMillis) {
        ClockLogger.infoTagged("AlarmStateManager", "setupQcomRtcAlarm hasSystemFeature --- " + "[oplus.hw.manufacturer.qualcomm]");
        Intent intent = createStateChangeIntent(context, "ALARM_MANAGER", scheduleId, newState);

        // Treat alarmSchedule states as if they are a call from another application
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        PendingIntent sender = PendingIntent.getBroadcast(
                context, toRequestCode(scheduleId), intent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));

        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            if (CommonUtils.isAtLeastO()) {
                am.setExact(AlarmManager.RTC_WAKEUP, atTimeInMillis, sender);
            } else {
                // Vendor power-off wakeup alarm type
                am.setExact(5, atTimeInMillis, sender);
            }

            ClockLogger.infoTagged("AlarmStateManager", "setupRtcAlarm AlarmManager.POWER_OFF_WAKE_UP" + ",atTimeInMillis =" + TimeFormatter.formatDateTime(atTimeInMillis) + " newState: " + newState);
            AlarmEventReporter.reportRtcAlarm(context, "event_set_up_rtc_alarm", (int) scheduleId, atTimeInMillis, newState);
        }
    }
    /**
     * Picks the wakeup path for the platform, then refreshes the system's next-alarm info through
     * updateNextAlarm. With the unified power-off alarm setting on, only the setupMtkRtcAlarm path
     * runs; otherwise the platform checks decide. Unless newState is 4, each path also looks up a
     * schedule with ScheduleUtils.getEarlySchedule and hands its time to the power-off wakeup.
     */
    public static void setupRtcAlarm(Context context, long atTimeInMillis, long scheduleId, int newState) {
        boolean powerOffAlarm = AlarmSettings.isUnifiedPowerOffAlarm();
        ClockLogger.errorTagged("AlarmStateManager", "powerOffAlarm:" + powerOffAlarm + "  timeInMillis:" + TimeFormatter.formatDateTime(atTimeInMillis));
        if (AlarmSettings.isQcomPlatform(context) && !powerOffAlarm) {
            setupQcomRtcAlarm(context, scheduleId, newState, atTimeInMillis);
            if (CommonUtils.isAtLeastO()) {
                // The bound passed to getEarlySchedule is the start of the minute after
                // atTimeInMillis. Example: 07:00:30.500 becomes 07:01:00.000.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(atTimeInMillis);
                c.add(Calendar.MINUTE, 1);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                long earlyTriggerTime = c.getTimeInMillis();
                // handleIntent treats state 4 as a garb alarm's time-up, and calls with that state
                // leave the power-off time unchanged.
                if (newState != 4) {
                    AlarmSchedule alarmSchedule = ScheduleUtils.getEarlySchedule(context,
                            earlyTriggerTime);
                    ClockLogger.infoTagged("AlarmStateManager", "setupRtcAlarm getEarlySchedule: " + TimeFormatter.formatDateTime(earlyTriggerTime) + ", AlarmSchedule: " + alarmSchedule);
                    if (alarmSchedule != null) {
                        sendQcomRtcAlarmBroadcast(context, alarmSchedule.getTriggerTime());
                    }
                }
            }
        }

        if (AlarmSettings.isMtkPlatform(context) || powerOffAlarm) {
            ClockLogger.infoTagged("AlarmStateManager", "setupRtcAlarm hasSystemFeature --- " + "[oplus.hw.manufacturer.mtk]");
            setupMtkRtcAlarm(context, scheduleId, newState, atTimeInMillis);
            if (newState != 4) {
                AlarmSchedule alarmSchedule = ScheduleUtils.getEarlySchedule(context,
                        atTimeInMillis);
                if (alarmSchedule != null) {
                    // The schedule found is armed as well, always with state 2 and under its own
                    // request code.
                    ClockLogger.infoTagged("AlarmStateManager", "setupRtcAlarm found an early schedule need to set RTC: " + alarmSchedule);
                    setupMtkRtcAlarm(context, alarmSchedule.getScheduleId(),
                            2, alarmSchedule.getTriggerTime());
                }
            }
        }
        updateNextAlarm(context);
    }

    /**
     * Refreshes the next-alarm notice with no alarm given, so only the tracked notice's own alarm
     * is checked for the garb switch.
     */
    public synchronized static void updateNextAlarmNotices(Context context) {
        refreshNextAlarmNotices(context, null);
    }

    /**
     * Loads the schedule by id and posts its next-alarm notice under the fixed id -1011. Only one
     * such notice can exist at a time, and cancelNextAlarmNotice can remove it without knowing the
     * schedule. Nothing is posted for a missing schedule or a garb alarm. After posting, a full
     * wake lock wakes the screen, unless the keyguard is locked and the keyguard notice wake
     * switch is off.
     */
    public static void showNextAlarmNotice(Context context,
                                            long scheduleId) {
        ClockLogger.debugTagged("AlarmStateManager", "showNextAlarmNotices scheduleId: " + scheduleId);
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            AlarmSchedule alarmSchedule = ScheduleUtils.getScheduleById(context, scheduleId);
            ClockLogger.debugTagged("AlarmStateManager", "showNextAlarmNotices alarmSchedule: " + alarmSchedule);
            if (alarmSchedule == null) {
                return;
            }
            if (alarmSchedule.getAlarm() != null && alarmSchedule.getAlarm().getGarbSwitch() == 1) {
                return;
            }
            // Perform the cancel action directly from the alarmSchedule
            Intent cancelAlarmIntent = new Intent(context, AlarmReceiver.class);
            cancelAlarmIntent.setAction("com.oplus.alarmclock.alarmclock.cancel_snooze");
            cancelAlarmIntent.setAction("com.oppo.alarmclock.alarmclock.cancel_snooze");
            Bundle bd2 = new Bundle();
            bd2.putParcelable("intent.extra.alarm", alarmSchedule);
            bd2.putBoolean("intent.next.cancel.alarm", true);
            cancelAlarmIntent.putExtras(bd2);

            // Perform show next activity from alarmSchedule
            Intent enterAlarmIntent = new Intent(context, AlarmClock.class);
            enterAlarmIntent.setAction("com.oplus.alarmclock.alarmclock.enter_apk_from_screen");
            enterAlarmIntent.putExtra("clock_tab_index", 0);
            enterAlarmIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Alarm2 alarm = alarmSchedule.getAlarm();
            if (alarm != null) {
                enterAlarmIntent.putExtra("alarm_id", alarm.getAlarmId());
            }
            enterAlarmIntent.putExtra("is_need_change_position", true);
            Bundle bundle = new Bundle();
            bundle.putBoolean("intent.next.cancel.alarm", true);
            enterAlarmIntent.putExtras(bundle);

            Intent deleteAlarmIntent = new Intent(context, AlarmReceiver.class);
            deleteAlarmIntent.setAction("com.oplus.alarmclock.alarmclock.delete_next_alarm_notice");
            deleteAlarmIntent.putExtras(bundle);

            // The cancel action uses the schedule id as request code, so notices for different
            // schedules do not share one pending intent. The show and delete intents use request
            // code 0.
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context,
                    (int) scheduleId, cancelAlarmIntent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            PendingIntent showAlarmPendingIntent = PendingIntent.getActivity(
                    context, 0, enterAlarmIntent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context,
                    0, deleteAlarmIntent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));

            // The label starts as the schedule title. It is replaced by the wake-up string when
            // the alarm's default flag is 1, and by the default label when it is still empty.
            String label = alarmSchedule.getTitle();
            if (alarmSchedule.getAlarm() != null && alarmSchedule.getAlarm().getDefaultAlarm() == 1) {
                label = context.getResources().getString(StringIds.wake_up_alarm);
            }
            if (TextUtils.isEmpty(label)) {
                label = context.getString(StringIds.default_label);
            }
            Notification notification;
            Notification.Builder builder;
            if (CommonUtils.isAtLeastO()) {
                builder = new Notification.Builder(context, "com.oplus.alarmclock.next.alarm");
                builder.setContentTitle(label);
                builder.setWhen(ScheduleUtils.getTriggerTimeMillis(alarmSchedule));
                builder.setShowWhen(false);
                builder.setDeleteIntent(deletePendingIntent);
                builder.setAutoCancel(false);
                builder.setSmallIcon(DrawableIds.ic_launcher_clock);
                builder.setSound(null);
                boolean isRepeat = false;
                if (alarm != null) {
                    ClockLogger.errorTagged("AlarmStateManager", " getRepeatSet = "
                            + alarm.getRepeatSet() + "  getHolidaySwitch = " + alarm.getHolidaySwitch() + "    getWorkdaySwitch = " + alarm.getWorkdaySwitch());
                    // Alarms that pass needsAlertCheck get the close-once action label; all others
                    // get the plain close label.
                    isRepeat = alarm.needsAlertCheck();
                    ClockLogger.infoTagged("AlarmStateManager", "showNextAlarmNotices  isRepeat = " + isRepeat);
                }
                builder.addAction(new Notification.Action.Builder(DrawableIds.ic_launcher_clock,
                        context.getString(isRepeat ? StringIds.close_once : StringIds.close),
                        cancelPendingIntent).build());
                // Creating the channel on every post keeps an existing channel and only updates
                // its name, so repeated calls do not add channels.
                CharSequence nextAlarmNoticeChannelName = context.getString(StringIds.clock_notification_ahead_label);
                NotificationChannel nextAlarmNoticeChannel = new NotificationChannel(
                        "com.oplus.alarmclock.next.alarm", nextAlarmNoticeChannelName, NotificationManager.IMPORTANCE_DEFAULT);
                nextAlarmNoticeChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                nextAlarmNoticeChannel.setSound(null, null);
                nm.createNotificationChannel(nextAlarmNoticeChannel);
                notification = builder.build();
                ClockLogger.debugTagged("AlarmStateManager", "notification: above o:" + scheduleId);
            } else {
                // Before O there are no channels, so the notice uses a custom RemoteViews layout
                // with its own cancel button and a tap that opens the clock tab.
                builder = new Notification.Builder(context);
                String alarmNotifyTitle = context.getString(StringIds.alarm_notify_snooze_label, label);
                builder.setContentTitle(alarmNotifyTitle);
                builder.setSmallIcon(DrawableIds.stat_notify_alarm);
                builder.setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), DrawableIds.stat_notify_alarm_large));
                // Custom view
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.oplus_notification_template_base);
                // Notification view
                RemoteViews contentViews = new RemoteViews(context.getPackageName(), LayoutIds.oplus_notification_template_base);
                // Notification title
                contentViews.setTextViewText(ViewIds.title, alarmNotifyTitle);
                // Notification text
                String time = AlarmUtils.getFormattedTime(context, alarmSchedule.getTriggerTime());
                String content = context.getString(StringIds.next_alarm_will_ring, time);
                contentViews.setTextViewText(ViewIds.text, content);
                // Notification icon
                contentViews.setImageViewBitmap(ViewIds.icon, BitmapUtils.drawableToBitmap(context, BitmapUtils.getAppIconDrawable(context)));
                contentViews.setOnClickPendingIntent(ViewIds.cancel_snooze, cancelPendingIntent);
                Intent intent = new Intent(context, AlarmClock.class);
                intent.setAction("com.oplus.alarmclock.alarmclock.enter_apk");
                intent.putExtra("clock_tab_index", 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
                contentViews.setOnClickPendingIntent(ViewIds.status_bar_latest_event_content,pendingIntent);
                // Generate custom notification
                LayoutInflater inflater = LayoutInflater.from(context);
                View notificationTemplate = inflater.inflate(LayoutIds.oplus_notification_template_base, null);
                remoteViews.addView(notificationTemplate.getId(), contentViews);
                remoteViews.setOnClickPendingIntent(notificationTemplate.getId(), null);
                notification = builder.build();
                notification.contentView = remoteViews;
                ClockLogger.debugTagged("AlarmStateManager", "notification: below o:" + scheduleId);
            }

            // These builder calls come after build(); on O and later the notification is built
            // again below so that they take effect.
            builder.setContentIntent(showAlarmPendingIntent);
            builder.setOngoing(false);
            String time = AlarmUtils.getFormattedTime(context, alarmSchedule.getTriggerTime());
            String content = context.getString(StringIds.next_alarm_will_ring, time);
            builder.setContentText(content);
            if (CommonUtils.isAtLeastO()) {
                notification = builder.build();
            }
            try {
                ClockLogger.debugTagged("AlarmStateManager", "nm.notify:" + nm + ",scheduleId:" + scheduleId);
                nm.notify(-1011, notification);
                KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                boolean isKeyguardLocked = km != null && km.isKeyguardLocked();
                ClockLogger.debugTagged("AlarmStateManager", "isKeyguardLock:" + isKeyguardLocked);
                // Returning here skips only the wake lock; the notice has already been posted.
                if(!isNoticeWakeUpSwitchOn(context)&&isKeyguardLocked){
                    return;
                }
                WakeLockManager.acquireFullWakeLock(context);
            } catch (Exception e) {
                ClockLogger.errorTagged("AlarmStateManager", "showNextAlarmNotices notificationManager.notify error:" + e);
            }
        } else {
            ClockLogger.infoTagged("AlarmStateManager", "notificationManager  is null , no need to send notification");
        }
    }

    /**
     * Decides whether the next-alarm notice should exist and for which schedule. With the notice
     * setting off, or while CurrentAlarmHolder holds a schedule, the notice is cancelled.
     * Otherwise the first upcoming non-garb schedule is compared with the tracked one, and the
     * notice is re-armed 15 minutes before the upcoming trigger time. The method is synchronized
     * on the class, as is updateNextAlarmNotices, so two refreshes do not interleave their cancel
     * and re-arm steps.
     */
    public synchronized static void refreshNextAlarmNotices(Context context, Alarm2 alarm) {
        if (context == null) {
            return;
        }
        boolean isShowNext = AlarmUtils.isOpenNextAlarmNotices(context);
        ClockLogger.debugTagged("AlarmStateManager", "showNextAlarmNotices is show next alarm : " + isShowNext);
        if (isShowNext && CurrentAlarmHolder.getCurrentSchedule() == null) {
            AlarmSchedule alarmSchedule = getNextAlarmSchedule(context);
            ClockLogger.debugTagged("AlarmStateManager", "showNextAlarmNotices  show next alarmSchedule : "
                    + alarmSchedule + ",sCurrentNoticesScheduleId:" + currentNoticesScheduleId);
            if (alarmSchedule == null || alarmSchedule.getTriggerTime() <= 0) {
                ClockLogger.errorTagged("AlarmStateManager", "showNextAlarmNotices  alarmSchedule is null or alarmSchedule.getTime() <= 0 ");
                return;
            }
            AlarmSchedule scheduleNotices = ScheduleUtils.getScheduleById(context,
                    currentNoticesScheduleId);
            ClockLogger.debugTagged("AlarmStateManager", "showNextAlarmNotices current alarmSchedule : " + scheduleNotices);
            // A garb alarm passed in, or a garb alarm behind the tracked notice, cancels the
            // notice and ends the refresh, so garb alarms get no next-alarm notice.
            if (alarm != null && alarm.getGarbSwitch() == 1) {
                ClockLogger.debugTagged("AlarmStateManager", "showNextAlarmNotices garb alarm");
                cancelNextAlarmNotices(context);
                return;
            }
            if (scheduleNotices != null && scheduleNotices.getAlarm() !=  null && scheduleNotices.getAlarm().getGarbSwitch() == 1) {
                ClockLogger.debugTagged("AlarmStateManager", "showNextAlarmNotices garb alarm");
                cancelNextAlarmNotices(context);
                return;
            }
            // && binds tighter than ||. The notice is re-armed when nothing is tracked, or when
            // the tracked schedule differs from the upcoming one in both id and trigger time. A
            // tracked schedule that matches on either one is left as it is. 900000 ms is 15
            // minutes, so a 07:00 alarm gets its notice at 06:45.
            if (scheduleNotices == null || (alarmSchedule.getScheduleId() != scheduleNotices.getScheduleId())
                    && (scheduleNotices.getTriggerTime() != alarmSchedule.getTriggerTime())) {
                ClockLogger.debugTagged("AlarmStateManager", "showNextAlarmNotices alarmSchedule.getId() : " + alarmSchedule.getScheduleId());
                cancelNextAlarmNotices(context);
                setNextAlarmNotices(context, alarmSchedule, alarmSchedule.getTriggerTime() - 900000L);
            }
        } else {
            cancelNextAlarmNotices(context);
        }
    }

    /** An alarm began to ring: tells other apps, as clock apps announce it. */
    public static void notifyAlarmStart(Context context) {
        context.sendBroadcast(new Intent("com.android.deskclock.ALARM_ALERT"));
    }

    /**
     * Toasts have to be shown on the main thread, while callers such as the snooze path run on the
     * worker thread used by handleIntent. The toast is therefore posted to the main looper.
     */
    public static void showSnoozeToast(final Context context, final String snoozeMinutes) {
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToastWithDuration(
                        context.getString(StringIds.alarm_alert_snooze_set_min, snoozeMinutes), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Turns a schedule id into a PendingIntent request code with Long.hashCode, which XORs the
     * high and low 32 bits. Ids from 0 to Integer.MAX_VALUE map to themselves; for example, 42
     * gives 42.
     */
    public static int toRequestCode(long scheduleId) {
        return Long.valueOf(scheduleId).hashCode();
    }

    /**
     * Stops alert when the alarmSchedule is deleted.
     *
     * @param context       application context
     * @param alarmSchedule instance being deleted
     */
    public static void unregisterInstance(Context context, AlarmSchedule alarmSchedule) {
        // Make sure we have a valid context and instance
        if (context == null || alarmSchedule == null) {
            ClockLogger.errorTagged("AlarmStateManager", "unregisterInstance context is null or schedule is null");
            return;
        }
        long scheduleId = alarmSchedule.getScheduleId();
        // Records this schedule as the tracked notice schedule. setDismissStateKeepNext resets it
        // to -1 afterwards.
        currentNoticesScheduleId = scheduleId;
        // Stop Service in the case that is currently firing
        AlarmSchedule currentAlarmSchedule = CurrentAlarmHolder.getCurrentSchedule();
        if (currentAlarmSchedule != null) {
            ClockLogger.infoTagged("AlarmStateManager", "unregisterInstance currentAlarmSchedule " + currentAlarmSchedule.getScheduleId()
                    + "  : scheduleId = " + scheduleId);
            // Only the schedule ringing now is stopped; a different current schedule keeps
            // ringing.
            if (currentAlarmSchedule.getScheduleId() == scheduleId) {
                ClockLogger.infoTagged("AlarmStateManager", "unregisterInstance alarmSchedule is ring ");
                AlarmService.stopAlarm2(context, scheduleId, true);
            } else {
                ClockLogger.infoTagged("AlarmStateManager", "unregisterInstance this currentAlarmSchedule is not " + " equals scheduleId , so " + " no need to stop AlarmService");
            }

        } else {
            ClockLogger.infoTagged("AlarmStateManager", "unregisterInstance alarmSchedule is null,no need to stop AlarmService");
        }

        // Remove alarm from rtc wakeup
        cancelRtcAlarm(context, scheduleId, alarmSchedule.getTriggerTime(), alarmSchedule.getAlarmState());
        ScheduleUtils.deleteSchedule(context, scheduleId);
    }

    /**
     * Advances the global intent id stored in device-protected default preferences by one; with
     * nothing stored it goes from -1 to 0. State-change intents created before the bump still
     * carry the old id, so handleIntent treats them as old and may drop them. commit writes
     * synchronously, so the new value is stored before the method returns.
     */
    public static void updateGlobalIntentId(Context context) {
        if (context == null) {
            return;
        }
        // Device-protected storage can be read before the user first unlocks the device, so the id
        // is available then too.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DeviceUtils.getDeviceProtectedContext(context));
        int sequence = prefs.getInt("intent.extra.alarm.global.id", -1);
        int globalId = sequence + 1;
        ClockLogger.infoTagged("AlarmStateManager", " updateGloablIntentId globalId = " + globalId);
        prefs.edit().putInt("intent.extra.alarm.global.id", globalId).commit();
    }

    /**
     * Tells the StatusBar whether the alarm is enabled or disabled.
     */
    public static void updateNextAlarm(Context context) {
        // Get the next enabled schedule.
        AlarmSchedule alarmSchedule = ScheduleUtils.getNextSchedule(context);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            ClockLogger.warnTagged("AlarmStateManager", "updateNextAlarm, can not get AlarmManager instance!");
            return;
        }
        // Schedule an alarm and display the alarm indicator.
        int flag = 0;
        // Without an upcoming schedule, FLAG_NO_CREATE returns the existing indicator pending
        // intent or null. No new one is created just to be cancelled.
        if (alarmSchedule == null) {
            flag |= PendingIntent.FLAG_NO_CREATE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, createIndicatorIntent(context), CommonUtils.getPendingIntentFlags(flag));
        try {
            if (alarmSchedule != null) {
                ClockLogger.infoTagged("AlarmStateManager", "Setting upcoming AlarmClockInfo for alarm: " + alarmSchedule.getScheduleId());
                long nextAlarmTime = alarmSchedule.getTriggerTime();
                // setAlarmClock publishes the next alarm time to the system, with the indicator
                // broadcast as both show intent and operation. onReceive returns at once for that
                // action, so the wakeup itself does nothing.
                AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(nextAlarmTime, pendingIntent);
                alarmManager.setAlarmClock(info, pendingIntent);
            } else if (pendingIntent != null) {
                // No more alarms.
                ClockLogger.infoTagged("AlarmStateManager", "Canceling upcoming AlarmClockInfo");
                alarmManager.cancel(pendingIntent);
            }
        } catch (Exception sensor) {
            ClockLogger.errorTagged("AlarmStateManager", "updateNextAlarm error:" + sensor);
        }
    }

    /**
     * Writes the schedule's date, time, trigger time, state and snooze count back to its row by
     * id. The snooze count goes into the snooze_time column.
     */
    public static void updateScheduleValues(Context context, AlarmSchedule alarmSchedule) {
        ContentValues values = new ContentValues();
        values.put("year",
                alarmSchedule.getYear());
        values.put("month",
                alarmSchedule.getMonth());
        values.put("day",
                alarmSchedule.getDay());
        values.put("hour",
                alarmSchedule.getHour());
        values.put("minutes",
                alarmSchedule.getMinutes());
        values.put("alarmtime",
                alarmSchedule.getTriggerTime());
        values.put("alarm_state",
                alarmSchedule.getAlarmState());
        values.put("snooze_time",
                alarmSchedule.getSnoozeCount());

        Uri alarmSchedule_uri = ContentUris.withAppendedId(SchedulesColumns.schedulesUri,
                alarmSchedule.getScheduleId());
        context.getContentResolver().update(alarmSchedule_uri, values, null, null);
    }
    /**
     * Updates the alarm behind a dismissed schedule. An alarm that no longer matches today's date
     * is treated as one-shot: it is deleted when delete-after-use is 1 and disabled otherwise. For
     * a garb alarm, only event_elapsed_time_until_next_alarm is posted on LiteEventBus. A matching
     * alarm is set up again and the next-alarm notice refreshed. A missing alarm is reported and
     * skipped.
     */
    public static void updateParentAlarm(Context context, long alarmId) {
        Alarm2 alarm = AlarmUtils.getAlarmById(context, alarmId);
        if (alarm == null) {
            AlarmEventReporter.reportAlarmInterrupt(context, alarmId,
                    "updateParentAlarm alarm is null");
            ClockLogger.errorTagged("AlarmStateManager", "updateParentAlarm Parent has been deleted with alarmId: " + alarmId);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        boolean noRepeat = !alarm.matchesDate(calendar);
        // Delete or disable single non repeating alarm
        if (noRepeat) {
            if (alarm.getGarbSwitch() == 0) {
                if (alarm.getDeleteAfterUse() == 1) {
                    ClockLogger.infoTagged("AlarmStateManager", "updateParentAlarm Deleting parent alarm: " + alarmId);
                    AlarmUtils.deleteAlarm(context, alarmId, false);
                } else {
                    ClockLogger.infoTagged("AlarmStateManager", "updateParentAlarm Disabling parent alarm: " + alarmId);
                    // Disable the parent alarm
                    AlarmUtils.disableAlarm(context, alarmId, false);
                }
            } else {
                LiteEventBus.Companion.getInstance().post("event_elapsed_time_until_next_alarm", Boolean.TRUE);
            }
        } else {
            ClockLogger.infoTagged("AlarmStateManager", "this alarm is repeat alarm : " + alarm);

            AlarmUtils.setupAlarm(context, alarm);
            updateNextAlarmNotices(context);
        }
    }

    /**
     * Makes the same split as updateParentAlarm, but chooses by needsAlertCheck rather than by
     * today's date. Repeating alarms get their next schedule from setupCloseOnceNextInstance. A
     * missing alarm is only logged.
     */
    public static void updateParentAlarmAfterDismiss(Context context, long alarmId) {
        Alarm2 alarm = AlarmUtils.getAlarmById(context, alarmId);
        if (alarm == null) {
            ClockLogger.errorTagged("AlarmStateManager", "updateParentAlarm Parent has been deleted with alarmId: " + alarmId);
            return;
        }
        if (alarm.needsAlertCheck()) {
            ClockLogger.infoTagged("AlarmStateManager", "updateParentAlarm this alarm is repeat alarm : " + alarm);
            AlarmUtils.setupCloseOnceNextInstance(context, alarm);
            updateNextAlarmNotices(context);
        } else {
            // Delete or disable single non repeating alarm
            if (alarm.getDeleteAfterUse() == 1) {
                ClockLogger.infoTagged("AlarmStateManager", "updateParentAlarm Deleting parent alarm: " + alarmId);
                AlarmUtils.deleteAlarm(context, alarmId, false);
            } else {
                ClockLogger.infoTagged("AlarmStateManager", "updateParentAlarm Disabling parent alarm: " + alarmId);
                // Disable the parent alarm
                AlarmUtils.disableAlarm(context, alarmId, false);
            }
        }
    }

    /**
     * Writes only the state column. Returns true when exactly one row changed, so a missing
     * schedule gives false.
     */
    public static boolean updateScheduleState(Context context, long scheduleId, int state) {
        ContentValues values = new ContentValues(1);
        values.put("alarm_state", state);
        Uri alarmSchedule_uri = ContentUris.withAppendedId(SchedulesColumns.schedulesUri, scheduleId);

        int recordsChanged = context.getContentResolver().update(alarmSchedule_uri, values, null, null);

        ClockLogger.infoTagged("AlarmStateManager", "updateScheduleState: " + scheduleId + ", state: " + state);
        return recordsChanged == 1;
    }
    /**
     * Cancels the notice wakeup for the schedule id that setNextAlarmNotices saved, sets that
     * saved id to -1 and resets currentNoticesScheduleId. With a null context, only the static id
     * is reset.
     */
    public static void  cancelNextAlarmNotices(Context context) {
        ClockLogger.debugTagged("AlarmStateManager", "cancelNextAlarmNotices sCurrentNoticesScheduleId = " + currentNoticesScheduleId);
        if (context != null) {
            cancelNextAlarmNotice(context, PrefUtils.getLastNoticeScheduleId(context));
            PrefUtils.saveLastNoticeScheduleId(context, -1);
        }
        currentNoticesScheduleId = -1;
    }

    /**
     * Looks up the notice pending intent with FLAG_NO_CREATE, so a schedule with no armed notice
     * gives null and no wakeup is cancelled. The posted notice -1011 is removed in every case.
     */
    public static void cancelNextAlarmNotice(final Context context, long scheduleId) {
        ClockLogger.debugTagged("AlarmStateManager", "cancelNextAlarmNotices scheduleId : " + scheduleId);
        Intent intent = createNextNoticesIntent(context, scheduleId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, toRequestCode(scheduleId), intent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_NO_CREATE));
        ClockLogger.debugTagged("AlarmStateManager", "scheduleId :" + scheduleId + "  pendingIntent = " + pendingIntent);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null && pendingIntent != null) {
            am.cancel(pendingIntent);
            pendingIntent.cancel();
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(-1011);
        }
    }

    /**
     * Cancels a schedule's state-change wakeup and re-arms the power-off wakeup for the schedule
     * getEarlySchedule now returns with bound 0. The intent is built without a state extra.
     * PendingIntent matching ignores extras, so with the same request code, action, data and
     * category it still finds the pending intent made by setupMtkRtcAlarm or setupQcomRtcAlarm.
     * For any state other than 4, the system's next-alarm info is refreshed.
     */
    public static void cancelRtcAlarm(Context context, long scheduleId,
                                      long atTimeInMillis, int newState) {
        ClockLogger.infoTagged("AlarmStateManager", "Canceling instance " + scheduleId + " timers");
        if (context == null) {
            ClockLogger.errorTagged("AlarmStateManager", "cancelRtcAlarm context is null");
            return;
        }
        boolean powerOffAlarm = AlarmSettings.isUnifiedPowerOffAlarm();
        ClockLogger.infoTagged("AlarmStateManager", "powerOffAlarm：" + powerOffAlarm);
        Intent intent = createStateChangeIntent(context, "ALARM_MANAGER", scheduleId, null);
        PendingIntent sender = PendingIntent.getBroadcast(
                context, toRequestCode(scheduleId), intent,
                CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_NO_CREATE));
        ClockLogger.verboseTagged("AlarmStateManager", "pendingIntent = " + sender + " scheduleId:" + scheduleId);
        AlarmManager am = (AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE);
        if (am != null && sender != null) {
            am.cancel(sender);
            // Both the wakeup and the pending intent are cancelled, so a later FLAG_NO_CREATE
            // lookup for this schedule returns null.
            sender.cancel();
            AlarmEventReporter.reportRtcAlarm(context, "event_cancel_rtc_alarm", (int) scheduleId, atTimeInMillis, newState);
        }
        // On this path the power-off instance at the old time is cancelled first, then the
        // power-off time moves to the schedule getEarlySchedule returns.
        if (CommonUtils.isAtLeastO() && AlarmSettings.isQcomPlatform(context) && !powerOffAlarm) {
            AlarmUtils.cancelPowerOffInstance(context,atTimeInMillis);
            AlarmSchedule alarmSchedule = ScheduleUtils.getEarlySchedule(context, 0);
            if (alarmSchedule != null) {
                sendQcomRtcAlarmBroadcast(context, alarmSchedule.getTriggerTime());
            }
        }
        if (AlarmSettings.isMtkPlatform(context) || powerOffAlarm) {
            AlarmUtils.cancelPowerOffAlarm(context);
            AlarmSchedule alarmSchedule = ScheduleUtils.getEarlySchedule(context, 0);
            if (alarmSchedule != null) {
                setupMtkRtcAlarm(context, alarmSchedule.getScheduleId(),
                        2, alarmSchedule.getTriggerTime());
                ClockLogger.debugTagged("AlarmStateManager", "setupRtcAlarm AlarmManager.POWER_OFF_WAKE_UP"
                        + ",atTimeInMillis =" + TimeFormatter.formatDateTime(alarmSchedule.getTriggerTime()));
            }
        }
        if (newState != 4) {
            updateNextAlarm(context);
        }
    }

    /**
     * Intent used to show the alarm and next alarm status indicator in the
     * status bar.
     */
    public static Intent createIndicatorIntent(Context context) {
        return new Intent(context, AlarmStateManager.class)
                .setAction("indicator");
    }


    /**
     * Returns a builder on the general clock channel: no sound, cancelled on tap, and the
     * schedule's trigger time as its when value, which is not shown. The channel is created when a
     * NotificationManager is given. The caller adds the intents and text, then builds.
     */
    public static Notification.Builder createNotificationBuilder(
            String contentTitle, Context context,
            AlarmSchedule alarmSchedule, NotificationManager nm) {
        Notification.Builder builder = new Notification.Builder(context, "com.oplus.alarmclock.channel");
        builder.setContentTitle(contentTitle);
        builder.setWhen(ScheduleUtils.getTriggerTimeMillis(alarmSchedule));
        builder.setShowWhen(false);
        builder.setAutoCancel(true);
        builder.setSmallIcon(DrawableIds.ic_launcher_clock);
        builder.setSound(null);
        CharSequence channelName = context.getString(StringIds.clock_notification_label);
        NotificationChannel channel = new
                NotificationChannel("com.oplus.alarmclock.channel",
                channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setSound(null, null);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (nm != null) {
            nm.createNotificationChannel(channel);
        }
        return builder;

    }

    /**
     * Builds the explicit broadcast that shows the next-alarm notice. The schedule URI in the data
     * keeps intents for different schedules distinct, and handleIntent reads the schedule id back
     * from it.
     */
    public static Intent createNextNoticesIntent(Context context,
                                                  long scheduleId) {
        Intent intent = new Intent(context, AlarmStateManager.class);
        Uri uri = ContentUris.withAppendedId(SchedulesColumns.schedulesUri, scheduleId);
        intent.setData(uri);
        ClockLogger.debugTagged("AlarmStateManager", "createStateChangeIntent: alarmSchedule.id = " + scheduleId);
        intent.addCategory("ALARM_NEXT_NOTICES_TAG");
        intent.setAction("action.next.alarm.notices");
        intent.setPackage("com.coloros.alarmclock");
        return intent;
    }

    /**
     * Builds the explicit state-change broadcast. It carries the schedule URI as data, the tag as
     * category, the current global intent id, and the state when one is given. handleIntent
     * compares the carried id with the stored one to spot intents made before updateGlobalIntentId
     * ran. Returns null for a null context.
     */
    public static Intent createStateChangeIntent(Context context, String tag,
                                                 long scheduleId, Integer state) {
        if (context == null) {
            ClockLogger.debugTagged("AlarmStateManager", "createStateChangeIntent context is null");
            return null;
        }
        Intent intent = new Intent(context, AlarmStateManager.class);
        Uri uri = ContentUris.withAppendedId(SchedulesColumns.schedulesUri, scheduleId);
        int globalId = getGlobalIntentId(context);
        intent.setData(uri);
        ClockLogger.infoTagged("AlarmStateManager", "createStateChangeIntent: alarmSchedule.id = " + scheduleId + ",globalId=" + globalId);
        intent.setAction("change_state");
        intent.addCategory(tag);
        intent.putExtra("intent.extra.alarm.global.id", globalId);
        if (state != null) {
            intent.putExtra("intent.extra.alarm.state", state.intValue());
        }
        intent.setPackage("com.coloros.alarmclock");
        return intent;
    }

    /**
     * Applies a state through setAlarmState. In power-off alarm mode the requested state is
     * replaced by 1 when the schedule can snooze and by 3 otherwise, and the CPU lock is released
     * first. Afterwards the next-alarm notice is cancelled and rebuilt.
     */
    public static void dispatchAlarmAction(Context context, AlarmSchedule alarmSchedule, int alarmSchedule_state) {
        if (alarmSchedule == null) {
            ClockLogger.errorTagged("AlarmStateManager", "Null alarm instance while get state ");
            return;
        }
        ClockLogger.debugTagged("AlarmStateManager", "dispatchAlarmAction dispatch before state:" + alarmSchedule_state);
        boolean powerOffAlarm = CommonUtils.isPowerOffAlarmMode();
        if (powerOffAlarm) {
            alarmSchedule_state = alarmSchedule.canSnooze(alarmSchedule.getAlarm()) ? 1 : 3;
            WakeLockManager.releaseCpuLock("AlarmStateManagerdispatchAlarmAction");
        }
        ClockLogger.debugTagged("AlarmStateManager", "dispatchAlarmAction dispatch after state:" + alarmSchedule_state);
        setAlarmState(context, alarmSchedule, alarmSchedule_state);
        if (powerOffAlarm) {
            cancelNextAlarmNotices(context);
            updateNextAlarmNotices(context);
        }
    }

    /**
     * Re-checks every stored schedule and then recreates, re-registers or dismisses it; other is
     * compared with the time-change and time-zone-change actions. When no schedules are stored,
     * the method returns before the notice refresh. Garb alarms are handed to GarbAlarmUtils.
     * After the loop, the next-alarm notice is refreshed and a next-alarm-time refresh is sent.
     */
    public static void fixAlarmInstances(Context context, String other) {
        ClockLogger.infoTagged("AlarmStateManager", "fixAlarmInstances");
        // Verify that we have a valid context
        if (context == null) {
            ClockLogger.infoTagged("AlarmStateManager", "fixAlarmInstances context is null");
            return;
        }
        List<AlarmSchedule> alarmSchedules = ScheduleUtils.getAllSchedules(context);
        // Alarm data is empty
        if (alarmSchedules == null || alarmSchedules.isEmpty()) {
            ClockLogger.errorTagged("AlarmStateManager", "fixAlarmInstances alarm data is empty");
            return;
        }
        long currentTime = Calendar.getInstance().getTimeInMillis();
        for (AlarmSchedule alarmSchedule : alarmSchedules) {
            long alarmId = alarmSchedule.getAlarmId();
            // An alarm may have been deleted during a time change
            boolean isValid = alarmSchedule.isValid();
            if (isValid && alarmSchedule.getAlarm().getGarbSwitch() == 1) {
                GarbAlarmUtils.fixGarbAlarm(alarmSchedule, context, other);
                continue;
            }

            if (isValid) {
                Alarm2 alarm = alarmSchedule.getAlarm();
                // alarmTime is the schedule's computed trigger, and alarmTtlTime is the alarm's
                // previous ring time before the stored trigger. missedTTLTime is the timeout after
                // alarmTime based on the snooze time. A previous time of 0 already marks the alarm
                // as non-repeating.
                long alarmTime = ScheduleUtils.getTriggerTimeMillis(alarmSchedule);
                long alarmTtlTime = AlarmUtils.getPreviousAlarmTime(alarm, alarmSchedule.getTriggerTime(), "fixAlarmInstances");
                long missedTTLTime = ScheduleUtils.getTimeoutInMillis(alarmTime,
                        (alarm.getSnoozeTime()));
                boolean  isNoneRepeatedAlarm = (alarmTtlTime == 0);

                // An alarm is also treated as non-repeating when it has no repeat days, no special
                // days, workday switch 0 and loop switch 0.
                if(alarm.getRepeatSet() == 0){
                    if (AlarmDateUtils.isEmptyOrHash(alarm
                            .getSpecialAlarmDays())) {
                        if(alarm.getWorkdaySwitch() == 0){
                            if(alarm.getLoopSwitch() == 0){
                                isNoneRepeatedAlarm = true;
                            }
                        }
                    }
                }

                ClockLogger.infoTagged("AlarmStateManager", " fixAlarmInstances currentTime: "
                        + TimeFormatter.formatDateTime(currentTime)
                        + ", alarmTime: " + TimeFormatter.formatDateTime(alarmTime)
                        + ", priorAlarmTime: " + TimeFormatter.formatDateTime(alarmTtlTime)
                        + ", missedTTLTime: "
                        + TimeFormatter.formatDateTime(missedTTLTime) + " isNoneRepeatedAlarm: " + isNoneRepeatedAlarm);
                // A future, never-snoozed schedule is rebuilt when the alarm is non-repeating or
                // the time zone changed. More than 500 ms ahead, fixAlarmSchedules recreates it,
                // except when a clock change hits the schedule that is ringing. Within 500 ms it
                // is registered as it stands with fix set, so its stored trigger time is used.
                if (((isNoneRepeatedAlarm == true) || Intent.ACTION_TIMEZONE_CHANGED.equals(other))
                        && currentTime < alarmTime && alarmSchedule.getSnoozeCount() == 0) {
                    ClockLogger.infoTagged("AlarmStateManager", "fixAlarmInstances alarm is not repeated. change the alertTime nearest time!");
                    if (alarmTime - currentTime > 500) {
                        ClockLogger.warnTagged("AlarmStateManager", "fixAlarmInstances alarm time is bigger than 500ms, recreate the alarm");
                        AlarmSchedule currentAlarmSchedule = CurrentAlarmHolder.getCurrentSchedule();
                        if (Intent.ACTION_TIME_CHANGED.equals(other) && currentAlarmSchedule != null
                                && currentAlarmSchedule.getScheduleId() == alarmSchedule.getScheduleId()) {
                            ClockLogger.warnTagged("AlarmStateManager", "fixAlarmInstances time change when alarm is ringing, schedule " + currentAlarmSchedule);
                        } else {
                            fixAlarmSchedules(context, alarm);
                        }
                    } else {
                        ClockLogger.infoTagged("AlarmStateManager", "fixAlarmInstances alarm time is less than 500ms");
                        registerInstance(context, alarmSchedule, true);
                    }
                } else if (currentTime >= alarmTtlTime && currentTime <= missedTTLTime) {
                    // Alarm is still within the timeout.
                    // Register it to handle the snooze and dismissed states.
                    ClockLogger.infoTagged("AlarmStateManager", "fixAlarmInstances registerInstance");
                    //检测下次是否需要关闭提醒标记
                    boolean isNeedCloseNextAlarm =
                            AlarmUtils.isNeedKeepCloseNextAlarm(alarm);
                    ClockLogger.infoTagged("AlarmStateManager", "fixAlarmInstances action  other = " + other
                            + " isNeedCloseNextAlarm = " + isNeedCloseNextAlarm);
                    // Inside the window from the previous ring to the timeout, the close-once mark
                    // is kept only while AlarmUtils says it is still needed. The notice id is
                    // reset, so the refresh after the loop re-arms the notice.
                    if (isNeedCloseNextAlarm == false) {
                        ClockLogger.infoTagged("AlarmStateManager", "fixAlarmInstances setAlarmCloseOnce");
                        // 取消次闹钟
                        AlarmUtils.cleanAlarmCloseOnceInfo(AlarmClockApplication.getInstance(), alarmSchedule.getAlarmId());
                    }
                    //鸟巢闹钟标记
                    TimerSeedlingHelper.resetSeedlingState();
                    currentNoticesScheduleId = -1;
                    // fix=true makes registerInstance use the stored trigger time instead of
                    // recomputing it.
                    registerInstance(context, alarmSchedule, true);
                } else {
                    // The current time is not within this alarm's ring window.
                    ClockLogger.infoTagged("AlarmStateManager", "fixAlarmInstances The current time is not between the last ring and the next ring  isCloseOnce:"+alarm.isCloseOnce());
                    // Outside both windows the schedule is dismissed. An alarm with a close-once
                    // setting still needed keeps it by passing its close-once times to
                    // setDismissStateKeepNext.
                    if(alarm.isCloseOnce()){
                        boolean isNeedCloseNextAlarm =
                                AlarmUtils.isNeedKeepCloseNextAlarm(alarm);
                        ClockLogger.infoTagged("AlarmStateManager", "fixAlarmInstances The current time is not between the last ring and the next ring action  = " + other
                                + " isNeedCloseNextAlarm = " + isNeedCloseNextAlarm);
                        if ((isNeedCloseNextAlarm == false)) {
                            setDismissState(context, alarmSchedule);
                        } else {
                            setDismissStateKeepNext(context, alarmSchedule, alarm.getCloseOnceTime(),alarm.getCloseOncePriTime());
                        }
                    }else {
                        setDismissState(context, alarmSchedule);
                    }
                }
            } else {
                // mTime has passed,delete instance!!
                ClockLogger.infoTagged("AlarmStateManager", "fixAlarmInstances clearAllSchedulesOfAlarm");
                // An invalid schedule takes every schedule of its alarm with it, not just itself.
                ScheduleUtils.deleteSchedulesOfAlarm(context, alarmId);
            }
        }
        updateNextAlarmNotices(context);
        AlarmUtils.sendRefreshNextAlarmTime(context);
    }
    /**
     * Rebuilds schedules for each enabled alarm through fixAlarmSchedules and tells the status bar
     * whether any alarm is enabled. A null list counts as none enabled.
     */
    public static void fixAlarmInstancesForSpeechAssistant(Context context) {
        ClockLogger.infoTagged("AlarmStateManager","fixAlarmInstancesForSpeechAssistant!");
        List<Alarm2> alarms = AlarmUtils.queryAllAlarms(context, null, null);
        boolean hasEnabledAlarm = false;
        if (alarms != null) {
            for (Alarm2 alarm2 : alarms) {
                if (alarm2.isEnabled()) {
                    fixAlarmSchedules(context,alarm2);
                    hasEnabledAlarm = true;
                }
            }
        }
        StatusBarUtils.sendStatusBarIconBroadcast(context,hasEnabledAlarm);
    }
    /**
     * Reads the global intent id from device-protected default preferences. The value is -1 until
     * updateGlobalIntentId has run once.
     */
    public static int getGlobalIntentId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                DeviceUtils.getDeviceProtectedContext(context));
        return prefs.getInt("intent.extra.alarm.global.id", -1);
    }

    /**
     * Returns the first schedule from getUpcomingSchedules whose alarm is present and is not a
     * garb alarm, or null when none is. Schedules without an alarm are skipped.
     */
    public static AlarmSchedule getNextAlarmSchedule(Context context) {
        ClockLogger.errorTagged("AlarmStateManager", "getNextAlarmTime alarmId =" );
        AlarmSchedule alarmSchedule = null;
        List<AlarmSchedule> scheduleList = ScheduleUtils.getUpcomingSchedules(context);
        if (scheduleList != null && scheduleList.size() > 0) {
            ClockLogger.debugTagged("AlarmStateManager", "getNextAlarmTime scheduleList size = " + scheduleList.size());
            for (int index = 0; index < scheduleList.size(); index++) {
                if (scheduleList.get(index).getAlarm() != null && scheduleList.get(index).getAlarm().getGarbSwitch() != 1) {
                    return scheduleList.get(index);
                }
            }
        } else {
            ClockLogger.debugTagged("AlarmStateManager", "getNextAlarmTime scheduleList is null ");
        }
        return alarmSchedule;
    }

    /**
     * Returns the first entry of getSchedulesOfAlarm for this alarm, or null for an empty or null
     * list.
     */
    public static AlarmSchedule getNextScheduleForAlarm(Context context,
                                                         long alarmId) {
        ClockLogger.errorTagged("AlarmStateManager", "getNextAlarmTime alarmId =" + alarmId);
        AlarmSchedule alarmSchedule = null;

        List<AlarmSchedule> scheduleList = ScheduleUtils.getSchedulesOfAlarm(context,
                alarmId);

        if (scheduleList != null && scheduleList.size() > 0) {
            ClockLogger.debugTagged("AlarmStateManager", "getNextAlarmTime scheduleList size = " + scheduleList.size());
            return scheduleList.get(0);
        } else {
            ClockLogger.debugTagged("AlarmStateManager", "getNextAlarmTime scheduleList is null ");
        }
        return alarmSchedule;
    }


    /**
     * Before O this is always true. From O on, a missing channel falls back to the app-wide
     * notification switch, and an existing channel also needs an importance other than NONE.
     */
    public static boolean isChannelEnabled(NotificationManager nm, String channelId) {
        if (CommonUtils.isAtLeastO()) {
            NotificationChannel channel = nm.getNotificationChannel(channelId);
            if (channel == null) {
                //channel 为null时，通知栏开关是否开启
                return nm.areNotificationsEnabled();
            }
            return nm.areNotificationsEnabled()
                    && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }

    /**
     * Reads the keyguard_notice_wakelock_state system setting, where a missing value counts as 0.
     * Only 1 counts as on, and a failed read counts as off.
     */
    public static boolean isNoticeWakeUpSwitchOn(Context context) {
        try {
            int state = Settings.System.getInt(context.getContentResolver(), "keyguard_notice_wakelock_state", 0);
            ClockLogger.debugTagged("AlarmStateManager", "isNoticeWakeUpSwitchTurnedOn:" + state);
            return state == 1 ? true : false;
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmStateManager", "isNoticeWakeUpSwitchTurnedOn error:" + e);
        }
        return false;
    }


    /**
     * Replaces all schedules of an alarm. It removes them, clears the close-once info
     * asynchronously, then sets the alarm up again from its own settings.
     */
    public static void recreateAlarmSchedules(Context context,
                                               Alarm2 alarm) {
        ClockLogger.infoTagged("AlarmStateManager", "recreateAlarmSchedules");
        // Delete all old registered schedules for this alarm. then  create alarmSchedule instances
        ScheduleUtils.removeAlarmSchedules(context, alarm.getAlarmId());
        AlarmUtils.clearCloseOnceInfoAsync(alarm);
        // Register alarms
        AlarmUtils.setupAlarm(context, alarm);
    }
    /**
     * Replaces an alarm's schedules but keeps its close-once setting: the old schedules are
     * deleted and the next instance comes from setupCloseOnceNextInstance.
     */
    public static void recreateAlarmSchedulesCloseOnce(Context context,
                                               Alarm2 alarm) {
        ClockLogger.infoTagged("AlarmStateManager", "recreateAlarmSchedulesCloseOnceNext");
        // Delete all old registered schedules for this alarm. then  create alarmSchedule instances
        ScheduleUtils.deleteSchedulesOfAlarm(context, alarm.getAlarmId());
        AlarmUtils.setupCloseOnceNextInstance(context, alarm);
    }

    /**
     * Uses the rebuild that keeps the close-once setting when AlarmUtils.isNeedKeepCloseNextAlarm
     * says it is still needed, and the full rebuild otherwise.
     */
    public static void fixAlarmSchedules(Context context,
                                          Alarm2 alarm){
        boolean isNoneRepeatAlarm =  AlarmUtils.isNeedKeepCloseNextAlarm(alarm);
        if (isNoneRepeatAlarm){
            ClockLogger.errorTagged("AlarmStateManager", "fixAlarmInstances action isNoneRepeatedAlarm : ");
            recreateAlarmSchedulesCloseOnce(context,alarm);
        }else {
            recreateAlarmSchedules(context,alarm);
        }
    }


    /**
     * Registers a schedule with fix off, so its ring time is recomputed from its fields unless it
     * is a garb alarm.
     */
    public static void registerAlarmInstance(Context context, AlarmSchedule alarmSchedule) {
        registerInstance(context, alarmSchedule, false);
    }

    /**
     * Decides what a schedule needs now from its state and the current time, checking in order.
     * State 3 is dismissed again. State 2 still inside its timeout rings again. A future time or
     * state 1 arms a state-2 wakeup. A time past the missed time-to-live is dismissed. A time
     * between alarm time and time-to-live rings at once. Otherwise the schedule goes silent. A
     * state-2 schedule past its timeout falls through to the time checks.
     */
    public static void registerInstance(Context context, AlarmSchedule alarmSchedule, Boolean fix) {
        // Make sure we have a valid context and instance
        if (context == null || alarmSchedule == null) {
            ClockLogger.errorTagged("AlarmStateManager", "registerInstance context is null or alarmSchedule is null");
            return;
        }
        ClockLogger.errorTagged("AlarmStateManager", "registerInstance :alarmSchedule = " + TimeFormatter.formatDateTime(alarmSchedule.getTriggerTime()) + " fix:" + fix);
        //检测下次是否需要关闭提醒标记
        LoopAlarmUtils.updateLoopAlarmTime(alarmSchedule);
        // Every registration that gets past the null check turns the status bar alarm icon on.
        StatusBarUtils.sendStatusBarIconBroadcast(context,true);
        // Get current time
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The stored trigger time is used for garb alarms and when fix is set; otherwise
        // ScheduleUtils recomputes it from the schedule.
        long alarmTime = ScheduleUtils.getTriggerTimeMillis(alarmSchedule);
        if ((alarmSchedule.getAlarm() != null && alarmSchedule.getAlarm().getGarbSwitch() == 1) || fix) {
            alarmTime = alarmSchedule.getTriggerTime();
        }


        // Without an alarm, the timeout uses a snooze time of 5.
        int snoozeTimeOut = alarmSchedule.getAlarm() != null ? alarmSchedule.getAlarm().getSnoozeTime()
                : 5;
        long timeoutTime = ScheduleUtils.getTimeoutInMillis(alarmTime, snoozeTimeOut);

        long missedTTLTime = ScheduleUtils.getMissedTimeToLive(alarmTime);
        ClockLogger.infoTagged("AlarmStateManager", "registerInstance currentTime = " + TimeFormatter.formatDateTime(currentTime)
                + ", alarmTime = " + TimeFormatter.formatDateTime(alarmTime)
                + ", timeoutTime = " + TimeFormatter.formatDateTime(timeoutTime)
                + ", missedTTL = " + TimeFormatter.formatDateTime(missedTTLTime));

        int state = alarmSchedule.getAlarmState();
        ClockLogger.infoTagged("AlarmStateManager", "registerInstance alarmState =  " + state);
        // Dismissed but never deleted: dismiss it again.
        if (state == 3) {
            ClockLogger.errorTagged("AlarmStateManager", "Alarm Instance is dismissed, but never deleted");
            AlarmEventReporter.reportRegisterInstance(context, alarmSchedule, "alarmState is DISMISSED_STATE, setDismissState");
            setDismissState(context, alarmSchedule);
            return;
        }

        // Fired and not yet timed out: keep handling it as fired.
        if (state == 2) {
            boolean hasTimeout = currentTime > timeoutTime;
            ClockLogger.infoTagged("AlarmStateManager", "registerInstance hasTimeout:" + hasTimeout);
            if (!hasTimeout) {
                AlarmEventReporter.reportRegisterInstance(context, alarmSchedule, "alarmState is FIRED_STATE & hasTimeout is false, dispatchAlarmAction FIRED_STATE");
                dispatchAlarmAction(context, alarmSchedule, 2);
                return;
            }
        }
        // Before alarm time or snoozed: schedule for wakeup.
        if (currentTime < alarmTime || state == 1) {
            ClockLogger.infoTagged("AlarmStateManager", "registerInstance setupRtcAlarm scheduleId:" + alarmSchedule.getScheduleId());
            AlarmEventReporter.reportRegisterInstance(context, alarmSchedule, "currentTime < alarmTime or alarmState is SNOOZE_STATE, setupRtcAlarm FIRED_STATE");
            setupRtcAlarm(context, alarmTime, alarmSchedule.getScheduleId(), 2);
        } else if (currentTime > missedTTLTime) {
            ClockLogger.infoTagged("AlarmStateManager", "registerInstance  Alarm is so old, just dismiss it, missedTTL = " + DateFormat.format("MM/dd/yyyy hh:mm a", missedTTLTime));
            AlarmEventReporter.reportRegisterInstance(context, alarmSchedule, "currentTime > missedTTL, setDismissState");
            setDismissState(context, alarmSchedule);
        } else if (currentTime > alarmTime && currentTime < missedTTLTime) {
            // Alarm time has passed, but alarm has not been handled.
            AlarmEventReporter.reportRegisterInstance(context, alarmSchedule, "currentTime > alarmTime or currentTime < missedTTL, dispatchAlarmAction FIRED_STATE");
            dispatchAlarmAction(context, alarmSchedule, 2);
        } else {
            // Otherwise keep the alarm silent.
            AlarmEventReporter.reportRegisterInstance(context, alarmSchedule, "setSilentState");
            // Reached only when the current time equals alarmTime or missedTTLTime exactly,
            // because the branches above cover every earlier, later and strictly-between time. The
            // silent state then arms a wakeup at the trigger time.
            setSilentState(context, alarmSchedule);
        }
    }

    /**
     * Posts a missed-alarm notification under the tag MISS_ALARM_TAG with an id derived from the
     * schedule, and only while the clock channel is enabled. The text shows the alarm's hour and
     * minute, the date and the label. The id rides on the show and delete intents and is recorded
     * against the alarm id through PrefUtils.
     */
    public static void sendMissAlarmNotification(Context context, AlarmSchedule alarmSchedule) {
        if (context == null) {
            ClockLogger.debugTagged("AlarmStateManager", "sendMissAlarmNotification context is null");
            return;
        }
        long scheduleId = alarmSchedule.getScheduleId();
        long alarmId = alarmSchedule.getAlarmId();
        // Perform the cancel action directly from the alarmSchedule
        Intent cancelAlarmIntent = new Intent(context, AlarmReceiver.class);
        cancelAlarmIntent.setAction("com.oplus.alarmclock.alarmclock.cancel_snooze");
        Bundle bd2 = new Bundle();
        bd2.putParcelable("intent.extra.alarm", alarmSchedule);
        cancelAlarmIntent.putExtras(bd2);

        // For non-negative schedule ids, these ids count down from -1012, so they stay below the
        // next-alarm notice id -1011. Example: schedule 5 gives -1017.
        int id = (int) (-1012L - scheduleId);

        // Perform show next activity from alarmSchedule
        Intent showAlarmIntent = new Intent(context, AlarmClock.class);
        showAlarmIntent.setAction("com.oplus.alarmclock.alarmclock.enter_apk_from_screen");
        // These pending intents all use request code 0. The id appended to the data URI is what
        // stops one schedule's show and delete intents from replacing another's.
        showAlarmIntent.setData(Uri.parse("com.oplus.alarmclock.alarmclock.enter_apk_from_screen" + id));
        showAlarmIntent.putExtra("clock_tab_index", 0);
        showAlarmIntent.putExtra("miss_notification_id",id);

        showAlarmIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent showAlarmPendingIntent = PendingIntent.getActivity(
                context, 0, showAlarmIntent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));


        String ticker = context.getString(StringIds.miss_alarm_title);

        String alarmStr = alarmSchedule.getAlarm().getLabel();
        if (alarmSchedule.getAlarm().getDefaultAlarm() == 1) { // 智慧起床 title单独处理
            alarmStr = context.getResources().getString(StringIds.wake_up_alarm);
        }
        String alarmName = TextUtils.isEmpty(alarmStr)
                ? context.getString(StringIds.default_label)
                : alarmStr;
        // Only hour and minute are set on a fresh Calendar, so the date formatted below is
        // today's.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, alarmSchedule.getAlarm().getHour());
        c.set(Calendar.MINUTE, alarmSchedule.getAlarm().getMinutes());
        String time = CommonUtils.formatTime(context, c.getTimeInMillis());
        String text = CommonUtils.formatDate(context, c.getTimeInMillis(), 1);
        String contentTitle = context.getString(StringIds.miss_alarm_content, time, text, alarmName);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = AlarmStateManager.createNotificationBuilder(ticker, context,
                alarmSchedule, nm);
        builder.setContentIntent(showAlarmPendingIntent);
        builder.setOngoing(false);
        builder.setContentText(contentTitle);

        Intent deleteIntent = new Intent(context, AlarmReceiver.class);
        deleteIntent.setAction("com.oplus.alarmclock.alarmclock.delete_one_notification");
        deleteIntent.setData(Uri.parse("com.oplus.alarmclock.alarmclock.delete_one_notification" + id));
        deleteIntent.putExtra("miss_notification_id", id);
        PendingIntent deletePendingIntent = PendingIntent
                .getBroadcast(context, 0, deleteIntent, CommonUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setDeleteIntent(deletePendingIntent);


        Notification n = builder.build();

        if (nm != null && isChannelEnabled(nm, "com.oplus.alarmclock.channel")) {
            nm.notify("MISS_ALARM_TAG", id, n);
            PrefUtils.putNotifyLong(context, id, alarmId);
            ClockLogger.debugTagged("AlarmStateManager", "sendMissAlarmNotification: " + id);
        }
    }

    /**
     * Sends the power-off alarm time to the vendor power-off receiver and records it under
     * setup_rtc_alarm_time, but only for the system user. Other users get only a log warning.
     */
    public static void sendQcomRtcAlarmBroadcast(Context context, long currentTime) {
        if (DeviceUtils.isSystemUser(context)) {
            Intent intent = new Intent("org.codeaurora.poweroffalarm.action.SET_ALARM");
            intent.setPackage("com.qualcomm.qti.poweroffalarm");
            intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            intent.putExtra("time", currentTime);
            context.sendBroadcast(intent);
            ClockLogger.infoTagged("AlarmStateManager", "sendQcomRtcAlarmBroadcast time =" + TimeFormatter.formatDateTime(currentTime));
            PrefUtils.putString(context, "shared_prefs_alarm_app", "setup_rtc_alarm_time", TimeFormatter.formatDateTime(currentTime));
        } else {
            ClockLogger.warnTagged("AlarmStateManager", "secondary user not support set poweroffalarm");
        }
    }


    /**
     * Returns at once for the indicator action that updateNextAlarm registers. Every other intent
     * is handled off the main thread: goAsync keeps the broadcast open, a CPU wake lock is taken,
     * and handleIntentAsync finishes the result when handleIntent returns.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        ClockLogger.warnTagged("AlarmStateManager", "onReceive intent: " + intent.getAction());
        if ("indicator".equals(intent.getAction())) {
            return;
        }
        final PendingResult result = goAsync();
        // Grab the wake lock
        WakeLockManager.acquireCpuWakeLock(context);

        AsyncWorker.post(() -> handleIntentAsync(context, intent, result));
    }
    /**
     * Dispatches on the action. change_state applies a state to a schedule.
     * action.next.alarm.notices shows the next-alarm notice. action.next.workday.notices shows and
     * refreshes the workday notice. The CPU wake lock from onReceive is released on the notice
     * paths, and also when the schedule is missing or the intent is dropped as old.
     */
    @SuppressLint({"UnsafeImplicitIntentLaunch"})
    public final void handleIntent(Context context, Intent intent) {
        String action = intent.getAction();
        if ("change_state".equals(action)) {//DISMISS操作走此处
            ClockLogger.warnTagged("AlarmStateManager", "------ClockTag------\nhandleIntent: " + intent);
            Uri uri = intent.getData();
            long scheduleId = ContentUris.parseId(uri);
            AlarmSchedule alarmSchedule = ScheduleUtils.getScheduleById(context, scheduleId);
            int globalId = getGlobalIntentId(context);
            int intentId = intent.getIntExtra("intent.extra.alarm.global.id", -1);
            int alarmState = intent.getIntExtra("intent.extra.alarm.state", -1);
            // State 4 marks a garb alarm's time-up. The alarm id is the schedule id minus
            // Integer.MAX_VALUE; for example, Integer.MAX_VALUE + 7 gives alarm 7. The alarm is
            // disabled and its card closed whether or not a schedule row exists.
            if(alarmState == 4){
                long alarmId = scheduleId - Integer.MAX_VALUE;
                ClockLogger.infoTagged("AlarmStateManager","garb alarm:"+alarmId+"  time up");
                AlarmUtils.disableAlarm(context, alarmId, false);

                GarbAlarmSeedlingHelper.closeGarbAlarmCard(context,alarmId);
                return;
            }
            if (alarmSchedule == null) {
                // alarm instance has been deleted!!!
                ClockLogger.errorTagged("AlarmStateManager", "handleIntent can not change state for unknown instance: " + uri);
                WakeLockManager.releaseCpuLock("AlarmStateManagerhandleIntent == null");
                WakeLockManager.releaseAllWakeLocks();
                return;
            }
            // For alarms that pass needsAlertCheck, a broadcast carrying the alarm id is sent for
            // the close-once dialog before any state is applied.
            if (alarmSchedule.getAlarm().needsAlertCheck()) {
                Intent repeatAlarmIntent = new Intent("com.oplus.alarmclock.action.repeat_alarm_close_once_dialog");
                repeatAlarmIntent.putExtra("extra_repeat_alarm_close_once_dialog", alarmSchedule.getAlarmId());
                context.sendBroadcast(repeatAlarmIntent);
            }
            ClockLogger.infoTagged("AlarmStateManager", "handleIntent alarmSchedule =  " + alarmSchedule);
            AlarmEventReporter.reportRtcAlarm(context, "event_received_rtc_alarm", (int) scheduleId, -1, alarmState);

            ClockLogger.infoTagged("AlarmStateManager", "handleIntent alarmState =  " + alarmState + "IntentId: " + intentId + " globalId = " + globalId);
            // An id that differs from the stored global id means the intent was made before
            // updateGlobalIntentId last ran. It is still acted on when the alarm exists, is
            // enabled, and its hour and minute still match the schedule; garb alarms skip the time
            // check. Otherwise only DISMISS_TAG or SNOOZE_TAG intents go on, and the rest are
            // dropped.
            if (intentId != globalId) {
                Alarm2 alarm2 = AlarmUtils.getAlarmById(context, alarmSchedule.getAlarmId());
                boolean isHourChanged = false;
                boolean isMinutesChanged = false;

                if (alarm2 != null) {
                    boolean isGarbAlarm = alarm2.getGarbSwitch() == 1;
                    isHourChanged = alarm2.getHour() != alarmSchedule.getHour() && !isGarbAlarm;
                    isMinutesChanged = alarm2.getMinutes() != alarmSchedule.getMinute() && !isGarbAlarm;
                }
                if (alarm2 == null || !alarm2.isEnabled() || isHourChanged || isMinutesChanged) {
                    ClockLogger.errorTagged("AlarmStateManager", "handleIntent：" + " alarm error");
                    if (!intent.hasCategory("DISMISS_TAG") && !intent.hasCategory("SNOOZE_TAG")) {
                        ClockLogger.errorTagged("AlarmStateManager", "Ignoring old Intent");
                        WakeLockManager.releaseCpuLock("AlarmStateManagerintentId != globalId");
                        return;
                    }
                } else {
                    ClockLogger.errorTagged("AlarmStateManager", "handleIntent：" + " continue ringing ");
                }
            }
            // Grab a wake lock for a short while
            ProcessGuard.startProcessProtectionWithDuration(context, "AlarmStateManager", 2000);
            // States 1 and 3 are what the timeout wakeup from setFiredState carries, so here they
            // are reported as automatic stops. A dismiss also posts the missed-alarm notification
            // and closes the ring with close type 2.
            if (alarmState == 1 || alarmState == 3) {
                AlarmEventReporter.reportAlarmAction(context, alarmSchedule, "event_alarm_auto_stop", "time_is_up");
                if (alarmState == 3) {
                    ClockLogger.debugTagged("AlarmStateManager", "handleIntent: sendMissAlarmNotification");
                    sendMissAlarmNotification(context, alarmSchedule);
                    AlarmRingOperator.closeByType(alarmSchedule.getAlarm(), 2);

                } else {
                    AlarmRingOperator.snoozeByType(alarmSchedule.getAlarm(),3);
                }
            }
            // Any state from 0 up goes through dispatchAlarmAction, which may still replace it in
            // power-off alarm mode.
            if (alarmState >= 0) {
                if(alarmSchedule.getAlarm().getGarbSwitch() == 1 && alarmState == 1){
                    /*鸟巢闹钟暂不支持重设，直接做关闭处理*/
                    ClockLogger.debugTagged("AlarmStateManager", "garb alarm snooze");
                    dispatchAlarmAction(context, alarmSchedule, 3);
                }else {
                    dispatchAlarmAction(context, alarmSchedule, alarmState);
                }
            } else {
                // The intent carried no state: register the schedule.
                ClockLogger.debugTagged("AlarmStateManager", "registerInstance a new alarm ");
                registerAlarmInstance(context, alarmSchedule);
            }
            ClockDataHelper.canBackClockData(context);
        } else if ("action.next.alarm.notices".equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                long scheduleId = ContentUris.parseId(data);
                ClockLogger.debugTagged("AlarmStateManager", "handleIntent action ACTION_NEXT_ALARM_NOTICES scheduleId : "
                        + scheduleId + "   sCurrentNoticesScheduleId == " + currentNoticesScheduleId);
                // The notice being shown becomes the tracked one, so refreshNextAlarmNotices
                // leaves it alone while its schedule stays next.
                currentNoticesScheduleId = scheduleId;
                showNextAlarmNotice(context, scheduleId);
            }
            WakeLockManager.releaseCpuLock("AlarmStateManager ACTION_NEXT_ALARM_NOTICES");
        } else if ("action.next.workday.notices".equals(action)) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long mills = intent.getLongExtra("action.next.workday.notices", -1);
            if (mills != -1) {
                WorkdayNoticeManager workdayNoticeManager = new WorkdayNoticeManager();
                // The workday notice is shown only up to one minute after its time. A later
                // delivery only triggers refreshNoticeAsync.
                if (currentTime < mills + 60 * 1000) {
                    workdayNoticeManager.showNotification(context, mills);
                }
                workdayNoticeManager.refreshNoticeAsync(context, false);
            }
            WakeLockManager.releaseCpuLock("AlarmStateManager ACTION_NEXT_WORKDAY_NOTICES");
        }
    }
    /**
     * Runs the handler on the worker thread with the application context, then finishes the
     * broadcast opened by goAsync in onReceive.
     */
    public final void handleIntentAsync(Context context, Intent intent, PendingResult result) {
        handleIntent(context.getApplicationContext(), intent);
        result.finish();
    }
}
