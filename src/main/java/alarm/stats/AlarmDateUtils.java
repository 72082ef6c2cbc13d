package alarm.stats;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * description date utils
 */
public class AlarmDateUtils {

    /**
     * isSupported always returns true, so this is always "ccccc".
     */
    public static final String defaultTag = isSupported()?"ccccc":"ccc";
    /**
     * 1970年1月1日本地零点的毫秒数
     */
    public static long getEpochBaseMillis() {
        Calendar calendarBase = Calendar.getInstance();
        calendarBase.clear();
        // java Months are zero based...
        calendarBase.set(1970, 0, 1,0,0,0 );
        // calendarToDays and dayToCalendar both use this base, so
        // they stay inverse to each other.
        return calendarBase.getTimeInMillis();
    }

    /**
     * Calculates the number of whole days elapsed between a {@code Calendar} and the epoch base. <br>
     *
     * @param c the Calendar to calculate the relative day
     * @return the relative day
     */
    public static long calendarToDays(Calendar c) {
        long millisSinceEpoch = c.getTimeInMillis() + c.get(Calendar.DST_OFFSET) - getEpochBaseMillis();
        // Integer division cuts toward zero. For example, 1.5 days becomes 1, and times before the
        // base round toward 0.
        return (millisSinceEpoch / 86400000);
    }

    /**
     * Creates a {@code Calendar} representing {@code day} whole days after the epoch base. <br>
     *
     * @return Calendar
     * @see #calendarToDays(Calendar)
     */
    public static Calendar dayToCalendar(long day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Day 0 maps to the base itself; day 1 is 86400000 ms later.
        long millisSinceEpoch = (day * 86400000) + getEpochBaseMillis();
        c.setTimeInMillis(millisSinceEpoch);
        return c;
    }

    public static boolean isEmptyOrHash(String date) {
        return TextUtils.isEmpty(date) || "#".equals(date);
    }
    // 支持直接传ccc之类的字符串
    public static boolean isSupported() {
        return true;
    }

}
