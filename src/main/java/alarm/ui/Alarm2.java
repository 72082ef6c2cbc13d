/*
 * Holds one alarm's settings as a mutable record that can be sent through Android parcels, cloned
 * and logged. The no-argument constructor fills in the current time, the default alarm ringtone,
 * the current user and a fresh id string. create then layers caller values on top of those
 * defaults. writeToParcel and the Parcel constructor move every field except selected in one fixed
 * order, including the nested loopList of further Alarm2 objects. matchesDate and needsAlertCheck
 * combine the repeat, workday, special-day, loop and garb fields to decide whether the alarm
 * recurs.
 */
package alarm.ui;

import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.addon.os.WaveformEffect;
import com.oplus.alarmclock.AlarmClockApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import app.util3.AlarmRingUtils;
import app.util3.GarbAlarmUtils;
import util.PrivacyUtils;
import app.util3.TimeFormatter;
import app.compat.UserUtil;
import alarmmodel.AlarmUtils;

/**
 * Equality and hashing use alarmId alone, so two unsaved alarms that both still hold the default
 * id of 0 compare equal and collide in hash sets.
 */
public final class Alarm2 implements Parcelable, Cloneable {
    /**
     * Parcel readers rebuild instances through this creator, including the elements of loopList
     * read back in the Parcel constructor.
     */
    public static final Parcelable.Creator<Alarm2> CREATOR = new Parcelable.Creator<Alarm2>() {
        @Override // android.os.Parcelable.Creator
        public Alarm2 createFromParcel(Parcel in) {
            return new Alarm2(in);
        }

        @Override // android.os.Parcelable.Creator
        public Alarm2[] newArray(int size) {
            return new Alarm2[size];
        }
    };
    public long alarmId;
    public Uri alert;
    public int alertType;
    public long closeOncePriTime;
    public long closeOnceTime;
    public boolean enabled;
    public String label;
    public String ringName;
    public boolean selected;
    public boolean silent;
    public long time;
    /**
     * These defaults apply to both constructors. The Parcel constructor overwrites every one of
     * them except selected, which always comes back false after a round trip.
     */
    public int snoozeItem = 1;
    public int volume = 0;
    public int deleteAfterUse = 0;
    public int vibrate = WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE;
    public int workdaySwitch = 0;
    public int workDayType = 0;
    public int holidaySwitch = 0;
    public int ownerUserId = 0;
    public int enableAssociate = 1;
    public String uuid;
    public int snoozeTime = 5;
    public int repeatSet = 0;
    public int hour = 0;
    public int minutes = 0;
    public int defaultAlarm = 0;
    /**
     * "#" acts as the empty value: hasSpecialAlarmDays treats it as no special days, and
     * getSpecialAlarmDays substitutes it for blank or "null" text.
     */
    public String specialAlarmDays = "#";
    public long workdayUpdateTime = 0;
    public int ringNum = 3;
    public int loopSwitch = 0;
    public int loopCycleDays = 0;
    public int loopId = -1;
    public int loopWorkDays = 0;
    public int loopAlarmNumber = 0;
    public int loopDay = 0;
    public String loopRestDays = "#";
    /**
     * The list is shared by reference through getLoopList, getLoopAlarmList and their setters;
     * only deepCopy gives a copy its own list.
     */
    public List<Alarm2> loopList = new ArrayList();
    public int garbSwitch = 0;
    public String ringAbsolutePath;

    public boolean isEnabled() {
        return this.enabled;
    }

