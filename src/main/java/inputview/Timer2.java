/*
 * Names integer values for sizes used by input views, such as paddings, margins, heights, radii
 * and text sizes, one public static int per name. Fields are declared in ascending value order and
 * grouped by name prefix, and within a group the values mostly run consecutively. None is final,
 * so a reassignment anywhere changes what every later reader gets.
 */
package inputview;

public final class Timer2 {
    /**
     * The card group starts at 2131165624 and skips three values before continuing from 2131165628
     * to 2131165631.
     */
    public static int coui_card_input_password_margin_start = 2131165624;

    public static int coui_card_multi_edittext_padding = 2131165628;
    public static int coui_card_multi_input_height = 2131165629;
    public static int coui_card_multi_input_margin_vertical = 2131165630;

    public static int coui_card_single_input_padding_top = 2131165631;
    /**
     * Code input cell sizes run 2131165700 to 2131165708 with no gaps. The plain, max and min
     * horizontal margins are three separate fields, so choosing a margin means picking one of them
     * by name.
     */
    public static int coui_code_input_cell_height = 2131165700;

    public static int coui_code_input_cell_margin_horizontal = 2131165701;
    public static int coui_code_input_cell_max_margin_horizontal = 2131165702;
    public static int coui_code_input_cell_min_margin_horizontal = 2131165703;
    public static int coui_code_input_cell_radius = 2131165704;
    public static int coui_code_input_cell_security_circle_radius = 2131165705;
    public static int coui_code_input_cell_stroke_width = 2131165706;
    public static int coui_code_input_cell_text_size = 2131165707;
    public static int coui_code_input_cell_width = 2131165708;
    public static int coui_code_input_layout_margin_start = 2131165709;
    public static int coui_inputView_edittext_content_minheight = 2131166006;
    public static int coui_inputView_title_minheight = 2131166007;

    public static int coui_input_button_layout_margin_start = 2131166008;
    public static int coui_input_edit_count_margin_bottom = 2131166009;
    public static int coui_input_edit_count_margin_top = 2131166010;
    /**
     * Error text bottom padding comes as a has_title field and a no_title field, 2131166011 and
     * 2131166012. The same split recurs for edit text and eye padding below.
     */
    public static int coui_input_edit_error_text_has_title_padding_bottom = 2131166011;
    public static int coui_input_edit_error_text_no_title_padding_bottom = 2131166012;
    public static int coui_input_edit_text_error_padding_bottom = 2131166013;
    public static int coui_input_edit_text_has_title_padding_bottom = 2131166014;
    public static int coui_input_edit_text_has_title_padding_top = 2131166015;
    /**
     * The inPreference paddings break the run: 2131166019 and 2131166021 come after 2131166015,
     * and padding_end then takes 2131166022.
     */
    public static int coui_input_edit_text_no_title_padding_bottom_inPreference = 2131166019;
    public static int coui_input_edit_text_no_title_padding_top_inPreference = 2131166021;
    public static int coui_input_edit_text_padding_end = 2131166022;

    public static int coui_input_eye_has_title_padding_top = 2131166023;
    public static int coui_input_eye_no_title_padding_top = 2131166024;

    /**
     * The lock screen password group holds twelve consecutive values, 2131166025 through
     * 2131166036, covering border, shader, card, edit, icon, setting and title sizes.
     */
    public static int coui_input_lock_screen_border_width = 2131166025;
    public static int coui_input_lock_screen_light_shader_radius = 2131166026;
    public static int coui_input_lock_screen_pwd_card_max_height = 2131166027;
    public static int coui_input_lock_screen_pwd_card_padding = 2131166028;
    public static int coui_input_lock_screen_pwd_desktop_width = 2131166029;
    public static int coui_input_lock_screen_pwd_edit_margin = 2131166030;
    public static int coui_input_lock_screen_pwd_height = 2131166031;
    public static int coui_input_lock_screen_pwd_icon_margin = 2131166032;
    public static int coui_input_lock_screen_pwd_setting1_width = 2131166033;
    public static int coui_input_lock_screen_pwd_setting_width = 2131166034;
    public static int coui_input_lock_screen_pwd_title_padding_bottom = 2131166035;
    public static int coui_input_lock_screen_pwd_title_padding_top = 2131166036;

    /**
     * The preference group runs from 2131166038 to 2131166047 without gaps, ten fields in all.
     */
    public static int coui_input_preference_button_margin_start = 2131166038;
    public static int coui_input_preference_padding_end = 2131166039;
    public static int coui_input_preference_padding_start = 2131166040;
    public static int coui_input_preference_single_title_padding_bottom = 2131166041;
    public static int coui_input_preference_single_title_padding_top = 2131166042;
    public static int coui_input_preference_stroke_width = 2131166043;
    public static int coui_input_preference_text_size = 2131166044;
    public static int coui_input_preference_title_max_width = 2131166045;
    public static int coui_input_preference_title_padding_bottom = 2131166046;
    public static int coui_input_preference_title_padding_top = 2131166047;

    /**
     * Four inputview fields, 2131166048 to 2131166051, follow directly after the preference group.
     */
    public static int coui_inputview_count_margin_end = 2131166048;
    public static int coui_inputview_custom_button_size = 2131166049;
    public static int coui_inputview_delete_button_margin_end_with_passwordicon = 2131166050;
    public static int coui_inputview_password_size = 2131166051;

    public static int coui_list_input_head_or_tail_padding = 2131166078;
    public static int coui_preference_input_margin_horizontal = 2131166350;

    /**
     * The tiny variant sits one above the plain horizontal margin, at 2131166351 against
     * 2131166350.
     */
    public static int coui_preference_input_margin_horizontal_tiny = 2131166351;

    /**
     * Single input paddings run from 2131166513 to 2131166519. The plain vertical field and its
     * verticalBottom and verticalTop variants are three distinct values.
     */
    public static int coui_single_input_edit_text_has_title_button_padding_bottom = 2131166513;

    public static int coui_single_input_edit_text_has_title_padding_bottom = 2131166514;

    public static int coui_single_input_edit_text_has_title_padding_top = 2131166515;

    public static int coui_single_input_edit_text_padding_vertical = 2131166516;

    public static int coui_single_input_edit_text_padding_verticalBottom = 2131166517;

    public static int coui_single_input_edit_text_padding_verticalTop = 2131166518;

    public static int coui_single_input_title_padding_top = 2131166519;
    public static int coui_textinput_rect_padding_middle = 2131166708;

    /**
     * This value, 2131168107, sits far above the rest, and this is the only name without the coui
     * prefix.
     */
    public static int support_preference_category_layout_title_margin_start = 2131168107;
}
