/*
 * Passes byte arrays to a vendor cryptoeng hardware service through reflection and returns its
 * reply. cryptoengInvokeCommand boxes the input into an ArrayList<Byte> and gets the service from
 * getCryptoService through a static getService call. It then calls the command through the
 * RefMethod bound in ReflectInfo and unboxes the reply. Any failure is logged and yields null.
 */
package com.oplus.compat.cryptoeng;

import android.util.Log;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class CryptoengNativeOplusCompat {
    private static final String TAG = "CryptoengNativeOplusCom";

    /**
     * use this method to communicate with the CryptoengNative.
     *
     * @param data : input to the CryptoengNative
     * @return output of the CryptoengNative if succeed, otherwise null returned
     */
    public static Object cryptoengInvokeCommand(byte[] data) {
        // Stays null on an empty or missing reply and on any error, so callers never get an empty
        // array.
        byte[] resbyte = null;
        try {
            ArrayList<Byte> request = new ArrayList<Byte>();
            // A null data array throws here; the catch below turns that into a null result.
            for (byte d : data)
                request.add(Byte.valueOf(d));
            int i = 0;
            Object icryptoeng = getCryptoService();
            ArrayList<Byte> response = null;
            if(icryptoeng!=null)
                response = (ArrayList<Byte>) ReflectInfo.getCryptoengInvokeCommand().callWithException(icryptoeng, request);
            if (response != null) {
                int len = response.size();
                // A zero-length reply leaves resbyte null; a three-element reply gives a
                // three-byte array.
                if (len > 0) {
                    resbyte = new byte[len];
                    for (i = 0; i < len; i++)
                        resbyte[i] = response.get(i).byteValue();
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        }
        return resbyte;
    }

    private static Object getCryptoService() {
        Class ICryptoeng = null;
        Method m = null;
        Object iCryptoeng = null;
        try {
            ICryptoeng = Class.forName("vendor.oppo.hardware.cryptoeng.V1_0.ICryptoeng");
            m = ICryptoeng.getMethod("getService");
            // getService is static, so the argument passed as receiver is ignored; any exception
            // leaves null.
            iCryptoeng = m.invoke(ICryptoeng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iCryptoeng;
    }

    public static Object initComponentName() {
        return "com.heytap.appplatform.CryptoengProvider";
    }


    public static class ReflectInfo {
        static {
            // Binds the field below by name to the method of the same name on ICryptoeng
            RefClass.load(ReflectInfo.class, "vendor.oppo.hardware.cryptoeng.V1_0.ICryptoeng");
        }

        /**
         * Renaming this field breaks the by-name binding, leaving it null.
         */
        private static RefMethod<ArrayList<Byte>> cryptoeng_invoke_command;

        private ReflectInfo() {}

        public static RefMethod<ArrayList<Byte>> getCryptoengInvokeCommand() {
            return cryptoeng_invoke_command;
        }
    }


}
