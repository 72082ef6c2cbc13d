/*
 * Declares twenty-seven public static, non-final int fields whose fixed values rise in declaration
 * order from 2131361944 to 2131363212.
 */
package app.res3;

public final class IdRes2 {
  public static int allSelected = 2131361944;

  public static int circle = 2131362060;

  public static int common = 2131362086;

  public static int coui_global_theme = 2131362118;

  public static int design_bottom_sheet = 2131362189;

  public static int large = 2131362427;

  public static int line = 2131362450;

  public static int medium = 2131362580;

  public static int noLine = 2131362662;

  public static int none = 2131362670;

  public static int parentPanel = 2131362714;

  public static int partSelected = 2131362717;

  public static int part_normal = 2131362718;

  public static int part_normal_disabled = 2131362719;

  public static int radio_off = 2131362766;

  public static int radio_on = 2131362767;

  public static int rectangle = 2131362774;

  public static int round = 2131362828;

  public static int selected = 2131362882;

  public static int selected_normal = 2131362883;

  public static int selected_normal_disabled = 2131362884;

  public static int shadow = 2131362889;

  public static int small = 2131362905;

  public static int smooth = 2131362915;

  /**
   * unSelected (2131363206) and unselected (2131363211) differ only in letter case and hold
   * different values, so writing one for the other compiles yet reads another number.
   */
  public static int unSelected = 2131363206;

  public static int unselected = 2131363211;

  public static int unselected_normal = 2131363212;
}
