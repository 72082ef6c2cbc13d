// Stand-in for the vendor service-platform's kinds of cross-process target.
package com.heytap.msp.ipc.annotation;

public enum IPCType {
    ACTIVITY,
    SERVICE,
    PROVIDER
}
