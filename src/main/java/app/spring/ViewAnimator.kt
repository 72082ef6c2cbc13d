package app.spring

import android.view.View
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import kotlin.math.PI

/**
 * Springs one property of a view from a start value to a final value. The spring is set by its
 * bounce (0 settles without overshoot, towards 1 it bounces more) and its response (the period in
 * seconds of the undamped spring; smaller settles faster).
 */
class ViewAnimator(private val view: View, property: ViewAnimations.Property, finalValue: Float) {

    /** Bounce and response of the spring, turned into the damping ratio and stiffness it runs with. */
    class Spring internal constructor(private val force: SpringForce) {
        fun setBounce(bounce: Float) {
            // Bounce 0 gives ratio 1, with no overshoot. Bounce 1 gives 0.01, so the ratio never
            // reaches 0 and the spring still settles. For example, bounce 0.5 gives 1 − 0.5 × 0.99
            // = 0.505.
            force.dampingRatio = 1f - bounce.coerceIn(0f, 1f) * (1f - MIN_DAMPING)
        }

        fun setResponse(response: Float) {
            // Stiffness is (2π / response)², so a response of 0.5 s gives ω ≈ 12.57 and stiffness
            // ≈ 157.9. The floor keeps a zero or negative response from dividing by zero.
            val omega = 2.0 * PI / response.coerceAtLeast(MIN_RESPONSE)
            force.stiffness = (omega * omega).toFloat()
        }

        private companion object {
            const val MIN_DAMPING = 0.01f
            const val MIN_RESPONSE = 0.01f
        }
    }

    private val animation = SpringAnimation(view, property.viewProperty, finalValue)
    private val spring = Spring(animation.spring)
    private var startDelayMs = 0L
    private var pendingStart: Runnable? = null

    fun getSpring(): Spring = spring

    fun setStartValue(value: Float) {
        animation.setStartValue(value)
    }

    /** Delay in milliseconds between start() and the first frame. */
    fun setStartDelay(delay: Float) {
        // Fractions are truncated, and a negative delay becomes 0, which starts at once.
        startDelayMs = delay.toLong().coerceAtLeast(0L)
    }

    /** The listener gets this animator, whether it was cancelled, and the last value and velocity. */
    fun addEndListener(listener: (ViewAnimator, Boolean, Float, Float) -> Unit) {
        animation.addEndListener { _, canceled, value, velocity ->
            listener(this, canceled, value, velocity)
        }
    }

    fun start() {
        if (startDelayMs <= 0L) {
            animation.start()
            return
        }
        val start = Runnable {
            pendingStart = null
            animation.start()
        }
        // Kept so that isRunning is true during the delay and cancel can remove the posted start.
        pendingStart = start
        view.postDelayed(start, startDelayMs)
    }

    fun isRunning(): Boolean = pendingStart != null || animation.isRunning

    fun cancel() {
        pendingStart?.let {
            view.removeCallbacks(it)
            pendingStart = null
        }
        if (animation.isRunning) {
            animation.cancel()
        }
    }
}
