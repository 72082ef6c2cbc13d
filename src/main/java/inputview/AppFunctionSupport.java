/*
 * Names integer values for styling and behaviour options of input views, one public static int per
 * name. Most of these values reappear inside the UserUtils arrays, where an index constant with
 * the same suffix gives each one's position.
 */
package inputview;

public final class AppFunctionSupport {
    /**
     * These two fields and the four card or preference edit text style fields have no counterpart
     * in any UserUtils array.
     */
    public static int COUICardLockScreenPwdInputStyleEdit = 2130968576;
    public static int COUICardLockScreenPwdInputStyleEditDesktop = 2130968577;

    public static int couiBtnEyeColorNormal = 2130968988;
    public static int couiBtnEyeSlashColorLeftTop = 2130968989;
    public static int couiCardMultiInputEditTextStyle = 2130969011;
    public static int couiCardSingleInputEditTextStyle = 2130969014;
    /**
     * Equals UserUtils.COUICodeInputView[0].
     */
    public static int couiCodeInputCount = 2130969051;
    public static int couiEditLineColor = 2130969161;
    public static int couiEditTextWarningBackground = 2130969172;
    public static int couiEnableError = 2130969175;
    public static int couiEnableInputCount = 2130969176;
    public static int couiEnablePassword = 2130969177;
    public static int couiEnableSecurityInput = 2130969178;
    public static int couiHint = 2130969204;
    public static int couiInputCustomFormat = 2130969227;
    public static int couiInputListHorizontalMargin = 2130969228;
    public static int couiInputMaxCount = 2130969229;
    public static int couiInputMinCount = 2130969230;
    public static int couiInputPreferenceEditTextStyle = 2130969231;
    public static int couiInputRadius = 2130969233;
    public static int couiInputType = 2130969234;
    public static int couiIsScenesMode = 2130969249;
    public static int couiPasswordType = 2130969318;
    public static int couiTitle = 2130969526;

    /**
     * Equals the last entry of UserUtils.COUIInputListSelectedItemLayout, which index 2 reaches.
     */
    public static int listIsTiny = 2130970079;
}
