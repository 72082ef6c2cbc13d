/*
 * Stand-in for the OS SDK's com.oplus.os.LinearmotorVibrator, the linear-motor service. The motor
 * is a device and is not rebuilt: a plain Android system hands out no such service
 * (getSystemService gives null), and an instance made here plays nothing.
 */
package com.oplus.os;

public class LinearmotorVibrator {
    public void vibrate(WaveformEffect effect) {
    }

    public void cancelVibrate(WaveformEffect effect) {
    }
}
