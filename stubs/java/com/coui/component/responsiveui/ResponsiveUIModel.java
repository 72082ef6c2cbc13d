// Stand-in for the vendor UI library's responsive layout model: the page margin for a window
// width, from the window size classes (compact under 600dp, medium under 840dp, expanded above).
package com.coui.component.responsiveui;

import android.content.Context;

import com.coui.component.responsiveui.layoutgrid.MarginType;

public class ResponsiveUIModel {

    private final float density;
    private final int widthDp;
    private MarginType marginType = MarginType.MARGIN_SMALL;

    public ResponsiveUIModel(Context context, int widthPx, int heightPx) {
        density = context.getResources().getDisplayMetrics().density;
        widthDp = Math.round(widthPx / density);
    }

    public ResponsiveUIModel chooseMargin(MarginType type) {
        marginType = type;
        return this;
    }

    public ResponsiveUI getResponsiveUI() {
        return new ResponsiveUI();
    }

    /** The layout values for the chosen margin type. */
    public class ResponsiveUI {
        public int margin() {
            int dp;
            if (widthDp < 600) {
                dp = marginType == MarginType.MARGIN_SMALL ? 16 : 24;
            } else if (widthDp < 840) {
                dp = marginType == MarginType.MARGIN_SMALL ? 24 : 40;
            } else {
                dp = marginType == MarginType.MARGIN_SMALL ? 40 : 72;
            }
            return Math.round(dp * density);
        }
    }
}
