/*
 * Holds named integer values for search bar, search view and toolbar attributes in public static
 * fields that are not final, so a reassignment anywhere is seen by every later reader. Most values
 * rise in declaration order, but several are declared out of place. Finding a field by its value
 * therefore means scanning the whole class rather than relying on position.
 */
package app.search.res;

public final class SearchAttrs {

    public static int couiHideFunctionalButton = 2130969200;
    public static int couiSearchClearSelector = 2130969384;
    public static int couiSearchIcon = 2130969385;
    /**
     * Declared after couiSearchIcon, yet its value is one below couiSearchClearSelector. With it,
     * the fields from here to couiSearchviewHintBgColorNormal form an unbroken run from 2130969383
     * to 2130969393.
     */
    public static int couiSearchBarStyle = 2130969383;
    public static int couiSearchViewAnimateStyle = 2130969386;
    public static int couiSearchViewAnimateType = 2130969387;
    public static int couiSearchViewMainIcon = 2130969388;
    public static int couiSearchViewNormalHintColorDisable = 2130969389;
    public static int couiSearchViewSelectorColorPressed = 2130969390;
    public static int couiSearchViewSubIcon = 2130969391;
    public static int couiSearchviewHintBgColorDisabled = 2130969392;
    public static int couiSearchviewHintBgColorNormal = 2130969393;
    public static int couiToolbarNavigationButtonStyle = 2130969554;
    public static int couiToolbarStyle = 2130969555;
    public static int dividerEndAlpha = 2130969644;
    public static int dividerEndMarginHorizontal = 2130969645;
    public static int dividerStartAlpha = 2130969650;
    public static int dividerStartMarginHorizontal = 2130969651;
    public static int endPaddingBottom = 2130969710;
    public static int functionalButtonText = 2130969827;
    public static int functionalButtonTextColor = 2130969828;
    public static int iconView = 2130969894;
    public static int inputHintTextColor = 2130969919;
    public static int inputTextColor = 2130969920;
    public static int inputTextSize = 2130969921;
    public static int minTitleTextSize = 2130970171;
    public static int mode = 2130970190;
    public static int normalBackground = 2130970229;
    public static int normalHintColor = 2130970230;
    public static int searchBackground = 2130970408;
    public static int searchHint = 2130970409;
    /**
     * Holds the smallest value in the class, placed between searchHint and startPaddingBottom,
     * whose values both exceed 2130970400.
     */
    public static int buttonDivider = 2130968757;
    public static int startPaddingBottom = 2130970482;
    public static int subtitleHideEnable = 2130970506;
    public static int supportButtonGravity = 2130970518;
    public static int supportCollapseContentDescription = 2130970519;
    public static int supportCollapseIcon = 2130970520;
    /**
     * The four content-inset fields hold consecutive values, 2130970523 to 2130970526.
     */
    public static int supportContentInsetEnd = 2130970523;
    public static int supportContentInsetLeft = 2130970524;
    public static int supportContentInsetRight = 2130970525;
    public static int supportContentInsetStart = 2130970526;
    public static int supportIsTiny = 2130970529;
    public static int supportMaxButtonHeight = 2130970530;
    public static int supportMaxTitleWidth = 2130970531;
    public static int supportNavigationContentDescription = 2130970533;
    public static int supportNavigationIcon = 2130970534;
    public static int supportPanelStyle = 2130970536;
    public static int supportPopupTheme = 2130970538;
    /**
     * supportSubtitle through supportToolbarNavigationDividerStyle hold consecutive values,
     * 2130970540 to 2130970551.
     */
    public static int supportSubtitle = 2130970540;
    public static int supportSubtitleTextAppearance = 2130970541;
    public static int supportTitle = 2130970542;
    public static int supportTitleMarginBottom = 2130970543;
    public static int supportTitleMarginEnd = 2130970544;
    public static int supportTitleMarginStart = 2130970545;
    public static int supportTitleMarginTop = 2130970546;
    public static int supportTitleMargins = 2130970547;
    public static int supportTitlePaddingBottom = 2130970548;
    public static int supportTitlePaddingTop = 2130970549;
    public static int supportTitleTextAppearance = 2130970550;
    public static int supportToolbarNavigationDividerStyle = 2130970551;
    public static int titleCenter = 2130970689;
    public static int titleType = 2130970703;
    /**
     * Its value lies between those of functionalButtonTextColor and iconView, far below its
     * neighbours here.
     */
    public static int hasDivider = 2130969844;
    /**
     * Holds the largest value in the class.
     */
    public static int toolbarMenuIconColor = 2130970707;

}
