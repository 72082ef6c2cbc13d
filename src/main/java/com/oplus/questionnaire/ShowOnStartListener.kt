/*
 * Animator listener that sets the given view to VISIBLE when its animation starts, so a fade-in is
 * seen; other callbacks do nothing.
 */
package com.oplus.questionnaire

import android.animation.Animator
import android.view.View

internal class ShowOnStartListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
