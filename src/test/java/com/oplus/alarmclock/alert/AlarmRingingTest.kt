/*
 * Follows an alarm from its due time to the ringing screen and the user's answer. ring() stores an
 * alarm one minute ahead and fires the next scheduled ring. It then starts the AlarmService that
 * was requested, checks that AlarmKlaxon is running and builds the full-screen activity from the
 * started intent, keeping its controller in shown. Tests then tap snooze or dismiss or feed new
 * intents, setting changes or sensor events, and read back stored alarms, schedules and pending
 * rings. NoWaterLibrary is a shadow that swaps the water view's static initializer for nothing;
 * only the test that names it in @Config uses it.
 */
package com.oplus.alarmclock.alert

import alarm.ui.Alarm2
import alarm.ui.AlarmCloseModel
import alarm.ui.ScheduleUtils
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import android.content.ComponentName
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.resources.ViewIds
import app.morning.MorningBroadcastManager
import app.morning.MorningPlayTools
import app.util3.PrefUtils
import com.oplus.alarmclock.alarmclock.RingAlarms
import com.oplus.alarmclock.alarmclock.RingAlarms.fireNextRing
import com.oplus.alarmclock.alarmclock.RingAlarms.rings
import com.oplus.alarmclock.alarmclock.RingAlarms.settle
import com.oplus.vfx.watergradient.VFXFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowViewGroup
import java.time.Duration
import java.util.Calendar

/** The water background's native library is not here, so it is not loaded. */
@Implements(VFXFrameLayout::class)
class NoWaterLibrary : ShadowViewGroup() {
    companion object {
        @JvmStatic @Implementation
        fun __staticInitializer__() = Unit
    }
}

