/*
 * Gives one entry point to the device confine mode service on two OS families: on Oplus OS it
 * wraps the platform com.oplus manager directly, and otherwise it loads
 * ColorConfineModeManagerNative by reflection and calls its methods by name. getInstance must run
 * first, since it fills both sInstance and the reflected class sClazz, and every instance method
 * reads the fields of sInstance rather than this. Reflective failures are logged and turned into a
 * default result, and observer registration only works on Oplus OS.
 */
package com.heytap.addon.confinemode;

import android.app.OppoActivityManager;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

import compat.OsVersionChecker;

public class OplusConfineModeManager {

    private static final String TAG = "OplusConfineModeManager";

    /**
     * Mode values passed to setConfineMode and returned by getConfineMode; 0 is also what
     * getConfineMode returns when the reflective call fails.
     */
    public static final int OPLUS_CONFINE_MODE_NORMAL = 0;
    public static final int OPLUS_CONFINE_MODE_DRIVE = 1;
    public static final int OPLUS_CONFINE_MODE_CHILDREN = 2;
    public static final int OPLUS_CONFINE_MODE_FOCUS = 4;
    public static final int OPLUS_CONFINE_MODE_GAME_FOCUS = 8;

    /**
     * Values for the type and operation arguments of setPermitList, which passes them through
     * unchanged to the platform.
     */
    public static final int OPLUS_PERMIT_TYPE_CLEAR = 0;
    public static final int OPLUS_PERMIT_TYPE_REPLACE = 1;
    public static final int OPLUS_PERMIT_TYPE_APPEND = 2;
    public static final int OPLUS_PERMIT_TYPE_PKG = 4;
    public static final int OPLUS_PERMIT_TYPE_CPN = 8;

    private static OplusConfineModeManager sInstance;
    /**
     * Reflected class kept by getInstance on non-Oplus OS; the reflective methods below look up
     * their Method on it, so it must be set before they run.
     */
    private static Class<?> sClazz;
    /**
     * Each constructor sets exactly one of these two fields.
     */
    private com.oplus.confinemode.OplusConfineModeManager mOplusConfineModeManager;
    private Object mColorConfineModeManager;

    public OplusConfineModeManager(com.oplus.confinemode.OplusConfineModeManager oplusConfineModeManager) {
        this.mOplusConfineModeManager = oplusConfineModeManager;
    }

    /**
     * Overload taken when the argument's static type is Object, as with the reflectively obtained
     * instance in getInstance.
     */
    public OplusConfineModeManager(Object colorConfineModeManager) {
        this.mColorConfineModeManager = colorConfineModeManager;
    }

