/*
 * Checks how TimerTextView shows a remaining time. The shown helper applies a paused schedule with
 * that time left, idles the looper, and joins the text of the visible child TextViews.
 */
package com.oplus.alarmclock.timer

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.timer2.TimerSchedule
import app.timer2.TimerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimerTextViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The view is made the activity's content, so it has a window when it is laid out.
     */
    private val view = TimerTextView(activity).also { activity.setContentView(it) }

    /**
     * Only visible children are joined, so a hidden hours group drops out of the result.
     */
    private fun shown(remain: Long): String {
        view.applySchedule(TimerSchedule(scheduleId = 1L, duration = remain, mState = TimerState.PAUSED, pauseRemainTime = remain))
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until view.childCount).map { view.getChildAt(it) }
            .filter { it.visibility == View.VISIBLE }
            .joinToString("") { (it as TextView).text }
    }

    @Test
    fun remainingTimeShowsWholeSecondsRoundedUpAndHoursOnlyPastAnHour() {
        // The digits are set apart by the ratio sign (U+2236), which stays centred between them.
        assertEquals("01\u223602\u223604", shown(3_723_400L))
        // 59,001 ms rounds up to 60 s, which is one whole minute, and under an hour there is no
        // hours group.
        assertEquals("01\u223600", shown(59_001L))
        // Zero shows as 00∶00, not as a negative or empty time.
        assertEquals("00\u223600", shown(0L))
    }

    @Test
    fun aSizeSetBeforeTheFirstTimeIsScaledForTheFontOnlyOnce() {
        RuntimeEnvironment.setFontScale(1.3f)
        view.textSize = 100f
        shown(1_000L)
        // At a font scale of 1.3 the digits are held to 1.15 times: 100 / 1.3 * 1.15 px.
        assertEquals(100f / 1.3f * 1.15f, (view.getChildAt(0) as TextView).textSize, 0.01f)
    }
}
