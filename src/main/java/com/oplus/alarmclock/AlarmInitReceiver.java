/*
 * Handles boot, time, time zone, locale and shutdown broadcasts, plus app actions that reschedule
 * the next alert. onReceive takes a wake lock and a goAsync result, runs the work on AsyncWorker,
 * and releases both in a finally block. After normal boot work, a ReceiverHandler message runs
 * killSelfIfIdle, which ends the process only when nothing still needs it. Other broadcasts cancel
 * pending kill checks and set the handler's suppress flag.
 */
package com.oplus.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Process;

import androidx.annotation.NonNull;

import com.oplus.alarmclock.alarmclock.AlarmStateManager;
import com.oplus.alarmclock.alert.AlarmKlaxon;
import com.oplus.alarmclock.alert.AlarmService;
import com.oplus.alarmclock.backup.ClockRestorePlugin;
import com.oplus.alarmclock.globalclock.DefaultCityInitService;
import com.oplus.alarmclock.stopwatch.StopWatchService;
import com.oplus.alarmclock.timer.service.TimerService;

import alarm.stats.AlarmFixUtils;
import alarm.stats.AlarmNotRingChecker;
import alarm.stats.AlarmEventReporter;

import clock.appsearch.AppFunctionUtils;
import clock.appsearch.BaseAppSearch;
import clock.appsearch.ClockAppSearchManager;
import clock.appsearch.TimerAppSearchManager;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.util3.AsyncWorker;
import app.util3.AlarmSettings;
import app.util3.CyroTiaUtil;
import app.util3.PrefUtils;
import app.util3.ProcessGuard;
import app.util3.WeakHandler;

import app.resources.ShortcutHelper;

import app.widget2.ClockWidgetManager;

import app.log.ClockLogger;

import app.alarm.AlarmMigrationUtils;

import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;
import alarm.ui.ScheduleUtils;
import alarm.ui.WakeLockManager;
import alarm.ui.WorkdayNoticeManager;

/**
 * 处理开机，语言改变等广播
 */
public class AlarmInitReceiver extends BroadcastReceiver {
    private static final String TAG = "AlarmInitReceiver";

    /**
     * A new handler is made on every onReceive; the background work and callbacks reach it through
     * getHandler.
     */
    public ReceiverHandler handler;
    /**
     * Set at the start of onReceive and read later by killSelfIfIdle.
     */
    public Context context;

    /**
     * Holds the handler of the most recent broadcast in this process. It is static because each
     * broadcast can arrive on a new receiver object, and the next broadcast uses it to cancel a
     * kill message that is still queued.
     */
    private static ReceiverHandler sLastHandler;

    /**
     * These static accessors let the anonymous Runnable, the search callback and the nested
     * handler reach instance state.
     */
    public static Context getContext(AlarmInitReceiver receiver) {
        return receiver.context;
    }

    public static ReceiverHandler getHandler(AlarmInitReceiver receiver) {
        return receiver.handler;
    }

    public static void triggerKillCheck(AlarmInitReceiver receiver) {
        receiver.killSelfIfIdle();
    }

    /**
     * Triggers the default city initialization service.
     *
     * @param receiver the AlarmInitReceiver instance
     * @param context  application context
     */
    public static void triggerDefaultCityInit(AlarmInitReceiver receiver, Context context) {
        receiver.startDefaultCityInit(context);
    }

