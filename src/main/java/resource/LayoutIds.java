/*
 * Table of int layout identifiers for the popup list window: plain, compat and with-divider window
 * layouts, plus header and item rows.
 */
package resource;

public final class LayoutIds {

    public static int coui_popup_list_window_layout = 2131558547;

    public static int coui_popup_list_window_layout_compat = 2131558548;

    public static int coui_popup_list_window_header_item = 2131558545;

    public static int coui_popup_list_window_item = 2131558546;

    public static int coui_popup_list_window_layout_with_divider = 2131558549;

}
