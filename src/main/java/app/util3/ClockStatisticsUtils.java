/*
 * Collects analytics events for the clock app. Each event goes out through trackCommon, which
 * passes an event key and a map of string properties to OplusTrack.onCommon under the fixed
 * VERSION tag, or through trackKvEvent, which uses the "KVEvent" tag instead. Each statistics
 * method builds a fresh HashMap from its arguments, device state or alarm and timer data, and
 * sends it with a fixed event key. Methods without a Context parameter use the application
 * instance from AlarmClockApplication. No state is kept between calls, and an event whose Context
 * is null is dropped without logging.
 */
package app.util3;

import android.content.Context;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.statistics.OplusTrack;

import java.util.ArrayList;
import java.util.HashMap;

import alarm.ui.Alarm2;
import alarm.AlarmRepeat;
import alarmmodel.AlarmUtils;
import app.log.ClockLogger;
import app.morning.MorningBroadcastManager;
import app.morning.MorningPlayTools;
import app.resources.ArrayResIds;
import app.resources.StringIds;
import app.timer2.TimerSchedule;
import utils.DeviceUtils;

public class ClockStatisticsUtils {
    private static final String TAG = "ClockOPlusCSUtils";
    /**
     * Passed as the second argument of every OplusTrack.onCommon call that trackCommon makes;
     * trackKvEvent passes "KVEvent" in that position instead.
     */
    private static final String VERSION = "20015";
    /**
     * Boxed Integer constants. Comparisons with int values unbox them, and they name the
     * repeat-alarm types 1 to 3 and the workday types 1 to 3 used below.
     */
    public static final Integer CONST_ONE = 1;
    public static final Integer CONST_TWO = 2;
    public static final Integer CONST_THREE = 3;

    /**
     * 设置默认跳转响铃统计
     */
    public static void statisticsRouteAlarm(String isSupportNewRingFormat) {
        ClockLogger.infoTagged(TAG, "statisticsRouteAlarm :" + isSupportNewRingFormat);
        HashMap<String, String> subItem = new HashMap<String, String>();
        // The single entry uses the argument as both key and value, so each distinct string
        // arrives as its own property key rather than under one shared key.
        subItem.put(isSupportNewRingFormat, isSupportNewRingFormat);
        trackCommon(AlarmClockApplication.getInstance(), "set_route_alarm", subItem);
    }

    /**
     * 计时器统计
     *
     * @param context    context
     * @param timerCount 计时器个数
     */
    public static void statisticsTimerCount(Context context, int timerCount) {
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("timer_count", String.valueOf(timerCount));
        ClockLogger.infoTagged(TAG, "statisticsTimerCount timerCount : " + timerCount);
        trackCommon(context, "event_timer_count", subItem);
    }

    /**
     * 关闭重复闹钟设置统计，只统计类型1到3
     *
     * @param type 设置类型
     */
    public static void statisticsTurnOffRepeatAlarm(Context context, int type) {
        // Types outside 1 to 3, such as 0 or 4, are ignored and no event is sent; the Integer
        // bounds are unboxed for the comparison.
        if (type >= CONST_ONE && type <= CONST_THREE) {
            HashMap<String, String> subItem = new HashMap<String, String>();
            subItem.put("turn_off_repeat_alarm_value_type", String.valueOf(type));
            trackCommon(context, "turn_off_repeat_alarm_event", subItem);
        }
    }

    public static void statisticsHoverTableSingleVibrate(String hoverTableType) {
        ClockLogger.infoTagged(TAG, "statisticsHoverTable :" + hoverTableType);
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("event_single_vibrate_setting_type", hoverTableType);
        trackCommon(AlarmClockApplication.getInstance(), "event_single_vibrate_setting", subItem);
    }

    /**
     * widget 切换钟表
     */
    public static void statisticsWidgetClockType(int clockType) {
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("widget_clock_type", String.valueOf(clockType));
        trackCommon(AlarmClockApplication.getInstance(), "event_widget_switch_clock_type", subItem);
    }

    public static void statisticsTimerData(String desc, long duration, int index) {
        HashMap<String, String> subItem = new HashMap<>();
        subItem.put("event_timer_description", desc);
        subItem.put("event_timer_duration", Long.toString(duration));
        subItem.put("event_timer_position", Integer.toString(index));
        // Sends a copy of the map rather than the map itself. The index is sent as parsed, so
        // description "2" gives position "2" here, while statisticsTimerInfo reports the same
        // timer as position "3".
        trackCommon(AlarmClockApplication.getInstance(), "event_timer_data_collector", new HashMap<>(subItem));
    }

