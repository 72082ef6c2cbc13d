/*
 * Carries one alarm's details across a binder call as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order: alarmId, label, time, enable, language,
 * ringNum, snoozeTime, garbSwitch. A new field must go in at the same place in both. Booleans
 * travel as the ints 1 and 0. Fields keep Java defaults (0, false, null) until their setters run.
 */
package platform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ringing alarm as the clock hands it to the bound platform clients (health, IoT, realLink,
 * deepThinker) through IClockClient.
 */
public class ClockInfo implements Parcelable {
    public static final Creator<ClockInfo> CREATOR = new Creator<ClockInfo>() {
        @Override
        public ClockInfo createFromParcel(Parcel in) {
            ClockInfo info = new ClockInfo();
            info.alarmId = in.readLong();
            info.label = in.readString();
            info.time = in.readLong();
            // Only 1 reads as true; any other int gives false, the same for garbSwitch.
            info.enable = in.readInt() == 1;
            info.language = in.readString();
            info.ringNum = in.readInt();
            info.snoozeTime = in.readInt();
            info.garbSwitch = in.readInt() == 1;
            return info;
        }

        @Override
        public ClockInfo[] newArray(int size) {
            return new ClockInfo[size];
        }
    };

    private long alarmId;
    private String label;
    private long time;
    private boolean enable;
    private String language;
    private int ringNum;
    private int snoozeTime;
    private boolean garbSwitch;

    /**
     * This order is the wire format. A reader with another order would misread every field after
     * the first mismatch; for example, swapping label and language would silently swap the two
     * strings.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(alarmId);
        out.writeString(label);
        out.writeLong(time);
        out.writeInt(enable ? 1 : 0);
        out.writeString(language);
        out.writeInt(ringNum);
        out.writeInt(snoozeTime);
        out.writeInt(garbSwitch ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0, since the parcel carries no file descriptors.
        return 0;
    }

    public long getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** Whether the alarm can still be snoozed. */
    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getRingNum() {
        return ringNum;
    }

    public void setRingNum(int ringNum) {
        this.ringNum = ringNum;
    }

    public int getSnoozeTime() {
        return snoozeTime;
    }

    public void setSnoozeTime(int snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    public boolean getGarbSwitch() {
        return garbSwitch;
    }

    public void setGarbSwitch(boolean garbSwitch) {
        this.garbSwitch = garbSwitch;
    }

    @Override
    public String toString() {
        // The label is left out of this string, although it is parcelled.
        return "ClockInfo{alarmId=" + alarmId + ", time=" + time + ", enable=" + enable + ", language="
                + language + ", ringNum=" + ringNum + ", snoozeTime=" + snoozeTime + ", garbSwitch=" + garbSwitch + "}";
    }
}
