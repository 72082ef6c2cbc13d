package com.oplus.alarmclock.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a time of day as the alarm and world clock lists do: the hours and minutes, and an AM/PM
 * mark beside them unless the 24-hour format is in use.
 */
public class DigitalClock extends LinearLayout {
    private static final float[] TIME_SIZES_SP = {36f, 32f, 28f, 24f};
    private static final float[] AM_PM_SIZES_SP = {16f, 15f, 14f, 12f};

    private final TextView mTimeView;
    private final TextView mAmPmView;

    public DigitalClock(Context context) {
        this(context, null);
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        mTimeView = new TextView(context);
        mAmPmView = new TextView(context);
        addView(mTimeView);
        addView(mAmPmView);
        setTimeViewSuitableFontSize(0);
        setAmPmSuitableFontSize(0);
        updateTime(Calendar.getInstance());
    }

    /** Grid items (world clock cards) centre the time; list rows keep it on the baseline side. */
    public void setIsGridMode(boolean isGridMode) {
        setGravity(isGridMode ? Gravity.CENTER : Gravity.BOTTOM);
    }

    public void updateTime(Calendar calendar) {
        boolean is24Hour = DateFormat.is24HourFormat(getContext());
        int hour = calendar.get(is24Hour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
        if (!is24Hour && hour == 0) {
            hour = 12;
        }
        mTimeView.setText(String.format(Locale.getDefault(), is24Hour ? "%02d:%02d" : "%d:%02d",
                hour, calendar.get(Calendar.MINUTE)));
        if (is24Hour) {
            mAmPmView.setText("");
            mAmPmView.setVisibility(GONE);
        } else {
            mAmPmView.setText(DateFormat.format("a", calendar));
            mAmPmView.setVisibility(VISIBLE);
        }
    }

    /** The time as it reads, with the AM/PM mark when shown. */
    public CharSequence getTime() {
        return mAmPmView.getVisibility() == VISIBLE
                ? mTimeView.getText() + " " + mAmPmView.getText() : mTimeView.getText();
    }

    public void setAmPmViewColor(int color) {
        mAmPmView.setTextColor(color);
    }

    public void setTimeViewColor(int color, float alpha) {
        mTimeView.setTextColor(color);
        mTimeView.setAlpha(alpha);
    }

    public void setTimeColorAndAlpha(int color, float alpha) {
        setTimeViewColor(color, alpha);
    }

    public void setTimeTextColor(int color, float alpha) {
        setTimeViewColor(color, alpha);
    }

    /** Level 0 is the largest size; higher levels step down for narrow items. */
    public void setTimeViewSuitableFontSize(int level) {
        mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TIME_SIZES_SP[clamp(level)]);
    }

    public void setWorldClockSuitableFontSize(int level) {
        setTimeViewSuitableFontSize(level);
    }

    public void setAmPmSuitableFontSize(int level) {
        mAmPmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AM_PM_SIZES_SP[clamp(level)]);
    }

    /** The list rows' text: the largest sizes in the regular weight. */
    public void applyDefaultTextStyle() {
        setTimeViewSuitableFontSize(0);
        setAmPmSuitableFontSize(0);
        mTimeView.setTypeface(Typeface.DEFAULT);
    }

    /** The grid cells' text: the largest sizes, the time in bold. */
    public void applyLargeTextStyle() {
        setTimeViewSuitableFontSize(0);
        setAmPmSuitableFontSize(0);
        mTimeView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /** The mini screens' grid cells: the second sizes, the time in bold. */
    public void applyMediumTextStyle() {
        setTimeViewSuitableFontSize(1);
        setAmPmSuitableFontSize(1);
        mTimeView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /** The mini screens' list rows: the smallest sizes in the regular weight. */
    public void applySmallTextStyle() {
        setTimeViewSuitableFontSize(TIME_SIZES_SP.length - 1);
        setAmPmSuitableFontSize(AM_PM_SIZES_SP.length - 1);
        mTimeView.setTypeface(Typeface.DEFAULT);
    }

    /** The colour of the time; the AM/PM mark keeps its own (setAmPmViewColor). */
    public void setTextColor(int color) {
        mTimeView.setTextColor(color);
    }

    private static int clamp(int level) {
        return Math.max(0, Math.min(level, TIME_SIZES_SP.length - 1));
    }
}
