/*
 * Holds named int values as public static fields of a final class with no methods, so callers read
 * Dimens.<name> directly to get a number. The fields are not final, so the class's static
 * initializer sets them when the class is first used, and an assignment anywhere else would change
 * the value for every later reader. Each initializer is a plain literal that reads no other field,
 * so the order of the lines changes no value. Values rise from top to bottom and are all distinct.
 * They lie between 2131165462 and 2131168433, below every value in the other five classes of this
 * package.
 */
package app.search.res;

/**
 * Declared final, so it can't be subclassed. No constructor is written, so the compiler adds a
 * public no-argument one and instances can still be made, though they carry nothing because every
 * field is static.
 */
public final class Dimens {
  /**
   * None of these fields is final, so none is a compile-time constant. That means they can't be
   * used as switch case labels or annotation values, and callers read the current value from the
   * class at run time instead of having the number copied in.
   */
  public static int coui_action_bar_menu_max_width = 2131165462;

  public static int coui_action_bar_navigation_padding_end_material = 2131165463;

  public static int coui_action_bar_navigation_padding_start_material = 2131165464;

  public static int coui_action_bar_text_menu_item_max_width = 2131165465;

  public static int coui_action_bar_title_max_width = 2131165466;

  public static int coui_action_menu_item_min_width = 2131165467;

  public static int coui_action_menu_item_view_margin_end = 2131165468;

  public static int coui_action_menu_text_extra_padding = 2131165469;

  public static int coui_actionbar_menuitemview_item_spacing = 2131165470;

  public static int coui_actionbar_menuview_padding = 2131165471;

  /**
   * Values are not contiguous across groups: the step from the previous field (2131165471) to this
   * one (2131165530) is 59, not 1. One field's value can't be worked out by counting lines from
   * its neighbour.
   */
  public static int coui_appbar_divider_collapsed_margin_horizontal = 2131165530;

  public static int coui_appbar_divider_expanded_margin_horizontal = 2131165531;

  public static int coui_appbar_end_padding_bottom = 2131165532;

  public static int coui_appbar_start_padding_bottom = 2131165533;

  public static int coui_appbar_subtitle_collapsed_margin_top = 2131165534;

  public static int coui_appbar_subtitle_text_size = 2131165535;

  public static int coui_appbar_tiny_title_collapsed_margin_top = 2131165536;

  public static int coui_appbar_title_collapsed_margin_bottom = 2131165537;

  public static int coui_appbar_title_collapsed_margin_end = 2131165538;

  public static int coui_appbar_title_collapsed_margin_start = 2131165539;

  public static int coui_appbar_title_collapsed_margin_top = 2131165540;

  public static int coui_appbar_title_collapsed_text_size = 2131165541;

  public static int coui_appbar_title_expanded_height = 2131165542;

  public static int coui_appbar_title_expanded_margin_bottom = 2131165543;

  public static int coui_appbar_title_expanded_margin_end = 2131165544;

  public static int coui_appbar_title_expanded_margin_end_compat = 2131165545;

  public static int coui_appbar_title_expanded_margin_end_expanded = 2131165546;

  public static int coui_appbar_title_expanded_margin_end_medium = 2131165547;

  public static int coui_appbar_title_expanded_margin_start = 2131165548;

  public static int coui_appbar_title_expanded_margin_start_compat = 2131165549;

  public static int coui_appbar_title_expanded_margin_start_expanded = 2131165550;

  public static int coui_appbar_title_expanded_margin_start_medium = 2131165551;

  public static int coui_appbar_title_expanded_margin_top = 2131165552;

  public static int coui_appbar_title_expanded_text_size = 2131165553;

  public static int coui_appbar_title_icon_margin = 2131165554;

  public static int coui_appbar_title_icon_size = 2131165555;

  public static int coui_appbar_title_margin_start = 2131165556;

  public static int coui_appbar_title_toolbar_height = 2131165557;

  public static int coui_search_bar_animation_translate_extra = 2131166397;

  public static int coui_search_bar_edittext_end_gap = 2131166398;

  public static int coui_search_bar_functional_button_divider_height = 2131166399;

  public static int coui_search_bar_functional_button_divider_width = 2131166400;

  public static int coui_search_bar_functional_button_end_gap_compat = 2131166401;

  public static int coui_search_bar_functional_button_end_gap_expanded = 2131166402;

  public static int coui_search_bar_functional_button_end_gap_medium = 2131166403;

  /**
   * This field and coui_search_function_button_max_width further down hold different values
   * (2131166404 against 2131166427), even though their names are close.
   */
  public static int coui_search_bar_functional_button_max_width = 2131166404;

  public static int coui_search_bar_functional_button_offset_distance = 2131166405;

  public static int coui_search_bar_functional_button_start_gap = 2131166406;

  public static int coui_search_bar_height = 2131166407;

  public static int coui_search_bar_inner_search_icon_size = 2131166408;

  public static int coui_search_bar_inner_search_icon_start_gap = 2131166409;

  public static int coui_search_bar_navigation_button_start_gap_compat = 2131166410;

