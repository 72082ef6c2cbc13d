/*
 * Names three integer values for show-password, hide-password and next-button description text.
 */
package inputview;

public final class AppLogger {
    public static int coui_inputview_hide_password_description = 2131820810;
    public static int coui_inputview_show_password_description = 2131820811;

    public static int coui_lock_screen_next_button_description = 2131820819;
}
