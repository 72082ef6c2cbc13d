// Stand-in for the vendor OS's service-manager access: the host runs none of the vendor's system
// services, so no service is found.
package com.oplus.compat.os;

import android.os.IBinder;

public class ServiceManagerNative {

    public static IBinder getService(String name) {
        return null;
    }
}
