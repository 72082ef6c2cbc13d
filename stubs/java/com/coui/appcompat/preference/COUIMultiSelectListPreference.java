// Stand-in for the vendor UI library's multi-select list preference.
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.MultiSelectListPreference;

public class COUIMultiSelectListPreference extends MultiSelectListPreference {

    public COUIMultiSelectListPreference(Context context) {
        super(context);
    }

    public COUIMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIMultiSelectListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIMultiSelectListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
