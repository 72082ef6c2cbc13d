/*
 * Carries one row of the legacy alarm table from loadLegacyTemplates, which fills it through the
 * setters, to toAlarms, which reads it through the getters and builds an Alarm2.
 */
package app.alarm;

/**
 * Entity representing rows in the old alarm database.
 */
public class AlarmTemplate {
    public int wakeup;

    /**
     * Holds the row's special_alarm_days text, or "#" when loadLegacyTemplates does not read that
     * column.
     */
    public String specialAlarmDays;

    public String label;
    /**
     * May be null or empty; toAlarms turns either case into the "silent" alert.
     */
    public String ringtone;
    /**
     * Has a getter but no setter, so it changes only by direct field assignment.
     */
    public int id;
    public int hour;
    public int minutes;
    public int daysOfWeek;
    public int enabled;
    /**
     * Legacy flag: toAlarms treats exactly 1 as vibration on and any other value as off.
     */
    public int vibrate;
    public int deleteAfterUse;
    public void setDaysOfWeek(int p1) {
        daysOfWeek = p1;
    }

    public void setDeleteAfterUse(int p1) {
        deleteAfterUse = p1;
    }

    public void setEnabled(int p1) {
        enabled = p1;
    }

    public void setHour(int p1) {
        hour = p1;
    }

    public void setLabel(String p1) {
        label = p1;
    }

    public void setMinutes(int p1) {
        minutes = p1;
    }

    public void setRingtone(String p1) {
        ringtone = p1;
    }

    public void setVibrate(int p1) {
        vibrate = p1;
    }
    public int getDaysOfWeek() {
        return daysOfWeek;
    }

    public int getDeleteAfterUse() {
        return deleteAfterUse;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getHour() {
        return hour;
    }

    public String getLabel() {
        return label;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getRingtone() {
        return ringtone;
    }

    public int getVibrate() {
        return vibrate;
    }

    public int getId() {
        return id;
    }

    public String getSpecialAlarmDays() {
        return specialAlarmDays;
    }

    public void setSpecialAlarmDays(String specialAlarmDays) {
        this.specialAlarmDays = specialAlarmDays;
    }

    public void setWakeup(int wakeup1) {
        wakeup = (int) wakeup1;
    }

    /**
     * Labels use the legacy column names, such as daysofweek and delete_after_use, so logged
     * templates can be matched with raw rows.
     */
    @Override
    public String toString() {
        return "AlarmTemplates{" +
                "_id=" + id +
                ", hour=" + hour +
                ", minutes=" + minutes +
                ", daysofweek=" + daysOfWeek +
                ", enabled=" + enabled +
                ", label='" + label + '\'' +
                ", ringtone='" + ringtone + '\'' +
                ", vibrate=" + vibrate +
                ", delete_after_use=" + deleteAfterUse +
                ", wakeup=" + wakeup +
                ", special_alarm_days='" + specialAlarmDays + '\'' +
                '}';
    }
}
