// Stand-in for the vendor UI library's collapsing toolbar, a material CollapsingToolbarLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

public class COUICollapsingToolbarLayout extends CollapsingToolbarLayout {

    public COUICollapsingToolbarLayout(Context context) {
        super(context);
    }

    public COUICollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean editStyle;

    public void setEditStyle(boolean edit) {
        editStyle = edit;
    }
}
