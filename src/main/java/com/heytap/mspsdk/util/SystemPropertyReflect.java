/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties class.
 * isAvailable loads the class and caches it in a static field. getProperty checks isAvailable
 * first and returns the caller's default when the class or the call is unavailable.
 */
package com.heytap.mspsdk.util;

import android.annotation.SuppressLint;

import com.heytap.mspsdk.log.MspLog;

import java.lang.reflect.Method;

public class SystemPropertyReflect {

    /**
     * Stays null after a failed load, so isAvailable tries to load the class again on its next
     * call.
     */
    public static Class<?> systemPropertiesClass;

    @SuppressLint({"PrivateApi"})
    public static Class<?> loadSystemPropertiesClass() {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            MspLog.w("SystemPropertyReflect", e.getMessage());
        }
        return clazz;
    }

    /**
     * 调用系统方法获取系统属性值.
     * @param propName  系统属性名称
     * @param defScheme 默认值
     * @return 系统属性值
     */
    public static String getProperty(String propName, String defScheme) {
        if (!isAvailable()) {
            return defScheme;
        }

        String scheme = defScheme;
        try {
            // The get method is looked up on every call and invoked with a null receiver because
            // it is static; any Throwable, including one thrown inside get, leaves defScheme as
            // the result.
            Method getMethod = systemPropertiesClass.getMethod("get",
                    String.class, String.class);
            scheme = (String) getMethod.invoke(null, propName, defScheme);
        } catch (Throwable ex) {
            MspLog.w("SystemPropertyReflect", ex.getMessage());
        }

        return scheme;
    }

    /**
     * 系统属性反射是否可用.
     *
     * @return 是否可用
     */
    public static boolean isAvailable() {
        if (systemPropertiesClass != null) {
            return true;
        } else {
            systemPropertiesClass = loadSystemPropertiesClass();
        }

        return systemPropertiesClass != null;
    }
}
