package app.timer.list

import com.oplus.alarmclock.databinding.TimerMiniMultipleItemBinding
import com.oplus.alarmclock.databinding.TimertaskItemLayoutBinding
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.timer.TimerView
import app.timer2.TimerSchedule

/**
 * Create a TimerViewUpdater for TimerMiniMultipleItemBinding.
 */
fun TimerMiniMultipleItemBinding.createMiniMultipleItemHost(): TimerViewUpdater {
    // Mini items have no separate timer view and ignore selection changes; the row's time text is
    // fed as the interface does.
    return object : TimerViewUpdater {
        override fun getTimerTextView(): TimerTextView = timerMiniMultipleItemTimer
        override fun getTimerView(): TimerView? = null
        override fun updateSchedule(item: TimerSchedule) {
            setData(item)
            super.updateSchedule(item)
        }
        override fun refreshSchedule(timerSchedule: TimerSchedule) = setData(timerSchedule)
        override fun onSelectionChanged(position: Int) = Unit
    }
}

/**
 * Create a TimerViewUpdater for TimertaskItemLayoutBinding.
 */
fun TimertaskItemLayoutBinding.createTaskItemHost(): TimerViewUpdater {
    return object : TimerViewUpdater {
        override fun getTimerTextView(): TimerTextView = timerTextView
        override fun getTimerView(): TimerView? = null
        // The row's time text is fed as the interface does; the binding only dims a paused row.
        override fun updateSchedule(item: TimerSchedule) {
            setData(item)
            super.updateSchedule(item)
        }
        override fun refreshSchedule(timerSchedule: TimerSchedule) = setData(timerSchedule)
        /**
         * Unlike the mini variant, this layout tracks its adapter position, so selection changes
         * are passed through to setPosition.
         */
        override fun onSelectionChanged(position: Int) = setPosition(position)
    }
}

/**
 * Create a TimerViewUpdater from the view binding, supporting different layout variants.
 * Returns null if the binding type is not supported.
 */
fun Any.createItemHost(): TimerViewUpdater? {
    // Dispatch is on the runtime binding type; any other binding yields null, and callers must
    // treat a null host as "no timer display to update".
    return when (this) {
        is TimertaskItemLayoutBinding -> createTaskItemHost()
        is TimerMiniMultipleItemBinding -> createMiniMultipleItemHost()
        else -> null
    }
}
