/*
 * Holds named integer values for search view, edit text, menu and toolbar colors in public static
 * non-final fields. Many names come as a base plus _dark and _light variants whose values follow
 * on by one. For coui_search_view_hint_color, the three values are 2131101053, 2131101054 and
 * 2131101055.
 */
package app.search.res;

public final class SearchColors {
    public static int coui_edit_text_delete_icon_color_normal = 2131100875;
    public static int coui_edit_text_delete_icon_color_pressed = 2131100876;
    /**
     * These values, 2131100946 and 2131100948, skip 2131100947, unlike the consecutive pair above.
     */
    public static int coui_menu_btn_text_color_selector = 2131100946;
    public static int coui_menu_text_color_selector = 2131100948;
    /**
     * From here to coui_searchview_hint_bg_color_normal_light, the 34 values run unbroken from
     * 2131101049 to 2131101082 in declaration order.
     */
    public static int coui_search_icon_color = 2131101049;
    public static int coui_search_view_bg_color = 2131101050;
    public static int coui_search_view_cancel_button_color_disabled = 2131101051;
    public static int coui_search_view_cancel_button_solid_color = 2131101052;
    public static int coui_search_view_hint_color = 2131101053;
    public static int coui_search_view_hint_color_dark = 2131101054;
    public static int coui_search_view_hint_color_light = 2131101055;
    /**
     * The selector variant follows the _light value rather than forming part of the base, _dark,
     * _light triple.
     */
    public static int coui_search_view_hint_color_selector = 2131101056;
    public static int coui_search_view_input_text_color = 2131101057;
    public static int coui_search_view_input_text_color_dark = 2131101058;
    public static int coui_search_view_input_text_color_light = 2131101059;
    public static int coui_search_view_linear_divider_color = 2131101060;
    public static int coui_search_view_linear_divider_color_dark = 2131101061;
    public static int coui_search_view_linear_divider_color_light = 2131101062;
    public static int coui_search_view_normal_hint_color_disable = 2131101063;
    public static int coui_search_view_normal_hint_color_disable_dark = 2131101064;
    public static int coui_search_view_normal_hint_color_disable_light = 2131101065;
    public static int coui_search_view_search_background = 2131101066;
    public static int coui_search_view_search_background_dark = 2131101067;
    public static int coui_search_view_search_background_light = 2131101068;
    public static int coui_search_view_selector_color_normal = 2131101069;
    public static int coui_search_view_selector_color_pressed = 2131101070;
    public static int coui_search_view_text_color = 2131101071;
    public static int coui_searchview_cancel_button_color = 2131101072;
    public static int coui_searchview_cancel_text_color = 2131101073;
    public static int coui_searchview_cancel_text_color_dark = 2131101074;
    public static int coui_searchview_cancel_text_color_light = 2131101075;
    public static int coui_searchview_hint_background = 2131101076;
    public static int coui_searchview_hint_bg_color_disabled = 2131101077;
    public static int coui_searchview_hint_bg_color_disabled_dark = 2131101078;
    public static int coui_searchview_hint_bg_color_disabled_light = 2131101079;
    public static int coui_searchview_hint_bg_color_normal = 2131101080;
    public static int coui_searchview_hint_bg_color_normal_dark = 2131101081;
    public static int coui_searchview_hint_bg_color_normal_light = 2131101082;
    /**
     * Stands apart from the block above, with 2131101133 rather than 2131101083.
     */
    public static int coui_toolbar_text_menu_bg_color = 2131101133;
    public static int search_view_window_mask = 2131101880;
    /**
     * The last triple, 2131101969 to 2131101971, keeps the same base, _dark, _light order.
     */
    public static int toolbar_menu_icon_color = 2131101969;
    public static int toolbar_menu_icon_color_dark = 2131101970;
    public static int toolbar_menu_icon_color_light = 2131101971;

}
