package provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.alarmclock.AlarmStateManager;

import java.util.ArrayList;
import java.util.List;

import alarm.ui.Alarm2;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;

/**
 * Alarm operations for the providers that other apps call (voice assistant, data transfer,
 * restore): they take plain hours, minutes and bundles and work through AlarmUtils and
 * AlarmStateManager.
 */
public final class AlarmProviderUtil {
    /** Bits of the repeat set, Monday first: bit 0 is Monday and bit 6 is Sunday. */
    private static final int[] REPEAT_MASKS = {1, 2, 4, 8, 16, 32, 64};

    private AlarmProviderUtil() {
    }

    public static int[] repeatMasks() {
        // A copy is returned, so callers can't change the shared masks.
        return REPEAT_MASKS.clone();
    }

    public static boolean isValidTime(int hour, int minute) {
        // This is 24-hour time, hours 0 to 23 and minutes 0 to 59, so the -1 defaults for missing
        // extras fail here.
        return hour >= 0 && hour < 24 && minute >= 0 && minute < 60;
    }

    public static int getAlarmCount(Context context) {
        return AlarmUtils.getAlarmsCount(context);
    }

    public static List<Alarm2> getAlarmsByTime(Context context, int hour, int minute) {
        List<Alarm2> alarms = AlarmUtils.queryAlarmList(context, "hour=? AND minutes=? AND loopID = -1",
                new String[]{String.valueOf(hour), String.valueOf(minute)});
        // A null result becomes an empty list, so callers never get null.
        return alarms == null ? new ArrayList<>() : alarms;
    }

    /**
     * Alarms whose next ring lies between startTime and endTime (milliseconds) and whose time of
     * day lies between hour:minute and endHour:endMinute; a bound of -1 is not checked, and with
     * no end time of day the alarm must be at hour:minute exactly.
     */
    public static List<Alarm2> filterAlarms(Context context, long startTime, long endTime, int hour, int minute,
            int endHour, int endMinute) {
        List<Alarm2> result = new ArrayList<>();
        // Times of day become minutes since midnight, so 7:30 is 450. A negative minute counts as
        // 0.
        int from = hour >= 0 ? hour * 60 + Math.max(minute, 0) : -1;
        // Without an end hour the range is from..from, an exact match. With a negative start hour,
        // from is -1 and no time-of-day filter applies.
        int to = endHour >= 0 ? endHour * 60 + Math.max(endMinute, 0) : from;
        for (Alarm2 alarm : AlarmUtils.getNormalAlarms(context)) {
            int timeOfDay = alarm.getHour() * 60 + alarm.getMinutes();
            // Both bounds are inclusive. When to is below from, as with 22:00 to 06:00, no alarm
            // passes.
            if (from >= 0 && (timeOfDay < from || timeOfDay > to)) {
                continue;
            }
            if (startTime >= 0 || endTime >= 0) {
                // The next ring time is worked out only when a start or end time is given.
                long next = AlarmUtils.getAlarmNextTime(alarm, null);
                if ((startTime >= 0 && next < startTime) || (endTime >= 0 && next > endTime)) {
                    continue;
                }
            }
            result.add(alarm);
        }
        return result;
    }

    public static void closeAllAlarms(Context context) {
        // Each enabled alarm is switched off, not deleted.
        for (Alarm2 alarm : AlarmUtils.getEnabledAlarmsFor(context, "1")) {
            AlarmUtils.disableAlarm(context, alarm.getAlarmId(), true);
        }
    }

    public static void deleteAllAlarms(Context context) {
        for (Alarm2 alarm : AlarmUtils.getNormalAlarms(context)) {
            AlarmUtils.deleteAlarm(context, alarm.getAlarmId(), true);
        }
    }

    /**
     * Adds a switched-on alarm from the extras alarm_hour and alarm_minute, with the optional
     * alarm_label, alarm_repeat_set (bits of repeatMasks), workday_switch and holiday_switch;
     * gives null when the time is missing or invalid, or the insert fails.
     */
    public static Alarm2 createAlarmFromBundle(Context context, Bundle extras) {
        if (extras == null) {
            return null;
        }
        // The -1 default makes a missing hour or minute fail isValidTime.
        int hour = extras.getInt("alarm_hour", -1);
        int minute = extras.getInt("alarm_minute", -1);
        if (!isValidTime(hour, minute)) {
            return null;
        }
        Alarm2 alarm = new Alarm2();
        alarm.setHour(hour);
        alarm.setMinutes(minute);
        alarm.setEnabled(true);
        String label = extras.getString("alarm_label");
        // A null or empty label is stored as "".
        alarm.setLabel(TextUtils.isEmpty(label) ? "" : label);
        alarm.setRepeatSet(extras.getInt("alarm_repeat_set", 0));
        alarm.setWorkdaySwitch(extras.getInt("workday_switch", 0));
        alarm.setHolidaySwitch(extras.getInt("holiday_switch", 0));
        // The alarm is returned only when addNewAlarm reports a positive result.
        return AlarmUtils.addNewAlarm(context, alarm, true) > 0 ? alarm : null;
    }

    /** The stored schedule of the alarm's next ring, or null when it has none. */
    public static AlarmSchedule getNextAlarmSchedule(Alarm2 alarm) {
        // A disabled alarm gives null without a lookup.
        if (alarm == null || !alarm.isEnabled()) {
            return null;
        }
        return AlarmStateManager.getNextScheduleForAlarm(AlarmClockApplication.getInstance(), alarm.getAlarmId());
    }

    public static void snoozeAlarm(Context context, long alarmId) {
        AlarmSchedule schedule = AlarmStateManager.getNextScheduleForAlarm(context, alarmId);
        // Without a next schedule, nothing is snoozed.
        if (schedule != null) {
            AlarmStateManager.setSnoozeState(context, schedule);
        }
    }

    public static void stopAlarm(Context context, AlarmSchedule schedule) {
        AlarmStateManager.setDismissState(context, schedule);
    }

    /** Sets every alarm again after the provider's rows were replaced, as after a restore. */
    public static void syncAlarmProvider(Context context) {
        // Instances are repaired first, so that updateNextAlarm works from them.
        AlarmStateManager.fixAlarmInstances(context, null);
        AlarmStateManager.updateNextAlarm(context);
    }
}
