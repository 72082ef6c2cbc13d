// Stand-in for the vendor UI library's list preference shown in a dialog.
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.ListPreference;

public class COUIActivityDialogPreference extends ListPreference {

    public COUIActivityDialogPreference(Context context) {
        super(context);
    }

    public COUIActivityDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
