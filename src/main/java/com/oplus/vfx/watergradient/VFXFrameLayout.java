/*
 * Hosts a translucent OpenGL ES 3 texture view that continuously draws a background color and four
 * circles, with the drawing done by a native library loaded when the class is initialized. The
 * constructor builds nine preset parameter sets, and setClock picks one and pushes its radii,
 * vertical offsets and colors to the native side one value at a time. Most setters hand their
 * native call to surfaceView.queueEvent, while the fade methods call native code directly with the
 * renderer's handle. Rendering pauses and resumes as the view's visibility changes.
 */
package com.oplus.vfx.watergradient;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import listener.VFXStateListener;

public class VFXFrameLayout extends FrameLayout {

    public GLTextureView surfaceView = null;
    public VFXGLRenderer renderer = null;
    /**
     * Index into effectParams of the active preset, 0 to 8; only setClock changes it.
     */
    public int clock = 0;
    public EffectParams[] effectParams;
    static {
        System.loadLibrary("watergradient");
    }
    private static native void nativeSetCircleYOffset(int index, float mCircleYOffset);
    private static native void nativeSetBackgroundColor(int backgroundColor);
    private static native void nativeSetCircleColor(int index, int circleColor);
    private static native void nativeSetCircleRadius(int index, float circleRadius);
    private static native void nativeSetDitherLevel(float ditherLevel);
    private static native void nativeSetMaskOpacity(int maskOpacity);
    private static native void nativeSetHeightRatio(float heightRatio);
    private static native void nativeFadeOutMask(int handle);
    private static native void nativeFadeInMask(int handle);
    private static native int nativeGetFadeState(int handle);
    /**
     * Holds one preset: radii and yOffsets are indexed by circle 0 to 3, and colors holds the four
     * circle colors followed by the background.
     */
    public class EffectParams {
        public float[] radii = new float[4];
        public float[] yOffsets = new float[4];
        public int[] colors = new int[5];
        // The first color is the background color; the remaining four are the circle colors.
        public EffectParams(float yOffset1, float yOffset2, float yOffset3, float yOffset4, float radius1, float radius2, float radius3, float radius4, String color0, String color1, String color2, String color3, String color4) {
            yOffsets[0] = yOffset1;
            yOffsets[1] = yOffset2;
            yOffsets[2] = yOffset3;
            yOffsets[3] = yOffset4;
            radii[0] = radius1;
            radii[1] = radius2;
            radii[2] = radius3;
            radii[3] = radius4;
            // color1 to color4 fill slots 0 to 3 and color0 fills slot 4, so colors[i] matches
            // circle i in setClock and colors[4] is read as the background; Color.parseColor
            // throws IllegalArgumentException on a string it cannot parse.
            colors[0] = Color.parseColor(color1);
            colors[1] = Color.parseColor(color2);
            colors[2] = Color.parseColor(color3);
            colors[3] = Color.parseColor(color4);
            colors[4] = Color.parseColor(color0);
        }
    }
    public VFXFrameLayout(Context context) {
        super(context);

        effectParams = new EffectParams[9];
        // Arguments run four y offsets, four radii, then five colors with the background first;
        // offsets may be negative, as in presets 1 and 4.
        effectParams[0] = new EffectParams(0.4138889F, 0.5888889F, 0.10555556F, 0.38333333F, 2.6944444F, 2.1055555F, 1.5694444F, 1.5722222F, "#100100", "#150908", "#280E0D", "#3C0403", "#872D1B");
        effectParams[1] = new EffectParams(-0.119444445F, 0.3638889F, 0.5472222F, 0.33055556F, 2.6944444F, 2.6944444F, 2.1055555F, 1.15F, "#020C1F", "#1D223E", "#330E05", "#B64E04", "#C96629");
        effectParams[2] = new EffectParams(0.69166666F, 0.69166666F, 0.5277778F, 0.5277778F, 3.3444445F, 2.6944444F, 2.1055555F, 1.5694444F, "#758FBA", "#BCAC9D", "#E8BE6F", "#F28548", "#EF8732");
        effectParams[3] = new EffectParams(0.38333333F, 0.57222223F, 0.51666665F, 0.5388889F, 3.3444445F, 2.6944444F, 2.1055555F, 1.5694444F, "#3765B3", "#9BC0DE", "#E5C696", "#DEDBCC", "#FFF6D7");
        effectParams[4] = new EffectParams(0.0F, -0.18888889F, -0.11111111F, 0.14722222F, 2.875F, 1.9111111F, 1.6111112F, 1.1722223F, "#2757A8", "#76A4E1", "#7FB4E9",  "#BDD8E1", "#D5EAF2");
        effectParams[5] = new EffectParams(0.05277778F, 0.05277778F, 0.44444445F, 0.13055556F, 3.0833333F, 2.663889F, 2.4777777F, 1.4F, "#153D8E", "#334E93", "#578BDA", "#9CB5DB", "#BFD7FC");
        effectParams[6] = new EffectParams(0.025F, 0.31666666F, 0.59444445F, 0.4611111F, 2.8F, 2.1055555F, 1.8638889F, 1.2388889F, "#313F77", "#7075AF", "#D68AA2", "#E4AD8D", "#DC5C43");
        effectParams[7] = new EffectParams(0.45F, 0.25F, 0.4F, 0.3472222F, 3.5555556F, 2.1444445F, 1.7166667F, 1.3305556F, "#131635", "#111632", "#ECAC7E",  "#CE3A33", "#E8A15C");
        effectParams[8] = new EffectParams(0.7638889F, 0.39444444F, 0.29722223F, 0.45833334F, 3.5555556F, 2.1444445F, 1.9555556F, 1.4527777F, "#020A2F", "#010B3E", "#000F48", "#051E72", "#1A4292");

        // Must run in the constructor, because nearly every other method dereferences surfaceView
        // or renderer.
        setupView(context);

    }
    public EffectParams[] getEffectParams() {
        return effectParams;
    }

