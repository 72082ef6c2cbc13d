/*
 * Static pass-throughs to the com.color inner ContextWrapper, each forwarding its arguments
 * unchanged. The getters return Object, so callers must cast the result.
 */
package com.oplus.compat.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;

import com.color.inner.content.ContextWrapper;

/**
 * For compat
 */
public class ContextNativeOplusCompat {

    public static void startActivityAsUserForCompat(Context context, Intent intent, Bundle options, UserHandle user) {
        ContextWrapper.startActivityAsUser(context, intent, options, user);
    }

    /**
     * Overload without an options Bundle; it calls the matching three-argument wrapper method.
     */
    public static void startActivityAsUserForCompat(Context context, Intent intent, UserHandle user) {
        ContextWrapper.startActivityAsUser(context, intent, user);
    }

    public static Object createCredentialProtectedStorageContextForCompat(Context context) {
        return ContextWrapper.createCredentialProtectedStorageContext(context);
    }

    public static Object getDisplayForCompat(Context context) {
        return ContextWrapper.getDisplay(context);
    }

    public static Object getSharedPreferencesPathForCompat(Context context, String name) {
        return ContextWrapper.getSharedPreferencesPath(context, name);
    }

    /**
     * Returns the constant service name directly, with no wrapper call and no Context argument.
     */
    public static Object initStatusBarService() {
        return "statusbar";
    }
}
