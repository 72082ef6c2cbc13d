/*
 * Provides static checks of the OplusBuild OS version and the Android SDK level.
 */
package app.version;

import android.os.Build;

import com.oplus.os.OplusBuild;

public class VersionUtils2 {

    public static synchronized boolean isOplusOs() {
        try {
            return OplusBuild.getOplusOSVERSION() >= 22;
        } catch (Throwable tr) {
            AppLogger.log("VersionUtils", "Get OsVersion Exception : " + tr.toString());
            return false;
        }
    }

    public static boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || "S".equals(Build.VERSION.CODENAME);
    }

}
