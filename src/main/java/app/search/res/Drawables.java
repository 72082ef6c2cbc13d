/*
 * Holds int values in public static, non-final fields of a final class with no methods, and
 * callers read each one directly by name. Values rise from 2131231615 to 2131231946, each one
 * distinct, which places them between the ranges used in Dimens and Ids. As a result, none of them
 * repeats a value found in another class of this package.
 */
package app.search.res;

public final class Drawables {
  public static int coui_search_clear_selector = 2131231615;

  public static int coui_search_view_close_button_selector = 2131231616;

  public static int coui_search_view_cursor = 2131231617;

  public static int coui_search_view_icon = 2131231618;

  public static int coui_search_view_voice_icon = 2131231619;

  public static int coui_searchview_cancel_button_bg = 2131231620;

  public static int coui_searchview_corner_rect_bg = 2131231621;

  public static int coui_searchview_edit_background = 2131231622;

  public static int coui_searchview_textfield_default = 2131231623;

  public static int coui_searchview_textfield_disable = 2131231624;

  public static int coui_searchview_voice = 2131231625;

  /**
   * The normal and pressed fields are separate values, 2131231626 and 2131231627. Neither is
   * computed from coui_searchview_voice, so changing one number leaves the others as they are.
   */
  public static int coui_searchview_voice_normal = 2131231626;

  public static int coui_searchview_voice_pressed = 2131231627;

  public static int coui_toolbar_menu_bg = 2131231667;

  public static int coui_toolbar_text_menu_bg = 2131231672;

  public static int ic_edit_text_delete_search_view = 2131231796;

  public static int ic_search_clear_normal = 2131231845;

  public static int ic_search_clear_pressed = 2131231846;

  public static int search_linear_divider = 2131231946;
}
