// Stand-in for the vendor UI library's collapsable app bar, a material AppBarLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

public class COUICollapsableAppBarLayout extends COUIDividerAppBarLayout {

    public COUICollapsableAppBarLayout(Context context) {
        super(context);
    }

    public COUICollapsableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICollapsableAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean subtitleHideEnable;

    public void setSubtitleHideEnable(boolean enable) {
        subtitleHideEnable = enable;
    }

    public void updateSubtitle() {
    }

    /** The space below the expanded title. */
    public void setStartPaddingBottom(int padding) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
    }
}