    /**
     * Sends one event_timer_info event describing a timer, and nothing at all when the schedule's
     * duration or flag is null. The schedule itself must be non-null, since it is read before any
     * check.
     */
    public static void statisticsTimerInfo(Context context, int count, TimerSchedule schedule, boolean isCreate) {
        HashMap<String, String> subItem = new HashMap<>();
        // Without a context the screen-state entry is left out; "0" means the screen was on and
        // "1" that it was off.
        if (context != null) {
            subItem.put("timer_start_screen", DeviceUtils.isScreenOn(context) ? "0" : "1");
        }
        subItem.put("timer_schedule_current_count", String.valueOf(count));
        Long duration = schedule.getDuration();
        Integer flag = schedule.getFlag();
        if (duration != null && flag != null) {
            if (isCreate) {
                subItem.put("timer_name", getTimerTitle(schedule, flag));
                // The duration is divided by 1000 before formatting, so 90000 becomes 90. On
                // creation it is formatted with formatDuration and the context, while the
                // non-create branches use formatHmsDigits.
                subItem.put("event_timer_duration", TimeFormatter.formatDuration(context, duration / 1000));
                subItem.put("timer_music", "default");
                subItem.put("timer_position", "0");
                // timer_create is "0" for a newly created timer and "1" otherwise, and a created
                // timer always reports default music and position "0".
                subItem.put("timer_create", "0");
            } else {
                subItem.put("timer_create", "1");
                // Flag 0 is the case where the description is read as a numeric index into the
                // default timer list, matching getTimerTitle.
                if (flag == 0) {
                    subItem.put("timer_name", getTimerTitle(schedule, flag));
                    subItem.put("event_timer_duration", TimeFormatter.formatHmsDigits(duration / 1000));
                    subItem.put("timer_music", schedule.getRingName());
                    if (schedule.getDescription() != null) {
                        int index = -1;
                        try {
                            // A numeric description is reported one-based, so "0" gives position
                            // "1", and it also triggers a separate event_timer_data_collector
                            // event. A non-numeric description falls back to position "0" and
                            // sends no extra event.
                            index = Integer.parseInt(schedule.getDescription());
                            subItem.put("timer_position", String.valueOf(index + 1));
                            statisticsTimerData(schedule.getDescription(), duration, index);
                        } catch (NumberFormatException e) {
                            subItem.put("timer_position", "0");
                            ClockLogger.debugTagged(TAG, "timerSchedule.getDescription() index NumberFormatException");
                        }
                    } else {
                        subItem.put("timer_position", "0");
                    }
                } else {
                    subItem.put("timer_name", getTimerTitle(schedule, flag));
                    subItem.put("event_timer_duration", TimeFormatter.formatHmsDigits(duration / 1000));
                    subItem.put("timer_music", schedule.getRingName());
                    subItem.put("timer_position", "0");
                }
            }
            // Reached only when duration and flag are both present. It sends to the application
            // instance rather than to the given context.
            trackCommon(AlarmClockApplication.getInstance(), "event_timer_info", subItem);
        }
    }

    public static void statisticsClockAlarmClear(int category) {
        HashMap<String, String> subItem = new HashMap<>();
        subItem.put("clock_alarm_clear_type", String.valueOf(category));
        trackCommon(AlarmClockApplication.getInstance(), "event_clock_alarm_clear", subItem);
    }

    public static void statisticsDatabaseUpgrade(int oldVersion, int newVersion, int category) {
        HashMap<String, String> subItem = new HashMap<>();
        subItem.put("clock_database_oldVersion", String.valueOf(oldVersion));
        subItem.put("clock_database_newVersion", String.valueOf(newVersion));
        String eventKey = "";
        // Maps category to the event key: 1 is upgrade, 2 is downgrade, 3 is downgrade failure,
        // and any other value, including 0 or a negative, is backup failure. Both version numbers
        // are sent in every case.
        switch (category) {
            case 1:
                eventKey = "event_clock_database_upgrade";
                break;
            case 2:
                eventKey = "event_clock_database_downgrade";
                break;
            case 3:
                eventKey = "event_clock_database_downgrade_fail";
                break;
            default:
                eventKey = "event_clock_database_backup_fail";
                break;
        }
        trackCommon(AlarmClockApplication.getInstance(), eventKey, subItem);
    }

