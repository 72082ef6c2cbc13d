/*
 * Ties the pager base class to the timer activity. The current page is read from the activity, new
 * pages come from TimerPagerFragment.newInstance with the layout type, and the three payload
 * change kinds go to three different fragment methods. The create factory logs and returns null
 * when the weakly held activity is gone.
 */
package app.timer.list

import app.log.ClockLogger
import app.timer.ui.TimerPagerFragment
import app.timer2.TimerSchedule
import utils.DeviceUtils
import com.oplus.alarmclock.timer.view.TimerPagerActivity
import java.lang.ref.WeakReference

/**
 * ViewPager2适配器（使用AsyncListDiffer）
 */
class TimerPagerAdapter(
    private val activity: TimerPagerActivity,
    private var uiMode: DeviceUtils.LayoutType
) : BaseTimerPagerAdapter<TimerPagerFragment>(activity) {

    companion object Factory {
        /**
         * 创建TimerPagerAdapter的工厂方法
         */
        fun create(
            activityRef: WeakReference<TimerPagerActivity>,
            uiMode: DeviceUtils.LayoutType
        ): TimerPagerAdapter? {
            return activityRef.get()?.let { activity ->
                TimerPagerAdapter(activity, uiMode)
            } ?: run {
                ClockLogger.errorTagged("TimerPagerAdapter", "Activity reference is null, cannot create adapter")
                null
            }
        }
    }

    override fun getCurrentPosition(): Int {
        return activity.currentPage
    }

    /**
     * Each new page gets the uiMode value held at the moment it is created.
     */
    override fun createTimerFragment(timerId: Long, position: Int): TimerPagerFragment {
        return TimerPagerFragment.newInstance(timerId, uiMode, position)
    }

    override fun getActivity(): TimerPagerActivity {
        return activity
    }

    /**
     * 创建TimerChangeListener适配器
     */
    override fun createListener(fragment: TimerPagerFragment): TimerChangeListener {
        // A new wrapper is made for each payload batch, and it holds no state besides the
        // fragment.
        return FragmentCallbackAdapter(fragment)
    }

    /**
     * Fragment回调适配器
     */
    private class FragmentCallbackAdapter(
        private val fragment: TimerPagerFragment
    ) : TimerChangeListener {

        /**
         * A time change only sets the schedule, a state change applies it, and a system time
         * change refreshes the display.
         */
        override fun onTimeChanged(timerSchedule: TimerSchedule) {
            fragment.setTimerSchedule(timerSchedule)
        }

        override fun onStateChanged(timerSchedule: TimerSchedule) {
            fragment.applyTimerSchedule(timerSchedule)
        }

        override fun onSystemTimeChanged(timerSchedule: TimerSchedule) {
            fragment.refreshDisplay(timerSchedule)
        }
    }
}
