/*
 * Holds thirty-five public static int fields named after XML files, with values running
 * consecutively from 2132017152 to 2132017186 in alphabetical name order. Because they are not
 * final, they are neither compile-time constants nor usable as switch case labels.
 */
package app.resources;

/**
 * Any class can overwrite these fields, and the change affects every reader for the rest of the
 * process.
 */
public final class XmlResources {
    public static int alarm_about_prefs = 2132017152;
    public static int alarm_close_model_prefs = 2132017153;
    public static int alarm_privacy_prefs = 2132017154;
    public static int alarm_setting_prefs = 2132017155;
    public static int clock_export_inspiration_card_alarm_ins1 = 2132017156;
    public static int clock_export_inspiration_card_alarm_ins2 = 2132017157;
    public static int clock_export_inspiration_card_stop = 2132017158;
    public static int clock_export_inspiration_card_timer = 2132017159;
    public static int clock_export_quick_card_alarm_1x2 = 2132017160;
    public static int clock_export_quick_card_five = 2132017161;
    public static int clock_export_quick_card_four = 2132017162;
    public static int clock_export_quick_card_four_suggestion = 2132017163;
    public static int clock_export_quick_card_one = 2132017164;
    public static int clock_export_quick_card_one_suggestion = 2132017165;
    public static int clock_export_quick_card_three = 2132017166;
    public static int clock_export_quick_card_two = 2132017167;
    public static int date_weather_appwidget_info = 2132017168;
    public static int dial_clock_widget = 2132017169;
    public static int dial_world_clock_widget = 2132017170;
    public static int digital_appwidget = 2132017171;
    public static int dragonfly_widget = 2132017172;
    public static int hor_appwidget_info = 2132017173;
    public static int hor_lunar_interim_appwidget_info = 2132017174;
    public static int multi_vertical_appwidget_info = 2132017175;
    public static int one_line_hor_appwidget_info = 2132017176;
    public static int one_plus_appwidget_info = 2132017177;
    public static int oxygen_one_line_hor_appwidget_info = 2132017178;
    public static int provider_file_paths = 2132017179;
    public static int standalone_badge = 2132017180;
    public static int standalone_badge_gravity_bottom_end = 2132017181;
    public static int standalone_badge_gravity_bottom_start = 2132017182;
    public static int standalone_badge_gravity_top_start = 2132017183;
    public static int standalone_badge_offset = 2132017184;
    public static int vertical_appwidget_info = 2132017185;
    public static int workday_setting_prefs = 2132017186;
}
