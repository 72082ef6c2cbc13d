/*
 * Animated glow view that stacks soft radial-gradient discs, blends them with SCREEN, scales and
 * rotates them about the view centre, and then blurs the whole view. startRendering runs from
 * onDraw or when the view becomes visible. It creates a RenderThread at 30 fps and two 500x500
 * offscreen bitmaps, into which rebuildShaders paints a fading disc of each glow colour, and
 * rebuildAnimators builds two AnimatorSets. The primary set plays a one-shot entry of scale, alpha
 * and rotation, and the secondary set loops spin values forever; their update listeners write
 * fields that onDraw reads each frame, and their start, pause and end callbacks resume or pause
 * the render thread. The ready flag gates both rebuild methods, and a non-visible state tears
 * everything down.
 */
package com.obbeno.gfxlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

import java.util.Arrays;

import render.MatrixUtils;
import render.RenderThread;
import theme.GlowColors;

public class StellarGlow extends View {

    /**
     * Glow colour for the first gradient and the glowBitmap1 disc in ONE_COLOR mode; loaded from
     * GlowColors in the constructor and replaceable through setLightColors.
     */
    public int lightColor1;
    /**
     * Takes lightColor1's place in the first gradient and the glowBitmap1 disc in TWO_COLORS mode.
     */
    public int darkColor1;
    /**
     * Colour of darkGradient and of the glowBitmap2 disc, which onDraw draws only in TWO_COLORS
     * mode.
     */
    public int darkColor2;
    /**
     * Selects the branch taken by rebuildAnimators, rebuildShaders and onDraw; change it through
     * setMode so both rebuilds run.
     */
    public ColorMode mode = ColorMode.ONE_COLOR;
    /**
     * Each seven-value track array holds start value, end value, the four PathInterpolator control
     * points x1, y1, x2, y2, and the duration in ms (cast to int). This one drives scale from 89
     * to 100, which updateScale turns into 0.89 to 1.0 over 1000 ms.
     */
    public float[] oneColorParams1 = {89.0f, 100.0f, 0.0f, 0.0f, 0.1f, 1.0f, 1000.0f};
    /**
     * One-color alpha track: 0 to 100 percent, which updateAlphaOne maps to paint alpha 0 to 255
     * over 1000 ms.
     */
    public float[] oneColorParams2 = {0.0f, 100.0f, 0.0f, 0.0f, 0.1f, 1.0f, 1000.0f};
    /**
     * One-color rotation track written to rotation1: 76 down to -5 degrees over 1000 ms.
     */
    public float[] oneColorParams3 = {76.0f, -5.0f, 0.0f, 0.0f, 0.1f, 1.0f, 1000.0f};
    /**
     * Two-color grow track for scale, 0.90 to 1.02 over 833 ms; twoColorParams2 plays after it, so
     * the scale entry lasts about 1666 ms.
     */
    public float[] twoColorParams1 = {90.0f, 102.0f, 0.0f, 0.0f, 0.12f, 0.75f, 833.0f};
    /**
     * Two-color settle track for scale, 1.02 back to 1.00, started only when the grow track ends.
     */
    public float[] twoColorParams2 = {102.0f, 100.0f, 0.26f, 0.46f, 0.48f, 1.0f, 833.0f};
    /**
     * Two-color alpha track, 0 to 100 percent over 500 ms, started together with the grow track.
     */
    public float[] twoColorParams3 = {0.0f, 100.0f, 0.33f, 0.0f, 0.67f, 1.0f, 500.0f};
    /**
     * Two-color rotation1 track, 81 down to 0 degrees over 1000 ms.
     */
    public float[] twoColorParams4 = {81.0f, 0.0f, 0.33f, 0.0f, 0.67f, 1.0f, 1000.0f};
    /**
     * Two-color rotation2 track, -144 to -97 degrees over 1000 ms; -97 is also the constructor's
     * starting rotation2.
     */
    public float[] twoColorParams5 = {-144.0f, -97.0f, 0.33f, 0.0f, 0.67f, 1.0f, 1000.0f};
    /**
     * Circle arrays hold three values. Here index 0 multiplies the lightGradient radius and index
     * 1 sets the blur radius applied in onDraw, 50 px by default.
     */
    public float[] circle1Params = {1.0f, 50.0f, 1.0f};
    /**
     * Index 0 multiplies the darkGradient radius.
     */
    public float[] circle2Params = {1.0f, 25.0f, 1.0f};
    /**
     * Index 0 scales every glowBitmap1 layer drawn in onDraw, in both modes.
     */
    public float[] circle3Params = {0.85f, 25.0f, 1.0f};
    /**
     * Index 0 scales the three glowBitmap2 layers drawn in TWO_COLORS mode.
     */
    public float[] circle4Params = {0.85f, 25.0f, 1.0f};
    /**
     * Centre of both full-view gradients in shader coordinates; setClockSize replaces x with
     * -halfSize * 0.15.
     */
    public float[] gradientCenter = {-20.0f, 0.0f};
    /**
     * Subtracted from canvasOffset for most bitmap layers; onSizeChanged sets x to radius / 2.5,
     * e.g. 153.6 for radius 384.
     */
    public float[] pivotOffset = {-40.0f, 0.0f};
    /**
     * Offset that centres a 500x500 bitmap in the view; onSizeChanged recomputes it, e.g. (290,
     * 710) for a 1080x1920 view.
     */
    public float[] canvasOffset = {-40.0f, -40.0f};
    /**
     * Upper bound for radius; setClockSize sets it to half the clock size.
     */
    public float clockRadius = 384.0f;
    /**
     * Paint alpha, 0 to 255, applied to every layer onDraw draws; starts at 255.
     */
    public int alpha;
    /**
     * Overall scale from the primary set, the animated percentage divided by 100.
     */
    public float scale;
    /**
     * Rotation in degrees for the first gradient and its bitmap layers, written by both
     * updateRotationOne and updateRotationTwo.
     */
    public float rotation1;
    /**
     * Extra rotation set by callers and added to rotation1 in every first-colour draw.
     */
    public float color1Rotation;
    /**
     * These seven loop values come from the secondary spin animators, each cycling between 0 and
     * 360. Each is passed as the third argument of MatrixUtils.setTransform for one or more bitmap
     * layers.
     */
    public float offsetY1;
    public float offsetY2;
    public float offsetY3;
    public float offsetY4;
    public float offsetY5;
    public float offsetY6;
    public float offsetY7;
    /**
     * Second-colour rotation, used only in TWO_COLORS mode; starts at -97.
     */
    public float rotation2;
    public float color2Rotation;
    /**
     * Null until rebuildShaders runs, so onDraw relies on startRendering having built them first.
     */
    public RadialGradient lightGradient;
    public RadialGradient darkGradient;
    /**
     * Glow radius in px: the smaller of clockRadius and half of each view side; stays 1 until
     * onSizeChanged sees a real size.
     */
    public float radius;
    /**
     * Primary is the one-shot entry set and secondary the endlessly repeating spin set; both stay
     * null until rebuildAnimators runs with ready true.
     */
    public AnimatorSet primaryAnimator;
    public AnimatorSet secondaryAnimator;
    /**
     * One matrix reused for every layer in onDraw, so each layer must rebuild it before it draws.
     */
    public final Matrix transformMatrix;
    /**
     * 500x500 ARGB_8888 bitmaps holding the pre-rendered discs; rebuildShaders points bitmapCanvas
     * at each in turn.
     */
    public Bitmap glowBitmap1;
    public Bitmap glowBitmap2;
    public Canvas bitmapCanvas;
    /**
     * Shared by the offscreen disc draws and every on-screen layer; its shader and alpha are
     * overwritten before each use.
     */
    public Paint paint;
    /**
     * rebuildShaders computes this as radius / 250, e.g. 384 / 250 = 1.536, and onDraw multiplies
     * it into every bitmap layer's scale.
     */
    public float scaleFactor;
    /**
     * True from startRendering until the view stops being visible. While false, rebuildShaders and
     * rebuildAnimators return at once, so they do not touch the bitmaps, canvas or paint before
     * creation or after teardown.
     */
    public boolean ready;
    /**
     * Null before startRendering, and set back to null after teardown has joined a live thread.
     */
    public RenderThread renderThread;

