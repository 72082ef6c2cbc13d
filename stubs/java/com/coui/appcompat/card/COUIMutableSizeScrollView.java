// Stand-in for the vendor UI library's card scroll view.
package com.coui.appcompat.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class COUIMutableSizeScrollView extends ScrollView {

    public COUIMutableSizeScrollView(Context context) {
        super(context);
    }

    public COUIMutableSizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIMutableSizeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
