package util;

import android.content.Context;

import app.log.VersionUtils2;

/**
 * What the app may write about the user's own data in its logs.
 */
public final class PrivacyUtils {

    /**
     * Static helpers only; never instantiated.
     */
    private PrivacyUtils() {
    }

    /**
     * The alarm label is the user's own text: it goes into logs only while the user has turned
     * the system's debug logging (panic mode) on.
     */
    public static boolean shouldHideLabel(Context context) {
        // The context is not read. True, that is hide, while panic mode is off.
        return VersionUtils2.isPanicDisabled();
    }
}
