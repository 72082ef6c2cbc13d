/*
 * Keeps the app's alarm rows in step with its content provider and with the alarms the system will
 * fire. Rows are read into Alarm2 objects by column position and written back through
 * createContentValues; the next and previous ring times are worked out from repeat sets, workday
 * and holiday switches, special dates, and loop or garb alarms. Enable, disable and delete paths
 * update the alarm row first. Only after that do they replace the alarm's schedules through
 * ScheduleUtils, register or unregister them with AlarmStateManager, and refresh the status bar
 * icon in updateAlarmNotification. Several queries block the calling thread, while the async
 * wrappers hand work to AsyncWorker, to new single-thread executors or to an AsyncTask. Ring-URI
 * repair shares one MediaScannerReceiver and the sReceiverUnregistered flag, so a successful
 * repair stops the media-scan callbacks.
 */
package alarmmodel;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.appsearch.builtintypes.Alarm;
import androidx.collection.ArraySet;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.alarmclock.AlarmFixService;
import com.oplus.alarmclock.alarmclock.AlarmReceiver;
import com.oplus.alarmclock.alarmclock.AlarmStateManager;
import com.oplus.alarmclock.alarmclock.MediaScannerReceiver;
import com.oplus.alarmclock.alarmclock.fluid.GarbAlarmSeedlingHelper;
import com.oplus.alarmclock.alert.AlarmService;
import com.oplus.app.OplusAlarmManager;

import alarm.AlarmRepeat;
import app.bell.BellSettings;
import alarm.floating.CurrentAlarmHolder;
import ring.AlarmRingOperator;
import alarm.stats.AlarmDateUtils;
import alarm.stats.AlarmEventReporter;
import alarm.stats.AlarmPreferenceUtils;
import alarm.ui.Alarm2;
import alarm.ui.AlarmBroadcaster;
import alarm.ui.LegalHolidayUtil;
import alarm.ui.RepeatDescriptions;
import alarm.ui.ScheduleUtils;
import alarm.ui.WorkDayTypeUtils;

import alarmclock.data.AlarmContract;
import alarmclock.data.AlarmProjection;
import alarmclock.data.SPContentHelper;

import app.compat.SecureSettingsCompat;
import app.iot.PlatformUtils;
import app.log.ClockLogger;
import app.resources.ArrayResIds;
import app.resources.StringResources;
import app.resources.StringIds;
import app.ringtone.TimerUtils;
import app.sound.SoundEffectManager;
import app.statement.StatementDialogUtils;
import app.timer2.TimerData;
import app.timer2.TimerDataHelper;
import app.util3.AlarmRingUtils;
import app.util3.AsyncWorker;
import app.util3.ClockStatisticsUtils;
import app.util3.AlarmSettings;
import app.util3.FbeRingUtils;
import app.util3.GarbAlarmUtils;
import app.util3.LoopAlarmUtils;
import app.util3.PrefUtils;
import app.util3.Providers;
import app.util3.RingUriUtils;
import app.util3.RingtoneUtil;
import app.util3.StatusBarUtils;
import app.util3.TimeFormatter;
import app.util3.ToastUtils;
import app.compat.UserUtil;
import app.util3.WeatherAlarmUtils;

import clock.appsearch.AppFunctionUtils;
import clock.appsearch.ClockAppSearchManager;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

public class AlarmUtils {
    /**
     * One shared receiver instance, so the unregisterReceiver call in unregisterMediaScanner
     * targets the same object that registerMediaScanner registered.
     */
    public static final MediaScannerReceiver mediaScanner = new MediaScannerReceiver();

    private static final int HOURS_24 = 24;

    /**
     * One minute in milliseconds (60,000), used to round remaining times up to whole minutes.
     */
    private static final int ONE_MINUTE = 60000;
    /**
     * One hour in milliseconds, 3,600,000, which still fits in an int.
     */
    private static final int ONE_HOUR = 60 * 60 * 1000;
    /**
     * Passed as the isNextAlarm flag to formatElapsedTimeUntilAlarm by
     * refreshNextAlarmNotification, which picks the alarm_set_next_time string array instead of
     * alarm_list_next.
     */
    private static final boolean SHOW_DIALOG = true;

    /**
     * Comparator used after every list query: it orders by hour, then minute, then ascending alarm
     * id, so the list matches the SQL sort "hour, minutes ASC" while breaking ties by id ascending
     * instead of the SQL's id descending.
     */
    public static final Comparator<Alarm2> alarmOrder = new AlarmComparator();
    /**
     * Becomes true after the first unregisterMediaScanner call, whether or not unregisterReceiver
     * succeeded, and later calls then return at once.
     */
    public static boolean sReceiverUnregistered = false;

