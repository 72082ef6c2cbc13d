/*
 * Static helpers that read or set extra ApplicationInfo values, either by delegating to
 * ApplicationInfoWrapper or, for the freeze state on the P path, through a reflected int field.
 * Getters return Object, so callers must cast the result. The reflected field is bound once in
 * ReflectInfo's static initializer, which runs the first time getOppoFreezeState is used.
 */
package com.oplus.compat.content.pm;

import android.content.pm.ApplicationInfo;

import com.color.inner.content.pm.ApplicationInfoWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefInt;

public class ApplicationInfoNativeOplusCompat {
    public static Object getVersionCodeForCompat(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.getVersionCode(applicationInfo);
    }


    public static Object getBaseCodePathForCompat(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.getBaseCodePath(applicationInfo);
    }

    public static Object isSystemAppForCompat(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.isSystemApp(applicationInfo);
    }

    public static Object getOplusFreezeStateForQ(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.getColorFreezeState(applicationInfo);
    }

    public static void setOplusFreezeStateForQ(ApplicationInfo applicationInfo, int freezeState) {
        ApplicationInfoWrapper.setColorFreezeState(applicationInfo,freezeState);
    }

    public static Object getOplusFreezeStateForP(ApplicationInfo applicationInfo) {
        // The first call here loads ReflectInfo, so the field is bound before get runs.
        return ReflectInfo.getOppoFreezeState().get(applicationInfo);
    }

    public static void setOplusFreezeStateForP(ApplicationInfo applicationInfo, int freezeState) {
        ReflectInfo.getOppoFreezeState().set(applicationInfo,freezeState);
    }

    public static class ReflectInfo {

        // Bound by name to the matching field of ApplicationInfo through RefClass.load
        private static RefInt oppoFreezeState;
        private ReflectInfo() {

        }

        static {
            // Runs once when ReflectInfo is first used, so oppoFreezeState is bound before any
            // getter returns it.
            RefClass.load(ReflectInfo.class, ApplicationInfo.class);
        }

        public static RefInt getOppoFreezeState() {
            return oppoFreezeState;
        }

    }

}
