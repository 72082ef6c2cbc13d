package app.util3

/**
 * Each accessor always returns the same single instance created with this object.
 */
object Providers {

    val stateSource: StateSource
        get() = panoramicState

    val aodState: AodState
        get() = defaultAodState

    private val panoramicState = PanoramicState()
    private val defaultAodState = AodState()
}
