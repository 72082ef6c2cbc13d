/*
 * Pairs integer arrays with index constants that give each entry's position, so
 * ARRAY[ARRAY_option] yields the entry for that option. Each array value equals the
 * AppFunctionSupport field whose name matches the index constant's suffix, and the entries rise in
 * value. Neither the arrays nor the indexes are final, so changing either one breaks that match
 * for every reader.
 */
package inputview;

public final class UserUtils {
    /**
     * Has two entries: index 0 holds the code input count value and index 1 the security input
     * value.
     */
    public static int[] COUICodeInputView = {
            2130969051,
            2130969178
    };

    public static int COUICodeInputView_couiCodeInputCount = 0;
    public static int COUICodeInputView_couiEnableSecurityInput = 1;

    public static int[] COUIInputListSelectedItemLayout = {
            2130969228,
            2130969233,
            2130970079
    };

    public static int COUIInputListSelectedItemLayout_couiInputListHorizontalMargin = 0;
    public static int COUIInputListSelectedItemLayout_couiInputRadius = 1;
    public static int COUIInputListSelectedItemLayout_listIsTiny = 2;

    /**
     * Has ten entries. For example, COUIInputView_couiHint is 4, and COUIInputView[4] is
     * 2130969204, which equals AppFunctionSupport.couiHint.
     */
    public static int[] COUIInputView = {
            2130969161,
            2130969175,
            2130969176,
            2130969177,
            2130969204,
            2130969227,
            2130969229,
            2130969234,
            2130969318,
            2130969526
    };

    public static int COUIInputView_couiEditLineColor = 0;
    public static int COUIInputView_couiEnableError = 1;
    public static int COUIInputView_couiEnableInputCount = 2;
    public static int COUIInputView_couiEnablePassword = 3;
    public static int COUIInputView_couiHint = 4;
    public static int COUIInputView_couiInputCustomFormat = 5;
    public static int COUIInputView_couiInputMaxCount = 6;
    public static int COUIInputView_couiInputType = 7;
    public static int COUIInputView_couiPasswordType = 8;
    public static int COUIInputView_couiTitle = 9;

    /**
     * Shares the couiEnableInputCount, couiInputMaxCount and couiInputType values with
     * COUIInputView, but at positions 0, 1 and 3 instead of 2, 6 and 7.
     */
    public static int[] COUILockScreenPwdInputLayout = {
            2130969176,
            2130969229,
            2130969230,
            2130969234,
            2130969249
    };

    public static int COUILockScreenPwdInputLayout_couiEnableInputCount = 0;
    public static int COUILockScreenPwdInputLayout_couiInputMaxCount = 1;
    public static int COUILockScreenPwdInputLayout_couiInputMinCount = 2;
    public static int COUILockScreenPwdInputLayout_couiInputType = 3;
    public static int COUILockScreenPwdInputLayout_couiIsScenesMode = 4;

}
