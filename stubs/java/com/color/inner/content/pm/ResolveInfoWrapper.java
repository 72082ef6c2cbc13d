// Stand-in for the OS's inner ResolveInfo wrapper: the framework's hidden getComponentInfo.
package com.color.inner.content.pm;

import android.content.pm.ComponentInfo;
import android.content.pm.ResolveInfo;

public final class ResolveInfoWrapper {
    private ResolveInfoWrapper() {
    }

    public static ComponentInfo getComponentInfo(ResolveInfo info) {
        if (info.activityInfo != null) {
            return info.activityInfo;
        }
        if (info.serviceInfo != null) {
            return info.serviceInfo;
        }
        // With all three null this gives null, unlike the framework's getComponentInfo, which
        // throws.
        return info.providerInfo;
    }
}