/** A due alarm rings (AlarmService, AlarmKlaxon, the ringing screen) and is snoozed or dismissed there (then the morning broadcast). */
@RunWith(RobolectricTestRunner::class)
class AlarmRingingTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by ring(). Tests that drive the activity afterwards, through newIntent or destroy, go
     * through this controller.
     */
    private lateinit var shown: ActivityController<AlarmAlertFullScreen>

    @Before
    fun onAQualcommDevice() = RingAlarms.onAQualcommDevice()

    @After
    fun stopTheRing() {
        // The ring's receiver is kept in static state: it is let go here, on this test's application.
        AlarmKlaxon.stop(context)
    }

    /**
     * Seconds and milliseconds are zeroed so the hour and minute taken from it name the next whole
     * minute.
     */
    private fun nextMinute(days: Int = 0) = Calendar.getInstance().apply {
        add(Calendar.MINUTE, 1)
        add(Calendar.DATE, days)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** Sets an alarm for the next minute, lets its time come and returns the ringing screen. */
    private fun ring(repeat: Int, snoozeMinutes: Int = 5, ringNum: Int = 3): AlarmAlertFullScreen {
        val at = nextMinute()
        val alarm = Alarm2.create(true, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), repeat, 0, "Run", null, "", 100, 0, 1, 0, 0)
        alarm.snoozeTime = snoozeMinutes
        alarm.ringNum = ringNum
        AlarmUtils.addNewAlarm(context, alarm, true)
        fireNextRing()

        // The ring is expected to request AlarmService. The service is built with that very intent
        // and given a start command, which should start the klaxon.
        val service = shadowOf(context).nextStartedService
        assertEquals(AlarmService::class.java.name, service.component!!.className)
        Robolectric.buildService(AlarmService::class.java, service).create().startCommand(0, 1)
        settle()
        assertTrue(AlarmKlaxon.isRunningStart())
        val screen = shadowOf(context).nextStartedActivity
        assertEquals(AlarmAlertFullScreen::class.java.name, screen.component!!.className)
        // setup takes the activity through create, start, resume and visible.
        shown = Robolectric.buildActivity(AlarmAlertFullScreen::class.java, screen).setup()
        return shown.get()
    }

    @Test
    fun snoozedOnTheRingingScreenItRingsAgainAfterItsSnoozeTime() {
        val screen = ring(0, snoozeMinutes = 10)

        val before = System.currentTimeMillis()
        screen.findViewById<View>(ViewIds.layout_snooze).performClick()
        settle()

        assertTrue(screen.isFinishing)
        val (time, state) = rings().single()
        assertEquals(2, state)
        // With a 10-minute snooze, the next ring must fall after the tap within a window from 61 s
        // early to 1 s late. Its state is expected to be 2.
        assertTrue(time - before in 10 * 60_000L - 61_000..10 * 60_000L + 1000)
        val schedule = ScheduleUtils.getSchedulesOfAlarm(context, AlarmUtils.getLoopAlarms(context).single().alarmId).single()
        assertEquals(1, schedule.snoozeCount)
    }

    @Test
    fun aOnceAlarmDismissedIsSwitchedOff() {
        // No launcher keyguard service here, so the screen has none to tell when it goes.
        shadowOf(context).declareComponentUnbindable(
            ComponentName("com.oplus.launcher", "com.oplus.keyguardservice.KeyGuardDismissedService"))
        val screen = ring(0)

        screen.findViewById<View>(ViewIds.btn_lock_close).performClick()
        settle()

        // An alarm with repeat 0 is switched off once dismissed, and no ring stays pending.
        assertFalse(AlarmUtils.getLoopAlarms(context).single().isEnabled)
        assertTrue(rings().isEmpty())
        // Once the screen is gone, the service no longer takes it for a shown one.
        shown.destroy()
        assertFalse(AlarmAlert.sIsCreated)
    }

    @Test
    fun aSecondAlarmForTheOuterScreenIsTheOneRestartedWhenTheDeviceFolds() {
        val folding = "oplus_system_folding_mode"
        // The setting starts at 1 while the alarm rings. Below it is set to 0 and its URI
        // notified, which the test name treats as the device folding.
        Settings.Global.putInt(context.contentResolver, folding, 1)
        val screen = ring(0)
        // A second alarm, for the outer (small) screen, comes to the screen already shown.
        val second = Parcel.obtain().run {
            // Copying through a Parcel gives a separate schedule, and raising its id by one tells
            // it apart from the first.
            screen.intent.getParcelableExtra<AlarmSchedule>("intent.extra.alarm")!!.writeToParcel(this, 0)
            setDataPosition(0)
            AlarmSchedule.CREATOR.createFromParcel(this).apply { id += 1 }
        }
        // newIntent delivers the second schedule, with "is_dragonfly" set, to the activity already
        // on screen.
        shown.newIntent(Intent(screen.intent).putExtra("intent.extra.alarm", second).putExtra("is_dragonfly", true))

        Settings.Global.putInt(context.contentResolver, folding, 0)
        context.contentResolver.notifyChange(Settings.Global.getUriFor(folding), null)

        val restarted = shadowOf(context).nextStartedActivity
        // The activity started after the change must carry the second schedule's id, not the
        // first.
        assertEquals(second.id, restarted.getParcelableExtra<AlarmSchedule>("intent.extra.alarm")!!.id)
    }

    @Test
    fun anAlarmWithNoSnoozeLeftCannotBeSnoozedAndTimesOutToDismiss() {
        // ringNum 0 leaves no snooze. The pending ring's state is expected to be 3 here, against
        // the 2 seen after a snooze.
        val screen = ring(0, ringNum = 0)

        assertFalse(screen.findViewById<View>(ViewIds.layout_snooze).isEnabled)
        assertEquals(3, rings().single().second)
    }

    @Test
    fun anAlarmDismissedInTheMorningAsksTheVoiceAssistantToSpeak() {
        // A voice assistant that declares the morning broadcast, and its messenger service.
        val assistant = "com.heytap.speechassist"
        RingAlarms.installApp(assistant, Bundle().apply { putString("morningClock", "morning") })
        // Each message the fake assistant receives is logged as a pair of its what and its "type"
        // string.
        val asked = mutableListOf<Pair<Int, String?>>()
        val service = Messenger(Handler(Looper.getMainLooper()) { msg ->
            asked += msg.what to msg.data.getString("type")
            // It answers the authorisation check: granted.
            if (msg.what == 1001) msg.replyTo.send(Message.obtain(null, 1001).apply { arg1 = 1 })
            true
        })
        // Binding to the assistant's messenger component returns this in-process handler's binder,
        // so the messages land in asked.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(assistant, "com.heytap.speechassist.agent.MessengerService"), service.binder)
        MorningBroadcastManager.cachedAssistantPackage = null
        MorningPlayTools.setMorningSwitch(context, true)
        // The whole day counts as morning.
        PrefUtils.putLong(context, "morning_preference", "morning_start_time", 0L)
        // Start 0 and end 86399 cover every second of a day (24 × 3600 − 1), so any dismiss time
        // falls inside the morning window.
        PrefUtils.putLong(context, "morning_preference", "morning_end_time", 86399L)

        ring(0).findViewById<View>(ViewIds.btn_lock_close).performClick()
        settle()

        // Expected order: the authorisation check 1001 with no type, then 1003 with type
        // "morningClock".
        assertEquals(listOf(1001 to null, 1003 to "morningClock"), asked)
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp", shadows = [NoWaterLibrary::class])
    fun onASmallScreenOfOs14TheLabelStaysPutAndAnUprightPhoneAtRestIsNoShake() {
        // OS 14: the locked (small screen) water screen, closed by sliding.
        ShadowSystemProperties.override("ro.build.version.oplus.osversion", "30")
        AlarmCloseModel.instance.closeModel = 1
        val screen = ring(0)
        val label = screen.findViewById<View>(ViewIds.alarm_label)
        val top = { (label.layoutParams as ViewGroup.MarginLayoutParams).topMargin }
        val before = top()
        // Two configuration changes with an unchanged configuration must leave the label's top
        // margin where it was.
        repeat(2) { screen.onConfigurationChanged(screen.resources.configuration) }
        assertEquals(before, top())

        val sensors = shadowOf(screen.getSystemService(SensorManager::class.java))
        val (accel, linear) = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LINEAR_ACCELERATION)
            .map { ShadowSensor.newInstance(it).also(sensors::addSensor) }
        // The screen registers its sensor listener 200ms after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Upright, the accelerometer reads gravity on Y; the linear acceleration sensor leaves it out.
        fun feel(x: Float) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, floatArrayOf(x, 9.81f, 0f)).build(), accel)
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(linear, floatArrayOf(x, 0f, 0f)).build(), linear)
        }
        // Each feel() call sends the accelerometer reading first, then the linear reading. No
        // sideways force is expected to give state 1, and 3 on X is expected to give state 3.
        feel(0f)
        assertEquals(1, screen.aquaticState)
        feel(3f)
        assertEquals(3, screen.aquaticState)
    }
}
