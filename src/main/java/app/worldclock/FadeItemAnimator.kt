/*
 * RecyclerView item animator that fades removed rows out over 160 ms while a 417 ms remove
 * animation reports start, finish and overall completion. Moves also last 417 ms, change
 * animations are off, and posted animation runners start with no delay.
 */
package app.worldclock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.PathInterpolator

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class FadeItemAnimator : Dimens() {
    private var fadeDuration: Long = 0L

    /**
     * Resets the view to full opacity when the fade ends, so a recycled row is not reused
     * invisible.
     */
    private class AlphaResetListener(
        private val viewAnimator: ViewPropertyAnimator,
        private val viw: View,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            viewAnimator.setListener(null)
            viw.alpha = 1.0f
        }
    }

    companion object {
        /**
         * Cubic curve with control points (0.3, 0) and (0.1, 1).
         */
        val INTERPOLATOR: PathInterpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)
    }

    init {
        setAnimationInterpolator(INTERPOLATOR, 2)
        setAnimationInterpolator(INTERPOLATOR, 3)
        removeDuration = 417
        moveDuration = 417
        fadeDuration = 160
        setSupportsChangeAnimations(false)
    }

    override fun animateRemove(viewHolder: RecyclerView.ViewHolder?): Boolean {
        // Marks the holder recyclable before the base class queues its removal.
        viewHolder?.setIsRecyclable(true)
        return super.animateRemove(viewHolder)
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animate = view.animate()
        getRemoveAnimations().add(holder)
        animate.setDuration(fadeDuration).alpha(0.0f)
            .setListener(AlphaResetListener(animate, view)).start()
        // The second start on the same animator carries the remove bookkeeping. Start reports
        // remove-starting. End restores alpha, reports remove-finished, drops the holder from the
        // running list and checks whether all animations are done.
        animate.setDuration(removeDuration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                dispatchRemoveStarting(holder)
            }

            override fun onAnimationEnd(animator: Animator) {
                animate.setListener(null)
                view.alpha = 1.0f
                dispatchRemoveFinished(holder)
                this@FadeItemAnimator.getRemoveAnimations().remove(holder)
                dispatchFinishedWhenDone()
            }
        }).start()
    }

    override fun postAnimationRunner(itemView: View, runnable: Runnable, delay: Long) {
        // The requested delay is ignored; runners are always posted with 0 ms.
        ViewCompat.postOnAnimationDelayed(itemView, runnable, 0L)
    }
}
