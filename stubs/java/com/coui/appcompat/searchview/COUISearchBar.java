// Stand-in for the vendor UI library's search bar.
package com.coui.appcompat.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class COUISearchBar extends LinearLayout {

    public COUISearchBar(Context context) {
        super(context);
    }

    public COUISearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUISearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
