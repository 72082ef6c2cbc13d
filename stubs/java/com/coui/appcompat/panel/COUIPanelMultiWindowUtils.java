// Stand-in for the vendor UI library's panel window helper.
package com.coui.appcompat.panel;

import android.content.Context;

public final class COUIPanelMultiWindowUtils {
    /** The status bar's height, from the framework's dimension; 0 where the framework has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
