/*
 * Pushes a timer schedule into a row's dial and text views in list style. The default
 * updateSchedule skips whichever view getter returns null, and implementers supply refresh and
 * selection handling.
 */
package app.timer.list

import app.timer2.DialStyle
import app.timer2.TimerSchedule
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.timer.TimerView

interface TimerViewUpdater {
    fun updateSchedule(timerSchedule: TimerSchedule) {
        getTimerView()?.setTimerSchedule(timerSchedule, DialStyle.LIST)
        getTimerTextView()
            ?.setTimerTextData(timerSchedule, DialStyle.LIST)
    }

    fun refreshSchedule(timerSchedule: TimerSchedule)

    fun onSelectionChanged(position: Int)

    fun getTimerView(): TimerView?

    fun getTimerTextView(): TimerTextView?
}
