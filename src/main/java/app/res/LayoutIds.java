/*
 * Gives each named layout a distinct int id, one public static field per layout, so other code can
 * refer to a layout by reading a field instead of writing the number inline. No methods or logic
 * are present. The fields are plain shared state read by name, set from their literals when the
 * class is initialized. Fields appear in name order, and their values rise strictly with that
 * order from 2131558400 to 2131558933, with gaps between some neighbours.
 */
package app.res;

/**
 * Every field is static but not final, so none is a compile-time constant. Readers get the value
 * current at run time instead of a copy inlined into their own class, and any code can assign a
 * new value. A field also cannot be a case label in a switch, which requires a constant
 * expression, so matching an id against several fields takes if and == tests.
 */
public final class LayoutIds {
    /**
     * Lowest id in the class; the abc_ fields from here through abc_tooltip hold 2131558400 to
     * 2131558427 with no gap, twenty-eight fields on twenty-eight consecutive numbers.
     */
    public static int abc_action_bar_title_item = 2131558400;

    public static int abc_action_bar_up_container = 2131558401;

    public static int abc_action_menu_item_layout = 2131558402;

    public static int abc_action_menu_layout = 2131558403;

    public static int abc_action_mode_bar = 2131558404;

    public static int abc_action_mode_close_item_material = 2131558405;

    public static int abc_activity_chooser_view = 2131558406;

    public static int abc_activity_chooser_view_list_item = 2131558407;

    public static int abc_alert_dialog_button_bar_material = 2131558408;

    public static int abc_alert_dialog_material = 2131558409;

    public static int abc_alert_dialog_title_material = 2131558410;

    public static int abc_cascading_menu_item_layout = 2131558411;

    public static int abc_dialog_title_material = 2131558412;

    public static int abc_expanded_menu_layout = 2131558413;

    public static int abc_list_menu_item_checkbox = 2131558414;

    public static int abc_list_menu_item_icon = 2131558415;

    public static int abc_list_menu_item_layout = 2131558416;

    public static int abc_list_menu_item_radio = 2131558417;

    public static int abc_popup_menu_header_item_layout = 2131558418;

    public static int abc_popup_menu_item_layout = 2131558419;

    public static int abc_screen_content_include = 2131558420;

    public static int abc_screen_simple = 2131558421;

    /**
     * abc_screen_simple is a prefix of this name, so it sorts just before it and the two hold
     * neighbouring ids, 2131558421 and 2131558422.
     */
    public static int abc_screen_simple_overlay_action_mode = 2131558422;

    public static int abc_screen_toolbar = 2131558423;

    public static int abc_search_dropdown_item_icons_2line = 2131558424;

    public static int abc_search_view = 2131558425;

    public static int abc_select_dialog_material = 2131558426;

    public static int abc_tooltip = 2131558427;

    /**
     * The id jumps from 2131558427 to 2131558435 here, leaving seven numbers that no field in this
     * class holds, so walking from one field's id to the next by adding one would land on an
     * unused number.
     */
    public static int activity_spotify = 2131558435;

    /**
     * One above activity_spotify at 2131558435; these two are the only activity_ fields and sit on
     * consecutive ids.
     */
    public static int activity_spotify_search = 2131558436;

    /**
     * The coui_ block runs from 2131558471 here to coui_tab_layout_text at 2131558614, and within
     * it some numbers go to no field, for example 2131558474 between coui_appbar_divider_layout
     * and coui_bottom_alert_dialog_button_panel.
     */
    public static int coui_alert_dialog_list_layout = 2131558471;

    public static int coui_alert_dialog_summary_item = 2131558472;

    public static int coui_appbar_divider_layout = 2131558473;

    public static int coui_bottom_alert_dialog_button_panel = 2131558475;

    /**
     * The _tiny form is its own field: 2131558476 here against 2131558475 for the plain panel. In
     * this dialog group each _tiny field is exactly one above its plain partner, but the class
     * does not keep that offset everywhere, so code choosing between the two forms must name the
     * field it wants.
     */
    public static int coui_bottom_alert_dialog_button_panel_tiny = 2131558476;

    public static int coui_bottom_alert_dialog_layout = 2131558477;

    public static int coui_bottom_alert_dialog_layout_tiny = 2131558478;

    public static int coui_bottom_assignment_alert_dialog_layout = 2131558479;

    public static int coui_bottom_list_alert_dialog_layout = 2131558480;

    public static int coui_bottom_list_alert_dialog_layout_tiny = 2131558481;

