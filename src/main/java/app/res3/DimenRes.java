/*
 * Declares a flat table of public static int fields with fixed starting values; the class itself
 * never reads or writes them. Initial values rise strictly in declaration order from 2131165382 to
 * 2131168269. That range lies wholly below every initial value in DrawableRes2, IdRes2, ColorRes,
 * RawRes and StringRes, so at start no DimenRes value equals one of theirs. The fields are not
 * final, so they are not compile-time constants: they cannot be switch case labels or annotation
 * values, and references compile to field reads at run time rather than inlined literals.
 */
package app.res3;

/**
 * The class is final but declares no constructor, so Java supplies an implicit public no-argument
 * one; an instance would carry no state, since every member is static.
 */
public final class DimenRes {
  /**
   * bar_height, bar_radius and bar_width take the three consecutive values 2131165382 to
   * 2131165384, and the next field jumps to 2131165393, so the table is not dense.
   */
  public static int bar_height = 2131165382;

  public static int bar_radius = 2131165383;

  public static int bar_width = 2131165384;

  public static int button_fill_alpha = 2131165393;

  public static int checkbox_ripple_bg_radius = 2131165427;

  public static int circle_padding = 2131165429;

  /**
   * The three gesture guidance pairs (click here, press and slide further down) each hold a height
   * and then a width one apart, for example 2131165430 and 2131165431.
   */
  public static int click_gesture_guidance_height = 2131165430;

  public static int click_gesture_guidance_width = 2131165431;

  public static int core_toolbar_min_height = 2131165458;

  public static int core_toolbar_normal_menu_padding_left = 2131165459;

  public static int core_toolbar_normal_menu_padding_right = 2131165460;

  /**
   * These two autocomplete shadow sizes, the text size and coui_bordless_btn_stroke_width fill
   * 2131165558 to 2131165561; the last name must be spelled exactly as declared.
   */
  public static int coui_autocomplete_shadow_size = 2131165558;

  public static int coui_autocomplete_shadow_size_small = 2131165559;

  public static int coui_autocomplete_text_size = 2131165560;

  public static int coui_bordless_btn_stroke_width = 2131165561;

  public static int coui_btn_checkbox_padding_left = 2131165597;

  public static int coui_btn_desc_height_min = 2131165598;

  public static int coui_btn_desc_padding_horizontal = 2131165599;

  public static int coui_btn_desc_padding_vertical = 2131165600;

  public static int coui_btn_desc_sub_text_size = 2131165601;

  public static int coui_btn_desc_text_size = 2131165602;

  public static int coui_btn_desc_top_margin = 2131165603;

  public static int coui_btn_drawable_expand_offset = 2131165604;

  public static int coui_btn_drawable_radius_large = 2131165605;

  public static int coui_btn_drawable_radius_large_tiny = 2131165606;

  public static int coui_btn_drawable_radius_small = 2131165607;

  /**
   * Large and small minimums are not adjacent pairs: coui_btn_large_height_min is 2131165611,
   * coui_btn_small_height_min is 2131165614, and coui_btn_small_width_min comes only at
   * 2131165617, after the two small text sizes.
   */
  public static int coui_btn_large_height_min = 2131165611;

  public static int coui_btn_large_width_min = 2131165612;

  public static int coui_btn_small_height_min = 2131165614;

  public static int coui_btn_small_text_size = 2131165615;

  public static int coui_btn_small_text_size_tiny = 2131165616;

  public static int coui_btn_small_width_min = 2131165617;

  public static int coui_btn_text_size = 2131165618;

  public static int coui_btn_text_size_tiny = 2131165619;

  public static int coui_button_press_black_alpha = 2131165621;

  public static int coui_button_radius_offset = 2131165622;

  public static int coui_checkbox_margin_between_text_drawable = 2131165641;

  public static int coui_dialog_button_height = 2131165805;

  public static int coui_dialog_button_summary_text_size = 2131165806;

  public static int coui_dialog_button_text_size = 2131165807;

  public static int coui_edit_text_height_min = 2131165845;

  public static int coui_edit_text_hint_start_padding = 2131165846;

  public static int coui_edit_text_shake_amplitude = 2131165847;

  public static int coui_edittext_text_size = 2131165848;

  /**
   * The five float-button shadow fields run 2131165885 to 2131165889 in the order blur_r,
   * elevation, light_r, light_y, light_z, the same suffixes the numbered shadow runs below use.
   */
  public static int coui_float_btn_shadow_blur_r = 2131165885;

  public static int coui_float_btn_shadow_elevation = 2131165886;

  public static int coui_float_btn_shadow_light_r = 2131165887;

  public static int coui_float_btn_shadow_light_y = 2131165888;

  public static int coui_float_btn_shadow_light_z = 2131165889;

  public static int coui_input_edit_text_no_title_padding_bottom = 2131166018;

  public static int coui_input_edit_text_no_title_padding_top = 2131166020;

  public static int coui_list_dialog_background_blur_radius = 2131166073;

  public static int coui_list_divider_height = 2131166077;

