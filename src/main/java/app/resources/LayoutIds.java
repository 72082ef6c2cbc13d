/*
 * Holds 590 named int values, one per field, with no methods and no state beyond the fields
 * themselves. Callers read a value by name straight from the class; no instance is needed because
 * every field is static. The values form one unbroken run from 2131558400 to 2131558989. They rise
 * by exactly one per field in the order declared, and the declarations follow sorted name order. A
 * field's value therefore equals 2131558400 plus its zero-based position in the list. No value
 * appears twice, so each number maps back to exactly one field name.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static. The
 * fields are static without being final, so none of them is a compile-time constant. Java reads
 * each one at run time, a field cannot serve as a case label in a switch, and any code that can
 * see this public class can assign a new value that every later reader then gets.
 */
public final class LayoutIds {
  /**
   * The first field sets the base of the run, since each later value is this one plus the number
   * of fields declared before it. For example, abc_tooltip is the 28th field, so it holds
   * 2131558400 + 27 = 2131558427. The 28 fields with the abc_ prefix fill 2131558400 through
   * 2131558427.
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

  public static int abc_screen_simple_overlay_action_mode = 2131558422;

  public static int abc_screen_toolbar = 2131558423;

  public static int abc_search_dropdown_item_icons_2line = 2131558424;

  public static int abc_search_view = 2131558425;

  public static int abc_select_dialog_material = 2131558426;

  public static int abc_tooltip = 2131558427;

  /**
   * The eleven activity_ fields take 2131558428 through 2131558438. They continue straight on from
   * abc_tooltip with no gap, so a change of name prefix never changes the step of one between
   * neighbours.
   */
  public static int activity_about = 2131558428;

  public static int activity_alert_close_model = 2131558429;

  public static int activity_mini_alarm = 2131558430;

  public static int activity_open_source = 2131558431;

  public static int activity_privacy = 2131558432;

  public static int activity_ring_record = 2131558433;

  public static int activity_ring_record_detail = 2131558434;

  public static int activity_spotify = 2131558435;

  public static int activity_spotify_search = 2131558436;

  public static int activity_timer_mini = 2131558437;

  public static int activity_timer_viewpager = 2131558438;

  /**
   * The six add_ fields hold 2131558439 through 2131558444.
   * add_or_update_alarm_activity_preference sorts after add_alarm_work_preference because, after
   * the shared "add_", the letter a comes before o. That is why it holds the larger value,
   * 2131558443.
   */
  public static int add_alarm_loop_preference = 2131558439;

  public static int add_alarm_snooze_preference = 2131558440;

  public static int add_alarm_type_list_item = 2131558441;

  public static int add_alarm_work_preference = 2131558442;

  public static int add_or_update_alarm_activity_preference = 2131558443;

  public static int add_timer_button = 2131558444;

  /**
   * The thirteen alarm_ fields cover 2131558445 through 2131558457. For example,
   * alarm_workday_settings_activity is at zero-based position 57, so its value is 2131558400 + 57
   * = 2131558457.
   */
  public static int alarm_device_case_view = 2131558445;

  public static int alarm_dial_clock_text_linear = 2131558446;

  public static int alarm_edit_pick_view = 2131558447;

  public static int alarm_edit_picker_view_animator_material = 2131558448;

  public static int alarm_fullscreen_alert_view = 2131558449;

  public static int alarm_fullscreen_alert_view_dragonfly = 2131558450;

  public static int alarm_garb_add_view = 2131558451;

  public static int alarm_head_content = 2131558452;

  public static int alarm_list_item_edit_view = 2131558453;

  public static int alarm_list_item_empty = 2131558454;

  public static int alarm_prefs = 2131558455;

  public static int alarm_tab_item = 2131558456;

  public static int alarm_workday_settings_activity = 2131558457;

  public static int appbar_with_divider_layout = 2131558458;

  /**
   * The seven button_layout_ fields hold 2131558459 through 2131558465. The three whose names
   * continue with "stopwatch" take 459 to 461, ahead of the four "timer" ones at 462 to 465,
   * because the values follow name order and s sorts before t.
   */
  public static int button_layout_stopwatch = 2131558459;

