/*
 * Robolectric test that walks the main AlarmClock activity by touch with the choreographer paused.
 * frames advances the system clock in 20 ms steps and calls settle, which moves the screen forward
 * while touches and checks are made. reachable asserts that a control is shown, sized and inside
 * its window, then uses reached to hit-test its middle as a view group would pass on a touch.
 * touch first passes reachable, then dispatches a down and an up at that middle. shownPage finds
 * the tab page the pager currently shows, so each tab's controls are looked up on the page in
 * view.
 */
package host

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.resources.R
import app.resources.ViewIds
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.alarmclock.RingAlarms.settle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * A fresh install on a phone of 360 by 740 dp, walked by touch from the launcher: the statement, the add sheet and each
 * tab's own controls have a size, lie on the screen and are what a touch at their middle reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    /** The choreographer is paused, so that the clocks' endless animations draw a frame only when the time moves on. */
    private fun frames(done: () -> Boolean = { true }) {
        // At most 50 steps of 20 ms, so one call moves the clock 1 s at most; done is only asked
        // from the fifth step on, so at least 100 ms always pass, and the loop returns quietly if
        // done never becomes true.
        for (frame in 1..50) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
            settle()
            if (frame >= 5 && done()) return
        }
    }

    /** The view that a touch at the point reaches: the topmost clickable one, as a view group hands touches on. */
    private fun reached(view: View, x: Int, y: Int): View? {
        val box = Rect()
        // A view that is hidden, fully clipped or not under the point cannot take the touch, nor
        // can any of its children.
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(box) || !box.contains(x, y)) return null
        if (view is ViewGroup) {
            // Children are tried from the last to the first because later children are drawn above
            // earlier ones; the first clickable hit wins.
            for (i in view.childCount - 1 downTo 0) reached(view.getChildAt(i), x, y)?.let { return it }
        }
        // A group whose children all miss takes the touch itself only if it is clickable;
        // otherwise the search goes on in its parent's earlier children.
        return view.takeIf { it.isClickable }
    }

    /** Checks that a touch at the control's middle would reach it, without pressing it. */
    private fun reachable(control: View?): Rect {
        val view = checkNotNull(control) { "the control is not laid out" }
        assertTrue("$view is 0 px or hidden", view.isShown && view.width > 0 && view.height > 0)
        // The box is in window coordinates, so it can be compared with the root view's size.
        val place = IntArray(2).also(view::getLocationInWindow)
        val box = Rect(place[0], place[1], place[0] + view.width, place[1] + view.height)
        val window = view.rootView
        assertTrue("$view at $box lies off the screen", Rect(0, 0, window.width, window.height).contains(box))
        val hit = reached(window, box.centerX(), box.centerY())
        // Passes if the reached view is the control or lies inside it, since the walk climbs from
        // the hit through its parents.
        assertTrue("a touch on $view reaches $hit", generateSequence(hit) { it.parent as? View }.any { it === view })
        return box
    }

    private fun touch(control: View?) {
        val box = reachable(control)
        val window = control!!.rootView
        val now = SystemClock.uptimeMillis()
        // The down and the up share one point and are 50 ms apart, a plain tap and not a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0))
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0))
        frames()
    }

    /** The tab page that the pager shows. */
    private fun shownPage(activity: Activity): View {
        val pages = activity.findViewById<ViewGroup>(ViewIds.view_pager).getChildAt(0) as ViewGroup
        // The page at screen x 0 is the shown one; single throws if none or several pages sit
        // there.
        return (0 until pages.childCount).map { pages.getChildAt(it) }.single { IntArray(2).also(it::getLocationOnScreen)[0] == 0 }
    }

    @Test
    fun theStatementTheAddSheetAndEachTabsControlsAreReachedByTouch() {
        // Paused before the activity is built, so the choreographer draws frames only as frames
        // advances the clock.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(AlarmClock::class.java).setup().get()
        frames()
        // The statement dialog must be touched away before the tabs beneath it can be reached.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_second))

        reachable(shownPage(activity).findViewById(ViewIds.alarm_switch))
        touch(activity.findViewById(ViewIds.color_floating_button_activity_main_fab))
        // Waits until the add panel has its controller, so the sheet shown next is the fully built
        // one.
        settle { activity.mAddAlarmPanel?.mainPanel?.presenter?.controller != null }
        val sheet = ShadowDialog.getLatestDialog()
        // A touch while the sheet still slides in is the sheet's own drag: the touch waits till it rests.
        frames { (sheet as BottomSheetDialog).behavior.state != BottomSheetBehavior.STATE_SETTLING }
        touch(sheet.findViewById(ViewIds.cancel))
        // frames returns quietly after 1 s even if the sheet still shows, so the assertion below
        // is what fails in that case.
        frames { !sheet.isShowing }
        assertFalse(sheet.isShowing)

        val tabs = activity.findViewById<View>(ViewIds.navigation_label)
        // The tab bar is looked up once and reused, since only the pages change as tabs are
        // touched.
        touch(tabs.findViewById(ViewIds.clock))
        // Looked up on the shown page, since the pager also holds the other tabs' pages.
        val cities = shownPage(activity).findViewById<ViewGroup>(ViewIds.world_clock_list)
        reachable(cities.getChildAt(0))
        reachable(shownPage(activity).findViewById<COUIFloatingButton>(ViewIds.button).mainFloatingButton)

        touch(tabs.findViewById(ViewIds.global))
        reachable(shownPage(activity).findViewById<COUIFloatingButton>(ViewIds.start).mainFloatingButton)

        touch(tabs.findViewById(ViewIds.timer))
        val timer = shownPage(activity)
        reachable(timer.findViewById(ViewIds.hour))
        reachable(timer.findViewById<ViewGroup>(ViewIds.situation_timer_view_list).getChildAt(0))
        reachable(timer.findViewById<COUIFloatingButton>(ViewIds.start).mainFloatingButton)
    }
}
