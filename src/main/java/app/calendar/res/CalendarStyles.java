/*
 * Holds named integer values for calendar text appearances in public static non-final fields.
 */
package app.calendar.res;

public final class CalendarStyles {
    public static  int TextAppearance_Material_Widget_Calendar_Day =
            2131886944;
    public static  int TextAppearance_Material_Widget_Calendar_DayOfWeek =
            2131886945;
    public static  int TextAppearance_Material_Widget_Calendar_Month =
            2131886946;

}
