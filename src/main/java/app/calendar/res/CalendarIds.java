/*
 * Holds named integer values for calendar picker views in public static non-final fields, which
 * callers read directly and which can be reassigned.
 */
package app.calendar.res;

public final class CalendarIds {

    public static int date_picker_day_picker = 2131362164;
    public static int date_picker_header = 2131362165;
    public static int date_picker_header_month = 2131362166;
    public static int date_picker_header_month_layout = 2131362167;
    public static int date_picker_year_picker = 2131362168;
    public static int day_picker_view_pager = 2131362174;
    public static int expand = 2131362268;
    public static int next = 2131362659;
    public static int prev = 2131362757;
    public static int year_picker = 2131363261;
    /**
     * From here on, values no longer rise in declaration order, so position cannot be used to
     * search them.
     */
    public static int animate_on = 2131361957;
    public static int on = 2131362682;
    public static int off = 2131362681;
    public static int animate_off = 2131361956;
    public static int defaults_off = 2131362184;
    public static int animator = 2131361961;

    public static int month_view = 2131362613;

}
