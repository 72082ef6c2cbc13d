/*
 * Holds a flat table of public static int values, one per style or theme name, with no methods and
 * no logic. Other code reads a value directly by name, for example StyleIds.AppTheme, which is
 * initialised to 2131886143. Fields are declared in name order, with upper-case names before
 * lower-case ones. Numeric order often departs from that declaration order, so to find which name
 * holds a given number, search for the number rather than scanning near a similar name.
 */
package app.resources;

/**
 * The class is final, but its fields are not: Java treats them as ordinary static variables, not
 * constant expressions. A reader therefore gets whatever the field holds when it is read, and a
 * field such as StyleIds.AppTheme cannot be used as a case label in a switch statement. Values
 * span 2131886080 on ActivityNoAnimation up to 2131887801 on widget_text_color. Nothing in the
 * class checks that two names hold different numbers, so anyone editing a value must keep that
 * rule by hand.
 */
public final class StyleIds {
   /**
    * Smallest value in the table. The names that follow take 2131886081 through 2131886086 one per
    * line, ending at AlertDialog.
    */
   public static int ActivityNoAnimation = 2131886080;

   public static int AddAlarmToolbarStyle = 2131886081;

   public static int AlarmAlertFullScreen = 2131886082;

   public static int AlarmAlertTheme = 2131886083;

   public static int AlarmAnimToolbarActivityStyle = 2131886084;

   public static int AlertController = 2131886085;

   public static int AlertDialog = 2131886086;

   /**
    * Numbering jumps here from 2131886086 on AlertDialog to 2131886094. The seven numbers in
    * between, 2131886087 to 2131886093, belong to the AlertDialog_ names declared further down,
    * from AlertDialog_AppCompat to AlertDialog_Style_Light.
    */
   public static int AlertDialogBuildStyle = 2131886094;

   public static int AlertDialogBuildStyle_Bottom = 2131886095;

   /**
    * Skips from 2131886095 on the line above to 2131886099. The three numbers 2131886096 to
    * 2131886098 go to the AlertDialogBuildStyle_Bottom_ names declared after the BottomWarning
    * pair.
    */
   public static int AlertDialogBuildStyle_BottomAssignment = 2131886099;

   public static int AlertDialogBuildStyle_BottomAssignment_NoFlag = 2131886100;

   public static int AlertDialogBuildStyle_BottomWarning = 2131886101;

   public static int AlertDialogBuildStyle_BottomWarning_ListDialog = 2131886102;

   /**
    * Drops back to 2131886096. With AlertDialogBuildStyle_Bottom at 2131886095, this entry and the
    * two after it fill the gap left before BottomAssignment at 2131886099.
    */
   public static int AlertDialogBuildStyle_Bottom_ListDialog = 2131886096;

   public static int AlertDialogBuildStyle_Bottom_ListDialog_Tiny = 2131886097;

   public static int AlertDialogBuildStyle_Bottom_Tiny = 2131886098;

   /**
    * Numbering resumes at 2131886103, one past BottomWarning_ListDialog at 2131886102. It then
    * rises by one per line through AlertDialogCustomImageViewStyle at 2131886109.
    */
   public static int AlertDialogBuildStyle_Center = 2131886103;

   public static int AlertDialogBuildStyle_Center_ListDialog = 2131886104;

   public static int AlertDialogBuildStyle_Center_ListDialog_Tiny = 2131886105;

   public static int AlertDialogBuildStyle_Center_Rotate = 2131886106;

   public static int AlertDialogBuildStyle_Center_Tiny = 2131886107;

   public static int AlertDialogBuildTheme = 2131886108;

   public static int AlertDialogCustomImageViewStyle = 2131886109;

   /**
    * Back down to 2131886087 for the AlertDialog_ names. These seven fill the 2131886087 to
    * 2131886093 gap left after AlertDialog, but not in the order they are declared.
    */
   public static int AlertDialog_AppCompat = 2131886087;

   /**
    * Holds 2131886089 but is declared before AlertDialog_AppCompat_Light, which holds 2131886088.
    * The two numbers run opposite to the declaration order.
    */
   public static int AlertDialog_AppCompatSupport_Light = 2131886089;

   public static int AlertDialog_AppCompat_Light = 2131886088;

   public static int AlertDialog_COUI = 2131886090;

   public static int AlertDialog_Style = 2131886091;

   public static int AlertDialog_Style_Dark = 2131886092;

   public static int AlertDialog_Style_Light = 2131886093;

   /**
    * Continues from 2131886109 on AlertDialogCustomImageViewStyle, not from 2131886093 on the
    * entry just above. From here to Animation_COUI_Activity the values rise by one per line,
    * ending at 2131886118.
    */
   public static int AndroidThemeColorAccentYellow = 2131886110;

   public static int AnimToolbarActivityStyle = 2131886111;

   public static int AnimToolbarPreferenceActivityStyle = 2131886112;

   public static int AnimToolbarRingRecordActivityStyle = 2131886113;

   public static int Animation_AppCompat_Dialog = 2131886114;

   public static int Animation_AppCompat_DropDownUp = 2131886115;

   public static int Animation_AppCompat_Tooltip = 2131886116;

   public static int Animation_COUI = 2131886117;

   public static int Animation_COUI_Activity = 2131886118;

   /**
    * Takes 2131886120 and skips 2131886119, which Animation_COUI_Activity_NoAlpha holds two lines
    * down.
    */
   public static int Animation_COUI_ActivityDialog = 2131886120;

   public static int Animation_COUI_Activity_NoAlpha = 2131886119;

   public static int Animation_COUI_COUITouchSearchView = 2131886121;

   public static int Animation_COUI_COUITouchSearchView_PopupWindow = 2131886122;

   public static int Animation_COUI_Dialog = 2131886123;

   /**
    * Takes 2131886126, while the two Animation_COUI_Dialog_ entries below take 2131886124 and
    * 2131886125. DropDownDown then resumes the run at 2131886127.
    */
   public static int Animation_COUI_DialogListWindow = 2131886126;

   public static int Animation_COUI_Dialog_Alpha = 2131886124;

   public static int Animation_COUI_Dialog_AutoShowKeyboard = 2131886125;

   /**
    * From 2131886127 the values rise by one per declaration through AppNoTitleTheme at 2131886136.
    */
   public static int Animation_COUI_DropDownDown = 2131886127;

   public static int Animation_COUI_DropDownUp = 2131886128;

   public static int Animation_COUI_IsolatedPopupListWindow = 2131886129;

   public static int Animation_COUI_PopupListWindow = 2131886130;

   public static int Animation_COUI_PopupWindow = 2131886131;

   public static int Animation_Design_BottomSheetDialog = 2131886132;

   public static int Animation_MaterialComponents_BottomSheetDialog = 2131886133;

   public static int AppBaseTheme = 2131886134;

   public static int AppBaseTheme2 = 2131886135;

   public static int AppNoTitleTheme = 2131886136;

   /**
    * Takes 2131886138 and skips 2131886137, which AppNoTitleTheme_ActionMode holds further down.
    * The Translucent trio takes 2131886139 to 2131886141, and AppNoTitleTheme_Light comes after it
    * at 2131886142.
    */
   public static int AppNoTitleTheme2 = 2131886138;

   public static int AppNoTitleThemeTranslucent = 2131886139;

   public static int AppNoTitleThemeTranslucent2 = 2131886140;

   public static int AppNoTitleThemeTranslucent_Light = 2131886141;

   /**
    * Holds 2131886137, which lies between AppNoTitleTheme at 2131886136 and AppNoTitleTheme2 at
    * 2131886138, yet it is declared after AppNoTitleThemeTranslucent_Light.
    */
   public static int AppNoTitleTheme_ActionMode = 2131886137;

   public static int AppNoTitleTheme_Light = 2131886142;

   public static int AppTheme = 2131886143;

   public static int BackgroundMaskStyle = 2131886144;

   /**
    * Jumps to 2131886417. BaseActivityDialog and BaseTheme sit numerically after the whole Base_
    * block, which runs from 2131886145 on Base_AlertDialog_AppCompat to 2131886416 on
    * Base_Widget_MaterialComponents_TextView.
    */
   public static int BaseActivityDialog = 2131886417;

   public static int BaseTheme = 2131886418;

   /**
    * Picks up at 2131886145, directly after BackgroundMaskStyle at 2131886144, and starts the
    * numbering of the Base_ names.
    */
   public static int Base_AlertDialog_AppCompat = 2131886145;

   /**
    * Holds 2131886147, while the next line holds 2131886146. As with the AlertDialog_ pair
    * earlier, the Support variant has the higher number even though it is declared first.
    */
   public static int Base_AlertDialog_AppCompatSupport = 2131886147;

   public static int Base_AlertDialog_AppCompat_Light = 2131886146;

   public static int Base_Animation_AppCompat_Dialog = 2131886148;

   public static int Base_Animation_AppCompat_DropDownUp = 2131886149;

   public static int Base_Animation_AppCompat_Tooltip = 2131886150;

   public static int Base_CardView = 2131886151;

   /**
    * Holds 2131886153, while Base_DialogWindowTitle_AppCompat just below holds 2131886152. The
    * pair is numbered in the reverse of its declaration order.
    */
   public static int Base_DialogWindowTitleBackground_AppCompat = 2131886153;

   public static int Base_DialogWindowTitle_AppCompat = 2131886152;

   public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131886154;

   public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131886155;

   public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131886156;

   /**
    * Holds 2131886157. The next declared line jumps to 2131886202 because the AppCompatSupport
    * text appearances, 2131886202 to 2131886211, are numbered after every
    * Base_TextAppearance_AppCompat_ entry.
    */
   public static int Base_TextAppearance_AppCompat = 2131886157;

   /**
    * First of ten consecutive values, 2131886202 through 2131886211, ending at
    * Base_TextAppearance_AppCompatSupport_Subhead.
    */
   public static int Base_TextAppearance_AppCompatSupport = 2131886202;

   public static int Base_TextAppearance_AppCompatSupport_Headline = 2131886203;

   public static int Base_TextAppearance_AppCompatSupport_Inverse = 2131886204;

   public static int Base_TextAppearance_AppCompatSupport_Large = 2131886205;

   public static int Base_TextAppearance_AppCompatSupport_Large_Inverse = 2131886206;

   public static int Base_TextAppearance_AppCompatSupport_Medium = 2131886207;

   public static int Base_TextAppearance_AppCompatSupport_Medium_Inverse = 2131886208;

   public static int Base_TextAppearance_AppCompatSupport_Small = 2131886209;

   public static int Base_TextAppearance_AppCompatSupport_Small_Inverse = 2131886210;

   public static int Base_TextAppearance_AppCompatSupport_Subhead = 2131886211;

   /**
    * Drops back to 2131886158, one after Base_TextAppearance_AppCompat. From here the values rise
    * by one per line for 44 entries, up to 2131886201 on the SpinnerItem entry.
    */
   public static int Base_TextAppearance_AppCompat_Body1 = 2131886158;

   public static int Base_TextAppearance_AppCompat_Body2 = 2131886159;

   public static int Base_TextAppearance_AppCompat_Button = 2131886160;

   public static int Base_TextAppearance_AppCompat_Caption = 2131886161;

   public static int Base_TextAppearance_AppCompat_Display1 = 2131886162;

   public static int Base_TextAppearance_AppCompat_Display2 = 2131886163;

   public static int Base_TextAppearance_AppCompat_Display3 = 2131886164;

   public static int Base_TextAppearance_AppCompat_Display4 = 2131886165;

   public static int Base_TextAppearance_AppCompat_Headline = 2131886166;

   public static int Base_TextAppearance_AppCompat_Inverse = 2131886167;

   public static int Base_TextAppearance_AppCompat_Large = 2131886168;

   public static int Base_TextAppearance_AppCompat_Large_Inverse = 2131886169;

   public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886170;

   public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886171;

   public static int Base_TextAppearance_AppCompat_Medium = 2131886172;

   public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2131886173;

   public static int Base_TextAppearance_AppCompat_Menu = 2131886174;

   public static int Base_TextAppearance_AppCompat_SearchResult = 2131886175;

   public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131886176;

   public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2131886177;

   public static int Base_TextAppearance_AppCompat_Small = 2131886178;

   public static int Base_TextAppearance_AppCompat_Small_Inverse = 2131886179;

   public static int Base_TextAppearance_AppCompat_Subhead = 2131886180;

   public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131886181;

   public static int Base_TextAppearance_AppCompat_Title = 2131886182;

   public static int Base_TextAppearance_AppCompat_Title_Inverse = 2131886183;

   public static int Base_TextAppearance_AppCompat_Tooltip = 2131886184;

   public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886185;

   public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886186;

   public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886187;

   public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886188;

   public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886189;

   public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886190;

   public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886191;

   public static int Base_TextAppearance_AppCompat_Widget_Button = 2131886192;

   public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886193;

   public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131886194;

   public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131886195;

   public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131886196;

   public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886197;

   public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886198;

   public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886199;

   public static int Base_TextAppearance_AppCompat_Widget_Switch = 2131886200;

   public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886201;

   /**
    * Continues from 2131886211 on the last AppCompatSupport entry, not from the line above. Values
    * rise by one per line through 2131886218 on the Toolbar_Title entry.
    */
   public static int Base_TextAppearance_MaterialComponents_Badge = 2131886212;

   public static int Base_TextAppearance_MaterialComponents_Button = 2131886213;

   public static int Base_TextAppearance_MaterialComponents_Headline6 = 2131886214;

   public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131886215;

   public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886216;

   public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886217;

   public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886218;

   /**
    * Jumps to 2131886258 because the Base_Theme_ names declared after this block hold 2131886219
    * to 2131886257. The sixteen overlay entries here therefore sit numerically after them, at
    * 2131886258 to 2131886273.
    */
   public static int Base_ThemeOverlay_AppCompat = 2131886258;

   public static int Base_ThemeOverlay_AppCompat_ActionBar = 2131886259;

   public static int Base_ThemeOverlay_AppCompat_Dark = 2131886260;

   public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131886261;

   public static int Base_ThemeOverlay_AppCompat_Dialog = 2131886262;

   public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131886263;

   public static int Base_ThemeOverlay_AppCompat_Light = 2131886264;

   public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2131886265;

   public static int Base_ThemeOverlay_Material3_BottomSheetDialog = 2131886266;

   public static int Base_ThemeOverlay_Material3_Dialog = 2131886267;

   public static int Base_ThemeOverlay_Material3_TextInputEditText = 2131886268;

   public static int Base_ThemeOverlay_MaterialComponents_Dialog = 2131886269;

   public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886270;

   public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131886271;

   public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131886272;

   public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886273;

   /**
    * Back to 2131886219, directly after Base_TextAppearance_Widget_AppCompat_Toolbar_Title at
    * 2131886218.
    */
   public static int Base_Theme_AppCompat = 2131886219;

   public static int Base_Theme_AppCompat_CompactMenu = 2131886220;

   public static int Base_Theme_AppCompat_Dialog = 2131886221;

   /**
    * Holds 2131886225, a higher number than the three Dialog_ variants declared below it, which
    * hold 2131886222 to 2131886224.
    */
   public static int Base_Theme_AppCompat_DialogWhenLarge = 2131886225;

   public static int Base_Theme_AppCompat_Dialog_Alert = 2131886222;

   public static int Base_Theme_AppCompat_Dialog_FixedSize = 2131886223;

   public static int Base_Theme_AppCompat_Dialog_MinWidth = 2131886224;

   public static int Base_Theme_AppCompat_Light = 2131886226;

   public static int Base_Theme_AppCompat_Light_DarkActionBar = 2131886227;

   public static int Base_Theme_AppCompat_Light_Dialog = 2131886228;

   /**
    * Same pattern in the Light set: this entry holds 2131886232, and the three Light_Dialog_
    * variants below take 2131886229 to 2131886231.
    */
   public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131886232;

