package com.oplus.alarmclock.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

/**
 * Shares the app's small preference values between its processes, as SPContentHelper reads and
 * writes them: content://AUTHORITY/long/NAME answers getType with the stored value as text
 * ("null" when absent), and an update of content://AUTHORITY/long/NAME/ID stores the "value".
 */
public class SPContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.coloros.alarmclock.sp";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    private static final String PREFS = "sp_content_provider";

    private SharedPreferences prefs() {
        return getContext().createDeviceProtectedStorageContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2 || !"long".equals(segments.get(0))) {
            return null;
        }
        SharedPreferences prefs = prefs();
        String name = segments.get(1);
        return prefs.contains(name) ? String.valueOf(prefs.getLong(name, 0L)) : "null";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        Long value = values == null ? null : values.getAsLong("value");
        if (segments.size() < 2 || !"long".equals(segments.get(0)) || value == null) {
            return 0;
        }
        prefs().edit().putLong(segments.get(1), value).apply();
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
