// Stand-in for the vendor UI library's navigation rail, a material NavigationRailView.
package com.coui.appcompat.navigationrail;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.navigationrail.NavigationRailView;

public class COUINavigationRailView extends NavigationRailView {

    public COUINavigationRailView(Context context) {
        super(context);
    }

    public COUINavigationRailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUINavigationRailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
