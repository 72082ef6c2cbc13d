/*
 * Groups the string constants that the backup package uses as keys. The keys cover section names
 * ending in _ROOT, timer preference keys, setting keys and dial-clock city keys. Every member is a
 * static final String, and the class holds no logic.
 */
package com.oplus.alarmclock.backup;

/**
 * Every field except CLOCK_DATA_CHANGE is package-private, so code outside
 * com.oplus.alarmclock.backup can read only that one.
 */
public class BackUpConstant {
    static final String ALARM_SCHEDULE_ROOT = "alarm_schedule_root";
    static final String ALARM_REPEAT_ROOT = "alarm_repeat_root";
    static final String ALARM_SETTING_ROOT = "alarm_setting_root";
    static final String TIMER_ROOT = "timer_root";
    static final String STOPWATCH_ROOT = "stopwatch_root";
    static final String WORLD_CLOCK_ROOT = "worldclock_root";

    static final String TIMER_DATA_PREFERENCE = "timer_data";
    static final String TIMER_SET_TIME_PREFERENCE = "timer_set_time";
    static final String TIMER_STATUS_PREFERENCE = "timer_status";
    static final String TIMER_NEED_TO_ALARM_PREFERENCE = "timer_need_to_alarm";
    /**
     * The stored texts of these two keys leave out the word data that appears in their constant
     * names.
     */
    static final String TIMER_DATA_TOTAL_TIME_PREFERENCE = "timer_total_time";
    static final String TIMER_DATA_START_PREFERENCE = "timer_start";

    static final String SETTING_GRADUALLY_RINGS = "setting_gradually_rings";
    static final String SETTING_SHOW_NEXT_ALARM_NOTICES = "setting_show_next_alarm_notices";
    static final String SETTING_SET_WORKDAY_ROOT = "setting_set_workday_root";
    static final String SETTING_SET_WORKDAY_TYPE_TIME = "setting_set_workday_type_time";
    static final String SETTING_SET_WORKDAY_TYPE = "setting_set_workday_type";

    static final String MORNING_SETTING_STATUS = "morning_setting_status";


    static final String ALARM_CLOSE_MODEL_AND_RED = "close_model_and_red";
    /**
     * The stored key ends in _and_vibrate, a suffix that the constant name lacks.
     */
    static final String ALARM_DEFAULT_RING_URI =  "alarm_default_ring_uri_and_vibrate";
    static final String ENNAME = "enName";
    static final String DIAL_CLOCK_CITY_DATA = "dial_clock_city_data_root";
    static final String DIAL_CLOCK_ATTR_CITY_ID = "dial_clock_attr_city_id";
    static final String DIAL_CLOCK_ATTR_WIDGET_CODE = "dial_clock_attr_widget_code";
    public static final String CLOCK_DATA_CHANGE = "com.oplus.alarmclock.recover";
    static final String CLOCK_ROOT = "CLOCK_ROOT";
}
