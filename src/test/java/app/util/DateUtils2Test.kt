/*
 * Tests DateUtils2's formatting in the default time zone and its day or night decisions from
 * sunrise and sunset times. Tests change the JVM default zone, so restoreZone puts back the zone
 * captured when the test instance was made.
 */
package app.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateUtils2Test {

    /**
     * Captured when the instance is built, before any test body changes the zone.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() {
        TimeZone.setDefault(defaultZone)
    }

    @Test
    fun formatsInTheDefaultZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        // 1970-01-01 23:30 UTC is 07:30 the next day at GMT+8.
        val millis = (23 * 60 + 30) * 60_000L
        assertEquals("1970-01-02 07:30", DateUtils2.formatTime(millis, "yyyy-MM-dd HH:mm"))
        // The hour of the same instant at GMT+8, as a two-digit string, with a null first
        // argument.
        assertEquals("07", DateUtils2.getHourOfDay(null, millis))
    }

    @Test
    fun dayTimeIsSunriseInclusiveToSunsetExclusive() {
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        // Sunrise an hour ago and sunset in an hour put now in the day; both times in the future,
        // or both in the past, put it in the night.
        assertTrue(DateUtils2.isResidentNowDayTime("UTC", now - hour, now + hour))
        assertFalse(DateUtils2.isResidentNowDayTime("UTC", now + hour, now + 2 * hour))
        assertFalse(DateUtils2.isResidentNowDayTime("UTC", now - 2 * hour, now - hour))
        // Equal times mean all day; no zone means day.
        assertTrue(DateUtils2.isResidentNowDayTime("UTC", now + hour, now + hour))
        assertTrue(DateUtils2.isResidentNowDayTime(null, now + hour, now + 2 * hour))
        // isDayTimeNow with no zone gives the same answers for the same sun times.
        assertTrue(DateUtils2.isDayTimeNow(null, now - hour, now + hour))
        assertFalse(DateUtils2.isDayTimeNow(null, now + hour, now + 2 * hour))
    }

    @Test
    fun unknownSunTimesFallBackToSixToSix() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val at = { h: Int -> h * 3_600_000L }
        // With both sun times zero, 05:59:59 UTC is night and 06:00 is day; 17:59:59 is day and
        // 18:00 is night.
        assertFalse(DateUtils2.isTimeMillisDayTime(null, at(5) + 3_599_000L, 0, 0))
        assertTrue(DateUtils2.isTimeMillisDayTime(null, at(6), 0, 0))
        assertTrue(DateUtils2.isTimeMillisDayTime(null, at(17) + 3_599_000L, 0, 0))
        assertFalse(DateUtils2.isTimeMillisDayTime(null, at(18), 0, 0))
        // The expected answer is worked out from the current hour at GMT+5, so this check holds at
        // any time of day.
        val zoneHour = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:00"))[Calendar.HOUR_OF_DAY]
        assertEquals(zoneHour in 6..17, DateUtils2.isResidentNowDayTime("GMT+05:00", 0, 0))
    }
}
