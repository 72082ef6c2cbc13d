// Stand-in for the vendor framework's android.app.OplusActivityManager: the current user, from
// the framework's ActivityManager.
package android.app;

public class OplusActivityManager {
    public int getCurrentUser() {
        return ActivityManager.getCurrentUser();
    }
}
