/*
 * Pairs integer arrays with index fields whose names start with the array's name; each index picks
 * a slot in that array. For example, COUICalendarPicker_android_minDate (4) selects element 4 of
 * the sixteen-element COUICalendarPicker. All fields are public, static and not final, so both
 * arrays and indexes can change at runtime.
 */
package app.calendar.res;

public final class CalendarStyleable {
    public static int[] COUICalendarPicker = {16843055, 16843132, 16843133, 16843581, 16843583, 16843584, 16843595,
            16843596, 16843924, 16843925, 16843926, 16843927, 16843928, 16843929, 16843930, 16843955};
    public static int COUICalendarPicker_android_calendarViewShown = 7;
    public static int COUICalendarPicker_android_datePickerMode = 15;
    public static int COUICalendarPicker_android_dayOfWeekBackground = 8;
    public static int COUICalendarPicker_android_dayOfWeekTextAppearance = 9;
    public static int COUICalendarPicker_android_endYear = 2;
    public static int COUICalendarPicker_android_firstDayOfWeek = 3;
    /**
     * Has no initializer, so the index is Java's default 0, which selects the first element.
     */
    public static int COUICalendarPicker_android_headerBackground;
    public static int COUICalendarPicker_android_headerDayOfMonthTextAppearance = 11;
    public static int COUICalendarPicker_android_headerMonthTextAppearance = 10;
    public static int COUICalendarPicker_android_headerYearTextAppearance = 12;
    public static int COUICalendarPicker_android_maxDate = 5;
    public static int COUICalendarPicker_android_minDate = 4;
    public static int COUICalendarPicker_android_spinnersShown = 6;
    public static int COUICalendarPicker_android_startYear = 1;
    public static int COUICalendarPicker_android_yearListItemTextAppearance = 13;
    public static int COUICalendarPicker_android_yearListSelectorColor = 14;

    /**
     * These three values equal elements 3, 4 and 5 of COUICalendarPicker, where firstDayOfWeek,
     * minDate and maxDate use indexes 3, 4 and 5. Here the same names use 0, 1 and 2.
     */
    public static int[] COUICalendarView = {16843581, 16843583, 16843584};
    public static int COUICalendarView_android_firstDayOfWeek;
    public static int COUICalendarView_android_minDate = 1;
    public static int COUICalendarView_android_maxDate = 2;

    public static int[] ViewDrawableStatesCompat = {16842908, 16842909, 16842910, 16842913, 16842919, 16843518,
            16843547, 16843623, 16843624, 16843625};
    public static int ViewDrawableStatesCompat_android_state_accelerated = 6;
    public static int ViewDrawableStatesCompat_android_state_activated = 5;
    public static int ViewDrawableStatesCompat_android_state_drag_can_accept = 8;
    public static int ViewDrawableStatesCompat_android_state_drag_hovered = 9;
    public static int ViewDrawableStatesCompat_android_state_enabled = 2;
    /**
     * Left at the default 0, so it selects the first of the ten elements; the other indexes cover
     * 1 through 9.
     */
    public static int ViewDrawableStatesCompat_android_state_focused;
    public static int ViewDrawableStatesCompat_android_state_hovered = 7;
    public static int ViewDrawableStatesCompat_android_state_pressed = 4;
    public static int ViewDrawableStatesCompat_android_state_selected = 3;
    public static int ViewDrawableStatesCompat_android_state_window_focused = 1;

}
