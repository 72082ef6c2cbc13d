/*
 * Pairs attribute arrays with index constants, where each index gives its attribute's position in
 * the array. Every entry except the first of PopupWindowCompat equals a value in AttrIds.
 */
package resource;

public final class StyleableIds {

    /**
     * This field has no initializer, so it holds 0, the position of the array's first entry.
     */
    public static int PopupWindowCompat_android_popupAnimationStyle;
    public static int PopupWindowCompat_supportPopupElevation = 1;
    public static int[] PopupWindowCompat = {16843465, 2130970537};

    /**
     * This field also defaults to 0, matching couiClipType at the head of the array.
     */
    public static int RoundFrameLayout_couiClipType;
    public static int RoundFrameLayout_couiRoundCornerRadius = 1;
    public static int RoundFrameLayout_couirfRoundCornerWeight = 2;
    public static int RoundFrameLayout_rfRadius = 3;
    public static int[] RoundFrameLayout = {2130969050, 2130969363, 2130969581, 2130970393};
}