   public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2131886229;

   public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131886230;

   public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131886231;

   /**
    * From 2131886233 to 2131886242 the values rise by one per line, covering the Material3 bases
    * and the first four MaterialComponents names.
    */
   public static int Base_Theme_Material3_Dark = 2131886233;

   public static int Base_Theme_Material3_Dark_BottomSheetDialog = 2131886234;

   public static int Base_Theme_Material3_Dark_Dialog = 2131886235;

   public static int Base_Theme_Material3_Light = 2131886236;

   public static int Base_Theme_Material3_Light_BottomSheetDialog = 2131886237;

   public static int Base_Theme_Material3_Light_Dialog = 2131886238;

   public static int Base_Theme_MaterialComponents = 2131886239;

   public static int Base_Theme_MaterialComponents_Bridge = 2131886240;

   public static int Base_Theme_MaterialComponents_CompactMenu = 2131886241;

   public static int Base_Theme_MaterialComponents_Dialog = 2131886242;

   /**
    * Holds 2131886247, above the four Dialog_ variants below at 2131886243 to 2131886246. The
    * Light entry then resumes the run at 2131886248.
    */
   public static int Base_Theme_MaterialComponents_DialogWhenLarge = 2131886247;

   public static int Base_Theme_MaterialComponents_Dialog_Alert = 2131886243;

   public static int Base_Theme_MaterialComponents_Dialog_Bridge = 2131886244;

   public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131886245;

   public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131886246;

   public static int Base_Theme_MaterialComponents_Light = 2131886248;

   public static int Base_Theme_MaterialComponents_Light_Bridge = 2131886249;

   public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131886250;

   public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886251;

   public static int Base_Theme_MaterialComponents_Light_Dialog = 2131886252;

   /**
    * Holds 2131886257, the top of the Base_Theme_ numbering, after the four Light_Dialog_ variants
    * below at 2131886253 to 2131886256.
    */
   public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131886257;

   public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131886253;

   public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131886254;

   public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131886255;

   public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886256;

   /**
    * Jumps to 2131886289. The Base_V14_Theme_ names below take 2131886274 to 2131886288, and the
    * five Base_V14_ThemeOverlay_ names here take 2131886289 to 2131886293.
    */
   public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2131886289;

   public static int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131886290;

   public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131886291;

   public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886292;

   public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886293;

   /**
    * Back to 2131886274, one past Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog at
    * 2131886273. The fifteen V14 theme values run one per line to 2131886288.
    */
   public static int Base_V14_Theme_Material3_Dark = 2131886274;

   public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2131886275;

   public static int Base_V14_Theme_Material3_Dark_Dialog = 2131886276;

   public static int Base_V14_Theme_Material3_Light = 2131886277;

   public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2131886278;

   public static int Base_V14_Theme_Material3_Light_Dialog = 2131886279;

   public static int Base_V14_Theme_MaterialComponents = 2131886280;

   public static int Base_V14_Theme_MaterialComponents_Bridge = 2131886281;

   public static int Base_V14_Theme_MaterialComponents_Dialog = 2131886282;

   public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131886283;

   public static int Base_V14_Theme_MaterialComponents_Light = 2131886284;

   public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131886285;

   public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886286;

   public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131886287;

   public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131886288;

   /**
    * Same arrangement for V21: the three overlay names here hold 2131886302 to 2131886304, after
    * the eight V21 theme names below at 2131886294 to 2131886301.
    */
   public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131886302;

   public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2131886303;

   public static int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131886304;

   public static int Base_V21_Theme_AppCompat = 2131886294;

   public static int Base_V21_Theme_AppCompat_Dialog = 2131886295;

   public static int Base_V21_Theme_AppCompat_Light = 2131886296;

   public static int Base_V21_Theme_AppCompat_Light_Dialog = 2131886297;

   public static int Base_V21_Theme_MaterialComponents = 2131886298;

   public static int Base_V21_Theme_MaterialComponents_Dialog = 2131886299;

   public static int Base_V21_Theme_MaterialComponents_Light = 2131886300;

   public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131886301;

   /**
    * Resumes at 2131886305, one past the V21 overlays. Values then rise by one per line through
    * Base_V28_Theme_AppCompat_Light at 2131886317.
    */
   public static int Base_V22_Theme_AppCompat = 2131886305;

   public static int Base_V22_Theme_AppCompat_Light = 2131886306;

   public static int Base_V23_Theme_AppCompat = 2131886307;

   public static int Base_V23_Theme_AppCompat_Light = 2131886308;

   public static int Base_V24_Theme_Material3_Dark = 2131886309;

   public static int Base_V24_Theme_Material3_Dark_Dialog = 2131886310;

   public static int Base_V24_Theme_Material3_Light = 2131886311;

   public static int Base_V24_Theme_Material3_Light_Dialog = 2131886312;

   public static int Base_V26_Theme_AppCompat = 2131886313;

   public static int Base_V26_Theme_AppCompat_Light = 2131886314;

   public static int Base_V26_Widget_AppCompat_Toolbar = 2131886315;

   public static int Base_V28_Theme_AppCompat = 2131886316;

   public static int Base_V28_Theme_AppCompat_Light = 2131886317;

   /**
    * Holds 2131886322, after the four Base_V7_Theme_ names below at 2131886318 to 2131886321. The
    * V7 widget styles then continue at 2131886323.
    */
   public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131886322;

   public static int Base_V7_Theme_AppCompat = 2131886318;

   public static int Base_V7_Theme_AppCompat_Dialog = 2131886319;

   public static int Base_V7_Theme_AppCompat_Light = 2131886320;

   public static int Base_V7_Theme_AppCompat_Light_Dialog = 2131886321;

   public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131886323;

   public static int Base_V7_Widget_AppCompat_EditText = 2131886324;

   public static int Base_V7_Widget_AppCompat_Toolbar = 2131886325;

   /**
    * From 2131886326 the values rise by one per line through Base_Widget_AppCompat_Button at
    * 2131886337.
    */
   public static int Base_Widget_AppCompat_ActionBar = 2131886326;

   public static int Base_Widget_AppCompat_ActionBar_Solid = 2131886327;

   public static int Base_Widget_AppCompat_ActionBar_TabBar = 2131886328;

   public static int Base_Widget_AppCompat_ActionBar_TabText = 2131886329;

   public static int Base_Widget_AppCompat_ActionBar_TabView = 2131886330;

   public static int Base_Widget_AppCompat_ActionButton = 2131886331;

   public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2131886332;

   public static int Base_Widget_AppCompat_ActionButton_Overflow = 2131886333;

   public static int Base_Widget_AppCompat_ActionMode = 2131886334;

   public static int Base_Widget_AppCompat_ActivityChooserView = 2131886335;

   public static int Base_Widget_AppCompat_AutoCompleteTextView = 2131886336;

   public static int Base_Widget_AppCompat_Button = 2131886337;

   /**
    * This entry takes 2131886343 and ButtonBar_AlertDialog takes 2131886344. That leaves
    * 2131886338 to 2131886342 for the five Button_ variants declared after them.
    */
   public static int Base_Widget_AppCompat_ButtonBar = 2131886343;

   public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131886344;

   /**
    * Back to 2131886338, one after Base_Widget_AppCompat_Button. The five Button_ variants fill
    * the gap below the ButtonBar pair.
    */
   public static int Base_Widget_AppCompat_Button_Borderless = 2131886338;

   public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2131886339;

   public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131886340;

   public static int Base_Widget_AppCompat_Button_Colored = 2131886341;

   public static int Base_Widget_AppCompat_Button_Small = 2131886342;

   /**
    * Continues at 2131886345 after ButtonBar_AlertDialog at 2131886344. From here the values rise
    * by one per line, 72 entries in all, through Base_Widget_MaterialComponents_TextView at
    * 2131886416.
    */
   public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131886345;

   public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131886346;

   public static int Base_Widget_AppCompat_CompoundButton_Switch = 2131886347;

   public static int Base_Widget_AppCompat_DrawerArrowToggle = 2131886348;

   public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131886349;

   public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2131886350;

   public static int Base_Widget_AppCompat_EditText = 2131886351;

   public static int Base_Widget_AppCompat_ImageButton = 2131886352;

   public static int Base_Widget_AppCompat_Light_ActionBar = 2131886353;

   public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131886354;

   public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131886355;

   public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131886356;

   public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131886357;

   public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131886358;

   public static int Base_Widget_AppCompat_Light_PopupMenu = 2131886359;

   public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131886360;

   public static int Base_Widget_AppCompat_ListMenuView = 2131886361;

   public static int Base_Widget_AppCompat_ListPopupWindow = 2131886362;

   public static int Base_Widget_AppCompat_ListView = 2131886363;

   public static int Base_Widget_AppCompat_ListView_DropDown = 2131886364;

   public static int Base_Widget_AppCompat_ListView_Menu = 2131886365;

   public static int Base_Widget_AppCompat_PopupMenu = 2131886366;

   public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2131886367;

   public static int Base_Widget_AppCompat_PopupWindow = 2131886368;

   public static int Base_Widget_AppCompat_ProgressBar = 2131886369;

   public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131886370;

   public static int Base_Widget_AppCompat_RatingBar = 2131886371;

   public static int Base_Widget_AppCompat_RatingBar_Indicator = 2131886372;

   public static int Base_Widget_AppCompat_RatingBar_Small = 2131886373;

   public static int Base_Widget_AppCompat_SearchView = 2131886374;

   public static int Base_Widget_AppCompat_SearchView_ActionBar = 2131886375;

   public static int Base_Widget_AppCompat_SeekBar = 2131886376;

   public static int Base_Widget_AppCompat_SeekBar_Discrete = 2131886377;

   public static int Base_Widget_AppCompat_Spinner = 2131886378;

   public static int Base_Widget_AppCompat_Spinner_Underlined = 2131886379;

   public static int Base_Widget_AppCompat_TextView = 2131886380;

   public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2131886381;

   public static int Base_Widget_AppCompat_Toolbar = 2131886382;

   public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131886383;

   public static int Base_Widget_Design_TabLayout = 2131886384;

   public static int Base_Widget_Material3_ActionBar_Solid = 2131886385;

   public static int Base_Widget_Material3_ActionMode = 2131886386;

   public static int Base_Widget_Material3_CardView = 2131886387;

   public static int Base_Widget_Material3_Chip = 2131886388;

   public static int Base_Widget_Material3_CollapsingToolbar = 2131886389;

   public static int Base_Widget_Material3_CompoundButton_CheckBox = 2131886390;

   public static int Base_Widget_Material3_CompoundButton_RadioButton = 2131886391;

   public static int Base_Widget_Material3_CompoundButton_Switch = 2131886392;

   public static int Base_Widget_Material3_ExtendedFloatingActionButton = 2131886393;

   public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2131886394;

   public static int Base_Widget_Material3_FloatingActionButton = 2131886395;

   public static int Base_Widget_Material3_FloatingActionButton_Large = 2131886396;

   public static int Base_Widget_Material3_Light_ActionBar_Solid = 2131886397;

   public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2131886398;

   public static int Base_Widget_Material3_Snackbar = 2131886399;

   public static int Base_Widget_Material3_TabLayout = 2131886400;

   public static int Base_Widget_Material3_TabLayout_OnSurface = 2131886401;

   public static int Base_Widget_Material3_TabLayout_Secondary = 2131886402;

   public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131886403;

   public static int Base_Widget_MaterialComponents_CheckedTextView = 2131886404;

   public static int Base_Widget_MaterialComponents_Chip = 2131886405;

   public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131886406;

   public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2131886407;

   public static int Base_Widget_MaterialComponents_PopupMenu = 2131886408;

   public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131886409;

   public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131886410;

   public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131886411;

   public static int Base_Widget_MaterialComponents_Slider = 2131886412;

   public static int Base_Widget_MaterialComponents_Snackbar = 2131886413;

   public static int Base_Widget_MaterialComponents_TextInputEditText = 2131886414;

   public static int Base_Widget_MaterialComponents_TextInputLayout = 2131886415;

   public static int Base_Widget_MaterialComponents_TextView = 2131886416;

   /**
    * Holds 2131886419, following BaseTheme at 2131886418, which was the last of the two numbers
    * placed out of declaration order near the top of the table.
    */
   public static int ButtonAlarmType = 2131886419;

   public static int ButtonBar_COUI = 2131886420;

   /**
    * Holds 2131886421. The COUIAlertDialog_ variants declared much further down fill 2131886422 to
    * 2131886443, so the next line here jumps to 2131886444.
    */
   public static int COUIAlertDialog = 2131886421;

   /**
    * Holds 2131886444. This entry and the three _Bottom variants below it share 2131886444 to
    * 2131886447, while the Divider and NewNormal names declared between them take 2131886448 to
    * 2131886453.
    */
   public static int COUIAlertDialogBottomButton = 2131886444;

   public static int COUIAlertDialogBottomButtonDivider = 2131886448;

   public static int COUIAlertDialogBottomButtonDivider_Tiny = 2131886449;

   public static int COUIAlertDialogBottomButtonNewNormal = 2131886450;

   public static int COUIAlertDialogBottomButtonNewNormal_Last = 2131886451;

   public static int COUIAlertDialogBottomButtonNewNormal_Recommend = 2131886452;

   public static int COUIAlertDialogBottomButtonNewNormal_Recommend_Normal = 2131886453;

   /**
    * Drops back to 2131886445, directly after COUIAlertDialogBottomButton. The three _Bottom
    * entries fill 2131886445 to 2131886447.
    */
   public static int COUIAlertDialogBottomButton_Bottom = 2131886445;

   public static int COUIAlertDialogBottomButton_Bottom_Last = 2131886446;

   public static int COUIAlertDialogBottomButton_Bottom_Tiny = 2131886447;

   /**
    * Resumes at 2131886454 after NewNormal_Recommend_Normal at 2131886453. Values rise by one per
    * line to COUIAlertDialogTopPanelStyle at 2131886476.
    */
   public static int COUIAlertDialogClipCornerLayoutStyle = 2131886454;

   public static int COUIAlertDialogContentPanelStyle = 2131886455;

   public static int COUIAlertDialogCustomPanelStyle = 2131886456;

   public static int COUIAlertDialogCustomStyle = 2131886457;

   public static int COUIAlertDialogIconStyle = 2131886458;

   public static int COUIAlertDialogLayoutStyle = 2131886459;

   public static int COUIAlertDialogLayoutStyle_Bottom = 2131886460;

   public static int COUIAlertDialogLayoutStyle_Rotate = 2131886461;

   public static int COUIAlertDialogLayoutStyle_Tiny = 2131886462;

   public static int COUIAlertDialogLinearLayoutStyle = 2131886463;

   public static int COUIAlertDialogListPanelStyle = 2131886464;

   public static int COUIAlertDialogMessageScrollViewStyle = 2131886465;

   public static int COUIAlertDialogMessageStyle = 2131886466;

   public static int COUIAlertDialogMessageStyle_Tiny = 2131886467;

   public static int COUIAlertDialogTinyButton = 2131886468;

   public static int COUIAlertDialogTinyButton_Last = 2131886469;

   public static int COUIAlertDialogTinyButton_Normal = 2131886470;

   public static int COUIAlertDialogTitleScrollViewStyle = 2131886471;

   public static int COUIAlertDialogTitleStyle = 2131886472;

   public static int COUIAlertDialogTitleStyle_Tiny = 2131886473;

   public static int COUIAlertDialogTitleTemplateStyle = 2131886474;

   public static int COUIAlertDialogTitleTemplateStyle_Tiny = 2131886475;

   public static int COUIAlertDialogTopPanelStyle = 2131886476;

   /**
    * Returns to 2131886422, one after COUIAlertDialog at 2131886421. The 22 variants here fill
    * 2131886422 to 2131886443, but not quite in declaration order.
    */
   public static int COUIAlertDialog_Bottom = 2131886422;