    public static int coui_bottom_sheet_dialog = 2131558482;

    public static int coui_bottom_sheet_dialog_max_height = 2131558483;

    /**
     * Follows coui_bottom_sheet_dialog_max_height at 2131558483 with a difference of six, so the
     * five numbers between them belong to no field in this class.
     */
    public static int coui_cancelable_progress_dialog_horizontal = 2131558489;

    public static int coui_cancelable_progress_dialog_rotating = 2131558490;

    public static int coui_center_alert_dialog_button_panel = 2131558491;

    public static int coui_center_alert_dialog_button_panel_tiny = 2131558492;

    public static int coui_center_alert_dialog_layout = 2131558493;

    public static int coui_center_alert_dialog_layout_tiny = 2131558494;

    public static int coui_center_list_alert_dialog_layout = 2131558495;

    public static int coui_center_list_alert_dialog_layout_tiny = 2131558496;

    public static int coui_check_box_divider_preference = 2131558497;

    public static int coui_check_box_divider_preference_tiny = 2131558498;

    /**
     * No field uses 2131558499 through 2131558506, so this id, 2131558507, is nine above
     * coui_check_box_divider_preference_tiny at 2131558498.
     */
    public static int coui_custom_style_icon_with_two_text = 2131558507;

    public static int coui_design_layout_tab_text = 2131558510;

    public static int coui_detail_preference = 2131558511;

    public static int coui_detail_preference_tiny = 2131558512;

    public static int coui_guide_page_item = 2131558517;

    public static int coui_input_preference = 2131558520;

    public static int coui_input_preference_tiny = 2131558521;

    public static int coui_list_bottom_sheet_dialog_layout = 2131558523;

    public static int coui_list_dialog_item = 2131558524;

    public static int coui_list_dialog_item_recommend = 2131558525;

    public static int coui_list_dialog_item_recommend_normal = 2131558526;

    public static int coui_mark_with_divider_preference = 2131558528;

    public static int coui_mark_with_divider_preference_tiny = 2131558529;

    /**
     * The ids jump by ten here, from 2131558529 for coui_mark_with_divider_preference_tiny to
     * 2131558539.
     */
    public static int coui_pager_footer_preference = 2131558539;

    public static int coui_pager_header_preference = 2131558540;

    public static int coui_panel_layout = 2131558541;

    public static int coui_panel_view_layout = 2131558542;

    public static int coui_panel_view_layout_tiny = 2131558543;

    public static int coui_popup_list_window_header_item = 2131558545;

    public static int coui_popup_list_window_item = 2131558546;

    public static int coui_popup_list_window_layout = 2131558547;

    public static int coui_popup_list_window_layout_compat = 2131558548;

    public static int coui_popup_list_window_layout_with_divider = 2131558549;

    /**
     * coui_preference holds 2131558550 while coui_preference_tiny holds 2131558578, twenty-eight
     * apart, because the twenty-seven coui_preference_ names that sort between them take the
     * numbers in between. A plain layout and its _tiny form are therefore not always neighbours,
     * unlike the dialog pairs above.
     */
    public static int coui_preference = 2131558550;

    public static int coui_preference_assignment_in_right = 2131558551;

    public static int coui_preference_bottom = 2131558552;

    public static int coui_preference_category_layout = 2131558553;

    public static int coui_preference_category_layout_tiny = 2131558554;

    /**
     * The five coui_preference_category_widget_layout_ fields take consecutive ids 2131558555 to
     * 2131558559, ordered by the word after the shared prefix.
     */
    public static int coui_preference_category_widget_layout_checkbox = 2131558555;

    public static int coui_preference_category_widget_layout_loading = 2131558556;

    public static int coui_preference_category_widget_layout_singleicon = 2131558557;

    public static int coui_preference_category_widget_layout_textbutton = 2131558558;

    public static int coui_preference_category_widget_layout_textwithicon = 2131558559;

    public static int coui_preference_classification_title_layout = 2131558560;

    public static int coui_preference_classification_title_layout_tiny = 2131558561;

    public static int coui_preference_classification_title_layout_with_text = 2131558562;

    public static int coui_preference_classification_title_layout_with_text_tiny = 2131558563;

    public static int coui_preference_dialog_edittext = 2131558564;

    public static int coui_preference_focus = 2131558565;

    public static int coui_preference_list_with_appbar_fragment = 2131558566;

    public static int coui_preference_listview = 2131558567;

    public static int coui_preference_listview_item = 2131558568;

