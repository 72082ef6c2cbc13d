/*
 * Puts a view back to its untransformed state: full opacity, unit scale, no translation or
 * rotation, and a pivot at its measured centre. It also clears the interpolator and start delay of
 * its property animator.
 */
package app.worldclock

import android.view.View

/** 清理所有影响和移动有关的动画属性变量. */
object ViewAnimationReset {

  fun resetViewState(view: View) {
    view.alpha = 1f
    view.scaleX = 1f
    view.scaleY = 1f
    view.translationX = 0f
    view.translationY = 0f
    view.rotation = 0f
    view.rotationX = 0f
    view.rotationY = 0f
    view.pivotX = view.measuredWidth / 2f
    view.pivotY = view.measuredHeight / 2f

    val animate = view.animate()
    animate.interpolator = null
    animate.startDelay = 0
  }
}
