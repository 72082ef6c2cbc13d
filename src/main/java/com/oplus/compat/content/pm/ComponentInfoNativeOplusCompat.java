/*
 * Exposes a ComponentInfo's component name through ComponentInfoWrapper, returned as Object, so
 * callers must cast it.
 */
package com.oplus.compat.content.pm;

import android.content.pm.ComponentInfo;

import com.color.inner.content.pm.ComponentInfoWrapper;

public class ComponentInfoNativeOplusCompat {
    public static Object  getComponentNameForCompat(ComponentInfo componentInfo) {
        return ComponentInfoWrapper.getComponentName(componentInfo);
    }
}
