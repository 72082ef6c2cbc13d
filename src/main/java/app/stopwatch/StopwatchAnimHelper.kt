/*
 * Runs the stopwatch tab's view animations through one private play method, which sets each
 * animator's duration, adds it to a shared running set until it ends, and then starts it. Button
 * hides and shows, dial translations, margin offsets, scale fades and the wide-layout recentring
 * all go through play, so isAnimating covers every animation started here. When animations are
 * disabled, play gives each animator zero duration, so end listeners still run and views still
 * reach their final state. The dial scale view is remembered between calls, so showEmptyState can
 * act on the view that was last passed in.
 */
package app.stopwatch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import utils.DeviceUtils

/**
 * Animations of the stopwatch tab: the lap and reset buttons leaving into and coming out of the
 * main button, the dial and its texts moving when the laps list opens, folds or unfolds, and the
 * dial scale shown or hidden by whether there are laps. It counts the animations it runs, so the
 * main button can wait until they are done.
 */
class StopwatchAnimHelper(private var uiMode: DeviceUtils.LayoutType?) {

    /**
     * Animators that play started and that have not ended yet. Each one removes itself in its end
     * listener, so an empty set means nothing started here is still moving.
     */
    private val running = mutableSetOf<Animator>()
    /**
     * When false, play runs animators with zero duration, and resetPosition and updateLayout set
     * positions directly.
     */
    private var animationEnabled = true
    private var folded = false
    private var hoverMode = false
    private var scaleView: View? = null

    fun isAnimating(): Boolean = running.isNotEmpty()

