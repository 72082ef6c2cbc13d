// Stand-in for the vendor UI library's index bar (touch search view).
package com.coui.appcompat.touchsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class COUITouchSearchView extends View {

    public COUITouchSearchView(Context context) {
        super(context);
    }

    public COUITouchSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUITouchSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