    /**
     * Reads by column index, so the cursor must come from a query that uses
     * AlarmProjection.INSTANCE.getColumns(), as queryAllAlarms and queryAlarmList do; any change
     * to that projection's order must be mirrored here. A null cursor yields a blank Alarm2, never
     * null.
     */
    public static Alarm2 createAlarmFromCursor(Cursor cursor, Context context) {
        Alarm2 alarm = new Alarm2();
        if (cursor == null) {
            ClockLogger.debugTagged("AlarmUtils", "createAlarmFromCur cursor is null");
            return alarm;
        }
        alarm.setAlarmId(cursor.getLong(0));
        alarm.setHour(cursor.getInt(1));
        alarm.setMinutes(cursor.getInt(2));
        alarm.setRepeatSet(cursor.getInt(3));
        alarm.setTime(cursor.getLong(4));
        alarm.setEnabled(cursor.getInt(5) == 1);
        alarm.setAlertType(cursor.getInt(6));
        alarm.setLabel(cursor.getString(7));
        alarm.setSnoozeItem(cursor.getInt(8));
        alarm.setRingName(cursor.getString(10));
        alarm.setVolume(cursor.getInt(11));
        alarm.setDeleteAfterUse(cursor.getInt(13));
        alarm.setVibrate(cursor.getInt(14));
        // The raw alert string is held back rather than stored, because it is resolved below into
        // a Uri or into the silent flag.
        String alert = cursor.getString(9);
        alarm.setWorkdaySwitch(cursor.getInt(15));
        alarm.setHolidaySwitch(cursor.getInt(16));
        alarm.setSnoozeTime(cursor.getInt(17));
        alarm.setCloseOnceTime(cursor.getLong(18));
        alarm.setCloseOncePriTime(cursor.getLong(19));
        alarm.setEnableAssociate(cursor.getInt(20));
        alarm.setUuid(cursor.getString(21));
        alarm.setWorkDayType(cursor.getInt(22));
        alarm.setDefaultAlarm(cursor.getInt(23));
        alarm.setWorkdayUpdateTime(cursor.getLong(24));
        alarm.setSpecialAlarmDays(cursor.getString(25));
        alarm.setRingNum(cursor.getInt(26));
        alarm.setOwnerUserId(cursor.getInt(27));
        alarm.setLoopSwitch(cursor.getInt(28));
        alarm.setLoopCycleDays(cursor.getInt(29));
        alarm.setLoopId(cursor.getInt(30));
        alarm.setLoopWorkDays(cursor.getInt(31));
        alarm.setLoopAlarmNumber(cursor.getInt(32));
        alarm.setLoopDay(cursor.getInt(33));
        alarm.setLoopRestDays(cursor.getString(34));
        alarm.setRingAbsolutePath(cursor.getString(35));
        alarm.setGarbSwitch(cursor.getInt(36));

        // "silent" is the sentinel written by createContentValues and updateAlarmRing for a silent
        // or missing alert, so it maps back to a null alert plus the silent flag.
        if ("silent".equals(alert)) {
            ClockLogger.verboseTagged("AlarmUtils", "Alarm(cursor) Alarm is marked as silent");
            alarm.setAlert(null);
            alarm.setSilent(true);
        } else if (WeatherAlarmUtils.isDynamicWeatherAlert(alert)) {
            ClockLogger.verboseTagged("AlarmUtils", "Alarm(cursor) alert is dynamic weather alert");
            if (Providers.instance.getAodState().isSupported()) {
                alarm.setAlert(Uri.parse(alert));
            } else {
                ClockLogger.verboseTagged("AlarmUtils", "Alarm(cursor) alert is dynamic weather alert but not support");
                alarm.setAlert(AlarmRingUtils.getDefaultRingtoneUri(context, true));
            }
        } else if (RingUriUtils.isSpotifyUri(alert)) {
            ClockLogger.verboseTagged("AlarmUtils", "Alarm(cursor) alert is spotify alert");
            alarm.setAlert(Uri.parse(alert));
        } else {
            // If the database alert is not set (for example the user removed
            // the sound file)
            // we'll use the default alarm sound.
            if (!TextUtils.isEmpty(alert)) {
                // Other non-empty strings are looked up first through queryInternalAudioUri, then
                // queryExternalAudioUri; with a null context no lookup happens and the fallback
                // below applies.
                if (alert.startsWith("content")) { // means internal or external used rings
                    alarm.setAlert(Uri.parse(alert));
                } else if (context != null) {
                    Uri ringUri = AlarmRingUtils.queryInternalAudioUri(context, alert);
                    alarm.setAlert(ringUri != null ? ringUri : AlarmRingUtils.queryExternalAudioUri(context, alert));
                }
            }
            // Covers the empty alert, a null context and a failed lookup alike: each ends with the
            // system default alarm ringtone URI.
            if (alarm.getAlert() == null) {
                ClockLogger.verboseTagged("AlarmUtils", "Alarm(cursor) alert == null");
                alarm.setAlert(android.media.RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            }
        }
        ClockLogger.infoTagged("AlarmUtils", "AlarmId:" + alarm.getAlarmId() + ", Alarm:" + alarm);
        return alarm;
    }


    /**
     * 此闹钟逐渐响起是否打开
     *
     * @param context 上下文
     * @return 是否打开 true是；false否
     */
    public static boolean isBellGraduallyRings(Context context) {
        // Reads the gradual-volume switch straight from BellSettings; the log line is the only
        // addition.
        boolean isGraduallyOpen = BellSettings.isGraduallyRings(context);
        ClockLogger.infoTagged("AlarmUtils", "isBellGraduallyRings: " + isGraduallyOpen);
        return isGraduallyOpen;
    }

    /**
     * Creates a schedule at the next time after the alarm was closed once.
     */
    public static AlarmSchedule createSchedule(Alarm2 alarm2) {
        // A null calendar makes getCloseOnceNextAlarmTime start from the current time. The
        // resulting schedule carries no alarm id, so callers such as setupCloseOnceNextInstance
        // must set it.
        Calendar calendar = getCloseOnceNextAlarmTime(alarm2, null);
        AlarmSchedule schedule = AlarmSchedule.fromCalendar(calendar);
        return schedule;
    }

    /**
     * 下次闹钟提醒 开关
     *
     * @param context 上下文
     * @return 是否打开 true是；false否
     */
    public static boolean isOpenNextAlarmNotices(Context context) {
        // Defaults to true when the key is absent. The statistics string starts with "0" for a
        // read, e.g. "0true", and gains the database value when it falls back, e.g. "0truefalse";
        // setOpenNextAlarmNotices reports with a "1" prefix instead.
        boolean isOpenNextAlarmNotices = PrefUtils.getBoolean(context, "shared_prefs_alarm_app", "next_alarm_notices", true);
        String settingStatus = "0" + isOpenNextAlarmNotices;
        /*
         * 如果本地未记录该值，读取数据库中的开关状态
         */
        if (!PrefUtils.containsKey(context, "shared_prefs_alarm_app", "next_alarm_notices")) {
            isOpenNextAlarmNotices = BellSettings.isNextAlarmNotices(context);
            settingStatus = settingStatus + isOpenNextAlarmNotices;
        }
        ClockLogger.infoTagged("AlarmUtils", "isOpenNextAlarmNotices: " + settingStatus);
        ClockStatisticsUtils.statisticsSettingToNextAlarmNotice(context, settingStatus);
        return isOpenNextAlarmNotices;
    }

    /**
     * Create a ContentValues object for the contents of an Alarm.
     */
    public static ContentValues createContentValues(Context context, Alarm2 alarm2, Boolean newWork) {
        // 默认标签不存储
        String defName = alarm2.getLabel();
        // Clears the label on the passed Alarm2 itself when it equals the localized default label,
        // so the default is never stored and the caller's object also loses it.
        if (!TextUtils.isEmpty(defName) && defName.equals(context.getString(StringIds.default_label))) {
            alarm2.setLabel("");
        }
        ContentValues values = new ContentValues();
        // Alarm Id is not inserted into the DB, because its an auto
        // incremented field.
        values.put("hour", alarm2.getHour());
        // Column names here must match those read positionally in createAlarmFromCursor through
        // AlarmProjection.
        values.put("minutes", alarm2.getMinutes());
        values.put("daysofweek", alarm2.getRepeatSet());
        values.put("alarmtime", alarm2.getTime());
        values.put("enabled", alarm2.isEnabled() ? 1 : 0);
        values.put("alerttype", alarm2.getAlertType());
        values.put("message", alarm2.getLabel());
        values.put("snooze", alarm2.getSnoozeItem());
        values.put("ringName", alarm2.getRingName());
        values.put("volume", alarm2.getVolume());
        values.put("deleteAfterUse", alarm2.getDeleteAfterUse());
        values.put("vibrate", alarm2.getVibrate());
        values.put("workdaySwitch", alarm2.getWorkdaySwitch());
        values.put("holidaySwitch", alarm2.getHolidaySwitch());
        values.put("closeOnceNextTime", alarm2.getCloseOnceTime());
        values.put("closeOncePreviousTime", alarm2.getCloseOncePriTime());
        values.put("enableAssociate", alarm2.getEnableAssociate());
        values.put("uuid", alarm2.getUuid());
        values.put("snoozeTime", alarm2.getSnoozeTime());
        values.put("workdayType", alarm2.getWorkDayType());
        values.put("specialAlarmDays", alarm2.getSpecialAlarmDays());
        values.put("defaultAlarm", alarm2.getDefaultAlarm());
        values.put("ringNum", alarm2.getRingNum());
        // 循环闹钟相关字段
        values.put("loopSwitch", alarm2.getLoopSwitch());
        values.put("loopCycleDays", alarm2.getLoopCycleDays());
        values.put("loopID", alarm2.getLoopId());
        values.put("loopWorkDays", alarm2.getLoopWorkDays());
        values.put("loopAlarmNumber", alarm2.getLoopAlarmNumber());
        values.put("loopDay", alarm2.getLoopDay());
        values.put("loopResetDays", alarm2.getLoopRestDays());
        values.put("garbSwitch", alarm2.getGarbSwitch());

        // New or reworked alarms get the current time as their workday update time.
        if (newWork) {
            values.put("workdayUpdateTime", System.currentTimeMillis());
        }
        // Runs after the newWork step on purpose: a loop alarm always writes its own stored
        // workdayUpdateTime, overriding the current time set just above.
        if(alarm2.getLoopSwitch() == 1){
        	values.put("workdayUpdateTime", alarm2.getWorkdayUpdateTime());
        }
        // The owner user id is written only on Android 10 or later, using the user that is current
        // at write time rather than the alarm's stored owner.
        if (utils.DeviceUtils.isAndroid10OrLater()) {
            int currentUserId = UserUtil.getCurrentUserId();
            values.put("ownerUserId", currentUserId);
            ClockLogger.debugTagged("AlarmUtils", "createContentValues  current user:" + currentUserId);
        }
        // Store the ring uri and its absolute path.
        if (alarm2.getAlert() != null && !alarm2.isSilent()) {
            // A non-silent alert is stored as its URI string plus the file path resolved from it,
            // which checkRingAbsolutePath later uses to recover a ring whose URI changed.
            values.put("alert", alarm2.getAlert().toString());
            values.put("ringAbsolutePath", AlarmRingUtils.getPathForMediaUri(context, alarm2.getAlert()));
        } else {
            values.put("alert", "silent");
            values.put("ringAbsolutePath", "");
        }
        return values;
    }

    /**
     * Rounds the remaining time up to a whole minute, truncates to hours, then divides by 24. For
     * 23 h 59 min 30 s ahead, 86,370,000 ms has a 30,000 ms remainder, rounds to 86,400,000 ms,
     * gives 24 hours and day 1, so the result is true. Past times give zero or negative days and
     * return false.
     */
    public static boolean isOver24Hours(long alarmTime) {
        long dltTime = alarmTime - System.currentTimeMillis();
        int dltViewTime; // 小时数
        int day = 0;
        long mos;
        mos = dltTime % ONE_MINUTE;
        if (mos != 0) {
            dltViewTime = (int) ((dltTime + ONE_MINUTE - mos) / ONE_HOUR);
        } else {
            dltViewTime = (int) (dltTime / ONE_HOUR);
        }
        day = dltViewTime / HOURS_24;
        ClockLogger.infoTagged("AlarmUtils", "isOver24Hours  days:" + day);
        if (day > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 用闹钟实例化一个AlarmSchedule
     *
     * @param alarm
     * @return
     */
    public static AlarmSchedule createScheduleForAlarm(Alarm2 alarm) {
        // Starts from the current time and ignores close-once data; the schedule gets the alarm's
        // id and object so it can be registered directly.
        Calendar calendar = getAlarmCalendar(alarm, "createScheduleForAlarm");
        AlarmSchedule schedule = AlarmSchedule.fromCalendar(calendar);
        schedule.setAlarmId(alarm.getAlarmId());
        schedule.setAlarm(alarm);
        return schedule;
    }


    /**
     * Checks one date for a repeat alarm that has special days. A special date counts only if it
     * is off the repeat days or is a legal holiday; a non-special date counts if it is a repeat
     * day. The date is compared as the day count from AlarmDateUtils.calendarToDays.
     */
    public static boolean isSpecialRepeatHolidays(Calendar instance1, int repeat, String special) {
        ClockLogger.infoTagged("AlarmUtils", "isSpecialReaptHolidays  preTime :" + TimeFormatter.formatDateTime(instance1.getTimeInMillis()));
        String currentTime = String.valueOf(AlarmDateUtils.calendarToDays(instance1));
        if (isSpecialDate(instance1, special, repeat)) {
            if (!RepeatDescriptions.isRepeatOnDate(Integer.parseInt(currentTime), repeat)) {
                return true;
            } else {
                if (LegalHolidayUtil.isHolidayFromString(currentTime)) {
                    return true;
                }
            }
        } else {
            if (RepeatDescriptions.isRepeatOnDate(Integer.parseInt(currentTime), repeat)) {
                return true;
            }
        }

        return false;
    }


    /**
     * 检查时间是否在区间内
     *
     * @param nextTime 传入的毫秒
     * @param before6  起始点时间
     * @param noon     终点时间
     * @return 是否在区间 true在；false不在
     */
    public static boolean isInTimeRange(long nextTime, long before6, long noon) {
        // Both the given time and the current time must fall in the half-open range [before6,
        // noon); startFixAlarm uses this to skip a period that already had a fix run.
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // 判断时间是否是规定的时间内
        boolean isTimeCorrect = (nextTime >= before6 && nextTime < noon && currentTime >= before6 && currentTime < noon);
        // True only when both times share the same window, e.g. a fix at 07:00 and now at 13:59
        // with a window from 06:00 to 14:00.
        return isTimeCorrect;
    }

    /**
     * 更新闹钟状态
     *
     * @param alarmSchedule
     */
    public static void updateAlarmState(AlarmSchedule alarmSchedule) {
        // Uses the application instance, so it works from the background executor in
        // updateAlarmStateAsync without a caller context.
        Context context = AlarmClockApplication.getInstance();
        AlarmStateManager.updateScheduleState(context, alarmSchedule.getId(), alarmSchedule.getAlarmState());

    }


    /**
     * 删除闹钟
     *
     * @param context   系统上下文
     * @param alarmId   被删除的下标
     * @param stopAlert 是否需要关闭闹钟
     * @return true 删除成功，反之失败
     */
    public static boolean deleteAlarm(Context context, long alarmId, boolean stopAlert) {
        // The single-delete path recomputes the next alarm at once; batch deletes call
        // deleteAlarmNoNeedSetNext instead and recompute once after the loop.
        ClockLogger.infoTagged("AlarmUtils", "deleteAlarm deleteAlarm");
        boolean success = deleteAlarmNoNeedSetNext(context, alarmId, stopAlert);
        AlarmStateManager.updateNextAlarm(context);
        return success;
    }


    /**
     * Must query database in background.
     */
    public static void initFirstEntryAlarm(Context context) {
        // Only delegates; runFixAlarmAsync supplies the background thread the javadoc asks for.
        ensureFirstEntryAlarm(context);
    }

    /**
     * 删除闹钟，不需要重新设置
     *
     * @param context   系统上下文
     * @param alarmId   被删除的下标
     * @param stopAlert 是否需要关闭闹钟
     * @return true 删除成功，反之失败
     */
    public static boolean deleteAlarmNoNeedSetNext(Context context, long alarmId, boolean stopAlert) {
        // Deletes the alarm row and its schedule rows in one batch. Only after the batch succeeds
        // does it remove loop series, seedling cards, registered instances and preferences, then
        // notify observers. The status bar icon is refreshed on every path that reaches the try
        // block.
        ClockLogger.infoTagged("AlarmUtils", "deleteAlarmNoNeedSetNext deleteAlarmNoNeedSetNext");
        boolean success = true;
        if (context == null) {
            return success;
        }
        // The alarm is loaded before the rows go, because the cleanup below needs its loop and
        // garb switches and its alert after the database no longer has them.
        Alarm2 alarm2 = getAlarmById(context, alarmId);
        if (alarm2 == null) {
            // Alarm has been deleted, return false directly
            success = false;
        } else {
            try {
                // get list of schedules
                List<AlarmSchedule> schedules = ScheduleUtils.getSchedulesOfAlarm(context, alarmId);
                // The schedule delete is added only when schedules exist, and the same flag later
                // decides whether instances are unregistered.
                final boolean needUpdateSchedules = schedules != null && !schedules.isEmpty();
                // apply delete operations
                ArrayList<ContentProviderOperation> ops = new ArrayList<>();

                final Uri deleteUri = ContentUris.withAppendedId(AlarmContract.alarmUri, alarmId);
                ops.add(ContentProviderOperation.newDelete(deleteUri).build());
                if (needUpdateSchedules) {
                    ops.add(ContentProviderOperation.newDelete(AlarmContract.SchedulesColumns.schedulesUri)
                            .withSelection("alarm_id=" + alarmId,
                                    null).build());
                }
                // Both deletes go through applyDbOperations as one batch, so the follow-up steps
                // run only when it reports success.
                success = utils.DeviceUtils.applyDbOperations(context, ops);
                if (success) {
                    // only if loop alarm
                    if (alarm2.getLoopSwitch() == 1 || alarm2.getGarbSwitch() == 1) {
                        // Loop alarms and garb alarms both own a series of related rows, which are
                        // removed together with the deleted alarm.
                        LoopAlarmUtils.deleteLoopAlarmSeries(context, alarm2);
                    }
                    if (alarm2.getGarbSwitch() == 1) {
                        // Garb alarms also have a seedling card keyed by the alarm id, removed
                        // here.
                        GarbAlarmSeedlingHelper.removeSeedlingCard(context, alarmId);
                    }
                    // update state - set removed
                    if (needUpdateSchedules) {
                        // Each schedule loaded before the delete is unregistered, so no system
                        // alarm stays armed for a row that no longer exists.
                        for (AlarmSchedule schedule : schedules) {
                            AlarmStateManager.unregisterInstance(context, schedule);
                        }
                    }
                    // Stops any ringing that belongs to the deleted alarm.
                    AlarmRingOperator.closeByDelete(alarm2);
                    // broadcast -
                    AlarmBroadcaster.notifyAlarmDeleted(alarm2.getEnableAssociate(), alarmId);
                    // delete the relative sp info
                    AlarmPreferenceUtils.Companion.getInstance().removeAlarm(System.currentTimeMillis(), alarm2);
                    // update cursor
                    notifyUriChanged(context.getContentResolver(), deleteUri);
                }
            } catch (Exception e) {
                ClockLogger.errorTagged("AlarmUtils", "deleteAlarm: Exception: " + e.getMessage());
                success = false;
            } finally {
                // Runs on success, failure and exception alike, so the status bar icon always
                // reflects whatever schedules remain.
                updateAlarmNotification(context);
            }
        }
        // delete ring after block process
        if (success && !stopAlert) {
            // delete fbe ring record
            FbeRingUtils.deleteRingtone(context, alarm2.getAlert());
        }
        // When stopAlert is false, the ring's FbeRingUtils record for this alert is deleted;
        // deleteAlarmsAsync passes true and cleans unused rings once after the whole batch.
        return success;
    }


    /**
     * Get all alarms from database. this method must be called in background.
     * thread.
     */
    public static ArrayList<Alarm2> queryAllAlarms(Context context, String selection, String[] selectionArgs) {
        // Never returns null: on a query error the alarms read so far are returned and the error
        // is logged. Runs on the caller's thread; queryAlarmsBlocking wraps it in an executor.
        Cursor cursor = null;
        ArrayList<Alarm2> alarms = new ArrayList<Alarm2>();
        try {
            // The SQL order sorts ids descending within a time, but the alarmOrder sort below
            // reorders the list, so the final order is ascending by id within a time.
            cursor = context.getContentResolver().query(AlarmContract.alarmUri,
                    AlarmProjection.INSTANCE.getColumns(), selection, selectionArgs, "hour, minutes ASC, _id DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Alarm2 alarm = createAlarmFromCursor(cursor, context);
                    alarms.add(alarm);
                }
                Collections.sort(alarms, alarmOrder);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "getAllAlarms error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return alarms;
    }


    /**
     * 禁用该闹钟
     *
     * @param context   系统上下文
     * @param alarmId   被禁用的下标
     * @param stopAlert 是否需要关闭闹钟
     * @return true 禁用成功，反之失败
     */
    public static boolean disableAlarm(Context context, long alarmId, boolean stopAlert) {
        // Same as disableAlarmNoNeedSetNextAlarm followed by a recompute of the next alarm, which
        // runs even if the disable failed.
        ClockLogger.infoTagged("AlarmUtils", "disableAlarm disableAlarm");
        boolean success = disableAlarmNoNeedSetNextAlarm(context, alarmId, stopAlert);
        AlarmStateManager.updateNextAlarm(context);
        return success;
    }


    /**
     * 设置响声的时候音量是否是逐渐变大的
     *
     * @param context        上下文
     * @param gradualyRising 是否逐渐变大 true是；false否
     */
    public static void setBellGraduallyRings(Context context, boolean gradualyRising) {
        // Stores the switch and then reports the new value to statistics, on the caller's thread;
        // setOpenBellGraduallyRingsAsync moves both off it.
        BellSettings.setGraduallyRings(context, gradualyRising);
        ClockStatisticsUtils.statisticsBellGraduallyRings(gradualyRising);
    }


    /**
     * Cancels the alert broadcasts and the power-off alarm in AlarmManager.
     */
    public static void disableAlert2(Context context) {
        // Cancels the alert broadcasts and the power-off alarm, and hides the status bar icon; it
        // does not touch schedule rows.
        ClockLogger.debugTagged("AlarmUtils", "Alarms  disableAlert()");
        if (context == null) {
            ClockLogger.errorTagged("AlarmUtils", "disableAlarmInAlarmManager context is null");
            return;
        }
        // The intent must match the registered one in component and action, or the PendingIntent
        // lookup finds nothing to cancel.
        Intent tempIntent = new Intent(context, AlarmReceiver.class);
        tempIntent.setAction("com.oplus.alarmclock.alarmclock.ALARM_ALERT");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent exists, so
        // nothing new is created just to cancel it.
        PendingIntent pendingIntentTemp = PendingIntent.getBroadcast(context,
                0, tempIntent, utils.DeviceUtils.withTranslucentStatusFlag(PendingIntent.FLAG_NO_CREATE));
        if (am != null && pendingIntentTemp != null) {
            am.cancel(pendingIntentTemp);
        }
        // 再取消下可能以错误方式未取消的PendingIntent
        Intent tempIntent1 = new Intent(context, AlarmReceiver.class);
        // Repeats the lookup with request code 1, because request code is part of PendingIntent
        // identity and one created with 1 would survive the cancel above.
        tempIntent1.setAction("com.oplus.alarmclock.alarmclock.ALARM_ALERT");
        PendingIntent pendingIntentTemp1 = PendingIntent.getBroadcast(context,
                1, tempIntent1, utils.DeviceUtils.withTranslucentStatusFlag(PendingIntent.FLAG_NO_CREATE));
        if (am != null && pendingIntentTemp1 != null) {
            am.cancel(pendingIntentTemp1);
        }
        // 取消关机闹钟
        cancelPowerOffAlarm(context);
        // The icon is hidden without checking the schedule table, unlike updateAlarmNotification.
        StatusBarUtils.updateStatusBarIcon(context, false);
    }

    /**
     * 设置是否打开下一次闹钟提醒
     *
     * @param context 上下文
     * @param open    是否打开 true是；false否
     */
    public static void setOpenNextAlarmNotices(Context context, boolean open) {
        // Writes the preference first and the stored setting second, then reads both back so the
        // statistics string records what was actually persisted, e.g. "1truetrue".
        PrefUtils.putBoolean(context, "shared_prefs_alarm_app", "next_alarm_notices", open, true);
        BellSettings.setNextAlarmNotices(context, open);
        boolean cacheOpen = PrefUtils.getBoolean(context, "shared_prefs_alarm_app", "next_alarm_notices", true);
        boolean sqlOpen = BellSettings.isNextAlarmNotices(context);
        ClockLogger.infoTagged("AlarmUtils", "setOpenNextAlarmNotices: " + cacheOpen + "; " + sqlOpen);
        ClockStatisticsUtils.statisticsSettingToNextAlarmNotice(context, "1" + cacheOpen + sqlOpen);
    }

    /**
     * 禁用该闹钟，不需要重新设置
     *
     * @param context   系统上下文
     * @param alarmId   被禁用的下标
     * @param stopAlert 是否需要关闭闹钟
     * @return true 禁用成功，反之失败
     */
    public static boolean disableAlarmNoNeedSetNextAlarm(Context context, long alarmId, boolean stopAlert) {
        // Writes enabled = 0 and clears both close-once times in one update; only when exactly one
        // row changed does it remove the schedules and update app search. The status bar icon is
        // refreshed either way.
        ClockLogger.infoTagged("AlarmUtils", "disableAlarmNoNeedSetNextAlarm disableAlarmNoNeedSetNextAlarm");
        boolean success = true;
        if (context == null) {
            return success;
        }
        try {
            // task - the alarm
            Uri uri = ContentUris.withAppendedId(AlarmContract.alarmUri, alarmId);
            // The capacity given here is only a hint, so the three values below all fit.
            ContentValues values = new ContentValues(2);
            values.put("enabled", 0);
            values.put("closeOnceNextTime", 0L);
            values.put("closeOncePreviousTime", 0L);
            // Success needs exactly one updated row, per updateAlarmRecord; an id with no row
            // fails here.
            success = updateAlarmRecord(context.getContentResolver(), uri, values, null, null);
            if (success) {
                // Schedules are removed only after the row says disabled, so a failed update
                // leaves the alarm armed and consistent with its row.
                ScheduleUtils.removeAlarmSchedules(context, alarmId);
                // Tells app search the alarm with this id is now off.
                ClockAppSearchManager.scheduleUpdateAlarm(context, String.valueOf(alarmId), false, 0, null);
            } else {
                ClockLogger.errorTagged("AlarmUtils", "disableAlarmNoNeedSetNextAlarm: Update database failed: "
                        + alarmId);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "disableAlarmNoNeedSetNextAlarm: Exception: " + e.getMessage());
            success = false;
        } finally {
            updateAlarmNotification(context);
        }
        // delete ring after block process
        if (success && !stopAlert) {
            // delete fbe ring record
            FbeRingUtils.deleteRingtoneById(context, alarmId);
        }
        // When stopAlert is false, the ring's FbeRingUtils record is deleted by alarm id after the
        // update block.
        return success;
    }

    /**
     * 启动校正定时器服务
     */
    public static void startFixAlarm(Context context) {
        // The helper must be initialized before the stored fix time can be read.
        SPContentHelper.init(AlarmClockApplication.getInstance());
        // Zero when no fix has run yet; it then lies in none of the windows below, so the service
        // starts.
        long fixAlarmTime = SPContentHelper.getLong("key_fix_alarm_time", 0L);
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // The day is cut into three windows: 06:00 to 14:00, 14:00 to 20:00, and 20:00 to 06:00
        // the next day (getTimeOfDayOffset(6, 1)).
        long before6 = getTimeOfDayOffset(6, 0);
        long noon = getTimeOfDayOffset(14, 0);
        long afternoon = getTimeOfDayOffset(20, 0);
        long nextDayAfter6 = getTimeOfDayOffset(6, 1);
        ClockLogger.debugTagged("AlarmUtils", "startFixAlarm nearly:" + fixAlarmTime + ";" + currentTime);
        // If the last fix and now fall in the same window, that period is treated as done and
        // nothing starts.
        if ((isInTimeRange(fixAlarmTime, before6, noon))
                || isInTimeRange(fixAlarmTime, noon, afternoon)
                || isInTimeRange(fixAlarmTime, afternoon, nextDayAfter6)) {
            ClockLogger.debugTagged("AlarmUtils", "startFixAlarm return, result this period is fixed");
            return;
        }
        // 启动服务
        try {
            // startService can throw IllegalStateException when the platform refuses a background
            // start; the catch logs it and the method returns normally.
            Intent startFixAlarm = new Intent(context, AlarmFixService.class);
            context.startService(startFixAlarm);
        } catch (Exception e) {
            ClockLogger.errorWithThrowable("AlarmUtils", "startFixAlarmService error:", e);
        }
    }

    /**
     * Updates a range of data fields for an alarm. The alarm to update is
     * specified by the alarms id in the alarm parameter.
     */
    public static boolean enableAlarm(Context context, Alarm2 alarm, boolean updateDb) {
        // Plain enable: garbAlarmFilter is false, so setupAlarmInstance also indexes the alarm in
        // app search.
        return enableAlarmAndSchedule(context, alarm, updateDb, false);
    }

    /**
     * 更新闹钟和计时器的铃声
     *
     * @param context 系统上下文
     */
    public static void updateTimerRingUris(Context context) {
        // 下面兼容处理用户使用了特殊铃声情况,
        // 通过MediaScannerReceiver广播监听该时机更新闹钟铃声Uri和铃声名称和计时器铃声Uri和铃声名称
        ArrayList<Alarm2> loopAlarms = getLoopAlarms(context);
        // Alarms come from getLoopAlarms, whose query selects rows with loopID = -1.
        ArrayList<TimerData> timerDataList = TimerDataHelper.getTimersOrEmpty(context);
        // With no alarms and no timers nothing can need a ring fix, so the media scan receiver is
        // dropped.
        if (loopAlarms.isEmpty() && timerDataList.isEmpty()) {
            // 没有闹钟不去注册广播
            unregisterMediaScanner();
        }
        // Alarm URIs are repaired first, each through fixAlarmRingUri, which may itself unregister
        // the receiver on success.
        for (Alarm2 alarm : loopAlarms) {
            fixAlarmRingUri(context, alarm);
        }
        if (!timerDataList.isEmpty()) {
            for (TimerData timerData : timerDataList) {
                // 使用默认铃声的uri
                String ring = timerData.getRing();
                // A timer with no stored ring is checked as if it used the default timer ringtone
                // URI.
                if (TextUtils.isEmpty(ring)) {
                    // The default Uri stands in for the ring in the checks below.
                    ring = TimerUtils.getDefaultRingtoneUri2(context).toString();
                }
                // 响铃uri是否有效，无效的情况需要修改uri
                boolean isValid = AlarmRingUtils.isMediaUriValid(context, Uri.parse(ring));
                ClockLogger.verboseTagged("AlarmUtils", "startUpdateTimerRingUri isValid:" + isValid);
                ClockLogger.verboseTagged("AlarmUtils", "startUpdateTimerRingUri need update Uri:" + ring);
                // 获取旧铃声标题
                String ringtoneTitle = RingtoneUtil.getOldTitleFromUri(Uri.parse(ring));
                ClockLogger.verboseTagged("AlarmUtils", "startUpdateTimerRingUri need update ringtoneTitle:" + ringtoneTitle);
                // A valid URI is passed on so setNewRingtone can skip the write when the title
                // maps back to the same URI; an invalid one passes null so any URI found for the
                // adjusted title is written.
                if(isValid){
                    // 修改铃声的uri链接
                    setNewRingtone(context, Uri.parse(ring), ringtoneTitle, timerData.getId());
                } else {
                    // 替换最后的扩展名
                    ringtoneTitle = RingtoneUtil.getNewTitleFromOldTitle(ringtoneTitle);
                    ClockLogger.verboseTagged("AlarmUtils", "startUpdateTimerRingUri new ringtoneTitle:" + ringtoneTitle);
                    setNewRingtone(context, null, ringtoneTitle, timerData.getId());
                }
            }
        }
    }

    /**
     * Updates a range of data fields for an alarm. The alarm to update is
     * specified by the alarms id in the alarm parameter.
     */
    public static boolean enableAlarmAndSchedule(Context mContext, Alarm2 alarm, boolean updateDb, boolean garbAlarmFilter) {
        // With updateDb false the row is not touched and success stays true; addNewAlarm relies on
        // this after inserting an already enabled row.
        boolean success = true;
        if (mContext != null && alarm != null) {
            try {
                long alarmId = alarm.getAlarmId();
                // Enabling also clears both close-once times, so an alarm turned back on no longer
                // skips its next ring.
                if (updateDb) {
                    Uri uri = ContentUris.withAppendedId(AlarmContract.alarmUri, alarmId);
                    ContentValues values = new ContentValues(2);
                    values.put("enabled", 1);
                    values.put("closeOnceNextTime", 0L);
                    values.put("closeOncePreviousTime", 0L);
                    success = updateAlarmRecord(mContext.getContentResolver(), uri, values, null, null);
                }
                // Old schedules are removed before a new one is set up, so one enable never leaves
                // two live instances for the same alarm.
                if (success) {
                    // remove old schedules, set next alarm
                    ScheduleUtils.removeAlarmSchedules(mContext, alarmId);
                    ClockLogger.errorTagged("AlarmUtils", "enableAlarm:  success: " + alarm);
                    // 捞喔闹钟过期则不再设置到后面了
                    if (alarm.getGarbSwitch() == 1) {
                        // An expired garb alarm stays enabled in the row but gets no new instance.
                        if (!GarbAlarmUtils.isAlarmExpired(alarm)) {
                            setupAlarmInstance(mContext, alarm, updateDb, garbAlarmFilter);
                        }
                    } else {
                        setupAlarmInstance(mContext, alarm, updateDb, garbAlarmFilter);
                    }
                    // 闹钟开启的时候重置为默认的状态
                    ArraySet<Long> alarms = new ArraySet<>();
                    // Notification preferences are reset for just this alarm id, putting them back
                    // in their default state.
                    alarms.add(alarmId);
                    PrefUtils.clearNotificationPrefs(mContext, alarms, null, false, false);
                } else {
                    ClockLogger.errorTagged("AlarmUtils", "enableAlarm: Update database failed: " + alarm);
                }
            } catch (Exception e) {
                ClockLogger.errorTagged("AlarmUtils", "enableAlarm: Exception: " + e.getMessage());
                success = false;
            } finally {
                // Runs on every path inside the null check, so the status bar icon matches the
                // schedules after the change.
                updateAlarmNotification(mContext);
            }
            if (success) {
                // The ring is copied through FbeRingUtils only when the enable succeeded.
                FbeRingUtils.copyRingtone(mContext, alarm.getAlert());
            }
        }
        // Sent outside the null check, and whether or not the enable succeeded.
        AlarmBroadcaster.notifyAlarmChanged(alarm);
        return success;
    }

    /**
     * 刷新下一次闹钟提示信息
     *
     * @param context 系统上下文
     * @param alarm   闹钟实体类
     */
    public static void refreshNextAlarmNotification(Context context, Alarm2 alarm) {
        // 新增判空防护:
        if (context == null) {
            // Falls back to the application instance, so a null caller context still shows the
            // toast.
            context = AlarmClockApplication.getInstance();
        }
        if (context == null || alarm == null) {
            return;
        }
        // An expired garb alarm has no future ring, so no time-to-ring toast is shown.
        if (alarm.getGarbSwitch() == 1 && GarbAlarmUtils.isAlarmExpired(alarm)) {
            // 捞喔闹钟已经过期的不用刷新了
            return;
        }
        // 只弹toast，不发通知
        String formattingTime = AlarmUtils.getElapsedTimeUntilAlarmDescription(context, alarm, SHOW_DIALOG);
        // Shows a toast only; no notification is posted.
        ToastUtils.showToastSafe(context, formattingTime);
    }

    /**
     * 检查并修复闹钟铃声uri
     */
    public static void fixAlarmRingUri(Context context, Alarm2 alarm2) {
        // 以下三行从alarm实体类获取需要的内容
        long alarmId = alarm2.getAlarmId();
        // Only local audio URIs are checked; streams and remote URIs are left as they are.
        Uri alarmRingUri = alarm2.getAlert();
        String alarmRingName = alarm2.getRingName();
        if (!AlarmRingUtils.isLocalAudioUri(alarmRingUri)) {
            // 非本地铃声不做检查
            return;
        }
        // uri是否有效，无效的情况需要修改uri
        boolean isValid = AlarmRingUtils.isMediaUriValid(context, alarmRingUri);
        // The old title is needed in both cases; when the URI no longer resolves, RingtoneUtil
        // derives the title to search for.
        ClockLogger.infoTagged("AlarmUtils", "fixAlarmRingUri isValid:" + isValid);
        // 获取旧铃声标题
        String ringtoneTitle = RingtoneUtil.getOldTitleFromUri(alarmRingUri);
        // For an invalid URI the title's extension is swapped before the lookup, so a ring renamed
        // with a new extension can still be found.
        if(!isValid){
            // 替换最后的扩展名
            ringtoneTitle = RingtoneUtil.getNewTitleFromOldTitle(ringtoneTitle);
            ClockLogger.verboseTagged("AlarmUtils", "startUpdateRingUri new ringtoneTitle:" + ringtoneTitle);
        }
        // checkRingTitle returns the very same Uri object when no different internal ringtone
        // matches the title, which the identity test below relies on.
        Pair<Uri, String> updateRingInfo = checkRingTitle(context, alarmRingUri, ringtoneTitle, alarmRingName);
        Uri currentUri = updateRingInfo.first;
        String currentName = updateRingInfo.second;
        // 标题对应的uri不存在，走兼容路径
        if (alarmRingUri == currentUri) {
            // 兼容铃声被删除的情况，按绝对路径查找
            Uri absoluteUri = checkRingAbsolutePath(context, alarmRingUri, alarm2.getRingAbsolutePath());
            // Identity comparison again: checkRingAbsolutePath returns its input object when the
            // stored path still matches, so only a newly looked-up URI is written.
            if (absoluteUri != null && absoluteUri != alarmRingUri) {
                updateAlarmRingAndRefresh(context, alarmId, absoluteUri.toString(), alarmRingName);
            }
            return;
        }
        // A different ringtone was found by title, so its URI and name replace the stored ones;
        // success also unregisters the media scan receiver.
        updateAlarmRingAndRefresh(context, alarmId, currentUri.toString(), currentName);
    }

    /**
     * 注册媒体扫描广播播
     */
    public static void registerMediaScanner() {
        // Registration happens only when utils.DeviceUtils.isAboveAndroid11() is true.
        if (!utils.DeviceUtils.isAboveAndroid11()) return;
        ClockLogger.verboseTagged("AlarmUtils", "setNewRingtone registed MediaScannerReceiver");
        // The scanner-finished broadcast carries file-scheme data, and an IntentFilter with no
        // data scheme would not match it.
        IntentFilter filterMedia = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        filterMedia.addDataScheme("file");
        // The receiver is exported because the broadcast comes from the system. This does not
        // reset sReceiverUnregistered.
        AlarmClockApplication.getInstance().registerReceiver(mediaScanner, filterMedia, Context.RECEIVER_EXPORTED);
    }

    /**
     * Formats remaining milliseconds until Alarm as a readable string.
     */
    public static String formatElapsedTimeUntilAlarm(Context context,
                                                     long remainMillis, boolean isNextAlarm,
                                                     boolean isLoopAlarm, boolean isGrabAlarm) {
        // A null context falls back to the application instance.
        final Context mContext = context == null ? AlarmClockApplication.getInstance() : context;
        String[] nextDescs;
        // Picks the string array. The later flags override earlier choices, so garb beats loop,
        // and loop beats the next/list choice.
        if (isNextAlarm) {
            nextDescs = mContext.getResources().getStringArray(ArrayResIds.alarm_set_next_time);
        } else {
            nextDescs = mContext.getResources().getStringArray(ArrayResIds.alarm_list_next);
        }
        if (isLoopAlarm) {
            nextDescs = mContext.getResources().getStringArray(ArrayResIds.loop_alarm_set_next_time);
        }
        if (isGrabAlarm) {
            nextDescs = mContext.getResources().getStringArray(ArrayResIds.garb_alarm_set_next_time);
        }
        // Under one minute left: a garb alarm that is due or past gets the expiration text, and
        // everything else gets entry 0 of the array.
        if (remainMillis < ONE_MINUTE) {
            ClockLogger.debugTagged("AlarmUtils", "formatElapsedTimeUntilAlarm: ");
            if (isGrabAlarm && remainMillis <= 0) {
                int resId = StringIds.grab_alarm_ring_expiration_time;
                return mContext.getResources().getString(resId);
            } else {
                return nextDescs[0];
            }
        }
        long mos;
        // Any leftover part of a minute counts as a full minute, so 59 min 30 s shows as 1 hour.
        mos = remainMillis % ONE_MINUTE;
        // 不足一分钟的部分按一分钟计
        long roundedMillis = remainMillis + (mos != 0 ? ONE_MINUTE - mos : 0);
        // Example: 1 d 2 h 30 min 10 s is 95,410,000 ms and rounds up to 95,460,000 ms, giving 26
        // hours, 31 minutes, day 1 and hour 2.
        int hourViewTime = (int) (roundedMillis / ONE_HOUR); // 小时数
        int minuteCount = (int) (roundedMillis / ONE_MINUTE) % 60;
        int dayCount = hourViewTime / HOURS_24;
        int hourCount = hourViewTime % HOURS_24;
        Resources resources = mContext.getResources();
        // Each unit becomes a plural-aware string from its own count, even when that count is 0
        // and the unit is left out of the chosen format.
        String day = resources.getQuantityString(StringResources.set_days_short, dayCount, dayCount); // 日
        String minute = resources.getQuantityString(StringResources.set_minutes_short, minuteCount, minuteCount);
        String hour = resources.getQuantityString(StringResources.set_hours_short, hourCount, hourCount); // 时
        // 下标各位依次表示 日、时、分 是否大于0
        int descsIndex = (dayCount > 0 ? 1 : 0) | (hourCount > 0 ? 2 : 0) | (minuteCount > 0 ? 4 : 0);

        // The index has bit 1 for days, bit 2 for hours and bit 4 for minutes, so the array needs
        // 8 entries. The example above gives index 7; exactly 2 days gives index 1. Each format
        // receives day, hour and minute in that order.
        String format = String.format(nextDescs[descsIndex], day, hour, minute);

        return format;
    }

    /**
     * 取消所有的通知
     *
     * @param context 系统上下文
     * @param alarmIds 所有闹钟ids
     */
    public static void cancelNotifications(Context context, ArrayList<Integer> alarmIds) {
        // Each alarm id is used directly as the notification id to cancel; a missing
        // NotificationManager cancels nothing.
        NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // 遍历全部的id，取消通知
        for (Integer id : alarmIds) {
            manager.cancel(id.intValue());
        }
   }

    /**
     * 获取除去循环闹钟时的正常闹钟列表
     *
     * @param context 系统上下文
     * @return 返回普通闹钟列表
     */
    public static ArrayList<Alarm2> getNormalAlarms(Context context) {
        // Normal alarms are those with garbSwitch 0 and loopID -1; the query blocks until done.
        String selection = "garbSwitch = 0 and loopID = -1";
        return queryAlarmsBlocking(context, selection, null);
    }

    /**
     * 将闹钟设置为只关闭一次
     *
     * @param context 系统上下文
     * @param id 闹钟下标
     * @param closeOnceBeforeTime 需要更新的截止时间
     * @param closeNext 关闭一次
     * @return 是否设置成功 true 成功
     */
    public static boolean setAlarmCloseOnce(Context context, long id, long closeOnceBeforeTime, long closeNext) {
        // Writes only the close-once pair, with no schedule change here. Note the mapping:
        // closeOnceBeforeTime goes to closeOnceNextTime and closeNext goes to
        // closeOncePreviousTime.
        boolean result = true;
        ClockLogger.infoTagged("AlarmUtils", "setAlarmCloseOnce is need reset close once info  alarmId : " + id);
        if (context != null) {
            try {
                Uri uri = ContentUris.withAppendedId(AlarmContract.alarmUri, id);
                ContentValues values = new ContentValues(2);
                // isNeedKeepCloseNextAlarm later reads these two columns as the interval in which
                // the alarm stays closed.
                values.put("closeOnceNextTime", closeOnceBeforeTime);
                values.put("closeOncePreviousTime", closeNext);
                result = updateAlarmRecord(context.getContentResolver(), uri, values, null, null);
                ClockLogger.infoTagged("AlarmUtils", "setAlarmCloseOnce success = " + result);
            } catch (Exception e) {
                ClockLogger.errorTagged("AlarmUtils", "setAlarmCloseOnce " + e.getMessage());
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 通过id获取闹钟对象
     *
     * @param context 系统上下文
     * @param alarmId 闹钟下标
     * @return 返回用来显示的闹钟对象实体类
     */
    public static Alarm2 getAlarmById(Context context, long alarmId) {
        // Blocks on queryAlarmsBlocking, so it must not be relied on as cheap from the main
        // thread.
        String selection = "_id=" + alarmId;
        ArrayList<Alarm2> alarms = queryAlarmsBlocking(context, selection, null);
        // An empty list covers both a missing row and a failed query, and either returns null.
        if (alarms == null || alarms.isEmpty()) {
            ClockLogger.debugTagged("AlarmUtils", "getAlarm id: [" + alarmId + "]: Not Found!");
            return null;
        }
        return alarms.get(0);
    }

    /**
     * Seeds two default alarms on first entry, disabled and at 07:00 and 08:00, only when the
     * count of rows with loopID = -1 is zero.
     */
    public static void ensureFirstEntryAlarm(Context context) {
        // 查询是否有闹钟
        int count = AlarmUtils.getAlarmsCount(context);
        // Any existing alarm stops the seeding, so running this twice creates nothing new.
        if (count > 0) {
            return;
        }
        ClockLogger.verboseTagged("AlarmUtils", "setFirstEntryAlarm ");
        // The same Alarm2 object is reused for both inserts, so every field set here carries into
        // the 08:00 alarm unless changed below.
        Alarm2 alarm2 = new Alarm2();
        alarm2.setHour(7);
        alarm2.setMinutes(0);
        alarm2.setEnabled(false);
        alarm2.setAlertType(2);
        alarm2.setLabel(context.getString(StringIds.wake_up_alarm));
        alarm2.setSnoozeItem(1);
        alarm2.setVibrate(64);
        // Under this setting the first alarm uses an explicit repeat set with the workday switch
        // off; otherwise the workday switch decides its days.
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            alarm2.setWorkdaySwitch(0);
            alarm2.setRepeatSet(31);
        } else {
            alarm2.setWorkdaySwitch(1);
        }
        alarm2.setHolidaySwitch(0);
        alarm2.setEnableAssociate(1);
        alarm2.setWorkDayType(5);
        alarm2.setDefaultAlarm(0);
        alarm2.setRingNum(1);
        alarm2.setWorkdayUpdateTime(System.currentTimeMillis());
        Uri alarmSound = null;
        // Before the user statement is agreed, the generic default alarm URI is used instead of
        // reading the actual ringtone setting.
        if (StatementDialogUtils.isStatementAgreed()) {
            // 返回实际设置的默认闹钟铃声Uri
            alarmSound = RingtoneManager.getActualDefaultRingtoneUri(AlarmClockApplication.getInstance(), RingtoneManager.TYPE_ALARM);
        } else {
            alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }
        // A null default is reported as an event and then stored anyway, so the row is written
        // with "silent".
        if (alarmSound == null) {
            // 记录为空的情况
            AlarmEventReporter.reportAlarmEvent(AlarmClockApplication.getInstance(), "event_no_default_alarm_ringtone", null, null);
        }
        alarm2.setAlert(alarmSound);
        // The display name is resolved only after the statement is agreed, as that lookup reads
        // ringtone data.
        if (alarm2.getAlert() != null) {
            if (StatementDialogUtils.isStatementAgreed()) {
                alarm2.setRingName(AlarmRingUtils.getRingtoneDisplayName(context, AlarmRingUtils.getRingtoneTitle(context, alarm2.getAlert())));
            }
        }
        // The insert sets this object's alarm id; the second insert below overwrites it with the
        // id of the 08:00 alarm.
        addNewAlarm(context, alarm2, false);

        // The second alarm keeps the label, ring and switches above but moves to 08:00 with the
        // workday switch off and its own repeat set.
        alarm2.setHour(8);
        alarm2.setWorkdaySwitch(0);
        alarm2.setRepeatSet(96);
        addNewAlarm(context, alarm2, false);
    }


    /*
 * Calculates the alarm next time millions the Schedule after calling ActivateAlarm this alarm.
 */
    public static long getAlarmNextTime(Alarm2 alarm, AlarmSchedule schedule) {
        // The stored schedule time is used when this alarm is not the currently ringing one, its
        // state is 1, and its time differs from the current minute. Because && binds tighter than
        // ||, a schedule more than 24 hours ahead is returned whatever its state. Otherwise the
        // time is recomputed from now.
        if (schedule != null) {
            ClockLogger.debugTagged("AlarmUtils", "Schedule id:" + schedule.getId() + ","
                    + "Schedule time:" + TimeFormatter.formatDateTime(schedule.getTime()) + "  alarmSchedule = " + schedule.getAlarmState());
            // Seconds and millis are zeroed so the comparison with the schedule time is by whole
            // minute.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long currentMills = calendar.getTimeInMillis();
            // Holds the schedule that is ringing right now, if any; a match on this alarm's id
            // forces a recompute.
            AlarmSchedule currentAlarm = CurrentAlarmHolder.getCurrentSchedule();

            // 小于24h算下次闹钟时间；当前闹钟响铃直接取schedule里面的时间戳
            if ((currentAlarm == null || currentAlarm.getAlarm().getAlarmId() != alarm.getAlarmId()) &&
                    schedule.getAlarmState() == 1 && (currentMills != schedule.getTime())
                    || isOver24Hours(schedule.getTime())) {

                return schedule.getTime();
            }
        }

        // Also the path for a null schedule.
        return getAlarmTimeMillis(alarm, "getAlarmNextTime");
    }

    /**
     * 设置新的铃声uri和铃声名称
     *
     * @param context 系统上下文
     * @param alarmRing 铃声实体类
     * @param ringtoneTitle 铃声现用的标题
     * @param timerId 计时器id
     */
    public static void setNewRingtone(Context context, Uri alarmRing, String ringtoneTitle, long timerId) {
        // Updates a timer row, not an alarm. An empty title stops early because no ringtone can be
        // looked up by it.
        if (TextUtils.isEmpty(ringtoneTitle)) {
            ClockLogger.verboseTagged("AlarmUtils", "setNewRingtone ringtoneTitle is null");
            return;
        }
        // Only internal ringtones are searched by title.
        Uri ringtoneUriNew = RingtoneUtil.findInternalRingtoneUri(context, ringtoneTitle);
        ClockLogger.verboseTagged("AlarmUtils", "setNewRingtone new ringtoneUri:" + ringtoneUriNew);
        // 保证uri不为空
        if(ringtoneUriNew != null) {
            // When the found URI equals the current one there is nothing to write; a null current
            // URI always leads to a write.
            String alarmRingStr = ringtoneUriNew.toString();
            if (alarmRing != null && alarmRingStr.equals(alarmRing.toString())) {
                ClockLogger.verboseTagged("AlarmUtils", "setNewRingtone RingUri no update required");
                return;
            }
            // 更新铃声名称
            String alarmRingName = AlarmRingUtils.getRingtoneTitle(context, ringtoneUriNew);
            ClockLogger.verboseTagged("AlarmUtils", "setNewRingtone new alarmRingName:" + alarmRingName);
            // The new name must be non-empty, or the row is left untouched.
            if (!TextUtils.isEmpty(alarmRingName)) {
                boolean success = updateTimerRing(context, timerId, alarmRingStr, alarmRingName);
                ClockLogger.verboseTagged("AlarmUtils", "setNewRingtone updateAlarmRing success:" + success);
                // A successful write drops the media scan receiver, since the ring it waited for
                // has now been fixed.
                if (success) {
                    unregisterMediaScanner();
                }
            }
        }
    }

    /**
     * 获取闹钟数量
     *
     * @param cxt 系统上下文
     * @param selection 筛选条件
     * @param selectionArgs 查询条件id
     * @return 闹钟总数
     */
    public static int countAlarms(Context cxt, String selection, String[] selectionArgs) {
        // Returns the row count for the selection, or 0 on a null context, a null cursor or a
        // query error. It runs on the caller's thread.
        if (cxt == null) {
            return 0;
        }
        ClockLogger.infoTagged("AlarmUtils", "getAlarmNum selection = " + selection);
        Cursor cursor = null;
        int defaultAlarmNum = 0;
        try {
            ContentResolver resolver = cxt.getContentResolver();
            // 构建 获取 默认闹钟数量的 条件
            cursor = resolver.query(AlarmContract.alarmUri, AlarmProjection.INSTANCE.getColumns(),
                    selection, selectionArgs, null);
            if (cursor != null) {
                // Only the count is used, even though the full projection is queried.
                defaultAlarmNum = cursor.getCount();
                ClockLogger.infoTagged("AlarmUtils", "getAlarmNum defaultAlarmNum = " + defaultAlarmNum);
            } else {
                ClockLogger.errorTagged("AlarmUtils", "getAlarmNum  cursor == null");
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "getAlarmNum error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return defaultAlarmNum;
    }

    /**
     * Runs setBellGraduallyRings on AsyncWorker instead of the caller's thread.
     */
    public static void setOpenBellGraduallyRingsAsync(Context context, boolean gradualyRising) {
        ClockLogger.debugTagged("AlarmUtils", "setOpenBellGraduallyRings isBellGraduallyRings:" + gradualyRising);
        // All switch writes go to the one AsyncWorker thread, so they apply in call order.
        AsyncWorker.post(() -> setBellGraduallyRings(context, gradualyRising));
    }

    /**
     * 查询并返回闹钟重复信息Repeat
     *
     * @param context 系统上下文
     * @return 重复信息实体类
     */
    public static AlarmRepeat getAlarmRepeat(final Context context) {
        // A null from getAlarmRepeatInfo, as for an empty table or a query error, becomes a
        // default AlarmRepeat that is not saved here.
        AlarmRepeat alarmRepeat = getAlarmRepeatInfo(context);
        if (alarmRepeat == null) {
            alarmRepeat = new AlarmRepeat();
            alarmRepeat.initDefault();
        }
        ClockLogger.infoTagged("AlarmUtils", "getAlarmRepeat  alarm repeat :" + alarmRepeat);
        return alarmRepeat;
    }

    /**
     * 设置下一次闹钟提醒的开关，异步方法
     *
     * @param context 系统上下文
     * @param open 打开开关
     */
    public static void setNextAlarmNoticesAsync(Context context, boolean open) {
        // 异步设置
        AsyncWorker.post(() -> setOpenNextAlarmNotices(context, open));
    }

    /**
     * The next ring computed from the current time.
     */
    public static Calendar getAlarmCalendar(final Alarm2 alarm, String methodName) {
        Calendar calendar = Calendar.getInstance();
        return getAlarmTime(alarm, calendar, methodName);
    }

    /**
     * 设置电源键是否可以关闭闹钟
     */
    public static void setPowerKeyBroadcastSendable(Context context, boolean receiverPowerKey) {
        // Writes the power-key setting to two secure-setting keys as 1 or 0 and does nothing for a
        // null context.
        if (context == null) {
            ClockLogger.debugTagged("AlarmUtils", "setPowerKeyBroadcastSendable context is null");
            return;
        }
        ClockLogger.debugTagged("AlarmUtils", "setPowerKeyBroadcastSendable: " + receiverPowerKey);
        // Both keys get the same value, so readers of either see the choice.
        SecureSettingsCompat.putSecureInt(context, "oplus_power_button_ends_alarm_clock",
                receiverPowerKey ? 1 : 0);
        SecureSettingsCompat.putSecureInt(context, "oppo_power_button_ends_alarm_clock",
                receiverPowerKey ? 1 : 0);
    }

    /**
     * For normal alarms this mutates and returns the passed calendar; loop and garb alarms are
     * handled by their own helpers, which receive the same calendar.
     */
    public static Calendar getAlarmTime(final Alarm2 alarm, Calendar calendar, String methodName) {
        // 获取下一次循环闹钟时间
        if (alarm.getLoopSwitch() == 1) {
            // Loop alarms compute their next time themselves and skip every rule below.
            return LoopAlarmUtils.getNextAlarmTimeSimple(alarm, calendar);
        } else if (alarm.getGarbSwitch() == 1) {
            return GarbAlarmUtils.getNextAlarmTime(alarm, calendar);
        }
        // 普通闹钟计算逻辑:
        Calendar preCalendar = (Calendar) calendar.clone();
        // A copy of the starting time is kept before the fields change, and getNextAlarmCalendar
        // receives it as the reference time.
        final long currentMills = calendar.getTimeInMillis();
        // Moves to today at the alarm's hour and minute with zero seconds; the day roll below
        // decides between today and tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        calendar.set(Calendar.MINUTE, alarm.getMinutes());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        final long schuduleMills = calendar.getTimeInMillis();
        ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getAlarmTime  schuduleMills  == "
                + TimeFormatter.formatDateTime(schuduleMills)
                + "   currentMills = " + TimeFormatter.formatDateTime(currentMills)
                + "  (schuduleMills < currentMills) = " + (schuduleMills < currentMills));
        // Strictly earlier only: an alarm at 07:00 checked at 09:15 moves to tomorrow 07:00, while
        // one checked at exactly 07:00:00.000 stays today.
        if (schuduleMills < currentMills) {
            ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getAlarmTime Calendar +1");
            calendar.add(Calendar.DATE, 1);
        }
        ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getAlarmTime TIME == " + TimeFormatter.formatDateTime(calendar.getTimeInMillis()));
        // Repeat days, the workday switch and special dates decide whether the time moves beyond
        // that first day.
        int repeatSet = alarm.getRepeatSet();
        ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getAlarmTime repeatSet = " + repeatSet + "    RepeatSet.isRepeat(repeatSet) = "
                + RepeatDescriptions.hasRepeat(repeatSet));
        // 设置周期闹钟
        if (!RepeatDescriptions.hasRepeat(repeatSet)
                && (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())
                || alarm.getWorkdaySwitch() != 1)) {
            // 设置特殊日期闹钟
            if (!TextUtils.isEmpty(alarm.getSpecialAlarmDays()) && !"#".equals(alarm.getSpecialAlarmDays())) {
                // Only a real special-day list is used: "#" alone counts as empty.
                setSpecialNextAlarmCalendar(calendar, alarm);
            }
        } else {
            ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getAlarmTime RepeatSet.isRepeat(repeatSet) = "
                    + RepeatDescriptions.hasRepeat(repeatSet));
            // 工作日开关打开时，按每天重复计算
            if (alarm.getWorkdaySwitch() == 1) {
                // The workday switch overrides the stored repeat set, so every day is a candidate
                // and getNextAlarmCalendar filters by day type.
                repeatSet = 127;
            }
            // Holiday data is fetched for the current date's year.
            List<LegalHolidayUtil.Holiday> holidayList = LegalHolidayUtil
                    .getHolidaysForYear(Calendar.getInstance());
            if (holidayList != null) {
                // Advances the calendar in place to the first day that passes the repeat,
                // special-date and holiday rules.
                getNextAlarmCalendar(holidayList, calendar, repeatSet, alarm, preCalendar);
            } else {
                ClockLogger.errorTagged("AlarmUtils", "getHolidayFromCache is null");
            }

        }

        ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getAlarmTime  the next alarm time = " + TimeFormatter.formatDateTime(calendar.getTimeInMillis()));

        // Returns the same object it was given (or created), now set to the next ring.
        return calendar;
    }


    /**
     * Set the alarm up to start at a time.
     */
    public static void setupAlarm(Context cxt, Alarm2 alarm) {
        // Sets up with no forced enable flag and with app search indexing on.
        setupAlarmInstance(cxt, alarm, false, false);
    }

    /**
     * 获取闹钟时间，已关闭一次时取关闭后的下次时间
     *
     */
    public static Calendar getAlarmTimeWithCloseOnce(Alarm2 alarm, Calendar calendar, String methodName) {
        // Uses the close-once path only when both close-once times are set; otherwise the plain
        // next time applies.
        Calendar calendar1 = null;
        if (alarm.getCloseOncePriTime() > 0 && alarm.getCloseOnceTime() > 0) {
            calendar1 = getCloseOnceNextAlarmTime(alarm, calendar);
        } else {
            calendar1 = getAlarmTime(alarm, calendar, methodName);
        }
        return calendar1;
    }

    /**
     * Inserts a schedule row for the next ring, optionally indexes the alarm in app search, and
     * registers the instance with AlarmStateManager. Garb alarms register only when enabled and
     * not expired.
     */
    public static void setupAlarmInstance(Context cxt, Alarm2 alarm, boolean needCheckEnable, boolean garbAlarmFilter) {
        if (alarm != null) {
            // The schedule is computed from the current time, with any close-once skip ignored.
            AlarmSchedule schedule = createScheduleForAlarm(alarm);
            //add to db
            Uri uri = ScheduleUtils.addSchedule(cxt, alarm.getAlarmId(), schedule);
            if (uri != null) {
                // The schedule id comes from the inserted row; if the insert returned null the
                // schedule keeps its default id.
                schedule.setId(ContentUris.parseId(uri));
            }
            // garbAlarmFilter suppresses indexing when the caller asks for it.
            if (AppFunctionUtils.isAppFunctionsEnabled(cxt) && !garbAlarmFilter) {
                // The indexed alarm counts as enabled when the caller passed needCheckEnable;
                // enableAlarmAndSchedule passes updateDb, so a row just set enabled is indexed as
                // enabled even if the in-memory object says otherwise.
                Alarm searchAlarm = ClockAppSearchManager.buildAlarm(cxt, AppFunctionUtils.getWeekdays(alarm.getRepeatSet()), alarm, needCheckEnable || alarm.isEnabled());
                if (searchAlarm != null) {
                    ArrayList<Alarm> addAlarms = new ArrayList<>();
                    addAlarms.add(searchAlarm);
                    ClockAppSearchManager.scheduleAddAlarms(cxt, addAlarms, null);
                }
            }

            ClockLogger.infoTagged("AlarmUtils", "setupAlarmInstance instance = " + TimeFormatter.formatDateTime(schedule.getTime()));

            // For garb alarms the schedule row is already inserted above whether or not an
            // instance is registered here.
            if (alarm.getGarbSwitch() == 1) {
                if (alarm.isEnabled()) {
                    // 捞喔闹钟没有过期，那么才去设置后面定时器，否则就什么也不干
                    if (!GarbAlarmUtils.isRingTimePassed(alarm)) {
                        ClockLogger.infoTagged("AlarmUtils", "setupAlarmInstance setGarbAlarmState ");
                        // 捞喔闹钟的响铃时间没过，那么更新绿球数据
                        GarbAlarmUtils.setGarbAlarmState(cxt, alarm);
                    }
                    // A garb alarm rings several times, so any alarm not yet expired gets its next
                    // ring registered, even when the ring time checked just above has passed.
                    if (!GarbAlarmUtils.isAlarmExpired(alarm)) {
                        // 捞喔闹钟因为是多次响铃闹钟，那么把下一次响铃时间设置上即可
                        AlarmStateManager.registerAlarmInstance(cxt, schedule);
                    }
                }

            } else {
                // Every other alarm is registered without an enabled check; callers pass enabled
                // alarms.
                AlarmStateManager.registerAlarmInstance(cxt, schedule);
            }
        }
    }


    /**
     * Same as getAlarmCalendar but returns epoch milliseconds.
     */
    public static long getAlarmTimeMillis(final Alarm2 alarm, String methodName) {
        Calendar calendar = getAlarmCalendar(alarm, methodName);
        return calendar.getTimeInMillis();
    }


    /**
     * create next instance after alarm is closed once.
     */
    public static void setupCloseOnceNextInstance(Context cxt, Alarm2 alarm) {
        // Inserts and registers the instance that follows a close-once skip, computed by
        // getCloseOnceNextAlarmTime from the current time.
        if (alarm != null) {
            AlarmSchedule schedule = createSchedule(alarm);
            // createSchedule leaves the alarm id unset, so it is set here before the insert.
            schedule.setAlarmId(alarm.getAlarmId());
            Uri uri = ScheduleUtils.addSchedule(cxt, alarm.getAlarmId(), schedule);
            if (uri != null) {
                schedule.setId(ContentUris.parseId(uri));
                // App search learns the new ring time only when the insert returned a row.
                ClockAppSearchManager.scheduleUpdateAlarm(cxt, String.valueOf(alarm.getAlarmId()),
                        true, schedule.getTime(), null);
            }
            ClockLogger.infoTagged("AlarmUtils", "setupAlarmInstanceCloseOnceNext instance = " + TimeFormatter.formatDateTime(schedule.getTime()));
            // Registered even when the insert failed, with the schedule keeping its default id.
            AlarmStateManager.registerAlarmInstance(cxt, schedule);
        }
    }

    /**
     * Runs the query on a fresh executor and blocks until it finishes. Calling from the main
     * thread still blocks the caller. Errors or interruption give an empty list; the executor is
     * shut down after use.
     */
    public static ArrayList<Alarm2> queryAlarmsBlocking(Context context, String selection, String[] selectionArgs) {
        if (context == null) return new ArrayList();
        // A new single-thread executor for each call, shut down in the finally block once the
        // result or error is in.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        FutureTask<ArrayList<Alarm2>> task = new FutureTask<ArrayList<Alarm2>>(() -> {
            return queryAllAlarms(context, selection, selectionArgs);
        });
        // The FutureTask is submitted as a Runnable, so get() below returns the list that
        // queryAllAlarms built.
        executor.submit(task);
        try {
            // Blocks until the query finishes; on error or interruption the empty list after the
            // try is returned.
            return task.get();
        } catch (ExecutionException | InterruptedException e) {
            ClockLogger.errorTagged("AlarmUtils", "task Exception: " + e.getMessage());
        } finally {
            executor.shutdown();
        }
        return new ArrayList<Alarm2>();
    }


    /**
     * skip special days
     *
     * @param instance1 The next alarm time
     * @param daysInaWeek The difference between alarm time and currentTime
     * @param alarm The alarm to find the next trigger time
     * @param rp The repeat set value
     */
    public static boolean skipAlarmSpecialDays(Calendar instance1, int rp, Alarm2 alarm, int daysInaWeek) {
        // Moves instance1 forward to the next special date or the next repeat day, and returns
        // true only when it stopped on a special date.
        ClockLogger.infoTagged("AlarmUtils", "skipAlarmSpecialDays nextTime :" + TimeFormatter.formatDateTime(instance1.getTimeInMillis()) + " alarm :" + alarm.toString());
        boolean isAlarm = false;
        String special = alarm.getSpecialAlarmDays();
        // If the current date is itself special, the calendar stays put.
        if (isSpecialDate(instance1, special, rp)) {
            return true;
        }
        // With no repeat days, the calendar jumps straight to the next later special date, and
        // true is returned even when none exists and the calendar is unchanged.
        if (rp == 0) {
            toNextSpecialDate(instance1, alarm);
            return true;
        } else {
            // Steps one day at a time for up to daysInaWeek - 1 days looking for a special date
            // between now and the next repeat day.
            for (int i = 0; i < daysInaWeek - 1; i++) {
                instance1.add(Calendar.DATE, 1);
                if (isSpecialDate(instance1, special, rp)) {
                    return true;
                }
            }
        }
        // Nothing special in between: the final step lands daysInaWeek days ahead, on the repeat
        // day itself. For example, with daysInaWeek 3 the loop checks +1 and +2, and this step
        // reaches +3.
        instance1.add(Calendar.DATE, 1);
        return isAlarm;
    }

    /**
     * getAlarmsCount
     *
     * @return count
     */
    public static int getAlarmsCount(Context context) {
        // Counts only rows with loopID = -1; the sort order has no effect on the count.
        String selection = "loopID = -1";
        int count = 0;

        // 获取闹钟数量
        Cursor cursor = null;
        // A null context throws inside this try, and the method returns 0.
        try {
            ContentResolver resolver = context.getContentResolver();
            // 构建 获取 默认闹钟数量的 条件
            cursor = resolver.query(AlarmContract.alarmUri, AlarmProjection.INSTANCE.getColumns(), selection,
                    null, "hour, minutes ASC, _id DESC");
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "getAlarmsCount error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * skip special days backwards
     *
     * @param daysInaWeek The days since the previous repeat day
     */
    public static boolean skipPreviousAlarmSpecialDays(Calendar preTime, int repeatSet, Alarm2 alarm, int daysInaWeek) {
        // Mirrors skipAlarmSpecialDays backwards, using isSpecialRepeatHolidays as the test for
        // each date.
        ClockLogger.infoTagged("AlarmUtils", "skipPreviousAlarmSpecialDays  preTime :" + TimeFormatter.formatDateTime(preTime.getTimeInMillis()) + "  Alarm :" + alarm.toString());
        String special = alarm.getSpecialAlarmDays();
        // The starting date counts if it passes, and the calendar is not moved.
        if (isSpecialRepeatHolidays(preTime, repeatSet, special)) {
            return true;
        }
        // Steps back up to daysInaWeek days. If nothing passes, the calendar ends daysInaWeek days
        // earlier and false is returned, and the caller recomputes the gap and tries again.
        for (int i = 0; i < daysInaWeek; i++) {
            preTime.add(Calendar.DATE, -1);
            if (isSpecialRepeatHolidays(preTime, repeatSet, special)) {
                return true;
            }
        }

        return false;
    }
    /**
     * Synchronized on the class, so concurrent callers run their holiday queries one at a time.
     */
    @SuppressLint("Range")
    public static synchronized List<LegalHolidayUtil.Holiday> getAlarmsHolidayInfo(String selection) {
        List<LegalHolidayUtil.Holiday> localHolidayList = null;

        // A null selection returns null, whereas a failed or empty query returns an empty list.
        if (selection == null) {
            return localHolidayList;
        }

        Cursor cursor = null;
        // Columns are read by name here, unlike the positional reads in createAlarmFromCursor.
        localHolidayList = new ArrayList<LegalHolidayUtil.Holiday>();
        try {
            cursor = AlarmClockApplication.getInstance().getContentResolver()
                    .query(AlarmContract.alarmHolidayUri, AlarmContract.SignColumns.columns,
                            selection, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    LegalHolidayUtil.Holiday info = new LegalHolidayUtil.Holiday();
                    info.year = cursor.getInt(cursor.getColumnIndex("year"));
                    info.yearDay = cursor.getInt(cursor.getColumnIndex("year_day"));
                    info.title = cursor.getString(cursor.getColumnIndex("sign_title"));
                    info.colorType = cursor.getInt(cursor.getColumnIndex("color_type"));
                    localHolidayList.add(info);
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "getAlarmsHolidayInfo error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ClockLogger.debugTagged("AlarmUtils", "getAlarmsHolidayInfo : " + localHolidayList);
        return localHolidayList;
    }

    // 当前闹钟设置的日期，如果还有下次时间（只适用于特殊日期闹钟）
    public static boolean hasSpecialDateAfter(Alarm2 alarm, long time) {
        // Only used for special-date alarms; the string holds day numbers joined by "#".
        String dateString = alarm.getSpecialAlarmDays();
        final String DATE_SPLIT_MARK = "#";

        // Empty pieces from a leading or doubled "#" are skipped in the loop below.
        String[] dates = dateString.split(DATE_SPLIT_MARK);
        if (dates.length == 0) {
            return false;
        }
        // The pieces are sorted as strings, so the first date found later than the given time is
        // the earliest one when all day numbers have the same number of digits.
        Arrays.sort(dates);
        long alarmTimeDays;
        Calendar alaramTime;
        for (String date : dates) {
            if (!TextUtils.isEmpty(date)) {
                alarmTimeDays = Long.parseLong(date);
                alaramTime = AlarmDateUtils.dayToCalendar(alarmTimeDays);
                alaramTime.set(Calendar.HOUR_OF_DAY, alarm.getHour());
                alaramTime.set(Calendar.MINUTE, alarm.getMinutes());
                // Each day is given the alarm's hour and minute before comparing, so a date counts
                // only if its ring time is still ahead of the given time.
                if (alaramTime.getTimeInMillis() > time) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Synchronized like getAlarmsHolidayInfo, so repeat-info reads cannot overlap.
     */
    @SuppressLint("Range")
    public static synchronized AlarmRepeat getAlarmRepeatInfo(Context context) {
        Cursor cursor = null;
        AlarmRepeat alarmRepeat = null;
        try {
            // 按ID进行降序排序，查询出第一条
            cursor = context.getContentResolver().query(AlarmContract.alarmsRepeatUri,
                    AlarmContract.AlarmDurationColumns.columns, null, null, "_id desc limit 0,1");
            // A null cursor takes the else branch below and writes defaults, while an empty cursor
            // returns null and leaves the table empty.
            if (cursor != null) {
                // The sort string asks for the newest row by descending id with a limit of one, so
                // the loop reads at most one row.
                if (cursor.getCount() > 0) {
                    alarmRepeat = new AlarmRepeat();
                    while (cursor.moveToNext()) {
                        alarmRepeat.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                        alarmRepeat.setAlarmNum(cursor.getInt(cursor.getColumnIndex("alarm_num")));
                        alarmRepeat.setAlarmInterval(cursor.getInt(cursor.getColumnIndex("alarm_interval")));
                        alarmRepeat.setAlarmDuration(cursor.getInt(cursor.getColumnIndex("alarm_duration")));
                        alarmRepeat.setAlarmPrompt(cursor.getInt(cursor.getColumnIndex("alarm_prompt")));
                    }
                }
            } else {
                // 查询为空，则添加最新的数据进入系统

                alarmRepeat = new AlarmRepeat();
                // Default values are set on a new object, which is saved through updateRepeatInfo
                // so the next read finds a row.
                alarmRepeat.initDefault();
                // The returned object carries the id of the inserted row when the insert
                // succeeded.
                alarmRepeat = updateRepeatInfo(context, alarmRepeat);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "getAlarmsRepeatInfo error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return alarmRepeat;
    }

    /**
     * 启动修复定时器
     */
    public static void startFixAlarmIfNeeded(Context context){
        // A running alarm service means the fix is not needed now.
        if (AlarmService.alarmStarted) {
            ClockLogger.debugTagged("AlarmUtils", "startFixAlarm return, result alarm service is alive");
            return;
        }
        // 检查主进程是否在运行
        if (utils.DeviceUtils.isMainProcessRunning(context)) {
            ClockLogger.debugTagged("AlarmUtils", "startFixAlarm return, result main process is running");
            return;
        }
        // 异步处理
        AsyncWorker.post(() -> {
            // The window check and the service start run on AsyncWorker, off the caller's thread.
            startFixAlarm(context);
        });
    }

    /**
     * Selects rows whose loopID is -1 and blocks until the query finishes.
     */
    public static ArrayList<Alarm2> getLoopAlarms(Context context) {
        // 查询数据库中的闹钟
        String selection = "loopID = -1";
        return  queryAlarmsBlocking(context, selection, null);
    }

    /**
     * 刷新更新媒体资源开关
     *
     * @param context 系统上下文
     */
    public static void updateRingUrisAsync(Context context) {
        // Only needed when utils.DeviceUtils.isAboveAndroid11() is true, the same gate as
        // registerMediaScanner.
        if (!utils.DeviceUtils.isAboveAndroid11()) {
            return;
        }
        // Runs the repair on a new single-thread executor, as it queries and may update many rows.
        Executors.newSingleThreadExecutor().execute(() -> updateTimerRingUris(context));
    }

    /**
     * Returns the ring that follows a close-once skip: the next occurrence is found first and then
     * stepped past.
     */
    public static Calendar getCloseOnceNextAlarmTime(Alarm2 alarm, Calendar calendar) {
        Calendar calendar1;
        // A null calendar starts from the current time; a given calendar is mutated and returned.
        if (calendar == null) {
            calendar1 = Calendar.getInstance();
        } else {
            calendar1 = calendar;
        }
        // A null alarm returns the starting calendar unchanged.
        if (alarm == null) {
            return calendar1;
        }
        // 循环闹钟
        if (alarm.getLoopSwitch() == 1) {
            // Loop alarms use their own close-once rule.
            return LoopAlarmUtils.getCloseOnceNextAlarmTime(alarm, calendar1);
        }
        // Same start as getAlarmTime: today at the alarm time, moved to tomorrow when already
        // past.
        final long currentMills = calendar1.getTimeInMillis();
        calendar1.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        calendar1.set(Calendar.MINUTE, alarm.getMinutes());
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        final long schuduleMills = calendar1.getTimeInMillis();
        ClockLogger.infoTagged("AlarmUtils", "getCloseOnceNextAlarmTime schuduleMills  == "
                + TimeFormatter.formatDateTime(schuduleMills) + "   currentMills = "
                + TimeFormatter.formatDateTime(currentMills) + "  (schuduleMills < currentMills) = "
                + (schuduleMills < currentMills));
        if (schuduleMills < currentMills) {
            ClockLogger.infoTagged("AlarmUtils", "getCloseOnceNextAlarmTime Calendar +1");
            calendar1.add(Calendar.DATE, 1);
        }
        ClockLogger.infoTagged("AlarmUtils", "getCloseOnceNextAlarmTime TIME == "
                + TimeFormatter.formatDateTime(calendar1.getTimeInMillis()));
        int repeatSet = alarm.getRepeatSet();
        ClockLogger.infoTagged(
                "AlarmUtils",
                "getCloseOnceNextAlarmTime repeatSet = " + repeatSet
                        + "    RepeatSet.isRepeat(repeatSet) = " + RepeatDescriptions.hasRepeat(repeatSet));
        // The skip applies to repeating alarms, to workday alarms (unless the health-app setting
        // excludes them), and to alarms with several special days. A one-off alarm simply keeps
        // the next time of day.
        if (RepeatDescriptions.hasRepeat(repeatSet) || (!AlarmSettings
                .isHealthAppExcluded(AlarmClockApplication.getInstance())
                && alarm.getWorkdaySwitch() == 1) || alarm.hasMultipleSpecialDays()) {
            if (alarm.getWorkdaySwitch() == 1) {// 工作日
                repeatSet = 127;
            }
            // 全年假日
            List<LegalHolidayUtil.Holiday> holidayList = LegalHolidayUtil
                    .getHolidaysForYear(Calendar.getInstance());
            // Without holiday data the calendar stays at the plain next time of day.
            if (holidayList != null) {
                // The reference time for both searches is the current time.
                Calendar preTime = Calendar.getInstance();
                // The first search finds the occurrence being closed.
                getNextAlarmCalendar(holidayList, calendar1, repeatSet, alarm,
                        preTime);

                final long nextTimeAlarm = calendar1.getTimeInMillis();
                // Builds the current clock time on the found date, with seconds and millis zeroed.
                Calendar currentTime = Calendar.getInstance();
                currentTime.set(Calendar.YEAR, calendar1.get(Calendar.YEAR));
                currentTime.set(Calendar.DAY_OF_YEAR, calendar1.get(Calendar.DAY_OF_YEAR));
                currentTime.set(Calendar.SECOND, 0);
                currentTime.set(Calendar.MILLISECOND, 0);
                final long currentMillsNext = currentTime.getTimeInMillis();
                ClockLogger.infoTagged("AlarmUtils", "getCloseOnceNextAlarmTime  isCancelNextAlarm true " +
                        "scheduleMills= " + TimeFormatter.formatDateTime(schuduleMills)
                        + "  currentMills = " + TimeFormatter.formatDateTime(currentMills)
                        + " next alarm time " + TimeFormatter.formatDateTime(nextTimeAlarm)
                        + "  currentMillsNext -- " + TimeFormatter.formatDateTime(currentMillsNext));
                // 重复 闹钟处理
                if (nextTimeAlarm <= currentMillsNext || (schuduleMills >= currentMills)) {
                    // The occurrence is skipped when it is at or before that clock time, or when
                    // today's ring was still ahead. For example, now Mon 06:00 with a daily 07:00
                    // alarm finds Mon 07:00; today's ring was ahead, so one day is added. At Mon
                    // 08:00 the search finds Tue 07:00, which is before Tue 08:00, so one day is
                    // added.
                    ClockLogger.infoTagged("AlarmUtils", "getCloseOnceNextAlarmTime  isCancelNextAlarm true  add one day ");
                    // add one day 不能是 add days ，因为重轻闹钟的时间间隔可能多天
                    calendar1.add(Calendar.DATE, 1);

                }
                ClockLogger.infoTagged("AlarmUtils", "getCloseOnceNextAlarmTime  isCancelNextAlarm true " +
                        "repeat alarm, add one day = " + TimeFormatter.formatDateTime(schuduleMills)
                        + "  -- " + TimeFormatter.formatDateTime(currentMills));
                // The second search runs from the day after the skipped occurrence, giving Tue
                // 07:00 and Wed 07:00 respectively in the examples above.
                getNextAlarmCalendar(holidayList, calendar1, repeatSet, alarm, preTime);
                ClockLogger.infoTagged("AlarmUtils", "getCloseOnceNextAlarmTime  isCancelNextAlarm true " +
                        "custom repeat alarm---- addDays 2 = " + TimeFormatter.formatDateTime(calendar1.getTimeInMillis()));
            } else {
                ClockLogger.errorTagged("AlarmUtils", "getCloseOnceNextAlarmTime getHolidayFromCache is null");
            }
        }
        ClockLogger.infoTagged("AlarmUtils", "getCloseOnceNextAlarmTime  the next alarm time = " + TimeFormatter.formatDateTime(calendar1.getTimeInMillis()));
        return calendar1;
    }

    /**
     * 关闭一次闹钟
     *
     * @param context 系统上下文
     * @param alarmId 闹钟下标
     * @return 是否关闭成功 true 成功
     */
    public static boolean closeAlarmOnceById(Context context, long alarmId) {
        // Looks the alarm up by id, which blocks; a missing id passes null on to closeAlarmOnce.
        return closeAlarmOnce(context, getAlarmById(context, alarmId));
    }

    /**
     * 获取自定义闹钟时间描述
     *
     * @param alarm2 闹钟对象
     * @param context 上下文
     * @param showHolidayStr 是否显示假期
     * @param repeatCount 每次重复次数
     * @param calendar 系统的Calendar类
     * @return 返回时间描述字样
     */
    public static String getCustomAlarmDateDescription(Alarm2 alarm2, Context context, boolean showHolidayStr, int repeatCount, Calendar calendar) {
        // A null alarm returns the "ring once" text.
        if (alarm2 == null) {
            return context.getString(StringIds.ring_once);
        }
        // 需要处理特殊日期
        String specialDays = alarm2.getSpecialAlarmDays();
        // With no repeat days the count is capped at the number of "#"-separated pieces minus one,
        // so no more dates are listed than the special days give.
        if (alarm2.getRepeatSet() == 0) {
            int length = specialDays.split("#").length - 1; // 去掉最后一个#
            repeatCount = length > repeatCount ? repeatCount : length;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The marker text separates dates in the built description.
        String marker = context.getText(StringIds.day_concat).toString();
        for (int i = 0; i < repeatCount; i++) {
            // Each pass advances the same calendar to the next ring from where the previous pass
            // left it.
            AlarmUtils.getAlarmTime(alarm2, calendar, "getCustomAlarmDateDescription");
            int dayNum = (int) AlarmDateUtils.calendarToDays(calendar);
            String str = utils.DeviceUtils.getAlarmNextTimeString(calendar.getTimeInMillis());
            // The day number is checked as a substring of the special-day string or against the
            // repeat days.
            if (specialDays.contains(String.valueOf(dayNum)) ||
                    RepeatDescriptions.isRepeatOnDate(dayNum, alarm2.getRepeatSet())) {
                stringBuilder.append(str);
                stringBuilder.append(marker);
                // 避免相同时间戳
                calendar.set(Calendar.SECOND, 1);
                // Second 1 is set on purpose: the next getAlarmTime call then sees the ring time
                // (second 0) as earlier than the calendar and moves a day on, instead of returning
                // the same date again.
                continue;
            }
            // The first date that is neither special nor a repeat day ends the list. It appears in
            // the output only when no date was collected before it.
            return buildCustomDescription(context, stringBuilder, alarm2, marker, showHolidayStr, str);
        }
        // All repeatCount dates matched; an empty builder yields an empty string.
        return buildCustomDescription(context, stringBuilder, alarm2, marker, showHolidayStr, "");
    }

    /**
     * 取消重复闹钟
     *
     * @param context 系统上下文
     * @param alarm 闹钟对象
     * @return 取消成功
     */
    @SuppressLint("UnsafeImplicitIntentLaunch")
    public static boolean closeAlarmOnce(Context context, Alarm2 alarm) {
        // A null alarm does nothing.
        if (alarm != null) {
            // Alarms that pass needsAlertCheck are closed once through a broadcast; all others are
            // simply disabled.
            if (alarm.needsAlertCheck()) {
                // 发广播关闭repeat的某个闹钟
                ClockLogger.debugTagged("AlarmUtils", "Repeat alarm");
                Intent cancelIntent = new Intent("com.oplus.alarmclock.action.repeat_alarm_close_once");
                // The whole Alarm2 travels in the intent extra for the receiver.
                cancelIntent.putExtra("current_repeat_alarm", alarm);
                context.sendBroadcast(cancelIntent);
                // The next-alarm state is recomputed right after the broadcast is sent.
                AlarmStateManager.updateNextAlarm(context);
            } else {
                // stopAlert false, so the ring's FbeRingUtils record is also deleted by id.
                disableAlarm(context, alarm.getAlarmId(), false);

            }
        }
        return true;
    }

    /**
     * The show flag picks the "set next time" wording over the list wording; garb alarms get their
     * own wording.
     */
    public static String getElapsedTimeUntilAlarmDescription(Context context, Alarm2 alarm, boolean show) {
        final long timeInMillis = getAlarmTimeMillis(alarm, "getElapsedTimeUntilAlarmDescription");
        final long delta = timeInMillis - System.currentTimeMillis();
        return formatElapsedTimeUntilAlarm(context, delta, show, false, alarm.getGarbSwitch() == 1);
    }

    /**
     * 获取到下次特殊日期的日期
     *
     * @param instance1 传入的时间
     * @param alarm     闹钟
     */
    public static void toNextSpecialDate(Calendar instance1, Alarm2 alarm) {
        // Moves instance1 to the earliest special date after its own day, keeping the time of day;
        // if none is later, the calendar is unchanged.
        ClockLogger.infoTagged("AlarmUtils", "toNextSpecialDate  nextInstanceTime :" + TimeFormatter.formatDateTime(instance1.getTimeInMillis()));
        String special = alarm.getSpecialAlarmDays();
        long currentTime = AlarmDateUtils.calendarToDays(instance1);
        String[] speists = special.split("#");
        // After sorting, an empty piece from a leading "#" sorts first, which is why the scan
        // starts at index 1.
        Arrays.sort(speists);
        Calendar spec;
        for (int i = 1; i < speists.length; i++) {
            if (!TextUtils.isEmpty(speists[i])) {
                spec = AlarmDateUtils.dayToCalendar(Long.parseLong(speists[i]));

                // Days are compared as numbers here, though the pieces were sorted as strings.
                if (Long.parseLong(speists[i]) > currentTime) {
                    // Only year and day-of-year are set, so hour and minute stay at the alarm time
                    // already set.
                    instance1.set(Calendar.YEAR, spec.get(Calendar.YEAR));
                    instance1.set(Calendar.DAY_OF_YEAR, spec.get(Calendar.DAY_OF_YEAR));
                    return;
                }
            }
        }
    }

    /**
     * 获取下次闹钟的时间
     *
     * @param alarm 闹钟实体类对象
     * @return 返回下次闹钟时间
     */
    public static Calendar getElapsedTimeUntilAlarmTime(final Alarm2 alarm) {
        // Returns a new calendar at the next ring computed from now, rather than a time span.
        final long timeInMillis = getAlarmTimeMillis(alarm, "getElapsedTimeUntilAlarmTime");
        final Calendar result = Calendar.getInstance();
        result.setTimeInMillis(timeInMillis);
        return result;
    }

    /**
     * 获取特殊日期中上次闹钟的时间
     *
     * @param instance1 传入的时间
     * @param alarm     闹钟
     */
    public static void toPreviousSpecialDate(Calendar instance1, Alarm2 alarm) {
        // Moves instance1 to the latest special date before its own day, keeping the time of day.
        ClockLogger.infoTagged("AlarmUtils", "toPreviousSpecialDate  nextInstanceTime :" + TimeFormatter.formatDateTime(instance1.getTimeInMillis()));
        String special = alarm.getSpecialAlarmDays();
        long currentTime = AlarmDateUtils.calendarToDays(instance1);
        String[] speists = special.split("#");
        Arrays.sort(speists);
        Calendar spec;
        // Scans from the end down to index 1, for the same reason toNextSpecialDate starts at 1.
        for (int i = speists.length - 1; i > 0; i--) {
            if (!TextUtils.isEmpty(speists[i])) {
                spec = AlarmDateUtils.dayToCalendar(Long.parseLong(speists[i]));
                // A strictly earlier day is required, so the calendar's own day never counts.
                if (Long.parseLong(speists[i]) < currentTime) {
                    instance1.set(Calendar.YEAR, spec.get(Calendar.YEAR));
                    instance1.set(Calendar.DAY_OF_YEAR, spec.get(Calendar.DAY_OF_YEAR));
                    return;
                }
            }
        }
        // 当没有上一次日期的时候取前一天
        Calendar current = Calendar.getInstance();
        // With no earlier special date the fallback is the day before the current date, not the
        // day before instance1.
        current.add(Calendar.DATE, -1);
        instance1.set(Calendar.YEAR, current.get(Calendar.YEAR));
        instance1.set(Calendar.DAY_OF_YEAR, current.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 获得距离下一个日程的时间描述
     *
     * @param context 系统上下文
     * @param alarm 闹钟对象实体类
     * @param circulateCalendar 循环闹钟时间
     * @return 返回时间描述
     */
    public static String getNextAlarmDescription(Context context, Alarm2 alarm, Calendar circulateCalendar) {
        // The loop-alarm helper sets the next time using the given cycle calendar; the result is
        // always worded as a loop alarm with the list wording.
        final long timeInMillis = LoopAlarmUtils.getNextAlarmTime(alarm, Calendar.getInstance(), circulateCalendar).getTimeInMillis();
        final long delta = timeInMillis - System.currentTimeMillis();
        return formatElapsedTimeUntilAlarm(context, delta, false, true, alarm.getGarbSwitch() == 1);
    }

    /**
     * 保存重复信息的ContentValues
     *
     * @param alarmRepeat 重复信息实体类对象
     * @return 专有信息值集合ContentValues
     */
    public static ContentValues createRepeatInfoValues(AlarmRepeat alarmRepeat) {
        // Returns null for a null input, and addNewAlarmRepeatInfo then skips the insert.
        ContentValues values = null;
        if (alarmRepeat != null) {
            values = new ContentValues();
            // The id is written only when it is known (zero or more), so a new row lets the
            // provider assign one.
            if (alarmRepeat.getId() >= 0) {
                values.put("_id", alarmRepeat.getId());
            }
            // AlarmRepeat.validate runs before the four fields are read into the values.
            AlarmRepeat.validate(alarmRepeat);
            values.put("alarm_duration", alarmRepeat.getAlarmDuration());
            values.put("alarm_interval", alarmRepeat.getAlarmInterval());
            values.put("alarm_num", alarmRepeat.getAlarmNum());
            values.put("alarm_prompt", alarmRepeat.getAlarmPrompt());
        }
        return values;
    }


    /**
     * Add new alarm to database. The method take account by
     * getWorkdaySwitch() to generate the correct alarm time
     */
    public static long addNewAlarm(Context context, Alarm2 alarm, boolean needUpdate) {
        // Returns the new row id, or 0 when the insert failed.
        long time = 0;
        // The close-once next time is set to the insert time on the object before its values are
        // built.
        alarm.setCloseOnceTime(System.currentTimeMillis());
        // newWork true stamps workdayUpdateTime with the current time, unless the alarm is a loop
        // alarm.
        final ContentValues values = createContentValues(context, alarm, true);
        // needUpdate alone decides the stored enabled flag, whatever the object says.
        values.put("enabled", needUpdate ? 1 : 0);
        Uri uri = null;
        boolean success = false;
        try {
            // Inserts with change notification through insertAlarmRecord.
            uri = insertAlarm(context.getContentResolver(), AlarmContract.alarmUri, values);
            PlatformUtils.legacyCounter = 5;
            success = uri != null;
            if (success) {
                // The new id is also stored on the passed Alarm2, so enableAlarm below and callers
                // see it.
                time = ContentUris.parseId(uri);
                // Remember the new id in the alarm object.
                alarm.setAlarmId(time);
            }
            ClockLogger.infoTagged("AlarmUtils", "addNewAlarm: get alarmId: " + time);
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "addNewAlarm Exception: " + e.getMessage());
            success = false;
        }

        if (success) {
            // Called need update
            if (needUpdate) {
                // updateDb is false because the row was just inserted enabled; enableAlarm only
                // schedules it and copies its ring.
                enableAlarm(context, alarm, false);
                ClockLogger.infoTagged("AlarmUtils", "addNewAlarm: enableAlarm " + time);
            } else {
                // A disabled new alarm is still indexed in app search, marked as off. The enable
                // path indexes through setupAlarmInstance instead.
                if (AppFunctionUtils.isAppFunctionsEnabled(context)) {
                    Alarm searchAlarm = ClockAppSearchManager.buildAlarm(context, AppFunctionUtils.getWeekdays(alarm.getRepeatSet()), alarm, false);
                    if (searchAlarm != null) {
                        ArrayList<Alarm> addAlarms = new ArrayList<>();
                        addAlarms.add(searchAlarm);
                        ClockAppSearchManager.scheduleAddAlarms(context, addAlarms, null);
                    }
                }
            }
            // Called after every successful insert, whether or not the alarm was enabled.
            AlarmRingOperator.closeByTimeout(alarm);
        }
        return time;
    }

    /**
     * 获取距离下次闹钟时间描述
     *
     * @param alarmTime
     */
    public static String getElapsedTimeUntilNextAlarmDescription(Context context, long alarmTime,
                                                                 boolean showHolidayStr) {
        // showHolidayStr is passed on as the isNextAlarm flag, so it picks between the "set next
        // time" and list wordings.
        final long alarmTimeDelta = alarmTime - System.currentTimeMillis();
        ClockLogger.debugTagged("AlarmUtils", " getElapsedTimeUntilNextAlarmDescription alarmTimeDelta : " + alarmTimeDelta
                + "   alarmTime : " + alarmTime);
        return formatElapsedTimeUntilAlarm(context, alarmTimeDelta, showHolidayStr, false, false);
    }

    /**
     * 取消媒体扫描器
     */
    public static void unregisterMediaScanner() {
        // Only the first call reaches unregisterReceiver.
        if (sReceiverUnregistered) return;
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch only logs it.
            AlarmClockApplication.getInstance().unregisterReceiver(mediaScanner);
            ClockLogger.verboseTagged("AlarmUtils", "setNewRingtone unRegisted MediaScannerReceiver");
        } catch (Exception e) {
            ClockLogger.verboseTagged("AlarmUtils", "setNewRingtone Receiver unRegisted");
        }
        // Set even when unregistering threw, so later calls never retry.
        sReceiverUnregistered = true;
    }

    /**
     * addNewRepeatInfo according to the alarm repeat info settings.
     * Simple set the database value
     */
    public static AlarmRepeat addNewAlarmRepeatInfo(Context context, AlarmRepeat alarmRepeat) {
        // Inserts the repeat settings with change notification and stores the new row id on the
        // passed object.
        ContentValues values = null;
        if (alarmRepeat != null) {
            values = createRepeatInfoValues(alarmRepeat);
        }
        if (values != null) {
            try {
                Uri uri = insertAlarm(context.getContentResolver(), AlarmContract.alarmsRepeatUri,
                        values);
                if (uri != null) {
                    long alarmRepeatId = ContentUris.parseId(uri);
                    if (alarmRepeat != null) {
                        alarmRepeat.setId(alarmRepeatId);
                    }
                }
            } catch (Exception e) {
                ClockLogger.errorTagged("AlarmUtils", "addNewAlarmRepeatInfo Exception: " + e.getMessage());
            }
        }
        return alarmRepeat;
    }

    /**
     * 获取打开状态的捞喔闹钟列表
     *
     * @param context 系统上下文
     * @return 返回闹钟列表
     */
    public static ArrayList<Alarm2> getEnabledGarbAlarms(Context context) {
        // Selects enabled garb alarms and blocks until the query finishes.
        String selection = "enabled = 1 and garbSwitch = 1";
        return queryAlarmsBlocking(context, selection, null);
    }

    /**
     * 修改闹钟信息
     *
     * @param context 系统上下文
     * @param alarm2 闹钟实体类
     * @param needUpdate 是否需要更新
     * @return true更新成功；false更新失败
     */
    public static boolean updateAlarmInfo(Context context, Alarm2 alarm2, boolean needUpdate) {
        // Writes the whole alarm back to its row and clears any close-once skip, which it resets
        // both on the object and in the row.
        if (context == null || alarm2 == null) {
            ClockLogger.errorTagged("AlarmUtils", "updateAlarmInfo context is null or alarm is null");
            return false;
        }
        // Cleared on the object before createContentValues, so the row gets zero in both
        // close-once columns.
        alarm2.setCloseOnceTime(0);
        alarm2.setCloseOncePriTime(0);
        PlatformUtils.legacyCounter = 6;
        // needUpdate doubles as newWork, so true also restamps workdayUpdateTime for non-loop
        // alarms.
        ContentValues values = createContentValues(context, alarm2, needUpdate);
        Uri uri = ContentUris.withAppendedId(AlarmContract.alarmUri, alarm2.getAlarmId());
        boolean result = updateAlarmRecord(context.getContentResolver(), uri, values, null, null);
        ClockLogger.infoTagged("AlarmUtils", "updateAlarmInfo: alarm: " + alarm2 + ", result: [" + result + "]");
        // Ringing for this alarm is stopped only after a successful write.
        if (result) {
            AlarmRingOperator.closeByUser(alarm2);
        }
        return result;
    }

    /**
     * Always inserts with change notification.
     */
    public static Uri insertAlarm(ContentResolver resolver, Uri alarmUri, ContentValues values) {
        return insertAlarmRecord(resolver, alarmUri, values, true);
    }

    /**
     * Advances currentTime in place to the first day that is a repeat day or special date and that
     * the workday and holiday rules accept. The loop runs until such a day is found.
     */
    public static void getNextAlarmCalendar(List<LegalHolidayUtil.Holiday> holidayList, Calendar currentTime, int globalSet, Alarm2 alarm, Calendar preTime) {
        if (holidayList == null || alarm == null) {
            ClockLogger.errorTagged("AlarmUtils", "getHolidayFromCache is null");
            return;
        }
        // Alarm is a repeating alarm: not workDay, so repeat the calender
        // time for next addDays and check if the time is in holiday and is
        // a workday switch alarm
        boolean foundFutureAlarm = false;
        // Special dates can either end the search or be stepped over, depending on the holiday
        // switch.
        String special = alarm.getSpecialAlarmDays();
        // Each pass moves at least to the next repeat day; failed days add one more day, so the
        // search keeps moving forward.
        while (!foundFutureAlarm) {
            // find the number of addDays between current time to next alarm
            // time
            int addDays = RepeatDescriptions.getDaysUntilNext(currentTime, globalSet);
            ClockLogger.infoTagged("AlarmUtils", "getAlarmTime getNextAlarmCalendar repeat alarm============ addDays:" + addDays
                    + "  repeatSet:" + globalSet);
            // With special dates present, stepping is done day by day so a special date before the
            // next repeat day is not jumped over.
            if (addDays > 0 && !AlarmDateUtils.isEmptyOrHash(special)) {
                // Landing on a special date ends the search at once, before any holiday or workday
                // check.
                if (skipAlarmSpecialDays(currentTime, globalSet, alarm, addDays)) {
                    // 是特殊日期有最早特殊日期得出，跳出本方法
                    return;
                }
            } else {
                // Without special dates the calendar jumps straight to the next repeat day.
                currentTime.add(Calendar.DATE, addDays);
            }
            // 特殊日期没有符合的，那么就根据repeatSet去获取天数
            if (!AlarmDateUtils.isEmptyOrHash(special) && isSpecialDate(currentTime, special, globalSet)
                    && globalSet != 0) {
                // 包含节假日
                if (alarm.getHolidaySwitch() == 1) {
                    // With the holiday switch on, a special date that is also a legal holiday is
                    // accepted.
                    if (LegalHolidayUtil.isHolidayFromString(String.valueOf(AlarmDateUtils.calendarToDays(currentTime)))) {
                        // 跳出本方法
                        return ;
                    }
                }

                // 不跳出本次循环继续交给后面移动到下一次最新的特殊日期
                currentTime.add(Calendar.DATE, 1);
                // Any other special date on a repeat day is rejected and the search moves to the
                // next day.
                continue;
            }
            // Resolves the day type using the holiday list, the workday switch and the reference
            // time preTime.
            int workdayHolidaySwitch = LegalHolidayUtil.resolveDayTypeForDate(currentTime,
                    holidayList, alarm.getWorkdaySwitch(), preTime, alarm);
            ClockLogger.debugTagged(
                    "AlarmUtils",
                    "getAlarmTime getNextAlarmCalendar repeat alarm =========== alarm:"
                            + alarm + "day_of_month:"
                            + currentTime.get(Calendar.DAY_OF_MONTH)
                            + " day_of_week:" + currentTime.get(Calendar.DAY_OF_WEEK)
                            + "year:" + currentTime.get(Calendar.YEAR) + " workdayHolidaySwitch:"
                            + workdayHolidaySwitch);
            // Check if the WorkdaySwitch is on and repeat alarm is in a
            // workday
            if ((alarm.getWorkdaySwitch() == 1 && workdayHolidaySwitch == 2)
                    || (alarm.getHolidaySwitch() == 1 && workdayHolidaySwitch == 2)
                    || (alarm.getWorkdaySwitch() == 0 && alarm.getHolidaySwitch() == 0)) {
                // Accepted when the day type resolves to 2 and either switch is on, or when both
                // switches are off and any repeat day is taken.
                foundFutureAlarm = true;
            }

            ClockLogger.infoTagged("AlarmUtils", "getAlarmTime getNextAlarmCalendar repeat alarm "
                    + TimeFormatter.formatDateTime(currentTime.getTimeInMillis()) + " found = " + foundFutureAlarm);
            // A rejected day moves one day on before the next pass recomputes the gap to the next
            // repeat day.
            if (!foundFutureAlarm) {
                currentTime.add(Calendar.DATE, 1);
            }
            ClockLogger.infoTagged("AlarmUtils", "getAlarmTime getNextAlarmCalendar repeat alarm : "
                    + TimeFormatter.formatDateTime(currentTime.getTimeInMillis()));
        }
    }

    /**
     * 发送向闹钟桌面刷新下次闹钟时间
     *
     * @param context
     */
    public static void sendRefreshNextAlarmTime(Context context) {
        // 发广播通知闹钟桌面刷新下次闹钟时间
        Intent intent = new Intent("com.oplus.alarmclock.action.refresh_alarm_next_time;");
        // setPackage limits delivery to this app's own receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Notifies observers of the new row's URI only when notify is true and the insert returned a
     * row.
     */
    public static Uri insertAlarmRecord(ContentResolver resolver, Uri uri, ContentValues values, Boolean notify) {
        ClockLogger.debugTagged("AlarmUtils", " alarmResolverInsert uri :" + uri);
        Uri newRecordUri = resolver.insert(uri, values);
        if (newRecordUri != null && notify) {
            notifyUriChanged(resolver, newRecordUri);
        }
        return newRecordUri;
    }

    /**
     * 获取语义化的字符串
     *
     * @param context
     * @param stringResId
     */
    public static String getQuantityText(Context context, int stringResId, int quantity) {
        // Formats the number with the default locale's NumberFormat, e.g. 1234 as "1,234" in
        // English, while the raw quantity picks the plural form.
        final NumberFormat format = NumberFormat.getInstance();
        final String time = format.format(quantity);
        Object[] timeObject = {time};
        // The application instance supplies the resources; the context argument is not used.
        final Context context1 = AlarmClockApplication.getInstance();
        return context1.getResources().getQuantityString(stringResId, quantity, timeObject);
    }

    /**
     * Writes the ring name, the alert URI and its resolved file path for one alarm row.
     */
    public static boolean updateAlarmRing(Context context, long alarmId, String uri, String ringName) {
        if (context == null) {
            ClockLogger.errorTagged("AlarmUtils", "updateAlarmRing context is null");
            return false;
        }
        // The alarm is addressed by appending its id to the alarm URI, so no selection is needed.
        Uri recordUri = ContentUris.withAppendedId(AlarmContract.alarmUri, alarmId);
        ContentValues values = new ContentValues(3);
        values.put("ringName", ringName);
        // Store the relative path and absolute path at the same time
        if (TextUtils.isEmpty(uri)) {
            // An empty URI stores the "silent" sentinel with an empty path, matching what
            // createAlarmFromCursor reads back as silent.
            values.put("alert", "silent");
            values.put("ringAbsolutePath", "");
        } else {
            values.put("alert", uri);
            // The file path is stored next to the URI so checkRingAbsolutePath can recover the
            // ring if the URI later changes.
            values.put("ringAbsolutePath", AlarmRingUtils.getPathForMediaUri(context, Uri.parse(uri)));
        }
        boolean result = updateAlarmRecord(context.getContentResolver(), recordUri, values, null, null);
        ClockLogger.infoTagged("AlarmUtils", "updateAlarmRing: alarm id: " + alarmId + ", ring uri: " + uri
                + ", name: " + ringName + " [" + result + "]");
        return result;
    }

    /**
     * Notify listeners that an alarm has changed.
     */
    @SuppressLint("WrongConstant")
    public static void notifyUriChanged(ContentResolver resolver, Uri alarmRecord) {
        // Null resolver or URI is ignored, so callers can pass an insert result without checking
        // it.
        if (resolver == null || alarmRecord == null) return;
        // The flags argument is passed through as given, with no observer excluded.
        resolver.notifyChange(alarmRecord, null, 32768);
    }

    /**
     * Same query and sort as queryAllAlarms, but it runs on the caller's thread;
     * getEnabledAlarmsFor uses it with a bound selection argument.
     */
    public static ArrayList<Alarm2> queryAlarmList(Context context, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        ArrayList<Alarm2> alarms = new ArrayList<>();
        try {
            cursor = context.getContentResolver().query(AlarmContract.alarmUri,
                    AlarmProjection.INSTANCE.getColumns(), selection, selectionArgs, "hour, minutes ASC, _id DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Alarm2 alarm = createAlarmFromCursor(cursor, context);
                    alarms.add(alarm);
                }
                Collections.sort(alarms, alarmOrder);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "getAllAlarms error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return alarms;
    }


    /**
     * 更新闹钟铃声，并根据更新结果注销广播
     *
     * @param context 系统上下文
     * @param alarmId 闹钟下标
     * @param alarmRingUri 响铃的Uri
     * @param alarmRingName 响铃的名称
     */
    public static void updateAlarmRingAndRefresh(Context context, long alarmId, String alarmRingUri, String alarmRingName) {
        // Writes the repaired ring and, on success, drops the media scan receiver, whose only job
        // here is to trigger this repair.
        boolean isSuccess = updateAlarmRing(context, alarmId, alarmRingUri, alarmRingName);
        ClockLogger.verboseTagged("AlarmUtils", "setNewRingtone updateAlarmRing success:" + isSuccess);
        if (isSuccess) {
            unregisterMediaScanner();
        }
    }

    /**
     * Success means exactly one row changed, so a missing id gives false and no notification;
     * observers are told about the record URI only on success.
     */
    public static boolean updateAlarmRecord(ContentResolver resolver, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ClockLogger.debugTagged("AlarmUtils", " alarmResolverUpdate uri :" + uri);
        boolean isUpdateSuccess = false;
        int insertNum = resolver.update(uri, values, selection, selectionArgs);
        // A selection that changes several rows is also reported as a failure.
        if (insertNum == 1) {
            isUpdateSuccess = true;
        }
        if (isUpdateSuccess) {
            notifyUriChanged(resolver, uri);
        }
        return isUpdateSuccess;
    }

    /**
     * 获取已开启的普通闹钟数量
     *
     * @return count
     */
    public static int getEnabledNormalAlarmCount(Context context) {
        // Counts enabled rows with loopID = -1; garb alarms are included because garbSwitch is not
        // filtered.
        String selection;
        int count = 0;
        selection = "enabled = 1 and loopID = -1";
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // 构建 获取 默认闹钟数量的 条件
            cursor = resolver.query(AlarmContract.alarmUri, AlarmProjection.INSTANCE.getColumns(), selection,
                    null, "hour, minutes ASC, _id DESC");
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "getAllAlarms error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 更新闹钟时间
     *
     * @param context 系统上下文
     * @param alarmId 闹钟下标
     * @param hourOfDay 时
     * @param minute 分
     * @return
     */
    public static boolean updateAlarmTime(Context context, long alarmId, int hourOfDay, int minute) {
        // Changes only hour and minutes; schedules and close-once data are left for the caller to
        // update.
        if (context == null) {
            ClockLogger.errorTagged("AlarmUtils", "updateAlarmTime context is null");
            return false;
        }
        Uri recordUri = ContentUris.withAppendedId(AlarmContract.alarmUri, alarmId);
        ContentValues values = new ContentValues(2);
        values.put("hour", hourOfDay);
        values.put("minutes", minute);
        // Returns true only when exactly one row was updated.
        boolean result = updateAlarmRecord(context.getContentResolver(), recordUri, values, null, null);
        ClockLogger.infoTagged("AlarmUtils", "updateAlarmTime: alarm id: " + alarmId
                + ", hour: " + hourOfDay + ", minute: " + minute + " [" + result + "]");
        return result;
    }

    /**
     * 构建自己的闹钟信息
     *
     * @param context 系统上下文
     * @param stringBuilder 字符串构造器
     * @param alarm2 闹钟实体类
     * @param marker 上下文id的资源关联
     * @param showHolidayStr 是否显示周末文字
     * @param initText 初始文字
     * @return 返回构建的文字
     */
    public static String buildCustomDescription(Context context, StringBuilder stringBuilder, Alarm2 alarm2, String marker, boolean showHolidayStr, String initText) {
        // An empty builder means no date was collected, so the fallback text is returned instead.
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return initText;
        }
        String result = stringBuilder.toString();
        // The holiday note is added only when the alarm skips holidays, the health-app setting
        // does not exclude it, and the caller asked for it.
        if (alarm2.getHolidaySwitch() == 1
                && !AlarmSettings.isHealthAppExcluded(context)
                && showHolidayStr) {
            // Each collected date is already followed by a marker, so the note ends up after two
            // markers in a row.
            stringBuilder.append(marker);
            stringBuilder.append(context.getString(StringIds.exclude_holiday));
            result = stringBuilder.toString();
        }
        return result;
    }



    /**
     * get previous instance time
     *
     * @return previousTime
     */
    public static long getPreviousRepeatAlarmTime(final Alarm2 alarm2,
                                                  Calendar pretime, String methodName) {
        // Moves pretime back to the previous ring and returns it in milliseconds. The work splits
        // three ways: workday alarms use the weekday rules, repeat alarms step back by repeat days
        // (honouring special dates), and one-off alarms use the previous special date.
        ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getPreviousAlarmTimeForRepeatAndWorkDay" +
                " repeat alarm 000000= "
                + pretime.getTimeInMillis() + "  ==  "
                + TimeFormatter.formatDateTime(pretime.getTimeInMillis()));
        long pre = 0;
        if (alarm2.getWorkdaySwitch() == 1) {
            // Workday alarms ignore the repeat set and take the previous workday from the
            // close-once data and the holiday table.
            pre = getWorkdayPreviousAlarmTime(alarm2,
                    pretime.getTimeInMillis(), methodName);
            ClockLogger.errorTagged("AlarmUtils" + " " + methodName,
                            "getPreviousAlarmTimeForRepeatAndWorkDay getWorkdaySwitch  = " + methodName
                            + "   " + TimeFormatter.formatDateTime(pre));
        } else if (alarm2.getRepeatSet() > 0) {
            //计算闹钟和今天的天数差值，防止用户更换手机时间导致闹钟异常
            //当前是第二天，那么天数差值就小于1天
            //判断是否重复
            //过一天时间
            int daysInaWeek = RepeatDescriptions.getDaysSincePrevious(pretime, alarm2.getRepeatSet());
            String special = alarm2.getSpecialAlarmDays();
            if (daysInaWeek > 0 && !AlarmDateUtils.isEmptyOrHash(special)) {
                // Steps back one day first, so the loop below looks strictly before pretime for a
                // special date or repeat day.
                pretime.add(Calendar.DATE, -1);
                // Each failed round has moved the calendar back by the gap, and the gap is
                // recomputed from there; the loop ends when a special date or repeat day passes
                // isSpecialRepeatHolidays.
                while (!skipPreviousAlarmSpecialDays(pretime, alarm2.getRepeatSet(),
                        alarm2, daysInaWeek)) {
                    daysInaWeek = RepeatDescriptions.getDaysSincePrevious(pretime, alarm2.getRepeatSet());
                }
                pre = pretime.getTimeInMillis();
            } else {
                //今天时间距离上次闹钟的天数
                ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getPreviousAlarmTimeForRepeatAndWorkDay "
                        + "repeat alarm days= " + daysInaWeek);
                // Without special dates the previous ring is exactly that many days back, at the
                // same time of day.
                pretime.add(Calendar.DATE, -daysInaWeek);
                pre = pretime.getTimeInMillis();//获取频率时间
                ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getPreviousAlarmTimeForRepeatAndWorkDay "
                        + "repeat alarm 2222= " + pre + "  ==  " + TimeFormatter.formatDateTime(pre));
            }
        } else {
            // A one-off alarm falls back to its previous special date, or to yesterday when none
            // exists.
            toPreviousSpecialDate(pretime, alarm2);
            pre = pretime.getTimeInMillis();
        }
        return pre;
    }

    /**
     * 通知是否开启系统铃声，默认开启，即同步到系统铃声
     *
     * @param b           是否开启联动
     * @param alarmId 闹钟id
     * @return
     */
    public static boolean notifyAssociateChanged(int b, long alarmId) {
        // Writes only the enableAssociate column for one alarm row, through the application's
        // resolver.
        ClockLogger.infoTagged("AlarmUtils", "notifyDataChange enableAssociate:" + b + ",alarmId:" + alarmId);
        PlatformUtils.legacyCounter = 7;
        Uri recordUri = ContentUris.withAppendedId(AlarmContract.alarmUri, alarmId);
        ContentValues values = new ContentValues(1);
        values.put("enableAssociate", b);
        // True only when exactly one row changed; observers are notified only then.
        boolean isSuccess = updateAlarmRecord(AlarmClockApplication.getInstance().getContentResolver(), recordUri, values, null, null);
        return isSuccess;
    }

    /**
     * A null context or schedule does nothing.
     */
    public static void updateAlarmStateAsync(Context mContext, AlarmSchedule alarmSchedule) {
        if (mContext == null) {
            return;
        }
        if (alarmSchedule != null) {
            // Each call gets its own single-thread executor.
            ExecutorService exec = Executors.newSingleThreadExecutor();
            exec.execute(() -> {
                updateAlarmState(alarmSchedule);
            });
            // shutdown lets the task already handed over finish and only stops new work.
            exec.shutdown();
        }
    }


    /**
     * Returns the ring before currentInstanceTime, in milliseconds. Loop alarms use their own
     * helper. Workday alarms and holiday-skipping repeat alarms walk back day by day through the
     * holiday table; all other alarms go straight to getPreviousRepeatAlarmTime.
     */
    public static long getPreviousAlarmTime(Alarm2 alarm2,
                                            long currentInstanceTime, String methodName) {
        ClockLogger.errorTagged("AlarmUtils" + " " + methodName, "  alarm = "
                + alarm2.toString());
        // Get the calender time from current time to nextAlarm
        Calendar preTime = Calendar.getInstance();
        // The search starts at the given instance time, not at the current time.
        preTime.setTimeInMillis(currentInstanceTime);
        ClockLogger.infoTagged("AlarmUtils" + " " + methodName,
                "getPreviousAlarmTimeForRepeatAndWorkDay getPreviousAlarmTimeForRepeatAndWorkDay "
                        + TimeFormatter.formatDateTime(currentInstanceTime));
        // 获取上一次循环闹钟时间
        if (alarm2.getLoopSwitch() == 1) {
            Calendar nextCalendar = LoopAlarmUtils.getPreviousAlarmTime(alarm2, preTime);
            // Loop results are rounded down to the minute.
            nextCalendar.set(Calendar.SECOND, 0);
            nextCalendar.set(Calendar.MILLISECOND, 0);
            return nextCalendar.getTimeInMillis();
        }
        // The holiday walk applies only when the health-app setting does not exclude it, and the
        // alarm either repeats with the holiday switch on or has the workday switch on.
        if (!AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())
                && ((alarm2.getRepeatSet() > 0
                && alarm2.getHolidaySwitch() == 1) || alarm2.getWorkdaySwitch() == 1)) {
            // Holiday data is fetched for the current date's year.
            List<LegalHolidayUtil.Holiday> holidayList = LegalHolidayUtil
                    .getHolidaysForYear(Calendar.getInstance());

            ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getPreviousAlarmTimeForRepeatAndWorkDay "
                    + "(holidayList != null) = " + (holidayList != null));
            if (holidayList != null) {
                if (alarm2.getWorkdaySwitch() == 1) {
                    // This changes the passed Alarm2 itself: after the call a workday alarm's
                    // object carries the every-day repeat set, and later reads of getRepeatSet see
                    // that value.
                    alarm2.setRepeatSet(127);
                }
                // Alarm is a repeating alarm and the holiday alarm switch is
                // turned on
                // or workday switch is turned on
                // Get the calender time from alarm.time to the next upcoming
                // alarm time and check if the alarm time is a holiday
                boolean foundAlarm = false;
                boolean repeat = true;
                // With holiday skipping and special dates, the walk starts one day back, so the
                // starting day itself is not returned.
                if (alarm2.getHolidaySwitch() == 1 && !AlarmDateUtils.isEmptyOrHash(alarm2.getSpecialAlarmDays())) {
                    preTime.add(Calendar.DATE, -1);
                }
                // Each pass steps back and then tests the day; the loop ends only on an accepted
                // day or an early return.
                while (!foundAlarm) {
                    String special = alarm2.getSpecialAlarmDays();
                    // Check if the received holiday switch is on
                    if (alarm2.getHolidaySwitch() == 1) {
                        // 计算闹钟和今天的天数差值，防止用户更换手机时间导致闹钟异常
                        // 当前是第二天，那么天数差值就小于1天
                        // 判断是否重复
                        // 过一天时间
                        int daysInaWeek = RepeatDescriptions.getDaysSincePrevious(preTime, alarm2.getRepeatSet());
                        // With special dates, stepping back goes through
                        // skipPreviousAlarmSpecialDays, which returns at once on a special date or
                        // repeat day.
                        if (daysInaWeek > 0 && !AlarmDateUtils.isEmptyOrHash(special)) {
                            // A special date or repeat day found while stepping back is returned
                            // immediately, with no day-type check.
                            if (skipPreviousAlarmSpecialDays(preTime,
                                    alarm2.getRepeatSet(), alarm2, daysInaWeek)) {
                                // 跳出本次循环
                                return preTime.getTimeInMillis();
                            }
                        } else {
                            // 今天时间距离上次闹钟的天数
                            ClockLogger.infoTagged("AlarmUtils" + " " + methodName,
                                    "getPreviousAlarmTimeForRepeatAndWorkDay "
                                            + "repeat alarm days= " + daysInaWeek);
                            // Without special dates the day moves back to the previous repeat day.
                            preTime.add(Calendar.DATE, -daysInaWeek);
                        }
                    } else if (alarm2.getWorkdaySwitch() == 1) {
                        // 只在第一次往前减一天
                        if (repeat) {
                            // Workday alarms step back one day only on the first pass; later
                            // passes move through getPreviousRepeatAlarmTime at the bottom of the
                            // loop.
                            preTime.add(Calendar.DATE, -1);
                            repeat = false;
                        }
                    } else
                        preTime.add(Calendar.DATE, -1);
                    // A special date on a repeat day is only considered for holiday-skipping
                    // alarms.
                    if (!AlarmDateUtils.isEmptyOrHash(alarm2.getSpecialAlarmDays()) && isSpecialDate(preTime,
                            alarm2.getSpecialAlarmDays(), alarm2.getRepeatSet())
                            && alarm2.getRepeatSet() != 0 && alarm2.getHolidaySwitch() == 1) {
                        if (alarm2.getHolidaySwitch() == 1) {
                            int days = (int) AlarmDateUtils.calendarToDays(preTime);
                            if (LegalHolidayUtil.isHolidayFromString(String.valueOf(days))) {
                                // Such a date is accepted at once when it is a legal holiday.
                                currentInstanceTime = preTime.getTimeInMillis();
                                // 跳出本方法
                                return currentInstanceTime;
                            }
                        }
                        // Otherwise it is skipped by moving back one more day and restarting the
                        // pass.
                        preTime.add(Calendar.DATE, -1);
                        continue;
                    }
                    ClockLogger.infoTagged("AlarmUtils" + " " + methodName,
                            "getPreviousAlarmTimeForRepeatAndWorkDay priorAlarmTime start  ==  "
                                    + TimeFormatter.formatDateTime(preTime.getTimeInMillis())
                                    + "   --- " + alarm2.getCloseOncePriTime()
                                    + "   ===  " + TimeFormatter.formatDateTime(alarm2.getCloseOncePriTime()));

                    // The day type is resolved against the close-once previous time stored on the
                    // alarm.
                    int workdayHolidaySwitch = LegalHolidayUtil
                            .resolveDayTypeWithQuery(preTime,
                                    holidayList, alarm2.getWorkdaySwitch(),
                                    alarm2.getCloseOncePriTime(),
                                    alarm2);
                    ClockLogger.debugTagged("AlarmUtils" + methodName,
                            "getPreviousAlarmTimeForRepeatAndWorkDay dddd repeat alarm =========== alarm:"
                                    + alarm2 + "  day_of_month:"
                                    + preTime.get(Calendar.DAY_OF_MONTH)
                                    + " day_of_week:" + preTime.get(Calendar.DAY_OF_WEEK)
                                    + "year:" + preTime.get(Calendar.YEAR)
                                    + " workdayHolidaySwitch:" + workdayHolidaySwitch);
                    // Check if the workdaySwitch is on and the current addDays
                    // is a workDay
                    if ((alarm2.getWorkdaySwitch() == 1 && workdayHolidaySwitch == 2)
                            || (alarm2.getHolidaySwitch() == 1 && workdayHolidaySwitch == 2)
                            || (alarm2.getWorkdaySwitch() == 0 && alarm2.getHolidaySwitch() == 0)) {
                        // Same acceptance rule as getNextAlarmCalendar: day type 2 with either
                        // switch on, or both switches off.
                        foundAlarm = true;
                    }

                    // Workday alarms that failed move back through getPreviousRepeatAlarmTime.
                    // Holiday alarms do not, because their next pass steps back by repeat days
                    // itself.
                    if (!foundAlarm && alarm2.getHolidaySwitch() != 1) {
                        // For a workday alarm this goes through getWorkdayPreviousAlarmTime, which
                        // handles the step back over weekends.
                        currentInstanceTime = getPreviousRepeatAlarmTime(
                                alarm2, preTime, methodName);
                        preTime.setTimeInMillis(currentInstanceTime);
                    }
                    ClockLogger.infoTagged("AlarmUtils" + " " + methodName,
                            "getPreviousAlarmTimeForRepeatAndWorkDay found = " + foundAlarm
                                    + "  time : "
                                    + TimeFormatter.formatDateTime(preTime.getTimeInMillis()));
                }
                ClockLogger.infoTagged("AlarmUtils" + " " + methodName,
                        "getPreviousAlarmTimeForRepeatAndWorkDay priorAlarmTime end ==  "
                                + TimeFormatter.formatDateTime(currentInstanceTime));
                // The accepted day is what is returned, replacing anything computed inside the
                // loop.
                currentInstanceTime = preTime.getTimeInMillis();
            } else {
                ClockLogger.errorTagged("AlarmUtils" + methodName,
                        " getPreviousAlarmTimeForRepeatAndWorkDay  getPreviousAlarmTimeByCalenderTime  222222");
                // With no holiday data the plain repeat rule is used instead.
                currentInstanceTime = getPreviousRepeatAlarmTime(alarm2,
                        preTime, methodName);
            }

        } else {
            ClockLogger.errorTagged("AlarmUtils" + methodName,
                    " getPreviousAlarmTimeForRepeatAndWorkDay  getPreviousAlarmTimeByCalenderTime  3333333");
            // Alarms outside the holiday walk, or excluded by the health-app setting, take the
            // plain repeat rule.
            currentInstanceTime = getPreviousRepeatAlarmTime(alarm2, preTime,
                    methodName);
        }
        return currentInstanceTime;
    }


    /**
     * updateRepeatInfo according to the alarm repeat info settings. Simple set
     * the database value
     */
    public static AlarmRepeat updateRepeatInfo(Context context, AlarmRepeat alarmRepeat) {
        // A null context or repeat object is returned as is, with nothing written.
        if (context == null || alarmRepeat == null) {
            return alarmRepeat;
        }
        try {
            long id = alarmRepeat.getId();
            // Updates the row by id when the object has an id and the table has rows; otherwise
            // inserts, and the returned object then carries the new id.
            if (id >= 0 && hasRepeatInfo(context)) {
                Uri uri = ContentUris.withAppendedId(AlarmContract.alarmsRepeatUri, id);
                ContentValues values = createRepeatInfoValues(alarmRepeat);
                updateAlarmRecord(context.getContentResolver(), uri, values, null, null);
            } else {
                // Initialize default value to the db
                alarmRepeat = addNewAlarmRepeatInfo(context, alarmRepeat);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "updateRepeatInfo: Exception: " + e.getMessage());
        }
        return alarmRepeat;
    }


    /**
     * Deletes without a callback, still asynchronously.
     */
    public static void deleteAlarms(Context context, Long[] arrayAlarmIds) {
        deleteAlarmsAsync(context, arrayAlarmIds, null);
    }

    /**
     * Moves instance1 to a special date for a one-off special-date alarm. Pieces are sorted so
     * index 1 holds the earliest date when the string starts with "#". Any parse or index error is
     * logged and leaves the calendar as it was at that point.
     */
    public static void setSpecialNextAlarmCalendar(Calendar instance1, Alarm2 alarm) {
        try {
            String special = alarm.getSpecialAlarmDays();
            long currentTime = AlarmDateUtils.calendarToDays(instance1);
            String[] speists = special.split("#");
            // The sort puts the empty leading piece at index 0.
            Arrays.sort(speists);
            if (speists.length < 1) {
                return;
            }
            // The earliest special date is the default target.
            Calendar spec = AlarmDateUtils.dayToCalendar(Long
                    .parseLong(speists[1]));
            // If the instance's own day is already in the list, it stays.
            if (special.contains(String.valueOf(currentTime))) {
                return;
            }
            ClockLogger.infoTagged("AlarmUtils", " getSpecialNextAlarmCalendar nextInstanceTime  :" + TimeFormatter.formatDateTime(instance1.getTimeInMillis()) + "  firstSpec:" + TimeFormatter.formatDateTime(spec.getTimeInMillis()));

            // When the instance is past the earliest special date, the scan from index 2 looks for
            // the first later date, e.g. with special days 100 and 105 and the instance on day 102
            // it moves to day 105.
            if (instance1.getTimeInMillis() > spec.getTimeInMillis()) {
                Calendar temp = null;
                boolean isSpecialDate = true;
                if (speists.length > 2) {
                    for (int i = 2; i < speists.length; i++) {
                        temp = AlarmDateUtils.dayToCalendar(Long
                                .parseLong(speists[i]));
                        // The first special date whose calendar time is after the instance becomes
                        // the target.
                        if (temp.getTimeInMillis() > instance1.getTimeInMillis()) {
                            isSpecialDate = false;
                            spec = temp;
                            break;
                        }
                    }
                }

                // No later special date exists, so the instance keeps its plain next time.
                if (isSpecialDate) {
                    return;
                }
            }
            // Only the date changes; hour and minute stay at the alarm time.
            instance1.set(Calendar.YEAR, spec.get(Calendar.YEAR));
            instance1.set(Calendar.DAY_OF_YEAR, spec.get(Calendar.DAY_OF_YEAR));
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "getSpecialNextAlarmCalendar ERROR");
        }
    }


    /**
     * 更新计时器数据库中的铃声uri和铃声名称
     *
     * @param context 系统上下文
     * @param timerId 计时器下标
     * @param uri 更改的Uri连接
     * @param ringName 更改的铃声名称
     * @return true 更新成功，反之失败
     */
    public static boolean updateTimerRing(Context context, long timerId, String uri, String ringName) {
        // Writes the ring into the timers table, where the column is "ring", not "alert".
        if (context == null) {
            ClockLogger.errorTagged("AlarmUtils", "updateTimerRing context is null");
            return false;
        }
        boolean result = false;
        ContentValues values = new ContentValues(2);
        values.put("ringName", ringName);
        // An empty URI is stored as the "silent" sentinel, as for alarms.
        if (TextUtils.isEmpty(uri)) {
            values.put("ring", "silent");
        } else {
            values.put("ring", uri);
        }
        // The timer is matched by a selection on its id instead of an appended-id URI.
        String selection = "_id=" + timerId;
        ContentResolver contentResolver = context.getContentResolver();
        // Unlike updateAlarmRecord, no change notification is sent here.
        int rows = contentResolver.update(AlarmContract.timersUri, values, selection, null);
        if (rows == 1) {
            result = true;
        }
        ClockLogger.infoTagged("AlarmUtils", "updateTimerRing: timer id: " + timerId + ", ring uri: "
                + uri + ", name: " + ringName + " [" + result + "]");
        return result;
    }

    /**
     * 异步删除闹钟
     *
     * @param context 上下文
     * @param arrayAlarmIds 需要删除的id
     */
    public static void deleteAlarmsAsync(Context context,
                                         Long[] arrayAlarmIds, DeleteCallback callback) {
        // Deletes in doInBackground and reports on the main thread in onPostExecute. The callback
        // gets the ids that were actually deleted, which is an empty list when the input was null
        // or empty.
        new AsyncTask<Void, Void, List<Long>>() {
            @Override
            public List<Long> doInBackground(Void... params) {
                ArrayList<Long> successList = new ArrayList<>();
                // Taken before any delete, so it can be compared with the success count to tell
                // whether every counted alarm went.
                int alarmsCount = getAlarmsCount(context);
                if (arrayAlarmIds != null && arrayAlarmIds.length > 0) {
                    // 遍历需要删除的闹钟
                    for (long alarmId : arrayAlarmIds) {
                        // stopAlert is true, so individual deletes keep their ring records and a
                        // single cleanup pass follows the loop.
                        if (deleteAlarmNoNeedSetNext(context, alarmId, true)) {
                            ClockLogger.debugTagged("AlarmUtils", "doInBackground: " + alarmId);
                            successList.add(alarmId);
                        }
                    }
                    // 清理无效的铃声
                    FbeRingUtils.cleanUnusedRings(context);
                    // The next alarm is recomputed once for the whole batch, even when nothing was
                    // deleted.
                    AlarmStateManager.updateNextAlarm(context);
                    // 无成功记录不做其他处理
                    if (successList.isEmpty()) {
                        return successList;
                    }
                    // Workday-type statistics are refreshed only when at least one alarm was
                    // deleted.
                    ClockStatisticsUtils.statisticsWorkdayTypes(AlarmClockApplication.getInstance());
                    // Clear notification preferences
                    if (alarmsCount == successList.size()) {
                        // When every counted alarm was deleted, all notification preferences are
                        // cleared; otherwise only those of the deleted ids.
                        PrefUtils.clearNotificationPrefs(context, null, null, false, true);
                    } else {
                        // ArraySet makes the id list unique for the per-alarm clearing.
                        ArraySet<Long> alarms = new ArraySet<>(successList);
                        PrefUtils.clearNotificationPrefs(context, alarms, null, false, false);
                    }

                    // App search entries are removed only under the health-app setting and only on
                    // API 31 or later.
                    if (AlarmSettings.isHealthAppExcluded(context)) {
                        ArrayList<String> alarmIds = successList.stream().map(Object::toString)
                                .collect(Collectors.toCollection(ArrayList::new));
                        // 31 is the API level below which this deletion is not attempted.
                        if (android.os.Build.VERSION.SDK_INT >= 31) { // 声明型业务检测，也要检测版本，控制集成
                            ClockAppSearchManager.scheduleDeleteAlarms(context, alarmIds, null);
                        }
                    }
                }
                return successList;
            }

            @Override
            public void onPostExecute(List<Long> successList) {
                super.onPostExecute(successList);
                // The sound effect plays on the main thread after the batch, whatever the outcome.
                SoundEffectManager.getInstance().loadAndPlay();
                // The callback is optional; deleteAlarms passes null.
                if (callback != null) {
                    callback.onResult(successList);
                }
            }
        }.execute();
    }

    /**
     * 根据状态获取闹钟
     */
    public static ArrayList<Alarm2> getEnabledAlarmsFor(Context context, String enableValue) {
        // enableValue is bound as a selection argument, e.g. "1" for enabled alarms with loopID =
        // -1; the query runs on the caller's thread.
        String selection = "enabled = ? and loopID = -1";
        return queryAlarmList(context,selection,new String[] { enableValue });
    }


    /**
     * 异步初始化首次进入的默认闹钟
     * @param context
     */
    public static void runFixAlarmAsync(Context context){

        // The background task holds the application context rather than the caller's.
        Context appContext = context.getApplicationContext();
        // Seeding runs on a new single-thread executor, since it queries and may insert.
        Executors.newSingleThreadExecutor().execute(() -> initFirstEntryAlarm(appContext));
    }

    /**
     * Today at the alarm's hour and minute, with no roll to tomorrow, so the result may lie in the
     * past.
     */
    public static long getAlarmTimeOfDay(@NonNull Alarm2 alarm){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        calendar.set(Calendar.MINUTE, alarm.getMinutes());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 取消关机闹钟
     *
     * @param context 系统上下文
     */
    public static void cancelPowerOffAlarm(Context context) {
        // Runs only on platforms where AlarmSettings reports platform or unified power-off alarm
        // support.
        ClockLogger.infoTagged("AlarmUtils", "powerOffAlarm"+ AlarmSettings.isUnifiedPowerOffAlarm());
        if (context != null
                && (AlarmSettings.isMtkPlatform(context) || AlarmSettings.isUnifiedPowerOffAlarm())) {
            ClockLogger.debugTagged("AlarmUtils", "[MTK] Cancel Poweroff Alarm!");
            // Tries the power-off alarm manager class first, passing this app's package name.
            try {
                OplusAlarmManager.getInstance().cancelPoweroffAlarm(context,
                        context.getPackageName());
            } catch (NoClassDefFoundError | Exception e) {
                ClockLogger.debugTagged("AlarmUtils", "cancelMtkRtcAlarm OplusAlarmManager exception:" + e.getMessage());
                try {
                    // Fallback: calls cancelPoweroffAlarm(String) on AlarmManager by reflection,
                    // so the code compiles against the public SDK; any failure is logged and
                    // ignored.
                    AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
                    Method method = alarmManager.getClass().getMethod("cancelPoweroffAlarm",
                            String.class);
                    method.invoke(alarmManager, context.getPackageName());
                } catch (Exception e1) {
                    ClockLogger.errorTagged("AlarmUtils", "cancelMtkRtcAlarm Exception: " + e1.getMessage());
                }
            }
        }
    }

    /**
     * 获取具体日期的提醒毫秒数
     *
     * @param hour   时间，如果传入的不是整数，那么就取不到正确的时间，目前没有一半小时的情况可以取整数
     * @param dayNum 时间偏移量，正负数均可
     * @return 返回毫秒数
     */
    public static long getTimeOfDayOffset(int hour, int dayNum) {
        // Takes the current time, moves dayNum days, and sets the given hour with zero minutes,
        // seconds and millis. For example, (6, 1) gives tomorrow at 06:00:00.000 and (14, 0) gives
        // today at 14:00.
        Calendar currentTime = Calendar.getInstance();
        // Both names refer to the same Calendar object, so the edits below apply to it.
        Calendar before6 = currentTime;
        before6.add(Calendar.DAY_OF_MONTH, dayNum);
        before6.set(Calendar.HOUR_OF_DAY, hour);
        before6.set(Calendar.MINUTE, 0);
        before6.set(Calendar.SECOND, 0);
        before6.set(Calendar.MILLISECOND, 0);
        return before6.getTimeInMillis();
    }

    /**
     * 取消关机闹钟
     *
     * @param context 系统上下文
     */
    public static void cancelPowerOffInstance(Context context, long nextInstanceTime) {
        // 检查用户id是否为0
        if (context == null || !utils.DeviceUtils.isSystemUser(context)) {
            ClockLogger.debugTagged("AlarmUtils","secondary User not support cancel poweroffalarm");
            return;
        }
        ClockLogger.verboseTagged("AlarmUtils", "Canceling instance in sdk O at time = "
                + TimeFormatter.formatDateTime(nextInstanceTime));
        // Only the system user sends this cancel broadcast; secondary users return early.
        Intent intent = new Intent("org.codeaurora.poweroffalarm.action.CANCEL_ALARM");
        // The broadcast goes to one explicit package, which is the one receiver expected to act on
        // it.
        intent.setPackage("com.qualcomm.qti.poweroffalarm");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("time", nextInstanceTime);
        // The time extra identifies which power-off instance to cancel.
        context.sendBroadcast(intent);
    }

    /**
     * Formats the time of day with TimeFormatter's style for the context.
     */
    public static String getFormattedTime(Context context, long systemTime) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(systemTime);
        return TimeFormatter.formatTime(context, cal);
    }

    /**
     * 更新闹钟通知信息
     *
     * @param context 系统上下文
     */
    public static void updateAlarmNotification(Context context) {
        // The status bar icon is shown exactly when at least one schedule row exists, whatever its
        // state.
        List<AlarmSchedule> alarmSchedules = ScheduleUtils.getAllSchedules(context);
        boolean hasSchedules = alarmSchedules != null && !alarmSchedules.isEmpty();
        StatusBarUtils.updateStatusBarIcon(context, hasSchedules);
    }

    /**
     * 获取工作日闹钟的上一次响铃时间
     */
    public static long getWorkdayPreviousAlarmTime(Alarm2 alarm2, long pretime, String methodName) {

        // Returns the previous workday ring before pretime. Any day but Monday goes back one day.
        // Monday goes back one, two or three days, depending on the holiday table and the
        // close-once work day type.
        Calendar preTime = Calendar.getInstance();
        ClockLogger.errorTagged("AlarmUtils", "AlarmUtils getWorkdayPreviousAlarmTime createScheduleForAlarm priorAlarmTime= "
                + TimeFormatter.formatDateTime(pretime)
                + "   " + TimeFormatter.formatDateTime(alarm2.getCloseOncePriTime()));
        preTime.setTimeInMillis(pretime);
        // 获取pretime的星期
        int dayOfWeekAlarm = preTime.get(Calendar.DAY_OF_WEEK);
        ClockLogger.errorTagged("AlarmUtils" + " " + methodName, "getWorkdayPreviousAlarmTime  dayOfWeekAlarm = "
                + dayOfWeekAlarm);
        // The work day type is read for the time of the last close-once skip.
        int workDayType = WorkDayTypeUtils.getPriTimeWorkDayType(AlarmClockApplication.getInstance(),
                alarm2.getCloseOncePriTime(), alarm2);
        ClockLogger.errorTagged("AlarmUtils" + " " + methodName, "getWorkdayPreviousAlarmTime workDayType = "
                + workDayType);
        // preTime的时间是星期一,需要去查询节假日表
        if (dayOfWeekAlarm == Calendar.MONDAY) {
            // 获取节日数据
            List<LegalHolidayUtil.Holiday> holidayList = LegalHolidayUtil
                    .getHolidaysForYear(Calendar.getInstance());
            // On a Monday the two previous weekend days are checked against the holiday table
            // first.
            if (holidayList != null) {
                // 前两天和前三天的日期
                int currentDay = preTime.get(Calendar.DAY_OF_YEAR) - 2;
                // Days-of-year for two and three days back are compared with each holiday's
                // yearDay.
                int currentSaturday = preTime.get(Calendar.DAY_OF_YEAR) - 3;
                // 遍历节假日,查询是否有对应日期的数据
                for (LegalHolidayUtil.Holiday holiday : holidayList) {
                    int yearday = holiday.yearDay;
                    // Only holiday entries whose colorType is 2 count for this check.
                    boolean defaultHoliday = holiday.colorType == 2;
                    // A match returns one day back, meaning the Sunday before the Monday.
                    if ((currentDay == yearday || currentSaturday == yearday)
                            && defaultHoliday) {
                        // 减一天: 86400000：一天的毫秒数
                        pretime = preTime.getTimeInMillis() - 86400000;
                        return pretime;
                    }
                }
            }
            // Otherwise type 0 goes back three days, e.g. Monday 07:00 to Friday 07:00; types 1
            // and 2 go back two days; type 3 goes back three. Any other type returns pretime
            // unchanged.
            if (workDayType == 0) {
                // 减三天 86400000：一天的毫秒数
                pretime = preTime.getTimeInMillis() - 86400000 * 3;
                ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getWorkdayPreviousAlarmTime workDayType is workday : "
                        + TimeFormatter.formatDateTime(pretime));
            } else if (workDayType == 1) {
                // 减两天 86400000：一天的毫秒数
                pretime = preTime.getTimeInMillis() - 86400000 * 2;
                ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getWorkdayPreviousAlarmTime workDayType is single cease rest day sunday : "
                        + TimeFormatter.formatDateTime(pretime));
            } else if (workDayType == 2) {
                pretime = preTime.getTimeInMillis() - 86400000 * 2;
                ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getWorkdayPreviousAlarmTime workDayType is word rest day only " +
                        "sunday : "
                        + TimeFormatter.formatDateTime(pretime));
            } else if (workDayType == 3) {
                pretime = preTime.getTimeInMillis() - 86400000 * 3;
                ClockLogger.infoTagged("AlarmUtils" + " " + methodName, "getWorkdayPreviousAlarmTime workDayType is word rest day double : "
                        + TimeFormatter.formatDateTime(pretime));
            }
        } else {
            // 不是周一减一天
            pretime = preTime.getTimeInMillis() - 86400000;
            ClockLogger.errorTagged("AlarmUtils" + " " + methodName, "getWorkdayPreviousAlarmTime ttt33333 = "
                    + pretime + "   " + TimeFormatter.formatDateTime(pretime));
        }
        // Non-Monday days go back exactly 86,400,000 ms, i.e. one day.
        return pretime;
    }


    /**
     * 在数据切换的时候，有可能会存在铃声被删除的情况,导致更新失败
     * 此时如果设置铃声绝对路径，能兼容此种情况
     * 但理论上铃声应该是不存在此种删除情况
     *
     * @param context 系统上下文
     * @param alarmRingUri 初始的uri链接
     * @param alarmRingPath 初始的铃声路径
     */
    public static Uri checkRingAbsolutePath(Context context, Uri alarmRingUri, String alarmRingPath) {
        // 铃声的uri链接不存在或者铃声的路径不存在都不需要走下面的流程
        if (alarmRingUri == null || TextUtils.isEmpty(alarmRingPath)) {
            // Without both a URI and a stored path there is nothing to compare, so the input is
            // returned unchanged.
            return alarmRingUri;
        }
        // 存储设备，非流
        if (!AlarmRingUtils.isLocalAudioUriString(alarmRingUri.toString())) {
            return alarmRingUri;
        }
        // Only local storage URIs are checked; streams are returned as given.
        String alertPath = null;
        // Resolves the URI's current file path for comparison with the stored one.
        alertPath = AlarmRingUtils.getMusicPathFromUri(context, alarmRingUri.toString());
        ClockLogger.debugTagged("AlarmUtils", "checkRingAbsolutePath alert:" + alarmRingUri + ", alertPath:" + alertPath + ", absolutePath:" + alarmRingPath);
        // Matching paths keep the same Uri object, which fixAlarmRingUri relies on to detect "no
        // change".
        if (!alarmRingPath.equals(alertPath)) {
            // 如果绝对路径与相对路径不相等，将绝对路径转变为Uri
            // 1、先获取内置数据表中的uri
            alarmRingUri = AlarmRingUtils.queryInternalAudioUri(context, alarmRingPath);
            // 2、如果内置数据表中的uri不存在则获取外置数据表中的uri
            if (alarmRingUri == null) {
                // Internal media is searched by path first, then external; a ring found in neither
                // returns null.
                alarmRingUri = AlarmRingUtils.queryExternalAudioUri(context, alarmRingPath);
            }
            ClockLogger.debugTagged("AlarmUtils", "checkRingAbsolutePath tempAlert:" + alarmRingUri);
        }
        // The returned value is the input object, a new URI, or null.
        return alarmRingUri;
    }

    /**
     * 返回工作日闹钟数目
     *
     * @param context 上下文
     * @return
     */
    public static int getWorkdayAlarmCount(Context context) {
        // Counts rows with the workday switch on; a null context returns 0.
        if (context == null) {
            return 0;
        }
        String selection = "workdaySwitch = 1";
        return countAlarms(context, selection, null);
    }

    /**
     * 更新铃声的uri和名称
     *
     * @param context 系统上下文
     * @param ringtoneUri 当前铃声的uri
     * @param ringtoneTitle 返回更改后的铃声标题
     * @param alarmRingName 更改名称
     * @return 使用Pair返回参数，不对原始参数进行修改
     */
    public static Pair<Uri, String> checkRingTitle(Context context, Uri ringtoneUri, String ringtoneTitle, String alarmRingName) {
        // 判断标题对应的uri是否存在
        if (!TextUtils.isEmpty(ringtoneTitle)) {
            // Only internal ringtones are searched by title; an empty title skips the lookup.
            Uri ringtoneUriNew = RingtoneUtil.findInternalRingtoneUri(context, ringtoneTitle);
            ClockLogger.verboseTagged("AlarmUtils", "checkRingTitle ringtoneUriNew:" + ringtoneUriNew);
            if (ringtoneUriNew != null) {
                // A different match replaces the URI and re-reads its display name, while an equal
                // one keeps the original Uri object and name.
                if (!ringtoneUriNew.equals(ringtoneUri)) {
                    ringtoneUri = ringtoneUriNew;
                    // 获取铃声名称
                    alarmRingName = AlarmRingUtils.getRingtoneTitle(context, ringtoneUri);
                    ClockLogger.verboseTagged("AlarmUtils", "checkRingTitle ringName:" + alarmRingName);
                }
            }
        }
        // The caller's arguments are not changed; the Pair carries the result.
        return new Pair<Uri, String>(ringtoneUri, alarmRingName);
    }

    /**
     * 返回指定工作日类型的工作日闹钟数目
     *
     * @param context 上下文
     * @return
     */
    public static int getWorkdayAlarmCountByType(Context context, int workdayType) {
        // A null context returns 0.
        if (context == null) {
            return 0;
        }
        // workdayType is an int concatenated into the selection.
        String selection = "workdaySwitch = 1 "
                + " AND " + "workdayType = " + workdayType;
        return countAlarms(context, selection, null);

    }

    /**
     * 清除闹钟的关闭一次信息
     *
     * @param context 系统上下文
     * @param alarmId 闹钟下标
     */
    public static void cleanAlarmCloseOnceInfo(Context context, long alarmId) {
        // Zeroes both close-once columns for one alarm; errors are logged and a null context does
        // nothing.
        ClockLogger.infoTagged("AlarmUtils", "cleanAlarmCloseOnceInfo   alarmId : " + alarmId);
        if (context != null) {
            try {
                Uri uri = ContentUris.withAppendedId(AlarmContract.alarmUri, alarmId);
                ContentValues values = new ContentValues(2);
                values.put("closeOncePreviousTime", 0);
                values.put("closeOnceNextTime", 0);
                updateAlarmRecord(context.getContentResolver(), uri, values, null, null);
            } catch (Exception e) {
                ClockLogger.errorTagged("AlarmUtils", "cleanAlarmCloseOnceInfo " + e.getMessage());
            }
        }
    }

    /**
     * True when the repeat table has at least one row; an error or null cursor gives false.
     */
    public static boolean hasRepeatInfo(Context context) {
        boolean isAdded = false;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(AlarmContract.alarmsRepeatUri,
                    AlarmContract.AlarmDurationColumns.columns, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    isAdded = true;
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmUtils", "isAddedAlarmRepeat error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isAdded;
    }

    /**
     * Posts the cleanup only when the alarm has close-once data, so most alarms cost nothing.
     */
    public static void clearCloseOnceInfoAsync(final Alarm2 alarm) {
        // The cleanup runs on AsyncWorker against the application context, not the caller's.
        if (alarm != null && alarm.hasCloseOnceTime()) {
            AsyncWorker.post(new Runnable() {
                @Override
                public void run() {
                    AlarmUtils.cleanAlarmCloseOnceInfo(AlarmClockApplication.getInstance(),alarm.getAlarmId());
                }
            });
        }
    }


    /**
     * 判断当前时间是否是特殊日期。默认0时0分
     *
     * @return true 是特殊日期；false不是特殊日期
     */
    public static boolean isSpecialDate(Calendar instance, String special, int repeat) {
        // A date is special when its day number followed by "#" appears anywhere in the string, so
        // every stored day must be followed by "#".
        boolean isSpecialDate = false;
        //比对时间
        String currentTime = (int) AlarmDateUtils.calendarToDays(instance) + "#";
        // The repeat argument plays no part in the result.
        if (special.contains(currentTime)) {
            isSpecialDate = true;
        }
        return isSpecialDate;
    }
    /**
     * 关闭一次闹钟
     * @param context 系统上下文
     * @param id 需要关闭的id
     * @return 关闭成功或失败
     */
    public static boolean closeOnceAlarmClock(Context context, long id) {
        // Closes the alarm's next ring once by computing the current and previous instance times
        // and handing both to AlarmStateManager.setDismissStateKeepNext. An alarm that already
        // carries close-once data is left as it is.
        List<AlarmSchedule> schedules = ScheduleUtils.getSchedulesOfAlarm(context, id);
        // TODO:为什么这个地方判断是否有关闭一次相关信息，如果有就一直return true？
        Alarm2 alarm2 = getAlarmById(context, id);
        // Existing close-once data counts as already closed, and true is returned with no change.
        if (alarm2 != null && ((Alarm2) alarm2).hasCloseOnceTime()) {
            ClockLogger.errorTagged("AlarmUtils", "closeOnceAlarmClock:");
            return true;
        }
        // Without a schedule there is no instance to close, so false is returned.
        if (schedules == null || schedules.isEmpty()) {
            ClockLogger.errorTagged("AlarmUtils", "close once schedules is null or empty!");
            return false;
        }
        // Only the first schedule returned is used.
        AlarmSchedule currentSchedule = schedules.get(0);
        // If any alarm is ringing right now, the current instance time is recomputed below.
        AlarmSchedule alarmSchedule = CurrentAlarmHolder.getCurrentSchedule();
        long currentInstanceTime = currentSchedule.getTime();
        ClockLogger.infoTagged("AlarmUtils", "close once current time = "
                + TimeFormatter.formatDateTime(currentInstanceTime));
        // For a schedule in a non-zero state, or while anything rings, the next ring is recomputed
        // from now instead of trusting the stored schedule time.
        if (currentSchedule.getAlarmState() !=0 ||alarmSchedule!=null ) {
            currentInstanceTime = createScheduleForAlarm(currentSchedule.getAlarm()).getTime();
        }
        // The previous ring marks the start of the closed interval. getPreviousAlarmTime may
        // change a workday alarm's repeat set on this schedule's Alarm2.
        long priorTime = getPreviousAlarmTime(currentSchedule.getAlarm(),
                currentInstanceTime, "utils.closeOnce");
        ClockLogger.errorTagged("AlarmUtils", "close once previousAlarmTime = " + priorTime
                + " " + TimeFormatter.formatDateTime(priorTime) + "  nextAlarmSchedule = " + currentInstanceTime + " " + TimeFormatter.formatDateTime(currentInstanceTime));
        // Dismisses the current instance while keeping the next one, using the application
        // context.
        AlarmStateManager.setDismissStateKeepNext(
                context.getApplicationContext(), currentSchedule, currentInstanceTime, priorTime);
        return true;
    }

    /**
     * 判断是否需要将此闹钟设置为关闭一次状态
     * @param alarm2 闹钟对象
     * @return 是关闭状态返回true 默认不是关闭一次状态
     */
    public static boolean isNeedKeepCloseNextAlarm(Alarm2 alarm2) {
        // True when the current minute lies inside the closed interval from the close-once
        // previous time to the close-once next time, both ends included.
        boolean isNeed = false;

        // Alarms without close-once data are never kept closed.
        if (alarm2.hasCloseOnceTime()) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long nextTime = alarm2.getCloseOnceTime();
            long currentTime = calendar.getTimeInMillis();
            // 获取上次关闭一次的时间
            long priTime = alarm2.getCloseOncePriTime();
            ClockLogger.infoTagged("AlarmUtils", "isNeedKeepCloseNextAlarm  " + TimeFormatter.formatDateTime(currentTime) + "    "
                    + TimeFormatter.formatDateTime(alarm2.getCloseOncePriTime()) +
                    "  " + TimeFormatter.formatDateTime(nextTime));
            // For loop alarms whose workday update time is a day or more behind, the interval is
            // treated as starting now.
            if (alarm2.getLoopSwitch() == 1) {
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.set(Calendar.SECOND, 0);
                currentCalendar.set(Calendar.MILLISECOND, 0);
                Calendar updateCalendar = Calendar.getInstance();
                updateCalendar.setTimeInMillis(alarm2.getWorkdayUpdateTime());
                // Whole days between now and the last workday update, as computed by
                // LoopAlarmUtils.
                long days = LoopAlarmUtils.daysBetween(currentCalendar, updateCalendar);
                if (days > 0) {
                    priTime = currentCalendar.getTimeInMillis();
                }
            }

            // Example: previous 06:00, next 07:00 tomorrow and now 22:30 today gives true; once
            // now passes tomorrow 07:00 it gives false and the alarm rings again.
            if (currentTime >= priTime && currentTime <= nextTime) {// 当前时间位于关闭区间
                isNeed = true;
                ClockLogger.infoTagged("AlarmUtils", "isNeedKeepCloseNextAlarm : keep close");
            } else {
                ClockLogger.infoTagged("AlarmUtils", "isNeedKeepCloseNextAlarm : open this alarm");
                isNeed = false;
            }
        } else {
            // 闹钟没有关闭一次
            isNeed = false;
            ClockLogger.infoTagged("AlarmUtils", "isNeedKeepCloseNextAlarm : no set close next alarm");
        }
        return isNeed;
    }

    /**
     * 删除闹钟的回调
     */
    public interface DeleteCallback {
        /**
         * 闹钟删除的结果
         *
         * @param successList 删除成功的闹钟id
         */
        void onResult(List<Long> successList);
    }

    /**
     * Orders alarms by hour, then minute, then ascending id; queryAllAlarms and queryAlarmList
     * sort with it.
     */
    public static class AlarmComparator implements Comparator<Alarm2> {

        @Override
        public int compare(Alarm2 alarm1, Alarm2 alarm2) {
            // Nulls sort first, and two nulls are equal.
            if (alarm1 == null) return alarm2 != null ? -1 : 0;
            if (alarm2 == null) return 1;
            // Same id means equal regardless of time, so duplicates of one alarm compare as 0.
            if (alarm1.getAlarmId() == alarm2.getAlarmId()) {
                return 0;
            }
            // For example, 07:30 with id 4 sorts after 07:30 with id 2 and before 08:00 with id 1.
            if (alarm1.getHour() > alarm2.getHour()) {
                return 1;
            } else if (alarm1.getHour() == alarm2.getHour()) {
                if (alarm1.getMinutes() > alarm2.getMinutes()) {
                    return 1;
                } else if (alarm1.getMinutes() == alarm2.getMinutes()) {
                    if (alarm1.getAlarmId() > alarm2.getAlarmId()) {
                        return 1;
                    }
                }
            }
            // Reached whenever alarm1 is earlier by hour, minute, or id at the same time.
            return -1;
        }

    }

    /** The volume of the alarm stream, which timers ring at. */
    public static int getAlarmVolume(Context context) {
        // Returns the current alarm stream volume, or 0 when no AudioManager is available.
        android.media.AudioManager audioManager = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null ? 0 : audioManager.getStreamVolume(android.media.AudioManager.STREAM_ALARM);
    }
}
