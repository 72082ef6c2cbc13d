// Stand-in for the OS reflection helper's object field.
package com.oplus.utils.reflect;

public class RefObject<T> {
}
