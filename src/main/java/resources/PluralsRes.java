package resources;

import com.coloros.alarmclock.R;

/**
 * Quantity strings of the alarm settings.
 */
public final class PluralsRes {
    /**
     * Holds the R plurals id of the same name.
     */
    public static final int ring_ahead_notify = R.plurals.ring_ahead_notify;

    private PluralsRes() {
    }
}
