// Stand-in for the compat SDK's ContextNative (hidden Context calls): hands on to the tree's
// ContextNativeOplusCompat and to the framework's own Context.
package com.oplus.compat.content;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.UserHandle;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;

public class ContextNative {
    private ContextNative() {
    }

    public static Context createCredentialProtectedStorageContext(Context context) {
        return (Context) ContextNativeOplusCompat.createCredentialProtectedStorageContextForCompat(context);
    }

    public static boolean bindServiceAsUser(Context context, Intent intent, ServiceConnection connection,
            int flags, UserHandle user) throws UnSupportedApiVersionException {
        return context.bindServiceAsUser(intent, connection, flags, user);
    }
}
