/*
 * Restores clock data from a backup XML file into the clock app's content provider, driven by a
 * host backup engine through its plugin callbacks. onPrepare reads and parses the file into lists
 * of alarms, world clocks, timers and repeat settings, then caches the total item count. onRestore
 * walks those lists one item per pass: alarms, timers and the repeat setting are queued into one
 * batch of insert operations, while world clocks are updated at once. The batch is applied when
 * the completed count reaches the total, and sub-alarms recorded by batch position are then saved
 * under the new alarm row ids. Pause, continue and cancel callbacks steer the loop through shared
 * flags and a lock, and onDestroy clears state and reports the result and counts.
 */
package com.oplus.alarmclock.backup;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;

import com.oplus.alarmclock.alarmclock.fluid.GarbAlarmSeedlingHelper;
import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.compat.DataSizeUtils;
import com.oplus.backup.sdk.component.BRPluginHandler;
import com.oplus.backup.sdk.component.plugin.RestorePlugin;
import com.oplus.backup.sdk.host.listener.ProgressHelper;

import alarm.ui.Alarm2;
import alarm.AlarmRepeat;

import app.timer2.TimerData;
import app.timer2.TimerDataHelper;

import app.worldclock.City;
import app.worldclock.CityUtils;

import app.util3.AlarmRingUtils;
import utils.DeviceUtils;
import app.util3.ClockStatisticsUtils;
import app.util3.AlarmSettings;
import app.util3.GarbAlarmUtils;
import app.util3.LoopAlarmUtils;
import app.util3.Providers;
import app.util3.RingUriUtils;
import util.UserUtils;

import app.compat.IntentCompat;

import app.log.ClockLogger;

import clock.appsearch.AppFunctionUtils;
import clock.appsearch.ClockAppSearchManager;

import alarmclock.data.AlarmContract;

import provider.AlarmProviderUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps all restore state in instance fields, so the parsed lists, the list cursors and the
 * counters carry over from onPrepare to onRestore and onDestroy.
 */
public class ClockRestorePlugin extends RestorePlugin {
    private static final String TAG = "ClockRestorePlugin";
    private static final boolean DEBUG = true;
    /**
     * Passed to DataSizeUtils.estimateSize in onPreview as the data type whose size is estimated.
     */
    private static final int TYPE_CLOCK = 288;
    /**
     * Chunk size used by getXmlInfo when copying the backup file into memory.
     */
    private static final int BUFFER_BYTE = 512;
    private Context mContext;
    /**
     * Monitor that onRestore waits on while paused; onCancel and onContinue call notifyAll on it
     * to wake that wait.
     */
    private final Object mLock = new Object();
    private ArrayList<Alarm2> mAlarmRecordList;
    private ArrayList<AlarmRepeat> mAlarmRepeatList;
    private ArrayList<City> mWorldClockRecordList;
    /**
     * Pending insert operations for alarms, timers and the repeat setting, applied together in one
     * applyBatch. Its size at the moment an alarm is queued equals that alarm's index in the batch
     * results, which is what mLoopAlarm keys on.
     */
    private ArrayList<ContentProviderOperation> mDbOps;
    private ArrayList<TimerData> mTimerRecordList;
    private BRPluginHandler mBRPluginHandler;
    /**
     * Cursors into the alarm and timer lists that advance by one each time an item is taken in
     * onRestore.
     */
    private int mClockIndex = 0;
    private int mTimerIndex = 0;
    /**
     * Read from the system default alarm alert setting in onCreate and written to the log there.
     */
    private String mDefaultAlarmMediaUri;
    /**
     * Maps an alarm's position in mDbOps to the sub-alarms that parserLoopAlarm saves once that
     * alarm's row id is known.
     */
    private Map<Integer,List<Alarm2>> mLoopAlarm = new HashMap<>();

