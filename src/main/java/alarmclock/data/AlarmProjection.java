package alarmclock.data;

/**
 * The columns of the alarms table in the order that AlarmUtils.createAlarmFromCursor and the
 * database helper read them by index; append new columns only at the end.
 */
public final class AlarmProjection {
    public static final AlarmProjection INSTANCE = new AlarmProjection();

    private static final String[] COLUMNS = {
        "_id", "hour", "minutes", "daysofweek", "alarmtime", "enabled", "alerttype", "message",
        "snooze", "alert", "ringName", "volume", "backGround", "deleteAfterUse", "vibrate",
        "workdaySwitch", "holidaySwitch", "snoozeTime", "closeOnceNextTime", "closeOncePreviousTime",
        "enableAssociate", "uuid", "workdayType", "defaultAlarm", "workdayUpdateTime",
        "specialAlarmDays", "ringNum", "ownerUserId", "loopSwitch", "loopCycleDays", "loopID",
        "loopWorkDays", "loopAlarmNumber", "loopDay", "loopResetDays", "ringAbsolutePath", "garbSwitch"
    };

    private AlarmProjection() {
    }

    public static String[] getProjection() {
        // Hands out a copy, so no caller can reorder or overwrite the shared column order that the
        // index-based readers rely on.
        return COLUMNS.clone();
    }

    public String[] getColumns() {
        return getProjection();
    }
}
