/*
 * Shows a ringing alarm full screen over the lock screen and turns each way of ending it into
 * either a snooze or a dismissal. onCreate reads the AlarmSchedule extra, sets window flags,
 * builds the views through initViews, and then registers a local receiver and a system receiver.
 * onNewIntent swaps in a different alarm and rebuilds through the same initViews. The snooze
 * button, the slide, unlocking and broadcasts all end in snoozeAlarmWithState or
 * dismissAlarmWithState, which set mAlarmHandled so later broadcasts are dropped, and then finish.
 * onDestroy unregisters what onCreate registered and reports how long the screen stayed up.
 */
package com.oplus.alarmclock.alert;

import android.app.ActivityOptions;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.FoldingModeHelper;
import app.util.FoldingModeObserver;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.view.MultiFingerView;
import com.oplus.vfx.watergradient.VFXFrameLayout;

import alarm.stats.AlarmEventReporter;

import alarm.floating.AlarmRingController;

import app.util3.AppFeatureUtils;
import app.util3.BitmapUtils;
import app.util3.ClockStatisticsUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.RingUriUtils;
import app.util3.TextWeightUtils;
import app.util3.TimeFormatter;

import app.resources.AttrIds;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.log.ClockLogger;

import app.morning.MorningBroadcastManager;
import app.morning.MorningPlayTools;

import app.analytics.LiteEventBus;

import ring.AlarmRingOperator;

import alarm.AlarmRepeat;
import alarmmodel.AlarmSchedule;
import alarm.ui.Alarm2;
import alarm.ui.AlarmCloseModel;
import alarmmodel.AlarmUtils;
import alarm.ui.ScheduleUtils;

import color.ColorUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as the multi-finger listener: initViews passes this activity to
 * multiFingerView.setListener. Layout state such as isLocked, timerTimeView, bottomLayout and
 * vfxLayout is inherited from AbsSliderActivity and filled in by initViews.
 */
public class AlarmAlert extends AbsSliderActivity implements MultiFingerView.OnMultiFingerListener {

    private static final String TAG = "AlarmAlert";

    /**
     * Static flags shared by every instance. sIsResumed follows onResume and onDestroy through
     * setIsResumed. sIsCreated is set once onCreate has found an alarm, and is cleared in
     * onDestroy unless the screen was redirected to another display.
     */
    public static boolean sIsResumed = false;
    public static boolean sIsCreated = false;
    /**
     * Set by reportRingDuration when the screen is destroyed, and used there as the end of the
     * measured ring time.
     */
    public long ringStopTime;
    /**
     * Read and consumed by onStop. When it is false, that stop only resets it to true and keeps
     * the screen, so a single stop is skipped rather than finishing the activity.
     */
    public static boolean sIsScreenOffToOn = true;

    public AlarmRepeat mAlarmRepeat;
    public Intent mIntent;
    /**
     * Set to true at the very start of both the snooze and the dismiss paths, even when
     * mAlarmInstance is null. From then on both receivers return early for every action.
     */
    public boolean mAlarmHandled; // 闹钟是否已经处理
    /**
     * Reset to false by each initViews run. onStop finishes the screen only when this is true and
     * sIsScreenOffToOn is true.
     */
    public boolean mIsStopped = false;
    public ImageView mLockAlarmIcon;
    public AnimatedVectorDrawable mUpAnimatedDrawable;
    public AnimatedVectorDrawable mLockAnimDrawable; // 锁屏闹钟前面的圆圈动画
    /**
     * Created once and then reused, so later calls to startLockIconAnimation register the same
     * object. onDestroy unregisters it and sets it to null.
     */
    public Animatable2.AnimationCallback mAnimationCallback;
    public TextView mSnoozeText; // 稍后提醒文字
    /**
     * Obtained in initViews with onSlideRelaunch as its callback. It is released in relaunchAlert
     * before any relaunch, and again in onDestroy.
     */
    public FoldingModeObserver mAlertHelper;
    /**
     * Becomes true only on the display-move branch of relaunchAlert. After that,
     * dismissAlarmWithState skips the ring and notification work, and onDestroy leaves sIsCreated
     * alone.
     */
    public boolean mIsRedirected = false;
    public ConstraintLayout mRingtoneGroup; // 铃声信息
    public TextView mRingtoneInfoText;
    public COUIRoundImageView mRingtoneImage;
    public BitmapDrawable mLockBgBitmap; //保存当前的锁屏壁纸
    public TextView mLockCloseButton;
    public AlarmSchedule mAlarmInstance;
    public LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Keeps registration and unregistration paired. Because onCreate returns before registering
     * when the alarm extra is missing, onDestroy then skips unregistering as well.
     */
    public boolean mReceiversRegistered = false;
    /**
     * Read from the isPoweroffAlarm extra only when AlarmSettings.isMtkPlatform is true. On any
     * other platform it is forced to false.
     */
    public boolean mIsPoweroffAlarm = false;
    /**
     * Registered with LocalBroadcastManager in onCreate using localFilter, so only in-process
     * broadcasts reach it. The two service actions pass false, so the dismiss or snooze skips the
     * AlarmRingController ring call. ALARM_DISMISS goes through dismissAlarm, which passes true.
     */
    public final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ClockLogger.infoTagged(TAG, "mLocalReceiver Received broadcast:" + action);
            if (action == null) {
                return;
            }
            // mAlarmHandled never returns to false within this instance, so one snooze or
            // dismissal silences this receiver for good.
            if (mAlarmHandled) {
                ClockLogger.infoTagged(TAG, "Ignored broadcast: " + action);
                return;
            }

