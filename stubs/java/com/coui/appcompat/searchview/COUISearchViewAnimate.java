// Stand-in for the vendor UI library's animated search view.
package com.coui.appcompat.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class COUISearchViewAnimate extends LinearLayout {

    public COUISearchViewAnimate(Context context) {
        super(context);
    }

    public COUISearchViewAnimate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUISearchViewAnimate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
