/*
 * Holds integer resource ids as public static fields that are not final, so they can be reassigned
 * at run time and are not inlined by the compiler as constants.
 */
package app.res2;

public final class FeatureResIds {
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int config_materialPreferenceIconSpaceReserved = 2131034114;
    public static int coui_blur_enable = 2131034122;
    public static int coui_button_anim_enable = 2131034123;
    public static int coui_support_elegant_text_height = 2131034125;
    public static int coui_switch_theme_enable = 2131034126;
    public static int is_oslo = 2131034134;
    public static int is_status_white = 2131034137;
    public static int is_unfold = 2131034138;
    public static int show_direction_normal = 2131034141;
}
