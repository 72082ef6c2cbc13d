// Stand-in for the vendor UI library's button row.
package com.coui.appcompat.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class COUIButtonLayout extends LinearLayout {

    public COUIButtonLayout(Context context) {
        super(context);
    }

    public COUIButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
