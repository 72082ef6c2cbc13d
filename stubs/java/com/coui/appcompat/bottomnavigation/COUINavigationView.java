// Stand-in for the vendor UI library's bottom navigation view, a material BottomNavigationView.
package com.coui.appcompat.bottomnavigation;

import com.google.android.material.navigation.NavigationBarMenuView;
import android.view.ViewGroup;
import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class COUINavigationView extends BottomNavigationView {

    public COUINavigationView(Context context) {
        super(context);
    }

    public COUINavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUINavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int itemLayoutType;

    /** The view that holds the menu's item views. */
    public ViewGroup getCOUINavigationMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof NavigationBarMenuView) {
                return (ViewGroup) getChildAt(i);
            }
        }
        return null;
    }

    /** 0 shows items with their labels, 1 their icons only. */
    public void setItemLayoutType(int type) {
        itemLayoutType = type;
        setLabelVisibilityMode(type == 0 ? LABEL_VISIBILITY_LABELED : LABEL_VISIBILITY_UNLABELED);
    }
}