    public static int coui_preference_load_progress = 2131558569;

    public static int coui_preference_mark_divider_default = 2131558570;

    public static int coui_preference_mark_divider_default_tiny = 2131558571;

    public static int coui_preference_percent_recyclerview = 2131558572;

    public static int coui_preference_recyclerview = 2131558573;

    public static int coui_preference_red = 2131558574;

    public static int coui_preference_red_tiny = 2131558575;

    public static int coui_preference_small_icon = 2131558576;

    public static int coui_preference_small_icon_tiny = 2131558577;

    public static int coui_preference_tiny = 2131558578;

    public static int coui_preference_tiny_assignment_in_right = 2131558579;

    /**
     * This name is spelled withlittlewidget, while its plain counterpart further down is
     * coui_preference_withlittlewiget_assignment_in_right; code that selects one of the pair must
     * use each spelling exactly as declared, or it will not compile.
     */
    public static int coui_preference_tiny_withlittlewidget_assignment_in_right = 2131558580;

    public static int coui_preference_widget_button = 2131558581;

    public static int coui_preference_widget_checkbox = 2131558582;

    public static int coui_preference_widget_jump = 2131558583;

    public static int coui_preference_widget_mark = 2131558584;

    public static int coui_preference_widget_menu = 2131558585;

    public static int coui_preference_widget_select = 2131558586;

    public static int coui_preference_widget_status_switching = 2131558587;

    public static int coui_preference_widget_stepper_view = 2131558588;

    public static int coui_preference_widget_switch = 2131558589;

    public static int coui_preference_widget_switch_compat = 2131558590;

    public static int coui_preference_widget_switchload = 2131558591;

    /**
     * Sits after the coui_preference_widget_ fields because wit sorts after wid, which places it
     * at 2131558592, twelve above coui_preference_tiny_withlittlewidget_assignment_in_right at
     * 2131558580.
     */
    public static int coui_preference_withlittlewiget_assignment_in_right = 2131558592;

    public static int coui_progress_dialog_horizontal = 2131558593;

    public static int coui_progress_dialog_rotating = 2131558594;

    public static int coui_recommended_preference_layout = 2131558595;

    public static int coui_rotate_alert_dialog_layout = 2131558596;

    public static int coui_search_view_animate_layout = 2131558597;

    public static int coui_search_view_animated_support_layout = 2131558598;

    public static int coui_security_alert_dialog_statement_or_checkbox = 2131558599;

    public static int coui_select_dialog_item = 2131558600;

    public static int coui_select_dialog_multichoice = 2131558601;

    public static int coui_select_dialog_singlechoice = 2131558602;

    public static int coui_single_edit_bottom_alert_dialog_layout = 2131558603;

    /**
     * Ids 2131558604 through 2131558610 belong to no field here, so the
     * coui_switch_with_divider_preference pair resumes at 2131558611 and 2131558612.
     */
    public static int coui_switch_with_divider_preference = 2131558611;

    public static int coui_switch_with_divider_preference_tiny = 2131558612;

    public static int coui_tab_layout_icon = 2131558613;

    public static int coui_tab_layout_text = 2131558614;

    /**
     * custom_dialog at 2131558626 is twelve above coui_tab_layout_text at 2131558614, the last
     * coui_ field.
     */
    public static int custom_dialog = 2131558626;

    /**
     * The design_ fields hold fifteen consecutive ids, 2131558633 to 2131558647, ending with
     * design_text_input_start_icon.
     */
    public static int design_bottom_navigation_item = 2131558633;

    public static int design_bottom_sheet_dialog = 2131558634;

    public static int design_layout_snackbar = 2131558635;

    public static int design_layout_snackbar_include = 2131558636;

    public static int design_layout_tab_icon = 2131558637;

    public static int design_layout_tab_text = 2131558638;

    public static int design_menu_item_action_area = 2131558639;

    public static int design_navigation_item = 2131558640;

    public static int design_navigation_item_header = 2131558641;

    public static int design_navigation_item_separator = 2131558642;

    public static int design_navigation_item_subheader = 2131558643;

    public static int design_navigation_menu = 2131558644;

    public static int design_navigation_menu_item = 2131558645;

    public static int design_text_input_end_icon = 2131558646;

    public static int design_text_input_start_icon = 2131558647;

    /**
     * expand_button at 2131558656 stands alone between the design_ block and the fragment_spotify_
     * fields that start at 2131558681.
     */
    public static int expand_button = 2131558656;

