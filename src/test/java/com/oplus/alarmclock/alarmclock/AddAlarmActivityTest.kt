/*
 * Drives the add-alarm activity under Robolectric. Each test builds the screen and waits in
 * panel() until the bottom sheet tagged "add_alarm_panel" holds a form whose presenter has its
 * controller. It then works that form and checks the stored alarm or the form's state. The @Before
 * step sets 24-hour time, marks the privacy statement as already handled and creates the clock
 * content provider, so the screen opens with no statement dialog and saves have a provider to
 * write to.
 */
package com.oplus.alarmclock.alarmclock

import alarm.ui.AddAlarmPanelFragment
import alarmmodel.AlarmUtils
import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import app.resources.ViewIds
import app.util3.PrefUtils
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.oplus.alarmclock.alarmclock.RingAlarms.settle
import com.oplus.alarmclock.provider.ClockProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The add-alarm screen: a translucent activity that opens the add form as its bottom panel. */
@RunWith(RobolectricTestRunner::class)
class AddAlarmActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun statementAgreedAnd24Hours() {
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        PrefUtils.putBoolean(context, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        // Creating ClockProvider through Robolectric registers it, so content calls to its
        // authority reach a live provider in this test.
        Robolectric.buildContentProvider(ClockProvider::class.java).create()
    }

    /** The screen's add panel, once its form is ready. */
    private fun panel(activity: AddAlarmActivity): AddAlarmPanelFragment {
        var panel: AddAlarmPanelFragment? = null
        // The lookup runs inside the wait condition, so each check sees the current fragments; on
        // early passes the sheet or panel may not exist yet. The !! below relies on the wait
        // having ended on a true result.
        settle {
            val sheet = activity.supportFragmentManager.findFragmentByTag("add_alarm_panel") as? COUIBottomSheetDialogFragment
            panel = sheet?.mainPanelFragment as? AddAlarmPanelFragment
            panel?.presenter?.controller != null
        }
        return panel!!
    }

    @Test
    fun theScreenOpensItsAddPanelAndSavingThereStoresTheAlarmAndCloses() {
        val activity = Robolectric.buildActivity(AddAlarmActivity::class.java).setup().get()
        val panel = panel(activity)
        val form = panel.presenter!!.viewHolder
        form.timePicker.setCurrentHour(6)
        form.timePicker.setCurrentMinute(45)
        form.alarmLabelEdit.setText("Swim")
        panel.toolbar!!.menu.performIdentifierAction(ViewIds.save, 0)
        // Waits until an alarm is stored instead of reading straight after the tap.
        settle { AlarmUtils.getLoopAlarms(context).isNotEmpty() }

        val saved = AlarmUtils.getLoopAlarms(context).single()
        assertEquals(listOf(6, 45, "Swim"), listOf(saved.hour, saved.minutes, saved.label))
        assertTrue(saved.isEnabled)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRingtonePickedBeforeThePanelIsMadeGoesToTheForm() {
        // The screen is only created and started, not resumed, so the result below reaches it
        // first. resume().visible() then lets the setup run, and the assertion shows the picked
        // tone reached the form.
        val screen = Robolectric.buildActivity(AddAlarmActivity::class.java).create().start()
        val tone = Uri.parse("content://media/internal/audio/media/7")
        // The picker answers a recreated screen before its posted panel setup has run.
        screen.get().onActivityResult(2001, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        screen.resume().visible()

        assertEquals(tone, panel(screen.get()).presenter!!.viewHolder.alarmInfoPrimary!!.alert)
    }
}
