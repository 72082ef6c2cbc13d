// Stand-in for the OS compat SDK's exception for a call that this OS version lacks.
package com.oplus.compat.utils.util;

public class UnSupportedApiVersionException extends Exception {
    public UnSupportedApiVersionException() {
        super();
    }

    public UnSupportedApiVersionException(String message) {
        super(message);
    }

    public UnSupportedApiVersionException(Throwable cause) {
        super(cause);
    }

    public UnSupportedApiVersionException(String message, Throwable cause) {
        super(message, cause);
    }
}
