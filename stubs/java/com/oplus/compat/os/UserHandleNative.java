// Stand-in for the compat SDK's UserHandleNative: hands on to android.os.UserHandle.
package com.oplus.compat.os;

import android.os.Process;
import android.os.UserHandle;

public class UserHandleNative {
    public static final int USER_CURRENT = -2;

    private UserHandleNative() {
    }

    public static int getIdentifier(UserHandle userHandle) {
        return userHandle.getIdentifier();
    }

    public static int myUserId() {
        return Process.myUserHandle().getIdentifier();
    }
}
