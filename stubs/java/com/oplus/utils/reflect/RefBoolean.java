// Stand-in for the OS reflection helper's boolean field handle (see RefClass).
package com.oplus.utils.reflect;

import java.lang.reflect.Field;

public class RefBoolean {
    private final Field field;

    public RefBoolean(Class<?> target, Field ref) throws NoSuchFieldException {
        field = RefClass.findField(target, ref.getName());
    }

    public boolean get(Object obj) {
        try {
            return field.getBoolean(obj);
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    public void set(Object obj, boolean value) {
        try {
            field.setBoolean(obj, value);
        } catch (IllegalAccessException e) {
            // not writable: left unchanged
        }
    }
}
