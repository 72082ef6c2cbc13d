/*
 * Plays the dial's entry animation. Views are hidden first, then the table or panel fades and
 * scales in, the hour, minute and second hands swing from a negative angle back to zero while
 * fading, and the water or background view fades in with a scale bounce. setShadowViews fills the
 * view fields and state, and start reads them once. Every animation goes through startAnimator,
 * which builds a ValueAnimator, lets a companion configure function set timing and listeners, then
 * starts it. Companion listeners put alpha and scale back to 1 on end or cancel, and only
 * animators created as tracked are kept for clearAnimators.
 */
package dial.clock

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import app.log.ClockLogger
import app.util3.AppFeatureUtils
import animation.listener.EmptyAnimatorListener
import com.oplus.alarmclock.view.dial.AlarmCyroTiaHour
import com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute
import com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTable
import com.oplus.alarmclock.view.dial.BackgroundDialView
import com.oplus.alarmclock.view.dial.DialPointerView
import com.oplus.alarmclock.view.dial.ScaleDialView
import com.oplus.alarmclock.view.water.WaterClockView
import interpolator.SmoothInterpolator
import java.util.ConcurrentModificationException

class ShadowManager {
    // 表现类
    var table: AlarmCyroTiaTable? = null
    var panel: ScaleDialView? = null

    var secondDial: AlarmCyroTiaSecond? = null
    var hourDial: AlarmCyroTiaHour? = null
    var minuteDial: AlarmCyroTiaMinute? = null


    // 液态组件
    var waterClock: WaterClockView? = null
    var oosView: BackgroundDialView? = null
    /**
     * Supplies isTextModel, which start checks to decide whether the animation runs at all.
     */
    var state: DialViewAnimator? = null
    /**
     * Counts calls to start that got past the light-OS check. It is only ever incremented, so
     * start's animation body runs at most once per instance, and reset does not clear it.
     */
    private var mGuard = 0

    /**
     * Holds only animators created with tracked = true; every call inside this class passes false.
     */
    val animators by lazy { createAnimatorList() }

    private fun createAnimatorList() = arrayListOf<ValueAnimator>()

    fun rotateMinute(listener: CyroTiaTicker) {
        // The minute hand starts at -120 degrees and turns back to 0. It does not re-enable input
        // and leaves that to the second hand.
        rotate(minuteDial, 120f, listener, enableOnStop = false, tracked = false)
    }

    /**
     * Rotates view from -start to 0 degrees while fading it; for example, the hour hand goes from
     * -60 to 0 over 1033 ms after a 180 ms delay. A null view skips both animations but still
     * re-enables hour and minute input when enableOnStop is set, so the listener is not left
     * disabled.
     */
    fun rotate(
        view: View?, start: Float, listener: CyroTiaTicker,
        enableOnStop: Boolean, tracked: Boolean
    ) {
        if (view == null) {
            if (enableOnStop) {
                listener.setHourMinuteEnabled(true)
            }
            return
        }
        startAnimator(tracked, floatArrayOf(-start, 0f)) { animator ->
            configureRotation(view, enableOnStop, listener, animator)
        }
        // With show false the fade still runs alpha from 0 to 1, but on the 333 ms curve instead
        // of the 500 ms one.
        fade(view, false, false)
    }

    fun scaleBounce(view: View?, tracked: Boolean) {
        if (view == null) {
            return
        }
        // Set at once so the view sits at 95% during the 180 ms start delay rather than jumping
        // there when the animation begins.
        view.scaleX = 0.95f
        view.scaleY = 0.95f

        startAnimator(tracked, floatArrayOf(0.95f, 1f)) { animator ->
            configureScale(view, animator)
        }

    }


    fun rotateSecond(listener: CyroTiaTicker) {
        // Only the second hand re-enables hour and minute input when its rotation ends or is
        // cancelled, so input returns after about 180 + 1033 ms.
        rotate(secondDial, 30f, listener, enableOnStop = true, tracked = false)
    }


