package res;

import com.coloros.alarmclock.R;

/**
 * Quantity strings of the loop alarm list.
 */
public final class Plurals {
    /**
     * Each field holds the R plurals id of the same name.
     */
    public static final int set_days_short = R.plurals.set_days_short;
    public static final int loop_alarm_set_day = R.plurals.loop_alarm_set_day;

    private Plurals() {
    }
}
