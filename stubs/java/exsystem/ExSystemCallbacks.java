// Stand-in for the callback types of the OS's removable-app service (com.oplus.exsystemservice): the result of an app restore.
package exsystem;

import android.content.Intent;

public final class ExSystemCallbacks {
    private ExSystemCallbacks() {
    }

    public abstract static class ExSystemRestoreCallback {
        /** resultCode 1 means the app was restored. */
        public abstract void onRestoreResult(int resultCode, String packageName, Intent bundle);
    }
}
