/*
 * Holds int values in public static, non-final fields of a final class, which callers read
 * directly by name with no methods involved. The numbers rise from 2131886144 to 2131887795, the
 * highest range among the package's six classes, and every field is distinct. Because the fields
 * aren't final, they aren't compile-time constants, so they can't be switch labels or annotation
 * values.
 */
package app.search.res;

public final class Styles {
  public static int BackgroundMaskStyle = 2131886144;

  public static int COUIAppBarSubtitleStyle = 2131886477;

  /**
   * COUIAppbarTitleStyle, with a lowercase b, sits next to COUIAppBarSubtitleStyle, with an
   * uppercase B. Java names are case-sensitive, so each reference must use the exact casing of the
   * field it means.
   */
  public static int COUIAppbarTitleStyle = 2131886478;

  public static int COUIAppbarTitleStyle_Collapsed = 2131886479;

  public static int COUIAppbarTitleStyle_Expanded = 2131886480;

  public static int COUICollapsedToolbarStyle = 2131886482;

  public static int COUICollapsingToolbarLayoutStyle = 2131886483;

  public static int COUIMenuItemStyle = 2131886501;

  public static int MenuItemTextAppearance = 2131886648;

  public static int RtlOverlay_Widget_AppCompatSupport_Toolbar_Button_Navigation = 2131886771;

  public static int TextAppearance_COUI_AppCompatSupport_Toolbar_SubTitle = 2131886885;

  public static int TextAppearance_COUI_AppCompatSupport_Toolbar_Title = 2131886886;

  public static int TextAppearance_COUI_AppCompatSupport_Toolbar_Title_Panel = 2131886887;

  public static int TextAppearance_COUI_AppCompatSupport_Toolbar_Title_Panel_Second = 2131886888;

  public static int TextAppearance_COUI_Toolbar_LargestTitle = 2131886901;

  public static int TextAppearance_COUI_Toolbar_SecondTitle = 2131886902;

  public static int Widget_AppCompatSupport_SearchView = 2131887313;

  public static int Widget_AppCompatSupport_Toolbar_Button_Navigation = 2131887314;

  public static int Widget_COUI_AppCompatSupport_SearchView = 2131887315;

  public static int Widget_COUI_COUISearchBar = 2131887388;

  public static int Widget_COUI_COUISearchBar_Dark = 2131887389;

  public static int Widget_COUI_COUISearchViewAnimate = 2131887390;

  public static int Widget_COUI_COUISearchViewAnimate_Dark = 2131887391;

  public static int Widget_COUI_EditText_SearchViewStyle = 2131887421;

  public static int Widget_COUI_EditText_SearchViewStyle_HintText = 2131887422;

  public static int Widget_COUI_Navigation_Divider = 2131887437;

  public static int Widget_COUI_Toolbar = 2131887450;

  public static int Widget_COUI_Toolbar_Button_Navigation = 2131887451;

  public static int Widget_COUI_Toolbar_Panel = 2131887452;

  /**
   * textAppearanceLargestTitle (2131887794) is a different value from
   * TextAppearance_COUI_Toolbar_LargestTitle (2131886901), even though the two names share the
   * same words.
   */
  public static int textAppearanceLargestTitle = 2131887794;

  /**
   * This is the highest value in the package, 2131887795. Only 15595852 remain up to
   * Integer.MAX_VALUE, so adding a larger offset to it overflows to a negative int.
   */
  public static int textAppearanceSecondTitle = 2131887795;
}
