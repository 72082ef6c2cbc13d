package com.oplus.alarmclock.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * ClockProvider under the newer authority com.oplus.alarmclock.alarmclock (AlarmContract's
 * scheduleChangeUri and ClockProvider's second notifications use it). The component starts
 * disabled and AlarmClockApplication enables it; each URI is turned back to the legacy authority
 * and served by ClockProvider.
 */
public class ClockProviderOPlus extends ClockProvider {
    /**
     * Every occurrence of the newer authority in the URI text is rewritten, not only the authority
     * part. A legacy URI passes unchanged and null stays null. Each override below must go through
     * this, since ClockProvider's matching is written for the legacy authority.
     */
    private static Uri toLegacyUri(Uri uri) {
        return uri == null ? null : Uri.parse(uri.toString().replace("com.oplus.alarmclock.alarmclock",
                "com.coloros.alarmclock.alarmclock"));
    }

    @Override
    public int delete(@NonNull Uri uri, String where, String[] whereArgs) {
        return super.delete(toLegacyUri(uri), where, whereArgs);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return super.getType(toLegacyUri(uri));
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
        return super.insert(toLegacyUri(uri), initialValues);
    }

    @Override
    public Cursor query(@NonNull Uri url, String[] projectionIn, String selection, String[] selectionArgs,
            String sortOrder) {
        return super.query(toLegacyUri(url), projectionIn, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String where, String[] whereArgs) {
        return super.update(toLegacyUri(uri), values, where, whereArgs);
    }
}
