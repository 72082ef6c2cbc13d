/*
 * Creates the screen fragment for a tab index, choosing the variant that fits the host activity's
 * layout type and recording that layout type on the new fragment. Tab 0 has a single fragment for
 * every layout. Tabs 1, 2 and 3 map each LayoutType to a world clock, stopwatch or timer variant.
 * Any other index is logged and gives null.
 */
package app.fragment

import android.content.Context
import app.stopwatch.StopwatchLargeFragment
import app.timer.TimerMainLargeFragment
import app.timer.TimerMainMidFragment
import app.timer.TimerMainFragment
import app.timer.TimerSmallFragment
import app.log.ClockLogger
import app.resources.BaseFragment
import utils.DeviceUtils
import utils.DeviceUtils.LayoutType
import app.worldclock.WorldClockLargeFragment
import app.worldclock.WorldClockMidFragment
import app.worldclock.WorldClockNormalFragment
import app.worldclock.WorldClockSplitFragment
import app.stopwatch.StopWatchMainMidFragment
import alarm.ui.AlarmClockFragment
import com.oplus.alarmclock.BaseActivity
import com.oplus.alarmclock.stopwatch.StopWatchMainFragment
import com.oplus.alarmclock.stopwatch.StopwatchFragment

object ScreenFragmentFactory {
    @JvmStatic
    fun createFragment(context: Context, tabType: Int): BaseFragment? {
        // If the context is not a BaseActivity, or its layoutType is null, the layout type falls
        // back to NORMAL.
        val activity = context as? BaseActivity
        var uiMode = activity?.layoutType ?: LayoutType.NORMAL
        // SMALL becomes NORMAL when DeviceUtils.shouldUseNormalLayout is true. For example, tab 3
        // then yields TimerMainFragment instead of TimerSmallFragment.
        if (uiMode == LayoutType.SMALL && DeviceUtils.shouldUseNormalLayout(context)) {
            uiMode = LayoutType.NORMAL
        }
        // Each inner when lists all five LayoutType values, so it needs no else branch. Only an
        // unknown tab index reaches the outer else.
        val f: BaseScreenFragment<*>? = when (tabType) {
            0 -> AlarmClockFragment()
            1 -> when (uiMode) {
                LayoutType.SMALL -> WorldClockSplitFragment()
                LayoutType.LARGE_HORIZONTAL -> WorldClockLargeFragment()
                LayoutType.LARGE_VERTICAL -> WorldClockLargeFragment()
                LayoutType.MIDDLE -> WorldClockMidFragment()
                LayoutType.NORMAL -> WorldClockNormalFragment()
            }

            2 -> when (uiMode) {
                LayoutType.SMALL -> StopWatchMainFragment()
                LayoutType.LARGE_HORIZONTAL -> StopwatchLargeFragment()
                LayoutType.LARGE_VERTICAL -> StopwatchLargeFragment()
                LayoutType.MIDDLE -> StopWatchMainMidFragment()
                LayoutType.NORMAL -> StopwatchFragment()
            }
            3 -> when (uiMode) {
                LayoutType.LARGE_HORIZONTAL -> TimerMainLargeFragment()
                LayoutType.LARGE_VERTICAL -> TimerMainLargeFragment()
                LayoutType.SMALL -> TimerSmallFragment()
                LayoutType.MIDDLE -> TimerMainMidFragment()
                LayoutType.NORMAL -> TimerMainFragment()
            }
            else -> {
                ClockLogger.errorTagged("FragmentFactory", "create fragment failed, invalid class: $tabType")
                null
            }
        }
        // The layout type, after any SMALL-to-NORMAL change, is written to the fragment, so its
        // uiMode matches the variant chosen here. A null result skips this step.
        f?.uiMode = uiMode
        return f
    }
}
