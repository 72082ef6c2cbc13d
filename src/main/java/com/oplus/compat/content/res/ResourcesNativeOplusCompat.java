/*
 * Static pass-throughs to ResourcesWrapper for a Resources object's compat application scale and
 * theme-changed state, with getters returning the wrapper's result as Object.
 */
package com.oplus.compat.content.res;

import android.content.res.Resources;

import com.color.inner.content.res.ResourcesWrapper;

public class ResourcesNativeOplusCompat {

    public static Object getCompatApplicationScaleForCompat(Resources resources) {
        return ResourcesWrapper.getCompatApplicationScale(resources);
    }

    public static Object getThemeChangedForCompat(Resources resources) {
        return ResourcesWrapper.getThemeChanged(resources);
    }

    /**
     * Forwards the flag unchanged; nothing is cached or checked here.
     */
    public static void setIsThemeChangedForCompat(Resources resources, boolean isThemeChanged) {
        ResourcesWrapper.setIsThemeChanged(resources, isThemeChanged);
    }
}
