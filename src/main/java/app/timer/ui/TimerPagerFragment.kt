/*
 * Timer page that chooses among large, middle and normal layout bindings by layout type, and gives
 * each layout's name, alert time, dial and text views to BaseTimerFragment. The layout type comes
 * from the arguments in onCreate. It can change later through updateUiMode, which swaps the
 * inflated layout inside its parent and redraws the current schedule onto the new views. The timer
 * text view is the one that flashes while paused.
 */
package app.timer.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.log.ClockLogger
import app.ringtone.TimerUtils
import app.util.CommonUtil
import utils.DeviceUtils.LayoutType
import com.oplus.alarmclock.databinding.TimerPagerLayoutLargeBinding
import com.oplus.alarmclock.databinding.TimerPagerLayoutMidBinding
import com.oplus.alarmclock.databinding.TimerPagerLayoutNormalBinding
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.timer.TimerView

class TimerPagerFragment : BaseTimerFragment<ViewDataBinding>() {

    /**
     * Null when the fragment has no arguments; createBinding then falls back to the normal layout.
     */
    private var uiMode: LayoutType? = null

    /**
     * For example, LARGE_HORIZONTAL gives the large layout, MIDDLE the middle one, and NORMAL or
     * null the normal one; the root is not attached to the container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return when (uiMode) {
            LayoutType.LARGE_VERTICAL,
            LayoutType.LARGE_HORIZONTAL -> TimerPagerLayoutLargeBinding.inflate(inflater, container, false)
            LayoutType.MIDDLE -> TimerPagerLayoutMidBinding.inflate(inflater, container, false)
            else -> TimerPagerLayoutNormalBinding.inflate(inflater, container, false)
        }
    }

    override fun getFlashTarget(): View? {
        return getTimerTextView()
    }

    override fun getTimerNameView(): TextView? {
        // Each getter matches on the concrete binding class, so a binding of any other type yields
        // null and the base class skips that view.
        return when (val b = binding) {
            is TimerPagerLayoutLargeBinding -> b.timerName
            is TimerPagerLayoutMidBinding -> b.timerName
            is TimerPagerLayoutNormalBinding -> b.timerName
            else -> null
        }
    }

    override fun getAlertTimeView(): TextView? {
        return when (val b = binding) {
            is TimerPagerLayoutLargeBinding -> b.alertTime
            is TimerPagerLayoutMidBinding -> b.alertTime
            is TimerPagerLayoutNormalBinding -> b.alertTime
            else -> null
        }
    }

    override fun getTimerTextView(): TimerTextView? {
        return when (val b = binding) {
            is TimerPagerLayoutLargeBinding -> b.timerText
            is TimerPagerLayoutMidBinding -> b.timerText
            is TimerPagerLayoutNormalBinding -> b.timerText
            else -> null
        }
    }

    override fun getTimerView(): TimerView? {
        return when (val b = binding) {
            is TimerPagerLayoutLargeBinding -> b.timerView
            is TimerPagerLayoutMidBinding -> b.timerView
            is TimerPagerLayoutNormalBinding -> b.timerView
            else -> null
        }
    }

    override fun updateRemainingTime(remainTime: Long) {
        // The text becomes null when the fragment has no context.
        getAlertTimeView()?.text = context?.let {
            CommonUtil.wrapTextForRtl(it, TimerUtils.formatDuration(it, remainTime))
        }
    }

    fun updateUiMode(newUiMode: LayoutType) {
        // The new mode is stored even when no view exists yet, so a later onCreateView inflates
        // the matching layout.
        if (uiMode != newUiMode) {
            ClockLogger.debugTagged("TimerPagerFragment", "updateUiMode: $uiMode -> $newUiMode")
            uiMode = newUiMode

            if (isAdded && view != null) {
                recreateBinding()
            }
        }
    }

    private fun recreateBinding() {
        // Without a parent there is nowhere to put the new layout, so the old one stays until the
        // next onCreateView.
        val parent = binding.root.parent as? ViewGroup ?: return
        // Captured before the swap so the new views can be filled with the same schedule.
        val currentSchedule = timerSchedule
        parent.removeView(binding.root)
        val inflater = LayoutInflater.from(context)
        binding = createBinding(inflater, parent)
        // The new root is appended as the parent's last child rather than put back at the old
        // root's index.
        parent.addView(binding.root)

        currentSchedule?.let {
            restoreTimerSchedule(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed getSerializable, and older releases use the untyped
            // call with a safe cast; a missing or non-LayoutType value becomes NORMAL.
            uiMode = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("ui_mode", LayoutType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("ui_mode") as? LayoutType
            }) ?: LayoutType.NORMAL
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ClockLogger.debugTagged("TimerPagerFragment", "onDestroy: $timerSchedule")
    }

    companion object {
        /**
         * The schedule id is read in BaseTimerFragment.onViewCreated and the layout type in
         * onCreate.
         */
        fun newInstance(scheduleId: Long, uiMode: LayoutType, position: Int) = TimerPagerFragment().apply {
            arguments = Bundle().apply {
                putLong("timer_schedule_id", scheduleId)
                putSerializable("ui_mode", uiMode)
                putInt("position", position)
            }
        }
    }
}
