// Stand-in for the OS's inner ComponentInfo wrapper: the framework's hidden getComponentName.
package com.color.inner.content.pm;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;

public final class ComponentInfoWrapper {
    private ComponentInfoWrapper() {
    }

    public static ComponentName getComponentName(ComponentInfo info) {
        return new ComponentName(info.packageName, info.name);
    }
}
