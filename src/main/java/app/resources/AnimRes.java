/*
 * Maps each listed name to a fixed int id held in a public static field, which callers read
 * directly; there are no methods and no logic linking the fields. Every value shares the high half
 * 0x7f01, and the low half counts up by one from 0x0000 in the order the names sort, so a name's
 * position in the listing gives its number. The fields are not final, so they are not compile-time
 * constants. javac does not copy them into callers, they cannot label switch cases, and any
 * assignment changes the value for every later reader.
 */
package app.resources;

/**
 * The class is final, so no subclass can add or hide ids. It holds only static fields and the
 * implicit public constructor, so an instance carries nothing that the class itself does not.
 */
public final class AnimRes {

  /**
   * The first entry takes low half 0x0000, and each entry below adds one, so a value minus
   * 0x7f010000 is its index. For example, 0x7f01000c minus 0x7f010000 gives 12, the thirteenth
   * name.
   */
  public static int abc_fade_in = 0x7f010000;

  public static int abc_fade_out = 0x7f010001;

  public static int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static int abc_popup_enter = 0x7f010003;

  public static int abc_popup_exit = 0x7f010004;

  public static int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static int abc_slide_in_bottom = 0x7f010006;

  public static int abc_slide_in_top = 0x7f010007;

  public static int abc_slide_out_bottom = 0x7f010008;

  public static int abc_slide_out_top = 0x7f010009;

  public static int abc_tooltip_enter = 0x7f01000a;

  public static int abc_tooltip_exit = 0x7f01000b;

  /**
   * The step stays +1 whatever the prefix, so the numbering does not restart between groups of
   * names, and 0x7f01000c follows 0x7f01000b directly.
   */
  public static int alarm_floating_window_display_animation = 0x7f01000c;

  public static int android_alert_dialog_enter = 0x7f01000d;

  public static int android_alert_dialog_exit = 0x7f01000e;

  public static int android_decelerate_quint = 0x7f01000f;

  public static int android_grow_fade_in = 0x7f010010;

  public static int android_shrink_fade_out = 0x7f010011;

  public static int anim_fade_out_slow = 0x7f010012;

  public static int anim_fluid_cloud_enter = 0x7f010013;

  public static int anim_fluid_cloud_exit = 0x7f010014;

  public static int anim_lock_alarm_close = 0x7f010015;

  public static int anim_push_down_exit = 0x7f010016;

  /**
   * The btn_ names take 0x7f010017 through 0x7f010022, twelve consecutive values, one per name.
   */
  public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010017;

  public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010018;

  public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010019;

  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001a;

  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001b;

  public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001c;

  public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001d;

  public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001e;

  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001f;

  public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010020;

  public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010021;

  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010022;

  public static int close_slide_enter = 0x7f010023;

  public static int close_slide_exit = 0x7f010024;

  /**
   * Names with the coui_ prefix run unbroken from 0x7f010025 to 0x7f01005f, which is 0x5f minus
   * 0x25 plus one, or 59 values. A new name sorted into this block would push up the value of
   * every entry after it.
   */
  public static int coui_bottom_dialog_enter = 0x7f010025;

  public static int coui_bottom_dialog_enter_auto_show_keyboard = 0x7f010026;

  public static int coui_bottom_dialog_enter_auto_show_keyboard_interpolator = 0x7f010027;

  public static int coui_bottom_dialog_exit = 0x7f010028;

  public static int coui_bottom_dialog_exit_auto_show_keyboard = 0x7f010029;

  public static int coui_bottom_dialog_exit_auto_show_keyboard_interpolator = 0x7f01002a;

  public static int coui_calendar_picker_fade_in_material = 0x7f01002b;

  public static int coui_calendar_picker_fade_out_material = 0x7f01002c;

  public static int coui_center_dialog_enter = 0x7f01002d;

  public static int coui_center_dialog_exit = 0x7f01002e;

  public static int coui_close_panel_fragment_enter = 0x7f01002f;

  public static int coui_close_panel_fragment_exit = 0x7f010030;

  public static int coui_close_slide_enter = 0x7f010031;

  public static int coui_close_slide_enter_alpha_interpolator = 0x7f010032;

  public static int coui_close_slide_enter_noalpha = 0x7f010033;

