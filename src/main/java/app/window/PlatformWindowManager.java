/*
 * Wraps three window-manager classes and picks one at construction through OS version checks:
 * oplus first, then oppo, then the legacy implementation only when isLegacyVersion holds.
 * Otherwise the thrown exception is caught and logged, leaving all three fields null.
 * requestKeyguard repeats the same checks at call time.
 */
package app.window;

import android.os.RemoteException;
import android.util.Log;
import android.view.IOppoWindowManagerImpl;
import android.view.OplusWindowManager;
import android.view.OppoWindowManager;

import compat.OsVersionChecker;

public class PlatformWindowManager {
    public static String TAG = "OplusWindowManager";
    public OplusWindowManager oplusManager;
    public OppoWindowManager oppoManager;
    public IOppoWindowManagerImpl oppoImpl;

    public PlatformWindowManager() {
        if (OsVersionChecker.isOplusVersion()) {
            oplusManager = new OplusWindowManager();
        } else if (OsVersionChecker.isOppoVersion()) {
            oppoManager = new OppoWindowManager();
        } else {
            try {
                if (!OsVersionChecker.isLegacyVersion()) {
                    throw new UnsupportedOperationException();
                }
                oppoImpl = new IOppoWindowManagerImpl();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Dispatches to whichever of the oplus, oppo or legacy fields was set at construction.
     */
    public void requestKeyguard(String str) throws RemoteException {
        if (OsVersionChecker.isOplusVersion()) {
            oplusManager.requestKeyguard(str);
        } else if (OsVersionChecker.isOppoVersion()) {
            oppoManager.requestKeyguard(str);
        } else {
            oppoImpl.requestKeyguard(str);
        }
    }
}
