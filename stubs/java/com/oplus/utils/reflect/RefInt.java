// Stand-in for the OS reflection helper's int field handle (see RefClass).
package com.oplus.utils.reflect;

import java.lang.reflect.Field;

public class RefInt {
    private final Field field;

    public RefInt(Class<?> target, Field ref) throws NoSuchFieldException {
        field = RefClass.findField(target, ref.getName());
    }

    public int get(Object obj) {
        try {
            return field.getInt(obj);
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    public void set(Object obj, int value) {
        try {
            field.setInt(obj, value);
        } catch (IllegalAccessException e) {
            // not writable: left unchanged
        }
    }
}
