/*
 * Follows a timer that reaches zero, from TimerService.sendAlert through TimerFloatingViewService
 * and TimerKlaxon to dismissal by the notification's stop action. Started services are not run on
 * their own. Each test takes the started intent with nextStartedService and builds the service
 * from it with Robolectric. resetTimerSingletons runs before each test so timer state does not
 * carry over.
 */
package com.oplus.alarmclock.timer

import android.content.Intent
import android.os.Looper
import app.ringtone.TimerUtils
import app.timer2.TimerScheduleStore
import com.oplus.alarmclock.timer.service.TimerService
import com.oplus.confinemode.OplusConfineModeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimerAlertTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetTimerSingletons()

    /**
     * Turns a service that was not started into an assertion error naming its class.
     */
    private fun nextStarted(cls: Class<*>): Intent =
        nextStartedService(cls) ?: throw AssertionError("${cls.simpleName} was not started")

    @Test
    fun aTimerAtZeroRingsUntilItsAlertIsDismissed() {
        val schedule = TimerUtils.createTimer(app, 1_000L, null)!!
        TimerScheduleStore.insertTimerSchedule(app, schedule)

        // TimerService sends the alert; the manifest's TimerAlertReceiver starts the alert service.
        TimerService.sendAlert(app, schedule)
        shadowOf(Looper.getMainLooper()).idle()
        val alert = nextStarted(TimerFloatingViewService::class.java)
        // timer_index carries the schedule id as a string.
        assertEquals(schedule.scheduleId.toString(), alert.getStringExtra("timer_index"))

        val alertService = Robolectric.buildService(TimerFloatingViewService::class.java, alert).create().startCommand(0, 1)
        // The klaxon's intent is the next one started after the alert service's, so the order of
        // these two nextStarted calls matters.
        val klaxon = Robolectric.buildService(TimerKlaxon::class.java, nextStarted(TimerKlaxon::class.java))
            .create().startCommand(0, 1)
        assertTrue(klaxon.get().isPlaying)

        // The notification's stop action dismisses the alert: the klaxon is stopped, the alert service stops itself.
        TimerNotificationReceiver().onReceive(app, Intent("com.oplus.alarmclock.Timer.STOP_ALERT_TIMER"))
        // The stop action must stop TimerKlaxon, which shows as the next stopped service.
        assertEquals(TimerKlaxon::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The stop is only recorded, so destroy is called here to run the klaxon's teardown before
        // isPlaying is checked.
        klaxon.destroy()
        assertFalse(klaxon.get().isPlaying)
        // The dismissal starts the alert service again; running that intent must make the service
        // stop itself and mark the timer stopped.
        alertService.withIntent(nextStarted(TimerFloatingViewService::class.java)).startCommand(0, 2)
        assertTrue(shadowOf(alertService.get()).isStoppedBySelf)
        assertTrue(TimerFloatingViewService.isTimerStopped())
    }

    @Test
    fun aTimerAtZeroRingsInConfineModeToo() {
        // Confine mode (8) only skips the theme check; the alert still goes on to ring.
        OplusConfineModeManager.getInstance().setConfineMode(8, false)
        try {
            val schedule = TimerUtils.createTimer(app, 1_000L, null)!!
            TimerScheduleStore.insertTimerSchedule(app, schedule)
            TimerService.sendAlert(app, schedule)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(schedule.scheduleId.toString(),
                nextStarted(TimerFloatingViewService::class.java).getStringExtra("timer_index"))
        } finally {
            // Confine mode is set back to 0 even on failure, so later tests do not run in it.
            OplusConfineModeManager.getInstance().setConfineMode(0, false)
        }
    }
}
