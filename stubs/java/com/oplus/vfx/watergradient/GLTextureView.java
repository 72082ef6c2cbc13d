// Stand-in for the vendor VFX library's GL texture view (a TextureView driving a GLSurfaceView
// renderer on its own GL thread). No GL renderer runs here: the view shows nothing, and events
// queued for the GL thread are dropped.
package com.oplus.vfx.watergradient;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.TextureView;

public class GLTextureView extends TextureView {

    /** Told when the GL thread tears down its context. */
    public interface OnDestroyListener {
        void onDestroy();
    }

    private GLSurfaceView.Renderer mRenderer;
    private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

    public GLTextureView(Context context) {
        super(context);
    }

    public void setEGLContextClientVersion(int version) {
    }

    public void setEGLConfigChooserSizes(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        mRenderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
    }

    public int getRenderMode() {
        return mRenderMode;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void queueEvent(Runnable event) {
    }
}