    fun updateUiMode(mode: DeviceUtils.LayoutType?) {
        uiMode = mode
    }

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
    }

    fun setFolded(fold: Boolean) {
        folded = fold
    }

    /** Hover mode (the device half folded): the dial sits in the upper half. */
    fun setRunning(hover: Boolean) {
        hoverMode = hover
    }

    /** Slides a lap button into the main button and hides it; the lap button goes left, reset right. */
    fun animateHideButton(button: View, isRecord: Boolean, fab: View?) {
        // The target is the distance between the two horizontal centres, so the button ends
        // centred on the main button. For example, a fab at left 400 with width 200 (centre 500)
        // and a button at left 100 with width 100 (centre 150) give 350. Without a fab, a record
        // button moves one width right and any other button moves one width left.
        val target = if (fab != null) {
            (fab.left + fab.width / 2f) - (button.left + button.width / 2f)
        } else {
            if (isRecord) button.width.toFloat() else -button.width.toFloat()
        }
        // The end block resets translation and alpha after the fade. The view is left INVISIBLE
        // but clean, so the next animateShowButton starts from zero offset.
        play(
            button,
            ObjectAnimator.ofFloat(button, View.TRANSLATION_X, button.translationX, target),
            ObjectAnimator.ofFloat(button, View.ALPHA, button.alpha, 0f)
        ) {
            button.visibility = View.INVISIBLE
            button.translationX = 0f
            button.alpha = 1f
        }
    }

    /** Brings a lap button out of the main button. */
    fun animateShowButton(button: View, isRecord: Boolean) {
        // Starts half a button width off centre, on the same side the hide moved it, then slides
        // to zero while fading in from fully transparent.
        val from = if (isRecord) button.width / 2f else -button.width / 2f
        // Made visible first because animateHideButton left it INVISIBLE, and the fade would
        // otherwise not be seen.
        button.visibility = View.VISIBLE
        play(
            button,
            ObjectAnimator.ofFloat(button, View.TRANSLATION_X, from, 0f),
            ObjectAnimator.ofFloat(button, View.ALPHA, 0f, 1f)
        )
    }

    fun animateTranslation(from: Float, to: Float, view: View?) {
        view ?: return
        play(view, ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to))
    }

    /** Moves a view's top margin from one offset to another. */
    fun animateOffset(from: Int, to: Int, view: View?, listener: Animator.AnimatorListener?, startDelay: Long = 0L) {
        // Only views whose layout params carry margins can be offset. A null view, or one without
        // margin params, returns without animating and without calling the listener.
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val animator = ValueAnimator.ofInt(from, to)
        animator.startDelay = startDelay
        // Each frame writes the new top margin and then assigns layoutParams back to the view,
        // which requests a layout so the change shows.
        animator.addUpdateListener {
            params.topMargin = it.animatedValue as Int
            view.layoutParams = params
        }
        // The caller's listener sits beside play's own listener for the running set. With
        // animations disabled it still receives the end after a zero-length run.
        listener?.let { animator.addListener(it) }
        play(view, animator)
    }

    fun setScale(view: View?, scale: Float) {
        view ?: return
        view.scaleX = scale
        view.scaleY = scale
    }

    /** Fades a dial part in as hover mode is entered or left; the time text also grows into place. */
    fun animateView(view: View?, enter: Boolean, isText: Boolean) {
        view ?: return
        // Made visible before the fade, and alpha always starts at 0, so a view hidden by
        // setVisible fades back in.
        view.visibility = View.VISIBLE
        if (isText) {
            play(
                view,
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, if (enter) 0.9f else 1.1f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, if (enter) 0.9f else 1.1f, 1f)
            )
        } else {
            play(view, ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f))
        }
    }

    /** The dial scale shows while there are no laps and fades out once there are. */
    fun applyScaleState(view: View?, isEmpty: Boolean) {
        // A non-null view replaces the remembered scale view, while null keeps the previous one,
        // which is how showEmptyState reaches it. If no view was ever given, nothing happens.
        scaleView = view ?: scaleView
        val scale = scaleView ?: return
        if (isEmpty) {
            scale.visibility = View.VISIBLE
            // Fades from the current alpha, so an interrupted fade carries on from where it
            // stopped instead of jumping.
            play(scale, ObjectAnimator.ofFloat(scale, View.ALPHA, scale.alpha, 1f))
        } else {
            // The view becomes INVISIBLE only when the fade-out ends.
            play(scale, ObjectAnimator.ofFloat(scale, View.ALPHA, scale.alpha, 0f)) {
                scale.visibility = View.INVISIBLE
            }
        }
    }

    fun showEmptyState(isEmpty: Boolean) = applyScaleState(null, isEmpty)

    fun setScaleVisible(view: View?, visible: Boolean) {
        // Remembers the view the same way applyScaleState does, so later showEmptyState calls
        // animate it.
        scaleView = view ?: scaleView
        setVisible(view, visible)
    }

    fun setTextVisible(view: View?, visible: Boolean) = setVisible(view, visible)

    private fun setVisible(view: View?, visible: Boolean) {
        view ?: return
        // Alpha is reset to 1, so a view that applyScaleState faded to 0 is fully opaque when it
        // is shown again without animation.
        view.alpha = 1f
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Moves a dial part back to where its layout puts it. */
    fun resetPosition(view: View?, animate: Boolean, listener: Animator.AnimatorListener?) {
        view ?: return
        // Without animation, the listener is still called with a throwaway ValueAnimator. Callers
        // that chain work on the end therefore behave the same either way.
        if (!animate || !animationEnabled) {
            view.translationX = 0f
            view.translationY = 0f
            listener?.onAnimationEnd(ValueAnimator())
            return
        }
        // One animator drives both axes from their current values, so a single end callback covers
        // the whole move.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, view.translationX, 0f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.translationY, 0f)
        )
        listener?.let { animator.addListener(it) }
        play(view, animator)
    }

    /**
     * Wide layout: with no laps the dial is centred in its container, with laps it moves back to
     * its place beside the list.
     */
    fun updateLayout(
        timeText: View?,
        dotText: View?,
        dial: View?,
        container: ViewGroup?,
        list: View?,
        isEmpty: Boolean,
        isRetry: Boolean,
        animate: Boolean
    ) {
        // Without a container, nothing changes, not even the list's visibility.
        val parent = container ?: return
        list?.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        for (view in listOfNotNull(dial, timeText, dotText)) {
            // With no laps, each view is shifted so its centre meets the container's centre. For
            // example, container width 1000 and view width 400 at left 100 give (1000 − 400) / 2 −
            // 100 = 200. With laps the target is 0, the layout position.
            val target = if (isEmpty) (parent.width - view.width) / 2f - view.left else 0f
            // A retry sets the position directly, as do calls that are not animated or made while
            // animations are off.
            if (animate && animationEnabled && !isRetry) {
                play(view, ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, target))
            } else {
                view.translationX = target
            }
        }
    }

    private fun play(view: View, vararg animators: Animator, onEnd: (() -> Unit)? = null) {
        // Zero duration keeps the end listeners working, so the running set empties and onEnd runs
        // even when animations are off.
        if (!animationEnabled) {
            animators.forEach { it.duration = 0 }
        }
        animators.forEachIndexed { index, animator ->
            if (animationEnabled) animator.duration = DURATION
            running.add(animator)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    running.remove(animation)
                    // onEnd is attached to the first animator only, so it runs once per play call
                    // even when several animators of equal length are played.
                    if (index == 0) onEnd?.invoke()
                }
            })
            animator.start()
        }
    }

    companion object {
        private const val DURATION = 300L
    }
}