  public static int button_layout_stopwatch_large = 2131558460;

  public static int button_layout_stopwatch_mid = 2131558461;

  public static int button_layout_timer = 2131558462;

  public static int button_layout_timer_large = 2131558463;

  public static int button_layout_timer_mid = 2131558464;

  public static int button_layout_timer_mini = 2131558465;

  public static int card_versionpreference = 2131558466;

  public static int clock_time_floating_view = 2131558467;

  public static int clock_time_floating_view_dragonfly = 2131558468;

  public static int collapsing_clock_appbar_divider_layout = 2131558469;

  public static int collapsing_clock_appbar_layout = 2131558470;

  /**
   * The coui_ fields are the largest block with one prefix: 155 values from 2131558471 through
   * 2131558625, about 26 percent of all 590. The first of them sits at zero-based position 71,
   * which gives 2131558400 + 71 = 2131558471.
   */
  public static int coui_alert_dialog_list_layout = 2131558471;

  public static int coui_alert_dialog_summary_item = 2131558472;

  public static int coui_appbar_divider_layout = 2131558473;

  public static int coui_banner_content_layout = 2131558474;

  public static int coui_bottom_alert_dialog_button_panel = 2131558475;

  public static int coui_bottom_alert_dialog_button_panel_tiny = 2131558476;

  public static int coui_bottom_alert_dialog_layout = 2131558477;

  public static int coui_bottom_alert_dialog_layout_tiny = 2131558478;

  public static int coui_bottom_assignment_alert_dialog_layout = 2131558479;

  public static int coui_bottom_list_alert_dialog_layout = 2131558480;

  public static int coui_bottom_list_alert_dialog_layout_tiny = 2131558481;

  public static int coui_bottom_sheet_dialog = 2131558482;

  public static int coui_bottom_sheet_dialog_max_height = 2131558483;

  public static int coui_calendar_picker_content_material = 2131558484;

  public static int coui_calendar_picker_header_material = 2131558485;

  public static int coui_calendar_picker_material = 2131558486;

  public static int coui_calendar_picker_month_item_material = 2131558487;

  public static int coui_calendar_picker_view_animator_material = 2131558488;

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

  public static int coui_component_full_page_function_privacy = 2131558499;

  public static int coui_component_full_page_statement_with_protocol = 2131558500;

  public static int coui_component_full_page_statement_with_protocol_small_land = 2131558501;

  public static int coui_component_layout_privacy_checkbox = 2131558502;

  public static int coui_component_statement_content_item = 2131558503;

  public static int coui_component_statement_list_item = 2131558504;

  public static int coui_component_statement_with_protocol_fixed = 2131558505;

  public static int coui_component_statement_with_protocol_fixed_tiny = 2131558506;

  public static int coui_custom_style_icon_with_two_text = 2131558507;

  public static int coui_date_picker = 2131558508;

  public static int coui_default_toptips = 2131558509;

  public static int coui_design_layout_tab_text = 2131558510;

  public static int coui_detail_preference = 2131558511;

  public static int coui_detail_preference_tiny = 2131558512;

  public static int coui_floating_button_item_label = 2131558513;

  public static int coui_floating_toolbar_item = 2131558514;

  public static int coui_full_page_statement = 2131558515;

  public static int coui_full_page_statement_tiny = 2131558516;

  public static int coui_guide_page_item = 2131558517;

  public static int coui_input_lock_screen_pwd_layout = 2131558518;

  public static int coui_input_lock_screen_pwd_view = 2131558519;

  public static int coui_input_preference = 2131558520;

  public static int coui_input_preference_tiny = 2131558521;

  public static int coui_input_view = 2131558522;

  public static int coui_list_bottom_sheet_dialog_layout = 2131558523;

  public static int coui_list_dialog_item = 2131558524;

  public static int coui_list_dialog_item_recommend = 2131558525;

  public static int coui_list_dialog_item_recommend_normal = 2131558526;

  public static int coui_lunar_date_picker = 2131558527;

  public static int coui_mark_with_divider_preference = 2131558528;

  public static int coui_mark_with_divider_preference_tiny = 2131558529;

