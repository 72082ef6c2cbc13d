package darkmode;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * Dark mode helpers: whether the app shows in night mode, and whether a view may be darkened by
 * the system's force-dark.
 */
public final class DarkModeUtils {

    private DarkModeUtils() {
    }

    public static boolean isNightMode(Context context) {
        // A null context counts as day mode.
        if (context == null) {
            return false;
        }
        // Masks off the other uiMode bits. An undefined night mode counts as day.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    public static void setForceDarkAllowed(View view, boolean allowed) {
        // A null view is ignored.
        if (view != null) {
            view.setForceDarkAllowed(allowed);
        }
    }

    public static void applyDarkMode(View view, boolean allowed) {
        setForceDarkAllowed(view, allowed);
    }
}
