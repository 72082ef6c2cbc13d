/*
 * Supplies the fixed channel value 5 through the ChannelProvider interface.
 */
package app.util3

/**
 * 默认渠道provider.
 */
class DefaultChannelProvider : ChannelProvider {
    override val channel: Int
        get() = 5
}
