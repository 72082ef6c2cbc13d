/*
 * Base alarm-alert screen that dismisses the alarm when a view is dragged upward, and that drives
 * a water-gradient VFX layer through three states. Touch events reach onFingerTouch. Each move
 * passes the raw drag to applySlideOffset, which damps it, moves slideView and fades the other
 * views. On release, computeFlingVelocity and finishSlide choose between the dismiss and
 * spring-back animations that moveToUnlock builds. Touches, linear-acceleration shakes and a
 * 20-second idle CountDownTimer all feed changeState, and they share aquaticState, idleTimer and
 * isTimerStarted with it. onUnlockFinished and onSlideStart are empty hooks.
 */
package com.oplus.alarmclock.alert;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.view.VelocityTrackerCompat;

import com.oplus.alarmclock.BaseActivity;
import com.oplus.alarmclock.view.MultiFingerView;
import com.oplus.alarmclock.view.TimerTimeView;
import com.oplus.vfx.watergradient.VFXFrameLayout;

import java.util.Calendar;
import java.util.LinkedList;

import alarmmodel.AlarmUtils;
import utils.DeviceUtils;
import app.util3.AppFeatureUtils;
import app.util3.AlarmSettings;

import app.resources.AnimRes;

import app.log.ClockLogger;

import alarm.ui.AlarmCloseModel;

import app.window.PlatformWindowManager;

import vfx.VfxStateListener;

public class AbsSliderActivity extends BaseActivity implements SensorEventListener {
    /**
     * Two-hour band edges used by updateClockImage; hours 6 to 21 fall into one of eight bands and
     * every other hour uses the ninth image.
     */
    public static final int[] clockHourBounds = {6, 8, 10, 12, 14, 16, 18, 20, 22};
    public static final int[] clockImageIndexes = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    public VFXFrameLayout vfxLayout;
    public LinearLayout rootLayout;
    public LinearLayout contentLayout;
    public LinearLayout bottomLayout;
    public LinearLayout footerLayout;
    public TimerTimeView timerTimeView;
    public View slideView;
    public View slideBackground;
    public TextView titleView;
    public TextView timeTextView;
    public VelocityTracker velocityTracker;
    public int maxFlingVelocity;
    public boolean isAnimating;
    public boolean slideEnabled;
    /**
     * Damped offset actually applied to slideView, equal to the raw drag divided by 1.8 and
     * truncated.
     */
    public int slideOffset;
    public MultiFingerView multiFingerView;
    public AnimatorSet pressAnimatorSet;
    public View pressedView;

