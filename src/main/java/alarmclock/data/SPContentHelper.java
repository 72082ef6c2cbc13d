/*
 * Reads and writes long values kept behind a content provider, addressed as
 * CONTENT_URI/long/<name>. init must run first to set the shared static context. Until then
 * getLong returns the default and putLong does nothing.
 */
package alarmclock.data;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.oplus.alarmclock.provider.SPContentProvider;

import app.log.ClockLogger;
import utils.DeviceUtils;

public class SPContentHelper {

    public static Context context;
    public static final Long defaultId = 1L;

    public static boolean isInitialized() {
        if (context == null) {
            ClockLogger.error("context has not been initialed");
            return false;
        }
        return true;
    }

    public static long getLong(String name, long defaultValue) {
        if (!isInitialized()) {
            return defaultValue;
        }

        String uriStr = SPContentProvider.CONTENT_URI + "/" + "long" + "/" + name;
        // The value arrives as the type string from getType. null or the text "null" means no
        // value, and any other non-numeric text makes parseLong throw.
        String result = context.getContentResolver().getType(Uri.parse(uriStr));
        if (result == null || result.equals("null")) {
            return defaultValue;
        }

        return Long.parseLong(result);
    }

    public static void init(Application application) {
        context = DeviceUtils.getDeviceProtectedContext(application);
    }

    /**
     * Synchronized on the class, so puts from different threads of this process run one at a time.
     */
    public static synchronized void putLong(String name, Long value) {
        if (!isInitialized()) {
            return;
        }

        try {
            ContentResolver resolver = context.getContentResolver();
            String uriStr = SPContentProvider.CONTENT_URI + "/" + "long" + "/" + name;
            // Always targets row id 1 under the name's URI and stores the number in the value
            // column; failures are logged rather than thrown.
            Uri uri = ContentUris.withAppendedId(Uri.parse(uriStr), defaultId);
            ContentValues values = new ContentValues();
            values.put("value", value);
            resolver.update(uri, values, null, null);
        } catch (Exception e) {
            ClockLogger.debugTagged("SPContentHelper", "save name Long :" + e.getMessage());
        }
    }

}
