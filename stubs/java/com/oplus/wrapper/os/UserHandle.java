// Stand-in for the OS user handle wrapper: it hands on to android.os.UserHandle.
package com.oplus.wrapper.os;

public class UserHandle {
    public static final int USER_CURRENT = -2;

    private final android.os.UserHandle userHandle;

    public UserHandle(android.os.UserHandle userHandle) {
        this.userHandle = userHandle;
    }

    public int getIdentifier() {
        return userHandle.getIdentifier();
    }

    public static int myUserId() {
        return android.os.Process.myUserHandle().getIdentifier();
    }
}
