/*
 * Gives 214 names a distinct int identifier each, one public static field per name, all for
 * dialog, spinner and loading views. The names cover margins, paddings, heights, widths, radii,
 * text sizes and fading-edge lengths. Values rise strictly from 2131165301 to 2131168079 in the
 * same order as the field names sort, so a new entry keeps that order only if it takes a number
 * between its neighbours. The fields are not final, so Java does not treat them as compile-time
 * constants: each read returns the value held at run time, and none can serve as a switch case
 * label. This range does not overlap the ranges in DrawableRes, IdRes or LayoutRes2, so a bare int
 * tells which class it came from.
 */
package app.ui.colors;

/**
 * Being final, the class cannot be extended. It has no instance fields, so all of its state is the
 * static fields below, assigned when the class is first initialised.
 */
public final class DimenRes2 {
    /**
     * The first run is 22 alert_dialog_ fields numbered 2131165301 to 2131165322 in steps of 1.
     * Each value is 2131165301 plus the field's index in the run: alert_dialog_title_min_height
     * sits at index 21 and holds 2131165322.
     */
    public static int alert_dialog_bottom_corner_radius = 2131165301;
    public static int alert_dialog_center_corner_radius = 2131165302;
    public static int alert_dialog_central_max_height = 2131165303;
    /**
     * The _big_screen and _normal_screen variants hold 2131165304 and 2131165305, one and two
     * above the base central_max_height at 2131165303. A caller choosing by screen size therefore
     * gets a separate identifier for each case.
     */
    public static int alert_dialog_central_max_height_big_screen = 2131165304;
    public static int alert_dialog_central_max_height_normal_screen = 2131165305;
    public static int alert_dialog_first_item_padding_top_offset = 2131165306;
    public static int alert_dialog_item_padding_offset = 2131165307;
    public static int alert_dialog_list_item_min_height = 2131165308;
    /**
     * The four list-item paddings run bottom, left, right, top at 2131165309 to 2131165312, which
     * is alphabetical order and not side order. Code must pick them by name, not by an expected
     * side sequence.
     */
    public static int alert_dialog_list_item_padding_bottom = 2131165309;
    public static int alert_dialog_list_item_padding_left = 2131165310;
    public static int alert_dialog_list_item_padding_right = 2131165311;
    public static int alert_dialog_list_item_padding_top = 2131165312;
    public static int alert_dialog_list_last_item_padding_offset = 2131165313;
    public static int alert_dialog_padding_bottom = 2131165314;
    /**
     * Six single_list fields fill 2131165315 to 2131165320 with no gap, between the plain
     * alert_dialog_ padding and min-height entries.
     */
    public static int alert_dialog_single_list_icon_padding_vertical = 2131165315;
    public static int alert_dialog_single_list_last_item_padding_bottom = 2131165316;
    public static int alert_dialog_single_list_padding_left = 2131165317;
    public static int alert_dialog_single_list_padding_right = 2131165318;
    public static int alert_dialog_single_list_padding_vertical = 2131165319;
    public static int alert_dialog_single_list_text_margin_end = 2131165320;
    public static int alert_dialog_summary_min_height = 2131165321;
    public static int alert_dialog_title_min_height = 2131165322;
    /**
     * Numbering jumps here from 2131165322 to 2131165385, and the six bottom_ fields then run
     * 2131165385 to 2131165390. Gaps between runs keep the strict ascending order intact.
     */
    public static int bottom_choice_dialog_message_margin_end = 2131165385;
    public static int bottom_choice_dialog_message_margin_start = 2131165386;
    public static int bottom_dialog_scroll_fading_edge_length = 2131165387;
    public static int bottom_dialog_scroll_padding_bottom = 2131165388;
    public static int bottom_dialog_scroll_padding_top = 2131165389;
    /**
     * The _withtitle variant holds 2131165390, one above the plain padding_top at 2131165389,
     * because the longer name sorts after the shorter one.
     */
    public static int bottom_dialog_scroll_padding_top_withtitle = 2131165390;
    /**
     * Five center_dialog_ fields hold 2131165421 to 2131165425. The _withouttitle entry
     * (2131165423) comes before _withtitle (2131165424) because "witho" sorts before "witht".
     */
    public static int center_dialog_scroll_fading_edge_length = 2131165421;
    public static int center_dialog_scroll_margin_bottom = 2131165422;
    public static int center_dialog_scroll_padding_bottom_withouttitle = 2131165423;
    public static int center_dialog_scroll_padding_bottom_withtitle = 2131165424;
    public static int center_dialog_scroll_padding_top = 2131165425;
    /**
     * This is the longest unbroken run: 58 coui_alert_dialog_ fields from 2131165472 to
     * 2131165529. Field k of the run holds 2131165472 plus k.
     */
    public static int coui_alert_dialog_bg_padding_left = 2131165472;
    public static int coui_alert_dialog_bg_radius = 2131165473;
    public static int coui_alert_dialog_builder_content_max_height = 2131165474;
    public static int coui_alert_dialog_builder_content_max_height_tiny_screen = 2131165475;
    public static int coui_alert_dialog_builder_content_max_height_with_adapter = 2131165476;
    public static int coui_alert_dialog_builder_content_min_height = 2131165477;
    public static int coui_alert_dialog_builder_customstyle_padding_top_withouttitle = 2131165478;
    public static int coui_alert_dialog_builder_message_min_height = 2131165479;
    public static int coui_alert_dialog_builder_message_text_size = 2131165480;
    /**
     * The _normal and _reset_padding variants of parent_panel_min_height hold 2131165481 and
     * 2131165482. Each is distinct, so the two layouts can be told apart by value alone.
     */
    public static int coui_alert_dialog_builder_parent_panel_min_height_normal = 2131165481;
    public static int coui_alert_dialog_builder_parent_panel_min_height_reset_padding = 2131165482;
    public static int coui_alert_dialog_builder_title_scroll_max_height = 2131165483;
    public static int coui_alert_dialog_builder_title_scroll_max_height_normal = 2131165484;
    public static int coui_alert_dialog_builder_title_scroll_min_height = 2131165485;
    public static int coui_alert_dialog_builder_title_scroll_min_height_no_message = 2131165486;
    public static int coui_alert_dialog_builder_title_scroll_min_height_no_message_recommend = 2131165487;
    public static int coui_alert_dialog_builder_with_button_min_height = 2131165488;
    public static int coui_alert_dialog_builder_with_button_min_height_hor = 2131165489;
    public static int coui_alert_dialog_button_height = 2131165490;
    public static int coui_alert_dialog_button_horizontal_padding = 2131165491;
    public static int coui_alert_dialog_button_horizontal_padding_with_recommend = 2131165492;
    public static int coui_alert_dialog_button_padding = 2131165493;
    public static int coui_alert_dialog_button_padding_bottom = 2131165494;
    public static int coui_alert_dialog_button_padding_top = 2131165495;
    public static int coui_alert_dialog_button_vertical_padding = 2131165496;
    public static int coui_alert_dialog_button_vertical_padding_with_recommend = 2131165497;
    public static int coui_alert_dialog_checkbox_margin_left = 2131165498;
    public static int coui_alert_dialog_content_panel_padding_top = 2131165499;
    public static int coui_alert_dialog_customer_layout_imageview_margin_bottom = 2131165500;
    public static int coui_alert_dialog_customer_layout_imageview_margin_end = 2131165501;
    public static int coui_alert_dialog_customer_layout_imageview_margin_start = 2131165502;
    public static int coui_alert_dialog_customer_layout_imageview_margin_top = 2131165503;
    public static int coui_alert_dialog_customer_layout_padding_bottom = 2131165504;
    public static int coui_alert_dialog_customer_layout_padding_top = 2131165505;
    public static int coui_alert_dialog_customer_layout_textview1_margin_bottom = 2131165506;
    public static int coui_alert_dialog_customer_layout_textview1_margin_top = 2131165507;
    public static int coui_alert_dialog_divider_margin_top = 2131165508;
    public static int coui_alert_dialog_editext_padding_bottom = 2131165509;
    public static int coui_alert_dialog_horizontal_button_divider_vertical_margin = 2131165510;
    public static int coui_alert_dialog_layout_anchor_view_padding_top = 2131165511;
    public static int coui_alert_dialog_message_padding_left = 2131165512;
    public static int coui_alert_dialog_neg_vertical_button_padding_vertical_bottom = 2131165513;
    public static int coui_alert_dialog_neg_vertical_button_padding_vertical_top = 2131165514;
    public static int coui_alert_dialog_scroll_padding_bottom_message = 2131165515;
    public static int coui_alert_dialog_scroll_padding_bottom_message_has_title_in_assignment = 2131165516;
    public static int coui_alert_dialog_scroll_padding_bottom_message_no_title = 2131165517;
    /**
     * The mixed-case tallDialog suffix is kept as written. Its entries 2131165518 and 2131165521
     * sort after the _has_title and _no_title variants because 't' follows 'h' and 'n'.
     */
    public static int coui_alert_dialog_scroll_padding_bottom_message_tallDialog = 2131165518;
    public static int coui_alert_dialog_scroll_padding_top_message = 2131165519;
    public static int coui_alert_dialog_scroll_padding_top_message_no_title = 2131165520;
    public static int coui_alert_dialog_scroll_padding_top_message_tallDialog = 2131165521;
    public static int coui_alert_dialog_summary_text_size = 2131165522;
    public static int coui_alert_dialog_title_margin_bottom = 2131165523;
    public static int coui_alert_dialog_title_margin_top = 2131165524;
    public static int coui_alert_dialog_vertical_button_divider_horizontal_margin = 2131165525;
    public static int coui_alert_dialog_vertical_button_divider_vertical_margin = 2131165526;
    public static int coui_alert_dialog_vertical_button_divider_vertical_margin_bottom = 2131165527;
    public static int coui_alert_dialog_vertical_button_divider_vertical_margin_top = 2131165528;
    public static int coui_alert_dialog_vertical_button_min_height = 2131165529;
    /**
     * After a gap from 2131165529, 22 coui_bottom_ fields run 2131165562 to 2131165583. The _new
     * and _extra_divider_new paddings each get their own value beside the older names.
     */
    public static int coui_bottom_alert_dialog_button_recommend_height = 2131165562;
    public static int coui_bottom_alert_dialog_buttonbar_margintop = 2131165563;
    public static int coui_bottom_alert_dialog_horizontal_button_margin_default = 2131165564;
    public static int coui_bottom_alert_dialog_horizontal_button_margin_recommend = 2131165565;
    public static int coui_bottom_alert_dialog_horizontal_button_padding_bottom_extra_divider_new = 2131165566;
    public static int coui_bottom_alert_dialog_horizontal_button_padding_bottom_extra_new = 2131165567;
    public static int coui_bottom_alert_dialog_horizontal_button_padding_top_extra_divider_new = 2131165568;
    public static int coui_bottom_alert_dialog_horizontal_button_padding_top_extra_new = 2131165569;
    public static int coui_bottom_alert_dialog_message_text_size = 2131165570;
    public static int coui_bottom_alert_dialog_nonrecommend_bottom_extra = 2131165571;
    public static int coui_bottom_alert_dialog_recommend_bottom_extra = 2131165572;
    public static int coui_bottom_alert_dialog_recommend_button_center_margin = 2131165573;
    public static int coui_bottom_alert_dialog_recommend_button_edge_margin = 2131165574;
    public static int coui_bottom_alert_dialog_recommend_button_padding_vertical = 2131165575;
    public static int coui_bottom_alert_dialog_recommend_button_padding_vertical_multi_line = 2131165576;
    public static int coui_bottom_alert_dialog_vertical_button_margin_nonrecommend = 2131165577;
    public static int coui_bottom_alert_dialog_vertical_button_margin_recommend = 2131165578;
    public static int coui_bottom_alert_dialog_vertical_button_padding_bottom_extra_new = 2131165579;
    public static int coui_bottom_alert_dialog_vertical_button_padding_top_extra_new = 2131165580;
    public static int coui_bottom_alert_dialog_vertical_button_padding_vertical = 2131165581;
    public static int coui_bottom_alert_dialog_vertical_button_padding_vertical_new = 2131165582;
    public static int coui_bottom_dialog_button_panel_text_size = 2131165583;
    /**
     * Three bottom_sheet follow_hand margins, for bottom, left and right, hold 2131165588 to
     * 2131165590.
     */
    public static int coui_bottom_sheet_dialog_follow_hand_margin_bottom = 2131165588;
    public static int coui_bottom_sheet_dialog_follow_hand_margin_left = 2131165589;
    public static int coui_bottom_sheet_dialog_follow_hand_margin_right = 2131165590;
    /**
     * This field stands alone at 2131165620, between 2131165590 above and 2131165635 below.
     */
    public static int coui_button_alert_dialog_builder_message_text_size = 2131165620;
    /**
     * Six coui_center_ fields fill 2131165635 to 2131165640 without a gap.
     */
    public static int coui_center_alert_dialog_vertical_button_padding_vertical = 2131165635;
    public static int coui_center_alert_dialog_vertical_button_padding_vertical_offset = 2131165636;
    public static int coui_center_alert_dialog_vertical_button_paddingbottom_vertical_extra = 2131165637;
    public static int coui_center_dialog_button_panel_text_size = 2131165638;
    public static int coui_center_tiny_max_height = 2131165639;
    public static int coui_center_tiny_title_max_height = 2131165640;
    /**
     * Twelve delete_alert_dialog_ and dialog_builder_ fields hold 2131165793 to 2131165804. The
     * four divider_height variants (plain, horizontalbutton, tiny, verticalbutton) take 2131165795
     * to 2131165798 in name order.
     */
    public static int coui_delete_alert_dialog_button_height = 2131165793;
    public static int coui_delete_alert_dialog_button_text_size = 2131165794;
    public static int coui_delete_alert_dialog_divider_height = 2131165795;
    public static int coui_delete_alert_dialog_divider_height_horizontalbutton = 2131165796;
    public static int coui_delete_alert_dialog_divider_height_tiny = 2131165797;
    public static int coui_delete_alert_dialog_divider_height_verticalbutton = 2131165798;
    public static int coui_dialog_background_corner_radius = 2131165799;
    public static int coui_dialog_background_corner_radius_rotate = 2131165800;
    public static int coui_dialog_builder_button_content_divider_margin_bottom = 2131165801;
    public static int coui_dialog_builder_button_content_divider_margin_horizontal = 2131165802;
    public static int coui_dialog_builder_button_content_divider_margin_top = 2131165803;
    public static int coui_dialog_builder_divider_margin_horizontal = 2131165804;
    /**
     * After 2131165804 the numbering resumes at 2131165808 for 28 coui_dialog_ fields, through
     * 2131165835.
     */
    public static int coui_dialog_content_max_width = 2131165808;
    public static int coui_dialog_content_text_size_large = 2131165809;
    public static int coui_dialog_content_text_size_small = 2131165810;
    public static int coui_dialog_guide_button_layout_margin_bottom = 2131165811;
    public static int coui_dialog_guide_button_layout_padding_horizontal = 2131165812;
    public static int coui_dialog_guide_button_layout_space = 2131165813;
    public static int coui_dialog_guide_clip_radius_root = 2131165814;
    public static int coui_dialog_guide_indicator_margin_bottom = 2131165815;
    public static int coui_dialog_guide_max_height = 2131165816;
    public static int coui_dialog_guide_viewpager2_margin_bottom = 2131165817;
    public static int coui_dialog_guide_viewpager2_margin_single_bottom = 2131165818;
    public static int coui_dialog_layout_content_panel_layout_min_height = 2131165819;
    public static int coui_dialog_layout_customview_min_height = 2131165820;
    public static int coui_dialog_layout_margin_horizontal = 2131165821;
    public static int coui_dialog_layout_margin_vertical = 2131165822;
    public static int coui_dialog_layout_max_width_big_screen = 2131165823;
    public static int coui_dialog_max_height = 2131165824;
    public static int coui_dialog_max_height_landscape = 2131165825;
    public static int coui_dialog_max_width = 2131165826;
    public static int coui_dialog_max_width_in_bottom_free = 2131165827;
    public static int coui_dialog_msg_text_size = 2131165828;
    /**
     * Digits in these names are kept as written and sorted as characters: radius_16_dp
     * (2131165829) precedes radius_33_dp (2131165830).
     */
    public static int coui_dialog_os_16_1_radius_16_dp = 2131165829;
    public static int coui_dialog_os_16_1_radius_33_dp = 2131165830;
    public static int coui_dialog_scrollview_height = 2131165831;
    public static int coui_dialog_tiny_layout_margin_end_horizontal = 2131165832;
    public static int coui_dialog_tiny_layout_margin_start_horizontal = 2131165833;
    public static int coui_dialog_title_min_height = 2131165834;
    public static int coui_dialog_title_text_size = 2131165835;
    /**
     * Three coui_free_ and coui_full_ fields hold 2131165930 to 2131165932.
     */
    public static int coui_free_alert_dialog_single_btn_padding_bottom_offset = 2131165930;
    public static int coui_free_alert_dialog_single_btn_padding_vertical = 2131165931;
    public static int coui_full_page_dialog_scroll_fade_length = 2131165932;
    /**
     * From here values pass 2131166000. The list and loading fields form short runs: 2131166074 to
     * 2131166076, then 2131166087, 2131166093 to 2131166094, and 2131166097 to 2131166102.
     */
    public static int coui_list_dialog_list_margin_bottom = 2131166074;
    public static int coui_list_dialog_list_panel_margin_top = 2131166075;
    public static int coui_list_dialog_toolbar_height = 2131166076;
    public static int coui_list_tiny_dialog_scroll_padding_top = 2131166087;
    public static int coui_loading_alert_dialog_max_width = 2131166093;
    public static int coui_loading_alert_dialog_max_width_cancelable = 2131166094;
    public static int coui_loading_cancelable_dialog_padding_bottom = 2131166097;
    public static int coui_loading_dialog_min_width = 2131166098;
    public static int coui_loading_dialog_padding_bottom = 2131166099;
    public static int coui_loading_dialog_padding_top = 2131166100;
    public static int coui_loading_dialog_progress_height = 2131166101;
    public static int coui_loading_dialog_progress_width = 2131166102;
    /**
     * The no_message, option, progress and security fields form separate small runs: 2131166181 to
     * 2131166182, 2131166226, 2131166360 to 2131166362, and 2131166466 to 2131166469.
     */
    public static int coui_no_message_alert_dialog_title_margin_bottom = 2131166181;
    public static int coui_no_message_alert_dialog_title_margin_top = 2131166182;
    public static int coui_option_dialog_listview_text2_padding_top = 2131166226;
    public static int coui_progress_cancelable_dialog_padding_bottom = 2131166360;
    public static int coui_progress_dialog_padding_bottom = 2131166361;
    public static int coui_progress_dialog_padding_top = 2131166362;
    public static int coui_security_alert_dialog_checkbox_margin_top = 2131166466;
    public static int coui_security_alert_dialog_checkbox_text_size = 2131166467;
    public static int coui_security_alert_dialog_content_panel_padding_bottom = 2131166468;
    public static int coui_security_alert_dialog_statement_text_size = 2131166469;
    /**
     * Ten coui_spinner_ fields hold 2131166645 to 2131166654, with loading_anim before loading so
     * that the sizes pair up by name.
     */
    public static int coui_spinner_layout_min_height = 2131166645;
    public static int coui_spinner_layout_width = 2131166646;
    public static int coui_spinner_loading_anim_height = 2131166647;
    public static int coui_spinner_loading_anim_width = 2131166648;
    public static int coui_spinner_loading_height = 2131166649;
    public static int coui_spinner_loading_width = 2131166650;
    public static int coui_spinner_margin_bottom = 2131166651;
    public static int coui_spinner_margin_top = 2131166652;
    public static int coui_spinner_text_margin_bottom = 2131166653;
    public static int coui_spinner_text_margin_horizontal = 2131166654;
    /**
     * Eleven coui_tiny_dialog_ fields close the coui_ names, running 2131166719 to 2131166729.
     */
    public static int coui_tiny_dialog_btn_bar_padding_vertical = 2131166719;
    public static int coui_tiny_dialog_btn_margin_vertical = 2131166720;
    public static int coui_tiny_dialog_layout_margin_horizontal = 2131166721;
    public static int coui_tiny_dialog_layout_margin_vertical = 2131166722;
    public static int coui_tiny_dialog_max_height = 2131166723;
    public static int coui_tiny_dialog_message_padding_horizontal = 2131166724;
    public static int coui_tiny_dialog_scroll_padding_bottom = 2131166725;
    public static int coui_tiny_dialog_scroll_padding_top = 2131166726;
    public static int coui_tiny_dialog_scroll_padding_top_without_title = 2131166727;
    public static int coui_tiny_dialog_title_margin_bottom = 2131166728;
    public static int coui_tiny_dialog_title_margin_top = 2131166729;
    /**
     * The last four names lack the coui_ prefix. They sort after it because 'd' and 's' follow
     * 'c', so values keep rising to 2131168079.
     */
    public static int dim_background = 2131167031;
    public static int security_dialog_checkbox_text_size = 2131168004;
    public static int security_dialog_msg_text_size = 2131168005;
    public static int security_dialog_statement_text_size = 2131168006;
    public static int support_abc_dialog_padding_material = 2131168079;
}
