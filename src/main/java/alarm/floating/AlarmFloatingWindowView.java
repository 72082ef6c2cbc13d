/*
 * Shows a ringing alarm or finished timer as a floating card in its own window. It picks a layout
 * from the alarm or timer type, the fluid-cloud support check and a garb-alarm flag, then animates
 * the card in and out. The constructor registers for hardware key presses, user switches and
 * locale changes, confine-mode changes and device-case state. Each of these, like the buttons and
 * an upward swipe, ends in the subclass's dismissOrSnooze. Vertical drags move the card by half
 * the finger distance: it springs back on release, or slides off and dismisses or snoozes once
 * past the hide height. tearDownView undoes every registration the constructor made.
 */
package alarm.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.ColorKeyEventManager;
import android.os.OplusKeyEventManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.coui.appcompat.button.COUIButton;
import com.heytap.addon.confinemode.OplusConfineModeManager;
import com.heytap.addon.os.IOplusExInputCallBack;
import com.heytap.addon.os.IOplusExService;
import com.heytap.addon.os.OplusExManager;
import com.oplus.alarmclock.timer.TimerSeedlingHelper;
import com.oplus.compat.os.ServiceManagerNative;
import com.oplus.hardware.devicecase.OplusDeviceCaseStateCallback;
import com.oplus.wrapper.os.ServiceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

import app.animation2.BezierInterpolatorCompat;
import app.compat.SystemPropertiesUtil;
import app.compat.VersionCompat;
import app.log.ClockLogger;
import app.log.VersionUtils2;
import app.resources.AnimRes;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.timer.TimerTextKt;
import alarmmodel.AlarmUtils;
import app.util3.BitmapUtils;
import app.util3.DeviceCaseManager;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.RingUriUtils;
import app.util3.TextWeightUtils;
import app.util3.TimeFormatter;
import inputview.UserUtils;

import theme.ActivityRegistry;
import interpolator.SmoothInterpolator;

