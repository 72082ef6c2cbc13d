/*
 * Routes broadcast actions for notifications, snooze, stop, cancel-snooze, database restore and
 * live update cards to the matching handler. Most actions are turned into local broadcasts or
 * passed to helpers such as PlatformUtils, FluidCardManager and AlarmUtils. Cancel-snooze does its
 * work inline: it updates the alarm's dismiss state, clears notifications and closes the ring. The
 * static helpers at the end can also be called without a receiver instance, because they use the
 * application instance as context.
 */
package com.oplus.alarmclock.alarmclock;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.alarmclock.fluid.FluidCardManager;

import ring.AlarmRingOperator;

import app.util3.ClockStatisticsUtils;
import utils.DeviceUtils;
import app.util3.PrefUtils;
import app.util3.StatusBarUtils;
import app.util3.TimeFormatter;

import app.log.ClockLogger;

import app.iot.PlatformUtils;

import alarm.ui.Alarm2;
import alarm.ui.AlarmBroadcaster;
import alarm.ui.ScheduleUtils;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ClockLogger.infoTagged("AlarmReceiver", "Receive action: " + action);
        // A broadcast with no action cannot match any case, so it is dropped before the switch.
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.oplus.alarmclock.alarmclock.snooze_alarm_from_notification":
                DeviceUtils.sendLocalBroadcastAction(context, "com.oplus.alarmclock.ALARM_SNOOZE");
                break;
            case "com.oplus.alarmclock.alarmclock.delete_next_alarm_notice": {
                ClockLogger.debugTagged("AlarmReceiver",
                        "DELETE_NEXT_ALARM_NOTICE: user delete the notice for next alarm");
                ClockStatisticsUtils.statisticsEvent(context, "value_delete_next_alarm_notice ");
                break;
            }
            case "com.oplus.alarmclock.service.unbind_services":
            // The two action spellings in each paired case share one handler and behave
            // identically.
            case "com.coloros.alarmclock.service.unbind_services": {
                // The channel name from the extra picks which PlatformUtils listener is removed.
                String channelName = intent.getStringExtra("extra_channel_name");
                PlatformUtils.getInstance().unregisterListener(channelName);
                break;
            }
            case "com.oppo.alarmclock.alarmclock.ALARM_GO_STOP":
            case "com.oplus.alarmclock.alarmclock.ALARM_GO_STOP": {
                Intent dIntent = new Intent("com.oplus.alarmclock.ALARM_DISMISS");
                // The stop request becomes a local dismiss broadcast that carries cancel key 14
                // for the dismiss handler.
                dIntent.putExtra("notifycation_cancel_key", 14);
                DeviceUtils.sendLocalBroadcastIntent(context, dIntent);
                break;
            }
            case "com.oppo.alarmclock.alarmclock.cancel_snooze":
            case "com.oplus.alarmclock.alarmclock.cancel_snooze": {
                ClockLogger.infoTagged("AlarmReceiver", "onReceive: CANCEL_SNOOZE ");
                try {
                    AlarmSchedule schedule = intent.getParcelableExtra("intent.extra.alarm");
                    // The statistics event is recorded before the null checks below, so it is
                    // counted even when the schedule or alarm is missing.
                    boolean isCancelNextAlarm = intent.getBooleanExtra("intent.next.cancel.alarm", false);
                    if (!isCancelNextAlarm) {
                        ClockStatisticsUtils.trackEvent(context, "tab_alarm_cancel_snooze");
                    } else {
                        ClockStatisticsUtils.statisticsEvent(context, "value_cancel_next_alarm_notice");
                    }
                    if (schedule == null) {
                        ClockLogger.errorTagged("AlarmReceiver", "CANCEL_SNOOZE: No schedule found!");
                        return;
                    }
                    Alarm2 alarm = schedule.getAlarm();
                    if (alarm == null) {
                        ClockLogger.errorTagged("AlarmReceiver", "CANCEL_SNOOZE: alarm is empty!");
                        return;
                    }

                    // The schedule takes the alarm's repeat set before either dismiss-state call
                    // below uses it.
                    schedule.setRepeatSet(alarm.getRepeatSet());

                    if (isCancelNextAlarm) {
                        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (nm != null) {
                            // Cancels the notification with id -1011 and logs it as the next-alarm
                            // notice.
                            nm.cancel(-1011);
                            ClockLogger.debugTagged("AlarmReceiver", "cancel next ahead notification");
                        }
                        // The previous alarm time is computed from the schedule's time.
                        // setDismissStateKeepNext receives both times, so only this occurrence is
                        // dismissed and the next one is kept.
                        long newAlarmTime = AlarmUtils.getPreviousAlarmTime(alarm, schedule.getTime(), "");
                        ClockLogger.errorTagged("AlarmReceiver", "isCancelNextAlarm previousAlarmTime previousAlarmTime "
                                + TimeFormatter.formatDateTime(newAlarmTime)
                                + "  schedule.getTime() = " + TimeFormatter.formatDateTime(schedule.getTime()));
                        AlarmStateManager.setDismissStateKeepNext(context, schedule, schedule.getTime(), newAlarmTime);
                    } else {
                        // For a full cancel, alarms with the associate setting equal to 1 also set
                        // PlatformUtils.legacyCounter to 2 and broadcast the change.
                        AlarmStateManager.setDismissState(context, schedule);
                        if (alarm.getEnableAssociate() == 1) {
                            PlatformUtils.legacyCounter = 2;
                            AlarmBroadcaster.notifyAlarmChanged(alarm);
                        }
                    }
                    // Runs for both paths, after the dismiss state is set: clears the schedule's
                    // notifications, then closes the ring with type 3.
                    ScheduleUtils.cancelNotificationForAlarm(context, schedule.getId(), true);
                    AlarmRingOperator.closeByType(alarm, 3);
                } catch (Exception e) {
                    ClockLogger.errorTagged("AlarmReceiver", "onReceive "
                            + "CANCEL_SNOOZE : " + e.getMessage());
                }
                break;
            }
            case "com.oplus.alarmclock.alarmclock.delete_one_notification":
                deleteMissNotification(intent);
                break;
            case "oplus.intent.action.OPLUS_NEW_ALARMCLOCK_INSERTED":
            case "oppo.intent.action.OPPO_NEW_ALARMCLOCK_INSERTED":
                ClockLogger.infoTagged("AlarmReceiver", "onReceive: DATABASE_RESTORED_INTENT ");
                AlarmUtils.runFixAlarmAsync(context);
                break;
            case "com.oplus.alarmclock.ALARM_GO_SNOOZE_LIVE_UPDATE_NOTIFICATION":
                FluidCardManager.handleSnoozeCall(context, intent.getExtras());
                break;
            case "com.oplus.alarmclock.alarmclock.ALARM_GO_SNOOZE":
            case "com.oppo.alarmclock.alarmclock.ALARM_GO_SNOOZE":
                DeviceUtils.sendLocalBroadcastAction(context, "com.oplus.alarmclock.deskclock.ALARM_SNOOZE");
                break;
            case "com.oplus.alarmclock.ALARM_CANCEL_LIVE_UPDATE_NOTIFICATION":
                FluidCardManager.handleCancelCall(context, intent.getExtras());
                break;
            default: {
                ClockLogger.errorTagged("AlarmReceiver",
                        "Don't care about the" + " action: [" + action + "], Check it.");
                break;
            }
        }
    }


    public static void collapseStatusBar() {
        StatusBarUtils.collapseStatusBar(AlarmClockApplication.getInstance());
    }

    /**
     * An id of 0 is also the default when the extra is missing, so it is treated as no
     * notification and clears nothing.
     */
    public static void deleteMissNotification(Intent intent) {
        try {
            int notificationId = intent.getIntExtra("miss_notification_id", 0);
            if (notificationId != 0) {
                String notificationIdStr = Integer.toString(notificationId);
                PrefUtils.clearNotificationPrefs(AlarmClockApplication.getInstance(), null, notificationIdStr, false, false);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmReceiver",
                    "onReceive ENTER_APK_FROM_NOTIFY : " + e.getMessage());
        }
    }

    /**
     * Only records a statistics event when the entry came from the next-alarm notice. In every
     * other case the flag is just logged.
     */
    public static void handleEnterFromScreen(Intent intent) {
        try {
            boolean isFromNextAlarmNotices = intent.getBooleanExtra("intent.next.cancel.alarm", false);
            ClockLogger.infoTagged("AlarmReceiver", "onReceive: ENTER_APK_FROM_SCREEN isFromNextAlarmNotices = " + isFromNextAlarmNotices);
            if (isFromNextAlarmNotices) {
                ClockStatisticsUtils.statisticsEvent(AlarmClockApplication.getInstance(), "value_entry_apk_from_next_alarm_notices");
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmReceiver",
                    "onReceive ENTER_APK_FROM_SCREEN : " + e.getMessage());
        }
    }
}