    /**
     * Resolves a display title. A null description always yields the generic timer_title string.
     * Otherwise flag 0 treats the description as an index into default_timer_description, flag 1
     * returns the description text unchanged, and any other flag gets timer_title. Once the
     * description is non-null, flag must also be non-null, because the switch unboxes it.
     */
    public static String getTimerTitle(TimerSchedule timerSchedule, Integer flag) {
        String title;
        String desc = timerSchedule.getDescription();
        String[] descArray = AlarmClockApplication.getInstance().getResources()
                .getStringArray(ArrayResIds.default_timer_description);
        if (desc == null) {
            title = AlarmClockApplication.getInstance().getResources().getString(
                    StringIds.timer_title);
            return title;
        }
        // Stays -1 when parsing fails, and the range check below turns that into the generic
        // title. With a four-entry array, "3" picks the last entry, while "4" or "x" gives
        // timer_title.
        int index = -1;
        switch (flag) {
            case 0:
                try {
                    index = Integer.parseInt(desc);
                } catch (NumberFormatException e) {
                    ClockLogger.debugTagged(TAG, "timerSchedule.getDescription() NumberFormatException");
                }
                if (index >= 0 && index < descArray.length) {
                    title = descArray[index];
                } else {
                    // default case is "timer"
                    title = AlarmClockApplication.getInstance().getResources()
                            .getString(StringIds.timer_title);
                }
                break;
            case 1:
                title = timerSchedule.getDescription();
                break;
            default:
                title = AlarmClockApplication.getInstance().getResources().
                        getString(StringIds.timer_title);
                break;
        }
        return title;
    }

    /**
     * Returns false for a null context; otherwise reports whether the morning broadcast switch is
     * on.
     */
    public static boolean isBuriedPointEnabled(Context context) {
        boolean result = false;
        if (context != null) {
            result = MorningPlayTools.isMorningSwitchOn(context);
        }
        return result;
    }

    /**
     * Sends the key with an empty property map.
     */
    public static void statisticsEvent(Context context, String key) {
        HashMap<String, String> subItem = new HashMap<String, String>();
        trackCommon(context, key, subItem);
    }

    /**
     * Shared sink for most events in this class; a null context drops the event without logging.
     */
    public static void trackCommon(Context context, String key, HashMap<String, String> subItem) {
        if (context == null) {
            return;
        }
        OplusTrack.onCommon(context, VERSION, key, subItem);
    }

    /**
     * Sends a KV event whose tag is the empty string.
     */
    public static void trackEvent(Context context, String key) {
        trackKvEvent(context, key, "");
    }

    /**
     * Unlike trackCommon, sends under the "KVEvent" tag with eventCount fixed at 1, duration fixed
     * at 0 and the tag string in eventTag. statisticsEventTag builds the same three fields but
     * sends them through trackCommon, using the key as the tag.
     */
    public static void trackKvEvent(Context context, String key, String tag) {
        if (context == null) {
            return;
        }
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("eventTag", tag);
        subItem.put("eventCount", String.valueOf(1));
        subItem.put("duration", String.valueOf(0));
        OplusTrack.onCommon(context, "KVEvent", key, subItem);
    }

    /**
     * 工作日响铃类型统计
     *
     * @param context        context
     * @param currentType    当前设置的工作日响铃类型
     * @param setCurrentType 当前响铃类型下闹钟数量
     */
    public static void statisticsWorkdayType(Context context, int currentType,
                                             int setCurrentType) {
        if (context != null) {
            HashMap<String, String> subItem = new HashMap<String, String>();
            subItem.put("setting_workday_type_current_type", String.valueOf(currentType));
            subItem.put("setting_workday_type_clock_num", String.valueOf(setCurrentType));
            trackCommon(context, "setting_workday_type_event", subItem);
        }
    }

