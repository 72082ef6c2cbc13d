/*
 * Calls a vendor telephony manager by reflection and exposes fixed name strings for it. Each ForQ
 * method first gets the manager instance from the static getDefault with the context, then calls
 * an instance method on that object for the given slot. ReflectInfo's static block runs the first
 * time the nested class is used, so the first ForQ call is what binds the RefMethod fields. The
 * ForCompat methods use no reflection and only return constant class, method or result-key names.
 */
package com.oplus.compat.telephony;

import android.content.Context;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;

public class OplusOSTelephonyManagerNativeOplusCompat {

    public static Object getSimSerialNumberGeminiForQ(Context context, int slotId) {
        // getDefault is called with a null receiver, as a static method, and its result becomes
        // the receiver for getSimSerialNumberGemini with slotId; the result is returned uncast.
        return ReflectInfo.getGetSimSerialNumberGemini().call(ReflectInfo.getGetDefault().call(null, context), slotId);
    }

    public static String getSubscriberIdGeminiForQ(Context context, int slotId) {
        // A non-String result from the reflected call would make this cast throw
        // ClassCastException.
        return (String) ReflectInfo.getGetSubscriberIdGemini().call(ReflectInfo.getGetDefault().call(null, context), slotId);
    }

    public static Object getComponentNameForCompat() {
        return "android.telephony.ColorOSTelephonyManager";
    }

    public static Object getOplusIsImsRegisteredForCompat() {
        return "colorIsImsRegistered";
    }

    public static Object getOplusIsImsRegisteredResultForCompat() {
        return "color_is_ims_registered_result";
    }

    public static Object getOplusIsVolteEnabledByPlatformForCompat() {
        return "colorIsVolteEnabledByPlatform";
    }

    public static Object oplusIsImsRegisteredForQ(Context context, int slotId) {
        // The context is passed twice: once to getDefault and again as the first argument of the
        // instance method, followed by slotId.
        return ReflectInfo.getColorIsImsRegistered().call(ReflectInfo.getGetDefault().call(null, context), context, slotId);
    }

    public static Object oplusIsVolteEnabledByPlatformForQ(Context context, int slotId) {
        return ReflectInfo.getColorIsVolteEnabledByPlatform().call(ReflectInfo.getGetDefault().call(null, context), context, slotId);
    }

    public static Object getOplusGetQcomLTECDMAImeiForCompat() {
        return "colorGetQcomLTECDMAImei";
    }

    public static Object getOplusGetQccomLtecdmaImeiResultForCompat() {
        return "color_get_qcom_ltecdma_imei";
    }

    public static class ReflectInfo {

        // Bound by field name to the methods of ColorOSTelephonyManager through RefClass.load.
        private static RefMethod<String[]> colorGetQcomLTECDMAImei;
        private static RefMethod<Boolean> colorIsImsRegistered;
        private static RefMethod<Boolean> colorIsVolteEnabledByPlatform;
        private static RefMethod<Object> getDefault;
        private static RefMethod<String> getSimSerialNumberGemini;
        private static RefMethod<String> getSubscriberIdGemini;

        private ReflectInfo() {
        }

        static {
            // Runs once per class initialization; the class name given here is the same string
            // getComponentNameForCompat returns.
            RefClass.load(ReflectInfo.class, "android.telephony.ColorOSTelephonyManager");
        }

        public static RefMethod getGetDefault() {
            return getDefault;
        }

        public static RefMethod getGetSimSerialNumberGemini() {
            return getSimSerialNumberGemini;
        }

        public static RefMethod getGetSubscriberIdGemini() {
            return getSubscriberIdGemini;
        }

        public static RefMethod getColorIsImsRegistered() {
            return colorIsImsRegistered;
        }

        public static RefMethod getColorIsVolteEnabledByPlatform() {
            return colorIsVolteEnabledByPlatform;
        }
    }
}
