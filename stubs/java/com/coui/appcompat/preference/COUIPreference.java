// Stand-in for the vendor UI library's preference.
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.Preference;
import androidx.recyclerview.widget.COUIRecyclerView;

public class COUIPreference extends Preference implements COUIRecyclerView.ICOUIDividerDecorationInterface {

    public COUIPreference(Context context) {
        super(context);
    }

    public COUIPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