  public static int coui_multi_input_card_view = 2131558530;

  public static int coui_multi_tab_layout_item = 2131558531;

  public static int coui_navigation_item_default_layout = 2131558532;

  public static int coui_navigation_item_layout = 2131558533;

  public static int coui_navigation_popup_item = 2131558534;

  public static int coui_navigation_rail_item_layout = 2131558535;

  public static int coui_notification_snack_bar_item = 2131558536;

  public static int coui_notification_snack_bar_show_layout = 2131558537;

  public static int coui_page_indicator_dot_layout = 2131558538;

  public static int coui_pager_footer_preference = 2131558539;

  public static int coui_pager_header_preference = 2131558540;

  public static int coui_panel_layout = 2131558541;

  public static int coui_panel_view_layout = 2131558542;

  public static int coui_panel_view_layout_tiny = 2131558543;

  public static int coui_phone_code_layout = 2131558544;

  public static int coui_popup_list_window_header_item = 2131558545;

  public static int coui_popup_list_window_item = 2131558546;

  public static int coui_popup_list_window_layout = 2131558547;

  public static int coui_popup_list_window_layout_compat = 2131558548;

  public static int coui_popup_list_window_layout_with_divider = 2131558549;

  /**
   * The 43 fields starting with coui_preference hold 2131558550 through 2131558592, and
   * coui_preference itself sits at position 150. Within this run,
   * coui_preference_tiny_withlittlewidget_assignment_in_right (580) precedes
   * coui_preference_widget_button (581) because t sorts before w.
   * coui_preference_withlittlewiget_assignment_in_right lands last at 592 because "wit" sorts
   * after "wid".
   */
  public static int coui_preference = 2131558550;

  public static int coui_preference_assignment_in_right = 2131558551;

  public static int coui_preference_bottom = 2131558552;

  public static int coui_preference_category_layout = 2131558553;

  public static int coui_preference_category_layout_tiny = 2131558554;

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

  public static int coui_single_input_card_view = 2131558604;

  public static int coui_sliding_icon_layout = 2131558605;

  public static int coui_snack_bar_float_item = 2131558606;

  public static int coui_snack_bar_item = 2131558607;

  public static int coui_snack_bar_show_layout = 2131558608;

  public static int coui_snack_custom_bar_item = 2131558609;

  public static int coui_stepper_view = 2131558610;

  public static int coui_switch_with_divider_preference = 2131558611;

  public static int coui_switch_with_divider_preference_tiny = 2131558612;

  public static int coui_tab_layout_icon = 2131558613;

  public static int coui_tab_layout_text = 2131558614;

  public static int coui_tag_view_layout = 2131558615;

  public static int coui_time_limit_picker = 2131558616;

  public static int coui_time_picker = 2131558617;

  public static int coui_tool_tips_icon_style_layout = 2131558618;

  public static int coui_tool_tips_image_no_edges_style_layout = 2131558619;

  public static int coui_tool_tips_image_with_edges_style_layout = 2131558620;

  public static int coui_tool_tips_layout = 2131558621;

  public static int coui_touchsearch_poppup_firstkey = 2131558622;

  public static int coui_touchsearch_popup_content_item = 2131558623;

  public static int coui_touchsearch_second_name = 2131558624;

  public static int coui_year_label_text_view = 2131558625;

  /**
   * custom_dialog takes 2131558626, exactly one past coui_year_label_text_view at 2131558625. The
   * end of the coui_ block leaves no reserved gap before the next name.
   */
  public static int custom_dialog = 2131558626;

  public static int date_picker_edit_month_day = 2131558627;

  public static int date_picker_edit_month_view = 2131558628;

  public static int date_picker_month_day = 2131558629;

  public static int date_picker_month_view = 2131558630;

  public static int date_weather_widget_main_view = 2131558631;

  public static int date_weather_widget_view_small = 2131558632;

  /**
   * The fifteen design_ fields hold 2131558633 through 2131558647. The four date_picker_ fields
   * and the two date_weather_ fields before them fill 2131558627 through 2131558632 in name order.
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
   * The five dialog_ fields take 2131558648 through 2131558652. The three fields whose names begin
   * with "digital" follow at 2131558653 through 2131558655.
   */
  public static int dialog_alarm_data_recovery_view = 2131558648;

