/*
 * Creates an Alarm2 with a given repeat set, special days and holiday flag, then checks the text
 * that RepeatDescriptions.getAlarmDescription returns for it in Robolectric's default US locale.
 * The repeat set is a bit mask: Monday is 1, doubling each day up to Sunday at 64.
 */
package alarm.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The repeat text that the alarm list and the add sheet show for a set of days. */
@RunWith(RobolectricTestRunner::class)
class RepeatDescriptionsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun text(repeat: Int, specialDays: String = "#", holiday: Int = 0): String {
        // The repeat set goes both into the alarm and into the call below, so the two can never
        // disagree.
        val alarm = Alarm2.create(true, 7, 0, repeat, 0, "", null, "", 100, 0, 1, 0, holiday)
        alarm.specialAlarmDays = specialDays
        return RepeatDescriptions.getAlarmDescription(context, repeat, 0, holiday, false, alarm, false)
    }

    @Test
    fun namedSetsAndSingleDaysInTheWeekOrderOfTheLocale() {
        // All seven bits, 127, read "Every day". 31 (Monday to Friday) and 63 (Monday to Saturday)
        // have names of their own.
        assertEquals("Every day", text(127))
        assertEquals("Monday to Friday", text(31))
        assertEquals("Monday to Saturday", text(63))
        // Monday, Wednesday and Sunday: the US week starts on Sunday.
        assertEquals("Sun Mon Wed", text(1 or 4 or 64))
        assertEquals("Sun Sat", text(32 or 64))
    }

    @Test
    fun noDayRingsOnceAndTheHolidayRuleIsAppended() {
        // An empty set, 0, reads as ring once.
        assertEquals(context.getString(app.resources.StringIds.ring_once), text(0))
        // holiday 1 adds the joiner and then the exclude-holiday text after the days.
        assertEquals("Monday to Friday" + context.getString(app.resources.StringIds.day_concat)
            + context.getString(app.resources.StringIds.exclude_holiday), text(31, holiday = 1))
    }
}
