// Stand-in for the vendor UI library's time picker: hour, minute and AM/PM columns of
// COUINumberPicker under the ids hour, minute and amPm (callers look the columns up by id), with
// the picker's own change listener.
package com.coui.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;

public class COUITimeLimitPicker extends LinearLayout {

    /** Told the new time whenever the user changes it. */
    public interface OnTimeChangedListener {
        void onTimeChanged(COUITimeLimitPicker view, int hourOfDay, int minute);
    }

    private final COUINumberPicker hourPicker;
    private final COUINumberPicker minutePicker;
    private final COUINumberPicker amPmPicker;
    private boolean is24HourView = true;
    private OnTimeChangedListener listener;
    private boolean textVisible = true;

    public COUITimeLimitPicker(Context context) {
        this(context, null);
    }

    public COUITimeLimitPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUITimeLimitPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        hourPicker = column("hour", 0, 23);
        minutePicker = column("minute", 0, 59);
        amPmPicker = column("amPm", 0, 1);
        amPmPicker.setDisplayedValues(new DateFormatSymbols().getAmPmStrings());
        amPmPicker.setVisibility(GONE);
    }

    private COUINumberPicker column(String idName, int min, int max) {
        COUINumberPicker column = new COUINumberPicker(getContext());
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id != 0) {
            column.setId(id);
        }
        column.setMinValue(min);
        column.setMaxValue(max);
        column.setOnValueChangedListener((NumberPicker.OnValueChangeListener) (picker, oldVal, newVal) -> notifyTimeChanged());
        addView(column);
        return column;
    }

    private void notifyTimeChanged() {
        if (listener != null) {
            listener.onTimeChanged(this, getCurrentHour(), getCurrentMinute());
        }
    }

    /** In 12-hour view the hour column shows 1 to 12 and the AM/PM column shows. */
    public void setIs24HourView(Boolean is24HourView) {
        int hour = getCurrentHour();
        this.is24HourView = is24HourView;
        hourPicker.setMinValue(is24HourView ? 0 : 1);
        hourPicker.setMaxValue(is24HourView ? 23 : 12);
        amPmPicker.setVisibility(is24HourView ? GONE : VISIBLE);
        setCurrentHour(hour);
    }

    public void setCurrentHour(Integer hour) {
        int old = getCurrentHour();
        hourPicker.setValue(is24HourView ? hour : (hour % 12 == 0 ? 12 : hour % 12));
        amPmPicker.setValue(hour < 12 ? 0 : 1);
        if (old != hour) {
            notifyTimeChanged();
        }
    }

    public void setCurrentMinute(Integer minute) {
        int old = getCurrentMinute();
        minutePicker.setValue(minute);
        if (old != minute) {
            notifyTimeChanged();
        }
    }

    public Integer getCurrentHour() {
        return is24HourView ? hourPicker.getValue() : hourPicker.getValue() % 12 + 12 * amPmPicker.getValue();
    }

    public Integer getCurrentMinute() {
        return minutePicker.getValue();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the picker's hint text. */
    public void setTextVisibility(boolean visible) {
        textVisible = visible;
    }
}
