/*
 * Drives TimerService through one five-second timer under Robolectric. The service is built and
 * its binder registered as the target of bindService, and a schedule is stored in
 * TimerScheduleRepository. The start intent that the app issues is then fed into the service by
 * hand. The main looper is advanced in simulated time, while waitUntil polls state that IO threads
 * write, so each check first waits for that state to be stored. Pause and resume go through
 * TimerNotificationReceiver with the extras a notification button sends. The test ends on the
 * alert broadcast and the removed notification.
 */
package com.oplus.alarmclock.timer.service

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.ringtone.TimerUtils
import app.timer.schedule.TimerScheduleRepository
import app.timer2.TimerState
import com.oplus.alarmclock.timer.TimerNotificationReceiver
import com.oplus.alarmclock.timer.resetTimerSingletons
import com.oplus.alarmclock.timer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimerServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use takes the shadow of the main looper afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Runs before each test, so each one starts from reset timer singletons.
     */
    @Before
    fun setUp() = resetTimerSingletons()

    /**
     * Calls the receiver's onReceive directly rather than sending a broadcast, so the action is
     * handled at once on the test thread. The id travels as a string extra under timerIndex, and
     * is_from_notification is set to true.
     */
    private fun notificationAction(action: String, id: Long) {
        TimerNotificationReceiver().onReceive(
            app, Intent(action).putExtra("timerIndex", id.toString()).putExtra("is_from_notification", true)
        )
    }

    @Test
    fun countsDownWithItsNotificationPausesResumesAndAlertsAtZero() {
        val controller = Robolectric.buildService(TimerService::class.java)
        // Registers this controller's binder for the service's component, so the app's bindService
        // connects to this same instance; it is done before create and before the first timer is
        // added.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TimerService::class.java), controller.get().onBind(null)
        )
        controller.create()
        val repository = TimerScheduleRepository.getInstance(app)
        // A 5 s timer: after 2 s of looper time it has 3 000 ms left, and it expires 3 s after the
        // resume.
        val schedule = TimerUtils.createTimer(app, 5_000L, null)!!
        repository.addSchedule(schedule)
        waitUntil("the schedule to be stored") { schedule.scheduleId?.let { repository.getSchedule(it) } != null }
        val id = schedule.scheduleId!!
        // The first timer starts the service as well as binding it (on an IO thread, after the
        // schedule is stored): Android then hands it the start.
        waitUntil("the service to be started") { shadowOf(app).peekNextStartedService() != null }
        val start = shadowOf(app).nextStartedService
        assertEquals(TimerService::class.java.name, start.component!!.className)
        // The recorded start intent is delivered by hand to onStartCommand with flags 0 and start
        // id 1, since Robolectric only records started services.
        controller.withIntent(start).startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // Two seconds of looper time run the countdown: 5 000 − 2 000 leaves the 3 000 ms asserted
        // next.
        looper.idleFor(2, TimeUnit.SECONDS)
        assertEquals(3_000L, repository.getSchedule(id)!!.remainTime)
        val shown = notifications.getNotification(id.toInt())
        assertNotNull(shown)
        // The running timer's notification, posted under the schedule id, carries two action
        // buttons.
        assertEquals(2, shown.actions.size)

        notificationAction("com.oplus.alarmclock.Timer.PAUSE_TIMER", id)
        waitUntil("the pause") { repository.getSchedule(id)!!.state == TimerState.PAUSED }
        // Ten seconds pass while paused, and the remaining time must still be 3 000 ms.
        looper.idleFor(10, TimeUnit.SECONDS)
        assertEquals(3_000L, repository.getSchedule(id)!!.getRemainingTime())

        notificationAction("com.oplus.alarmclock.Timer.RESUME_TIMER", id)
        waitUntil("the resume") { repository.getSchedule(id)!!.state == TimerState.STARTED }
        // The resume is stored (on an IO thread) before the service counts on: the 3 s may pass first.
        looper.idleFor(3, TimeUnit.SECONDS)
        waitUntil("the expiry") { repository.getSchedule(id)!!.state == TimerState.EXPIRED }
        // The expired schedule is stored (on an IO thread) before its alert is sent.
        waitUntil("the alert") { shadowOf(app).broadcastIntents.any { it.action == "oplus.intent.action.TIMER.ALERT" } }
        val alert = shadowOf(app).broadcastIntents.single { it.action == "oplus.intent.action.TIMER.ALERT" }
        assertEquals(id.toString(), alert.getStringExtra("timer_index"))
        // Once the timer has expired, no notification is left under its schedule id.
        assertTrue(notifications.getNotification(id.toInt()) == null)
    }
}
