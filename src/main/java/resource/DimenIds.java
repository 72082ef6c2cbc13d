/*
 * Table of int dimension identifiers for the popup list window, its items, sub-menus, checkboxes
 * and arrow. Several fields come in near-duplicate pairs with different values, such as the two
 * divider heights, the two fading edge lengths, the two bottom margins and the two red dot start
 * margins. Picking the wrong field of a pair silently changes the layout. Fields are static and
 * not final.
 */
package resource;

public final class DimenIds {

    /**
     * The vertical and horizontal offsets are independent entries, so each axis has its own value.
     */
    public static int coui_list_popupwindow_vertical_off = 2131166086;

    public static int coui_list_popupwindow_horizontal_off = 2131166085;

    public static int coui_popup_list_padding_vertical = 2131166272;

    /**
     * 分割线高度。
     */

    public static int coui_popup_list_group_divider_height = 2131166270;

    /**
     * 下滑阴影高度。
     */

    public static int coui_popup_list_fading_edge_length = 2131166269;

    /**
     * This is the default horizontal divider margin. The start margin used with an icon is a
     * separate entry just below, with a different value.
     */
    public static int coui_popup_list_default_divider_margin_horizontal = 2131166266;

    /**
     * Two margin entries are keyed by what the window sits against, toolbar or navigation. Their
     * names are used exactly as written.
     */
    public static int coui_poup_list_margin_type_toolbar = 2131166315;

    public static int coui_poup_list_margin_type_navigation = 2131166314;

    public static int coui_popup_list_default_divider_margin_start_with_icon = 2131166267;

    /**
     * 分割线高度。
     */

    public static int coui_popup_list_divider_height = 2131166268;

    /**
     * 下滑阴影的高度。
     */

    public static int coui_popup_list_window_fade_edge_length = 2131166282;

    /**
     * The vertical and horizontal overlaps between the main menu and a sub-menu are separate
     * entries with different values.
     */
    public static int coui_popup_list_window_vertical_overlap_between_main_and_sub_menu = 2131166312;

    public static int coui_popup_list_window_horizontal_overlap_between_main_and_sub_menu = 2131166285;

    /**
     * 带 icon 时弹出菜单的默认宽度。
     */

    public static int coui_popup_list_window_width_with_icon = 2131166313;

    /**
     * 弹出菜单的小红点和边缘的距离。
     */

    public static int coui_popup_list_window_red_dot_margin_end = 2131166308;

    /**
     * The title has left, right and with-no-icon margins as three distinct entries. A layout
     * without an icon reads its own field rather than reusing the left or right one.
     */
    public static int coui_popup_list_window_item_title_margin_right = 2131166294;

    public static int coui_popup_list_window_item_title_margin_with_no_icon = 2131166295;

    public static int coui_popup_list_window_item_title_margin_left = 2131166293;

    /**
     * 弹出菜单最大宽度。
     */

    public static int coui_popup_list_window_max_width = 2131166302;

    /**
     * Two bottom margins exist, the plain one and the _new one, with distinct values. Which one
     * applies depends on the field the caller reads.
     */
    public static int coui_popup_list_window_margin_bottom = 2131166298;

    public static int coui_popup_list_window_margin_bottom_new = 2131166299;

    public static int coui_popup_list_window_margin_horizontal = 2131166300;

    public static int coui_popup_list_window_margin_top = 2131166301;

    /**
     * 弹出菜单项的最大宽度。
     */

    public static int coui_popup_list_window_item_max_width = 2131166290;

    /**
     * 弹出菜单和顶部状态图下沿保持的间距。
     */

    public static int coui_popup_list_window_top_status_bar_margin = 2131166311;

    /**
     * 弹出菜单底部和导航栏上沿保持的间距。
     */

    public static int coui_popup_list_window_bottom_navigation_bar_margin = 2131166276;

    /**
     * 弹出菜单宽度的最小值。
     */

    public static int coui_popup_list_window_min_width = 2131166304;