  public static int coui_list_item_preferred_height = 2131166083;

  public static int coui_listview_divider_inset_left = 2131166090;

  public static int coui_max_end_value_height = 2131166132;

  public static int coui_max_end_value_width = 2131166133;

  public static int coui_min_end_value_size = 2131166139;

  public static int coui_plain_text_content_margin_top = 2131166262;

  public static int coui_plain_text_padding_side = 2131166263;

  public static int coui_plain_text_padding_top = 2131166264;

  public static int coui_plain_text_title_margin_top = 2131166265;

  /**
   * Six corner sizes (l, m, s, xl, xs, xxl) each own four consecutive values in the order bare
   * name, _radius, _radius_os17, _weight; m, for example, spans 2131166368 to 2131166371.
   * coui_round_corner_full comes just before, and coui_round_corner_weight_os16 (2131166376) falls
   * between the s and xl groups, so there is no even stride of four across all groups.
   */
  public static int coui_round_corner_full = 2131166363;

  public static int coui_round_corner_l = 2131166364;

  public static int coui_round_corner_l_radius = 2131166365;

  public static int coui_round_corner_l_radius_os17 = 2131166366;

  public static int coui_round_corner_l_weight = 2131166367;

  public static int coui_round_corner_m = 2131166368;

  public static int coui_round_corner_m_radius = 2131166369;

  public static int coui_round_corner_m_radius_os17 = 2131166370;

  public static int coui_round_corner_m_weight = 2131166371;

  public static int coui_round_corner_s = 2131166372;

  public static int coui_round_corner_s_radius = 2131166373;

  public static int coui_round_corner_s_radius_os17 = 2131166374;

  public static int coui_round_corner_s_weight = 2131166375;

  public static int coui_round_corner_weight_os16 = 2131166376;

  public static int coui_round_corner_xl = 2131166377;

  public static int coui_round_corner_xl_radius = 2131166378;

  public static int coui_round_corner_xl_radius_os17 = 2131166379;

  public static int coui_round_corner_xl_weight = 2131166380;

  public static int coui_round_corner_xs = 2131166381;

  public static int coui_round_corner_xs_radius = 2131166382;

  public static int coui_round_corner_xs_radius_os17 = 2131166383;

  public static int coui_round_corner_xs_weight = 2131166384;

  public static int coui_round_corner_xxl = 2131166385;

  public static int coui_round_corner_xxl_radius = 2131166386;

  public static int coui_round_corner_xxl_radius_os17 = 2131166387;

  public static int coui_round_corner_xxl_weight = 2131166388;

  /**
   * coui_roundimageView_src_width and coui_roundimageview_default_radius differ by the case of one
   * letter, and each must be written with its exact spelling.
   */
  public static int coui_roundimageView_src_width = 2131166389;

  public static int coui_roundimageview_default_radius = 2131166390;

  /**
   * Levels 1 to 5 form four runs of five consecutive values: blur_r at 2131166473-477, light_r at
   * 2131166481-485, light_y at 2131166486-490, light_z at 2131166491-495. Within a run, level n
   * equals the first value plus n minus one, so coui_shadow_light_y_level4 is 2131166486 + 3 =
   * 2131166489.
   */
  public static int coui_shadow_blur_r_level1 = 2131166473;

  public static int coui_shadow_blur_r_level2 = 2131166474;

  public static int coui_shadow_blur_r_level3 = 2131166475;

  public static int coui_shadow_blur_r_level4 = 2131166476;

  public static int coui_shadow_blur_r_level5 = 2131166477;

  /**
   * The three elevation fields sit between the blur_r and light_r runs in the order default, five,
   * four, so four (2131166480) is larger than five (2131166479).
   */
  public static int coui_shadow_elevation_default = 2131166478;

  public static int coui_shadow_elevation_five = 2131166479;

  public static int coui_shadow_elevation_four = 2131166480;

  public static int coui_shadow_light_r_level1 = 2131166481;

  public static int coui_shadow_light_r_level2 = 2131166482;

  public static int coui_shadow_light_r_level3 = 2131166483;

  public static int coui_shadow_light_r_level4 = 2131166484;

  public static int coui_shadow_light_r_level5 = 2131166485;

  public static int coui_shadow_light_y_level1 = 2131166486;

  public static int coui_shadow_light_y_level2 = 2131166487;

  public static int coui_shadow_light_y_level3 = 2131166488;

  public static int coui_shadow_light_y_level4 = 2131166489;

  public static int coui_shadow_light_y_level5 = 2131166490;

  public static int coui_shadow_light_z_level1 = 2131166491;

  public static int coui_shadow_light_z_level2 = 2131166492;

  public static int coui_shadow_light_z_level3 = 2131166493;

  public static int coui_shadow_light_z_level4 = 2131166494;

  public static int coui_shadow_light_z_level5 = 2131166495;

  public static int coui_single_larger_btn_width = 2131166520;

  /**
   * The eighteen coui_spacing_multiplier fields fill 2131166627 to 2131166644 with no gap, in name
   * order; body_xs (2131166630) therefore sits directly before button_l (2131166631).
   */
  public static int coui_spacing_multiplier_body_l = 2131166627;

