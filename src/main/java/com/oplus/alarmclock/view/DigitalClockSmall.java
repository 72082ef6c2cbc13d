/*
 * Shows a small digital clock made of a time text and a separate AM/PM label, both inflated from a
 * layout into this RelativeLayout. The constructor reads the size and color attributes first and
 * then inflates, because initViews applies those stored values to the new views. Callers pass
 * either an hour and minute or epoch millis. Both paths build a Calendar and go through
 * updateTime, which formats the time and then shows or hides the AM/PM label according to the
 * system 24-hour setting.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.alarmclock.AlarmClockApplication;

import java.util.Calendar;
import java.util.Locale;

import app.util3.TimeFormatter;

import app.resources.ColorIds;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleableRes;
import app.resources.ViewIds;

public class DigitalClockSmall extends RelativeLayout {

    public float timeTextSize;
    public float amPmTextSize;
    public int timeTextColor;
    public int amPmTextColor;

    public TextView timeView;
    public TextView amPmView;

    public DigitalClockSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateLayout(context);
    }

    /**
     * Chooses which AM/PM view to use. Outside CN and TW the am_pm view is always used. Inside CN
     * or TW, the languages "ug" and "uz" still get am_pm, and every other language gets
     * am_pm_chinese. For example, language "zh" with country "TW" resolves to am_pm_chinese.
     */
    public final void initAmPmView() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String language = locale.getLanguage();
        boolean displayOrder = "ug".equals(language) || "uz".equals(language);

        if (!"CN".equals(country) && !"TW".equals(country)) {
            amPmView = findViewById(ViewIds.am_pm);
        } else {
            if (displayOrder) {
                amPmView = findViewById(ViewIds.am_pm);
            } else {
                amPmView = findViewById(ViewIds.am_pm_chinese);
            }
        }
    }

    /**
     * The fields get their resource defaults first, so they hold usable values even when attrs is
     * null. Each styled attribute then overrides its field only if it is present. Both colors fall
     * back to the same color resource.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        float defaultTimeTextSize = resources.getDimension(DimenRes.text_size_sp_12);
        float defaultAmPmTextSize = resources.getDimension(DimenRes.text_size_sp_8);
        int defaultColor = resources.getColor(ColorIds.text_black_alpha_55, null);

        timeTextSize = defaultTimeTextSize;
        amPmTextSize = defaultAmPmTextSize;
        timeTextColor = defaultColor;
        amPmTextColor = defaultColor;

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.DigitalClockSmall);
            timeTextSize = array.getDimension(StyleableRes.DigitalClockSmall_text_size_time, defaultTimeTextSize);
            amPmTextSize = array.getDimension(StyleableRes.DigitalClockSmall_text_size_am_pm, defaultAmPmTextSize);
            timeTextColor = array.getColor(StyleableRes.DigitalClockSmall_text_color_time, defaultColor);
            amPmTextColor = array.getColor(StyleableRes.DigitalClockSmall_text_color_am_pm, defaultColor);
            array.recycle();
        }
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // initViews runs only after a successful inflate, because it looks up child views that
            // this layout supplies.
            inflater.inflate(LayoutIds.digital_clock_small, this);
            initViews();
        }
    }

    public final void initViews() {
        timeView = findViewById(ViewIds.time);
        initAmPmView();
        // Sizes use the PX unit because Resources.getDimension and TypedArray.getDimension already
        // return sp values converted to pixels.
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
        amPmView.setTextSize(TypedValue.COMPLEX_UNIT_PX, amPmTextSize);
        timeView.setTextColor(timeTextColor);
        amPmView.setTextColor(amPmTextColor);
    }

    /**
     * Only the hour and minute of the current moment are replaced. Seconds keep their current
     * value but are left out of the pattern, because showSeconds is false.
     */
    public void setTime(int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        updateTime(calendar, false);
    }

    /**
     * The pattern is asked to include seconds here, unlike setTime.
     */
    public void setTimeInMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        updateTime(calendar, true);
    }

    public final void updateTime(Calendar calendar, Boolean showSeconds) {
        CharSequence newTime = DateFormat.format(TimeFormatter.getClockPattern(
                AlarmClockApplication.getInstance(), showSeconds), calendar);
        timeView.setText(newTime);
        // The AM flag comes from the same Calendar. For example, hourOfDay 13 gives PM, and 0
        // gives AM.
        updateAmPm(calendar.get(Calendar.AM_PM) == Calendar.AM);
    }

    public final void updateAmPm(boolean isAm) {
        boolean is24Hour = DateFormat.is24HourFormat(AlarmClockApplication.getInstance());

        // In 24-hour mode the label is hidden. If the formatted time does not start with "1", for
        // example "09:30" or "23:10", the time view's start margin is set to 6 pixels. Times such
        // as "10:15" or "18:40" leave the margin as it is.
        if (is24Hour) {
            amPmView.setVisibility(GONE);
            String timeText = timeView.getText().toString();
            if (!TextUtils.isEmpty(timeText) && !timeText.startsWith("1")) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
                if(params != null) {
                    params.setMarginStart(6);
                }
            }
        } else {
            amPmView.setVisibility(VISIBLE);
            amPmView.setText(isAm ? StringIds.am : StringIds.pm);
        }
    }
}
