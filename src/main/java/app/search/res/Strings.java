/*
 * Holds int values in public static, non-final fields of a final class with no methods, and
 * callers read each one directly by name. The sixteen numbers rise from 2131820837 to 2131821416
 * and each one is distinct.
 */
package app.search.res;

public final class Strings {
  public static int coui_search_clear_button_description = 2131820837;

  public static int coui_search_edit_box_description = 2131820838;

  public static int coui_search_share_button_description = 2131820839;

  /**
   * coui_search_view_cancel (2131820840) and toolbar_cancel (2131821412) are different values, so
   * the field has to be chosen by its exact name.
   */
  public static int coui_search_view_cancel = 2131820840;

  public static int coui_search_view_text = 2131820841;

  public static int coui_voice_input_description = 2131820883;

  /**
   * The four support_abc_searchview_description fields hold consecutive values, 2131820345 to
   * 2131821348 aside from their shared prefix, running 2131821345 to 2131821348. None of them
   * shares a value with the coui_ entries above.
   */
  public static int support_abc_searchview_description_clear = 2131821345;

  public static int support_abc_searchview_description_search = 2131821346;

  public static int support_abc_searchview_description_submit = 2131821347;

  public static int support_abc_searchview_description_voice = 2131821348;

  public static int support_abc_toolbar_collapse_description = 2131821349;

  public static int toolbar_cancel = 2131821412;

  public static int toolbar_close = 2131821413;

  public static int toolbar_deselect_all = 2131821414;

  public static int toolbar_done = 2131821415;

  public static int toolbar_select_all = 2131821416;
}
