package app.animation

import android.view.animation.PathInterpolator

/**
 * The ease-in-out curve that the tab screens' show and hide animations use.
 */
class EaseInterpolator : PathInterpolator(0.33f, 0f, 0.67f, 1f)
