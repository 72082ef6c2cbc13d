/*
 * Decides which workday type an alarm follows on a given day, and reads, writes and names the
 * app-wide workday setting. For types 2 and 3, getNeedShowWorkDayType and getPriTimeWorkDayType
 * count the weeks between the alarm's stored workday update time and the target date, and flip
 * between 2 and 3 when that count is odd. The count comes from one of three helpers: a week-number
 * difference within one calendar year, an absolute difference when adjacent years meet in a
 * December week numbered 1, or a year-by-year sum otherwise. The remaining methods keep the type
 * and its set time in the shared_prefs_alarm_app preferences.
 */
package alarm.ui;

import android.content.Context;

import com.oplus.alarmclock.AlarmClockApplication;

import java.util.Calendar;
import java.util.Locale;

import app.log.ClockLogger;
import app.resources.StringIds;
import app.util3.PrefUtils;

public class WorkDayTypeUtils {
    /**
     * Workday types: 0 normal, 1 single day off on Sunday, 2 six-day week, 3 five-day week.
     * Types 2 and 3 alternate week by week, counted from the time they were set.
     */
    public static int getNeedShowWorkDayType(Context context, Calendar calendar, Alarm2 alarm) {
        // A null context yields 0 before the alarm is read; the alarm itself is not checked, so
        // callers must pass a non-null one, as getNeedShowWorkDayTypeNow ensures.
        if (context == null) {
            return 0;
        }
        int userSetWorkDayType = alarm.getWorkDayType();
        long userSetTimestamp = alarm.getWorkdayUpdateTime();

        ClockLogger.debugTagged("WorkDayTypeUtils", "getNeedShowWorkDayType user set workday type is : "
                + userSetWorkDayType + " , setWorkdayTime is : " + userSetTimestamp);
        boolean isParityWorkday = userSetWorkDayType == 2 ||
                userSetWorkDayType == 3;
        if (!isParityWorkday) { // 非隔周类型，直接返回用户设置的工作日类型
            return userSetWorkDayType;
        }

        // A parity type with no stored set time has no reference week, so type 0 is returned
        // instead of a guessed phase.
        if (userSetTimestamp <= 0) {
            return 0;
        }
        // This changes the first day of week on the caller's calendar, so WEEK_OF_YEAR for both
        // dates counts weeks starting on Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int weekOfYearCurrent = calendar.get(Calendar.WEEK_OF_YEAR);//当前日期所在的周(一年中的第几周)
        // YEAR is the calendar year, not the week-based year, so a December date in week 1 still
        // reports its December year; the adjacent-year branch below relies on this.
        int weekYearCurrent = calendar.get(Calendar.YEAR);//当前所在的年

        // Day of month, weeks-in-year and week-year values feed only the log; the month takes part
        // in the adjacent-year test.
        int monthCurrent = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonthCurrent = calendar.get(Calendar.DAY_OF_MONTH);
        int weeksInWeekYearCurrent = calendar.getWeeksInWeekYear();
        int weekCountCurrent = calendar.getWeekYear();
        ClockLogger.debugTagged("WorkDayTypeUtils", "getNeedShowWorkDayType "
                + "weeksInWeekYearCurrent = " + weeksInWeekYearCurrent + " - "
                + weekYearCurrent + " - " + monthCurrent + " - " + dayOfMonthCurrent
                + "  weekYearCount = " + weekCountCurrent + "  weekOfYearCurrent =" + weekOfYearCurrent);

        // The set time is read in a fresh Locale.CHINA calendar with Monday as first day, matching
        // the target calendar's week start.
        Calendar calendarSet = Calendar.getInstance(Locale.CHINA);//用户设置为隔周类型时所选择的时间值,可以通过此来确定闹钟开始的周(上一周 or 本周)
        calendarSet.setTimeInMillis(userSetTimestamp);
        calendarSet.setFirstDayOfWeek(Calendar.MONDAY);
        int weekOfYearSet = calendarSet.get(Calendar.WEEK_OF_YEAR);
        int weekYearSet = calendarSet.get(Calendar.YEAR);

        int monthSet = calendarSet.get(Calendar.MONTH) + 1;
        int dayOfMonthSet = calendarSet.get(Calendar.DAY_OF_MONTH);
        int weekCountSet = calendarSet.getWeekYear();
        int weeksInWeekYearSet = calendarSet.getWeeksInWeekYear();
        ClockLogger.infoTagged("WorkDayTypeUtils", "getNeedShowWorkDayType"
                + " set date = " + weekOfYearSet + "  weekYearSet = " + weekYearSet
                + " - " + monthSet + " - " + dayOfMonthSet + "  weekCountSet = " + weekCountSet + "  getWeeksInWeekYear = " + weeksInWeekYearSet);

        //如果设置的年份和当前年份一致，就返回当前周和设置周的差值 % 2
        ClockLogger.infoTagged("WorkDayTypeUtils", "getNeedShowWorkDayType weekYearCurrent = "
                + weekYearCurrent + "  weekYearSet = " + weekYearSet);
        // Same calendar year: the signed week difference decides, as worked in
        // getAlternateWeekType.
        if (weekYearCurrent == weekYearSet) {
            int workDayType = getAlternateWeekType(weekOfYearCurrent, weekOfYearSet, userSetWorkDayType);
            return workDayType;
        }

        ClockLogger.infoTagged("WorkDayTypeUtils", "getNeedShowWorkDayType weekYearCurrent = " +
                weekYearCurrent + "  weekYearSet = " + weekYearSet);
        // Adjacent years where one date is in December yet in week 1: that week already uses the
        // next year's numbering, so both week numbers are comparable. Example: set in such a
        // December week 1, viewed in week 4 of the next year, the gap 3 is odd, so 2 becomes 3.
        if (Math.abs(weekYearCurrent - weekYearSet) == 1 &&
                (monthSet == 12 && weekOfYearSet == 1 || (monthCurrent == 12 && weekOfYearCurrent == 1))
        ) {
            int workDayType = getWorkDayTypeByParity(weekOfYearCurrent, weekOfYearSet, userSetWorkDayType);
            return workDayType;
        }

        // Any other year gap is counted year by year.
        int workDayType = countWeeksAcrossYears(weekYearCurrent, weekYearSet, calendarSet, calendar, userSetWorkDayType);
        return workDayType;
    }

