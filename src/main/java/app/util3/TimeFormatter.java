/*
 * Turns millisecond and second values into display strings for clocks, dates, timers and capsule
 * text. The date helpers use SimpleDateFormat or java.time formatters in the default zone and
 * locale. The clock-pattern helpers derive locale-best patterns from skeletons through
 * get12HourFormat and getHourPattern, then strip the am/pm marker and spaces. The timer helpers
 * split a duration into hours, minutes and seconds, zero-pad them with the locale's NumberFormat
 * digits, and read labels and the separator from string resources when a Context is present.
 */
package app.util3;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;

import com.oplus.alarmclock.AlarmClockApplication;

import app.timer.TimerTextKt;
import app.timer2.FluidCloudTimerEntity;
import app.timer2.TimerState;
import app.resources.StringIds;
import app.resources.StringResources;
import app.log.ClockLogger;
import alarmmodel.AlarmUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

import static java.lang.Math.abs;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

/**
 * Time formatter
 */
public class TimeFormatter {

    /**
     * These three are compared with equals in formatTimerPart to pick its output, and none of them
     * is parsed as a date pattern.
     */
    public static final CharSequence sLettersPattern = "mm:ss";
    public static final CharSequence sMinPattern = "mm";
    public static final CharSequence sSecPattern = "ss";

    public static String formatDateShort(long fromTime) {
        Locale locale = Locale.getDefault();
        String pattern = "yyyy.MM.dd";
        // Russian locales get day-first order, dd.MM.yyyy, instead of yyyy.MM.dd.
        if ("ru".equals(locale.getLanguage())) {
            pattern = "dd.MM.yyyy";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        // format(Object) takes the boxed long as epoch milliseconds; a new formatter is made on
        // each call because SimpleDateFormat is not thread-safe.
        return sdf.format(fromTime);
    }

    public static String formatDateTime(long date) {
        // Reads date as epoch ms in the device zone and prints it with the fixed yyyy-MM-dd
        // HH:mm:ss pattern.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneId.systemDefault()).format(dateTimeFormatter);
    }

    public static final CharSequence sHourMinuteSecondPattern = "HH:mm:ss";

    /**
     * get time of sHourMinuteSecondPattern
     *
     * @param context context
     * @param time    duration time
     * @return formatted time
     */
    public static String formatHourMinuteSecond(Context context, long time) {
        if (context == null) {
            return "";
        }
        // Only the context is checked for null; the fixed HH:mm:ss pattern does not follow the
        // user's 12/24-hour setting.
        return (String) DateFormat.format(sHourMinuteSecondPattern, time);
    }

    /**
     * Formats an time
     *
     * @param context The context used in this methods
     * @param time    The calendar object that handles the time. This method gets
     *                the time from the calendar object and formates it.
     * @return The formated time string (including AM PM if needed)
     */
    public static String formatTime(final Context context, final Calendar time) {
        if (time == null || context == null) {
            return "";
        }
        // The 12/24-hour preference comes from the context, so AM/PM appears only in 12-hour mode.
        final java.text.DateFormat mTimeFormat = DateFormat.getTimeFormat(context);
        return mTimeFormat.format(time.getTime());
    }

    public static String formatTimerPart(long timeMs, CharSequence pattern) {
        // Each unit is truncated and hours wrap modulo 24: 3,725,000 ms gives 1 h, 2 min and 5 s.
        int hours = (int) (timeMs / (1000 * 60 * 60) % 24);
        int minutes = (int) (timeMs / (1000 * 60) % 60);
        int seconds = (int) (timeMs / 1000 % 60);
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Below 10, the minute is padded with the locale's digit for zero; from 10 up it shows
        // minutes plus one, so 12 min 30 s gives "13".
        String strMinute = numberFormat.format(0) + numberFormat.format(minutes);
        if (minutes >= 10) {
            strMinute = numberFormat.format(minutes + 1);
        }
        String strSecond = numberFormat.format(0) + numberFormat.format(seconds);
        if (seconds >= 10) {
            strSecond = numberFormat.format(seconds);
        }
        StringBuilder stringChar = new StringBuilder();
        Context context = AlarmClockApplication.getInstance();
        // With hours it returns the hours label, with 10 or more minutes the minute label for
        // minutes plus one, and otherwise mm:ss, such as 05:09 for 309,000 ms.
        if (sLettersPattern.equals(pattern)) {
            if (hours > 0) {
                return context != null ? context.getResources().getString(StringIds.hours_on_capsule, numberFormat.format(hours)) : "";
            } else if (minutes >= 10) {
                return context != null ? context.getResources().getString(StringIds.timer_minute_new2, minutes + 1) : "";
            } else {
                return stringChar.append(strMinute).append(":").append(strSecond).toString();
            }
        } else if (sMinPattern.equals(pattern)) {
            return strMinute;
        } else if (sSecPattern.equals(pattern)) {
            return strSecond;
        } else {
            // Any other pattern, null included, falls through to "0".
            return "0";
        }
    }

    /**
     * java.time formatters are immutable and thread-safe, so one shared instance of each is
     * enough.
     */
    public static final DateTimeFormatter dateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final DateTimeFormatter minuteFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US);

