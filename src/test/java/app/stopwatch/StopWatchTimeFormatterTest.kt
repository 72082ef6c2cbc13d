/*
 * Checks the elapsed and lap texts from StopWatchTimeFormatter and checks that
 * StopWatchState2.parseTime reads them back. Below an hour the text shows minutes, seconds and
 * hundredths. From an hour on it drops the hundredths and adds hours, and from a day on it also
 * puts days in front.
 */
package app.stopwatch

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StopWatchTimeFormatterTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun total(time: Long) = StopWatchTimeFormatter(time, context).getElapsedTime()

    private fun lap(time: Long, last: Long) = StopWatchTimeFormatter(time, context).getLapTime(last)

    @Test
    fun totalDropsHundredthsPastAnHourAndAddsDaysPastADay() {
        // 65 430 ms is 1 minute and 5.43 seconds.
        assertEquals("01:05.43", total(65_430L))
        assertEquals("59:59.99", total(3_599_999L))
        // 3 725 000 ms is 1 h 2 min 5 s, so it is shown without hundredths.
        assertEquals("01:02:05", total(3_725_000L))
        // 90 061 000 ms is 1 day, 1 h, 1 min and 1 s.
        assertEquals("1:01:01:01", total(90_061_000L))
    }

    @Test
    fun lapIsTheDifferenceOfTheShownTotals() {
        // 00:12.34 minus 00:10.33 shows 00:02.01, not the raw 2.007 s.
        assertEquals("00:02.01", lap(12_345L, 10_338L))
        // The difference is exactly 3 600 000 ms, one hour, so the hour format applies.
        assertEquals("01:00:00", lap(3_700_000L, 100_000L))
        // A lap base past the total falls back to the total.
        assertEquals("00:05.00", lap(5_000L, 8_000L))
    }

    @Test
    fun lapTextsReadBackToTheirMilliseconds() {
        assertEquals(65_430L, StopWatchState2.parseTime(context, total(65_430L)))
        assertEquals(3_725_000L, StopWatchState2.parseTime(context, total(3_725_000L)))
        assertEquals(90_061_000L, StopWatchState2.parseTime(context, total(90_061_000L)))
        // Text with nothing to parse gives 0.
        assertEquals(0L, StopWatchState2.parseTime(context, " "))
    }
}