  public static int dialog_loop_cycle_today_view = 2131558649;

  public static int dialog_loop_cycle_view = 2131558650;

  public static int dialog_loop_set_alarm_switch_view = 2131558651;

  public static int dialog_loop_set_alarm_view = 2131558652;

  public static int digital_clock_layout = 2131558653;

  public static int digital_clock_small = 2131558654;

  public static int digital_widget = 2131558655;

  public static int expand_button = 2131558656;

  public static int fb_loading_view = 2131558657;

  public static int feedback_activity = 2131558658;

  public static int feedback_alert_dialog = 2131558659;

  public static int feedback_error_view = 2131558660;

  public static int feedback_loading_view = 2131558661;

  public static int feedback_main_title = 2131558662;

  /**
   * The eight floating_ fields run from 2131558663 through 2131558670. Names beginning
   * "floating_button_" come before "floating_view_" because b sorts before v.
   */
  public static int floating_button_layout = 2131558663;

  public static int floating_button_layout_mid = 2131558664;

  public static int floating_button_layout_mini = 2131558665;

  public static int floating_button_mini_layout = 2131558666;

  public static int floating_view_alarm_garb_land_horizontal_fluid_cloud = 2131558667;

  public static int floating_view_alarm_land_horizontal = 2131558668;

  public static int floating_view_alarm_land_horizontal_fluid_cloud = 2131558669;

  public static int floating_view_timer_land_horizontal_fluid_cloud = 2131558670;

  /**
   * fragmen_mini_add_or_update_alarm holds 2131558671, one below fragment_add_city_panel at
   * 2131558672. At the eighth character '_' (code 0x5F) sorts before 't' (code 0x74), so the
   * shorter prefix wins despite the similar spelling. Together the two prefixes span fourteen
   * values ending at 2131558684.
   */
  public static int fragmen_mini_add_or_update_alarm = 2131558671;

  public static int fragment_add_city_panel = 2131558672;

  public static int fragment_alarm_setting = 2131558673;

  public static int fragment_dial_clock_setting = 2131558674;

  /**
   * The digits at the end of these names play no part in their values, which still step by one.
   * fragment_dial_clock_setting_13 is 2131558675 and fragment_dial_clock_setting_16 is 2131558678.
   * The name without digits, 2131558674, comes first because a name that is a prefix of another
   * sorts ahead of it.
   */
  public static int fragment_dial_clock_setting_13 = 2131558675;

  public static int fragment_dial_clock_setting_14 = 2131558676;

  public static int fragment_dial_clock_setting_15 = 2131558677;

  public static int fragment_dial_clock_setting_16 = 2131558678;

  public static int fragment_mini_alarm = 2131558679;

  public static int fragment_oos_dial_clock_setting_15 = 2131558680;

  public static int fragment_spotify_data = 2131558681;

  public static int fragment_spotify_main = 2131558682;

  public static int fragment_spotify_search = 2131558683;

  public static int fragment_spotify_search_data = 2131558684;

  public static int general_main_list_view = 2131558685;

  public static int general_main_list_view_large = 2131558686;

  public static int general_main_list_view_mid = 2131558687;

  public static int global_add_city_list_item = 2131558688;

  public static int global_city_list_item_view = 2131558689;

  /**
   * The twelve hor_ fields hold 2131558690 through 2131558701 and mostly come in pairs that differ
   * only by "land_view" against "view". In each pair the "land" name takes the lower value because
   * l sorts before v.
   */
  public static int hor_double_clock_overall_theme_widget_land_view = 2131558690;

  public static int hor_double_clock_overall_theme_widget_view = 2131558691;

  public static int hor_double_clock_red_widget_land_view_t = 2131558692;

  public static int hor_double_clock_red_widget_view_t = 2131558693;

  public static int hor_double_clock_widget_land_view_t = 2131558694;

  public static int hor_double_clock_widget_view_t = 2131558695;

  public static int hor_single_clock_overall_theme_widget_land_view = 2131558696;

