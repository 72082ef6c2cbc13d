/*
 * Maps each listed name to an int id in a public static field for callers to read directly. The
 * values share the high half 0x7f03 and count up by one from 0x7f030000 in name order, ending at
 * 0x7f030022, so each of the 35 fields carries a distinct number. As in the other id tables, the
 * fields are not final, so they are read at run time rather than inlined into callers.
 */
package app.resources;

public final class ArrayResIds {

  public static int alarm_list_next = 0x7f030000;

  public static int alarm_repeat_strings_2 = 0x7f030001;

  public static int alarm_set_next_time = 0x7f030002;

  public static int alarm_type_tab_labels = 0x7f030003;

  public static int city_ids = 0x7f030004;

  public static int continent_ids = 0x7f030005;

  public static int coui_lunar_month = 0x7f030006;

  public static int coui_solor_mounth = 0x7f030007;

  public static int coui_theme_arrays_default_patch = 0x7f030008;

  public static int coui_theme_arrays_default_patch_r = 0x7f030009;

  public static int coui_theme_arrays_fifth = 0x7f03000a;

  public static int coui_theme_arrays_first = 0x7f03000b;

  public static int coui_theme_arrays_fourth = 0x7f03000c;

  public static int coui_theme_arrays_ids = 0x7f03000d;

  public static int coui_theme_arrays_second = 0x7f03000e;

  public static int coui_theme_arrays_single = 0x7f03000f;

  public static int coui_theme_arrays_third = 0x7f030010;

  public static int coui_time_picker_ampm = 0x7f030011;

  public static int days_of_week_short = 0x7f030012;

  public static int default_timer_description = 0x7f030013;

  public static int downLoadListOldComponentName = 0x7f030014;

  public static int garb_alarm_set_next_time = 0x7f030015;

  public static int global_timezone_day_offset = 0x7f030016;

  public static int global_timezone_hours_format = 0x7f030017;

  public static int global_timezone_hours_format_rtl = 0x7f030018;

  public static int grab_alarm_set_next_time = 0x7f030019;

  public static int loop_alarm_set_next_time = 0x7f03001a;

  public static int normal_touchsearch_keys = 0x7f03001b;

  public static int oplus_AlertType = 0x7f03001c;

  public static int quick_card_list = 0x7f03001d;

  public static int quick_export_card_list = 0x7f03001e;

  public static int region_ids = 0x7f03001f;

  public static int small_analog_args = 0x7f030020;

  public static int special_touchsearch_keys = 0x7f030021;

  /**
   * Last entry; its low half 0x22 is 34, the index of the 35th name, so a field appended after it
   * would take 0x7f030023.
   */
  public static int spotify_search_tab_title = 0x7f030022;
}