    /**
     * Alpha runs from 0 to 1 over 180 ms with no start delay, while the scale bounce started
     * beside it waits 180 ms and lasts 1033 ms.
     */
    fun fadeInWaterAndOos() {
        waterClock?.let {
            startAnimator(false, floatArrayOf(0f, 1f)) { animator ->
                configureWaterAlpha(it, animator)
            }
            scaleBounce(it, false)
        }

        oosView?.let {
            startAnimator(false, floatArrayOf(0f, 1f)) { animator ->
                configureOosAlpha(it, animator)
            }
            scaleBounce(it, false)
        }
    }

    /**
     * Each animator is cancelled before its listeners are removed. Cancelling fires the companion
     * reset listeners, which put alpha and scale back to 1 and may re-enable input; removing the
     * listeners first would skip that.
     */
    fun clearAnimators() {
        try {
            animators.let { animators ->
                animators.forEach { animator ->
                    if (animator.isRunning) {
                        animator.cancel()
                    }
                    animator.removeAllListeners()
                    animator.removeAllUpdateListeners()
                }
                animators.clear()
            }
        } catch (e: ConcurrentModificationException) {
            ClockLogger.debugTagged("ShadowManager", "clearAnimator e:$e")
        }
    }

    /**
     * Untracked animators are not stored in animators, so clearAnimators cannot reach them.
     */
    fun createAnimator(tracked: Boolean): ValueAnimator {
        val animator = ValueAnimator()
        if (tracked) animators.add(animator)
        return animator
    }


    /**
     * Sorts the passed views into fields by runtime type. A null base clears table and panel,
     * while a base of another type leaves them as they were. An outer of neither type, including
     * null, leaves waterClock and oosView unchanged, but the three hands and state are always
     * overwritten.
     */
    fun setShadowViews(
        base: DialPointerView?,
        hourDial: AlarmCyroTiaHour?,
        minuteDial: AlarmCyroTiaMinute?,
        secondDial: AlarmCyroTiaSecond?,
        outer: DialPointerView?,
        animator: DialViewAnimator?
    ) {
        this.apply {
            if (base == null) {
                table = null
                panel = null
            }

            when (base) {
                is AlarmCyroTiaTable -> table = base
                is ScaleDialView -> panel = base
            }

            this.hourDial = hourDial
            this.minuteDial = minuteDial
            this.secondDial = secondDial

            when (outer) {
                is WaterClockView -> waterClock = outer
                is BackgroundDialView -> oosView = outer
            }
            this.state = animator
        }
    }

    /**
     * Makes every known view fully transparent so nothing shows before the delayed fades begin.
     */
    fun hideViews() {
        table?.alpha = 0f
        panel?.alpha = 0f
        secondDial?.alpha = 0f
        hourDial?.alpha = 0f
        minuteDial?.alpha = 0f
        waterClock?.alpha = 0f
        oosView?.alpha = 0f
    }

