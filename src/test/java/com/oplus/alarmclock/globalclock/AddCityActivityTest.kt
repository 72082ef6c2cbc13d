/*
 * Drives AddCityActivity under Robolectric through searches by city name, country name and pinyin
 * letters, the empty result view, the list's scroll offset, and the first cities that
 * DefaultCityInitService adds. Each test builds the activity and types into its search bar with
 * type. It then polls with waitFor, which keeps idling the main looper, until the rows read by
 * shownNames match, and only then asserts. Cities that get saved are read back through
 * CityUtils.getAllCities.
 */
package com.oplus.alarmclock.globalclock

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.worldclock.CityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AddCityActivityTest {
    /**
     * The Robolectric application is the context for intents, CityUtils and Settings.Global in
     * every test.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper (loaders, async tasks posting back) until [done] holds, or 10 s pass. */
    private fun waitFor(done: () -> Boolean) {
        // Each round moves the shadow looper 50 ms and then sleeps 20 ms of real time so work on
        // other threads can post back. On timeout it returns quietly, so each test asserts again
        // afterwards to fail with a clear message.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Only children attached to the RecyclerView are read, so rows scrolled off screen are not
     * listed, and mapNotNull drops rows without a text_city_name view.
     */
    private fun shownNames(root: View): List<String> {
        val list = root.findViewById<RecyclerView>(ViewIds.city_manager_list)
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(ViewIds.text_city_name)?.text?.toString()
        }
    }

    private fun type(root: View, text: String) {
        // Only the edit text's content is set; the search follows from that text change and its
        // results arrive later, hence the waits after each call.
        root.findViewById<com.coui.appcompat.searchview.COUISearchBar>(ViewIds.globalSearchView)
            .searchEditText.setText(text)
    }

    @Test
    fun searchingACityAndChoosingItAddsItToTheWorldClocks() {
        // With this extra set, choosing a row is expected to save the city and close the activity,
        // as the last two assertions check.
        val intent = Intent(app, AddCityActivity::class.java).putExtra("is_from_word_clock_or_widget", true)
        val activity = Robolectric.buildActivity(AddCityActivity::class.java, intent).setup().get()
        val root = activity.window.decorView

        type(root, "Par")
        // The list shows the unfiltered cities until the search's results arrive.
        fun shownCities() = shownNames(root).map { it.substringBefore(",").substringBefore(" (") }
        waitFor { shownCities() == listOf("Paris") }
        assertEquals(listOf("Paris"), shownCities())

        // first throws if no attached row starts with "Paris", which fails the test before the
        // click.
        val list = root.findViewById<RecyclerView>(ViewIds.city_manager_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.text_city_name)?.text?.startsWith("Paris") == true }
            .performClick()
        waitFor { CityUtils.getAllCities(app).any { it.cityId == 309 } }

        // Comparing the whole list to [309] also requires that no city was stored before the
        // click.
        assertEquals(listOf(309), CityUtils.getAllCities(app).map { it.cityId })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSearchThatFindsNothingShowsTheEmptyView() {
        val activity = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
        val root = activity.window.decorView

        // The LIKE wildcard is escaped: "%" matches no city name rather than all of them.
        type(root, "%")
        waitFor { root.findViewById<View>(ViewIds.empty_layout).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, root.findViewById<View>(ViewIds.empty_layout).visibility)
        // When nothing matches, the list itself must be hidden with GONE, not merely left empty.
        assertEquals(View.GONE, root.findViewById<View>(ViewIds.city_manager_list).visibility)
    }

    @Test
    fun searchMatchesCountryNamesIgnoringCase() {
        val activity = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
        val root = activity.window.decorView

        type(root, "japan")
        val found = { shownNames(root).map { it.substringBefore(",").substringBefore(" (") } }
        // Lowercase "japan" must match the country name, and the two rows must come in the order
        // Osaka, Tokyo.
        waitFor { found() == listOf("Osaka", "Tokyo") }

        assertEquals(listOf("Osaka", "Tokyo"), found())
    }

    @Test
    fun theListScrollOffsetIsTheDistanceScrolledAfterALayoutWithTheHeaderOffScreen() {
        val list = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
            .findViewById<RecyclerView>(ViewIds.city_manager_list)
        // More than three rows are needed so there is content to scroll past the header.
        waitFor { list.childCount > 3 }
        list.scrollBy(0, 300)
        // A fresh layout after the scroll must not change the offset: 300 px scrolled must still
        // read as 300.
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        assertEquals(300, list.computeVerticalScrollOffset())
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun thePanelFindsChineseCitiesByPinyinLetters() {
        val intent = Intent(app, AddCityActivity::class.java).putExtra("is_show_panel", true)
        val activity = Robolectric.buildActivity(AddCityActivity::class.java, intent).setup().get()
        // Idling first lets the panel dialog open, so its window exists when it is read on the
        // next line.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.cityDialog.window!!.decorView

        type(root, "bj")
        waitFor { shownNames(root).size == 1 }

        // Under the zh-rCN qualifier the label may use a full-width or an ASCII comma, so it is
        // cut at either before comparing.
        assertEquals("北京", shownNames(root).single().substringBefore("，").substringBefore(","))
    }

    @Test
    fun defaultCityInitServiceAddsTheFirstCitiesOnceTheDeviceIsSetUp() {
        // While the device is not provisioned, the started service must add no cities.
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVICE_PROVISIONED, 0)
        Robolectric.buildService(DefaultCityInitService::class.java).create().startCommand(0, 1)
        assertEquals(0, CityUtils.getAllCities(app).size)

        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVICE_PROVISIONED, 1)
        // The change is announced on the setting's URI. After idling, the stored ids must equal
        // getDefaultCityIds in the same order.
        app.contentResolver.notifyChange(Settings.Global.getUriFor(Settings.Global.DEVICE_PROVISIONED), null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CityUtils.getDefaultCityIds(app), CityUtils.getAllCities(app).map { it.cityId })
    }
}
