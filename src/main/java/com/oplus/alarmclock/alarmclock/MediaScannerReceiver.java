/*
 * On any broadcast it starts an asynchronous refresh of the alarms' ring URIs, then calls
 * unregisterMediaScanner.
 */
package com.oplus.alarmclock.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.ClockLogger;

import alarmmodel.AlarmUtils;

public class MediaScannerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ClockLogger.verboseTagged("MediaScannerReceiver", "MediaScannerReceiver receive: " + intent.getAction());
        AlarmUtils.updateRingUrisAsync(context);
        AlarmUtils.unregisterMediaScanner();
    }
}
