package com.oplus.alarmclock.stopwatch

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.stopwatch.StopWatchNotifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StopWatchServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * LocalBroadcastManager is a process singleton: a stopwatch tab left open by an earlier test
     * stays registered there and would take the notification's actions. The service runs here
     * with no stopwatch screen, as in a fresh process.
     */
    @Before
    fun setUp() = LocalBroadcastManager::class.java.getDeclaredField("mInstance").run {
        // The static field is cleared; the next getInstance makes a fresh manager.
        isAccessible = true
        set(null, null)
    }

    private fun notification() = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(StopWatchNotifier.NOTIFICATION_ID)

    private fun action(type: Int) = Intent(app, StopWatchService::class.java).putExtra("stopwatch_action_type", type)

    /** The service's ticks come from its Timer thread: waits until one has counted [ms]. */
    private fun tickUntil(service: StopWatchService, ms: Long) {
        val end = System.currentTimeMillis() + 5000
        // Equality, not "at least": waits for the tick that sees the advanced clock; any other
        // count fails after 5 s.
        while (service.mElapsedTime != ms) {
            if (System.currentTimeMillis() > end) fail("elapsed ${service.mElapsedTime}, wanted $ms")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun notificationActionsLapPauseAndReset() {
        val controller = Robolectric.buildService(StopWatchService::class.java).create()
        val service = controller.get()
        service.start()
        // Exactly 2,500 ms, so the total reads 00:02.50.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2_500))
        tickUntil(service, 2_500L)
        // Two actions while running.
        assertEquals(2, notification().actions.size)

        // Action 2 while running records a lap with the running total.
        controller.withIntent(action(2)).startCommand(0, 1)
        assertEquals("00:02.50", service.mData[0]["item_data"])
        // On the first lap the difference equals the total, as there is no earlier lap.
        assertEquals("00:02.50", service.mData[0]["item_time_diff"])

        // Action 1 pauses: the notification then shows the total, and the time stands still.
        controller.withIntent(action(1)).startCommand(0, 2)
        // Status 2 is paused, 1 running and 0 reset, as this test asserts them.
        assertEquals(2, service.mStatus)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        shadowOf(Looper.getMainLooper()).idle()
        // 10 s after the pause the text still shows 00:02.50.
        assertEquals("00:02.50", notification().extras.getCharSequence("android.text").toString())

        // Action 1 again resumes, action 2 while paused resets and takes the notification away.
        controller.withIntent(action(1)).startCommand(0, 3)
        assertEquals(1, service.mStatus)
        // Paused again first: action 2 while running would lap instead of reset.
        controller.withIntent(action(1)).startCommand(0, 4)
        controller.withIntent(action(2)).startCommand(0, 5)
        assertEquals(0, service.mStatus)
        assertEquals(0L, service.mElapsedTime)
        assertNull(notification())
        // Destroyed here so the service's end runs inside this test.
        controller.destroy()
    }
}
