/*
 * Bundles a message string, a boolean state and a first-start timestamp as one value-compared
 * object.
 */
package app.timer2

data class NotifyKey(val msg: String, val state: Boolean, val firstStartTimer: Long)