    /**
     * Lazily builds the singleton under the class lock with a second null check, so concurrent
     * first callers create only one wrapper. On non-Oplus OS a failed reflective lookup leaves
     * sInstance null, this returns null, and the next call tries again.
     */
    public static OplusConfineModeManager getInstance() {
        if (sInstance == null) {
            synchronized (OplusConfineModeManager.class) {
                if (sInstance == null) {
                    if (OsVersionChecker.isOplusOs()) {
                        sInstance = new OplusConfineModeManager(com.oplus.confinemode.OplusConfineModeManager.getInstance());
                    } else {
                        try {
                            sClazz = Class.forName("com.color.compat.app.confinemode.ColorConfineModeManagerNative");
                            Method getInstance = sClazz.getMethod("getInstance");
                            Object obj = getInstance.invoke(null);
                            sInstance = new OplusConfineModeManager(obj);
                        } catch (Exception e) {
                            sInstance = null;
                            Log.e(TAG, "getInstance: " + e.toString());
                        }
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns false without registering on non-Oplus OS, where the observer's wrapped platform
     * object is never built.
     */
    public boolean registerConfineModeObserver(Context context, ConfineModeObserver observer) {
        if (OsVersionChecker.isOplusOs()) {
            return sInstance.mOplusConfineModeManager.registerConfineModeObserver(context, observer.mConfineModeObserver);
        }
        Log.d(TAG, "registerConfineModeObserver not support below R");
        return false;
    }

    public boolean unregisterConfineModeObserver(Context context, ConfineModeObserver observer) {
        if (OsVersionChecker.isOplusOs()) {
            return sInstance.mOplusConfineModeManager.unregisterConfineModeObserver(context, observer.mConfineModeObserver);
        }
        Log.d(TAG, "unregisterConfineModeObserver not support below R");
        return false;
    }


    public int getConfineMode() {
        if (OsVersionChecker.isOplusOs()) {
            return sInstance.mOplusConfineModeManager.getConfineMode();
        }
        // Looks up getConfineMode on sClazz on each call and unboxes the result; any failure,
        // including a null result failing the int cast, is logged and yields 0.
        try {
            Method getConfineMode = sClazz.getMethod("getConfineMode");
            Object obj = getConfineMode.invoke(sInstance.mColorConfineModeManager);
            return (int) obj;
        } catch (Exception e) {
            Log.e(TAG, "getConfineMode: " + e.toString());
        }
        return 0;
    }

    public void setConfineMode(int mode, boolean notification) {
        if (OsVersionChecker.isOplusOs()) {
            sInstance.mOplusConfineModeManager.setConfineMode(mode, notification);
        } else {
            try {
                Method setConfineMode = sClazz.getMethod("setConfineMode", int.class, boolean.class);
                setConfineMode.invoke(sInstance.mColorConfineModeManager, mode, notification);
            } catch (Exception e) {
                Log.e(TAG, "setConfineMode: " + e.toString());
            }
        }
    }

    /**
     * On non-Oplus OS all four arguments go to the reflected setPermitList, looked up with int,
     * int, List, boolean as its signature; failures are only logged.
     */
    public void setPermitList(int type, int operation, List<String> componentList, boolean notification) {
        if (OsVersionChecker.isOplusOs()) {
            sInstance.mOplusConfineModeManager.setPermitList(type, operation, componentList, notification);
        } else {
            try {
                Method setPermitList = sClazz.getMethod("setPermitList",int.class, int.class, List.class, boolean.class);
                setPermitList.invoke(sInstance.mColorConfineModeManager,type,operation,componentList,notification);
            } catch (Exception e) {
                Log.e(TAG, "setPermitList: " + e.toString());
            }
        }
    }

    /**
     * Does nothing on Oplus OS or on a system that is neither; on Oppo OS it sets the child space
     * mode first, then the allowed packages, and an exception in the first call skips the second.
     */
    public static void setChildrenModeAllowPackage(boolean enable, List<String> packageNames) {
        if (OsVersionChecker.isOplusOs()) {
            return;
        } else if (OsVersionChecker.isOppoOs()){
            OppoActivityManager oppoActivityManager = new OppoActivityManager();
            Class<? extends OppoActivityManager> clazz = oppoActivityManager.getClass();
            try {
                Method setChildSpaceMode = clazz.getMethod("setChildSpaceMode", boolean.class);
                setChildSpaceMode.invoke(oppoActivityManager,enable);
                Method setAllowLaunchApps = clazz.getMethod("setAllowLaunchApps", List.class);
                setAllowLaunchApps.invoke(oppoActivityManager,packageNames);
            } catch (Exception e){
                Log.e(TAG, "setChildrenModeAllowPackage: " + e.toString());
            }
        }
    }

    /**
     * Callers subclass this and implement onChange; on Oplus OS the constructor builds a platform
     * observer that forwards each change to this object, and registration passes that inner
     * object.
     */
    public static abstract class ConfineModeObserver {
        private com.oplus.confinemode.OplusConfineModeManager.ConfineModeObserver mConfineModeObserver;

        public ConfineModeObserver() {
            if (OsVersionChecker.isOplusOs()) {
                mConfineModeObserver = new com.oplus.confinemode.OplusConfineModeManager.ConfineModeObserver() {
                    @Override
                    public void onChange(int mode, int permitType, int allow) {
                        ConfineModeObserver.this.onChange(mode, permitType, allow);
                    }
                };
            }
        }

        public abstract void onChange(int mode, int permitType, int allow);
    }

}