  public static int hor_single_clock_overall_theme_widget_view_t = 2131558697;

  public static int hor_single_clock_red_widget_land_view_t = 2131558698;

  public static int hor_single_clock_red_widget_view_t = 2131558699;

  public static int hor_single_clock_widget_land_view_t = 2131558700;

  public static int hor_single_clock_widget_view_t = 2131558701;

  public static int image_frame = 2131558702;

  public static int ime_base_split_test_activity = 2131558703;

  public static int ime_secondary_split_test_activity = 2131558704;

  /**
   * The twelve interim_lunar_ fields cover 2131558705 through 2131558716. The single-clock names
   * come before the double-clock names because c sorts before d after the shared "interim_lunar_".
   */
  public static int interim_lunar_clock_overall_theme_widget_land_view = 2131558705;

  public static int interim_lunar_clock_overall_theme_widget_view = 2131558706;

  public static int interim_lunar_clock_red_widget_land_view_t = 2131558707;

  public static int interim_lunar_clock_red_widget_view_t = 2131558708;

  public static int interim_lunar_clock_widget_land_view_t = 2131558709;

  public static int interim_lunar_clock_widget_view_t = 2131558710;

  public static int interim_lunar_double_clock_overall_theme_widget_land_view = 2131558711;

  public static int interim_lunar_double_clock_overall_theme_widget_view = 2131558712;

  public static int interim_lunar_double_clock_red_widget_land_view_t = 2131558713;

  public static int interim_lunar_double_clock_red_widget_view_t = 2131558714;

  public static int interim_lunar_double_clock_widget_land_view_t = 2131558715;

  public static int interim_lunar_double_clock_widget_view_t = 2131558716;

  /**
   * The nine item_ fields take 2131558717 through 2131558725. The layout_ run that follows holds
   * 21 values, 2131558726 through 2131558746.
   */
  public static int item_detail_floating_layer = 2131558717;

  public static int item_recommended_common_textview = 2131558718;

  public static int item_recommended_head_textview = 2131558719;

  public static int item_ring_record = 2131558720;

  public static int item_ring_record_detail = 2131558721;

  public static int item_search_history = 2131558722;

  public static int item_spotify_ring = 2131558723;

  public static int item_spotify_tag = 2131558724;

  public static int item_spotify_vip = 2131558725;

  public static int layout_alarm_list = 2131558726;

  public static int layout_clock_listview = 2131558727;

  public static int layout_cyrotia_view = 2131558728;

  public static int layout_empty_alarm = 2131558729;

  public static int layout_install_prepare_content = 2131558730;

  public static int layout_load_failed = 2131558731;

  public static int layout_loading = 2131558732;

  public static int layout_main_bottom_hide_navigation_view = 2131558733;

  public static int layout_main_hide_navigation_rail_tab_view = 2131558734;

  public static int layout_main_hide_navigation_view = 2131558735;

  public static int layout_mini_empty_alarm = 2131558736;

  public static int layout_no_network = 2131558737;

  public static int layout_question_header = 2131558738;

  public static int layout_space = 2131558739;

  public static int layout_spotify_login = 2131558740;

  public static int layout_spotify_no_result = 2131558741;

  public static int layout_timer_list_content_one = 2131558742;

  public static int layout_timer_list_content_two = 2131558743;

  public static int layout_timer_list_footer = 2131558744;

  public static int layout_timer_list_header = 2131558745;

  public static int layout_widget_main_default = 2131558746;

  public static int loading_widget = 2131558747;

  /**
   * The five loop_ fields hold 2131558748 through 2131558752, directly after loading_widget at
   * 2131558747.
   */
  public static int loop_alarm_grid_list_item = 2131558748;

  public static int loop_alarm_grid_list_item_head = 2131558749;

  public static int loop_alarm_grid_list_mini_item = 2131558750;

  public static int loop_alarm_list_item = 2131558751;

  public static int loop_alarm_preference_item_head = 2131558752;

  /**
   * The four m3_ fields take 2131558753 through 2131558756, ahead of main at 2131558757, because
   * the digit 3 sorts before the letter a.
   */
  public static int m3_alert_dialog = 2131558753;

