/*
 * Tests TimeFormatter's timer, capsule and clock texts, changing the default locale, the default
 * time zone and the system 12/24-hour setting. restore puts back the locale and zone captured when
 * the instance was made.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when the instance is built, before any test body changes them.
     */
    private final Locale defaultLocale = Locale.getDefault();
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restore() {
        Locale.setDefault(defaultLocale);
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void timerTextsRoundUpToTheNextSecondInTheLocalesDigits() {
        assertEquals("00:00:00", TimeFormatter.formatTimeRounded(0, context));
        // Rounded up to the next whole second: 1,001 ms becomes 2 s, and 3,599,001 ms becomes
        // 3,600 s, which is one hour.
        assertEquals("00:00:02", TimeFormatter.formatTimeRounded(1_001, context));
        assertEquals("01:00:00", TimeFormatter.formatTimeRounded(3_599_001, context));
        // A null context is accepted; 36,000,000 ms is exactly ten hours, so nothing is rounded.
        assertEquals("10:00:00", TimeFormatter.formatTimeRounded(36_000_000, null));
        // Durations in seconds keep their hours past a day.
        assertEquals("01:02:05", TimeFormatter.formatHmsDigits(3_725));
        // 360,000 s is 100 hours; hours are not wrapped at 24 and take a third digit.
        assertEquals("100:00:00", TimeFormatter.formatHmsDigits(360_000));
        Locale.setDefault(new Locale("ar", "EG"));
        // Under an Arabic (Egypt) locale the same 2 seconds are written in Arabic-Indic digits.
        assertEquals("٠٠:٠٠:٠٢", TimeFormatter.formatTimeRounded(1_001, null));
    }

    @Test
    public void capsuleShowsMinutesAndSecondsUnderTenMinutesThenWholeMinutes() {
        // 545,000 ms is 9 min 5 s, under ten minutes, so both parts show; 630,000 ms is 10.5
        // minutes and shows as whole minutes, 11.
        assertEquals("09:05", TimeFormatter.formatTimerPart(545_000, TimeFormatter.sLettersPattern));
        assertEquals("11 min", TimeFormatter.formatTimerPart(630_000, TimeFormatter.sLettersPattern));
        assertEquals("11", TimeFormatter.formatTimerPart(630_000, TimeFormatter.sMinPattern));
        assertEquals("05", TimeFormatter.formatTimerPart(545_000, TimeFormatter.sSecPattern));
    }

    @Test
    public void clockTimeFollowsTheHourSettingAndPutsTheChineseMarkerFirst() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 19:05 on the epoch day, with the zone set to UTC so the text does not depend on the
        // machine's zone.
        long evening = (19 * 60 + 5) * 60_000L;
        Locale.setDefault(Locale.US);
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals("19:05", TimeFormatter.formatClockTime(context, evening));
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        assertEquals("07:05 PM", TimeFormatter.formatClockTime(context, evening));
        Locale.setDefault(Locale.CHINA);
        // Under the China locale the 12-hour text puts the afternoon marker before the time.
        assertEquals("下午 07:05", TimeFormatter.formatClockTime(context, evening));
    }
}
