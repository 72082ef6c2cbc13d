/*
 * Plays an alarm's ringtone and drives its vibration, keeping all session state in static fields.
 * start stops any earlier session, sets sStarted and registers a stop-ring receiver. It then
 * either waits for weather audio to load or goes straight to playAndVibrate. That path either
 * vibrates and rings at once, or runs RingAsyncTask, which checks in the background whether the
 * linear motor can be used and builds sWaveformEffect, then vibrates and rings on the main thread.
 * stop undoes all of it, and sStarted gates the late vibrate and ring steps, so a stop in between
 * silences them.
 */
package com.oplus.alarmclock.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import com.heytap.addon.os.LinearmotorVibrator;
import com.heytap.addon.os.WaveformEffect;
import com.oplus.alarmclock.alarmclock.AlarmStateManager;

import alarm.stats.AlarmEventReporter;

import alarm.floating.CurrentAlarmHolder;

import player.AlarmPlayer;

import java.lang.ref.WeakReference;

import app.log.ClockLogger;

import app.util3.AlarmRingUtils;
import alarmmodel.AlarmUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.FbeRingUtils;
import app.util3.LinearMotorHolder;
import app.util3.Providers;
import app.util3.VibratePattern;
import app.util3.WeatherAlarmUtils;

import alarmmodel.AlarmSchedule;

/**
 * Manages playing ringtone and vibrating the device.
 */
public final class AlarmKlaxon {
    private static final String TAG = "AlarmKlaxon";

    /**
     * Timing pattern handed to DeviceUtils for the ordinary repeating vibration when the linear
     * motor is not used; it holds two entries of 500.
     */
    private static final long[] VIBRATE_PATTERN = {500, 500};
    /**
     * Four 500 ms segments used as the timings of VibrationEffect.createWaveform. The platform
     * requires VibratePattern.PATTERN to supply one amplitude per timing, so both arrays must keep
     * the same length. With repeat index 0 the 2000 ms cycle loops from its start until cancelled.
     */
    private static final long[] RAPID_STRONG_WAVEFORM_TIME = {500, 500, 500, 500};

    /**
     * Created lazily by getAsyncRingtonePlayer and then reused for every session, so playRingtone,
     * volume changes and stop all reach the same player.
     */
    private static AlarmPlayer sAsyncRingtonePlayerApi;
    /**
     * Weather audio loader for the current session. start creates it when needed, and stop clears
     * its callback and drops it, so a late load result cannot reach a stopped alarm.
     */
    public static WeatherAlarmUtils sAlarmWeatherUtils = null;
    /**
     * True between start and stop. doVibrator and doRing check it, so vibration or ringing that
     * arrives after stop, for example from RingAsyncTask, is dropped.
     */
    private static boolean sStarted = false;
    /**
     * Guards registerReceiver and unregister so the receiver is registered at most once and never
     * unregistered twice.
     */
    private static boolean sIsRegister = false;
    /**
     * Set when the stop-ring broadcast ends the alarm and cleared on each start, so it describes
     * only the latest session.
     */
    private static boolean sStopedByVolumeKey = false;
    private static BroadcastReceiver sStopRingReceiver = null;
    /**
     * Linear motor effect built by canUseLinearmotoVibrator. vibrateWithLinearmotor plays it and
     * stopVibrator cancels it, so both must use the same object.
     */
    private static WaveformEffect sWaveformEffect;
    /**
     * Loop flag for the linear motor effect. canUseLinearmotoVibrator clears it for
     * ringtone-synced effects, and stop restores true.
     */
    private static boolean sRingLoop = true;

    private AlarmKlaxon() {
    }

    /**
     * Passes stopAudio false to the internal stop that precedes playback.
     */
    public static void start(Context context, AlarmSchedule alarmSchedule) {
        start(context, alarmSchedule, false);
    }

    /**
     * Stops with stopAudio false.
     */
    public static void stop(Context context) {
        stop(context, false);
    }

    /**
     * Used by the stop-ring receiver; start resets the flag to false.
     */
    public static void setStopedByVolumeKey(boolean stopedByVolumeKey) {
        sStopedByVolumeKey = stopedByVolumeKey;
    }

