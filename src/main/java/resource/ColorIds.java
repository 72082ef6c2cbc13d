/*
 * Table of int color identifiers for the popup list and its window, items, selectors, dividers and
 * shadow. Fields are static but not final, so they start at the literals shown and can be
 * reassigned at run time.
 */
package resource;

public final class ColorIds {
    /**
     * 弹出菜单选中时的文字颜色。
     */

    public static int coui_popup_list_selected_text_color = 2131100990;

    public static int coui_popup_list_background_color = 2131100984;

    public static int coui_popup_list_window_text_color_selector = 2131101005;

    public static int coui_popup_list_window_item_tint_selector = 2131100997;

    public static int coui_popup_list_window_item_status_icon_tint_selector = 2131100996;

    /**
     * The normal text color has light and dark entries right after it, and the disabled text color
     * below has the same set of three. Each entry holds a distinct value.
     */
    public static int coui_popup_list_window_text_color_normal = 2131101002;

    public static int coui_popup_list_window_text_color_normal_light = 2131101004;

    public static int coui_popup_list_window_text_color_normal_dark = 2131101003;

    /**
     * Unlike the normal and disabled text colors, the pressed text color has no light or dark
     * entry here.
     */
    public static int coui_popup_list_window_text_pressed_color = 2131101006;

    /**
     * 弹出菜单项禁用时的文字的颜色。
     */

    public static int coui_popup_list_window_text_color_disabled = 2131100998;

    /**
     * 弹出菜单项禁用时的文字的颜色，用于适配浅色模式。
     */

    public static int coui_popup_list_window_text_color_disabled_light = 2131101000;

    /**
     * 弹出菜单项禁用时的文字的颜色，用于适配深色模式。
     */

    public static int coui_popup_list_window_text_color_disabled_dark = 2131100999;

    /**
     * 浅色模式下弹出菜单项的文字颜色。
     */

    public static int coui_popup_list_window_text_color_light = 2131101001;

    /**
     * 弹出菜单项选中时的背景底板颜色。
     */

    public static int coui_popup_list_selector_color_pressed = 2131100993;

    /**
     * The normal selector color sits between the pressed and disabled selector colors, and each
     * holds a distinct value.
     */
    public static int coui_popup_list_selector_color_normal = 2131100992;

    /**
     * 弹出菜单项禁用时的背景底板颜色。
     */

    public static int coui_popup_list_selector_color_disable = 2131100991;

    /**
     * This light pressed-selector entry has a dark counterpart declared further down, after the
     * divider color, rather than next to it.
     */
    public static int coui_popup_list_selector_color_pressed_light = 2131100995;

    /**
     * 弹出菜单项的分割线颜色。
     */

    public static int coui_popup_list_group_divider_color = 2131100987;

    public static int coui_popup_list_selector_color_pressed_dark = 2131100994;

    public static int coui_popup_outline_spot_shadow_color = 2131101008;

    /**
     * This is a separate entry from the general spot shadow color above, with its own value.
     */
    public static int coui_popup_outline_spot_shadow_color_touch_search = 2131101009;

}