    /**
     * Example: set in week 10 and viewed in week 13 gives 3, odd, so 2 turns into 3; viewed in
     * week 8 gives -2, even, so the type is kept. A negative odd difference leaves remainder -1 in
     * Java, still non-zero, so weeks before the set week flip as well.
     */
    public static int getAlternateWeekType(int weekOfYearCurrent, int weekOfYearSet, int userSetWorkDayType) {
        int weekDiff = weekOfYearCurrent - weekOfYearSet;
        if (weekDiff % 2 == 0) {
            return userSetWorkDayType;
        } else {
            ClockLogger.infoTagged("WorkDayTypeUtils", "getNeedShowWorkDayType workdayType = " + userSetWorkDayType);
            // Only 2 or 3 reach here from this class, so 3 maps back to 2; any other value would
            // also return 2.
            if (userSetWorkDayType == 2) {
                ClockLogger.infoTagged("WorkDayTypeUtils", "getNeedShowWorkDayType workdayType 111= "
                        + userSetWorkDayType + "   return = 3");
                return 3;
            } else {
                ClockLogger.infoTagged("WorkDayTypeUtils", "getNeedShowWorkDayType workdayType 222= "
                        + userSetWorkDayType + "   return = 2");
                return 2;
            }
        }
    }

    public static int getWorkDayTypeByParity(int weekOfYearCurrent, int weekOfYearSet, int userSetWorkDayType) {
        // Max minus min is the absolute week gap, so which date comes first does not matter.
        int weekDiff = Math.max(weekOfYearCurrent, weekOfYearSet) - Math.min(weekOfYearCurrent, weekOfYearSet);
        // Starts at 2 and becomes 3 only when the set type is 2, so an odd gap swaps 2 and 3 and
        // turns any other type into 2.
        int nextWeekType = 2;
        if (weekDiff % 2 == 0) {
            return userSetWorkDayType;
        } else {
            if (userSetWorkDayType == 2) {
                nextWeekType = 3;
            }
            return nextWeekType;
        }
    }
    /**
     * Counts weeks from the earlier date to the later one. The first year counts weeks-in-year
     * minus its week, each middle year adds its full week count, and the last year adds its
     * week number. For example, set in week 50 of a 52-week year and viewed in week 3 two years
     * later, with a 53-week year between: 2 + 53 + 3 = 58, which is even, so the set type is kept.
     */
    public static int countWeeksAcrossYears(int weekYearCurrent, int weekYearSet, Calendar calendarSet, Calendar calendarCurrent, int userSetWorkDayType) {
        int weekCountTotal = 0;
        // Missing calendars give 0, the normal type, rather than the set type.
        if (calendarSet == null || calendarCurrent == null) return 0;
        int yearMin = Math.min(weekYearCurrent, weekYearSet);
        int yearMax = Math.max(weekYearCurrent, weekYearSet);

        ClockLogger.infoTagged("WorkDayTypeUtils", "whenOtherScene : weekYearSet = " + weekYearSet + "  weekYearCurrent = " +
                weekYearCurrent + " yearMin = " + yearMin + "  yearMax = " + yearMax);

        // With differing years the loop visits the first year, each middle year and the last year;
        // if the years were equal only the first-year term would be added, since that branch is
        // tested before the last-year one.
        for (int currentYear = yearMin; currentYear <= yearMax; currentYear++) {
            if (currentYear > yearMin && currentYear < yearMax) {
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                // Month index 1 is February in Calendar, a date well inside currentYear, so
                // getWeeksInWeekYear reports that year's count of 52 or 53.
                calendar.set(currentYear, 1, 1);
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                weekCountTotal = weekCountTotal + calendar.getWeeksInWeekYear();
                ClockLogger.infoTagged("WorkDayTypeUtils", "whenOtherScene  yearMin = " + yearMin + " currentYear = " +
                        currentYear + "  calendar.getWeeksInWeekYear() = " +
                        calendar.getWeeksInWeekYear() + "  yearMax = " + yearMax);
            } else {
                if (currentYear == yearMin) {
                    int startYearTotalCount;
                    int weekOfYearMin;
                    // The earlier of the two dates supplies the first-year term: weeks remaining
                    // after its week number.
                    if (yearMin == weekYearSet) {
                        startYearTotalCount = calendarSet.getWeeksInWeekYear();
                        weekOfYearMin = calendarSet.get(Calendar.WEEK_OF_YEAR);
                        ClockLogger.infoTagged("WorkDayTypeUtils", "whenOtherScene calendarSet startYearTotalCountMin =" +
                                startYearTotalCount + "  weekOfYearMin = " + weekOfYearMin);
                    } else {
                        startYearTotalCount = calendarCurrent.getWeeksInWeekYear();//当前年份所有周总数 52 or 53
                        weekOfYearMin = calendarCurrent.get(Calendar.WEEK_OF_YEAR);
                        ClockLogger.infoTagged("WorkDayTypeUtils", "whenOtherScene startYearTotalCountCurrent =" +
                                startYearTotalCount + "   weeksInWeekYearStart = " + weekOfYearMin);
                    }
                    weekCountTotal = weekCountTotal + (startYearTotalCount - weekOfYearMin);
                } else {
                    // The later date supplies the last-year term: its own week number.
                    if (yearMin == weekYearSet) {
                        ClockLogger.infoTagged("WorkDayTypeUtils", "whenOtherScene yearMin == weekYearSet calendarCurrent = " +
                                calendarCurrent.get(Calendar.WEEK_OF_YEAR));
                        weekCountTotal = weekCountTotal + calendarCurrent.get(Calendar.WEEK_OF_YEAR);
                    } else {
                        ClockLogger.infoTagged("WorkDayTypeUtils", "whenOtherScene yearMin != weekYearSet calendarSet = " +
                                calendarSet.get(Calendar.WEEK_OF_YEAR));
                        weekCountTotal = weekCountTotal + calendarSet.get(Calendar.WEEK_OF_YEAR);
                    }
                }
            }
        }
        ClockLogger.infoTagged("WorkDayTypeUtils", "whenOtherScene weekCountTotal == " + weekCountTotal);

        // Even totals keep the set type; odd totals swap 2 and 3, and any other type becomes 2.
        if (weekCountTotal % 2 == 0) {
            return userSetWorkDayType;
        }
        if (userSetWorkDayType == 2) {
            return 3;
        }
        return 2;
    }

