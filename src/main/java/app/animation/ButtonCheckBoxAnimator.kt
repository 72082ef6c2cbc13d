/*
 * Swaps a row between a button and a checkbox, either at once or through spring animations and
 * ViewPropertyAnimator slides. animateThreeViews runs two phases one after the other, ordered by
 * isChecked: a scale-and-crossfade of the translation and button views, and a vertical
 * slide-and-fade of the check view. Both phases report to one guarded end/cancel pair. Springs
 * from that path sit in pendingAnimators, so the next call can cancel leftovers before it starts.
 * Horizontal slides from animateToCenter and animateSlideOut sit in activeViewAnimators and are
 * counted in animatingCount, which clears active when the last slide ends.
 */
package app.animation

import android.content.Context
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.PathInterpolator
import app.log.ClockLogger
import app.resources.DimenRes
import app.spring.ViewAnimations
import app.spring.ViewAnimator
import utils.DeviceUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * pendingAnimators and animatingCount are shared by every call, so a new animateThreeViews cancels
 * springs still running from the previous call, even on other views.
 */
class ButtonCheckBoxAnimator(mContext: Context) {
    /**
     * Raw pixel offsets used by animateCheckState and setStateInstant; unlike translationDistance,
     * they are not read from resources.
     */
    private val slideDistance: Float = 38.0F
    private var slideDistanceNegative: Float = -38.0F
    /**
     * Offset below the resting position: the check view rises from it when checked and drops to it
     * when unchecked.
     */
    private val slideDistanceY: Float = 94.0F
    /**
     * Set to true by reset and cleared when the last counted horizontal slide ends.
     */
    private var active: Boolean = false
    private var animatingCount = 0
    private val pendingAnimators = CopyOnWriteArrayList<ViewAnimator>()
    private val activeViewAnimators = CopyOnWriteArrayList<ViewPropertyAnimator>()
    /**
     * Nothing here reassigns it, so the check view always settles at translationY 0.
     */
    private var restingTranslationY = 0f
    private var locked: Boolean = false
    /**
     * Read once at construction; each horizontal offset is mirrored by negation when it is true.
     */
    private var isRtl: Boolean = DeviceUtils.isRtlLayout()
    /**
     * getDimension returns the value already converted to pixels for the current display.
     */
    private val translationDistance: Float = mContext.resources.getDimension(DimenRes.layout_dp_40)
    /**
     * Used only by the ViewPropertyAnimator slides; the springs from createAnimator ignore it.
     */
    private var interpolator: PathInterpolator = PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F)

    init {
        // Mirrors the positive slideDistance, so both slide positions stay symmetric at 38 px.
        slideDistanceNegative = -slideDistance
    }
    /**
     * Writes the end state of animateCheckState with no animation; checkbox alpha is left
     * untouched.
     */
    fun setStateInstant(button: View, checkbox: View, isShowingEdit: Boolean) {
        if (isShowingEdit) {
            // Show checkbox (flipped) state
            button.visibility = View.INVISIBLE
            button.alpha = 0f
            checkbox.visibility = View.VISIBLE
            // Example: LTR gives -38 and RTL negates it to +38, which matches animateCheckState's
            // toTX for isChecked true.
            checkbox.translationX = if (isRtl) -slideDistanceNegative else slideDistanceNegative
        } else {
            // Show button (normal) state
            button.visibility = View.VISIBLE
            button.alpha = 1f
            checkbox.visibility = View.INVISIBLE
            checkbox.translationX = if (isRtl) -slideDistance else slideDistance
        }
    }

    /**
     * animatingCount and active are written after cancelling, so whatever the cancelled slides'
     * end listeners did to them is overwritten.
     */
    fun reset() {
        cancelAllViewAnimations()
        animatingCount = 0
        active = true
    }

    fun clearLocked() {
        locked = false
    }

    fun isActive(): Boolean = active
    fun isLocked(): Boolean = locked
    fun setLocked(isLocked: Boolean) {
        locked = isLocked
    }

    fun setActive(isActive: Boolean) {
        active = isActive
    }

    /**
     * These are the same end points that animateToCenter (0) and animateSlideOut
     * (±translationDistance) reach.
     */
    fun setTranslationForState(translationView: View, isShowingEdit: Boolean) {
        translationView.translationX = when {
            isShowingEdit -> 0f
            isRtl -> -translationDistance
            else -> translationDistance
        }
    }

    fun animateThreeViews(
        translationView: View?,
        buttonView: View?,
        checkView: View?,
        isChecked: Boolean,
        onEnd: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        // Stops springs still running from an earlier call before any early return, so they cannot
        // keep driving views after this call.
        completePendingAnimations()

        // Null or detached views skip all animation, but the caller still gets onEnd.
        if (translationView == null || buttonView == null || checkView == null) {
            onEnd?.invoke()
            return
        }

        if (!translationView.isAttachedToWindow || !buttonView.isAttachedToWindow || !checkView.isAttachedToWindow) {
            onEnd?.invoke()
            return
        }

        // One flag shared by both guards, so the caller gets at most one of onEnd or onCancel, at
        // most once; the lambdas lock on the animator instance.
        var onEndCalled = false

        // On the first cancel, the rest of this sequence's springs are also cancelled; their own
        // cancel listeners then re-enter, but the reentrant lock lets them through and the flag
        // turns them away.
        val safeOnCancel: () -> Unit = {
            synchronized(this) {
                if (!onEndCalled) {
                    onEndCalled = true
                    completePendingAnimations()
                    onCancel?.invoke()
                }
            }
        }

        val safeOnEnd: () -> Unit = {
            synchronized(this) {
                if (!onEndCalled) {
                    onEndCalled = true
                    onEnd?.invoke()
                }
            }
        }

        // Each phase takes its continuation as done, so the chain order is chosen only by
        // isChecked below.
        val animateToButton: (() -> Unit) -> Unit = { done ->
            animateScaleCrossfade(translationView, buttonView, isChecked, done, safeOnCancel)
        }

        val animateToCheck: (() -> Unit) -> Unit = { done ->
            animateVerticalSlide(checkView, isChecked, done, safeOnCancel)
        }

        // Checked: the button shrinks and fades out, then the check view rises in. Unchecked: the
        // check view drops out, then the button grows back.
        if (isChecked) {
            animateToButton { animateToCheck { safeOnEnd() } }
        } else {
            animateToCheck { animateToButton { safeOnEnd() } }
        }
    }


    /**
     * Checked: scale 1→0.93 and alpha 1→0 on both views. Unchecked: the reverse. Only the
     * buttonView alpha spring carries onEnd; the other three report only cancellation.
     */
    private fun animateScaleCrossfade(
        translationView: View,
        buttonView: View,
        isChecked: Boolean,
        onEnd: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        // A detached view skips straight to onEnd, so the chain still moves on to the next phase.
        if (!translationView.isAttachedToWindow || !buttonView.isAttachedToWindow) {
            onEnd?.invoke()
            return
        }

        val fromScale = if (isChecked) 1.0f else 0.93f
        val toScale = if (isChecked) 0.93f else 1.0f
        val fromAlpha = if (isChecked) 1.0f else 0.0f
        val toAlpha = if (isChecked) 0.0f else 1.0f

        // Puts the from values on the views at once, matching those handed to each spring.
        translationView.alpha = fromAlpha
        translationView.scaleX = fromScale
        translationView.scaleY = fromScale
        buttonView.alpha = fromAlpha

        // If either view has detached when the spring ends, the callback is dropped, and neither
        // onEnd nor onCancel reaches the caller.
        val onEndCallback = {
            invokeIfBothAttached(translationView, buttonView, onEnd)
        }
        val onCancelCallback = {
            invokeIfBothAttachedOther(translationView, buttonView, onCancel)
        }

        // Each is added to pendingAnimators so completePendingAnimations can stop it; with isExit
        // left true, each removes itself when it ends.
        val scaleX = createAnimator(
            view = translationView,
            property = ViewAnimations.SCALE_X,
            from = fromScale,
            to = toScale,
            startDelay = 0f,
            onEnd = null,
            onCancel = onCancelCallback
        ).also { pendingAnimators.add(it) }

        val scaleY = createAnimator(
            view = translationView,
            property = ViewAnimations.SCALE_Y,
            from = fromScale,
            to = toScale,
            startDelay = 0f,
            onEnd = null,
            onCancel = onCancelCallback
        ).also { pendingAnimators.add(it) }

        val alpha1 = createAnimator(
            view = translationView,
            property = ViewAnimations.ALPHA,
            from = fromAlpha,
            to = toAlpha,
            startDelay = 0f,
            onEnd = null,
            onCancel = onCancelCallback
        ).also { pendingAnimators.add(it) }

        val alpha2 = createAnimator(
            view = buttonView,
            property = ViewAnimations.ALPHA,
            from = fromAlpha,
            to = toAlpha,
            startDelay = 0f,
            onEnd = onEndCallback,
            onCancel = onCancelCallback
        ).also { pendingAnimators.add(it) }

        scaleX.start()
        scaleY.start()
        alpha1.start()
        alpha2.start()
    }

    /**
     * Runs outside the pendingAnimators bookkeeping: isExit is false and nothing adds these
     * springs, so completePendingAnimations never cancels them, and onCancel is null.
     */
    @Synchronized
    fun animateCheckState(button: View, checkbox: View, isChecked: Boolean, onEnd: (() -> Unit)?) {
        val fromAlpha = if (isChecked) 1f else 0f
        val toAlpha = if (isChecked) 0f else 1f

        // Example: LTR checked gives 38 → -38, unchecked -38 → 38; RTL negates both.
        val fromTX = if (isRtl) -(if (isChecked) slideDistance else slideDistanceNegative) else (if (isChecked) slideDistance else slideDistanceNegative)
        val toTX = if (isRtl) -(if (isChecked) slideDistanceNegative else slideDistance) else (if (isChecked) slideDistanceNegative else slideDistance)

        // Only the incoming view is made visible; the outgoing view's visibility is not changed
        // here.
        if (isChecked) {
            checkbox.visibility = View.VISIBLE
        } else {
            button.visibility = View.VISIBLE
        }

        // onEnd goes on whichever spring moves the incoming view: the checkbox slide when checked,
        // the button fade when unchecked.
        val onEndCallback: () -> Unit = { onEnd?.invoke() }

        val animTranslation = createAnimator(
            view = button,
            property = ViewAnimations.ALPHA,
            from = fromAlpha,
            to = toAlpha,
            startDelay = 0f,
            onEnd = if (!isChecked) onEndCallback else null,
            onCancel = null,
            isExit = false
        )

        val animCheck = createAnimator(
            view = checkbox,
            property = ViewAnimations.TRANSLATION_X,
            from = fromTX,
            to = toTX,
            startDelay = 0f,
            onEnd = if (isChecked) onEndCallback else null,
            onCancel = null,
            isExit = false
        )

        animTranslation.start()
        animCheck.start()
    }

    fun animateToCenter(translationView: View) {
        // animate() returns the view's own ViewPropertyAnimator, so this stops any slide running
        // on it before the new target and listener are set.
        translationView.animate().cancel()

        val animator = translationView.animate().apply {
            interpolator = this@ButtonCheckBoxAnimator.interpolator
            duration = ANIMATION_DURATION
            translationX(0f)
            setListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: android.animation.Animator) {
                    // Counts slides across every view that this instance animates.
                    animatingCount++
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    animatingCount--
                    activeViewAnimators.remove(this@apply)
                    // Clamping back to 0 keeps an extra end callback from leaving the count
                    // negative for the next slide.
                    if (animatingCount <= 0) {
                        setActive(false)
                        animatingCount = 0
                    }
                    // End also follows a cancel, so the view snaps to 0 even when the slide is
                    // interrupted.
                    translationView.translationX = 0f
                }
            })
        }

        // Tracked so that cancelAllViewAnimations can stop it.
        activeViewAnimators.add(animator)
        animator.start()
    }

    /**
     * Example: LTR slides from 0 to translationDistance and RTL to its negative. A call made while
     * already slid out jumps back to center first.
     */
    fun animateSlideOut(translationView: View) {
        translationView.animate().cancel()
        val targetPosition = if (isRtl) -translationDistance else translationDistance

        // Ensure starting from center
        translationView.translationX = 0f

        val animator = translationView.animate().apply {
            interpolator = this@ButtonCheckBoxAnimator.interpolator
            duration = ANIMATION_DURATION
            translationX(targetPosition)

            setListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: android.animation.Animator) {
                    animatingCount++
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    animatingCount--
                    activeViewAnimators.remove(this@apply)
                    if (animatingCount <= 0) {
                        setActive(false)
                        animatingCount = 0
                    }
                    // Force final position
                    translationView.translationX = targetPosition
                }
            })
        }

        activeViewAnimators.add(animator)
        animator.start()
    }


    /**
     * Checked: translationY 94 → 0 and alpha 0 → 1. Unchecked: 0 → 94 and 1 → 0. The view is left
     * VISIBLE either way.
     */
    private fun animateVerticalSlide(
        checkView: View,
        isChecked: Boolean,
        onEnd: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        // A detached view skips straight to onEnd, so the chain still continues.
        if (!checkView.isAttachedToWindow) {
            onEnd?.invoke()
            return
        }

        val fromY = if (isChecked) slideDistanceY else restingTranslationY
        val toY = if (isChecked) restingTranslationY else slideDistanceY
        val fromAlpha = if (isChecked) 0f else 1f
        val toAlpha = if (isChecked) 1f else 0f

        checkView.alpha = fromAlpha
        checkView.visibility = View.VISIBLE
        checkView.translationY = fromY

        // Only proceed if still attached at callback time
        val onEndCallback = {
            invokeIfAttached(checkView, onEnd)
        }
        val onCancelCallback = {
            invokeIfAttachedOther(checkView, onCancel)
        }

        // Only the alpha spring carries onEnd; both springs report cancellation.
        val translationAnim = createAnimator(
            view = checkView,
            property = ViewAnimations.TRANSLATION_Y,
            from = fromY,
            to = toY,
            startDelay = 0f,
            onEnd = null,
            onCancel = onCancelCallback
        ).also { pendingAnimators.add(it) }

        val alphaAnim = createAnimator(
            view = checkView,
            property = ViewAnimations.ALPHA,
            from = fromAlpha,
            to = toAlpha,
            startDelay = 0f,
            onEnd = onEndCallback,
            onCancel = onCancelCallback
        ).also { pendingAnimators.add(it) }

        translationAnim.start()
        alphaAnim.start()
    }

    fun cancelAllViewAnimations() {
        // runCatching logs a failing cancel and moves on to the rest. The copy-on-write list
        // iterates a snapshot, so listeners that remove entries do not disturb the loop.
        activeViewAnimators.forEach { animator ->
            runCatching { animator.cancel() }
                .onFailure { e ->
                    ClockLogger.errorTagged("TimerCheckBoxAnimateHelper", "cancelAllViewAnimations error: ${e.message}")
                }
        }
        activeViewAnimators.clear()
    }

    /**
     * Cancels only springs still running, then drops every entry. The snapshot iteration tolerates
     * cancel listeners that remove themselves or call back here.
     */
    private fun completePendingAnimations() {
        pendingAnimators.forEach { animator ->
            if (animator.isRunning()) {
                animator.cancel()
            }


        }
        pendingAnimators.clear()
    }

    /**
     * Every spring gets the same bounce and response settings. The single end listener sends to
     * onCancel or onEnd by its isCancelled flag.
     */
    private fun createAnimator(
        view: View,
        property: ViewAnimations.Property,
        from: Float,
        to: Float,
        startDelay: Float = 0f,
        onEnd: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        isExit: Boolean = true
    ): ViewAnimator {
        return ViewAnimator(view, property, to).apply {
            getSpring().setBounce(0f)
            getSpring().setResponse(0.35f)
            setStartValue(from)
            setStartDelay(startDelay)

            addEndListener { _, isCancelled, _, _ ->
                if (isExit) {
                    // Removing an animator that was never added to pendingAnimators does nothing.
                    pendingAnimators.remove(this)
                }

                if (isCancelled) {
                    onCancel?.invoke()
                } else {
                    onEnd?.invoke()
                }
            }
        }
    }

    companion object {
        /**
         * Milliseconds for the ViewPropertyAnimator slides; the springs are not given it.
         */
        private const val ANIMATION_DURATION = 517L

        /**
         * Passes control on only while both given views are attached; otherwise the callback is
         * silently dropped.
         */
        private fun invokeIfBothAttached(
            checkView: View,
            translationView: View,
            callback: (() -> Unit)?
        ) {
            if (checkView.isAttachedToWindow && translationView.isAttachedToWindow) {
                callback?.invoke()
            }
        }

        /**
         * Same check as invokeIfBothAttached, used for the cancel path.
         */
        private fun invokeIfBothAttachedOther(
            checkView: View,
            translationView: View,
            callback: (() -> Unit)?
        ) {
            if (checkView.isAttachedToWindow && translationView.isAttachedToWindow) {
                callback?.invoke()
            }
        }

        /**
         * Drops the callback when the view has detached or the callback is null.
         */
        private fun invokeIfAttached(
            checkView: View,
            callback: (() -> Unit)?
        ) {
            if (checkView.isAttachedToWindow && callback != null) {
                callback()
            }
        }

        private fun invokeIfAttachedOther(
            checkView: View,
            callback: (() -> Unit)?
        ) {
            if (checkView.isAttachedToWindow && callback != null) {
                callback()
            }
        }
    }
}
