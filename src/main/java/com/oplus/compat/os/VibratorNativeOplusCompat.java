/*
 * Exposes vibration timing and amplitude values as boxed objects and forwards vibrate requests to
 * VibratorWrapper. Waveform values come from VibratorWrapper constants, while one-shot times and
 * amplitudes are fixed literals, so callers must cast each result.
 */
package com.oplus.compat.os;

import android.media.AudioAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.color.inner.os.VibratorWrapper;

public class VibratorNativeOplusCompat {
    public static Object getRapidStrongWaveformTimeCompat() {
        return VibratorWrapper.RAPID_STRONG_WAVEFORM_TIME;
    }

    public static Object getRapidMiddleWaveformTimeCompat() {
        return VibratorWrapper.RAPID_MIDDLE_WAVEFORM_TIME;
    }

    public static Object getRapidStrongWaveformAmplitudeCompat() {
        return VibratorWrapper.RAPID_STRONG_WAVEFORM_AMPLITUDE;
    }

    public static Object getRapidMiddleWaveformAmplitudeCompat() {
        return VibratorWrapper.RAPID_MIDDLE_WAVEFORM_AMPLITUDE;
    }

    /**
     * A fixed literal rather than a VibratorWrapper constant, autoboxed to Long, as are the other
     * one-shot times.
     */
    public static Object getLongStrongOneshotTimeCompat() {
        return 400L;
    }

    public static Object getLongMiddleOneshotTimeCompat() {
        return 150L;
    }

    public static Object getRapidMiddleOneshotTimeCompat() {
        return 50L;
    }

    public static Object getRapidWeakOneshotTimeCompat() {
        return 25L;
    }

    /**
     * Autoboxed to Integer, not Long, so callers cast amplitudes differently from one-shot times.
     */
    public static Object getStrongAmplitudeCompat() {
        return 250;
    }

    public static Object getMiddleAmplitudeCompat() {
        return 175;
    }

    public static Object getWeakAmplitudeCompat() {
        return 100;
    }

    /**
     * Passes null audio attributes; the three-argument overload lets callers supply them.
     */
    public static void linerMotorVibrateQCompat(Vibrator vibrator, VibrationEffect vibrationEffect) {
        VibratorWrapper.linerMotorVibrate(vibrator, vibrationEffect, null);
    }

    public static void linerMotorVibrateQCompat(Vibrator vibrator, VibrationEffect vibrationEffect, AudioAttributes audioAttributes) {
        VibratorWrapper.linerMotorVibrate(vibrator, vibrationEffect, audioAttributes);
    }
}
