package ringtone;

import android.content.Context;
import android.net.Uri;

import app.util3.AlarmRingUtils;

/**
 * The ringtone an alarm or timer falls back to when its own sound can't be found: the default
 * that the user set in the alarm settings, else the system's default alarm sound.
 */
public final class DefaultRingtoneProvider {
    private DefaultRingtoneProvider() {
    }

    /**
     * All three names return the same uri.
     */
    public static Uri getDefaultUri(Context context) {
        return AlarmRingUtils.getDefaultRingtoneUri(context, true);
    }

    public static Uri getDefaultRingtone(Context context) {
        return getDefaultUri(context);
    }

    public static Uri getDefaultRingUri(Context context) {
        return getDefaultUri(context);
    }
}
