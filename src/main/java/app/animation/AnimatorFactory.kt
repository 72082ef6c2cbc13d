package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Activity
import android.view.View
import android.view.animation.PathInterpolator

/**
 * Animations of the timer screens: the picker (clock) and the running dial trading places, the
 * hover offsets of the folded layout, and the blinking of a paused timer's text.
 */
class AnimatorFactory {
    private var addLayout: View? = null
    private var presetList: View? = null

    /** The views that leave and come back together with the picker. */
    fun setup(addLayout: View?, presetList: View?) {
        this.addLayout = addLayout
        this.presetList = presetList
    }

    /** The picker and its views fade out and slide down by [translation]; the dial goes with them. */
    fun fadeOutAll(duration: Int, translation: Int, isHover: Boolean, clock: View, dial: View) {
        // The clock is always animated; the views from setup are dropped while null.
        val views = listOfNotNull(clock, addLayout, presetList)
        // Start values are taken from the views' current state, so a fade interrupted midway
        // carries on from where it stands.
        val animators = views.flatMap { view ->
            listOf(
                ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, view.translationY + translation)
            )
        } + ObjectAnimator.ofFloat(dial, View.ALPHA, dial.alpha, 0f)
        AnimatorSet().apply {
            this.duration = duration.toLong()
            playTogether(animators)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // INVISIBLE rather than GONE, so the layout keeps their space while they take
                    // no touches.
                    views.forEach { it.visibility = View.INVISIBLE }
                    dial.visibility = View.INVISIBLE
                }
            })
            start()
        }
    }

    /** The dial fades in; [listener] hears when it is done. */
    fun fadeInDial(duration: Int, dial: View, listener: AnimationEndListener) {
        // Made visible before fading in; the fade starts from the dial's current alpha.
        dial.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(dial, View.ALPHA, dial.alpha, 1f).apply {
            this.duration = duration.toLong()
            addListener(listener)
            start()
        }
    }

    /** The picker and its views fade back in, sliding up to their place (the hover offset when hovering). */
    fun fadeInClock(duration: Int, hoverOffset: Int, isHover: Boolean, translation: Int, clock: View, activity: Activity?) {
        // A missing or finishing activity gets no animation, as its views are going away.
        if (activity == null || activity.isFinishing) {
            return
        }
        // With translation 100, the views slide from 100 to 0. When hovering with a hoverOffset of
        // -50, they slide from 50 to -50.
        val target = if (isHover) hoverOffset.toFloat() else 0f
        val views = listOfNotNull(clock, addLayout, presetList)
        val animators = views.flatMap { view ->
            view.visibility = View.VISIBLE
            listOf(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, target + translation, target)
            )
        }
        AnimatorSet().apply {
            this.duration = duration.toLong()
            playTogether(animators)
            start()
        }
    }

    /** Moves both views vertically from one offset to another, as the device folds or unfolds. */
    fun applyOffsets(first: View?, second: View?, fromOffset: Int, toOffset: Int) {
        val animators = listOfNotNull(first, second).map {
            ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, fromOffset.toFloat(), toOffset.toFloat())
        }
        // With no views, no set is started.
        if (animators.isEmpty()) {
            return
        }
        AnimatorSet().apply {
            duration = OFFSET_DURATION
            playTogether(animators)
            start()
        }
    }

    /** An alpha fade of the view, or null when there is no view. */
    fun createAlphaAnimator(view: View?, duration: Int, interpolator: TimeInterpolator, from: Float, to: Float): Animator? {
        // A null view gives null, so callers can leave it out of the set.
        view ?: return null
        return ObjectAnimator.ofFloat(view, View.ALPHA, from, to).apply {
            this.duration = duration.toLong()
            this.interpolator = interpolator
        }
    }

    fun createInterpolator(x1: Float, y1: Float, x2: Float, y2: Float): TimeInterpolator =
        PathInterpolator(x1, y1, x2, y2)

    /** Plays the animators together, each after its own start delay. */
    fun createAnimatorSet(animators: List<Animator>, listener: Animator.AnimatorListener): AnimatorSet {
        // No duration is set here, so each animator keeps its own. The listener hears the end
        // after the longest one, and the caller must call start().
        return AnimatorSet().apply {
            playTogether(animators)
            addListener(listener)
        }
    }

    /** One blink of a paused timer's text: it dims and comes back; [onEnd] runs after each blink. */
    fun createFlashAnimator(target: View, onEnd: () -> Unit): AnimatorSet {
        // Dims to 0.3 over 500 ms, then comes back over 500 ms, so one blink lasts 1 s.
        val dim = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, FLASH_ALPHA).setDuration(FLASH_DURATION)
        val back = ObjectAnimator.ofFloat(target, View.ALPHA, FLASH_ALPHA, 1f).setDuration(FLASH_DURATION)
        return AnimatorSet().apply {
            playSequentially(dim, back)
            addListener(object : AnimatorListenerAdapter() {
                // Animator calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                // cancelled blink from running onEnd. It is reset so the set can be started again.
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    // Full alpha is restored, so a stopped blink never leaves the text dimmed.
                    target.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) onEnd()
                    cancelled = false
                }
            })
        }
    }

    fun startFlashingAnimator(target: View, onEnd: () -> Unit): AnimatorSet = createFlashAnimator(target, onEnd)

    /** A listener for the end of an animation; callers override onAnimationEnd. */
    open class AnimationEndListener : AnimatorListenerAdapter()

    companion object {
        private const val OFFSET_DURATION = 300L
        private const val FLASH_DURATION = 500L
        private const val FLASH_ALPHA = 0.3f
    }
}
