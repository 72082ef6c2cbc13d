/*
 * Backs up alarms, world-clock cities, timers, the newest alarm-repeat row and several clock
 * settings into one XML file under the backup root. onCreate opens one cursor per data kind, and
 * onPreview and onPrepare total their row counts. onPrepare also prepares the output directory,
 * the file and the XML composer. onBackup then reads one row per pass into in-memory lists and
 * reports progress, honouring pause and cancel flags that onPause, onContinue and onCancel share
 * with it through mLock. writeDataToXml composes and writes the XML only when every counted row
 * has been read, and onDestroy closes the cursors and reports the result.
 */
package com.oplus.alarmclock.backup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.compat.DataSizeUtils;
import com.oplus.backup.sdk.component.BRPluginHandler;
import com.oplus.backup.sdk.component.plugin.BackupPlugin;
import com.oplus.backup.sdk.host.listener.ProgressHelper;

import app.timer2.TimerData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.worldclock.City;

import app.util3.AlarmRingUtils;
import app.util3.RingUriUtils;
import app.util3.WeatherAlarmUtils;

import app.log.ClockLogger;

import alarm.AlarmRepeat;
import alarm.ui.Alarm2;

import alarmclock.data.AlarmContract;
import alarmclock.data.AlarmProjection;

public class ClockBackupPlugin extends BackupPlugin {

    public static final String CLOCK_XML = "clock_backup.xml";
    /**
     * Alarm
     */
    private static final int ALARM_CLOCK = 0;
    /**
     * World Clock
     */
    private static final int WORLD_CLOCK = 1;
    private static final int TIMER = 2;
    private static final int REPEAT_INFO = 3;
    private static final int TYPE_CLOCK = 288;
    /**
     * Column order here must match the *_INDEX constants below, because parseWorldCursor reads by
     * position; country is last, at position 6.
     */
    private static final String[] WORLD_CLOCK_PROJECTION = new String[]{
            "city_id",                // 0
            "name",                   // 1
            "timezone_id",            // 2
            "flag",                   // 3
            "flag2",                  // 4
            "sort_order",             // 5
            "country",
    };

    private static final int CITY_ID_INDEX = 0;
    private static final int CITY_NAME_INDEX = 1;
    /**
     * Position 2 is the timezone_id column, which parseWorldCursor passes to setTimezone.
     */
    private static final int ID_CITY_INDEX = 2;
    private static final int FLAG_INDEX = 3;
    private static final int FLAG2_INDEX = 4;
    private static final int SORTORDER2_INDEX = 5;
    private static final int CITY_COUNTRY_INDEX = 6;
    public static final String DEFAULT_ALARM_SETTING_URI =
            Settings.System.DEFAULT_ALARM_ALERT_URI.toString();
    private static final String TAG = "ClockBackupPlugin";
    private static final boolean DEBUG = true;
    /**
     * Monitor that onBackup waits on while paused; onContinue and onCancel notify it.
     */
    private final Object mLock = new Object();
    private Context mContext;
    private boolean mIsPause;
    private boolean mIsCancel;
    /**
     * Set by onStart to the backup root plus /Clock; writeDataToXml writes the XML file inside
     * this directory.
     */
    private String mTargetPath;
    /**
     * Read in onCreate from Settings.System under the key DEFAULT_ALARM_SETTING_URI;
     * getRightAlertUri substitutes it for the default alarm URI when it is non-empty.
     */
    private String mDefaultAlarmMediaUriStr = null;

    //the mCursorArray[0] is alarm list
    //the mCursorArray[1] is world clock
    //the mCursorArray[2] is alarm timer
    //the mCursorArray[3] is alarm repeat
    private ClockXmlComposer mClockXml = null;
    private ArrayList<Alarm2> mClockList = null;
    private ArrayList<City> mWorldClockList = null;
    private ArrayList<TimerData> mTimerList = null;
    private ArrayList<AlarmRepeat> mAlarmRepeatList = null;
    /**
     * Indexes follow the order given in the comment above. An entry stays null when its query
     * fails, and every entry is set to null after onEnd.
     */
    private Cursor[] mCursorArray = new Cursor[]{null, null, null, null};
    private BRPluginHandler mBRPluginHandler;

