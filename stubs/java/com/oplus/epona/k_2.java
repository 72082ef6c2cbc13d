// Stand-in for the OS routing (cross-app call) SDK's response: a success with its bundle, or a
// failure with its message.
package com.oplus.epona;

import android.os.Bundle;

public class k_2 {
    private final boolean successful;
    private final Bundle bundle;
    private final String message;

    protected k_2(boolean successful, Bundle bundle, String message) {
        this.successful = successful;
        this.bundle = bundle == null ? new Bundle() : bundle;
        this.message = message;
    }

    /** A success carrying the result bundle. */
    public static k_2 i(Bundle result) {
        return new k_2(true, result, "");
    }

    /** A failure from an exception. */
    public static k_2 c(Exception e) {
        return new k_2(false, null, String.valueOf(e));
    }

    /** A failure with a message. */
    public static k_2 d(String message) {
        return new k_2(false, null, message);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getMessage() {
        return message;
    }
}
