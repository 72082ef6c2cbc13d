/*
 * Forwards every content operation to the parent provider. For delete, getType, insert, query and
 * update it first rewrites the incoming URI so the parent sees the other authority string instead
 * of AUTHORITY_PURE. call and onCreate pass through unchanged. The rewrite happens on each call,
 * so nothing is kept between requests.
 */
package com.oplus.alarmclock.ai;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.ClockLogger;

public class AiSupportContentProviderPure extends AiSupportContentProvider {

    private static final String TAG = "AiSupportContentProviderPure";
    /**
     * 纯净模式使用的 AUTHORITY, 访问时替换为 com.coloros.alarmclock.ai
     */
    public static final String AUTHORITY_PURE = "com.oplus.alarmclock.ai";

    /**
     * Rewrites by plain string replacement on the whole URI text, so any occurrence of
     * AUTHORITY_PURE is replaced, in the path or query as well as the authority, before the text
     * is parsed back into a Uri. A URI without it comes back with the same text.
     */
    private Uri replacePureUri(Uri uri) {
        if (uri != null) {
            String text = uri.toString().replace(AUTHORITY_PURE, "com.coloros.alarmclock.ai");
            Uri newUri = Uri.parse(text);
            ClockLogger.debugTagged(TAG, "query uri : " + uri + " newUri : " + newUri);
            return newUri;
        }
        // A null URI stays null and is handed to the parent as is.
        return null;
    }

    @Override
    public Bundle call(@NonNull String method, @NonNull String arg, @Nullable Bundle extras) {
        return super.call(method, arg, extras);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return super.delete(replacePureUri(uri), selection, selectionArgs);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return super.getType(replacePureUri(uri));
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return super.insert(replacePureUri(uri), values);
    }

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return super.query(replacePureUri(uri), projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return super.update(replacePureUri(uri), values, selection, selectionArgs);
    }
}
