/*
 * Builds flat string maps of alarm statistics and hands each to ClockStatisticsUtils.trackCommon
 * under a fixed or caller-given event id. putAlarmFields and putCurrentTime fill the shared keys.
 * Each report method starts a fresh HashMap, adds those shared keys, then its own keys, and sends.
 * No state is kept between calls. Several methods dereference their alarm or schedule argument
 * without a null check, so callers must pass non-null values there.
 */
package alarm.stats;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashMap;

import alarm.ui.Alarm2;
import alarmmodel.AlarmSchedule;
import alarm.ui.ScheduleUtils;
import app.util3.ClockStatisticsUtils;
import app.util3.PrefUtils;
import app.util3.TimeFormatter;

public class AlarmEventReporter {

    /**
     * 打点报警数据
     *
     * @param map   字段
     * @param alarm 字段
     */
    public static void putAlarmFields(HashMap<String, String> map, Alarm2 alarm) {
        // A null alarm adds nothing, not even the time keys. Callers that still need a timestamp
        // call putCurrentTime directly, as reportAlarmEvent does.
        if (alarm != null) {
            // For object-valued getters, String.valueOf writes the text "null" instead of
            // throwing, so an unset label or ring name still produces its key.
            map.put("alarm_id", String.valueOf(alarm.getAlarmId()));
            map.put("alarm_label", String.valueOf(alarm.getLabel()));
            map.put("alarm_hour", String.valueOf(alarm.getHour()));
            map.put("alarm_minutes", String.valueOf(alarm.getMinutes()));
            map.put("alarm_repeat_set", String.valueOf(alarm.getRepeatSet()));
            map.put("alarm_workday_switch", String.valueOf(alarm.getWorkdaySwitch()));
            map.put("alarm_holiday_switch", String.valueOf(alarm.getHolidaySwitch()));
            map.put("alarm_alert", String.valueOf(alarm.getAlert()));
            map.put("alarm_ring_name", String.valueOf(alarm.getRingName()));
            map.put("alarm_vibrate", String.valueOf(alarm.getVibrate()));
            // Every map that receives alarm fields also receives both time keys from here.
            putCurrentTime(map);
        }
    }

    /**
     * 打点时间
     *
     * @param map 字段
     */
    public static void putCurrentTime(HashMap<String, String> map) {
        // current_time_stamp holds epoch milliseconds; current_time holds a TimeFormatter
        // rendering of the clock.
        map.put("current_time_stamp", String.valueOf(System.currentTimeMillis()));
        map.put("current_time", TimeFormatter.formatDateTime(System.currentTimeMillis()));
    }

    /**
     * 用户事件
     */
    public static void reportAlarmEvent(Context context, String eventid, AlarmSchedule alarmSchedule, String reason) {
        HashMap<String, String> map = new HashMap<>();
        // Alarm fields are added only when both the schedule and its alarm exist. Otherwise only
        // the time keys go in, so the event still carries a timestamp.
        if (alarmSchedule != null && alarmSchedule.getAlarm() != null) {
            Alarm2 alarm = alarmSchedule.getAlarm();
            putAlarmFields(map, alarm);
            // alarm_ring_time is the schedule's trigger time, kept apart from current_time, which
            // putAlarmFields set.
            map.put("alarm_ring_time", String.valueOf(TimeFormatter.formatDateTime(alarmSchedule.getTriggerTime())));
        } else {
            putCurrentTime(map);
        }
        // A null or empty reason leaves extra_reason out instead of sending an empty value.
        if (!TextUtils.isEmpty(reason)) {
            map.put("extra_reason", reason);
        }
        ClockStatisticsUtils.trackCommon(context, eventid, map);
    }

    /**
     * 打点信息
     *
     * @param alarm   闹钟数据
     * @param source  信息类型
     */

    public static void reportAlarmInfo(Context context, Alarm2 alarm, String source) {
        HashMap<String, String> map = new HashMap<>();
        putAlarmFields(map, alarm);
        // alarm must be non-null: putAlarmFields skips a null alarm, but this line calls isEnabled
        // on it.
        map.put("alarm_enabled", String.valueOf(alarm.isEnabled()));
        map.put("alarm_time", String.valueOf(alarm.getTime()));
        map.put("alarm_silent", String.valueOf(alarm.isSilent()));
        map.put("alarm_delete_after_use", String.valueOf(alarm.getDeleteAfterUse()));
        map.put("alarm_volume", String.valueOf(alarm.getVolume()));
        map.put("alarm_snoonze_item", String.valueOf(alarm.getSnoozeItem()));
        // Every call goes out as the alarm_info event, so this source value is what separates one
        // snapshot kind from another.
        map.put("alarm_info_type", source);
        ClockStatisticsUtils.trackCommon(context, "alarm_info", map);
    }

