package app.util3

/**
 * Each accessor always returns the same single instance created with this object.
 */
object Providers {

    /** This object, for the callers that reach it as Providers.instance. */
    @JvmField
    val instance: Providers = this

    @JvmStatic
    fun getInstance(): Providers = this

    fun getStateSource(): ChannelProvider = channelProvider

    fun getAodState(): AodState = defaultAodState

    private val channelProvider: ChannelProvider = DefaultChannelProvider()
    private val defaultAodState = AodState()
}
