package app.util3

/**
 * 渠道provider.
 */
interface ChannelProvider {
    /**
     * 渠道.
     */
    val channel: Int
}
