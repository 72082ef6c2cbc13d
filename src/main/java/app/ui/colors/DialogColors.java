/*
 * Holds named int values for dialog, bottom sheet and progress spinner color entries as static
 * fields of a final class. Callers read them by name, such as
 * DialogColors.coui_dialog_title_text_color, and the class has no methods or instance state. The
 * fields are not final, so they are not compile-time constants: each read fetches the current
 * value, and any assignment is seen by every later reader.
 */
package app.ui.colors;

public final class DialogColors {
    /**
     * These are the base entries for the standard alert dialog. Several come in plain, _dark and
     * _light forms, each with its own distinct value, so a caller picks the variant by name.
     */
    public static int coui_alert_dialog_background_tint = 2131100283;
    public static int coui_alert_dialog_background_tint_dark = 2131100284;
    public static int coui_alert_dialog_button_color_pressed = 2131100285;
    public static int coui_alert_dialog_button_color_tiny = 2131100286;
    public static int coui_alert_dialog_button_text_color_tiny = 2131100287;
    public static int coui_alert_dialog_content_text_color = 2131100288;
    public static int coui_alert_dialog_content_text_color_dark = 2131100289;
    public static int coui_alert_dialog_content_text_color_light = 2131100290;
    public static int coui_alert_dialog_title_text_color = 2131100291;
    public static int coui_alert_dialog_title_text_color_dark = 2131100292;
    public static int coui_alert_dialog_title_text_color_light = 2131100293;
    /**
     * From here the values jump to 2131100306, so they are not contiguous across groups, even
     * though names and values both ascend through the class.
     */
    public static int coui_bottom_alert_dialog_button_text_color = 2131100306;
    public static int coui_bottom_alert_dialog_button_text_color_dark = 2131100307;
    public static int coui_bottom_alert_dialog_button_text_color_selector = 2131100308;
    public static int coui_bottom_alert_dialog_button_warning_color = 2131100309;
    public static int coui_bottom_alert_dialog_message_text_color_dark = 2131100310;
    public static int coui_bottom_alert_dialog_summary_text_color = 2131100311;
    public static int coui_bottom_alert_dialog_summary_text_color_selector = 2131100312;
    public static int coui_bottom_assignment_alert_dialog_button_text_color = 2131100313;
    public static int coui_bottom_assignment_alert_dialog_button_text_color_dark = 2131100314;
    public static int coui_bottom_assignment_alert_dialog_button_text_color_light = 2131100315;
    public static int coui_bottom_sheet_bottom_btn_text_color = 2131100316;
    public static int coui_center_alert_dialog_button_text_color = 2131100399;
    public static int coui_center_alert_dialog_button_text_color_dark = 2131100400;
    public static int coui_center_alert_dialog_button_text_color_light = 2131100401;
    public static int coui_delete_alert_dialog_button_focused_color = 2131100851;
    /**
     * Content text color is split into _large and _small entries, and the list backgrounds into
     * above-blur and no-blur forms, with each pair holding separate values.
     */
    public static int coui_dialog_content_text_color_large = 2131100853;
    public static int coui_dialog_content_text_color_small = 2131100854;
    public static int coui_dialog_follow_hand_spot_shadow_color = 2131100855;
    public static int coui_dialog_list_background_color_above_blur = 2131100856;
    public static int coui_dialog_list_background_color_no_blur = 2131100857;
    public static int coui_dialog_list_blend_blur = 2131100858;
    public static int coui_dialog_list_blend_blur_dark = 2131100859;
    public static int coui_dialog_list_mix_blur = 2131100861;
    public static int coui_dialog_list_mix_blur_dark = 2131100862;
    public static int coui_dialog_title_text_color = 2131100864;
    public static int coui_progress_spinner_background_color = 2131101030;
}