    /**
     * The four fragment_spotify_ fields take consecutive ids 2131558681 to 2131558684;
     * fragment_spotify_search comes before fragment_spotify_search_data because it is a prefix of
     * that name.
     */
    public static int fragment_spotify_data = 2131558681;

    public static int fragment_spotify_main = 2131558682;

    public static int fragment_spotify_search = 2131558683;

    public static int fragment_spotify_search_data = 2131558684;

    /**
     * image_frame sorts before the two ime_ fields because a comes before e after the shared im,
     * giving 2131558702 ahead of 2131558703 and 2131558704.
     */
    public static int image_frame = 2131558702;

    public static int ime_base_split_test_activity = 2131558703;

    public static int ime_secondary_split_test_activity = 2131558704;

    public static int item_recommended_common_textview = 2131558718;

    public static int item_recommended_head_textview = 2131558719;

    /**
     * Ids 2131558720 and 2131558721 belong to no field, so item_search_history at 2131558722 is
     * three above item_recommended_head_textview at 2131558719 rather than one.
     */
    public static int item_search_history = 2131558722;

    public static int item_spotify_ring = 2131558723;

    public static int item_spotify_tag = 2131558724;

    public static int item_spotify_vip = 2131558725;

    /**
     * layout_load_failed and layout_loading hold 2131558731 and 2131558732, then the ids skip to
     * 2131558737 for layout_no_network and to 2131558740 for layout_spotify_login.
     */
    public static int layout_load_failed = 2131558731;

    public static int layout_loading = 2131558732;

    public static int layout_no_network = 2131558737;

    public static int layout_spotify_login = 2131558740;

    public static int layout_spotify_no_result = 2131558741;

    /**
     * m3_ sorts before material_ because the digit 3 precedes the letter a; the m3_ fields hold
     * 2131558753 to 2131558756, and 2131558757 goes to no field.
     */
    public static int m3_alert_dialog = 2131558753;

    public static int m3_alert_dialog_actions = 2131558754;

    public static int m3_alert_dialog_title = 2131558755;

    public static int m3_auto_complete_simple_item = 2131558756;

    public static int material_chip_input_combo = 2131558758;

    public static int material_clock_display = 2131558759;

    public static int material_clock_display_divider = 2131558760;

    public static int material_clock_period_toggle = 2131558761;

    /**
     * The _land variant is a separate field one above its plain partner, 2131558762 against
     * 2131558761; as with the _tiny fields, code picks it by name, not by offset.
     */
    public static int material_clock_period_toggle_land = 2131558762;

    public static int material_clockface_textview = 2131558763;

    public static int material_clockface_view = 2131558764;

    public static int material_radial_view_group = 2131558765;

    public static int material_textinput_timepicker = 2131558766;

    public static int material_time_chip = 2131558767;

    public static int material_time_input = 2131558768;

    public static int material_timepicker = 2131558769;

    public static int material_timepicker_dialog = 2131558770;

    public static int material_timepicker_textinput_display = 2131558771;

    /**
     * The mtrl_ block holds thirty fields on consecutive ids 2131558777 through 2131558806.
     */
    public static int mtrl_alert_dialog = 2131558777;

    public static int mtrl_alert_dialog_actions = 2131558778;

    public static int mtrl_alert_dialog_title = 2131558779;

    public static int mtrl_alert_select_dialog_item = 2131558780;

    public static int mtrl_alert_select_dialog_multichoice = 2131558781;

    public static int mtrl_alert_select_dialog_singlechoice = 2131558782;

    public static int mtrl_auto_complete_simple_item = 2131558783;

    public static int mtrl_calendar_day = 2131558784;

    public static int mtrl_calendar_day_of_week = 2131558785;

    /**
     * mtrl_calendar_days_of_week sorts after mtrl_calendar_day_of_week because the underscore
     * comes before s, so the singular form holds the lower id, 2131558785 against 2131558786.
     */
    public static int mtrl_calendar_days_of_week = 2131558786;

    public static int mtrl_calendar_horizontal = 2131558787;

    public static int mtrl_calendar_month = 2131558788;

    public static int mtrl_calendar_month_labeled = 2131558789;

    public static int mtrl_calendar_month_navigation = 2131558790;

    public static int mtrl_calendar_months = 2131558791;

    public static int mtrl_calendar_vertical = 2131558792;

    public static int mtrl_calendar_year = 2131558793;

    public static int mtrl_layout_snackbar = 2131558794;

    public static int mtrl_layout_snackbar_include = 2131558795;

