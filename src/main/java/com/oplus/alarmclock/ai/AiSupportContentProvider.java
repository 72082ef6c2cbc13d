/*
 * Exposes alarm, timer, world-clock and morning-switch operations to other apps through
 * ContentProvider.call. call() matches the method string and routes it to a handler. Handlers read
 * their arguments from the extras Bundle and write into a fresh result Bundle, usually an integer
 * status under "result" plus any payload. Alarm handlers find an alarm by hour and minute or by
 * ID; when several alarms share a time, they return the parallel-array description built by
 * putExtrasIntoResultBundle so the caller can repeat the request with an ID. Timer handlers share
 * the TimerScheduleRepository taken in onCreate and select a timer either by an ID from the extras
 * or as the only valid timer. startTimer blocks on a latch until the repository's asynchronous add
 * reports back, while query, insert, update, delete and getType only return fixed values.
 */
package com.oplus.alarmclock.ai;

import ring.AlarmRingOperator;

import android.app.ActivityOptions;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.timer.TimerAlertReceiver;
import com.oplus.alarmclock.timer.mini.OplusTimerMiniActivity;

import alarm.stats.AlarmPreferenceUtils;

import alarm.floating.CurrentAlarmHolder;

import app.timer2.TimerSchedule;
import app.timer2.TimerState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.timer.schedule.TimerScheduleRepository;

import app.ringtone.TimerUtils;

import app.worldclock.City;
import app.worldclock.CityUtils;

import app.util3.AsyncWorker;
import app.util3.ClockStatisticsUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.GarbAlarmUtils;
import app.util3.PrefUtils;

import app.morning.MorningPlayTools;

import app.log.ClockLogger;
import app.log.ValmeBexUtils;

import app.iot.PlatformUtils;

import alarm.ui.Alarm2;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;
import alarm.ui.LegalHolidayUtil;
import alarm.ui.RepeatDescriptions;
import alarm.ui.ScheduleUtils;

import provider.AlarmProviderUtil;

/**
 * mContext and mRepository are assigned once in onCreate and only read afterwards. call() can run
 * on binder threads for cross-process callers, so the handlers keep no per-request state in
 * fields, except the static sAiStartTimerMark.
 */
public class AiSupportContentProvider extends ContentProvider {
    /**
     * Broadcast action sent by exitAlarmExitMode after an alarm is deleted here. It carries
     * EXTRA_ALARM_ID, either the real alarm ID or DELETE_ALARM_ALL_ID.
     */
    public static final String ACTION_EXIT_ALARM_EDIT_BY_BREENO = "exit_alarm_edit_by_breeno";

    /**
     * The authority string that AI_CLOCK_URI below is parsed from, prefixed with CONTENT.
     */
    public static final String AUTHORITY = "com.coloros.alarmclock.ai";

    public static final int AI_TIMER_ID = 11;

    public static final String CONTENT = "content://";

    public static final int DEFAULT_TIMER_INDEX = 0;

    /**
     * Real alarm IDs are accepted only when they are zero or more, so this negative value is sent
     * in the exit broadcast to stand for "every alarm" after deleteAllAlarms.
     */
    public static final long DELETE_ALARM_ALL_ID = -2;

    public static final String EXTRA_ALARM_ID = "alarm_id";

    /**
     * Keys and values for the card-style queries. "data" holds JSON in handleCardGetAlarmList, a
     * next-ring time in queryAlarmNextRingTime, and "1" or "0" in queryWorkdayOrHoliday.
     */
    private static final String CARD_RESULT_ALARM_SIZE = "alarmSize";
    private static final String CARD_RESULT_DATA = "data";
    private static final String CARD_RESULT_DATA_HOLIDAY = "1";
    private static final String CARD_RESULT_DATA_NORMAL = "0";
    private static final String CARD_RESULT_ENABLE_ALARM_SIZE = "enableAlarmSize";

    /**
     * closeAlarm compares the requested close type against the literal 0, which is
     * CLOSE_TYPE_ONCE. Any other value, including the missing-key default of -1, takes the full
     * disable path.
     */
    private static final int CLOSE_TYPE_FULL = 1;

    private static final int CLOSE_TYPE_ONCE = 0;

    /**
     * Each EXTRA_ALARM_*_LIST key holds one array with one slot per alarm, and every array uses
     * the same index order, so index i across all keys describes the same alarm.
     */
    private static final String EXTRA_ALARM_DEFAULT_ALARM_LIST = "alarm_default_alarm_list";

    private static final String EXTRA_ALARM_ENABLE_ASSOCIATE_LIST = "alarm_enableAssociate_list";

    private static final String EXTRA_ALARM_HOUR_LIST = "alarm_hour_list";

    private static final String EXTRA_ALARM_ID_LIST = "alarm_id_list";
    private static final String EXTRA_ALARM_LABEL_LIST = "alarm_label_list";
    private static final String EXTRA_ALARM_LIMIT = "alarm_limit";

    private static final String EXTRA_ALARM_LOOP_ALARM_NUMBER_LIST = "alarm_loop_alarm_number_list";
    private static final String EXTRA_ALARM_LOOP_CYCLE_DAYS_LIST = "alarm_loop_cycle_days_list";
    private static final String EXTRA_ALARM_LOOP_DAY_LIST = "alarm_loop_day_list";
    private static final String EXTRA_ALARM_LOOP_ID_LIST = "alarm_loop_id_list";
    private static final String EXTRA_ALARM_LOOP_RESET_DAYS_LIST = "alarm_loop_reset_days_list";

    private static final String EXTRA_ALARM_LOOP_SWITCH_LIST = "alarm_loop_switch_list";

    private static final String EXTRA_ALARM_LOOP_WORK_DAYS_LIST = "alarm_loop_work_days_list";

    private static final String EXTRA_ALARM_MIN_LIST = "alarm_min_list";

    private static final String EXTRA_ALARM_REPEAT_LIST = "alarm_repeat_list";
    private static final String EXTRA_ALARM_RING_NUM_LIST = "alarm_ring_num_list";
    private static final String EXTRA_ALARM_SNOONZE_ITEM_LIST = "alarm_snoonze_items_list";
    private static final String EXTRA_ALARM_SNOONZE_TIME_LIST = "alarm_snoonze_times_list";
    private static final String EXTRA_ALARM_SNOOZE_TIME_LIST = "alarm_snooze_time_list";
    private static final String EXTRA_ALARM_SPECIAL_ALARM_DAYS_LIST = "alarm_special_alarm_days_list";
    private static final String EXTRA_ALARM_STATE_LIST = "alarm_state_list";
    private static final String EXTRA_ALARM_TIME_LIST = "alarm_time_list";
    private static final String EXTRA_ALARM_UUID_LIST = "alarm_uuid_list";

    private static final String EXTRA_ALARM_WORKDAY_TYPE_LIST = "alarm_workday_type_list";

    private static final String EXTRA_ALARM_WORKDAY_UPDATE_TIME_LIST = "alarm_workday_update_time_list";

    /**
     * Values of EXTRA_CITY_UPDATE_TYPE read by handleUpdateCityList. Any other value leaves the
     * result Bundle without a status.
     */
    private static final int EXTRA_CITY_ADD_LIST = 1;

    private static final int EXTRA_CITY_DELETE_LIST = 2;

    private static final String EXTRA_CITY_ID = "city_id";
    private static final String EXTRA_CITY_ID_LIST = "city_id_list";
    private static final String EXTRA_CITY_NAME = "city_name";

    private static final String EXTRA_CITY_NAME_LIST = "city_name_list";
    private static final String EXTRA_CITY_SORT_LIST = "city_sort_list";
    private static final String EXTRA_CITY_TIMEZONE_LIST = "city_timezone_list";
    private static final String EXTRA_CITY_UPDATE_TYPE = "city_update_type";
    private static final String EXTRA_CLOSE_TYPE = "close_type";
    public static final String EXTRA_CURRENT_ALARM_SCHEDULE = "extra_current_alarm_schedule";
    private static final String EXTRA_END_TIME = "alarm_end_time";
    private static final String EXTRA_HOLIDAY_SWITCH_LIST = "holiday_switch_list";
    private static final String EXTRA_LOCALE = "extra_locale";
    private static final String EXTRA_MORNING_SWITCH = "morning_switch_status";
    private static final String EXTRA_OVERRIDE_CURRENT_TIMER = "override_current_timer";
    private static final String EXTRA_REPEAT_SET_LIST = "alarm_repeat_set_list";

    private static final String EXTRA_RESULT = "result";

    private static final String EXTRA_SNOOZE_TIME = "snooze_time";

    private static final String EXTRA_START_TIME = "alarm_start_time";
    private static final String EXTRA_START_TIMER_UI = "start_timer_ui";
    private static final String EXTRA_TIMER_DESCRIPTION = "description";
    private static final String EXTRA_TIMER_DURATION = "duration";

    private static final String EXTRA_TIMER_ID = "timer_id";
    private static final String EXTRA_TIMER_LEFT_TIME = "left_time";
    private static final String EXTRA_TIMER_TIME_STAMP = "time_stamp";
    private static final String EXTRA_TIMER_TIME_STATUS = "timer_status";
    private static final String EXTRA_TIME_END_HOUR = "alarm_end_hour";

    private static final String EXTRA_TIME_END_MIN = "alarm_end_minute";
    private static final String EXTRA_TIME_HOUR = "alarm_hour";
    private static final String EXTRA_TIME_MIN = "alarm_minute";

    private static final String EXTRA_UPDATE_TYPE = "alarm_update_type";

    private static final String EXTRA_WORKDAY_SWITCH_LIST = "workday_switch_list";

    /**
     * Method strings compared in call(). Names not listed in its switch fall to the default branch
     * and return an empty Bundle.
     */
    private static final String METHOD_ADD_ALARM = "add_alarm";

    private static final String METHOD_CANCEL_TIMER = "cancel_timer";

    private static final String METHOD_CHANGE_MORNING_SWITCH = "change_morning_switch";
    private static final String METHOD_CHECK_TIMER = "check_timer";

