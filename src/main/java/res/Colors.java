package res;

import com.coloros.alarmclock.R;

/**
 * Colour ids of the loop alarm list and the alarm type tabs.
 */
public final class Colors {
    /**
     * Each field holds the R id of the same name.
     */
    public static final int text_fm_introduction = R.color.text_fm_introduction;
    public static final int coui_color_white = R.color.coui_color_white;
    public static final int alarm_tab_item_text_normal = R.color.alarm_tab_item_text_normal;

    /**
     * Not instantiable; the class only holds ids.
     */
    private Colors() {
    }
}