   public static int COUIAlertDialog_BottomAssignment = 2131886424;

   public static int COUIAlertDialog_BottomAssignment_NoFlag = 2131886425;

   public static int COUIAlertDialog_BottomWarning = 2131886426;

   /**
    * Holds 2131886423, yet it is declared after the BottomAssignment and BottomWarning entries,
    * which hold 2131886424 to 2131886426.
    */
   public static int COUIAlertDialog_Bottom_Tiny = 2131886423;

   public static int COUIAlertDialog_Center = 2131886427;

   public static int COUIAlertDialog_Center_Rotate = 2131886428;

   public static int COUIAlertDialog_Center_Tiny = 2131886429;

   public static int COUIAlertDialog_Custom = 2131886430;

   public static int COUIAlertDialog_Guide = 2131886431;

   public static int COUIAlertDialog_List = 2131886432;

   public static int COUIAlertDialog_List_Bottom = 2131886433;

   public static int COUIAlertDialog_List_Bottom_Tiny = 2131886434;

   public static int COUIAlertDialog_List_Tiny = 2131886435;

   public static int COUIAlertDialog_Progress = 2131886436;

   public static int COUIAlertDialog_Progress_Cancelable = 2131886437;

   public static int COUIAlertDialog_Rotate = 2131886438;

   public static int COUIAlertDialog_Rotating = 2131886439;

   public static int COUIAlertDialog_Rotating_Cancelable = 2131886440;

   public static int COUIAlertDialog_Security = 2131886441;

   public static int COUIAlertDialog_Security_Bottom = 2131886442;

   public static int COUIAlertDialog_SingleEdit = 2131886443;

   /**
    * Resumes at 2131886477, one past COUIAlertDialogTopPanelStyle. From here the values rise by
    * one per line for 192 entries, ending at Platform_Widget_AppCompat_Spinner at 2131886668.
    */
   public static int COUIAppBarSubtitleStyle = 2131886477;

   public static int COUIAppbarTitleStyle = 2131886478;

   public static int COUIAppbarTitleStyle_Collapsed = 2131886479;

   public static int COUIAppbarTitleStyle_Expanded = 2131886480;

   public static int COUICardSingleInputViewStyle = 2131886481;

   public static int COUICollapsedToolbarStyle = 2131886482;

   public static int COUICollapsingToolbarLayoutStyle = 2131886483;

   public static int COUIComponentStatementTitleStyle = 2131886484;

   public static int COUIDialogAnimation = 2131886485;

   public static int COUIDialogTextAppearance = 2131886486;

   public static int COUIDialogTextAppearance_Title = 2131886487;

   public static int COUIDialogTextAppearance_Title_Tiny = 2131886488;

   public static int COUIDraggableVerticalLinearLayout = 2131886489;

   public static int COUIDraggableVerticalLinearLayout_Dark = 2131886490;

   public static int COUIDraggableVerticalLinearLayout_Light = 2131886491;

   public static int COUIFitContentBottomSheetDialog = 2131886492;

   public static int COUIHandleBottomSheetDialog = 2131886493;

   public static int COUIInputPreferenceTheme = 2131886494;

   public static int COUIInputTitleStyle = 2131886495;

   public static int COUIInputViewStyle = 2131886496;

   public static int COUILargestTabLayoutStyle = 2131886497;

   public static int COUILargestTabLayoutStyle_Dark = 2131886498;

   public static int COUILargestTabViewStyle = 2131886499;

   public static int COUIListViewTextAppearance_Large = 2131886500;

   public static int COUIMenuItemStyle = 2131886501;

   public static int COUIMiddleTabLayoutStyle = 2131886502;

   public static int COUIMiddleTabViewStyle = 2131886503;

   public static int COUIMultiInputViewStyle = 2131886504;

   public static int COUINavigationView_NoAnimation = 2131886505;

   public static int COUINumberPicker = 2131886506;

   public static int COUINumberPicker_Dark = 2131886507;

   /**
    * The overlay colour sets take 2131886508 to 2131886554 in declaration order. Each colour has
    * six entries, except the Single set, which has ten, and Default_Patch_R sits alone at
    * 2131886514 between Blue and Green. Within a colour the numbers follow the words
    * alphabetically, so _Fifth holds 2131886509 and _First holds 2131886510. Do not read a
    * sequence position from the value.
    */
   public static int COUIOverlay_Theme_Blue_Default = 2131886508;

   public static int COUIOverlay_Theme_Blue_Fifth = 2131886509;

   public static int COUIOverlay_Theme_Blue_First = 2131886510;

   public static int COUIOverlay_Theme_Blue_Fourth = 2131886511;

   public static int COUIOverlay_Theme_Blue_Second = 2131886512;

   public static int COUIOverlay_Theme_Blue_Third = 2131886513;

   public static int COUIOverlay_Theme_Default_Patch_R = 2131886514;

   public static int COUIOverlay_Theme_Green_Default = 2131886515;

   public static int COUIOverlay_Theme_Green_Fifth = 2131886516;

   public static int COUIOverlay_Theme_Green_First = 2131886517;

   public static int COUIOverlay_Theme_Green_Fourth = 2131886518;

   public static int COUIOverlay_Theme_Green_Second = 2131886519;

   public static int COUIOverlay_Theme_Green_Third = 2131886520;

   public static int COUIOverlay_Theme_Orange_Default = 2131886521;

   public static int COUIOverlay_Theme_Orange_Fifth = 2131886522;

   public static int COUIOverlay_Theme_Orange_First = 2131886523;

   public static int COUIOverlay_Theme_Orange_Fourth = 2131886524;

   public static int COUIOverlay_Theme_Orange_Second = 2131886525;

   public static int COUIOverlay_Theme_Orange_Third = 2131886526;

   public static int COUIOverlay_Theme_Red_Default = 2131886527;

   public static int COUIOverlay_Theme_Red_Fifth = 2131886528;

   public static int COUIOverlay_Theme_Red_First = 2131886529;

   public static int COUIOverlay_Theme_Red_Fourth = 2131886530;

   public static int COUIOverlay_Theme_Red_Second = 2131886531;

   public static int COUIOverlay_Theme_Red_Third = 2131886532;

   /**
    * The ten Single_ entries are also numbered alphabetically by word. Eighth holds 2131886533,
    * First holds 2131886535 and Third holds 2131886542, so value order says nothing about ordinal
    * order.
    */
   public static int COUIOverlay_Theme_Single_Eighth = 2131886533;

   public static int COUIOverlay_Theme_Single_Fifth = 2131886534;

   public static int COUIOverlay_Theme_Single_First = 2131886535;

   public static int COUIOverlay_Theme_Single_Fourth = 2131886536;

   public static int COUIOverlay_Theme_Single_Ninth = 2131886537;

   public static int COUIOverlay_Theme_Single_Second = 2131886538;

   public static int COUIOverlay_Theme_Single_Seventh = 2131886539;

   public static int COUIOverlay_Theme_Single_Sixth = 2131886540;

   public static int COUIOverlay_Theme_Single_Tenth = 2131886541;

   public static int COUIOverlay_Theme_Single_Third = 2131886542;

   public static int COUIOverlay_Theme_SkyBlue_Default = 2131886543;

   public static int COUIOverlay_Theme_SkyBlue_Fifth = 2131886544;

   public static int COUIOverlay_Theme_SkyBlue_First = 2131886545;

   public static int COUIOverlay_Theme_SkyBlue_Fourth = 2131886546;

   public static int COUIOverlay_Theme_SkyBlue_Second = 2131886547;

   public static int COUIOverlay_Theme_SkyBlue_Third = 2131886548;

   public static int COUIOverlay_Theme_Yellow_Default = 2131886549;

   public static int COUIOverlay_Theme_Yellow_Fifth = 2131886550;

   public static int COUIOverlay_Theme_Yellow_First = 2131886551;

   public static int COUIOverlay_Theme_Yellow_Fourth = 2131886552;

   public static int COUIOverlay_Theme_Yellow_Second = 2131886553;

   public static int COUIOverlay_Theme_Yellow_Third = 2131886554;

   public static int COUIPanelFragmentContainerStyle = 2131886555;

   public static int COUIPreferenceCategoryStyle = 2131886556;

   public static int COUIPreferenceCategoryStyle_Title = 2131886557;

   public static int COUIPreferenceDescriptionStyle = 2131886558;

   public static int COUIPreferenceSummaryStyle = 2131886559;

   public static int COUIPreferenceSummaryStyle_Tiny = 2131886560;

   public static int COUIPreferenceTitleStyle = 2131886561;

   public static int COUIPreferenceTitleStyle_Tiny = 2131886562;

   public static int COUIProgressHorizontal = 2131886563;

   public static int COUIRatingBarSmall = 2131886564;

   public static int COUISmallTabLayoutStyle = 2131886565;

   public static int COUISmallTabLayoutStyle_Dark = 2131886566;

   public static int COUISmallTabViewStyle = 2131886567;

   public static int COUIStepperViewDefStyle = 2131886568;

   public static int COUIStepperViewTextDefStyle = 2131886569;

   public static int COUISwitchStyle = 2131886570;

   public static int COUISwitchStyle_Dark = 2131886571;

   public static int COUISwitchStyle_Light = 2131886572;

   public static int COUITabLayoutBaseStyle = 2131886573;

   public static int COUIToolBarInAppBarLayoutStyle = 2131886574;

   public static int COUIToolTips = 2131886575;

   public static int COUIToolTips_Dark = 2131886576;

   public static int COUIToolTips_DetailFloating = 2131886577;

   public static int COUIToolTips_DetailFloating_Dark = 2131886578;

   public static int COUIToolTips_Icon = 2131886579;

   public static int COUIToolTips_Image = 2131886580;

   public static int COUITouchSearchPopTextViewStyle = 2131886581;

   public static int COUIWindowTitle = 2131886582;

   public static int COUIWindowTitleBackground = 2131886583;

   /**
    * Holds 2131886584, straight after COUIWindowTitleBackground at 2131886583. The numbering
    * carries on from one name family to the next without restarting.
    */
   public static int CardView = 2131886584;

   public static int CardView_Dark = 2131886585;

   public static int CardView_Light = 2131886586;

   public static int ChipCircleStyle = 2131886587;

   public static int ChipCircleTextAppearance = 2131886588;

   public static int CityClockFontStyleT = 2131886589;

   public static int ClockFontStyle = 2131886590;

   public static int ClockFontStyleT = 2131886591;

   public static int ClockStatementDialog = 2131886592;

   public static int CommonAppBarStyle = 2131886593;

   public static int DarkBottomSheetDialog = 2131886594;

   public static int DatePickerStyle = 2131886595;

   public static int DateWeatherClockFontStyleT = 2131886596;

   public static int DateWeatherClockFontStyleT2 = 2131886597;

   public static int DefaultBottomSheetDialog = 2131886598;

   public static int DefaultBottomSheetDialog_Dark = 2131886599;

   public static int DefaultBottomSheetDialog_EdgeToEdge = 2131886600;

   public static int DefaultBottomSheetDialog_Light = 2131886601;

   public static int DefaultBottomSheetDialog_MaxHeight = 2131886602;

   public static int DefaultDialogItemTextStyle = 2131886603;

   public static int DialogAlert = 2131886604;

   public static int DialogWindowTitle = 2131886605;

   public static int DialogWindowTitle_COUI = 2131886606;

   public static int EmptyTheme = 2131886607;

   public static int FbLoading = 2131886608;

   public static int Fb_Style = 2131886609;

   public static int FeedbackBaseStyle = 2131886610;

   public static int Feedback_title_text = 2131886611;

   /**
    * The FloatingButton_Icon family runs 2131886612 to 2131886624. It starts with the base entry,
    * then Medium, Small and Tiny, and each of those three is followed by its Main, Secondary and
    * Translate variants.
    */
   public static int FloatingButton_Icon = 2131886612;

   public static int FloatingButton_Icon_Medium = 2131886613;

   public static int FloatingButton_Icon_Medium_Main = 2131886614;

   public static int FloatingButton_Icon_Medium_Secondary = 2131886615;

   public static int FloatingButton_Icon_Medium_Translate = 2131886616;

   public static int FloatingButton_Icon_Small = 2131886617;

   public static int FloatingButton_Icon_Small_Main = 2131886618;

   public static int FloatingButton_Icon_Small_Secondary = 2131886619;

   public static int FloatingButton_Icon_Small_Translate = 2131886620;

   public static int FloatingButton_Icon_Tiny = 2131886621;

   public static int FloatingButton_Icon_Tiny_Main = 2131886622;

   public static int FloatingButton_Icon_Tiny_Secondary = 2131886623;

   public static int FloatingButton_Icon_Tiny_Translate = 2131886624;

   public static int HorizontalClockFontStyle = 2131886625;

   public static int HourClockFontStyleT = 2131886626;

   public static int LockAlarmNameTextStyle = 2131886627;

   public static int LockRingtoneTextStyle = 2131886628;

   /**
    * The nineteen MaterialAlertDialog_ names run one per line from 2131886629 to 2131886647,
    * Material3 entries first, then MaterialComponents.
    */
   public static int MaterialAlertDialog_Material3 = 2131886629;

   public static int MaterialAlertDialog_Material3_Body_Text = 2131886630;

   public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2131886631;

   public static int MaterialAlertDialog_Material3_Title_Icon = 2131886632;

   public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2131886633;

   public static int MaterialAlertDialog_Material3_Title_Panel = 2131886634;

   public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2131886635;

   public static int MaterialAlertDialog_Material3_Title_Text = 2131886636;

   public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2131886637;

   public static int MaterialAlertDialog_MaterialComponents = 2131886638;

   public static int MaterialAlertDialog_MaterialComponents_Body_Text = 2131886639;

   public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131886640;

   public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131886641;

   public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131886642;

   public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131886643;

   public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131886644;

   public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131886645;

   public static int MaterialAlertDialog_MaterialComponents_Title_Text = 2131886646;

   public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131886647;

   public static int MenuItemTextAppearance = 2131886648;

   public static int MiniAppNoTitleTheme = 2131886649;

   public static int MiniNumberPickerDflt = 2131886650;

   public static int MinutesClockFontStyleT = 2131886651;

   public static int OplusNumberPickerDflt = 2131886652;

   public static int OverFlowMenuStyle = 2131886653;

   public static int OxygenDateWeatherClockFontStyleT = 2131886654;

   /**
    * The fourteen Platform_ names run one per line from 2131886655 to 2131886668. That closes the
    * long consecutive run that began at 2131886477.
    */
   public static int Platform_AppCompat = 2131886655;

   public static int Platform_AppCompat_Light = 2131886656;

   public static int Platform_MaterialComponents = 2131886657;

   public static int Platform_MaterialComponents_Dialog = 2131886658;

   public static int Platform_MaterialComponents_Light = 2131886659;

   public static int Platform_MaterialComponents_Light_Dialog = 2131886660;

   public static int Platform_ThemeOverlay_AppCompat = 2131886661;

   public static int Platform_ThemeOverlay_AppCompat_Dark = 2131886662;

   public static int Platform_ThemeOverlay_AppCompat_Light = 2131886663;

   public static int Platform_V21_AppCompat = 2131886664;

   public static int Platform_V21_AppCompat_Light = 2131886665;

   public static int Platform_V25_AppCompat = 2131886666;

   public static int Platform_V25_AppCompat_Light = 2131886667;

   public static int Platform_Widget_AppCompat_Spinner = 2131886668;

   /**
    * Holds 2131886669. The next declared name, PreferenceAssignment, jumps to 2131886733 because
    * the 63 Preference_ names declared below hold 2131886670 to 2131886732.
    */
   public static int Preference = 2131886669;

   /**
    * The next four names take 2131886733 to 2131886736 in order. The PreferenceFragment group
    * after them breaks that order.
    */
   public static int PreferenceAssignment = 2131886733;

