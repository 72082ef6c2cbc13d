/*
 * Supports an alarm-setting activity opened from a card action. It checks whether the running
 * activity is an unfinished AlarmClock launched with one of two card-set actions and opener id 1,
 * and copies that launch's opener id and alarm message into a reply Intent. On completion it
 * broadcasts a done action to one fixed package and finishes the activity. Every public method
 * first goes through isAlarmActive.
 */
package app.util3;

import android.app.Activity;
import android.content.Intent;

import app.log.ClockLogger;

import com.oplus.alarmclock.AlarmClock;

public class AiTripHelper {
    /**
     * Returns an empty Intent unless the activity qualifies; an exception is logged and whatever
     * extras were already put are returned.
     */
    public static Intent getAiTipIntent(Activity alarmClock) {
        Intent intent = new Intent();
        try {
            if (isAlarmActive(alarmClock) && isFromAiTrip(alarmClock)) {
                Intent activityIntent = alarmClock.getIntent();
                intent.putExtra("opener_id",
                        activityIntent.getIntExtra("opener_id", -1));
                intent.putExtra("android.intent.extra.alarm.MESSAGE",
                        activityIntent.getStringExtra("android.intent.extra.alarm.MESSAGE"));
                ClockLogger.debugTagged("AiTripHelper", "getAiTipIntent");
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AiTripHelper", "getAiTipIntent e:" + e);
        }
        return intent;
    }

    public static boolean isFromAiTrip(Activity alarmClock) {
        try {
            if (isAlarmActive(alarmClock)) {
                Intent intent = alarmClock.getIntent();
                ClockLogger.debugTagged("AiTripHelper", "isFromAiTrip:");
                // A missing opener_id reads as -1, so only an explicit 1 passes, and only together
                // with one of the two card-set actions.
                if (("com.oplus.alarmclock.CARD_SET_ALARM".equals(intent.getAction()) || "com.coloros.alarmclock.CARD_SET_ALARM".equals(intent.getAction())) && intent.getIntExtra("opener_id", -1) == 1) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AiTripHelper", "isFromAiTrip e:" + e);
        }
        return false;
    }

    public static void setAlarmDone(Activity alarmClock) {
        if (isAlarmActive(alarmClock)) {
            // The statistic is recorded before the broadcast; for a finishing or non-AlarmClock
            // activity nothing at all happens.
            ClockStatisticsUtils.statisticsRouteAlarm("click_done");
            Intent doneIntent = new Intent();
            doneIntent.setAction("AI_SET_ALARM_DONE");
            doneIntent.setPackage("com.coloros.assistantscreen");
            alarmClock.sendBroadcast(doneIntent);
            alarmClock.finish();
            ClockLogger.debugTagged("AiTripHelper", "setAlarmDone");
        }
    }

    public static boolean isAlarmActive(Activity alarmClock) {
        return alarmClock instanceof AlarmClock && !alarmClock.isFinishing();
    }
}
