/*
 * Holds int values in public static, non-final fields of a final class, which callers read
 * directly by name. The class has no methods and no state beyond these numbers. The values rise
 * from top to bottom, 2131361958 to 2131363203, and each is distinct. None of them repeats a value
 * from Dimens, Drawables, Layouts, Strings or Styles.
 */
package app.search.res;

public final class Ids {
  public static int animated_cancel_button = 2131361958;

  public static int animated_search_icon = 2131361959;

  public static int animated_search_view = 2131361960;

  public static int bottom = 2131361994;

  public static int button_divider = 2131362018;

  public static int center_vertical = 2131362042;

  public static int collapsable = 2131362077;

  public static int coui_appbar_subtitle_content = 2131362106;

  public static int coui_hint_text_view_first = 2131362120;

  public static int coui_hint_text_view_then = 2131362121;

  public static int coui_search_view_wrapper = 2131362132;

  public static int coui_toolbar_back_view = 2131362145;

  public static int coui_toolbar_more_view = 2131362146;

  public static int divider_line = 2131362230;

  /**
   * fixedCollapsed and fixedExpanded use camelCase among snake_case names. A reference has to
   * match this casing exactly for it to compile.
   */
  public static int fixedCollapsed = 2131362288;

  public static int fixedExpanded = 2131362289;

  public static int head = 2131362345;

  public static int search_animation_layout = 2131362857;

  public static int search_badge = 2131362858;

  public static int search_button = 2131362860;

  public static int search_close_btn = 2131362861;

  public static int search_edit_frame = 2131362862;

  public static int search_go_btn = 2131362863;

  public static int search_mag_icon = 2131362864;

  public static int search_main_icon_btn = 2131362865;

  public static int search_plate = 2131362866;

  public static int search_src_text = 2131362867;

  public static int search_sub_icon_btn = 2131362868;

  public static int search_voice_btn = 2131362869;

  public static int secondary = 2131362874;

  public static int submit_area = 2131362984;

  public static int top = 2131363145;

  /**
   * This field and typeNonInstantSearch hold adjacent values, 2131363202 and 2131363203, but this
   * class treats them as unrelated ints. Because neither is final, code that tells them apart has
   * to use if/else comparisons, not switch case labels.
   */
  public static int typeInstantSearch = 2131363202;

  public static int typeNonInstantSearch = 2131363203;
}
