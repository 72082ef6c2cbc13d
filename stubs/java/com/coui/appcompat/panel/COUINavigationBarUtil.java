// Stand-in for the vendor UI library's navigation bar helper.
package com.coui.appcompat.panel;

import android.content.Context;
import android.content.res.Resources;

public final class COUINavigationBarUtil {

    /** Whether the system shows a navigation bar, as the framework's own setting says. */
    public static boolean isNavigationBarShow(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }
}
