package alarm;

import java.util.Calendar;
import java.util.Locale;

import app.log.ClockLogger;

/**
 * Calendar rules shared by the repeat-day screens: the day that a week starts on.
 */
public final class HolidayUtils {

    private HolidayUtils() {
    }

    /**
     * The locale's first day of the week, 0 for Sunday to 6 for Saturday, the order of the weekday
     * rows and of the repeat text.
     */
    public static int getFirstDayOfWeek() {
        // Calendar weekdays are 1-based from Sunday, so Sunday gives 0 and Monday gives 1. The
        // listed locales override the calendar's value.
        int startDay = Calendar.getInstance().getFirstDayOfWeek() - 1;
        // Locale.toString gives language_COUNTRY, as in pt_PT. A variant or script suffix keeps a
        // locale from matching.
        String language = Locale.getDefault().toString();
        if ("bn_BD".equals(language)) {
            // On this 0-based scale 5 is Friday and 1 is Monday.
            startDay = 5;
        } else if ("pt_PT".equals(language) || "sw_KE".equals(language)) {
            startDay = 1;
        }
        ClockLogger.infoTagged("RepeatSet", "getCheckOrder language = " + language + "startDay = " + startDay);
        return startDay;
    }
}
