/*
 * Maps each listed name to an int id in a public static field; the fields are the whole class and
 * have no behaviour of their own. Values start at 0x7f050000 and rise by one per name in sort
 * order, so each of the 31 names has its own number. Being non-final, the fields can be reassigned
 * and are not compile-time constants.
 */
package app.resources;

public final class BooleanIds {

  public static int abc_action_bar_embed_tabs = 0x7f050000;

  public static int abc_config_actionMenuItemAllCaps = 0x7f050001;

  public static int config_materialPreferenceIconSpaceReserved = 0x7f050002;

  public static int configure_all_widget_enable = 0x7f050003;

  public static int configure_clock_widget_overall_theme_enabled = 0x7f050004;

  public static int configure_date_weather_widget_enabled = 0x7f050005;

  public static int configure_lunar_interim_widget_enabled = 0x7f050006;

  public static int configure_one_plus_widget_enabled = 0x7f050007;

  public static int configure_oos_clock_weather_widget_enabled = 0x7f050008;

  public static int configure_quick_card_clock_enabled = 0x7f050009;

  public static int coui_blur_enable = 0x7f05000a;

  public static int coui_button_anim_enable = 0x7f05000b;

  public static int coui_config_actionMenuItemAllCaps = 0x7f05000c;

  public static int coui_support_elegant_text_height = 0x7f05000d;

  public static int coui_switch_theme_enable = 0x7f05000e;

  public static int is_big_layout = 0x7f05000f;

  public static int is_coui_bottom_sheet_dialog_in_big_screen = 0x7f050010;

  public static int is_coui_bottom_sheet_ime_adjust_in_constraint_layout = 0x7f050011;

  public static int is_dialog_preference_immersive = 0x7f050012;

  public static int is_ignore_nav_height_in_panel_ime_adjust = 0x7f050013;

  public static int is_land_layout = 0x7f050014;

  public static int is_normal_layout = 0x7f050015;

  public static int is_oslo = 0x7f050016;

  public static int is_small_layout = 0x7f050017;

  public static int is_small_window = 0x7f050018;

  public static int is_status_white = 0x7f050019;

  public static int is_unfold = 0x7f05001a;

  public static int list_status_white_enabled = 0x7f05001b;

  public static int mtrl_btn_textappearance_all_caps = 0x7f05001c;

  public static int show_direction_normal = 0x7f05001d;

  /**
   * Last entry, 0x7f05001e; its low half 0x1e is 30, the index of the 31st name. The high half
   * 0x7f05 keeps this table's range apart from the 0x7f01 and 0x7f03 ranges of AnimRes and
   * ArrayResIds, so no id repeats across the three classes.
   */
  public static int text_force_dark_mode = 0x7f05001e;
}
