/*
 * Two mutable static int fields with consecutive fixed values, 2131755013 and 2131755014.
 */
package app.res3;

public final class RawRes {
  public static int coui_switch_sound_off = 2131755013;

  public static int coui_switch_sound_on = 2131755014;
}
