// Stand-in for the OS's inner Resources wrapper: the compatibility scale comes from the
// framework's hidden CompatibilityInfo; the OS's theme-changed mark is kept per Resources.
package com.color.inner.content.res;

import android.content.res.Resources;

import com.color.inner.Hidden;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ResourcesWrapper {
    private static final Set<Resources> THEME_CHANGED = Collections.newSetFromMap(new WeakHashMap<>());

    private ResourcesWrapper() {
    }

    public static float getCompatApplicationScale(Resources resources) {
        Object info = Hidden.call(resources, "getCompatibilityInfo", new Class<?>[0]);
        return (float) Hidden.get(info, "applicationScale");
    }

    public static synchronized boolean getThemeChanged(Resources resources) {
        return THEME_CHANGED.contains(resources);
    }

    public static synchronized void setIsThemeChanged(Resources resources, boolean changed) {
        if (changed) {
            THEME_CHANGED.add(resources);
        } else {
            THEME_CHANGED.remove(resources);
        }
    }
}
