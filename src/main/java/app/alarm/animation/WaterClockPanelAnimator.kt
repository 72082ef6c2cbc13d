/*
 * Runs a panel's entry animation. The top view, the two side views and the water clock fade in,
 * and the panel either scales in or jumps straight to its final scale. bind stores the views, and
 * then updateForMode picks the scale, cancels earlier animators, zeroes the alphas and starts the
 * new animations. Every animator is created through runAnimator and newAnimator, which record it
 * in animators so that cancelAnimators can stop them all together. Views left null by bind are
 * skipped.
 */
package app.alarm.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.RelativeLayout
import interpolator.SmoothInterpolator
import app.log.ClockLogger
import utils.DeviceUtils
import app.util3.AlarmSettings
import com.oplus.alarmclock.view.water.WaterClockView
import java.util.ConcurrentModificationException

class WaterClockPanelAnimator {

    /**
     * Holds every animator started since the last cancelAnimators, including ones that have
     * already finished.
     */
    private val animators: ArrayList<ValueAnimator> by lazy { newAnimatorList() }

    private var topView: View? = null
    private var leftView: View? = null
    private var rightView: View? = null
    private var waterClock: WaterClockView? = null
    private var panelView: View? = null

    private var scale: Float = 1f

    /**
     * Listeners are removed so that cancelled animators stop writing alpha or scale. If a
     * ConcurrentModificationException occurs, it is logged and clear is skipped, so the remaining
     * entries stay in the list.
     */
    fun cancelAnimators() {
        try {
            animators.forEach {
                it.cancel()
                it.removeAllListeners()
                it.removeAllUpdateListeners()
            }
            animators.clear()
        } catch (exception: ConcurrentModificationException) {
            ClockLogger.debugTagged("ShadowManager", "clearAnimator e:$exception")
        }
    }

    fun newAnimator(): ValueAnimator {
        val animator = ValueAnimator()
        animators.add(animator)
        return animator
    }

    fun bind(
        top: View?,
        left: View?,
        right: View?,
        water: WaterClockView?,
        panel: RelativeLayout?
    ) {
        topView = top
        leftView = left
        rightView = right
        waterClock = water
        panelView = panel
    }

    fun hideViews() {
        topView?.alpha = 0f
        leftView?.alpha = 0f
        rightView?.alpha = 0f
        waterClock?.alpha = 0f
    }

    /**
     * The alpha always runs from 0 to 1 after a 180 ms delay. canShow only picks the curve and the
     * duration: 500 ms when true, 333 ms when false.
     */
    fun animateFade(view: View?, canShow: Boolean) {
        view?.let { target ->
            val interpolator = if (canShow) {
                PathInterpolator(0.52f, 0f, 0.68f, 1f)
            } else {
                PathInterpolator(0f, 0f, 0.1f, 1f)
            }

            runAnimator(
                floatArrayOf(0f, 1f)
            ) { animator ->
                animator.apply {
                    startDelay = 180
                    duration = if (canShow) 500 else 333
                    this.interpolator = interpolator
                    addUpdateListener { target.alpha = animatedValue as Float }
                }
            }
        }
    }

    fun updateForMode(
        isAODMode: Boolean,
        canShowWaterClock: Boolean,
        uiMode: DeviceUtils.LayoutType
    ) {
        // Scale precedence: a large-screen layout gives 0.88 and overrides everything else.
        // Otherwise AOD mode with the water clock shown on a non-fixed-scale device gives 1.22,
        // and anything else gives 1. For example, AOD with the water clock on a large screen gives
        // 0.88.
        scale = 1f
        if (isAODMode && canShowWaterClock && !DeviceUtils.isFixedScaleDevice()) {
            scale = 1.22f
        }
        if (AlarmSettings.isLargeScreenLayout(uiMode)) {
            scale = 0.88f
        }
        // Old animators are cancelled before the views are hidden, so their update listeners
        // cannot raise the alpha again.
        cancelAnimators()
        hideViews()
        animateTopView()
        animateSides()
        animateWater()
        // When the water clock is shown or the device uses a fixed scale, the panel jumps to the
        // final scale. Otherwise it animates up from 0.95.
        if (canShowWaterClock || DeviceUtils.isFixedScaleDevice()) {
            resetPivot(panelView)
        } else {
            animatePress(panelView)
        }
    }

    fun animateTopView() {
        topView?.let { animateFade(it, true) }
    }

    fun animateSides() {
        leftView?.let { animateFade(it, false) }
        rightView?.let { animateFade(it, false) }
    }

    fun animateWater() {
        waterClock?.let { water ->
            runAnimator(
                floatArrayOf(0f, 1f)
            ) { animator ->
                animator.apply {
                    // The water fade has no start delay and lasts 180 ms, so it finishes just as
                    // the delayed fades and the press animation begin.
                    duration = 180
                    interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
                    addUpdateListener { water.alpha = animatedValue as Float }
                }
            }
        }
    }

    fun animatePress(view: View?) {
        view?.let {
            // The view is set to 0.95 at once, so it does not show its old scale during the 180 ms
            // start delay. The pivot is left unchanged.
            it.scaleX = 0.95f
            it.scaleY = 0.95f

            runAnimator(
                floatArrayOf(0.95f, scale)
            ) { animator ->
                animator.apply {
                    startDelay = 180
                    duration = 1033
                    interpolator = SmoothInterpolator()
                    addUpdateListener { value ->
                        val scaleValue = value.animatedValue as Float
                        it.scaleX = scaleValue
                        it.scaleY = scaleValue
                    }
                }
            }
        }
    }

    fun resetPivot(view: View?) {
        view?.let {
            // A top-centre pivot keeps the top edge fixed while the panel scales. Before layout
            // the width is 0, which gives pivotX 0.
            it.pivotX = it.width / 2f
            it.pivotY = 0f
            it.scaleX = scale
            it.scaleY = scale
        }
    }

    fun runAnimator(
        values: FloatArray,
        init: (ValueAnimator) -> Unit
    ) {
        newAnimator().apply {
            setFloatValues(*values)
            // init runs before start, so the delay, duration, interpolator and listeners are all
            // in place when the animator starts.
            init(this)
            start()
        }
    }

    private companion object {
        fun newAnimatorList(): ArrayList<ValueAnimator> = arrayListOf()
    }
}
