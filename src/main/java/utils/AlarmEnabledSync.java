package utils;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the system whether any alarm is set, so that the status bar shows or hides its alarm icon.
 */
public final class AlarmEnabledSync {
    static final String ACTION_ALARM_CHANGED = "android.intent.action.ALARM_CHANGED";
    static final String EXTRA_ALARM_SET = "alarmSet";

    private AlarmEnabledSync() {
    }

    public static void update(Context context, boolean hasEnabledAlarm) {
        Intent intent = new Intent(ACTION_ALARM_CHANGED);
        intent.putExtra(EXTRA_ALARM_SET, hasEnabledAlarm);
        context.sendBroadcast(intent);
    }
}
