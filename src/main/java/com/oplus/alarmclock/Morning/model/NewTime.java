/*
 * Plain holder for a start time and an end time, both kept as strings and read or set with no
 * checks.
 */
package com.oplus.alarmclock.Morning.model;

public class NewTime {
    private String mEndTime;
    private String mStartTime;

    public String getmEndTime() {
        return this.mEndTime;
    }

    public String getmStartTime() {
        return this.mStartTime;
    }

    public void setmEndTime(String str) {
        this.mEndTime = str;
    }

    public void setmStartTime(String str) {
        this.mStartTime = str;
    }
}
