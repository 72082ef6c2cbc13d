/*
 * Builds the time and date strings for a clock widget and packs them into a WeatherDetail, whose
 * setters serve as generic slots. getTimeInfoNow, getTimeInfoForMillis, getTimeInfoForDate and
 * getResidentTimeInfo each prepare a Calendar and a zone label, then call buildTimeInfo.
 * buildTimeInfo first runs updateTimePatterns, which rewrites the shared pattern and separator
 * fields from the current 24-hour setting and locale, and then formats every slot from those
 * fields. The static helpers turn resource skeletons into locale-specific patterns and work out
 * the locale's time separator.
 */
package app.widget2;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import app.log.ClockLogger;
import app.resources.ArrayResIds;
import app.resources.StringIds;
import app.util.CommonUtil;
import app.util3.LunarConverter;
import app.weather.WeatherDetail;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FontFormatter{
    /**
     * The pattern fields and separator are overwritten by updateTimePatterns on each buildTimeInfo
     * call, so the constructor values only last until the first build.
     */
    public String timePattern;
    public String hourPattern;
    public String minutePattern;
    public String amPmPattern;
    public String timeSeparator;
    public Context context;

    public FontFormatter(Context context){
        this.context = context;
        hourPattern = "h";
        minutePattern = "mm";
        amPmPattern = "a";
        // The same ratio character that getUnicodeTimeSeparator starts from.
        timeSeparator = "\u2236";
    }

    @NonNull
    public static String getDayOfWeekShort(@NonNull Context context, @NonNull Calendar today){
        // The resource array starts on Monday, so Calendar.SUNDAY maps to the last index, 6, and
        // MONDAY to 0. Any other value gives an empty string.
        int day = today.get(Calendar.DAY_OF_WEEK);
        String[] array = context.getResources().getStringArray(ArrayResIds.days_of_week_short);
        String dayOfWeek;
        switch(day){
            case Calendar.SUNDAY:
                dayOfWeek = array[6];
                break;
            case Calendar.MONDAY:
                dayOfWeek = array[0];
                break;
            case Calendar.TUESDAY:
                dayOfWeek = array[1];
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = array[2];
                break;
            case Calendar.THURSDAY:
                dayOfWeek = array[3];
                break;
            case Calendar.FRIDAY:
                dayOfWeek = array[4];
                break;
            case Calendar.SATURDAY:
                dayOfWeek = array[5];
                break;
            default:
                dayOfWeek = "";
                break;
        }
        return dayOfWeek;
    }

    /**
     * Returns ":" or, when the locale's short time format has no ":", its "." separator.
     */
    public static String getAsciiTimeSeparator(){
        String symbol = ":";
        try{
            java.text.DateFormat dateFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            String fullTime = dateFormat.format(date);
            // When the short time lacks ':', the character at the first '.' is taken, e.g. "14.05"
            // gives ".". If there is no '.', indexOf returns -1 and charAt throws; the catch below
            // logs it, and ":" stays.
            if(!TextUtils.isEmpty(fullTime) && !fullTime.contains(":")){
                symbol = String.valueOf(fullTime.charAt(fullTime.indexOf(".")));
            }
        }catch(Exception ex){
            ClockLogger.errorWithThrowable("ClockWidget.TimeInfoBuilder", "initDateFormat, fullTime dateFormat occurs an exception, set symbol = :, exception = ", ex);
        }
        return symbol;
    }

    /**
     * Returns "∶" or, when the locale's short time format has no ":", its "." separator.
     */
    public static String getUnicodeTimeSeparator(){
        // Same logic as getAsciiTimeSeparator, but the fallback is the ratio character instead of
        // ":".
        String localeSymbol = "∶";
        try{
            java.text.DateFormat dateFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            String fullTime = dateFormat.format(date);
            if(!TextUtils.isEmpty(fullTime) && !fullTime.contains(":")){
                localeSymbol = String.valueOf(fullTime.charAt(fullTime.indexOf(".")));
            }
        }catch(Exception ex){
            ClockLogger.errorWithThrowable("ClockWidget.TimeInfoBuilder", "initDateFormat, fullTime dateFormat occurs an exception, set symbol = :, exception = ", ex);
        }
        return localeSymbol;
    }

    public static String getDatePatternNoYear(Context context){
        return getBestPattern(context.getString(StringIds.abbrev_wday_month_day_no_year));
    }

    /**
     * Lets the platform reorder and punctuate the skeleton's fields for the default locale.
     */
    public static String getBestPattern(String skeleton){
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
    }

    public static String getDatePatternWithAmPm(Context context){
        String best = DateFormat.getBestDateTimePattern(Locale.getDefault(), context.getString(StringIds.abbrev_wday_month_day_no_year_ampm));
        return best;
    }

    public static String getWeekdayDatePattern(Context context){
        return getBestPattern(context.getString(StringIds.abbrev_wday_date));
    }

    public static String getWeekdayWeekPattern(Context context){
        return getBestPattern(context.getString(StringIds.abbrev_wday_week));
    }

    public static String getWeekdayMonthDayPattern(Context context){
        String pattern = context.getString(StringIds.wday_month_day_no_year);
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
    }

    /**
     * Converts an hour offset such as "5.5" into a zone id such as "GMT+5:30".
     */
    public String formatGmtZone(String zone){
        // Null, empty or whitespace-only input returns null, and getResidentTimeInfo passes that
        // null on.
        zone = TextUtils.isEmpty(zone) ? "" : zone.trim();
        if(TextUtils.isEmpty(zone)){
            ClockLogger.debugTagged("ClockWidget.TimeInfoBuilder", "zone is null");
            return null;
        }
        // Non-numeric text throws NumberFormatException, which is not caught here.
        float f_Time = Float.valueOf(zone);
        String mun = "00";
        int hour, minutes;
        // Positive offsets floor and negative ones ceil, so hour keeps the sign and minutes come
        // from the fraction. For "5.5" the hour is 5 and the minutes (0.5*60) are 30, giving
        // "GMT+5:30". For "-3.5" the hour is -3 and the minutes abs(-0.5*60) are 30, giving
        // "GMT-3:30".
        if(f_Time > 0){
            hour = (int)Math.floor(f_Time);
            minutes = (int)((f_Time - hour) * 60);
        }else{
            hour = (int)Math.ceil(f_Time);
            minutes = (int)Math.abs(((f_Time - hour) * 60));
        }
        // Pads minutes to two digits, e.g. 5 becomes "05"; zero keeps "00". The fraction is below
        // 1, so minutes are always under 60.
        if(minutes != 0){
            if(minutes < 10){
                mun = "0" + minutes;
            }else if(minutes < 60){
                mun = "" + minutes;
            }
        }
        // Zero and positive offsets get an explicit "+"; negative hours already print their own
        // minus sign.
        String symbol = (f_Time > 0 || f_Time == 0) ? "+" : "";
        String fullTime = "GMT" + symbol + hour + ":" + mun;
        ClockLogger.debugTagged("ClockWidget.TimeInfoBuilder", "forMateTimeZone  hour = " + hour + " -- minutes:" + minutes + "     -- mun =" + mun + "  symbol:" + symbol + ",fullTime:" + fullTime + " time:" + f_Time + " zoneStr:" + fullTime);
        return fullTime;
    }

    public final String getChineseDateWithWeekday(@NonNull Calendar calendar, @NonNull Context context){
        // Chinese date from a resource pattern, then two spaces and the short weekday.
        CharSequence s = DateFormat.format(context.getString(StringIds.abbrev_chinese_date), calendar);
        s = s + "  " + getDayOfWeekShort(context, calendar);
        return (String)s;
    }

    /**
     * Fills only the timeZone slot, with the current date.
     */
    public WeatherDetail getCurrentTimeInfo(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String weekdayMonthDayPattern = getWeekdayMonthDayPattern(this.context);
        CharSequence wdmd = DateFormat.format(weekdayMonthDayPattern, calendar);

        WeatherDetail weatherDetail = new WeatherDetail();
        if(CommonUtil.isChineseLocale(context)){
            weatherDetail.setTimeZone(getChineseDateWithWeekday(calendar, context));
        }else{
            weatherDetail.setTimeZone(TextUtils.isEmpty(wdmd) ? "" : wdmd.toString().trim());
        }
        return weatherDetail;
    }

    public WeatherDetail getTimeInfoNow(){
        return getTimeInfoForMillis(System.currentTimeMillis());
    }

    public WeatherDetail getResidentTimeInfo(String timeZone){
        ClockLogger.debugTagged("ClockWidget.TimeInfoBuilder", "getResidentTimeInfo");
        String finalZone = this.formatGmtZone(timeZone);
        // A zone id such as "GMT+5:30" is a custom offset id that TimeZone resolves directly.
        return (finalZone == null) ? null : buildTimeInfo(finalZone, Calendar.getInstance(TimeZone.getTimeZone(finalZone)));
    }

    public float getTimeZoneOffsetHours(){
        TimeZone tz = TimeZone.getDefault();
        // The offset at this instant, daylight saving included, converted from milliseconds to
        // hours; 19,800,000 ms gives 5.5.
        float zoneOffsetHours = tz.getOffset(System.currentTimeMillis()) / 3600000.0F;
        return zoneOffsetHours;
    }

    public WeatherDetail getTimeInfoForDate(int year, int month, int dayOfMonth){
        // Only the date changes; the time of day stays at the current instant. The month is
        // 0-based, as Calendar expects.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Long display name of the default zone in the default locale.
        String tz = cal.getTimeZone().getDisplayName();
        return buildTimeInfo(tz, cal);
    }


    public WeatherDetail getTimeInfoForMillis(long millis){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        String tz = cal.getTimeZone().getDisplayName();
        return buildTimeInfo(tz, cal);
    }

    public final void updateTimePatterns(){
        // 跟随系统的时间分隔符变化
        timeSeparator = getAsciiTimeSeparator();
        String language = Locale.getDefault().toString();

        // The 24-hour format uses a zero-padded hour and no am/pm. The ja_JP and vi_VN locales
        // (compared in Locale.toString form) get an unpadded hour. The 12-hour format uses "h"
        // plus an "a" marker.
        if(android.text.format.DateFormat.is24HourFormat(this.context)){
            this.timePattern = "HH" + timeSeparator + "mm";
            this.amPmPattern = "";
            this.hourPattern = "HH";
            if("ja_JP".equals(language) || ("vi_VN".equals(language))){
                this.timePattern = "H" + timeSeparator + "mm";
                this.hourPattern = "H";
            }
        }else{
            this.timePattern = "h" + timeSeparator + "mm";
            this.amPmPattern = "a";
            this.hourPattern = "h";
        }
    }

    public final WeatherDetail buildTimeInfo(String tz, Calendar cal){
        // Refreshing the patterns on every build picks up a change to the system 24-hour setting
        // or locale since the last call.
        this.updateTimePatterns();
        String year = String.valueOf(DateFormat.format("yyyy", cal));
        String hour = String.valueOf(DateFormat.format(this.hourPattern, cal));
        String min = String.valueOf(DateFormat.format(this.minutePattern, cal));
        // In 24-hour mode the am/pm pattern is empty, so this formats to an empty string.
        String amPm = String.valueOf(DateFormat.format(this.amPmPattern, cal));
        String datePatternNoYear = String.valueOf(DateFormat.format(getDatePatternNoYear(this.context), cal));
        String datePatternAM = String.valueOf(DateFormat.format(getDatePatternWithAmPm(this.context), cal));
        String dwp = String.valueOf(DateFormat.format(getWeekdayWeekPattern(this.context), cal));
        String wdp = String.valueOf(DateFormat.format(getWeekdayDatePattern(this.context), cal));
        CharSequence full = DateFormat.format(timePattern, cal);
        WeatherDetail weatherDetail = new WeatherDetail();
        // Slot mapping: type is the hour, description the minute, centigrade the am/pm marker, and
        // district the separator.
        weatherDetail.setType(TextUtils.isEmpty(hour) ? "" : hour.trim());
        weatherDetail.setDescription(TextUtils.isEmpty(min) ? "" : min.trim());
        weatherDetail.setCentigrade(TextUtils.isEmpty(amPm) ? "" : amPm.trim());
        weatherDetail.setDistrict(timeSeparator);
        if(CommonUtil.isChineseLocale(this.context)){
            String zh = getChineseDateWithWeekday(cal, this.context);
            weatherDetail.setTimeZone(zh);
            // The Chinese locale takes its am/pm marker from resources rather than the format
            // pattern.
            String amPmStr = cal.get(Calendar.AM_PM) == Calendar.AM ? this.context.getString(StringIds.am) : this.context.getString(StringIds.pm);
            weatherDetail.setLocationResultCode(zh + "  " + amPmStr);
            // parentCityCode holds the lunar date for Chinese locales and is empty otherwise.
            weatherDetail.setParentCityCode(LunarConverter.getLunarDate(cal));
        }else{
            weatherDetail.setTimeZone(TextUtils.isEmpty(datePatternNoYear) ? "" : datePatternNoYear.trim());
            weatherDetail.setLocationResultCode(datePatternAM);
            weatherDetail.setParentCityCode("");
        }
        // sunrise holds the zone label and sunset the full time. country and cityCode hold the two
        // weekday dates, and degree holds the year.
        weatherDetail.setSunrise(tz);
        weatherDetail.setSunset(full == null ? "" : full.toString().trim());
        weatherDetail.setCountry(wdp);
        weatherDetail.setCityCode(dwp);
        weatherDetail.setDegree(year);
        return weatherDetail;
    }
}