    /**
     * 闹钟响铃失败
     */
    public static void reportAlarmNotRing(Context context, ChangedAlarmInfo changedAlarmInfo, Long triggerTime, String type, int errorCode) {
        HashMap<String, String> extra = new HashMap<>();
        putAlarmFields(extra, changedAlarmInfo.getAlarm());
        // Zero counts as unset for both of these times, so the key is left out rather than
        // formatted.
        if (changedAlarmInfo.getCloseOncePriTime() != 0) {
            extra.put("close_once_pre_time", TimeFormatter.formatDateTime(changedAlarmInfo.getCloseOncePriTime()));
        }

        if (changedAlarmInfo.getRingTime() != 0) {
            extra.put("close_once_next_time", TimeFormatter.formatDateTime(changedAlarmInfo.getRingTime()));
        }
        extra.put("ring_error_code", String.valueOf(errorCode));
        // Here alarm_ring_time carries the caller's type string, not a formatted time as in
        // reportAlarmEvent. The raw trigger time goes in alarm_ring_timestamp, and a null Long
        // becomes "null".
        extra.put("alarm_ring_time", type);
        extra.put("alarm_ring_timestamp", String.valueOf(triggerTime));

        extra.put("alarm_starting_time", String.valueOf(changedAlarmInfo.getStartingTime()));
        extra.put("alarm_ending_time", String.valueOf(changedAlarmInfo.getEndingTime()));
        extra.put("alarm_enabled", String.valueOf(changedAlarmInfo.getEnabled()));
        ClockStatisticsUtils.trackCommon(context, "event_alarm_not_ring", extra);

    }

    /**
     * 闹钟响铃
     */
    public static void reportAlarmRing(Context context, AlarmSchedule alarmSchedule) {
        Alarm2 alarm = alarmSchedule.getAlarm();
        HashMap<String, String> map = new HashMap<>();
        putAlarmFields(map, alarm);
        // Reads the alarm stream's current and maximum volume at report time. For example, 5 and
        // 15 record that the system alarm volume was a third of full when the alarm rang.
        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        map.put("system_alarm_volume", String.valueOf(currentVolume));
        map.put("system_max_alarm_volume", String.valueOf(maxVolume));
        ClockStatisticsUtils.trackCommon(context, "event_alarm_ring", map);
    }

    /**
     * 系统闹钟信息
     *
     * @param eventId    事件id
     */
    public static void reportRtcAlarm(Context context, String eventId, int scheduleId,
                                      long triggerTimeMillis, int code) {
        HashMap<String, String> map = new HashMap<>();
        // 注册系统闹钟
        if ("event_set_up_rtc_alarm".equals(eventId)) {
            if (code != 2) {
                return;
            }
            // 设置闹钟时间
            map.put("alarm_time", TimeFormatter.formatDateTime(triggerTimeMillis));
        } else if ("event_received_rtc_alarm".equals(eventId)) {
            if (code != 2) {
                return;
            }
            // 设置闹钟时间
            map.put("alarm_time", TimeFormatter.formatDateTime(System.currentTimeMillis()));
        } else if ("event_cancel_rtc_alarm".equals(eventId)) {
            if (code != 0) {
                return;
            }
            map.put("alarm_time", TimeFormatter.formatDateTime(triggerTimeMillis));
        }
        putCurrentTime(map);
        map.put("schedule_id", String.valueOf(scheduleId));
        ClockStatisticsUtils.trackCommon(context, eventId, map);
    }

