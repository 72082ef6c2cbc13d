/*
 * Wraps the linear motor vibrator system service for either OS, picking the platform class at
 * construction and forwarding vibrate and cancel requests with the effect's matching wrapped
 * object.
 */
package com.heytap.addon.os;

import android.content.Context;

import compat.OsVersionChecker;

public class LinearmotorVibrator {

    public static String LINEARMOTORVIBRATOR_SERVICE;

    /**
     * Casts the service looked up by LINEARMOTORVIBRATOR_SERVICE to the class for the current OS;
     * the static block sets that name at class load, before any constructor runs.
     */
    public LinearmotorVibrator(Context context) {
        if (OsVersionChecker.isOplusOs()) {
            mLinearmotorVibrator = (com.oplus.os.LinearmotorVibrator) context.getSystemService(LINEARMOTORVIBRATOR_SERVICE);
        } else {
            mVibrator = (com.oppo.os.LinearmotorVibrator) context.getSystemService(LINEARMOTORVIBRATOR_SERVICE);
        }
    }

    static {
        // Both branches assign the same service name.
        if (OsVersionChecker.isOplusOs()) {
            LINEARMOTORVIBRATOR_SERVICE = "linearmotor";
        } else {
            LINEARMOTORVIBRATOR_SERVICE = "linearmotor";
        }
    }

    private com.oplus.os.LinearmotorVibrator mLinearmotorVibrator;
    private com.oppo.os.LinearmotorVibrator mVibrator;

    /**
     * This method and vibrate do nothing when the service lookup returned null.
     */
    public void cancelVibrate(WaveformEffect effect) {
        if (OsVersionChecker.isOplusOs()) {
            if (this.mLinearmotorVibrator != null) {
                this.mLinearmotorVibrator.cancelVibrate(effect.mWaveformEffect);
            }
        } else {
            if (this.mVibrator != null) {
                this.mVibrator.cancelVibrate(effect.mEffect);
            }
        }
    }

    public void vibrate(WaveformEffect effect) {
        if (OsVersionChecker.isOplusOs()) {
            if (this.mLinearmotorVibrator != null) {
                this.mLinearmotorVibrator.vibrate(effect.mWaveformEffect);
            }
        } else {
            if (this.mVibrator != null) {
                this.mVibrator.vibrate(effect.mEffect);
            }
        }
    }
}