    /**
     * Set by onCancel, onPause and onContinue and checked by the onRestore loop on each pass.
     */
    private boolean mIsCancel;
    private boolean mIsPause;
    /**
     * Items handled so far. A failed batch sets it to -1, which ends the loop and is what
     * onDestroy reports.
     */
    private int mCompletedCount = 0;
    /**
     * Holds -1 until getMaxCount first computes it; after that, the cached value is reused.
     */
    private int mMaxCount = -1; // total count of items to restore

    /**
     * Static, so it is shared by every instance. It is true from onCreate until onDestroy.
     */
    private static final AtomicBoolean IS_RESTORE_DATA = new AtomicBoolean(false);

    /**
     * Lets other code ask whether a restore is currently running.
     */
    public static boolean isRestoreData() {
        return IS_RESTORE_DATA.get();
    }

    /**
     * Sums the sizes of the alarm, world clock, timer and repeat lists, counting a null list as
     * zero, and caches the total. Example: 2 alarms, 3 cities, 1 timer and 1 repeat entry give 7,
     * so onRestore runs 7 passes.
     */
    private int getMaxCount() { // calc the num here
        if (mMaxCount == -1) {
            mMaxCount = 0;
            if (mAlarmRecordList != null) {
                if (DEBUG) {
                    ClockLogger.debugTagged(TAG, "getMaxCount mAlarmRecordList size = " + mAlarmRecordList.size());
                }
                mMaxCount = (mMaxCount + mAlarmRecordList.size());
            }
            if (mWorldClockRecordList != null) {
                if (DEBUG) {
                    ClockLogger.debugTagged(TAG, "getMaxCount mWorldClockRecordList size = " + mWorldClockRecordList.size());
                }
                mMaxCount = (mMaxCount + mWorldClockRecordList.size());
            }
            if (mTimerRecordList != null) {
                if (DEBUG) {
                    ClockLogger.debugTagged(TAG, "getMaxCount mTimerRecordList size = " + mTimerRecordList.size());
                }
                mMaxCount = (mMaxCount + mTimerRecordList.size());
            }
            if (mAlarmRepeatList != null) {
                if (DEBUG) {
                    ClockLogger.debugTagged(TAG, "getMaxCount mAlarmRecordList size = " + mAlarmRepeatList.size());
                }
                mMaxCount = (mMaxCount + mAlarmRepeatList.size());
            }
            ClockLogger.verboseTagged(TAG, "getMaxCount():" + mMaxCount);
        }
        return mMaxCount;
    }