    private static final String METHOD_CLOSE_ALARM = "close_alarm";

    private static final String METHOD_CLOSE_ALL_ALARMS = "close_all_alarms";

    private static final String METHOD_DELETE_ALARM = "delete_alarm";

    private static final String METHOD_DEL_ALL_ALARMS = "del_all_alarms";

    private static final String METHOD_ENABLE_ALARM = "enable_alarm";

    private static final String METHOD_GET_ALARM_LIST = "get_alarm_list";

    private static final String METHOD_GET_ALARM_LIST_CARD = "get_alarm_list_card";

    private static final String METHOD_GET_CLOCK_LIST = "get_world_clock_list";
    private static final String METHOD_GET_MORNING_SWITCH = "get_morning_switch";

    public static final String METHOD_MARK_CURRENT_ALARM = "mark_current_alarm";
    private static final String METHOD_MATCH_ALARM = "match_alarm";

    private static final String METHOD_PAUSE_TIMER = "pause_timer";
    private static final String METHOD_RESUME_TIMER = "resume_timer";
    private static final String METHOD_SNOOZE_ALARM = "snooze_alarm";
    private static final String METHOD_START_TIMER = "start_timer";
    private static final String METHOD_STOP_ALARM = "stop_alarm";

    private static final String METHOD_STOP_TIMER_ALERT = "stop_timer_alert";

    private static final String METHOD_UPDATE_ALARM = "update_alarm";
    private static final String METHOD_UPDATE_CLOCK_LIST = "update_world_clock_list";
    /**
     * Turns the whole-second timer length into the unit TimerUtils.buildDefaultTimer receives; for
     * example, a length of 90 becomes 90000.
     */
    private static final long ONE_THOUSAND = 1000;

    private static final String QUERY_ALARM_NEXT_RING_TIME = "query_alarm_next_ring_time";

    private static final String QUERY_CALENDAR = "query_calendar";

    private static final String QUERY_WORKDAY_OR_HOLIDAY = "query_workday_or_holiday";
    /**
     * Status codes written under EXTRA_RESULT: 1 means success and the negatives mean distinct
     * failures. RESULT_TIMER_IS_RUNNING is also how putScheduleIntoResult reports that a single
     * timer's details were written.
     */
    private static final int RESULT_ERROR = -1;
    private static final int RESULT_ERROR_COUNT_LIMIT = -2;
    private static final int RESULT_FOUND_MUL_ALARMS = -4;

    private static final int RESULT_FOUND_MUL_TIMERS = -8;

    private static final int RESULT_NO_ALARM_FOUND = -3;
    private static final int RESULT_NO_TIMER = -6;
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_TIMER_ALREADY_IN_STATE = -7;
    private static final int RESULT_TIMER_IS_RUNNING = -5;
    private static final String TAG = "AiSupportContentProvider";
    public static final String TIMER_EXTENDS = "/timer/changed";
    public static final Uri AI_CLOCK_URI = Uri.parse("content://com.coloros.alarmclock.ai");
    /**
     * Set to true by setAndStartTimer just before it launches the timer screen. Nothing in this
     * class resets it.
     */
    public static boolean sAiStartTimerMark = false;
    private Context mContext;
    /**
     * Null when onCreate had no Context, which is why every timer handler checks it before use.
     */
    private TimerScheduleRepository mRepository;

    /**
     * Wraps a single alarm so callers such as addAlarm can reuse the list form. A null alarm adds
     * nothing, so a failed add returns only its status.
     */
    private void putExtrasIntoResultBundle(final Bundle bundle, final Alarm2 alarm2) {
        if (bundle == null || alarm2 == null) {
            return;
        }
        List<Alarm2> list = new ArrayList<>();
        list.add(alarm2);
        putExtrasIntoResultBundle(bundle, list);
    }

    /**
     * Turns the alarms into one primitive or String array per field and stores each array under
     * its list key. An empty list writes no keys at all, so callers see only the status they put
     * themselves.
     */
    private void putExtrasIntoResultBundle(final Bundle bundle, final List<Alarm2> list) {
        if (bundle == null || list == null) {
            return;
        }
        if (!list.isEmpty()) {
            int size = list.size();
            int[] hours = new int[size];
            int[] minutes = new int[size];
            String[] labels = new String[size];
            boolean[] states = new boolean[size];
            long[] alarmIds = new long[size];
            String[] repeatDescriptions = new String[size];
            int[] enableAssociates = new int[size];
            long[] alarmTimes = new long[size];
            int[] workdaySwitches = new int[size];
            int[] holidaySwitches = new int[size];
            int[] repeatSets = new int[size];
            int[] snoozeItems = new int[size];
            int[] scheduleTypes = new int[size];
            String[] uuids = new String[size];
            int[] updateTypes = new int[size];
            int[] snoozeTimes = new int[size];
            int[] workDayTypes = new int[size];
            long[] workdayUpdateTimes = new long[size];
            String[] specialAlarmDays = new String[size];
            int[] defaultAlarms = new int[size];
            int[] ringNums = new int[size];
            int[] loopSwitches = new int[size];
            int[] loopCycleDays = new int[size];
            int[] loopIds = new int[size];
            int[] loopWorkDays = new int[size];
            int[] loopAlarmNumbers = new int[size];
            int[] loopDays = new int[size];
            String[] loopRestDays = new String[size];
            // Arguments must follow fillAlarmsInfo's parameter order exactly. Many of them share
            // the type int[], so swapping two would still compile and silently put values under
            // the wrong keys.
            fillAlarmsInfo(list, alarmIds, hours, minutes, labels, states, repeatDescriptions, enableAssociates, alarmTimes, workdaySwitches, holidaySwitches, repeatSets, snoozeItems, scheduleTypes, uuids, updateTypes, snoozeTimes, workDayTypes, workdayUpdateTimes, specialAlarmDays, defaultAlarms, ringNums, loopSwitches, loopCycleDays, loopIds, loopWorkDays, loopAlarmNumbers, loopDays, loopRestDays);
            bundle.putLongArray(EXTRA_ALARM_ID_LIST, alarmIds);
            bundle.putIntArray(EXTRA_ALARM_HOUR_LIST, hours);
            bundle.putIntArray(EXTRA_ALARM_MIN_LIST, minutes);
            bundle.putStringArray(EXTRA_ALARM_LABEL_LIST, labels);
            bundle.putBooleanArray(EXTRA_ALARM_STATE_LIST, states);
            bundle.putStringArray(EXTRA_ALARM_REPEAT_LIST, repeatDescriptions);
            bundle.putIntArray(EXTRA_ALARM_ENABLE_ASSOCIATE_LIST, enableAssociates);
            bundle.putLongArray(EXTRA_ALARM_TIME_LIST, alarmTimes);
            bundle.putIntArray(EXTRA_WORKDAY_SWITCH_LIST, workdaySwitches);
            bundle.putIntArray(EXTRA_HOLIDAY_SWITCH_LIST, holidaySwitches);
            bundle.putIntArray(EXTRA_REPEAT_SET_LIST, repeatSets);
            bundle.putIntArray(EXTRA_ALARM_SNOONZE_ITEM_LIST, snoozeItems);
            // The next-schedule alarm states collected in scheduleTypes are sent under the
            // SNOONZE_TIME key, while the real snooze times go under the SNOOZE_TIME key two lines
            // below. Clients must read both keys this way.
            bundle.putIntArray(EXTRA_ALARM_SNOONZE_TIME_LIST, scheduleTypes);
            bundle.putStringArray(EXTRA_ALARM_UUID_LIST, uuids);
            bundle.putIntArray(EXTRA_ALARM_SNOOZE_TIME_LIST, snoozeTimes);
            // the workday type list carries the workday types
            bundle.putIntArray(EXTRA_ALARM_WORKDAY_TYPE_LIST, workDayTypes);
            bundle.putLongArray(EXTRA_ALARM_WORKDAY_UPDATE_TIME_LIST, workdayUpdateTimes);
            bundle.putStringArray(EXTRA_ALARM_SPECIAL_ALARM_DAYS_LIST, specialAlarmDays);
            bundle.putIntArray(EXTRA_ALARM_DEFAULT_ALARM_LIST, defaultAlarms);
            bundle.putIntArray(EXTRA_ALARM_RING_NUM_LIST, ringNums);
            // Every slot is 0 except for an alarm whose ID equals PlatformUtils.alarmId, which
            // carries PlatformUtils.legacyCounter.
            bundle.putIntArray(EXTRA_UPDATE_TYPE, updateTypes);
            bundle.putIntArray(EXTRA_ALARM_LOOP_SWITCH_LIST, loopSwitches);
            bundle.putIntArray(EXTRA_ALARM_LOOP_CYCLE_DAYS_LIST, loopCycleDays);
            bundle.putIntArray(EXTRA_ALARM_LOOP_ID_LIST, loopIds);
            bundle.putIntArray(EXTRA_ALARM_LOOP_WORK_DAYS_LIST, loopWorkDays);
            bundle.putIntArray(EXTRA_ALARM_LOOP_ALARM_NUMBER_LIST, loopAlarmNumbers);
            bundle.putIntArray(EXTRA_ALARM_LOOP_DAY_LIST, loopDays);
            bundle.putStringArray(EXTRA_ALARM_LOOP_RESET_DAYS_LIST, loopRestDays);
            ClockLogger.debugTagged(TAG, "putExtrasIntoResultBundle updateType: " + PlatformUtils.legacyCounter);
        }
    }

    /**
     * Hands the new timer to the repository asynchronously. Both callbacks count the latch down
     * once, so startTimer stops waiting on either outcome. onResult ignores its flag: it writes
     * the timer ID and status 1 only when the repository has assigned a schedule ID, and otherwise
     * the result keeps no status.
     */
    private void addTimer(final TimerSchedule task, final Bundle bundle, final CountDownLatch countDownLatch) {
        this.mRepository.addScheduleWithCallback(task, new TimerScheduleRepository.ResultCallback() {
            @Override
            public void onError(@NonNull Exception exception) {
                bundle.putInt(AiSupportContentProvider.EXTRA_RESULT, AiSupportContentProvider.RESULT_ERROR);
                countDownLatch.countDown();
            }

            @Override
            public void onResult(boolean added) {
                if (task.getScheduleId() != null) {
                    bundle.putInt(EXTRA_TIMER_ID, task.getScheduleId().intValue());
                    bundle.putInt(AiSupportContentProvider.EXTRA_RESULT, 1);
                }
                countDownLatch.countDown();
            }
        });
    }

