package com.heytap.addon.os;

import android.os.IBinder;
import android.os.IOppoExService;

import compat.OsVersionChecker;

public class IOplusExService {
    private static android.os.IOplusExService sIOplusExService;
    private static IOppoExService sIOppoExService;
    public static class Stub {
        /**
         * The proxy is kept in a static field. Every IOplusExService returned, including earlier
         * ones, therefore delegates to the binder from the latest asInterface call.
         */
        public static IOplusExService asInterface(IBinder binder) {
            if (OsVersionChecker.isOplusOs()) {
                sIOplusExService = android.os.IOplusExService.Stub.asInterface(binder);
            } else {
                sIOppoExService = IOppoExService.Stub.asInterface(binder);
            }
            return new IOplusExService();
        }
    }

    /**
     * Method to register InputCallBack
     * @param callback The callback object to receive the InputEvent
     * @return boolean return true if register success or else return false.
     */
    public boolean registerInputEvent(IOplusExInputCallBack callback) {
        // The callback must be a Stub constructed on the same OS. Otherwise its getter returns a
        // null or stale wrapper.
        if (OsVersionChecker.isOplusOs()) {
            return sIOplusExService.registerInputEvent(callback.getIOplusExInputCallBack());
        } else {
            return sIOppoExService.registerInputEvent(callback.getIOppoExInputCallBack());
        }
    }

    /**
     * Method to register RawInputCallBack
     * @param callback The callback object to receive the InputEvent
     * @return boolean return true if register success or else return false.
     */
    public boolean registerRawInputEvent(IOplusExInputCallBack callback) {
        if (OsVersionChecker.isOplusOs()) {
            return sIOplusExService.registerRawInputEvent(callback.getIOplusExInputCallBack());
        } else {
            return sIOppoExService.registerRawInputEvent(callback.getIOppoExInputCallBack());
        }
    }

    /**
     * Method to unregister InputCallBack
     * @param callback The callback object to unregister
     */
    public void unregisterInputEvent(IOplusExInputCallBack callback) {
        if (OsVersionChecker.isOplusOs()) {
            sIOplusExService.unregisterInputEvent(callback.getIOplusExInputCallBack());
        } else {
            sIOppoExService.unregisterInputEvent(callback.getIOppoExInputCallBack());
        }
    }

}
