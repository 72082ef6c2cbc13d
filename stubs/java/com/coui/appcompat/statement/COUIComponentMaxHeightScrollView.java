// Stand-in for the vendor UI library's scroll view with a maximal height.
package com.coui.appcompat.statement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class COUIComponentMaxHeightScrollView extends ScrollView {

    public COUIComponentMaxHeightScrollView(Context context) {
        super(context);
    }

    public COUIComponentMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIComponentMaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
