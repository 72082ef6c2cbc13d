/*
 * Gives 30 layout names for bottom, center, list, progress, security, guide and select dialogs a
 * distinct int identifier each, in non-final public static fields. Values rise strictly from
 * 2131558471 to 2131558603, above all values in IdRes, DrawableRes and DimenRes2. Because the
 * fields are not compile-time constants, each read returns the value held at run time.
 */
package app.ui.colors;

public final class LayoutRes2 {
    public static int coui_alert_dialog_list_layout = 2131558471;
    public static int coui_alert_dialog_summary_item = 2131558472;
    /**
     * Each layout with a _tiny variant takes the next value: button_panel is 2131558475 and
     * button_panel_tiny is 2131558476, so a chooser switches between them by name, not by
     * arithmetic.
     */
    public static int coui_bottom_alert_dialog_button_panel = 2131558475;
    public static int coui_bottom_alert_dialog_button_panel_tiny = 2131558476;
    public static int coui_bottom_alert_dialog_layout = 2131558477;
    public static int coui_bottom_alert_dialog_layout_tiny = 2131558478;
    public static int coui_bottom_assignment_alert_dialog_layout = 2131558479;
    public static int coui_bottom_list_alert_dialog_layout = 2131558480;
    public static int coui_bottom_list_alert_dialog_layout_tiny = 2131558481;
    /**
     * The cancelable progress layouts (2131558489 to 2131558490) are numbered apart from the plain
     * progress ones (2131558593 to 2131558594), matching their places in name order.
     */
    public static int coui_cancelable_progress_dialog_horizontal = 2131558489;
    public static int coui_cancelable_progress_dialog_rotating = 2131558490;
    public static int coui_center_alert_dialog_button_panel = 2131558491;
    public static int coui_center_alert_dialog_button_panel_tiny = 2131558492;
    public static int coui_center_alert_dialog_layout = 2131558493;
    public static int coui_center_alert_dialog_layout_tiny = 2131558494;
    public static int coui_center_list_alert_dialog_layout = 2131558495;
    public static int coui_center_list_alert_dialog_layout_tiny = 2131558496;
    public static int coui_custom_style_icon_with_two_text = 2131558507;
    public static int coui_guide_page_item = 2131558517;
    public static int coui_list_dialog_item = 2131558524;
    public static int coui_list_dialog_item_recommend = 2131558525;
    public static int coui_list_dialog_item_recommend_normal = 2131558526;
    public static int coui_progress_dialog_horizontal = 2131558593;
    public static int coui_progress_dialog_rotating = 2131558594;
    public static int coui_rotate_alert_dialog_layout = 2131558596;
    public static int coui_security_alert_dialog_statement_or_checkbox = 2131558599;
    public static int coui_select_dialog_item = 2131558600;
    public static int coui_select_dialog_multichoice = 2131558601;
    public static int coui_select_dialog_singlechoice = 2131558602;
    public static int coui_single_edit_bottom_alert_dialog_layout = 2131558603;
}
