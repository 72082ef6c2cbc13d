/*
 * Saves and reads the imported day-sign version as an int in the "sign_upgrade" preferences,
 * opened through the context that DeviceUtils returns, and reads 1 when nothing is stored.
 */
package app.daysign;

import android.content.Context;
import android.content.SharedPreferences;

import utils.DeviceUtils;

public class DaySignPrefs {

    public static int getSignVersion(Context context) {
        SharedPreferences prefs = getPrefs(context);
        int version = 1;
        if (prefs != null) {
            version  = prefs.getInt("day_sign_version", version);
        }
        return version;
    }

    public static SharedPreferences getPrefs(Context context) {
        context = DeviceUtils.getDeviceProtectedContext(context);
        return context.getSharedPreferences("sign_upgrade", Context.MODE_PRIVATE);
    }

    public static void setSignVersion(Context context, int version) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("day_sign_version", version);
            // commit writes synchronously and blocks until the value is stored.
            editor.commit();
        }
    }
}
