// Stand-in for the vendor UI library's time picker: a frame around the framework's TimePicker,
// with the picker's own change listener.
package com.coui.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TimePicker;

public class COUITimeLimitPicker extends FrameLayout {

    /** Told the new time whenever the user changes it. */
    public interface OnTimeChangedListener {
        void onTimeChanged(COUITimeLimitPicker view, int hourOfDay, int minute);
    }

    private final TimePicker picker;
    private boolean textVisible = true;

    public COUITimeLimitPicker(Context context) {
        this(context, null);
    }

    public COUITimeLimitPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUITimeLimitPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        picker = new TimePicker(context);
        addView(picker);
    }

    public void setIs24HourView(Boolean is24HourView) {
        picker.setIs24HourView(is24HourView);
    }

    public void setCurrentHour(Integer hour) {
        picker.setHour(hour);
    }

    public void setCurrentMinute(Integer minute) {
        picker.setMinute(minute);
    }

    public Integer getCurrentHour() {
        return picker.getHour();
    }

    public Integer getCurrentMinute() {
        return picker.getMinute();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        picker.setOnTimeChangedListener((view, hour, minute) -> listener.onTimeChanged(this, hour, minute));
    }

    /** Shows or hides the picker's hint text. */
    public void setTextVisibility(boolean visible) {
        textVisible = visible;
    }
}
