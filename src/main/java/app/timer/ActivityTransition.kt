package app.timer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Button and panel transitions of the timer screens: the timer tab's main button and the side
 * button beside it (shown in hover mode), and the mini timer screen's switch between its panels.
 * One transition runs at a time; starting another, or cancelling, stops the one running.
 */
object ActivityTransition {
    private const val DURATION = 300L

    /**
     * This holds the set now running, or null when none is.
     */
    private var current: Animator? = null

    /** Scale the main button starts from the next time it is shown. */
    private var startScale = 1f

    @JvmStatic
    fun isRunning(): Boolean = current?.isRunning == true

    @JvmStatic
    fun setScale(scale: Float) {
        startScale = scale
    }

    @JvmStatic
    fun cancelAll() {
        // Cancelling makes the listener see a cancel and then an end, so the cancelled set's end
        // action never runs.
        current?.cancel()
        current = null
    }

    @JvmStatic
    fun cancelTransition() = cancelAll()

    /** Places the side button beside the main button, the pair centred where the main button was. */
    @JvmStatic
    fun showHover(hover: View, main: View, margin: Int, immediate: Boolean) {
        // Each button moves by half the side button's width plus the margin. For example, width
        // 100 and margin 20 gives 60 px on each side.
        val shift = (hover.width + margin) / 2f
        hover.visibility = View.VISIBLE
        if (immediate) {
            // Any running slide is stopped first, so it cannot overwrite the positions set here.
            cancelAll()
            main.translationX = -shift
            hover.translationX = shift
            hover.alpha = 1f
            return
        }
        run(
            ObjectAnimator.ofFloat(main, View.TRANSLATION_X, main.translationX, -shift),
            ObjectAnimator.ofFloat(hover, View.TRANSLATION_X, 0f, shift),
            ObjectAnimator.ofFloat(hover, View.ALPHA, hover.alpha, 1f)
        )
    }

    /** Takes the side button away and brings the main button back to the centre. */
    @JvmStatic
    fun hideFromBackground(hover: View, main: View, margin: Int) {
        // The side button becomes invisible only when the slide finishes; a cancelled slide leaves
        // it visible.
        run(
            ObjectAnimator.ofFloat(main, View.TRANSLATION_X, main.translationX, 0f),
            ObjectAnimator.ofFloat(hover, View.TRANSLATION_X, hover.translationX, 0f),
            ObjectAnimator.ofFloat(hover, View.ALPHA, hover.alpha, 0f)
        ) { hover.visibility = View.INVISIBLE }
    }

    /** Fades both buttons out, keeping their places. */
    @JvmStatic
    fun moveToBackground(hover: View, main: View, margin: Int) {
        run(
            ObjectAnimator.ofFloat(main, View.ALPHA, main.alpha, 0f),
            ObjectAnimator.ofFloat(hover, View.ALPHA, hover.alpha, 0f)
        )
    }

    /** Brings both buttons back side by side, the main one growing from the set start scale. */
    @JvmStatic
    fun showFromBackground(hover: View, main: View, margin: Int) {
        val shift = (hover.width + margin) / 2f
        main.visibility = View.VISIBLE
        hover.visibility = View.VISIBLE
        // The scale is read and reset together, so a value from setScale applies to one showing
        // only.
        val from = startScale
        startScale = 1f
        run(
            ObjectAnimator.ofFloat(main, View.ALPHA, main.alpha, 1f),
            ObjectAnimator.ofFloat(main, View.SCALE_X, from, 1f),
            ObjectAnimator.ofFloat(main, View.SCALE_Y, from, 1f),
            ObjectAnimator.ofFloat(main, View.TRANSLATION_X, main.translationX, -shift),
            ObjectAnimator.ofFloat(hover, View.TRANSLATION_X, hover.translationX, shift),
            ObjectAnimator.ofFloat(hover, View.ALPHA, hover.alpha, 1f)
        )
    }

    /** Fades the source panel out and the target panel in. */
    @JvmStatic
    fun startEnterTransition(source: View, target: View) = crossFade(source, target)

    /** The way back: the target panel fades out and the source panel in. */
    @JvmStatic
    fun startExitTransition(source: View, target: View) = crossFade(target, source)

    private fun crossFade(out: View, into: View) {
        // The incoming panel is set to zero alpha before it is made visible, so it never appears
        // for a frame at full opacity.
        into.alpha = 0f
        into.visibility = View.VISIBLE
        // The outgoing panel is set to GONE only if the fade completes without being cancelled.
        run(
            ObjectAnimator.ofFloat(out, View.ALPHA, out.alpha, 0f),
            ObjectAnimator.ofFloat(into, View.ALPHA, 0f, 1f)
        ) { out.visibility = View.GONE }
    }

    private fun run(vararg animators: Animator, onEnd: (() -> Unit)? = null) {
        // Only one transition runs at a time, so the running one stops before this one starts.
        cancelAll()
        val set = AnimatorSet()
        set.duration = DURATION
        set.playTogether(*animators)
        set.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // A set that has already been replaced must not clear the slot now held by the
                // newer one.
                if (current === set) current = null
                if (!cancelled) onEnd?.invoke()
            }
        })
        current = set
        set.start()
    }
}