    public static int getNeedShowWorkDayTypeNow(Context context, Alarm2 alarm) {
        // Guards the alarm that getNeedShowWorkDayType reads without a null check, then evaluates
        // against the current moment in a Locale.CHINA calendar.
        if (alarm == null) {
            return 0;
        }
        Calendar calendarCurrent = Calendar.getInstance(Locale.CHINA);
        return getNeedShowWorkDayType(context, calendarCurrent, alarm);
    }

    /**
     * Same rules and branches as getNeedShowWorkDayType, but the target date is the given time in
     * its own Locale.CHINA calendar; a null context yields 0, while the alarm must not be null.
     */
    public static int getPriTimeWorkDayType(Context context, long time, Alarm2 alarm) {
        if (context == null) return 0;

        int userSetWorkDayType = alarm.getWorkDayType();
        long userSetTimestamp = alarm.getWorkdayUpdateTime();

        ClockLogger.infoTagged("WorkDayTypeUtils", "getPriTimeWorkDayType user set workday type is : "
                + userSetWorkDayType + " , setWorkdayTime is : " + userSetTimestamp);

        boolean isParityWorkday = userSetWorkDayType == 2 ||
                userSetWorkDayType == 3;

        if (!isParityWorkday) { // 非隔周类型，直接返回用户设置的工作日类型
            return userSetWorkDayType;
        }

        if (userSetTimestamp <= 0) {
            return 0;
        }

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // A time of zero or less leaves the calendar at the current moment.
        if (time > 0) {
            calendar.setTimeInMillis(time);
        }
        int weekOfYearCurrent = calendar.get(Calendar.WEEK_OF_YEAR);//当前日期所在的周(一年中的第几周)
        int weekYearCurrent = calendar.get(Calendar.YEAR);//当前所在的年

        int monthCurrent = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonthCurrent = calendar.get(Calendar.DAY_OF_MONTH);
        int weeksInWeekYearCurrent = calendar.getWeeksInWeekYear();
        int weekCountCurrent = calendar.getWeekYear();
        ClockLogger.infoTagged("WorkDayTypeUtils", "getPriTimeWorkDayType "
                + "weeksInWeekYearCurrent = " + weeksInWeekYearCurrent + " - "
                + weekYearCurrent + " - " + monthCurrent + " - " + dayOfMonthCurrent
                + "  weekYearCount = " + weekCountCurrent + "  weekOfYearCurrent =" + weekOfYearCurrent);

        Calendar calendarSet = Calendar.getInstance(Locale.CHINA);//用户设置为隔周类型时所选择的时间值,可以通过此来确定闹钟开始的周(上一周 or 本周)
        calendarSet.setTimeInMillis(userSetTimestamp);
        calendarSet.setFirstDayOfWeek(Calendar.MONDAY);
        int weekOfYearSet = calendarSet.get(Calendar.WEEK_OF_YEAR);
        int weekYearSet = calendarSet.get(Calendar.YEAR);

        int monthSet = calendarSet.get(Calendar.MONTH) + 1;
        int dayOfMonthSet = calendarSet.get(Calendar.DAY_OF_MONTH);
        int weekCountSet = calendarSet.getWeekYear();
        int weeksInWeekYearSet = calendarSet.getWeeksInWeekYear();
        ClockLogger.infoTagged("WorkDayTypeUtils", "getPriTimeWorkDayType"
                + " set date = " + weekOfYearSet + "  weekYearSet = " + weekYearSet
                + " - " + monthSet + " - " + dayOfMonthSet + "  weekCountSet = " +
                weekCountSet + "  getWeeksInWeekYear = " + weeksInWeekYearSet);

        //如果设置的年份和当前年份一致，就返回当前周和设置周的差值 % 2
        ClockLogger.infoTagged("WorkDayTypeUtils", "getPriTimeWorkDayType weekYearCurrent = "
                + weekYearCurrent + "  weekYearSet = " + weekYearSet);
        // Same three-way choice as in getNeedShowWorkDayType: same year, adjacent years meeting in
        // a December week 1, or a year-by-year count.
        if (weekYearCurrent == weekYearSet) {
            int workDayType = getAlternateWeekType(weekOfYearCurrent, weekOfYearSet, userSetWorkDayType);
            return workDayType;
        }

        ClockLogger.infoTagged("WorkDayTypeUtils", "getPriTimeWorkDayType weekYearCurrent = " +
                weekYearCurrent + "  weekYearSet = " + weekYearSet);

        if (Math.abs(weekYearCurrent - weekYearSet) == 1 &&
                (monthSet == 12 && weekOfYearSet == 1 || (monthCurrent == 12 && weekOfYearCurrent == 1))
        ) {
            int workDayType = getWorkDayTypeByParity(weekOfYearCurrent, weekOfYearSet, userSetWorkDayType);
            return workDayType;
        }

        int workDayType = countWeeksAcrossYears(weekYearCurrent, weekYearSet, calendarSet, calendar, userSetWorkDayType);
        return workDayType;

    }

