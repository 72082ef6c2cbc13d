// Stand-in for the OS flexible (floating) window manager: it puts the window options into the
// activity options, which the framework here starts as a normal activity.
package com.oplus.flexiblewindow;

import android.app.ActivityOptions;
import android.content.res.Configuration;
import android.os.Bundle;

public class FlexibleWindowManager {
    private static final FlexibleWindowManager INSTANCE = new FlexibleWindowManager();

    public static FlexibleWindowManager getInstance() {
        return INSTANCE;
    }

    public Bundle setExtraBundle(ActivityOptions options, Bundle extra) {
        Bundle bundle = options.toBundle();
        if (extra != null) {
            bundle.putAll(extra);
        }
        return bundle;
    }

    /** A floating window suits a screen at least 600 dp wide at its narrowest (tablets, unfolded). */
    public static boolean isFlexibleActivitySuitable(Configuration configuration) {
        return configuration != null && configuration.smallestScreenWidthDp >= 600;
    }
}
