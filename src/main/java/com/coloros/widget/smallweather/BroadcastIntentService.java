/*
 * Handles each intent on the service's worker thread and ignores what the intent carries. When the
 * widget is enabled and the weather widget prefs exist, it broadcasts a launcher-visible action to
 * this package and stores the current time in those prefs. Separately, it refreshes the alarm
 * notification when all three device and permission checks come back false. If any widget exists,
 * it then updates widgets, choosing the all-theme path or a per-widget update whose first flag
 * depends on whether clock widget prefs exist.
 */
package com.coloros.widget.smallweather;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.oplus.alarmclock.AlarmClockApplication;

import widgetutil.WidgetUtils;

import alarmnotify.AlarmNotifier;

import widgetstate.WidgetPrefs;

import utils.DeviceUtils;
import util.PermissionUtils;
import util.PrefsUtils;
import util.SystemUtils;

import logging.LogUtils;

public class BroadcastIntentService extends IntentService {

    private static final String TAG = "ClockWidget.BroadcastIntentService";

    public BroadcastIntentService() {
        super("BroadcastIntentService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        Context context = getApplicationContext();
        if (WidgetUtils.isWidgetEnabled(context)) {
            LogUtils.i(TAG, "DigitalAppWidgetProvider Send broadcast to widget receiver.");
            if (WidgetPrefs.getInstance().hasPref("shared_prefs_weather_widget")) {
                Intent visibleIntent = new Intent("com.oplus.alarmclock.action.LAUNCHER_VISIBLE");
                // Restricting the broadcast to this app's own package keeps it from reaching
                // receivers in other apps.
                visibleIntent.setPackage(context.getPackageName());
                context.sendBroadcast(visibleIntent);
                // The timestamp goes into the same prefs file whose presence was just checked,
                // under its last-update key.
                PrefsUtils.saveLong(AlarmClockApplication.getInstance().getApplicationContext(), "shared_prefs_weather_widget",
                        "clock_last_update_weather_time_key", System.currentTimeMillis());
            }
        }
        // This runs whatever the widget state is, and only when the ROM check, the permission
        // check and the device check all return false.
        if (!DeviceUtils.isRomSupported(context) && !PermissionUtils.isPermissionGranted(AlarmClockApplication.getInstance())
                && !SystemUtils.isSupportDevice()) {
            AlarmNotifier.refreshNotification(context);
        }
        // Returning here skips only the widget updates below, because the broadcast and
        // notification steps above have already run.
        if (WidgetPrefs.getInstance().haveNoWidget(context)) {
            LogUtils.i(TAG, "onReceive : haveNoWidget = true");
            return;
        }
        if (WidgetPrefs.getInstance().isAllThemeVisible()) {
            LogUtils.i(TAG, "visible update all over theme");
            WidgetPrefs.updateAllOverTheme(context);
        } else {
            // Only the first flag depends on the clock widget prefs; the second flag is true in
            // both calls.
            if (WidgetPrefs.getInstance().hasPref("shared_prefs_clock_widget")) {
                LogUtils.i(TAG, "visible update weather");
                WidgetPrefs.updateWidgets(context, true, true);
            } else {
                WidgetPrefs.updateWidgets(context, false, true);
            }
        }
    }
}
