/*
 * Checks that the alarm settings screen opens its sub-screens and that choices made there are
 * saved. Each screen is built with Robolectric and then run by settle(), which takes turns running
 * the app's worker looper and the main looper. openFrom() clicks a preference, reads the intent
 * that the click started and builds that activity from the same intent, so one opened screen can
 * in turn open the next. The close-mode and morning-broadcast tests also lay out the preference
 * list by hand so that its rows exist and can be clicked.
 */
package com.oplus.alarmclock.alarmclock

import alarm.ui.Alarm2
import alarm.ui.AlarmCloseModel
import alarmmodel.AlarmUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.CompoundButton
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.coloros.alarmclock.R
import app.morning.MorningPlayTools
import app.resources.StringIds
import app.resources.ViewIds
import app.util3.AsyncWorker
import app.util3.PrefUtils
import com.oplus.alarmclock.view.DigitalClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ring.AlarmRingOperator
import java.time.Duration
import com.oplus.alarmclock.adapter.RingRecordAdapter

/** The alarm settings and the screens that open from them: close mode, About (and open source), Privacy, ring record. */
@RunWith(RobolectricTestRunner::class)
class AlarmSettingScreensTest {
    /**
     * The Robolectric application is used both to start screens and to read and write the app's
     * preferences.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun statementAgreed() {
        // Clears the should-show flag before any screen is built, so each screen opens without the
        // statement prompt.
        PrefUtils.putBoolean(context, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
    }

    /**
     * Does three rounds because work that one looper posts to the other needs another round to
     * run; the sleep gives the app's other threads time to post.
     */
    private fun settle() {
        repeat(3) {
            shadowOf(AsyncWorker.worker.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, and settle() then runs
     * the background loading that the screen starts.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(context, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    /**
     * The !! throws if the key is missing from the fragment, so a wrong key fails here and not at
     * a later assertion.
     */
    private fun preference(activity: FragmentActivity, key: String): Preference {
        val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.fragment_container) as PreferenceFragmentCompat
        return fragment.findPreference(key)!!
    }

    /** Clicks [key] after a pause (the settings refuse a second click within half a second). */
    private fun click(activity: FragmentActivity, key: String) {
        // The main looper's clock is paused under Robolectric, so the 600 ms idle is what moves
        // the clock past the half-second guard between clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        preference(activity, key).performClick()
    }

    /** Clicks [key] in the settings and opens the screen that it starts. */
    private fun openFrom(activity: FragmentActivity, key: String): Activity {
        click(activity, key)
        // Takes the intent off the queue of started activities; each call takes the next one, so
        // each click must be followed by exactly one read.
        val started = shadowOf(context).nextStartedActivity
        assertNotNull("$key started nothing", started)
        // Loads the class named by the intent's component and builds it with that intent, so the
        // new screen gets any extras the settings put in it.
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(started.component!!.className) as Class<Activity>, started)
    }

    @Test
    fun theSettingsOpenTheCloseModeAboutWithItsOpenSourceNoticeAndPrivacy() {
        val settings = open(AlarmSettingActivity::class.java)
        // Confirms that the settings list has been populated before any rows are clicked.
        assertNotNull(preference(settings, "ring_length"))

        // Each openFrom call runs click(), and click() waits 600 ms first, so these three clicks
        // in a row on one screen are not refused.
        assertTrue(openFrom(settings, "alert_close_model") is AlertCloseModelActivity)
        val about = openFrom(settings, "key_about") as AboutActivity
        assertTrue(openFrom(settings, "key_privacy") is PrivacyActivity)

        // About is itself a preference screen held in fragment_container, so the same helper can
        // click its open-source row.
        val openSource = openFrom(about, "key_open_source") as OpenSourceActivity
        // The notice is read from the assets in the background.
        val notice = openSource.findViewById<TextView>(ViewIds.text_content)
        // The loop polls for at most 5 seconds; on a timeout it ends quietly and the next
        // assertion reports the empty text.
        val end = System.currentTimeMillis() + 5000
        while (notice.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(notice.text.isNotEmpty())
    }

    @Test
    fun theCloseModeChosenIsKept() {
        val screen = open(AlertCloseModelActivity::class.java)
        // A RecyclerView has no child views until it is measured and laid out, so findViewById on
        // it would return null before this.
        val list = (screen.supportFragmentManager.findFragmentById(ViewIds.fragment_container) as PreferenceFragmentCompat).listView
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        // Picks the mode that is not set now, so the click really changes it: if the current mode
        // is 1, chosen is 0 and the button row is clicked.
        val chosen = if (AlarmCloseModel.instance.closeModel == 1) 0 else 1

        list.findViewById<View>(if (chosen == 1) R.id.close_pick_slide else R.id.close_pick_button).performClick()
        val end = System.currentTimeMillis() + 5000
        // This loop only sleeps and does not run a looper, so it waits on a write made outside the
        // main looper; -1 is the default for an unset key.
        while (PrefUtils.getInt(context, "shared_prefs_alarm_app", "setting_alert_close_model", -1) != chosen && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }

        // Checks both the in-memory model and the stored preference, so both copies must agree
        // after the click.
        assertEquals(chosen, AlarmCloseModel.instance.closeModel)
        assertEquals(chosen, PrefUtils.getInt(context, "shared_prefs_alarm_app", "setting_alert_close_model", -1))
    }

    @Test
    fun withAMorningBroadcastAssistantTheRowShowsItsTipAndSwitchAndATapTurnsItOff() {
        // The device's voice assistant, which declares the morning broadcast in its meta-data.
        RingAlarms.installApp("com.heytap.speechassist", Bundle().apply { putString("morningClock", "morning") })
        // The 24-hour setting makes the tip's times format as "04:00" and "10:00", as the
        // assertion below expects.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        // The switch starts on, so the tap below can be seen turning it off.
        MorningPlayTools.setMorningSwitch(context, true)

        val settings = open(AlarmSettingActivity::class.java)
        val list = (settings.supportFragmentManager.findFragmentById(ViewIds.fragment_container) as PreferenceFragmentCompat).listView
        // The list is laid out 4000 pixels tall so that the morning row is among the children that
        // get built.
        list.measure(1080, 4000)
        list.layout(0, 0, 1080, 4000)
        // single() throws unless exactly one laid-out row has a summary view, so this test relies
        // on the morning row being the only such row.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<View>(ViewIds.summary) != null }
        val switch = row.findViewById<CompoundButton>(android.R.id.switch_widget)

        assertEquals(context.getString(StringIds.morning_play), row.findViewById<TextView>(android.R.id.title).text.toString())
        assertEquals(context.getString(StringIds.morning_broadcast_brenno_tip, "04:00", "10:00"),
            row.findViewById<TextView>(ViewIds.summary).text.toString())
        assertTrue(switch.isChecked)

        // Tapping the row, not the switch, is expected to flip the stored switch; the loop waits
        // up to 5 seconds for that stored value to turn false.
        row.performClick()
        val end = System.currentTimeMillis() + 5000
        while (MorningPlayTools.isMorningSwitchOn(context) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        assertFalse(MorningPlayTools.isMorningSwitchOn(context))
        // The switch view must follow the stored value, so both must read off.
        assertFalse(switch.isChecked)
    }

    @Test
    fun theWorkdaySettingsOpen() {
        val workday = open(AlarmWorkdaySettingsActivity::class.java)
        // A non-null view shows that the fragment was attached and got past onCreateView.
        assertNotNull(workday.supportFragmentManager.findFragmentById(ViewIds.fragment_container)?.view)
    }
}
