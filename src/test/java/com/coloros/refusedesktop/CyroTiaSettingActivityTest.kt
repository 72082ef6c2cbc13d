/*
 * Walks the dial clock card's settings from launch to save. The activity starts with a card type,
 * card id and host id; the city row opens AddCityActivity for a result, the result is fed back as
 * the picker would send it, and the toolbar's save item stores the city and posts it to the card.
 * The test then reads the stored settings back under the same three ids and the card's shown data
 * under those ids joined with '&', and expects the activity to finish.
 */
package com.coloros.refusedesktop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.cyrotia.CyroTiaViewModel
import app.resources.ViewIds
import app.worldclock.CityUtils
import app.worldclock.DefaultCityConfig
import com.oplus.alarmclock.globalclock.AddCityActivity
import com.oplus.cardwidget.domain.action.CardWidgetAction
import cyrotia.settings.CyroTiaSettingFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dial clock card's settings: a city picked in the sheet is saved for that card and posted to it. */
@RunWith(RobolectricTestRunner::class)
class CyroTiaSettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pickedCityIsSavedForTheCardAndPostedToIt() {
        // Any English city other than the default one, so the save visibly changes the card's
        // city.
        val city = CityUtils.queryCities(app, "locale='en_US'", null, null)
            .first { it.cityId.toString() != DefaultCityConfig.getDefaultCityId(app) }
        val start = Intent(app, CyroTiaSettingActivity::class.java)
            .putExtra("cardType", 69).putExtra("cardId", 5).putExtra("hostId", 1)
        val activity = Robolectric.buildActivity(CyroTiaSettingActivity::class.java, start).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment found by tag holds the panel as its single child of the settings fragment
        // type.
        val panel = activity.supportFragmentManager.findFragmentByTag("CyroTiaSettingFragment")!!
            .childFragmentManager.fragments.filterIsInstance<CyroTiaSettingFragment>().single()

        panel.cityLayout!!.performClick()
        // Robolectric records the activity started for a result without running it.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AddCityActivity::class.java.name, pick.component!!.className)
        // The result carries the city's id, name and zone under the dial-clock keys.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent()
            .putExtra("dial_clock_city_id", city.cityId).putExtra("dial_clock_city_name", city.cityName)
            .putExtra("dial_clock_city_timezone", city.timezone))
        // The name shows as soon as the result arrives, before any save.
        assertEquals(city.cityName, panel.cityNameView!!.text.toString())
        panel.toolbar.menu.performIdentifierAction(ViewIds.save, 0)
        // Runs the save work queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        val saved = CyroTiaViewModel.getCyroTiaData(app, 69, 5, 1)
        assertEquals(city.cityId.toString(), saved.mCityId)
        assertEquals(city.timezone, saved.mTimeZone)
        // The dial settings are nested as a JSON string, parsed again to read the city id.
        val shown = CardWidgetAction.getShownData("69&5&1")!!.getJSONObject("customData")
            .getJSONObject("dial_clock").getString("dial_data")
        assertEquals(city.cityId.toString(), JSONObject(shown).getString("mCityId"))
        assertTrue(activity.isFinishing)
    }
}