    /**
     * Returns 0, the normal type, when nothing has been stored.
     */
    public static int getWorkDayTypeSetting(Context context) {
        return PrefUtils.getInt(context, "shared_prefs_alarm_app",
                "alarm_clock_workday_type_key", 0);
    }

    public static long getWorkDayTimeSetting(Context context) {
        // Returns -1 for a null context or when no time was stored; setWorkDayType refuses values
        // of 0 or less, so -1 cannot come from a value it wrote.
        if (context == null) return -1;
        return PrefUtils.getLong(context, "shared_prefs_alarm_app",
                "alarm_clock_workday_type_set_time_key", -1L);
    }

    public static String getWorkDayTypeName(int workDayType) {
        // Uses the application instance, so callers need no context of their own.
        Context context = AlarmClockApplication.getInstance();
        String workdayName;
        if (workDayType == 0) {
            workdayName = context.getString(StringIds.oplus_workday_switch);
        } else if (workDayType == 1) {
            workdayName = context.getString(StringIds.single_dayoff_on_sunday);
        } else if (workDayType == 2) {
            workdayName = context.getString(StringIds.work_six_days_this_week);
        } else if (workDayType == 3) {
            workdayName = context.getString(StringIds.work_five_days_this_week);
        } else {
            // Unknown types fall back to the same label as type 0.
            workdayName = context.getString(StringIds.oplus_workday_switch);
        }
        return workdayName;
    }

    public static void setWorkDayType(Context context, int workDayType, long workdayTime) {
        // A time of zero or less is logged and nothing is written, leaving both stored values
        // unchanged.
        if (workdayTime <= 0) {
            ClockLogger.infoTagged("WorkDayTypeUtils", "setWorkDayType workdayTime = " + workdayTime);
            return;
        }
        // A null context falls back to the application instance.
        if (context == null) {
            context = AlarmClockApplication.getInstance();
        }
        // Type and time are written as separate entries under the keys that getWorkDayTypeSetting
        // and getWorkDayTimeSetting read.
        PrefUtils.putInt(context, "shared_prefs_alarm_app",
                "alarm_clock_workday_type_key", workDayType);

        PrefUtils.putLong(context, "shared_prefs_alarm_app",
                "alarm_clock_workday_type_set_time_key", workdayTime);
    }
}
