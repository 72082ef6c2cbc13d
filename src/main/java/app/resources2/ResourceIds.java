/*
 * Holds integer IDs as public static fields of one class, one field per name, which other code
 * reads as ResourceIds.name. The fields are listed in character-code order of their names. Their
 * values rise strictly from top to bottom, with gaps between some neighbours. No field is final,
 * so none is a compile-time constant: readers get whatever value the field holds at the moment it
 * is read, and no field can be used as a switch case label.
 */
package app.resources2;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one;
 * because every field is static, an instance carries none of this state.
 */
public final class ResourceIds {
    /**
     * abc through abc_toolbar_collapse_description run without gaps from 2131820559 to 2131820586,
     * each one more than the previous; the next field, afternoon, jumps to 2131820604, a step of
     * 18.
     */
    public static int abc = 2131820559;
    public static int abc_action_bar_home_description = 2131820560;
    public static int abc_action_bar_up_description = 2131820561;
    public static int abc_action_menu_overflow_description = 2131820562;
    public static int abc_action_mode_done = 2131820563;
    public static int abc_activity_chooser_view_see_all = 2131820564;
    public static int abc_activitychooserview_choose_application = 2131820565;
    public static int abc_capital_off = 2131820566;
    public static int abc_capital_on = 2131820567;
    public static int abc_menu_alt_shortcut_label = 2131820568;
    public static int abc_menu_ctrl_shortcut_label = 2131820569;
    public static int abc_menu_delete_shortcut_label = 2131820570;
    public static int abc_menu_enter_shortcut_label = 2131820571;
    public static int abc_menu_function_shortcut_label = 2131820572;
    public static int abc_menu_meta_shortcut_label = 2131820573;
    public static int abc_menu_shift_shortcut_label = 2131820574;
    public static int abc_menu_space_shortcut_label = 2131820575;
    public static int abc_menu_sym_shortcut_label = 2131820576;
    public static int abc_prepend_shortcut_label = 2131820577;
    public static int abc_search_hint = 2131820578;
    public static int abc_searchview_description_clear = 2131820579;
    public static int abc_searchview_description_query = 2131820580;
    public static int abc_searchview_description_search = 2131820581;
    public static int abc_searchview_description_submit = 2131820582;
    public static int abc_searchview_description_voice = 2131820583;
    public static int abc_shareactionprovider_share_with = 2131820584;
    public static int abc_shareactionprovider_share_with_application = 2131820585;
    public static int abc_toolbar_collapse_description = 2131820586;
    public static int afternoon = 2131820604;
    public static int appbar_scrolling_view_behavior = 2131820690;
    public static int april = 2131820693;
    public static int august = 2131820695;
    public static int bottom_recommended_header_title = 2131820701;
    public static int bottom_sheet_behavior = 2131820702;
    public static int bottomsheet_action_expand_halfway = 2131820703;
    /**
     * byteShort and byteSpeed sort before calendar_picker_day_of_week_typeface because ordering is
     * by character code, and their values 2131820704 and 2131820705 continue the same rising
     * sequence.
     */
    public static int byteShort = 2131820704;
    public static int byteSpeed = 2131820705;
    public static int calendar_picker_day_of_week_typeface = 2131820707;
    public static int calendar_picker_day_typeface = 2131820708;
    public static int calendar_picker_month_typeface = 2131820709;
    public static int calendar_picker_next_content = 2131820710;
    public static int calendar_picker_prev_content = 2131820711;
    public static int character_counter_content_description = 2131820729;
    public static int character_counter_overflowed_content_description = 2131820730;
    public static int character_counter_pattern = 2131820731;
    public static int chip_text = 2131820733;
    public static int clear_text_end_icon_content_description = 2131820736;
    public static int copy = 2131820792;
    /**
     * Within the coui_ group, a name that is a prefix of another comes first, so coui_hour
     * (2131820808) precedes coui_hour_abbreviation (2131820809).
     */
    public static int coui_allow_text = 2131820803;
    public static int coui_day = 2131820804;
    public static int coui_hour = 2131820808;
    public static int coui_hour_abbreviation = 2131820809;
    public static int coui_install_download_progress_textview = 2131820812;
    public static int coui_install_load_progress_apostrophe = 2131820813;
    public static int coui_loading_rotating_json = 2131820815;
    public static int coui_loading_rotating_json_dark = 2131820816;
    public static int coui_loading_view_access_string = 2131820818;
    public static int coui_lottie_loading_large_json = 2131820821;
    public static int coui_lottie_loading_small_json = 2131820824;
    public static int coui_lunar_leap_string = 2131820826;
    public static int coui_minute = 2131820828;
    public static int coui_minute_abbreviation = 2131820829;
    public static int coui_month = 2131820830;
    public static int coui_reject_text = 2131820835;
    public static int coui_search_view_cancel = 2131820840;
    public static int coui_search_view_text = 2131820841;
    /**
     * coui_security_alertdailog_privacy and coui_security_alertdailog_statement sort ahead of
     * coui_security_alertdialog_checkbox_msg because "dai" orders before "dia". The names must be
     * used exactly as spelled.
     */
    public static int coui_security_alertdailog_privacy = 2131820842;
    public static int coui_security_alertdailog_statement = 2131820843;
    public static int coui_security_alertdialog_checkbox_msg = 2131820844;
    public static int coui_slide_delete = 2131820846;
    public static int coui_time_picker_day = 2131820848;
    public static int coui_time_picker_today = 2131820849;
    public static int coui_tool_tips_delete_icon_description = 2131820850;
    public static int coui_touchsearch_dot = 2131820881;
    public static int coui_view_inflater_class = 2131820882;
    public static int coui_year = 2131820884;
    public static int december = 2131820899;
    public static int def = 2131820900;
    public static int dialog_cancel = 2131820913;
    public static int dialog_ok = 2131820915;
    public static int error_icon_content_description = 2131820933;
    public static int expand_button_title = 2131820936;
    public static int exposed_dropdown_menu_content_description = 2131820941;
    public static int fab_transformation_scrim_behavior = 2131820942;
    public static int fab_transformation_sheet_behavior = 2131820943;
    public static int fast_scroller_dots = 2131820944;
    /**
     * februry is spelled as it stands here, and so is lunar_februry below; any code reading either
     * must use that exact field name.
     */
    public static int februry = 2131820946;
    public static int ghi = 2131820959;
    /**
     * gigaByteSpeed (2131820960) comes before gigabyteShort (2131820961) because the uppercase B
     * has a lower character code than the lowercase b. The kilo, mega, tera and peta pairs below
     * follow the same rule.
     */
    public static int gigaByteSpeed = 2131820960;
    public static int gigabyteShort = 2131820961;
    public static int hide_bottom_view_on_scroll_behavior = 2131821026;
    public static int icon_content_description = 2131821035;
    public static int item_view_role_description = 2131821046;
    public static int january = 2131821047;
    public static int jkl = 2131821048;
    public static int july = 2131821049;
    public static int june = 2131821051;
    public static int kiloByteSpeed = 2131821052;
    public static int kilobyteShort = 2131821053;
    public static int loading_button_dots = 2131821056;
    /**
     * The lunar_ entries are ordered alphabetically by month name rather than by calendar order.
     * They fill 2131821079 through 2131821090 with no gaps, twelve values for twelve fields.
     */
    public static int lunar_april = 2131821079;
    public static int lunar_august = 2131821080;
    public static int lunar_december = 2131821081;
    public static int lunar_februry = 2131821082;
    public static int lunar_january = 2131821083;
    public static int lunar_july = 2131821084;
    public static int lunar_june = 2131821085;
    public static int lunar_march = 2131821086;
    public static int lunar_may = 2131821087;
    public static int lunar_november = 2131821088;
    public static int lunar_october = 2131821089;
    public static int lunar_september = 2131821090;
    /**
     * march sorts before material_clock_display_divider ("mar" before "mat"), and may follows the
     * material_ block ("mat" before "may"). Values stay rising across these boundaries, 2131821106
     * to 2131821127.
     */
    public static int march = 2131821106;
    public static int material_clock_display_divider = 2131821107;
    public static int material_clock_toggle_content_description = 2131821108;
    public static int material_hour_selection = 2131821109;
    public static int material_hour_suffix = 2131821110;
    public static int material_minute_selection = 2131821111;
    public static int material_minute_suffix = 2131821112;
    public static int material_motion_easing_accelerated = 2131821113;
    public static int material_motion_easing_decelerated = 2131821114;
    public static int material_motion_easing_emphasized = 2131821115;
    public static int material_motion_easing_linear = 2131821116;
    public static int material_motion_easing_standard = 2131821117;
    public static int material_slider_range_end = 2131821118;
    public static int material_slider_range_start = 2131821119;
    public static int material_timepicker_am = 2131821120;
    public static int material_timepicker_clock_mode_description = 2131821121;
    public static int material_timepicker_hour = 2131821122;
    public static int material_timepicker_minute = 2131821123;
    public static int material_timepicker_pm = 2131821124;
    public static int material_timepicker_select_time = 2131821125;
    public static int material_timepicker_text_input_mode_description = 2131821126;
    public static int may = 2131821127;
    public static int megaByteSpeed = 2131821128;
    public static int megabyteShort = 2131821129;
    public static int mno = 2131821137;
    public static int more_time_download = 2131821141;
    public static int morning = 2131821142;
    public static int most_time_download = 2131821146;
    /**
     * The mtrl_ fields continue directly from most_time_download (2131821146) and run without gaps
     * from 2131821147 to 2131821181.
     */
    public static int mtrl_badge_numberless_content_description = 2131821147;
    public static int mtrl_chip_close_icon_content_description = 2131821148;
    public static int mtrl_exceed_max_badge_number_content_description = 2131821149;
    public static int mtrl_exceed_max_badge_number_suffix = 2131821150;
    public static int mtrl_picker_a11y_next_month = 2131821151;
    public static int mtrl_picker_a11y_prev_month = 2131821152;
    public static int mtrl_picker_announce_current_selection = 2131821153;
    public static int mtrl_picker_cancel = 2131821154;
    public static int mtrl_picker_confirm = 2131821155;
    public static int mtrl_picker_date_header_selected = 2131821156;
    public static int mtrl_picker_date_header_title = 2131821157;
    public static int mtrl_picker_date_header_unselected = 2131821158;
    public static int mtrl_picker_day_of_week_column_header = 2131821159;
    public static int mtrl_picker_invalid_format = 2131821160;
    public static int mtrl_picker_invalid_format_example = 2131821161;
    public static int mtrl_picker_invalid_format_use = 2131821162;
    public static int mtrl_picker_invalid_range = 2131821163;
    public static int mtrl_picker_navigate_to_year_description = 2131821164;
    public static int mtrl_picker_out_of_range = 2131821165;
    public static int mtrl_picker_range_header_only_end_selected = 2131821166;
    public static int mtrl_picker_range_header_only_start_selected = 2131821167;
    public static int mtrl_picker_range_header_selected = 2131821168;
    public static int mtrl_picker_range_header_title = 2131821169;
    public static int mtrl_picker_range_header_unselected = 2131821170;
    public static int mtrl_picker_save = 2131821171;
    public static int mtrl_picker_text_input_date_hint = 2131821172;
    public static int mtrl_picker_text_input_date_range_end_hint = 2131821173;
    public static int mtrl_picker_text_input_date_range_start_hint = 2131821174;
    public static int mtrl_picker_text_input_day_abbr = 2131821175;
    public static int mtrl_picker_text_input_month_abbr = 2131821176;
    public static int mtrl_picker_text_input_year_abbr = 2131821177;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131821178;
    public static int mtrl_picker_toggle_to_day_selection = 2131821179;
    public static int mtrl_picker_toggle_to_text_input_mode = 2131821180;
    public static int mtrl_picker_toggle_to_year_selection = 2131821181;
    public static int not_set = 2131821199;
    public static int november = 2131821201;
    public static int october = 2131821202;
    public static int password_toggle_content_description = 2131821224;
    public static int path_password_eye = 2131821225;
    public static int path_password_eye_mask_strike_through = 2131821226;
    public static int path_password_eye_mask_visible = 2131821227;
    public static int path_password_strike_through = 2131821228;
    public static int petaByteSpeed = 2131821233;
    public static int petabyteShort = 2131821234;
    public static int picker_talkback_tip = 2131821235;
    public static int pqrs = 2131821239;
    public static int preference_copied = 2131821240;
    public static int red_dot_description = 2131821245;
    /**
     * The sau_dialog_ fields fill 2131821256 to 2131821268 without gaps; sau_dialog_mobile_propmt
     * keeps the spelling given here.
     */
    public static int sau_dialog_description_head = 2131821256;
    public static int sau_dialog_downloaded_prompt = 2131821257;
    public static int sau_dialog_install_later = 2131821258;
    public static int sau_dialog_install_now = 2131821259;
    public static int sau_dialog_mobile_propmt = 2131821260;
    public static int sau_dialog_new_version = 2131821261;
    public static int sau_dialog_size = 2131821262;
    public static int sau_dialog_upgrade_exit = 2131821263;
    public static int sau_dialog_upgrade_installing = 2131821264;
    public static int sau_dialog_upgrade_later = 2131821265;
    public static int sau_dialog_upgrade_now = 2131821266;
    public static int sau_dialog_upgrade_running = 2131821267;
    public static int sau_dialog_vername = 2131821268;
    public static int search_menu_title = 2131821274;
    public static int september = 2131821284;
    public static int star_character = 2131821337;
    public static int status_bar_notification_info_overflow = 2131821338;
    public static int summary_collapsed_preference_list = 2131821344;
    /**
     * The support_abc_ fields are separate entries from the similarly named abc_ fields above,
     * each with its own value; support_abc_searchview_description_clear is 2131821345, while
     * abc_searchview_description_clear is 2131820579.
     */
    public static int support_abc_searchview_description_clear = 2131821345;
    public static int support_abc_searchview_description_search = 2131821346;
    public static int support_abc_searchview_description_submit = 2131821347;
    public static int support_abc_searchview_description_voice = 2131821348;
    public static int support_abc_toolbar_collapse_description = 2131821349;
    public static int switch_loading = 2131821350;
    public static int switch_off = 2131821351;
    public static int switch_on = 2131821352;
    public static int teraByteSpeed = 2131821361;
    public static int terabyteShort = 2131821362;
    public static int tuv = 2131821417;
    /**
     * v7_preference_off and v7_preference_on are adjacent values, 2131821432 and 2131821433.
     */
    public static int v7_preference_off = 2131821432;
    public static int v7_preference_on = 2131821433;
    public static int well_character = 2131821449;
    public static int wxyz = 2131821458;
    /**
     * The ymdw-prefixed fields close the list with its largest values, 2131821459 to 2131821461.
     * Nothing in the class checks that values are distinct or rising, so anyone editing the list
     * has to keep that order themselves.
     */
    public static int ymdw = 2131821459;
    public static int ymdwhm = 2131821460;
    public static int ymdwshm = 2131821461;
}
