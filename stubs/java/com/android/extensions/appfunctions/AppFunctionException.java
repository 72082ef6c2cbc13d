// Stand-in for com.android.extensions.appfunctions.AppFunctionException (the OS's app-functions
// extension, not served by any registry): an error code, a message and extras.
package com.android.extensions.appfunctions;

import android.os.Bundle;

public final class AppFunctionException extends Exception {
    private final int errorCode;
    private final String errorMessage;
    private final Bundle extras;

    public AppFunctionException(int errorCode, String errorMessage, Bundle extras) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extras = extras;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Bundle getExtras() {
        return extras;
    }
}