    public static int mtrl_navigation_rail_item = 2131558796;

    public static int mtrl_picker_actions = 2131558797;

    public static int mtrl_picker_dialog = 2131558798;

    public static int mtrl_picker_fullscreen = 2131558799;

    public static int mtrl_picker_header_dialog = 2131558800;

    public static int mtrl_picker_header_fullscreen = 2131558801;

    public static int mtrl_picker_header_selection_text = 2131558802;

    public static int mtrl_picker_header_title_text = 2131558803;

    public static int mtrl_picker_header_toggle = 2131558804;

    public static int mtrl_picker_text_input_date = 2131558805;

    public static int mtrl_picker_text_input_date_range = 2131558806;

    /**
     * The notification_ fields take fifteen consecutive ids, 2131558808 to 2131558822, with
     * 2131558807 held by no field.
     */
    public static int notification_action = 2131558808;

    public static int notification_action_tombstone = 2131558809;

    public static int notification_media_action = 2131558810;

    public static int notification_media_cancel_action = 2131558811;

    public static int notification_template_big_media = 2131558812;

    public static int notification_template_big_media_custom = 2131558813;

    public static int notification_template_big_media_narrow = 2131558814;

    public static int notification_template_big_media_narrow_custom = 2131558815;

    public static int notification_template_custom_big = 2131558816;

    public static int notification_template_icon_group = 2131558817;

    public static int notification_template_lines_media = 2131558818;

    public static int notification_template_media = 2131558819;

    public static int notification_template_media_custom = 2131558820;

    public static int notification_template_part_chronometer = 2131558821;

    public static int notification_template_part_time = 2131558822;

    /**
     * preference at 2131558861 is followed by preference_category at 2131558863, skipping
     * 2131558862, and the remaining preference_ fields then run without a gap to 2131558878.
     */
    public static int preference = 2131558861;

    public static int preference_category = 2131558863;

    public static int preference_category_material = 2131558864;

    public static int preference_checkbox = 2131558865;

    public static int preference_dialog_edittext = 2131558866;

    public static int preference_dropdown = 2131558867;

    public static int preference_dropdown_material = 2131558868;

    public static int preference_information = 2131558869;

    public static int preference_information_material = 2131558870;

    public static int preference_list_fragment = 2131558871;

    public static int preference_material = 2131558872;

    public static int preference_recyclerview = 2131558873;

    public static int preference_widget_checkbox = 2131558874;

    public static int preference_widget_seekbar = 2131558875;

    public static int preference_widget_seekbar_material = 2131558876;

    public static int preference_widget_switch = 2131558877;

    public static int preference_widget_switch_compat = 2131558878;

    /**
     * The three select_dialog_ fields hold 2131558888 to 2131558890;
     * support_simple_spinner_dropdown_item follows at 2131558915, twenty-five higher.
     */
    public static int select_dialog_item_material = 2131558888;

    public static int select_dialog_multichoice_material = 2131558889;

    public static int select_dialog_singlechoice_material = 2131558890;

    public static int support_simple_spinner_dropdown_item = 2131558915;

    /**
     * The eleven test_ fields occupy 2131558918 through 2131558928 with no gap, ordered by name
     * like the rest of the class.
     */
    public static int test_action_chip = 2131558918;

    public static int test_chip_zero_corner_radius = 2131558919;

    public static int test_design_checkbox = 2131558920;

    public static int test_design_radiobutton = 2131558921;

    public static int test_exposed_dropdown_menu = 2131558922;

    public static int test_navigation_bar_item_layout = 2131558923;

    public static int test_reflow_chipgroup = 2131558924;

    public static int test_toolbar = 2131558925;

    public static int test_toolbar_custom_background = 2131558926;

    public static int test_toolbar_elevation = 2131558927;

    public static int test_toolbar_surface = 2131558928;

    /**
     * The five text_view_ fields close the table on consecutive ids 2131558929 to 2131558933;
     * text_view_without_line_height sorts last because the underscore after with comes before o.
     */
    public static int text_view_with_line_height_from_appearance = 2131558929;

    public static int text_view_with_line_height_from_layout = 2131558930;

    public static int text_view_with_line_height_from_style = 2131558931;

    public static int text_view_with_theme_line_height = 2131558932;

    /**
     * Highest id in the class, 533 above the lowest, so the difference of any two ids fits easily
     * in an int; every value is positive and below Integer.MAX_VALUE, 2147483647.
     */
    public static int text_view_without_line_height = 2131558933;
}
