/*
 * Drives the status bar for alarm state: collapsing its panel and switching the clock icon.
 * collapseStatusBar takes the status bar system service and calls its collapsePanels method by
 * reflection, logging any failure. updateStatusBarIcon writes a system setting only on qualifying
 * OS versions, then always calls sendStatusBarIconBroadcast, which sends an ALARM_CHANGED
 * broadcast with the alarmSet extra.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.oplus.alarmclock.AlarmClockApplication;

import app.log.ClockLogger;

import java.lang.reflect.Method;
import utils.DeviceUtils;
import app.compat.UserUtil;

/**
 * Status bar utils
 */
public class StatusBarUtils {
    @SuppressLint("WrongConstant")
    public static void collapseStatusBar(Context context) {
        try {
            // The returned object has no public type here, so its method is found by name at
            // runtime.
            Object statusBarService = context.getSystemService("statusbar");
            if (statusBarService != null) {
                Method collapse = statusBarService.getClass().getMethod("collapsePanels");
                collapse.invoke(statusBarService);
            }
        } catch (Exception ex) {
            ClockLogger.errorTagged(TAG, "collapseStatusBar Exception: " + ex.getMessage());
        }
    }

    public static void updateStatusBarIcon(Context context, boolean isEnable) {
        if (DeviceUtils.isOplusOs121() && DeviceUtils.isAboveAndroid11()
                && !AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            try {
                // Stored as 1 or 0; a failure, such as a SecurityException when system settings
                // cannot be written, is logged and the broadcast below is still sent.
                Settings.System.putInt(context.getContentResolver(), "clock_icon_enabled", isEnable ? 1 : 0);
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "Settings.System error" + e.getMessage());
            }
        }
        sendStatusBarIconBroadcast(context, isEnable);
    }

    public static void sendStatusBarIconBroadcast(Context context, boolean alarmSet) {
        // A null context only logs and returns, and no broadcast is sent.
        if (context == null) {
            ClockLogger.debugTagged(TAG, "setStatusBarIcon context is null");
            return;
        }
        // Only the current user may change the status bar icon
        if (DeviceUtils.isAndroid10OrLater() && UserUtil.getMyUserId() != UserUtil.getCurrentUserId()) {
            ClockLogger.infoTagged(TAG, "The running user is not the current user, so return directly\uff01");
            return;
        }
        ClockLogger.infoTagged(TAG, "checkIfShowStatusIcon alarmSet:" + alarmSet);
        Intent iconIntent = new Intent("android.intent.action.ALARM_CHANGED");
        iconIntent.putExtra("alarmSet", alarmSet);
        context.sendBroadcast(iconIntent);
    }

    private static final String TAG = "StatusBarUtils";
}
