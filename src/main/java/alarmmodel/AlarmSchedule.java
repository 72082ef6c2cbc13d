/*
 * Holds one scheduled ring of an alarm and moves it between the database, Parcels and Calendar.
 * fromCursor, fromCursorForAlarm and fromCalendar build instances. The two cursor builders read
 * columns by position, so the cursor must come from a query that uses PROJECTION in its order. The
 * attached Alarm2 supplies the label, ringtone, vibration and snooze settings, and each getter
 * that reads it returns null, 0 or false when no alarm is attached. Many accessors are aliases
 * over the same field.
 */
package alarmmodel;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.oplus.alarmclock.AlarmClockApplication;

import java.util.Calendar;

import alarm.ui.Alarm2;

/**
 * One row of the alarm_schedule table: the next (or current) ring of an alarm. The month is
 * zero-based, as Calendar.MONTH; alarm_state is 0 set, 1 snoozed, 2 fired, 3 dismissed; the
 * snooze_time column counts the snoozes of this ring.
 */
public class AlarmSchedule implements Parcelable {
    /**
     * This column order is the index contract of fromCursorOnly, from _id at 0 to alarm_id at 9;
     * reordering or inserting a column shifts every read.
     */
    public static final String[] PROJECTION = {
        BaseColumns._ID, "year", "month", "day", "hour", "minutes", "alarmtime", "snooze_time",
        "alarm_state", "alarm_id"
    };

    private long id;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minutes;
    private long alarmTime;
    private int snoozeCount;
    private int alarmState;
    private long alarmId;
    /**
     * Not a column of the schedule row: fromCursor loads it by alarmId, and it stays null if
     * getAlarmById returns null, which makes isValid false.
     */
    private Alarm2 alarm;
    /**
     * Not in PROJECTION, so fromCursorOnly leaves it at 0; only Parcels and setRepeatSet carry it.
     */
    private int repeatSet;

