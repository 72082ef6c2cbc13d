package resource;

/**
 * View ids looked up in the popup list item and window layouts.
 */
public final class ViewIds {

    /**
     * 列表子项中图标的 {@link View}。
     */

    public static int popup_list_window_item_icon = 2131362747;

    /**
     * 列表子项中图标的 {@link View}。
     */

    public static int popup_list_window_item_state_icon = 2131362748;

    /**
     * 列表子项中文字的 {@link View}。
     */

    public static int popup_list_window_item_title = 2131362749;

    /**
     * 列表子项中文字的 {@link View}。
     */

    public static int popup_list_window_item_description = 2131362744;

    /**
     * 标题子项中文字的 {@link View}。
     */

    public static int popup_list_window_header_item_title = 2131362743;

    /**
     * Wrapper view around the popup content.
     */
    public static int coui_popup_wrapper = 2131362128;

    /**
     * outline 裁剪的 View
     */

    public static int outlineClip = 2131362699;

    /**
     * Canvas clip view, next to the outline clip view above.
     */
    public static int canvasClip = 2131362034;

    /**
     * List View
     */

    public static int coui_popup_list_view = 2131362127;

    /**
     * 列表子项中文字的 end gap {@link View}。
     */

    public static int popup_list_window_item_title_end_gap = 2131362750;

    /**
     * Layout that holds the item hint and its end gap.
     */
    public static int popup_list_window_item_hint_layout = 2131362746;

    public static int popup_list_window_item_hint_end_gap = 2131362745;

    /**
     * Id for the selected marker in a list item.
     */
    public static int selected = 2131362882;

}
