/*
 * Declares forty-four public static, non-final int fields whose fixed values rise in declaration
 * order from 2131820559 to 2131821461, read at run time rather than inlined.
 */
package app.res3;

public final class StringRes {
  public static int abc = 2131820559;

  /**
   * Unit names capitalize differently by suffix: Speed fields use ByteSpeed (kiloByteSpeed) and
   * Short fields use byteShort (kilobyteShort). Each unit's pair is adjacent but in no fixed
   * order: byteShort (2131820704) precedes byteSpeed, yet gigaByteSpeed (2131820960) precedes
   * gigabyteShort.
   */
  public static int byteShort = 2131820704;

  public static int byteSpeed = 2131820705;

  /**
   * The ten coui_accessibility fields fill 2131820793 to 2131820802 without a gap.
   */
  public static int coui_accessibility_checked = 2131820793;

  public static int coui_accessibility_chosen = 2131820794;

  public static int coui_accessibility_partchecked = 2131820795;

  public static int coui_accessibility_select = 2131820796;

  public static int coui_accessibility_select_all = 2131820797;

  public static int coui_accessibility_selected = 2131820798;

  public static int coui_accessibility_switch = 2131820799;

  public static int coui_accessibility_unchecked = 2131820800;

  public static int coui_accessibility_unchosen = 2131820801;

  public static int coui_accessibility_unselected = 2131820802;

  /**
   * The base, dark and light variants take three consecutive values, 2131820815 to 2131820817.
   */
  public static int coui_loading_rotating_json = 2131820815;

  public static int coui_loading_rotating_json_dark = 2131820816;

  public static int coui_loading_rotating_json_light = 2131820817;

  public static int coui_slide_delete = 2131820846;

  public static int coui_toolbar_navigation_back = 2131820853;

  public static int coui_view_inflater_class = 2131820882;

  public static int def = 2131820900;

  public static int ghi = 2131820959;

  public static int gigaByteSpeed = 2131820960;

  public static int gigabyteShort = 2131820961;

  public static int jkl = 2131821048;

  public static int kiloByteSpeed = 2131821052;

  public static int kilobyteShort = 2131821053;

  public static int megaByteSpeed = 2131821128;

  public static int megabyteShort = 2131821129;

  public static int mno = 2131821137;

  public static int more_time_download = 2131821141;

  public static int most_time_download = 2131821146;

  public static int petaByteSpeed = 2131821233;

  public static int petabyteShort = 2131821234;

  public static int pqrs = 2131821239;

  /**
   * switch_loading, switch_off and switch_on are consecutive, 2131821350 to 2131821352.
   */
  public static int switch_loading = 2131821350;

  public static int switch_off = 2131821351;

  public static int switch_on = 2131821352;

  public static int teraByteSpeed = 2131821361;

  public static int terabyteShort = 2131821362;

  public static int tuv = 2131821417;

  public static int wxyz = 2131821458;

  /**
   * ymdw, ymdwhm and ymdwshm end the table at 2131821459 to 2131821461, directly after wxyz at
   * 2131821458.
   */
  public static int ymdw = 2131821459;

  public static int ymdwhm = 2131821460;

  public static int ymdwshm = 2131821461;
}
