/*
 * Makes the start and repeat callbacks no-ops; subclasses still implement end and cancel.
 */
package animation.listener

import android.animation.Animator

abstract class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