            switch (action) {
                case "com.oplus.alarmclock.ALARM_DISMISS_SERVICE_ACTION":
                    dismissAlarmWithState(false);
                    break;
                case "com.oplus.alarmclock.deskclock.ALARM_SNOOZE":
                    snoozeAlarm();
                    break;
                case "com.oplus.alarmclock.ALARM_SNOOZE_OR_DISMISS_ACTION":
                case "com.oplus.alarmclock.ALARM_SNOOZE_OR_DISMISS_SERVICE_ACTION":
                    snoozeOrDismissAlarm();
                    break;

                case "com.oplus.alarmclock.ALARM_CANCEL_NOTIFICATION_ACTION":
                    cancelNotification();
                    break;

                case "com.oplus.alarmclock.ALARM_DISMISS":
                    dismissAlarm();
                    break;

                case "com.oplus.alarmclock.STOP_ALARM":
                    // Passing the action lets stopAlarmByAction record the "timer_is_alert"
                    // auto-stop reason for it, just as it does for the timer alert.
                    stopAlarmByAction(action);
                    break;

                case "com.oplus.alarmclock.ALARM_RINGTONE_INFO_ACTION":
                    // Ringtone details can arrive at any time before the alarm is handled.
                    // updateRingtoneInfo decides whether they become visible.
                    updateRingtoneInfo(intent);
                    break;
                default:
                    ClockLogger.infoTagged(TAG, "Unknown broadcast: " + action);
                    break;

            }
        }
    };
    /**
     * Registered in onCreate with a required sender permission and RECEIVER_NOT_EXPORTED. The
     * power-button actions reach it only when shouldListenPowerButton returns true at registration
     * time.
     */
    public final BroadcastReceiver mSystemReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            ClockLogger.debugTagged(TAG, "Received broadcast: " + action + ", mAlarmHandled: " + mAlarmHandled);
            if (mAlarmHandled) {
                ClockLogger.infoTagged(TAG, "Ignored broadcast: " + action);
                return;
            }

            switch (action) {
                case "oplus.intent.action.TIMER.ALERT":
                    stopAlarmByAction(action);
                    break;

                // Stop when we see these broadcasts
                case "oplus.intent.action.POWER_BUTTON_ENDS_ALARMCLOCK":
                case "oppo.intent.action.POWER_BUTTON_ENDS_ALARMCLOCK":
                    stopAlarmByAction(action);
                    // Once the power key has ended this alarm, AlarmUtils is told to stop sending
                    // the power-key broadcast.
                    AlarmUtils.setPowerKeyBroadcastSendable(context, false);
                    break;
                // TIME_TICK arrives once a minute. It refreshes the clock text, stops the timer of
                // AlertDeviceCaseAlertView and, on the OS 14 non-light path where the
                // water-gradient layout exists, redraws the clock image.
                case Intent.ACTION_TIME_TICK:
                    if (timerTimeView != null) {
                        timerTimeView.updateTime();
                        AlertDeviceCaseAlertView.INSTANCE.stopTimer();
                    }
                    if (DeviceUtils.isOplusOs14()) {
                        if (!AppFeatureUtils.isLightOs()) {
                            if (vfxLayout != null) {
                                updateClockImage();
                            }
                        }
                    }
                    break;

                case Intent.ACTION_SCREEN_OFF: {
                    // Only a screen-off that DeviceUtils.isScreenOffReasonFour reports as caused
                    // by the power button stops the alarm. Any other screen-off leaves it ringing.
                    final boolean screenChangedByPowerButton = DeviceUtils.isScreenOffReasonFour();
                    ClockLogger.infoTagged(TAG, "screenChangedByPowerButton: " + screenChangedByPowerButton);
                    if (screenChangedByPowerButton) {
                        stopAlarmByAction(action);
                    }
                    break;
                }

                // Clearing the alarm notification, under either action name, counts as a snooze
                // rather than a dismissal.
                case "com.oppo.alarmclock.alarmclock.clear_notification":
                case "com.oplus.alarmclock.alarmclock.clear_notification":
                    snoozeAlarm();
                    break;
                default:
                    ClockLogger.infoTagged(TAG, "Unknown broadcast: " + action);
                    break;
            }
        }
    };

    /**
     * onCreate adds the two power-button actions to the system filter only when this returns true.
     */
    public boolean shouldListenPowerButton() {
        return false;
    }

    /**
     * Does nothing when there is no alarm. Otherwise it cancels the notification keyed by the
     * schedule id.
     */
    public final void cancelNotification() {
        if (mAlarmInstance != null) {
            ScheduleUtils.cancelNotification(AlarmClockApplication.getInstance(), mAlarmInstance.getId());
        }
    }

    /**
     * Runs when the slide gesture completes. It first asks the keyguard to exit, then reports the
     * dismissal and closes the ring with type 7 before cancelling the notification. dismissAlarm
     * sets mAlarmHandled and finishes, but mAlarmInstance is kept, so the morning playback below
     * can still use it. Morning playback runs only when the health app is not excluded and
     * MorningBroadcastManager reports support.
     */
    public void onSlideEndDismiss() {
        notifyKeyguardExit();
        AlarmClockApplication context = AlarmClockApplication.getInstance();
        if (mAlarmInstance != null) {
            AlarmEventReporter.reportAlarmAction(
                    context,
                    mAlarmInstance,
                    "tab_alarm_dismiss",
                    null);

            AlarmRingOperator.closeByType(mAlarmInstance.getAlarm(), 7);
        }
        cancelNotification();
        dismissAlarm();
        if (!AlarmSettings.isHealthAppExcluded(context)) {
            boolean isSupportMorning = MorningBroadcastManager.hasMorningSupport(context);
            if (mAlarmInstance != null && isSupportMorning) {
                ClockLogger.debugTagged(TAG, "onSlideEnd:  Sliding starts to call the morning broadcast");
                MorningPlayTools.playMorning(context, mAlarmInstance);
            }
        }
        finish();
    }

    /**
     * The folding observer is released first, so no second relaunch can fire while this one is in
     * progress. With isDragonfly false the alarm is stopped through the CON action, which snoozes
     * it if possible and otherwise dismisses it and closes it with type 17. With isDragonfly true
     * the screen marks itself redirected before finishing, clears the extra so the new screen
     * picks the unlocked layout, and restarts the same intent on display 0.
     */
    public final void relaunchAlert(Intent intent, boolean isDragonfly) {
        FoldingModeHelper.releaseObserver(this, mAlertHelper);
        if (!isDragonfly) {
            stopAlarmByAction("oplus.intent.action.CON");
        } else {
            mIsRedirected = true;
            finish();
            intent.putExtra("is_dragonfly", false);
            ActivityOptions options = ActivityOptions.makeBasic();
            options.setLaunchDisplayId(0);
            startActivity(intent, options.toBundle());
        }

    }

    /**
     * 调整锁屏闹钟label字体大小
     */
    public final void adjustAlarmLabelSize(TextView alarmLabel) {
        Resources resources = getResources();
        float layoutWidth = resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelSize(DimenRes.layout_dp_30) * 2;
        float textSize = resources.getDimensionPixelSize(DimenRes.text_size_dp_30);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        float labelWidth = Layout.getDesiredWidth(alarmLabel.getText(), textPaint);
        if (labelWidth > layoutWidth) {
            alarmLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(DimenRes.layout_dp_24));
        } else {
            alarmLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(DimenRes.text_size_dp_30));
        }
        ClockLogger.debugTagged(TAG, "dealAlarmTextSize: layoutWidth : " + layoutWidth + " alarmLabelWidth: " + labelWidth);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 31 dp at density
     * 2.75 gives 85.25 + 0.5 = 85.75, which becomes 85.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * User-driven dismissals pass true so AlarmRingController.dismissRing runs. The service
     * broadcasts call dismissAlarmWithState(false) directly instead.
     */
    public void dismissAlarm() {
        dismissAlarmWithState(true);
    }

    /**
     * mAlarmHandled is set before the null check, so even a failed dismissal silences the
     * receivers. The screen always finishes when there is an alarm. The ring, alarm-state and
     * notification work is skipped when the screen was redirected, leaving it to the relaunched
     * screen.
     */
    public void dismissAlarmWithState(boolean isNeedCheckClock) {
        mAlarmHandled = true;
        if (mAlarmInstance == null) {
            ClockLogger.errorTagged(TAG,
                    "dismiss: The alarm is ended otherway?");
            return;
        }

        if (!mIsRedirected) {
            ClockLogger.debugTagged(TAG, "[dismiss]: needSetState: " + isNeedCheckClock
                    + ", cancelNotification: " + mAlarmInstance.getId());
            if (isNeedCheckClock) {
                AlarmRingController.dismissRing(AlarmClockApplication.getInstance());
            }
            // A one-time close by id runs only when the alarm's garb switch is 0. Alarms with
            // switch 1 are left to the other paths.
            if (mAlarmInstance.getAlarm() != null && mAlarmInstance.getAlarm().getGarbSwitch() == 0) {
                AlarmUtils.closeAlarmOnceById(AlarmClockApplication.getInstance(), mAlarmInstance.getAlarmId());
            }

            // 清除提醒通知栏
            ScheduleUtils.cancelNotification(
                    AlarmClockApplication.getInstance(), mAlarmInstance.getId());
        }
        finish();
    }

    /**
     * Loads the repeat info lazily on the first call. If AlarmUtils returns null, a fresh
     * AlarmRepeat after init() is used instead. The cached value lives until onDestroy nulls it.
     */
    public AlarmRepeat getAlarmRepeat() {
        if (mAlarmRepeat == null) {
            mAlarmRepeat = AlarmUtils.getAlarmRepeatInfo(
                    AlarmClockApplication.getInstance());
            if (mAlarmRepeat == null) {
                mAlarmRepeat = new AlarmRepeat();
                mAlarmRepeat.init();
            }
            ClockLogger.debugTagged(TAG, " alarm repeat :" + mAlarmRepeat);
        }

        return mAlarmRepeat;

    }

    /**
     * The locked flag picks the dragonfly layout. Inflation uses the application context and no
     * parent, and initViews attaches the result with setContentView.
     */
    public View inflateAlertView() {
        int layoutId = isLocked ? LayoutIds.alarm_fullscreen_alert_view_dragonfly
                : LayoutIds.alarm_fullscreen_alert_view;
        return LayoutInflater.from(
                AlarmClockApplication.getInstance()).inflate(layoutId, null);
    }

    /**
     * Snooze is refused when there is no alarm, when the garb switch is 1, or when the schedule's
     * isSnoozeable check fails for the alarm's current ring number.
     */
    public boolean canSnooze() {
        return mAlarmInstance != null && mAlarmInstance.getAlarm() != null
                && mAlarmInstance.getAlarm().getGarbSwitch() != 1
                && mAlarmInstance.isSnoozeable(mAlarmInstance.getAlarm().getRingNum());
    }

    /**
     * The observer id is this instance's hashCode as a string, so unregisterFinishEvent removes
     * only this screen's observer. The observation is also tied to this activity's lifecycle.
     */
    public final void observeFinishEvent() {
        LiteEventBus eventBus = LiteEventBus.Companion.getInstance();
        eventBus.observe("com.oplus.alarmclock.EVENT_FINISH_ALARM_FULLSCREEN", String.valueOf(hashCode()))
                .observe(this, o -> onFinishEvent(o));
    }

    public final void unregisterFinishEvent() {
        LiteEventBus.Companion.getInstance().removeByObserverId(String.valueOf(hashCode()));
    }

    public final void onFinishEvent(Object o) {
        ClockLogger.infoTagged(TAG, "finish event");
        finish();
    }

    /**
     * Needs the views found in initViews. The title comes from, in order: the wake_up_alarm string
     * for a default alarm; for garb switch 1, today's date at the alarm's hour and minute with
     * seconds and milliseconds zeroed, formatted into grab_alarm_start_on_time; otherwise the
     * schedule title. An empty result falls back to default_label. For example, hour 7 and minute
     * 30 give today at 07:30:00.000, formatted by TimeFormatter.
     */
    public final void setAlertTime() {
        // The clock is refreshed before the null check, so it updates even when there is no alarm
        // to label.
        if (timerTimeView != null) {
            timerTimeView.updateTime();
        }

        if (mAlarmInstance == null) {
            ClockLogger.errorTagged(TAG, "setAlertTime mAlarmInstance is null!");
            return;
        }

        String alarmLabel = mAlarmInstance.getTitle();
        Alarm2 alarm = mAlarmInstance.getAlarm();
        if (alarm != null) {
            if (alarm.getDefaultAlarm() == 1) {
                alarmLabel = getResources().getString(
                        StringIds.wake_up_alarm);
            } else if (alarm.getGarbSwitch() == 1) {
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
                calendar.set(Calendar.MINUTE, alarm.getMinutes());
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long alarmTime = calendar.getTimeInMillis();
                alarmLabel = getResources().getString(
                        StringIds.grab_alarm_start_on_time,
                        TimeFormatter.formatClockTime(AlarmClockApplication.getInstance(), alarmTime));
            }
        }

        if (TextUtils.isEmpty(alarmLabel)) {
            titleView.setText(getResources().getString(StringIds.default_label));
        } else {
            titleView.setText(alarmLabel);
        }

        // Garb alarms get a dimmed, weight-900 title and show their own label, or grab_alarm_title
        // when that is empty, in the description area. The close button also takes the
        // color_menu_activity_determine text.
        if (alarm != null && alarm.getGarbSwitch() == 1) {
            titleView.setAlpha(0.7f);
            TextWeightUtils.setTextWeight(titleView, 900);

            String alarmDescription = alarm.getLabel();
            if (TextUtils.isEmpty(alarmDescription)) {
                timeTextView.setText(getResources().getString(StringIds.grab_alarm_title));
            } else {
                timeTextView.setText(alarmDescription);
            }
            
            contentLayout.setVisibility(View.VISIBLE);
            mLockCloseButton.setText(getResources().getString(StringIds.color_menu_activity_determine));
        }

        if (!isLocked) {
            adjustAlarmLabelSize(titleView);
        }

        // The snooze view is bound first; the click and touch handlers are attached only when
        // canSnooze allows it, otherwise the layout is disabled.
        AlarmRingController.bindSnoozeView(bottomLayout, mSnoozeText, mAlarmInstance, this);

        if (canSnooze()) {
            bottomLayout.setEnabled(true);
            bottomLayout.setOnClickListener(AlarmAlert.this::onSnoozeClicked);
            bottomLayout.setOnTouchListener(this::onSnoozeTouched);
        } else {
            bottomLayout.setEnabled(false);
        }
    }

    /**
     * Clicks are ignored while the slider's timer runs or an animation plays, so a click during
     * the slide cannot also snooze. On a valid click the snooze is reported and recorded with type
     * 2, the keyguard is asked to exit, and then the alarm snoozes.
     */
    public final void onSnoozeClicked(View v) {
        ClockLogger.debugTagged(TAG, "mLayoutSnooze CLICKED ");

        if (!isTimerStarted && !isAnimating) {
            AlarmEventReporter.reportAlarmAction(
                    AlarmClockApplication.getInstance(),
                    mAlarmInstance,
                    "tab_alarm_snooze",
                    null);

            AlarmRingOperator.snoozeByType(mAlarmInstance.getAlarm(), 2);

            notifyKeyguardExit();
            // Snooze
            snoozeAlarm();
        } else {
            ClockLogger.debugTagged(TAG, "invail Click Snooze");
        }

    }

    /**
     * Only drives the press animation, down to pressed and up or cancel to released. Returning
     * false lets the view go on handling the event, so the click listener still fires.
     */
    public final boolean onSnoozeTouched(View v, MotionEvent event) {
        ClockLogger.debugTagged(TAG, "mLayoutSnooze TOUCH " + event.toString());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startPressAnimation(v, true);
        } else if (MotionEvent.ACTION_UP == event.getAction()
                || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startPressAnimation(v, false);
        }
        return false;
    }

    /**
     * Three background modes. On OS 14 without the light feature, the static image is hidden and
     * the water-gradient layout is created once, detached from any old parent because a view can
     * have only one parent, and then placed in the animation background; the sensor listener
     * starts 200 ms later. When locked, a fixed drawable is used. Otherwise the lock-screen bitmap
     * is reloaded on every call.
     */
    public final void updateBackgroundLayout() {
        ImageView ivBackground = findViewById(ViewIds.iv_main_bg);
        if (DeviceUtils.isOplusOs14() && !AppFeatureUtils.isLightOs()) {
            ivBackground.setVisibility(View.GONE);
            if (!isLocked) {
                multiFingerView.setBackground(null);
            }
            if (vfxLayout == null) {
                vfxLayout = new VFXFrameLayout(this);
            }
            setupVfxListener();
            changeState(1);
            RelativeLayout relativeLayout = overlayView.findViewById(ViewIds.aquatic_animation_bg);
            //显示背景层
            relativeLayout.setVisibility(View.VISIBLE);

            ViewParent p = vfxLayout.getParent();
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(vfxLayout);
            }
            relativeLayout.addView(vfxLayout);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    registerSensorListener();
                }
            }, 200);
        } else if (isLocked) {
            ivBackground.setBackgroundResource(DrawableIds.alert_bg);
        } else {
            ClockLogger.debugTagged(TAG, "updateLayout: mLockBgBitmap: " + mLockBgBitmap);
            mLockBgBitmap = BitmapUtils.getLockBackground(AlarmClockApplication.getInstance());
            WallpaperInfo wallpaperInfo = null;
            WallpaperManager wm = WallpaperManager.getInstance(this);
            if (null != wm) {
                wallpaperInfo = wm.getWallpaperInfo();
            }
            // 仅在非动态壁纸时使用锁屏壁纸作为背景
            if (null == wallpaperInfo) {
                if (null != mLockBgBitmap) {
                    BitmapDrawable drawable = mLockBgBitmap;
                    ivBackground.setImageDrawable(drawable);
                }
            }
        }
    }

    /**
     * Runs only while the snooze layout is visible and the icon holds an AnimatedVectorDrawable.
     * The callback restarts the drawable each time it ends, so the animation loops until onDestroy
     * removes the callback.
     */
    public final void startLockIconAnimation() {
        ClockLogger.debugTagged(TAG, "mAnimatorSet start");
        if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE) {
            if (mLockAlarmIcon != null && mLockAlarmIcon.getDrawable() instanceof AnimatedVectorDrawable) {
                mLockAnimDrawable = (AnimatedVectorDrawable) mLockAlarmIcon.getDrawable();
                if (null == mAnimationCallback) {
                    mAnimationCallback = new Animatable2.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            if (mLockAnimDrawable != null) {
                                mLockAnimDrawable.start();
                            }
                        }
                    };
                }
                mLockAnimDrawable.registerAnimationCallback(mAnimationCallback);
                mLockAnimDrawable.start();
            }
        }
    }

    /**
     * Loops the up-arrow hint by starting the drawable again from its own end callback. It is
     * called only in slide-to-close mode.
     */
    public final void startSlideArrowAnimation() {
        ClockLogger.debugTagged(TAG, "mAnimatorSet slide start");
        ImageView upArrowView = findViewById(ViewIds.up_arrow);
        mUpAnimatedDrawable = (AnimatedVectorDrawable) upArrowView.getDrawable();
        if (mUpAnimatedDrawable != null) {
            mUpAnimatedDrawable.registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    if (mUpAnimatedDrawable != null) {
                        mUpAnimatedDrawable.start();
                    }
                }
            });
            mUpAnimatedDrawable.start();
        }
    }

    /**
     * The only writer of mIsStopped, logging every change so onStop decisions can be traced.
     */
    public final void setIsStopped(boolean isStopped) {
        ClockLogger.infoTagged(TAG, "mIsStopped is set to " + isStopped);
        mIsStopped = isStopped;

    }

    /**
     * Sets an absolute bottom margin, so repeated initViews runs do not add to it. initViews calls
     * this only for the locked screen in slide-to-close mode.
     */
    public final void adjustSnoozeMargin() {
        if (bottomLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_54);
            bottomLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called from initViews and onConfigurationChanged, so every margin and width is assigned
     * rather than added to. On the OS 14 non-light path it sets the clock's top margin by lock
     * state and layout type, widens the snooze and close buttons on large layouts, and returns
     * before the generic path. In the generic path a locked screen gets layout_dp_48, and
     * LARGE_VERTICAL then overrides that with layout_dp_120.
     */
    public final void adjustLayoutMargins() {
        if (DeviceUtils.isOplusOs14()) {
            if (!AppFeatureUtils.isLightOs()) {
                ViewGroup.MarginLayoutParams timerTimeParams = (ViewGroup.MarginLayoutParams) timerTimeView.getLayoutParams();
                ViewGroup.LayoutParams snoozeParams = bottomLayout.getLayoutParams();
                ViewGroup.LayoutParams closeParams = mLockCloseButton.getLayoutParams();
                if (DeviceUtils.isOplusOs14() && !AppFeatureUtils.isLightOs()) {
                    if (isLocked) {
                        timerTimeParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_45);
                        int closeMode = AlarmCloseModel.Companion.getInstance().getCloseModel();
                        if (closeMode == 1) {
                            ViewGroup.MarginLayoutParams labelParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                            // In slide-to-close mode the locked label moves up by 20dp from the layout's 0
                            // margin; the value is absolute, so a repeated call leaves it in place.
                            labelParams.topMargin = -getResources().getDimensionPixelSize(DimenRes.layout_dp_20);
                            titleView.setLayoutParams(labelParams);
                        }

                    } else if (DeviceUtils.LayoutType.LARGE_VERTICAL == getLayoutType()) {
                        timerTimeParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_152);
                        snoozeParams.width = getResources().getDimensionPixelSize(DimenRes.layout_dp_280);
                        bottomLayout.setLayoutParams(snoozeParams);
                        closeParams.width = getResources().getDimensionPixelSize(DimenRes.layout_dp_160);
                        mLockCloseButton.setLayoutParams(closeParams);

                    } else if (DeviceUtils.LayoutType.LARGE_HORIZONTAL == getLayoutType()) {
                        timerTimeParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_100);
                        snoozeParams.width = getResources().getDimensionPixelSize(DimenRes.layout_dp_344);
                        bottomLayout.setLayoutParams(snoozeParams);
                        closeParams.width = getResources().getDimensionPixelSize(DimenRes.layout_dp_220);
                        mLockCloseButton.setLayoutParams(closeParams);


                    } else if (DeviceUtils.LayoutType.MIDDLE == getLayoutType()) {
                        timerTimeParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_54);
                    } else {
                        timerTimeParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_74);
                    }
                    timerTimeView.setLayoutParams(timerTimeParams);
                    return;
                }
            }
        }

        // This cast assumes the clock sits in a RelativeLayout in the locked layout.
        if (isLocked) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timerTimeView.getLayoutParams();
            // 锁屏状态差异化的边距
            layoutParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_48);

            timerTimeView.setLayoutParams(layoutParams);
        }

        if (DeviceUtils.LayoutType.LARGE_VERTICAL == getLayoutType()) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) timerTimeView.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_120);
            timerTimeView.setLayoutParams(layoutParams);
        }
    }

    /**
     * User-driven snoozes pass true so AlarmRingController.snoozeRing runs.
     */
    public void snoozeAlarm() {
        snoozeAlarmWithState(true);
    }

    /**
     * Like dismissal, it marks the alarm handled before the null check. When there is an alarm it
     * always finishes, and it calls snoozeRing only when asked.
     */
    public void snoozeAlarmWithState(boolean isNeedCheckClock) {
        mAlarmHandled = true;
        if (mAlarmInstance == null) {
            ClockLogger.errorTagged(TAG,
                    "snooze: The alarm is ended otherway?");
            return;
        }
        ClockLogger.infoTagged(TAG, "snooze mAlarmInstance: " + mAlarmInstance);
        if (isNeedCheckClock) {
            AlarmRingController.snoozeRing(AlarmClockApplication.getInstance());
        }
        finish();

    }

    /**
     * Does nothing, and leaves mAlarmHandled false, when there is no alarm. Otherwise it snoozes
     * with type 2 if possible, or dismisses, adding close type 13 for the device case and 17 for
     * CON. It then records an auto-stop reason: the timer alert and STOP_ALARM log
     * "timer_is_alert", screen-off and the power-button actions log "power_key_clicked", and
     * user-present only logs. Because canSnooze is checked again after the snooze or dismissal,
     * the later close types depend on its value at that point.
     */
    public void stopAlarmByAction(String alarmActionStr) {

        if (mAlarmInstance != null) {
            if (canSnooze()) {
                snoozeAlarmWithState(true);
                AlarmRingOperator.snoozeByType(mAlarmInstance.getAlarm(), 2);
            } else {
                dismissAlarmWithState(true);
                if ("oplus.intent.action.DEVICE_CASE".equals(alarmActionStr)) {
                    AlarmRingOperator.closeByType(mAlarmInstance.getAlarm(), 13);
                } else if ("oplus.intent.action.CON".equals(alarmActionStr)) {
                    AlarmRingOperator.closeByType(mAlarmInstance.getAlarm(), 17);
                }
            }

            // 打点记录自动停止的原因
            if ("oplus.intent.action.TIMER.ALERT".equals(alarmActionStr)
                    || "com.oplus.alarmclock.STOP_ALARM".equals(alarmActionStr)) {
                AlarmEventReporter.reportAlarmAction(
                        this,
                        mAlarmInstance,
                        "event_alarm_auto_stop",
                        "timer_is_alert");
                if (!canSnooze()) {
                    AlarmUtils.updateAlarmStateAsync(this, mAlarmInstance);
                    AlarmRingOperator.closeByType(mAlarmInstance.getAlarm(), 16);
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(alarmActionStr)
                    || "oplus.intent.action.POWER_BUTTON_ENDS_ALARMCLOCK".equals(alarmActionStr)
                    || "oppo.intent.action.POWER_BUTTON_ENDS_ALARMCLOCK".equals(alarmActionStr)) {
                AlarmEventReporter.reportAlarmAction(
                        this,
                        mAlarmInstance,
                        "event_alarm_auto_stop",
                        "power_key_clicked");
                if (!canSnooze()) {
                    AlarmRingOperator.closeByType(mAlarmInstance.getAlarm(), 9);
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(alarmActionStr)) {
                AlarmEventReporter
                        .reportAlarmAction(
                                this,
                                mAlarmInstance,
                                "event_alarm_auto_stop",
                                "user_present"
                        );
            }
        }
    }

    /**
     * Used by the two snooze-or-dismiss broadcasts. Both branches pass false, so neither calls the
     * AlarmRingController ring method. Nothing happens without an alarm.
     */
    public final void snoozeOrDismissAlarm() {
        if (mAlarmInstance != null) {
            if (canSnooze()) {
                snoozeAlarmWithState(false);
            } else {
                dismissAlarmWithState(false);
            }
        }
    }

    /**
     * Runs from onCreate and again from updateParamsAndLayout on a new intent. The content view is
     * inflated only the first time, so later runs look up and restyle the same views. isLocked
     * changes only when the intent carries the dragonfly extra. The views must be found before
     * setAlertTime and the animations, which use them.
     */
    public void initViews() {
        if (getIntent().hasExtra("is_dragonfly")) {
            isLocked = getIntent().getBooleanExtra("is_dragonfly", false);
        }
        if (overlayView == null) {
            overlayView = inflateAlertView();
            setContentView(overlayView);
        }
        multiFingerView = findViewById(ViewIds.mfv_finger_control);
        multiFingerView.setListener(this);
        updateBackgroundLayout();
        slideView = findViewById(ViewIds.rl_content);
        slideBackground = findViewById(ViewIds.cover_view);
        timerTimeView = findViewById(ViewIds.time_view);
        mLockAlarmIcon = findViewById(ViewIds.iv_lock_alarm);
        titleView = findViewById(ViewIds.alarm_label);
        TextWeightUtils.applyDefaultTypeface(titleView);
        contentLayout = findViewById(ViewIds.layout_garb);
        timeTextView = findViewById(ViewIds.alarm_description);
        bottomLayout = findViewById(ViewIds.layout_snooze);
        mLockCloseButton = findViewById(ViewIds.btn_lock_close);
        mSnoozeText = findViewById(ViewIds.alarm_snooze_text);
        footerLayout = findViewById(ViewIds.ll_slide);
        mRingtoneGroup = findViewById(ViewIds.lock_ringtone_group);
        mRingtoneImage = findViewById(ViewIds.lock_ringtone_img);
        mRingtoneInfoText = findViewById(ViewIds.lock_ringtone_info);

        //ringtone iamge
        if (isLocked) {
            mRingtoneGroup.setVisibility(View.GONE);
        } else {
            mRingtoneGroup.setVisibility(View.INVISIBLE);
        }

        //设置贪睡按钮圆角背景
        GradientDrawable drawable = new GradientDrawable();
        // ColorUtil returns the resolved color value of the primary color attribute, not a
        // resource id. The 31 dp radius becomes 93 px at density 3.
        int colorId = ColorUtil.getColor(this, AttrIds.couiColorPrimary);
        drawable.setColor(colorId);
        drawable.setCornerRadius(dpToPx(this, 31));
        bottomLayout.setBackground(drawable);

        setIsStopped(false);

        setAlertTime();

        startLockIconAnimation();
        // 上滑关闭模式下显示上滑提示
        if (AlarmCloseModel.Companion.getInstance().getCloseModel() == 1) {
            if (slideBackground != null) {
                slideBackground.setVisibility(View.VISIBLE);
            }
            if (footerLayout != null) {
                footerLayout.setVisibility(View.VISIBLE);
            }
            if (mLockCloseButton != null) {
                mLockCloseButton.setVisibility(View.INVISIBLE);
            }

            if (isLocked) {
                adjustSnoozeMargin();
            }
            startSlideArrowAnimation();
        } else {
            if (slideBackground != null) {
                slideBackground.setVisibility(View.GONE);
            }
            if (footerLayout != null) {
                footerLayout.setVisibility(View.GONE);
            }
            if (mLockCloseButton != null) {
                mLockCloseButton.setVisibility(View.VISIBLE);
            }
        }

        // Obtained after the views exist, so a fold change can relaunch the screen through
        // onSlideRelaunch. Margins are applied last so they override the layout values.
        mAlertHelper = FoldingModeHelper.obtainObserver(this, mAlertHelper, this::onSlideRelaunch);

        adjustLayoutMargins();
    }

    /**
     * Only logs each touch before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ClockLogger.debugTagged(TAG, "dispatchTouchEvent: " + ev.toString());
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Ignores its argument and relaunches with mIntent and the current isLocked value. A locked
     * screen moves to display 0; an unlocked one stops through the CON action.
     */
    public final void onSlideRelaunch(boolean isDragonfly) {
        relaunchAlert(mIntent, isLocked);
    }

    /**
     * The extra is read only when no alarm is set yet. onNewIntent assigns the new alarm before
     * calling this, so there the extra is not read again. The device-case view is bound after the
     * views are rebuilt.
     */
    public final void updateParamsAndLayout(Intent intent) {
        if (mAlarmInstance == null) {
            mAlarmInstance = intent
                    .getParcelableExtra("intent.extra.alarm");
        }

        ClockLogger.verboseTagged(TAG, "updateParaAndLayout: " + mAlarmInstance);
        initViews();
        AlertDeviceCaseAlertView.INSTANCE.bindView(mAlarmInstance);
    }

    /**
     * Follows the same order as onSlideEndDismiss: report, close the ring with type 5, cancel the
     * notification, dismiss, then morning playback if supported. The only difference is the close
     * type.
     */
    @Override
    public void onUnlockFinished() {
        super.onUnlockFinished();
        AlarmClockApplication context = AlarmClockApplication.getInstance();
        if (mAlarmInstance != null) {
            AlarmEventReporter.reportAlarmAction(
                    context,
                    mAlarmInstance,
                    "tab_alarm_dismiss",
                    null);

            // 解锁关闭一次性闹钟
            AlarmRingOperator.closeByType(mAlarmInstance.getAlarm(), 5);
        }
        cancelNotification();
        dismissAlarm();
        if (!AlarmSettings.isHealthAppExcluded(context)) {
            boolean isSupportMorning = MorningBroadcastManager.hasMorningSupport(context);
            if (mAlarmInstance != null && isSupportMorning) {
                ClockLogger.debugTagged(TAG, "onSlideEnd:  Sliding starts to call the morning broadcast");
                MorningPlayTools.playMorning(context, mAlarmInstance);
            }
        }
        finish();
    }

    /**
     * Only non-empty ringtone info makes the row visible. An image on its own is loaded into the
     * hidden view and appears when info arrives later. For example, an intent with only
     * RINGTONE_IMG loads the picture, but the row stays GONE or INVISIBLE.
     */
    public final void updateRingtoneInfo(Intent i) {
        String image = i.getStringExtra("RINGTONE_IMG");
        String info = i.getStringExtra("RINGTONE_INFO");
        boolean isRingUpdated = false;
        ClockLogger.debugTagged(TAG, "updateRingtoneInfo:" + image + ";" + info);

        if (!TextUtils.isEmpty(info)) {
            isRingUpdated = true;
            mRingtoneInfoText.setText(info);
        }

        if (!TextUtils.isEmpty(image)) {
            RingUriUtils.loadImage(image, mRingtoneImage);
        }

        if (isRingUpdated) {
            // On the locked screen the clock's top margin is reduced to layout_dp_24 to make room
            // for the newly shown row.
            if (getIntent().hasExtra("is_dragonfly") && getIntent().getBooleanExtra("is_dragonfly", false)) {
                RelativeLayout.LayoutParams timerTimeViewLayoutParams = (RelativeLayout.LayoutParams) timerTimeView.getLayoutParams();
                timerTimeViewLayoutParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_24);
                timerTimeView.setLayoutParams(timerTimeViewLayoutParams);
            }
            mRingtoneGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Computes the ring time as now minus lastEventTime, which onCreate stamps at its end, and
     * sends it with a "ms" suffix. For example, a screen created at 1,000 ms and destroyed at
     * 16,500 ms reports "15500ms".
     */
    public final void reportRingDuration() {
        ringStopTime = System.currentTimeMillis();
        String timeDuration = ringStopTime - lastEventTime + "ms";
        HashMap<String, String> ringDuration = new HashMap<>();
        ringDuration.put("event_lock_screen_alarm_ring_duration_key", timeDuration);
        ClockStatisticsUtils.trackCommon(this, "event_lock_screen_alarm_ring_duration", ringDuration);
    }

    /**
     * On the OS 14 non-light path it makes sure the water-gradient layout exists and rewires its
     * listener. Margins are then reapplied for the new layout type.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DeviceUtils.isOplusOs14()) {
            if (!AppFeatureUtils.isLightOs()) {
                if (vfxLayout == null) {
                    vfxLayout = new VFXFrameLayout(this);
                }
                setupVfxListener();
            }
        }
        adjustLayoutMargins();
    }

    /**
     * The title feature is requested before super.onCreate, since window features must be set
     * before content is added. Without an alarm extra it returns before any flags, views or
     * receivers are set up, and sIsCreated stays false. A local STOP_TIMER_ALERT broadcast goes
     * out before the screen is shown. In super power save mode the wallpaper flag is left out.
     */
    @Override
    public void onCreate(Bundle icicle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);

        ClockLogger.infoTagged(TAG, "onCreate(): Configuration: " + getResources()
                .getConfiguration());

        backPressedCallback.setEnabled(true);

        mIntent = getIntent();
        mAlarmInstance = mIntent
                .getParcelableExtra("intent.extra.alarm");
        if (mAlarmInstance == null) {
            ClockLogger.errorTagged(TAG, "onCreate: Error: Got mAlarmInstance null!");
            return;
        }
        ClockLogger.debugTagged(TAG, "mAlarmInstance = " + mAlarmInstance);
        if (AlarmSettings.isMtkPlatform(AlarmClockApplication.getInstance())) {
            if (getIntent().hasExtra("isPoweroffAlarm")) {
                mIsPoweroffAlarm = getIntent().getBooleanExtra("isPoweroffAlarm", false);
            }
        } else {
            mIsPoweroffAlarm = false;
        }

        sIsCreated = true;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(AlarmClockApplication.getInstance());
        Intent cancelIntent = new Intent("com.oplus.alarmclock.Timer.STOP_TIMER_ALERT");
        mLocalBroadcastManager.sendBroadcast(cancelIntent);
        if (!AlarmSettings.isSuperPowerSaveMode(getApplicationContext())) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            );
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            );
        }

        initViews();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction("oplus.intent.action.TIMER.ALERT");
        filter.addAction("com.oplus.alarmclock.alarmclock.clear_notification");
        filter.addAction("com.oppo.alarmclock.alarmclock.clear_notification");

        if (shouldListenPowerButton()) {
            filter.addAction("oppo.intent.action.POWER_BUTTON_ENDS_ALARMCLOCK");
            filter.addAction("oplus.intent.action.POWER_BUTTON_ENDS_ALARMCLOCK");
        }

        IntentFilter localFilter = new IntentFilter("com.oplus.alarmclock.ALARM_CANCEL_NOTIFICATION_ACTION");
        // Register to get the alarm killed/snooze/dismiss intent.
        localFilter.addAction("com.oplus.alarmclock.deskclock.ALARM_SNOOZE");
        localFilter.addAction("com.oplus.alarmclock.ALARM_DISMISS");
        localFilter.addAction("com.oplus.alarmclock.STOP_ALARM");
        localFilter.addAction("com.oplus.alarmclock.ALARM_SNOOZE_OR_DISMISS_ACTION");
        localFilter.addAction("com.oplus.alarmclock.ALARM_DISMISS_SERVICE_ACTION");
        localFilter.addAction("com.oplus.alarmclock.ALARM_SNOOZE_OR_DISMISS_SERVICE_ACTION");
        localFilter.addAction("com.oplus.alarmclock.ALARM_RINGTONE_INFO_ACTION");
        // Receivers are registered only after initViews, so their handlers always find the views
        // in place. The flag prevents a second registration.
        if (!mReceiversRegistered) {
            mLocalBroadcastManager.registerReceiver(mLocalReceiver, localFilter);
            registerReceiver(mSystemReceiver,
                    filter,
                    "oppo.permission.OPPO_COMPONENT_SAFE",
                    null,
                    Context.RECEIVER_NOT_EXPORTED);
            mReceiversRegistered = true;
        }
        // The finish-event observer and the start time come last, so the ring duration counts from
        // the end of setup.
        observeFinishEvent();
        lastEventTime = System.currentTimeMillis();
    }

    /**
     * Teardown order: release the folding observer, clear the static flags, stop and unhook the
     * animations, drop the cached repeat info and clock views, unregister the receivers, cancel
     * the idle timer and sensor listener on the OS 14 path, remove the finish observer, and
     * finally report the ring duration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ClockLogger.infoTagged(TAG, "onDestroy()");
        FoldingModeHelper.releaseObserver(this, mAlertHelper);

        setIsResumed(false);
        // A screen finished to be restarted on the other display leaves the flag to the new one,
        // which is created before this one is destroyed.
        if (!mIsRedirected) {
            sIsCreated = false;
        }
        if (mUpAnimatedDrawable != null && mUpAnimatedDrawable.isRunning()) {
            mUpAnimatedDrawable.stop();
            mUpAnimatedDrawable = null;
        }
        if (mLockAnimDrawable != null) {
            mLockAnimDrawable.unregisterAnimationCallback(mAnimationCallback);
            mLockAnimDrawable.clearAnimationCallbacks();
            mAnimationCallback = null;
        }
        mAlarmRepeat = null;

        if (timerTimeView != null) {
            timerTimeView.removeAllViews();
            timerTimeView = null;
        }

        // 取消监听
        if (mReceiversRegistered) {
            mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
            unregisterReceiver(mSystemReceiver);
            mReceiversRegistered = false;
        }

        //release Vfx
        if (DeviceUtils.isOplusOs14()) {
            if (!AppFeatureUtils.isLightOs()) {
                if (null != idleTimer) {
                    idleTimer.cancel();
                    idleTimer = null;
                }
                if (sensorManager != null) {
                    sensorManager.unregisterListener(this);
                }
            }
        }
        unregisterFinishEvent();
        reportRingDuration();
    }

    /**
     * A repeat of the same intent object, an intent without an alarm, or a second delivery of the
     * alarm already shown (same id) is ignored. Otherwise the new intent is stored and passed to
     * setIntent, so initViews reads its dragonfly extra through getIntent, and the layout is
     * rebuilt for the new alarm.
     */
    @Override
    public void onNewIntent(Intent intent) {
        ClockLogger.infoTagged(TAG, "onNewIntent: " + intent.getAction());
        super.onNewIntent(intent);
        if (mIntent != intent) {
            final AlarmSchedule newAlarm = intent
                    .getParcelableExtra("intent.extra.alarm");
            if (newAlarm == null) {
                ClockLogger.warnTagged(TAG, "onNewIntent: AlarmSchedule is null.");
                return;
            }

            if (mAlarmInstance != null && newAlarm.getId() == mAlarmInstance.getId()) {
                return;
            }

            mAlarmInstance = newAlarm;
            mIntent = intent;
            setIntent(intent);

            updateParamsAndLayout(intent);
        }
    }

    /**
     * Marks the alert screen as resumed in the shared static flag after the superclass has
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        setIsResumed(true);
        ClockLogger.infoTagged(TAG, "onResume");
    }

    /**
     * A false sIsScreenOffToOn absorbs this stop and is reset to its default. Otherwise the screen
     * finishes only when setIsStopped(true) was called earlier.
     */
    @Override
    public void onStop() {
        super.onStop();
        ClockLogger.debugTagged(TAG, "onStop: sIsScreenOffToOn: " + sIsScreenOffToOn + ", " +
                "mIsStopped: " + mIsStopped);
        if (!sIsScreenOffToOn) {
            sIsScreenOffToOn = true; // 恢复默认值
        } else {
            if (mIsStopped) {
                finish();
            }
        }
    }

    /**
     * Only logs touches that reach the activity itself before normal handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClockLogger.debugTagged(TAG, "onTouchEvent: " + event.toString());
        return super.onTouchEvent(event);
    }


    /**
     * Static, so it writes the flag shared by every alert instance. It is called with true in
     * onResume and false in onDestroy.
     */
    public static void setIsResumed(boolean isResumed) {
        sIsResumed = isResumed;
    }
}
