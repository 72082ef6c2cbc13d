/*
 * Keeps a preferences-backed mapping from copied ringtone file name (key) to ringtone URI string
 * (value); lookups by URI scan every entry.
 */
package app.util3;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.log.ClockLogger;

import java.util.Map;

public class RingtoneFileMapper {

    /**
     * Returns null for a null URI, unreadable or empty preferences, or no match; if several file
     * names map to the same URI, the first in the map's iteration order wins.
     */
    public static String getFileNameFromUri(Context context, Uri ringtoneUri) {
        if (ringtoneUri == null) {
            return null;
        }
        String uriString = ringtoneUri.toString();
        Map<String, ?> data = null;
        try {
            data = PrefUtils.getAllEntries(context, "fbe_ringtone_map_pref");
        } catch (Exception e) {
            ClockLogger.errorTagged("FbeRingtonePrefUtils", "getAll error: " + e.getMessage());
        }

        if (data == null || data.isEmpty()) {
            ClockLogger.debugTagged("FbeRingtonePrefUtils", "data is null ");
            return null;
        }
        String fileName = null;
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            if (uriString.equals(entry.getValue())) {
                fileName = entry.getKey();
                break;
            }
        }
        return fileName;
    }

    public static void putFileName(Context context, Uri uri, String fileName) {
        ClockLogger.debugTagged("FbeRingtonePrefUtils", "putRingtoneData uri : " + uri + "  fileName: " + fileName);
        if (TextUtils.isEmpty(fileName) || uri == null) {
            return;
        }
        // A second put with the same file name replaces its URI.
        PrefUtils.putString(context, "fbe_ringtone_map_pref", fileName, uri.toString());
    }
}