  public static int m3_alert_dialog_actions = 2131558754;

  public static int m3_alert_dialog_title = 2131558755;

  public static int m3_auto_complete_simple_item = 2131558756;

  /**
   * main sits at zero-based position 357, which gives 2131558400 + 357 = 2131558757. The fourteen
   * material_ fields after it hold 2131558758 through 2131558771.
   */
  public static int main = 2131558757;

  public static int material_chip_input_combo = 2131558758;

  public static int material_clock_display = 2131558759;

  public static int material_clock_display_divider = 2131558760;

  public static int material_clock_period_toggle = 2131558761;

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

  public static int menu_loading_end = 2131558772;

  public static int menu_loading_start = 2131558773;

  public static int mini_alarm_list_item_view = 2131558774;

  public static int mini_time_picker_custom = 2131558775;

  public static int model_view_panel_layout = 2131558776;

  /**
   * The thirty mtrl_ fields hold 2131558777 through 2131558806. For example, mtrl_calendar_day
   * sits at position 384, so its value is 2131558400 + 384 = 2131558784.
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

  public static int multiple_timers_layout = 2131558807;

  /**
   * The fifteen notification_ fields take 2131558808 through 2131558822. multiple_timers_layout,
   * just before them, holds 2131558807.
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

  public static int nx_snack_bar_notice_item = 2131558823;

  /**
   * The fourteen one_line_ fields hold 2131558824 through 2131558837. The six one_plus_ fields
   * follow at 2131558838 through 2131558843 because l sorts before p.
   */
  public static int one_line_double_clock_overall_theme_widget_land_view = 2131558824;

  public static int one_line_double_clock_overall_theme_widget_view = 2131558825;

  public static int one_line_double_clock_red_widget_land_view_t = 2131558826;

  public static int one_line_double_clock_red_widget_view_t = 2131558827;

  public static int one_line_double_clock_widget_land_view_t = 2131558828;

  public static int one_line_double_clock_widget_view_t = 2131558829;

  public static int one_line_double_refresh_img_layout = 2131558830;

  public static int one_line_hor_single_clock_red_widget_land_view_t = 2131558831;

  public static int one_line_hor_single_clock_red_widget_view_t = 2131558832;

  public static int one_line_hor_single_clock_widget_land_view_t = 2131558833;

  public static int one_line_hor_single_clock_widget_view_t = 2131558834;

  public static int one_line_refresh_img_layout = 2131558835;

  public static int one_line_single_clock_overall_theme_widget_land_view = 2131558836;

  public static int one_line_single_clock_overall_theme_widget_view = 2131558837;

  public static int one_plus_overall_theme_widget_view = 2131558838;

  public static int one_plus_red_widget_land_view = 2131558839;

  public static int one_plus_red_widget_view = 2131558840;

  public static int one_plus_widget_land_view = 2131558841;

  public static int one_plus_widget_main_view = 2131558842;

  public static int one_plus_widget_view = 2131558843;

  /**
   * The six op_ fields take 2131558844 through 2131558849 and come before the six oplus_ fields at
   * 2131558850 through 2131558855. After "op", the '_' character sorts before 'l'.
   */
  public static int op_double_clock_overall_theme_widget_land_view = 2131558844;

  public static int op_double_clock_overall_theme_widget_view = 2131558845;

  public static int op_double_clock_red_widget_land_view = 2131558846;

  public static int op_double_clock_red_widget_view = 2131558847;

  public static int op_double_clock_widget_land_view = 2131558848;

  public static int op_double_clock_widget_view = 2131558849;

  public static int oplus_notification_template_base = 2131558850;

  public static int oplus_time_picker_custom = 2131558851;

  public static int oplus_time_picker_custom_large = 2131558852;

  public static int oplus_time_picker_custom_mid = 2131558853;

  public static int oplus_time_picker_custom_mini = 2131558854;

  public static int oplus_timer_settings = 2131558855;

  /**
   * The three oxygen_ fields hold 2131558856 through 2131558858. The single fields for
   * panel_ring_record and popup_window_layout then take 2131558859 and 2131558860.
   */
  public static int oxygen_horizontal_double_clock_red_widget_view = 2131558856;

