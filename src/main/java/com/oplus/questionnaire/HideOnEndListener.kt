/*
 * Animator listener that sets the given view to GONE when its animation ends, so a faded-out view
 * stops taking layout space; other callbacks do nothing.
 */
package com.oplus.questionnaire

import android.animation.Animator
import android.view.View

internal class HideOnEndListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
