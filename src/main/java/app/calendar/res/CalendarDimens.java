/*
 * Holds named integer values for the calendar picker in public static fields that are not final.
 * Any code can reassign a value, and every later reader sees the change. The class has no methods;
 * callers read the fields directly.
 */
package app.calendar.res;

public final class CalendarDimens {
    public static int calendar_picker_current_day_radius = 2131165397;
    public static int calendar_picker_current_day_stroke_radius = 2131165398;
    public static int calendar_picker_day_height = 2131165399;
    public static int calendar_picker_day_min_col_padding = 2131165400;
    public static int calendar_picker_day_of_week_height = 2131165401;
    public static int calendar_picker_day_of_week_text_size = 2131165402;
    public static int calendar_picker_day_text_size = 2131165403;
    public static int calendar_picker_day_width = 2131165404;
    public static int calendar_picker_list_year_activated_label_size = 2131165405;
    public static int calendar_picker_list_year_label_size = 2131165406;
    public static int calendar_picker_max_width = 2131165407;
    public static int calendar_picker_min_width = 2131165408;
    public static int calendar_picker_month_height = 2131165409;
    public static int calendar_picker_month_padding_start = 2131165410;
    public static int calendar_picker_month_text_size = 2131165411;
    public static int calendar_picker_padding_horizontal = 2131165412;
    public static int calendar_picker_padding_top = 2131165413;
    public static int calendar_picker_textinput_margin_left = 2131165414;
    public static int calendar_picker_title_icon_size = 2131165415;
    /**
     * The fields above rise in steps of one from 2131165397 to 2131165415 in declaration order;
     * this value stands apart from that run.
     */
    public static int coui_calendar_menu_bg_radius = 2131165623;
}