    @SuppressLint("NewApi")
    public final PlatformWindowManager keyguardHelper = new PlatformWindowManager();
    public boolean isLocked = false;
    public ValueAnimator slideAnimator;
    public ValueAnimator resetAnimator;
    /**
     * Raw finger travel in pixels since touchStartY; negative means upward. It is not damped.
     */
    public int dragDistance;
    public CountDownTimer idleTimer;
    public Handler handler = new Handler();
    public float touchStartY;
    /**
     * Set by every applySlideOffset call and cleared when the slide animation ends or is
     * cancelled; computeFlingVelocity only finishes a slide while this is true, and
     * startPressAnimation is ignored while it is set.
     */
    public boolean isSlideStarted = false;
    /**
     * True from a finger going down until the first applySlideOffset call that fires onSlideStart,
     * or until the gesture ends.
     */
    public boolean awaitingSlideStart;
    /**
     * Idle period in milliseconds before changeState(2) is requested.
     */
    public long timeoutDuration = 20000L;
    public long unlockDelay;
    /**
     * Pointer whose Y position drives the drag; -1 before any touch.
     */
    public int activePointerId = -1;
    /**
     * Water-ripple state shared by touch, the sensor and the idle timer; see changeState for the
     * values.
     */
    public int aquaticState;
    /**
     * True while a finger is down in either close mode; it stops stillness from the sensor
     * restarting the idle timer.
     */
    public boolean isTouchHeld = false;
    public boolean isTimerStarted = false;
    public long lastEventTime;
    public View overlayView;
    public SensorManager sensorManager;
    /**
     * Ids of the fingers currently down, in arrival order, so a lifted active pointer can be
     * replaced by the most recent remaining one.
     */
    public LinkedList<Integer> pointerIds = new LinkedList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // In super power save mode on API 30 and above the window is made opaque, and this is done
        // before super.onCreate.
        if (AlarmSettings.isSuperPowerSaveMode(getApplicationContext()) && Build.VERSION.SDK_INT >= 30) {
            setTranslucent(false);
        }
        super.onCreate(savedInstanceState);
        applyWindowFlags();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the velocity tracker, stops the press animation and drops pending VFX fade-out
        // runnables so none run after the activity is gone.
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        if (pressAnimatorSet != null) {
            pressAnimatorSet.cancel();
            pressAnimatorSet = null;
        }
        if (!pointerIds.isEmpty()) {
            pointerIds.clear();
            pointerIds = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @RequiresApi(api = 29)
    public void onFingerTouch(MotionEvent event) {
        // Close model 1 with slideEnabled is the drag-to-dismiss mode. Close model 0, on devices
        // that pass both feature checks, is the button mode, where touches only drive the water
        // state.
        if (AlarmCloseModel.Companion.getInstance().getCloseModel() == 1 && slideEnabled) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            int action = event.getActionMasked();
            ClockLogger.debugTagged("SliderActivity", "SLIDE touchEvent: " + event.toString());
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A new finger is ignored while the dismiss or spring-back animation runs, so
                    // it cannot take over the slide.
                    if (isAnimating) {
                        ClockLogger.infoTagged("SliderActivity", "mIsMoveBottomProcessing return");
                        return;
                    }
                    awaitingSlideStart = true;
                    activePointerId = event.getPointerId(event.getActionIndex());
                    touchStartY = event.getRawY(event.getActionIndex());
                    pointerIds.add(activePointerId);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // On devices that pass the two feature checks, any move counts as interaction:
                    // the idle timer is dropped and the water effect goes to state 3.
                    if (DeviceUtils.isOplusOs14() && (!AppFeatureUtils.isLightOs())) {
                        if (idleTimer != null) {
                            idleTimer.cancel();
                            idleTimer = null;
                            isTimerStarted = false;
                        }
                        isTouchHeld = true;
                        changeState(3);
                    }
                    if (isAnimating) {
                        return;
                    }
                    // Drag is measured from the active pointer's own start Y. Example: a start Y
                    // of 1200 and a current raw Y of 1020 give a dragDistance of -180.
                    dragDistance = (int) (event.getRawY(event.findPointerIndex(activePointerId))
                            - touchStartY);
                    applySlideOffset(dragDistance);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    pointerIds.remove(Integer.valueOf(event.getPointerId(event.getActionIndex())));
                    if (event.getPointerId(event.getActionIndex()) != activePointerId) {
                        return;
                    }
                    if (isAnimating) {
                        ClockLogger.infoTagged("SliderActivity", "mIsMoveBottomProcessing return");
                        return;
                    }
                    // When the active finger lifts, its velocity may finish the slide. The most
                    // recently added remaining finger then becomes active, and touchStartY is
                    // reset to that finger's current Y, so later moves count from there.
                    computeFlingVelocity();
                    pointerIds.remove(Integer.valueOf(activePointerId));
                    activePointerId = pointerIds.getLast();
                    touchStartY = event.getRawY(event.findPointerIndex(activePointerId));
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (DeviceUtils.isOplusOs14() && (!AppFeatureUtils.isLightOs())) {
                        isTouchHeld = false;
                    }
                    awaitingSlideStart = false;
                    if (isAnimating) {
                        ClockLogger.infoTagged("SliderActivity", "mIsMoveBottomProcessing return");
                        return;
                    }
                    // A lifted last finger or a cancel decides dismiss or spring-back from the
                    // final velocity, then forgets all pointer ids.
                    computeFlingVelocity();
                    pointerIds.clear();
                    break;
                default:
                    break;
            }
        } else if (AlarmCloseModel.Companion.getInstance().getCloseModel() == 0 &&
                DeviceUtils.isOplusOs14() && (!AppFeatureUtils.isLightOs())) {
            ClockLogger.debugTagged("SliderActivity", "BUTTON touchEvent: " + event.toString());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Button mode: lifting the finger only lets stillness restart the idle timer;
                    // down and move cancel the timer and wake the effect.
                    isTouchHeld = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (idleTimer != null) {
                        idleTimer.cancel();
                        idleTimer = null;
                        isTimerStarted = false;
                    }
                    isTouchHeld = true;
                    changeState(3);
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ClockLogger.debugTagged("SliderActivity", "dispatchTouchEvent: " + event.toString());
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClockLogger.debugTagged("SliderActivity", "onTouchEvent: " + event.toString());
        return super.onTouchEvent(event);

    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with the alarm close animation, with no enter
        // animation.
        overridePendingTransition(0, AnimRes.anim_lock_alarm_close);
    }

