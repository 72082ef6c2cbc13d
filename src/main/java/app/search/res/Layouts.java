/*
 * Holds four int values as public static, non-final fields, read by name. They range from
 * 2131558402 to 2131558598 and repeat no value from the other classes.
 */
package app.search.res;

public final class Layouts {
  public static int abc_action_menu_item_layout = 2131558402;

  public static int coui_appbar_divider_layout = 2131558473;

  public static int coui_search_view_animate_layout = 2131558597;

  public static int coui_search_view_animated_support_layout = 2131558598;
}
