/*
 * Checks that the minute tick moves what the add-alarm form shows into the alarm being edited. The
 * test opens the main screen, asks its alarm fragment to open the add panel, and waits until the
 * form's controller exists. It then types a label, finds the TimeBroadcastReceiver that the panel
 * registered, and calls it directly with a time-tick intent.
 */
package com.oplus.alarmclock.alarmclock

import android.content.Intent
import android.os.Looper
import app.util3.AsyncWorker
import app.util3.PrefUtils
import com.oplus.alarmclock.AlarmClock
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The add-alarm sheet's time receiver: each minute's tick takes what the form shows into the alarm. */
@RunWith(RobolectricTestRunner::class)
class TimeBroadcastReceiverTest {
    /**
     * The registered receivers are read from this application's shadow, so the panel must register
     * its receiver where this shadow sees it.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun statementAgreed() = PrefUtils.putBoolean(context, "privacy_policy_alert", "privacy_policy_alert_should_show", false)

    @Test
    fun aMinuteTickTakesTheFormIntoTheAlarm() {
        val activity = Robolectric.buildActivity(AlarmClock::class.java).setup().get()
        // Opens the add-alarm panel, which is what creates the form and its receiver.
        activity.mAlarmFragment.onAddAlarmClicked(false)
        // The form is inflated off the main thread.
        val end = System.currentTimeMillis() + 5000
        while (activity.mAddAlarmPanel?.mainPanel?.presenter?.controller == null && System.currentTimeMillis() < end) {
            shadowOf(AsyncWorker.worker.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The !! calls throw if the wait above timed out before the panel or its presenter
        // existed.
        val form = activity.mAddAlarmPanel!!.mainPanel.presenter!!.viewHolder
        // Only the edit text is set, so the label reaches alarmInfoPrimary only if the tick
        // handling copies it.
        form.alarmLabelEdit.setText("Swim")
        // single() fails if the panel registered no TimeBroadcastReceiver or more than one.
        val receiver = shadowOf(context).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<TimeBroadcastReceiver>().single()

        // Calls onReceive directly with the activity as the context; nothing is broadcast, so only
        // this receiver runs.
        receiver.onReceive(activity, Intent(Intent.ACTION_TIME_TICK))

        assertEquals("Swim", form.alarmInfoPrimary.label)
    }
}
