// Stand-in for the vendor OS window manager service (OppoWindowManager); the OS that serves it is not rebuilt.
package android.view;

public class OppoWindowManager {
    /** Asks the system to bring up the keyguard for the named caller; no keyguard here. */
    public void requestKeyguard(String caller) {
    }
}