  public static int coui_search_bar_navigation_button_start_gap_expanded = 2131166411;

  public static int coui_search_bar_navigation_button_start_gap_medium = 2131166412;

  public static int coui_search_bar_navigation_button_width = 2131166413;

  public static int coui_search_bar_non_instant_search_inner_gap = 2131166414;

  public static int coui_search_bar_normal_background_height = 2131166415;

  public static int coui_search_bar_outer_button_end_gap_compat = 2131166416;

  public static int coui_search_bar_outer_button_end_gap_expanded = 2131166417;

  public static int coui_search_bar_outer_button_end_gap_medium = 2131166418;

  public static int coui_search_bar_outer_button_gap_between_background = 2131166419;

  public static int coui_search_bar_outer_button_width = 2131166420;

  public static int coui_search_bar_responsive_horizontal_padding_compat = 2131166421;

  public static int coui_search_bar_responsive_horizontal_padding_expanded = 2131166422;

  public static int coui_search_bar_responsive_horizontal_padding_medium = 2131166423;

  public static int coui_search_cancel_button_bg_padding_horizontal = 2131166424;

  public static int coui_search_cancel_button_bg_padding_vertical = 2131166425;

  /**
   * This field is not the same as coui_searchview_cancel_button_bg_radius below: this one holds
   * 2131166426 and that one holds 2131166463.
   */
  public static int coui_search_cancel_button_bg_radius = 2131166426;

  public static int coui_search_function_button_max_width = 2131166427;

  public static int coui_search_linear_divider_width = 2131166428;

  public static int coui_search_view_active_state_inside_panel_top_margin = 2131166429;

  public static int coui_search_view_active_state_top_margin = 2131166430;

  public static int coui_search_view_anim_margin_normal = 2131166431;

  public static int coui_search_view_animate_height = 2131166432;

  public static int coui_search_view_auto_complete_padding_end = 2131166433;

  public static int coui_search_view_background_end_gap = 2131166434;

  public static int coui_search_view_background_start_gap = 2131166435;

  public static int coui_search_view_button_divider_margin_start = 2131166436;

  public static int coui_search_view_cancel_btn_margin = 2131166437;

  public static int coui_search_view_cancel_margin_end = 2131166438;

  public static int coui_search_view_cancel_margin_large = 2131166439;

  public static int coui_search_view_cancel_margin_small = 2131166440;

  public static int coui_search_view_cancel_text_size = 2131166441;

  public static int coui_search_view_collapsed_min_height = 2131166442;

  public static int coui_search_view_corner = 2131166443;

  public static int coui_search_view_cursor_width = 2131166444;

  public static int coui_search_view_height = 2131166445;

  public static int coui_search_view_hint_padding_end = 2131166446;

  public static int coui_search_view_hint_padding_start = 2131166447;

  /**
   * The spelling "paddding" is part of the field name, and callers must write it exactly as it
   * stands here for the reference to compile.
   */
  public static int coui_search_view_hint_text_paddding_right = 2131166448;

  public static int coui_search_view_icon_size = 2131166449;

  public static int coui_search_view_input_text_size = 2131166450;

  public static int coui_search_view_limit_padding_right = 2131166451;

  public static int coui_search_view_margin_left = 2131166452;

  public static int coui_search_view_margin_right = 2131166453;

  public static int coui_search_view_min_height = 2131166454;

  public static int coui_search_view_padding_end_in_toolbar = 2131166455;

  public static int coui_search_view_padding_end_in_toolbar_with_navigation = 2131166456;

  public static int coui_search_view_padding_start_in_toolbar = 2131166457;

  public static int coui_search_view_padding_start_in_toolbar_with_navigation = 2131166458;

  public static int coui_search_view_search_icon_margin = 2131166459;

  /**
   * This field differs from coui_searchview_text_hint_size (2131166460 against 2131166464). The
   * names differ only by an underscore, so mixing them up compiles but gives a different number.
   */
  public static int coui_search_view_text_hint_size = 2131166460;

  /**
   * This field differs from coui_searchview_text_size (2131166461 against 2131166465). Swapping
   * the two names raises no compile error but yields the other value.
   */
  public static int coui_search_view_text_size = 2131166461;

  public static int coui_search_view_wrapper_height = 2131166462;

  public static int coui_searchview_cancel_button_bg_radius = 2131166463;

  public static int coui_searchview_text_hint_size = 2131166464;

  public static int coui_searchview_text_size = 2131166465;

  public static int coui_toolbar_action_menu_inner_padding = 2131166741;

  public static int coui_toolbar_back_view_tiny_width = 2131166742;

  public static int coui_toolbar_gap_before_menu = 2131166743;

  public static int coui_toolbar_gap_between_navigation_and_title = 2131166744;

  public static int coui_toolbar_gap_between_search_and_menu = 2131166745;

  public static int coui_toolbar_menu_bg_padding_horizontal = 2131166746;

  public static int coui_toolbar_menu_bg_padding_vertical = 2131166747;

  public static int coui_toolbar_menu_bg_radius = 2131166748;

