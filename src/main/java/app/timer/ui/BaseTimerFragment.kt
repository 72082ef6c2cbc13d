/*
 * Base fragment for one timer page. It inflates a binding chosen by the subclass, loads the
 * schedule whose id is in its arguments, and shows that schedule's state on views the subclass
 * supplies. restoreTimerSchedule fills every view at once. applyTimerSchedule reapplies a new
 * state and turns flashing of the flash target on for PAUSED and off for other states. The flash
 * animator is built lazily, cancelled and dropped on stop, and rebuilt on the next start, while
 * the paused flag lets onResume restart it after onPause stopped it.
 */
package app.timer.ui

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.animation.AnimatorFactory
import app.resources.ColorIds
import app.ringtone.TimerUtils
import app.timer.schedule.TimerScheduleRepository
import app.timer2.DialStyle
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.util.FoldingModeObserver
import utils.DeviceUtils
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.timer.TimerView

abstract class BaseTimerFragment<B : ViewDataBinding> : Fragment() {

    companion object {}

    /**
     * Assigned in onCreateView; the subclass view getters read it, so calling them before
     * onCreateView first runs throws.
     */
    lateinit var binding: B

    private val flashHelper = AnimatorFactory()
    /**
     * Null until ensureFlashAnimator builds it, and set back to null by stopFlashing, so each
     * start after a stop uses a fresh animator.
     */
    private var flashAnimator: AnimatorSet? = null

    var timerSchedule: TimerSchedule? = null
        private set

    /**
     * Set by applyTimerSchedule and restoreTimerSchedule when the state is PAUSED; only
     * applyTimerSchedule clears it, and onResume reads it to restart flashing.
     */
    private var paused = false

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun getFlashTarget(): View?

    abstract fun getTimerNameView(): TextView?

    abstract fun getAlertTimeView(): TextView?

    abstract fun getTimerView(): TimerView?

    abstract fun getTimerTextView(): TimerTextView?

    abstract fun updateRemainingTime(remainTime: Long)

    /**
     * Stores the schedule without touching any view; applyTimerSchedule or restoreTimerSchedule
     * must be called to show it.
     */
    open fun setTimerSchedule(timerSchedule: TimerSchedule) {
        this.timerSchedule = timerSchedule
    }

    open fun refreshDisplay(timerSchedule: TimerSchedule) {
        displayTimer(timerSchedule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            startFlashing()
        }
    }

    override fun onPause() {
        super.onPause()
        // Flashing stopped here is restarted in onResume while paused is still true.
        if (flashAnimator?.isRunning() == true) {
            stopFlashing()
        }
    }

    override fun onDestroyView() {
        stopFlashing()
        getTimerTextView()?.clearAnimation()
        getTimerView()?.clearAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = context
        if (ctx == null) {
            return
        }

        // Bundle.getLong yields 0 for a missing key, so this returns early only when there are no
        // arguments at all.
        val scheduleId = arguments?.getLong("timer_schedule_id") ?: return
        val schedule = TimerScheduleRepository.getInstance(ctx).getSchedule(scheduleId)
        // An id with no stored schedule leaves the views as inflated and timerSchedule unchanged.
        if (schedule != null) {
            this.timerSchedule = schedule
            restoreTimerSchedule(schedule)
        }
    }

    /**
     * The paused flag and colours are set first, flashing is switched by state, and the dial views
     * redraw last; only STARTED pushes the remaining time here, so a PAUSED schedule keeps the
     * text already shown.
     */
    open fun applyTimerSchedule(timerSchedule: TimerSchedule) {
        this.timerSchedule = timerSchedule
        paused = timerSchedule.state == TimerState.PAUSED
        updateTextColors(timerSchedule)

        when (timerSchedule.state) {
            TimerState.STARTED -> {
                stopFlashing()
                timerSchedule.remainTime?.let { updateRemainingTime(it) }
            }
            TimerState.PAUSED -> {
                startFlashing()
            }
            else -> {
                stopFlashing()
            }
        }

        updateTimerViews(timerSchedule)
    }

    open fun updateTimerViews(timerSchedule: TimerSchedule) {
        getTimerView()?.setTimerSchedule(timerSchedule, DialStyle.VIEWPAGER_DIAL)
        getTimerTextView()?.setTimerTextData(timerSchedule, DialStyle.VIEWPAGER_DIAL)
    }

    /**
     * Full redraw used on first load and after a layout swap; unlike applyTimerSchedule it never
     * clears paused or stops flashing.
     */
    open fun restoreTimerSchedule(timerSchedule: TimerSchedule) {
        displayTimer(timerSchedule)
        updateTextColors(timerSchedule)
        updateTimerViews(timerSchedule)

        if (timerSchedule.state == TimerState.PAUSED) {
            paused = true
            startFlashing()
        }
    }

    private fun displayTimer(timerSchedule: TimerSchedule) {
        getTimerNameView()?.text = context?.let { TimerUtils.getDisplayName(it, timerSchedule) }
        timerSchedule.remainTime?.let { updateRemainingTime(it) }
    }

    fun updateTextColors(timerSchedule: TimerSchedule) {
        // Fragment resources throw when the fragment is not attached, so the colours stay as they
        // are until it is added.
        if (!isAdded || context == null) {
            return
        }

        val ctx = context
        // The light colour variants apply only when the device reports folded and large screen
        // together; states other than STARTED and PAUSED leave colours unchanged.
        val isFolding = ctx != null && FoldingModeObserver().isFolded(ctx) && DeviceUtils.isLargeScreen()

        when (timerSchedule.state) {
            TimerState.STARTED -> {
                if (isFolding) {
                    getTimerNameView()?.setTextColor(resources.getColor(ColorIds.coui_color_label_secondary_light))
                    getAlertTimeView()?.setTextColor(resources.getColor(ColorIds.coui_color_label_secondary_light))
                } else {
                    getTimerNameView()?.setTextColor(resources.getColor(ColorIds.coui_color_label_secondary))
                    getAlertTimeView()?.setTextColor(resources.getColor(ColorIds.coui_color_label_secondary))
                }
            }
            TimerState.PAUSED -> {
                if (isFolding) {
                    getTimerNameView()?.setTextColor(resources.getColor(ColorIds.coui_color_label_tertiary_light))
                    getAlertTimeView()?.setTextColor(resources.getColor(ColorIds.coui_color_label_tertiary_light))
                } else {
                    getTimerNameView()?.setTextColor(resources.getColor(ColorIds.coui_color_label_tertiary))
                    getAlertTimeView()?.setTextColor(resources.getColor(ColorIds.coui_color_label_tertiary))
                }
            }
            else -> {}
        }
    }

    private fun startFlashing() {
        // A running animator is cancelled and restarted so the pulse begins again; nothing happens
        // when there is no flash target.
        ensureFlashAnimator()
        flashAnimator?.let {
            if (it.isRunning()) {
                it.cancel()
            }
            it.start()
        }
    }

    private fun stopFlashing() {
        getFlashTarget()?.alpha = 1.0f
        if (flashAnimator?.isRunning() == true) {
            flashAnimator?.cancel()
        }
        flashAnimator = null
    }

    fun ensureFlashAnimator() {
        if (flashAnimator == null) {
            getFlashTarget()?.let { flashAnimator = createFlashAnimator(it) }
        }
    }

    fun createFlashAnimator(target: View): AnimatorSet {
        // The callback reads the flashAnimator field when it is invoked, so after stopFlashing has
        // set the field to null the callback starts nothing.
        return flashHelper.startFlashingAnimator(target) { flashAnimator?.start() }
    }
}
