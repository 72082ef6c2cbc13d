/*
 * Holds named integer values for calendar picker layouts in public static non-final fields.
 */
package app.calendar.res;

public final class CalendarLayouts {
    public static int coui_calendar_picker_content_material = 2131558484;
    public static int coui_calendar_picker_header_material = 2131558485;
    public static int coui_calendar_picker_month_item_material = 2131558487;
    public static int coui_calendar_picker_view_animator_material = 2131558488;
    /**
     * Its value, 2131558486, falls between the second and third values, though it is declared
     * fifth.
     */
    public static int coui_calendar_picker_material = 2131558486;
    public static int coui_year_label_text_view = 2131558625;
}
