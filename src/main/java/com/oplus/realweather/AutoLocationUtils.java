/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.oplus.realweather;

public class AutoLocationUtils {
    public AutoLocationUtils() {
    }
}
