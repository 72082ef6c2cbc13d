/*
 * Plays short haptic effects on a linear vibration motor. The constructor stores the context and
 * runs initVibrator, which records whether the motor is supported and, if it is, takes the shared
 * vibrator from LinearMotorHolder.INSTANCE. The vibrate methods play a WaveformEffect only when
 * that vibrator is present and the system haptic-feedback setting equals 1. Effects are built on
 * first use and cached in the fields, and any exception is logged rather than thrown.
 */
package app.util3;

import android.content.Context;
import android.provider.Settings;

import com.heytap.addon.os.LinearmotorVibrator;
import com.heytap.addon.os.WaveformEffect;

import app.log.ClockLogger;
import utils.DeviceUtils;

public class LinearMotorHelper {

    private static final String TAG = "LinearMotorHelper";

    public Context context;
    /**
     * Stays false unless initVibrator's support check succeeds. When the motor is unsupported or
     * the check throws, linearMotorVibrator stays null and every vibrate call only logs.
     */
    public boolean supported = false;
    public WaveformEffect deleteEffect;
    public WaveformEffect weakShortEffect;
    public WaveformEffect weakestShortEffect;
    public LinearmotorVibrator linearMotorVibrator;

    public final WaveformEffect getWeakShortEffect() {
        if (weakShortEffect == null) {
            weakShortEffect = new WaveformEffect.Builder()
                    .setEffectType(WaveformEffect.EFFECT_WEAK_SHORT_VIBRATE_ONCE)
                    .build();
        }
        return weakShortEffect;
    }

    public final WaveformEffect getWeakestShortEffect() {
        if (weakestShortEffect == null) {
            weakestShortEffect = new WaveformEffect.Builder()
                    .setEffectType(WaveformEffect.EFFECT_WEAKEST_SHORT_VIBRATE_ONCE)
                    .build();
        }
        return weakestShortEffect;
    }

    public LinearMotorHelper(Context context) {
        this.context = context;
        initVibrator();
    }

    /**
     * 初始化震动马达
     */

    public final void initVibrator() {
        try {
            this.supported = AlarmSettings.isLmVibratorSupported(context);
            if (!supported) {
                ClockLogger.debugTagged(TAG, "initVibrator do not support Linear motor");
                return;
            }
            ClockLogger.debugTagged(TAG, "initVibrator support Linear motor");
            this.linearMotorVibrator = LinearMotorHolder.INSTANCE.getLinearMotor();
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "initVibrator error : " + e.getMessage());
        }
    }

    public boolean isSupported() {
        return supported;
    }

    /**
     * 删除震动
     */
    public void vibrateByDelete() {
        // Beyond the shared vibrator and setting checks, this method also needs the OS 14 check
        // and isLuxunVibratorSupported; if either fails it returns before reading the settings.
        if ((!DeviceUtils.isOplusOs14()) || (!AlarmSettings.isLuxunVibratorSupported(context))) {
            ClockLogger.debugTagged(TAG, "vibrateByDelete return");
            return;
        }
        try {
            // An absent haptic setting counts as off here (default 0), whereas
            // vibrateWeakShortOnce treats an absent setting as on (default 1).
            int hapticFeedbackState = Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
            if (linearMotorVibrator != null && hapticFeedbackState == 1) {
                if (deleteEffect == null) {
                    deleteEffect = new WaveformEffect.Builder()
                            .setEffectType(50)
                            .build();
                }
                linearMotorVibrator.vibrate(deleteEffect);
            } else {
                ClockLogger.debugTagged(TAG, "mLinearmotorVibrator is null");
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "vibrateByDelete : " + e.getMessage());
        }
    }

    /**
     * 震动一次短的次短的效果
     */
    public void vibrateWeakShortOnce(boolean selected) {
        try {
            int hapticFeedbackState = Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
            if (linearMotorVibrator != null && hapticFeedbackState == 1) {
                // When selected is true the weakest short effect plays; otherwise the weak short
                // effect plays.
                linearMotorVibrator.vibrate(selected ? getWeakestShortEffect() : getWeakShortEffect());
            } else {
                ClockLogger.debugTagged(TAG, "mLinearmotorVibrator is null");
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "vibrateWeakShortOnce : " + e.getMessage());
        }
    }
}
