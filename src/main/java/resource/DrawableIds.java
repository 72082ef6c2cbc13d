/*
 * Table of int drawable identifiers for popup list selectors, menu and bottom-list backgrounds, a
 * divider and the two checkbox states.
 */
package resource;

public final class DrawableIds {

    public static int coui_popup_list_selector = 2131231590;

    /**
     * 菜单栏背景图片
     */

    public static int coui_menu_dropdown_panel = 2131231551;

    /**
     * 上拉菜单背景色。
     */

    public static int coui_free_bottom_alert_poplist_background = 2131231509;

    /**
     * COUI分割线。
     */

    public static int coui_divider_popuplist = 2131231493;

    /**
     * 图标选中状态的checkbox。
     */

    public static int coui_menu_ic_checkbox_selected = 2131231556;

    /**
     * 图标未选中状态的checkbox。
     */

    public static int coui_menu_ic_checkbox = 2131231555;

    /**
     * Three popup window background entries follow: auto-complete background, window background
     * and window bg. Each holds a different value, so they are not interchangeable.
     */
    public static int coui_auto_complete_popup_window_background = 2131231422;

    public static int coui_popup_window_background = 2131231594;

    public static int coui_popup_window_bg = 2131231595;

}
