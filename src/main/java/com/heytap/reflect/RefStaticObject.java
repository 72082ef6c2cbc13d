/*
 * Gives typed get and set access to a static field of a target class. The field is found by the
 * same name as the descriptor field and made accessible, so private fields work too.
 */
package com.heytap.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefStaticObject<T> {
    private final static String TAG = "RefStaticObject";
    private Field mField;

    public RefStaticObject(Class<?> clazz, Field ref) throws NoSuchFieldException {
        mField = clazz.getDeclaredField(ref.getName());
        mField.setAccessible(true);
    }

    public T get() {
        try {
            // The receiver is null because the field is static; failures are logged and return
            // null, while getWithException lets IllegalAccessException through.
            return (T) mField.get(null);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public T getWithException() throws IllegalAccessException {
        return (T) mField.get(null);
    }

    public void set(T value) {
        try {
            mField.set(null, value);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public Class<?> type() {
        return mField.getType();
    }
}
