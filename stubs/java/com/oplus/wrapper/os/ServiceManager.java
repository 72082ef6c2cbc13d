// Stand-in for the OS service manager wrapper: it hands on to the framework's ServiceManager.
package com.oplus.wrapper.os;

import android.os.IBinder;

public final class ServiceManager {
    private ServiceManager() {
    }

    public static IBinder getService(String name) {
        try {
            return (IBinder) Class.forName("android.os.ServiceManager")
                    .getMethod("getService", String.class).invoke(null, name);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
