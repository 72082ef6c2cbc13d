package app.util3

/**
 * Gate held by a screen while one of its animations runs; input such as back is ignored while it
 * is enabled.
 */
class AnimationGateHelper {
    /**
     * False at first, so input passes until a screen turns it on.
     */
    var enabled: Boolean = false
}
