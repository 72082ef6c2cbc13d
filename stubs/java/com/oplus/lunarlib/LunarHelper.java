// Stand-in for the vendor lunar calendar library: the conversion hands on to the framework's
// ICU ChineseCalendar; months and days are named in Chinese.
package com.oplus.lunarlib;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class LunarHelper {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private LunarHelper() {
    }

    /**
     * Fills lunar with the lunar year, month (1 to 12) and day of the solar date (month 1 to 12);
     * returns whether the month is a leap month.
     */
    public static boolean convertSolarToLunar(int[] lunar, int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(year, month - 1, day, 12, 0);
        ChineseCalendar chinese = new ChineseCalendar(solar.getTime());
        lunar[0] = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        lunar[1] = chinese.get(Calendar.MONTH) + 1;
        lunar[2] = chinese.get(Calendar.DAY_OF_MONTH);
        return chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    public static String getLunarMonthString(int month, boolean isLeap) {
        return (isLeap ? "闰" : "") + MONTHS[(month - 1) % 12] + "月";
    }

    public static String getLunarDayString(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return TENS[day / 10] + UNITS[(day - 1) % 10];
    }
}
