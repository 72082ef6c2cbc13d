/*
 * Declares public static, non-final int fields, each set at class initialization to a fixed
 * integer between 2131231406 and 2131231982 that rises strictly in declaration order. Nothing in
 * the class reads them; any code may read or reassign them, and because they are not constants
 * every later reader sees a reassigned value.
 */
package app.res3;

public final class DrawableRes2 {
  public static int coui_activity_title_bar = 2131231406;

  /**
   * coui_back_arrow and its disabled, normal and pressed fields take four consecutive values,
   * 2131231423 to 2131231426.
   */
  public static int coui_back_arrow = 2131231423;

  public static int coui_back_arrow_disabled = 2131231424;

  public static int coui_back_arrow_normal = 2131231425;

  public static int coui_back_arrow_pressed = 2131231426;

  /**
   * coui_btn_check is 2131231433 and its four state fields run 2131231435 to 2131231438, skipping
   * 2131231434. Likewise coui_btn_next (2131231449 to 2131231453) skips 2131231451, so neighbours
   * need not be adjacent even inside one name group.
   */
  public static int coui_btn_check = 2131231433;

  public static int coui_btn_check_off_disabled = 2131231435;

  public static int coui_btn_check_off_normal = 2131231436;

  public static int coui_btn_check_on_disabled = 2131231437;

  public static int coui_btn_check_on_normal = 2131231438;

  public static int coui_btn_next = 2131231449;

  public static int coui_btn_next_disabled = 2131231450;

  public static int coui_btn_next_normal = 2131231452;

  public static int coui_btn_next_pressed = 2131231453;

  public static int coui_btn_part_check_on_disabled = 2131231454;

  public static int coui_btn_part_check_on_normal = 2131231455;

  /**
   * The seven coui_btn_radio fields, including the two animation fields, run 2131231456 to
   * 2131231462 with no gap.
   */
  public static int coui_btn_radio = 2131231456;

  public static int coui_btn_radio_off = 2131231457;

  public static int coui_btn_radio_off_disabled = 2131231458;

  public static int coui_btn_radio_off_to_on_animation = 2131231459;

  public static int coui_btn_radio_on = 2131231460;

  public static int coui_btn_radio_on_disabled = 2131231461;

  public static int coui_btn_radio_on_to_off_animation = 2131231462;

  /**
   * The nine coui_checkbox transition and state fields fill 2131231472 to 2131231480, each
   * transition having its own value.
   */
  public static int coui_checkbox_part_to_selected = 2131231472;

  public static int coui_checkbox_part_to_selected_for_disabled = 2131231473;

  public static int coui_checkbox_part_to_unselected = 2131231474;

  public static int coui_checkbox_selected_to_part = 2131231475;

  public static int coui_checkbox_selected_to_part_for_disabled = 2131231476;

  public static int coui_checkbox_selected_to_unselected = 2131231477;

  public static int coui_checkbox_state = 2131231478;

  public static int coui_checkbox_unselected_to_part = 2131231479;

  public static int coui_checkbox_unselected_to_selected = 2131231480;

  public static int coui_divider_horizontal_default = 2131231491;

  public static int coui_divider_horizontal_without_padding = 2131231492;

  public static int coui_edittext_default_background = 2131231496;

  public static int coui_edittext_default_background_focus = 2131231497;

  public static int coui_edittext_default_background_focus_tint = 2131231498;

  public static int coui_edittext_default_background_normal = 2131231499;

  /**
   * The two coui_icon_btn_check disabled fields end in disablel, while coui_btn_check uses
   * disabled; references must match each spelling as declared.
   */
  public static int coui_icon_btn_check = 2131231519;

  public static int coui_icon_btn_check_off_disablel = 2131231520;

  public static int coui_icon_btn_check_off_normal = 2131231521;

  public static int coui_icon_btn_check_on_disablel = 2131231522;

  public static int coui_icon_btn_check_on_normal = 2131231523;

  public static int coui_icon_btn_selected_to_unselected = 2131231524;

  public static int coui_icon_btn_unselected_to_selected = 2131231525;

  public static int coui_list_selector_background = 2131231545;

  public static int coui_list_selector_background_disabled = 2131231546;

  public static int coui_list_selector_background_transition = 2131231547;

  public static int coui_menu_background = 2131231550;

  public static int coui_round_image_view_shadow = 2131231611;

  public static int coui_scrollbar_thumb = 2131231614;

  /**
   * The ten coui_shape fields run 2131231628 to 2131231637 and hold values separate from the
   * coui_btn_check and coui_checkbox fields of the same suffixes.
   */
  public static int coui_shape_btn_check = 2131231628;

  public static int coui_shape_btn_check_off_disabled = 2131231629;

  public static int coui_shape_btn_check_off_normal = 2131231630;

  public static int coui_shape_btn_check_on_disabled = 2131231631;

  public static int coui_shape_btn_check_on_normal = 2131231632;

  public static int coui_shape_checkbox_part_to_unselected = 2131231633;

  public static int coui_shape_checkbox_selected_to_unselected = 2131231634;

  public static int coui_shape_checkbox_state = 2131231635;

  public static int coui_shape_checkbox_unselected_to_part = 2131231636;

  public static int coui_shape_checkbox_unselected_to_selected = 2131231637;

  public static int coui_spinner_dropdown_background = 2131231641;

  public static int coui_spinner_dropdown_background_down = 2131231642;

  public static int coui_spinner_dropdown_background_up = 2131231643;

  public static int coui_statusbar_bg = 2131231644;

  /**
   * Left, middle and right each have a default field and then a tint field, paired consecutively
   * from 2131231654 to 2131231659 right after coui_text_cursor_default (2131231653).
   */
  public static int coui_text_cursor_default = 2131231653;

  public static int coui_text_select_left_default = 2131231654;

  public static int coui_text_select_left_tint = 2131231655;

  public static int coui_text_select_middle_default = 2131231656;

  public static int coui_text_select_middle_tint = 2131231657;

  public static int coui_text_select_right_default = 2131231658;

  public static int coui_text_select_right_tint = 2131231659;

  public static int coui_toolbar_menu_icon_more = 2131231668;

  public static int coui_toolbar_menu_icon_more_disable = 2131231669;

  public static int coui_toolbar_menu_icon_more_normal = 2131231670;

  public static int coui_toolbar_menu_icon_more_pressed = 2131231671;

  public static int coui_window_background_selector = 2131231681;

  public static int coui_window_bg_with_card = 2131231683;

  public static int ic_edit_text_delete = 2131231794;

  /**
   * The ten switch fields fill 2131231958 to 2131231967. switch_loading here (2131231962) shares
   * its simple name with StringRes.switch_loading (2131821350), so the class qualifier or import
   * decides which value is read.
   */
  public static int switch_custom_track_off = 2131231958;

  public static int switch_custom_track_off_disable = 2131231959;

  public static int switch_custom_track_on = 2131231960;

  public static int switch_custom_track_on_disable = 2131231961;

  public static int switch_loading = 2131231962;

  public static int switch_themed_checked_drawable = 2131231963;

  public static int switch_themed_loading_checked_background = 2131231964;

  public static int switch_themed_loading_unchecked_background = 2131231965;

  public static int switch_themed_unchecked_drawable = 2131231966;

  public static int switch_track_background = 2131231967;

  public static int text_ripple_bg = 2131231982;
}