  public static int coui_close_slide_enter_translate_interpolator = 0x7f010034;

  public static int coui_close_slide_exit = 0x7f010035;

  public static int coui_close_slide_exit_alpha_interpolator = 0x7f010036;

  public static int coui_close_slide_exit_translate_interpolator = 0x7f010037;

  public static int coui_curve_opacity_inout = 0x7f010038;

  public static int coui_decelerate_cubic = 0x7f010039;

  public static int coui_dialog_list_enter = 0x7f01003a;

  public static int coui_dialog_list_exit = 0x7f01003b;

  public static int coui_ease = 0x7f01003c;

  public static int coui_ease_in = 0x7f01003d;

  public static int coui_ease_move = 0x7f01003e;

  public static int coui_ease_out = 0x7f01003f;

  public static int coui_fade_in_fast = 0x7f010040;

  public static int coui_fade_out_fast = 0x7f010041;

  public static int coui_fade_out_interpolator = 0x7f010042;

  public static int coui_grow_fade_in_from_bottom = 0x7f010043;

  public static int coui_isolated_popup_list_exit = 0x7f010044;

  public static int coui_linear = 0x7f010045;

  public static int coui_open_panel_fragment_enter = 0x7f010046;

  public static int coui_open_panel_fragment_exit = 0x7f010047;

  public static int coui_open_slide_alpha_interpolator = 0x7f010048;

  public static int coui_open_slide_enter = 0x7f010049;

  public static int coui_open_slide_enter_translate_interpolator = 0x7f01004a;

  public static int coui_open_slide_exit = 0x7f01004b;

  public static int coui_open_slide_exit_noalpha = 0x7f01004c;

  public static int coui_open_slide_exit_translate_interpolator = 0x7f01004d;

  public static int coui_open_slide_translate_interpolator = 0x7f01004e;

  public static int coui_popup_list_enter = 0x7f01004f;

  public static int coui_popup_list_exit = 0x7f010050;

  public static int coui_push_down_exit = 0x7f010051;

  public static int coui_push_down_exit_activitydialog = 0x7f010052;

  public static int coui_push_down_interpolator = 0x7f010053;

  public static int coui_push_up_enter_activitydialog = 0x7f010054;

  public static int coui_push_up_interpolator = 0x7f010055;

  public static int coui_shrink_fade_out_from_bottom = 0x7f010056;

  public static int coui_slide_interpolator = 0x7f010057;

  public static int coui_task_close_slide_enter = 0x7f010058;

  public static int coui_task_close_slide_exit = 0x7f010059;

  public static int coui_task_open_slide_enter = 0x7f01005a;

  public static int coui_task_open_slide_exit = 0x7f01005b;

  public static int coui_task_scale_down = 0x7f01005c;

  public static int coui_task_scale_up = 0x7f01005d;

  public static int coui_task_slide = 0x7f01005e;

  public static int coui_zoom_fade_enter = 0x7f01005f;

  /**
   * After the coui_ block the count carries on at 0x7f010060. Values therefore stay unique within
   * the class, no two names share a number, and that is what lets a value be mapped back to
   * exactly one name.
   */
  public static int design_bottom_sheet_slide_in = 0x7f010060;

  public static int design_bottom_sheet_slide_out = 0x7f010061;

  public static int design_snackbar_in = 0x7f010062;

  public static int design_snackbar_out = 0x7f010063;

  public static int fragment_fast_out_extra_slow_in = 0x7f010064;

  public static int interpolator_coui_move_ease = 0x7f010065;

  public static int interpolator_lock_alarm_close = 0x7f010066;

  public static int interpolator_panel = 0x7f010067;

  public static int interpolator_push_down_exit = 0x7f010068;

  public static int mtrl_bottom_sheet_slide_in = 0x7f010069;

  public static int mtrl_bottom_sheet_slide_out = 0x7f01006a;

  public static int mtrl_card_lowers_interpolator = 0x7f01006b;

  public static int open_slide_enter = 0x7f01006c;

  /**
   * Last entry, 0x7f01006d; its low half 0x6d is 109, so the class holds 110 ids from 0x7f010000
   * through 0x7f01006d with no gaps. A field appended after it would take 0x7f01006e to keep the
   * sequence.
   */
  public static int open_slide_exit_noalpha = 0x7f01006d;
}
