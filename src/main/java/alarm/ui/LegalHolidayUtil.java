/*
 * Answers holiday questions about dates from a holiday table covering a year and the year after,
 * read through AlarmUtils.getAlarmsHolidayInfo and held in static caches keyed by year.
 * getHolidaysForYear caches every row for the running year, and getHolidayType matches a date
 * against that cache. getHolidayTimestamps caches only rows with color type 2, as 20:00
 * timestamps, for the binary search in getNextHolidayTime. isMoreThanSevenDaysSinceLastCheck keeps
 * a last-check time in shared preferences and combines it with the three-day and seven-day
 * lookahead checks. The two resolveDayType methods take a holiday match first and fall back to a
 * weekday rule.
 */
package alarm.ui;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.backup.custom.MajorHolidaysDbUtils;

import alarm.stats.AlarmDateUtils;
import alarmmodel.AlarmUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.util3.PrefUtils;

import app.log.ClockLogger;

public class LegalHolidayUtil {

    private static final String TAG = "LegalHolidayUtil";
    private static final String PREF_FILE_NAME = "shared_prefs_alarm_app";
    private static final String PREF_KEY_LAST_CHECK_DATE = "pref_key_last_check_date";
    /**
     * Every holiday row for sCurrentYear and the following year, as last loaded by
     * getHolidaysForYear; null until the first query.
     */
    public static List<Holiday> sHolidays = null;
    /**
     * Year of the last getHolidaysForYear query, which keys its cache.
     */
    public static int sCurrentYear = -1;
    /**
     * Timestamps at 20:00 local time for the color-type-2 holidays, built by getHolidayTimestamps
     * for sHolidayDatesYear and the following year.
     */
    public static List<Long> sHolidayDates = null;
    /**
     * Year that sHolidayDates was built for; -1 until it is first built.
     */
    private static int sHolidayDatesYear = -1;

