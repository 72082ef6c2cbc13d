// Stand-in for the OS power-off alarm manager. No device here wakes from power-off, so there is
// no power-off alarm to cancel.
package com.oplus.app;

import android.content.Context;

public class OplusAlarmManager {
    private static final OplusAlarmManager INSTANCE = new OplusAlarmManager();

    public static OplusAlarmManager getInstance() {
        return INSTANCE;
    }

    public void cancelPoweroffAlarm(Context context, String packageName) {
    }
}