    /**
     * 滚动条间距。
     */

    public static int coui_popup_list_window_scrollbar_vertical_padding = 2131166310;

    /**
     * This extra icon width is a separate value from the left and right icon margins declared
     * after it.
     */
    public static int coui_popup_list_window_item_icon_extra_width = 2131166287;

    /**
     * 图标与图标边缘距离。
     */

    public static int coui_popup_list_window_item_icon_margin_left = 2131166288;

    /**
     * 图标与图标边缘距离。
     */

    public static int coui_popup_list_window_item_icon_margin_right = 2131166289;

    /**
     * 弹出菜单背景的圆角。
     */

    public static int coui_popup_list_window_content_radius = 2131166280;

    /**
     * 菜单子项的高度。
     */

    public static int coui_popup_list_window_item_min_height = 2131166291;

    public static int coui_popup_list_window_item_title_text_size = 2131166296;

    /**
     * 标题条目的最小高度。
     */

    public static int coui_popup_list_window_header_item_min_height = 2131166284;

    /**
     * This top offset for the sub action menu sits with the overlay x and y offsets and the RTL
     * offset that follow. Each is its own entry.
     */
    public static int coui_sub_action_menu_offset_top = 2131166656;

    /**
     * 从菜单的起点，到浮层的起点的x轴偏移
     */

    public static int coui_sub_action_menu_overlay_offset_x = 2131166657;

    /**
     * 从菜单的起点，到浮层的起点的y轴偏移
     */

    public static int coui_sub_action_menu_overlay_offset_y = 2131166658;

    public static int coui_sub_action_menu_rtl_offset = 2131166659;

    /**
     * 菜单项的外层箭头的宽度。
     */

    public static int coui_popup_list_window_arrow_width = 2131166275;

    /**
     * The arrow height pairs with the arrow width declared just above.
     */
    public static int coui_popup_list_window_arrow_height = 2131166274;

    /**
     * The default vertical gap to the anchor, the height threshold and the minimum gap to the top
     * are three separate entries used for vertical placement.
     */
    public static int coui_popup_list_window_default_vertical_gap_to_anchor = 2131166281;

    public static int coui_popup_list_window_min_window_height_to_apply_vertical_barrier = 2131166305;

    public static int coui_popup_list_window_min_gap_to_top = 2131166303;

    /**
     * This shrink width applies to the main menu and is independent of the min and max width
     * entries.
     */
    public static int coui_popup_list_window_main_menu_shrink_width = 2131166297;

    /**
     * 弹出菜单的小红点的左边距。
     */

    public static int coui_popup_list_reddot_margin_start = 2131166273;

    /**
     * The checkbox end margin is separate from the checkbox width and height entries and from the
     * minimum content width with a checkbox.
     */
    public static int coui_popup_list_window_item_checkbox_margin_end = 2131166286;

    /**
     * 在 menu 中有 checkbox 的时候的最小宽度。
     */

    public static int coui_popup_list_window_content_min_width_with_checkbox = 2131166279;

    /**
     * checkbox宽度。
     */

    public static int coui_popup_list_window_checkbox_width = 2131166278;

    /**
     * checkbox高度。
     */

    public static int coui_popup_list_window_checkbox_height = 2131166277;

    /**
     * 弹出菜单子项图标的左边距。
     */

    public static int coui_popup_list_operateicon_margin_start = 2131166271;

    public static int coui_popup_list_window_item_padding_top_and_bottom = 2131166292;

    /**
     * The two radius entries for the window hold different values.
     */
    public static int coui_popup_list_window_os_16_1_radius_16_dp = 2131166306;

    public static int coui_popup_list_window_os_16_1_radius_9_dp = 2131166307;

    /**
     * The window red dot start margin is distinct from coui_popup_list_reddot_margin_start earlier
     * in the table, and its value differs.
     */
    public static int coui_popup_list_window_red_dot_margin_start = 2131166309;

}