  public static int oxygen_one_line_hor_single_clock_red_widget_view_t = 2131558857;

  public static int oxygen_vertical_double_clock_red_widget_view = 2131558858;

  public static int panel_ring_record = 2131558859;

  public static int popup_window_layout = 2131558860;

  /**
   * The bare name preference holds 2131558861 and leads the eighteen fields beginning with that
   * word, which end at 2131558878. It comes first because it is a prefix of all the others.
   */
  public static int preference = 2131558861;

  public static int preference_application_info = 2131558862;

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

  public static int questionnaire_activity = 2131558879;

  public static int questionnaire_card_layout = 2131558880;

  /**
   * The four refresh_img_layout fields take 2131558881 through 2131558884. The plain name is
   * first, and the suffixed ones follow in the order of their digits as text.
   */
  public static int refresh_img_layout = 2131558881;

  public static int refresh_img_layout_alpha55 = 2131558882;

  public static int refresh_img_layout_alpha65 = 2131558883;

  public static int refresh_img_layout_alpha85 = 2131558884;

  public static int ring_set_for_others_list_item_view = 2131558885;

  public static int ring_set_for_others_list_view = 2131558886;

  public static int sau_dialog_layout = 2131558887;

  public static int select_dialog_item_material = 2131558888;

  public static int select_dialog_multichoice_material = 2131558889;

  public static int select_dialog_singlechoice_material = 2131558890;

  public static int set_timer_layout = 2131558891;

  public static int setting_alert_close_one_pick = 2131558892;

  public static int setting_alert_close_pick_layout = 2131558893;

  public static int statement_dialog_layout_middle = 2131558894;

  public static int statement_dialog_layout_normal = 2131558895;

  /**
   * The four stop_watch_ fields hold 2131558896 through 2131558899. They come before the fifteen
   * stopwatch_ fields at 2131558900 through 2131558914 because '_' sorts before 'w'.
   */
  public static int stop_watch_extra_long = 2131558896;

  public static int stop_watch_long = 2131558897;

  public static int stop_watch_short = 2131558898;

  public static int stop_watch_small = 2131558899;

  public static int stopwatch_main_include = 2131558900;

  public static int stopwatch_main_large_land_content = 2131558901;

  public static int stopwatch_main_large_land_view = 2131558902;

  public static int stopwatch_main_large_view = 2131558903;

  public static int stopwatch_main_mid_view = 2131558904;

  public static int stopwatch_main_mid_view_content = 2131558905;

  public static int stopwatch_main_view = 2131558906;

  public static int stopwatch_main_view_hover = 2131558907;

  public static int stopwatch_main_view_split = 2131558908;

  public static int stopwatch_mid_include = 2131558909;

  public static int stopwatch_pointer_large = 2131558910;

  public static int stopwatch_pointer_mid = 2131558911;

  public static int stopwatch_pointer_normal = 2131558912;

  public static int stopwatch_rcd_item = 2131558913;

  public static int stopwatch_rcd_item_split = 2131558914;

  /**
   * support_simple_spinner_dropdown_item takes 2131558915. The two table_refresh_img_layout fields
   * follow at 2131558916 and 2131558917.
   */
  public static int support_simple_spinner_dropdown_item = 2131558915;

  public static int table_refresh_img_layout_alpha55 = 2131558916;

  public static int table_refresh_img_layout_alpha85 = 2131558917;

  /**
   * The eleven test_ fields take 2131558918 through 2131558928. The five text_view_ fields after
   * them hold 2131558929 through 2131558933.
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

  public static int text_view_with_line_height_from_appearance = 2131558929;

  public static int text_view_with_line_height_from_layout = 2131558930;

  public static int text_view_with_line_height_from_style = 2131558931;

  public static int text_view_with_theme_line_height = 2131558932;

  public static int text_view_without_line_height = 2131558933;

  /**
   * The twenty-four timer_ fields hold 2131558934 through 2131558957. timertask_item_layout comes
   * after all of them at 2131558958 because '_' sorts before 't'.
   */
  public static int timer_alert_fullscreen_dragonfly = 2131558934;

