// Stand-in for the vendor UI library's date picker: the framework's DatePicker, with the vendor's
// listener type.
package com.coui.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

public class COUIDatePicker extends DatePicker {

    /** Told of a date change (DatePicker.OnDateChangedListener). */
    public interface e_2 {
        void b(COUIDatePicker datePicker, int year, int monthOfYear, int dayOfMonth);
    }

    private e_2 dateChangedListener;

    public COUIDatePicker(Context context) {
        super(context);
    }

    public COUIDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDateChangedListener(e_2 listener) {
        dateChangedListener = listener;
        setOnDateChangedListener((OnDateChangedListener) (view, year, month, day) -> {
            if (dateChangedListener != null) {
                dateChangedListener.b(this, year, month, day);
            }
        });
    }

    /** Sets the shown date; the listener is told. */
    public void z(int year, int month, int dayOfMonth) {
        updateDate(year, month, dayOfMonth);
    }

    /** Sets the shown date and the listener of later changes (DatePicker.init). */
    public void q(int year, int month, int dayOfMonth, e_2 listener) {
        dateChangedListener = listener;
        init(year, month, dayOfMonth, (view, y, m, d) -> {
            if (dateChangedListener != null) {
                dateChangedListener.b(this, y, m, d);
            }
        });
    }
}
