// Stand-in for the OS compat SDK's marker for privileged calls.
package com.oplus.compat.annotation;

public @interface PrivilegedApi {
}
