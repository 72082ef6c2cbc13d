/*
 * Drives the native renderer from GL callbacks: surface creation initializes native state and
 * keeps its handle, size changes are forwarded, each frame is throttled to a target interval
 * before drawing, and destruction releases native state. The hosting layout reads handle and ready
 * and sets the frame rate and listener.
 */
package com.oplus.vfx.watergradient;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import listener.VFXStateListener;

public class VFXGLRenderer implements GLSurfaceView.Renderer, GLTextureView.OnDestroyListener {
    private static native int nativeInit(int width, int height);
    private static native void nativeDraw(float deltaTime);
    private static native void nativeSurfaceChange(int width, int height);
    private static native void nativeDestroy();
    public final Object lock = new Object();
    public long frameIntervalNanos = 16666668L;
    public long lastFrameTime = 0;
    public int width = 1;
    public int height = 1;
    public int handle = -1;
    public VFXStateListener listener = null;
    public boolean ready = false;

    public VFXGLRenderer() {

    }
    public int getHandle() {
        return handle;
    }
    @Override
    public void onDestroy() {
        listener = null;
        handle = -1;
        nativeDestroy();
    }
    public void setFrameRate(float frameRate) {
        // 60 frames per second gives about 16.7 million nanoseconds.
        frameIntervalNanos = (long) (1.0F / frameRate * 1E09F);
        Log.d("VFXGLRenderer", "setFrameRate:" + frameIntervalNanos);
    }
    public void setStateListener(VFXStateListener listener) {
        this.listener = listener;
    }
    @Override
    public void onDrawFrame(GL10 gl) {
        long currentTime = System.nanoTime();
        long deltaTime = currentTime - lastFrameTime;

        if (deltaTime < frameIntervalNanos) {
            // Truncates to whole milliseconds: a delta of 10,000,000 against 16,666,668 sleeps 6
            // ms; the first frame, with lastFrameTime 0, does not sleep.
            long sleepTime = (frameIntervalNanos - deltaTime) / 1000000;
            try {
                Thread.sleep(sleepTime);
            } catch (Exception e) { }
        }
        lastFrameTime = System.nanoTime();

        // The native step is the target interval in seconds, not the measured delta.
        nativeDraw((float) frameIntervalNanos / 1000000000.0F);
    }
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        nativeSurfaceChange(width, height);
        synchronized (lock) {
            lock.notifyAll();
        }
    }
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Uses the stored size, which is 1 by 1 until onSurfaceChanged has run; ready is set only
        // after the listener returns.
        handle = nativeInit(width, height);
        VFXStateListener listener = this.listener;
        if (listener != null) {
            listener.onRendererReady();
        }
        ready = true;
    }
}
