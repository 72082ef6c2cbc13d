/*
 * Fetches and clears per-package identifiers in two ways. The ForQ methods reflectively build a
 * new ColorNotificationManager instance on each call. They then invoke its getOpenid,
 * checkGetOpenid or clearOpenid with a type string such as "AUID" or "GUID". The ForCompat methods
 * instead call one statically held OplusNotificationManager directly. Two helpers return the names
 * "getOpenid" and "clearOpenid" as plain strings.
 */
package com.oplus.compat.id.impl;

import android.app.OplusNotificationManager;

import com.oplus.compat.utils.VersionUtils;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefConstructor;
import com.oplus.utils.reflect.RefMethod;

public class IdProviderImplNativeOplusCompat {

    /**
     * Created once when the class loads, and null unless VersionUtils.isR() returns true, so the
     * ForCompat methods below rely on that check having passed.
     */
    private static OplusNotificationManager mOplusNotificationManager = getInstance();

    private static OplusNotificationManager getInstance() {
        if (VersionUtils.isR()) {
            return new OplusNotificationManager();
        } else {
            return null;
        }
    }

    /**
     * Each call constructs a fresh target instance through the bound constructor and passes the
     * fixed type "AUID" last; the other typed getters differ only in that string.
     */
    public static Object getAUIDForQ(String packageName, int flag) {
        Object ourObj = ReflectInfo.constructor.newInstance();
        Object result = ReflectInfo.getOpenid.call(ourObj, packageName, flag, "AUID");
        return result;
    }

    public static Object getDUIDForQ(String packageName, int flag) {
        Object ourObj = ReflectInfo.constructor.newInstance();
        Object result = ReflectInfo.getOpenid.call(ourObj, packageName, flag, "DUID");
        return result;
    }

    public static Object getGUIDForQ(String packageName, int flag) {
        Object ourObj = ReflectInfo.constructor.newInstance();
        Object result = ReflectInfo.getOpenid.call(ourObj, packageName, flag, "GUID");
        return result;
    }

    /**
     * Unlike the ForQ getters, the second argument is a user id, handed straight to the shared
     * manager.
     */
    public static Object getIdForCompat(String packageName, int userId, String method) {
        return mOplusNotificationManager.getOpenid(packageName, userId, method);
    }

    /**
     * Generic form of the typed getters: the caller supplies the type string, which goes last,
     * after flag.
     */
    public static Object getStdIdForQ(String packageName, String idType, int flag) {
        Object ourObj = ReflectInfo.constructor.newInstance();
        Object result = ReflectInfo.getOpenid.call(ourObj, packageName, flag, idType);
        return result;
    }

    /**
     * Calls checkGetOpenid rather than getOpenid; that handle is typed to return a Boolean.
     */
    public static Object checkGetGUIDForQ(String pkgName, int flag) {
        Object ourObj = ReflectInfo.constructor.newInstance();
        Object result = ReflectInfo.checkGetOpenid.call(ourObj, pkgName, flag, "GUID");
        return result;
    }

    public static Object checkGetAPIDForQ(String pkgName, int flag) {
        Object ourObj = ReflectInfo.constructor.newInstance();
        Object result = ReflectInfo.checkGetOpenid.call(ourObj, pkgName, flag, "APID");
        return result;
    }

    public static Object getOUIDForQ(String packageName, int flag) {
        Object ourObj = ReflectInfo.constructor.newInstance();
        Object result = ReflectInfo.getOpenid.call(ourObj, packageName, flag, "OUID");
        return result;
    }

    /**
     * Returns the method name joined with the user id, not anything from clearOpenid; for example,
     * method "clearOpenid" with userId 10 gives "clearOpenid10".
     */
    public static Object clearStdIdForQ(String method, int userId, String key) {
        Object noticeObj = ReflectInfo.constructor.newInstance();
        ReflectInfo.clearOpenid.call(noticeObj, method, userId, key);
        return method + userId;
    }

    /**
     * Gives the same joined-string return as clearStdIdForQ, but clears through the shared
     * manager.
     */
    public static Object clearStdIdForCompat(String method, int userId, String key) {
        mOplusNotificationManager.clearOpenid(method, userId, key);
        return method + userId;
    }

    public static Object getStdIdActionNameCompat() {
        return "getOpenid";
    }

    public static Object clearStdIdActionNameCompat() {
        return "clearOpenid";
    }

    /**
     * The static block runs on first use of this class, so the first ForQ call triggers binding to
     * the target class.
     */
    public static class ReflectInfo {
        // Fields are bound by name to members of the target class
        static {
            RefClass.load(ReflectInfo.class, "android.app.ColorNotificationManager");
        }

        private ReflectInfo() {
        }

        public static RefConstructor<Object> constructor;
        public static RefMethod<String> getOpenid;
        public static RefMethod<Boolean> checkGetOpenid;
        public static RefMethod<Void> clearOpenid;
    }

}