    /**
     * Sends four separate events, one for each workday type from 0 to 3 in that order. Each
     * carries the number of alarms that AlarmUtils counts for that type, and the count is queried
     * once per type.
     */
    public static void statisticsWorkdayTypes(Context context) {
        statisticsWorkdayType(context, 0,
                AlarmUtils.getWorkdayAlarmCountByType(context, 0));
        statisticsWorkdayType(context, CONST_ONE,
                AlarmUtils.getWorkdayAlarmCountByType(context, CONST_ONE));
        statisticsWorkdayType(context, CONST_TWO,
                AlarmUtils.getWorkdayAlarmCountByType(context, CONST_TWO));
        statisticsWorkdayType(context, CONST_THREE,
                AlarmUtils.getWorkdayAlarmCountByType(context, CONST_THREE));
    }

    /**
     * 添加计时器统计
     *
     * @param timerName     timerName
     * @param timeInSeconds timeInSeconds
     * @param stringUri     stringUri
     * @param ctx           ctx
     */
    public static void statisticsAddTimer(String timerName, long timeInSeconds, String stringUri,
                                          Context ctx) {
        // Non-positive durations are clamped to one second, so 0 and -5 are both reported as a
        // one-second timer.
        if (timeInSeconds <= 0) {
            timeInSeconds = 1;
        }
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("timer_name", timerName);
        subItem.put("timer_duration", TimeFormatter.formatHmsDigits(timeInSeconds));
        subItem.put("timer_ring", stringUri);
        trackCommon(ctx, "add_timer", subItem);
    }

    /**
     * 设置闹钟重复次数信息统计
     *
     * @param alarmRepeat alarmRepeat
     * @param context     context
     */
    public static void statisticsRepeatInfo(Context context, AlarmRepeat alarmRepeat) {
        // alarmRepeat is read without a null check, so it must be non-null whenever context is.
        if (context == null) {
            return;
        }
        HashMap<String, String> subItem = new HashMap<>();
        subItem.put("alarm_repeat_info_length", String.valueOf(alarmRepeat.getLength()));
        subItem.put("alarm_repeat_info_interval", String.valueOf(alarmRepeat.getInterval()));
        subItem.put("alarm_repeat_info_num", String.valueOf(alarmRepeat.getNum()));
        boolean snoozeForSwitch = AlarmUtils.isOpenNextAlarmNotices(context);
        ClockLogger.debug("onCreateView isNeedShowNextAlarm : " + snoozeForSwitch);
        subItem.put("setting_show_next_alarm_notices",
                String.valueOf(snoozeForSwitch));
        // 闹钟晨报播放开关
        if (MorningBroadcastManager.hasMorningSupport(context.getApplicationContext())) {
            subItem.put("morning_buried_point_switch", "" +
                    isBuriedPointEnabled(context.getApplicationContext()));
        }
        trackCommon(context, "alarm_repeat_info", subItem);
    }

    /**
     * 关闭闹钟统计
     *
     * @param context context
     * @param mode    关闭方式
     */
    public static void statisticsAlarmClose(Context context, String mode) {
        boolean isScreenOn = DeviceUtils.isScreenOn(context);
        // "0" marks a close with the screen on and "1" a close with it off, the same encoding as
        // timer_start_screen.
        String screenOnOff = isScreenOn ? "0" : "1";
        HashMap<String, String> subItem = new HashMap<>();
        subItem.put("alarm_close_mode", mode);
        subItem.put("alarm_close_screen", screenOnOff);
        trackCommon(context, "alarm_close", subItem);
    }

    /**
     * 统计闹钟个数
     *
     * @param context context
     * @param count   闹钟数量
     */
    public static void statisticsAlarmCount(Context context, int count) {
        HashMap<String, String> subItem = new HashMap<>();
        subItem.put("alarm_count", String.valueOf(count));
        trackCommon(context, "alarm_count", subItem);
    }

    /**
     * 统计开启的闹钟个数
     */
    public static void statisticsOpenAlarmCount(Context context, ArrayList<Alarm2> records) {
        int count = 0;
        // Counts only alarms that are enabled and not closed once. For example, an enabled alarm,
        // a disabled alarm and an enabled-but-closed-once alarm give a count of 1. records must be
        // non-null.
        for (Alarm2 record : records) {
            if (!record.isEnabled()) {
                continue;
            }
            if (record.isCloseOnce()) {
                continue;
            }
            count++;
        }
        HashMap<String, String> subItem = new HashMap<>();
        subItem.put("alarm_count_open", String.valueOf(count));
        trackCommon(context, "alarm_count_open", subItem);
    }

