/*
 * Animates a COUINavigationView and a companion bottom view in and out. setDeleteAnimation fades
 * the whole navigation view while sliding its menu child by the tool_navigation_translation
 * dimension. It plays both in one AnimatorSet and sets both views' visibility at the start of a
 * show or the end of a hide, first ending any run still held in the two stored fields.
 * setNavigationAnimation only fades the menu child and keeps no reference to its animator. Both do
 * nothing when the navigation view's first child is not a NavigationBarMenuView.
 */
package com.oplus.alarmclock.globalclock.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator
import com.google.android.material.navigation.NavigationBarMenuView
import app.resources.DimenRes
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.oplus.alarmclock.AlarmClockApplication

class AnimBottomMarginView : BottomMarginView() {

    /**
     * Kept so the next setDeleteAnimation call can end this run before starting another.
     */
    private var navigationAnim: ObjectAnimator? = null
    private var navigationAnimSet: AnimatorSet? = null

    /**
     * 删除动画
     */
    fun setDeleteAnimation(
        bottomView: View,
        navigationView: COUINavigationView,
        isDisplay: Boolean,
        isAnima: Boolean,
    ) {
        // end() jumps running animators to their final values, so an interrupted hide still fires
        // its end listener and sets the views GONE.
        navigationAnim?.end()
        navigationAnimSet?.end()
        // Nothing animates unless the first child is the navigation menu view.
        val toolLabelView = if (navigationView.getChildAt(0) is NavigationBarMenuView) navigationView.getChildAt(0) else null
        val resources = AlarmClockApplication.getInstance()?.resources
        // With no application instance the slide distance is 0, so only the fade has a visible
        // effect.
        val height = resources?.getDimension(DimenRes.tool_navigation_translation) ?: 0.0f

        if (toolLabelView != null) {
            // Duration is 0 when isAnima is true; otherwise it is 300 ms to show and 230 ms to
            // hide, and a show is delayed by 100 ms.
            val animator1 = ObjectAnimator.ofFloat(
                navigationView, "alpha",
                if (isDisplay) {
                    0.0f
                } else {
                    1.0f
                },
                if (isDisplay) {
                    1.0f
                } else {
                    0.0f
                },
            ).apply {
                setDuration(
                    if (isAnima) {
                        0
                    } else {
                        if (isDisplay) {
                            300
                        } else {
                            230
                        }
                    },
                )
                interpolator = if (isDisplay) toolNaShowAnimInterpolator else toolNavDismissAnimInterpolator
                if (isDisplay) {
                    startDelay = TIME_CONSTANT_100
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // A show makes both views visible as the fade begins, after any start
                        // delay; a hide leaves them visible until the fade ends, then sets both
                        // GONE.
                        if (isDisplay) {
                            navigationView.visibility = View.VISIBLE
                            bottomView.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (!isDisplay) {
                            navigationView.visibility = View.GONE
                            bottomView.visibility = View.GONE
                        }
                    }
                })
            }

            // A show slides the menu from height to 0, and a hide slides it from 0 to height. Its
            // duration ignores isAnima.
            navigationAnim = ObjectAnimator.ofFloat(
                toolLabelView,
                "translationY",
                if (isDisplay) height else 0.0f,
                if (isDisplay) 0.0f else height,
            ).apply {
                setDuration(
                    if (isDisplay) {
                        TIME_CONSTANT_300
                    } else {
                        TIME_CONSTANT_230
                    },
                )
                interpolator = if (isDisplay) toolNaShowAnimInterpolator else toolNavDismissAnimInterpolator
                if (isDisplay) {
                    startDelay = TIME_CONSTANT_100
                }
            }
            val animatorSet = AnimatorSet()
            navigationAnimSet = animatorSet
            // Playing them together keeps the slide and the fade in step, and their shared 100 ms
            // show delay lines up their starts.
            animatorSet.playTogether(navigationAnim, animator1)
            animatorSet.start()
        }
    }

    /**
     * 设置导航动画
     */
    fun setNavigationAnimation(toolNavigationView: COUINavigationView, isDisplay: Boolean) {
        var mItemLabelView: View? = null
        if (toolNavigationView.getChildAt(0) is NavigationBarMenuView) {
            mItemLabelView = toolNavigationView.getChildAt(0)
        }
        if (mItemLabelView != null) {
            val animator = ObjectAnimator.ofFloat(
                mItemLabelView,
                "alpha",
                if (isDisplay) {
                    0.0f
                } else {
                    1.0f
                },
                if (isDisplay) {
                    1.0f
                } else {
                    0.0f
                },
            ).apply {
                setDuration(
                    if (isDisplay) {
                        TIME_CONSTANT_200
                    } else {
                        TIME_CONSTANT_230
                    },
                )
                interpolator = labelNavAnimInterpolator
                if (isDisplay) {
                    // A show waits 230 ms, matching the hide duration, before a 200 ms fade in.
                    startDelay = TIME_CONSTANT_230
                }
            }
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator)
            animatorSet.start()
        }
    }

    companion object {
        /**
         * Control points of cubic Bezier easing curves that run from (0,0) to (1,1).
         */
        private val labelNavAnimInterpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
        private val toolNaShowAnimInterpolator = PathInterpolator(0.17f, 0.17f, 0.67f, 1f)
        private val toolNavDismissAnimInterpolator = PathInterpolator(0.33f, 0f, 0.83f, 0.83f)
        private const val TIME_CONSTANT_100: Long = 100
        private const val TIME_CONSTANT_200: Long = 200
        private const val TIME_CONSTANT_230: Long = 230
        private const val TIME_CONSTANT_300: Long = 300
    }
}