  public static int coui_spacing_multiplier_body_m = 2131166628;

  public static int coui_spacing_multiplier_body_s = 2131166629;

  public static int coui_spacing_multiplier_body_xs = 2131166630;

  public static int coui_spacing_multiplier_button_l = 2131166631;

  public static int coui_spacing_multiplier_button_m = 2131166632;

  public static int coui_spacing_multiplier_button_s = 2131166633;

  public static int coui_spacing_multiplier_cap = 2131166634;

  public static int coui_spacing_multiplier_description = 2131166635;

  public static int coui_spacing_multiplier_display_l = 2131166636;

  public static int coui_spacing_multiplier_display_m = 2131166637;

  public static int coui_spacing_multiplier_display_s = 2131166638;

  public static int coui_spacing_multiplier_display_xs = 2131166639;

  public static int coui_spacing_multiplier_headline_l = 2131166640;

  public static int coui_spacing_multiplier_headline_m = 2131166641;

  public static int coui_spacing_multiplier_headline_s = 2131166642;

  public static int coui_spacing_multiplier_headline_xs = 2131166643;

  public static int coui_spacing_multiplier_tag = 2131166644;

  public static int coui_switch_padding = 2131166670;

  /**
   * coui_text_cursor_width is 2131166699 and the coui_textinput run starts at 2131166701. Inside
   * that run, line_padding_top (2131166707) is followed by stroke_width at 2131166709.
   */
  public static int coui_text_cursor_width = 2131166699;

  public static int coui_textinput_corner_radius = 2131166701;

  public static int coui_textinput_focus_stroke_width = 2131166702;

  public static int coui_textinput_hint_text_size = 2131166703;

  public static int coui_textinput_label_cutout_padding = 2131166704;

  public static int coui_textinput_line_padding = 2131166705;

  public static int coui_textinput_line_padding_middle = 2131166706;

  public static int coui_textinput_line_padding_top = 2131166707;

  public static int coui_textinput_stroke_width = 2131166709;

  public static int coui_textview_content_text_size = 2131166710;

  public static int coui_textview_text_size = 2131166711;

  public static int coui_title_bar_height = 2131166730;

  public static int coui_title_text_size = 2131166731;

  /**
   * Fields from here to the end have no coui_ prefix but keep the same rising order;
   * icon_ripple_bg_radius (2131167138) and inner_circle_width (2131167139) are adjacent, and
   * outer_circle_stroke_width then jumps to 2131167938.
   */
  public static int default_focus_stroke_radius = 2131166856;

  public static int icon_ripple_bg_radius = 2131167138;

  public static int inner_circle_width = 2131167139;

  public static int outer_circle_stroke_width = 2131167938;

  public static int outer_circle_width = 2131167939;

  public static int press_gesture_guidance_height = 2131167962;

  public static int press_gesture_guidance_width = 2131167963;

  public static int slide_gesture_guidance_height = 2131168021;

  public static int slide_gesture_guidance_width = 2131168022;

  /**
   * The ten support_abc fields run 2131168082 to 2131168091 with no gap: three edit text insets
   * (bottom, horizontal, top) and then seven text sizes.
   */
  public static int support_abc_edit_text_inset_bottom_material = 2131168082;

  public static int support_abc_edit_text_inset_horizontal_material = 2131168083;

  public static int support_abc_edit_text_inset_top_material = 2131168084;

  public static int support_abc_text_size_body_1_material = 2131168085;

  public static int support_abc_text_size_button_material = 2131168086;

  public static int support_abc_text_size_headline_material = 2131168087;

  public static int support_abc_text_size_large_material = 2131168088;

  public static int support_abc_text_size_medium_material = 2131168089;

  public static int support_abc_text_size_small_material = 2131168090;

  public static int support_abc_text_size_subhead_material = 2131168091;

  /**
   * These are ordered by the spelling of the suffix, not by level number, so
   * support_shadow_size_level_one (2131168170) is larger than support_shadow_size_level_five
   * (2131168165). The three for_ variants fall between five and four.
   */
  public static int support_shadow_size_level_five = 2131168165;

  public static int support_shadow_size_level_for_lowerP = 2131168166;

  public static int support_shadow_size_level_for_shadow_card = 2131168167;

  public static int support_shadow_size_level_for_touch_search_lowerP = 2131168168;

  public static int support_shadow_size_level_four = 2131168169;

  public static int support_shadow_size_level_one = 2131168170;

  public static int support_shadow_size_level_three = 2131168171;

  public static int support_shadow_size_level_two = 2131168172;

  /**
   * These close the table at 2131168267 to 2131168269; DrawableRes2.text_ripple_bg shares the stem
   * but is a separate field with value 2131231982.
   */
  public static int text_ripple_bg_padding_horizontal = 2131168267;

  public static int text_ripple_bg_padding_vertical = 2131168268;

  public static int text_ripple_bg_radius = 2131168269;
}