    /**
     * Keeps redrawing while either set is active. Start and resume always resume rendering, but
     * end and pause only pause it when the secondary set is not running, so the end of the entry
     * leaves the spin loop drawing.
     */
    public final AnimatorListenerAdapter primaryListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(@NonNull Animator animator) {
            // rebuildAnimators creates secondaryAnimator alongside primaryAnimator, and both
            // rebuildAnimators and teardown remove the listeners before nulling the sets, so this
            // isRunning call has a set to query.
            if (!StellarGlow.this.secondaryAnimator.isRunning() && StellarGlow.this.renderThread != null) {
                StellarGlow.this.renderThread.pauseRendering();
            }
            super.onAnimationEnd(animator);
        }

        @Override
        public void onAnimationPause(Animator animator) {
            if (!StellarGlow.this.secondaryAnimator.isRunning() && StellarGlow.this.renderThread != null) {
                StellarGlow.this.renderThread.pauseRendering();
            }
            super.onAnimationPause(animator);
        }

        @Override
        public void onAnimationResume(Animator animator) {
            if (StellarGlow.this.renderThread != null) {
                StellarGlow.this.renderThread.resumeRendering();
            }
            super.onAnimationResume(animator);
        }

        @Override
        public void onAnimationStart(Animator animator) {
            if (StellarGlow.this.renderThread != null) {
                StellarGlow.this.renderThread.resumeRendering();
            }
            super.onAnimationStart(animator);
        }
    };
    /**
     * Mirror of primaryListener: the spin set pauses rendering on end or pause only when the entry
     * set is not running. Its spins repeat forever, so its end callback comes only from cancel or
     * an explicit end.
     */
    public final AnimatorListenerAdapter secondaryListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(@NonNull Animator animator) {
            if (!StellarGlow.this.primaryAnimator.isRunning() && StellarGlow.this.renderThread != null) {
                StellarGlow.this.renderThread.pauseRendering();
            }
            super.onAnimationEnd(animator);
        }

        @Override
        public void onAnimationPause(Animator animator) {
            if (!StellarGlow.this.primaryAnimator.isRunning() && StellarGlow.this.renderThread != null) {
                StellarGlow.this.renderThread.pauseRendering();
            }
            super.onAnimationPause(animator);
        }

        @Override
        public void onAnimationResume(Animator animator) {
            if (StellarGlow.this.renderThread != null) {
                StellarGlow.this.renderThread.resumeRendering();
            }
            super.onAnimationResume(animator);
        }

        @Override
        public void onAnimationStart(Animator animator) {
            if (StellarGlow.this.renderThread != null) {
                StellarGlow.this.renderThread.resumeRendering();
            }
            super.onAnimationStart(animator);
        }
    };
    /**
     * Feeds the scale tracks into updateScale; in TWO_COLORS mode grow and settle both use it and
     * write the same field one after the other.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener =
            valueAnimator ->
                    StellarGlow.this.updateScale(valueAnimator);

    /**
     * Chooses between a single glow colour and a pair of glow colours, each with its own rotation.
     */
    public enum ColorMode {
        ONE_COLOR,
        TWO_COLORS
    }

    /**
     * Puts the animated fields at their rest values and reads the glow colours. Bitmaps, paint,
     * thread and animators stay null until startRendering.
     */
    public StellarGlow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.alpha = 255;
        this.scale = 1.0f;
        this.rotation1 = 0.0f;
        this.color1Rotation = 0.0f;
        this.offsetY1 = 0.0f;
        this.offsetY2 = 0.0f;
        this.offsetY3 = 0.0f;
        this.offsetY4 = 0.0f;
        this.offsetY5 = 0.0f;
        this.offsetY6 = 0.0f;
        this.offsetY7 = 0.0f;
        this.rotation2 = -97.0f;
        this.color2Rotation = 0.0f;
        this.lightGradient = null;
        this.darkGradient = null;
        this.radius = 1.0f;
        this.primaryAnimator = null;
        this.secondaryAnimator = null;
        this.transformMatrix = new Matrix();
        this.glowBitmap1 = null;
        this.glowBitmap2 = null;
        this.bitmapCanvas = null;
        this.paint = null;
        this.scaleFactor = 0.0f;
        this.ready = false;
        this.renderThread = null;
        // Resource colours; a later setLightColors overrides them.
        loadLightColors();
    }

    /**
     * Used by the two-color rotation1 track; writes rotation1 exactly as updateRotationOne does.
     */
    private void updateRotationTwo(ValueAnimator valueAnimator) {
        this.rotation1 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    private void updateRotation2(ValueAnimator valueAnimator) {
        this.rotation2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    private void updateOffsetY1(ValueAnimator valueAnimator) {
        this.offsetY1 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    private void updateOffsetY5(ValueAnimator valueAnimator) {
        this.offsetY5 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    private void updateScale(ValueAnimator valueAnimator) {
        // Animated values are percentages, so 89 becomes 0.89 and 102 becomes 1.02.
        this.scale = ((Float) valueAnimator.getAnimatedValue()).floatValue() * 0.01f;
    }

    private void updateAlphaOne(ValueAnimator valueAnimator) {
        // Percent to 0..255 with truncation: 50 gives 127.5, stored as 127, and 100 gives 255.
        this.alpha = (int) ((255.0f * ((Float) valueAnimator.getAnimatedValue()).floatValue()) / 100.0f);
    }

    private void updateRotationOne(ValueAnimator valueAnimator) {
        this.rotation1 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    private void updateOffsetY6(ValueAnimator valueAnimator) {
        this.offsetY6 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    private void updateOffsetY7(ValueAnimator valueAnimator) {
        this.offsetY7 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    private void updateOffsetY2(ValueAnimator valueAnimator) {
        this.offsetY2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    private void updateOffsetY3(ValueAnimator valueAnimator) {
        this.offsetY3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    private void updateOffsetY4(ValueAnimator valueAnimator) {
        this.offsetY4 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    private void updateAlphaTwo(ValueAnimator valueAnimator) {
        this.alpha = (int) ((255.0f * ((Float) valueAnimator.getAnimatedValue()).floatValue()) / 100.0f);
    }

    /**
     * Creates the thread, bitmaps and paint, marks the view ready, then builds shaders and
     * animators. It starts neither set; callers use startPrimaryAnimator and
     * startSecondaryAnimator. Each call creates a new thread and new bitmaps.
     */
    public final void startRendering() {
        // Redraw thread at 30 fps, paused until an animation starts
        this.renderThread = new RenderThread();
        this.renderThread.setFrameRate(30);
        this.renderThread.setTarget(this);
        this.renderThread.setRunning(true);
        // The thread starts paused, and a listener's onAnimationStart resumes it once a set
        // begins.
        this.renderThread.pauseRendering();
        this.renderThread.start();
        // Both bitmaps are 500 px square; the 500 in onSizeChanged's canvasOffset and the bitmap
        // height that rebuildShaders reads for scaleFactor both depend on this size.
        this.glowBitmap1 = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        this.glowBitmap2 = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        // The canvas and paint are reused if they survive from an earlier call.
        if (this.bitmapCanvas == null) {
            this.bitmapCanvas = new Canvas();
        }
        if (this.paint == null) {
            // Flag value 7 combines ANTI_ALIAS_FLAG, FILTER_BITMAP_FLAG and DITHER_FLAG (1 | 2 |
            // 4).
            this.paint = new Paint(7);
        }
        // SCREEN blending lightens where layers overlap instead of covering them, both for the
        // offscreen discs and for every on-screen layer.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        // Must be set before the two rebuild calls, since both return early while ready is false.
        this.ready = true;
        rebuildShaders();
        rebuildAnimators();
        // postInvalidate also works when called from a non-UI thread.
        postInvalidate();
    }

    /**
     * Does nothing until rebuildAnimators has built the set.
     */
    public void startSecondaryAnimator() {
        AnimatorSet animatorSet = this.secondaryAnimator;
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void startPrimaryAnimator() {
        AnimatorSet animatorSet = this.primaryAnimator;
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    /**
     * Cancelling fires the secondary listener's end callback, which pauses rendering unless the
     * primary set is still running.
     */
    public void cancelSecondaryAnimator() {
        AnimatorSet animatorSet = this.secondaryAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Replaces both sets with new ones for the current mode and parameter arrays. The new sets are
     * not started, so a running animation stops until the caller starts them again.
     */
    public final void rebuildAnimators() {
        if (!this.ready) {
            return;
        }
        AnimatorSet animatorSet = this.primaryAnimator;
        // Listeners are removed before cancel so the end callbacks do not run the pause logic for
        // a set that is being thrown away.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            this.primaryAnimator.cancel();
            this.primaryAnimator = null;
        }
        AnimatorSet secondarySet = this.secondaryAnimator;
        if (secondarySet != null) {
            secondarySet.removeAllListeners();
            this.secondaryAnimator.cancel();
            this.secondaryAnimator = null;
        }
        if (this.mode == ColorMode.ONE_COLOR) {
            // Each track reads start and end from indices 0 and 1, its easing curve from indices 2
            // to 5 and its duration from index 6 of its array.
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(
                    this.oneColorParams1[0],
                    this.oneColorParams1[1]);
            float[] scaleParams = this.oneColorParams1;
            scaleAnimator.setInterpolator(
                    new PathInterpolator(
                            scaleParams[2],
                            scaleParams[3],
                            scaleParams[4],
                            scaleParams[5]));
            scaleAnimator.setDuration((int) this.oneColorParams1[6]);
            scaleAnimator.addUpdateListener(this.updateListener);
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(
                    this.oneColorParams2[0],
                    this.oneColorParams2[1]);
            float[] alphaParams = this.oneColorParams2;
            alphaAnimator.setInterpolator(
                    new PathInterpolator(
                            alphaParams[2],
                            alphaParams[3],
                            alphaParams[4],
                            alphaParams[5]));
            alphaAnimator.setDuration((int) this.oneColorParams2[6]);
            alphaAnimator.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateAlphaOne(valueAnimator));
            ValueAnimator rotationAnimator = ValueAnimator.ofFloat(
                    this.oneColorParams3[0],
                    this.oneColorParams3[1]);
            float[] rotationParams = this.oneColorParams3;
            rotationAnimator.setInterpolator(
                    new PathInterpolator(
                            rotationParams[2],
                            rotationParams[3],
                            rotationParams[4],
                            rotationParams[5]));
            rotationAnimator.setDuration((int) this.oneColorParams3[6]);
            rotationAnimator.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateRotationOne(valueAnimator));
            // Spin values run linearly and repeat forever (-1 is ValueAnimator.INFINITE): 0 to 360
            // over 8 s for offsetY2, and 360 to 0 over 24 s for offsetY3 and over 10 s for
            // offsetY4.
            ValueAnimator spinAnimator1 = ValueAnimator.ofFloat(0.0f, 360.0f);
            spinAnimator1.setDuration(8000L);
            spinAnimator1.setRepeatCount(-1);
            spinAnimator1.setInterpolator(new LinearInterpolator());
            spinAnimator1.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateOffsetY2(valueAnimator));
            ValueAnimator spinAnimator2 = ValueAnimator.ofFloat(360.0f, 0.0f);
            spinAnimator2.setDuration(24000L);
            spinAnimator2.setRepeatCount(-1);
            spinAnimator2.setInterpolator(new LinearInterpolator());
            spinAnimator2.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateOffsetY3(valueAnimator));
            ValueAnimator spinAnimator3 = ValueAnimator.ofFloat(360.0f, 0.0f);
            spinAnimator3.setDuration(10000L);
            spinAnimator3.setRepeatCount(-1);
            spinAnimator3.setInterpolator(new LinearInterpolator());
            spinAnimator3.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateOffsetY4(valueAnimator));
            this.primaryAnimator = new AnimatorSet();
            // All three entry tracks start together; with the default durations the set ends after
            // 1000 ms.
            this.primaryAnimator.playTogether(alphaAnimator, rotationAnimator, scaleAnimator);
            this.primaryAnimator.addListener(this.primaryListener);
            this.secondaryAnimator = new AnimatorSet();
            this.secondaryAnimator.playTogether(spinAnimator1, spinAnimator2, spinAnimator3);
            this.secondaryAnimator.addListener(this.secondaryListener);
        } else {
            ValueAnimator growAnimator = ValueAnimator.ofFloat(
                    this.twoColorParams1[0],
                    this.twoColorParams1[1]);
            float[] growParams = this.twoColorParams1;
            float growX1 = growParams[2];
            float growY1 = growParams[3];
            float growX2 = growParams[4];
            float growY2 = growParams[5];
            growAnimator.setInterpolator(new PathInterpolator(growX1, growY1, growX2, growY2));
            growAnimator.setDuration((int) this.twoColorParams1[6]);
            growAnimator.addUpdateListener(this.updateListener);
            ValueAnimator settleAnimator = ValueAnimator.ofFloat(
                    this.twoColorParams2[0],
                    this.twoColorParams2[1]);
            float[] settleParams = this.twoColorParams2;
            float settleX1 = settleParams[2];
            float settleY1 = settleParams[3];
            float settleX2 = settleParams[4];
            float settleY2 = settleParams[5];
            settleAnimator.setInterpolator(new PathInterpolator(settleX1, settleY1, settleX2, settleY2));
            settleAnimator.setDuration((int) this.twoColorParams2[6]);
            settleAnimator.addUpdateListener(this.updateListener);
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(
                    this.twoColorParams3[0],
                    this.twoColorParams3[1]);
            float[] alphaParams = this.twoColorParams3;
            float alphaX1 = alphaParams[2];
            float alphaY1 = alphaParams[3];
            float alphaX2 = alphaParams[4];
            float alphaY2 = alphaParams[5];
            alphaAnimator.setInterpolator(new PathInterpolator(alphaX1, alphaY1, alphaX2, alphaY2));
            alphaAnimator.setDuration((int) this.twoColorParams3[6]);
            alphaAnimator.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateAlphaTwo(valueAnimator));
            ValueAnimator rotation1Animator = ValueAnimator.ofFloat(
                    this.twoColorParams4[0],
                    this.twoColorParams4[1]);
            float[] rotation1Params = this.twoColorParams4;
            float rotation1X1 = rotation1Params[2];
            float rotation1Y1 = rotation1Params[3];
            float rotation1X2 = rotation1Params[4];
            float rotation1Y2 = rotation1Params[5];
            rotation1Animator.setInterpolator(new PathInterpolator(rotation1X1, rotation1Y1, rotation1X2, rotation1Y2));
            rotation1Animator.setDuration((int) this.twoColorParams4[6]);
            rotation1Animator.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateRotationTwo(valueAnimator));
            ValueAnimator rotation2Animator = ValueAnimator.ofFloat(
                    this.twoColorParams5[0],
                    this.twoColorParams5[1]);
            float[] rotation2Params = this.twoColorParams5;
            float rotation2X1 = rotation2Params[2];
            float rotation2Y1 = rotation2Params[3];
            float rotation2X2 = rotation2Params[4];
            float rotation2Y2 = rotation2Params[5];
            rotation2Animator.setInterpolator(new PathInterpolator(rotation2X1, rotation2Y1, rotation2X2, rotation2Y2));
            rotation2Animator.setDuration((int) this.twoColorParams5[6]);
            rotation2Animator.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateRotation2(valueAnimator));
            // Four looping spin values: offsetY1 goes 0 to 360 in 14 s, and offsetY5, offsetY6 and
            // offsetY7 go 360 to 0 in 24, 20 and 30 s.
            ValueAnimator spinAnimator1 = ValueAnimator.ofFloat(0.0f, 360.0f);
            spinAnimator1.setDuration(14000L);
            spinAnimator1.setRepeatCount(-1);
            spinAnimator1.setInterpolator(new LinearInterpolator());
            spinAnimator1.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateOffsetY1(valueAnimator));
            ValueAnimator spinAnimator2 = ValueAnimator.ofFloat(360.0f, 0.0f);
            spinAnimator2.setDuration(24000L);
            spinAnimator2.setRepeatCount(-1);
            spinAnimator2.setInterpolator(new LinearInterpolator());
            spinAnimator2.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateOffsetY5(valueAnimator));
            ValueAnimator spinAnimator3 = ValueAnimator.ofFloat(360.0f, 0.0f);
            spinAnimator3.setDuration(20000L);
            spinAnimator3.setRepeatCount(-1);
            spinAnimator3.setInterpolator(new LinearInterpolator());
            spinAnimator3.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateOffsetY6(valueAnimator));
            ValueAnimator spinAnimator4 = ValueAnimator.ofFloat(360.0f, 0.0f);
            spinAnimator4.setDuration(30000L);
            spinAnimator4.setRepeatCount(-1);
            spinAnimator4.setInterpolator(new LinearInterpolator());
            spinAnimator4.addUpdateListener(
                    valueAnimator -> StellarGlow.this.updateOffsetY7(valueAnimator));
            this.primaryAnimator = new AnimatorSet();
            // Alpha, rotation1 and rotation2 start with grow, and settle starts when grow ends;
            // with the defaults the set lasts 833 + 833 = 1666 ms, longer than the 1000 ms
            // rotation tracks.
            this.primaryAnimator.play(alphaAnimator).with(growAnimator);
            this.primaryAnimator.play(rotation1Animator).with(growAnimator);
            this.primaryAnimator.play(rotation2Animator).with(growAnimator);
            this.primaryAnimator.play(settleAnimator).after(growAnimator);
            this.primaryAnimator.addListener(this.primaryListener);
            this.secondaryAnimator = new AnimatorSet();
            this.secondaryAnimator.playTogether(spinAnimator1, spinAnimator2, spinAnimator3, spinAnimator4);
            this.secondaryAnimator.addListener(this.secondaryListener);
        }
    }

    // Builds the gradient shaders and pre-renders the two glow discs into the offscreen bitmaps
    public final void rebuildShaders() {
        int glowColor;
        // Returns early before startRendering has created the canvas, paint and bitmaps, and again
        // after teardown.
        if (!this.ready) {
            return;
        }
        // ONE_COLOR glows in lightColor1; TWO_COLORS puts darkColor1 in the same places.
        if (this.mode == ColorMode.ONE_COLOR) {
            glowColor = this.lightColor1;
        } else {
            glowColor = this.darkColor1;
        }
        // Colours {c, c, 0} with null positions are spread evenly at 0, 0.5 and 1, so the gradient
        // stays solid to half its radius and fades out by its edge. With radius 384 and
        // circle1Params[0] of 1 that edge lies at 422.4, and CLAMP keeps the transparent end
        // colour beyond it.
        this.lightGradient =
                new RadialGradient(
                        this.gradientCenter[0],
                        this.gradientCenter[1],
                        this.radius * this.circle1Params[0] * 1.1f,
                        new int[]{glowColor, glowColor, 0},
                        null,
                        Shader.TileMode.CLAMP);
        int darkColor = this.darkColor2;
        this.darkGradient =
                new RadialGradient(
                        this.gradientCenter[0],
                        this.gradientCenter[1],
                        this.radius * this.circle2Params[0] * 1.1f,
                        new int[]{darkColor, darkColor, 0},
                        null,
                        Shader.TileMode.CLAMP);
        this.bitmapCanvas.setBitmap(this.glowBitmap1);
        // Bitmap height 500 gives a disc radius of 250, so radius 384 yields scaleFactor 1.536.
        this.scaleFactor = this.radius / (this.bitmapCanvas.getHeight() / 2.0f);
        // Disc gradient runs from full colour at the bitmap centre to transparent at its 250 px
        // edge.
        RadialGradient radialGradient =
                new RadialGradient(
                        this.bitmapCanvas.getWidth() / 2.0f,
                        this.bitmapCanvas.getHeight() / 2.0f,
                        this.bitmapCanvas.getHeight() / 2.0f,
                        new int[]{glowColor, 0},
                        null,
                        Shader.TileMode.CLAMP);
        this.paint.setShader(radialGradient);
        // Clearing first keeps the new disc from being screen-blended over one drawn by an earlier
        // call.
        this.bitmapCanvas.drawColor(Color.TRANSPARENT, BlendMode.CLEAR);
        this.bitmapCanvas.drawCircle(
                this.bitmapCanvas.getWidth() / 2.0f,
                this.bitmapCanvas.getHeight() / 2.0f,
                this.bitmapCanvas.getHeight() / 2.0f,
                this.paint);
        // Built while bitmapCanvas still targets glowBitmap1; both bitmaps are 500x500, so the
        // same centre and radius fit glowBitmap2.
        RadialGradient darkRadialGradient =
                new RadialGradient(
                        this.bitmapCanvas.getWidth() / 2.0f,
                        this.bitmapCanvas.getHeight() / 2.0f,
                        this.bitmapCanvas.getHeight() / 2.0f,
                        new int[]{this.darkColor2, 0},
                        null,
                        Shader.TileMode.CLAMP);
        this.bitmapCanvas.setBitmap(this.glowBitmap2);
        this.paint.setShader(darkRadialGradient);
        this.bitmapCanvas.drawColor(Color.TRANSPARENT, BlendMode.CLEAR);
        this.bitmapCanvas.drawCircle(
                this.bitmapCanvas.getWidth() / 2.0f,
                this.bitmapCanvas.getHeight() / 2.0f,
                this.bitmapCanvas.getHeight() / 2.0f,
                this.paint);
        postInvalidate();
    }

    /**
     * Passes the five two-color arrays to MatrixUtils.concat in the order setAnimValues splits
     * them; the one-color arrays are not included.
     */
    public float[] getAnimValues() {
        return MatrixUtils.concat(
                this.twoColorParams1,
                this.twoColorParams2,
                this.twoColorParams3,
                this.twoColorParams4,
                this.twoColorParams5);
    }

    /**
     * Counterpart of setCirclesParams, with the four circle arrays in the same order.
     */
    public float[] getCirclesParams() {
        return MatrixUtils.concat(
                this.circle1Params, this.circle2Params, this.circle3Params, this.circle4Params);
    }

    public float getColor1Rotation() {
        return this.color1Rotation;
    }

    public float getColor2Rotation() {
        return this.color2Rotation;
    }

    /**
     * The fourth entry is always 0; setLightColors reads only the first three.
     */
    public int[] getLightColors() {
        return new int[]{this.lightColor1, this.darkColor1, this.darkColor2, 0};
    }

    public ColorMode getMode() {
        return this.mode;
    }

    /**
     * Each frame draws full-view gradient circles, then a stack of transformed bitmap discs, all
     * with one alpha and SCREEN blending, and finally sets a blur on the whole view.
     */
    @Override
    @SuppressLint({"CanvasSize"})
    public void onDraw(Canvas canvas) {
        // Builds everything on demand if any resource is missing, e.g. when the view draws before
        // it becomes visible or after teardown.
        if (this.paint == null
                || this.bitmapCanvas == null
                || this.glowBitmap1 == null
                || this.glowBitmap2 == null
                || this.renderThread == null) {
            startRendering();
        }
        // The primary set's alpha applies to every layer drawn below.
        this.paint.setAlpha(this.alpha);
        if (this.mode == ColorMode.ONE_COLOR) {
            // The gradient's rotation adds the caller-set color1Rotation to the animated
            // rotation1, pivoting on the view centre.
            MatrixUtils.setScaleRotate(this.transformMatrix,
                    this.scale,
                    this.rotation1 + this.color1Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            this.lightGradient.setLocalMatrix(this.transformMatrix);
            this.paint.setShader(this.lightGradient);
            // The circle radius is 2.5 times the glow radius, far beyond the gradient's
            // transparent edge at 1.1 times the radius before the local matrix.
            canvas.drawCircle(
                    getWidth() * 0.5f,
                    getHeight() * 0.5f,
                    2.5f * this.radius,
                    this.paint);
            // Each bitmap layer gets x and y scales of circle3Params[0] * scale * scaleFactor
            // times a per-layer stretch, e.g. 0.85 * 1 * 1.536 = 1.3056 by 1.0445 here. It also
            // gets a spin value, an offset and the bitmap centre, and postRotate then turns the
            // result about the view centre.
            MatrixUtils.setTransform(
                    this.transformMatrix,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 1.0f,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 0.8f,
                    this.offsetY2 + -46.0f,
                    this.canvasOffset[0] - this.pivotOffset[0],
                    this.canvasOffset[1] - this.pivotOffset[1],
                    this.bitmapCanvas.getWidth() / 2.0f,
                    this.bitmapCanvas.getHeight() / 2.0f);
            this.transformMatrix.postRotate(
                    this.rotation1 + this.color1Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            canvas.drawBitmap(this.glowBitmap1, this.transformMatrix, this.paint);
            // This layer uses canvasOffset without subtracting pivotOffset, unlike the other
            // three.
            MatrixUtils.setTransform(
                    this.transformMatrix,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 1.1f,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 1.08f,
                    this.offsetY3 + -46.0f,
                    this.canvasOffset[0],
                    this.canvasOffset[1],
                    this.bitmapCanvas.getWidth() / 2.0f,
                    this.bitmapCanvas.getHeight() / 2.0f);
            this.transformMatrix.postRotate(
                    this.rotation1 + this.color1Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            canvas.drawBitmap(this.glowBitmap1, this.transformMatrix, this.paint);
            // A fixed -46 stands where the other layers have a spin value, so this layer moves
            // only with rotation and scale.
            MatrixUtils.setTransform(
                    this.transformMatrix,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 1.1f,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 1.08f,
                    -46.0f,
                    this.canvasOffset[0] - this.pivotOffset[0],
                    this.canvasOffset[1] - this.pivotOffset[1],
                    this.bitmapCanvas.getWidth() / 2.0f,
                    this.bitmapCanvas.getHeight() / 2.0f);
            this.transformMatrix.postRotate(
                    this.rotation1 + this.color1Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            canvas.drawBitmap(this.glowBitmap1, this.transformMatrix, this.paint);
            // Largest layer, 1.34 by 1.38 times the base scale, driven by offsetY4.
            MatrixUtils.setTransform(
                    this.transformMatrix,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 1.34f,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 1.38f,
                    this.offsetY4,
                    this.canvasOffset[0] - this.pivotOffset[0],
                    this.canvasOffset[1] - this.pivotOffset[1],
                    this.bitmapCanvas.getWidth() / 2.0f,
                    this.bitmapCanvas.getHeight() / 2.0f);
            this.transformMatrix.postRotate(
                    this.rotation1 + this.color1Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            canvas.drawBitmap(this.glowBitmap1, this.transformMatrix, this.paint);
        } else {
            // TWO_COLORS draws both gradients, then three glowBitmap1 layers turned by rotation1
            // and three glowBitmap2 layers turned by rotation2.
            MatrixUtils.setScaleRotate(this.transformMatrix,
                    this.scale,
                    this.rotation1 + this.color1Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            this.lightGradient.setLocalMatrix(this.transformMatrix);
            this.paint.setShader(this.lightGradient);
            canvas.drawCircle(
                    getWidth() * 0.5f,
                    getHeight() * 0.5f,
                    2.5f * this.radius,
                    this.paint);
            MatrixUtils.setScaleRotate(this.transformMatrix,
                    this.scale,
                    this.rotation2 + this.color2Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            this.darkGradient.setLocalMatrix(this.transformMatrix);
            this.paint.setShader(this.darkGradient);
            canvas.drawCircle(
                    getWidth() * 0.5f,
                    getHeight() * 0.5f,
                    2.5f * this.radius,
                    this.paint);
            MatrixUtils.setTransform(
                    this.transformMatrix,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 1.0f,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 0.8f,
                    this.offsetY1,
                    this.canvasOffset[0] - this.pivotOffset[0],
                    this.canvasOffset[1] - this.pivotOffset[1],
                    this.bitmapCanvas.getWidth() / 2.0f,
                    this.bitmapCanvas.getHeight() / 2.0f);
            // The three layers of each colour are spread at +10, 0 and -10 degrees around their
            // rotation.
            this.transformMatrix.postRotate(
                    this.rotation1 + 10.0f + this.color1Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            canvas.drawBitmap(this.glowBitmap1, this.transformMatrix, this.paint);
            MatrixUtils.setTransform(
                    this.transformMatrix,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 1.0f,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 0.8f,
                    this.offsetY1 + 45.0f,
                    this.canvasOffset[0] - this.pivotOffset[0],
                    this.canvasOffset[1] - this.pivotOffset[1],
                    this.bitmapCanvas.getWidth() / 2.0f,
                    this.bitmapCanvas.getHeight() / 2.0f);
            this.transformMatrix.postRotate(
                    this.rotation1 + this.color1Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            canvas.drawBitmap(this.glowBitmap1, this.transformMatrix, this.paint);
            MatrixUtils.setTransform(
                    this.transformMatrix,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 1.0f,
                    this.circle3Params[0] * this.scale * this.scaleFactor * 0.9f,
                    this.offsetY1,
                    this.canvasOffset[0] - this.pivotOffset[0],
                    this.canvasOffset[1] - this.pivotOffset[1],
                    this.bitmapCanvas.getWidth() / 2.0f,
                    this.bitmapCanvas.getHeight() / 2.0f);
            this.transformMatrix.postRotate(
                    this.rotation1 + -10.0f + this.color1Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            canvas.drawBitmap(this.glowBitmap1, this.transformMatrix, this.paint);
            // circle4Params[0] sets the scale of the second-colour layers.
            MatrixUtils.setTransform(
                    this.transformMatrix,
                    this.circle4Params[0] * this.scale * this.scaleFactor * 1.0f,
                    this.circle4Params[0] * this.scale * this.scaleFactor * 0.8f,
                    this.offsetY5,
                    this.canvasOffset[0] - this.pivotOffset[0],
                    this.canvasOffset[1] - this.pivotOffset[1],
                    this.bitmapCanvas.getWidth() / 2.0f,
                    this.bitmapCanvas.getHeight() / 2.0f);
            this.transformMatrix.postRotate(
                    this.rotation2 + 10.0f + this.color2Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            canvas.drawBitmap(this.glowBitmap2, this.transformMatrix, this.paint);
            MatrixUtils.setTransform(
                    this.transformMatrix,
                    this.circle4Params[0] * this.scale * this.scaleFactor * 1.0f,
                    this.circle4Params[0] * this.scale * this.scaleFactor * 0.8f,
                    this.offsetY6,
                    this.canvasOffset[0] - this.pivotOffset[0],
                    this.canvasOffset[1] - this.pivotOffset[1],
                    this.bitmapCanvas.getWidth() / 2.0f,
                    this.bitmapCanvas.getHeight() / 2.0f);
            this.transformMatrix.postRotate(
                    this.rotation2 + -10.0f + this.color2Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            canvas.drawBitmap(this.glowBitmap2, this.transformMatrix, this.paint);
            MatrixUtils.setTransform(
                    this.transformMatrix,
                    this.circle4Params[0] * this.scale * this.scaleFactor * 1.0f,
                    this.circle4Params[0] * this.scale * this.scaleFactor * 0.9f,
                    this.offsetY7,
                    this.canvasOffset[0] - this.pivotOffset[0],
                    this.canvasOffset[1] - this.pivotOffset[1],
                    this.bitmapCanvas.getWidth() / 2.0f,
                    this.bitmapCanvas.getHeight() / 2.0f);
            this.transformMatrix.postRotate(
                    this.rotation2 + this.color2Rotation,
                    getWidth() / 2.0f,
                    getHeight() / 2.0f);
            canvas.drawBitmap(this.glowBitmap2, this.transformMatrix, this.paint);
        }
        // The blur radius comes from circle1Params[1] on both axes and is set on every frame;
        // RenderEffect needs API level 31.
        setRenderEffect(
                RenderEffect.createBlurEffect(
                        this.circle1Params[1],
                        this.circle1Params[1],
                        Shader.TileMode.CLAMP));
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Zero-sized layouts are ignored, keeping the last radius and offsets.
        if (width >= 1 && height >= 1) {
            // Integer halves: for 1080x1920 with clockRadius 384, radius = min(384, 540) = 384,
            // and an odd width such as 1081 still halves to 540.
            this.radius = Math.min(this.clockRadius, Math.min(width / 2, height / 2));
            // (1080 - 500) / 2 = 290 and (1920 - 500) / 2 = 710 centre the 500 px bitmap.
            this.canvasOffset =
                    new float[]{(width - 500) / 2.0f, (height - 500) / 2.0f};
            this.pivotOffset = new float[]{this.radius / 2.5f, 0.0f};
            // The gradients and scaleFactor depend on radius, so they are rebuilt; before
            // startRendering this call returns early.
            rebuildShaders();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // When visible, everything is built once, guarded by ready; any other visibility releases
        // it all below.
        if (visibility == View.VISIBLE) {
            if (this.ready) {
                return;
            }
            startRendering();
            return;
        }
        // Cleared first so that rebuild calls arriving during teardown return early.
        this.ready = false;
        RenderThread thread = this.renderThread;
        if (thread != null && thread.isAlive()) {
            // join blocks the calling thread until the render thread exits; an interrupt is
            // rethrown unchecked and leaves renderThread set.
            this.renderThread.quit();
            try {
                this.renderThread.join();
                this.renderThread = null;
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        Canvas canvas = this.bitmapCanvas;
        if (canvas != null) {
            // The canvas is detached from its bitmap before both bitmaps are recycled below.
            canvas.setBitmap((Bitmap) null);
            this.bitmapCanvas = null;
        }
        Bitmap bitmap = this.glowBitmap1;
        if (bitmap != null) {
            bitmap.recycle();
        }
        Bitmap bitmap2 = this.glowBitmap2;
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
        if (this.paint != null) {
            this.paint = null;
        }
        AnimatorSet animatorSet = this.primaryAnimator;
        if (animatorSet != null) {
            // Listeners are removed before cancel so the end callbacks do not touch the render
            // thread during teardown.
            animatorSet.removeAllListeners();
            this.primaryAnimator.cancel();
            this.primaryAnimator = null;
        }
        if (this.secondaryAnimator != null) {
            this.secondaryAnimator.removeAllListeners();
            this.secondaryAnimator.cancel();
            this.secondaryAnimator = null;
        }
    }

    public final void loadLightColors() {
        // getColor with a null theme resolves the colour resource without any theme attributes.
        this.lightColor1 = getResources().getColor(GlowColors.LightColor1, null);
        this.darkColor1 = getResources().getColor(GlowColors.DarkColor1, null);
        this.darkColor2 = getResources().getColor(GlowColors.DarkColor2, null);
    }

    public void setAnimValues(float[] values) {
        // Needs at least 35 values, seven per track, in getAnimValues order. copyOfRange throws if
        // a start index passes the array length and pads a short tail with zeros. The rebuilt
        // animators are left unstarted.
        this.twoColorParams1 = Arrays.copyOfRange(values, 0, 7);
        this.twoColorParams2 = Arrays.copyOfRange(values, 7, 14);
        this.twoColorParams3 = Arrays.copyOfRange(values, 14, 21);
        this.twoColorParams4 = Arrays.copyOfRange(values, 21, 28);
        this.twoColorParams5 = Arrays.copyOfRange(values, 28, 35);
        rebuildAnimators();
    }

    public void setCirclesParams(float[] values) {
        // Needs 12 values, three per circle. The radii feed the shaders and the blur, so the
        // shaders are rebuilt, and the animators are rebuilt and left unstarted.
        this.circle1Params = Arrays.copyOfRange(values, 0, 3);
        this.circle2Params = Arrays.copyOfRange(values, 3, 6);
        this.circle3Params = Arrays.copyOfRange(values, 6, 9);
        this.circle4Params = Arrays.copyOfRange(values, 9, 12);
        rebuildShaders();
        rebuildAnimators();
    }

    public void setClockSize(int size) {
        // For size 600: halfSize 300, clockRadius 300, and gradientCenter x = -300 / 10 * 1.5 =
        // -45.
        float halfSize = size / 2.0f;
        this.clockRadius = halfSize;
        this.gradientCenter = new float[]{-halfSize / 10.0f * 1.5f, 0.0f};
        // Here radius can only shrink; a larger clock size takes effect at the next onSizeChanged.
        this.radius = Math.min(this.radius, halfSize);
        rebuildShaders();
    }

    public void setColor1Rotation(float rotation) {
        this.color1Rotation = rotation;
        // Only a redraw is needed, since the rotation is read in onDraw and not baked into the
        // shaders.
        postInvalidate();
    }

    public void setColor2Rotation(float rotation) {
        this.color2Rotation = rotation;
        postInvalidate();
    }

    public void setLightColors(int[] colors) {
        // Needs at least three entries, in the same order getLightColors returns them.
        this.lightColor1 = colors[0];
        this.darkColor1 = colors[1];
        this.darkColor2 = colors[2];
        rebuildShaders();
    }

    public void setMode(ColorMode colorMode) {
        this.mode = colorMode;
        // Animators are rebuilt before shaders; the new sets stay idle until started, while the
        // new mode applies from the next frame.
        rebuildAnimators();
        rebuildShaders();
    }
}
