/*
 * Turns a stopwatch time in milliseconds into display text, either the total elapsed time or the
 * lap since an earlier elapsed time. Both paths pick a layout by hour count and pass it to
 * formatTime, which splits the time into days, hours, minutes, seconds and hundredths and
 * zero-pads each with locale digits. The separator comes from a string resource, and the mark
 * before hundredths from the default locale.
 */
package app.stopwatch;

import android.content.Context;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import app.log.ClockLogger;
import app.resources.StringIds;

public class StopWatchTimeFormatter {
    public Context context;
    public long elapsedTime;
    /**
     * Default-locale number format, so digits follow the device locale.
     */
    public NumberFormat numberFormat = NumberFormat.getInstance();

    public StopWatchTimeFormatter(long time, Context context) {
        elapsedTime = time;
        this.context = context;
    }

    /**
     * More than 23 hours shows days, hours, minutes and seconds; one hour or more shows hours,
     * minutes and seconds; less shows minutes, seconds and hundredths.
     */
    public final String formatElapsedTime() {
        int hour = (int) (elapsedTime / 3600000);
        if (hour > 23) {
            return formatTime(elapsedTime, 101);
        } else if (hour > 0) {
            return formatTime(elapsedTime, 102);
        } else {
            return formatTime(elapsedTime, 103);
        }
    }

    /**
     * Values below 10 get the locale's zero in front; e.g. 3723450 ms splits into 1 h, 2 min, 3 s
     * and 45 hundredths, and type 102 gives 01:02:03. Any type other than 101, 102 or 103 returns
     * an empty string.
     */
    public final String formatTime(long time, int type) {
        int hundredths = (int) (time % 1000 / 10);
        int second = (int) (time / 1000 % 60);
        int minute = (int) (time / 60000 % 60);
        int fullHour = (int) (time / 3600000 % 24);
        int day = (int) (time / 86400000);
        String dayStr = this.numberFormat.format(day);
        String zeroPrefix = this.numberFormat.format(0L);
        String fullHourStr = zeroPrefix + this.numberFormat.format(fullHour);
        if (fullHour >= 10) {
            fullHourStr = this.numberFormat.format(fullHour);
        }
        String minuteStr = zeroPrefix + this.numberFormat.format(minute);
        if (minute >= 10) {
            minuteStr = this.numberFormat.format(minute);
        }
        String secStr = zeroPrefix + this.numberFormat.format(second);
        if (second >= 10) {
            secStr = this.numberFormat.format(second);
        }
        String hundredthsStr = zeroPrefix + this.numberFormat.format(hundredths);
        if (hundredths >= 10) {
            hundredthsStr = this.numberFormat.format(hundredths);
        }
        String separator;
        // Falls back to a colon when no context is available.
        if (this.context != null) {
            separator = this.context.getResources().getString(StringIds.time_separator);
        } else {
            ClockLogger.errorTagged("StopWatchRecordView", "mContext null");
            separator = ":";
        }
        String formattedTime = "";
        switch (type) {
            case 101:
                return dayStr + separator + fullHourStr + separator + minuteStr + separator + secStr;
            case 102:
                return fullHourStr + separator + minuteStr + separator + secStr;
            case 103:
                return minuteStr + separator + secStr + DecimalFormatSymbols.getInstance().getDecimalSeparator() + hundredthsStr;
            default:
                return formattedTime;
        }
    }

    /**
     * An elapsed time of 0, or one below the previous elapsed time, is shown whole instead of as a
     * lap.
     */
    public final String formatLapTime(long lastElapsedTime) {
        ClockLogger.infoTagged("StopWatchRecordView", "mElapseTime:" + elapsedTime + ", mLastElapseTime:" + lastElapsedTime);
        if (elapsedTime == 0 || elapsedTime < lastElapsedTime) {
            return formatElapsedTime();
        }
        long lapTimeElapsed = elapsedTime - lastElapsedTime;
        int hour = (int) (lapTimeElapsed / 3600000);
        if (hour < 0) {
            ClockLogger.infoTagged("StopWatchRecordView", "hour <0 , hour= " + hour);
            return formatTime(elapsedTime, 103);
        } else if (hour > 23) {
            return formatTime(lapTimeElapsed, 101);
        } else if (hour > 0) {
            return formatTime(lapTimeElapsed, 102);
        } else {
            // Under an hour both times are cut to hundredths before subtracting; e.g. 65431 and
            // 12349 give (6543 - 1234) * 10 = 53090, shown as 00:53.09, where the plain difference
            // 53082 would show .08.
            return formatTime((elapsedTime / 10 - lastElapsedTime / 10) * 10, 103);
        }
    }

    public String getElapsedTime() {
        return formatElapsedTime();
    }

    public String getLapTime(long lastElapsedTime) {
        return formatLapTime(lastElapsedTime);
    }
}
