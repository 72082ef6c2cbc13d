/*
 * Names integer values for input-view styles and text appearances, one public static int per name,
 * in ascending value order.
 */
package inputview;

public final class TimerSchedule {
    public static int COUICardSingleInputViewStyle = 2131886481;

    public static int COUIInputTitleStyle = 2131886495;
    public static int COUIInputViewStyle = 2131886496;
    public static int COUIMultiInputViewStyle = 2131886504;

    public static int Widget_COUI_EditText_SearchBarStyle = 2131887419;

    public static int Widget_COUI_EditText_SearchBarStyle_HintText = 2131887420;
    public static int Widget_COUI_Input = 2131887424;
    public static int Widget_COUI_InputPreference = 2131887425;

    /**
     * This field and its _Desktop variant hold adjacent values, 2131887434 and 2131887435, as the
     * two SearchBarStyle fields above do.
     */
    public static int Widget_COUI_LockScreeenPwdInputEdit = 2131887434;
    public static int Widget_COUI_LockScreeenPwdInputEdit_Desktop = 2131887435;
    public static int Widget_COUI_MultiInput = 2131887436;
    public static int Widget_COUI_SingleInput = 2131887448;

    public static int couiInputTextAppearance = 2131887736;
}
