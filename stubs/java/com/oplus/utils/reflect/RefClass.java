// Stand-in for the OS reflection helper: load binds each static Ref field (RefInt, RefBoolean,
// RefObject, RefMethod) of a holder class to the same-named field or method of a target class.
// A member that the target lacks leaves its Ref field null.
package com.oplus.utils.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class RefClass {
    private RefClass() {
    }

    public static Class<?> load(Class<?> holder, String targetClassName) {
        try {
            return load(holder, Class.forName(targetClassName));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Class<?> load(Class<?> holder, Class<?> target) {
        for (Field field : holder.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            if (type != RefInt.class && type != RefBoolean.class && type != RefObject.class
                    && type != RefMethod.class) {
                continue;
            }
            try {
                Constructor<?> constructor = type.getConstructor(Class.class, Field.class);
                field.setAccessible(true);
                field.set(null, constructor.newInstance(target, field));
            } catch (ReflectiveOperationException e) {
                // The target has no member of this name: the Ref field stays null.
            }
        }
        return target;
    }

    static Field findField(Class<?> target, String name) throws NoSuchFieldException {
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
