package com.oplus.compat.os;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;

/**
 * Plays an effect on the linear motor. The compat path exists on Android 10 only; other releases
 * throw UnSupportedApiVersionException.
 */
public class VibratorNative {
    public static void linerMotorVibrate(Vibrator vibrator, VibrationEffect vibrationEffect)
            throws UnSupportedApiVersionException {
        // True only on API 29. isQ holds from 10 on and isR from 11 on, so both together mean
        // exactly Android 10.
        if (VersionUtils.isQ() && !VersionUtils.isR()) {
            VibratorNativeOplusCompat.linerMotorVibrateQCompat(vibrator, vibrationEffect);
        } else {
            throw new UnSupportedApiVersionException("not supported on " + Build.VERSION.SDK_INT);
        }
    }
}