    /**
     * 计算滑动结束时的速度，决定是滑动关闭还是弹回
     */
    public final void computeFlingVelocity() {
        // Velocity is in pixels per second, capped by maxFlingVelocity from initMaxVelocity. The
        // drag is negated so that upward travel is positive for finishSlide, and isSlideStarted is
        // cleared first so the same slide is not finished twice.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        int velocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
        if (isSlideStarted) {
            isSlideStarted = false;
            finishSlide(-dragDistance, velocity);
        }
    }

    /**
     * 根据滑动距离和速度决定关闭或弹回
     *
     * @param distance        滑动距离
     * @param velocityPerSecond 滑动速度
     */
    public final void finishSlide(int distance, float velocityPerSecond) {
        if (slideView == null) {
            return;
        }
        // Only upward drags (distance > 0) are acted on. Dismiss when the upward fling is faster
        // than 3000 px/s, or when at least a quarter of the view height was covered and the
        // velocity is no more than 200 px/s. Example with a height of 2000: distance 600 at -100
        // px/s dismisses; distance 300 at -1000 px/s springs back.
        if (distance > 0) {
            if (velocityPerSecond < -3000.0f
                    || (distance >= slideView.getHeight() / 4
                    && velocityPerSecond <= 200.0f)) {
                moveToUnlock(true, distance);
            } else {
                moveToUnlock(false, distance);
            }
        }
    }

