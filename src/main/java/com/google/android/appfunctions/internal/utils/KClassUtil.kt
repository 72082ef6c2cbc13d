package com.google.android.appfunctions.internal.utils

/** Finds the implementation that the build names after an interface: its name plus [postfix]. */
internal object KClassUtil {
  fun <T> findImpl(clazz: Class<T>, postfix: String = "_Impl"): T {
    // Throws if Foo_Impl is missing for Foo or has no no-argument constructor.
    val implClass = Class.forName(clazz.name + postfix)
    @Suppress("UNCHECKED_CAST")
    return implClass.getDeclaredConstructor().newInstance() as T
  }
}