    public Alarm2() {
        Calendar c = Calendar.getInstance();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so a new alarm defaults to the
        // current local time.
        this.hour = c.get(11);
        this.minutes = c.get(12);
        this.alertType = 2;
        // RingtoneManager type 4 is TYPE_ALARM. The file path is derived from this default URI
        // here, and setAlert does not recompute it later.
        this.alert = RingtoneManager.getDefaultUri(4);
        this.ringAbsolutePath = AlarmRingUtils.getPathForMediaUri(AlarmClockApplication.getInstance(), this.alert);
        this.loopId = -1;
        // Ties the alarm to whichever user is current at construction time.
        this.ownerUserId = UserUtil.getCurrentUserId();
        // Removing the hyphens leaves the 32 hexadecimal characters of a random UUID.
        this.uuid = UUID.randomUUID().toString().replace("-", "");
        // The creation moment becomes the initial workdayUpdateTime and so the initial loop
        // anchor.
        this.workdayUpdateTime = System.currentTimeMillis();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the object.
     */
    public Alarm2(Parcel in) {
        this.alarmId = in.readLong();
        boolean z = true;
        // Any stored value other than 1 reads as disabled.
        if (in.readInt() != 1) {
            z = false;
        }
        this.enabled = z;
        this.hour = in.readInt();
        this.minutes = in.readInt();
        this.repeatSet = in.readInt();
        this.time = in.readLong();
        this.alertType = in.readInt();
        this.label = in.readString();
        // A null class loader makes the parcel fall back to its default loader for the Uri.
        this.alert = (Uri) in.readParcelable(null);
        this.ringName = in.readString();
        this.silent = in.readInt() == 1;
        this.snoozeItem = in.readInt();
        this.volume = in.readInt();
        this.deleteAfterUse = in.readInt();
        this.vibrate = in.readInt();
        this.workdaySwitch = in.readInt();
        this.holidaySwitch = in.readInt();
        this.ownerUserId = in.readInt();
        this.closeOncePriTime = in.readLong();
        this.closeOnceTime = in.readLong();
        this.enableAssociate = in.readInt();
        this.uuid = in.readString();
        this.snoozeTime = in.readInt();
        this.workDayType = in.readInt();
        this.workdayUpdateTime = in.readLong();
        this.specialAlarmDays = in.readString();
        this.defaultAlarm = in.readInt();
        this.ringNum = in.readInt();
        this.loopSwitch = in.readInt();
        this.loopCycleDays = in.readInt();
        this.loopId = in.readInt();
        this.loopWorkDays = in.readInt();
        this.loopAlarmNumber = in.readInt();
        this.loopDay = in.readInt();
        this.loopRestDays = in.readString();
        // The class loader lets the parcel instantiate the nested Alarm2 elements through CREATOR.
        this.loopList = in.readArrayList(Alarm2.class.getClassLoader());
        this.ringAbsolutePath = in.readString();
        this.garbSwitch = in.readInt();
    }

    /**
     * Starts from the no-argument constructor, so uuid, owner user, workdayUpdateTime and
     * ringAbsolutePath keep its defaults. The path therefore still reflects the default ringtone,
     * not the passed alert. daysOfWeek is stored as repeatSet, and vibrate passes through
     * setVibrate's fallback.
     */
    public static Alarm2 create(boolean enabled, int hour, int minutes, int daysOfWeek, int alertType, String label, Uri alert, String ringName, int volume, int deleteAfterUse, int vibrate, int workdaySwitch, int holidaySwitch) {
        Alarm2 alarmCopy = new Alarm2();
        alarmCopy.setEnabled(enabled);
        alarmCopy.setHour(hour);
        alarmCopy.setMinutes(minutes);
        alarmCopy.setRepeatSet(daysOfWeek);
        alarmCopy.setAlertType(alertType);
        alarmCopy.setLabel(label);
        alarmCopy.setAlert(alert);
        alarmCopy.setRingName(ringName);
        alarmCopy.setVolume(volume);
        alarmCopy.setDeleteAfterUse(deleteAfterUse);
        alarmCopy.setVibrate(vibrate);
        alarmCopy.setWorkdaySwitch(workdaySwitch);
        alarmCopy.setHolidaySwitch(holidaySwitch);
        return alarmCopy;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setDefaultAlarm(int defaultAlarm) {
        this.defaultAlarm = defaultAlarm;
    }

    public int getDefaultAlarm() {
        return this.defaultAlarm;
    }

    public void setLoopAlarmNumber(int loopAlarmNumber) {
        this.loopAlarmNumber = loopAlarmNumber;
    }

    public int getLoopAlarmNumber() {
        return this.loopAlarmNumber;
    }

    public void setLoopRestDays(String loopRestDays) {
        this.loopRestDays = loopRestDays;
    }

    public String getLoopRestDays() {
        return this.loopRestDays;
    }

    public void setLoopSwitch(int loopSwitch) {
        this.loopSwitch = loopSwitch;
    }

    public int getLoopSwitch() {
        return this.loopSwitch;
    }

    public void setLoopId(int loopId) {
        this.loopId = loopId;
    }

    public int getLoopId() {
        return this.loopId;
    }

    public void setLoopDay(int loopDay) {
        this.loopDay = loopDay;
    }

    public int getLoopDay() {
        return this.loopDay;
    }

    public void setLoopCycleDays(int loopCycleDays) {
        this.loopCycleDays = loopCycleDays;
    }

    public int getLoopCycleDays() {
        return this.loopCycleDays;
    }

    public void setLoopWorkDays(int loopWorkDays) {
        this.loopWorkDays = loopWorkDays;
    }

    public int getLoopWorkDays() {
        return this.loopWorkDays;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return this.volume;
    }

    // Unsupported vibration effects fall back to vibrating with the ringtone
    public void setVibrate(int vibrate) {
        // Exactly seven WaveformEffect values are accepted. For example, passing any other integer
        // stores EFFECT_VIBRATE_WITH_RINGTONE, the same value the field starts with.
        if (vibrate == WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE || vibrate == WaveformEffect.EFFECT_NOTIFICATION_SYMPHONIC || vibrate == WaveformEffect.EFFECT_NOTIFICATION_STREAK || vibrate == WaveformEffect.EFFECT_NOTIFICATION_HEARTBEAT || vibrate == WaveformEffect.EFFECT_NOTIFICATION_REMIND || vibrate == WaveformEffect.EFFECT_NOTIFICATION_RAPID || vibrate == WaveformEffect.EFFECT_RINGTONE_NOVIBRATE) {
            this.vibrate = vibrate;
        } else {
            this.vibrate = WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE;
        }
    }

    public int getVibrate() {
        return this.vibrate;
    }

    public void setDeleteAfterUse(int deleteAfterUse) {
        this.deleteAfterUse = deleteAfterUse;
    }

    public int getDeleteAfterUse() {
        return this.deleteAfterUse;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setRepeatSet(int repeatSet) {
        this.repeatSet = repeatSet;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRingName(String ringName) {
        this.ringName = ringName;
    }

    public void setRingAbsolutePath(String ringAbsolutePath) {
        this.ringAbsolutePath = ringAbsolutePath;
    }

    public void setSnoozeItem(int snoozeItem) {
        this.snoozeItem = snoozeItem;
    }

    public int getSnoozeItem() {
        return this.snoozeItem;
    }

    public int getSnoozeTime() {
        return this.snoozeTime;
    }

    public void setSnoozeTime(int time) {
        this.snoozeTime = time;
    }

    public void setWorkDayType(int workDayType) {
        this.workDayType = workDayType;
    }

    public int getWorkDayType() {
        return this.workDayType;
    }

    public void setWorkdayUpdateTime(long workdayUpdateTime) {
        this.workdayUpdateTime = workdayUpdateTime;
    }

    public long getWorkdayUpdateTime() {
        return this.workdayUpdateTime;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setWorkdaySwitch(int workdaySwitch) {
        this.workdaySwitch = workdaySwitch;
    }

    public void setRingNum(int ringNum) {
        this.ringNum = ringNum;
    }

    public int getRingNum() {
        return this.ringNum;
    }

    public void setHolidaySwitch(int holidaySwitch) {
        this.holidaySwitch = holidaySwitch;
    }

    public int getHolidaySwitch() {
        return this.holidaySwitch;
    }

    public void setSpecialAlarmDays(String specialAlarmDays) {
        this.specialAlarmDays = specialAlarmDays;
    }

    public String getSpecialAlarmDays() {
        String tempSpecialAlarmDays = this.specialAlarmDays;
        // Blank text, null, or the literal text "null" in any letter case all read back as "#", so
        // callers always get a non-null string.
        if (TextUtils.isEmpty(tempSpecialAlarmDays) || "null".equalsIgnoreCase(tempSpecialAlarmDays)) {
            return "#";
        }
        return tempSpecialAlarmDays;
    }

    public boolean hasSpecialAlarmDays() {
        // Reads the raw field rather than getSpecialAlarmDays, so it returns true for any
        // non-empty value other than "#", including the text "null".
        return !TextUtils.isEmpty(this.specialAlarmDays) && !"#".equals(this.specialAlarmDays);
    }

    public List<Alarm2> getLoopList() {
        return this.loopList;
    }

    public void setLoopList(List<Alarm2> loopList) {
        this.loopList = loopList;
    }

    /**
     * Same field as getLoopList; the two getter and setter pairs are interchangeable.
     */
    public List<Alarm2> getLoopAlarmList() {
        return this.loopList;
    }

    public void setLoopAlarmList(List<Alarm2> loopList) {
        this.loopList = loopList;
    }

    /**
     * Returns the raw loopRestDays, with no fallback like the one getmSpecialAlarmDays applies.
     */
    public String getmLoopRestDays() {
        return this.loopRestDays;
    }

    public String getmSpecialAlarmDays() {
        return getSpecialAlarmDays();
    }

    public void setmSpecialAlarmDays(String specialAlarmDays) {
        setSpecialAlarmDays(specialAlarmDays);
    }

    /** The loop cycle is anchored at workdayUpdateTime. */
    public long getLoopStartTime() {
        return this.workdayUpdateTime;
    }

    public void setAlert(Uri alert) {
        this.alert = alert;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public void setEnableAssociate(int enableAssociate) {
        this.enableAssociate = enableAssociate;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    public long getCloseOncePriTime() {
        return this.closeOncePriTime;
    }

    public void setCloseOncePriTime(long closeOncePriTime) {
        this.closeOncePriTime = closeOncePriTime;
    }

    public long getCloseOnceTime() {
        return this.closeOnceTime;
    }

    public void setCloseOnceTime(long closeOnceTime) {
        this.closeOnceTime = closeOnceTime;
    }

    public boolean hasCloseOnceTime() {
        // Both timestamps must be positive; with either at its default of 0 the alarm is not
        // treated as closed once.
        return getCloseOnceTime() > 0 && getCloseOncePriTime() > 0;
    }

    public boolean isCloseOnce() {
        return hasCloseOnceTime();
    }

    public boolean hasMultipleSpecialDays() {
        // split drops trailing empty pieces. So "#x#y#" gives three pieces (a leading empty one
        // plus two) and counts as multiple, while "#x#" gives two and does not, and the "#"
        // default gives none.
        return getSpecialAlarmDays().split("#").length > 2;
    }

    public boolean needsAlertCheck() {
        // Unlike matchesDate, this ignores garbSwitch. It also counts special days only when more
        // than one is stored, without comparing them to any date.
        return RepeatDescriptions.hasRepeat(getRepeatSet()) || getWorkdaySwitch() == 1 || hasMultipleSpecialDays() || getLoopSwitch() == 1;
    }

    public boolean matchesDate(Calendar calendar) {
        boolean isSpecialDay = false;
        // When garbSwitch is 1, GarbAlarmUtils.isRepeatAlarm alone decides, and none of the other
        // switches are consulted.
        if (getGarbSwitch() == 1) {
            return GarbAlarmUtils.isRepeatAlarm(this, calendar);
        }
        // The date lookup runs only when some special day is stored, and it compares against the
        // calendar's instant in milliseconds.
        if (hasSpecialAlarmDays() && AlarmUtils.hasSpecialDateAfter(this, calendar.getTimeInMillis())) {
            isSpecialDay = true;
        }
        // Any one of these is enough: repeat days, a workday switch of 1, a later special date, or
        // a loop switch of 1. With none of them the result is false.
        if (RepeatDescriptions.hasRepeat(getRepeatSet()) || getWorkdaySwitch() == 1 || isSpecialDay || getLoopSwitch() == 1) {
            return true;
        }
        return false;
    }

    public int getEnableAssociate() {
        return this.enableAssociate;
    }

    public int getHour() {
        return this.hour;
    }

    public long getAlarmId() {
        return this.alarmId;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public String getLabel() {
        return this.label;
    }

    public Uri getAlert() {
        return this.alert;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getMinutes() {
        return this.minutes;
    }

    public int getRepeatSet() {
        return this.repeatSet;
    }

    public int getAlertType() {
        return this.alertType;
    }

    public long getTime() {
        return this.time;
    }

    public String getRingName() {
        return this.ringName;
    }

    public int getWorkdaySwitch() {
        return this.workdaySwitch;
    }

    public int getGarbSwitch() {
        return this.garbSwitch;
    }

    public void setGarbSwitch(int garbSwitch) {
        this.garbSwitch = garbSwitch;
    }

    public String getRingAbsolutePath() {
        return this.ringAbsolutePath;
    }

    public void setOwnerUserId(int ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public int getOwnerUserId() {
        return this.ownerUserId;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // Compares only alarmId; every other field, including uuid, is ignored, which keeps it
        // consistent with hashCode.
        return o != null && (o instanceof Alarm2) && this.alarmId == ((Alarm2) o).alarmId;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Long.valueOf(this.alarmId).hashCode();
    }

    @Override // java.lang.Object
    @NonNull
    public Alarm2 clone() throws CloneNotSupportedException {
        // Object.clone copies field values, so the copy shares the same alert Uri, strings and
        // loopList object with the original.
        return (Alarm2) super.clone();
    }

    public Alarm2 deepCopy() {
        // Cannot fail because the class implements Cloneable.
        try {
            // Each element of the new list is itself a shallow clone, so one level down the
            // elements still share their own loopList with the originals.
            Alarm2 alarmCopy = clone();
            List<Alarm2> listCopy = new ArrayList<>();
            for (int i = 0; i < this.loopList.size(); i++) {
                listCopy.add(this.loopList.get(i).clone());
            }
            alarmCopy.setLoopList(listCopy);
            return alarmCopy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    // Replaces the last six characters with asterisks for logging
    public final String maskSuffix(String imeiStr) {
        if (TextUtils.isEmpty(imeiStr)) {
            return "";
        }
        if (imeiStr.length() < 6) {
            return imeiStr;
        }
        // For example, "1234567890" becomes "1234******", and a 32-character uuid keeps its first
        // 26 characters.
        return imeiStr.substring(0, imeiStr.length() - 6) + "******";
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Alarm{mId=");
        builder.append(this.alarmId);
        builder.append(", mEnabled=");
        builder.append(this.enabled);
        builder.append(", mHour=");
        builder.append(this.hour);
        builder.append(", mMinutes=");
        builder.append(this.minutes);
        builder.append(", mRepeatSet=");
        builder.append(this.repeatSet);
        builder.append(", mTime=");
        builder.append(this.time);
        builder.append(", mLabel='");
        // The label is left empty when PrivacyUtils.shouldHideLabel says so, so log lines may omit
        // user-entered text.
        builder.append(PrivacyUtils.shouldHideLabel(AlarmClockApplication.getInstance()) ? "" : this.label);
        builder.append(", mAlert=");
        builder.append(this.alert);
        builder.append(", mRingName='");
        builder.append(this.ringName);
        builder.append(", mSilent=");
        builder.append(this.silent);
        builder.append(", mAlertType=");
        builder.append(this.alertType);
        builder.append(", mDeleteAfterUse=");
        builder.append(this.deleteAfterUse);
        builder.append(", mVolume=");
        builder.append(this.volume);
        builder.append(", mSnoonzeItem=");
        builder.append(this.snoozeItem);
        builder.append(", mSelected=");
        builder.append(this.selected);
        builder.append(", mVibrate=");
        builder.append(this.vibrate);
        builder.append(", mWorkdaySwitch=");
        builder.append(this.workdaySwitch);
        builder.append(", mHolidaySwitch=");
        builder.append(this.holidaySwitch);
        builder.append(", mOwnerUserId=");
        builder.append(this.ownerUserId);
        builder.append(", mCloseOncePriTime=");
        builder.append(this.closeOncePriTime);
        builder.append(", mCloseOnceTime=");
        builder.append(this.closeOnceTime);
        builder.append(", mEnableAssociate=");
        builder.append(this.enableAssociate);
        builder.append(", mUUID=");
        // Only the uuid is masked; alarmId, the ringtone URI and the ringtone path appear in full.
        builder.append(maskSuffix(this.uuid));
        builder.append(", mSnoozeTime=");
        builder.append(this.snoozeTime);
        builder.append(", mWorkDayType=");
        builder.append(this.workDayType);
        builder.append(", mWorkdayUpdateTime=");
        // Printed as a formatted date-time rather than raw milliseconds.
        builder.append(TimeFormatter.formatDateTime(this.workdayUpdateTime));
        builder.append(", mSpecialAlarmDays=");
        builder.append(this.specialAlarmDays);
        builder.append(", mDefaultAlarm=");
        builder.append(this.defaultAlarm);
        builder.append(", mRingNum=");
        builder.append(this.ringNum);
        builder.append(", mLoopSwitch=");
        builder.append(this.loopSwitch);
        builder.append(", mLoopCycleDays=");
        builder.append(this.loopCycleDays);
        builder.append(", mLoopID=");
        builder.append(this.loopId);
        builder.append(", mLoopWorkDays=");
        builder.append(this.loopWorkDays);
        builder.append(", mLoopAlarmNumber=");
        builder.append(this.loopAlarmNumber);
        builder.append(", mLoopDay=");
        builder.append(this.loopDay);
        builder.append(", mLoopRestDays=");
        builder.append(this.loopRestDays);
        builder.append(", loopList size=");
        // Prints the list size only, so nested alarms are not expanded into the log.
        builder.append(this.loopList.size());
        builder.append(", mRingAbsolutePath=");
        builder.append(this.ringAbsolutePath);
        builder.append(", mGarbSwitch=");
        builder.append(this.garbSwitch);
        builder.append('}');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel p, int flags) {
        // The write order must match the Parcel constructor field for field, and selected is not
        // written at all.
        p.writeLong(this.alarmId);
        // Booleans go out as 1 or 0, and the reader treats only 1 as true.
        p.writeInt(this.enabled ? 1 : 0);
        p.writeInt(this.hour);
        p.writeInt(this.minutes);
        p.writeInt(this.repeatSet);
        p.writeLong(this.time);
        p.writeInt(this.alertType);
        p.writeString(this.label);
        p.writeParcelable(this.alert, flags);
        p.writeString(this.ringName);
        p.writeInt(this.silent ? 1 : 0);
        p.writeInt(this.snoozeItem);
        p.writeInt(this.volume);
        p.writeInt(this.deleteAfterUse);
        p.writeInt(this.vibrate);
        p.writeInt(this.workdaySwitch);
        p.writeInt(this.holidaySwitch);
        p.writeInt(this.ownerUserId);
        p.writeLong(this.closeOncePriTime);
        p.writeLong(this.closeOnceTime);
        p.writeInt(this.enableAssociate);
        p.writeString(this.uuid);
        p.writeInt(this.snoozeTime);
        p.writeInt(this.workDayType);
        p.writeLong(this.workdayUpdateTime);
        p.writeString(this.specialAlarmDays);
        p.writeInt(this.defaultAlarm);
        p.writeInt(this.ringNum);
        p.writeInt(this.loopSwitch);
        p.writeInt(this.loopCycleDays);
        p.writeInt(this.loopId);
        p.writeInt(this.loopWorkDays);
        p.writeInt(this.loopAlarmNumber);
        p.writeInt(this.loopDay);
        p.writeString(this.loopRestDays);
        // writeList writes each nested Alarm2 through its own writeToParcel, so nested loop lists
        // are written recursively.
        p.writeList(this.loopList);
        p.writeString(this.ringAbsolutePath);
        p.writeInt(this.garbSwitch);
    }
}
