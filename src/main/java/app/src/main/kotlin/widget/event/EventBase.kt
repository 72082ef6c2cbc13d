/*
 * Mutable base fields for widget events, defaulting to zero or null.
 */
package widget.event

abstract class EventBase {
    var timestamp: Long = 0L
    var lastUpdate: Long = 0L
    var offset: Long = 0L
    var tag: String? = null
}
