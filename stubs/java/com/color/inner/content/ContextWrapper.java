// Stand-in for the OS's inner Context wrapper: the framework's hidden Context calls.
package com.color.inner.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.Display;

import com.color.inner.Hidden;

import java.io.File;

public final class ContextWrapper {
    private ContextWrapper() {
    }

    public static void startActivityAsUser(Context context, Intent intent, Bundle options, UserHandle user) {
        Hidden.call(context, "startActivityAsUser", new Class<?>[] {Intent.class, Bundle.class, UserHandle.class},
                intent, options, user);
    }

    public static void startActivityAsUser(Context context, Intent intent, UserHandle user) {
        Hidden.call(context, "startActivityAsUser", new Class<?>[] {Intent.class, UserHandle.class}, intent, user);
    }

    public static Context createCredentialProtectedStorageContext(Context context) {
        return (Context) Hidden.call(context, "createCredentialProtectedStorageContext", new Class<?>[0]);
    }

    public static Display getDisplay(Context context) {
        return context.getDisplay();
    }

    public static File getSharedPreferencesPath(Context context, String name) {
        return (File) Hidden.call(context, "getSharedPreferencesPath", new Class<?>[] {String.class}, name);
    }
}
