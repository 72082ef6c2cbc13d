// Stand-in for the OS reflection helper's object field handle (see RefClass).
package com.oplus.utils.reflect;

import java.lang.reflect.Field;

public class RefObject<T> {
    private final Field field;

    public RefObject(Class<?> target, Field ref) throws NoSuchFieldException {
        field = RefClass.findField(target, ref.getName());
    }

    @SuppressWarnings("unchecked")
    public T get(Object obj) {
        try {
            return (T) field.get(obj);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    public void set(Object obj, T value) {
        try {
            field.set(obj, value);
        } catch (IllegalAccessException e) {
            // not writable: left unchanged
        }
    }
}