    /**
     * Checks whether any schedule has an alarm triggering within one minute from now.
     *
     * @param context application context used to query schedules
     * @return true if at least one schedule fires within the next 60 seconds
     */
    public static boolean hasUpcomingAlarm(Context context) {
        // Returns true as soon as one schedule fires within 60000 ms. For example, with now at
        // 1000000, a trigger at 1050000 gives 50000 and counts, while a trigger at 1120000 gives
        // 120000 and does not. A trigger time already past gives a negative difference, which also
        // counts.
        List<AlarmSchedule> schedules = ScheduleUtils.getAllSchedules(context);
        if (schedules == null || schedules.isEmpty()) {
            return false;
        }
        long nowMillis = Calendar.getInstance().getTimeInMillis();
        for (AlarmSchedule schedule : schedules) {
            if (ScheduleUtils.getTriggerTimeMillis(schedule) - nowMillis <= 60000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 没有界面、一分钟内无闹钟响铃等条件都满足时，杀掉自己
     */
    public final void killSelfIfIdle() {
        // Killing starts as allowed only if the alarm service has not started and no activity
        // exists. Each check below can only veto it, never allow it again, so any single blocking
        // condition keeps the process alive.
        boolean shouldKill = !AlarmService.alarmStarted
                && AlarmClockApplication.getRunningActivityCount() <= 0;
        // For example, an alarm due in 30 seconds keeps the process alive even when no activity is
        // open.
        if (hasUpcomingAlarm(context)) {
            shouldKill = false;
        }
        if (!AlarmSettings.isDeviceProvisioned(context)) {
            shouldKill = false;
        }
        if (!ClockWidgetManager.getInstance().hasNoWidget(context)) {
            shouldKill = false;
        }
        if (CyroTiaUtil.hasCyroTia(context)) {
            shouldKill = false;
        }
        // If checking the restore state fails, the error is logged and the kill is not vetoed.
        try {
            if (ClockRestorePlugin.isRestoreData()) {
                shouldKill = false;
            }
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(TAG, "Failed to check restore state", e);
        }

        ClockLogger.debugTagged(TAG, "killSelf ? " + (shouldKill ? "YES!" : "NO!"));
        if (shouldKill) {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * 启动默认城市信息初始化服务
     */
    public final void startDefaultCityInit(Context context) {
        // The default city service is started only while the device is not yet provisioned; on a
        // device that is already set up, this does nothing.
        if (!AlarmSettings.isDeviceProvisioned(context)) {
            Intent intent = new Intent(context, DefaultCityInitService.class);
            context.startService(intent);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Stored first so that killSelfIfIdle, reached later through the handler, uses this
        // broadcast's context.
        this.context = context;
        ProcessGuard.startProcessProtection(context, TAG);
        final String action = intent.getAction();
        ClockLogger.infoTagged(TAG, "AlarmInitReceiver receive: " + action + ";" + hashCode());
        // goAsync keeps the broadcast alive after onReceive returns, until pendingResult.finish()
        // is called in the background finally block.
        final BroadcastReceiver.PendingResult pendingResult = goAsync();
        // 这里加入wakelock
        try {
            // A failure to get the wake lock is only logged; the work still runs, but without the
            // lock.
            WakeLockManager.acquireCpuWakeLock(context);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "Failed to acquire wake lock: " + e.getMessage());
        }

        // 重建handler
        final ReceiverHandler previousHandler = sLastHandler;
        // previousHandler is read before sLastHandler is replaced, so it still points to the
        // earlier broadcast's handler.
        handler = new ReceiverHandler(this);
        sLastHandler = handler;
        // Every action except the two boot actions removes any MSG_KILL_SELF still queued on the
        // previous handler and on this one, then suppresses this handler. Boot broadcasts skip
        // this, so the kill message they send later still takes effect.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(action) && !Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action)) {
            if (previousHandler != null) {
                previousHandler.removeMessages(ReceiverHandler.MSG_KILL_SELF);
            }
            handler.removeMessages(ReceiverHandler.MSG_KILL_SELF);
            handler.sendEmptyMessage(ReceiverHandler.MSG_SUPPRESS_KILL_SELF);
        }

        // All broadcast work runs on AsyncWorker, off the main thread. The finally block releases
        // what onReceive acquired, whichever branch runs and even if that branch throws.
        AsyncWorker.post(new Runnable() {
            @Override
            public void run() {
                try {
                AlarmStateManager.updateGlobalIntentId(context);

                if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action)
                        || Intent.ACTION_TIME_CHANGED.equals(action)
                        || Intent.ACTION_TIMEZONE_CHANGED.equals(action)
                        || Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                    // 同步动作
                    final boolean isLockedBootCompleted = Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action);
                    final boolean isBootCompleted = Intent.ACTION_BOOT_COMPLETED.equals(action) || isLockedBootCompleted;
                    // Both normal and locked boot start the timer and stopwatch services and the
                    // default city setup; the later boot steps differ between the two.
                    if (isBootCompleted) {
                        // on boot, start timer service
                        TimerService.startOnBoot(context);
                        // on boot complete, trigger default city name init.
                        triggerDefaultCityInit(AlarmInitReceiver.this, context);
                        StopWatchService.startOnBoot(context);

                        AlarmEventReporter.reportPowerOn(context);
                    }
                    if (Intent.ACTION_LOCALE_CHANGED.equals(action)) { // 语言改变
                        ShortcutHelper.initShortcutsAsync(context);

                    }
                    // Only the normal boot action, not the locked one, starts migration and the
                    // media scanner and updates the ring URIs.
                    if (Intent.ACTION_BOOT_COMPLETED.equals(action)) { // 开机启动完成
                        // start 3P alarm clock migration process
                        AlarmMigrationUtils.startMigration(1);
                        AlarmUtils.registerMediaScanner();
                        AlarmUtils.updateRingUrisAsync(context);
                    }
                    if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                        String timezoneName = intent.getStringExtra("time-zone");
                        // TimeZone.getTimeZone returns GMT for an ID it does not recognize;
                        // setting it as the JVM default makes later Calendar and date code in this
                        // process use that zone.
                        TimeZone timezone = TimeZone.getTimeZone(timezoneName);
                        TimeZone.setDefault(timezone);
                        ClockLogger.debugTagged(TAG, "timezone change : " + timezoneName);
                        CyroTiaUtil.postCyroTiaData(context);
                    }

                    AlarmNotRingChecker.INSTANCE.launchCheck(true);
                    if (isBootCompleted) {
                        AlarmFixUtils.fixAlarms(context, action, true);
                        // Normal boot is the only path that sends MSG_KILL_SELF. It is sent after
                        // the app-search setup finishes, whether that succeeds or fails, or at
                        // once when app functions are off.
                        if (!Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action)) {
                            if (AppFunctionUtils.isAppFunctionsEnabled(getContext(AlarmInitReceiver.this))) {
                                ClockAppSearchManager.scheduleInitAlarms(context, null);
                                TimerAppSearchManager.initTimersAsync(context, new BaseAppSearch.ResultCallback() {
                                    @Override
                                    public void onFailure(@NonNull Throwable cause) {
                                        getHandler(AlarmInitReceiver.this).sendEmptyMessage(ReceiverHandler.MSG_KILL_SELF);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        getHandler(AlarmInitReceiver.this).sendEmptyMessage(ReceiverHandler.MSG_KILL_SELF);
                                    }
                                });
                            } else {
                                getHandler(AlarmInitReceiver.this).sendEmptyMessage(ReceiverHandler.MSG_KILL_SELF);
                            }

                        } else {
                            // Locked boot completed
                            PrefUtils.clearNotificationPrefs(context, null, null, true, true);
                            // Locked boot sends no kill message, so the idle check does not run
                            // for this broadcast.
                            Boolean isBoot = true;
                            new WorkdayNoticeManager().refreshNoticeAsync(context,  isBoot);
                        }
                    } else {
                        // Time, time zone and locale changes fix the alarm instances and then
                        // clear the suppress flag that onReceive set; this branch sends no kill
                        // message.
                        AlarmStateManager.fixAlarmInstances(context, action);
                        getHandler(AlarmInitReceiver.this).sendEmptyMessage(ReceiverHandler.MSG_ALLOW_KILL_SELF);
                        // The workday notice refresh is skipped only for locale changes.
                        if (!Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                            Boolean isBoot = true;
                            new WorkdayNoticeManager().refreshNoticeAsync(context,  isBoot);
                        }
                    }
                } else if ("com.oppo.alarmclock.alarmclock.SET_NEXT_ALERT".equals(action)
                        || "com.oplus.alarmclock.alarmclock.SET_NEXT_ALERT".equals(action)
                        || "com.oplus.alarmclock.recover".equals(action)) {
                    // Either of the two SET_NEXT_ALERT action strings, or the recover action,
                    // reschedules the next alarm; the recover action also restores alarm instance
                    // state.
                    AlarmStateManager.updateNextAlarm(context);

                    if ("com.oplus.alarmclock.recover".equals(action)) {
                        //还原闹钟状态
                        AlarmStateManager.fixAlarmInstancesForSpeechAssistant(context);
                    }

                } else if (Intent.ACTION_SHUTDOWN.equals(action)) {
                    // On shutdown, any ringing alarm is stopped and the current time is saved
                    // under last_time_millis in shared_prefs_alarm_app before power-off is
                    // reported.
                    AlarmKlaxon.stop(context);
                    ClockLogger.debugTagged(TAG, "setLauncherStateReceiverEnabled onReceive false");

                    PrefUtils.putLong(context, "shared_prefs_alarm_app", "last_time_millis",
                            System.currentTimeMillis());
                    ClockLogger.debugTagged(TAG, "run: save timemillis");

                    AlarmEventReporter.reportPowerOff(context);
                }
                } finally {
                    // Finish, lock release and protection stop run on every path.
                    pendingResult.finish();
                    WakeLockManager.releaseCpuLock(TAG);
                    ProcessGuard.stopProcessProtection(context, TAG);
                }
            }
        });