    /**
     * Formats a clock time as hours and minutes, with the am/pm marker in 12-hour mode
     *
     * @param context context
     * @param time    Millisecond value
     * @return formatted time
     */
    public static CharSequence formatClockTime(Context context, long time) {
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        String language = Locale.getDefault().getLanguage();
        String pattern;
        if (is24HourFormat) {
            pattern = "HH:mm";
        } else if ("zh".equals(language)) {
            // Chinese puts the am/pm marker in front
            pattern = "a hh:mm";
        } else {
            pattern = "hh:mm a";
        }
        // A new formatter on each call; in 12-hour mode English text reads like 07:05 PM, and
        // Chinese puts the marker first.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
    }

    public static String formatDateTimeNoSeconds(long date) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneId.systemDefault()).format(minuteFormatter);
    }

    public static CharSequence get12HourFormat(float relativeSize, boolean isActualSecond) {
        final Locale locale = Locale.getDefault();
        final String skeleton = isActualSecond ? "hmsa" : "hma";
        // getBestDateTimePattern adapts the skeleton to the locale, so hma may come back as h:mm a
        // for English; the exact form comes from the platform's locale data.
        String pattern = DateFormat.getBestDateTimePattern(locale, skeleton);
        // Remove the am/pm
        if (relativeSize <= 0) {
            pattern = pattern.replaceAll("a", "").trim();
        }

        // Replace spaces with "Hair Space"
        pattern = pattern.replaceAll(" ", "\u200A");
        // Build a spannable so that the labels are a little smaller
        // Get the index of 'a'
        int amPmPos = pattern.indexOf('a');
        ClockLogger.debugTagged("Formatter", "get12ModeFormat: " + amPmPos);
        // Return if a/am/pm not found
        if (amPmPos == -1) {
            // When relativeSize is 0 or less the marker was removed above, so this returns the
            // plain pattern String.
            return pattern;
        }
        // The span covers only the one 'a' character at amPmPos and scales it by relativeSize.
        Spannable sp = new SpannableString(pattern);
        // Make the am/pm smaller
        sp.setSpan(new RelativeSizeSpan(relativeSize), amPmPos, amPmPos + 1,
                Spannable.SPAN_POINT_MARK);
        return sp;
    }

    /**
     * get hours pattern
     *
     * @param isActualSecond isActualSecond
     * @return charSequence format
     */
    public static CharSequence getHourPattern(boolean isActualSecond) {
        final Locale locale = Locale.getDefault();
        final String skeleton = isActualSecond ? "Hms" : "Hm";
        // The Hm or Hms skeleton gives a locale-best 24-hour pattern such as HH:mm.
        return DateFormat.getBestDateTimePattern(locale, skeleton);
    }

    /**
     * Builds the capsule prefix: the number of hours if there are any, otherwise the number of minutes
     * plus one once the minutes reach 10
     *
     * @param time    Millisecond value
     * @param context context
     * @return the prefix text and whether a prefix is shown
     */
    public static Pair<String, Boolean> formatHoursPrefix(long time, Context context) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        String tempStr = "";
        // Same truncation and 24-hour wrap as formatTimerPart: 5,400,000 ms is hour 1, so the
        // hours label comes back with true, and 630,000 ms is 10 minutes, labelled 11.
        int hour = (int) (time / (1000 * 60 * 60) % 24);
        int minutes = (int) (time / (1000 * 60) % 60);
        if (hour > 0) {
            tempStr = context != null ? context.getResources().getString(StringIds.hours_on_capsule, numberFormat.format(hour)) : "";
            return new Pair<>(tempStr, true);
        } else if (minutes >= 10) {
            tempStr = context != null ? context.getResources().getString(StringIds.timer_minute_new2, minutes + 1) : "";
            return new Pair<>(tempStr, true);
        }
        // Under 10 minutes with no hours, the prefix is empty and the flag is false.
        return new Pair<>("", false);
    }

    /**
     * format duration
     *
     * @param context  context
     * @param duration second
     * @return format string
     */
    public static String formatDuration(Context context, long duration) {
        String time = "";
        // duration is in seconds; zero gives "", and each nonzero unit appends its plural text
        // with no separator, so 3,725 s joins the texts for 1 hour, 2 minutes and 5 seconds.
        if (duration != 0) {
            int hours = (int) (duration / 3600);
            int minutes = (int) ((duration / 60) % 60);
            int seconds = (int) (duration % 60);
            if (hours > 0) {
                time += AlarmUtils.getQuantityText(context, StringResources.hours_short, hours);
            }
            if (minutes > 0) {
                time += AlarmUtils.getQuantityText(context, StringResources.minutes_plurals, minutes);
            }
            if (seconds > 0) {
                time += AlarmUtils.getQuantityText(context, StringResources.timer_sec_plurals, seconds);
            }
        }
        return time;
    }

    /**
     * get formated time
     *
     * @param context   context
     * @param timestamp millisecond
     * @return format string
     */
    public static String formatCalendarTime(final Context context, long timestamp) {
        final Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timestamp);
        return formatTime(context, time);
    }

    /**
     * month is zero-based as in Calendar.MONTH, and the result counts month steps between now and
     * the target, ignoring days.
     */
    public static int monthsBetween(int year, int month) {
        final Calendar current = Calendar.getInstance();
        final Calendar targetCal = Calendar.getInstance();
        final int currentYear = current.get(YEAR);
        // The day is set to 1 first so that a target month with fewer days than today's date
        // cannot roll over into the next month.
        targetCal.set(Calendar.DAY_OF_MONTH, 1);
        targetCal.set(YEAR, year);
        targetCal.set(MONTH, month);
        if (year == currentYear) {
            return abs(current.get(MONTH) - targetCal.get(MONTH));
        }
        if (year < currentYear) {
            // Past year: current index 2 and target index 10 of the year before give 0*12 + (12 -
            // 11) + 2 + 1 = 4.
            return (currentYear - year - 1) * 12 + (12 - (targetCal.get(MONTH) + 1)) + current.get(MONTH) + 1;
        }
        // Future year: current index 10 and target index 1 of next year give 1 + 2 + 0 = 3.
        final int monthsInCurrent = 12 - (current.get(MONTH) + 1);
        final int monthsInTarget = targetCal.get(MONTH) + 1;
        int monthsInCenter = abs(year - currentYear - 1) * 12;
        return monthsInCurrent + monthsInTarget + monthsInCenter;
    }

    public static String formatMonthYear(Context context, Calendar monthCal) {
        String skeleton = "MMMMy";
        String pattern = DateFormat.getBestDateTimePattern(context.getResources().getConfiguration().locale,
                skeleton);
        // Uses the configuration locale rather than the default one, and builds a new formatter on
        // each call.
        SimpleDateFormat mMonthYearFormat = new SimpleDateFormat(pattern, context.getResources().getConfiguration().locale);
        return mMonthYearFormat.format(monthCal.getTime());
    }

    public static Locale locale = Locale.getDefault();

    /**
     * Built once when the class loads, from the locale captured in the field above, so a later
     * locale change does not reach it.
     */
    public static SimpleDateFormat monthYearFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale,
            "yyyyMMMM"), locale);

    public static String getClockPatternWithSeconds(Context context) {
        if (context == null) {
            return "kk:mm:ss";
        }
        // Either branch gives a locale pattern, and every 'a' and plain space is then removed from
        // it.
        return (DateFormat.is24HourFormat(context) ? getHourPattern(true).toString() : get12HourFormat(1,
                true).toString()).replace("a", "").replace(" ", "");
    }

    public static String getClockPatternDefault(Context context) {
        return getClockPattern(context, false);
    }

    public static String getClockPattern(Context context, boolean showSeconds) {
        if (context == null) {
            return "kk:mm";
        }
        return (DateFormat.is24HourFormat(context) ? getHourPattern(showSeconds).toString() : get12HourFormat(1,
                showSeconds).toString()).replace("a", "").replace(" ", "");
    }

    /**
     * Strips the pattern the same way as getClockPattern without seconds, but the 12/24-hour
     * choice comes from the argument instead of a context.
     */
    public static String getShortClockPattern(boolean is24Hour) {
        return (is24Hour ? getHourPattern(false).toString() : get12HourFormat(1,
                false).toString()).replace("a", "").replace(" ", "");
    }

    /**
     * time is in seconds and hours are not wrapped, so 90,061 s gives 25:01:01.
     */
    public static String formatHmsDigits(long time) {
        int hours = (int) (time / 3600);
        int minutes = (int) ((time / 60) % 60);
        int seconds = (int) (time % 60);
        final NumberFormat numberFormat = NumberFormat.getInstance();
        String strHour = numberFormat.format(0) + numberFormat.format(hours);
        strHour = hours < 10 ? strHour : numberFormat.format(hours);
        String strMinute = numberFormat.format(0) + numberFormat.format(minutes);
        strMinute = minutes < 10 ? strMinute : numberFormat.format(minutes);
        String strSecond = numberFormat.format(0) + numberFormat.format(seconds);
        strSecond = seconds < 10 ? strSecond : numberFormat.format(seconds);
        return strHour + ":" + strMinute + ":" + strSecond;
    }

    public static FluidCloudTimerEntity createTimerItem(long timeMs, Context context, Long scheduleId,
                                                        String timerName, TimerState timerState) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Adding 999 rounds up to the next whole second: 59,001 ms becomes 60,000, that is 1 min 0
        // s, while 58,000 ms stays at 58 s.
        int hours = (int) ((timeMs + 999) / (1000 * 60 * 60) % 24);
        int minutes = (int) ((timeMs + 999) / (1000 * 60) % 60);
        int seconds = (int) ((timeMs + 999) / 1000 % 60);
        String strHour = numberFormat.format(0) + numberFormat.format(hours);
        if (hours >= 10) {
            strHour = numberFormat.format(hours);
        }
        String strMinute = numberFormat.format(0) + numberFormat.format(minutes);
        if (minutes >= 10) {
            strMinute = numberFormat.format(minutes);
        }
        String strSecond = numberFormat.format(0) + numberFormat.format(seconds);
        if (seconds >= 10) {
            strSecond = numberFormat.format(seconds);
        }
        // Falls back to ':' when there is no context from which to read the localized separator.
        String symbol = SYMBOL_COL;
        if (context != null) {
            symbol = context.getResources().getString(StringIds.time_separator);
        }

        // True whenever the wrapped minute is under 10, in the hours branch too, for example at 1
        // h 5 min.
        boolean isShowSuffix = minutes < 10;

        String originalTime = TimerTextKt.formatDurationCompact(context, timeMs, false);

        // Three layouts: with hours, H:M:S plus an hours-and-minutes label, or hours only when
        // minutes are 0; with 10 or more minutes, M:S plus a minute label; otherwise M:S with the
        // compact text as both labels. The two flags after the texts are true/true, true/false and
        // false/false for these cases.
        if (hours > 0) {
            CharSequence timeSpan = new StringBuilder(strHour).append(symbol).append(strMinute).append(symbol).append(strSecond);
            String minuteSecondText = "";
            if (minutes != 0) {
                minuteSecondText = context != null ? context.getResources().getString(StringIds.timer_hour_minute_new2, hours, minutes) : "";
            } else {
                minuteSecondText = context != null ? context.getResources().getString(StringIds.hours_on_capsule, numberFormat.format(hours)) : "";
            }
            // The stored time is timeMs + 999, the same round-up used for the digits.
            return new FluidCloudTimerEntity(scheduleId, timerName, timerState, timeMs + 999,
                    timeSpan.toString(), minuteSecondText, strMinute, strSecond,
                    true, true, isShowSuffix, minuteSecondText, originalTime);
        } else if (minutes >= 10) {
            CharSequence timeSpan = new StringBuilder(strMinute).append(symbol).append(strSecond);
            String minuteSecondText = context != null ? context.getResources().getString(StringIds.timer_minute_new2, minutes) : "";
            return new FluidCloudTimerEntity(scheduleId, timerName, timerState, timeMs + 999,
                    timeSpan.toString(), minuteSecondText, strMinute, strSecond,
                    true, false, isShowSuffix, minuteSecondText, originalTime);
        } else {
            CharSequence timeSpan = new StringBuilder(strMinute).append(symbol).append(strSecond);
            return new FluidCloudTimerEntity(scheduleId, timerName, timerState, timeMs + 999,
                    timeSpan.toString(), "", strMinute, strSecond,
                    false, false, isShowSuffix,
                            originalTime, originalTime);
        }
    }

    private final static String SYMBOL_COL = ":";

    public static String formatTimeRounded(long milliSec, Context context){
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Same round-up and 24-hour wrap as createTimerItem, always printed as H:M:S: 3,599,500 ms
        // becomes 3,600,499, which gives 01:00:00.
        int hours = (int) ((milliSec + 999) / (1000 * 60 * 60) % 24);
        int minutes = (int) ((milliSec + 999) / (1000 * 60) % 60);
        int seconds = (int) ((milliSec  + 999) / 1000 % 60);
        String strHour = numberFormat.format(0) + numberFormat.format(hours);
        if (hours >= 10) {
            strHour = numberFormat.format(hours);
        }
        String strMinute = numberFormat.format(0) + numberFormat.format(minutes);
        if (minutes >= 10) {
            strMinute = numberFormat.format(minutes);
        }
        String strSecond = numberFormat.format(0) + numberFormat.format(seconds);
        if (seconds >= 10) {
            strSecond = numberFormat.format(seconds);
        }

        String symbol = SYMBOL_COL;
        if (context != null) {
            symbol = context.getResources().getString(StringIds.time_separator);
        }
        return new StringBuilder(strHour).append(symbol).append(strMinute).append(symbol).append(strSecond).toString();
    }

    public static Pair<String, String> splitDragonflyTime(long time, Context context) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Only whole units count: 5,400,000 ms is 1 hour and 150,000 ms is 2 minutes; under one
        // minute it returns null, and context must not be null.
        if (time >= 3600000) {
            int hour = (int) (time / (60 * 60 * 1000));
            String tempStr = context.getResources().getQuantityString(StringResources.dragonfly_hour, hour,
                    new Object[] {hour});
            String timeStr = numberFormat.format(hour);
            // Returns the formatted number and the plural text with its first copy of that number
            // removed and trimmed, so a text of "2 hours" would give "2" and "hours".
            return new Pair<String, String>(timeStr, tempStr.replaceFirst("" + timeStr, "").trim());
        } else if (time >= 60000) {
            int minute = (int) (time / (60 * 1000));
            String tempStr = context.getResources().getQuantityString(StringResources.dragonfly_minute, minute,
                    new Object[] {minute});
            String timeStr = numberFormat.format(minute);
            return new Pair<String, String>(timeStr, tempStr.replaceFirst("" + timeStr, "").trim());
        }
        return null;
    }
}
