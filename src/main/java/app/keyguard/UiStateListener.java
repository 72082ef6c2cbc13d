/*
 * Callback for keyguard UI state changes and de-burn-in offset requests.
 */
package app.keyguard;

public interface UiStateListener {

    void onUiStateChanged(int uiState, boolean animate);

    void onDeBurnin(int translationX, int translationY, int duration);
}