    public void initMaxVelocity(Context context) {
        // Platform maximum fling velocity for this display density; it caps the value read in
        // computeFlingVelocity.
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    /**
     * 执行滑动关闭或弹回动画
     *
     * @param realUnlock 是否执行关闭
     * @param distance   滑动距离
     */
    @SuppressLint("NewApi")
    public final void moveToUnlock(boolean realUnlock, float distance) {
        ClockLogger.infoTagged("SliderActivity", "moveToUnlock realUnlock is " + realUnlock);
        // Any running slide or reset animation is cancelled first, so only one animator drives
        // slideView at a time.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }

        float fromValue = slideView.getTranslationY();
        // The dismiss travel is the view width in landscape and the view height otherwise.
        int setEndValue = this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE ? slideView.getWidth() : slideView.getHeight();
        float endValue = realUnlock ? setEndValue : 0;
        if (realUnlock) {
            // Keyguard exit is requested before the dismiss animation starts.
            notifyKeyguardExit();
            // Dismiss animates from the current drag to the full travel, and spring-back animates
            // from the current translation to 0. Each animated value goes through
            // applySlideOffset, which divides it by 1.8 before moving the view. Example: a dismiss
            // from 600 on a 2000 px view animates -600 to -2000 and translates the view to -333
            // through -1111.
            slideAnimator = ValueAnimator.ofFloat(-distance, -endValue);
        } else {
            slideAnimator = ValueAnimator.ofFloat(fromValue, 0);
        }
        startSlideAnimation(realUnlock);
    }

    /**
     * 启动滑动动画
     *
     * @param unlock 是否关闭
     */
    public final void startSlideAnimation(boolean unlock) {
        if (slideAnimator != null) {
            slideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // isAnimating blocks new touches and press animations for as long as the
                    // animator runs.
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                    isSlideStarted = false;
                    // Only the dismiss animation reports completion; a cancelled one just clears
                    // the flags.
                    if (unlock) {
                        onUnlockFinished();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimating = false;
                    isSlideStarted = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation == null) {
                        return;
                    }
                    Object value = animation.getAnimatedValue();
                    // Non-Float values are skipped, since applySlideOffset only takes the Float
                    // result as an int offset.
                    if (value == null || !(value instanceof Float)) {
                        return;
                    }
                    float offset = (float) value;
                    applySlideOffset((int) offset);
                }
            });
            slideAnimator.setDuration(350L);
            if (!unlock) {
                slideAnimator.setDuration(350L);
                slideAnimator.setInterpolator(new PathInterpolator(0.3f, 0f, 0.1f, 1f));
            } else {
                // Dismiss runs in 250 ms and accelerates away; spring-back runs in 350 ms on an
                // ease-out curve.
                slideAnimator.setDuration(250);
                slideAnimator.setInterpolator(new AccelerateInterpolator());
            }
            slideAnimator.start();
        }
    }

    /**
     * 关闭动画结束回调
     */
    public void onUnlockFinished() {
    }

    /**
     * 开始滑动回调
     */
    public void onSlideStart() {
    }

    /**
     * 通知键盘锁退出
     */
    public void notifyKeyguardExit() {
        try {
            // A failed keyguard request is printed and otherwise ignored, so the dismiss animation
            // still runs.
            keyguardHelper.requestKeyguard("alarm_exit_on_keyguard");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新 VFX 的时钟显示
     */
    public void updateClockImage() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Maps the current hour to a clock image in two-hour steps. Example: hour 13 is at least 6
        // and below 22, fails the tests below 8, 10 and 12, passes below 14, and gets index 3.
        // Hours 22 to 5 get index 8.
        if ((hour >= clockHourBounds[0]) && (hour < clockHourBounds[8])) {
            if (hour < clockHourBounds[1]) {
                vfxLayout.setClock(clockImageIndexes[0]);
            } else if (hour < clockHourBounds[2]) {
                vfxLayout.setClock(clockImageIndexes[1]);
            } else if (hour < clockHourBounds[3]) {
                vfxLayout.setClock(clockImageIndexes[2]);
            } else if (hour < clockHourBounds[4]) {
                vfxLayout.setClock(clockImageIndexes[3]);
            } else if (hour < clockHourBounds[5]) {
                vfxLayout.setClock(clockImageIndexes[4]);
            } else if (hour < clockHourBounds[6]) {
                vfxLayout.setClock(clockImageIndexes[5]);
            } else if (hour < clockHourBounds[7]) {
                vfxLayout.setClock(clockImageIndexes[6]);
            } else if (hour < clockHourBounds[8]) {
                vfxLayout.setClock(clockImageIndexes[7]);
            }
        } else {
            vfxLayout.setClock(clockImageIndexes[8]);
        }
    }

    public void startIdleTimer() {
        // Only one idle timer runs at a time; callers that cancel it also reset isTimerStarted so
        // a new one can start.
        if (isTimerStarted) {
            return;
        }
        // The tick interval equals the whole duration, so the timer only acts in onFinish.
        idleTimer = new CountDownTimer(timeoutDuration, timeoutDuration) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The timeout only moves the effect to state 2 from state 1 or state 3.
                if (aquaticState == 1 || aquaticState == 3) {
                    ClockLogger.debugTagged("SliderActivity",
                            "CountDownTimer Finished and change AquaticState to 02");
                    changeState(2);
                }
            }
        }.start();
        isTimerStarted = true;
    }

    /**
     * Each view is null-checked, so this can run before all of them are set.
     */
    public final void setViewsAlpha(float alpha) {
        if (titleView != null) {
            titleView.setAlpha(alpha);
        }
        if (contentLayout != null) {
            contentLayout.setAlpha(alpha);
        }
        if (bottomLayout != null) {
            bottomLayout.setAlpha(alpha);
        }
        if (footerLayout != null) {
            footerLayout.setAlpha(alpha);
        }
        if (timerTimeView != null) {
            timerTimeView.setAlpha(alpha);
        }
    }

    // 水波纹状态：1 空闲计时，2 计时结束，3 触摸或晃动
    public void changeState(int state) {
        // Any state other than 1, 2 or 3 is ignored.
        switch (state) {
            case 1:
                // Each case returns early when already in the target state, so the VFX transitions
                // fire only on a real change. They also run only while vfxLayout.isRendererReady() is true.
                if (aquaticState != 1) {
                    startIdleTimer();
                    if (vfxLayout != null && vfxLayout.isRendererReady()) {
                        vfxLayout.fadeInMask();
                    }
                    aquaticState = 1;
                }
                break;
            case 2:
                if (aquaticState == 2) {
                    return;
                }
                if (idleTimer != null) {
                    idleTimer.cancel();
                    idleTimer = null;
                    isTimerStarted = false;
                }
                // From state 1 the mask fades out. From state 3 it first fades in, and
                // scheduleFadeOut removes it a second later.
                if (aquaticState == 1) {
                    if (vfxLayout != null && vfxLayout.isRendererReady()) {
                        vfxLayout.fadeOutMask();
                    }
                } else if (aquaticState == 3) {
                    if (vfxLayout != null && vfxLayout.isRendererReady()) {
                        vfxLayout.fadeInMask();
                        scheduleFadeOut();
                    }
                }
                aquaticState = 2;
                break;
            case 3:
                if (aquaticState == 3) {
                    return;
                }
                // From state 1 rendering only resumes; from state 2 the mask also fades back in.
                if (aquaticState == 1) {
                    if (vfxLayout != null && vfxLayout.isRendererReady()) {
                        vfxLayout.resumeRendering();
                    }
                } else if (aquaticState == 2) {
                    if (vfxLayout != null && vfxLayout.isRendererReady()) {
                        vfxLayout.fadeInMask();
                        vfxLayout.resumeRendering();
                    }
                }
                aquaticState = 3;
                break;
        }
    }

    public final void scheduleFadeOut() {
        // Runs on the activity handler after 1000 ms and skips the fade-out when the fade state
        // reports 1; onDestroy removes it if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (vfxLayout.getFadeState() == 1) {
                    return;
                }
                vfxLayout.fadeOutMask();
            }
        }, 1000L);
    }

    public void setupVfxListener() {
        vfxLayout.setVFXStateListener(new VfxStateListener() {
            @Override
            public void onReady() {
                // Settings are applied only once the VFX renderer reports ready: 30 fps, mask
                // opacity 60, and the clock image for the current hour.
                vfxLayout.setFrameRate(30.0f);
                vfxLayout.setMaskOpacity(60);
                updateClockImage();
            }
        });
    }

    public final void applyWindowFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void registerSensorListener() {
        // Any earlier registration is removed first, so repeated calls never stack listeners.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            // Linear acceleration excludes gravity, so a phone lying still reads near zero.
            sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            float threshold = 1.5f;
            // Shake means the X or Y acceleration, gravity excluded, is above 1.5 m/s² in
            // magnitude. Z is ignored.
            boolean hasMotion = (Math.abs(event.values[0]) > threshold)
                    || (Math.abs(event.values[1]) > threshold);
            // Motion drops the idle timer and wakes the effect. Stillness restarts the timer only
            // in state 3 with no finger down, so the effect reaches state 2 one timeout after
            // shaking stops.
            if (hasMotion) {
                if (idleTimer != null) {
                    idleTimer.cancel();
                    idleTimer = null;
                    isTimerStarted = false;
                }
                changeState(3);
            } else if (!isTouchHeld) {
                if (aquaticState == 3) {
                    startIdleTimer();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void applySlideOffset(int offset) {
        isSlideStarted = true;
        slideOffset = offset;
        // Damping example: a raw drag of -90 becomes -50, and a raw drag of 0 stays 0.
        if (offset != 0) {
            slideOffset = (int) (slideOffset / 1.8f);
        }
        // Only upward or zero offsets move and fade the views; downward drags leave slideView
        // where it is.
        if (slideOffset <= 0 && slideView != null) {
            slideView.setTranslationY(slideOffset);
            updateFadeAlpha(slideOffset);
        }
        // onSlideStart fires once per gesture, on the first offset applied after a finger went
        // down, as long as that offset is no more than 2 (an upward or still drag).
        if (awaitingSlideStart && slideView != null && slideOffset <= 2) {
            ClockLogger.debugTagged("SliderActivity", "onSlideStart");
            awaitingSlideStart = false;
            onSlideStart();
        }
    }

    public final void updateFadeAlpha(int offset) {
        if (slideView == null || slideBackground == null) {
            return;
        }
        // Content fades out over 132 px of damped travel. The background fades in by 0.7 times the
        // fraction of a quarter view height covered. Example with a height of 2000 and an offset
        // of -100: slideMax is 500, content alpha is 1 - 50/66 ≈ 0.24, and background alpha is
        // 0.14.
        float slideMax = (float) slideView.getHeight() / 4.0f;
        float ratio = -offset / slideMax;
        float alpha1Calc = 1 - ((-offset / 2.0f) / 66);
        if ((-offset / 2.0f) >= 66) {
            alpha1Calc = 0f;
        }
        setViewsAlpha(alpha1Calc * 1.0f);
        float backgroundAlpha = ratio * 0.7f;
        // The background alpha is only written while it is below 0.4, so it stays at its last
        // value once the offset passes about 57% of slideMax.
        if (backgroundAlpha < 0.4f) {
            slideBackground.setAlpha(backgroundAlpha);
        }
    }

    public void startPressAnimation(View view, boolean doPress) {
        // Press feedback is ignored during a slide or a slide animation.
        if ((isSlideStarted) || (isAnimating)) {
            ClockLogger.debugTagged("SliderActivity", "invail startPressAnim");
            return;
        }
        ClockLogger.debugTagged("SliderActivity", "startPressAnim isPress=" + doPress);
        // The animator set is built once per view and reused, so a release reverses the same set
        // that the press started.
        if (pressAnimatorSet == null || pressedView != view) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.92f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.92f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.6f);
            PathInterpolator interpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
            pressAnimatorSet = new AnimatorSet();
            pressAnimatorSet.setInterpolator(interpolator);
            pressAnimatorSet.playTogether(new Animator[]{scaleX, scaleY, alpha});
        }
        // A press shrinks the view to 92% and fades it to 0.6 alpha in 150 ms; a release reverses
        // this over 367 ms.
        if (doPress) {
            pressAnimatorSet.setDuration(150L);
            pressAnimatorSet.start();
        } else {
            pressAnimatorSet.setDuration(367L);
            pressAnimatorSet.reverse();
        }
        pressedView = view;
    }
}
