package com.oplus.compat.content.pm;

import android.content.pm.ResolveInfo;

import com.color.inner.content.pm.ResolveInfoWrapper;

/**
 * compat class for android.content.pm.ResolveInfo
 */
public class ResolveInfoNativeOplusCompat {

    /** compat method for com.color.inner.content.pm.ResolveInfoWrapper.getComponentInfo
     *
     * @param target target ResolveInfo
     * @return ComponentInfo
     */
    public static Object getComponentInfoCompat(ResolveInfo target) {
        // Returned as Object so callers need not reference the wrapper's result type directly.
        return ResolveInfoWrapper.getComponentInfo(target);
    }

}
