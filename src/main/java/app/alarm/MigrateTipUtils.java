/*
 * Shows a snackbar with the clock_update_notice text and an understood action when
 * AlarmMigrationUtils.needShowTips is true, then clears that flag.
 */
package app.alarm;

import android.view.View;

import com.coui.appcompat.snackbar.COUISnackBar;
import com.oplus.alarmclock.AlarmClockApplication;

import app.resources.StringIds;

import app.log.ClockLogger;

public class MigrateTipUtils {

    /**
     * Handler for the snackbar's action; it only logs.
     */
    public static void dismissTip(View v) {
        ClockLogger.debugTagged("1PlusNotifyUtils", "tip click dismiss");
    }


    public static void showMigrateTip(View parent) {
        if (AlarmMigrationUtils.needShowTips()) {
            ClockLogger.debugTagged("1PlusNotifyUtils", "show migrate success tip");
            COUISnackBar couiSnackBar = COUISnackBar.w(parent, AlarmClockApplication.getInstance().getString(StringIds.clock_update_notice), 0);
            couiSnackBar.y(StringIds.understood, clickedView -> {
                dismissTip(clickedView);
            });

            couiSnackBar.A();
            // Cleared right after showing, so later calls do nothing until the flag is set true
            // again.
            AlarmMigrationUtils.setNeedShowTips(false);
        }


    }
}