  public static int coui_toolbar_menu_icon_size = 2131166749;

  public static int coui_toolbar_menu_icon_top_padding = 2131166750;

  public static int coui_toolbar_menu_red_dot_horizontal_offset = 2131166751;

  public static int coui_toolbar_menu_red_dot_vertical_offset = 2131166752;

  public static int coui_toolbar_menu_red_dot_with_big_number_horizontal_offset = 2131166753;

  public static int coui_toolbar_menu_red_dot_with_number_horizontal_offset = 2131166754;

  public static int coui_toolbar_menu_red_dot_with_number_vertical_offset = 2131166755;

  public static int coui_toolbar_menu_red_dot_with_small_number_horizontal_offset = 2131166756;

  public static int coui_toolbar_section_gap = 2131166757;

  public static int coui_toolbar_section_gap_small = 2131166758;

  public static int coui_toolbar_segment_button_max_width = 2131166759;

  public static int coui_toolbar_segment_button_min_width = 2131166760;

  public static int coui_toolbar_subtitle_offset_top = 2131166761;

  public static int coui_toolbar_subtitle_text_size = 2131166762;

  public static int coui_toolbar_support_margin_start = 2131166763;

  public static int coui_toolbar_text_menu_bg_padding_horizontal = 2131166764;

  public static int coui_toolbar_text_menu_bg_padding_vertical = 2131166765;

  public static int coui_toolbar_text_menu_bg_radius = 2131166766;

  public static int coui_toolbar_title_min_width = 2131166767;

  public static int coui_toolbar_title_text_min_width = 2131166768;

  public static int coui_toolbar_title_text_size = 2131166769;

  public static int overflow_button_padding_horizontal = 2131167940;

  public static int pane_item_diff_height = 2131167943;

  public static int pane_item_text_size_padding_horizontal = 2131167944;

  public static int pane_item_text_size_padding_top = 2131167945;

  public static int pane_open_item_height = 2131167946;

  public static int pane_open_item_padding_bottom = 2131167947;

  public static int pane_recycler_translate_y_height = 2131167948;

  public static int segment_button_height = 2131168007;

  public static int support_abc_action_bar_navigation_padding_start_material = 2131168078;

  public static int support_abc_dropdownitem_text_padding_left = 2131168080;

  public static int support_abc_dropdownitem_text_padding_right = 2131168081;

  /**
   * toolBarHeight, with a capital B, is a separate field from the toolbar_ fields that follow.
   * Java names are case-sensitive, so a reference must match this exact casing.
   */
  public static int toolBarHeight = 2131168370;

  public static int toolBarHeightLarge = 2131168371;

  public static int toolbar_bottom_padding = 2131168379;

  public static int toolbar_center_menu_padding_horizontal_compat = 2131168380;

  public static int toolbar_center_menu_padding_horizontal_expanded = 2131168381;

  public static int toolbar_center_menu_padding_horizontal_medium = 2131168382;

  public static int toolbar_center_title_padding_left = 2131168383;

  public static int toolbar_center_title_padding_right = 2131168384;

  public static int toolbar_divider_height = 2131168386;

  public static int toolbar_edge_icon_menu_item_margin = 2131168387;

  public static int toolbar_edge_text_menu_item_margin = 2131168388;

  public static int toolbar_horizontal_padding = 2131168391;

  public static int toolbar_icon_item_horizontal_offset = 2131168392;

  public static int toolbar_item_vertical_offset = 2131168393;

  public static int toolbar_menu_overflow_button_padding = 2131168397;

  public static int toolbar_min_height = 2131168398;

  public static int toolbar_normal_menu_padding_left = 2131168399;

  public static int toolbar_normal_menu_padding_left_compat = 2131168400;

  public static int toolbar_normal_menu_padding_left_expanded = 2131168401;

  public static int toolbar_normal_menu_padding_left_medium = 2131168402;

  public static int toolbar_normal_menu_padding_right = 2131168403;

  public static int toolbar_normal_menu_padding_right_compat = 2131168404;

  public static int toolbar_normal_menu_padding_right_expanded = 2131168405;

  public static int toolbar_normal_menu_padding_right_medium = 2131168406;

  public static int toolbar_normal_menu_padding_tiny_left = 2131168407;

  public static int toolbar_normal_menu_padding_tiny_right = 2131168408;

  public static int toolbar_normal_padding_left_compat = 2131168409;

  public static int toolbar_normal_padding_left_expanded = 2131168410;

  public static int toolbar_normal_padding_left_medium = 2131168411;

  public static int toolbar_normal_padding_right_compat = 2131168412;

  public static int toolbar_normal_padding_right_expanded = 2131168413;

  public static int toolbar_normal_padding_right_medium = 2131168414;

  public static int toolbar_overflow_menu_padding = 2131168415;

  /**
   * This is the last and largest value in the class. Since 2147483647 − 2131168433 = 16315214,
   * adding more than 16315214 to any value here overflows int and wraps to a negative number.
   */
  public static int toolbar_top_padding = 2131168433;
}
