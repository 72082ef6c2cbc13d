/*
 * A value key that pairs an observer id with an event id. Equality and hash use both strings, so
 * LiteEventBus stores one entry for each pair.
 */
package app.analytics

import android.text.TextUtils

class EventObserver(private val observerId: String, private val eventId: String) {

    fun getEventId(): String {
        return eventId
    }

    fun getObserverId(): String {
        return observerId
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is EventObserver && TextUtils.equals(other.eventId, eventId) && TextUtils.equals(other.observerId, observerId))
    }

    override fun hashCode(): Int {
        // Built from the same two fields that equals compares, so equal observers always hash
        // alike.
        return eventId.hashCode() * 31 + observerId.hashCode()
    }

    override fun toString(): String {
        return "EventObserver(observerId=$observerId, eventId=$eventId)"
    }
}
