package app.dualsystem;

import android.content.Context;
import android.os.UserManager;

/**
 * Tells whether a second system (another profile of this user) is open on the device.
 */
public class DualSystemManager {
    private final UserManager userManager;

    private DualSystemManager(Context context) {
        userManager = context.getSystemService(UserManager.class);
    }

    public static DualSystemManager getInstance(Context context) {
        // No singleton: every call builds a new instance.
        return new DualSystemManager(context);
    }

    public boolean isDualSystemOpen() {
        // getUserProfiles includes this user, so more than one means another profile; a missing
        // service reads as closed.
        return userManager != null && userManager.getUserProfiles().size() > 1;
    }
}
