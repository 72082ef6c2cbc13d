// Stand-in for the OS's inner UserInfo wrapper: it holds the framework's hidden UserInfo (field
// user) and reads it.
package com.color.inner.content.pm;

import android.os.UserHandle;

import com.color.inner.Hidden;

public class UserInfoWrapper {
    private final Object user;

    public UserInfoWrapper(Object userInfo) {
        user = userInfo;
    }

    public boolean isEnabled() {
        return (boolean) Hidden.call(user, "isEnabled", new Class<?>[0]);
    }

    public int getId() {
        return (int) Hidden.get(user, "id");
    }

    public UserHandle getUserHandle() {
        return (UserHandle) Hidden.call(user, "getUserHandle", new Class<?>[0]);
    }
}
