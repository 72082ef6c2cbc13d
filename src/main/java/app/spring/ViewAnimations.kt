/*
 * Offers five fixed spring-animatable view properties; ViewAnimator unwraps each constant's
 * viewProperty to build its SpringAnimation.
 */
package app.spring

import androidx.dynamicanimation.animation.DynamicAnimation

/** The view properties that a ViewAnimator can drive with a spring. */
object ViewAnimations {

    /**
     * The constructor is internal, so other modules can only use the five constants below.
     */
    class Property internal constructor(internal val viewProperty: DynamicAnimation.ViewProperty)

    @JvmField
    val ALPHA = Property(DynamicAnimation.ALPHA)

    @JvmField
    val SCALE_X = Property(DynamicAnimation.SCALE_X)

    @JvmField
    val SCALE_Y = Property(DynamicAnimation.SCALE_Y)

    @JvmField
    val TRANSLATION_X = Property(DynamicAnimation.TRANSLATION_X)

    @JvmField
    val TRANSLATION_Y = Property(DynamicAnimation.TRANSLATION_Y)
}
