/*
 * Exercises the repeat-days screen through its intent extras and its list. open() passes a day
 * bitmask and a holiday flag, builds the activity, idles the main looper and lays the list out at
 * 1080×2000, so its seven rows exist as child views. The helpers read row labels and checked boxes
 * by child index, tap rows with performItemClick and find the holiday switch in the preference
 * fragment. Results are read from the activity's result intent after back or pause.
 */
package com.oplus.alarmclock.alarmclock

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import app.fragment.ValmeBexConfig
import com.coloros.alarmclock.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import status.UiConfig
import java.util.Locale

/** The loop alarm's repeat days and holiday switch (AlarmCycleActivity), handed back to its caller. */
@RunWith(RobolectricTestRunner::class)
class AlarmCycleActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /** Opens the screen on an alarm's repeat days (bit 0 Monday to bit 6 Sunday) and holiday switch. */
    private fun open(days: Int, holiday: Int): ActivityController<AlarmCycleActivity> {
        // Example: days 31 sets bits 0 to 4 (Monday to Friday). In the default locale the rows
        // start on Sunday, so the first test expects rows 1 to 5 ticked.
        val intent = Intent(context, AlarmCycleActivity::class.java)
            .putExtra("day_ring_frequence", days).putExtra("holiday_switch_preference", holiday)
        val controller = Robolectric.buildActivity(AlarmCycleActivity::class.java, intent).setup()
        laidOut(controller.get())
        return controller
    }

    private fun laidOut(screen: Activity) {
        // Idles first so posted work that fills the list runs before measuring. Without measure
        // and layout a ListView has no child views, and getChildAt would return null.
        shadowOf(Looper.getMainLooper()).idle()
        rows(screen).apply {
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 2000)
        }
    }

    private fun rows(screen: Activity) = screen.findViewById<ListView>(R.id.cycle_list)

    /**
     * Child index equals row position only while all seven rows fit in the 2000-pixel height and
     * the list is not scrolled.
     */
    private fun labels(screen: Activity) = (0 until 7).map { rows(screen).getChildAt(it).findViewById<TextView>(R.id.ring_costom_title).text.toString() }

    private fun checked(screen: Activity) = (0 until 7).filter { rows(screen).getChildAt(it).findViewById<CheckBox>(R.id.oplus_listview_scrollchoice_checkbox).isChecked }

    /**
     * Goes through the list's item-click listener the way a tap would, with the row index also
     * passed as the id.
     */
    private fun tap(screen: Activity, row: Int) = rows(screen).performItemClick(rows(screen).getChildAt(row), row, row.toLong())

    private fun holidaySwitch(screen: AlarmCycleActivity) =
        (screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat)
            .findPreference<TwoStatePreference>("holiday_switch_preference")!!

    @Test
    fun theAlarmsDaysAndHolidaySwitchShowAndTheChangesGoBack() {
        val screen = open(31, 1).get()
        assertEquals(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), labels(screen))
        assertEquals(listOf(1, 2, 3, 4, 5), checked(screen))
        assertTrue(holidaySwitch(screen).isChecked)

        tap(screen, 6)
        holidaySwitch(screen).performClick()
        screen.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        // Row 6 is Saturday here, which is bit 5, so 31 + 32 = 63. The holiday click turned the
        // flag from 1 to 0.
        assertEquals(63, result.getIntExtra("day_ring_frequence", -1))
        assertEquals("Monday to Saturday", result.getStringExtra("day_ring_frequence_string_id"))
        assertEquals(0, result.getIntExtra("holiday_switch_preference", -1))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aWeekFromMondayKeepsEachCheckOnItsDayAndNoDayLeftDisablesTheHolidaySwitch() {
        // Under this locale the test expects the list to start on Monday, so rows match bits
        // directly: 65 is bits 0 and 6, Monday and Sunday, rows 0 and 6.
        Locale.setDefault(Locale("pt", "PT"))
        val controller = open(65, 1)
        val screen = controller.get()
        assertEquals("Mon", labels(screen).first())
        assertEquals(listOf(0, 6), checked(screen))

        tap(screen, 0)
        controller.pause()
        // Unticking Monday leaves 64, Sunday alone, and the result intent already holds it after
        // pause, with no back press.
        assertEquals(64, shadowOf(screen).resultIntent.getIntExtra("day_ring_frequence", -1))
        controller.resume()
        assertTrue(holidaySwitch(screen).isEnabled)

        tap(screen, 6)
        // Unticking Sunday leaves no day at all, which is expected to disable the holiday switch.
        assertFalse(holidaySwitch(screen).isEnabled)
    }

    @Test
    fun aDisplayChangeInMultiWindowModeKeepsTheDaysTicked() {
        val screen = open(31, 1).get()
        tap(screen, 6)
        shadowOf(screen).setInMultiWindowMode(true)

        screen.onConfigsChanged(listOf(ValmeBexConfig(UiConfig.UiStatus.UNFOLD)))
        // Lays the list out again after the configuration change so the rows read below are the
        // rebuilt ones; Saturday's tick must survive, giving rows 1 to 6.
        laidOut(screen)

        assertEquals(listOf(1, 2, 3, 4, 5, 6), checked(screen))
    }
}
