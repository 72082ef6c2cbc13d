// Stand-in for the OS reflection helper's constructor.
package com.oplus.utils.reflect;

public class RefConstructor<T> {
}
