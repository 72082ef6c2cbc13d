/*
 * Event carrying a widget code and a state string, stamped with its creation time in milliseconds.
 */
package widget.event

import android.os.Bundle

class CardStateEvent(
    val widgetCode: String,
    val state: String
) : EventBase() {

    var extras: Bundle? = null

    init {
        timestamp = System.currentTimeMillis()
    }

    /**
     * Equality and hashCode use only widgetCode and state, so two events differing only in
     * timestamp or extras compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardStateEvent) return false

        if (widgetCode != other.widgetCode) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = widgetCode.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardStateEvent(widgetCode=$widgetCode, state=$state)"
    }
}
