package com.oplus.alarmclock.globalclock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/*
 * Listeners of the search bar's open and close animations (AddCityManager.buildHideAnimator and
 * buildShowAnimator): opening hides the toolbar and shows the search content; closing does the
 * reverse.
 */

/** Closing, after its delay: the toolbar shows again. */
class ShowAnimationListener(private val controller: GlobalClockController) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Shown at the start so the toolbar can be seen while it fades back in.
        controller.getToolbar()?.visibility = View.VISIBLE
    }
}

/** Closing has ended: the search content is hidden and the toolbar fully shown. */
class ShowEndListener(private val controller: GlobalClockController) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Alpha goes back to 1 here. onAnimationEnd also runs on cancel, so the toolbar ends
        // opaque even when stopped early.
        controller.getSearchContentView()?.visibility = View.GONE
        controller.getToolbar()?.alpha = 1f
    }
}

/** Opening has faded the toolbar out: it stops taking touches. */
class HideAnimationListener(private val controller: GlobalClockController) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE, not GONE, keeps the toolbar's space so the layout doesn't shift.
        controller.getToolbar()?.visibility = View.INVISIBLE
    }
}

/** Opening starts fading the search content in: it is shown from the first frame. */
class HideEndListener(private val controller: GlobalClockController) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Made visible at the start so the first faded frame is drawn.
        controller.getSearchContentView()?.visibility = View.VISIBLE
    }
}
