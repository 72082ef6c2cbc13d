/*
 * Checks TimerSchedule.getRemainingTime against the elapsed-realtime clock, which Robolectric lets
 * the test move forward by hand. While the timer is started, the remaining time counts down from
 * the last startTime. While it is paused, the remaining time holds at pauseRemainTime whatever the
 * clock does.
 */
package app.timer2

import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerScheduleTest {

    @Test
    fun remainingTimeCountsFromTheLastStartAndStopsWhilePaused() {
        val now = SystemClock.elapsedRealtime()
        val schedule = TimerSchedule(
            scheduleId = 1L, duration = 90_000L, mState = TimerState.STARTED,
            startTime = now, remainTime = 60_000L, pauseRemainTime = 60_000L
        )
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15))
        // 60 000 ms left minus the 15 s that have passed gives 45 000.
        assertEquals(45_000L, schedule.getRemainingTime())

        schedule.state = TimerState.PAUSED
        schedule.pauseRemainTime = 45_000L
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        // Paused, the 30 s on the clock change nothing, and the result stays at the 45 000 set on
        // pause.
        assertEquals(45_000L, schedule.getRemainingTime())

        schedule.state = TimerState.STARTED
        schedule.startTime = SystemClock.elapsedRealtime()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(50))
        // 50 s is more than the 45 s left, and the result stops at 0 rather than going negative.
        assertEquals(0L, schedule.getRemainingTime())
    }
}
