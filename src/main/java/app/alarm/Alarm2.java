/*
 * Holds one alarm's settings as plain public fields with matching setters and getters.
 * AlarmMigrationUtils.toAlarms fills one per legacy row, and toContentValues reads it back into
 * provider columns. Flags such as enabled, vibrate and deleteAfterUse are kept as ints and copied
 * through unchanged, so any value the source carries is kept. No method checks or links fields to
 * each other, so callers may set them in any order.
 */
package app.alarm;

import app.util.CloudConfig;

public class Alarm2 {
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

    public void setMessage(String p1) {
        message = p1;
    }

    public void setMinutes(int p1) {
        minutes = p1;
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

    public String getMessage() {
        return message;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getVibrate() {
        return vibrate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id1) {
        id = (int) id1;
    }

    public String getSpecialAlarmDays() {
        return specialAlarmDays;
    }

    public void setSpecialAlarmDays(String specialAlarmDays) {
        this.specialAlarmDays = specialAlarmDays;
    }

    /**
     * Starts as "#", the same marker loadLegacyTemplates stores when it skips the legacy column,
     * so an alarm built without setSpecialAlarmDays looks like an unread row.
     */
    public String specialAlarmDays = "#";

    /**
     * Computed once, at class initialisation, by CloudConfig.Companion.getDefaultTag().
     */
    public static final String DEFAULT_TAG = CloudConfig.Companion.getDefaultTag();

    // Public fields
    public int id;
    public int enabled;
    public int hour;
    public int minutes;
    public int daysOfWeek;
    /**
     * toAlarms sets this to 0 and toString prints it, but toContentValues does not write it to the
     * provider.
     */
    public int alarmTime;
    /**
     * snooze, ringName and backGround have no setter here, and migration leaves them at 0 or null,
     * which toString prints as 0 and "null".
     */
    public int snooze;
    public String alert;
    public String ringName;
    public int volume;
    public String backGround;

    public String message;
    public int alertType;

    /**
     * During migration this holds a waveform-effect constant chosen from the legacy 0/1 flag, not
     * the flag itself.
     */
    public int vibrate;
    public int deleteAfterUse;
    public int workdaySwitch;
    public int holidaySwitch;
    public int ownerUserId;
    public int closeOnceNextTime;
    public int closeOncePreviousTime;


    public void setAlarmTime(int alarmTime){
        this.alarmTime = alarmTime;
    }

    public void setAlert(String alert){
        this.alert = alert;
    }

    public void setAlertType(int alertType){
        this.alertType = alertType;
    }

    public void setCloseOnceNextTime(int closeOnceNextTime){
        this.closeOnceNextTime = closeOnceNextTime;
    }
    public void setCloseOncePreviousTime(int closeOncePreviousTime){
        this.closeOncePreviousTime = closeOncePreviousTime;
    }

    public void setOwnerUserId(int ownerUserId){
        this.ownerUserId = ownerUserId;
    }

    public void setVolume(int volume){
        this.volume = volume;
    }


    public int getAlertType() {
        return alertType;
    }

    public String getAlert() {
        return alert;
    }

    /**
     * Leaves every int at 0 and every String except specialAlarmDays at null.
     */
    public Alarm2() {
    }

    @Override
    public String toString() {
        // Builds the one-line text that toAlarms logs; null Strings appear as "null".
        return "Alarms{" +
                "_id=" + id +
                ", hour=" + hour +
                ", minutes=" + minutes +
                ", daysofweek=" + daysOfWeek +
                ", alarmtime=" + alarmTime +
                ", enabled=" + enabled +
                ", alerttype='" + alertType + '\'' +
                ", message='" + message + '\'' +
                ", snooze=" + snooze +
                ", alert='" + alert + '\'' +
                ", ringName='" + ringName + '\'' +
                ", volume=" + volume +
                ", vibrate=" + vibrate +
                ", backGround='" + backGround + '\'' +
                ", deleteAfterUse=" + deleteAfterUse +
                ", workdaySwitch=" + workdaySwitch +
                ", holidaySwitch=" + holidaySwitch +
                ", ownerUserId=" + ownerUserId +
                ", closeOnceNextTime=" + closeOnceNextTime +
                ", closeOncePreviousTime=" + closeOncePreviousTime +
                ", uuid='" + uuid + '\'' +
                '}';
    }

    /**
     * Has no setter, so it stays null unless it is assigned directly.
     */
    public String uuid;
}
