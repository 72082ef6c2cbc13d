/*
 * Publishes the app's dynamic launcher shortcuts. initShortcutsAsync runs initShortcuts on an
 * AsyncTask and holds the Context only weakly, so the work is skipped if that context has been
 * collected. publishShortcuts checks device support and canShowShortcuts. It then builds a
 * create-alarm shortcut, plus a voice shortcut when speech AI is available, and replaces the whole
 * dynamic set in one call.
 */
package app.resources;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import utils.DeviceUtils;
import app.util3.AlarmSettings;

import app.log.ClockLogger;

import app.ui.PrivacyPolicyAlert;

@TargetApi(Build.VERSION_CODES.N_MR1)
public class ShortcutHelper {
    /**
     * The synchronous entry point; ShortcutInitTask calls it off the main thread.
     */
    public static void initShortcuts(Context context) {
        publishShortcuts(context);
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    public static ShortcutInfo buildShortcutInfo(Context context, String id,
            String shortLabel, String longLabel, int iconRes, Intent intent) {
        // A null context or intent, or an empty id or label, yields null and a log line. Callers
        // add only non-null results. iconRes is passed on unchecked.
        if (context == null || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(shortLabel) || TextUtils.isEmpty(longLabel)
                || intent == null) {
            ClockLogger.errorTagged("ShortcutManager",
                    "BuildShortcutInfo: param error!");
            return null;
        }
        return new ShortcutInfo.Builder(context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(Icon.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
    }

    /**
     * AsyncTask.execute runs tasks one at a time on the shared serial executor.
     */
    public static void initShortcutsAsync(Context context) {
        new ShortcutInitTask(context).execute();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    public static void publishShortcuts(Context context) {
        if (context == null || !DeviceUtils.isSupportedDevice()) {
            ClockLogger.errorTagged("ShortcutManager",
                    "Shortcuts NOT supportted!");
            return;
        }
        // Returning here never calls setDynamicShortcuts, so any shortcuts already published stay
        // in place.
        if (!canShowShortcuts(context)) {
            ClockLogger.errorTagged("ShortcutManager",
                    "Privacy or permission not agreed, do not show shorcuts!");
            return;
        }
        // If both builds return null, the list is empty, and setDynamicShortcuts then clears every
        // dynamic shortcut.
        List<ShortcutInfo> shortcuts = new ArrayList<>();

        // 闹钟新建
        String label = context.getResources().getString(R.string.create_alarm);
        Intent intent = new Intent("com.oplus.alarmclock.SHORTCUT_SET_ALARM");
        // Setting the package restricts the shortcut intent to this app.
        intent.setPackage(context.getPackageName());
        ShortcutInfo info = buildShortcutInfo(context, "set_alarm", label, label,
                R.drawable.desktop_menu_add, intent);
        if (info != null) {
            shortcuts.add(info);
        }

        // 语音建闹钟
        if (DeviceUtils.isSpeechAiAvailable(context)) {
            label = context.getResources().getString(R.string.oplus_voice);
            intent = new Intent("com.oplus.alarmclock.SHORTCUT_VOICE_SET_ALARM");
            intent.setPackage(context.getPackageName());
            info = buildShortcutInfo(context, "voice_alarm", label, label,
                    R.drawable.desktop_menu_voice, intent);
            if (info != null) {
                shortcuts.add(info);
            }
        }

        ShortcutManager scm = context.getSystemService(ShortcutManager.class);
        if (scm != null) {
            try {
                // Replaces the existing dynamic set rather than adding to it. Any exception is
                // logged and swallowed.
                scm.setDynamicShortcuts(shortcuts);
                ClockLogger.debugTagged("ShortcutManager",
                        "initShortcuts success");
            } catch (Exception e) {
                ClockLogger.errorTagged("ShortcutManager",
                        "initShortcuts fail : " + e.getMessage());
            }
        } else {
            ClockLogger.warnTagged("ShortcutManager",
                    "ShortcutManager is null!");
        }
    }

    /**
     * Returns true when either condition holds: the health-app exclusion, or no pending privacy
     * alert.
     */
    public static boolean canShowShortcuts(Context context) {
        return AlarmSettings.isHealthAppExcluded(context)
                || !PrivacyPolicyAlert.shouldShow(context);
    }

    public static class ShortcutInitTask extends
            AsyncTask<Void, Void, Void> {
        public final WeakReference<Context> contextRef;

        public ShortcutInitTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public Void doInBackground(final Void... params) {
            // A null result means the context was collected, and the task then does nothing.
            Context context = (contextRef == null) ? null : contextRef.get();
            if (context != null) {
                initShortcuts(context);
            }
            return null;
        }
    }
}
