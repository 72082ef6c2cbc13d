/*
 * Callback told whether the AOD UI should be updated now.
 */
package app.keyguard;

public interface AodUiCallback {
    void onAodUiStateChanged(boolean shouldUpdateAod);
}
