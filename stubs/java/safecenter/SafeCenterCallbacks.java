// Stand-in for the callback types of the security center's app-restore service: the result of an app restore.
package safecenter;

import android.content.Intent;

public final class SafeCenterCallbacks {
    private SafeCenterCallbacks() {
    }

    public abstract static class SafeCenterRestoreCallback {
        /** resultCode 1 means the app was restored. */
        public abstract void onRestoreResult(int resultCode, String packageName, Intent bundle);
    }
}
