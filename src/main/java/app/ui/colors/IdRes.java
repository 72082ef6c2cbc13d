/*
 * Maps 36 view names, such as panels, titles, dividers, checkboxes and list views, to distinct int
 * identifiers in non-final public static fields. Values rise strictly from 2131361937 to
 * 2131363146, above both DimenRes2 and DrawableRes. Names sort by character code, so upper-case
 * letters precede the underscore and lower-case letters.
 */
package app.ui.colors;

public final class IdRes {
    /**
     * alertTitle (2131361937) precedes alert_title_scroll_view (2131361939) because 'T' sorts
     * before '_'. The gap at 2131361938 belongs to no field here.
     */
    public static int alertTitle = 2131361937;
    public static int alert_title_scroll_view = 2131361939;
    public static int alertdialog_choice_icon = 2131361940;
    public static int body = 2131361993;
    public static int buttonPanel = 2131362012;
    public static int checkbox = 2131362046;
    public static int contentPanel = 2131362094;
    public static int coui_dialog_button_divider_1 = 2131362110;
    public static int coui_dialog_button_divider_2 = 2131362111;
    public static int coui_security_alert_dialog_checkbox = 2131362133;
    public static int coui_security_alertdialog_statement = 2131362134;
    public static int custom = 2131362150;
    public static int customImageview = 2131362151;
    /**
     * customMessage holds 2131362153 and customPanel 2131362154, so 2131362152 is skipped inside
     * this run of custom names.
     */
    public static int customMessage = 2131362153;
    public static int customPanel = 2131362154;
    public static int customTitle = 2131362155;
    public static int guide_tips_container = 2131362339;
    public static int guide_tips_description = 2131362340;
    public static int guide_tips_title = 2131362341;
    public static int input_first = 2131362385;
    public static int item_divider = 2131362392;
    public static int listPanel = 2131362462;
    public static int main_layout = 2131362555;
    public static int pager_item_im = 2131362706;
    public static int parentPanel = 2131362714;
    public static int progress = 2131362758;
    public static int progress_tips = 2131362761;
    public static int radio_button = 2131362764;
    public static int radio_layout = 2131362765;
    public static int rootView = 2131362825;
    public static int scrollView = 2131362847;
    public static int select_dialogx_listview = 2131362881;
    public static int summary_text2 = 2131362986;
    public static int text_layout = 2131363037;
    public static int title_template = 2131363135;
    public static int topPanel = 2131363146;
}