    /**
     * Posted so the width is known after layout. The pivot is the top centre, so the view scales
     * towards its top edge.
     */
    fun scaleFromTop(view: View, scale: Float) {
        view.post {
            view.pivotX = view.width / 2.0F
            view.pivotY = 0.0f
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    /**
     * Cancels tracked animators first so their listeners restore alpha and scale, then drops every
     * view reference and state. mGuard is left as it is.
     */
    fun reset() {
        clearAnimators()

        state = null
        table = null
        panel = null

        hourDial = null
        minuteDial = null
        secondDial = null

        waterClock = null
        oosView = null
    }

    /**
     * Both branches animate alpha from 0 to 1. show picks a slow-starting curve lasting 500 ms;
     * otherwise a fast-starting curve lasting 333 ms is used.
     */
    fun fade(view: View?, show: Boolean, tracked: Boolean) {
        if (view == null) {
            return
        }
        val interpolator = if (show) {
            PathInterpolator(0.52f, 0.0f, 0.68f, 1.0f)
        } else {
            PathInterpolator(0.0f, 0.0f, 0.1f, 1.0f)
        }

        startAnimator(tracked, floatArrayOf(0f, 1f)) { animator ->
            configureFade(show, interpolator, view, animator)
        }
    }

    /**
     * Light OS or text mode skip the animation and re-enable hour and minute input at once. mGuard
     * is raised before state is checked, so a call made while state is null still uses up the
     * single run. A null listener also uses it up without animating anything.
     */
    fun start(listener: CyroTiaTicker?) {
        if (AppFeatureUtils.isLightOs()) {
            ClockLogger.debugTagged("ShadowManager", "light os can't start shadow anim.")
            listener?.setHourMinuteEnabled(true)
            return
        }

        if (mGuard == 0) {
            mGuard++
            val animator = state ?: return
            if (animator.isTextModel().not()) {
                listener?.let { listener ->
                    // 禁用
                    listener.setHourMinuteEnabled(false)
                    // 开始动画

                    hideViews()
                    // Hiding comes first because every fade waits 180 ms, and without it the views
                    // would show at full alpha during that delay.
                    fadeInDials()


                    // 时 分 秒
                    rotateHour(listener)
                    rotateMinute(listener)
                    rotateSecond(listener)
                    fadeInWaterAndOos()
                }
            } else {
                listener?.setHourMinuteEnabled(true)
            }
        }
    }


    companion object {
        /**
         * The fade waits 180 ms, then lasts 500 ms when showing or 333 ms otherwise.
         * AlphaResetListener sets alpha to 1 on end or cancel.
         */
        fun configureFade(
            show: Boolean, interpolator: PathInterpolator, view: View,
            animator: ValueAnimator
        ) {
            animator.startDelay = 180L
            val shadowTime = if (show) 500L else 333L
            animator.duration = shadowTime
            animator.setInterpolator(interpolator)
            animator.addUpdateListener { animation: ValueAnimator ->
                updateFadeAlpha(
                    view,
                    animation
                )
            }
            animator.addListener(AlphaResetListener(view))
        }

        fun updateFadeAlpha(view: View, animation: ValueAnimator) {
            // The cast holds because every animator here is built through startAnimator with
            // setFloatValues.
            val value = animation.animatedValue as Float
            view.alpha = value
        }

        /**
         * The rotation runs 1033 ms after a 180 ms delay. CompletionListener re-enables input only
         * when enableOnStop is set.
         */
        fun configureRotation(
            view: View,
            enableOnStop: Boolean,
            listener: CyroTiaTicker,
            animator: ValueAnimator
        ) {
            animator.startDelay = 180L
            animator.duration = 1033L
            animator.setInterpolator(
                PathInterpolator(0.35f, 0.51f, 0.0f, 1.0f)
            )

            animator.addUpdateListener { animation: ValueAnimator ->
                updateRotation(
                    view,
                    animation
                )
            }
            animator.addListener(CompletionListener(enableOnStop, listener))
        }

        fun updateRotation(view: View, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            view.rotation = value
        }

        /**
         * Same 180 ms delay and 1033 ms length as the rotation, so the bounce and the hand swing
         * finish together.
         */
        fun configureScale(view: View, animator: ValueAnimator) {
            animator.startDelay = 180L
            animator.duration = 1033L
            animator.setInterpolator(
                SmoothInterpolator()
            )

            animator.addUpdateListener { animation: ValueAnimator ->
                updateScale(
                    view,
                    animation
                )
            }
            animator.addListener(ScaleResetListener(view))
        }

        fun updateScale(view: View, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            view.scaleX = value
            view.scaleY = value
        }

        /**
         * This fade is shorter than the dial animations: 180 ms with no start delay on a symmetric
         * ease curve.
         */
        fun configureOosAlpha(shadow: BackgroundDialView, animator: ValueAnimator) {
            animator.duration = 180L
            animator.setInterpolator(
                PathInterpolator(0.33f, 0f, 0.67f, 1f)
            )

            animator.addUpdateListener { animation: ValueAnimator ->
                updateOosAlpha(
                    shadow,
                    animation
                )
            }
            animator.addListener(OosAlphaListener(shadow))
        }

        fun updateOosAlpha(shadow: BackgroundDialView, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            shadow.alpha = value
        }

        fun configureWaterAlpha(shadow: WaterClockView, animator: ValueAnimator) {
            animator.duration = 180L
            animator.setInterpolator(
                PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
            )

            animator.addUpdateListener { animation: ValueAnimator ->
                updateWaterAlpha(
                    shadow,
                    animation
                )
            }
            animator.addListener(WaterAlphaListener(shadow))
        }

        fun updateWaterAlpha(shadow: WaterClockView, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            shadow.alpha = value
        }


        /**
         * End and cancel both leave the view fully opaque, so an interrupted fade never strands it
         * at partial or zero alpha.
         */
        class AlphaResetListener(private val view: View) : EmptyAnimatorListener() {

            override fun onAnimationEnd(animation: Animator) {
                view.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
                view.alpha = 1f
            }
        }

        class WaterAlphaListener(private val shadow: WaterClockView) : EmptyAnimatorListener() {

            override fun onAnimationEnd(animation: Animator) {
                shadow.alpha = 1f
                ClockLogger.debugTagged("ShadowManager", "startAlpha mShadow end")
            }

            override fun onAnimationCancel(animation: Animator) {
                shadow.alpha = 1f
                ClockLogger.debugTagged("ShadowManager", "startAlpha Shadow cancel")
            }
        }


        class OosAlphaListener(private val shadow: BackgroundDialView) : EmptyAnimatorListener() {

            override fun onAnimationEnd(animation: Animator) {
                shadow.alpha = 1f
                ClockLogger.debugTagged("ShadowManager", "startAlpha mOOSShadow end")
            }

            override fun onAnimationCancel(animation: Animator) {
                shadow.alpha = 1f
                ClockLogger.debugTagged("ShadowManager", "startAlpha Shadow cancel")
            }
        }

        /**
         * On Android, cancel() reports onAnimationCancel and then onAnimationEnd, so a cancelled
         * rotation can call setHourMinuteEnabled(true) twice.
         */
        class CompletionListener(
            private val enableOnStop: Boolean,
            private val listener: CyroTiaTicker
        ) : EmptyAnimatorListener() {

            override fun onAnimationEnd(animation: Animator) {
                if (enableOnStop) {
                    listener.setHourMinuteEnabled(true)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                if (enableOnStop) {
                    listener.setHourMinuteEnabled(true)
                }
            }
        }

        /**
         * Restores full size on end or cancel, so an interrupted bounce never leaves the view at
         * 95%.
         */
        class ScaleResetListener(private val view: View) : EmptyAnimatorListener() {

            override fun onAnimationEnd(animation: Animator) {
                view.scaleX = 1f
                view.scaleY = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
                view.scaleX = 1f
                view.scaleY = 1f
            }
        }
    }

    /**
     * Configuration runs between setFloatValues and start, so the delay, duration, interpolator
     * and listeners all apply to this run.
     */
    fun startAnimator(
        tracked: Boolean, floatArray: FloatArray, function: (ValueAnimator) -> Unit
    ) {
        val animator = createAnimator(tracked)
        animator.setFloatValues(*floatArray)
        function(animator)
        animator.start()
    }


    /**
     * The table and panel fade in over 500 ms and grow from 95% to full size over 1033 ms, both
     * after a 180 ms delay.
     */
    fun fadeInDials() {
        // fade in
        table?.let {
            fade(it, true, false)
            scaleBounce(it, false)
        }

        panel?.let {
            fade(it, true, false)
            scaleBounce(it, false)
        }
    }


    fun rotateHour(listener: CyroTiaTicker) {
        // The hour hand starts 60 degrees back and does not re-enable input.
        rotate(hourDial, 60f, listener, enableOnStop = false, tracked = false)
    }


}
