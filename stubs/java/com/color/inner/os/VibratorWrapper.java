// Stand-in for the OS's inner Vibrator wrapper. The OS's linear-motor waveforms are played
// through the framework's vibrator.
package com.color.inner.os;

import android.media.AudioAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class VibratorWrapper {
    public static final int RAPID_STRONG_WAVEFORM_TIME = 30;
    public static final int RAPID_MIDDLE_WAVEFORM_TIME = 20;
    public static final int RAPID_STRONG_WAVEFORM_AMPLITUDE = 255;
    public static final int RAPID_MIDDLE_WAVEFORM_AMPLITUDE = 160;

    private VibratorWrapper() {
    }

    public static void linerMotorVibrate(Vibrator vibrator, VibrationEffect effect, AudioAttributes attributes) {
        if (attributes == null) {
            vibrator.vibrate(effect);
        } else {
            vibrator.vibrate(effect, attributes);
        }
    }
}