    /**
     * Reads the whole file behind the descriptor supplied by the plugin base class and decodes it
     * as UTF-8. Any exception is printed and yields null, which onStart treats as having no backup
     * content.
     */
    private String getXmlInfo(String path) {
        InputStream in = null;
        String reslut = null;
        try {
            FileDescriptor fd = getFileDescriptor(path, ParcelFileDescriptor.MODE_READ_WRITE);
            in = new FileInputStream(fd);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[BUFFER_BYTE];
            int len;
            // Copies up to 512 bytes per read until the stream reports end of file with -1.
            while ((len = in.read(buf, 0, buf.length)) != -1) {
                outputStream.write(buf, 0, len);
            }
            reslut = outputStream.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return reslut;
    }

    /**
     * Builds the insert for one backed-up alarm. Missing or unsupported fields are normalized
     * along the way, and the Alarm2 object itself is changed along with the values.
     */
    private Builder insertAlarm(Alarm2 alarm) {
        Builder builder;
        ContentValues values = new ContentValues();
        values.put("hour", alarm.getHour());
        values.put("minutes", alarm.getMinutes());
        values.put("enabled", alarm.isEnabled() ? 1 : 0);
        values.put("alerttype", alarm.getAlertType());
        values.put("message", alarm.getLabel());
        values.put("snooze", alarm.getSnoozeItem());
        values.put("vibrate", alarm.getVibrate());
        values.put("volume", alarm.getVolume());
        // An empty uuid leaves the column out of the insert.
        if (!TextUtils.isEmpty(alarm.getUuid())) {
            values.put("uuid", alarm.getUuid());
        }
        // The owner user id is written only on Android 10 or later.
        if (DeviceUtils.isAndroid10OrLater()) {
            values.put("ownerUserId", UserUtils.getUserId());
        }
        String ringUriStr = null;
        if (alarm.getAlert() != null) {
            ringUriStr = alarm.getAlert().toString();
        }
        // The ring name is kept only when the backed-up alert is a valid ring URI. The alert
        // itself is always resolved, even from null, into a path usable on this device.
        if (ringUriStr != null && RingUriUtils.isValidRingUri(ringUriStr)) {
            values.put("ringName", alarm.getRingName());
        }
        String ringUri = AlarmRingUtils.resolveAlarmRingPath(ringUriStr, mContext);
        ClockLogger.debugTagged(TAG, "insertAlarm: ringUri: " + ringUri);
        values.put("alert", ringUri);
        // When the health app is excluded, a workday alarm becomes an every-day alarm with both
        // switches off. A holiday-only alarm just loses its holiday switch.
        if (AlarmSettings.isHealthAppExcluded(mContext)) {
            if (alarm.getWorkdaySwitch() == 1) {
                alarm.setWorkdaySwitch(0);
                alarm.setHolidaySwitch(0);
                alarm.setRepeatSet(127); // default 7 days switch on
            } else if (alarm.getHolidaySwitch() == 1) {
                alarm.setHolidaySwitch(0);
            }
        }
        values.put("daysofweek", alarm.getRepeatSet());
        values.put("workdaySwitch", alarm.getWorkdaySwitch());
        values.put("holidaySwitch", alarm.getHolidaySwitch());
        // A workday alarm with no stored update time is stamped with the current time.
        if (alarm.getWorkdaySwitch() == 1 && alarm.getWorkdayUpdateTime() == 0L) {
            values.put("workdayUpdateTime", System.currentTimeMillis());
        } else {
            values.put("workdayUpdateTime", alarm.getWorkdayUpdateTime());
        }
        values.put("workdayType", alarm.getWorkDayType());
        // Only snooze-enabled alarms whose own values are missing (-1) inherit the first backed-up
        // repeat setting. An alarm_num of 1 becomes a ring count of 2, while 4 stays 4.
        if (mAlarmRepeatList != null && mAlarmRepeatList.size() > 0) {
            if ((alarm.getSnoozeItem() == 1)) {
                if (mAlarmRepeatList.get(0).getAlarmInterval() > 0 && alarm.getSnoozeTime() == -1) {
                    alarm.setSnoozeTime(mAlarmRepeatList.get(0).getAlarmInterval());
                }
                if (mAlarmRepeatList.get(0).getAlarmNum() > 0 && alarm.getRingNum() == -1) {
                    int num = mAlarmRepeatList.get(0).getAlarmNum();
                    alarm.setRingNum(num == 1 ? 2 : num);
                }
            }
        }
        // These fallbacks apply after the repeat-setting step, so an alarm still left at -1 gets 3
        // rings and a snooze time of 5.
        if (alarm.getRingNum() == -1) {
            alarm.setRingNum(3); // default 3 times
        }
        if (alarm.getSnoozeTime() == -1) {
            alarm.setSnoozeTime(5); // default snooze time
        }
        values.put("garbSwitch", alarm.getGarbSwitch());
        values.put("snoozeTime", alarm.getSnoozeTime());
        values.put("ringNum", alarm.getRingNum());
        // Special days are kept for garb alarms, or when the health app is excluded and the
        // channel equals 5. Otherwise, a one-off alarm (repeat set 0) that had special days is
        // inserted disabled, overriding the earlier enabled value, and its special days are reset
        // to "#".
        if ((AlarmSettings.isHealthAppExcluded(mContext) && Providers.instance.getStateSource().getChannel() == 5)
                || alarm.getGarbSwitch() == 1) {
            values.put("specialAlarmDays", alarm.getSpecialAlarmDays());
        } else {
            if (!alarm.getSpecialAlarmDays().equals("#") && alarm.getRepeatSet() == 0) {
                values.put("enabled", 0);
            }
            values.put("specialAlarmDays", "#");
        }
        values.put("defaultAlarm", alarm.getDefaultAlarm());
        values.put("loopSwitch", alarm.getLoopSwitch());
        values.put("loopCycleDays", alarm.getLoopCycleDays());
        values.put("loopID", alarm.getLoopId());
        values.put("loopWorkDays", alarm.getLoopWorkDays());
        values.put("loopDay", alarm.getLoopDay());
        values.put("loopAlarmNumber", alarm.getLoopAlarmNumber());
        values.put("loopResetDays", alarm.getLoopRestDays());

        // If the resolved ring URI cannot be parsed, uri stays null and that null is what
        // getPathForMediaUri receives.
        Uri uri = null;
        try {
            uri = Uri.parse(ringUri);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "insertAlarm parse uri error:" + e.getMessage());
        }
        values.put("ringAbsolutePath", AlarmRingUtils.getPathForMediaUri(mContext, uri));
        builder = ContentProviderOperation.newInsert(AlarmContract.alarmUri);
        builder.withValues(values);
        return builder;
    }