  public static int timer_alert_fullscreen_view = 2131558935;

  public static int timer_device_case_view = 2131558936;

  public static int timer_immersive_view = 2131558937;

  public static int timer_item_layout = 2131558938;

  public static int timer_list_item_view_for_cts = 2131558939;

  public static int timer_main_large_land_content = 2131558940;

  public static int timer_main_large_land_view = 2131558941;

  public static int timer_main_large_view = 2131558942;

  public static int timer_main_mid_view = 2131558943;

  public static int timer_main_mid_view_content = 2131558944;

  public static int timer_main_small_view = 2131558945;

  public static int timer_main_view = 2131558946;

  public static int timer_main_view_hover = 2131558947;

  /**
   * The seven timer_mini_ fields occupy 2131558948 through 2131558954 inside the larger timer_
   * run. They come after timer_main_ because a sorts before i.
   */
  public static int timer_mini_add = 2131558948;

  public static int timer_mini_custom = 2131558949;

  public static int timer_mini_detail = 2131558950;

  public static int timer_mini_multiple_item = 2131558951;

  public static int timer_mini_pager = 2131558952;

  public static int timer_mini_timer_multiple = 2131558953;

  public static int timer_mini_timer_single = 2131558954;

  public static int timer_pager_layout_large = 2131558955;

  public static int timer_pager_layout_mid = 2131558956;

  public static int timer_pager_layout_normal = 2131558957;

  public static int timertask_item_layout = 2131558958;

  /**
   * The fifteen vertical_ fields hold 2131558959 through 2131558973. view_timer_countdown_layout,
   * view_year_month_picker and week_picker_layout follow at 2131558974 through 2131558976.
   */
  public static int vertical_double_clock_overall_theme_widget_land_view = 2131558959;

  public static int vertical_double_clock_overall_theme_widget_view = 2131558960;

  public static int vertical_double_clock_red_widget_land_view_t = 2131558961;

  public static int vertical_double_clock_red_widget_view_t = 2131558962;

  public static int vertical_double_clock_widget_land_view_t = 2131558963;

  public static int vertical_double_clock_widget_view_t = 2131558964;

  public static int vertical_multi_clock_overall_theme_widget_view = 2131558965;

  public static int vertical_multi_clock_red_widget_view_t = 2131558966;

  public static int vertical_multi_clock_widget_view_t = 2131558967;

  public static int vertical_single_clock_overall_theme_widget_land_view = 2131558968;

  public static int vertical_single_clock_overall_theme_widget_view = 2131558969;

  public static int vertical_single_clock_red_widget_land_view_t = 2131558970;

  public static int vertical_single_clock_red_widget_view_t = 2131558971;

  public static int vertical_single_clock_widget_land_view_t = 2131558972;

  public static int vertical_single_clock_widget_view_t = 2131558973;

  public static int view_timer_countdown_layout = 2131558974;

  public static int view_year_month_picker = 2131558975;

  public static int week_picker_layout = 2131558976;

  /**
   * The thirteen world_ fields take the last values, 2131558977 through 2131558989.
   */
  public static int world_clock_add_city_list = 2131558977;

  public static int world_clock_remote_list_item = 2131558978;

  public static int world_clock_view_large_land_content = 2131558979;

  public static int world_clock_view_large_land_layout = 2131558980;

  public static int world_clock_view_large_layout = 2131558981;

  public static int world_clock_view_layout = 2131558982;

  public static int world_clock_view_layout_hover = 2131558983;

  public static int world_clock_view_mid_layout = 2131558984;

  public static int world_clock_view_mid_layout_content = 2131558985;

  public static int world_clock_view_pad_split = 2131558986;

  public static int world_clock_view_split_layout = 2131558987;

  public static int world_dial_clock = 2131558988;

  /**
   * The last field is the 590th, so it holds 2131558400 + 589 = 2131558989. That is 15,924,658
   * below Integer.MAX_VALUE of 2147483647, so every value fits as a positive int. The difference
   * between any two fields is at most 589, so subtracting one from another cannot overflow.
   */
  public static int world_dial_clock_mid = 2131558989;
}
