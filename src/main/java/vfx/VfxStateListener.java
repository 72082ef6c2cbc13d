package vfx;

import listener.VFXStateListener;

/**
 * The ringing screen's listener for the water-gradient layer: onReady once its renderer is up.
 */
public interface VfxStateListener extends VFXStateListener {
    void onReady();

    @Override
    default void onRendererReady() {
        // Implementers only write onReady; the renderer callback forwards to it.
        onReady();
    }
}
