// Stand-in for the OS reflection helper's method.
package com.oplus.utils.reflect;

public class RefMethod<T> {
}
