/*
 * Maps names of input-view parts, such as buttons, containers and text fields, to fixed integer
 * values, one public static field per name. The values rise in the same order as the fields are
 * declared.
 */
package inputview;

public final class AlarmEventBus {
    /**
     * No field is final, so any code can reassign one, and every later read then sees the new
     * value instead of the listed number.
     */
    public static int button_layout = 2131362020;
    public static int checkbox_password = 2131362049;
    public static int close = 2131362074;
    public static int code_container_edittext = 2131362075;
    public static int code_container_layout = 2131362076;
    public static int coui_lock_screen_pwd_input_view = 2131362124;
    public static int delete_button = 2131362187;
    public static int desktop = 2131362194;
    public static int edittext_container = 2131362255;
    public static int header_container = 2131362346;
    public static int input_count = 2131362384;
    public static int input_layout = 2131362386;
    public static int iv_intput_next = 2131362403;
    public static int lock_screen_pwd_card = 2131362524;
    public static int number = 2131362679;
    public static int numberPassword = 2131362680;
    public static int off = 2131362681;
    public static int on = 2131362682;
    public static int open = 2131362689;
    public static int setting = 2131362886;
    public static int setting_number = 2131362887;
    public static int single_card = 2131362896;
    public static int text = 2131363018;
    public static int text_input_error = 2131363034;
    public static int title = 2131363128;
}
