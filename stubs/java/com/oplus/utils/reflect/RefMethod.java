// Stand-in for the OS reflection helper's method handle (see RefClass): the target's method of the
// field's name; call returns null when the call fails, callWithException throws.
package com.oplus.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RefMethod<T> {
    private final Method method;

    public RefMethod(Class<?> target, Field ref) throws NoSuchMethodException {
        Method found = null;
        for (Class<?> c = target; c != null && found == null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(ref.getName())) {
                    found = m;
                    break;
                }
            }
        }
        if (found == null) {
            throw new NoSuchMethodException(ref.getName());
        }
        found.setAccessible(true);
        method = found;
    }

    public T call(Object receiver, Object... args) {
        try {
            return callWithException(receiver, args);
        } catch (Throwable e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public T callWithException(Object receiver, Object... args) throws Exception {
        try {
            return (T) method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
        }
    }
}