   public static int PreferenceCategoryTitleTextStyle = 2131886734;

   public static int PreferenceContent = 2131886735;

   public static int PreferenceFocusTitle = 2131886736;

   public static int PreferenceFragment = 2131886737;

   /**
    * PreferenceFragmentList takes 2131886740 and its _Material variant takes 2131886741. Both are
    * higher than PreferenceFragment_Material at 2131886738 and its _WithToolBar variant at
    * 2131886739, which are declared after them.
    */
   public static int PreferenceFragmentList = 2131886740;

   public static int PreferenceFragmentList_Material = 2131886741;

   public static int PreferenceFragment_Material = 2131886738;

   public static int PreferenceFragment_Material_WithToolBar = 2131886739;

   /**
    * Resumes at 2131886742 and rises by one per line through PreferenceWarnTitle at 2131886755.
    */
   public static int PreferenceIcon = 2131886742;

   public static int PreferenceLayout = 2131886743;

   public static int PreferenceStatusText = 2131886744;

   public static int PreferenceStatusText_Tiny = 2131886745;

   public static int PreferenceSummary = 2131886746;

   public static int PreferenceSummaryTextStyle = 2131886747;

   public static int PreferenceThemeOverlay = 2131886748;

   public static int PreferenceThemeOverlay_COUITheme = 2131886749;

   public static int PreferenceThemeOverlay_COUITheme_Tiny = 2131886750;

   public static int PreferenceThemeOverlay_COUITheme_WithToolBar = 2131886751;

   public static int PreferenceThemeOverlay_v14 = 2131886752;

   public static int PreferenceThemeOverlay_v14_Material = 2131886753;

   public static int PreferenceTitle = 2131886754;

   public static int PreferenceWarnTitle = 2131886755;

   /**
    * Back to 2131886670, one past Preference. The next line, Preference_COUIRecommendedPreference,
    * jumps to 2131886701 because the Preference_COUI_ entries declared later take 2131886671 to
    * 2131886700.
    */
   public static int Preference_COUI = 2131886670;

   public static int Preference_COUIRecommendedPreference = 2131886701;

   /**
    * Preference_COUITiny and its nine variants run one per line from 2131886702 to 2131886711.
    */
   public static int Preference_COUITiny = 2131886702;

   public static int Preference_COUITiny_COUIButtonPreference = 2131886703;

   public static int Preference_COUITiny_COUIJumpPreference = 2131886704;

   public static int Preference_COUITiny_COUILoadInstallProgressPreference = 2131886705;

   public static int Preference_COUITiny_COUIMenuPreference = 2131886706;

   public static int Preference_COUITiny_COUISelectPreference = 2131886707;

   public static int Preference_COUITiny_COUISpannablePreference = 2131886708;

   public static int Preference_COUITiny_Category = 2131886709;

   public static int Preference_COUITiny_StatusSwitchingPreference = 2131886710;

   public static int Preference_COUITiny_SwitchPreferenceLoading = 2131886711;

   /**
    * Drops back to 2131886671 and rises by one per line up to Preference_COUI_SwitchPreference at
    * 2131886698.
    */
   public static int Preference_COUI_COUIButtonPreference = 2131886671;

   public static int Preference_COUI_COUICheckBoxPreference = 2131886672;

   public static int Preference_COUI_COUICheckBoxPreference_Tiny = 2131886673;

   public static int Preference_COUI_COUICheckBoxWithDividerPreference = 2131886674;

   public static int Preference_COUI_COUICheckBoxWithDividerPreference_Tiny = 2131886675;

   public static int Preference_COUI_COUIInputPreference = 2131886676;

   public static int Preference_COUI_COUIInputPreference_Tiny = 2131886677;

   public static int Preference_COUI_COUIJumpPreference = 2131886678;

   public static int Preference_COUI_COUILoadInstallProgressPreference = 2131886679;

   public static int Preference_COUI_COUIMarkPreference = 2131886680;

   public static int Preference_COUI_COUIMarkPreference_Tiny = 2131886681;

   public static int Preference_COUI_COUIMenuPreference = 2131886682;

   public static int Preference_COUI_COUIRadioWithDividerPreference = 2131886683;

   public static int Preference_COUI_COUIRadioWithDividerPreference_Tiny = 2131886684;

   public static int Preference_COUI_COUISelectPreference = 2131886685;

   public static int Preference_COUI_COUISpannablePreference = 2131886686;

   public static int Preference_COUI_COUIStepperPreference = 2131886687;

   public static int Preference_COUI_COUISwitchWithDividerPreference = 2131886688;

   public static int Preference_COUI_COUISwitchWithDividerPreference_Tiny = 2131886689;

   public static int Preference_COUI_COUIWithPopupIcon = 2131886690;

   public static int Preference_COUI_Category = 2131886691;

   public static int Preference_COUI_CheckBoxPreference = 2131886692;

   public static int Preference_COUI_DialogPreference = 2131886693;

   public static int Preference_COUI_DialogPreference_Activity = 2131886694;

   public static int Preference_COUI_DialogPreference_EditTextPreference = 2131886695;

   public static int Preference_COUI_PreferenceScreen = 2131886696;

   public static int Preference_COUI_StatusSwitchingPreference = 2131886697;

   public static int Preference_COUI_SwitchPreference = 2131886698;

   /**
    * Holds 2131886700, one above Preference_COUI_SwitchPreference_Loading on the next line, which
    * holds 2131886699.
    */
   public static int Preference_COUI_SwitchPreferenceCompat = 2131886700;

   public static int Preference_COUI_SwitchPreference_Loading = 2131886699;

   /**
    * Resumes at 2131886712, one past Preference_COUITiny_SwitchPreferenceLoading. Values rise by
    * one per line through Preference_SwitchPreference at 2131886729.
    */
   public static int Preference_Category = 2131886712;

   public static int Preference_Category_Material = 2131886713;

   public static int Preference_CheckBoxPreference = 2131886714;

   public static int Preference_CheckBoxPreference_Material = 2131886715;

   public static int Preference_DialogPreference = 2131886716;

   public static int Preference_DialogPreference_EditTextPreference = 2131886717;

   public static int Preference_DialogPreference_EditTextPreference_Material = 2131886718;

   public static int Preference_DialogPreference_Material = 2131886719;

   public static int Preference_DropDown = 2131886720;

   public static int Preference_DropDown_Material = 2131886721;

   public static int Preference_Information = 2131886722;

   public static int Preference_Information_Material = 2131886723;

   public static int Preference_Material = 2131886724;

   public static int Preference_PreferenceScreen = 2131886725;

   public static int Preference_PreferenceScreen_Material = 2131886726;

   public static int Preference_SeekBarPreference = 2131886727;

   public static int Preference_SeekBarPreference_Material = 2131886728;

   public static int Preference_SwitchPreference = 2131886729;

   /**
    * The two SwitchPreferenceCompat names take 2131886731 and 2131886732.
    * Preference_SwitchPreference_Material, declared after them, takes the skipped 2131886730.
    */
   public static int Preference_SwitchPreferenceCompat = 2131886731;

   public static int Preference_SwitchPreferenceCompat_Material = 2131886732;

   public static int Preference_SwitchPreference_Material = 2131886730;

   /**
    * Resumes at 2131886756, one past PreferenceWarnTitle at 2131886755. The RtlOverlay_ names span
    * 2131886756 to 2131886771.
    */
   public static int RtlOverlay_DialogWindowTitle_AppCompat = 2131886756;

   /**
    * Holds 2131886771, the top of the RtlOverlay_ range, even though it is declared second in the
    * group.
    */
   public static int RtlOverlay_Widget_AppCompatSupport_Toolbar_Button_Navigation = 2131886771;

   public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131886757;

   public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131886758;

   public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131886759;

   public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131886760;

   public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131886761;

   public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131886762;

   public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131886763;

   public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131886764;

   /**
    * Holds 2131886770, a higher number than the five Search_DropDown entries declared below it,
    * which hold 2131886765 to 2131886769.
    */
   public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131886770;

   public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131886765;

   public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131886766;

   public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131886767;

   public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131886768;

   public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131886769;

   /**
    * The two RtlUnderlay_ names take 2131886772 and 2131886773, continuing after the 2131886771
    * entry near the top of the RtlOverlay_ group.
    */
   public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2131886772;

   public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131886773;

   /**
    * Jumps to 2131886803. The 29 ShapeAppearance_ names declared below take 2131886774 to
    * 2131886802, so the twenty-one overlay names here sit above them at 2131886803 to 2131886823.
    */
   public static int ShapeAppearanceOverlay = 2131886803;

   public static int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131886804;

   public static int ShapeAppearanceOverlay_BottomRightCut = 2131886805;

   public static int ShapeAppearanceOverlay_Cut = 2131886806;

   public static int ShapeAppearanceOverlay_DifferentCornerSize = 2131886807;

   public static int ShapeAppearanceOverlay_Material3_Button = 2131886808;

   public static int ShapeAppearanceOverlay_Material3_Chip = 2131886809;

   public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2131886810;

   public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2131886811;

   public static int ShapeAppearanceOverlay_Material3_TextField_Filled = 2131886812;

   public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2131886813;

   public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131886814;

   public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131886815;

   public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131886816;

   public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131886817;

   public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131886818;

   public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131886819;

   public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131886820;

   public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131886821;

   public static int ShapeAppearanceOverlay_TopLeftCut = 2131886822;

   public static int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131886823;

   /**
    * Back to 2131886774, one past RtlUnderlay_Widget_AppCompat_ActionButton_Overflow at
    * 2131886773.
    */
   public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2131886774;

   public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge_Top = 2131886775;

   public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2131886776;

   public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall_Top = 2131886777;

   public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2131886778;

   public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2131886779;

   public static int ShapeAppearance_M3_Sys_Shape_Corner_Large_End = 2131886780;

   public static int ShapeAppearance_M3_Sys_Shape_Corner_Large_Top = 2131886781;

   public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2131886782;

   public static int ShapeAppearance_M3_Sys_Shape_Corner_None = 2131886783;

   public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2131886784;

   public static int ShapeAppearance_Material3_Corner_ExtraLarge = 2131886785;

   public static int ShapeAppearance_Material3_Corner_ExtraSmall = 2131886786;

   public static int ShapeAppearance_Material3_Corner_Full = 2131886787;

   public static int ShapeAppearance_Material3_Corner_Large = 2131886788;

   public static int ShapeAppearance_Material3_Corner_Medium = 2131886789;

   public static int ShapeAppearance_Material3_Corner_None = 2131886790;

   public static int ShapeAppearance_Material3_Corner_Small = 2131886791;

   public static int ShapeAppearance_Material3_LargeComponent = 2131886792;

   public static int ShapeAppearance_Material3_MediumComponent = 2131886793;

   public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2131886794;

   public static int ShapeAppearance_Material3_SmallComponent = 2131886795;

   public static int ShapeAppearance_Material3_Tooltip = 2131886796;

   public static int ShapeAppearance_MaterialComponents = 2131886797;

   public static int ShapeAppearance_MaterialComponents_LargeComponent = 2131886798;

   public static int ShapeAppearance_MaterialComponents_MediumComponent = 2131886799;

   public static int ShapeAppearance_MaterialComponents_SmallComponent = 2131886800;

   public static int ShapeAppearance_MaterialComponents_Test = 2131886801;

   public static int ShapeAppearance_MaterialComponents_Tooltip = 2131886802;

   /**
    * Holds 2131886824, following the last ShapeAppearanceOverlay value, 2131886823.
    */
   public static int SubtitleStyle = 2131886824;

   /**
    * Jumps to 2131886830. The five Test_ names declared below take 2131886825 to 2131886829, and
    * the six TestStyle and TestTheme names here take 2131886830 to 2131886835.
    */
   public static int TestStyleWithLineHeight = 2131886830;

   public static int TestStyleWithLineHeightAppearance = 2131886831;

   public static int TestStyleWithThemeLineHeightAttribute = 2131886832;

   public static int TestStyleWithoutLineHeight = 2131886833;

   public static int TestThemeWithLineHeight = 2131886834;

   public static int TestThemeWithLineHeightDisabled = 2131886835;

   /**
    * Back to 2131886825, directly after SubtitleStyle at 2131886824.
    */
   public static int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131886825;

   public static int Test_Theme_MaterialComponents_MaterialCalendar = 2131886826;

   public static int Test_Widget_MaterialComponents_MaterialCalendar = 2131886827;

   public static int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131886828;

   public static int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131886829;

   /**
    * Resumes at 2131886836 after TestThemeWithLineHeightDisabled at 2131886835. Values rise by one
    * per line for 108 entries, through TextAppearance_M3_Sys_Typescale_TitleSmall at 2131886943.
    */
   public static int TextAppearance_AppCompat = 2131886836;

   public static int TextAppearance_AppCompat_Body1 = 2131886837;

   public static int TextAppearance_AppCompat_Body2 = 2131886838;

   public static int TextAppearance_AppCompat_Button = 2131886839;

   public static int TextAppearance_AppCompat_Caption = 2131886840;

   public static int TextAppearance_AppCompat_Display1 = 2131886841;

   public static int TextAppearance_AppCompat_Display2 = 2131886842;

   public static int TextAppearance_AppCompat_Display3 = 2131886843;

   public static int TextAppearance_AppCompat_Display4 = 2131886844;

   public static int TextAppearance_AppCompat_Headline = 2131886845;

   public static int TextAppearance_AppCompat_Inverse = 2131886846;

   public static int TextAppearance_AppCompat_Large = 2131886847;

   public static int TextAppearance_AppCompat_Large_Inverse = 2131886848;

   public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131886849;

   public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2131886850;

   public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886851;

   public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886852;

   public static int TextAppearance_AppCompat_Medium = 2131886853;

   public static int TextAppearance_AppCompat_Medium_Inverse = 2131886854;

   public static int TextAppearance_AppCompat_Menu = 2131886855;

   public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2131886856;

   public static int TextAppearance_AppCompat_SearchResult_Title = 2131886857;

   public static int TextAppearance_AppCompat_Small = 2131886858;

   public static int TextAppearance_AppCompat_Small_Inverse = 2131886859;

   public static int TextAppearance_AppCompat_Subhead = 2131886860;

   public static int TextAppearance_AppCompat_Subhead_Inverse = 2131886861;

   public static int TextAppearance_AppCompat_Title = 2131886862;

   public static int TextAppearance_AppCompat_Title_Inverse = 2131886863;

   public static int TextAppearance_AppCompat_Tooltip = 2131886864;

   public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886865;

   public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886866;

   public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886867;

   public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886868;

   public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886869;

   public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886870;

   public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131886871;

   public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886872;

   public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131886873;

   public static int TextAppearance_AppCompat_Widget_Button = 2131886874;

   public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886875;

   public static int TextAppearance_AppCompat_Widget_Button_Colored = 2131886876;

   public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2131886877;

   public static int TextAppearance_AppCompat_Widget_DropDownItem = 2131886878;

   public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886879;

   public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886880;

   public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886881;

   public static int TextAppearance_AppCompat_Widget_Switch = 2131886882;

   public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886883;

   public static int TextAppearance_COUI = 2131886884;

   public static int TextAppearance_COUI_AppCompatSupport_Toolbar_SubTitle = 2131886885;

   public static int TextAppearance_COUI_AppCompatSupport_Toolbar_Title = 2131886886;

   public static int TextAppearance_COUI_AppCompatSupport_Toolbar_Title_Panel = 2131886887;

   public static int TextAppearance_COUI_AppCompatSupport_Toolbar_Title_Panel_Second = 2131886888;

   public static int TextAppearance_COUI_DialogWindowTitle = 2131886889;

   public static int TextAppearance_COUI_Inverse = 2131886890;

   public static int TextAppearance_COUI_List_Assignment = 2131886891;

   public static int TextAppearance_COUI_List_Assignment_End = 2131886892;

   public static int TextAppearance_COUI_List_Assignment_End_Tiny = 2131886893;