public abstract class AlarmFloatingWindowView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "AlarmFloatingWindowView";
    /**
     * Key codes 24, 25 and 27 are the platform's KEYCODE_VOLUME_UP, KEYCODE_VOLUME_DOWN and
     * KEYCODE_CAMERA; a key-up on any of them is routed to onVolumeKeyPressed.
     */
    private static final int VOLUME_UP_CODE = 24;
    private static final int VOLUME_DOWN_CODE = 25;
    private static final int CAMERA_CODE = 27;
    public boolean hasExtraFlag;
    public boolean canSnooze;
    public boolean isGarbAlarm;
    public String alarmTimeStr;
    public String alarmName;
    public String extraText;
    public WindowManager windowManager;
    public TextView primaryText;
    public TextView descriptionView;
    public ImageView ringtoneIconView;
    public boolean touchHeld;

    public View contentView = null;
    public View floatingView;
    /**
     * Holds at most one running swipe animation, because startFloatingAnimation cancels and clears
     * the list before adding a new one.
     */
    public AnimatorList animatorList = new AnimatorList();
    public View floatBg;
    /**
     * Distance the swipe-away animation moves the card upward; the animation ends at a translation
     * of minus this value.
     */
    public int halfHeight;
    public int expandHeight;
    /**
     * Threshold for the upward drag: once translationY reaches minus this value, the card is sent
     * off by tryExpandToTop.
     */
    public int hideHeight;
    /**
     * 0 means idle, 1 means the swipe-away animation is running (its y values are negated) and 2
     * means the spring back to rest is running; any nonzero value blocks a new animation.
     */
    public int animatingState = 0;
    /**
     * Set once the card has passed the hide height; after that, further drags and releases no
     * longer move it.
     */
    public boolean expanded;
    public float touchDownY;
    public float lastTouchY;
    public Interpolator easeInterpolator;
    /**
     * Chosen once per process in the static block, and read by loadDimens to pick the half-height
     * dimension.
     */
    public static boolean useBigRadians = false;
    /**
     * A value of 1 selects the alarm layouts and labels, and 2 selects the timer layouts and
     * strings.
     */
    public int viewType = 1;

    public IOplusExService exService = null;
    public OplusDeviceCaseStateCallback deviceCaseCallback;
    /**
     * Starts true, so the first device-case callback is skipped; every callback then sets it
     * false, so later callbacks can act.
     */
    public boolean caseStateHandled = true;
    public boolean canUseFluidCloud = true;
    public TextView ringtoneInfoView;
    public ConfineModeListener confineModeListener;
    public InputEventCallback inputCallback;
    public Context context;
    public boolean showRelativeTime;
    public float textSizeSp14;
    public float textSizeSp13;
    public float textSizeSp12;
    public float fontScale;
    /**
     * Receives the animated "y" value from AlarmSettings.animate and applies it as the card's
     * translationY. While the swipe-away animation runs, the value is negated, so the upward move
     * can be expressed as a positive range.
     */
    public ValueAnimator.AnimatorUpdateListener animationUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Object yValue = valueAnimator.getAnimatedValue("y");
                    if (yValue == null) {
                        return;
                    }
                    int ty = (int) yValue;
                    // Example: the swipe-away runs y from 40 to a halfHeight of 120, so the
                    // translation goes from -40 to -120.
                    if (animatingState == 1) {
                        ty = -ty;
                    }

                    ClockLogger.verboseTagged(TAG, "onAnimationUpdate  ty = " + ty);
                    updateViewAnimPosition(ty);
                }
            };
    /**
     * Observers are kept so unregisterOplusKeyEvents can pass each one back to its manager and
     * then clear the list.
     */
    public List<OplusKeyEventObserver> oplusKeyObservers = new ArrayList<>();

    public List<ColorKeyEventObserver> colorKeyObservers = new ArrayList<>();

    static {
        // Reads a display system property once per class load. Only an exact match against a fixed
        // list of values turns on the big-radius dimensions; a read failure is logged and leaves
        // the flag false.
        try {
            String rcSize = SystemPropertiesUtil.get("ro.display.rc.size", "");
            useBigRadians = "167".equals(rcSize) || "105,105,105,105".equals(rcSize)
                    || "108,108,111,111".equals(rcSize) || "81,81,66,66".equals(rcSize)
                    || "110,110,110,110".equals(rcSize);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "ro.display.rc.size error:" + e);
        }
    }

    /**
     * Delegates to the main constructor, which takes isGarbAlarm before viewType. Only the
     * relative-time flag is added here.
     */
    public AlarmFloatingWindowView(Context context, int floatingWindowType, boolean canSnooze,
                                   String alarmTimeStr, String alarmNameStr,
                                   WindowManager.LayoutParams layoutParams,
                                   boolean hasReminderType, int viewType, boolean isGarbAlarm,
                                   boolean showRelativeTime, String extraText) {
        this(context, floatingWindowType, canSnooze, alarmTimeStr, alarmNameStr, layoutParams,
                hasReminderType, isGarbAlarm, viewType, extraText);
        // Assigned after the delegated constructor's whole setup has run, so showRelativeTime is
        // still false during that setup; only the locale-change handler reads it later.
        this.showRelativeTime = showRelativeTime;
    }

    /**
     * The order matters. The input service must be resolved before registerKeyEvents, because the
     * older key path registers through it. isGarbAlarm must be set before checkFluidCloudSupport
     * reads it. The fluid-cloud flag, text sizes and window dimensions must all be ready before
     * initView inflates and sizes the layout.
     */
    public AlarmFloatingWindowView(Context context, int type, boolean canSnooze,
                                   String alarmTimeStr, String alarmNameStr,
                                   WindowManager.LayoutParams layoutParams, boolean reminderType,
                                   boolean isGarbAlarm, int viewType, String extraText) {
        super(context);
        this.context = context;
        this.isGarbAlarm = isGarbAlarm;
        // The service name and the lookup API both depend on the platform version. Any linkage
        // error or exception is only logged, which leaves exService null; key registration then
        // skips the older path's service call.
        try {
            String exServiceName;
            if (VersionUtils2.isNewExServiceName()) {
                exServiceName = "OPLUSExService";
            } else {
                exServiceName = OplusExManager.SERVICE_NAME;
            }
            ClockLogger.debugTagged(TAG, "exServiceName : " + exServiceName);
            if (VersionCompat.isWrapperApiSupported()) {
                exService = IOplusExService.Stub.asInterface(ServiceManager.getService(exServiceName));
            } else {
                exService = IOplusExService.Stub.asInterface(ServiceManagerNative.getService(exServiceName));
            }
        } catch (NoClassDefFoundError | NoSuchFieldError | NoSuchMethodError | Exception e) {
            ClockLogger.errorTagged(TAG, "get mExManager error " + e.getMessage());
        }
        registerKeyEvents();
        this.alarmTimeStr = alarmTimeStr;
        this.alarmName = alarmNameStr;
        this.extraText = extraText;
        ClockLogger.debugTagged(TAG, "AlarmFloatingWindowView mAlarmTimeStr:"
                + this.alarmTimeStr + " mAlarmNameStr:" + this.alarmName);
        this.viewType = viewType;
        this.canSnooze = canSnooze;
        this.hasExtraFlag = reminderType;
        // Decides which layout family initView inflates, and whether labels use the compact
        // fluid-cloud form or the combined form.
        canUseFluidCloud = checkFluidCloudSupport(context);
        loadTextSizes();
        initWindowDimens(context, type);
        initView(type);
        // Registration needs a non-null context; tearDownView later unregisters the same receiver.
        registerUserReceiver(context);
        registerConfineMode(context);
        registerDeviceCaseCallback();
    }

    /**
     * Falls back to a generic label when no alarm name was given. Alarms (viewType 1) get the
     * default alarm label and every other type gets the timer title. With no context the result is
     * an empty string.
     */
    private String getAlarmScheduleLabel() {
        if (TextUtils.isEmpty(alarmName)) {
            return context != null ?
                    (viewType == 1
                            ? context.getString(StringIds.default_label)
                            : context.getString(StringIds.timer_title))
                    : "";
        }
        return alarmName;
    }

    /**
     * A version of -1 from this manager makes registerKeyEvents and unregisterKeyEvents use the
     * older input-service path. Android 11 and later query the newer manager, and earlier versions
     * the older one.
     */
    private int getKeyEventManagerVersion() {
        if (AlarmUtils.isAndroid11OrLater()) {
            return OplusKeyEventManager.getInstance().getVersion();
        } else {
            return ColorKeyEventManager.getInstance().getVersion();
        }
    }

    /**
     * Shared by both key observer types. The view is held only through a weak reference, so a
     * registered observer does not keep a torn-down view alive; once the view is collected, events
     * are just logged. Only the key-up of a volume or camera key triggers the action, so each
     * press fires once.
     */
    public static void handleKeyEvent(WeakReference<AlarmFloatingWindowView> sWeakRef, KeyEvent event) {
        ClockLogger.debugTagged(TAG, "ClockKeyEventCallBack onKeyEvent, keyCode: " +
                event.getKeyCode() + ", action: " + event.getAction());
        AlarmFloatingWindowView broadcastReceiver =
                sWeakRef == null ? null : sWeakRef.get();
        if (broadcastReceiver != null) {
            boolean up = event.getAction() == KeyEvent.ACTION_UP;
            int keyCode = event.getKeyCode();
            ClockLogger.infoTagged(TAG, "ClockKeyEventCallBack onKeyEvent KeyCode: " + keyCode + ", up = " + up);
            if ((keyCode == CAMERA_CODE
                    || keyCode == VOLUME_UP_CODE
                    || keyCode == VOLUME_DOWN_CODE) && up) {
                broadcastReceiver.onVolumeKeyPressed();
            }
        }
    }

    /**
     * Timer cards in fluid-cloud style use the 13sp size; every other combination uses 14sp. Font
     * scale is applied the same way in both cases.
     */
    private void setViewTextSizeForAppName(TextView view) {
        if (viewType == 2 && canUseFluidCloud) {
            AlarmUtils.setScaledTextSize(view, textSizeSp13, fontScale, 2);
        } else {
            AlarmUtils.setScaledTextSize(view, textSizeSp14, fontScale, 2);
        }
    }

    /**
     * Starts the X and Y springs back to back, so the card scales evenly from the same frame.
     */
    public static void startSpringPair(SpringAnimation scaleX, SpringAnimation scaleY) {
        scaleX.start();
        scaleY.start();
    }

    /**
     * Plays the exit animation on the background view and calls onFloatingDismissed only when it
     * ends. When there is no background view, onFloatingDismissed is called at once, so the
     * dismissal still completes.
     */
    public void playDismissAnim() {
        Animation fluidCloudExit = AnimationUtils.loadAnimation(context,
                AnimRes.anim_fluid_cloud_exit);
        if (fluidCloudExit != null) {
            fluidCloudExit.setInterpolator(new SmoothInterpolator());
            fluidCloudExit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ClockLogger.debugTagged(TAG, "playFloatingWindowDismissAnim onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ClockLogger.debugTagged(TAG, "playFloatingWindowDismissAnim onAnimationEnd");
                    onFloatingDismissed();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    ClockLogger.debugTagged(TAG, "playFloatingWindowDismissAnim onAnimationRepeat");
                }
            });
            // floatBg is bound by initView; this guard covers a view whose layout did not contain
            // it.
            if (floatBg != null) {
                floatBg.startAnimation(fluidCloudExit);
            } else {
                onFloatingDismissed();
            }
        }
    }

    /**
     * Fluid-cloud cards scale up with a spring and run the enter animation at the same time; other
     * cards run a single display animation on a Bezier curve.
     */
    public final void playEnterAnim(Context context, View target) {
        int animGroupType = viewType == 2 ? 1 : 0;

        if (canUseFluidCloud && (animGroupType != 0 || animGroupType == 0)) {
            // The spring settles at scale 1.0 from a start of 0.8, with damping 0.7 and low
            // stiffness, so it overshoots slightly before coming to rest.
            SpringForce spring = new SpringForce(1.0f)
                    .setDampingRatio(0.7f)
                    .setStiffness(SpringForce.STIFFNESS_LOW);

            SpringAnimation scaleXAnim = new SpringAnimation(target, DynamicAnimation.SCALE_X)
                    .setStartValue(0.8f).setStartVelocity(0f).setSpring(spring);
            SpringAnimation scaleYAnim = new SpringAnimation(target, DynamicAnimation.SCALE_Y)
                    .setStartValue(0.8f).setStartVelocity(0f).setSpring(spring);

            // Delayed by 83 ms, so the view animation's onAnimationStart has already reset the
            // scale to 0.8 when the springs begin.
            target.postDelayed(() -> {
                startSpringPair(scaleXAnim, scaleYAnim);
            }, 83L);
            Animation fluidCloudEnter = AnimationUtils.loadAnimation(context,
                    AnimRes.anim_fluid_cloud_enter);
            if (fluidCloudEnter != null) {
                fluidCloudEnter.setInterpolator(new SmoothInterpolator());
                fluidCloudEnter.setFillEnabled(true);
                fluidCloudEnter.setAnimationListener(new Animation.AnimationListener() {
                    public boolean layerChanged = false;

                    @Override public void onAnimationStart(Animation animation) {
                        // Makes sure the card starts shrunken even when an earlier run left it at
                        // full scale.
                        if (target.getScaleX() >= 1.0f || target.getScaleY() >= 1.0f) {
                            target.setScaleX(0.8f);
                            target.setScaleY(0.8f);
                        }
                        // A hardware layer is used only while the animation runs, and only if the
                        // view had no layer before. layerChanged records this, so onAnimationEnd
                        // restores just a layer set here.
                        if (target.hasOverlappingRendering() && target.getLayerType() == View.LAYER_TYPE_NONE) {
                            layerChanged = true;
                            target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        }
                    }
                    @Override public void onAnimationEnd(Animation animation) {
                        if (layerChanged) {
                            target.setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                    }
                    @Override public void onAnimationRepeat(Animation animation) {
                        ClockLogger.debugTagged(TAG, "anim_fluid_cloud_enter onAnimationRepeat");
                    }
                });
                target.startAnimation(fluidCloudEnter);
            }
        } else {
            // Path used when fluid-cloud style is off.
            Animation alphaAnim = AnimationUtils.loadAnimation(context,
                    AnimRes.alarm_floating_window_display_animation);
            if (alphaAnim != null) {
                alphaAnim.setInterpolator(new BezierInterpolatorCompat(0.22f, 0.34f, 0.05f,
                        1.0f, true));
                target.startAnimation(alphaAnim);
            }
        }
    }

    /**
     * Rebuilds the content for a new window type. Dimensions are reloaded first because initView
     * sizes views from them. Listener and receiver registrations from the constructor stay in
     * place and are not repeated.
     */
    public void recreateView(int floatingWindowType) {
        ClockLogger.infoTagged(TAG, "recreateView");
        removeView(contentView);
        initWindowDimens(context, floatingWindowType);
        initView(floatingWindowType);
    }

    /**
     * Binder callback for the older key path, registered with exService when the key manager
     * reports version -1. It applies the same key-up filter as handleKeyEvent, and holds its view
     * only weakly.
     */
    public static class InputEventCallback extends IOplusExInputCallBack.Stub {
        public WeakReference<AlarmFloatingWindowView> ownerRef;

        public InputEventCallback(AlarmFloatingWindowView view) {
            ownerRef = new WeakReference<AlarmFloatingWindowView>(view);
        }

        @Override
        public void onInputEvent(InputEvent event) {
            AlarmFloatingWindowView owner =
                    ownerRef == null ? null : ownerRef.get();
            if (owner != null && (event instanceof KeyEvent)) {
                KeyEvent keyEvent = (KeyEvent) event;
                boolean up = keyEvent.getAction() == KeyEvent.ACTION_UP;
                int keyCode = keyEvent.getKeyCode();
                ClockLogger.infoTagged(TAG, "IOplusExInputCallBack KeyCode: " + keyCode + ", up = " + up);
                if ((keyCode == CAMERA_CODE
                        || keyCode == VOLUME_UP_CODE
                        || keyCode == VOLUME_DOWN_CODE) && up) {
                    owner.onVolumeKeyPressed();
                }
            }
        }
    }

    /**
     * Observer for the key manager used on Android 11 and later; it forwards to handleKeyEvent.
     */
    public static class OplusKeyEventObserver implements OplusKeyEventManager.OnKeyEventObserver {
        public WeakReference<AlarmFloatingWindowView> ownerRef;

        public OplusKeyEventObserver(AlarmFloatingWindowView broadcastReceiver) {
            ownerRef = new WeakReference<AlarmFloatingWindowView>(broadcastReceiver);
        }

        @Override
        public void onKeyEvent(KeyEvent event) {
            handleKeyEvent(ownerRef, event);
        }
    }

    /**
     * Observer for the key manager used before Android 11; it forwards to handleKeyEvent.
     */
    public static class ColorKeyEventObserver implements ColorKeyEventManager.OnKeyEventObserver {
        public WeakReference<AlarmFloatingWindowView> ownerRef;

        public ColorKeyEventObserver(AlarmFloatingWindowView broadcastReceiver) {
            ownerRef = new WeakReference<AlarmFloatingWindowView>(broadcastReceiver);
        }

        @Override
        public void onKeyEvent(KeyEvent event) {
            handleKeyEvent(ownerRef, event);
        }
    }

    public abstract void onVolumeKeyPressed();

    /**
     * Called after the locale-change handler recomputes the time text, so the subclass can redraw
     * its labels.
     */
    public abstract void onAlarmInfoUpdated(String name, String time);

    public abstract void onConfineChanged();

    public abstract void onSnoozeRequested();

    public abstract void onConfineDismiss();

    /**
     * Dismisses or snoozes on user switch, refreshes the labels on locale change.
     */
    public final BroadcastReceiver userSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an action is logged and ignored.
            String action = intent.getAction();
            if (action == null) {
                ClockLogger.errorTagged(TAG, "switch user action is null");
                return;
            }
            ClockLogger.debugTagged(TAG, "switch user onReceive:" + action);
            if (AlarmUtils.isAndroid10OrLater()) {
                ClockLogger.debugTagged(TAG, "current user " + UserUtils.getCurrentUser());
            }
            switch (action) {
                case Intent.ACTION_LOCALE_CHANGED:
                    if (viewType == 2) {
                        // For timers, the time text is reformatted in the new locale only when
                        // relative time is shown; otherwise it becomes empty.
                        alarmTimeStr = showRelativeTime
                                ? TimerTextKt.formatTimerText(AlarmFloatingWindowView.this.context)
                                : "";
                        onAlarmInfoUpdated(alarmName, alarmTimeStr);
                    } else if (viewType == 1 && descriptionView != null && TextUtils.isEmpty(alarmName)) {
                        alarmTimeStr = TimeFormatter.formatCalendarTime(AlarmFloatingWindowView.this.context,
                                Calendar.getInstance().getTimeInMillis());
                        onAlarmInfoUpdated(alarmName, alarmTimeStr);
                    }
                    ClockLogger.infoTagged(TAG, "mAlarmNameStr:" + alarmName + ",mAlarmTimeStr:" + alarmTimeStr);
                    break;
                case Intent.ACTION_USER_FOREGROUND:
                case Intent.ACTION_USER_BACKGROUND:
                    // A user switch in either direction ends the card: it snoozes when snoozing is
                    // allowed and dismisses otherwise, with operator code 4.
                    dismissOrSnooze(canSnooze ? 2 : 1, 4);
                    break;
                default:
                    break;
            }
        }
    };

    public final void registerUserReceiver(Context context) {
        if (userSwitchReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_USER_FOREGROUND);
            intentFilter.addAction(Intent.ACTION_USER_BACKGROUND);
            intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
            if(context != null) {
                context.registerReceiver(userSwitchReceiver, intentFilter);
            }
        }
    }

    /**
     * Only Android 11 and later register a listener. The listener is kept so unregisterConfineMode
     * can remove it; failures are logged, and the card stays up without confine handling.
     */
    public final void registerConfineMode(Context context) {
        try {
            if (AlarmUtils.isAndroid11OrLater()) {
                confineModeListener = new ConfineModeListener();
                boolean success = OplusConfineModeManager.getInstance().
                        registerConfineModeObserver(context, confineModeListener);
                ClockLogger.infoTagged(TAG, "registerConfineModeObserver success:" + success);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "registerConfineModeObserver error:" + e);
        }
    }

    /**
     * Registers only when device-case support is reported and a manager instance exists. Callbacks
     * arrive on a dedicated single-thread executor, not the main thread.
     */
    public final void registerDeviceCaseCallback() {
        if (DeviceCaseManager.isSupported() && DeviceCaseManager.getInstance() != null) {
            deviceCaseCallback = new OplusDeviceCaseStateCallback() {
                @Override
                public void onStateChanged(int deviceCaseType) {
                    super.onStateChanged(deviceCaseType);
                    ClockLogger.infoTagged(TAG, "DeviceCaseState:" + deviceCaseType);
                    // Example: the first callback is skipped whatever its state. A later callback
                    // with state 1 snoozes or dismisses the card and unregisters, so it acts at
                    // most once.
                    if (deviceCaseType == 1 && !caseStateHandled) {
                        snoozeOrDismiss();
                        DeviceCaseManager.getInstance().unregisterCallback(deviceCaseCallback);
                    }
                    caseStateHandled = false;
                }
            };
            DeviceCaseManager.getInstance().registerCallback(Executors.newSingleThreadExecutor(), deviceCaseCallback);
        }
    }

    /**
     * Chooses between the older input-service callback and the newer key observers. The same
     * version check in unregisterKeyEvents must give the same answer so that the matching path is
     * removed. Exceptions are logged, and the card works without key handling.
     */
    public final void registerKeyEvents() {
        try {
            if (getKeyEventManagerVersion() == -1) {
                ClockLogger.infoTagged(TAG, "registerKeyEvent ColorKeyEventManager.VERSION is -1 , key event use old logic");
                // The callback is created once and reused, so unregisterKeyEvents removes the same
                // instance that was registered.
                if (inputCallback == null) {
                    inputCallback = new InputEventCallback(this);
                }
                if (exService != null) {
                    exService.registerInputEvent(inputCallback);
                }
            } else {
                registerOplusKeyEvents();
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "registerKeyEvent e : " + e.getMessage());
        }
    }

    /**
     * Each call adds a new observer to the list for the current manager, so repeated calls
     * register more observers; unregisterOplusKeyEvents removes every listed one.
     */
    public final void registerOplusKeyEvents() {
        ClockLogger.infoTagged(TAG, "registerKeyEvent ColorKeyEventManager.VERSION is not -1 , key event use new logic");
        if (AlarmUtils.isAndroid11OrLater()) {
            OplusKeyEventObserver oplusKeyEventObserver = new OplusKeyEventObserver(this);
            oplusKeyObservers.add(oplusKeyEventObserver);
            ClockLogger.debugTagged(TAG, "registerKeyEvent register file b2b " + OplusKeyEventManager.getInstance().registerKeyEventObserver(context, oplusKeyEventObserver, 134));
        } else {
            ColorKeyEventObserver colorKeyEventObserver = new ColorKeyEventObserver(this);
            colorKeyObservers.add(colorKeyEventObserver);
            ClockLogger.debugTagged(TAG, "registerKeyEvent register file b2b " + ColorKeyEventManager.getInstance().registerKeyEventObserver(context, colorKeyEventObserver, 134));
        }
    }

    public abstract void onFloatingDismissed();

    /**
     * Stores the new name and time, then writes both text views. It needs primaryText and
     * descriptionView, which initView binds, to be non-null.
     */
    public void setAlarmTimeLabel(String alarmName, String reminderTime) {
        this.alarmName = alarmName;
        this.alarmTimeStr = reminderTime;
        ClockLogger.debugTagged(TAG, "setAlarmTimeLabel mAlarmNameStr:"
                + this.alarmName + " mAlarmTimeStr:" + this.alarmTimeStr);
        // Alarm: the time goes in the primary line. Fluid-cloud garb alarms show the raw name,
        // other fluid-cloud alarms show the name or its fallback, and non-fluid alarms add the
        // ringtone, as in "Work｜Bell".
        if (viewType == 1) {
            primaryText.setText(alarmTimeStr);
            if (canUseFluidCloud) {
                if (isGarbAlarm) {
                    descriptionView.setText(alarmName);
                } else {
                    descriptionView.setText(getAlarmScheduleLabel());
                }
            } else {
                descriptionView.setText(getAlarmLabelWithTime());
            }
        } else {
            // Timer: the primary line is always the finished string. The description is the time
            // text alone in fluid-cloud style, or "label • time" otherwise.
            primaryText.setText(context.getString(StringIds.timer_finished));
            if (canUseFluidCloud) {
                descriptionView.setText(alarmTimeStr);
            } else {
                descriptionView.setText(buildSubtitle(alarmTimeStr));
            }
        }
    }

    /**
     * Width is overridden for large screens first; the landscape override applies only on screens
     * that are not large. If neither applies, the layout's own width stays.
     */
    public final void applyLayoutSizes() {
        TextWeightUtils.setTextWeight(primaryText, 900);
        TextWeightUtils.setTextWeight(descriptionView, 700);
        if (DeviceUtils.isLargeScreen()) {
            setViewWidthFromDimen(floatingView, DimenRes.timer_float_window_large_width);
        } else if (AlarmSettings.isScreenRotatedLandscape()) {
            setViewWidthFromDimen(floatingView, DimenRes.timer_float_window_normal_landspace_width);
        }
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws.
     */
    public final void setViewWidthFromDimen(View view, int dimenRes) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(dimenRes);
        view.setLayoutParams(params);
    }

    public final void setTextSafely(TextView target, String value) {
        if (target != null) {
            target.setText(value);
        }
    }

    public final void setTextSizeSp(TextView target, float sizeSp) {
        AlarmUtils.setScaledTextSize(target, sizeSp, fontScale, 2);
    }

    public final void setVisibilitySafely(View target, int visibility) {
        if (target != null) {
            target.setVisibility(visibility);
        }
    }

    /**
     * Example: with hideHeight 60, a translation of -60 or less marks the card expanded and starts
     * the swipe-away (status 0). A translation of -59 returns false and changes nothing.
     */
    public final boolean tryExpandToTop() {
        // dragged up past the hide height: run the swipe-away animation
        int startPartHeight = (int) floatingView.getTranslationY();
        ClockLogger.infoTagged(TAG, "partHeight = " + expandHeight + "tansY = "
                + startPartHeight);
        if (startPartHeight <= -hideHeight) {
            expanded = true;
            startFloatingAnimation(0);
            return true;
        }
        return false;
    }

    /**
     * Once the card is expanded, it stops following the finger; the touchSlop argument is not
     * read. Example: a drag of -100 px sets the translation to -50.
     */
    public final void slideFloatingWindow(int slieDistanceY, int touchSlop) {
        if (tryExpandToTop() || expanded) {
            expanded = true;
            return;
        }
        // 0.5为弹性因子
        int factorSlide = (int) (slieDistanceY * 0.5f);
        floatingView.setTranslationY(factorSlide);
    }

    /**
     * Status 4 springs the card back to 0. Status 0 slides it off upward and then dismisses or
     * snoozes. Any other status animates toward 0 without setting a state. A call made while
     * another animation runs is ignored.
     */
    public void startFloatingAnimation(int status) {
        if (animatingState != 0) {
            ClockLogger.verboseTagged(TAG, "animation alredy start return  mAnimatingState = " +
                    animatingState + " action = " + status);
            return;
        }
        int lHeight = floatingView.getHeight();
        int start = (int) floatingView.getTranslationY();
        ClockLogger.verboseTagged(TAG, "startFloatingWindowViewAnimation  statY = "
                + start + "  endY = " + lHeight + "  action = " + status);

        int startY;
        int endY;
        int distance = lHeight - Math.abs(start);
        // Example for the spring-back: with a card height of 200 and a translation of -80, the
        // duration is |250 × -80 / 200| = 100 ms. A card already at 0 gets a duration of 0.
        if (status == 4) {
            startY = start;
            endY = 0;
            setAnimatingState(2);
        } else if (status == 0) {
            // translation is negated in the update listener while this animation runs
            startY = -start;
            endY = halfHeight;
            start = distance;
            setAnimatingState(1);
        } else {
            startY = start;
            endY = 0;
        }

        long duration;
        // The swipe-away always lasts 300 ms. Other animations scale with the fraction of the
        // height still displaced, up to 250 ms for a full-height offset.
        if (animatingState == 1) {
            duration = 300;
        } else {
            float mul = (float) start / (float) lHeight;
            mul = 250 * mul;
            duration = Math.abs((long) mul);
        }

        ClockLogger.verboseTagged(TAG, "startFloatingWindowViewAnimation  duration = " + duration);

        if (easeInterpolator == null) {
            easeInterpolator = new BezierInterpolatorCompat(0.4f, 0, 0.4f, 1f, true);
        }
        // Cancels any earlier animation so that only one drives translationY at a time.
        animatorList.cancel();
        animatorList.add(AlarmSettings.animate(this.floatingView, duration,
                "ease", easeInterpolator, "delay", 0,
                "y", new int[]{startY, endY},
                "onUpdate", animationUpdateListener,
                "onComplete", new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ClockLogger.verboseTagged(TAG, "onAnimationEnd ...");
                        // The swipe-away finishes by snoozing when allowed and dismissing
                        // otherwise, with operator code 12. Resetting the state to 0 afterwards
                        // lets later animations start again.
                        if (animatingState == 1) {
                            if (canSnooze) {
                                dismissOrSnooze(2, 12);
                            } else {
                                dismissOrSnooze(1, 12);
                            }
                        }
                        setAnimatingState(0);
                    }
                }));
        animatorList.startAll();
    }

    /**
     * Status 1 dismisses, 2 snoozes and 3 restarts, as passed by the buttons in onClick. The
     * operator code differs by caller: 4 for a user switch, 11 for button clicks, 12 for the swipe
     * and 13 for the device case.
     */
    public abstract void dismissOrSnooze(int status, int operator);

    public void setAnimatingState(int state) {
        this.animatingState = state;
    }

    /**
     * Showing the card also replays the enter animation on the background view; hiding it has no
     * animation.
     */
    public void setFloatingWindowViewVis(boolean isShow) {
        if (isShow) {
            contentView.setVisibility(View.VISIBLE);
            playEnterAnim(context, floatBg);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Dimensions for abnormal screens, used only when the window type is 1 and the screen is
     * detected as abnormal.
     */
    public final void loadAbnormalDimens() {
        halfHeight = (int) context.getResources().getDimension(DimenRes.alarm_floating_window_half_height_abnormal);
        expandHeight = (int) context.getResources().getDimension(DimenRes.alarm_floating_window_expand_height_abnormal);
        hideHeight = (int) context.getResources().getDimension(DimenRes.alarm_floating_window_hide_height_abnormal);
    }

    /**
     * The half height depends on the display-property check in the static block; the other two
     * dimensions are the same either way.
     */
    public final void loadDimens() {
        if (useBigRadians) {
            halfHeight = (int) context.getResources().getDimension(DimenRes.alarm_floating_window_half_height_big_radians);
        } else {
            halfHeight = (int) context.getResources().getDimension(DimenRes.alarm_floating_window_half_height);
        }
        expandHeight = (int) context.getResources().getDimension(DimenRes.alarm_floating_window_expand_height);
        hideHeight = (int) context.getResources().getDimension(DimenRes.alarm_floating_window_hide_height);
    }

    /**
     * Configuration changes are ignored here; the layout changes only through recreateView.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Returns early when the context is null, leaving the dimensions at 0 and windowManager unset.
     * updateWindowLayout would then fail if the view is attached.
     */
    public final void initWindowDimens(Context context, int floatingWindowType) {
        if (context == null) {
            return;
        }
        if (floatingWindowType == 1) {
            if (AlarmSettings.isAbnormalScreen(context)) {
                loadAbnormalDimens();
            } else {
                loadDimens();
            }
        } else {
            loadDimens();
        }
        windowManager = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Reads the sizes as pixel dimensions and stores the current font scale. Each later
     * setScaledTextSize call applies the font scale to these sizes.
     */
    public final void loadTextSizes() {
        Resources res = context.getResources();
        fontScale = res.getConfiguration().fontScale;
        textSizeSp12 = res.getDimension(DimenRes.text_size_sp_12);
        textSizeSp13 = res.getDimension(DimenRes.text_size_sp_13);
        textSizeSp14 = res.getDimension(DimenRes.text_size_sp_14);
    }

    @SuppressLint("CutPasteId")
    public final void initView(int floatingWindowType) {
        ClockLogger.debugTagged(TAG, "initView: mCanUseFluidCloudStyle:" + canUseFluidCloud + " mIsGarbAlarm:" + isGarbAlarm);
        // The night theme must be forced before inflation, so that the themed context below
        // resolves night resources.
        applyNightTheme();
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, StyleIds.AppNoTitleTheme);
        ActivityRegistry.getInstance().apply(ctw);
        // Three layouts can be chosen. Fluid-cloud timers get dismiss and restart buttons.
        // Fluid-cloud alarms get a snooze button, hidden when snoozing is not allowed, unless they
        // are garb alarms, whose layout has no snooze or ringtone views. Every non-fluid card
        // shares one layout.
        if (canUseFluidCloud) {
            if (viewType == 2) {
                contentView = LayoutInflater.from(ctw).inflate(LayoutIds.floating_view_timer_land_horizontal_fluid_cloud, null);
                floatingView = contentView.findViewById(ViewIds.alarm_floating_window);
                primaryText = contentView.findViewById(ViewIds.timer_finished_title);
                descriptionView = contentView.findViewById(ViewIds.timer_finished_des);
                floatBg = contentView.findViewById(ViewIds.float_bg);
                contentView.findViewById(ViewIds.button_dismiss).setOnClickListener(this);
                contentView.findViewById(ViewIds.button_restart).setOnClickListener(this);
            } else if (viewType == 1) {
                if (isGarbAlarm) {
                    contentView = LayoutInflater.from(ctw).inflate(LayoutIds.floating_view_alarm_garb_land_horizontal_fluid_cloud, null);
                } else {
                    contentView = LayoutInflater.from(ctw).inflate(LayoutIds.floating_view_alarm_land_horizontal_fluid_cloud, null);
                    ringtoneInfoView = contentView.findViewById(ViewIds.ringtone_info);
                    ringtoneIconView = contentView.findViewById(ViewIds.ringtone_icon);
                    contentView.findViewById(ViewIds.button_snooze).setOnClickListener(this);
                    if (!canSnooze) {
                        contentView.findViewById(ViewIds.button_snooze).setVisibility(View.GONE);
                    }
                }
                floatingView = contentView.findViewById(ViewIds.alarm_floating_window);
                primaryText = contentView.findViewById(ViewIds.alarm_time);
                descriptionView = contentView.findViewById(ViewIds.alarm_ring_des);
                floatBg = contentView.findViewById(ViewIds.float_bg);
                contentView.findViewById(ViewIds.button_dismiss).setOnClickListener(this);
            }
            // Runs only for fluid-cloud layouts, after primaryText and floatingView are bound.
            applyLayoutSizes();
        } else {
            contentView = LayoutInflater.from(ctw).inflate(
                    LayoutIds.floating_view_alarm_land_horizontal, null);
            COUIButton cButton01 = contentView.findViewById(ViewIds.button_snooze);
            COUIButton cButton02 = contentView.findViewById(ViewIds.button_dismiss);
            // The dismiss button gets a start margin only when the snooze button beside it is
            // visible, which happens only for alarms that can snooze. Otherwise snooze is hidden
            // and the margin is 0.
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) cButton02.getLayoutParams();
            if (canSnooze) {
                if (viewType == 1) {
                    cButton01.setVisibility(View.VISIBLE);
                    cButton01.setOnClickListener(this);
                    layoutParams.setMarginStart(context.getResources().getDimensionPixelSize(DimenRes.layout_dp_12));
                } else {
                    cButton01.setVisibility(View.GONE);
                    layoutParams.setMarginStart(0);
                }
            } else {
                cButton01.setVisibility(View.GONE);
                layoutParams.setMarginStart(0);
            }
            floatBg = contentView.findViewById(ViewIds.float_bg);
            floatingView = contentView.findViewById(ViewIds.alarm_floating_window);

            ImageView appIcon = contentView.findViewById(ViewIds.app_icon);
            TextView appName = contentView.findViewById(ViewIds.app_name);
            primaryText = contentView.findViewById(ViewIds.alarm_name);
            descriptionView = contentView.findViewById(ViewIds.alarm_description);
            ringtoneIconView = contentView.findViewById(ViewIds.ringtone_icon);

            appIcon.setBackground(BitmapUtils.getAppIconDrawable(context));
            setTextSizeSp(appName, textSizeSp12);
            cButton02.setOnClickListener(this);
            TextWeightUtils.setTextWeight(primaryText, 700);
            setViewTextSizeForAppName(primaryText);
            setTextSizeSp(cButton02, textSizeSp14);
            setTextSizeSp(cButton01, textSizeSp14);
        }
        // Labels and ringtone info are filled only after every view field for the chosen layout
        // has been bound.
        setViewTextSizeForAppName(descriptionView);
        setAlarmTimeLabel(alarmName, alarmTimeStr);
        String ringName = RingUriUtils.getRingtoneName();
        updateRingtoneInfo(ringName);
        // The content is attached to this FrameLayout last, when it is fully populated;
        // recreateView removes it again before rebuilding.
        addView(contentView);
    }

    /**
     * Animation handles kept so they can be started together or cancelled as a group.
     */
    public static class AnimatorList extends ArrayList<AlarmSettings> {
        public boolean paused;

        /**
         * Nothing starts while paused is set; animations added meanwhile wait in the list.
         */
        public void startAll() {
            if (paused) {
                return;
            }
            int l = size();
            for (int i = 0; i < l; i++) {
                AlarmSettings animator = get(i);
                animator.start();
            }
        }

        /**
         * Clearing after cancelling keeps the list from growing across calls to
         * startFloatingAnimation.
         */
        public void cancel() {
            int l = size();
            for (int i = 0; i < l; i++) {
                AlarmSettings animator = get(i);
                animator.cancel();
            }
            clear();
        }
    }

    /**
     * Only stores the values; the text views are not updated until setAlarmTimeLabel runs.
     */
    public void setAlarmInfo(String alarmName, String alarmTimeStr) {
        this.alarmTimeStr = alarmTimeStr;
        this.alarmName = alarmName;
    }

    /**
     * Timers hide both ringtone views. For alarms, a non-empty ringtone name is shown in its own
     * view in fluid-cloud style, or merged into the description otherwise, and the icon is shown.
     * An empty name hides the ringtone view (fluid cloud) or restores the plain label (non-fluid),
     * and hides the icon.
     */
    public void updateRingtoneInfo(String ringName) {
        if (viewType != 1) {
            setVisibilitySafely(ringtoneInfoView, View.GONE);
            setVisibilitySafely(ringtoneIconView, View.GONE);
            return;
        }
        ClockLogger.debugTagged(TAG, "updateRingtoneInfo:" + ringName);
        if (!TextUtils.isEmpty(ringName)) {
            if (canUseFluidCloud) {
                setTextSafely(ringtoneInfoView, ringName);
                setVisibilitySafely(ringtoneInfoView, View.VISIBLE);
            } else {
                setTextSafely(descriptionView, getAlarmLabelWithTime());
            }
            setVisibilitySafely(ringtoneIconView, View.VISIBLE);
        } else {
            if (canUseFluidCloud) {
                setVisibilitySafely(ringtoneInfoView, View.GONE);
            } else {
                setTextSafely(descriptionView, getAlarmScheduleLabel());
            }
            setVisibilitySafely(ringtoneIconView, View.GONE);
        }
    }

    public abstract void onReleaseResources();

    /**
     * tear down and release some resources and listeners
     */
    public void tearDownView() {
        // Undoes the registrations made in the constructor. The device-case callback is removed
        // only if one was created, which happens only when the device-case feature is supported.
        unregisterKeyEvents();
        unregisterUserReceiver();
        unregisterConfineMode();
        if (deviceCaseCallback != null && DeviceCaseManager.getInstance() != null) {
            DeviceCaseManager.getInstance().unregisterCallback(deviceCaseCallback);
        }
    }

    /**
     * Assumes the receiver was registered; it is registered only when the context passed to the
     * constructor was non-null.
     */
    public final void unregisterUserReceiver() {
        if (userSwitchReceiver != null) {
            context.unregisterReceiver(userSwitchReceiver);
        }
    }

    /**
     * Removes the listener only on Android 11 and later, and only when registration created one.
     * Errors are logged.
     */
    public final void unregisterConfineMode() {
        try {
            if (AlarmUtils.isAndroid11OrLater() && confineModeListener != null) {
                OplusConfineModeManager.getInstance().
                        unregisterConfineModeObserver(context, confineModeListener);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "tearDownView unregisterConfineModeObserver error:" + e);
        }
    }

    /**
     * Repeats the version check from registerKeyEvents to pick which path to undo. The older path
     * is removed only if both the callback and the service exist.
     */
    public final void unregisterKeyEvents() {
        try {
            if (getKeyEventManagerVersion() == -1) {
                ClockLogger.infoTagged(TAG, "unregisterKeyEvent ColorKeyEventManager.VERSION is -1 , key event use old logic");
                if (inputCallback != null) {
                    if (exService != null) {
                        exService.unregisterInputEvent(inputCallback);
                    }
                }
            } else {
                unregisterOplusKeyEvents();
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "unregisterKeyEvent e : " + e.getMessage());
        }
    }

    /**
     * Removes every observer registered on this view's manager and clears the list, so a second
     * call does nothing.
     */
    public final void unregisterOplusKeyEvents() {
        ClockLogger.infoTagged(TAG, "unregisterKeyEvent ColorKeyEventManager.VERSION is not -1 , key event use new logic");
        if (AlarmUtils.isAndroid11OrLater()) {
            for (OplusKeyEventObserver observer : oplusKeyObservers) {
                ClockLogger.debugTagged(TAG, "unregisterKeyEvent unregister clear b2b " + OplusKeyEventManager.getInstance().unregisterKeyEventObserver(context, observer));
            }
            oplusKeyObservers.clear();
        } else {
            for (ColorKeyEventObserver observer : colorKeyObservers) {
                ClockLogger.debugTagged(TAG, "unregisterKeyEvent unregister clear b2b " + ColorKeyEventManager.getInstance().unregisterKeyEventObserver(context, observer));
            }
            colorKeyObservers.clear();
        }
    }

    /**
     * Used by the animation listener; the value is applied directly as the card's translationY.
     */
    public final void updateViewAnimPosition(int ty) {
        ClockLogger.debugTagged(TAG, "updateViewAnimPosition translationY = " +
                (int) floatingView.getTranslationY() + " ty =  " + ty);
        floatingView.setTranslationY(ty);
    }

    /**
     * WindowManager.updateViewLayout requires the view to be attached to that window manager, so
     * the call is skipped while the view is detached.
     */
    public void updateWindowLayout(WindowManager.LayoutParams layoutParams) {
        if (isAttachedToWindow()) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /**
     * Maps each button id to its status: dismiss 1, snooze 2, restart 3, all with operator code
     * 11. Other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.button_dismiss) {
            ClockLogger.debugTagged(TAG, "onClick button_dismiss.");
            dismissOrSnooze(1, 11);
        } else if (view.getId() == ViewIds.button_snooze) {
            ClockLogger.debugTagged(TAG, "onClick button_snooze.");
            dismissOrSnooze(2, 11);
        } else if (view.getId() == ViewIds.button_restart) {
            ClockLogger.debugTagged(TAG, "onClick button_restart.");
            dismissOrSnooze(3, 11);
        }
    }

    /**
     * The ringtone name is read fresh on every call, so the text follows the current ringtone,
     * joined to the label by a fullwidth vertical bar.
     */
    public String getAlarmLabelWithTime() {
        String ringtoneLabel = RingUriUtils.getRingtoneName();
        String alarmScheduleLabel = getAlarmScheduleLabel();
        if (!TextUtils.isEmpty(ringtoneLabel)) {
            return alarmScheduleLabel
                    + "\uff5c"
                    + ringtoneLabel;
        }
        return alarmScheduleLabel;
    }

    /**
     * A cached result is returned as it is. Without a cache, support is queried, and for garb
     * alarms it is also required that the fluid-cloud restriction check returns false.
     */
    public final boolean checkFluidCloudSupport(Context context) {
        boolean fluidCloudEnabled;
        if (TimerSeedlingHelper.hasCachedSupportState()) {
            fluidCloudEnabled = TimerSeedlingHelper.getCachedSupportState();
        } else {
            fluidCloudEnabled = TimerSeedlingHelper.isFluidCloudSupported(context);
            if (isGarbAlarm) {
                return fluidCloudEnabled && !AlarmSettings.isFluidCloudRestricted(context);
            }
        }
        return fluidCloudEnabled;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Runs only when AlarmSettings asks for the night theme. Any uiMode other than exactly 0x20 or
     * 0x30 is replaced with 0x20. Example: 0x21 becomes 0x20, and its type bits are dropped with
     * it.
     */
    public final void applyNightTheme() {
        if (!AlarmSettings.shouldUseNightTheme(context)) {
            return;
        }
        android.content.res.Configuration config = context.getResources().getConfiguration();
        ClockLogger.debugTagged(TAG, "checkAndSetNightTheme uiMode=" + config.uiMode);
        int uiMode = config.uiMode;
        // the raw uiMode is compared, not only its night bits
        if (uiMode != 0x20 && uiMode != 0x30) {
            config.uiMode = 0x20;
            context.getResources().updateConfiguration(config,
                    context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Reacts only to a real mode change. It calls onConfineChanged first, then snoozes if allowed
     * and dismisses otherwise.
     */
    public class ConfineModeListener extends OplusConfineModeManager.ConfineModeObserver {
        @Override
        public void onChange(int oldMode, int newMode, int userId) {
            if (oldMode != newMode) {
                onConfineChanged();
                if (canSnooze) {
                    onSnoozeRequested();
                    ClockLogger.debugTagged(TAG, "ClockConfineModeObserver snooze by confine mode:");
                } else {
                    ClockLogger.debugTagged(TAG, "ClockConfineModeObserver dismiss by confine mode");
                    onConfineDismiss();
                }
                ClockLogger.debugTagged(TAG, "ClockConfineModeObserver confine mode change to:"
                        + newMode + ",userId:" + userId);
            }
        }
    }

    /**
     * Returns true for every event, so the card keeps receiving MOVE and UP events after DOWN.
     * Both the slide and the release check read the translation that the drags produce.
     */
    @Override
    public boolean onTouchEvent(MotionEvent mortionEvent) {
        ClockLogger.debugTagged(TAG, "onTouchEvent");
        int slideDistanceY = 0;
        switch (mortionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // While expanded, the start point is not reset, so a new touch does not restart
                // the drag.
                if (!expanded) {
                    touchDownY = mortionEvent.getRawY();
                    lastTouchY = mortionEvent.getRawY();
                }
                ClockLogger.verboseTagged(TAG, "*** DOWN ***");
                break;

            case MotionEvent.ACTION_MOVE:
                slideDistanceY = (int) (mortionEvent.getRawY() - touchDownY);
                int slieceDeltaY = (int) (mortionEvent.getRawY() - lastTouchY);
                lastTouchY = mortionEvent.getRawY();
                // Downward drags past the starting point are ignored; only upward movement, a
                // negative distance, moves the card.
                if (slideDistanceY > 0) {
                    break;
                }
                slideFloatingWindow(slideDistanceY, slieceDeltaY);
                ClockLogger.verboseTagged(TAG, "*** MOVE *** slideDistanceY = "
                        + slideDistanceY);
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                ClockLogger.verboseTagged(TAG, "*** UP ***");
                touchHeld = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                ClockLogger.verboseTagged(TAG, "*** CANCEL ***");
                break;
        }
        // On release, a card short of the hide height springs back to rest (status 4). A card past
        // it, or one already expanded, is left to the swipe-away.
        if (!touchHeld
                && mortionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (!expanded && !tryExpandToTop()) {
                startFloatingAnimation(4);
            }
        }

        return true;
    }

    /**
     * Only alarms that allow snoozing are snoozed; timers and alarms that cannot snooze are
     * dismissed. Both use operator code 13.
     */
    public final void snoozeOrDismiss() {
        boolean shouldSnooze = canSnooze
                && viewType == 1;
        dismissOrSnooze(shouldSnooze ? 2 : 1, 13);
    }


    /**
     * Example: a label of "Timer" and a time text of "05:00" give "Timer • 05:00".
     */
    public final String buildSubtitle(String timeStr) {
        return getAlarmScheduleLabel()
                + " \u2022 "
                + timeStr;
    }

}
