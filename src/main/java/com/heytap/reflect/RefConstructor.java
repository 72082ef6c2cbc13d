/*
 * Finds one constructor of a target class, chosen from the annotation on a descriptor field, and
 * makes it accessible so that non-public constructors can be called. The newInstance overloads
 * then call that constructor; any failure is logged and returns null.
 */
package com.heytap.reflect;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class RefConstructor<T> {
    private final static String TAG = "RefConstructor";
    private Constructor<?> mConstructor;

    public RefConstructor(Class<?> clazz, Field ref) throws NoSuchMethodException {
        // MethodName gives the parameter classes directly, MethodSignature gives class names that
        // must be loaded, and with neither annotation the no-argument constructor is used; a
        // missing constructor throws NoSuchMethodException here.
        if (ref.isAnnotationPresent(MethodName.class)) {
            MethodName methodName = ref.getAnnotation(MethodName.class);
            mConstructor = clazz.getDeclaredConstructor(methodName.params());
        } else if (ref.isAnnotationPresent(MethodSignature.class)) {
            MethodSignature methodSignature = ref.getAnnotation(MethodSignature.class);
            String[] classes = methodSignature.params();
            Class<?>[] parameters = new Class<?>[classes.length];
            for (int i = 0; i < classes.length; i++) {
                try {
                    parameters[i] = Class.forName(classes[i]);
                } catch (Exception e) {
                    // A class name that cannot be loaded is only logged, which leaves a null slot
                    // in the parameter array.
                    Log.e(TAG, e.toString());
                }
            }
            mConstructor = clazz.getDeclaredConstructor(parameters);
        } else {
            mConstructor = clazz.getDeclaredConstructor();
        }
        if (mConstructor != null && !mConstructor.isAccessible()) {
            mConstructor.setAccessible(true);
        }
    }

    public T newInstance() {
        try {
            // Calling newInstance with no arguments selects this overload rather than the varargs
            // one; any exception, including one from the constructor itself, gives null.
            return (T) mConstructor.newInstance();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public T newInstance(Object... args) {
        try {
            return (T) mConstructor.newInstance(args);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }
}
