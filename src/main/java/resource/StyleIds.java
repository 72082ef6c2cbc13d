/*
 * Table of int style identifiers for popup windows, list popups and popup menus. Separate
 * animation styles cover the popup window, the popup list, the isolated list and each drop-down
 * direction.
 */
package resource;

public final class StyleIds {

    public static int Widget_COUI_PopupWindow = 2131887439;

    public static int Animation_COUI_PopupWindow = 2131886131;

    public static int Animation_COUI_PopupListWindow = 2131886130;

    public static int Animation_COUI_IsolatedPopupListWindow = 2131886129;

    public static int Animation_COUI_DropDownUp = 2131886128;

    public static int Animation_COUI_DropDownDown = 2131886127;

    public static int Widget_COUI_ListPopupWindow = 2131887429;

    public static int Widget_AppCompatSupport_ListPopupWindow = 2131887312;

    public static int Widget_COUI_PopupMenu = 2131887438;

}
