/*
 * Table of int attribute identifiers. Five of the values reappear in StyleableIds: four in the
 * RoundFrameLayout array and supportPopupElevation in PopupWindowCompat. A changed value here must
 * be changed there too.
 */
package resource;

public final class AttrIds {

    public static int couirfRoundCornerWeight = 2130969581;

    public static int couiRoundCornerRadius = 2130969363;

    public static int couiClipType = 2130969050;

    public static int rfRadius = 2130970393;

    public static int supportPopupElevation = 2130970537;

    public static int couiPopupWindowBackground = 2130969342;

    public static int couiAutoCompleteWindowBackground = 2130968972;

    public static int couiPopupListWindowTextColor = 2130969329;

    public static int couiPopupListWindowTextColorNormal = 2130969331;

    public static int couiPopupListWindowTextColorDisabled = 2130969330;


}
