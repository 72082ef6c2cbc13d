package alarmmodel

import alarm.ui.Alarm2
import alarm.ui.LegalHolidayUtil
import alarmclock.data.AlarmContract
import android.content.ContentValues
import app.daysign.LegalHolidayParser
import com.oplus.alarmclock.alarmclock.RingAlarms
import com.oplus.alarmclock.backup.custom.MajorHolidaysDbUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The next ring of an alarm, from a fixed "now": repeat days, workday and holiday rules, a time already passed. */
@RunWith(RobolectricTestRunner::class)
class AlarmNextTimeRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Noon of the coming Monday (holidays are read for the current year and the next). */
    private val monday: Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 12)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // A do-while always moves at least a day, so on a Monday it takes the next one and at(0,
        // ...) never lies in the past.
        do add(Calendar.DATE, 1) while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
    }

    @Before
    fun forgetCachedHolidays() {
        // The holiday cache is static. Clearing it before and after keeps one test's marked days
        // out of another.
        LegalHolidayUtil.sHolidays = null
    }

    @After
    fun forgetTheCachedHolidaysForTheNextTest() {
        LegalHolidayUtil.sHolidays = null
    }

    /**
     * Offsets from that Monday, with seconds and milliseconds kept at zero: at(4, 12, 0) is Friday
     * noon.
     */
    private fun at(days: Int, hour: Int, minute: Int): Long = (monday.clone() as Calendar).apply {
        add(Calendar.DATE, days)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
    }.timeInMillis

    private fun nextRing(now: Long, hour: Int, minute: Int, repeat: Int, workday: Int = 0, holiday: Int = 0): Long {
        val alarm = Alarm2.create(true, hour, minute, repeat, 0, "", null, "", 100, 0, 1, workday, holiday)
        val calendar = Calendar.getInstance().apply { timeInMillis = now }
        return AlarmUtils.getAlarmTime(alarm, calendar, "test").timeInMillis
    }

    /** A day in the legal-holiday table: colour type 1 is a day off, 2 a working day. */
    private fun markDay(days: Int, colorType: Int) {
        val day = (monday.clone() as Calendar).apply { add(Calendar.DATE, days) }
        context.contentResolver.insert(AlarmContract.alarmHolidayUri, ContentValues().apply {
            put("sign_title", "day")
            put("year", day.get(Calendar.YEAR))
            // year_day is zero-based: 1 January, DAY_OF_YEAR 1, is stored as 0.
            put("year_day", day.get(Calendar.DAY_OF_YEAR) - 1)
            put("location", 0)
            put("color_type", colorType)
        })
        // Cleared so the next rule reads the row just inserted.
        LegalHolidayUtil.sHolidays = null
    }

    @Test
    fun aTimeAlreadyPassedTodayRingsTomorrowAndTheCurrentMinuteRingsNow() {
        val now = at(0, 12, 0)
        assertEquals(at(1, 7, 30), nextRing(now, 7, 30, 0))
        // A time equal to now rings now, not a day later.
        assertEquals(at(0, 12, 0), nextRing(now, 12, 0, 0))
        assertEquals(at(0, 18, 0), nextRing(now, 18, 0, 0))
    }

    @Test
    fun repeatDaysRunOverTheEndOfTheWeek() {
        // These repeat bits hide the monday Calendar within this test.
        val monday = 1
        val sunday = 1 shl 6
        // From Saturday noon a Monday alarm rings two days later.
        assertEquals(at(7, 7, 30), nextRing(at(5, 12, 0), 7, 30, monday))
        // On Sunday at noon a Sunday 07:30 alarm has passed: the next is a week on.
        assertEquals(at(13, 7, 30), nextRing(at(6, 12, 0), 7, 30, sunday))
        // Monday to Friday, from Friday noon.
        assertEquals(at(7, 7, 30), nextRing(at(4, 12, 0), 7, 30, 31))
    }

    @Test
    fun aWorkdayAlarmSkipsWeekendsAndHolidaysAndRingsOnAWorkingWeekend() {
        val fridayNoon = at(4, 12, 0)
        assertEquals(at(7, 7, 30), nextRing(fridayNoon, 7, 30, 0, workday = 1))
        // The Monday marked as a day off moves the ring to Tuesday, at(8, ...).
        markDay(7, 1)
        assertEquals(at(8, 7, 30), nextRing(fridayNoon, 7, 30, 0, workday = 1))
        // Saturday marked as a working day rings the next morning, at(5, ...).
        markDay(5, 2)
        assertEquals(at(5, 7, 30), nextRing(fridayNoon, 7, 30, 0, workday = 1))
    }

    @Test
    fun theHolidaySwitchSkipsALegalHolidayOnARepeatDay() {
        markDay(7, 1)
        val fridayNoon = at(4, 12, 0)
        assertEquals(at(8, 7, 30), nextRing(fridayNoon, 7, 30, 31, holiday = 1))
        // Without the holiday switch the same marked Monday still rings.
        assertEquals(at(7, 7, 30), nextRing(fridayNoon, 7, 30, 31))
    }

    /**
     * Takes a 1-based month and hands Calendar its 0-based one.
     */
    private fun day(year: Int, month: Int, dayOfMonth: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        set(year, month - 1, dayOfMonth, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun theHolidaysThatShipWithTheAppAreSkippedAndTheirWorkingWeekendsRing() {
        // The application's start imports assets/calendar_legal_holiday.xml and major_holidays.xml
        // (mainland China, 2025) on its own threads.
        RingAlarms.settle {
            LegalHolidayParser.hasHolidayData(context) && MajorHolidaysDbUtils.queryMajorHolidays(context).isNotEmpty()
        }
        // The rules read the holidays cached for the current year and the next; the file's year is put there.
        LegalHolidayUtil.sHolidays = LegalHolidayUtil.queryHolidays(2025, 2025, true)
        LegalHolidayUtil.sCurrentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Spring Festival 2025: off from Tuesday 28 January to Tuesday 4 February, at work on Sunday 26 January.
        assertEquals(day(2025, 2, 5, 7, 30), nextRing(day(2025, 1, 27, 12, 0), 7, 30, 31, holiday = 1))
        // From Friday 24 January a workday alarm rings on the working Sunday, 26 January.
        assertEquals(day(2025, 1, 26, 7, 30), nextRing(day(2025, 1, 24, 12, 0), 7, 30, 0, workday = 1))
        assertTrue(MajorHolidaysDbUtils.isMajorHolidays(Calendar.getInstance().apply { timeInMillis = day(2025, 10, 1, 12, 0) }))
    }
}
