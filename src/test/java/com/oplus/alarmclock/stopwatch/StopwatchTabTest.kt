/*
 * Exercises the stopwatch tab of AlarmClock bound to a StopWatchService instance, and
 * SpringItemAnimator on its own. The first test routes binding to a service it creates itself and
 * pauses the choreographer, so only ShadowSystemClock.advanceBy moves time. Clicks then start,
 * lap, pause, resume and reset the stopwatch, and the test checks service.mStatus after each step:
 * the assertions expect 1 while running, 2 when paused and 0 after reset. It also checks the lap
 * records. The other two tests drive SpringItemAnimator removals, moves and changes and check that
 * ended or replaced animations leave rows at rest and notify isRunning listeners.
 */
package com.oplus.alarmclock.stopwatch

import android.Manifest
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.SpringItemAnimator
import app.util3.PrefUtils
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.oplus.alarmclock.AlarmClock
import app.resources.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StopwatchTabTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Fails with the description on timeout. It uses idle(), which runs only tasks already due and
     * leaves the paused clock untouched.
     */
    private fun waitUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun tabStartsLapsPausesResumesAndResets() {
        // Switching this preference off keeps the privacy alert from opening over the tab.
        PrefUtils.putBoolean(app, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val serviceController = Robolectric.buildService(StopWatchService::class.java).create()
        val service = serviceController.get()
        // Binding to StopWatchService returns this instance's binder, so the tab is expected to
        // hold the very same object, checked by identity below.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, StopWatchService::class.java), service.onBind(null)
        )
        val activityController = Robolectric.buildActivity(AlarmClock::class.java).setup()
        val activity = activityController.get()
        val navigation = activity.findViewById<COUINavigationView>(ViewIds.navigation_label)
        // Selects the third navigation item, which getStopwatchFragment then returns as the tab.
        navigation.selectedItemId = navigation.menu.getItem(2).itemId
        shadowOf(Looper.getMainLooper()).idle()
        val tab = AlarmClock.getStopwatchFragment(activity)
        waitUntil("the service to bind") { tab.stopWatchService === service }

        // Robolectric's choreographer moves the clock on by a frame for each frame of the tab's
        // animations; paused, it leaves the clock to the test, so the stopwatch counts just the time given.
        ShadowChoreographer.setPaused(true)
        tab.floatingButton!!.mainFloatingButton.performClick()
        assertEquals(1, service.mStatus)
        ShadowSystemClock.advanceBy(Duration.ofMillis(3_210))
        // Because only the test moves the clock, the display must read exactly 3210 ms.
        waitUntil("the time to show") { tab.timerTextView!!.time == 3_210L }

        tab.secondButton!!.performClick() // lap
        // A lap at 3210 ms is stored as "00:03.21": 3 seconds and 21 hundredths.
        assertEquals("00:03.21", service.mData[0]["item_data"])
        // Exactly one matching record means the lap was added once to the tab's list.
        assertEquals(1, tab.recordAdapter.records.count { it["item_data"] == "00:03.21" })
        // The main button waits for the side buttons' animations (300 ms) to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        tab.floatingButton!!.mainFloatingButton.performClick() // pause
        assertEquals(2, service.mStatus)
        tab.floatingButton!!.mainFloatingButton.performClick() // resume
        assertEquals(1, service.mStatus)
        // Reset is tried while paused, so the stopwatch is paused again before firstButton is
        // clicked.
        tab.floatingButton!!.mainFloatingButton.performClick() // pause
        tab.firstButton!!.performClick() // reset
        assertEquals(0, service.mStatus)
        assertEquals(0, tab.recordAdapter.records.size)
        // Both controllers are torn down so the bound service does not outlive the test.
        activityController.pause().stop().destroy()
        serviceController.destroy()
    }

    @Test
    fun theRecordListsSpringsStopWhenTheirAnimationIsEndedOrReplaced() {
        val animator = SpringItemAnimator()
        val row = object : RecyclerView.ViewHolder(View(app)) {}
        val looper = shadowOf(Looper.getMainLooper())
        // Each runOneTask runs one queued main-looper task, so frames(4) steps the springs only a
        // few frames, midway through.
        fun frames(n: Int) = repeat(n) { looper.runOneTask() }
        // Ended midway: the removal's springs no longer fade the row that endAnimations reset.
        animator.animateRemove(row)
        animator.runPendingAnimations()
        frames(4)
        animator.endAnimations()
        looper.idle()
        assertEquals(1f, row.itemView.alpha)
        // Replaced midway: the slide's spring no longer moves the row that is now being removed.
        animator.animateMove(row, 0, 0, 0, 60)
        animator.runPendingAnimations()
        frames(4)
        animator.animateRemove(row)
        animator.runPendingAnimations()
        frames(2)
        assertEquals(0f, row.itemView.translationY)
    }

    @Test
    fun aRecordChangedWithoutPayloadShowsItsNewRowLetsTheOldGoAndEndingTellsWhoWaits() {
        val animator = SpringItemAnimator()
        // A real RecyclerView with a layout manager sends notifyItemChanged through the animator's
        // change path.
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); itemAnimator = animator }
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 1
            override fun onCreateViewHolder(parent: ViewGroup, type: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { minimumHeight = 10 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        // Measuring and laying out at exactly 100 by 100 processes the change at once, without a
        // window or a frame.
        fun change() { list.adapter!!.notifyItemChanged(0); list.measure(size, size); list.layout(0, 0, 100, 100) }
        change()
        val old = list.getChildAt(0)
        // The first change only lays out the row; this second one animates from the old row to a
        // new one.
        change() // as updateFooter(…, true) does: a new row fades in over the old
        animator.runPendingAnimations()
        // One second lets the fade finish: the new row must be opaque and the old one detached
        // from the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, list.getChildAt(0).alpha)
        assertNull(old.parent)
        // Ended before it runs, the change still tells a listener that the animations are over.
        var told = false
        change()
        // The listener is registered before the change runs; endAnimations must still call it even
        // though runPendingAnimations never ran.
        animator.isRunning { told = true }
        animator.endAnimations()
        assertTrue(told)
    }
}
