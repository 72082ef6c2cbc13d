/*
 * Turns an alarm's repeat settings into display text and does weekday arithmetic on the repeatSet
 * bitmask. Bit i (1 << i) stands for weekday index i, where (DAY_OF_WEEK + 5) % 7 maps Calendar's
 * Monday (2) to 0 and Sunday (1) to 6. getAlarmDescription chooses between titles, "ring once",
 * the workday type, a weekday list and custom dates, then may append the holiday exclusion.
 * buildRepeatDescription produces the weekday text, ordered from the configured first day of the
 * week through createWeekOrder.
 */
package alarm.ui;

import android.content.Context;

import com.oplus.alarmclock.AlarmClockApplication;

import alarm.HolidayUtils;
import alarm.stats.AlarmDateUtils;
import alarmmodel.AlarmUtils;

import java.util.Calendar;
import java.util.Locale;

import app.log.ClockLogger;
import app.resources.ArrayResIds;
import app.resources.StringIds;
import app.util3.AlarmSettings;

public final class RepeatDescriptions {

    /**
     * Matched by position with the entries of alarm_repeat_strings_2: no days (0) and all seven
     * bits (127).
     */
    public static final int[] specialRepeatValues = new int[]{0, 127};

    /**
     * dayMasks[i] is always 1 << dayIndexes[i]; both arrays start from the first day of the week.
     */
    public static class WeekOrder {

        private int[] dayMasks;
        private int[] dayIndexes;
    }

    /**
     * A first day of 1 starts the order at Monday (mask 1), 2 at Tuesday, and so on; any value
     * outside 1 to 6 starts at Sunday (mask 64). The context is only checked for null.
     */
    public static WeekOrder createWeekOrder(Context context) {
        if (context == null) {
            return null;
        }
        int startDay = HolidayUtils.getFirstDayOfWeek();
        WeekOrder weekOrder = new WeekOrder();
        switch (startDay) {
            case 1:
                weekOrder.dayMasks = new int[]{1, 2, 4, 8, 16, 32, 64};
                weekOrder.dayIndexes = new int[]{0, 1, 2, 3, 4, 5, 6};
                break;
            case 2:
                weekOrder.dayMasks = new int[]{2, 4, 8, 16, 32, 64, 1};
                weekOrder.dayIndexes = new int[]{1, 2, 3, 4, 5, 6, 0};
                break;
            case 3:
                weekOrder.dayMasks = new int[]{4, 8, 16, 32, 64, 1, 2};
                weekOrder.dayIndexes = new int[]{2, 3, 4, 5, 6, 0, 1};
                break;
            case 4:
                weekOrder.dayMasks = new int[]{8, 16, 32, 64, 1, 2, 4};
                weekOrder.dayIndexes = new int[]{3, 4, 5, 6, 0, 1, 2};
                break;
            case 5:
                weekOrder.dayMasks = new int[]{16, 32, 64, 1, 2, 4, 8};
                weekOrder.dayIndexes = new int[]{4, 5, 6, 0, 1, 2, 3};
                break;
            case 6:
                weekOrder.dayMasks = new int[]{32, 64, 1, 2, 4, 8, 16};
                weekOrder.dayIndexes = new int[]{5, 6, 0, 1, 2, 3, 4};
                break;
            default:
                weekOrder.dayMasks = new int[]{64, 1, 2, 4, 8, 16, 32};
                weekOrder.dayIndexes = new int[]{6, 0, 1, 2, 3, 4, 5};
                break;
        }
        return weekOrder;
    }


