/*
 * Maps ringtone titles to media store URIs and back. findInternalRingtoneUri searches the internal
 * audio table by title or by an .ogg display name, and buildRingtoneUri builds the row URI,
 * tagging it with the title and a canonical flag; getOldTitleFromUri reads that title back out of
 * such a URI. getNewTitleFromOldTitle fills a shared static old-to-new title map from a system
 * resource array and looks the old title up in it.
 */
package app.util3;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.oplus.alarmclock.AlarmClockApplication;

import app.log.ClockLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Ringtone util
 */
public class RingtoneUtil {
    public static Uri findInternalRingtoneUri(Context context, String ringtoneTitle) {
        if (TextUtils.isEmpty(ringtoneTitle)) {
            return null;
        }
        final Uri tableUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
        //oringinal data with a suffix .ogg
        String displayNameWithoutSuffix = stripExtension(ringtoneTitle);
        // Appends .ogg again, so "Alarm.mp3" and "Alarm" both search for the display name
        // "Alarm.ogg"; the argument has no % wildcard, so it must match the whole display name.
        final String displayNameWithSuffix = displayNameWithoutSuffix + ".ogg";
        // like query
        final String selection = "(" + MediaStore.Audio.Media.TITLE + " =?)" + " OR " + "(" + MediaStore.Audio.Media.DISPLAY_NAME +
                " like ?)";
        final String[] selectionArgs = new String[]{displayNameWithoutSuffix, displayNameWithSuffix};
        final String[] projections = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns
                .DATA};
        String sortOrder = null;
        try (final Cursor cursor = context.getContentResolver().query(
                tableUri, projections,
                selection, selectionArgs, sortOrder)) {
            // Only the first matching row is used; no sort order is given, so which row comes
            // first is up to the provider.
            if (cursor != null && cursor.moveToFirst()) {
                // Columns are read by their position in projections: 0 is _ID, 1 is TITLE and 2 is
                // DATA.
                final long rowId = cursor.getLong(0);
                final String title = cursor.getString(1);
                ClockLogger.infoTagged(TAG, "getInternalRingtoneUri: " + ringtoneTitle +
                        ", id: " + rowId +
                        ", title: " + title +
                        ", path: " + cursor.getString(2));
                return buildRingtoneUri(tableUri, rowId, title);
            }
            return null;
        }
    }

    public static Uri buildRingtoneUri(Uri tableUri, long rowId, String title) {
        final Uri.Builder builder = tableUri.buildUpon();
        // For row 42 this yields the table URI plus /42, then ?title=...&canonical=1 when the
        // title is non-empty.
        builder.appendEncodedPath(String.valueOf(rowId));
        if (!TextUtils.isEmpty(title)) {
            builder.appendQueryParameter(MediaStore.MediaColumns.TITLE, title).appendQueryParameter(
                    "canonical", "1");
        }
        return builder.build();
    }

    public static final Map<String, String> oldToNewTitleMap = new HashMap<>();

    public static String getNewTitleFromOldTitle(String oldTitle) {
        if (TextUtils.isEmpty(oldTitle)) {
            return null;
        }
        // Every call empties the static map first, so the isEmpty test below always passes and the
        // map is rebuilt from resources on each lookup.
        oldToNewTitleMap.clear();
        Context context = AlarmClockApplication.getInstance();
        // get region info, eg:P
        String region = null;
        try {
            region = context.getResources().getString(context.getResources().getIdentifier("oplus_brand_label", "string",
                    "oplus"));
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getNewTitleFromOldTitle get oplus_brand_label error:" + e.getMessage());
        }
        // get res array
        String[] internalOggArray = new String[0];
        try {
            internalOggArray = context.getResources().getStringArray(context.getResources().getIdentifier("internal_ogg_info",
                    "array", "oplus"));
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getNewTitleFromOldTitle get internal_ogg_info error:" + e.getMessage());
        }
        //get title map
        if (!TextUtils.isEmpty(oldTitle) && internalOggArray.length > 0 && !"P".equals(region) && oldToNewTitleMap.isEmpty()) {
            for (String ogg : internalOggArray) {
                if (!TextUtils.isEmpty(ogg)) {
                    String[] info = TextUtils.split(ogg, "/");
                    // Entries are read as old/new: "A/B" maps A to B, and entries with no slash or
                    // with more than one are skipped.
                    if (info.length == 2) {
                        oldToNewTitleMap.put(info[0], info[1]);
                    }
                }
            }
        }
        // Returns null when nothing was loaded, which happens when region is "P" or both resource
        // lookups fail, and also when the old title has no entry.
        return !oldToNewTitleMap.isEmpty() ? oldToNewTitleMap.get(oldTitle) : null;
    }

    public static String getOldTitleFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String oldTitle = null;
        try {
            Uri uriWrap = Uri.parse(uri.toString());
            oldTitle = uriWrap.getQueryParameter(MediaStore.MediaColumns.TITLE);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getOldTitleFromUri parse ringtoneTitle error:" + e.getMessage());
        }
        return oldTitle;
    }

    //Returns the file name without suffix
    public static String stripExtension(String title) {
        if (title == null) {
            return null;
        }
        // Cuts at the last dot, so "a.b.ogg" gives "a.b".
        final int lastIndex = title.lastIndexOf(".");
        if (lastIndex == -1) {
            return title;
        }
        return title.substring(0, lastIndex);
    }

    private static final String TAG = "RingtoneUtil";
}