    /**
     * Calls native code directly rather than through the queue; the handle is -1 until
     * onSurfaceCreated stores the result of nativeInit, and again after onDestroy.
     */
    public int getFadeState() {
        return nativeGetFadeState(renderer.getHandle());
    }
    public void fadeInMask() {
        nativeFadeInMask(renderer.getHandle());
    }
    public void fadeOutMask() {
        nativeFadeOutMask(renderer.getHandle());
    }

    /**
     * Creates the renderer before the view so it can be attached with setRenderer, then adds the
     * view as this layout's child.
     */
    public final void setupView(Context context) {
        Log.d("VFXWaterGradient", "Made With Version [2.1.2]");
        renderer = new VFXGLRenderer();
        surfaceView = new GLTextureView(context);
        surfaceView.setEGLContextClientVersion(3);
        // Eight bits each for red, green, blue and alpha with no depth or stencil buffer; the
        // alpha channel together with setOpaque(false) lets the views behind show through.
        surfaceView.setEGLConfigChooserSizes(8, 8, 8, 8, 0, 0);
        surfaceView.setOpaque(false);
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        surfaceView.setPreserveEGLContextOnPause(true);
        addView(surfaceView);
    }
    public boolean isRendererReady() {
        // Becomes true only after nativeInit has returned and the state listener has been called.
        return renderer.ready;
    }

    public void pauseRendering() {
        surfaceView.onPause();
    }
    public void resumeRendering() {
        surfaceView.onResume();
    }
    /**
     * Unlike the static setters, the value is passed to the native side by a runnable given to
     * queueEvent instead of at once on the calling thread.
     */
    public void queueCircleYOffset(final int index, final float yOffset) {
        surfaceView.queueEvent(new Runnable() {
            public void run() {
                setCircleYOffset(index, yOffset);
            }
        });
    }
    public void queueCircleColor(final int index, final int color) {
        surfaceView.queueEvent(new Runnable() {
            public void run() {
                setCircleColor(index, color);
            }
        });
    }
    public void queueCircleRadius(final int index, final float radius) {
        surfaceView.queueEvent(new Runnable() {
            public void run() {
                setCircleRadius(index, radius);
            }
        });
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any other visibility, INVISIBLE or GONE, pauses rendering.
        if (visibility == View.VISIBLE) {
            resumeRendering();
        } else {
            pauseRendering();
        }
    }

    /**
     * These static setters call native code immediately on the caller's thread and pass no handle.
     */
    public static void setCircleYOffset(int index, float yOffset) {
        nativeSetCircleYOffset(index, yOffset);
    }
    public static void applyBackgroundColor(int color) {
        nativeSetBackgroundColor(color);
    }
    public static void setCircleColor(int index, int color) {
        nativeSetCircleColor(index, color);
    }
    public static void setCircleRadius(int index, float radius) {
        nativeSetCircleRadius(index, radius);
    }
    public static void applyDitherLevel(float level) {
        nativeSetDitherLevel(level);
    }
    public static void applyMaskOpacity(int opacity) {
        nativeSetMaskOpacity(opacity);
    }
    public static void applyHeightRatio(float ratio) {
        nativeSetHeightRatio(ratio);
    }
    @Override
    public void setBackgroundColor(int color) {
        surfaceView.queueEvent(new Runnable() {
            public void run() {
                applyBackgroundColor(color);
            }
        });
    }
    /**
     * For example setClock(2) queues the radius, y offset and color of circles 0 to 3 from preset
     * 2, twelve events, then the background from colors[4]; an index outside 0 to 8 throws
     * ArrayIndexOutOfBoundsException after clock has already been stored.
     */
    public void setClock(int clock) {
        this.clock = clock;
        for(int i = 0; i < 4; i ++) {
            queueCircleRadius(i, effectParams[this.clock].radii[i]);
            queueCircleYOffset(i, effectParams[this.clock].yOffsets[i]);
            queueCircleColor(i, effectParams[this.clock].colors[i]);
        }
        setBackgroundColor(effectParams[this.clock].colors[4]);
    }
    public void setDitherLevel(final float level) {
        surfaceView.queueEvent(new Runnable() {
            public void run() {
                // Inverts the level against 256 and floors it at 1: level 10 gives 246, while
                // level 300 gives -44, which becomes 1.
                float leftVal = 256.0F - level;
                if (leftVal <= 0) {
                    leftVal = 1;
                }
                applyDitherLevel(leftVal);
            }
        });
    }

    public void setFrameRate(float frameRate) {
        // Not queued; the new interval is read by the next onDrawFrame.
        renderer.setFrameRate(frameRate);
    }

    public void setHeightRatio(final float ratio) {
        surfaceView.queueEvent(new Runnable() {
            public void run() {
                applyHeightRatio(ratio);
            }
        });
    }

    public void setMaskOpacity(final int opacity) {
        surfaceView.queueEvent(new Runnable() {
            public void run() {
                applyMaskOpacity(opacity);
            }
        });
    }
    public void setVFXStateListener(VFXStateListener listener) {
        renderer.setStateListener(listener);
    }
}