        ClockLogger.debugTagged(TAG, "onReceive end");
    }

    public static class ReceiverHandler extends WeakHandler<AlarmInitReceiver> {
        static final int MSG_KILL_SELF = 0x65;
        static final int MSG_SUPPRESS_KILL_SELF = 0x66;
        static final int MSG_ALLOW_KILL_SELF = 0x67;

        /**
         * Each handler has its own flag, so every broadcast starts unsuppressed;
         * MSG_SUPPRESS_KILL_SELF sets it and MSG_ALLOW_KILL_SELF clears it.
         */
        public boolean killSuppressed;

        public ReceiverHandler(AlarmInitReceiver receiver) {
            super(receiver);
        }

        @Override
        public void onMessage(Message msg, AlarmInitReceiver target) {
            switch (msg.what) {
                case MSG_KILL_SELF:
                    // A suppressed handler drops the kill message rather than holding it, so
                    // clearing the flag later does not run the idle check.
                    if (!killSuppressed) {
                        triggerKillCheck(target);
                    }
                    break;
                case MSG_SUPPRESS_KILL_SELF:
                    killSuppressed = true;
                    break;
                case MSG_ALLOW_KILL_SELF:
                    killSuppressed = false;
                    break;
                default:
                    break;
            }
        }
    }
}