   public static int TextAppearance_COUI_List_Assignment_Tiny = 2131886894;

   public static int TextAppearance_COUI_List_FocusTitle = 2131886895;

   public static int TextAppearance_COUI_List_Title = 2131886896;

   public static int TextAppearance_COUI_List_WarnTitle = 2131886897;

   public static int TextAppearance_COUI_List_WarnTitle_Tiny = 2131886898;

   public static int TextAppearance_COUI_Preference_Description = 2131886899;

   public static int TextAppearance_COUI_Preference_Summary = 2131886900;

   public static int TextAppearance_COUI_Toolbar_LargestTitle = 2131886901;

   public static int TextAppearance_COUI_Toolbar_SecondTitle = 2131886902;

   public static int TextAppearance_COUI_Widget_PopupMenu = 2131886903;

   public static int TextAppearance_COUI_Widget_PopupMenu_Large = 2131886904;

   public static int TextAppearance_COUI_Widget_PopupMenu_Small = 2131886905;

   public static int TextAppearance_COUI_WindowTitle = 2131886906;

   public static int TextAppearance_Compat_Notification = 2131886907;

   public static int TextAppearance_Compat_Notification_Info = 2131886908;

   public static int TextAppearance_Compat_Notification_Info_Media = 2131886909;

   public static int TextAppearance_Compat_Notification_Line2 = 2131886910;

   public static int TextAppearance_Compat_Notification_Line2_Media = 2131886911;

   public static int TextAppearance_Compat_Notification_Media = 2131886912;

   public static int TextAppearance_Compat_Notification_Time = 2131886913;

   public static int TextAppearance_Compat_Notification_Time_Media = 2131886914;

   public static int TextAppearance_Compat_Notification_Title = 2131886915;

   public static int TextAppearance_Compat_Notification_Title_Media = 2131886916;

   public static int TextAppearance_Design_COUITab = 2131886917;

   public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2131886918;

   public static int TextAppearance_Design_Counter = 2131886919;

   public static int TextAppearance_Design_Counter_Overflow = 2131886920;

   public static int TextAppearance_Design_Error = 2131886921;

   public static int TextAppearance_Design_HelperText = 2131886922;

   public static int TextAppearance_Design_Hint = 2131886923;

   public static int TextAppearance_Design_Placeholder = 2131886924;

   public static int TextAppearance_Design_Prefix = 2131886925;

   public static int TextAppearance_Design_Snackbar_Message = 2131886926;

   public static int TextAppearance_Design_Suffix = 2131886927;

   public static int TextAppearance_Design_Tab = 2131886928;

   public static int TextAppearance_M3_Sys_Typescale_BodyLarge = 2131886929;

   public static int TextAppearance_M3_Sys_Typescale_BodyMedium = 2131886930;

   public static int TextAppearance_M3_Sys_Typescale_BodySmall = 2131886931;

   public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2131886932;

   public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2131886933;

   public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2131886934;

   public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2131886935;

   public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2131886936;

   public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2131886937;

   public static int TextAppearance_M3_Sys_Typescale_LabelLarge = 2131886938;

   public static int TextAppearance_M3_Sys_Typescale_LabelMedium = 2131886939;

   public static int TextAppearance_M3_Sys_Typescale_LabelSmall = 2131886940;

   public static int TextAppearance_M3_Sys_Typescale_TitleLarge = 2131886941;

   public static int TextAppearance_M3_Sys_Typescale_TitleMedium = 2131886942;

   public static int TextAppearance_M3_Sys_Typescale_TitleSmall = 2131886943;

   /**
    * Jumps to 2131886947, leaving 2131886944 to 2131886946 for the three
    * TextAppearance_Material_Widget_Calendar_ names declared later. The Material3 and
    * MaterialComponents entries then rise by one per line to 2131886981.
    */
   public static int TextAppearance_Material3_ActionBar_Subtitle = 2131886947;

   public static int TextAppearance_Material3_ActionBar_Title = 2131886948;

   public static int TextAppearance_Material3_BodyLarge = 2131886949;

   public static int TextAppearance_Material3_BodyMedium = 2131886950;

   public static int TextAppearance_Material3_BodySmall = 2131886951;

   public static int TextAppearance_Material3_DisplayLarge = 2131886952;

   public static int TextAppearance_Material3_DisplayMedium = 2131886953;

   public static int TextAppearance_Material3_DisplaySmall = 2131886954;

   public static int TextAppearance_Material3_HeadlineLarge = 2131886955;

   public static int TextAppearance_Material3_HeadlineMedium = 2131886956;

   public static int TextAppearance_Material3_HeadlineSmall = 2131886957;

   public static int TextAppearance_Material3_LabelLarge = 2131886958;

   public static int TextAppearance_Material3_LabelMedium = 2131886959;

   public static int TextAppearance_Material3_LabelSmall = 2131886960;

   public static int TextAppearance_Material3_MaterialTimePicker_Title = 2131886961;

   public static int TextAppearance_Material3_TitleLarge = 2131886962;

   public static int TextAppearance_Material3_TitleMedium = 2131886963;

   public static int TextAppearance_Material3_TitleSmall = 2131886964;

   public static int TextAppearance_MaterialComponents_Badge = 2131886965;

   public static int TextAppearance_MaterialComponents_Body1 = 2131886966;

   public static int TextAppearance_MaterialComponents_Body2 = 2131886967;

   public static int TextAppearance_MaterialComponents_Button = 2131886968;

   public static int TextAppearance_MaterialComponents_Caption = 2131886969;

   public static int TextAppearance_MaterialComponents_Chip = 2131886970;

   public static int TextAppearance_MaterialComponents_Headline1 = 2131886971;

   public static int TextAppearance_MaterialComponents_Headline2 = 2131886972;

   public static int TextAppearance_MaterialComponents_Headline3 = 2131886973;

   public static int TextAppearance_MaterialComponents_Headline4 = 2131886974;

   public static int TextAppearance_MaterialComponents_Headline5 = 2131886975;

   public static int TextAppearance_MaterialComponents_Headline6 = 2131886976;

   public static int TextAppearance_MaterialComponents_Overline = 2131886977;

   public static int TextAppearance_MaterialComponents_Subtitle1 = 2131886978;

   public static int TextAppearance_MaterialComponents_Subtitle2 = 2131886979;

   public static int TextAppearance_MaterialComponents_TimePicker_Title = 2131886980;

   public static int TextAppearance_MaterialComponents_Tooltip = 2131886981;

   /**
    * Drops back to 2131886944, filling the gap left after
    * TextAppearance_M3_Sys_Typescale_TitleSmall at 2131886943.
    */
   public static int TextAppearance_Material_Widget_Calendar_Day = 2131886944;

   public static int TextAppearance_Material_Widget_Calendar_DayOfWeek = 2131886945;

   public static int TextAppearance_Material_Widget_Calendar_Month = 2131886946;

   /**
    * Resumes at 2131886982 after TextAppearance_MaterialComponents_Tooltip and rises by one per
    * line to 2131886987.
    */
   public static int TextAppearance_Test_NoTextSize = 2131886982;

   public static int TextAppearance_Test_UsesDp = 2131886983;

   public static int TextAppearance_Test_UsesSP = 2131886984;

   public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886985;

   public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886986;

   public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886987;

   /**
    * Holds 2131887230, although it is declared before every ThemeOverlay_ name. The ThemeOverlay_
    * entries below take 2131887131 to 2131887229, and ThemeOverrideBase then takes 2131887231.
    */
   public static int ThemeOverlayColorAccentRed = 2131887230;

   /**
    * Starts at 2131887131, one past Theme_MaterialComponents_NoActionBar_Bridge at 2131887130. The
    * Theme_ block, declared after this one, comes first numerically at 2131886988 to 2131887130.
    * The 99 overlay names here run one per line to 2131887229.
    */
   public static int ThemeOverlay_AppCompat = 2131887131;

   public static int ThemeOverlay_AppCompat_ActionBar = 2131887132;

   public static int ThemeOverlay_AppCompat_Dark = 2131887133;

   public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2131887134;

   public static int ThemeOverlay_AppCompat_DayNight = 2131887135;

   public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131887136;

   public static int ThemeOverlay_AppCompat_Dialog = 2131887137;

   public static int ThemeOverlay_AppCompat_Dialog_Alert = 2131887138;

   public static int ThemeOverlay_AppCompat_Light = 2131887139;

   public static int ThemeOverlay_Design_TextInputEditText = 2131887140;

   public static int ThemeOverlay_Material3 = 2131887141;

   public static int ThemeOverlay_Material3_ActionBar = 2131887142;

   public static int ThemeOverlay_Material3_AutoCompleteTextView = 2131887143;

   public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2131887144;

   public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2131887145;

   public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2131887146;

   public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131887147;

   public static int ThemeOverlay_Material3_BottomAppBar = 2131887148;

   public static int ThemeOverlay_Material3_BottomSheetDialog = 2131887149;

   public static int ThemeOverlay_Material3_Button = 2131887150;

   public static int ThemeOverlay_Material3_Button_ElevatedButton = 2131887151;

   public static int ThemeOverlay_Material3_Button_TextButton = 2131887152;

   public static int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2131887153;

   public static int ThemeOverlay_Material3_Button_TonalButton = 2131887154;

   public static int ThemeOverlay_Material3_Chip = 2131887155;

   public static int ThemeOverlay_Material3_Chip_Assist = 2131887156;

   public static int ThemeOverlay_Material3_Dark = 2131887157;

   public static int ThemeOverlay_Material3_Dark_ActionBar = 2131887158;

   public static int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2131887159;

   public static int ThemeOverlay_Material3_Dialog = 2131887160;

   public static int ThemeOverlay_Material3_Dialog_Alert = 2131887161;

   public static int ThemeOverlay_Material3_Dialog_Alert_Framework = 2131887162;

   public static int ThemeOverlay_Material3_DynamicColors_Dark = 2131887163;

   public static int ThemeOverlay_Material3_DynamicColors_DayNight = 2131887164;

   public static int ThemeOverlay_Material3_DynamicColors_Light = 2131887165;

   public static int ThemeOverlay_Material3_FloatingActionButton_Primary = 2131887166;

   public static int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2131887167;

   public static int ThemeOverlay_Material3_FloatingActionButton_Surface = 2131887168;

   public static int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2131887169;

   public static int ThemeOverlay_Material3_HarmonizedColors = 2131887170;

   public static int ThemeOverlay_Material3_HarmonizedColors_Empty = 2131887171;

   public static int ThemeOverlay_Material3_Light = 2131887172;

   public static int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2131887173;

   public static int ThemeOverlay_Material3_MaterialAlertDialog = 2131887174;

   public static int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2131887175;

   public static int ThemeOverlay_Material3_MaterialCalendar = 2131887176;

   public static int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2131887177;

   public static int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2131887178;

   public static int ThemeOverlay_Material3_MaterialTimePicker = 2131887179;

   public static int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2131887180;

   public static int ThemeOverlay_Material3_NavigationView = 2131887181;

   public static int ThemeOverlay_Material3_Snackbar = 2131887182;

   public static int ThemeOverlay_Material3_TextInputEditText = 2131887183;

   public static int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2131887184;

   public static int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2131887185;

   public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2131887186;

   public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2131887187;

   public static int ThemeOverlay_Material3_Toolbar_Surface = 2131887188;

   public static int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2131887189;

   public static int ThemeOverlay_MaterialComponents = 2131887190;

   public static int ThemeOverlay_MaterialComponents_ActionBar = 2131887191;

   public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131887192;

   public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131887193;

   public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131887194;

   public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131887195;

   public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131887196;

   public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131887197;

   public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131887198;

   public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131887199;

   public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131887200;

   public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131887201;

   public static int ThemeOverlay_MaterialComponents_Dark = 2131887202;

   public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131887203;

   public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131887204;

   public static int ThemeOverlay_MaterialComponents_Dialog = 2131887205;

   public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131887206;

   public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131887207;

   public static int ThemeOverlay_MaterialComponents_Light = 2131887208;

   public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131887209;

   public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131887210;

   public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131887211;

   public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131887212;

   public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131887213;

   public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131887214;

   public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131887215;

   public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131887216;

   public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131887217;

   public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131887218;

   public static int ThemeOverlay_MaterialComponents_TextInputEditText = 2131887219;

   public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131887220;

   public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131887221;

   public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131887222;

   public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131887223;

   public static int ThemeOverlay_MaterialComponents_TimePicker = 2131887224;

   public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 2131887225;

   public static int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2131887226;

   public static int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2131887227;

   public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131887228;

   public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131887229;

   /**
    * Holds 2131887231, one past ThemeOverlayColorAccentRed.
    */
   public static int ThemeOverrideBase = 2131887231;

   /**
    * Back to 2131886988, one past TextAppearance_Widget_AppCompat_Toolbar_Title at 2131886987.
    */
   public static int Theme_AppCompat = 2131886988;

   public static int Theme_AppCompat_CompactMenu = 2131886989;

   public static int Theme_AppCompat_DayNight = 2131886990;

   public static int Theme_AppCompat_DayNight_DarkActionBar = 2131886991;

   public static int Theme_AppCompat_DayNight_Dialog = 2131886992;

   /**
    * Holds 2131886995, a higher number than the two DayNight_Dialog_ variants below at 2131886993
    * and 2131886994. DayNight_NoActionBar then continues the run at 2131886996.
    */
   public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2131886995;

   public static int Theme_AppCompat_DayNight_Dialog_Alert = 2131886993;

   public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131886994;

   public static int Theme_AppCompat_DayNight_NoActionBar = 2131886996;

   public static int Theme_AppCompat_Dialog = 2131886997;

   /**
    * Holds 2131887000, while Dialog_Alert and Dialog_MinWidth below hold 2131886998 and
    * 2131886999. Theme_AppCompat_Empty continues the run at 2131887001.
    */
   public static int Theme_AppCompat_DialogWhenLarge = 2131887000;

   public static int Theme_AppCompat_Dialog_Alert = 2131886998;

   public static int Theme_AppCompat_Dialog_MinWidth = 2131886999;

   public static int Theme_AppCompat_Empty = 2131887001;

   public static int Theme_AppCompat_Light = 2131887002;

   public static int Theme_AppCompat_Light_DarkActionBar = 2131887003;

   public static int Theme_AppCompat_Light_Dialog = 2131887004;

   /**
    * Holds 2131887007, above Light_Dialog_Alert and Light_Dialog_MinWidth below at 2131887005 and
    * 2131887006.
    */
   public static int Theme_AppCompat_Light_DialogWhenLarge = 2131887007;

   public static int Theme_AppCompat_Light_Dialog_Alert = 2131887005;

   public static int Theme_AppCompat_Light_Dialog_MinWidth = 2131887006;

   public static int Theme_AppCompat_Light_NoActionBar = 2131887008;

   public static int Theme_AppCompat_NoActionBar = 2131887009;

   /**
    * Theme_COUI and its variants run one per line from 2131887010 to 2131887051, and the six
    * Theme_Design_ names continue to 2131887057.
    */
   public static int Theme_COUI = 2131887010;

   public static int Theme_COUI_ActivityDialog = 2131887011;

   public static int Theme_COUI_Blue = 2131887012;

   public static int Theme_COUI_Blue_Alert = 2131887013;

   public static int Theme_COUI_Blue_COUIBottomSheetDialog = 2131887014;

   public static int Theme_COUI_Dark = 2131887015;

   public static int Theme_COUI_Dark_Blue = 2131887016;

   public static int Theme_COUI_Dark_Green = 2131887017;

   public static int Theme_COUI_Dark_Orange = 2131887018;

   public static int Theme_COUI_Dark_Purple = 2131887019;

   public static int Theme_COUI_Dark_Red = 2131887020;

   public static int Theme_COUI_Dark_Skyblue = 2131887021;