    public static void reportFixAlarm(Context context, AlarmSchedule alarmSchedule, Alarm2 alarm) {
        HashMap<String, String> map = new HashMap<>();
        putAlarmFields(map, alarm);
        // putAlarmFields already sets current_time for a non-null alarm. This line makes sure the
        // key exists even when alarm is null.
        map.put("current_time", TimeFormatter.formatDateTime(System.currentTimeMillis()));
        if (alarmSchedule != null) {
            // schedule_time comes from ScheduleUtils.getTriggerTimeMillis, not from getTriggerTime
            // as in reportAlarmEvent.
            map.put("schedule_time", TimeFormatter.formatDateTime(ScheduleUtils.getTriggerTimeMillis(alarmSchedule)));
        }
        ClockStatisticsUtils.trackCommon(context, "event_fix_alarm", map);

    }

    /**
     * 系统关机打点
     */
    public static void reportPowerOff(Context context) {
        HashMap<String, String> map = new HashMap<>();
        putCurrentTime(map);
        ClockStatisticsUtils.trackCommon(context, "event_power_off", map);
    }

    /**
     * 系统开机打点
     */
    public static void reportPowerOn(Context context) {
        HashMap<String, String> map = new HashMap<>();
        putCurrentTime(map);
        // last_time_millis defaults to 0 when never stored, and that 0 is still formatted and sent
        // as poweroff_time.
        long poffTime = PrefUtils.getLong(context, "shared_prefs_alarm_app",
                "last_time_millis", 0L);
        map.put("poweroff_time_stamp", String.valueOf(poffTime));
        map.put("poweroff_time", TimeFormatter.formatDateTime(poffTime));
        // rtc_time is sent as stored text, or as an empty string when nothing was saved.
        String rtcTime = PrefUtils.getString(context, "shared_prefs_alarm_app",
                "setup_rtc_alarm_time", "");
        map.put("rtc_time", rtcTime);
        ClockStatisticsUtils.trackCommon(context, "event_power_on", map);
    }

    public static void reportBroadcastReceived(Context context, String keyReceivedBroadcast) {
        HashMap<String, String> map = new HashMap<>();
        // This method and reportAlarmInterrupt send only their own keys, with no time fields.
        map.put("key_received_broadcast", keyReceivedBroadcast);
        ClockStatisticsUtils.trackCommon(context, "event_received_broadcast", map);
    }

    public static void reportAlarmInterrupt(Context context, long id, String reason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key_alarm_id", String.valueOf(id));
        map.put("key_alarm_interrupt_reason", reason);
        ClockStatisticsUtils.trackCommon(context, "event_setup_alarm_interrupt", map);
    }

    /**
     * 闹钟点击事件打点
     *
     * @param reason        点击原因
     */
    public static void reportAlarmAction(Context context, AlarmSchedule alarmSchedule, String event, String reason) {
        Alarm2 alarm2 = alarmSchedule.getAlarm();
        Calendar curTime = Calendar.getInstance();
        int curHour = curTime.get(Calendar.HOUR_OF_DAY);
        int curMinutes = curTime.get(Calendar.MINUTE);

        // Both times become minutes since midnight. An action at 7:05 (425) on an alarm at 7:00
        // (420) gives a diff of 5. An alarm at 23:50 handled at 0:05 gives 5 - 1430 = -1425,
        // because the date is not taken into account.
        int action = curHour * 60 + curMinutes;
        int alarm = alarmSchedule.getHour() * 60 + alarmSchedule.getMinutes();
        int diff = action - alarm;
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(reason)) {
            // 上报原因
            map.put("extra_reason", reason);
        }
        putAlarmFields(map, alarm2);
        map.put("event_alarm_action_hour", String.valueOf(curHour));
        map.put("event_alarm_action_minute", String.valueOf(curMinutes));
        map.put("event_alarm_hour", String.valueOf(alarmSchedule.getHour()));
        map.put("event_alarm_minute", String.valueOf(alarmSchedule.getMinutes()));
        map.put("alarm_and_action_diff", String.valueOf(diff));
        ClockStatisticsUtils.trackCommon(context, event, map);
    }

    /**
     * 注册实例步骤打点
     */
    public static void reportRegisterInstance(Context context, AlarmSchedule schedule, String reason) {
        // schedule must be non-null, but its alarm may be null; then the map holds only the step
        // reason.
        Alarm2 alarm = schedule.getAlarm();
        HashMap<String, String> map = new HashMap<>();
        putAlarmFields(map, alarm);
        map.put("key_alarm_register_instance_step", reason);
        ClockStatisticsUtils.trackCommon(context, "event_register_instance", map);
    }
}
