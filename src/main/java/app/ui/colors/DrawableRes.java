/*
 * Assigns 17 drawable names for dialog, button and list-area backgrounds a distinct int identifier
 * each, held in non-final public static fields. Values rise with name order from 2131231408 to
 * 2131231508, above every value in DimenRes2. Fields read at run time cannot serve as switch case
 * labels.
 */
package app.ui.colors;

public final class DrawableRes {
    /**
     * The first 14 fields run unbroken from 2131231408 to 2131231421. The remaining three sit
     * apart at 2131231429, 2131231471 and 2131231508.
     */
    public static int coui_alert_bottom_dialog_corner_button_background = 2131231408;
    public static int coui_alert_dialog_background = 2131231409;
    public static int coui_alert_dialog_background_rotate = 2131231410;
    public static int coui_alert_dialog_builder_background = 2131231411;
    public static int coui_alert_dialog_builder_bottom_background = 2131231412;
    public static int coui_alert_dialog_builder_rotate_background = 2131231413;
    public static int coui_alert_dialog_item_background = 2131231414;
    public static int coui_alert_dialog_tiny_background = 2131231415;
    public static int coui_alert_dialog_tiny_builder_background = 2131231416;
    public static int coui_alertdialog_button_background = 2131231417;
    public static int coui_alertdialog_content_background = 2131231418;
    public static int coui_alertdialog_content_full_background = 2131231419;
    public static int coui_alertdialog_list_area = 2131231420;
    public static int coui_alertdialog_title_bar = 2131231421;
    public static int coui_bottom_alert_dialog_bg = 2131231429;
    public static int coui_center_alert_dialog_bg = 2131231471;
    public static int coui_free_bottom_alert_dialog_background = 2131231508;
}
