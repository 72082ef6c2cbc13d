/*
 * Passes a broadcast's "ring_uri" extra straight on to the AlarmRingForOther activity, unchanged
 * even when it is null.
 */
package com.oplus.alarmclock.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.ClockLogger;

public class AlarmRingForOtherReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String ringUri = intent.getStringExtra("ring_uri");
            ClockLogger.debugTagged("AlarmRingForOtherReceiver",
                    "onReceive: Action: " + intent.getAction() + ", ring uri: " + ringUri);
            Intent alarmRigntIntent = new Intent(context, AlarmRingForOther.class);
            alarmRigntIntent.putExtra("ring_uri", ringUri);
            // A receiver context has no activity task, so startActivity needs NEW_TASK. Any
            // exception is logged and dropped.
            alarmRigntIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(alarmRigntIntent);
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmRingForOtherReceiver",
                    "onReceive e : " + e.getMessage());
        }
    }
}
