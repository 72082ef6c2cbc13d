/*
 * Wraps one named SharedPreferences file with getters and setters chosen by value type. put and
 * remove stage changes on one editor that this object creates lazily and keeps, so calls can be
 * chained. Nothing is written until apply() is called, and later puts reuse the same editor.
 */
package com.heytap.mspsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.mspsdk.log.MspLog;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesHelper {
    public SharedPreferences preferences;
    /**
     * Null until the first put or remove; apply() does nothing while it is still null.
     */
    public SharedPreferences.Editor editor = null;

    public SharedPreferencesHelper(Context context, String name, int mode) {
        preferences = context.getApplicationContext().getSharedPreferences(name, mode);
    }

    public void apply() {
        if (editor != null) {
            editor.apply();
        }
    }

    public Map<String, Object> getAll() {
        // On any exception the error is logged and null is returned, so callers must handle a null
        // map.
        Map<String, ?> result = null;
        try {
            result = preferences.getAll();
        } catch (Exception e) {
            MspLog.e("SharedPreferencesHelper", e.getMessage());
        }
        return (Map<String, Object>) result;
    }

    public <T> T get(String key, T defaultValue) {
        // The type of defaultValue picks the getter, so it must match the stored type; for
        // example, get("count", 0) calls getInt. A null default, or any type not listed, falls
        // through to getString, which expects a String.
        Object result;
        if (defaultValue instanceof Boolean) {
            result = preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            result = preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Integer) {
            result = preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            result = preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Set) {
            result = preferences.getStringSet(key, (Set<String>) defaultValue);
        } else {
            result = preferences.getString(key, (String) defaultValue);
        }
        // A null from the getter, which getString can return, falls back to defaultValue.
        return (T) result != null ? (T) result : defaultValue;
    }

    @SuppressLint("CommitPrefEdits")
    public SharedPreferencesHelper put(String key, Object value) {
        // One editor collects every staged change until apply(), so changes from separate put and
        // remove calls are applied together.
        if (editor == null) {
            editor = preferences.edit();
        }
        // The runtime type of value picks the editor method; any other type, for example a Double,
        // reaches the String cast and throws ClassCastException.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, (String) value);
        }
        return this;
    }

    @SuppressLint("CommitPrefEdits")
    public SharedPreferencesHelper remove(String key) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.remove(key);
        return this;
    }
}