    /**
     * Converts the millisecond time to a Calendar and runs the lookahead check; any exception is
     * logged and reported as false.
     */
    public static boolean isHolidayPreThreeDays(long date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date);
            ClockLogger.debugTagged(TAG, "isHolidayPreThreeDays: checking date=" + date
                    + " (" + cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1)
                    + "/" + cal.get(Calendar.DAY_OF_MONTH) + ")");
            return isHolidayWithinThreeDays(cal);
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(TAG, "isHolidayPreThreeDays: Error occurred", e);
        }
        return false;
    }

    /**
     * Checks the given day and the next three (offsets 0 to 3) for color type 1, then falls back
     * to the eight-day major-holiday check. Each offset works on a clone, so the caller's Calendar
     * is not moved; adding to DAY_OF_YEAR rolls into the next year, so Dec 30 plus 3 is Jan 2.
     */
    public static boolean isHolidayWithinThreeDays(Calendar cal) {
        try {
            for (int i = 0; i <= 3; i++) {
                Calendar tempCal = (Calendar) cal.clone();
                tempCal.add(Calendar.DAY_OF_YEAR, i);
                int holidayType = getHolidayType(tempCal);
                ClockLogger.debugTagged(TAG, "checkNextThreeDaysForHoliday: Day +" + i + " ("
                        + tempCal.get(Calendar.YEAR) + "/" + (tempCal.get(Calendar.MONTH) + 1)
                        + "/" + tempCal.get(Calendar.DAY_OF_MONTH) + ") holidayType=" + holidayType);
                if (holidayType == 1) {
                    ClockLogger.debugTagged(TAG, "checkNextThreeDaysForHoliday: Found holiday on day +" + i);
                    return true;
                }
            }
            ClockLogger.debugTagged(TAG, "checkNextThreeDaysForHoliday: No holidays found in next 3 days");
            if (isMajorHolidayWithinSevenDays(cal)) {
                return true;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "checkNextThreeDaysForHoliday: Error occurred");
        }
        return false;
    }
    /**
     * Clones the calendar for each of offsets 0 to 7, eight days in all, and asks
     * MajorHolidaysDbUtils about each day; the first hit returns true, and an exception yields
     * false.
     */
    public static boolean isMajorHolidayWithinSevenDays(Calendar cal) {
        try {
            for (int i = 0; i <= 7; i++) {
                Calendar tempCal = (Calendar) cal.clone();
                tempCal.add(Calendar.DAY_OF_YEAR, i);
                boolean majorHoliday = MajorHolidaysDbUtils.isMajorHolidays(tempCal);
                if (majorHoliday) {
                    return true;
                }
            }
            ClockLogger.debugTagged(TAG, "checkNextSevenDaysForMajorHoliday: No holidays found in next 7 days");
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "checkNextSevenDaysForMajorHoliday: Error occurred");
        }
        return false;
    }

    /**
     * The string must hold a decimal long for AlarmDateUtils.dayToCalendar; a non-numeric string
     * throws NumberFormatException, which nothing here catches.
     */
    public static boolean isHolidayFromString(String dateString) {
        long date = Long.parseLong(dateString);
        Calendar cal = AlarmDateUtils.dayToCalendar(date);
        return getHolidayType(cal) == 1;
    }

    /**
     * Returns the color type of the first cached holiday whose year and 0-based day of year equal
     * the date's, or -1 when none match or the query returned null. The cache is loaded for
     * today's year and the next, so a date two years ahead gives -1.
     */
    public static int getHolidayType(Calendar calendar) {
        List<Holiday> holidays = getHolidaysForYear(Calendar.getInstance());

        if (holidays != null) {
            for (Holiday holiday : holidays) {
                int year2 = calendar.get(Calendar.YEAR);
                // DAY_OF_YEAR is 1-based and Holiday.yearDay is 0-based, so 1 January compares as
                // 0.
                int day2 = calendar.get(Calendar.DAY_OF_YEAR) - 1;
                if (year2 == holiday.year && day2 == holiday.yearDay) {
                    ClockLogger.debugTagged(TAG, "query result:" + holiday.yearDay + ";" + holiday.title
                            + "color_type:" + holiday.colorType);

                    return holiday.colorType;
                }
            }
        }

        return -1;
    }

    /**
     * Decides whether a check is due. A stored time of 0, or one later than now, gives true. The
     * same calendar day as the stored time gives false. A gap of more than seven days gives true;
     * otherwise the holiday lookahead for today decides. Every true answer stores now as the last
     * check. Example: the last check was four days ago and tomorrow has a type 1 holiday, so the
     * result is true and now is stored; a second call today then returns false.
     */
    public static boolean isMoreThanSevenDaysSinceLastCheck() {
        try {
            Calendar targetDate = Calendar.getInstance();
            long targetTime = targetDate.getTimeInMillis();
            long lastCheckDate = PrefUtils.getLong(AlarmClockApplication.getInstance(), PREF_FILE_NAME,
                    PREF_KEY_LAST_CHECK_DATE, 0L);
            ClockLogger.debugTagged(TAG, "isMoreThanSevenDaysSinceLastCheck: targetDate=" + targetTime
                    + ", lastCheckDate=" + lastCheckDate);
            // A missing preference reads as 0, and a stored time ahead of the clock gives a
            // negative gap; both cases reset the stored time to now.
            if (lastCheckDate == 0 || targetTime - lastCheckDate < 0) {
                ClockLogger.debugTagged(TAG, "isMoreThanSevenDaysSinceLastCheck: Never checked before, returning true");
                PrefUtils.putLong(AlarmClockApplication.getInstance(), PREF_FILE_NAME, PREF_KEY_LAST_CHECK_DATE,
                        targetTime);
                return true;
            }
            Calendar targetCal = Calendar.getInstance();
            targetCal.setTimeInMillis(targetTime);
            Calendar lastCal = Calendar.getInstance();
            lastCal.setTimeInMillis(lastCheckDate);
            if (isSameDay(targetCal, lastCal)) {
                ClockLogger.debugTagged(TAG, "same day");
                return false;
            }

            long timeDifference = Math.abs(targetTime - lastCheckDate);
            // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, which fits in an int, so the product does
            // not overflow.
            boolean moreThanSevenDays = timeDifference > 7 * 24 * 60 * 60 * 1000;
            ClockLogger.debugTagged(TAG, "isMoreThanSevenDaysSinceLastCheck: timeDifference=" + timeDifference
                    + " result=" + moreThanSevenDays);
            // Within seven days the stored time moves only when the lookahead finds a holiday, so
            // a false answer keeps the older time and the gap keeps growing.
            if (!moreThanSevenDays) {
                boolean hasHolidayInNext3Days = isHolidayPreThreeDays(targetTime);
                if (hasHolidayInNext3Days) {
                    PrefUtils.putLong(AlarmClockApplication.getInstance(), PREF_FILE_NAME, PREF_KEY_LAST_CHECK_DATE,
                            targetTime);
                }
                return hasHolidayInNext3Days;
            }
            PrefUtils.putLong(AlarmClockApplication.getInstance(), PREF_FILE_NAME, PREF_KEY_LAST_CHECK_DATE,
                    targetTime);
            return true;
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "isMoreThanSevenDaysSinceLastCheck: Error occurred");
        }
        return false;
    }

    /**
     * Compares fields in each Calendar's own time zone; a null argument gives false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1 != null && cal2 != null &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Selects rows with year from year through nextYear inclusive; passing false adds a COLOR_TYPE
     * 2 filter.
     */
    public static List<Holiday> queryHolidays(int year, int nextYear, boolean needParseAltLunar) {
        String selection = "year >= '" + year + "' AND year <= '" + nextYear + "'";
        if (!needParseAltLunar) {
            selection = "year >= '" + year + "' AND year <= '" + nextYear
                    + "' AND COLOR_TYPE = '2'";
        }
        List<Holiday> infos = AlarmUtils.getAlarmsHolidayInfo(selection);
        return infos;
    }

    /**
     * Reloads when there is no cache, the year has changed or the cached list is empty, so an
     * empty result is queried again on every call. Callers receive the shared static list.
     */
    public static List<Holiday> getHolidaysForYear(Calendar calendar) {
        int currentYear = calendar.get(Calendar.YEAR);

        int nextYear = currentYear + 1;
        ClockLogger.debugTagged(TAG, "startYear:" + currentYear + ",endYear:" + nextYear);

        if (sHolidays == null || sCurrentYear != currentYear || sHolidays.isEmpty()) {
            sCurrentYear = currentYear;
            sHolidays = queryHolidays(currentYear, nextYear, true);
        }
        return sHolidays;
    }

    /**
     * Returns the first cached holiday timestamp strictly after testTime. It returns -1 for a null
     * calendar, when there are no holidays, or when testTime is past the last one. With
     * minComparatively the target moves back one minute, so a 20:00 holiday still counts when
     * testTime is 20:00:30.
     */
    public static long getNextHolidayTime(Calendar calendar, long testTime, boolean minComparatively) {
        if (calendar == null) {
            return -1;
        }
        long targetTime = testTime;
        if (minComparatively) {
            targetTime -= 60 * 1000;
        }
        List<Long> holidays = getHolidayTimestamps(calendar);
        if (holidays == null || holidays.isEmpty()) {
            return -1;
        }

        // Sorts the cached list in place; the binary search in findNextTimestamp needs ascending
        // order.
        Collections.sort(holidays);
        if (targetTime > holidays.get(holidays.size() - 1)) {
            return -1;
        }
        return findNextTimestamp(holidays, targetTime);
    }

    /**
     * Binary search for the smallest value strictly greater than target, or -1 if there is none.
     * Example with [10, 20, 30] and target 20: index 1 holds 20, which is not greater, so left
     * becomes 2; index 2 holds 30, and its neighbour 20 is not above the target, so 30 is
     * returned.
     */
    public static long findNextTimestamp(List<Long> timestamps, long target) {
        int left = 0;
        int right = timestamps.size() - 1;

        while (left <= right) {
            int mid = left + (right - left) / 2;
            long midVal = timestamps.get(mid);

            if (midVal > target) {
                // midVal is the answer only when it is first in the list or its predecessor is at
                // or below the target; otherwise the search narrows to the left.
                if (mid == 0 || timestamps.get(mid - 1) <= target) {
                    return midVal;
                }
                right = mid - 1;
            } else {
                left = mid + 1;
            }
        }
        return -1;
    }

    /**
     * Caches one timestamp, at 20:00:00.000 local time, for each color-type-2 holiday of the
     * calendar's year and the next. The cache is keyed by year, and an empty result is rebuilt on
     * every call.
     */
    public static List<Long> getHolidayTimestamps(Calendar calendar) {
        int currentYear = calendar.get(Calendar.YEAR);
        int nextYear = currentYear + 1;
        if (sHolidayDates == null || currentYear != sHolidayDatesYear || sHolidayDates.isEmpty()) {
            List<Holiday> holidays;
            holidays = queryHolidays(currentYear, nextYear, false);
            List<Long> result = new ArrayList<>();
            for (Holiday holiday : holidays) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, holiday.year);
                // This adds 1 to the 0-based yearDay for the 1-based DAY_OF_YEAR, matching the
                // comparisons that subtract 1.
                cal.set(Calendar.DAY_OF_YEAR, holiday.yearDay + 1);
                cal.set(Calendar.HOUR_OF_DAY, 20);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                result.add(cal.getTimeInMillis());
            }
            sHolidayDates = result;
            sHolidayDatesYear = currentYear;
        }
        return sHolidayDates;
    }

    /**
     * A cached holiday on the instance's date wins, and its color type is returned. Otherwise,
     * when i is 1, the weekday rule applies, with DAY_OF_WEEK running from 1 for Sunday to 7 for
     * Saturday. Styles 0 and 3 give 2 for Monday to Friday and 1 otherwise. Styles 1 and 2 give 2
     * for Monday to Saturday and 1 on Sunday. Any other style gives 1, and i other than 1 gives 2.
     * Example: a Saturday gives 1 with style 0 and 2 with style 1.
     */
    public static int resolveDayTypeForDate(Calendar instance, List<Holiday> holidays, int i, Calendar calendar, Alarm2 alarm2) {
        int colorType = -1;
        if (holidays != null) {
            for (Holiday holiday : holidays) {
                int year2 = instance.get(Calendar.YEAR);
                int day2 = instance.get(Calendar.DAY_OF_YEAR) - 1;
                if (year2 == holiday.year && day2 == holiday.yearDay) {
                    ClockLogger.debugTagged("query", "query result:" + holiday.title + "color_type:" + holiday.colorType);

                    colorType = holiday.colorType;
                    break;
                }
            }
        }
        int priWorkdayType = 2;
        if (colorType != -1) {
            return colorType;
        }
        if (i == 1) {
            int day = instance.get(Calendar.DAY_OF_WEEK);
            ClockLogger.debugTagged(TAG, "workdaySwitch is on,dayOfWeek:" + day);
            // The style is looked up from calendar and alarm2, while the weekday comes from
            // instance.
            int needShowType = WorkDayTypeUtils.getNeedShowWorkDayType(AlarmClockApplication.getInstance(), calendar, alarm2);
            ClockLogger.infoTagged(TAG, "queryWorkdayOrHoliday workdayType = " + needShowType);
            priWorkdayType = 1;
            if (needShowType == 0 || needShowType == 3) {
                if (day >= 2 && day <= 6) {
                    priWorkdayType = 2;
                }
            } else if (needShowType == 1 || needShowType == 2) {
                if (day >= 2 && day <= 7) {
                    priWorkdayType = 2;
                }
            }
            return priWorkdayType;
        }
        return 2;
    }

    /**
     * Same order of checks as resolveDayTypeForDate, with workdaySwitch in place of i and the
     * style looked up from dateMillis rather than a Calendar.
     */
    public static int resolveDayTypeWithQuery(Calendar calendar, List<Holiday> holidays, int workdaySwitch, long dateMillis, Alarm2 alarm) {
        int colorType = -1;
        if (holidays != null) {
            for (Holiday holiday : holidays) {
                int year = calendar.get(Calendar.YEAR);
                int yearDay = calendar.get(Calendar.DAY_OF_YEAR) - 1;
                if (year == holiday.year && yearDay == holiday.yearDay) {
                    ClockLogger.debugTagged("query", "query result:" + holiday.title + "color_type:" + holiday.colorType);
                    colorType = holiday.colorType;
                    break;
                }
            }
        }

        if (colorType != -1) {
            return colorType;
        }

        int dayType = 2;
        if (workdaySwitch == 1) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            ClockLogger.debugTagged(TAG, "workdaySwitch is on,dayOfWeek:" + dayOfWeek);
            int workdayStyle = WorkDayTypeUtils.getPriTimeWorkDayType(AlarmClockApplication.getInstance(), dateMillis, alarm);
            ClockLogger.infoTagged(TAG, "queryWorkdayOrHoliday workdayType = " + workdayStyle);
            dayType = 1;
            if (workdayStyle == 0 || workdayStyle == 3) {
                if (dayOfWeek >= 2 && dayOfWeek <= 6) {
                    dayType = 2;
                }
            } else if (workdayStyle == 1 || workdayStyle == 2) {
                if (dayOfWeek >= 2 && dayOfWeek <= 7) {
                    dayType = 2;
                }
            }
        }

        return dayType;
    }

    /**
     * One holiday row: yearDay is 0-based and is matched against DAY_OF_YEAR - 1, and colorType is
     * the value the lookups return on a match.
     */
    public static class Holiday {
        public int year;
        public int yearDay;
        public String title;
        public int colorType;

        @Override
        public String toString() {
            return "Holiday{" +
                    "year=" + year +
                    ", yearOfDay=" + yearDay +
                    ", title='" + title +
                    ", colorType=" + colorType +
                    '}';
        }
    }

}
