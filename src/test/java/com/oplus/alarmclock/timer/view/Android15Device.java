package com.oplus.alarmclock.timer.view;

import com.oplus.os.OplusBuild;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * A device on Android 15: its vendor OS reports API level 35 (ro.build.version.oplus.api), which
 * the OS SDK reads once, when its VERSION class loads.
 */
@Implements(OplusBuild.VERSION.class)
public class Android15Device {
    /**
     * Replaces the static initializer. The property must be overridden before the real initializer
     * runs, or VERSION would keep what it read first.
     */
    @Implementation
    protected static void __staticInitializer__() {
        ShadowSystemProperties.override("ro.build.version.oplus.api", "35");
        Shadow.directInitialize(OplusBuild.VERSION.class);
    }
}