    public static final Parcelable.Creator<AlarmSchedule> CREATOR = new Parcelable.Creator<AlarmSchedule>() {
        @Override
        public AlarmSchedule createFromParcel(Parcel in) {
            // Fields are read in exactly the order writeToParcel writes them; a change to one
            // method must be mirrored in the other, or every later value is misread.
            AlarmSchedule schedule = new AlarmSchedule();
            schedule.id = in.readLong();
            schedule.year = in.readInt();
            schedule.month = in.readInt();
            schedule.day = in.readInt();
            schedule.hour = in.readInt();
            schedule.minutes = in.readInt();
            schedule.alarmTime = in.readLong();
            schedule.snoozeCount = in.readInt();
            schedule.alarmState = in.readInt();
            schedule.alarmId = in.readLong();
            schedule.repeatSet = in.readInt();
            // Alarm2's class loader lets the Parcel build the nested alarm; the value is null when
            // the schedule was written without an alarm.
            schedule.alarm = in.readParcelable(Alarm2.class.getClassLoader());
            return schedule;
        }

        @Override
        public AlarmSchedule[] newArray(int size) {
            return new AlarmSchedule[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeInt(hour);
        dest.writeInt(minutes);
        dest.writeLong(alarmTime);
        dest.writeInt(snoozeCount);
        dest.writeInt(alarmState);
        dest.writeLong(alarmId);
        // repeatSet and the alarm come after alarmId, matching the read order in createFromParcel.
        dest.writeInt(repeatSet);
        dest.writeParcelable(alarm, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The ring's date for date types outside Calendar: the year, the month from 1, the day. */
    public int year() {
        return year;
    }

    /**
     * Adds 1 to the zero-based stored month, so a stored 0 gives 1 while getMonth still returns 0.
     */
    public int month() {
        return month + 1;
    }

    public int day() {
        return day;
    }

    public int getRepeatSet() {
        return repeatSet;
    }

    public void setRepeatSet(int repeatSet) {
        this.repeatSet = repeatSet;
    }

    /** Reads the row at the cursor and loads its alarm. */
    public static AlarmSchedule fromCursor(Cursor cursor) {
        AlarmSchedule schedule = fromCursorOnly(cursor);
        // Runs a separate alarm lookup through the application instance for each row;
        // fromCursorForAlarm skips it when the caller already holds the alarm.
        schedule.alarm = AlarmUtils.getAlarmById(AlarmClockApplication.getInstance(), schedule.alarmId);
        return schedule;
    }

    private static AlarmSchedule fromCursorOnly(Cursor cursor) {
        AlarmSchedule schedule = new AlarmSchedule();
        // Indexes 0 to 9 follow PROJECTION; repeatSet is not read and stays 0.
        schedule.id = cursor.getLong(0);
        schedule.year = cursor.getInt(1);
        schedule.month = cursor.getInt(2);
        schedule.day = cursor.getInt(3);
        schedule.hour = cursor.getInt(4);
        schedule.minutes = cursor.getInt(5);
        schedule.alarmTime = cursor.getLong(6);
        schedule.snoozeCount = cursor.getInt(7);
        schedule.alarmState = cursor.getInt(8);
        schedule.alarmId = cursor.getLong(9);
        return schedule;
    }

    public static AlarmSchedule fromCursorForAlarm(Cursor cursor, Alarm2 alarm) {
        AlarmSchedule schedule = fromCursorOnly(cursor);
        schedule.alarm = alarm;
        return schedule;
    }

    public static AlarmSchedule fromCalendar(Calendar calendar) {
        AlarmSchedule schedule = new AlarmSchedule();
        schedule.setTime(calendar);
        return schedule;
    }

    /**
     * Copies the calendar's fields and its epoch millis; month keeps Calendar's zero base, and id,
     * alarmId, state and snooze count are left untouched.
     */
    public void setTime(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minutes = calendar.get(Calendar.MINUTE);
        alarmTime = calendar.getTimeInMillis();
    }

    public boolean canSnooze(Alarm2 alarm) {
        // Needs an attached alarm whose snooze item is 1 and at least one snooze left; with a null
        // alarm, no ring number is read.
        return alarm != null && alarm.getSnoozeItem() == 1 && isSnoozeable(alarm.getRingNum());
    }

    public boolean shouldSnooze(Alarm2 alarm) {
        return canSnooze(alarm);
    }

    /** Whether another snooze is left of ringNum. */
    public boolean isSnoozeable(int ringNum) {
        // With ringNum 3, counts 0 to 2 allow another snooze and 3 does not; ringNum 0 never
        // allows one.
        return snoozeCount < ringNum;
    }

    public boolean isEnabled(int ringNum) {
        return isSnoozeable(ringNum);
    }

    public int getRemainingSnoozeCount(int ringNum) {
        // Clamped so that an over-counted schedule reports 0: ringNum 3 with snoozeCount 5 gives
        // 0, not -2.
        return Math.max(0, ringNum - snoozeCount);
    }

    /** False once the alarm of this schedule is gone. */
    public boolean isValid() {
        return alarm != null;
    }

    public String getLabel() {
        return alarm == null ? null : alarm.getLabel();
    }

    public String getTitle() {
        return getLabel();
    }

    public Uri getRingtoneUri() {
        return alarm == null ? null : alarm.getAlert();
    }

    public int getVibrateType() {
        return alarm == null ? 0 : alarm.getVibrate();
    }

    public boolean isVibrateRepeat() {
        // True only when both the alert type and the vibrate value are non-zero; a missing alarm
        // gives false.
        return alarm != null && alarm.getAlertType() != 0 && alarm.getVibrate() != 0;
    }

    public int getAlertType() {
        return alarm == null ? 0 : alarm.getAlertType();
    }

    public boolean isSilent() {
        return alarm != null && alarm.isSilent();
    }

    public long getId() {
        return id;
    }

    public long getScheduleId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getMinute() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setMinute(int minutes) {
        this.minutes = minutes;
    }

    public long getTime() {
        return alarmTime;
    }

    public long getTriggerTime() {
        return alarmTime;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setTriggerTime(long time) {
        alarmTime = time;
    }

    public void setAlarmTime(long time) {
        alarmTime = time;
    }

    public int getSnoozeCount() {
        return snoozeCount;
    }

    public int getSnoozeTime() {
        return snoozeCount;
    }

    public void setSnoozeCount(int count) {
        snoozeCount = count;
    }

    public void setSnoozeTime(int count) {
        snoozeCount = count;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public int getState() {
        return alarmState;
    }

    public void setAlarmState(int state) {
        alarmState = state;
    }

    public void setState(int state) {
        alarmState = state;
    }

    public long getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public Alarm2 getAlarm() {
        return alarm;
    }

    public void setAlarm(Alarm2 alarm) {
        this.alarm = alarm;
    }

    @Override
    public String toString() {
        // Prints the month plus 1, as month() does, so the logged date reads as a calendar date.
        return "AlarmSchedule{id=" + id + ", alarmId=" + alarmId + ", " + year + "-" + (month + 1) + "-" + day
                + " " + hour + ":" + minutes + ", alarmTime=" + alarmTime + ", state=" + alarmState
                + ", snoozeCount=" + snoozeCount + "}";
    }
}
