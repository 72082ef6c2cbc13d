/*
 * Names integer values for input-view layouts, one non-final public static field each, declared in
 * ascending value order.
 */
package inputview;

public final class CityLocaleData {
    public static int coui_input_lock_screen_pwd_layout = 2131558518;
    public static int coui_input_lock_screen_pwd_view = 2131558519;

    public static int coui_input_view = 2131558522;
    public static int coui_multi_input_card_view = 2131558530;

    public static int coui_phone_code_layout = 2131558544;

    public static int coui_single_input_card_view = 2131558604;
}