    /**
     * start alarm ringtone and vibrate.
     *
     * @param context       application context
     * @param alarmSchedule alarm schedule item
     * @param stopAudio     passed on to {@link #stop(Context, Boolean)}
     */
    public static void start(final Context context, final AlarmSchedule alarmSchedule,
            Boolean stopAudio) {

        ClockLogger.verboseTagged(TAG, "AlarmKlaxon.start() alarmSchedule:" + alarmSchedule);
        // Each new session starts with the volume-key flag cleared.
        sStopedByVolumeKey = false;
        // Make sure we are stop before starting
        stop(context.getApplicationContext(), stopAudio);

        // Set after the stop above, because stop clears it.
        sStarted = true;
        ClockLogger.debugTagged(TAG, "start alarm");
        AlarmStateManager.notifyAlarmStart(context);
        // Lets the stop-ring broadcast end this session; the receiver stays registered until stop.
        registerReceiver(context.getApplicationContext());
        // A null schedule still leaves the session marked started with the receiver registered,
        // but nothing plays or vibrates.
        if (alarmSchedule != null) {
            Uri ringtoneUri = alarmSchedule.getRingtoneUri();
            // Weather audio is used only when the ringtone URI is recognised as a dynamic weather
            // alert and getAodState() reports enabled. The same test appears in
            // isDynamicWeatherAlert and getRingFilePath.
            boolean isDynamicWeatherAlert = ringtoneUri != null && WeatherAlarmUtils
                    .isDynamicWeatherAlert(ringtoneUri.toString()) && Providers.instance
                    .getAodState().isEnabled();
            if (isDynamicWeatherAlert) {
                // 动态天气铃声加载
                if (sAlarmWeatherUtils == null) {
                    // The stop call above always nulls sAlarmWeatherUtils. So a new loader is
                    // built on each weather start, and its callback captures this call's context
                    // and schedule.
                    sAlarmWeatherUtils =
                            new WeatherAlarmUtils(new WeatherAlarmUtils.WeatherRingCallback() {
                                @Override
                                @RequiresApi(api = Build.VERSION_CODES.Q)
                                public void onResult(boolean isSuccess,
                                        Object weatherAlertResOrName) {
                                    ClockLogger.debugTagged(TAG,
                                            "getWeatherInfo onLoadComplete success: " + isSuccess
                                                    + " weatherAlertResOrName: "
                                                    + weatherAlertResOrName);
                                    // Playback begins only when the load reports back, whether or
                                    // not it succeeded. The result object is passed on as the
                                    // weather resource or name.
                                    playAndVibrate(context, alarmSchedule, true,
                                            weatherAlertResOrName);
                                }
                            });
                }
                // Loading is asynchronous, so start returns before anything plays.
                sAlarmWeatherUtils.loadWeather(context.getApplicationContext());
            } else {
                // Below Q, nothing is played or vibrated for non-weather alarms, since the play
                // path needs Q APIs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    playAndVibrate(context, alarmSchedule, false, null);
                }
            }
        }
    }

    /**
     * start alarm vibrate
     *
     * @param context       application context
     * @param canUseLinearmoto canUseLinearmoto
     * @param alarmSchedule alarm schedule item
     * @param hasEarPhoneDevice whether the haptic ringtone vibrate is used instead
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void doVibrator(Context context, boolean canUseLinearmoto,
            AlarmSchedule alarmSchedule, boolean hasEarPhoneDevice) {
        // When the haptic ringtone path is chosen, this method adds no vibration of its own and
        // leaves it to that path.
        if (hasEarPhoneDevice) {
            ClockLogger.debugTagged(TAG,
                    "doVibrator useHapticRingtoneVibrate and do not call vibrate self");
            return;
        }
        // Drops vibration requested after a stop, for example one that happened while
        // RingAsyncTask was running.
        if (!sStarted) {
            ClockLogger.debugTagged(TAG, "doVibrator sStarted is false");
            return;
        }
        Vibrator vibrator = (Vibrator) context.getApplicationContext().
                getSystemService(Context.VIBRATOR_SERVICE);
        VibrationEffect vibService = null;
        // The waveform effect is built only on linear-motor devices; otherwise vibService stays
        // null when passed to shockRepeat.
        if (DeviceUtils.isLinerMotorSupported(context)) {
            vibService = VibrationEffect
                    .createWaveform(RAPID_STRONG_WAVEFORM_TIME, VibratePattern.PATTERN, 0);
        }

        // Outcomes: a null schedule or no-vibrate type only logs. In restricted mode, super power
        // save cancels, an alert type of 1 or more calls shockRepeat, and type 0 cancels.
        // Unrestricted mode calls shockRepeat.
        if (alarmSchedule != null && (alarmSchedule.getVibrateType()
                != WaveformEffect.EFFECT_RINGTONE_NOVIBRATE)) {
            if (AlarmSettings.isVibrateModeRestricted(context)) {
                if (AlarmSettings.isSuperPowerSaveMode(context)) {
                    cancelVibrator(vibrator);
                    ClockLogger.debugTagged(TAG, " PowerSave mode, vibrator.cancel();");
                } else if (alarmSchedule.getAlertType() >= 1) {
                    // 开启震动
                    shockRepeat(vibrator, context, canUseLinearmoto, vibService,
                            alarmSchedule);
                } else {
                    // 禁用震动
                    cancelVibrator(vibrator);
                }
            } else {
                shockRepeat(vibrator, context, canUseLinearmoto, vibService,
                        alarmSchedule);
            }
        } else {
            ClockLogger.debugTagged(TAG,
                    "doVibrator alarmSchedule is null or vibrate type is EFFECT_RINGTONE_NOVIBRATE");
        }
        // Repeat vibration runs again after the branch above, but only when that branch allowed
        // vibration.
        if (alarmSchedule != null && alarmSchedule.isVibrateRepeat()
                && alarmSchedule.getVibrateType() != WaveformEffect.EFFECT_RINGTONE_NOVIBRATE
                && (!AlarmSettings.isVibrateModeRestricted(context)
                || (!AlarmSettings.isSuperPowerSaveMode(context)
                && alarmSchedule.getAlertType() >= 1))) {
            // Same test as the branch above, but it also needs isVibrateRepeat. Example: vibrate
            // repeat on, unrestricted mode and a vibrating type lead to two shockRepeat calls in a
            // row.
            shockRepeat(vibrator, context, canUseLinearmoto, vibService,
                    alarmSchedule);
        }
    }

    /**
     * for a dynamic weather alert, judge whether the weather alert feature is available
     *
     * @param context       application context
     * @param alarmSchedule alarm schedule tem
     */
    private static boolean checkWeatherAlertFeature(Context context, AlarmSchedule alarmSchedule) {
        // Non-weather alarms pass; weather alarms need device support for the weather alert
        // feature.
        if (isDynamicWeatherAlert(alarmSchedule)) {
            return AlarmSettings.isWeatherAlertFeatureSupported(context);
        }
        return true;
    }

    /**
     * judge whether use haptic ringtone vibrate feature
     */
    private static boolean getUseHapticRingtoneVibrate(Context context,
            AlarmSchedule alarmSchedule, boolean canUseLinearmoto) {
        //检测震动情况
        boolean useHapticRingtoneVibrate = canUseLinearmoto && AlarmSettings
                .isHapticRingtoneSupported(context) && checkWeatherAlertFeature(context, alarmSchedule)
                && alarmSchedule != null && alarmSchedule.getVibrateType() == WaveformEffect
                .EFFECT_VIBRATE_WITH_RINGTONE;
        // Passed on as hasEarPhoneDevice. It is true only when the linear motor check succeeded,
        // the device supports haptic ringtones, the weather check passes and the type is
        // EFFECT_VIBRATE_WITH_RINGTONE. A null schedule passes checkWeatherAlertFeature as
        // non-weather and is then rejected by the null test.
        return useHapticRingtoneVibrate;
    }

    /**
     * start to play ringtone
     * @param context application context
     * @param alarmSchedule alarm schedule item
     * @param isDynamicWeatherAlert isDynamicWeatherAlert
     * @param weatherAlertResOrName weatherAlertResOrName
     * @param hasEarPhoneDevice whether the haptic ringtone vibrate is used
     */
    private static void doRing(Context context, AlarmSchedule alarmSchedule,
            boolean isDynamicWeatherAlert, Object weatherAlertResOrName,
            boolean hasEarPhoneDevice) {
        // Get the schedule item and its type to play ringtone.
        if (alarmSchedule != null) {
            // An alert type of exactly 1 skips ringing, while doVibrator in restricted mode
            // vibrates for any type of 1 or more.
            int alertType = alarmSchedule.getAlertType();
            Uri ringtoneUri = alarmSchedule.getRingtoneUri();
            ClockLogger.debugTagged(TAG, "doRing alertType " + alertType + ",sStarted==" + sStarted);
            // Ringing also needs a URI, a non-silent schedule, a held current alarm and a live
            // session. The last two keep a late ring from starting once the holder is cleared or
            // stop has run.
            if (alertType != 1
                    && ringtoneUri != null && !alarmSchedule.isSilent()
                    && CurrentAlarmHolder.getAlarmSchedule() != null && sStarted) {
                ClockLogger.verboseTagged(TAG,
                        "AlarmKlaxon.start() play: " + ringtoneUri + " useDynamicWeatherAlert : "
                                + isDynamicWeatherAlert + " weatherAlertResOrName: "
                                + weatherAlertResOrName + " useHapticRingtoneVibrate: "
                                + hasEarPhoneDevice);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // hasEarPhoneDevice is forwarded, so the player learns whether the haptic
                    // ringtone path was chosen.
                    getAsyncRingtonePlayer(context).playRingtone(ringtoneUri,
                            isDynamicWeatherAlert, weatherAlertResOrName, hasEarPhoneDevice,
                            alarmSchedule);
                    // Same instance as the line above; the gradual volume setting is applied right
                    // after playback is requested.
                    AlarmPlayer ringtonePlayer = getAsyncRingtonePlayer(context);
                    ringtonePlayer.setBellGradually(context,
                            AlarmUtils.isBellGraduallyRings(context));
                }
            }
        }
    }

    /**
     * play and vibrate internal
     *
     * @param context       application context
     * @param alarmSchedule alarm schedule item
     * @param isDynamicWeatherAlert isDynamicWeatherAlert
     * @param weatherAlertResOrName weatherAlertResOrName
     */
    public static void playAndVibrate(Context context, AlarmSchedule alarmSchedule,
            boolean isDynamicWeatherAlert, Object weatherAlertResOrName) {
        // Entry used by start and by the weather callback; it needs Q at runtime.
        startPlayAndVibrate(context, alarmSchedule, isDynamicWeatherAlert, weatherAlertResOrName);
    }

    /**
     * stop alarm ringtone and vibrator.
     *
     * @param context   application context
     * @param stopAudio passed on to the ringtone player when stopping
     */
    public static void stop(Context context, Boolean stopAudio) {
        ClockLogger.infoTagged(TAG, "AlarmKlaxon.stop() sStarted = " + sStarted);
        // Clearing the weather callback first means a load that completes after this point does
        // not start playback. Errors here are only logged, so the rest of stop still runs.
        try {
            if (sAlarmWeatherUtils != null) {
                sAlarmWeatherUtils.clearCallback();
                sAlarmWeatherUtils = null;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "AlarmKlaxon.stop() error: " + e.getMessage());
        }
        // Only a started session has a player and vibration to stop; the receiver is unregistered
        // either way below.
        if (sStarted) {
            sStarted = false;
            // Restores the default that canUseLinearmotoVibrator clears for ringtone-synced
            // effects.
            setRingLoop(true);
            stopVibrator(context);
            // stopAudio is forwarded as given; start passes its own flag through to here.
            getAsyncRingtonePlayer(context).stop(stopAudio);
        }
        // unregister does nothing when sIsRegister is false, so calling stop without a prior start
        // only logs.
        unregister(context.getApplicationContext());
    }

    /**
     * Synchronized because RingAsyncTask's background check calls this as well as the main thread,
     * so only one player is created. It is built with the application context.
     */
    private static synchronized AlarmPlayer getAsyncRingtonePlayer(Context context) {
        if (sAsyncRingtonePlayerApi == null) {
            sAsyncRingtonePlayerApi = new AlarmPlayer(context.getApplicationContext(), 0);
        }
        return sAsyncRingtonePlayerApi;
    }

    /**
     * volume decrease with next time
     *
     * @param context application context
     */
    public static void volumeReduceByTime(Context context) {
        // Delegates to the shared player, creating it first if no session has used it yet.
        getAsyncRingtonePlayer(context).reduceVolume(context);
    }

    /**
     * stop vibrator when called
     *
     * @param context application context
     */
    public static void stopVibrator(Context context) {
        // Cancels the system vibrator every time, which covers the pattern path of shockRepeat.
        Vibrator vibrator = (Vibrator) context.getApplicationContext().
                getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();

        // The linear motor is cancelled with the same effect that was played. Nothing is cancelled
        // there when no effect was built or it was cleared after a failed vibrate.
        if (sWaveformEffect != null) {
            if (AlarmSettings.isLmVibratorSupported(context)) {
                LinearmotorVibrator linearmotorVibrator = LinearMotorHolder.INSTANCE
                        .getLinearMotor();
                if (linearmotorVibrator != null) {
                    ClockLogger.infoTagged(TAG, "linearmotorVibrator != null");
                    linearmotorVibrator.cancelVibrate(sWaveformEffect);
                } else {
                    ClockLogger.infoTagged(TAG, "linearmotorVibrator == null");
                }
            }
        }
    }

    public static boolean isStopedByVolumeKey() {
        return sStopedByVolumeKey;
    }

    public static boolean isRunningStart() {
        return sStarted;
    }

    private static void registerReceiver(Context context) {
        if (sStopRingReceiver == null) {
            sStopRingReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    ClockLogger.infoTagged(TAG, "StopRingReceiver action: " + action);
                    // Only the stop-ring action is acted on. The flag is set before stop, so
                    // isStopedByVolumeKey reports why the alarm ended.
                    if ("oplus.intent.action.AlarmAlert.STOPRING".equals(action)) {
                        setStopedByVolumeKey(true);
                        stop(context);
                    }
                }
            };
        }
        // The receiver object is reused while it exists; after unregister nulls it, a fresh one is
        // created here.
        if (!sIsRegister) {
            sIsRegister = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("oplus.intent.action.AlarmAlert.STOPRING");
            // Registered as exported, but the named permission limits which senders are delivered.
            context.registerReceiver(sStopRingReceiver, intentFilter,
                    "oppo.permission.OPPO_COMPONENT_SAFE", null, Context.RECEIVER_EXPORTED);
        }
    }

    private static void unregister(Context context) {
        if (sIsRegister) {
            sIsRegister = false;
            ClockLogger.infoTagged(TAG, "unregister");
            context.unregisterReceiver(sStopRingReceiver);
            // Nulling the receiver makes the next registerReceiver build a new one.
            sStopRingReceiver = null;
        }
    }

    private static void cancelVibrator(Vibrator vibrator) {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Runs the linear motor check off the main thread, then vibrates and rings on it. The context
     * is held weakly; if it has been collected, the check yields false and the post step does
     * nothing.
     */
    public static class RingAsyncTask extends AsyncTask<Void, Void, Boolean> {

        public final WeakReference<Context> mContextWeakReference;
        public final AlarmSchedule mAlarmSchedule;
        public final boolean mUseDynamicWeatherAlert;
        public final Object mWeatherAlertResOrName;

        public RingAsyncTask(Context context, AlarmSchedule alarmSchedule, boolean useDynamicWeatherAlert,
                Object weatherAlertResOrName) {
            mAlarmSchedule = alarmSchedule;
            mUseDynamicWeatherAlert = useDynamicWeatherAlert;
            mWeatherAlertResOrName = weatherAlertResOrName;
            mContextWeakReference = new WeakReference<>(context);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            Context context = mContextWeakReference == null ? null : mContextWeakReference.get();
            // Besides the result, this builds sWaveformEffect and may clear the ring-loop flag,
            // and doVibrator and the player rely on both later.
            return context != null && AlarmKlaxon
                    .checkLinearmotoVibrator(context, mAlarmSchedule, mWeatherAlertResOrName);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.Q)
        public void onPostExecute(Boolean canUseLinearmoto) {
            Context context = mContextWeakReference == null ? null : mContextWeakReference.get();
            if (context != null) {
                // Order matters. The haptic decision uses the check result, doVibrator then skips
                // its own vibration when haptic is chosen, and ringAlarm hands the same flag to
                // the player.
                boolean hasEarPhoneDevice = AlarmKlaxon
                        .useHapticRingtoneVibrate(context, mAlarmSchedule, canUseLinearmoto);
                AlarmKlaxon.doVibrator(context, canUseLinearmoto, mAlarmSchedule,
                        hasEarPhoneDevice);
                AlarmKlaxon.ringAlarm(context, mAlarmSchedule, mUseDynamicWeatherAlert,
                        mWeatherAlertResOrName, hasEarPhoneDevice);
            }
        }
    }

    /**
     * start alarm ringtone and vibrate internal
     *
     * @param context          application context
     * @param alarmSchedule    alarm schedule item
     * @param useDynamicWeatherAlert useDynamicWeatherAlert
     * @param weatherAlertResOrName weatherAlertResOrName
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static void startPlayAndVibrate(Context context, AlarmSchedule alarmSchedule,
            boolean useDynamicWeatherAlert, Object weatherAlertResOrName) {
        if (alarmSchedule != null) {
            // Example: a weather alarm on a device without weather haptics gives delayPlay true.
            // Vibration then takes the pattern path, because canUseLinearmoto is false, and
            // ringing follows at once with the haptic flag off.
            boolean delayPlay = useDynamicWeatherAlert && !AlarmSettings.isSupportWeatherHaptic(context);
            if (delayPlay) {
                // vibrate first, then ring, without the linear motor check
                doVibrator(context, false, alarmSchedule, false);
                doRing(context, alarmSchedule, true, weatherAlertResOrName, false);
            } else {
                // Every other case, weather or not, goes through the background linear motor
                // check.
                new RingAsyncTask(context, alarmSchedule, useDynamicWeatherAlert,
                        weatherAlertResOrName).execute();
            }
        }
    }

    /**
     * start alarm ringtone internal
     *
     * @param context          application context
     * @param isDynamicWeatherAlert isDynamicWeatherAlert
     * @param weatherAlertResOrName weatherAlertResOrName
     */
    public static void ringAlarm(Context context, AlarmSchedule alarmSchedule,
            boolean isDynamicWeatherAlert, Object weatherAlertResOrName,
            boolean hasEarPhoneDevice) {
        // Public entry that RingAsyncTask uses for the ring step.
        doRing(context, alarmSchedule, isDynamicWeatherAlert, weatherAlertResOrName,
                hasEarPhoneDevice);
    }


    /**
     * shock repeat
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void shockRepeat(Vibrator vibrator, Context context, boolean canUseLinearmoto,
            VibrationEffect vibService, AlarmSchedule alarmSchedule) {
        // Vibrates only while a current alarm is held, so a late call after it is cleared does
        // nothing.
        if (CurrentAlarmHolder.getAlarmSchedule() != null) {
            ClockLogger.debugTagged(TAG, " shockRepeat");
            // The linear motor path needs the earlier check to have succeeded, which is also what
            // built sWaveformEffect.
            if (canUseLinearmoto && checkWeatherAlertFeature(context, alarmSchedule)) {
                ClockLogger.debugTagged(TAG, " shockRepeat canUseLinearmotor");
                vibrateWithLinearmotor(context, alarmSchedule);
            } else {
                ClockLogger.debugTagged(TAG, " shockRepeat vibrateRepeat");
                // Falls back to the repeating pattern; vibService may be null on devices without
                // linear motor support.
                DeviceUtils.vibrateRepeatWithReport(vibrator, context, vibService, VIBRATE_PATTERN,
                        alarmSchedule);
            }
        } else {
            ClockLogger.debugTagged(TAG, " CurrentAlarmScheduleHolder.getAlarmSchedule() == null");
        }
    }

    /**
     * use linearmoto vibrate
     */
    private static void vibrateWithLinearmotor(Context context, AlarmSchedule alarmSchedule) {
        ClockLogger.debugTagged(TAG, "vibrateWithLinearmotor sWaveformEffect: " + sWaveformEffect);
        if (AlarmSettings.isLmVibratorSupported(context)) {
            try {
                LinearmotorVibrator linearmotorVibrator = LinearMotorHolder.INSTANCE
                        .getLinearMotor();
                // A missing motor and a missing effect are reported as the same error.
                if (linearmotorVibrator != null && (sWaveformEffect != null)) {
                    linearmotorVibrator.vibrate(sWaveformEffect);
                    ClockLogger.debugTagged(TAG, "vibrateWithLinearmotor != null : success");
                } else {
                    ClockLogger.debugTagged(TAG, "linearmotorVibrator == null");
                    AlarmEventReporter.reportAlarmEvent(context, "event_vibrate_error",
                            alarmSchedule, "null_linear_motor");
                }
            } catch (Throwable t) {
                // Dropping the effect keeps stopVibrator from cancelling one that never played.
                sWaveformEffect = null;
                ClockLogger.errorTagged(TAG, "vibrateWithLinearmotor error " + t.getMessage());
                AlarmEventReporter.reportAlarmEvent(context, "event_vibrate_error",
                        alarmSchedule, "linear_motor_error");
            }
        }
    }

    /**
     * check whether support linearmoto
     */
    private static boolean canUseLinearmotoVibrator(Context context, AlarmSchedule alarmSchedule,
            Object weatherAlertResOrName) {
        // Cleared first so an effect from an earlier alarm is never reused; every false outcome
        // below leaves it null.
        sWaveformEffect = null;
        boolean canUseLinearmotoVibrator = true;
        String ringFilePath = "";
        boolean isRingLegal = true;
        if (alarmSchedule != null) {
            Uri uri = alarmSchedule.getRingtoneUri();
            int vibrateType = alarmSchedule.getVibrateType();
            // Checks run in this order: alert type 0, no linear motor support, then the no-vibrate
            // type. The first match gives false with no effect built.
            if (alarmSchedule.getAlertType() == 0) {
                canUseLinearmotoVibrator = false;
            } else if (!AlarmSettings.isLmVibratorSupported(context)) {
                canUseLinearmotoVibrator = false;
                ClockLogger.debugTagged(TAG, "checkUseLinearmotoVibrator not support linearmoto");
            } else if (WaveformEffect.EFFECT_RINGTONE_NOVIBRATE == vibrateType) {
                canUseLinearmotoVibrator = false;
                ClockLogger.debugTagged(TAG, "checkUseLinearmotoVibrator vibrateType is no vibrate");
            } else {
                // Ringtone-synced vibration needs no ongoing call and a ringtone file that passes
                // getRingFilePath; other vibrate types get a looping effect with no file.
                if (WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE == vibrateType) {
                    AlarmPlayer ringtonePlayer = getAsyncRingtonePlayer(context);
                    if (ringtonePlayer.isInCall(context)) {
                        canUseLinearmotoVibrator = false;
                        ClockLogger.debugTagged(TAG,
                                "checkUseLinearmotoVibrator in telephone call");

                    } else if (uri == null) {
                        canUseLinearmotoVibrator = false;
                        ClockLogger.debugTagged(TAG, "checkUseLinearmotoVibrator uri == null");
                    } else {
                        // Example: an internal ringtone resolves to a legal path, so the effect is
                        // built with that path; a user music file makes the pair false and the
                        // check fails.
                        Pair<Boolean, String> result = getRingFilePath(context, uri,
                                weatherAlertResOrName);
                        isRingLegal = result.first;
                        ringFilePath = result.second;
                        if (!isRingLegal) {
                            canUseLinearmotoVibrator = false;
                        } else {
                            // The flag is cleared just before it is read, so this effect is built
                            // with looping off; stop restores true.
                            setRingLoop(false);
                            sWaveformEffect = new WaveformEffect.Builder()
                                    .setEffectLoop(isRingLoop())
                                    .setRingtoneVibrateType(vibrateType)
                                    .setIsRingtoneCustomized(false).setUsageHint(4)
                                    .setRingtoneFilePath(ringFilePath).build();
                        }
                    }
                } else {
                    // Not tied to a file, so this effect loops until cancelled.
                    sWaveformEffect = new WaveformEffect.Builder().setEffectLoop(true)
                            .setUsageHint(4).setRingtoneVibrateType(vibrateType)
                            .setIsRingtoneCustomized(false).build();
                }
                if (canUseLinearmotoVibrator) {
                    ClockLogger.debugTagged(TAG,
                            "checkUseLinearmotoVibrator success, ringFilePath: " + ringFilePath
                                    + " vibrateType: " + vibrateType);
                }
            }
        } else {
            ClockLogger.errorTagged(TAG, "alarmSchedule is null !");
        }
        return canUseLinearmotoVibrator;
    }

    /**
     * check whether the linear motor vibrator can be used
     */
    public static boolean checkLinearmotoVibrator(Context context,
            AlarmSchedule alarmSchedule, Object weatherAlertResOrName) {
        // Called by RingAsyncTask on its background thread.
        return canUseLinearmotoVibrator(context, alarmSchedule, weatherAlertResOrName);
    }

    /**
     * judge whether use haptic ringtone vibrate feature
     */
    public static boolean useHapticRingtoneVibrate(Context context,
            AlarmSchedule alarmSchedule, boolean canUseLinearmoto) {
        // Called by RingAsyncTask after the check completes.
        return getUseHapticRingtoneVibrate(context, alarmSchedule, canUseLinearmoto);
    }

    public static boolean isRingLoop() {
        return sRingLoop;
    }

    /**
     * Written by canUseLinearmotoVibrator and stop, and read when the ringtone-synced effect is
     * built.
     */
    public static void setRingLoop(boolean isLoop) {
        sRingLoop = isLoop;
    }

    private static Pair<Boolean, String> getRingFilePath(Context context, Uri uri,
            Object weatherAlertResOrName) {
        // Same weather test as in start.
        boolean isDynamicWeatherAlert = WeatherAlarmUtils.isDynamicWeatherAlert(uri.toString())
                && Providers.instance.getAodState().isEnabled();
        String ringFilePath = "";
        if (isDynamicWeatherAlert) {
            // For weather alarms, the path comes from the resource or name returned by the weather
            // load, looked up among internal audio.
            if (weatherAlertResOrName != null) {
                //动态天气里面的线控铃声读取本地天气闹钟对应的资源
                ringFilePath = AlarmRingUtils
                        .queryInternalAudioPath(context, weatherAlertResOrName.toString());
                ClockLogger.debugTagged(TAG, "ringFilePath : " + ringFilePath);
            }
        } else {
            // Resolves the URI to a file path. If that fails and the device is user-locked with
            // FBE supported, the FBE ringtone path is tried.
            ringFilePath = AlarmRingUtils.getMusicPathFromUri(context, uri.toString());
            if (TextUtils.isEmpty(ringFilePath)) {
                // fall back to the FBE ringtone path
                if (FbeRingUtils.isFbeSupported(context) && DeviceUtils.isUserLocked(context)) {
                    ringFilePath = FbeRingUtils.getRingPath(context, uri);
                }
            }
            // With no path the ringtone cannot drive the motor, so it is rejected.
            if (TextUtils.isEmpty(ringFilePath)) {
                ClockLogger.debugTagged(TAG, "checkUseLinearmotoVibrator ringFilePath == null");
                return new Pair<Boolean, String>(false, ringFilePath);
            } else {
                ClockLogger.debugTagged(TAG, "ringFilePath : " + ringFilePath);
                // Channel 5 uses a directory allowlist; any other channel checks the file name
                // instead.
                boolean isBrandChannel = Providers.instance.getStateSource().getChannel() == 5;
                if (isBrandChannel) {
                    // The path must begin with one of the listed system, FBE-directory, data or
                    // partition prefixes, or it is rejected.
                    if (!ringFilePath.startsWith(
                            "/system_ext/media/audio/ringtones/") && !ringFilePath
                            .startsWith(FbeRingUtils.getRingDirPath(context))
                            && !ringFilePath.startsWith(
                            "/data/oplus/multimedia/ringtones/")
                            && !ringFilePath.startsWith(
                            "/my_stock/")
                            && !ringFilePath.startsWith(
                            "/my_company/")) {
                        ClockLogger.debugTagged(TAG, "contoso not internal ringtone");
                        return new Pair<Boolean, String>(false, ringFilePath);
                    }
                } else {
                    String ringFileName = Uri.parse(ringFilePath).getLastPathSegment();
                    // Example: "/x/ringtone_01.ogg" gives "ringtone_01.ogg", which passes, while
                    // "/sdcard/Music/song.mp3" gives "song.mp3", which fails. An empty name also
                    // passes.
                    if (!"alarm_master.ogg".equals(ringFileName) && !TextUtils
                            .isEmpty(ringFileName) && !ringFileName
                            .startsWith("ringtone_")) {
                        ClockLogger.debugTagged(TAG,
                                "ringFileName " + ringFileName + " is not internal ringtone");
                        return new Pair<Boolean, String>(false, ringFilePath);
                    }
                }

                // Even a path that passed above is rejected unless the URI itself is an internal
                // audio URI.
                if (!AlarmRingUtils.isInternalAudioUri(uri)) {
                    ClockLogger.debugTagged(TAG, "checkUseLinearmotoVibrator not internal ringtone");
                    return new Pair<Boolean, String>(false,
                            ringFilePath);
                }
            }
        }
        // Reached for any weather alarm and for non-weather paths that passed every check.
        return new Pair<Boolean, String>(true, ringFilePath);
    }

    /**
     * Null-safe form of the weather test, used by checkWeatherAlertFeature.
     */
    private static boolean isDynamicWeatherAlert(AlarmSchedule alarmSchedule) {
        if (alarmSchedule == null) {
            return false;
        }
        Uri uri = alarmSchedule.getRingtoneUri();
        return uri != null && WeatherAlarmUtils.isDynamicWeatherAlert(uri.toString())
                && Providers.instance.getAodState().isEnabled();
    }


}
