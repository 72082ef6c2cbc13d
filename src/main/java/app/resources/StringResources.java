/*
 * Holds twenty-nine public static int fields named after strings, with values rising by one in
 * alphabetical name order. Because they are not final, the compiler does not inline them: each use
 * reads the field at runtime.
 */
package app.resources;

/**
 * A reassignment from anywhere in the process changes the value for every later reader.
 */
public final class StringResources {
    public static int add_alarm_interval_frequency = 2131689472;
    public static int add_alarm_interval_minutes = 2131689473;
    public static int alert_ring_interval_minutes = 2131689474;
    public static int coui_page_indicator_description = 2131689475;
    public static int days_short = 2131689476;
    public static int dragonfly_hour = 2131689477;
    public static int dragonfly_minute = 2131689478;
    public static int global_hour = 2131689479;
    public static int grab_alarm_expired_time = 2131689480;
    public static int have_rung_alarm = 2131689481;
    public static int hours_short = 2131689482;
    public static int loop_alarm_cycle_day = 2131689483;
    public static int loop_alarm_now_loop_day = 2131689484;
    public static int loop_alarm_set_day = 2131689485;
    public static int loop_count_number = 2131689486;
    public static int max_timer = 2131689487;
    public static int max_timer_task = 2131689488;
    public static int minutes_plurals = 2131689489;
    public static int minutes_short = 2131689490;
    public static int mtrl_badge_content_description = 2131689491;
    public static int red_dot_with_number_description = 2131689492;
    public static int ring_ahead_notify = 2131689493;
    public static int set_days_short = 2131689494;
    public static int set_hours_short = 2131689495;
    public static int set_minutes_short = 2131689496;
    public static int talk_back_voice_time_order = 2131689497;
    public static int time_show_ring_record = 2131689498;
    public static int timer_sec_plurals = 2131689499;
    public static int timer_task_running_count = 2131689500;
}
