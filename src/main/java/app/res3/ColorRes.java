/*
 * Holds thirteen public static int fields, each given a fixed value when the class initializes;
 * none is final, so any code may reassign one and later readers see the change.
 */
package app.res3;

public final class ColorRes {
  public static int couiBlueIdentifier = 2131427335;

  public static int couiGreenIdentifier = 2131427336;

  public static int couiOrangeIdentifier = 2131427337;

  public static int couiRedIdentifier = 2131427338;

  public static int couiSkyBlueIdentifier = 2131427339;

  public static int couiYellowIdentifier = 2131427340;

  /**
   * Values skip here: couiYellowIdentifier is 2131427340 but this field is 2131427349, so no field
   * can be worked out from a neighbour by adding one.
   */
  public static int coui_backgroundDimAmount = 2131427349;

  public static int coui_shadow_color_float_btn = 2131427351;

  public static int coui_shadow_color_lv1 = 2131427352;

  public static int coui_shadow_color_lv2 = 2131427353;

  public static int coui_shadow_color_lv3 = 2131427354;

  public static int coui_shadow_color_lv4 = 2131427355;

  public static int coui_shadow_color_lv5 = 2131427356;
}
