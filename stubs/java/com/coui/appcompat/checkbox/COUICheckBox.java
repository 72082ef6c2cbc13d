// Stand-in for the vendor UI library's check box.
package com.coui.appcompat.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;

public class COUICheckBox extends AppCompatCheckBox {

    public COUICheckBox(Context context) {
        super(context);
    }

    public COUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final int SELECT_NONE = 0;
    public static final int SELECT_PART = 1;
    public static final int SELECT_ALL = 2;

    /** 2 checked, 1 partly, 0 not checked. */
    public int getState() {
        // This never gives SELECT_PART: a check box set to SELECT_PART reads back as SELECT_NONE.
        return isChecked() ? SELECT_ALL : SELECT_NONE;
    }

    public void setState(int state) {
        setChecked(state == SELECT_ALL);
    }
}