    /**
     * Takes the first match in this order: loop title, garb title, ring once, workday type,
     * weekday or custom-date text. A null or "#" specialAlarmDays means no custom dates. alarmInfo
     * must not be null.
     */
    public static String getAlarmDescription(Context context, int repeatSet, int workdaySwitch, int holidaySwitch, boolean showRingOnce,
                                             Alarm2 alarmInfo, boolean showAllDates) {
        if (context == null) {
            context = AlarmClockApplication.getInstance();
        }
        if (alarmInfo.getLoopSwitch() == 1) {
            return context.getString(StringIds.loop_alarm_title);
        }
        if (alarmInfo.getGarbSwitch() == 1) {
            return context.getString(StringIds.grab_alarm_title);
        }
        if (repeatSet == 0 && ((alarmInfo.getSpecialAlarmDays() == null || "#".equals(alarmInfo.getSpecialAlarmDays())) &&
                workdaySwitch == 0)) {
            return context.getString(StringIds.ring_once);
        }
        if (workdaySwitch == 1 && !AlarmSettings.isHealthAppExcluded(context)) {
            int workDayType = WorkDayTypeUtils.getNeedShowWorkDayTypeNow(context, alarmInfo);
            ClockLogger.infoTagged("RepeatSet", "getDescription workdayType = " + workDayType);
            return WorkDayTypeUtils.getWorkDayTypeName(workDayType);
        }
        // maxCount is the date limit passed to getCustomAlarmDateDescription: 50 with
        // showAllDates, otherwise 3.
        int maxCount = showAllDates ? 50 : 3;
        String description = "";
        if (repeatSet != 0 && (alarmInfo.getSpecialAlarmDays() == null || "#".equals(alarmInfo.getSpecialAlarmDays()))) {
            description = getRepeatDescription(context, repeatSet, showRingOnce);
        } else if (!"#".equals(alarmInfo.getSpecialAlarmDays())) {
            context.getText(StringIds.day_concat).toString();
            if (alarmInfo.isCloseOnce()) {
                // For a close-once alarm the dates are counted from closeOnceTime, with seconds
                // set to 1, instead of from now.
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(alarmInfo.getCloseOnceTime());
                instance.set(Calendar.SECOND, 1);
                description = AlarmUtils.getCustomAlarmDateDescription(alarmInfo, context, false, maxCount,
                        instance);
            } else {
                description = AlarmUtils.getCustomAlarmDateDescription(alarmInfo, context, false, maxCount,
                        Calendar.getInstance());
            }
            // The "more" suffix is added when splitting on "#" gives more than four pieces, for
            // example five dates, or when weekday bits are also set.
            if (alarmInfo.getSpecialAlarmDays().split("#").length > 4 || repeatSet != 0) {
                description = description + context.getString(StringIds.alarm_list_more);
            }
        }

        // The holiday suffix is joined with the day_concat separator, and only when holidaySwitch
        // is 1 and isHealthAppExcluded is false.
        if (holidaySwitch != 1 || AlarmSettings.isHealthAppExcluded(context)) {
            return description;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(description);
        sb.append(context.getText(StringIds.day_concat).toString());
        sb.append(context.getString(StringIds.exclude_holiday));
        return sb.toString();
    }

    /**
     * Uses the built-in special pair: 0 and 127 with their strings.
     */
    public static String getRepeatDescription(Context context, int repeatSet, boolean showRingOnce) {
        return buildRepeatDescription(context, repeatSet, showRingOnce, specialRepeatValues,
                context.getResources().getStringArray(ArrayResIds.alarm_repeat_strings_2));
    }

    /**
     * The special lookup runs only when both arrays are non-null and specialValues is no longer
     * than specialStrings; if a value appears twice, the last match wins.
     */
    public static String buildRepeatDescription(Context context, int repeatSet, boolean showRingOnce, int[] specialValues,
                                                String[] specialStrings) {

        if (context == null) {
            context = AlarmClockApplication.getInstance();
        }
        String specialString = null;
        if (!(specialValues == null || specialStrings == null || specialValues.length > specialStrings.length)) {
            for (int index = 0; index < specialValues.length; index++) {
                if (repeatSet == specialValues[index]) {
                    specialString = specialStrings[index];
                }
            }
        }
        ClockLogger.verboseTagged("RepeatSet", "RepeatSet: " + repeatSet + ", specialString: " + specialString);
        // With repeatSet 0 the result is "" unless showRingOnce is set.
        if (repeatSet == 0) {
            if (specialString == null) {
                return showRingOnce ? context.getString(StringIds.ring_once) : "";
            } else if (!showRingOnce) {
                return "";
            } else {
                return specialString;
            }
        } else if (repeatSet == 127) {
            if (specialString == null) {
                return context.getString(StringIds.every_day);
            }
            return specialString;
        } else if (repeatSet == 31) {
            return context.getString(StringIds.monday_to_friday);
        } else {
            if (repeatSet == 63) {
                return context.getString(StringIds.monday_to_saturday);
            }
            if (specialString != null) {
                return specialString;
            }
            int remaining = repeatSet;
            while (remaining > 0) {
                remaining >>= 1;
            }
            CharSequence[] textArray =
                    context.getResources().getTextArray(ArrayResIds.days_of_week_short);
            StringBuilder sb = new StringBuilder();
            // For 69 (Monday 1 + Wednesday 4 + Sunday 64), a Monday start lists Mon, Wed, Sun and
            // a Sunday start lists Sun, Mon, Wed, each joined by the separator.
            WeekOrder weekOrderCreate = createWeekOrder(context);
            if (weekOrderCreate != null) {
                String separator = context.getText(
                        Locale.JAPAN.getLanguage().equals(Locale.getDefault().getLanguage()) ?
                                StringIds.dot :
                                StringIds.day_concat).toString();
                int[] dayMasks = weekOrderCreate.dayMasks;
                int[] dayIndexes = weekOrderCreate.dayIndexes;
                for (int index = 0; index < dayMasks.length; index++) {
                    if (containsAllDays(repeatSet, dayMasks[index])) {
                        sb.append(textArray[dayIndexes[index]]);
                        sb.append(separator);
                    }
                }
                // Every name is followed by the separator, so the last occurrence is deleted to
                // drop the trailing one.
                int lastIndexOf = sb.lastIndexOf(separator);
                if (lastIndexOf > -1) {
                    sb.delete(lastIndexOf, separator.length() + lastIndexOf);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Looks back from yesterday for up to 7 days and returns the distance to the nearest set day.
     * At offset -7 the day is today again. Today Wednesday (2) with repeatSet 1 (Monday) gives 2;
     * with an empty set the loop ends at offset -8 and returns 8.
     */
    public static int getDaysSincePrevious(Calendar calendar, int repeatSet) {
        int day;
        int today = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int offset = -1;
        while (true) {
            if (offset >= -7) {
                day = today + offset;
                if (day < 0) {
                    day += 7;
                }
                if (isDayBitSet(repeatSet, day)) {
                    break;
                }
                offset--;
            } else {
                break;
            }
        }
        return offset * -1;
    }

    /**
     * Returns 0 when today's bit is set and 7 when no bit is set; today Friday (4) with only
     * Monday set gives 3, because (4 + 3) % 7 is 0.
     */
    public static int getDaysUntilNext(Calendar calendar, int repeatSet) {
        int today = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int offset = 0; offset < 7; offset++) {
            if (isDayBitSet(repeatSet, (today + offset) % 7)) {
                return offset;
            }
        }
        return 7;
    }

    /**
     * True only when every bit of mask is set in value; a mask of 0 always gives true.
     */
    public static boolean containsAllDays(int value, int mask) {
        return (value & mask) == mask;
    }

    public static boolean hasRepeat(int repeatSet) {
        return repeatSet != 0;
    }

    /**
     * Tests the weekday of the calendar that AlarmDateUtils.dayToCalendar returns for day.
     */
    public static boolean isRepeatOnDate(int day, int repeatSet) {
        Calendar dayToCalendar = AlarmDateUtils.dayToCalendar(day);
        return isDayBitSet(repeatSet, (dayToCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7);
    }

    /**
     * Expects dayIndex 0 to 6, Monday first.
     */
    public static boolean isDayBitSet(int repeatSet, int dayIndex) {
        return (repeatSet & (1 << dayIndex)) > 0;
    }
}
