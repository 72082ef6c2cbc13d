/*
 * A process-wide event bus that keeps one ExternalLiveData for each observer-and-event pair.
 * observe returns the same instance each time the same pair is requested. post pushes a payload to
 * every instance whose event id matches. The remove methods drop entries by either id, and all map
 * access is synchronized on one lock.
 */
package app.analytics

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ExternalLiveData

class LiteEventBus {
    private val lock: Any = Any()
    /**
     * HashMap is not thread-safe, which is why every read and write here sits inside
     * synchronized(lock).
     */
    private val observers: MutableMap<EventObserver, ExternalLiveData<Any?>> = HashMap()

    companion object {
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LiteEventBus() }

        fun getInstance(): LiteEventBus {
            return sInstance
        }
    }

    /**
     * Like the other methods, this one reads and removes while holding the lock.
     */
    fun removeByEventId(eventId: String) {
        synchronized(lock) {
            // filter copies the matching entries into a new map, so the removal loop does not
            // change the map it iterates over.
            observers.filter { TextUtils.equals(it.key.getEventId(), eventId) }
                .also {
                    if (it.isNotEmpty()) {
                        for (mutableEntry in it) {
                            observers.remove(mutableEntry.key)
                        }
                    }
                }
        }
    }

    fun removeByObserverId(observerId: String) {
        synchronized(this@LiteEventBus.lock) {
            observers.filter { TextUtils.equals(it.key.getObserverId(), observerId) }
                .also {
                    if (it.isNotEmpty()) {
                        for (mutableEntry in it) {
                            observers.remove(mutableEntry.key)
                        }
                    }
                }
        }
    }

    /**
     * The default payload is "", not null, so a post without a payload still delivers a non-null
     * value; an event id with no observers only gets logged.
     */
    fun post(eventId: String, payload: Any? = "") {
        Log.d("LiteEventBus", "send event = $eventId")
        synchronized(lock) {
            observers.filter { TextUtils.equals(it.key.getEventId(), eventId) }
                .also {
                    if (it.isNotEmpty()) {
                        for (mutableEntry in it) {
                            val observer = mutableEntry.value
                            observer.postValue(payload)
                        }
                    }
                }
        }
    }

    fun observe(eventId: String, observerId: String): ExternalLiveData<Any?> {
        return getOrCreateLiveData(EventObserver(observerId, eventId))
    }

    fun getOrCreateLiveData(eventObserver: EventObserver): ExternalLiveData<Any?> {
        synchronized(lock) {
            // A pair that is requested again gets its existing live data back, so repeated observe
            // calls share one instance.
            return observers.getOrPut(eventObserver) {
                ExternalLiveData<Any?>()
            }
        }
    }
}