    /**
     * 统计闹钟关机模式
     *
     * @param bootOffMode 关机模式
     */
    public static void statisticsAlarmOffMode(String bootOffMode, Context context) {
        HashMap<String, String> subItem = new HashMap<>();
        subItem.put("off_mode", bootOffMode);
        trackCommon(context, "alarm_off_mode", subItem);
    }

    /**
     * 统计创建日历闹钟
     */
    public static void statisticsCreateCalendarAlarm(String type) {
        ClockLogger.infoTagged(TAG, "statisticsCreateCalendarAlarm :" + type);
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("calendar_alarm_type", type);
        trackCommon(AlarmClockApplication.getInstance(), "event_create_calendar_alarm_count", subItem);
    }

    public static void statisticsDeviceCaseCloseAlarm(String type) {
        ClockLogger.infoTagged(TAG, "statisticsDeviceCaseCloseAlarm  type: " + type);
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("device_case_close_alarm_type", type);
        trackCommon(AlarmClockApplication.getInstance(), "event_device_case_close_alarm", subItem);
    }

    /**
     * 统计自定义事件
     *
     * @param context 上下文
     * @param key     统计key
     */
    public static void statisticsEventTag(Context context, String key) {
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("eventTag", key);
        subItem.put("eventCount", String.valueOf(1));
        subItem.put("duration", String.valueOf(0));
        trackCommon(context, key, subItem);
    }

    /**
     * 逐渐响铃开关
     */
    public static void statisticsBellGraduallyRings(boolean isOpenBell) {
        HashMap<String, String> subItem = new HashMap<>();
        // The switch state is sent as "1" when on and "0" when off.
        subItem.put("bell_gradually_rings", isOpenBell ? "1" : "0");
        trackCommon(AlarmClockApplication.getInstance(), "event_bell_gradually_rings_switch", subItem);
    }

    public static void statisticsEnterHoverTable(String hoverTableType) {
        ClockLogger.infoTagged(TAG, "statisticsHoverTable :" + hoverTableType);
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("enter_hover_table_type", hoverTableType);
        trackCommon(AlarmClockApplication.getInstance(), "event_enter_hover_table", subItem);
    }

    public static void statisticsHoverTableDuration(String duration, String activityName) {
        ClockLogger.infoTagged(TAG, "statisticsHoverTableDuration  type: " + activityName + " duration:" + duration);
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("enter_hover_table_type", activityName);
        subItem.put("enter_hover_table_type_duration", duration);
        trackCommon(AlarmClockApplication.getInstance(), "event_enter_hover_table_duration", subItem);
    }

    /**
     * 方形小窗模式-继续
     */
    public static void statisticsMiniAppContinue(String type) {
        ClockLogger.infoTagged(TAG, "statisticsMniAppContinue  type: " + type);
        HashMap<String, String> subItem = new HashMap<String, String>();
        // 进入方形小窗之前的activity
        subItem.put("mini_app_continue_before_activity", type);
        // 开关方形小窗时进入的activity
        subItem.put("mini_app_continue_after_activity", type);
        trackCommon(AlarmClockApplication.getInstance(), "event_mini_app_continue_activity", subItem);
    }

    /**
     * 显示下次响铃开关
     */
    public static void statisticsSettingToNextAlarmNotice(Context context, String isOpen) {
        HashMap<String, String> subItem = new HashMap<>();
        subItem.put("key_setting_next_alarm_notice", isOpen);
        trackCommon(context, "event_setting_to_next_alarm_notice", subItem);
    }

    /**
     * 显示下次响铃通知
     */
    public static void statisticsNextAlarmNoticeScreen(Context context, String isOnScreen) {
        HashMap<String, String> subItem = new HashMap<>();
        subItem.put("key_next_alarm_notice_screen", isOnScreen);
        trackCommon(context, "event_next_alarm_notice_screen", subItem);
    }

    public static void statisticsSingleRingSetting(String hoverTableType) {
        ClockLogger.infoTagged(TAG, "statisticsHoverTable :" + hoverTableType);
        HashMap<String, String> subItem = new HashMap<String, String>();
        subItem.put("event_single_ring_setting_type", hoverTableType);
        trackCommon(AlarmClockApplication.getInstance(), "event_single_ring_setting", subItem);
    }
}
