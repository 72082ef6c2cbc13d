/*
 * Holds thirteen public static int fields named after menus, with values rising by one in
 * alphabetical order. Because they are not final, they cannot serve as switch case labels.
 */
package app.resources;

public final class MenuResources {
    public static int action_menu_icon_all = 2131623936;
    public static int action_menu_icon_clock = 2131623937;
    public static int action_menu_icon_stop_watch = 2131623938;
    public static int action_menu_ring_for_other = 2131623939;
    public static int activity_add_alarm_menu = 2131623940;
    public static int activity_add_alarm_mini_menu = 2131623941;
    public static int activity_edit_workday_type = 2131623942;
    public static int activity_ring_record_menu = 2131623943;
    public static int add_city_menu = 2131623944;
    public static int menu_edit_mode = 2131623945;
    public static int menu_spotify_main = 2131623946;
    public static int navigation_label_default = 2131623947;
    public static int popup_navigation_menu = 2131623948;
}
