/*
 * Static helpers that take a UserInfoWrapper typed as Object and return its enabled flag, id or
 * user handle, or the underlying UserInfo read through a reflection field.
 */
package com.oplus.compat.content.pm;

import android.content.pm.UserInfo;

import com.color.inner.content.pm.UserInfoWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefObject;

/**
 * compat class for android.content.pm.UserInfo
 */
public class UserInfoNativeOplusCompat {
    /**
     * Each method here casts target to UserInfoWrapper, so an object of another type throws
     * ClassCastException.
     */
    public static Object isEnabledQCompat(Object target) {
        return ((UserInfoWrapper)target).isEnabled();
    }

    public static Object getUserInfoQCompat(Object target) {
        return ReflectInnerClass.user.get((UserInfoWrapper)target);
    }

    public static Object getIdQCompat(Object target) {
        return ((UserInfoWrapper)target).getId();
    }
    /**{@code android.os.UserHandle} */
    public static Object getUserHandleQCompat(Object target) {
        return ((UserInfoWrapper)target).getUserHandle();
    }

    public static class ReflectInnerClass {
        static {
            // Runs once, the first time ReflectInnerClass is used, so RefClass.load has finished
            // before getUserInfoQCompat reads user.
            RefClass.load(ReflectInnerClass.class, UserInfoWrapper.class);
        }

        private ReflectInnerClass() {}

        public static RefObject<UserInfo> user;
    }
}
