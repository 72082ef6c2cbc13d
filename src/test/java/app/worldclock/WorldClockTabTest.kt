/*
 * Drives the AlarmClock activity's world clock tab and reads its city rows from the world clock
 * fragment's RecyclerView. Cities are stored through CityUtils, and the list fills after the
 * launch, so each test polls with waitFor until the expected row count appears. One test adds
 * cities before opening the tab directly; the other goes through a fresh install's statement
 * dialog, gets the default cities, and deletes one from the delete bar.
 */
package app.worldclock

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.resources.ViewIds
import app.util3.PrefUtils
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.view.GlobalDigitalClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class WorldClockTabTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to ten seconds, each round advancing the main looper's clock by 100 ms and
     * sleeping 20 ms so background work can post its results; on timeout it just returns and the
     * caller's assertions fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * A missing fragment or list gives an empty list; only attached children are seen, and only
     * those holding a city-name view count as rows.
     */
    private fun rows(activity: AlarmClock): List<View> {
        val list = AlarmClock.getWorldClockFragment(activity)?.recyclerView ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<View>(ViewIds.global_city_cityname) != null }
    }

    private fun openWorldTab(): AlarmClock {
        // Marks the privacy statement as not to be shown, so no dialog covers the tab.
        PrefUtils.putBoolean(app, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        // The world-clocks action opens the activity on the world tab.
        val intent = Intent("com.oplus.alarmclock.VIEW_WORLD_CLOCKS").setClass(app, AlarmClock::class.java)
        return Robolectric.buildActivity(AlarmClock::class.java, intent).setup().get()
    }

    @Test
    fun worldTabShowsTheChosenCitiesWithTheirLocalTimeAndOffset() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        // The rows below are expected in the order these two ids are added.
        CityUtils.addCities(app, listOf(612, 241))
        val activity = openWorldTab()
        waitFor { rows(activity).size == 2 }

        val rows = rows(activity)
        assertEquals(listOf("New York", "New Delhi (India)"),
            rows.map { it.findViewById<TextView>(ViewIds.global_city_cityname).text.toString() })
        val clock = rows[1].findViewById<GlobalDigitalClock>(ViewIds.global_addcity_time)
        // The second row's clock runs in the city's own zone id.
        assertEquals("Asia/Kolkata", clock.timeZoneID)
        // Shanghai is 2.5 hours ahead of New Delhi.
        assertTrue(rows[1].findViewById<TextView>(ViewIds.global_city_date_offset).text.toString()
            .endsWith("\u22122.5 hours"))
    }

    @Test
    fun theFirstVisitListsTheDefaultCitiesAndTheDeleteBarRemovesOne() {
        AlarmClock.setCurrentTab(-1) // no tab remembered from an earlier launch: the launcher opens the alarm tab
        val activity = Robolectric.buildActivity(AlarmClock::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A fresh install: the statement shows, and is agreed in it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_second).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the clock navigation item switches to the world tab.
        activity.findViewById<View>(ViewIds.clock).performClick()
        // A first visit with no stored cities leaves four default cities stored and shown.
        waitFor { rows(activity).size == 4 }
        val cities = CityUtils.getAllCities(app).map { it.cityId }
        assertEquals(4, cities.size)
        assertEquals(4, rows(activity).size)

        // A long press starts selection with the first row selected, which brings up the delete
        // bar.
        rows(activity)[0].performLongClick()
        waitFor { activity.findViewById<View>(ViewIds.navigation_delete)?.isShown == true }
        val delete = activity.findViewById<View>(ViewIds.navigation_delete)
        assertTrue(delete.isShown && delete.isEnabled)
        delete.performClick()
        waitFor { rows(activity).size == 3 }

        // Only the first stored city is gone, and the remaining three keep their order.
        assertEquals(cities.drop(1), CityUtils.getAllCities(app).map { it.cityId })
        assertEquals(3, rows(activity).size)
    }
}
