/*
 * Table of int identifiers for animation timings at several speeds, plus a few support timings for
 * activities and menu clicks.
 */
package resource;

public final class IntegerIds {

    /**
     * 闪烁动画时间。
     */

    public static int coui_animation_time_flashing = 2131427341;

    /**
     * 循环动画时间。
     */

    public static int coui_animation_time_loop = 2131427342;

    /**
     * 瞬时动画时间。
     */

    public static int coui_animation_time_moment = 2131427343;

    /**
     * This base move timing has its fast, slow, very fast and very slow variants declared around
     * it, each as a separate entry.
     */
    public static int coui_animation_time_move = 2131427344;


    public static int coui_animation_time_move_fast = 2131427345;

    /**
     * 慢速动画时间。
     */

    public static int coui_animation_time_move_slow = 2131427346;

    /**
     * 极速动画时间。
     */

    public static int coui_animation_time_move_veryfast = 2131427347;

    /**
     * 极慢速动画时间。
     */

    public static int coui_animation_time_move_veryslow = 2131427348;

    /**
     * The support_ entries that close the table form their own group, apart from the coui
     * animation timings above.
     */
    public static int support_abc_config_activityDefaultDur = 2131427423;

    public static int support_abc_config_activityShortDur = 2131427424;

    public static int support_menu_click_select_time = 2131427425;

}