   public static int Theme_COUI_Dark_Yellow = 2131887022;

   public static int Theme_COUI_Dialog = 2131887023;

   public static int Theme_COUI_Dialog_Alert = 2131887024;

   public static int Theme_COUI_Dialog_Alert_Share = 2131887025;

   public static int Theme_COUI_Green = 2131887026;

   public static int Theme_COUI_Green_Alert = 2131887027;

   public static int Theme_COUI_Green_COUIBottomSheetDialog = 2131887028;

   public static int Theme_COUI_Light = 2131887029;

   public static int Theme_COUI_Light_Blue = 2131887030;

   public static int Theme_COUI_Light_Green = 2131887031;

   public static int Theme_COUI_Light_Orange = 2131887032;

   public static int Theme_COUI_Light_Purple = 2131887033;

   public static int Theme_COUI_Light_Red = 2131887034;

   public static int Theme_COUI_Light_Skyblue = 2131887035;

   public static int Theme_COUI_Light_Yellow = 2131887036;

   public static int Theme_COUI_Main = 2131887037;

   public static int Theme_COUI_Main_Dark = 2131887038;

   public static int Theme_COUI_Main_Light = 2131887039;

   public static int Theme_COUI_Main_NearX = 2131887040;

   public static int Theme_COUI_Orange = 2131887041;

   public static int Theme_COUI_Orange_Alert = 2131887042;

   public static int Theme_COUI_Orange_COUIBottomSheetDialog = 2131887043;

   public static int Theme_COUI_Purple = 2131887044;

   public static int Theme_COUI_Red = 2131887045;

   public static int Theme_COUI_Red_Alert = 2131887046;

   public static int Theme_COUI_Red_COUIBottomSheetDialog = 2131887047;

   public static int Theme_COUI_Skyblue = 2131887048;

   public static int Theme_COUI_Yellow = 2131887049;

   public static int Theme_COUI_Yellow_Alert = 2131887050;

   public static int Theme_COUI_Yellow_COUIBottomSheetDialog = 2131887051;

   public static int Theme_Design = 2131887052;

   public static int Theme_Design_BottomSheetDialog = 2131887053;

   public static int Theme_Design_Light = 2131887054;

   public static int Theme_Design_Light_BottomSheetDialog = 2131887055;

   public static int Theme_Design_Light_NoActionBar = 2131887056;

   public static int Theme_Design_NoActionBar = 2131887057;

   public static int Theme_Material3_Dark = 2131887058;

   public static int Theme_Material3_Dark_BottomSheetDialog = 2131887059;

   public static int Theme_Material3_Dark_Dialog = 2131887060;

   /**
    * Holds 2131887063, ahead of the Alert and MinWidth variants below at 2131887061 and
    * 2131887062. The DayNight and Light groups that follow repeat this pattern, with their
    * DialogWhenLarge entries at 2131887070 and 2131887080.
    */
   public static int Theme_Material3_Dark_DialogWhenLarge = 2131887063;

   public static int Theme_Material3_Dark_Dialog_Alert = 2131887061;

   public static int Theme_Material3_Dark_Dialog_MinWidth = 2131887062;

   public static int Theme_Material3_Dark_NoActionBar = 2131887064;

   public static int Theme_Material3_DayNight = 2131887065;

   public static int Theme_Material3_DayNight_BottomSheetDialog = 2131887066;

   public static int Theme_Material3_DayNight_Dialog = 2131887067;

   public static int Theme_Material3_DayNight_DialogWhenLarge = 2131887070;

   public static int Theme_Material3_DayNight_Dialog_Alert = 2131887068;

   public static int Theme_Material3_DayNight_Dialog_MinWidth = 2131887069;

   public static int Theme_Material3_DayNight_NoActionBar = 2131887071;

   public static int Theme_Material3_DynamicColors_Dark = 2131887072;

   public static int Theme_Material3_DynamicColors_DayNight = 2131887073;

   public static int Theme_Material3_DynamicColors_Light = 2131887074;

   public static int Theme_Material3_Light = 2131887075;

   public static int Theme_Material3_Light_BottomSheetDialog = 2131887076;

   public static int Theme_Material3_Light_Dialog = 2131887077;

   public static int Theme_Material3_Light_DialogWhenLarge = 2131887080;

   public static int Theme_Material3_Light_Dialog_Alert = 2131887078;

   public static int Theme_Material3_Light_Dialog_MinWidth = 2131887079;

   public static int Theme_Material3_Light_NoActionBar = 2131887081;

   public static int Theme_MaterialComponents = 2131887082;

   public static int Theme_MaterialComponents_BottomSheetDialog = 2131887083;

   public static int Theme_MaterialComponents_Bridge = 2131887084;

   public static int Theme_MaterialComponents_CompactMenu = 2131887085;

   public static int Theme_MaterialComponents_DayNight = 2131887086;

   public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131887087;

   public static int Theme_MaterialComponents_DayNight_Bridge = 2131887088;

   public static int Theme_MaterialComponents_DayNight_DarkActionBar = 2131887089;

   public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131887090;

   public static int Theme_MaterialComponents_DayNight_Dialog = 2131887091;

   /**
    * Holds 2131887099. The seven DayNight_Dialog_ variants below take 2131887092 to 2131887098,
    * and DayNight_NoActionBar then resumes the run at 2131887100.
    */
   public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131887099;

   public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131887092;

   public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131887093;

   public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131887094;

   public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131887095;

   public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131887096;

   public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131887097;

   public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131887098;

   public static int Theme_MaterialComponents_DayNight_NoActionBar = 2131887100;

   public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131887101;

   public static int Theme_MaterialComponents_Dialog = 2131887102;

   /**
    * Holds 2131887110, with the seven Dialog_ variants below at 2131887103 to 2131887109.
    */
   public static int Theme_MaterialComponents_DialogWhenLarge = 2131887110;

   public static int Theme_MaterialComponents_Dialog_Alert = 2131887103;

   public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131887104;

   public static int Theme_MaterialComponents_Dialog_Bridge = 2131887105;

   public static int Theme_MaterialComponents_Dialog_FixedSize = 2131887106;

   public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131887107;

   public static int Theme_MaterialComponents_Dialog_MinWidth = 2131887108;

   public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131887109;

   public static int Theme_MaterialComponents_Light = 2131887111;

   public static int Theme_MaterialComponents_Light_BarSize = 2131887112;

   public static int Theme_MaterialComponents_Light_BottomSheetDialog = 2131887113;

   public static int Theme_MaterialComponents_Light_Bridge = 2131887114;

   public static int Theme_MaterialComponents_Light_DarkActionBar = 2131887115;

   public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131887116;

   public static int Theme_MaterialComponents_Light_Dialog = 2131887117;

   /**
    * Holds 2131887125, with the seven Light_Dialog_ variants below at 2131887118 to 2131887124.
    * Light_LargeTouch then takes 2131887126.
    */
   public static int Theme_MaterialComponents_Light_DialogWhenLarge = 2131887125;

   public static int Theme_MaterialComponents_Light_Dialog_Alert = 2131887118;

   public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131887119;

   public static int Theme_MaterialComponents_Light_Dialog_Bridge = 2131887120;

   public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131887121;

   public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131887122;

   public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131887123;

   public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131887124;

   public static int Theme_MaterialComponents_Light_LargeTouch = 2131887126;

   public static int Theme_MaterialComponents_Light_NoActionBar = 2131887127;

   public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131887128;

   public static int Theme_MaterialComponents_NoActionBar = 2131887129;

   public static int Theme_MaterialComponents_NoActionBar_Bridge = 2131887130;

   /**
    * Jumps to 2131887232, one past ThemeOverrideBase at 2131887231, because every ThemeOverlay_
    * and Theme_ value lies below this point.
    */
   public static int TimePickerStyle = 2131887232;

   public static int TitleStyle = 2131887233;

   public static int VerticalClockFontStyle = 2131887234;

   public static int VerticalHourClockFontStyleT = 2131887235;

   public static int VerticalMinutesClockFontStyleT = 2131887236;

   public static int WhiteBackgroundDialogTheme = 2131887237;

   public static int WhiteBackgroundTheme = 2131887238;

   /**
    * The three Widget_AppCompatSupport_ names take 2131887312 to 2131887314. That places them
    * above every Widget_AppCompat_ entry below, which hold 2131887239 to 2131887311.
    */
   public static int Widget_AppCompatSupport_ListPopupWindow = 2131887312;

   public static int Widget_AppCompatSupport_SearchView = 2131887313;

   public static int Widget_AppCompatSupport_Toolbar_Button_Navigation = 2131887314;

   /**
    * Back to 2131887239, one past WhiteBackgroundTheme at 2131887238.
    */
   public static int Widget_AppCompat_ActionBar = 2131887239;

   public static int Widget_AppCompat_ActionBar_Solid = 2131887240;

   public static int Widget_AppCompat_ActionBar_TabBar = 2131887241;

   public static int Widget_AppCompat_ActionBar_TabText = 2131887242;

   public static int Widget_AppCompat_ActionBar_TabView = 2131887243;

   public static int Widget_AppCompat_ActionButton = 2131887244;

   public static int Widget_AppCompat_ActionButton_CloseMode = 2131887245;

   public static int Widget_AppCompat_ActionButton_Overflow = 2131887246;

   public static int Widget_AppCompat_ActionMode = 2131887247;

   public static int Widget_AppCompat_ActivityChooserView = 2131887248;

   public static int Widget_AppCompat_AutoCompleteTextView = 2131887249;

   public static int Widget_AppCompat_Button = 2131887250;

   /**
    * Widget_AppCompat_ButtonBar takes 2131887256 and its AlertDialog variant takes 2131887257. The
    * five Button_ variants below fill 2131887251 to 2131887255, the same split as in the Base_
    * widget block.
    */
   public static int Widget_AppCompat_ButtonBar = 2131887256;

   public static int Widget_AppCompat_ButtonBar_AlertDialog = 2131887257;

   public static int Widget_AppCompat_Button_Borderless = 2131887251;

   public static int Widget_AppCompat_Button_Borderless_Colored = 2131887252;

   public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131887253;

   public static int Widget_AppCompat_Button_Colored = 2131887254;

   public static int Widget_AppCompat_Button_Small = 2131887255;

   /**
    * Resumes at 2131887258 and rises by one per line through
    * Widget_AppCompat_Toolbar_Button_Navigation at 2131887311.
    */
   public static int Widget_AppCompat_CompoundButton_CheckBox = 2131887258;

   public static int Widget_AppCompat_CompoundButton_RadioButton = 2131887259;

   public static int Widget_AppCompat_CompoundButton_Switch = 2131887260;

   public static int Widget_AppCompat_DrawerArrowToggle = 2131887261;

   public static int Widget_AppCompat_DropDownItem_Spinner = 2131887262;

   public static int Widget_AppCompat_EditText = 2131887263;

   public static int Widget_AppCompat_ImageButton = 2131887264;

   public static int Widget_AppCompat_Light_ActionBar = 2131887265;

   public static int Widget_AppCompat_Light_ActionBar_Solid = 2131887266;

   public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131887267;

   public static int Widget_AppCompat_Light_ActionBar_TabBar = 2131887268;

   public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131887269;

   public static int Widget_AppCompat_Light_ActionBar_TabText = 2131887270;

   public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131887271;

   public static int Widget_AppCompat_Light_ActionBar_TabView = 2131887272;

   public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131887273;

   public static int Widget_AppCompat_Light_ActionButton = 2131887274;

   public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2131887275;

   public static int Widget_AppCompat_Light_ActionButton_Overflow = 2131887276;

   public static int Widget_AppCompat_Light_ActionMode_Inverse = 2131887277;

   public static int Widget_AppCompat_Light_ActivityChooserView = 2131887278;

   public static int Widget_AppCompat_Light_AutoCompleteTextView = 2131887279;

   public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2131887280;

   public static int Widget_AppCompat_Light_ListPopupWindow = 2131887281;

   public static int Widget_AppCompat_Light_ListView_DropDown = 2131887282;

   public static int Widget_AppCompat_Light_PopupMenu = 2131887283;

   public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2131887284;

   public static int Widget_AppCompat_Light_SearchView = 2131887285;

   public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131887286;

   public static int Widget_AppCompat_ListMenuView = 2131887287;

   public static int Widget_AppCompat_ListPopupWindow = 2131887288;

   public static int Widget_AppCompat_ListView = 2131887289;

   public static int Widget_AppCompat_ListView_DropDown = 2131887290;

   public static int Widget_AppCompat_ListView_Menu = 2131887291;

   public static int Widget_AppCompat_PopupMenu = 2131887292;

   public static int Widget_AppCompat_PopupMenu_Overflow = 2131887293;

   public static int Widget_AppCompat_PopupWindow = 2131887294;

   public static int Widget_AppCompat_ProgressBar = 2131887295;

   public static int Widget_AppCompat_ProgressBar_Horizontal = 2131887296;

   public static int Widget_AppCompat_RatingBar = 2131887297;

   public static int Widget_AppCompat_RatingBar_Indicator = 2131887298;

   public static int Widget_AppCompat_RatingBar_Small = 2131887299;

   public static int Widget_AppCompat_SearchView = 2131887300;

   public static int Widget_AppCompat_SearchView_ActionBar = 2131887301;

   public static int Widget_AppCompat_SeekBar = 2131887302;

   public static int Widget_AppCompat_SeekBar_Discrete = 2131887303;

   public static int Widget_AppCompat_Spinner = 2131887304;

   public static int Widget_AppCompat_Spinner_DropDown = 2131887305;

   public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131887306;

   public static int Widget_AppCompat_Spinner_Underlined = 2131887307;

   public static int Widget_AppCompat_TextView = 2131887308;

   public static int Widget_AppCompat_TextView_SpinnerItem = 2131887309;

   public static int Widget_AppCompat_Toolbar = 2131887310;

   public static int Widget_AppCompat_Toolbar_Button_Navigation = 2131887311;

   /**
    * Continues at 2131887315, after the Widget_AppCompatSupport_ trio that ends at 2131887314.
    * Values rise by one per line for 111 entries, through Widget_COUI_InputPreference at
    * 2131887425.
    */
   public static int Widget_COUI_AppCompatSupport_SearchView = 2131887315;

   public static int Widget_COUI_AutoCompleteTextView = 2131887316;

   public static int Widget_COUI_Button = 2131887317;

   public static int Widget_COUI_Button_Dark = 2131887318;

   public static int Widget_COUI_Button_Large = 2131887319;

   public static int Widget_COUI_Button_Large_Borderless = 2131887320;

   public static int Widget_COUI_Button_Large_ButtonNew = 2131887321;

   public static int Widget_COUI_Button_Large_ButtonNew_HalfColor = 2131887322;

   public static int Widget_COUI_Button_Large_ButtonNew_Secondary = 2131887323;

   public static int Widget_COUI_Button_Large_ButtonNew_Secondary_NoMargin = 2131887324;

   public static int Widget_COUI_Button_Large_ButtonNew_Translate = 2131887325;

   public static int Widget_COUI_Button_Large_Half = 2131887326;

   public static int Widget_COUI_Button_Large_Light = 2131887327;

   public static int Widget_COUI_Button_Large_TinyFull = 2131887328;

   public static int Widget_COUI_Button_Large_TinyFull_Dark = 2131887329;

   public static int Widget_COUI_Button_Large_TinyFull_Light = 2131887330;

   public static int Widget_COUI_Button_Large_TinyFull_Secondary = 2131887331;

   public static int Widget_COUI_Button_Small = 2131887332;

   public static int Widget_COUI_Button_Small_Borderless = 2131887333;

   public static int Widget_COUI_Button_Small_ButtonNew = 2131887334;

   public static int Widget_COUI_Button_Small_ButtonNew_HalfColor = 2131887335;

   public static int Widget_COUI_Button_Small_ButtonNew_Secondary = 2131887336;

