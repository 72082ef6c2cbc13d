/*
 * Runs one or more countdown timers inside a bound Android service, with timer 0 as the permanent,
 * persisted one. Each TimerItem owns a java.util.Timer whose TimerTick recomputes the remaining
 * time from elapsedRealtime and posts messages to a per-item handler, which saves progress,
 * refreshes the card or notification, and ends the countdown. The expiry alert comes either from
 * an exact AlarmManager alarm or, for remainders of five seconds or less, from a delayed handler
 * message. Timer 0's state, remainder and start clocks are written to shared preferences so
 * onCreate can rebuild a running or paused countdown after the service is recreated. The static
 * sRunning flag, guarded by sLock, tells clearTimerPreferences whether that data may be wiped, and
 * state changes are pushed to content-URI observers and to a floating-window callback.
 */
package com.oplus.alarmclock.timer;

import a7.TimerPowerHelper;
import a7.TimerReporter;
import a7.TimerPrefs;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import c8.LiveEventBus;

import com.google.gson.JsonObject;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.AlarmClockApplication;

import d7.TimerData;

import g7.ViewHelper;
import g7.FlashbackManager;
import g7.PrefsHelper;
import g7.FlashbackWatcher;
import g7.TimerTimeUtils;
import g7.UserHelper;
import g7.WeakHandler;
import g7.TimerPickerHelper;
import g7.FeatureUtils;

import h6.TimerStats;
import h8.FlagHelper;

import j8.Logger;
import j8.PlatformUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import p5.FlashbackInfo;

import q5.ArrayRes;

public class TimerService extends Service implements FlashbackWatcher.Listener {

    private static final String TAG = "TimerService";

    public static final String PREFS_NAME = "shared_prefs_alarm_app";

    /**
     * Index of the timer that onCreate creates, that removeTimer never deletes, and whose data
     * alone is persisted to preferences.
     */
    private static final int ID_TIMER0 = 0;
    private static final String EXTRA_ALERT_MESSAGE = "timer_name";
    /**
     * Preference key for timer 0's remaining milliseconds at pause; restartTick and stopTimer
     * reset it to 0.
     */
    private static final String EXTRA_PAUSE_REMAIN_TIME = "timer0_remain";
    public static final String EXTRA_ALERT_RING_URI = "timer_ring_uri";
    public static final String EXTRA_ALERT_RING_NAME = "timer_ring_name";

    private static final String ACTION_TIMER_REFRESH_TIMERS = "OPLUS_TIMER_REFRESH_TIMERS";
    public static final String ACTION_TIMER_STOP_ALERT = "OPLUS_TIMER_STOP_ALERT";
    private static final String ACTION_STOP_TIMER_RING_BY_VOLUME = "oplus.intent.action.STOP_TIMER_RING_BY_VOLUME_KEY";
    private static final String EXTRA_FIRST_TIME = "firstStartTIME";
    private static final String EXTRA_FLITER_CLOCK = "filtClock";

    /**
     * Preference file that holds the floating-window JSON status for both the timer and the
     * stopwatch.
     */
    private static final String DATA_STATUS_LOAD = "flashback_state_store";
    private static final String FLASHBACK_KEY = "clock_timer_flashback_key";

    public static final String TIMER_OWNER_USER_ID = "timer_owner_user_id";