    /**
     * Rows read by onBackup, including rows whose parse returned null.
     */
    private int mCompletedCount = 0;
    /**
     * A value of -1 means the total has not been computed yet; getMaxCount caches the total here.
     */
    private int mMaxCount = -1;


    /**
     * Sums the row counts of the open cursors once and caches the total; a null or closed cursor
     * adds 0. For example, 3 alarms, 2 cities, 1 timer and 1 repeat row give 7. Later calls return
     * the cached value without looking at the cursors again.
     */
    private int getMaxCount() {
        if (mMaxCount == -1) {
            mMaxCount = 0;
            for (Cursor cur : mCursorArray) {
                if (cur != null) {
                    ClockLogger.verboseTagged(TAG, "cur : mCount" + cur.getCount());
                }
                mMaxCount += cur == null || cur.isClosed() ? 0 : cur.getCount();
            }
        }
        if (DEBUG) {
            ClockLogger.verboseTagged(TAG, "getMaxCount():" + mMaxCount);
        }
        return mMaxCount;
    }

    /**
     * Turns a stored ringtone string into the value that is backed up. It returns the file path
     * when the resolved file exists on disk, and the string itself for silent, dynamic weather or
     * default ring values. In every other case it returns null.
     */
    private String getRightAlertUri(String alert) {
        // Replaces the default alarm URI with the stored default media URI, so that a real file is
        // resolved.
        if (alert != null && alert.equals(DEFAULT_ALARM_SETTING_URI)
                && !TextUtils.isEmpty(mDefaultAlarmMediaUriStr)) {
            alert = mDefaultAlarmMediaUriStr;
        }
        String path = AlarmRingUtils.getMusicPathFromUri(mContext, alert);
        if (path != null) {
            File file = new File(path);
            // A path whose file no longer exists is dropped, so the item is backed up without a
            // ringtone path.
            if (!file.exists()) {
                path = null;
            }
        } else {
            ClockLogger.errorTagged(TAG, "ring path is null");
        }
        // These special values have no backing file, so they override any path found above. The
        // check tests alert after the substitution at the top of the method.
        if ("silent".equals(alert)
                || WeatherAlarmUtils.isDynamicWeatherAlert(alert)
                || RingUriUtils.isDefaultRingUri(alert)) {
            path = alert;
        }
        return path;
    }

    /**
     * Closes every cursor and empties the alarm, city and repeat lists. onDestroy calls it, so it
     * also runs after a cancelled backup.
     */
    private void onEnd() {
        ClockLogger.infoTagged(TAG, "onEnd");
        for (Cursor cursor : mCursorArray) {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (int i = 0; i < mCursorArray.length; i++) {
            mCursorArray[i] = null;
        }
        if (mClockList != null && mClockList.size() > 0) {
            mClockList.clear();
        }
        if (mWorldClockList != null && mWorldClockList.size() > 0) {
            mWorldClockList.clear();
        }
        if (mAlarmRepeatList != null && mAlarmRepeatList.size() > 0) {
            mAlarmRepeatList.clear();
        }
    }

    /**
     * Prepares the output: a fresh composer, the Clock directory under the backup root and an
     * empty clock_backup.xml. Failures here are only logged, so the plugin carries on even if the
     * directory or file could not be created.
     */
    private void onStart() {
        ClockLogger.infoTagged(TAG, "onStart(): " + getMaxCount());
        // The composer is started before the config check, so it exists even when the method
        // returns early below.
        mClockXml = new ClockXmlComposer();
        mClockXml.startCompose();
        BREngineConfig brEngineConfig = getBREngineConfig();
        if (brEngineConfig == null) {
            return;
        }
        mTargetPath = brEngineConfig.getBackupRootPath() + File.separator + "Clock";
        File file = new File(mTargetPath);
        boolean result = true;
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ClockLogger.errorTagged(TAG, "mkdir failed!");
            }
        } else if (file.isFile()) {
            String oldTargetPath = mTargetPath + file.lastModified();
            File oldFile = new File(oldTargetPath);
            if (file.renameTo(oldFile)) {
                result = file.mkdirs();
                if (!result) {
                    ClockLogger.errorTagged(TAG, "mkdir failed!");
                }
            }
        }