   public static int Widget_COUI_Button_Small_ButtonNew_Translate = 2131887337;

   public static int Widget_COUI_Button_Small_Light = 2131887338;

   public static int Widget_COUI_Button_Small_Light_Nearx = 2131887339;

   public static int Widget_COUI_Button_Small_TinySmall = 2131887340;

   public static int Widget_COUI_Button_Small_TinySmall_HalfColor = 2131887341;

   public static int Widget_COUI_Button_Small_TinySmall_Secondary = 2131887342;

   public static int Widget_COUI_Button_Small_TinySmall_Translate = 2131887343;

   public static int Widget_COUI_COUIChipGroup = 2131887344;

   public static int Widget_COUI_COUICircleProgressBar = 2131887345;

   public static int Widget_COUI_COUICircleProgressBar_Large = 2131887346;

   public static int Widget_COUI_COUICircleProgressBar_Medium = 2131887347;

   public static int Widget_COUI_COUICircularProgressBar = 2131887348;

   public static int Widget_COUI_COUICircularProgressBar_Large = 2131887349;

   public static int Widget_COUI_COUICircularProgressBar_Large_FollowTheme = 2131887350;

   public static int Widget_COUI_COUICircularProgressBar_Large_OnImage = 2131887351;

   public static int Widget_COUI_COUICircularProgressBar_Medium = 2131887352;

   public static int Widget_COUI_COUICircularProgressBar_Medium_FollowTheme = 2131887353;

   public static int Widget_COUI_COUICircularProgressBar_Medium_OnImage = 2131887354;

   public static int Widget_COUI_COUICompProgressIndicator_SmallLottieViewStyleInMenu = 2131887355;

   public static int Widget_COUI_COUICompProgressIndicator_TipsTextView = 2131887356;

   public static int Widget_COUI_COUICompProgressIndicator_TipsTextView_Vertical = 2131887357;

   public static int Widget_COUI_COUIFullPageStatement = 2131887358;

   public static int Widget_COUI_COUIFullPageStatement_Dark = 2131887359;

   public static int Widget_COUI_COUIFullPageStatement_Tiny = 2131887360;

   public static int Widget_COUI_COUIHintRedDot = 2131887361;

   public static int Widget_COUI_COUIHintRedDot_Small = 2131887362;

   public static int Widget_COUI_COUIHintRedDot_Stroke = 2131887363;

   public static int Widget_COUI_COUILoadProgress = 2131887364;

   public static int Widget_COUI_COUILoadProgress_InstallDownload = 2131887365;

   public static int Widget_COUI_COUILoadProgress_InstallDownloadCircle = 2131887366;

   public static int Widget_COUI_COUILoadProgress_InstallDownloadLarge = 2131887367;

   public static int Widget_COUI_COUILoadProgress_InstallDownloadSmall = 2131887368;

   public static int Widget_COUI_COUILoadProgress_Transfer = 2131887369;

   public static int Widget_COUI_COUILoadingView = 2131887370;

   public static int Widget_COUI_COUILoadingView_Large = 2131887371;

   public static int Widget_COUI_COUILoadingView_Medium = 2131887372;

   public static int Widget_COUI_COUILottieLoadingView = 2131887373;

   public static int Widget_COUI_COUILottieLoadingView_Dark = 2131887374;

   public static int Widget_COUI_COUILottieLoadingView_Large = 2131887375;

   public static int Widget_COUI_COUILottieLoadingView_Large_Dark = 2131887376;

   public static int Widget_COUI_COUILottieLoadingView_Large_Light = 2131887377;

   public static int Widget_COUI_COUILottieLoadingView_Light = 2131887378;

   public static int Widget_COUI_COUINavigationRailView = 2131887379;

   public static int Widget_COUI_COUINavigationRailView_Dark = 2131887380;

   public static int Widget_COUI_COUINavigationRailView_Light = 2131887381;

   public static int Widget_COUI_COUINavigationView = 2131887382;

   public static int Widget_COUI_COUINavigationView_Dark = 2131887383;

   public static int Widget_COUI_COUINoContentStyle = 2131887384;

   public static int Widget_COUI_COUIPageIndicator = 2131887385;

   public static int Widget_COUI_COUIPageIndicator_Dark = 2131887386;

   public static int Widget_COUI_COUIPageIndicator_Light = 2131887387;

   public static int Widget_COUI_COUISearchBar = 2131887388;

   public static int Widget_COUI_COUISearchBar_Dark = 2131887389;

   public static int Widget_COUI_COUISearchViewAnimate = 2131887390;

   public static int Widget_COUI_COUISearchViewAnimate_Dark = 2131887391;

   public static int Widget_COUI_COUITouchSearchView = 2131887392;

   public static int Widget_COUI_Chip = 2131887393;

   public static int Widget_COUI_Chip_Choice = 2131887394;

   public static int Widget_COUI_Chip_Input = 2131887395;

   public static int Widget_COUI_Chip_Record = 2131887396;

   public static int Widget_COUI_Chip_Selection = 2131887397;

   public static int Widget_COUI_Chip_Selection_Icon = 2131887398;

   public static int Widget_COUI_Chip_Suggestion = 2131887399;

   public static int Widget_COUI_Chip_Suggestion_Collapsable = 2131887400;

   public static int Widget_COUI_CompoundButton_COUICheckBox = 2131887401;

   public static int Widget_COUI_CompoundButton_COUICheckBox_Shape = 2131887402;

   public static int Widget_COUI_CompoundButton_CheckBox = 2131887403;

   public static int Widget_COUI_CompoundButton_CheckBox_Icon = 2131887404;

   public static int Widget_COUI_CompoundButton_CheckBox_Shape = 2131887405;

   public static int Widget_COUI_CompoundButton_RadioButton = 2131887406;

   public static int Widget_COUI_CoreToolbar = 2131887407;

   public static int Widget_COUI_EditText = 2131887408;

   public static int Widget_COUI_EditText_Dark = 2131887409;

   public static int Widget_COUI_EditText_Dark_HintAnim = 2131887410;

   public static int Widget_COUI_EditText_Dark_HintAnim_Line = 2131887411;

   public static int Widget_COUI_EditText_Dark_HintAnim_Line_HintDisable = 2131887412;

   public static int Widget_COUI_EditText_Dark_HintAnim_Rectangle = 2131887413;

   public static int Widget_COUI_EditText_HintAnim = 2131887414;

   public static int Widget_COUI_EditText_HintAnim_Line = 2131887415;

   public static int Widget_COUI_EditText_HintAnim_Line_HintDisable = 2131887416;

   public static int Widget_COUI_EditText_HintAnim_Rectangle = 2131887417;

   public static int Widget_COUI_EditText_Light = 2131887418;

   public static int Widget_COUI_EditText_SearchBarStyle = 2131887419;

   public static int Widget_COUI_EditText_SearchBarStyle_HintText = 2131887420;

   public static int Widget_COUI_EditText_SearchViewStyle = 2131887421;

   public static int Widget_COUI_EditText_SearchViewStyle_HintText = 2131887422;

   public static int Widget_COUI_GridView = 2131887423;

   public static int Widget_COUI_Input = 2131887424;

   public static int Widget_COUI_InputPreference = 2131887425;

   /**
    * Jumps to 2131887429. The three Widget_COUI_List_Category names declared below hold 2131887426
    * to 2131887428, and the ListPopupWindow and ListView entries here hold 2131887429 to
    * 2131887433.
    */
   public static int Widget_COUI_ListPopupWindow = 2131887429;

   public static int Widget_COUI_ListView = 2131887430;

   public static int Widget_COUI_ListView_DropDown = 2131887431;

   public static int Widget_COUI_ListView_Group = 2131887432;

   public static int Widget_COUI_ListView_White = 2131887433;

   /**
    * Back to 2131887426, one past Widget_COUI_InputPreference.
    */
   public static int Widget_COUI_List_Category = 2131887426;

   public static int Widget_COUI_List_Category_Title = 2131887427;

   public static int Widget_COUI_List_Category_Title_Tiny = 2131887428;

   /**
    * Resumes at 2131887434 after Widget_COUI_ListView_White at 2131887433. Values rise by one per
    * line through Widget_Material3_CheckedTextView at 2131887499.
    */
   public static int Widget_COUI_LockScreeenPwdInputEdit = 2131887434;

   public static int Widget_COUI_LockScreeenPwdInputEdit_Desktop = 2131887435;

   public static int Widget_COUI_MultiInput = 2131887436;

   public static int Widget_COUI_Navigation_Divider = 2131887437;

   public static int Widget_COUI_PopupMenu = 2131887438;

   public static int Widget_COUI_PopupWindow = 2131887439;

   public static int Widget_COUI_ProgressBar = 2131887440;

   public static int Widget_COUI_ProgressBar_Horizontal = 2131887441;

   public static int Widget_COUI_ProgressBar_Inverse = 2131887442;

   public static int Widget_COUI_ProgressBar_Large = 2131887443;

   public static int Widget_COUI_ProgressBar_Large_Inverse = 2131887444;

   public static int Widget_COUI_ProgressBar_Small = 2131887445;

   public static int Widget_COUI_ProgressBar_Small_Inverse = 2131887446;

   public static int Widget_COUI_ProgressBar_Small_Title = 2131887447;

   public static int Widget_COUI_SingleInput = 2131887448;

   public static int Widget_COUI_TextView_ListSeparator = 2131887449;

   public static int Widget_COUI_Toolbar = 2131887450;

   public static int Widget_COUI_Toolbar_Button_Navigation = 2131887451;

   public static int Widget_COUI_Toolbar_Panel = 2131887452;

   public static int Widget_COUI_WebTextView = 2131887453;

   public static int Widget_Compat_NotificationActionContainer = 2131887454;

   public static int Widget_Compat_NotificationActionText = 2131887455;

   public static int Widget_Design_AppBarLayout = 2131887456;

   public static int Widget_Design_BottomNavigationView = 2131887457;

   public static int Widget_Design_BottomSheet_Modal = 2131887458;

   public static int Widget_Design_CollapsingToolbar = 2131887459;

   public static int Widget_Design_FloatingActionButton = 2131887460;

   public static int Widget_Design_NavigationView = 2131887461;

   public static int Widget_Design_ScrimInsetsFrameLayout = 2131887462;

   public static int Widget_Design_Snackbar = 2131887463;

   public static int Widget_Design_TabLayout = 2131887464;

   public static int Widget_Design_TextInputEditText = 2131887465;

   public static int Widget_Design_TextInputLayout = 2131887466;

   public static int Widget_Material3_ActionBar_Solid = 2131887467;

   public static int Widget_Material3_ActionMode = 2131887468;

   public static int Widget_Material3_AppBarLayout = 2131887469;

   public static int Widget_Material3_AutoCompleteTextView_FilledBox = 2131887470;

   public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2131887471;

   public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2131887472;

   public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131887473;

   public static int Widget_Material3_Badge = 2131887474;

   public static int Widget_Material3_BottomAppBar = 2131887475;

   public static int Widget_Material3_BottomNavigationView = 2131887476;

   public static int Widget_Material3_BottomNavigationView_ActiveIndicator = 2131887477;

   public static int Widget_Material3_BottomSheet = 2131887478;

   public static int Widget_Material3_BottomSheet_Modal = 2131887479;

   public static int Widget_Material3_Button = 2131887480;

   public static int Widget_Material3_Button_ElevatedButton = 2131887481;

   public static int Widget_Material3_Button_ElevatedButton_Icon = 2131887482;

   public static int Widget_Material3_Button_Icon = 2131887483;

   public static int Widget_Material3_Button_IconButton = 2131887484;

   public static int Widget_Material3_Button_OutlinedButton = 2131887485;

   public static int Widget_Material3_Button_OutlinedButton_Icon = 2131887486;

   public static int Widget_Material3_Button_TextButton = 2131887487;

   public static int Widget_Material3_Button_TextButton_Dialog = 2131887488;

   public static int Widget_Material3_Button_TextButton_Dialog_Flush = 2131887489;

   public static int Widget_Material3_Button_TextButton_Dialog_Icon = 2131887490;

   public static int Widget_Material3_Button_TextButton_Icon = 2131887491;

   public static int Widget_Material3_Button_TextButton_Snackbar = 2131887492;

   public static int Widget_Material3_Button_TonalButton = 2131887493;

   public static int Widget_Material3_Button_TonalButton_Icon = 2131887494;

   public static int Widget_Material3_Button_UnelevatedButton = 2131887495;

   public static int Widget_Material3_CardView_Elevated = 2131887496;

   public static int Widget_Material3_CardView_Filled = 2131887497;

   public static int Widget_Material3_CardView_Outlined = 2131887498;

   public static int Widget_Material3_CheckedTextView = 2131887499;

   /**
    * Holds 2131887510, after the ten Chip_ entries below, which hold 2131887500 to 2131887509.
    */
   public static int Widget_Material3_ChipGroup = 2131887510;

   public static int Widget_Material3_Chip_Assist = 2131887500;

   public static int Widget_Material3_Chip_Assist_Elevated = 2131887501;

   public static int Widget_Material3_Chip_Filter = 2131887502;

   public static int Widget_Material3_Chip_Filter_Elevated = 2131887503;

   public static int Widget_Material3_Chip_Input = 2131887504;

   public static int Widget_Material3_Chip_Input_Elevated = 2131887505;

   public static int Widget_Material3_Chip_Input_Icon = 2131887506;

   public static int Widget_Material3_Chip_Input_Icon_Elevated = 2131887507;

   public static int Widget_Material3_Chip_Suggestion = 2131887508;

   public static int Widget_Material3_Chip_Suggestion_Elevated = 2131887509;

   /**
    * Resumes at 2131887511 and rises by one per line through Widget_Material3_MaterialCalendar_Day
    * at 2131887541.
    */
   public static int Widget_Material3_CircularProgressIndicator = 2131887511;

   public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2131887512;

   public static int Widget_Material3_CircularProgressIndicator_Medium = 2131887513;

   public static int Widget_Material3_CircularProgressIndicator_Small = 2131887514;

   public static int Widget_Material3_CollapsingToolbar = 2131887515;

   public static int Widget_Material3_CollapsingToolbar_Large = 2131887516;

   public static int Widget_Material3_CollapsingToolbar_Medium = 2131887517;

   public static int Widget_Material3_CompoundButton_CheckBox = 2131887518;

   public static int Widget_Material3_CompoundButton_RadioButton = 2131887519;

   public static int Widget_Material3_CompoundButton_Switch = 2131887520;

   public static int Widget_Material3_DrawerLayout = 2131887521;

   public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2131887522;

   public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2131887523;

   public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2131887524;

   public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2131887525;

   public static int Widget_Material3_ExtendedFloatingActionButton_Primary = 2131887526;

   public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2131887527;

   public static int Widget_Material3_ExtendedFloatingActionButton_Surface = 2131887528;

   public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2131887529;

   public static int Widget_Material3_FloatingActionButton_Large_Primary = 2131887530;

   public static int Widget_Material3_FloatingActionButton_Large_Secondary = 2131887531;

   public static int Widget_Material3_FloatingActionButton_Large_Surface = 2131887532;

   public static int Widget_Material3_FloatingActionButton_Large_Tertiary = 2131887533;

   public static int Widget_Material3_FloatingActionButton_Primary = 2131887534;

   public static int Widget_Material3_FloatingActionButton_Secondary = 2131887535;

   public static int Widget_Material3_FloatingActionButton_Surface = 2131887536;

   public static int Widget_Material3_FloatingActionButton_Tertiary = 2131887537;

   public static int Widget_Material3_Light_ActionBar_Solid = 2131887538;

   public static int Widget_Material3_LinearProgressIndicator = 2131887539;

   public static int Widget_Material3_MaterialCalendar = 2131887540;

   public static int Widget_Material3_MaterialCalendar_Day = 2131887541;