    /**
     * Builds the insert for the global repeat setting from its duration, prompt, interval and
     * count.
     */
    private Builder insertAlarmRepeat(AlarmRepeat alarmRepeat) {
        ClockLogger.debugTagged(TAG, "insertAlarmRepeat = " + alarmRepeat);
        Builder builder;
        builder = ContentProviderOperation.newInsert(AlarmContract.alarmsRepeatUri);
        ContentValues values = new ContentValues();
        values.put("alarm_duration",
                alarmRepeat.getAlarmDuration());
        values.put("alarm_prompt",
                alarmRepeat.getAlarmPrompt());
        values.put("alarm_interval",
                alarmRepeat.getAlarmInterval());
        values.put("alarm_num",
                alarmRepeat.getAlarmNum());
        builder.withValues(values);
        return builder;
    }

    /**
     * Builds a timer insert, resolving the backed-up ring through the same helper used for alarms
     * so that a null ring is handled the same way.
     */
    private Builder insertTimer(TimerData bean) {
        Builder builder;
        builder = ContentProviderOperation.newInsert(AlarmContract.timersUri);
        ContentValues values = new ContentValues();
        values.put("description",
                bean.getDescription());
        values.put("duration",
                bean.getDuration());
        values.put("flag",
                bean.getFlag());
        values.put("selected",
                bean.getSelected());
        values.put("ring",
                AlarmRingUtils.resolveAlarmRingPath(bean.getRing() != null ? bean.getRing() : null, mContext));
        values.put("ringName",
                bean.getRingName());
        builder.withValues(values);
        return builder;
    }

    /**
     * Updates the city table directly through the resolver instead of through the batch, so these
     * writes happen during the loop and are absent from the batch results. Only updates are
     * issued, so a city id with no row changes nothing.
     */
    private void insertWorldClock(City bean) {
        if (DEBUG) {
            ClockLogger.verboseTagged(TAG, "cityName=" + bean.getCityName() + " sorted = " + bean.getSortOrder());
        }

        int eId = CityUtils.mapCityIdForRegion(mContext, bean.getCityId());
        // When the backed-up city id maps to a different regional id, the original row is cleared
        // (flag 0, sort 0), and the mapped row receives the backed-up flag and sort order.
        if (eId != -1) {
            ContentValues overSeaVal = new ContentValues();
            ContentValues currentVal = new ContentValues();
            overSeaVal.put("flag", 0);
            overSeaVal.put("sort_order", 0);

            currentVal.put("flag", bean.getFlag2());
            currentVal.put("sort_order", bean.getSortOrder());
            if (mContext != null) {
                mContext.getContentResolver().update(AlarmContract.NewCitiesColumns.newCitiesUri, overSeaVal, "city_id = ?", new String[]{String.valueOf(bean.getCityId())});
                mContext.getContentResolver().update(AlarmContract.NewCitiesColumns.newCitiesUri, currentVal, "city_id = ?", new String[]{String.valueOf(eId)});
            }
        } else {
            ContentValues v = new ContentValues();
            v.put("flag", bean.getFlag2());
            v.put("sort_order", bean.getSortOrder());
            if (mContext != null) {
                mContext.getContentResolver().update(AlarmContract.NewCitiesColumns.newCitiesUri, v, "city_id = ?", new String[]{String.valueOf(bean.getCityId())});
            }
        }
    }

