/*
 * Runs a stopwatch as an Android service, keeping a running total and a per-lap interval time and
 * mirroring them to shared preferences, the card or notification, and the shared StopWatchClock
 * object. start and resume schedule a daemon Timer whose TickTask posts to mTickHandler every 31
 * or 40 ms. On each tick the handler adds the real time since the last tick to both counters and
 * passes them to the listeners and StopWatchClock; once per displayed second it also refreshes the
 * card and saves the totals with a timestamp. onCreate reads the stored status and totals back and
 * calls start or pause, so counting continues when the service is recreated. Notification actions
 * arrive through onStartCommand and go to an in-app receiver when one is registered; otherwise the
 * service pauses, resumes, takes a lap or resets itself.
 */
package com.oplus.alarmclock.stopwatch;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.oplus.alarmclock.AlarmClockApplication;

import app.analytics.LiteEventBus;
import app.stopwatch.StopWatchState;
import app.stopwatch.ElapsedTimeListener;
import app.stopwatch.IntervalTimeListener;
import app.stopwatch.StopWatchClock;
import app.stopwatch.StopWatchNotifier;
import app.stopwatch.StopWatchState2;
import app.stopwatch.StopWatchTimeFormatter;
import app.log.ClockLogger;
import app.log.VersionUtils2;
import app.resources.StringIds;
import utils.DeviceUtils;
import app.util3.AsyncWorker;
import app.util3.AlarmSettings;
import app.util3.FlashBackHelper;
import app.util3.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 秒表Service
 */
public class StopWatchService extends Service {

    private static final String TAG = "StopWatchService";
    /**
     * Posted by TickTask on every timer tick (every 31 or 40 ms, per getTickPeriod), not once a
     * second; the once-per-displayed-second work is gated inside the handler.
     */
    private static final int MSG_NEXT_SECOND = 1111;
    /**
     * Sent straight to the handler by start and resume; it advances and publishes both clocks like
     * a tick but skips the card refresh and persistence.
     */
    private static final int MSG_NEXT_FRAME = 1112;

    /**
     * Binder object for communicating with this serivce.
     */
    public IBinder mBinder;
    /**
     * The Service status.
     */
    public int mStatus;

    /**
     * TimerTask for handle timer event.
     */
    public Timer mTimer;

    /**
     * Status listener for elapsed event.
     */
    public ElapsedTimeListener mElapsedListener;

    /**
     * Receives the lap interval time on every tick, alongside mElapsedListener; both are cleared
     * in onDestroy.
     */
    public IntervalTimeListener mIntervalListener;

    // 保存流水记录相关字段
    public List<Map<String, String>> mData;
    /**
     * elapsedRealtime of the last tick, or of start/resume; each tick adds now minus this to
     * mElapsedTime, so the total follows the monotonic clock rather than counting ticks. Example:
     * baseline 10,000 and a tick at 10,031 adds 31 ms.
     */
    public long mLastRealtime;
    /**
     * Last updated realtime.
     */
    public long mStartRealtime;
    /**
     * Elapsed time.
     */
    public long mElapsedTime;
    /**
     * Pause flag.
     */
    public boolean mPause;

    public long mBaseRealtime;
    /**
     * Interval baseline, set to now by markIntervalStart and resume and advanced on every tick,
     * like mLastRealtime for the total.
     */
    public long mIntervalRealtime;
    /**
     * Time of the current lap; resetInterval zeroes it when a lap is taken, while mElapsedTime
     * keeps running.
     */
    public long mIntervalTime;
    /**
     * Total elapsed time at the previous lap; addLapRecord measures the new lap from it and then
     * moves it to the new total.
     */
    public long mRecordBase;
    /**
     * Seconds digit (0 to 59) last handled; the tick handler refreshes and persists only when it
     * changes.
     */
    public long mLastDisplaySecond = 0L;
    /**
     * Zeroed again by resume after being applied, and at the end of onCreate.
     */
    public int mPendingOffset;