        String xmlFile = file.getAbsolutePath() + File.separator + CLOCK_XML;
        File file2 = new File(xmlFile);
        ClockLogger.infoTagged(TAG, "onStart(), targetPath: " + mTargetPath
                + ", file2: " + file2);
        if (!file2.exists()) {
            try {
                result = file2.createNewFile();
                if (!result) {
                    ClockLogger.errorTagged(TAG, "Failed to create new file.");
                }
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "onStart():file failed:" + file2.getAbsolutePath());
            }
        }
    }

    /**
     * Reads the current row by column name into an AlarmRepeat but does not move the cursor;
     * onBackup advances it. A non-null cursor always yields an object, so onBackup never skips a
     * repeat row.
     */
    @SuppressLint("Range")
    private AlarmRepeat parseAlarmRepeatCursor(Cursor cursor) {
        if (DEBUG) {
            ClockLogger.verboseTagged(TAG, "parseTimerCursor");
        }
        AlarmRepeat alarmRepeat = null;
        if (cursor != null) {
            alarmRepeat = new AlarmRepeat();
            alarmRepeat.setId(cursor.getInt(cursor
                    .getColumnIndex("_id")));
            alarmRepeat.setDuration(cursor.getInt(cursor
                    .getColumnIndex("alarm_duration")));
            alarmRepeat.setInterval(cursor.getInt(cursor
                    .getColumnIndex("alarm_interval")));
            alarmRepeat.setNum(cursor.getInt(cursor
                    .getColumnIndex("alarm_num")));
            alarmRepeat.setPrompt(cursor.getInt(cursor
                    .getColumnIndex("alarm_prompt")));

        }
        if (DEBUG) {
            ClockLogger.verboseTagged(TAG, "Parse alarm repeat info :" + alarmRepeat);
        }
        return alarmRepeat;
    }

    /**
     * Reads by fixed column position, so it relies on the column order of
     * AlarmProjection.getProjection(). Nullable columns fall back to the defaults set below, such as a
     * snooze time of 5, ringNum 3 and "#" for the day strings.
     */
    private Alarm2 parseCursor(Cursor cursor) {
        Alarm2 alarm = null;
        Uri alertUri = null;
        int defaultAlarm;

        if (cursor != null) {
            long alarmId = cursor.getLong(0);
            int mAlarmHour = cursor.getInt(1);
            int mAlarmMinutes = cursor.getInt(2);
            int mDaysOfWeek = cursor.getInt(3);
            // Only a stored 1 counts as enabled; any other value disables the alarm.
            boolean mAlarmEnabled = (cursor.getInt(5) == 1);
            int mVibrate = cursor.getInt(6);
            // Column 21 holds the UUID, which is applied at the end only when it is non-empty.
            String mUuid = cursor.getString(21);
            String mMessage = cursor.getString(7);
            String mRingName = cursor.getString(10);
            int mMaxAlarmSnooze =
                    cursor.getInt(13);
            int mRingtoneType =
                    cursor.getInt(11);
            String alert = cursor.getString(9);
            int alarmVolume = cursor.getInt(14);

            // Columns read without an isNull check take whatever the cursor returns for them; the
            // values below keep their defaults when their column is null.
            int scheduledSnoozeTime = cursor.getInt(8);
            int workDayType = 0;
            // Kept at -1 when column 24 is null.
            long lastWorkdayUpdateTime = -1;
            int snoozeTime = 5;
            int ringNum;
            // Defaults to 0 when column 30 is null. writeDataToXml writes only alarms whose loopId
            // is -1, so such alarms are left out of the XML.
            int loopId = 0;
            int loopDay = 0;
            int loopCycleDays = 0;
            int loopSwitch = 0;
            String specialAlarmDays = "#";
            int loopWorkDays = 0;
            int loopAlarmNumber = 0;
            String loopRestDays = "#";
            int garbSwitch = 0;
            int mExtraValue = 0;
            int mExtraValue2 = 0;

            if (!cursor.isNull(15)) {
                mExtraValue = cursor.getInt(15);
            }

            if (!cursor.isNull(16)) {
                mExtraValue2 = cursor.getInt(16);
            }

            if (!cursor.isNull(22)) {
                workDayType = cursor.getInt(22);
            }

            if (!cursor.isNull(24)) {
                lastWorkdayUpdateTime =
                        cursor.getLong(24);
            }

            if (!cursor.isNull(17)) {
                snoozeTime = cursor.getInt(17);
            }
            if (!cursor.isNull(25)) {
                specialAlarmDays =
                        cursor.getString(25);
            }
            if (!cursor.isNull(26)) {
                ringNum = cursor.getInt(26);
            } else {
                ringNum = 3;
            }

            if (!cursor.isNull(23)) {
                defaultAlarm = cursor.getInt(23);
            } else {
                defaultAlarm = 0;
            }
            if (!cursor.isNull(28)) {
                loopSwitch = cursor.getInt(28);
            }
            if (!cursor.isNull(29)) {
                loopCycleDays = cursor.getInt(29);
            }
            if (!cursor.isNull(30)) {
                loopId = cursor.getInt(30);
            }
            if (!cursor.isNull(31)) {
                loopWorkDays = cursor.getInt(31);
            }
            if (!cursor.isNull(33)) {
                loopDay = cursor.getInt(33);
            }

            if (!cursor.isNull(32)) {
                loopAlarmNumber = cursor.getInt(32);
            }

            if (!cursor.isNull(34)) {
                loopRestDays = cursor.getString(34);
            }

            if (!cursor.isNull(36)) {
                garbSwitch =
                        cursor.getInt(36);
            }


            // A null or empty result leaves alertUri null, so the alarm is created without a
            // ringtone URI.
            String ringtone = getRightAlertUri(alert);
            if (!TextUtils.isEmpty(ringtone)) {
                alertUri = Uri.parse(ringtone);
            }

            alarm = Alarm2.create(mAlarmEnabled, mAlarmHour, mAlarmMinutes, mDaysOfWeek, mVibrate,
                    mMessage, alertUri, mRingName, mRingtoneType, mMaxAlarmSnooze, alarmVolume,
                    mExtraValue, mExtraValue2);
            alarm.setAlarmId(alarmId);
            alarm.setSnoozeItem(scheduledSnoozeTime);
            alarm.setWorkDayType(workDayType);
            alarm.setWorkdayUpdateTime(lastWorkdayUpdateTime);
            alarm.setSnoozeTime(snoozeTime);
            alarm.setSpecialAlarmDays(specialAlarmDays);
            alarm.setRingNum(ringNum);
            alarm.setDefaultAlarm(defaultAlarm);
            alarm.setLoopSwitch(loopSwitch);
            alarm.setLoopCycleDays(loopCycleDays);
            alarm.setLoopId(loopId);
            alarm.setLoopWorkDays(loopWorkDays);
            alarm.setLoopDay(loopDay);
            alarm.setLoopAlarmNumber(loopAlarmNumber);
            alarm.setLoopRestDays(loopRestDays);
            alarm.setGarbSwitch(garbSwitch);
            // Without a stored UUID, the alarm keeps whatever UUID Alarm2.create gave it.
            if (!TextUtils.isEmpty(mUuid)) {
                alarm.setUuid(mUuid);
            }
        }
        return alarm;
    }

    /**
     * Reads the current timer row by column name and returns null for rows whose flag is 0.
     * onBackup still counts those rows as completed but leaves them out of mTimerList.
     */
    @SuppressLint("Range")
    private TimerData parseTimerCursor(Cursor cursor) {
        if (DEBUG) {
            ClockLogger.verboseTagged(TAG, "parseTimerCursor");
        }
        TimerData timer = null;
        Uri ringtoneUri = null;
        if (cursor != null) {
            timer = new TimerData();
            timer.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            timer.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
            timer.setDescription((cursor.getString(cursor
                    .getColumnIndex("description"))));
            timer.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
            timer.setRingName(cursor.getString(cursor
                    .getColumnIndex("ringName")));
            // The flag is checked before selected and ring are read, so skipped rows never reach
            // the ringtone lookup.
            if (timer.getFlag() == 0) {
                return null;
            }
            timer.setSelected(cursor.getInt(cursor
                    .getColumnIndex("selected")));


            String ringtone = getRightAlertUri(cursor.getString(cursor
                    .getColumnIndex("ring")));
            if (!TextUtils.isEmpty(ringtone)) {
                ringtoneUri = Uri.parse(ringtone);
            }
            // String.valueOf on a null Uri gives the text "null", so a timer without a usable
            // ringtone stores that text.
            timer.setRing(String.valueOf(ringtoneUri));
        }
        return timer;
    }

    /**
     * Builds a City from the current row by the fixed positions of WORLD_CLOCK_PROJECTION; it
     * returns non-null whenever the cursor is non-null.
     */
    private City parseWorldCursor(Cursor cursor) {
        City city = null;
        if (cursor != null) {
            city = new City();
            city.setCityId(cursor.getInt(CITY_ID_INDEX));
            city.setCityName(cursor.getString(CITY_NAME_INDEX));
            city.setCountry(cursor.getString(CITY_COUNTRY_INDEX));
            city.setTimezone(cursor.getString(ID_CITY_INDEX));
            city.setSortOrder(cursor.getInt(SORTORDER2_INDEX));
            // FLAG_INDEX feeds setFlag2 and FLAG2_INDEX feeds setFlag. The columns are crossed
            // over on purpose here; ClockRestorePlugin.insertWorldClock crosses them back, writing
            // the flag column from flag2.
            city.setFlag2(cursor.getInt(FLAG_INDEX));
            city.setFlag(cursor.getInt(FLAG2_INDEX));

            if (DEBUG) {
                ClockLogger.verboseTagged(TAG, "city=" + city.getCityName() + "," + city.getCountry()
                        + " sort= " + city.getSortOrder());
            }
        }
        return city;
    }

    /**
     * Runs only after every counted row has been read and onStart has made a composer, so a
     * partial or cancelled pass writes nothing. With a total of 0 it still writes a file that
     * holds only the settings sections.
     */
    private void writeDataToXml() {
        if (mCompletedCount != getMaxCount() || mClockXml == null) {
            return;
        }
        //deal with alarm
        for (int index = 0; index < mClockList.size(); index++) {
            if (mClockList.get(index).getLoopId() == -1) {
                mClockXml.addOneAlarm(mContext, mClockList.get(index));
            }
        }
        //deal with world clock
        for (int index = 0; index < mWorldClockList.size(); index++) {
            mClockXml.addOneCity(mWorldClockList.get(index));
        }
        //deal with timer
        if (DEBUG) {
            ClockLogger.debugTagged(TAG, "writeDataToXml mTimerList.size():" + mTimerList.size());
        }
        for (int index = 0; index < mTimerList.size(); index++) {
            mClockXml.addOneTimerRecord(mTimerList.get(index));
        }
        mClockXml.addTimerRecord(mContext);
        //deal with alarm repeat
        for (int index = 0; index < mAlarmRepeatList.size(); index++) {
            mClockXml.addOneAlarmRepeat(mAlarmRepeatList.get(index));
        }
        //deal with other value
        mClockXml.addMorningData(mContext);
        mClockXml.addShowNextAlarmNotices(mContext);
        mClockXml.addBellGraduallyRings(mContext);
        mClockXml.addAlarmCloseModelAndRed(mContext);
        mClockXml.addAlarmDefaultRingAndVibrate(mContext);
        mClockXml.addCyroTiaCityData(mContext);

        mClockXml.endCompose();
        // The text is taken after endCompose, and a null result skips writing the file.
        String valueXML = mClockXml.getXmlInfo();
        if (valueXML != null) {
            writeToFile(mTargetPath + File.separator + CLOCK_XML,
                    valueXML.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Writes the bytes through a stream on the descriptor that the base plugin returns for path. A
     * write failure is only printed and a close failure only logged, so the caller is not told of
     * either.
     */
    private void writeToFile(String path, byte[] data) {
        FileOutputStream out;
        ClockLogger.debugTagged(TAG, "writeToFile" + path);
        out = new FileOutputStream(getFileDescriptor(path));
        try {
            out.write(data, 0, data.length);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                ClockLogger.errorTagged(TAG, "writeToFile IOException.");
            }
        }
    }

    /**
     * Reads one cursor row per pass until all mMaxCount rows are done or cancel is set, and sends
     * a progress update after each pass. Rows come from the first unfinished cursor in the order
     * alarms, cities, timers, repeats. With counts 3, 2, 1 and 1, passes 1 to 3 read alarms, 4 and
     * 5 read cities, 6 reads the timer and 7 reads the repeat row.
     */
    @Override
    public void onBackup(Bundle bundle) {
        ClockLogger.infoTagged(TAG, "onBackup");
        // A total of -1 or 0 skips the loop; writeDataToXml still writes the XML when the total is
        // 0 and onPrepare has made a composer.
        if (mMaxCount > 0) {
            while (!mIsCancel && mMaxCount > 0 && mCompletedCount < mMaxCount) {
                synchronized (mLock) {
                    // A loop rather than an if, so a wakeup while still paused waits again;
                    // onContinue and onCancel clear the flag before they notify.
                    while (mIsPause) {
                        try {
                            ClockLogger.infoTagged(TAG, "on pause wait lock here");
                            mLock.wait();
                        } catch (InterruptedException e) {
                            ClockLogger.errorTagged(TAG, "InterruptedException.");
                        }
                    }
                }
                // Only one branch runs per pass, so each cursor is read to its end before the next
                // one is touched.
                if (mCursorArray[0] != null && !mCursorArray[0].isAfterLast()) {
                    Alarm2 alarm = parseCursor(mCursorArray[0]);
                    if (alarm != null) {
                        mClockList.add(alarm);
                    }
                    mCursorArray[0].moveToNext();
                } else if (mCursorArray[1] != null && !mCursorArray[1].isAfterLast()) {
                    City city = parseWorldCursor(mCursorArray[1]);
                    if (city != null) {
                        mWorldClockList.add(city);
                    }
                    mCursorArray[1].moveToNext();
                } else if (mCursorArray[2] != null && !mCursorArray[2].isAfterLast()) {
                    ClockLogger.debugTagged(TAG, "onBackup load data:");
                    TimerData timerData = parseTimerCursor(mCursorArray[2]);
                    if (timerData != null) {
                        mTimerList.add(timerData);
                    }
                    mCursorArray[2].moveToNext();
                } else if (mCursorArray[3] != null && !mCursorArray[3].isAfterLast()) {
                    ClockLogger.debugTagged(TAG, "onBackup load data:");
                    AlarmRepeat alarmRepeat = parseAlarmRepeatCursor(mCursorArray[3]);
                    if (alarmRepeat != null) {
                        mAlarmRepeatList.add(alarmRepeat);
                    }
                    mCursorArray[3].moveToNext();
                }
                // Counted even when the parse returned null or every cursor was already at its
                // end, so the loop always stops after mMaxCount passes unless it is cancelled.
                mCompletedCount++;
                Bundle bundle1 = new Bundle();
                ProgressHelper.putMaxCount(bundle1, mMaxCount);
                ProgressHelper.putCompletedCount(bundle1, mCompletedCount);
                mBRPluginHandler.updateProgress(bundle1);
            }
        }
        // A cancelled run never composes the file.
        if (!mIsCancel) {
            writeDataToXml();
        }
        ClockLogger.debugTagged(TAG, "mCompletedCount:" + mCompletedCount);
    }

    /**
     * Sets cancel and clears pause before notifying. An onBackup blocked in its pause wait
     * therefore wakes, leaves the loop at its next check and skips writing.
     */
    @Override
    public void onCancel(Bundle bundle) {
        mIsCancel = true;
        mIsPause = false;
        synchronized (mLock) {
            mLock.notifyAll();
            ClockLogger.infoTagged(TAG, "onCancel mLock.notifyAll()");
        }
    }

    /**
     * Clears pause and wakes the waiting onBackup loop; if nothing is paused, the call only
     * notifies.
     */
    @Override
    public void onContinue(Bundle bundle) {
        mIsPause = false;
        synchronized (mLock) {
            mLock.notifyAll();
            ClockLogger.infoTagged(TAG, "onContinue mLock.notifyAll()");
        }
    }

    /**
     * Opens the four cursors in the order of mCursorArray and creates empty lists. An exception
     * from any query is only logged; that cursor and every later one stay null and count 0 rows.
     */
    @Override
    public void onCreate(Context context, BRPluginHandler pluginHandler,
                         BREngineConfig brEngineConfig) {
        ClockLogger.infoTagged(TAG, "onCreate");
        this.mContext = context;
        try {
            mCursorArray[0] = context.getContentResolver().query(AlarmContract.alarmUri,
                    AlarmProjection.getProjection(), null, null, null);
            // Only city rows with flag=1 and the en_US locale are backed up.
            mCursorArray[1] = mContext.getContentResolver().query(
                    AlarmContract.NewCitiesColumns.newCitiesUri,
                    WORLD_CLOCK_PROJECTION, "flag=1 AND locale='en_US'",
                    null, null);
            mCursorArray[2] = context.getContentResolver().
                    query(AlarmContract.timersUri,
                            null, null, null,
                            null);
            // The sort string orders by descending _id with limit 0,1, so at most the row with the
            // highest _id is read.
            mCursorArray[3] = context.getContentResolver().
                    query(AlarmContract.alarmsRepeatUri,
                            null, null, null,
                            "_id desc limit 0,1");
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "Exception: " + e);
        }
        // Puts each cursor on its first row, because the parse methods read the current row. An
        // empty cursor reports isAfterLast, so onBackup skips it.
        if (mCursorArray[0] != null) {
            mCursorArray[0].moveToFirst();
        }
        if (mCursorArray[1] != null) {
            mCursorArray[1].moveToFirst();
        }
        if (mCursorArray[2] != null) {
            mCursorArray[2].moveToFirst();
        }
        if (mCursorArray[3] != null) {
            mCursorArray[3].moveToFirst();
        }
        mClockList = new java.util.ArrayList<Alarm2>();
        mWorldClockList = new java.util.ArrayList<City>();
        mTimerList = new java.util.ArrayList<TimerData>();
        mAlarmRepeatList = new java.util.ArrayList<AlarmRepeat>();

        // Read once here for getRightAlertUri; the key is the default alarm URI string itself.
        mDefaultAlarmMediaUriStr =
                Settings.System.getString(mContext.getContentResolver(),
                        DEFAULT_ALARM_SETTING_URI);

        super.onCreate(context, pluginHandler, brEngineConfig);
        // onBackup sends its progress through this handler, so it must be set before the backup
        // runs.
        mBRPluginHandler = pluginHandler;
    }

    /**
     * Releases the cursors and lists through onEnd, then reports result 3 if cancelled and 1
     * otherwise, together with the final counts.
     */
    @Override
    public Bundle onDestroy(Bundle bundle) {
        ClockLogger.verboseTagged(TAG, "onDestroy() ");
        onEnd();
        Bundle bundle1 = new Bundle();
        int result = 1;
        if (mIsCancel) {
            result = 3;
        }
        ProgressHelper.putBRResult(bundle1, result);
        ProgressHelper.putMaxCount(bundle1, mMaxCount);
        ProgressHelper.putCompletedCount(bundle1, mCompletedCount);
        ClockLogger.infoTagged(TAG, "onDestroy =" + bundle1);
        return bundle1;
    }

    /**
     * Only sets the flag. onBackup sees it at the start of its next pass, so the row in progress
     * still completes.
     */
    @Override
    public void onPause(Bundle bundle) {
        ClockLogger.verboseTagged(TAG, "onPause() ");
        mIsPause = true;
    }

    /**
     * Fixes the row total if onPreview has not already done so, then prepares the output location
     * and reports the total.
     */
    @Override
    public Bundle onPrepare(Bundle bundle) {
        ClockLogger.infoTagged(TAG, "onPrepare");
        if (mMaxCount < 0) {
            mMaxCount = getMaxCount();
        }
        onStart();
        Bundle bundle1 = new Bundle();
        ProgressHelper.putMaxCount(bundle1, mMaxCount);
        ClockLogger.infoTagged(TAG, "onPrepare end=" + bundle1);
        return bundle1;
    }

    /**
     * Reports the row total and a size estimate from DataSizeUtils for TYPE_CLOCK and that total,
     * without preparing any files.
     */
    @Override
    public Bundle onPreview(Bundle bundle) {
        ClockLogger.infoTagged(TAG, "onPreview");
        if (mMaxCount < 0) {
            mMaxCount = getMaxCount();
        }

        Bundle bundle1 = new Bundle();
        ProgressHelper.putMaxCount(bundle1, mMaxCount);
        ProgressHelper
                .putPreviewDataSize(bundle1, DataSizeUtils.estimateSize(TYPE_CLOCK, mMaxCount));
        ClockLogger.infoTagged(TAG, "onPreview end=" + bundle1);
        return bundle1;
    }
}