    /**
     * True while a TimerItem is counting; start and stopTimer change it only inside sLock, and
     * clearTimerPreferences keeps all saved data while it is set.
     */
    public static boolean sRunning;
    public static final Object sLock = new Object();
    /**
     * Last whole-second remainder that was saved; message 1111 writes timer_data only when this
     * second value changes, so preferences are written about once per second rather than on every
     * tick.
     */
    public long recordTime;
    public TimerData timerData;
    public AlarmManager alarmManager;
    public IBinder binder;
    public LocalBroadcastManager localBroadcastManager;
    public FlashbackWatcher flashbackWatcher;
    public FlashbackInfo flashbackInfo;
    public boolean flashbackStopwatch;
    public long lastUpdateTime = 0L;
    /**
     * Timers keyed by index; entry 0 is added by registerTimer0 and removeTimer refuses to delete
     * it.
     */
    public HashMap<Integer, TimerItem> timers = new HashMap<>();
    /**
     * Set by onStartCommand when TIMER_ACTION_TYPE is 1; while true showNotification posts
     * nothing, and start or restartTick clears it again.
     */
    public boolean startedByAction = false;
    public boolean ringEnabled = false;
    public BroadcastReceiver timeSetReceiver = new TimeSetReceiver();
    public BroadcastReceiver alertReceiver = new TimerAlertReceiver();
    /**
     * Lets startForegroundTimerService start TimerForegroundService once;
     * stopForegroundTimerService clears it so a later start goes through.
     */
    public boolean foregroundServiceStarted = false;
    /**
     * Reacts to super power-saving changes for timer 0 only, and only while it is running or
     * paused: entering the mode closes the card, leaving it dismisses the reporter notification,
     * and both cases then redraw through showTimerNotification.
     */
    public ContentObserver powerSaveObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            TimerItem timerItem = TimerService.this.timers.get(0);
            if (null != timerItem && (timerItem.running || timerItem.paused)) {
                final boolean isSuperPowerSaveMode = FeatureUtils.isSuperPowerSaveMode(TimerService.this);
                Logger.d(TAG, "onChange isSuperPowerSaveMode:" + isSuperPowerSaveMode + " selfChange:" + selfChange);
                if (isSuperPowerSaveMode) {
                    TimerSeedlingHelper.closeCard(TimerService.this);
                } else {
                    TimerReporter.dismiss(TimerService.this);
                }
                timerItem.showTimerNotification(timerItem.running);
            }
        }
    };
    /**
     * Local receiver registered in onCreate for the stop and stop-alert actions; either action
     * stops every timer and cancels its alert.
     */
    public BroadcastReceiver stopTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.i(TAG, "receive intent = " + intent.getAction());
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.oplus.alarmclock.Timer.STOP_TIMER".endsWith(action)) {
                TimerService.this.stopAllTimers();
            } else if (ACTION_TIMER_STOP_ALERT.equals(action)) {
                TimerService.this.stopAllTimers();
            }
        }
    };

    /**
     * Builds the broadcast that rings when a timer expires, with the name, ring URI, ring name and
     * the index as a string, adding the description only when it is non-empty. The package is
     * pinned to this app. PendingIntent matching ignores extras, so an intent built here with the
     * same request code matches an earlier one whatever name or ring it carries.
     */
    public static Intent buildAlertIntent(Context context, String mTimerName, String mRingUri, String mRingName,
                                          String alarmDesp, String timerId) {
        final Intent intent = new Intent("oplus.intent.action.TIMER.ALERT");
        intent.putExtra(EXTRA_ALERT_MESSAGE, mTimerName);
        intent.putExtra(EXTRA_ALERT_RING_URI, mRingUri);
        intent.putExtra(EXTRA_ALERT_RING_NAME, mRingName);
        intent.putExtra("timer_index", timerId);
        if (!TextUtils.isEmpty(alarmDesp)) {
            intent.putExtra("selected_timer_des", alarmDesp);
        }
        if (ViewHelper.isMultiUser()) {
            intent.putExtra(TIMER_OWNER_USER_ID, UserHelper.getCurrentUserId());
            intent.addFlags(FlagHelper.getReceiverFlags());
        } else {
            intent.addFlags(0x01000000);
        }
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /**
     * Static pass-throughs used by the inner TimerItem to read and write the service's fields and
     * reach its persistence helpers; each one only forwards its arguments.
     */
    public static AlarmManager getAlarmManager(TimerService timerService) {
        return timerService.alarmManager;
    }

    public static boolean isStartedByAction(TimerService timerService) {
        return timerService.startedByAction;
    }

    public static LocalBroadcastManager getLocalBroadcastManager(TimerService timerService) {
        return timerService.localBroadcastManager;
    }

    public static TimerData getTimerHelper(TimerService timerService) {
        return timerService.timerData;
    }

    public static long getRecordTime(TimerService timerService) {
        return timerService.recordTime;
    }

    public static HashMap<Integer, TimerItem> getTimerMap(TimerService timerService) {
        return timerService.timers;
    }

    public static void setForegroundServiceStarted(TimerService timerService, boolean started) {
        timerService.foregroundServiceStarted = started;
    }

    public static void setStartedByAction(TimerService timerService, boolean z2) {
        timerService.startedByAction = z2;
    }

    public static void setRingEnabledFor(TimerService timerService, boolean flag) {
        timerService.ringEnabled = flag;
    }

    public static void setRecordTime(TimerService timerService, long j2) {
        timerService.recordTime = j2;
    }

    public static void stopSelfIfNeededStatic(TimerService timerService) {
        timerService.stopSelfIfNeeded();
    }

    public static void notifyStateChangedStatic(TimerService timerService, int status) {
        timerService.notifyStateChanged(status);
    }

    public static void saveTimerStartStatic(TimerService timerService, long j2, int index) {
        timerService.saveTimerStart(j2, index);
    }

    public static void saveTimerDataStatic(TimerService timerService, long j2, int index) {
        timerService.saveTimerData(j2, index);
    }

    public static void saveTimerIdStatic(TimerService timerService, int index) {
        timerService.saveTimerId(index);
    }

    /**
     * 定时器未运行时，取消已设置的提醒并清空定时器相关配置
     */
    @SuppressLint("CommitPrefEdits")
    public static void clearTimerPreferences(Context context) {
        // A null context falls back to the application instance, so the method also works when no
        // service instance is at hand.
        if (context == null) {
            context = AlarmClockApplication.getInstance();
        }

        // Reading sRunning under sLock matches start and stopTimer, which change it under the same
        // lock; a running timer keeps all of its saved data.
        synchronized (sLock) {
            if (sRunning) {
                Logger.i(TAG, "Timer is running");
                return;
            }
        }

        String timerName = PrefsHelper.getString(context, PREFS_NAME, EXTRA_ALERT_MESSAGE, "");
        // A saved name means an alert may still be scheduled. The intent is rebuilt with request
        // code 0 and index "0", so the PendingIntent matches the one startTimerAlert registered
        // for timer 0, and cancelling it removes that alarm.
        if (!TextUtils.isEmpty(timerName)) {
            Logger.i(TAG, "cancel timer ring");
            // 取消闹铃
            String ringUri = PrefsHelper.getString(context, PREFS_NAME, "timer_ring", "");
            String ringName = PrefsHelper.getString(context, PREFS_NAME, EXTRA_ALERT_RING_NAME, "");
            String timerDes = PrefsHelper.getString(context, PREFS_NAME, "timer_description", "");
            final Intent intent = buildAlertIntent(context, timerName, ringUri, ringName, timerDes, "0");
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                    ViewHelper.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            mAlarmManager.cancel(pi);
        }
        // Each persisted key for timer 0 is zeroed or emptied, including the first-start and
        // filter clocks, so the next onCreate finds timer_data at 0 and restores nothing.
        PrefsHelper.putLong(context, PREFS_NAME, "timer_data", 0l);
        PrefsHelper.putLong(context, PREFS_NAME, "timer_start", 0l);
        PrefsHelper.putLong(context, PREFS_NAME, "timer_total_time", 0l);
        PrefsHelper.putInt(context, PREFS_NAME, "timer_status", 0);
        PrefsHelper.putInt(context, PREFS_NAME, "timer_id", 0);
        PrefsHelper.putString(context, PREFS_NAME, EXTRA_ALERT_MESSAGE, "");
        PrefsHelper.putString(context, PREFS_NAME, "timer_ring", "");
        PrefsHelper.putLong(context, PREFS_NAME, EXTRA_FIRST_TIME, 0l);
        PrefsHelper.putString(context, PREFS_NAME, EXTRA_ALERT_RING_NAME, "");
        PrefsHelper.putString(context, PREFS_NAME, "timer_description", "");
        PrefsHelper.putLong(context, PREFS_NAME, EXTRA_FLITER_CLOCK, 0l);
        PrefsHelper.putLong(context, PREFS_NAME, EXTRA_PAUSE_REMAIN_TIME, 0l);
        Logger.d(TAG, "resetTimerStatus end.");
    }

    public static void setTimerNameStatic(TimerService timerService, String timerName) {
        timerService.saveTimerName(timerName);
    }

    public static void setTimerRingStatic(TimerService timerService, String ringUri) {
        timerService.saveTimerRing(ringUri);
    }

    public static void recordTimerStatusStatic(TimerService timerService, boolean start, boolean pause, int index) {
        timerService.recordTimerStatus(start, pause, index);
    }

    public static void clearTimerDataStatic(TimerService timerService, int index) {
        timerService.clearTimerData(index);
    }

    public static void resetPauseStatusStatic(TimerService timerService) {
        timerService.resetPauseStatus();
    }

    public static void resetAllTimersStatic(TimerService timerService) {
        timerService.resetAllTimers();
    }

    public static Object getLock() {
        return sLock;
    }

    public static void setRunning(boolean running) {
        sRunning = running;
    }

    public static Intent createAlertIntent(Context context, String str, String str2, String str3, String str4, String str5) {
        return buildAlertIntent(context, str, str2, str3, str4, str5);
    }

    @Override
    public void onFlashbackAdded(FlashbackInfo info, boolean isStopwatch) {
        // Kept for cancelFlashback, which does nothing while this info is null.
        flashbackInfo = info;
        flashbackStopwatch = isStopwatch;
    }

    @Override
    public void onFlashbackStateChanged(FlashbackInfo info, boolean isStopwatch) {
        flashbackStopwatch = isStopwatch;
    }

    /**
     * 秒表未在计时时，取消悬浮窗
     */
    public void cancelFlashback(boolean isOpen) {
        // Returns at once when opening, or when the watcher (not created on large screens) or the
        // info is missing. Otherwise the window is cancelled only if no stopwatch status is saved
        // or that status is false, so a running stopwatch keeps the shared window. Malformed JSON
        // is caught and only logged.
        try {
            if (isOpen || null == flashbackWatcher || null == flashbackInfo) {
                return;
            }
            String dataStatus = PrefsHelper.getString(this, DATA_STATUS_LOAD, "stopwatch_flashback_data_json", "");
            if (null == dataStatus || dataStatus.equals("")) {
                flashbackWatcher.cancel(getApplicationContext(), flashbackInfo);
                return;
            }
            JSONObject stopwatchStatusJson = new JSONObject(dataStatus);
            boolean statusData = stopwatchStatusJson.getBoolean("stopwatch_status");
            if (!statusData) {
                flashbackWatcher.cancel(getApplicationContext(), flashbackInfo);
            }
        } catch (Exception e) {
            Logger.e(TAG, "cancel" + e.getMessage());
        }
    }

    /**
     * One countdown, with all times in milliseconds. pauseRemainTime is the remainder at the last
     * start or pause, startElapsed is the elapsedRealtime of the last start, and remainTime and
     * alertRemainTime are recomputed from those two on every tick.
     */
    public class TimerItem {
        public int state = 0;
        public boolean running = false;
        public boolean paused = false;
        public String name;
        public String ctsName;
        public int index;
        /**
         * Remainder as the alert logic sees it; setTotalTime sets it to the total, each tick
         * overwrites it, and TimerTick forces it to 0 just before timeOver.
         */
        public long alertRemainTime;
        public long totalTime;
        public long setTime;
        public long pauseRemainTime;
        public Timer timer;
        public PendingIntent alertPendingIntent;
        public long startElapsed;
        public long remainTime;
        /**
         * Receives the tick, expiry and short-alert messages and passes each one to handleMessage.
         */
        public Handler handler = new TimerHandler(this);
        public long tickStart = 0L;
        public String ringUri;
        public String ringName;

        /**
         * 构造函数
         */
        public TimerItem(int timerIndex) {
            index = timerIndex;
        }

        /**
         * Handles three message kinds: 1111 is posted on every tick, 1112 once on expiry from
         * timeOver, and 1113 carries an alert intent for short remainders.
         */
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1111:
                    // Example: a remainTime of 58 500 gives 58. Later ticks that still give 58
                    // save nothing, and the first tick at 57 999 saves again, so timer_data
                    // follows the remainder to within a second.
                    if (running && remainTime >= 0) {
                        long timeSeconds = remainTime / 1000;
                        if (TimerService.getRecordTime(TimerService.this) != timeSeconds) {
                            TimerService.setRecordTime(TimerService.this, timeSeconds);
                            TimerService.saveTimerDataStatic(TimerService.this, remainTime, index);
                        }
                        showTimerNotification(true);
                    }
                    break;
                case 1112:
                    // removeTimer ignores index 0, so timer 0 stays in the map and only extra
                    // timers are dropped; stopTimer(true) then reports status 4 and finishes the
                    // card.
                    TimerService.this.removeTimer(index);
                    Logger.d(TAG, "handleMessage: 1112");
                    stopTimer(true);
                    TimerService.getLocalBroadcastManager(TimerService.this)
                            .sendBroadcast(new Intent(ACTION_TIMER_REFRESH_TIMERS));
                    // The service stops itself only when AlarmClock reports no live activity.
                    TimerService.stopSelfIfNeededStatic(TimerService.this);
                    break;
                case 1113:
                    // Delivers the alert directly for remainders of five seconds or less, which
                    // startTimerAlert routes through this delayed message instead of an alarm.
                    Intent mAlertIntent = (Intent) msg.obj;
                    mAlertIntent.setPackage(TimerService.this.getPackageName());
                    TimerService.this.sendBroadcast(mAlertIntent);
                    break;
                default:
                    break;
            }
        }

        public void setName(String timerName) {
            name = timerName;
        }

        public void setIndex(int timerIndex) {
            index = timerIndex;
        }

        public void setState(int status) {
            // The state is also persisted under timer_id, and onCreate reads it back into timer
            // 0's state.
            state = status;
            TimerService.saveTimerIdStatic(TimerService.this, status);
        }

        public void setPauseRemainTime(long remain) {
            pauseRemainTime = remain;
        }

        public void setRemainTime(long remain) {
            remainTime = remain;
        }

        public void setRingName(String timerRingName) {
            ringName = timerRingName;
        }

        public void setRingUri(String timerRingUri) {
            ringUri = timerRingUri;
        }

        /**
         * @param time 设置计时器的总时间
         */
        public void setTotalTime(long time) {
            // All four time fields get the same value, so a following start counts down the full
            // time unless setRemainTime and setPauseRemainTime override them, as restoreTimerState
            // does.
            totalTime = time;
            setTime = time;
            alertRemainTime = time;
            pauseRemainTime = time;
        }

        public String getCtsName() {
            return ctsName;
        }

        /**
         * 设置CTS名称
         *
         * @param name CTS名称
         */
        public void setCtsName(String name) {
            Logger.e(TAG, "setmCtsName " + name);
            ctsName = name;
        }

        /**
         * @return 获取计时器剩余时间
         */
        public long getRemainTime() {
            return remainTime;
        }

        /**
         * @return 获取计时器总时间
         */
        public long getTotalTime() {
            return totalTime;
        }

        /**
         * @return 获取计时器名称
         */
        public String getName() {
            return name;
        }

        public long getSetTime() {
            return setTime;
        }

        /**
         * @return 获取计时器状态
         */
        public int getState() {
            return state;
        }

        /**
         * @return 获取计时器铃声名称
         */
        public String getRingName() {
            return ringName;
        }

        /**
         * @return 获取计时器铃声
         */
        public String getRingUri() {
            return ringUri;
        }

        public final void showNotification(Boolean isRun) {
            if (TimerService.isStartedByAction(TimerService.this)) {
                return;
            }
            TimerReporter.show(TimerService.this, alertRemainTime / 1000, isRun, index, remainTime);
        }

        public void showTimerNotification(Boolean isRun) {
            // For timers of type 0 in any state other than 11, the name is replaced by the default
            // description string at the index from getDescriptionIndex. A non-numeric or
            // out-of-range index throws, the exception is logged, and the previous name stays.
            if (getTimerHelper(TimerService.this) != null && getTimerHelper(TimerService.this).getType() == 0
                    && state != 11) {
                try {
                    Resources timerRes = TimerService.this.getResources();
                    String[] defaultArrays = timerRes.getStringArray(ArrayRes.default_timer_description);
                    String desIndex = getTimerHelper(TimerService.this).getDescriptionIndex();
                    String defaultTimerDes = defaultArrays[Integer.parseInt(desIndex)];
                    name = String.valueOf(defaultTimerDes);
                } catch (Exception e) {
                    Logger.e(TAG, "showTimerNotification e:" + e.getMessage());
                }
            }

            // A non-empty ctsName is shown in place of name.
            String displayName = TextUtils.isEmpty(ctsName) ? name : ctsName;
            final boolean useForeground = PlatformUtils.useForegroundService();
            // Outside foreground-service mode the card receives onPowerSaveChanged as its
            // callback, so the notification follows the power-save state.
            TimerSeedlingHelper.updateCard(TimerService.this, index, displayName,
                    TimerTimeUtils.getTimeData(remainTime, totalTime, TimerService.this.getApplicationContext()), isRun,
                    useForeground ? null : this::onPowerSaveChanged);

            // When the card is unavailable or foreground mode is in use, the notification is
            // posted. If TimerPickerHelper reports no foreground service, the local flag is reset
            // first so startForegroundTimerService does not skip the start.
            if (TimerSeedlingHelper.isUnavailable() || useForeground) {
                showNotification(isRun);
                if (!TimerPickerHelper.isForegroundStarted()) {
                    TimerService.setForegroundServiceStarted(TimerService.this, false);
                    TimerService.this.startForegroundTimerService();
                }
            }
        }

        public void start() {
            // Marks the floating window as open before counting starts.
            TimerService.this.setFlashbackState(true);

            running = true;
            paused = false;
            tickStart = 0;
            TimerService.setStartedByAction(TimerService.this, false);
            // sRunning is set under sLock, so clearTimerPreferences sees the timer as running from
            // this point on.
            synchronized (TimerService.getLock()) {
                TimerService.setRunning(true);
            }
            // 开始计时，重新定义定时器
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer(true);
            // Counting restarts from pauseRemainTime at this instant, which is how a resume keeps
            // the remainder it had at pause.
            startElapsed = SystemClock.elapsedRealtime();
            // The filter clock is saved only on the first start after a stop, so it marks when the
            // full total began counting; onCreate falls back on it when TimerPrefs has no saved
            // time.
            long tempFilterClock = PrefsHelper.getLong(TimerService.this, PREFS_NAME, EXTRA_FLITER_CLOCK, 0l);
            if (tempFilterClock == 0) {
                TimerService.this.saveFilterClock(startElapsed);
            }
            timer.schedule(new TimerTick(handler), 0, 100);
            // 获取刷新频率
            int interval = TimerService.this.getTickInterval(getTotalTime());
            timer.schedule(new TimerTick(handler), 0, interval);
            // At this point pauseRemainTime equals the remainder being counted, so startTimerAlert
            // schedules the expiry for exactly when the tick reaches zero.
            startTimerAlert();
            TimerService.this.startForegroundTimerService();
            // 保存开始计时的时间到SharedPreferences
            saveTimerStartStatic(TimerService.this, startElapsed, index);
            TimerService.recordTimerStatusStatic(TimerService.this, running, paused, index);
            notifyStateChangedStatic(TimerService.this, 0);
            TimerService.setTimerNameStatic(TimerService.this, name);
            TimerService.setTimerRingStatic(TimerService.this, ringUri);
            // The first start time is wall-clock milliseconds and survives pauses until stopTimer
            // zeroes it; it goes into the stats record together with the start elapsed time.
            long firstStartTime = PrefsHelper.getLong(TimerService.this, PREFS_NAME, EXTRA_FIRST_TIME, 0l);
            if (firstStartTime == 0) {
                firstStartTime = System.currentTimeMillis();
                TimerService.this.saveFirstStartTime(firstStartTime);
            }
            TimerStats.saveRecord(TimerService.this,
                    TimerStats.createRecord(TimerService.this, this, startElapsed, firstStartTime), null);
        }

        @SuppressLint({"InlinedApi", "WrongConstant"})
        public void startTimerAlert() {
            Logger.d(TAG, "startTimerAlert mCtsName:" + ctsName);
            String timerDes = "";
            // A custom name replaces name, so the alert intent carries the custom name.
            if (!TextUtils.isEmpty(ctsName)) {
                name = ctsName;
            }
            // Any earlier alarm or pending 1113 message is removed first, so restarting never
            // leaves two alerts for one timer.
            stopTimerAlert();
            // The alarm time is pauseRemainTime from now: 90 000 ms left at 1 000 000 ms since
            // boot sets the alarm for 1 090 000.
            final long alarmTime = SystemClock.elapsedRealtime() + pauseRemainTime;
            // The description is sent and stored only when ringing is enabled, the type is 0 and
            // the state is not 11; otherwise timerDes stays empty and the intent omits it.
            if (getTimerHelper(TimerService.this) != null && TimerService.this.isRingEnabled()
                    && getTimerHelper(TimerService.this).getType() == 0 && state != 11) {
                timerDes = getTimerHelper(TimerService.this).getDescriptionIndex();
                PrefsHelper.putString(TimerService.this, PREFS_NAME, "timer_description",
                        getTimerHelper(TimerService.this).getDescriptionIndex());
            }
            final Intent mAlertIntent = createAlertIntent(TimerService.this, name, ringUri, ringName, timerDes,
                    String.valueOf(index));
            // The request code equals the index, so each timer has its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes the one for the same index.
            alertPendingIntent = PendingIntent.getBroadcast(TimerService.this, index, mAlertIntent,
                    ViewHelper.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            // 清除标记
            PrefsHelper.putBoolean(TimerService.this, PREFS_NAME, "timer_data_clear", false);
            PrefsHelper.putString(TimerService.this, PREFS_NAME, TimerService.EXTRA_ALERT_RING_NAME, ringName);
            // A zero or negative remainder schedules nothing and shows no notification. Up to 5000
            // ms, a power lock is taken for that long and the alert goes through a delayed 1113
            // message. Beyond that, an exact elapsed-realtime wakeup alarm is used, and it is
            // skipped if the AlarmManager is null.
            if (alertRemainTime > 0) {
                if (alertRemainTime <= 5000) {
                    TimerPowerHelper.acquire(TimerService.this, alertRemainTime);
                    handler.sendMessageDelayed(handler.obtainMessage(1113, mAlertIntent), alertRemainTime);
                } else {
                    if (getAlarmManager(TimerService.this) != null) {
                        getAlarmManager(TimerService.this).setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTime,
                                alertPendingIntent);
                    }
                }
                showTimerNotification(Boolean.TRUE);
            }
            Logger.d(TAG, "startTimerAlert:" + alertRemainTime + " mTimerName:" + name + ", index:" + index);
        }

        public void stopTimer(boolean fromTimerAlert) {
            // Closes the floating-window state first, which may cancel the shared window.
            TimerService.this.setFlashbackState(false);

            Logger.d(TAG, "stopTimer");
            TimerService.resetPauseStatusStatic(TimerService.this);
            if (timer != null) {
                timer.cancel();
            }
            setRingEnabledFor(TimerService.this, false);
            // Zeroing the times and clearing sRunning under the lock lets clearTimerPreferences
            // wipe the data afterwards.
            remainTime = 0;
            totalTime = 0;
            running = false;
            paused = false;
            synchronized (TimerService.getLock()) {
                TimerService.setRunning(false);
            }
            TimerService.this.setCtsName(null, index);

            // timer_data, the filter clock and the paused remainder are zeroed, so onCreate treats
            // the timer as idle.
            clearTimerDataStatic(TimerService.this, index);
            TimerService.this.saveFilterClock(0l);
            saveTimer0RemainTime(TimerService.this, 0L);

            TimerService.recordTimerStatusStatic(TimerService.this, running, paused, index);
            TimerReporter.dismiss(TimerService.this);
            // An expiry reports status 4 and finishes the card; a user stop reports 2 and closes
            // the card.
            if (fromTimerAlert) {
                TimerSeedlingHelper.finishCard(TimerService.this);
                notifyStateChangedStatic(TimerService.this, 4);
            } else {
                TimerSeedlingHelper.closeCard(TimerService.this);
                notifyStateChangedStatic(TimerService.this, 2);
            }
            // Resets timer 0's state to 0 and persists it as timer_id. notifyStateChanged ran
            // before this, so its URI still carries the previous state.
            TimerService.this.setTimerState(0, 0);
            // 取消对应的悬浮窗
            FlashbackManager.getInstance().removeFlashback(FLASHBACK_KEY);
            TimerService.this.stopForegroundTimerService();
            TimerService.this.saveFirstStartTime(0L);
            TimerStats.clearRecord(TimerService.this, "0", null);
        }

        public void stopTimerAlert() {
            Logger.d(TAG, "stopTimerAlert:" + totalTime + " " + alertRemainTime);
            // Cancels both alert routes, the alarm and any pending 1113 message, and leaves the
            // timer's times and flags untouched.
            if (getAlarmManager(TimerService.this) != null && alertPendingIntent != null) {
                getAlarmManager(TimerService.this).cancel(alertPendingIntent);
            }
            if (handler.hasMessages(1113)) {
                handler.removeMessages(1113);
            }
        }

        /**
         * 超时处理
         */
        public final void timeOver() {
            // Runs on the Timer thread, so it only changes flags and cancels the Timer, then
            // passes the cleanup to the handler through message 1112.
            running = false;
            paused = false;
            if (timer != null) {
                timer.cancel();
            }
            handler.sendEmptyMessage(1112);
            Logger.d(TAG, "timeover()");
        }

        /**
         * 暂停计时
         */
        public void pause() {
            TimerService.this.setFlashbackState(false);

            running = false;
            paused = true;
            if (timer != null) {
                timer.cancel();
            }
            // The current remainder becomes the base for the next start: 42 300 ms left now means
            // start counts down from 42 300.
            pauseRemainTime = remainTime;
            // The same two alert routes as in stopTimerAlert are cancelled, so a paused timer
            // cannot ring.
            if (getAlarmManager(TimerService.this) != null && alertPendingIntent != null) {
                getAlarmManager(TimerService.this).cancel(alertPendingIntent);
            }
            if (handler.hasMessages(1113)) {
                handler.removeMessages(1113);
            }
            Logger.d(TAG, "pauseTimer, mPauseRemainTime: " + pauseRemainTime);
            // Persists status 2 and timer 0's paused remainder, redraws as paused, and reports
            // status 1.
            TimerService.recordTimerStatusStatic(TimerService.this, running, paused, index);
            saveTimer0RemainTime(TimerService.this, remainTime);
            showTimerNotification(false);
            notifyStateChangedStatic(TimerService.this, 1);
            // The stats record uses the current elapsed time together with the unchanged first
            // start time.
            final long firstStartTime = PrefsHelper.getLong(TimerService.this, PREFS_NAME, EXTRA_FIRST_TIME, 0l);
            TimerStats.saveRecord(TimerService.this,
                    TimerStats.createRecord(TimerService.this, this, SystemClock.elapsedRealtime(), firstStartTime),
                    null);
        }

        /**
         * 运行中的计时器重新开始计时任务并刷新显示
         */
        public void restartTick() {
            // Only running items restart.
            if (!running) {
                return;
            }
            TimerService.setStartedByAction(TimerService.this, false);
            // The tick is rescheduled only when a Timer exists, always at 100 ms, and the saved
            // paused remainder is then reset to 0.
            if (timer != null) {
                timer.cancel();
                timer = null;
                timer = new Timer(true);
                timer.schedule(new TimerTick(handler), 0, 100);
            }
            showTimerNotification(true);
            saveTimer0RemainTime(TimerService.this, 0);
        }

        /**
         * 保存计时器0剩余时间
         *
         * @param context 上下文
         */
        public void saveTimer0RemainTime(Context context, long remain) {
            Logger.d(TAG, "saveTimer0RemainTime:" + remain + " mIndex:" + index);
            // Only timer 0 has a stored paused remainder; other indexes just log.
            if (index == ID_TIMER0) {
                PrefsHelper.putLong(context, PREFS_NAME, EXTRA_PAUSE_REMAIN_TIME, remain);
            }
        }

        public final void onPowerSaveChanged(boolean isSuperPowerSave) {
            // Hides the reporter notification in super power-saving mode and shows it again with
            // the current running flag when the mode ends.
            if (isSuperPowerSave) {
                TimerReporter.dismiss(TimerService.this);
            } else {
                showNotification(running);
            }
        }

        /**
         * Each run recomputes the remainder from elapsed time instead of counting runs, so late or
         * skipped runs do not drift.
         */
        public class TimerTick extends TimerTask {

            public Handler handler;

            /**
             * Set by cancel; together with a zero alertRemainTime it ends the countdown on the
             * next run.
             */
            public boolean cancelled;

            public TimerTick(Handler timerHandler) {
                this.handler = timerHandler;
                this.cancelled = false;
            }

            @Override
            public boolean cancel() {
                this.cancelled = true;
                return super.cancel();
            }

            @Override
            public void run() {
                // Expiry is detected from the previous run's remainder: a run that computes −40 ms
                // stores it, and the next run sees remainTime ≤ 0, zeroes alertRemainTime and
                // calls timeOver. A remainTime still 0 on the very first run ends at once.
                if ((cancelled && alertRemainTime == 0) || remainTime <= 0) {
                    alertRemainTime = 0;
                    // 超时处理
                    timeOver();
                    return;
                }
                // Example: pauseRemainTime 60 000 with 1 500 ms since startElapsed gives 58 500.
                remainTime = pauseRemainTime - (SystemClock.elapsedRealtime() - startElapsed);
                alertRemainTime = remainTime;
                FlashbackManager.getInstance().updateTime(FLASHBACK_KEY,
                        TimerTimeUtils.formatRemainTime(remainTime, TimerService.this.getApplicationContext()));

                // The handler does the persistence and redraw for this tick as message 1111.
                this.handler.sendEmptyMessage(1111);
            }
        }

    }

    /**
     * Forwards each message to the TimerItem it wraps through WeakHandler's onMessage.
     */
    public static class TimerHandler extends WeakHandler<TimerItem> {

        public TimerHandler(TimerItem timerItem) {
            super(timerItem);
        }

        @Override
        public void onMessage(Message msg, TimerItem item) {
            item.handleMessage(msg);
        }
    }

    /**
     * Changes only the flag; no Timer, alarm or preference is touched.
     */
    public void setPausedAt(int timerIndex, boolean isPausing) {
        TimerItem curTimerItem = timers.get(timerIndex);
        if (curTimerItem != null) {
            curTimerItem.paused = isPausing;
        }
    }

    public void setStartedAt(int timerIndex, boolean isRunning) {
        TimerItem curTimerItem = timers.get(timerIndex);
        if (curTimerItem != null) {
            curTimerItem.running = isRunning;
        }
    }

    public boolean isRingEnabled() {
        return ringEnabled;
    }

    public void setRingEnabled(boolean flag) {
        ringEnabled = flag;
    }

    public boolean isTimerPaused(int timerIndex) {
        TimerItem curTimerItem = timers.get(timerIndex);
        return curTimerItem != null && curTimerItem.paused;
    }

    public void setTimerState(int timerIndex, int state) {
        TimerItem curTimerItem = timers.get(timerIndex);
        if (curTimerItem != null) {
            curTimerItem.setState(state);
        }
    }

    public int getTimerState(int timerIndex) {
        TimerItem curTimerItem = timers.get(timerIndex);
        if (curTimerItem != null) {
            return curTimerItem.getState();
        }
        return 0;
    }

    public boolean isTimerRunning(int timerIndex) {
        TimerItem curTimerItem = timers.get(timerIndex);
        return curTimerItem != null && curTimerItem.running;
    }

    /**
     * Returns the set time from the last setTotalTime rather than the live remainder, or -1 when
     * the index is unknown.
     */
    public long getSnapshotRemain(int timerIndex) {
        TimerItem curTimerItem = timers.get(timerIndex);
        if (curTimerItem != null) {
            return curTimerItem.getSetTime();
        }
        return -1;
    }

    /**
     * 启动定时器前台服务
     */
    public void startForegroundTimerService() {
        // Does nothing unless the platform uses a foreground service and it has not yet been
        // started.
        if (!PlatformUtils.useForegroundService()) {
            return;
        }
        if (foregroundServiceStarted) {
            return;
        }
        Intent startForegroundTimerServiceIntent = new Intent(this, TimerForegroundService.class);
        // startForegroundService is used when ViewHelper.isAtLeastO holds; otherwise a plain
        // startService.
        if (ViewHelper.isAtLeastO()) {
            Logger.d(TAG, "start TimerForegroundService");
            startForegroundService(startForegroundTimerServiceIntent);
        } else {
            startService(startForegroundTimerServiceIntent);
        }
        foregroundServiceStarted = true;
        // Also recorded in TimerPickerHelper, which showTimerNotification checks before restarting
        // the service.
        TimerPickerHelper.setForegroundStarted(true);
    }

    /**
     * 关闭定时器前台服务
     */
    public void stopForegroundTimerService() {
        if (!PlatformUtils.useForegroundService()) {
            return;
        }
        // The stop is requested through an event-bus post rather than stopService; the flag is
        // cleared so the next start goes through.
        if (foregroundServiceStarted) {
            Logger.d(TAG, "stop TimerForegroundService");
            LiveEventBus.Companion.get().post("stop_timer_foreground_service", Boolean.TRUE);
            foregroundServiceStarted = false;
        }
    }

    /**
     * 保存定时器设置的时间
     *
     * @param setTime 设置的时间，单位S
     */
    public void saveTimerSetTime(long setTime) {
        // Seconds, not milliseconds: restoreTimerState passes 300 000 / 1000 = 300.
        PrefsHelper.putLong(this, PREFS_NAME, "timer_set_time", setTime);
    }

    public void saveFirstStartTime(long firstTime) {
        PrefsHelper.putLong(this, PREFS_NAME, EXTRA_FIRST_TIME, firstTime);
    }

    public void saveFilterClock(long filtClock) {
        PrefsHelper.putLong(this, PREFS_NAME, EXTRA_FLITER_CLOCK, filtClock);
    }

    /**
     * Chooses a tick period from a time: more than 120 000 ms gives 100 ms, more than 30 000 gives
     * 30 ms, anything else 10 ms.
     */
    public int getTickInterval(long remainTime) {
        int interval;
        if (remainTime > 120000) {
            interval = 100;
        } else if (remainTime > 30000) {
            interval = 30;
        } else {
            interval = 10;
        }
        return interval;
    }

    public final void saveTimerStart(long j2, int index) {
        if (index == 0) {
            PrefsHelper.putLong(this, PREFS_NAME, "timer_start", j2);
        }
    }

    public final void saveTimerData(long j2, int index) {
        if (index == 0) {
            // Only timer 0's remainder is stored; message 1111 writes it about once per second and
            // clearTimerData zeroes it.
            PrefsHelper.commitLong(this, PREFS_NAME, "timer_data", j2);
        }
    }

    public final int getTimerStatus() {
        // 0 means idle, 1 running and 2 paused, as written by recordTimerStatus.
        int timerStatus = PrefsHelper.getInt(this, PREFS_NAME, "timer_status", 0);
        Logger.d(TAG, "getTimerStatus:" + timerStatus);
        return timerStatus;
    }

    public final void saveTimerId(int timerId) {
        PrefsHelper.putInt(this, PREFS_NAME, "timer_id", timerId);
    }

    public final void saveTimerName(String timeName) {
        // An empty name is ignored, leaving the previously saved one.
        if (!TextUtils.isEmpty(timeName)) {
            PrefsHelper.putString(this, PREFS_NAME, EXTRA_ALERT_MESSAGE, timeName);
        }
    }

    public final void saveTimerRing(String timeRing) {
        if (!TextUtils.isEmpty(timeRing)) {
            PrefsHelper.putString(this, PREFS_NAME, "timer_ring", timeRing);
        }
    }

    /**
     * Also rewrites the item's index to the map key it was found under.
     */
    public void setTimerName(String name, int timerIndex) {
        TimerItem curTimerItem = timers.get(timerIndex);
        if (curTimerItem != null) {
            curTimerItem.setName(name);
            curTimerItem.setIndex(timerIndex);
        }
    }

    public String getTimerName(int timerIndex) {
        TimerItem timerItem = timers.get(timerIndex);
        if (null != timerItem) {
            return timerItem.getName();
        }
        return null;
    }

    public String getRingName(int timerIndex) {
        TimerItem timerItem = timers.get(timerIndex);
        if (timerItem != null) {
            return timerItem.getRingName();
        }
        return null;
    }

    /**
     * 设置铃声名称
     *
     * @param ringName   铃声名称
     * @param timerIndex 定时器ID
     */
    public void setRingName(String ringName, int timerIndex) {
        TimerItem timerItem = timers.get(timerIndex);
        if (timerItem != null) {
            timerItem.setRingName(ringName);
        }
    }

    public void setRingUri(String ringUri, int timerIndex) {
        TimerItem timerItem = timers.get(timerIndex);
        if (timerItem != null) {
            timerItem.setRingUri(ringUri);
        }
    }

    /**
     * 根据ID获取铃声
     *
     * @param timerIndex 定时器ID
     * @return 铃声
     */
    public String getRingUri(int timerIndex) {
        TimerItem timerItem = timers.get(timerIndex);
        if (timerItem != null) {
            return timerItem.getRingUri();
        }
        return null;
    }

    public void setTimerHelper(TimerData timerHelper) {
        this.timerData = timerHelper;
    }

    public TimerData getTimerHelperInstance() {
        return this.timerData;
    }

    /**
     * 将计时器总时间进行持久化
     *
     * @param timerItemTotalTime 计时器总时间
     * @param index              定时器ID
     */
    public final void saveTotalTime(long timerItemTotalTime, int index) {
        // Only timer 0's total is persisted; onCreate reads it back as timer_total_time.
        if (index == 0) {
            PrefsHelper.putLong(this, PREFS_NAME, "timer_total_time", timerItemTotalTime);
        }
    }

    /**
     * 将计时器状态进行持久化
     *
     * @param isTimerStart 计时器开始状态
     * @param isPause      计时器暂停状态
     * @param index        定时器ID
     */
    public final void recordTimerStatus(boolean isTimerStart, boolean isPause, int index) {
        // Running wins when both flags are set; status 1 means running, 2 paused and 0 idle, and
        // only index 0 is stored.
        if (index == 0) {
            Logger.d(TAG, "recordTimerStatus: index-" + index + ", isStart-" + isTimerStart + ", isPause-" + isPause);
            if (isTimerStart) {
                PrefsHelper.putInt(this, PREFS_NAME, "timer_status", 1);
            } else if (isPause) {
                PrefsHelper.putInt(this, PREFS_NAME, "timer_status", 2);
            } else {
                PrefsHelper.putInt(this, PREFS_NAME, "timer_status", 0);
            }
        }
    }

    /**
     * A wall-clock change triggers resetAllTimers. The countdowns use elapsedRealtime, so running
     * timers only reschedule their ticks and redraw.
     */
    public class TimeSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                TimerService.resetAllTimersStatic(TimerService.this);
            }
        }
    }

    /**
     * Returned by onBind so in-process clients can call the service directly.
     */
    public class LocalBinder extends Binder {
        public TimerService getService() {
            return TimerService.this;
        }
    }

    /**
     * 根据ID启动计时器
     *
     * @param timerIndex 定时器ID
     */
    public void startTimer(int timerIndex) {
        // An unknown index is ignored.
        Logger.d(TAG, "startTimer:" + timerIndex);
        TimerItem startTimerItem = timers.get(timerIndex);
        if (startTimerItem != null) {
            startTimerItem.start();
        }
    }

    /***
     * 根据ID暂停计时器
     * @param timerIndex 定时器ID
     */
    public void pauseTimerAt(int timerIndex) {
        TimerItem timerItem = timers.get(timerIndex);
        if (timerItem != null) {
            timerItem.pause();
        }
    }

    /**
     * 更新悬浮球中计时器记录的elapsedRealtime
     */
    public void updateTimeFlashbackTime() {
        // Rewrites the saved timer floating-window JSON with the current elapsedRealtime while
        // keeping its time_status. An empty value is left as it is, and parse errors are only
        // logged.
        try {
            JsonObject jsonObject = new JsonObject();
            String dataStatus = PrefsHelper.getString(this, DATA_STATUS_LOAD, "time_flashback_data_json", "");
            if (null == dataStatus || dataStatus.equals("")) {
                return;
            }
            JSONObject timeStatusJson = new JSONObject(dataStatus);
            boolean statusData = timeStatusJson.getBoolean("time_status");
            jsonObject.addProperty("realtime", SystemClock.elapsedRealtime());
            jsonObject.addProperty("time_status", statusData);
            PrefsHelper.putString(this, DATA_STATUS_LOAD, "time_flashback_data_json", jsonObject.toString());
        } catch (Exception e) {
            Logger.e(TAG, "updateTimeFlashbackElapsedRealtime error: " + e.getMessage());
        }
    }

    public void stopTimer(int timerIndex) {
        TimerItem timerItem = timers.get(timerIndex);
        if (timerItem != null) {
            Logger.d(TAG, "stopTimer: " + timerIndex);
            timerItem.stopTimer(false);
        }
    }

    public void stopAlertAt(int timerIndex) {
        TimerItem timerItemAlarm = timers.get(timerIndex);
        if (timerItemAlarm != null) {
            timerItemAlarm.stopTimerAlert();
        }
    }

    /**
     * stopTimer does not remove map entries, so the key set stays unchanged while it is iterated.
     */
    public void stopAllTimers() {
        Set<Integer> keySet = timers.keySet();
        Iterator<Integer> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            Logger.d(TAG, "stopAllTimer: ");
            final int index = iterator.next();
            timers.get(index).stopTimer(false);
            timers.get(index).stopTimerAlert();
            // The stop broadcast is sent once for each timer in the map.
            sendStopBroadcast();
        }
    }

    public void sendStopBroadcast() {
        // Sends nothing when the local manager is not yet set.
        LocalBroadcastManager manager = this.localBroadcastManager;
        if (manager != null) {
            Intent stopIntent = new Intent("stop_timer");
            manager.sendBroadcast(stopIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.i(TAG, "onBind called!");
        return binder;
    }

    /**
     * 在首次创建服务时调用该方法，主要用于注册广播，获取参数等操作
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The floating-window watcher is created only on screens that are not large;
        // cancelFlashback returns early while it is null.
        if (!FeatureUtils.isLargeScreen(this)) {
            this.flashbackWatcher = new FlashbackWatcher(this);
            flashbackWatcher.register(getApplicationContext());
        }

        Logger.i(TAG, "onCreate called!");
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        binder = new LocalBinder();
        // The time-change receiver is exported behind a permission so the system broadcast reaches
        // it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeSetReceiver, intentFilter, "oppo.permission.OPPO_COMPONENT_SAFE", null,
                Context.RECEIVER_EXPORTED);

        // The volume-key stop and shutdown receiver is registered as not exported.
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(ACTION_STOP_TIMER_RING_BY_VOLUME);
        intentFilter1.addAction(Intent.ACTION_SHUTDOWN);
        registerReceiver(alertReceiver, intentFilter1, "oppo.permission.OPPO_COMPONENT_SAFE", null,
                Context.RECEIVER_NOT_EXPORTED);
        // The stop actions arrive through the in-process LocalBroadcastManager, which
        // sendStopBroadcast and the 1112 handler also use.
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(ACTION_TIMER_STOP_ALERT);
        localIntentFilter.addAction("com.oplus.alarmclock.Timer.STOP_TIMER");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(stopTimerReceiver, localIntentFilter);

        // Monitor the change of super power saving status
        FeatureUtils.registerPowerSaveObserver(this, powerSaveObserver);

        // Timer 0 must exist before the restore below, because setTimerState, setTimerName and
        // restoreTimerState silently skip unknown indexes.
        registerTimer0();
        // 暂停、播放闹钟设置时间
        long recordTime = PrefsHelper.getLong(this, TimerService.PREFS_NAME, "timer_data", 0);
        long recordStartTime = PrefsHelper.getLong(this, TimerService.PREFS_NAME, "timer_start", 0);
        long recordTotalTime = PrefsHelper.getLong(this, TimerService.PREFS_NAME, "timer_total_time", 0);
        int timerId = PrefsHelper.getInt(this, TimerService.PREFS_NAME, "timer_id", 0);
        String timerName = PrefsHelper.getString(this, PREFS_NAME, EXTRA_ALERT_MESSAGE, "");
        String timerRing = PrefsHelper.getString(this, PREFS_NAME, "timer_ring", "");
        // timer_id holds the state saved by setState, so timer 0 gets its last state back.
        setTimerState(0, timerId);
        Logger.d(TAG, "recordTime:" + recordTime + " recordStartTime = " + recordStartTime + " timerName = "
                + timerName + " timerRing = " + timerRing);

        if (!TextUtils.isEmpty(timerName)) {
            setTimerName(timerName, 0);
        }
        // A non-zero timer_data means timer 0 was running or paused when its data was last saved.
        if (recordTime != 0) {
            long timeroFiltClock = PrefsHelper.getLong(this, PREFS_NAME, EXTRA_FLITER_CLOCK, 0l);
            long recordTimeBycal = TimerPrefs.getSavedTime(0);
            Logger.d(TAG, "timeroFiltClock:" + timeroFiltClock + " recordTimeBycal = " + recordTimeBycal);
            // With no time from TimerPrefs, the remainder is the total minus the time since the
            // filter clock: a total of 300 000, a filter clock of 1 000 000 and now at 1 120 000
            // give 180 000. Otherwise the saved value is reduced by the time since the last start.
            if (recordTimeBycal == 0) {
                recordTimeBycal = recordTotalTime - (SystemClock.elapsedRealtime() - timeroFiltClock);
            } else {
                recordTimeBycal = recordTimeBycal - (SystemClock.elapsedRealtime() - recordStartTime);
            }

            Logger.d(TAG, "recordTotalTime:" + recordTotalTime + " recordTimeBycal = " + recordTimeBycal);
            int timerStatus = getTimerStatus();
            if (!TextUtils.isEmpty(timerRing)) {
                setRingUri(timerRing, 0);
            }
            // Running: a negative remainder means it expired while the service was gone, so
            // nothing is restored or started; otherwise it restarts from the computed remainder.
            // Paused: it is restored from the last per-second value in timer_data, with no elapsed
            // time deducted.
            if (timerStatus == 1) {
                Logger.d(TAG, "status == STATUS_START");
                if (recordTimeBycal < 0) {
                    return;
                }
                restoreTimerState(recordTotalTime, recordTimeBycal, 0);
                startTimer(0);
            } else if (timerStatus == 2) {
                Logger.d(TAG, "status == STATUS_PAUSE");
                restoreTimerState(recordTotalTime, recordTime, 0);
                pauseTimerAt(0);
            }
        } else {
            // With no saved data, the timer floating-window status is set to closed and both
            // stored realtimes are refreshed to now.
            Logger.i(TAG, " updateFlashbackElapsedRealtime");
            saveTimeStatus(false, false);
            updateStopWatchFlashbackTime();
            updateTimeFlashbackTime();
        }
    }

    /**
     * 状态改变,通知内容提供者的监听方
     *
     * @param status 状态
     */
    public final void notifyStateChanged(int status) {
        // The status codes passed in are 0 start, 1 pause, 2 user stop and 4 finished by the
        // alert; the same change is sent to two authorities.
        Logger.d(TAG, "notify timer state changed:" + getTimerState(0) + ";" + status);
        getContentResolver().notifyChange(buildStateUri("com.coloros.alarmclock.ai", status), null,
                ContentResolver.NOTIFY_UPDATE);
        getContentResolver().notifyChange(buildStateUri("com.oplus.alarmclock.ai", status), null,
                ContentResolver.NOTIFY_UPDATE);
    }

    public final Uri buildStateUri(String timerAuthority, int state) {
        final String uri = "content://" + timerAuthority + "/timer/changed/" + getTimerState(0) + "/" + state;
        Logger.d(TAG, "notify timer state changed:" + uri);
        return Uri.parse(uri);
    }

    /**
     * Returns the smallest free index from 1 upward, or -1 when the map is null, and is
     * synchronized so two registerTimer calls cannot take the same index. With one entry the new
     * timer always takes index 1. Otherwise 1 to size are tested in order: keys {0, 1, 3} give
     * size 3, 1 is taken and 2 is free, so 2 is used.
     */
    public synchronized int registerTimer() {
        HashMap<Integer, TimerItem> map = this.timers;
        if (map == null) {
            return -1;
        }
        int size = map.size();
        int i = -1;
        if (size == 1) {
            Logger.d(TAG, "registerTimer():index = " + 1 + ", size = " + size);
            i = 1;
            TimerItem timerItem = new TimerItem(1);
            timers.put(1, timerItem);
        } else {
            for (int j = 1; j < size + 1; j++) {
                boolean isFound = false;
                Set<Integer> keySet = timers.keySet();
                Iterator<Integer> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    if (j == iterator.next().intValue()) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    i = j;
                    break;
                }
            }
            Logger.d(TAG, "registerTimer():index = " + i + ", size = " + size);
            Set<Integer> keySet0 = timers.keySet();
            Iterator<Integer> iterator0 = keySet0.iterator();
            while (iterator0.hasNext()) {
                Logger.d(TAG, "registerTimer():iterator = " + iterator0.next().intValue());
            }
            TimerItem timerItem = new TimerItem(i);
            timers.put(i, timerItem);
        }
        return i;
    }

    public synchronized void registerTimer0() {
        // Adds timer 0 only when the map is empty, named "Timer 0".
        if (timers == null) {
            return;
        }
        int size = timers.size();
        if (size == 0) {
            Logger.d(TAG, "registerTimer0():index = " + 0 + ", size = " + size);
            TimerItem timerItem = new TimerItem(0);
            timerItem.setName("Timer 0");
            timers.put(0, timerItem);
        }
    }

    public synchronized void removeTimer(int timerIndex) {
        // Index 0 is never removed, so timer 0 lives as long as the service.
        if ((timers == null) || (timerIndex == 0)) {
            return;
        }
        Logger.d(TAG, "removeTimer():index = " + timerIndex);
        timers.remove(timerIndex);
    }

    public TimerItem getTimerItem(int timerIndex) {
        if (null != timers && timers.containsKey(timerIndex)) {
            return timers.get(timerIndex);
        }
        return null;
    }

    public boolean hasTimer(int timerIndex) {
        TimerItem timerItem = timers.get(timerIndex);
        return null != timerItem;
    }

    /**
     * Returns the map's live key set, which changes as timers are registered or removed.
     */
    public synchronized Set<Integer> getTimerIndexes() {
        if (timers != null) {
            return timers.keySet();
        }
        return null;
    }

    /**
     * The total is set first, then the remainder and paused remainder are overridden with the
     * given value so start counts down from it. The total is persisted for timer 0, and the set
     * time in seconds when it is non-zero.
     */
    public void restoreTimerState(long timerItemTotalTime, long timerItemPauseRemainTime, int timerIndex) {
        Logger.d(TAG, "totalTime:" + timerItemTotalTime + ",remainTime: " + timerItemPauseRemainTime);
        TimerItem item = timers.get(timerIndex);
        if (item != null) {
            item.setTotalTime(timerItemTotalTime);
            item.setRemainTime(timerItemPauseRemainTime);
            item.setPauseRemainTime(timerItemPauseRemainTime);
        }
        saveTotalTime(timerItemTotalTime, timerIndex);
        if (0 != timerItemTotalTime) {
            saveTimerSetTime(timerItemTotalTime / 1000);
        }
    }

    public long getTotalTime(int timerIndex) {
        TimerItem timerItem = timers.get(timerIndex);
        if (timerItem != null) {
            return timerItem.getTotalTime();
        }
        return -1;
    }

    public long getRemainTime(int timerIndex) {
        TimerItem timerItem = timers.get(timerIndex);
        if (timerItem != null) {
            return timerItem.getRemainTime();
        }
        return -1;
    }

    /**
     * An unknown index is ignored; stopTimer passes null here to drop the custom name.
     */
    public void setCtsName(String ctsName, int timerIndex) {
        TimerItem curTimerItem = timers.get(timerIndex);
        if (curTimerItem != null) {
            curTimerItem.setCtsName(ctsName);
        }
    }

    public String getCtsName(int timerIndex) {
        TimerItem curTimerItem = timers.get(timerIndex);
        if (curTimerItem != null) {
            return curTimerItem.getCtsName();
        }
        return null;
    }

    /**
     * 超级省电模式变化时，更新计时器0的通知
     */
    public void onSuperPowerSaveChanged(boolean isSuperPowerSave) {
        // Only timer 0 follows power-save changes.
        TimerItem timerItem = timers.get(0);
        if (timerItem != null) {
            timerItem.onPowerSaveChanged(isSuperPowerSave);
        }
    }

    /**
     * 注册流体云监听后启动定时器0
     */
    public void startTimerWithListener(boolean shouldAddListener) {
        //注册流体云监听
        registerFlashbackListener(shouldAddListener);
        //启动定时器0
        startTimer(0);
    }

    /**
     * 注册流体云监听后暂停定时器0
     */
    public void pauseTimerWithListener(boolean shouldAddListener) {
        registerFlashbackListener(shouldAddListener);
        pauseTimerAt(0);
    }

    /**
     * 用于注册流体云监听
     */
    public final void registerFlashbackListener(boolean shouldAddListener) {
        // Adds the callback at most once: nothing happens when it is not requested or when a
        // listener for the key already exists.
        final FlashbackManager flashbackManager = FlashbackManager.getInstance();
        final boolean haveListener = flashbackManager.hasListener(FLASHBACK_KEY);
        Logger.d(TAG, "shouldAddListener: " + shouldAddListener + ",haveListener:" + haveListener);
        if (!shouldAddListener || haveListener) {
            return;
        }
        // The left button pauses a running timer 0, resumes a paused one and ignores an idle one.
        // The right button stops timer 0 and its alert and removes the window.
        FlashbackManager.FlashbackCallback flashbackCallback = new FlashbackManager.FlashbackCallback() {
            @Override
            public void onLeftButtonClick() {
                final boolean start = TimerService.this.isTimerRunning(ID_TIMER0);
                final boolean pause = TimerService.this.isTimerPaused(ID_TIMER0);
                Logger.d(TAG, "onLeftButtonClick: start:" + start + ",pause:" + pause);
                if (start) {
                    //触发暂停键
                    TimerService.this.pauseTimerAt(ID_TIMER0);
                    flashbackManager.onPaused(FLASHBACK_KEY);
                } else if (pause) {
                    //触发开始键
                    TimerService.this.startTimer(ID_TIMER0);
                    flashbackManager.onResumed(FLASHBACK_KEY);
                }
            }

            @Override
            public void onRightButtonClick() {
                Logger.d(TAG, "onRightButtonClick: ");
                TimerService.this.stopTimer(ID_TIMER0);
                TimerService.this.stopAlertAt(ID_TIMER0);
                flashbackManager.onStopped(FLASHBACK_KEY);
                flashbackManager.removeFlashback(FLASHBACK_KEY);
            }
        };
        flashbackManager.addListener(FLASHBACK_KEY, flashbackCallback);
    }

    /**
     * 更新悬浮球中秒表记录的elapsedRealtime
     */
    public void updateStopWatchFlashbackTime() {
        try {
            JsonObject jsonObject = new JsonObject();
            // Same as updateTimeFlashbackTime but for the stopwatch entry, keeping its
            // stopwatch_status.
            String dataStatus = PrefsHelper.getString(this, DATA_STATUS_LOAD, "stopwatch_flashback_data_json", "");
            if (null == dataStatus || dataStatus.equals("")) {
                return;
            }
            JSONObject stopwatchStatusJson = new JSONObject(dataStatus);
            boolean statusData = stopwatchStatusJson.getBoolean("stopwatch_status");
            jsonObject.addProperty("realtime", SystemClock.elapsedRealtime());
            jsonObject.addProperty("stopwatch_status", statusData);
            PrefsHelper.putString(this, DATA_STATUS_LOAD, "stopwatch_flashback_data_json", jsonObject.toString());
        } catch (Exception e) {
            Logger.e(TAG, "updateStopWatchFlashbackElapsedRealtime error: " + e.getMessage());
        }
    }

    /**
     * 重置暂停、开始状态
     */
    public final void resetPauseStatus() {
        // Clears both saved start and pause flags; stopTimer calls this first.
        Logger.d(TAG, "resetTimerStatus");
        PrefsHelper.putBoolean(this, PREFS_NAME, "timer_status_pause", false);
        PrefsHelper.putBoolean(this, PREFS_NAME, "timer_status_start", false);
    }

    /**
     * 记录悬浮球状态，关闭时取消悬浮窗
     *
     * @param isOpen boolean
     */
    public void setFlashbackState(boolean isOpen) {
        // Saves the status while keeping the stored realtime; only closing tries to cancel the
        // window.
        saveTimeStatus(isOpen, false);
        if (!isOpen) {
            cancelFlashback(isOpen);
        }
    }

    /**
     * 记录状态 (悬浮球)
     *
     * @param isOpen   boolean
     * @param isDirect 为true时使用当前elapsedRealtime，否则沿用已保存的值
     */
    public void saveTimeStatus(boolean isOpen, boolean isDirect) {
        // Skipped on large screens. When not direct, the stored realtime is reused; an empty or
        // malformed stored value makes the JSON parse throw, which is logged and nothing is
        // written.
        if (FeatureUtils.isLargeScreen(this)) {
            return;
        }
        try {
            long nowElapsedRealtime = SystemClock.elapsedRealtime();
            if (isDirect) {
                saveTimeFlashbackData(nowElapsedRealtime, isOpen);
            } else {
                String dataStatus = PrefsHelper.getString(this, DATA_STATUS_LOAD, "time_flashback_data_json", "");
                JSONObject timeStatusJson = new JSONObject(dataStatus);
                long lastElapsedRealtime = timeStatusJson.getLong("realtime");
                saveTimeFlashbackData(lastElapsedRealtime, isOpen);
            }
        } catch (Exception e) {
            Logger.e(TAG, "saveTimeStatus error: " + e.getMessage());
        }
    }

    /**
     * Overwrites the stored JSON with exactly these two properties.
     */
    public final void saveTimeFlashbackData(long nowElapsedRealtime, boolean isOpen) {
        JsonObject dataJsonObject = new JsonObject();
        dataJsonObject.addProperty("realtime", nowElapsedRealtime);
        dataJsonObject.addProperty("time_status", isOpen);
        PrefsHelper.putString(this, DATA_STATUS_LOAD, "time_flashback_data_json", dataJsonObject.toString());
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Type 1 marks the service as started by an action, which suppresses showNotification
        // until a start or restartTick clears the flag.
        if (intent != null && intent.getIntExtra("TIMER_ACTION_TYPE", -1) == 1) {
            startedByAction = true;
        }
        return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
    }

    /**
     * 在服务销毁时调用该方法，主要用于注销广播，取消监听等操作
     */
    @Override
    public void onDestroy() {
        // Removes the timer floating window and undoes the receiver and observer registrations
        // from onCreate; each receiver field is nulled after unregistering.
        super.onDestroy();
        FlashbackManager.getInstance().removeFlashback(FLASHBACK_KEY);

        Logger.i(TAG, "onDestroy()");
        // stop timer receiver
        localBroadcastManager.unregisterReceiver(stopTimerReceiver);
        stopTimerReceiver = null;

        // unregister time change receiver
        unregisterReceiver(timeSetReceiver);
        timeSetReceiver = null;

        unregisterReceiver(alertReceiver);
        alertReceiver = null;

        // Unregister power save mode change listener.
        FeatureUtils.unregisterPowerSaveObserver(this, powerSaveObserver);
        if (null != binder) {
            binder = null;
        }
    }

    public final void stopSelfIfNeeded() {
        // The service stops only while no AlarmClock activity is alive.
        if (!AlarmClock.sActivityAlive) {
            stopSelf();
        }
    }

    public final void clearTimerData(int index) {
        // Only timer 0's timer_data is cleared; other indexes keep nothing in preferences.
        if (index == 0) {
            PrefsHelper.putLong(this, PREFS_NAME, "timer_data", 0l);
        }
    }

    /**
     * restartTick returns for items that are not running, so only running timers are rescheduled
     * and redrawn.
     */
    public final void resetAllTimers() {
        Set<Integer> keySet = timers.keySet();
        Iterator<Integer> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            final int index = iterator.next();
            final TimerItem timerItem = timers.get(index);
            timerItem.restartTick();
        }
    }

}