    /**
     * Trims backed-up timers from the end so that timers already on the phone plus restored ones
     * total at most 12. Example: 10 on the phone and 5 backed up removes 3 and keeps the first 2.
     */
    private void modifyTimerList(ArrayList<TimerData> list) {
        if (list != null) {
            // if timer list size out of bounds, clock data in phone keep correct, except timer.
            ArrayList<TimerData> timerListInPhone = TimerDataHelper.queryTimers(mContext);
            while (timerListInPhone.size() + list.size() > 12) {
                int position = list.size() - 1;
                // Once the backup list is empty but the phone alone still exceeds 12, entries are
                // dropped from the queried list instead, which only lets the loop finish.
                if (position >= 0) {
                    list.remove(position);
                } else {
                    ClockLogger.errorTagged(TAG, "modifyTimerList data out of bounds, remove data in new phone to keep correct");
                    if (timerListInPhone.size() > 0) {
                        timerListInPhone.remove(timerListInPhone.size() - 1);
                    }
                }
            }
        }
    }

    /**
     * Empties the parsed lists, drops the pending batch, and broadcasts the recover action limited
     * to this app's package. IntentCompat supplies the flag that lets background receivers get it.
     */
    @SuppressLint("WrongConstant")
    private void onEnd() {
        if ((mAlarmRecordList != null)) {
            mAlarmRecordList.clear();
        }
        if (mWorldClockRecordList != null) {
            mWorldClockRecordList.clear();
        }
        if (mTimerRecordList != null) {
            mTimerRecordList.clear();
        }
        if (mAlarmRecordList != null) {
            mAlarmRecordList.clear();
        }
        if (mDbOps != null) {
            mDbOps = null;
        }
        ClockLogger.verboseTagged(TAG, "onEnd()");

        if (mContext != null) {
            Intent intent = new Intent();
            intent.setAction("com.oplus.alarmclock.recover");
            intent.setPackage(mContext.getPackageName());
            intent.addFlags(IntentCompat.getReceiverIncludeBackgroundFlag());
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Must run before any counting, since it fills the lists that getMaxCount sums. With no engine
     * config it returns early, the lists stay null, the count becomes 0, and onRestore does
     * nothing.
     */
    private void onStart() {
        BREngineConfig config = getBREngineConfig();
        if (config == null) {
            ClockLogger.debugTagged(TAG, "onStart config is null");
            return;
        }
        // Expected layout: <restore root>/Clock/clock_backup.xml.
        String restorePath = config.getRestoreRootPath() + File.separator + "Clock" + File.separator + "clock_backup.xml";
        ClockLogger.debugTagged(TAG, "onStart(): " + restorePath);

        String content = getXmlInfo(restorePath);
        ClockLogger.debugTagged(TAG, "onStart() content = " + content);

        // Created even when the file could not be read, so the restore loop always has a batch
        // list to add to.
        mDbOps = new ArrayList<>();
        if (content != null) {
            // The parser returns lists keyed 0 to 3: alarms, world clocks, timers and repeat
            // settings. The repeat list is replaced only when key 3 is present.
            HashMap<Integer, ArrayList> map = ClockXmlParser.parse(content, mContext);
            mAlarmRecordList = map.get(0);
            ClockLogger.verboseTagged(TAG, "onStart() mAlarmRecordList = " + mAlarmRecordList);
            mWorldClockRecordList = map.get(1);
            ClockLogger.verboseTagged(TAG, "onStart() mWorldClockRecordList = " + mWorldClockRecordList);
            mTimerRecordList = map.get(2);
            ClockLogger.debugTagged(TAG, "onStart() mTimerRecordList = " + mTimerRecordList);
            if (map.get(3) != null ) {
                mAlarmRepeatList = map.get(3);
                ClockLogger.debugTagged(TAG, "onStart() mAlarmRepeatList = " + mAlarmRepeatList);
            }
            modifyTimerList(mTimerRecordList);
        }

        // Provider sync and the statistics call run whether or not any content was parsed.
        AlarmProviderUtil.syncAlarmProvider(mContext);
        ClockStatisticsUtils.statisticsClockAlarmClear(3);
    }

    /**
     * For a garb alarm while the capsule is active, splits the loop rest days on "#" and builds
     * one sub-alarm per piece from the alarm's hour and minutes. The list is stored under the
     * alarm's upcoming batch position. Each piece goes through Integer.parseInt, so a non-numeric
     * piece throws out of onRestore.
     */
    private void parserGarbAlarm(Alarm2 alarm){
        if (alarm.getGarbSwitch() == 1) {
            if(GarbAlarmSeedlingHelper.isCapsuleActive()) {
                String[] subAlarmIds = alarm.getLoopRestDays().split("#");
                List<Alarm2> list = new ArrayList<>();
                for (String subAlarmId : subAlarmIds) {
                    list.add(GarbAlarmUtils.createGarbAlarm(0L,0, GarbAlarmUtils.buildSubAlarmTime(Integer.parseInt(subAlarmId),alarm.getMinutes(),alarm.getHour())));
                }
                // This uses the same key as a loop alarm's entry, so when both switches are on,
                // this list replaces the loop list.
                mLoopAlarm.put(mDbOps.size(), list);
            }else {
                // Without an active capsule, the garb fields are cleared so the alarm restores as
                // an ordinary alarm.
                alarm.setSpecialAlarmDays("#");
                alarm.setLoopRestDays("#");
                alarm.setGarbSwitch(0);
            }
        }
    }


    /**
     * Looks up each recorded batch position in the results, takes the new alarm row id from the
     * inserted URI, and saves the sub-alarms under it. Example: if a loop alarm sits at position 0
     * and results[0] holds a URI ending in 17, its sub-alarms are saved with parent id 17.
     * Positions beyond the results and null URIs are skipped.
     */
    private void parserLoopAlarm(ContentProviderResult[] results){
        for (int key : mLoopAlarm.keySet()) {
            if(results.length <= key){
                continue;
            }
            Uri result = results[key].uri;
            if(result != null){
                long id = ContentUris.parseId(result);
                List<Alarm2> list = mLoopAlarm.get(key);
                if(list != null){
                    LoopAlarmUtils.saveSubLoopAlarms(mContext,list, (int) id,false);
                }
            }
        }
    }

    @Override
    public void onCancel(Bundle bundle) {
        mIsCancel = true;
        mIsPause = false;
        synchronized (mLock) {
            mLock.notifyAll();
            ClockLogger.infoTagged(TAG, "onCancel mLock.notifyAll()");
        }
    }

    @Override
    public void onContinue(Bundle bundle) {
        mIsPause = false;
        synchronized (mLock) {
            mLock.notifyAll();
            ClockLogger.infoTagged(TAG, "onContinue mLock.notifyAll()");
        }
    }

    @Override
    public void onCreate(Context context, BRPluginHandler brPluginHandler, BREngineConfig brEngineConfig) {
        mContext = context;
        IS_RESTORE_DATA.set(true);
        if (mContext != null) {
            mDefaultAlarmMediaUri = Settings.System.getString(
                    mContext.getContentResolver(),
                    Settings.System.DEFAULT_ALARM_ALERT_URI.toString());
        }
        super.onCreate(context, brPluginHandler, brEngineConfig);
        mBRPluginHandler = brPluginHandler;
        ClockLogger.infoTagged(TAG, "onCreate: mDefaultAlarmMediaUri: " + mDefaultAlarmMediaUri);
    }

    @Override
    public Bundle onDestroy(Bundle bundle) {
        onEnd();
        Bundle result = new Bundle();
        ProgressHelper.putBRResult(result, mIsCancel ? 3 : 1);
        ProgressHelper.putMaxCount(result, mMaxCount);
        ProgressHelper.putCompletedCount(result, mCompletedCount);
        ClockLogger.infoTagged(TAG, "onDestroy =" + result);
        IS_RESTORE_DATA.set(false);
        return result;
    }

    @Override
    public void onPause(Bundle bundle) {
        ClockLogger.verboseTagged(TAG, "onPause()");
        mIsPause = true;
    }

    @Override
    public Bundle onPrepare(Bundle bundle) {
        onStart();
        if (mMaxCount < 0) {
            mMaxCount = getMaxCount();
        }
        Bundle result = new Bundle();
        ProgressHelper.putMaxCount(result, mMaxCount);
        ClockLogger.infoTagged(TAG, "onPrepare mMaxCount: " + mMaxCount);
        return result;
    }

    @Override
    public Bundle onPreview(Bundle bundle) {
        if (mMaxCount < 0) {
            mMaxCount = getMaxCount();
        }
        Bundle result = new Bundle();
        ProgressHelper.putMaxCount(result, mMaxCount);
        long dataSize = DataSizeUtils.estimateSize(TYPE_CLOCK, mMaxCount);
        ProgressHelper.putPreviewDataSize(result, dataSize);
        ClockLogger.infoTagged(TAG, "onPreview estimateSize: " + dataSize);
        return result;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRestore(Bundle bundle) {
        ClockLogger.infoTagged(TAG, "onRestore");
        // Nothing runs when there are no items. The world clock cursor is local, so it starts at 0
        // on each call.
        if (mMaxCount > 0) {
            int mWorldClockIndex = 0;
            while (true) {
                // The loop ends on cancel, on a failed batch, or once every counted item has been
                // handled. Each pass below handles at most one item.
                if (mIsCancel || (mMaxCount <= 0) || (mCompletedCount < 0) || (mCompletedCount >= mMaxCount)) { // whether all task is done
                    break;
                }
                // The flag is re-checked after every wake. An interrupt is logged and the wait
                // resumes while still paused.
                synchronized (mLock) {
                    while (mIsPause) {
                        try {
                            ClockLogger.infoTagged(TAG, "on pause wait lock here");
                            mLock.wait();
                        } catch (InterruptedException e) {
                            ClockLogger.errorTagged(TAG, "onRestore error: " + e.getMessage());
                        }
                    }
                }
                // Items are taken in a fixed order: all alarms, then cities, then timers, then the
                // repeat setting.
                if (mAlarmRecordList != null && mClockIndex < mAlarmRecordList.size()) {
                    Alarm2 alarm = mAlarmRecordList.get(mClockIndex++);
                    // The key is taken before this alarm's insert is added, so it equals that
                    // insert's index in the batch results.
                    if(alarm.getLoopSwitch() == 1){
                        List<Alarm2> list = LoopAlarmUtils.parseLoopAlarmBackupStr(alarm.getLoopRestDays(), (int)alarm.getAlarmId(),alarm);
                        mLoopAlarm.put(mDbOps.size(), list);
                    }
                    parserGarbAlarm(alarm);
                    if (DEBUG) {
                        ClockLogger.debugTagged(TAG, "mClockIndex=" + mClockIndex);
                    }
                    Builder builder = insertAlarm(alarm);
                    mDbOps.add(builder.build());
                } else if (mWorldClockRecordList != null && mWorldClockIndex < mWorldClockRecordList.size()) {
                    // On the first city pass, an update with no selection sets flag 0 on every
                    // city row before any backed-up city is applied.
                    if (mWorldClockIndex == 0) {
                        // clear the flag of all cities before restoring
                        ContentValues overseaVal = new ContentValues();
                        overseaVal.put("flag", 0);
                        if (mContext != null) {
                            mContext.getContentResolver().update(AlarmContract.NewCitiesColumns.newCitiesUri, overseaVal, null, null);
                        }
                    }
                    City bean = mWorldClockRecordList.get(mWorldClockIndex++);
                    if (DEBUG) {
                        ClockLogger.debugTagged(TAG, "mWorldClockIndex=" + mWorldClockIndex);
                    }
                    insertWorldClock(bean);
                } else if (mTimerRecordList != null && mTimerIndex < mTimerRecordList.size()) {
                    TimerData bean = mTimerRecordList.get(mTimerIndex++);
                    ClockLogger.debugTagged(TAG, "onRestore timer:" + bean.toString() + " mTimerIndex:" + mTimerIndex);
                    Builder builder = insertTimer(bean);
                    mDbOps.add(builder.build());
                } else if (mAlarmRepeatList != null) {
                    if (mAlarmRepeatList.size() > 0) {
                        ClockLogger.debugTagged(TAG, "mAlarmRepeatList.size()  >0 ");
                        AlarmRepeat alarmRepeat = mAlarmRepeatList.get(0);
                        ClockLogger.debugTagged(TAG, "onRestore alarmRepeat:" + alarmRepeat.toString());
                        Builder builder = insertAlarmRepeat(alarmRepeat);
                        mDbOps.add(builder.build());
                    } else{
                        ClockLogger.errorTagged(TAG, "mAlarmRepeatList.size()  == 0 ");
                    }
                } else {
                    ClockLogger.errorTagged(TAG, "onRestore error!");
                }

                // Each pass counts one item whichever branch ran. The batch is applied only on the
                // pass that brings the count to the total, and only if the restore was not
                // cancelled. With 7 items, it is applied on the 7th pass.
                if (mCompletedCount < mMaxCount) {
                    mCompletedCount++;
                    if (mCompletedCount == mMaxCount  && !mIsCancel ) {// all task is done
                        try {
                            Context context = mContext;
                            if (context != null) {
                                // Results come back in the same order as mDbOps, which is what
                                // parserLoopAlarm relies on to map positions to new rows.
                                ContentProviderResult[] mediaProviderResults = context.getContentResolver().applyBatch("com.coloros.alarmclock.alarmclock", mDbOps);
                                parserLoopAlarm(mediaProviderResults);
                            }
                        } catch (Exception e) {
                            ClockLogger.errorWithThrowable(TAG, "batch insert Clock failed.", new Throwable(e.toString()));
                            // Setting -1 stops the loop on its next check and marks the failure in
                            // the final report.
                            mCompletedCount = -1;
                        } finally {
                            try {
                                Context context = mContext;
                                if (context != null) {
                                    // The alarm URI change is announced even when the batch
                                    // failed.
                                    context.getContentResolver().notifyChange(AlarmContract.alarmUri, null, 32768);
                                }
                            } catch (Exception e) {
                                ClockLogger.errorWithThrowable(TAG, "notifyChange error", new Throwable(e.toString()));
                            }
                        }

                    }
                }
                // Progress is sent after every pass, including the one that fails.
                Bundle progress = new Bundle();
                ProgressHelper.putMaxCount(progress, mMaxCount);
                ProgressHelper.putCompletedCount(progress, mCompletedCount);
                if (mBRPluginHandler != null) {
                    mBRPluginHandler.updateProgress(progress);
                }
            }
            // Runs after the loop however it ended, including on cancel, and schedules alarm
            // indexing when app functions are enabled.
            if (AppFunctionUtils.isAppFunctionsEnabled(mContext)){
                ClockAppSearchManager.scheduleInitAlarms(mContext, null);
            }
        }
        ClockLogger.debugTagged(TAG, "mCompletedCount:" + mCompletedCount);
    }
}