   /**
    * DayOfWeekLabel and DayTextView take 2131887545 and 2131887546. Both are above the three Day_
    * state variants below, which hold 2131887542 to 2131887544.
    */
   public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2131887545;

   public static int Widget_Material3_MaterialCalendar_DayTextView = 2131887546;

   public static int Widget_Material3_MaterialCalendar_Day_Invalid = 2131887542;

   public static int Widget_Material3_MaterialCalendar_Day_Selected = 2131887543;

   public static int Widget_Material3_MaterialCalendar_Day_Today = 2131887544;

   public static int Widget_Material3_MaterialCalendar_Fullscreen = 2131887547;

   public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2131887548;

   public static int Widget_Material3_MaterialCalendar_HeaderDivider = 2131887549;

   public static int Widget_Material3_MaterialCalendar_HeaderLayout = 2131887550;

   public static int Widget_Material3_MaterialCalendar_HeaderSelection = 2131887551;

   public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2131887552;

   public static int Widget_Material3_MaterialCalendar_HeaderTitle = 2131887553;

   public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2131887554;

   public static int Widget_Material3_MaterialCalendar_Item = 2131887555;

   public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2131887556;

   public static int Widget_Material3_MaterialCalendar_MonthTextView = 2131887557;

   public static int Widget_Material3_MaterialCalendar_Year = 2131887558;

   /**
    * Holds 2131887561, while Year_Selected and Year_Today below hold 2131887559 and 2131887560.
    * MaterialDivider then continues the run at 2131887562.
    */
   public static int Widget_Material3_MaterialCalendar_YearNavigationButton = 2131887561;

   public static int Widget_Material3_MaterialCalendar_Year_Selected = 2131887559;

   public static int Widget_Material3_MaterialCalendar_Year_Today = 2131887560;

   /**
    * From 2131887562 the values rise by one per line through
    * Widget_MaterialComponents_CheckedTextView at 2131887637.
    */
   public static int Widget_Material3_MaterialDivider = 2131887562;

   public static int Widget_Material3_MaterialDivider_Heavy = 2131887563;

   public static int Widget_Material3_MaterialTimePicker = 2131887564;

   public static int Widget_Material3_MaterialTimePicker_Button = 2131887565;

   public static int Widget_Material3_MaterialTimePicker_Clock = 2131887566;

   public static int Widget_Material3_MaterialTimePicker_Display = 2131887567;

   public static int Widget_Material3_MaterialTimePicker_Display_Divider = 2131887568;

   public static int Widget_Material3_MaterialTimePicker_Display_HelperText = 2131887569;

   public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2131887570;

   public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2131887571;

   public static int Widget_Material3_MaterialTimePicker_ImageButton = 2131887572;

   public static int Widget_Material3_NavigationRailView = 2131887573;

   public static int Widget_Material3_NavigationRailView_ActiveIndicator = 2131887574;

   public static int Widget_Material3_NavigationView = 2131887575;

   public static int Widget_Material3_PopupMenu = 2131887576;

   public static int Widget_Material3_PopupMenu_ContextMenu = 2131887577;

   public static int Widget_Material3_PopupMenu_ListPopupWindow = 2131887578;

   public static int Widget_Material3_PopupMenu_Overflow = 2131887579;

   public static int Widget_Material3_Slider = 2131887580;

   public static int Widget_Material3_Snackbar = 2131887581;

   public static int Widget_Material3_Snackbar_FullWidth = 2131887582;

   public static int Widget_Material3_Snackbar_TextView = 2131887583;

   public static int Widget_Material3_TabLayout = 2131887584;

   public static int Widget_Material3_TabLayout_OnSurface = 2131887585;

   public static int Widget_Material3_TabLayout_Secondary = 2131887586;

   public static int Widget_Material3_TextInputEditText_FilledBox = 2131887587;

   public static int Widget_Material3_TextInputEditText_FilledBox_Dense = 2131887588;

   public static int Widget_Material3_TextInputEditText_OutlinedBox = 2131887589;

   public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2131887590;

   public static int Widget_Material3_TextInputLayout_FilledBox = 2131887591;

   public static int Widget_Material3_TextInputLayout_FilledBox_Dense = 2131887592;

   public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131887593;

   public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131887594;

   public static int Widget_Material3_TextInputLayout_OutlinedBox = 2131887595;

   public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2131887596;

   public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131887597;

   public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131887598;

   public static int Widget_Material3_Toolbar = 2131887599;

   public static int Widget_Material3_Toolbar_OnSurface = 2131887600;

   public static int Widget_Material3_Toolbar_Surface = 2131887601;

   public static int Widget_Material3_Tooltip = 2131887602;

   public static int Widget_MaterialComponents_ActionBar_Primary = 2131887603;

   public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131887604;

   public static int Widget_MaterialComponents_ActionBar_Solid = 2131887605;

   public static int Widget_MaterialComponents_ActionBar_Surface = 2131887606;

   public static int Widget_MaterialComponents_ActionMode = 2131887607;

   public static int Widget_MaterialComponents_AppBarLayout_Primary = 2131887608;

   public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131887609;

   public static int Widget_MaterialComponents_AppBarLayout_Surface = 2131887610;

   public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131887611;

   public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131887612;

   public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131887613;

   public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131887614;

   public static int Widget_MaterialComponents_Badge = 2131887615;

   public static int Widget_MaterialComponents_BottomAppBar = 2131887616;

   public static int Widget_MaterialComponents_BottomAppBar_Colored = 2131887617;

   public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131887618;

   public static int Widget_MaterialComponents_BottomNavigationView = 2131887619;

   public static int Widget_MaterialComponents_BottomNavigationView_Colored = 2131887620;

   public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131887621;

   public static int Widget_MaterialComponents_BottomSheet = 2131887622;

   public static int Widget_MaterialComponents_BottomSheet_Modal = 2131887623;

   public static int Widget_MaterialComponents_Button = 2131887624;

   public static int Widget_MaterialComponents_Button_Icon = 2131887625;

   public static int Widget_MaterialComponents_Button_OutlinedButton = 2131887626;

   public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131887627;

   public static int Widget_MaterialComponents_Button_TextButton = 2131887628;

   public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2131887629;

   public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131887630;

   public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131887631;

   public static int Widget_MaterialComponents_Button_TextButton_Icon = 2131887632;

   public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131887633;

   public static int Widget_MaterialComponents_Button_UnelevatedButton = 2131887634;

   public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131887635;

   public static int Widget_MaterialComponents_CardView = 2131887636;

   public static int Widget_MaterialComponents_CheckedTextView = 2131887637;

   /**
    * Holds 2131887642, after the four Chip_ names below at 2131887638 to 2131887641. This mirrors
    * the Material3 ChipGroup arrangement.
    */
   public static int Widget_MaterialComponents_ChipGroup = 2131887642;

   public static int Widget_MaterialComponents_Chip_Action = 2131887638;

   public static int Widget_MaterialComponents_Chip_Choice = 2131887639;

   public static int Widget_MaterialComponents_Chip_Entry = 2131887640;

   public static int Widget_MaterialComponents_Chip_Filter = 2131887641;

   public static int Widget_MaterialComponents_CircularProgressIndicator = 2131887643;

   public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131887644;

   public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131887645;

   public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131887646;

   public static int Widget_MaterialComponents_CollapsingToolbar = 2131887647;

   public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2131887648;

   public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2131887649;

   public static int Widget_MaterialComponents_CompoundButton_Switch = 2131887650;

   public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131887651;

   public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131887652;

   public static int Widget_MaterialComponents_FloatingActionButton = 2131887653;

   public static int Widget_MaterialComponents_Light_ActionBar_Solid = 2131887654;

   public static int Widget_MaterialComponents_LinearProgressIndicator = 2131887655;

   public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131887656;

   public static int Widget_MaterialComponents_MaterialCalendar = 2131887657;

   public static int Widget_MaterialComponents_MaterialCalendar_Day = 2131887658;

   /**
    * DayOfWeekLabel and DayTextView take 2131887662 and 2131887663, while the Day_ variants below
    * take 2131887659 to 2131887661. This is the same split as in the Material3 calendar names.
    */
   public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2131887662;

   public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131887663;

   public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131887659;

   public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131887660;

   public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131887661;

   public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131887664;

   public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131887665;

   public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131887666;

   public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131887667;

   public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131887668;

   public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131887669;

   public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131887670;

   public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131887671;

   public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131887672;

   public static int Widget_MaterialComponents_MaterialCalendar_Item = 2131887673;

   public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131887674;

   public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131887675;

   public static int Widget_MaterialComponents_MaterialCalendar_Year = 2131887676;

   /**
    * Holds 2131887679, above Year_Selected and Year_Today below at 2131887677 and 2131887678.
    */
   public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131887679;

   public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131887677;

   public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131887678;

   /**
    * From 2131887680 the values rise by one per line through widget_text_color at 2131887801, the
    * largest value in the table.
    */
   public static int Widget_MaterialComponents_MaterialDivider = 2131887680;

   public static int Widget_MaterialComponents_NavigationRailView = 2131887681;

   public static int Widget_MaterialComponents_NavigationRailView_Colored = 2131887682;

   public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2131887683;

   public static int Widget_MaterialComponents_NavigationRailView_Compact = 2131887684;

   public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2131887685;

   public static int Widget_MaterialComponents_NavigationView = 2131887686;

   public static int Widget_MaterialComponents_PopupMenu = 2131887687;

   public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131887688;

   public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131887689;

   public static int Widget_MaterialComponents_PopupMenu_Overflow = 2131887690;

   public static int Widget_MaterialComponents_ProgressIndicator = 2131887691;

   public static int Widget_MaterialComponents_ShapeableImageView = 2131887692;

   public static int Widget_MaterialComponents_Slider = 2131887693;

   public static int Widget_MaterialComponents_Snackbar = 2131887694;

   public static int Widget_MaterialComponents_Snackbar_FullWidth = 2131887695;

   public static int Widget_MaterialComponents_Snackbar_TextView = 2131887696;

   public static int Widget_MaterialComponents_TabLayout = 2131887697;

   public static int Widget_MaterialComponents_TabLayout_Colored = 2131887698;

   public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131887699;

   public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131887700;

   public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131887701;

   public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131887702;

   public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131887703;

   public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131887704;

   public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131887705;

   public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131887706;

   public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131887707;

   public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131887708;

   public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131887709;

   public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131887710;

   public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131887711;

   public static int Widget_MaterialComponents_TextView = 2131887712;

   public static int Widget_MaterialComponents_TimePicker = 2131887713;

   public static int Widget_MaterialComponents_TimePicker_Button = 2131887714;

   public static int Widget_MaterialComponents_TimePicker_Clock = 2131887715;

   public static int Widget_MaterialComponents_TimePicker_Display = 2131887716;

   public static int Widget_MaterialComponents_TimePicker_Display_Divider = 2131887717;

   public static int Widget_MaterialComponents_TimePicker_Display_HelperText = 2131887718;

   public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131887719;

   public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2131887720;

   public static int Widget_MaterialComponents_TimePicker_ImageButton = 2131887721;

   public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131887722;

   public static int Widget_MaterialComponents_Toolbar = 2131887723;

   public static int Widget_MaterialComponents_Toolbar_Primary = 2131887724;

   public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131887725;

   public static int Widget_MaterialComponents_Toolbar_Surface = 2131887726;

   public static int Widget_MaterialComponents_Tooltip = 2131887727;

   public static int Widget_Support_CoordinatorLayout = 2131887728;

   /**
    * Names that start with a lower-case letter are declared after every upper-case name, and they
    * also hold the highest numbers, from 2131887729 onward.
    */
   public static int actionModeStyle = 2131887729;

   public static int alarm_dial_clock_am_pm_text = 2131887730;

   public static int alarm_dial_clock_text = 2131887731;

   public static int ampm_text_size_color = 2131887732;

   public static int city_time_offset_text_size_color = 2131887733;

   public static int clock_num_text_size_color = 2131887734;

   /**
    * The coui text names run one per line from 2131887735 on couiEditTextTextAppearance to
    * 2131887776 on couiTextTag.
    */
   public static int couiEditTextTextAppearance = 2131887735;

   public static int couiInputTextAppearance = 2131887736;

   public static int couiTextAppearance = 2131887737;

   public static int couiTextAppearanceArticleBody = 2131887738;

   public static int couiTextAppearanceBody = 2131887739;

   public static int couiTextAppearanceBodyL = 2131887740;

   public static int couiTextAppearanceButton = 2131887741;

   public static int couiTextAppearanceButtonL = 2131887742;

   public static int couiTextAppearanceCaption = 2131887743;

   public static int couiTextAppearanceDescription = 2131887744;

   public static int couiTextAppearanceDisplay = 2131887745;

   public static int couiTextAppearanceDisplayL = 2131887746;

   public static int couiTextAppearanceDisplayM = 2131887747;

   public static int couiTextAppearanceHeadline1 = 2131887748;

   public static int couiTextAppearanceHeadline2 = 2131887749;

   public static int couiTextAppearanceHeadline3 = 2131887750;

   public static int couiTextAppearanceHeadline4 = 2131887751;

   public static int couiTextAppearanceHeadline5 = 2131887752;

   public static int couiTextAppearanceHeadline6 = 2131887753;

   public static int couiTextAppearanceSmallButton = 2131887754;

   public static int couiTextAppearanceTag = 2131887755;

   public static int couiTextAppearanceTinyHeadline1 = 2131887756;

   public static int couiTextAppearanceTinyHeadline2 = 2131887757;

   public static int couiTextAppearanceTinyHeadline3 = 2131887758;

   public static int couiTextBodyL = 2131887759;

   public static int couiTextBodyM = 2131887760;

   public static int couiTextBodyS = 2131887761;

   public static int couiTextBodyXS = 2131887762;

   public static int couiTextButtonL = 2131887763;

   public static int couiTextButtonM = 2131887764;

   public static int couiTextButtonS = 2131887765;

   public static int couiTextCaption = 2131887766;

   public static int couiTextDescription = 2131887767;

   public static int couiTextDisplayL = 2131887768;

   public static int couiTextDisplayM = 2131887769;

   public static int couiTextDisplayS = 2131887770;

   public static int couiTextDisplayXS = 2131887771;

   public static int couiTextHeadlineL = 2131887772;

   public static int couiTextHeadlineM = 2131887773;

   public static int couiTextHeadlineS = 2131887774;

   public static int couiTextHeadlineXS = 2131887775;

   public static int couiTextTag = 2131887776;

   public static int date_weather_text_size_color = 2131887777;

   public static int edit_alarm_items = 2131887778;

   public static int edit_item_layout_style = 2131887779;

   public static int empty_text_size_color = 2131887780;

   public static int hor_double_land_hour_tv_style = 2131887781;

   public static int preferenceClassificationTextStyle = 2131887782;

   public static int progressbarCircle = 2131887783;

   public static int stop_watch_small_text = 2131887784;

   public static int stop_watch_text = 2131887785;

   /**
    * The seven style_floating_view_ names run one per line from 2131887786 to 2131887792.
    */
   public static int style_floating_view_alarm_name = 2131887786;

   public static int style_floating_view_alarm_ringtone_info = 2131887787;

   public static int style_floating_view_app_name = 2131887788;

   public static int style_floating_view_app_name_layout = 2131887789;

   public static int style_floating_view_button = 2131887790;

   public static int style_floating_view_button_dis = 2131887791;

   public static int style_floating_view_button_land_vertical = 2131887792;

   public static int style_main_tab_bar = 2131887793;

   public static int textAppearanceLargestTitle = 2131887794;

   public static int textAppearanceSecondTitle = 2131887795;

   public static int textStyleSupportRtlEnd = 2131887796;

   public static int textStyleSupportRtlStart = 2131887797;

   public static int timer_dflt_value = 2131887798;

   public static int toolbarStyle = 2131887799;

   public static int toolbarTextAppearance = 2131887800;

   public static int widget_text_color = 2131887801;
}
