// Stand-in for the vendor UI library's time picker: the framework's TimePicker.
package com.coui.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

public class COUITimeLimitPicker extends TimePicker {

    private boolean textVisible = true;

    public COUITimeLimitPicker(Context context) {
        super(context);
    }

    public COUITimeLimitPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUITimeLimitPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows or hides the picker's hint text. */
    public void setTextVisibility(boolean visible) {
        textVisible = visible;
    }
}