    /**
     * Checks run in order: the city must exist among visible cities, fewer than 30 cities may be
     * saved, and the city must not already be saved. A true return means the add was queued
     * asynchronously, not that it has already finished.
     */
    private boolean addWorldCity(Context context, int cityId) {
        if (!CityUtils.hasVisibleCity(context, cityId)) {
            ClockLogger.warnTagged(TAG, "addWorldCity cityId is not exist:" + cityId);
            return false;
        } else if (CityUtils.getCityCount(context) >= 30) {
            ClockLogger.warnTagged(TAG, "addWorldCity Failed to add city! The maximum is 10. Please delete some and retry");
            return false;
        } else if (CityUtils.hasCity(context, cityId)) {
            ClockLogger.warnTagged(TAG, "addWorldCity The current list already includes the city:" + cityId);
            return false;
        } else {
            CityUtils.asyncAddCity(context, cityId);
            return true;
        }
    }

    /**
     * Static accessor for the Context captured in onCreate; it is null when onCreate had none.
     */
    public static Context getProviderContext(AiSupportContentProvider aiSupportContentProvider) {
        return aiSupportContentProvider.mContext;
    }

    /**
     * Deletes one non-expired timer and writes 1. An empty schedule map records RESULT_NO_TIMER,
     * and the lookup below then finds nothing, so that status stays. With a non-empty map and an
     * ID that is not in it, no status is written.
     */
    private void cancelTimer(final Bundle args, final Bundle result) {
        if (this.mRepository == null) {
            ClockLogger.debugTagged(TAG, "METHOD_CANCEL_TIMER  RESULT_ERROR");
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        Map<Long, TimerSchedule> validSchedules = this.mRepository.getValidSchedules();
        if (validSchedules.isEmpty()) {
            result.putInt(EXTRA_RESULT, RESULT_NO_TIMER);
        }
        // When both multi-timer checks pass, the caller must name the timer with EXTRA_TIMER_ID (a
        // missing key gives -1). Otherwise the target is the only valid timer; with two valid
        // timers getSingleTimerId gives -1, containsKey fails and nothing is cancelled.
        long singleTimerId = ((AlarmSettings.isSpeechAssistMultiTimerSupported(this.mContext)) && AlarmSettings.isMultiTimerSupportedSelf(this.mContext)) ? (long) args.getInt(EXTRA_TIMER_ID, -1) : getSingleTimerId(validSchedules);
        if (validSchedules.containsKey(Long.valueOf(singleTimerId))) {
            TimerSchedule task = validSchedules.get(Long.valueOf(singleTimerId));
            // An expired timer is reported as no timer rather than deleted.
            if (task != null && task.getState() == TimerState.EXPIRED) {
                result.putInt(EXTRA_RESULT, RESULT_NO_TIMER);
                return;
            }
            ArrayList<Long> timerIds = new ArrayList<>();
            timerIds.add(Long.valueOf(singleTimerId));
            this.mRepository.deleteSchedules(timerIds);
            result.putInt(EXTRA_RESULT, 1);
        }
    }

    /**
     * An empty schedule list is a success (1) with no timer data. With speech multi-timer support
     * the request goes to handleGetTimerTask. Without it, exactly one timer is described through
     * putScheduleIntoResult, and two or more give RESULT_ERROR.
     */
    private void checkTimer(Bundle args, Bundle result) {
        if (result == null) {
            return;
        }
        if (this.mRepository == null) {
            ClockLogger.debugTagged(TAG, "METHOD_CHECK_TIMER  RESULT_ERROR");
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        List<TimerSchedule> sortedSchedules = this.mRepository.getSortedSchedules();
        if (sortedSchedules.isEmpty()) {
            result.putInt(EXTRA_RESULT, 1);
        } else if (AlarmSettings.isSpeechAssistMultiTimerSupported(this.mContext)) {
            handleGetTimerTask(this.mContext, args, result, sortedSchedules);
        } else {
            ClockLogger.debugTagged(TAG, "checkTimer: ai not support");
            if (sortedSchedules.size() == 1) {
                putScheduleIntoResult(this.mContext, args, result, sortedSchedules);
            } else {
                result.putInt(EXTRA_RESULT, RESULT_ERROR);
            }
        }
    }

    /**
     * Turns an alarm off, either the one given by ID or the single alarm at the given hour and
     * minute. Several alarms at that time give RESULT_FOUND_MUL_ALARMS plus their full
     * description, so the caller can choose one and repeat the request by ID.
     */
    private void closeAlarm(Bundle args, Bundle result) {
        boolean closed;
        if (args == null) {
            return;
        }
        int hour = args.getInt(EXTRA_TIME_HOUR, -1);
        int minute = args.getInt(EXTRA_TIME_MIN, -1);
        int closeType = args.getInt(EXTRA_CLOSE_TYPE, -1);
        // A missing or negative hour or minute switches to lookup by ID. If the ID is also
        // negative, the method returns without writing any status.
        if (hour < 0 || minute < 0) {
            long alarmId = args.getLong(EXTRA_ALARM_ID, -1L);
            if (alarmId >= 0) {
                Alarm2 alarmById = AlarmUtils.getAlarmById(this.mContext, alarmId);
                if (alarmById != null) {
                    // Only alarms for which needsAlertCheck() is true respect the close type: 0
                    // closes just the next occurrence through closeOnceAlarmClock, and any other
                    // value disables the alarm. All other alarms are always disabled.
                    if (alarmById.needsAlertCheck()) {
                        if (closeType == 0) {
                            closed = AlarmUtils.closeOnceAlarmClock(this.mContext, alarmById.getAlarmId());
                        } else {
                            closed = AlarmUtils.disableAlarm(this.mContext, alarmById.getAlarmId(), false);
                        }
                    } else {
                        closed = AlarmUtils.disableAlarm(this.mContext, alarmId, false);
                    }
                    if (closed) {
                        AlarmRingOperator.closeByType(alarmById, 6);
                    }
                } else {
                    closed = false;
                }
                ClockLogger.debugTagged(TAG, "closeAlarm of alarmId:" + alarmId + " result:" + closed);
                result.putInt(EXTRA_RESULT, closed ? 1 : RESULT_ERROR);
                return;
            }
            return;
        }
        ClockLogger.debugTagged(TAG, "Get Alarms: Hour: " + hour + ", Min: " + minute);
        List<Alarm2> alarmsByTime = AlarmProviderUtil.getAlarmsByTime(this.mContext, hour, minute);
        if (alarmsByTime.isEmpty()) {
            ClockLogger.debugTagged(TAG, "METHOD_ENABLE_ALARM RESULT_NO_ALARM_FOUND");
            result.putInt(EXTRA_RESULT, RESULT_NO_ALARM_FOUND);
        } else if (alarmsByTime.size() == 1) {
            Alarm2 alarm2 = alarmsByTime.get(0);
            // The clone is a snapshot taken before the state change, so the statistics call below
            // can compare the before and after values. If cloning fails, the same object is passed
            // as both, and the before state is lost.
            Alarm2 alarmCopy;
            try {
                alarmCopy = alarm2.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                alarmCopy = null;
            }
            if (alarm2.needsAlertCheck()) {
                if (closeType == 0) {
                    closed = AlarmUtils.closeOnceAlarmClock(this.mContext, alarm2.getAlarmId());
                } else {
                    closed = AlarmUtils.disableAlarm(this.mContext, alarm2.getAlarmId(), false);
                }
            } else {
                closed = AlarmUtils.disableAlarm(this.mContext, alarm2.getAlarmId(), false);
            }
            if (closed) {
                // Unlike the ID path above, the time path also records the change in
                // AlarmPreferenceUtils before closing the ringing state.
                AlarmPreferenceUtils.Companion.getInstance().updateAlarm(System.currentTimeMillis(), alarmCopy == null ? alarm2 : alarmCopy, alarm2, Boolean.FALSE);
                AlarmRingOperator.closeByType(alarm2, 6);
            }
            ClockLogger.debugTagged(TAG, "closeAlarm result:" + closed);
            result.putInt(EXTRA_RESULT, closed ? 1 : RESULT_ERROR);
        } else {
            result.putInt(EXTRA_RESULT, RESULT_FOUND_MUL_ALARMS);
            putExtrasIntoResultBundle(result, alarmsByTime);
        }
    }

    /**
     * Reports RESULT_NO_ALARM_FOUND when no alarms are stored, so closing an empty list is not
     * shown as a success.
     */
    private void closeAllAlarms(Bundle result) {
        if (AlarmProviderUtil.getAlarmCount(this.mContext) > 0) {
            AlarmProviderUtil.closeAllAlarms(this.mContext);
            result.putInt(EXTRA_RESULT, 1);
            ClockLogger.debugTagged(TAG, "METHOD_CLOSE_ALL_ALARMS RESULT_SUCCESS");
            return;
        }
        result.putInt(EXTRA_RESULT, RESULT_NO_ALARM_FOUND);
        ClockLogger.debugTagged(TAG, "METHOD_CLOSE_ALL_ALARMS RESULT_NO_ALARM_FOUND");
    }

    /**
     * Deletes by ID or by exact time, following the same lookup rules as closeAlarm. A successful
     * delete also records the removal for statistics, sends the exit broadcast and clears the
     * alarm's notification preferences.
     */
    private void deleteAlarm(Bundle args, Bundle result) {
        if (args == null) {
            return;
        }
        int hour = args.getInt(EXTRA_TIME_HOUR, -1);
        int minute = args.getInt(EXTRA_TIME_MIN, -1);
        if (hour < 0 || minute < 0) {
            long alarmId = args.getLong(EXTRA_ALARM_ID, -1L);
            if (alarmId >= 0) {
                // The alarm is read before the delete so a snapshot is still at hand for the
                // statistics removal. If that read returns null, the follow-up steps are skipped,
                // but a successful delete still reports 1.
                Alarm2 alarmById = AlarmUtils.getAlarmById(this.mContext, alarmId);
                boolean deleted = AlarmUtils.deleteAlarm(this.mContext, alarmId, false);
                if (deleted && alarmById != null) {
                    AlarmPreferenceUtils.Companion.getInstance().removeAlarm(System.currentTimeMillis(), alarmById);
                    exitAlarmExitMode(alarmId);
                    ArraySet<Long> arraySet = new ArraySet<>();
                    arraySet.add(Long.valueOf(alarmId));
                    PrefUtils.clearNotificationPrefs(this.mContext, arraySet, null, false, false);
                }
                ClockLogger.debugTagged(TAG, "deleteAlarm of alarmId:" + alarmId + " result:" + result);
                result.putInt(EXTRA_RESULT, deleted ? 1 : RESULT_ERROR);
                return;
            }
            return;
        }
        ClockLogger.debugTagged(TAG, "Get Alarms: Hour: " + hour + ", Min: " + minute);
        List<Alarm2> alarmsByTime = AlarmProviderUtil.getAlarmsByTime(this.mContext, hour, minute);
        if (alarmsByTime.isEmpty()) {
            result.putInt(EXTRA_RESULT, RESULT_NO_ALARM_FOUND);
            ClockLogger.debugTagged(TAG, "deleteAlarm RESULT_NO_ALARM_FOUND");
        } else if (alarmsByTime.size() == 1) {
            Alarm2 alarm2 = alarmsByTime.get(0);
            long alarmId = alarm2.getAlarmId();
            boolean deleted = AlarmUtils.deleteAlarm(this.mContext, alarmId, false);
            if (deleted) {
                AlarmPreferenceUtils.Companion.getInstance().removeAlarm(System.currentTimeMillis(), alarm2);
                exitAlarmExitMode(alarm2.getAlarmId());
                ArraySet<Long> arraySet = new ArraySet<>();
                arraySet.add(Long.valueOf(alarmId));
                PrefUtils.clearNotificationPrefs(this.mContext, arraySet, null, false, false);
            }
            ClockLogger.debugTagged(TAG, "deleteAlarm:" + result);
            result.putInt(EXTRA_RESULT, deleted ? 1 : RESULT_ERROR);
        } else {
            result.putInt(EXTRA_RESULT, RESULT_FOUND_MUL_ALARMS);
            putExtrasIntoResultBundle(result, alarmsByTime);
            ClockLogger.debugTagged(TAG, "deleteAlarm RESULT_FOUND_MUL_ALARMS");
        }
    }

    /**
     * After a bulk delete, the exit broadcast carries DELETE_ALARM_ALL_ID instead of a single ID,
     * and the next-alarm display is refreshed because no alarm may remain.
     */
    private void deleteAllAlarms(Bundle result) {
        if (AlarmProviderUtil.getAlarmCount(this.mContext) > 0) {
            AlarmProviderUtil.deleteAllAlarms(this.mContext);
            result.putInt(EXTRA_RESULT, 1);
            exitAlarmExitMode(DELETE_ALARM_ALL_ID);
            AlarmUtils.sendRefreshNextAlarmTime(this.mContext);
            ClockLogger.debugTagged(TAG, "METHOD_DEL_ALL_ALARMS RESULT_SUCCESS");
            ClockStatisticsUtils.statisticsClockAlarmClear(2);
            return;
        }
        result.putInt(EXTRA_RESULT, RESULT_NO_ALARM_FOUND);
        ClockLogger.debugTagged(TAG, "METHOD_DEL_ALL_ALARMS RESULT_NO_ALARM_FOUND");
    }

    /**
     * Fails only when the city is not saved. The removal itself is queued asynchronously, so true
     * means it was requested.
     */
    private boolean deleteWorldCity(Context context, int cityId) {
        if (!CityUtils.hasCity(context, cityId)) {
            ClockLogger.errorTagged(TAG, "deleteWorldCity cityId is not exist:" + cityId);
            return false;
        }
        CityUtils.asyncDeleteCities(context, new Integer[]{cityId});
        return true;
    }

    /**
     * Turns an alarm on by ID or by exact time, following the same lookup rules as closeAlarm. On
     * success it records the before and after states, refreshes the next-alarm notification on a
     * worker thread and passes the alarm to AlarmRingOperator.snoozeByUser.
     */
    private void enableAlarm(Bundle args, Bundle result) {
        boolean enabled;
        Alarm2 alarmCopy;
        if (args == null) {
            return;
        }
        int hour = args.getInt(EXTRA_TIME_HOUR, -1);
        int minute = args.getInt(EXTRA_TIME_MIN, -1);
        if (hour < 0 || minute < 0) {
            long alarmId = args.getLong(EXTRA_ALARM_ID, -1L);
            if (alarmId >= 0) {
                Alarm2 alarmById = AlarmUtils.getAlarmById(this.mContext, alarmId);
                if (alarmById != null) {
                    try {
                        alarmCopy = alarmById.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                        alarmCopy = null;
                    }
                    enabled = AlarmUtils.enableAlarm(getContext(), alarmById, true);
                    if (enabled) {
                        AlarmPreferenceUtils.Companion.getInstance().updateAlarm(System.currentTimeMillis(), alarmCopy == null ? alarmById : alarmCopy, alarmById, Boolean.TRUE);
                        popAlarmSetToast(alarmById);
                        // By the time this runs, the alarm is already enabled, so an
                        // SQLiteException here is only logged and the status still reports
                        // success. Only the ID path guards this call; on the time path below, the
                        // exception reaches call().
                        try {
                            AlarmRingOperator.snoozeByUser(alarmById);
                        } catch (SQLiteException e) {
                            ClockLogger.debugTagged(TAG, "openAlarm e: " + e.getMessage());
                        }
                    }
                } else {
                    enabled = false;
                }
                ClockLogger.debugTagged(TAG, "METHOD_ENABLE_ALARM ELSE RESULT_ERROR");
                result.putInt(EXTRA_RESULT, enabled ? 1 : RESULT_ERROR);
                return;
            }
            return;
        }
        ClockLogger.debugTagged(TAG, "Get Alarms: Hour: " + hour + ", Min: " + minute);
        List<Alarm2> alarmsByTime = AlarmProviderUtil.getAlarmsByTime(this.mContext, hour, minute);
        if (alarmsByTime.isEmpty()) {
            ClockLogger.debugTagged(TAG, "enableAlarm RESULT_NO_ALARM_FOUND");
            result.putInt(EXTRA_RESULT, RESULT_NO_ALARM_FOUND);
        } else if (alarmsByTime.size() == 1) {
            Alarm2 alarm2 = alarmsByTime.get(0);
            try {
                alarmCopy = alarm2.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                alarmCopy = null;
            }
            boolean enableAlarm = AlarmUtils.enableAlarm(getContext(), alarm2, true);
            if (enableAlarm) {
                AlarmPreferenceUtils.Companion.getInstance().updateAlarm(System.currentTimeMillis(), alarmCopy == null ? alarm2 : alarmCopy, alarm2, Boolean.TRUE);
                popAlarmSetToast(alarm2);
                AlarmRingOperator.snoozeByUser(alarm2);
            }
            ClockLogger.debugTagged(TAG, "enableAlarm result:" + result);
            result.putInt(EXTRA_RESULT, enableAlarm ? 1 : RESULT_ERROR);
        } else {
            result.putInt(EXTRA_RESULT, RESULT_FOUND_MUL_ALARMS);
            putExtrasIntoResultBundle(result, alarmsByTime);
            ClockLogger.debugTagged(TAG, "enableAlarm RESULT_FOUND_MUL_ALARMS");
        }
    }

    /**
     * Sends a broadcast limited to the app's own package, carrying the deleted alarm's ID (or
     * DELETE_ALARM_ALL_ID), to signal an alarm edit that is in progress.
     */
    private void exitAlarmExitMode(long alarmId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EXIT_ALARM_EDIT_BY_BREENO);
        intent.setPackage("com.coloros.alarmclock");
        intent.putExtra(EXTRA_ALARM_ID, alarmId);
        this.mContext.sendBroadcast(intent);
    }

    /**
     * Fills slot i of every output array from list element i. Every array must be at least
     * list.size() long. The repeat description is built from the same repeat set and switches that
     * go into repeatSets, workdaySwitches and holidaySwitches.
     */
    private void fillAlarmsInfo(List<Alarm2> list, long[] alarmIds, int[] hours, int[] minutes, String[] labels, boolean[] states, String[] repeatDescriptions, int[] enableAssociates, long[] alarmTimes, int[] workdaySwitches, int[] holidaySwitches, int[] repeatSets, int[] snoozeItems, int[] scheduleTypes, String[] uuids, int[] updateTypes, int[] snoozeTimes, int[] workDayTypes, long[] workdayUpdateTimes, String[] specialAlarmDays, int[] defaultAlarms, int[] ringNums, int[] loopSwitches, int[] loopCycleDays, int[] loopIds, int[] loopWorkDays, int[] loopAlarmNumbers, int[] loopDays, String[] loopRestDays) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Alarm2 alarm2 = list.get(i);
            long alarmId = alarm2.getAlarmId();
            alarmIds[i] = alarmId;
            hours[i] = alarm2.getHour();
            minutes[i] = alarm2.getMinutes();
            labels[i] = alarm2.getLabel();
            states[i] = alarm2.isEnabled();
            enableAssociates[i] = alarm2.getEnableAssociate();
            workdaySwitches[i] = alarm2.getWorkdaySwitch();
            holidaySwitches[i] = alarm2.getHolidaySwitch();
            int repeatSet = alarm2.getRepeatSet();
            uuids[i] = alarm2.getUuid();
            snoozeTimes[i] = alarm2.getSnoozeTime();
            workDayTypes[i] = alarm2.getWorkDayType();
            workdayUpdateTimes[i] = alarm2.getWorkdayUpdateTime();
            specialAlarmDays[i] = alarm2.getSpecialAlarmDays();
            defaultAlarms[i] = alarm2.getDefaultAlarm();
            ringNums[i] = alarm2.getRingNum();
            loopSwitches[i] = alarm2.getLoopSwitch();
            loopCycleDays[i] = alarm2.getLoopCycleDays();
            loopIds[i] = alarm2.getLoopId();
            loopWorkDays[i] = alarm2.getLoopWorkDays();
            loopAlarmNumbers[i] = alarm2.getLoopAlarmNumber();
            loopDays[i] = alarm2.getLoopDay();
            loopRestDays[i] = alarm2.getLoopRestDays();
            repeatDescriptions[i] = RepeatDescriptions.getAlarmDescription(this.mContext, repeatSet, alarm2.getWorkdaySwitch(), alarm2.getHolidaySwitch(), true, alarm2, false);
            repeatSets[i] = repeatSet;
            snoozeItems[i] = alarm2.getSnoozeItem();
            // When the alarm has a next schedule, its time and alarm state are used. Otherwise the
            // time comes from AlarmUtils.getAlarmNextTime and the state slot is 0.
            AlarmSchedule nextAlarmSchedule = AlarmProviderUtil.getNextAlarmSchedule(alarm2);
            if (nextAlarmSchedule != null) {
                alarmTimes[i] = nextAlarmSchedule.getTime();
                scheduleTypes[i] = nextAlarmSchedule.getAlarmState();
            } else {
                alarmTimes[i] = AlarmUtils.getAlarmNextTime(alarm2, null);
                scheduleTypes[i] = 0;
            }
            ClockLogger.debugTagged(TAG, "id:" + alarmId + ",mIotAlarmId:" + PlatformUtils.alarmId + ",updateType:" + PlatformUtils.legacyCounter);
            // For example, if PlatformUtils.alarmId is 7 and legacyCounter is 3, the alarm with ID
            // 7 gets 3 and every other alarm gets 0.
            updateTypes[i] = alarmId == PlatformUtils.alarmId ? PlatformUtils.legacyCounter : 0;
        }
    }

    /**
     * Same field extraction as putScheduleIntoResult, but for the multi-timer form. A null entry,
     * or one missing an ID, duration, remaining time or display name, leaves that slot at its
     * default (0 or null), so the arrays keep the list's length and index order.
     */
    private void fillTimerScheduleInfo(final Context context, final List<TimerSchedule> list, final int[] timerIds, final long[] durations, final long[] leftTimes, final long[] timeStamps, final int[] statuses, final String[] descriptions) {
        if (list == null) {
            ClockLogger.warnTagged(TAG, "fillTimerScheduleInfo: list is null");
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TimerSchedule task = list.get(i);
            if (task == null) {
                ClockLogger.warnTagged(TAG, "fillTimerScheduleInfo: schedule is null at index " + i);
            } else {
                Long scheduleId = task.getScheduleId();
                Long duration = task.getDuration();
                Long remainTime = task.getRemainTime();
                // Status 1 means paused; every other state, including expired, is sent as 0.
                int status = task.getState() != TimerState.PAUSED ? 0 : 1;
                String displayName = TimerUtils.getDisplayName(context, task);
                if (scheduleId != null && duration != null && remainTime != null && !displayName.isEmpty()) {
                    timerIds[i] = scheduleId.intValue();
                    durations[i] = duration.longValue();
                    // Integer division truncates, so a remaining time of 90500 is reported as 90
                    // here, while the time-stamp slot keeps the full 90500.
                    leftTimes[i] = remainTime.longValue() / 1000;
                    timeStamps[i] = remainTime.longValue();
                    statuses[i] = status;
                    descriptions[i] = displayName;
                }
            }
        }
    }

    /**
     * Always succeeds and returns the current morning switch as a boolean; the arguments are not
     * read.
     */
    private void getMorningSwitchStatus(Context context, Bundle args, Bundle result) {
        boolean isMorningSwitchOn = MorningPlayTools.isMorningSwitchOn(context);
        result.putInt(EXTRA_RESULT, 1);
        result.putBoolean(EXTRA_MORNING_SWITCH, isMorningSwitchOn);
    }

    /**
     * Returns the key only when the map holds exactly one schedule. Any other size, or a failure
     * while iterating, gives -1, which never matches a valid schedule ID in the callers.
     */
    private long getSingleTimerId(final Map<Long, TimerSchedule> map) {
        if (map == null || map.isEmpty() || map.size() != 1) {
            return -1;
        }
        try {
            return map.keySet().iterator().next().longValue();
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(TAG, "getSingleTimerId: Failed to get timer id", e);
            return -1;
        }
    }

    /**
     * Serialises the loop alarms to one JSON string with Gson, stored under "data". A null Context
     * is reported as RESULT_ERROR before any lookup.
     */
    private void handleCardGetAlarmList(Context context, Bundle result) {
        if (context == null) {
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        String json = new Gson().toJson((ArrayList) AlarmUtils.getLoopAlarms(context));
        ClockLogger.debugTagged(TAG, "handleCardGetAlarmList:" + json);
        result.putString(CARD_RESULT_DATA, json);
        result.putInt(EXTRA_RESULT, 1);
    }

    /**
     * A missing EXTRA_MORNING_SWITCH reads as false. The setting is written, and in-process
     * listeners are told through a local broadcast, only when the requested value differs from the
     * current one. The call reports 1 in both cases.
     */
    private void handleChangeMorningSwitch(Context context, Bundle args, Bundle result) {
        if (args == null) {
            ClockLogger.debugTagged(TAG, "handleChangeMorningSwitch args is null");
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        boolean newStatus = args.getBoolean(EXTRA_MORNING_SWITCH);
        boolean isMorningSwitchOn = MorningPlayTools.isMorningSwitchOn(context);
        ClockLogger.debugTagged(TAG, "update morning status nowStatus: " + isMorningSwitchOn);
        if (newStatus != isMorningSwitchOn) {
            ClockLogger.debugTagged(TAG, "update morning status by voice status: " + newStatus);
            MorningPlayTools.setMorningSwitchAsync(context, newStatus);
            Intent intent = new Intent("action_change_morning_status");
            intent.putExtra(EXTRA_MORNING_SWITCH, newStatus);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        result.putInt(EXTRA_RESULT, 1);
    }

    /**
     * Missing bounds stay at -1 and are passed as they are to AlarmProviderUtil.filterAlarms,
     * which decides how to treat them. A null or empty match list gives RESULT_ERROR with no alarm
     * arrays.
     */
    private void handleFilterAlarm(Context context, Bundle args, Bundle result) {
        long startTime = args.getLong(EXTRA_START_TIME, -1L);
        long endTime = args.getLong(EXTRA_END_TIME, -1L);
        int hour = args.getInt(EXTRA_TIME_HOUR, -1);
        int minute = args.getInt(EXTRA_TIME_MIN, -1);
        boolean found = false;
        List<Alarm2> filterAlarms = AlarmProviderUtil.filterAlarms(context, startTime, endTime, hour, minute, args.getInt(EXTRA_TIME_END_HOUR, -1), args.getInt(EXTRA_TIME_END_MIN, -1));
        if (filterAlarms != null && !filterAlarms.isEmpty()) {
            found = true;
        }
        if (found) {
            putExtrasIntoResultBundle(result, filterAlarms);
        }
        result.putInt(EXTRA_RESULT, found ? 1 : RESULT_ERROR);
    }

    /**
     * Always reports 1. With no normal alarms, putExtrasIntoResultBundle writes no list keys.
     */
    private void handleGetAlarmList(Context context, Bundle args, Bundle result) {
        putExtrasIntoResultBundle(result, (List<Alarm2>) AlarmUtils.getNormalAlarms(context));
        result.putInt(EXTRA_RESULT, 1);
    }

    /**
     * The locale string defaults to the English locale when args are absent or lack EXTRA_LOCALE.
     * An empty city list still reports 1, just with no arrays, and any exception while loading
     * becomes RESULT_ERROR.
     */
    private void handleGetCityList(Context context, Bundle args, Bundle result) {
        if (result == null) {
            result = new Bundle();
        }
        try {
            String locale = Locale.ENGLISH.toString();
            if (args != null) {
                locale = args.getString(EXTRA_LOCALE, Locale.ENGLISH.toString());
            }
            ClockLogger.debugTagged(TAG, "handleGetCityList locale: " + locale);
            ArrayList<City> allCitiesOfLanguage = CityUtils.getAllCitiesOfLanguage(context, locale);
            if (allCitiesOfLanguage != null && allCitiesOfLanguage.size() > 0) {
                String[] cityNames = new String[allCitiesOfLanguage.size()];
                String[] timezones = new String[allCitiesOfLanguage.size()];
                int[] cityIds = new int[allCitiesOfLanguage.size()];
                int[] sortIndexes = new int[allCitiesOfLanguage.size()];
                for (int i = 0; i < allCitiesOfLanguage.size(); i++) {
                    City city = allCitiesOfLanguage.get(i);
                    cityIds[i] = city.getCityId();
                    sortIndexes[i] = i;
                    // Each entry joins the city name and country with a full-width comma; the sort
                    // index is simply the list position, 0 to n-1.
                    cityNames[i] = city.getCityName() + "，" + city.getCountry();
                    timezones[i] = city.getTimezone();
                }
                result.putIntArray(EXTRA_CITY_ID_LIST, cityIds);
                result.putStringArray(EXTRA_CITY_NAME_LIST, cityNames);
                result.putStringArray(EXTRA_CITY_TIMEZONE_LIST, timezones);
                result.putIntArray(EXTRA_CITY_SORT_LIST, sortIndexes);
            }
            result.putInt(EXTRA_RESULT, 1);
        } catch (Exception e) {
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            ClockLogger.debugTagged(TAG, "handleGetCityList error: " + e.getMessage());
        }
    }

    /**
     * With no arguments, every timer is returned as arrays under RESULT_FOUND_MUL_TIMERS. With
     * arguments, only the timer named by EXTRA_TIMER_ID is returned. A null Context returns
     * without a status.
     */
    private void handleGetTimerTask(final Context context, final Bundle args, final Bundle result, final List<TimerSchedule> list) {
        if (context == null) {
            return;
        }
        if (args == null) {
            putSchedulesIntoResult(context, args, result, list);
        } else {
            putScheduleIntoResult(this.mContext, args, result, list);
        }
    }

    /**
     * A missing type reads as 0, which matches neither update type, so no status is written.
     * Adding and deleting each map their boolean outcome to 1 or RESULT_ERROR.
     */
    private void handleUpdateCityList(Context context, Bundle args, Bundle result) {
        if (args == null) {
            ClockLogger.errorTagged(TAG, "handleUpdateCityList, param is Illegal!");
            return;
        }
        int updateType = args.getInt(EXTRA_CITY_UPDATE_TYPE);
        int cityId = args.getInt(EXTRA_CITY_ID);
        ClockLogger.debugTagged(TAG, "handleUpdateCityList name:" + args.getString(EXTRA_CITY_NAME) + ",cityId:" + cityId);
        if (updateType == EXTRA_CITY_ADD_LIST) {
            result.putInt(EXTRA_RESULT, addWorldCity(context, cityId) ? 1 : RESULT_ERROR);
        } else if (updateType == EXTRA_CITY_DELETE_LIST) {
            result.putInt(EXTRA_RESULT, deleteWorldCity(context, cityId) ? 1 : RESULT_ERROR);
        }
    }

    /**
     * Selects the target timer the same way as cancelTimer, then acts on its state. Only a started
     * timer is changed; a paused one gives RESULT_TIMER_ALREADY_IN_STATE and an expired one gives
     * RESULT_NO_TIMER.
     */
    private void pauseTimer(Bundle args, Bundle result) {
        if (this.mRepository == null) {
            ClockLogger.debugTagged(TAG, "METHOD_PAUSE_TIMER  RESULT_ERROR");
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        if (this.mRepository.getSortedSchedules().isEmpty()) {
            result.putInt(EXTRA_RESULT, RESULT_NO_TIMER);
            return;
        }
        Map<Long, TimerSchedule> validSchedules = this.mRepository.getValidSchedules();
        long singleTimerId = ((AlarmSettings.isSpeechAssistMultiTimerSupported(this.mContext)) && AlarmSettings.isMultiTimerSupportedSelf(this.mContext)) ? (long) args.getInt(EXTRA_TIMER_ID, -1) : getSingleTimerId(validSchedules);
        if (!validSchedules.containsKey(Long.valueOf(singleTimerId))) {
            ClockLogger.debugTagged(TAG, "METHOD_PAUSE_TIMER not containsKey");
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        TimerSchedule task = validSchedules.get(Long.valueOf(singleTimerId));
        if (task == null) {
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        ClockLogger.debugTagged(TAG, "pauseTimer: Timer " + singleTimerId + " state: " + task.getState());
        switch (task.getState()) {
            case EXPIRED:
                result.putInt(EXTRA_RESULT, RESULT_NO_TIMER);
                break;
            case PAUSED:
                result.putInt(EXTRA_RESULT, RESULT_TIMER_ALREADY_IN_STATE);
                break;
            case STARTED:
                // Pausing goes through the repository's cancelTimerAlarm for this ID; the schedule
                // itself stays in the repository.
                this.mRepository.cancelTimerAlarm(singleTimerId);
                result.putInt(EXTRA_RESULT, 1);
                break;
            default:
                ClockLogger.debugTagged(TAG, "pauseTimer: unknown state");
                result.putInt(EXTRA_RESULT, RESULT_ERROR);
                break;
        }
    }

    /**
     * Refreshes the next-alarm notification on AsyncWorker so the binder call does not wait for
     * it. The refresh therefore may finish after the result is returned.
     */
    private void popAlarmSetToast(Alarm2 alarm2) {
        AsyncWorker.post(new Runnable() {
            @Override
            public void run() {
                AlarmUtils.refreshNextAlarmNotification(AiSupportContentProvider.this.mContext, alarm2);
            }
        });
    }

    /**
     * With arguments, the timer is looked up by EXTRA_TIMER_ID among valid schedules, and the list
     * is ignored. Without arguments, a timer is described only when the list holds exactly one. A
     * timer that is not found gives RESULT_ERROR.
     */
    private void putScheduleIntoResult(final Context context, final Bundle args, final Bundle result, final List<TimerSchedule> list) {
        TimerSchedule task;
        if (args != null) {
            TimerScheduleRepository timerScheduleRepository = this.mRepository;
            if (timerScheduleRepository == null) {
                ClockLogger.errorTagged(TAG, "putScheduleIntoResult: mRepository is null");
                result.putInt(EXTRA_RESULT, RESULT_ERROR);
                return;
            }
            // An int ID is widened to long for the map lookup; a missing key gives -1 and no
            // match.
            task = timerScheduleRepository.getValidSchedules().get(Long.valueOf((long) args.getInt(EXTRA_TIMER_ID, -1)));
        } else if (list == null || list.size() != 1) {
            task = null;
        } else {
            task = list.get(0);
        }
        if (task == null) {
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        Long scheduleId = task.getScheduleId();
        Long duration = task.getDuration();
        Long remainTime = task.getRemainTime();
        int status = task.getState() != TimerState.PAUSED ? 0 : 1;
        String displayName = TimerUtils.getDisplayName(context, task);
        // If any field is null or the display name is empty, nothing is written, not even a
        // status, so the caller sees an empty result.
        if (scheduleId != null && duration != null && remainTime != null && !displayName.isEmpty()) {
            result.putInt(EXTRA_TIMER_ID, scheduleId.intValue());
            result.putLong(EXTRA_TIMER_DURATION, duration.longValue());
            result.putLong(EXTRA_TIMER_LEFT_TIME, remainTime.longValue() / 1000);
            result.putLong(EXTRA_TIMER_TIME_STAMP, remainTime.longValue());
            result.putInt(EXTRA_TIMER_TIME_STATUS, status);
            result.putString(EXTRA_TIMER_DESCRIPTION, displayName);
            result.putInt(EXTRA_RESULT, RESULT_TIMER_IS_RUNNING);
        }
    }

    /**
     * Builds parallel arrays for every timer through fillTimerScheduleInfo. Status
     * RESULT_FOUND_MUL_TIMERS tells the caller to read the array keys instead of the single-value
     * keys.
     */
    private void putSchedulesIntoResult(final Context context, final Bundle args, final Bundle result, final List<TimerSchedule> list) {
        if (list == null || list.isEmpty()) {
            ClockLogger.warnTagged(TAG, "putSchedulesIntoResult: list is null or empty");
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        int size = list.size();
        int[] timerIds = new int[size];
        long[] durations = new long[size];
        long[] leftTimes = new long[size];
        long[] timeStamps = new long[size];
        int[] statuses = new int[size];
        String[] descriptions = new String[size];
        fillTimerScheduleInfo(context, list, timerIds, durations, leftTimes, timeStamps, statuses, descriptions);
        result.putIntArray(EXTRA_TIMER_ID, timerIds);
        result.putLongArray(EXTRA_TIMER_DURATION, durations);
        result.putLongArray(EXTRA_TIMER_LEFT_TIME, leftTimes);
        result.putLongArray(EXTRA_TIMER_TIME_STAMP, timeStamps);
        result.putIntArray(EXTRA_TIMER_TIME_STATUS, statuses);
        result.putStringArray(EXTRA_TIMER_DESCRIPTION, descriptions);
        result.putInt(EXTRA_RESULT, RESULT_FOUND_MUL_TIMERS);
    }

    /**
     * Reports the next scheduled ring time under "data", the total alarm count under "alarmSize"
     * and an enabled-alarm count under "enableAlarmSize". The enabled count is adjusted for
     * enabled alarms from GarbAlarmUtils. The status is 1 whenever a Context is present, even with
     * no next schedule.
     */
    private void queryAlarmNextRingTime(Context context, Bundle result) {
        if (context == null) {
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        AlarmSchedule nextSchedule = ScheduleUtils.getNextSchedule(context);
        int alarmsCount = AlarmUtils.getAlarmsCount(context);
        int enabledNormalAlarmCount = AlarmUtils.getEnabledNormalAlarmCount(context);
        ArrayList enabledGarbAlarms = (ArrayList) AlarmUtils.getEnabledGarbAlarms(context);
        ClockLogger.debugTagged(TAG, "queryAlarmNextRingTime: openAlamSize" + enabledNormalAlarmCount + "alarmSize:" + alarmsCount + "openGarbAlarmSize:" + enabledGarbAlarms.size());
        result.putInt(EXTRA_RESULT, 1);
        if (nextSchedule != null) {
            result.putLong(CARD_RESULT_DATA, nextSchedule.getTime());
            ClockLogger.debugTagged(TAG, "nextSchedule:" + nextSchedule.getTime());
        }
        result.putInt(CARD_RESULT_ALARM_SIZE, alarmsCount);
        // When the two enabled counts are equal, the reported count is kept only if at least one
        // of those alarms has not expired. For example, with 3 enabled normal alarms and 3 enabled
        // entries that have all expired, 0 is reported.
        if (enabledGarbAlarms.size() == enabledNormalAlarmCount) {
            for (int i = 0; i < enabledGarbAlarms.size(); i++) {
                if (!GarbAlarmUtils.isAlarmExpired((Alarm2) enabledGarbAlarms.get(i))) {
                    result.putInt(CARD_RESULT_ENABLE_ALARM_SIZE, enabledNormalAlarmCount);
                    return;
                }
            }
            result.putInt(CARD_RESULT_ENABLE_ALARM_SIZE, 0);
        } else if (!enabledGarbAlarms.isEmpty()) {
            for (int i = 0; i < enabledGarbAlarms.size(); i++) {
                if (!GarbAlarmUtils.isAlarmExpired((Alarm2) enabledGarbAlarms.get(i))) {
                    Calendar instance = Calendar.getInstance();
                    Calendar nextAlarmTime = GarbAlarmUtils.getNextAlarmTime((Alarm2) enabledGarbAlarms.get(i), instance);
                    // An unexpired entry whose next time falls before the scheduled next ring and
                    // is not exactly now keeps the count but replaces "data" with 0. The first
                    // such entry ends the method.
                    if (nextSchedule != null && nextAlarmTime.getTimeInMillis() < nextSchedule.getTime() && instance.getTimeInMillis() != nextAlarmTime.getTimeInMillis()) {
                        result.putInt(CARD_RESULT_ENABLE_ALARM_SIZE, enabledNormalAlarmCount);
                        result.putLong(CARD_RESULT_DATA, 0L);
                        return;
                    }
                }
            }
            result.putInt(CARD_RESULT_ENABLE_ALARM_SIZE, enabledNormalAlarmCount);
        } else {
            result.putInt(CARD_RESULT_ENABLE_ALARM_SIZE, enabledNormalAlarmCount);
        }
    }

    /**
     * Expects epoch milliseconds as a decimal string under "query_calendar". Null args return with
     * no status. An empty or unparsable string, such as "abc", ends with RESULT_ERROR.
     */
    private void queryWorkdayOrHoliday(Bundle args, Bundle result) {
        if (args == null) {
            return;
        }
        String string = args.getString(QUERY_CALENDAR, "");
        ClockLogger.debugTagged(TAG, "queryWorkdayOrHoliday:" + string);
        if (!TextUtils.isEmpty(string)) {
            try {
                long parseLong = Long.parseLong(string);
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(parseLong);
                int holidayType = LegalHolidayUtil.getHolidayType(instance);
                result.putInt(EXTRA_RESULT, 1);
                // Only holiday type 1 is reported as holiday ("1"); every other type is reported
                // as "0".
                if (holidayType == 1) {
                    result.putString(CARD_RESULT_DATA, CARD_RESULT_DATA_HOLIDAY);
                } else {
                    result.putString(CARD_RESULT_DATA, CARD_RESULT_DATA_NORMAL);
                }
                return;
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "queryWorkdayOrHoliday error");
            }
        }
        result.putInt(EXTRA_RESULT, RESULT_ERROR);
    }

    /**
     * Mirror of pauseTimer: a paused timer is resumed, a started one gives
     * RESULT_TIMER_ALREADY_IN_STATE and an expired one gives RESULT_NO_TIMER. A null lookup here
     * covers both a missing ID and a missing value.
     */
    private void resumeTimer(Bundle args, Bundle result) {
        if (this.mRepository == null) {
            ClockLogger.debugTagged(TAG, "METHOD_RESUME_TIMER  RESULT_ERROR");
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        if (this.mRepository.getSortedSchedules().isEmpty()) {
            result.putInt(EXTRA_RESULT, RESULT_NO_TIMER);
            return;
        }
        Map<Long, TimerSchedule> validSchedules = this.mRepository.getValidSchedules();
        long singleTimerId = ((AlarmSettings.isSpeechAssistMultiTimerSupported(this.mContext)) && AlarmSettings.isMultiTimerSupportedSelf(this.mContext)) ? (long) args.getInt(EXTRA_TIMER_ID, -1) : getSingleTimerId(validSchedules);
        TimerSchedule task = validSchedules.get(Long.valueOf(singleTimerId));
        if (task == null) {
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        ClockLogger.debugTagged(TAG, "resumeTimer: Timer " + singleTimerId + " state: " + task.getState());
        switch (task.getState()) {
            case EXPIRED:
                result.putInt(EXTRA_RESULT, RESULT_NO_TIMER);
                break;
            case PAUSED:
                this.mRepository.resumeTimer(singleTimerId);
                result.putInt(EXTRA_RESULT, 1);
                break;
            case STARTED:
                result.putInt(EXTRA_RESULT, RESULT_TIMER_ALREADY_IN_STATE);
                break;
            default:
                ClockLogger.debugTagged(TAG, "resumeTimer: unknown state");
                result.putInt(EXTRA_RESULT, RESULT_ERROR);
                break;
        }
    }

    /**
     * Opens the timer screen only when the caller asked for UI and a Context exists. Both targets
     * use the same action with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
     * activity from a non-activity Context such as a provider's.
     */
    private void setAndStartTimer(boolean isStartUi) {
        boolean supportMiniApp;
        if (!isStartUi) {
            return;
        }
        if (this.mContext == null) {
            ClockLogger.errorTagged(TAG, "setAndStartTimer: mContext is null");
            return;
        }
        ClockLogger.debugTagged(TAG, "setAndStartTimer");
        sAiStartTimerMark = true;
        if (ValmeBexUtils.isDragonfly()) {
            supportMiniApp = true;
        } else {
            supportMiniApp = false;
        }
        ClockLogger.debugTagged(TAG, "supportMiniApp:" + supportMiniApp);
        Intent intent = null;
        ActivityOptions makeBasic = ActivityOptions.makeBasic();
        // The mini timer activity on launch display 1 is used only when both device checks pass;
        // otherwise the main activity opens on display 0.
        if (DeviceUtils.isDragonflySmall(this.mContext) && supportMiniApp) {
            intent = new Intent(this.mContext, OplusTimerMiniActivity.class);
            intent.setAction("com.oplus.alarmclock.AI_SET_TIMER");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            makeBasic.setLaunchDisplayId(1);
        } else {
            intent = new Intent(this.mContext, AlarmClock.class);
            intent.setAction("com.oplus.alarmclock.AI_SET_TIMER");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            makeBasic.setLaunchDisplayId(0);
        }
        this.mContext.startActivity(intent, makeBasic.toBundle());
    }

    /**
     * Without arguments, the alarm held by CurrentAlarmHolder is snoozed and the ringing state is
     * updated. If no alarm is held, no status is written.
     */
    private void snoozeAlarm(Bundle args, Bundle result) {
        if (args == null) {
            if (CurrentAlarmHolder.getCurrent() != null) {
                AlarmProviderUtil.snoozeAlarm(this.mContext, CurrentAlarmHolder.getCurrent().getAlarmId());
                result.putInt(EXTRA_RESULT, 1);
                ClockLogger.debugTagged(TAG, "METHOD_SNOOZE_ALARM RESULT_SUCCESS");
                Alarm2 alarm2 = CurrentAlarmHolder.getCurrent().getAlarm();
                if (alarm2 == null) {
                    return;
                }
                AlarmRingOperator.snoozeByType(alarm2, 2);
                return;
            }
            return;
        }
        long alarmId = args.getLong(EXTRA_ALARM_ID, -1L);
        long snoozeTime = args.getLong(EXTRA_SNOOZE_TIME, 0L);
        if (alarmId >= 0 && snoozeTime > 0) {
            AlarmUtils.getAlarmById(this.mContext, alarmId);
        }
    }

    /**
     * Creates a timer of EXTRA length seconds and, once the repository confirms, may open the
     * timer UI. Which path runs depends on multi-timer support and on how many valid timers exist.
     * Some paths write no status, such as two or more timers without multi-timer support, or a
     * single timer without the override flag.
     */
    private void startTimer(Bundle args, Bundle result) {
        if (args == null) {
            ClockLogger.errorTagged(TAG, "startTimer args is null!");
            return;
        }
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        if (this.mRepository == null) {
            ClockLogger.debugTagged(TAG, "METHOD_START_TIMER  RESULT_ERROR");
            result.putInt(EXTRA_RESULT, RESULT_ERROR);
            return;
        }
        final Map<Long, TimerSchedule> validSchedules = this.mRepository.getValidSchedules();
        // The length is read as an int under the standard set-timer length key and widened. A
        // missing or non-positive value skips all work and leaves the result without a status.
        final long length = args.getInt("android.intent.extra.alarm.LENGTH", 0);
        boolean overrideCurrent = args.getBoolean(EXTRA_OVERRIDE_CURRENT_TIMER, false);
        final boolean startUi = args.getBoolean(EXTRA_START_TIMER_UI, true);
        // Records whether addTimer was actually called, and so whether the latch will ever be
        // released. A mutable holder is needed because the forEach lambda below cannot assign a
        // local variable.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        if (length > 0) {
            final TimerSchedule timer = TimerUtils.buildDefaultTimer(this.mContext, new TimerSchedule(), ONE_THOUSAND * length, SystemClock.elapsedRealtime());
            if ((AlarmSettings.isSpeechAssistMultiTimerSupported(this.mContext)) && AlarmSettings.isMultiTimerSupportedSelf(this.mContext)) {
                // The limit comes from shared preferences and defaults to 5. With 5 valid timers
                // and that default, the request gives RESULT_ERROR_COUNT_LIMIT and no timer is
                // added.
                int maxNum = PrefUtils.getInt(this.mContext, "shared_prefs_alarm_app", "timer_task_max_num", 5);
                if (validSchedules.size() >= maxNum) {
                    ClockLogger.debugTagged(TAG, "startTimer count is max!");
                    result.putInt(EXTRA_RESULT, RESULT_ERROR_COUNT_LIMIT);
                    return;
                }
                atomicBoolean.set(true);
                addTimer(timer, result, countDownLatch);
            } else if (validSchedules.isEmpty()) {
                atomicBoolean.set(true);
                addTimer(timer, result, countDownLatch);
            } else if (validSchedules.size() == 1 && overrideCurrent) {
                // replace the single running timer with the new one
                validSchedules.forEach((scheduleId, schedule) -> {
                    // An expired single timer is neither replaced nor counted, so the flag stays
                    // false and the method ends without a status.
                    if (schedule.getState() != TimerState.EXPIRED) {
                        ArrayList<Long> timerIds = new ArrayList<>();
                        timerIds.add(scheduleId);
                        atomicBoolean.set(true);
                        this.mRepository.deleteSchedules(timerIds);
                        addTimer(timer, result, countDownLatch);
                    }
                });
            }
            if (atomicBoolean.get()) {
                try {
                    // Waits at most one second for the repository callback. The UI is opened only
                    // if the callback arrived in time; after a timeout the result holds whatever
                    // status the callback has written by then, if any.
                    if (countDownLatch.await(1L, TimeUnit.SECONDS)) {
                        setAndStartTimer(startUi);
                    } else {
                        ClockLogger.errorTagged(TAG, "Timer operation failed to complete within 5 seconds");
                    }
                } catch (InterruptedException e) {
                    ClockLogger.debugTagged(TAG, "startTimer: " + e.getMessage());
                    Thread.currentThread().interrupt();
                    result.putInt(EXTRA_RESULT, RESULT_ERROR);
                }
            }
        }
    }

    /**
     * Acts only while CurrentAlarmHolder holds an alarm. Otherwise the result is left without a
     * status.
     */
    private void stopAlarm(Bundle result) {
        if (CurrentAlarmHolder.getCurrent() != null) {
            AlarmProviderUtil.stopAlarm(this.mContext, CurrentAlarmHolder.getCurrent());
            result.putInt(EXTRA_RESULT, 1);
            ClockLogger.debugTagged(TAG, "METHOD_STOP_ALARM RESULT_SUCCESS");
            Alarm2 alarm2 = CurrentAlarmHolder.getCurrent().getAlarm();
            if (alarm2 == null) {
                return;
            }
            AlarmRingOperator.closeByType(alarm2, 6);
        }
    }

    /**
     * Needs a valid hour and minute and an existing alarm ID. The stored copy is changed to the
     * new time and turned on, then saved and enabled. The statistics update runs whether or not
     * enabling succeeded, and the status reflects only enableAlarm.
     */
    private void updateAlarm(Bundle args, Bundle result) {
        boolean updated;
        if (args == null) {
            return;
        }
        int hour = args.getInt(EXTRA_TIME_HOUR, -1);
        int minute = args.getInt(EXTRA_TIME_MIN, -1);
        long alarmId = args.getLong(EXTRA_ALARM_ID, -1L);
        ClockLogger.debugTagged(TAG, "Get Alarms: Hour: " + hour + ", Min: " + minute);
        if (AlarmProviderUtil.isValidTime(hour, minute)) {
            Alarm2 alarmById = AlarmUtils.getAlarmById(this.mContext, alarmId);
            if (alarmById != null) {
                Alarm2 alarmCopy;
                try {
                    // Cloned before the setters below change the alarm, so the statistics call
                    // receives the old time as its before snapshot.
                    alarmCopy = alarmById.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    alarmCopy = null;
                }
                alarmById.setEnabled(true);
                alarmById.setHour(hour);
                alarmById.setMinutes(minute);
                AlarmUtils.updateAlarmInfo(AlarmClockApplication.getInstance(), alarmById, false);
                updated = AlarmUtils.enableAlarm(AlarmClockApplication.getInstance(), alarmById, false);
                AlarmPreferenceUtils.Companion.getInstance().updateAlarm(System.currentTimeMillis(), alarmCopy == null ? alarmById : alarmCopy, alarmById, Boolean.TRUE);
            } else {
                updated = false;
            }
        } else {
            updated = false;
        }
        result.putInt(EXTRA_RESULT, updated ? 1 : RESULT_ERROR);
    }

    /**
     * Each request counts a voice add event before any checks. At 450 or more stored alarms, the
     * limit is returned with RESULT_ERROR_COUNT_LIMIT and nothing is created. Otherwise the alarm
     * is built from the extras, and the result includes its full description.
     */
    public void addAlarm(Bundle args, Bundle result) {
        boolean added = false;
        ClockStatisticsUtils.statisticsEvent(this.mContext, "event_voice_alarm_add");
        if (AlarmProviderUtil.getAlarmCount(this.mContext) >= 450) {
            result.putInt(EXTRA_ALARM_LIMIT, 450);
            result.putInt(EXTRA_RESULT, RESULT_ERROR_COUNT_LIMIT);
            ClockLogger.debugTagged(TAG, "METHOD_ADD_ALARM RESULT_ERROR_COUNT_LIMIT");
            return;
        }
        Alarm2 createAlarmFromBundle = AlarmProviderUtil.createAlarmFromBundle(this.mContext, args);
        if (createAlarmFromBundle != null) {
            added = true;
        }
        if (added) {
            AlarmPreferenceUtils.Companion.getInstance().addAlarm(System.currentTimeMillis(), createAlarmFromBundle);
            ClockStatisticsUtils.statisticsEvent(this.mContext, "event_voice_alarm_add_success");
        }
        ClockLogger.debugTagged(TAG, "METHOD_ADD_ALARM RESULT_ERROR");
        result.putInt(EXTRA_RESULT, added ? 1 : RESULT_ERROR);
        // When creation failed, the alarm is null and the wrapper adds no arrays, leaving only the
        // error status.
        putExtrasIntoResultBundle(result, createAlarmFromBundle);
    }

    /**
     * Dispatches on the method string and always returns a Bundle, which is empty for unknown
     * methods and for the mark-current-alarm method, which only logs. Handlers write directly into
     * the shared result Bundle.
     */
    @Override
    public Bundle call(@NonNull String method, @NonNull String arg, Bundle extras) {
        ClockLogger.debugTagged(TAG, "call:" + method);
        Bundle result = new Bundle();
        // Clears the caller's binder identity so the handlers' own calls to the platform and app
        // components run as this app's process. The saved token is restored just before returning.
        long clearCallingIdentity = Binder.clearCallingIdentity();
        switch (method) {
            case METHOD_GET_MORNING_SWITCH:
                getMorningSwitchStatus(this.mContext, extras, result);
                break;
            case METHOD_START_TIMER:
                ClockLogger.debugTagged(TAG, "METHOD_START_TIMER");
                startTimer(extras, result);
                break;
            case METHOD_CANCEL_TIMER:
                ClockLogger.debugTagged(TAG, "METHOD_CANCEL_TIMER");
                cancelTimer(extras, result);
                break;
            case METHOD_PAUSE_TIMER:
                ClockLogger.debugTagged(TAG, "METHOD_PAUSE_TIMER");
                pauseTimer(extras, result);
                break;
            case METHOD_UPDATE_CLOCK_LIST:
                ClockLogger.debugTagged(TAG, "METHOD_UPDATE_CLOCK_LIST");
                handleUpdateCityList(this.mContext, extras, result);
                break;
            case METHOD_SNOOZE_ALARM:
                ClockLogger.debugTagged(TAG, "METHOD_SNOOZE_ALARM");
                snoozeAlarm(extras, result);
                break;
            case METHOD_MARK_CURRENT_ALARM:
                ClockLogger.debugTagged(TAG, "METHOD_MARK_CURRENT_ALARM");
                break;
            case METHOD_ENABLE_ALARM:
                enableAlarm(extras, result);
                break;
            case METHOD_CLOSE_ALL_ALARMS:
                closeAllAlarms(result);
                break;
            case METHOD_STOP_ALARM:
                ClockLogger.debugTagged(TAG, "METHOD_STOP_ALARM");
                stopAlarm(result);
                break;
            case METHOD_UPDATE_ALARM:
                updateAlarm(extras, result);
                break;
            case METHOD_GET_CLOCK_LIST:
                ClockLogger.debugTagged(TAG, "METHOD_GET_CLOCK_LIST");
                handleGetCityList(this.mContext, extras, result);
                break;
            case METHOD_DELETE_ALARM:
                deleteAlarm(extras, result);
                break;
            case METHOD_DEL_ALL_ALARMS:
                deleteAllAlarms(result);
                break;
            case METHOD_ADD_ALARM:
                ClockLogger.debugTagged(TAG, "METHOD_ADD_ALARM");
                addAlarm(extras, result);
                break;
            case METHOD_CLOSE_ALARM:
                closeAlarm(extras, result);
                break;
            case METHOD_STOP_TIMER_ALERT:
                ClockLogger.debugTagged(TAG, "METHOD_STOP_TIMER_ALERT");
                TimerAlertReceiver.sendCloseCardBroadcast(this.mContext);
                break;
            case QUERY_ALARM_NEXT_RING_TIME:
                queryAlarmNextRingTime(this.mContext, result);
                break;
            case QUERY_WORKDAY_OR_HOLIDAY:
                queryWorkdayOrHoliday(extras, result);
                break;
            case METHOD_CHECK_TIMER:
                ClockLogger.debugTagged(TAG, "METHOD_CHECK_TIMER");
                checkTimer(extras, result);
                break;
            case METHOD_CHANGE_MORNING_SWITCH:
                handleChangeMorningSwitch(this.mContext, extras, result);
                break;
            case METHOD_RESUME_TIMER:
                ClockLogger.debugTagged(TAG, "METHOD_RESUME_TIMER");
                resumeTimer(extras, result);
                break;
            case METHOD_GET_ALARM_LIST_CARD:
                handleCardGetAlarmList(this.mContext, result);
                break;
            case METHOD_MATCH_ALARM:
                handleFilterAlarm(this.mContext, extras, result);
                break;
            case METHOD_GET_ALARM_LIST:
                handleGetAlarmList(this.mContext, extras, result);
                break;
            default:
                break;
        }
        ClockLogger.debugTagged(TAG, "call: " + method + ", args: " + extras + ", result: " + result);
        Binder.restoreCallingIdentity(clearCallingIdentity);
        return result;
    }

    /**
     * The provider exposes no table; these data entry points return fixed empty values, and all
     * work goes through call().
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    /**
     * Takes the Context once and fetches the shared timer repository only when that Context
     * exists. Returning true marks the provider as loaded even without a Context, which is why
     * timer handlers check for a null repository.
     */
    @Override
    public boolean onCreate() {
        Context context = getContext();
        this.mContext = context;
        if (context != null) {
            ClockLogger.debugTagged(TAG, "onCreate: ");
            this.mRepository = TimerScheduleRepository.Companion.getInstance(this.mContext);
        }
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
