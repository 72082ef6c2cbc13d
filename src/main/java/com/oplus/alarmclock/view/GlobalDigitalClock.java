/*
 * Digital clock in grid mode that shows the current time for a chosen time zone ID. Until an ID is
 * set, it falls back to the device's default zone. setTimeZoneID caches the TimeZone object and
 * refreshes the display immediately.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

public class GlobalDigitalClock extends DigitalClock {

    // 当前时区（保存起来，避免多次创建）
    public TimeZone timeZone;

    // 用于保存时区id
    public String timeZoneId;

    public GlobalDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsGridMode(true);
    }

    public String getTimeZoneID() {
        return timeZoneId;
    }

    /**
     * Builds a Calendar for the current instant in the cached zone. Only a GONE view skips the
     * redraw; an INVISIBLE one is still updated.
     */
    public void updateTime() {
        final Calendar newTime;
        if (timeZone != null) {
            newTime = Calendar.getInstance(timeZone);
        } else {
            newTime = Calendar.getInstance();
        }

        newTime.setTimeInMillis(System.currentTimeMillis());
        updateTimeIfVisible(newTime);
    }

    public final void updateTimeIfVisible(Calendar newTime) {
        if (getVisibility() != View.GONE) {
            updateTime(newTime);
        }
    }

    public void setTimeZoneID(String timeZoneId) {
        // A null ID is ignored, so the previous zone and ID stay in effect. An unknown ID makes
        // TimeZone.getTimeZone return GMT.
        if (timeZoneId == null) return;
        this.timeZoneId = timeZoneId;
        timeZone = TimeZone.getTimeZone(timeZoneId);
        updateTime();
    }

}