    /**
     * Receive time set broadcast, ajust the timer to correct time.
     */
    public BroadcastReceiver mTimeSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While paused there is no timer to rebuild, and resume resets the baselines when
            // counting restarts, so a clock change is ignored.
            if (mPause) {
                // In pause status.
                return;
            }
            // resume replaces mTimer without cancelling it, so without this cancel the old timer
            // would keep posting ticks next to the new one.
            if (getTimer() != null) {
                getTimer().cancel();
            }
            // resume builds a new timer and resets both realtime baselines; the running totals
            // continue from their current values.
            resume();
        }
    };
    /**
     * Number of placeholder rows (title " ") still in mData; 3 after resetRecords, it drops as
     * laps replace them and stays 0 afterwards. addRecord uses it to number laps.
     */
    public int mRecordCount;
    /**
     * Last row built by addRecord; set to null in onCreate.
     */
    public Map<String, String> mRecord;
    /**
     * Longest and shortest lap times as formatted strings; an empty string means no value yet, and
     * updateTimeDiffRange seeds both with the first lap it sees.
     */
    public String mMaxTimeDiff = "";
    public String mMinTimeDiff = "";
    /**
     * Title of the newest lap row, passed to the card and notification; null after resetRecords,
     * and the first stored token after loadRecords.
     */
    public String mCurrentTitle = null;
    public SharedPreferences mAppPrefs;
    /**
     * Set by notification action 3 and persisted; while true showNotification does nothing and
     * isCounting reports false. resume and reset clear it.
     */
    public boolean mInterceptSend = false;
    /**
     * Local mirror of the StopWatchState2 foreground flag; startForegroundIfNeeded and
     * stopForegroundIfNeeded check it to skip repeated start or stop requests.
     */
    public boolean mIsForegroundServiceRunning = false;
    public ContentObserver mSuperPowerObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Nothing is shown while the stopwatch is reset (status 0).
            if (mStatus == 0) {
                return;
            }
            boolean isOpen = AlarmSettings.isSuperPowerSaveMode(StopWatchService.this);
            ClockLogger.debugTagged(TAG, "onChange isSuperPowerSaveMode:" + isOpen + " selfChange:" + selfChange);
            // In super power save mode the card is closed; otherwise the notification is
            // cancelled. In both cases updateStopWatchState then redraws the surface that applies.
            if (isOpen) {
                StopWatchCardHelper.closeCard(StopWatchService.this);
            } else {
                cancelNotification();
            }

            updateStopWatchState(getCurrentTitle(), mStatus, false);
        }
    };

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the service, the main thread for a Service; all counter updates and listener
     * calls happen there, while TickTask only posts from the Timer thread.
     */
    public Handler mTickHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (MSG_NEXT_SECOND == msg.what) {
                long now = SystemClock.elapsedRealtime();


                // Both counters advance by real time since their own baseline, so a late or merged
                // tick loses nothing: the next tick adds the whole gap.
                mElapsedTime += (now - getLastRealtime());
                setLastRealtime(now);


                mIntervalTime += (now - getIntervalRealtime());
                setIntervalRealtime(now);

                if (getElapsedListener() != null) {
                    getElapsedListener().onElapsedTimeChanged(mElapsedTime);
                }
                if (getIntervalListener() != null) {
                    getIntervalListener().onIntervalTimeChanged(mIntervalTime);
                }

                // Seconds within the current minute. Example: 125,400 ms gives 125,400 % 60,000 =
                // 5,400, then 5,400 / 1000 = 5.
                long currentSecond = (mElapsedTime % 60000L) / (1000L);
                StopWatchClock.INSTANCE.setElapsedTime(mElapsedTime);
                StopWatchClock.INSTANCE.setIntervalTime(mIntervalTime);
                // The card refresh and pref writes happen only when that digit changes, about once
                // a second instead of on every tick.
                if (getLastDisplaySecond() != currentSecond) {
                    setLastDisplaySecond(currentSecond);
                    updateStopWatchState(getCurrentTitle(), mStatus, true);
                    // Totals and their timestamps are persisted only while running; onCreate later
                    // extends them by the time since the stamp.
                    if (!isPaused()) {
                        saveTotalData(mElapsedTime, false);
                        saveIntervalData(mIntervalTime, false);
                    }
                }
            } else if (MSG_NEXT_FRAME == msg.what) {
                // Same accumulation as a tick, with the listeners called but no card refresh or
                // persistence.
                long now = SystemClock.elapsedRealtime();
                mElapsedTime += (now - getLastRealtime());
                setLastRealtime(now);

                if (getElapsedListener() != null) {
                    getElapsedListener().onElapsedTimeChanged(mElapsedTime);
                }

                mIntervalTime += (now - getIntervalRealtime());
                setIntervalRealtime(now);

                if (getIntervalListener() != null) {
                    getIntervalListener().onIntervalTimeChanged(mIntervalTime);
                }

            }
        }
    };

    /**
     * Static entry that reset posts to AsyncWorker; it zeroes the stored state through
     * resetAllPrefs.
     */
    public static void resetAllStatus() {
        ClockLogger.debugTagged(TAG, "resetAllStopWatchStatus.");
        resetAllPrefs(AlarmClockApplication.getInstance());
    }

    /**
     * Static entry that resetInterval posts to AsyncWorker.
     */
    public static void clearIntervalStatus() {
        clearIntervalData(AlarmClockApplication.getInstance());
    }

    @SuppressLint("CommitPrefEdits")
    public static void resetAllPrefs(Context context) {
        PrefUtils.putLong(AlarmClockApplication.getInstance(),
                "shared_prefs_alarm_app", "stopwatch_data", 0L);
        PrefUtils.putLong(AlarmClockApplication.getInstance(),
                "shared_prefs_alarm_app", "stopwatch_now", 0L);
        PrefUtils.putInt(AlarmClockApplication.getInstance(),
                "shared_prefs_alarm_app", "stopwatch_status", 0);
        PrefUtils.putString(AlarmClockApplication.getInstance(),
                "shared_prefs_alarm_app", "stopwatch_records", "");
        PrefUtils.putLong(AlarmClockApplication.getInstance(),
                "shared_prefs_alarm_app", "stopwatch_interval_now", 0L);
        PrefUtils.putLong(AlarmClockApplication.getInstance(),
                "shared_prefs_alarm_app", "stopwatch_interval_data", 0L);
        ClockLogger.debugTagged(TAG, "resetAllStopWatchStatus end.");
    }

    /**
     * Zeroes only the stored lap interval and its stamp; on restore a stored interval of 0 makes
     * parseIntervalTime rebuild it from the newest record.
     */
    public static void clearIntervalData(Context context) {
        PrefUtils.putLong(AlarmClockApplication.getInstance(),
                "shared_prefs_alarm_app", "stopwatch_interval_now", 0L);
        PrefUtils.putLong(AlarmClockApplication.getInstance(),
                "shared_prefs_alarm_app", "stopwatch_interval_data", 0L);
    }

    /**
     * Reset the base interval time.
     */
    public void markIntervalStart() {
        // Moves the interval baseline to now, so the next tick adds only time after this point to
        // mIntervalTime; called after a lap and after restoring a running stopwatch.
        mBaseRealtime = SystemClock.elapsedRealtime();
        mIntervalRealtime = mBaseRealtime;
    }

    public boolean isPaused() {
        return mPause;
    }

    public IntervalTimeListener getIntervalListener() {
        return mIntervalListener;
    }

    public ElapsedTimeListener getElapsedListener() {
        return mElapsedListener;
    }

    private long getIntervalRealtime() {
        return mIntervalRealtime;
    }

    private void setIntervalRealtime(long intervalRealtime) {
        mIntervalRealtime = intervalRealtime;
    }

    private long getLastRealtime() {
        return mLastRealtime;
    }

    private void setLastRealtime(long lastRealtime) {
        mLastRealtime = lastRealtime;
    }

    public String getCurrentTitle() {
        return mCurrentTitle;
    }

    private long getLastDisplaySecond() {
        return mLastDisplaySecond;
    }

    private void setLastDisplaySecond(long lastDisplaySecond) {
        mLastDisplaySecond = lastDisplaySecond;
    }

    private Timer getTimer() {
        return mTimer;
    }

    /**
     * Set the interval time listener.
     */
    public void setIntervalListener(IntervalTimeListener intervalTimeListener) {
        mIntervalListener = intervalTimeListener;
    }

    /**
     * Set the elapsed time listener.
     *
     * @param elapsedListener listener of elapsed time.
     */
    public void setElapsedListener(ElapsedTimeListener elapsedListener) {
        mElapsedListener = elapsedListener;
    }

    /**
     * Set the base time of the next lap record.
     *
     * @param recordBase record base.
     */
    public void setRecordBase(long recordBase) {
        mRecordBase = recordBase;
    }

    /**
     * @return Whether the stop watch is in the process of counting.
     */
    public boolean isCounting() {
        // After action 3 the stopwatch reports as not counting even when running or paused.
        if (mInterceptSend) {
            return false;
        }
        // 1 is running (start, resume) and 2 is paused (pause); reset sets 0.
        return (mStatus == 1 || mStatus == 2);
    }

    /**
     * Callback target for StopWatchCardHelper before Android 15: isRestore true removes the
     * notification, false shows it.
     */
    public final void refreshStatus(String title, int status, boolean isRestore) {
        if (isRestore) {
            cancelNotification();
        } else {
            showNotification(title, status);
        }
    }

    public final void showNotification(String title, int status) {
        if (mInterceptSend) {
            return;
        }
        // Reads the display time from StopWatchClock, which the tick handler keeps current.
        StopWatchNotifier.INSTANCE.show(
                getApplicationContext(), title, StopWatchClock.INSTANCE.getNotificationTime(), status);
    }

    /**
     * On Android 15 and later no callback is passed and the notification is shown directly here;
     * earlier, the card helper decides through refreshStatus whether to show or cancel it.
     */
    public void updateStopWatchState(String title, int status, boolean isTick) {
        boolean isForegroundMode = VersionUtils2.isAndroid15OrLater();
        StopWatchState clockState = StopWatchClock.INSTANCE.getState();
        StopWatchCardHelper.NotificationCallback callback;
        if (isForegroundMode) {
            callback = null;
        } else {
            callback = isRestore -> refreshStatus(title, status, isRestore);
        }
        StopWatchCardHelper.refreshStopWatchCard(this, title, status, clockState, isTick, callback);
        if (isForegroundMode) {
            showNotification(title, status);
        }
        // If the shared flag says the foreground service is not started, the local flag is cleared
        // so startForegroundIfNeeded does not skip the start; before Android 15 that call returns
        // at once.
        if (!StopWatchState2.isForegroundStarted()) {
            mIsForegroundServiceRunning = false;
            startForegroundIfNeeded();
        }
    }


    //-----------------------------------------------------------------------
    // sub task
    //-----------------------------------------------------------------------
    public static class TickTask extends TimerTask {

        public Handler mHandler;
        public boolean mIsCancelled;

        public TickTask(Handler handler) {
            mHandler = handler;
            mIsCancelled = false;
        }

        @Override
        public boolean cancel() {
            //TimerTask类中的cancel()重写方法
            mIsCancelled = true;
            return super.cancel();
        }

        @Override
        public void run() {
            // 任务执行时候先判断该任务是不是cancle、cancle了则什么都不做、否则才做事情
            if (mIsCancelled) {
                return;
            }

            // Dropping any pending tick before posting keeps at most one MSG_NEXT_SECOND queued,
            // so a busy main thread does not build a backlog; since each tick measures real time,
            // merged ticks lose nothing.
            mHandler.removeMessages(MSG_NEXT_SECOND);
            mHandler.sendEmptyMessage(MSG_NEXT_SECOND);
        }
    }

    //-----------------------------------------------------------------------
    // flow control
    //-----------------------------------------------------------------------

    /**
     * Start the stop watch.
     */
    public void start() {
        // Counting continues from the current mElapsedTime and mIntervalTime, which onCreate may
        // have restored; start does not zero them.
        notifyTimingStatus(true);
        mStartRealtime = SystemClock.elapsedRealtime();
        mLastRealtime = mStartRealtime;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_SET");
        // Delivery is limited to senders holding the given permission; mTimerStart records the
        // registration so onDestroy unregisters it.
        registerReceiver(mTimeSetReceiver, intentFilter,
                "oppo.permission.OPPO_COMPONENT_SAFE", null, Context.RECEIVER_EXPORTED);
        mTimerStart = true;

        mPause = false;
        mStatus = 1;
        saveStatus(1);
        // Daemon timer; the first tick fires at once and then every getTickPeriod ms.
        mTimer = new Timer(true);
        mTimer.schedule(new TickTask(mTickHandler), 0L, getTickPeriod());
        ClockLogger.infoTagged(TAG, "start");
        mTickHandler.sendEmptyMessage(MSG_NEXT_FRAME);
        updateStopWatchState(mCurrentTitle, mStatus, false);
        startForegroundIfNeeded();
    }

    public boolean mTimerStart = false;


    public void startForegroundIfNeeded() {
        // Acts only on Android 15 and later, and only if this service has not already started it.
        if (!VersionUtils2.isAndroid15OrLater() || mIsForegroundServiceRunning) {
            return;
        }
        Intent intent = new Intent(this, StopWatchForegroundService.class);
        // startForegroundService obliges the started service to call startForeground promptly;
        // plain startService is used on older releases.
        if (DeviceUtils.isAboveAndroid11()) {
            ClockLogger.debugTagged(TAG, "start StopWatchForegroundService");
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        mIsForegroundServiceRunning = true;
        // The shared flag lets updateStopWatchState notice when the foreground service is no
        // longer running and start it again.
        StopWatchState2.setForegroundStarted(true);
    }

    public void stopForegroundIfNeeded() {
        if (!VersionUtils2.isAndroid15OrLater() || !mIsForegroundServiceRunning) {
            return;
        }
        ClockLogger.debugTagged(TAG, "stop StopWatchForegroundService");
        // Stopping is requested through the event bus rather than stopService; only the local flag
        // is cleared here, and the StopWatchState2 flag is left as is.
        LiteEventBus.Companion.getInstance().post("stop_stopwatch_foreground_service", Boolean.TRUE);
        mIsForegroundServiceRunning = false;
    }

    /**
     * Pause the stop watch.
     */
    public void pause() {
        // Records the flashback status as not counting before the state changes.
        notifyTimingStatus(false);
        mPause = true;
        mStatus = 2;
        saveStatus(2);
        // mTimer is null when pause runs from onCreate, so no offset is taken then.
        if (mTimer != null) {
            ClockLogger.infoTagged(TAG, "pause");
            mTimer.cancel();
            // The time since the last tick, not yet counted, is kept and added to both clocks on
            // resume.
            mPendingOffset = (int) (SystemClock.elapsedRealtime() - mLastRealtime);
        }
        // Saved with a fresh stamp; a restored paused stopwatch reads these values without adding
        // the time since.
        saveTotalData(mElapsedTime, false);
        saveIntervalData(mIntervalTime, false);

        updateStopWatchState(mCurrentTitle, mStatus, false);
    }


    /**
     * Continue the stop watch.
     */
    public void resume() {
        // Time spent paused is never counted: both baselines are reset to now and only the pending
        // offset from pause is added.
        notifyTimingStatus(true);
        mStartRealtime = SystemClock.elapsedRealtime();
        mLastRealtime = mStartRealtime;
        if (mTimer != null) {
            mTimer = null;
        }
        mBaseRealtime = SystemClock.elapsedRealtime();
        mIntervalRealtime = mBaseRealtime;
        mTimer = new Timer(true);
        // Example: paused 20 ms after the last tick at a total of 5,000 ms; resume makes it 5,020
        // before ticking again.
        mElapsedTime += mPendingOffset;
        mIntervalTime += mPendingOffset;
        mPendingOffset = 0;
        mTimer.schedule(new TickTask(mTickHandler), 0L, getTickPeriod());
        mPause = false;
        mStatus = 1;
        saveStatus(1);
        ClockLogger.infoTagged(TAG, "toContinue");
        mTickHandler.sendEmptyMessage(MSG_NEXT_FRAME);
        // Resuming lifts the interception set by action 3 and stores that.
        mInterceptSend = false;
        PrefUtils.putBoolean(this, "shared_prefs_alarm_app", "stopwatch_intercept_send", mInterceptSend);
        updateStopWatchState(mCurrentTitle, mStatus, false);
    }

    /**
     * Returns true when some in-app receiver is registered for STOPWATCH_REFRESH;
     * handleNotificationAction then leaves the action to that receiver.
     */
    public final boolean sendActionBroadcast(int status) {
        Intent action = new Intent("STOPWATCH_REFRESH");
        action.putExtra("stopwatch_action_type", status);
        return LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(action);
    }


    /**
     * Reset stop watch.
     */
    public void reset() {
        // Returns to status 0: timer stopped, records back to three placeholders, card and
        // notification removed, stored state zeroed on the worker, interval and lap range cleared.
        // mRecordBase is kept; clearRecordBase resets it.
        notifyTimingStatus(false);
        mPause = true;
        if (mTimer != null) {
            ClockLogger.infoTagged(TAG, "reposition");
            mTimer.cancel();
        }
        mElapsedTime = 0L;
        //清空数据
        resetRecords();
        mStatus = 0;
        saveStatus(0);
        StopWatchCardHelper.closeCard(this);
        // The stored values are zeroed later on the worker; status 0 is already saved
        // synchronously above.
        AsyncWorker.post(StopWatchService::resetAllStatus);
        StopWatchClock.INSTANCE.setElapsedTime(0L);
        cancelNotification();
        resetInterval();
        resetTimeDiffRange();
        mInterceptSend = false;
        PrefUtils.putBoolean(this, "shared_prefs_alarm_app", "stopwatch_intercept_send", mInterceptSend);
        stopForegroundIfNeeded();
    }

    /**
     * Zeroes only the lap interval while the total keeps running; the interval baseline is left
     * alone, so handleNotificationAction calls markIntervalStart afterwards.
     */
    public void resetInterval() {
        mIntervalTime = 0L;
        AsyncWorker.post(StopWatchService::clearIntervalStatus);
        StopWatchClock.INSTANCE.setIntervalTime(0L);
    }

    public void clearRecordBase() {
        mRecordBase = 0L;
    }

    public void resetRecords() {
        // Rebuilds mData as three placeholder rows whose fields are a single space; addRecord
        // replaces one per lap, so the list has at least three rows, and mRecordCount tracks how
        // many placeholders remain.
        mData = new ArrayList<>();
        ClockLogger.infoTagged(TAG, "resetRecord");
        for (int i = 0; i < 3; i++) {
            Map<String, String> record = new HashMap<>();
            record.put("item_title", " ");
            record.put("item_data", " ");
            record.put("item_time_diff", " ");
            mData.add(0, record);
        }
        mRecordCount = 3;
        mCurrentTitle = null;
    }

    public void resetTimeDiffRange() {
        mMaxTimeDiff = "";
        mMinTimeDiff = "";
        saveTimeDiffRange("", "");
    }


    /**
     * Stores a JSON object with the status flag and a realtime stamp under
     * stopwatch_flashback_data_json. With save_default the stamp is now; otherwise it is copied
     * from the stored JSON, and if that string is empty or not valid JSON the parse throws, the
     * catch logs it and nothing is written. Does nothing when mAppPrefs is null.
     */
    public void saveFlashbackStatus(boolean stw_status, boolean save_default) {
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            return;
        }
        try {
            if (mAppPrefs != null) {
                long now = SystemClock.elapsedRealtime();
                JsonObject flashbackData = new JsonObject();
                if (save_default) {
                    flashbackData.addProperty("realtime", now + "");
                } else {
                    String flashbackStr = mAppPrefs.getString("stopwatch_flashback_data_json", "");
                    JSONObject jobj = new JSONObject(flashbackStr);
                    flashbackData.addProperty("realtime", jobj.getLong("realtime"));
                }
                flashbackData.addProperty("stopwatch_status", stw_status);

                SharedPreferences.Editor editor = mAppPrefs.edit();
                editor.putString("stopwatch_flashback_data_json", flashbackData.toString()).apply();
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "saveStopWatchStatus error: " + e.getMessage());
        }
    }




    //---------------------------------------------------------------------------------
    // override methods
    //---------------------------------------------------------------------------------
    @Override
    public IBinder onBind(Intent intent) {
        // Returns the LocalBinder built in onCreate, which gives bound clients the service
        // instance directly.
        return mBinder;
    }

    /** After a reboot the service is started again if the stopwatch was running (1) or paused (2). */
    public static void startOnBoot(Context context) {
        int status = PrefUtils.getInt(context, "shared_prefs_alarm_app", "stopwatch_status", 0);
        if (status == 1 || status == 2) {
            context.startService(new Intent(context, StopWatchService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new LocalBinder(this);
        // Status and records are loaded first; the branches below rebuild the counters from prefs.
        mStatus = loadStatus();
        mData = loadRecords();
        mInterceptSend = PrefUtils.getBoolean(this, "shared_prefs_alarm_app", "stopwatch_intercept_send", false);
        ClockLogger.infoTagged(TAG, "onCreate: " + mStatus + " mIsInterceptSend: " + mInterceptSend);
        if (mStatus == 1) {
            long now = SystemClock.elapsedRealtime();
            long lastWakeupTime = PrefUtils
                    .getLong(this, "shared_prefs_alarm_app", "stopwatch_now", 0L);
            long elapsedTimeInLastTime = PrefUtils
                    .getLong(this, "shared_prefs_alarm_app", "stopwatch_data", 0L);
            long lastIntervalWakeupTime = PrefUtils
                    .getLong(this, "shared_prefs_alarm_app", "stopwatch_interval_now", 0L);
            long lastIntervalData = PrefUtils
                    .getLong(this, "shared_prefs_alarm_app", "stopwatch_interval_data", 0L);
            // elapsedRealtime restarts from zero at boot, so a stamp later than now means a
            // reboot; the saved total is then kept without adding a gap. Example: 10,000 ms saved
            // at stamp 500,000 with now 503,000 gives 13,000.
            if (now > lastWakeupTime) {
                mElapsedTime = elapsedTimeInLastTime + now - lastWakeupTime;
            } else {
                mElapsedTime = elapsedTimeInLastTime;
            }
            // Same rule for the interval: saved value plus time since its own stamp, or the saved
            // value alone after a reboot.
            if (now > lastIntervalWakeupTime) {
                mIntervalTime = now + lastIntervalData - lastIntervalWakeupTime;
            } else {
                mIntervalTime = lastIntervalData;
            }
            // Rebuilds the interval from the newest record when the stored one is zero.
            parseIntervalTime(lastIntervalData);
            StopWatchClock.INSTANCE.setIntervalTime(mIntervalTime);
            StopWatchClock.INSTANCE.setElapsedTime(mElapsedTime);
            // start sets status 1, registers the receiver and schedules ticks from the restored
            // totals; markIntervalStart then moves the interval baseline to now.
            start();
            if (!mData.isEmpty()) {
                markIntervalStart();
            }


        } else if (mStatus == 2) {
            // Paused: the saved values are used as they are, and pause() saves them again and
            // refreshes the card, with no timer to cancel.
            mElapsedTime = PrefUtils
                    .getLong(this, "shared_prefs_alarm_app", "stopwatch_data", 0L);
            mIntervalTime = PrefUtils
                    .getLong(this, "shared_prefs_alarm_app", "stopwatch_interval_data", 0L);

            parseIntervalTime(mIntervalTime);
            StopWatchClock.INSTANCE.setIntervalTime(mIntervalTime);
            StopWatchClock.INSTANCE.setElapsedTime(mElapsedTime);
            pause();
        } else {
            // Any other stored status is treated as reset: the lap range and the last record time
            // pref are cleared on the worker.
            AsyncWorker.post(this::resetStatusAndPrefs);
        }
        // Cleared after restoring, so any offset computed inside pause() during restore is not
        // added on the next resume.
        mPendingOffset = 0;
        mRecord = null;

        // Depends on mData, so it runs after loadRecords.
        loadTimeDiffRange();
        // Unregistered in onDestroy.
        AlarmSettings.registerSuperPowerSaveObserver(this, mSuperPowerObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClockLogger.infoTagged(TAG, "onDestroy()");

        try {
            // The receiver is registered only in start, so it is unregistered only when start ran;
            // the try keeps a failed unregister or cancel from skipping the cleanup below.
            if (mTimerStart) {
                unregisterReceiver(mTimeSetReceiver);
                mTimeSetReceiver = null;
            }

            if (mTimer != null) {
                mTimer.cancel();
            }
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(TAG, "Exception", e);
        }
        mElapsedListener = null;
        mIntervalListener = null;
        cancelNotification();
        mCurrentTitle = null;
        AlarmSettings.unregisterSuperPowerSaveObserver(this, mSuperPowerObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // -1 marks a start with no action, such as the one from startOnBoot, which then only
        // triggers the restore in onCreate.
        int type = -1;
        if (intent != null) {
            type = intent.getIntExtra("stopwatch_action_type", -1);
            if (type != -1) {
                handleNotificationAction(type);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Cancel the stop watch notification.
     */
    public void cancelNotification() {
        StopWatchNotifier.INSTANCE.cancel(getApplicationContext());
    }

    public final void checkTimeDiff(String timeDiff) {
        // Empty lap strings are ignored and never enter the range.
        if (TextUtils.isEmpty(timeDiff)) {
            return;
        }
        updateTimeDiffRange(timeDiff);
    }


    /**
     * Keeps mMaxTimeDiff and mMinTimeDiff as the longest and shortest lap strings by comparing
     * values parsed with StopWatchState2.parseTime. Example: with parsed max 3,000 and min 1,000,
     * a lap of 3,500 becomes the new max, and 2,500 changes neither.
     */
    public final void updateTimeDiffRange(String timeDiff) {
        if (TextUtils.isEmpty(mMinTimeDiff)) {
            mMinTimeDiff = timeDiff;
        }
        if (TextUtils.isEmpty(mMaxTimeDiff)) {
            mMaxTimeDiff = timeDiff;
        }
        ClockLogger.debugTagged(TAG, "checkTimeDiff timeDiff==" + timeDiff
                + "mMaxTime=" + mMaxTimeDiff + "mMinTime=" + mMinTimeDiff);
        long currentTimeDiff = StopWatchState2.parseTime(this, timeDiff);
        long maxTime = StopWatchState2.parseTime(this, mMaxTimeDiff);
        long minTime = StopWatchState2.parseTime(this, mMinTimeDiff);
        ClockLogger.debugTagged(TAG, "checkTimeDiff22== time=="
                + currentTimeDiff + "maxTime=" + maxTime + "minTime=" + minTime);
        if (currentTimeDiff > maxTime) {
            mMaxTimeDiff = timeDiff;
        }
        if (currentTimeDiff < minTime) {
            mMinTimeDiff = timeDiff;
        }
        ClockLogger.debugTagged(TAG, "checkTimeDiff33== timeDiff==" + timeDiff
                + "mMaxTime=" + mMaxTimeDiff + "mMinTime=" + mMinTimeDiff);
    }

    /**
     * Stores both range strings; loadTimeDiffRange reads them back.
     */
    public final void saveTimeDiffRange(String maxTimeDiff, String minTimeDiff) {
        AlarmClockApplication application = AlarmClockApplication.getInstance();
        PrefUtils.putString(application, "shared_prefs_alarm_app", "stopwatch_max_duration", maxTimeDiff);
        PrefUtils.putString(application, "shared_prefs_alarm_app", "stopwatch_min_duration", minTimeDiff);
    }

    public void notifyTimingStatus(boolean stw_status) {
        ClockLogger.infoTagged("StopWatchService" , "notificationTimingStatus " + stw_status);
        // save_default is false here, so the stored stamp is kept and only the status flag
        // changes.
        saveFlashbackStatus(stw_status, false);
    }

    /**
     * Tick period in ms: 40 on tablets, 31 otherwise, which gives about 25 or 32 ticks a second.
     */
    public final int getTickPeriod() {
        if (AlarmSettings.isTablet(this)) {
            return 40;
        } else {
            return 31;
        }
    }

    public List<Map<String, String>> addRecord(String data, String diff) {
        // Rows are newest first with placeholders at the end; mData must not be empty, which
        // resetRecords and loadRecords provide. A trailing placeholder is dropped and counted off
        // before numbering.
        if (mData.get(mData.size() - 1).get("item_title").equals(" ")) {
            mData.remove(mData.size() - 1);
            mRecordCount--;
        }
        mRecord = new HashMap<>();
        // Lap number = rows left minus placeholders left plus one. Example: from three
        // placeholders, the first lap drops one, 2 - 2 + 1 = 01; the third sees rows 02, 01,
        // placeholder, drops it, 2 - 0 + 1 = 03; from the fourth on, no row is dropped.
        int record_int = mData.size() - mRecordCount + 1;
        String record_num = String.format(Locale.getDefault(), "%02d", record_int);
        ClockLogger.debugTagged(TAG, "record: " + record_num + ", data: " + data + ", diff: " + diff);
        // The first lap shows its total time as the difference
        if (record_int == 1) {
            diff = data;
        }
        mRecord.put("item_title", record_num);
        mRecord.put("item_data", data);
        mRecord.put("item_time_diff", diff);
        // Prepended, so index 0 is the newest lap, which addLapRecord reads back and saveRecords
        // writes first.
        mData.add(0, mRecord);
        saveRecords(mData);
        return mData;
    }

    /**
     * Formats nowTime as a total and as a lap time since mRecordBase, folds the lap into the
     * stored range, moves mRecordBase to nowTime, prepends the row and sends its title to the
     * flashback content and the card. getLapTime must read mRecordBase before setRecordBase
     * replaces it.
     */
    public Map<String, String> addLapRecord(long nowTime) {
        StopWatchTimeFormatter stopWatchTimeFormatter = new StopWatchTimeFormatter(
                nowTime, getApplicationContext());
        String stopWatchData = stopWatchTimeFormatter.getElapsedTime();
        String timeDiff = stopWatchTimeFormatter.getLapTime(mRecordBase);
        checkTimeDiff(timeDiff);
        saveTimeDiffRange(mMaxTimeDiff, mMinTimeDiff);
        setRecordBase(nowTime);
        Map<String, String> record = addRecord(stopWatchData, timeDiff).get(0);
        mCurrentTitle = record.get("item_title");
        FlashBackHelper.getInstance().setContent("clock_stopwatch_flashback_key", getResources().getString(StringIds.StopWatch_Title)
                + " | " + String.format(getString(StringIds.count_nums), mCurrentTitle));
        updateStopWatchState(mCurrentTitle, mStatus, false);
        return record;
    }

    public void saveIntervalData(long intervalTime, boolean isSaveApply) {
        // Value and elapsedRealtime stamp are written together; onCreate adds now minus the stamp
        // back on restore.
        PrefUtils.putLong(this, "shared_prefs_alarm_app",
                "stopwatch_interval_data", intervalTime, false, isSaveApply);
        PrefUtils.putLong(this, "shared_prefs_alarm_app",
                "stopwatch_interval_now", SystemClock.elapsedRealtime(), false, isSaveApply);
    }

    //-----------------------------------------------------------------------
    // use SharedPreferences to store records
    //-----------------------------------------------------------------------

    public final void saveRecords(List<Map<String, String>> data) {
        // Serialises rows newest first as title, data and diff, each followed by #&#, giving three
        // tokens per row; placeholders are saved too, as single spaces.
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> record : data) {
            String title = record.get("item_title");
            String recordData = record.get("item_data");
            String timeDiff = record.get("item_time_diff");

            sb.append(title)
                    .append("#&#")
                    .append(recordData)
                    .append("#&#")
                    .append(timeDiff)
                    .append("#&#");
        }
        PrefUtils.putString(this, "shared_prefs_alarm_app", "stopwatch_records", sb.toString());
    }

    //-----------------------------------------------------------------------
    // use SharedPreferences to store data
    //-----------------------------------------------------------------------

    /**
     * Save total time.
     *
     * @param time The total time.
     */
    public void saveTotalData(long time, boolean isSaveApply) {
        PrefUtils.putLong(this, "shared_prefs_alarm_app",
                "stopwatch_data", time, false, isSaveApply);
        PrefUtils.putLong(this, "shared_prefs_alarm_app",
                "stopwatch_now", SystemClock.elapsedRealtime(), false, isSaveApply);
    }

    /**
     * Save stop watch status.
     *
     * @param status The stop watch status.
     */
    public final void saveStatus(int status) {
        PrefUtils.putInt(this, "shared_prefs_alarm_app", "stopwatch_status", status);
    }

    public List<Map<String, String>> loadRecords() {
        String data = PrefUtils
                .getString(this, "shared_prefs_alarm_app", "stopwatch_records", "");
        // String.split drops trailing empty strings, so the trailing delimiter leaves three tokens
        // per row; an empty pref gives one empty token.
        String[] recordsMap = data.split("#&#");
        // Fewer than three tokens means no complete row, so the list falls back to three
        // placeholders.
        if (recordsMap.length < 3) {
            resetRecords();
            return mData;
        } else {
            // The first token is the newest row's title.
            mCurrentTitle = recordsMap[0];
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.clear();
            boolean flag = false;
            int i = 0;
            // Reads whole rows only; a trailing partial row is ignored.
            while (i + 2 <= recordsMap.length - 1) {
                Map<String, String> record = new HashMap<>();
                record.put("item_title", recordsMap[i]);
                record.put("item_data", recordsMap[i + 1]);
                record.put("item_time_diff", recordsMap[i + 2]);
                ClockLogger.debugTagged(TAG, "recordsMap[i]: " + recordsMap[i]
                        + ",recordsMap[i + 1]:" + recordsMap[i + 1] + ",recordsMap[i + 2]:" + recordsMap[i + 2]);
                mData.add(record);
                // The first placeholder row found gives the count of placeholders from there to
                // the end. Example: rows 02, 01, placeholder: found at i = 6, so 3 - 6/3 = 1. If
                // none is found, mRecordCount keeps its previous value.
                if (recordsMap[i].equals(" ") && !flag) {
                    mRecordCount = 3 - (i / 3);
                    flag = true;
                }
                i = i + 3;
            }
        }
        return mData;
    }

    public final int loadStatus() {
        return PrefUtils.getInt(this, "shared_prefs_alarm_app", "stopwatch_status", 0);
    }

    public final void loadTimeDiffRange() {
        AlarmClockApplication application = AlarmClockApplication.getInstance();
        mMaxTimeDiff = PrefUtils.getString(application, "shared_prefs_alarm_app", "stopwatch_max_duration", "");
        mMinTimeDiff = PrefUtils.getString(application, "shared_prefs_alarm_app", "stopwatch_min_duration", "");
        // Rebuild the range from the stored records when it was never saved
        boolean isOldVersion = mData.size() >= 3 && TextUtils.isEmpty(mMaxTimeDiff);
        if (isOldVersion) {
            for (Map<String, String> message : mData) {
                String timeDiff = message.get("item_time_diff");
                // Placeholder rows hold a single space and are skipped once trimmed.
                if (TextUtils.isEmpty(timeDiff.trim())) {
                    continue;
                }
                updateTimeDiffRange(timeDiff);
            }
        }
    }

    /**
     * Hands the service instance to clients that bind in the same process.
     */
    public static class LocalBinder extends Binder {
        public final StopWatchService mService;

        public LocalBinder(StopWatchService service) {
            mService = service;
        }

        public StopWatchService getService() {
            return mService;
        }
    }

    /**
     * Notification actions: 1 toggles pause and resume, 2 takes a lap while running or resets
     * while paused, 3 sets mInterceptSend. For 1 and 2 an in-app receiver takes precedence, and
     * the service acts only when no receiver got the broadcast. Other values do nothing.
     */
    public final void handleNotificationAction(int status) {
        ClockLogger.infoTagged(TAG, "handleNotificationAction type" + status);
        switch (status) {
            case 1:
                if (sendActionBroadcast(status)) {
                    ClockLogger.infoTagged(TAG, "broadcast is active,so don`t handle services action!");
                    return;
                }
                if (mStatus == 1) {
                    pause();
                } else if (mStatus == 2) {
                    resume();
                }
                break;
            case 3:
                mInterceptSend = true;
                PrefUtils.putBoolean(this, "shared_prefs_alarm_app", "stopwatch_intercept_send", mInterceptSend);
                break;
            case 2:
                if (sendActionBroadcast(status)) {
                    ClockLogger.infoTagged(TAG, "broadcast is active,don`t handle services action!");
                    return;
                }
                if (mStatus == 1) {
                    // The lap uses the total held in StopWatchClock, then the next interval starts
                    // from zero at this instant.
                    addLapRecord(StopWatchClock.INSTANCE.getElapsedTime());
                    resetInterval();
                    markIntervalStart();
                } else if (mStatus == 2) {
                    reset();
                }
                break;
        }
    }

    public final void parseIntervalTime(long lastIntervalData) {
        // Applies only when records exist and the stored interval is 0: the interval becomes the
        // total minus the newest record's total. Example: a total of 90,000 ms and a newest record
        // that parses to 60,000 give 30,000.
        if (!mData.isEmpty() && lastIntervalData == 0L) {
            String currentIntervalData = mData.get(0).get("item_data");
            mIntervalTime = mElapsedTime - StopWatchState2.parseTime(getApplicationContext(), currentIntervalData);
        }
        ClockLogger.debugTagged(TAG, "intervalTimeParse = " + lastIntervalData + "=mData.isEmpty()="
                + mData.isEmpty() + "mCountIntervalTime = " + mIntervalTime);
    }

    /**
     * Posted to the worker from onCreate when the stored status is neither 1 nor 2.
     */
    public final void resetStatusAndPrefs() {
        resetTimeDiffRange();
        PrefUtils.putLong(this, "shared_prefs_alarm_app", "stopwatch_last_record_time_preference", 0L);

    }
}
