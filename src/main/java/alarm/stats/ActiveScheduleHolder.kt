/*
 * Keeps a two-way key/value mapping, with per-value state, a per-key Timer and a per-key info
 * entry held in separate maps. A key must be registered with put or putWithState before state or a
 * timer can be attached, because those setters check the key/value maps first. Info entries skip
 * that check and can exist for any key. remove tears down every map for one key, and clearAll
 * empties all of them; both cancel any Timer they drop.
 */
package alarm.stats

import app.timer2.FluidCloudTimerEntity
import java.util.Timer

class ActiveScheduleHolder<Key : Any, Value : Any, State> {
    /**
     * LinkedHashMap keeps insertion order, and getValueMap hands out this same live map rather
     * than a snapshot.
     */
    private val valueByKey = LinkedHashMap<Key, Value>()
    private val keyByValue = HashMap<Value, Key>()
    private val stateByValue = HashMap<Value, State>()
    private val timersByKey = HashMap<Key, Timer>()
    private val infoByKey = HashMap<Key, FluidCloudTimerEntity?>()

    fun clearAll() {
        valueByKey.clear()
        keyByValue.clear()
        stateByValue.clear()
        // Each Timer is cancelled before the map is cleared, so no scheduled task outlives the
        // holder's entries.
        timersByKey.forEach { (_, value) -> value.cancel() }
        timersByKey.clear()
        infoByKey.clear()
    }

    fun hasKey(key: Key): Boolean {
        return valueByKey.containsKey(key);
    }
    fun hasTimer(key: Key): Boolean {
        return timersByKey.containsKey(key);
    }
    fun hasValue(value: Value): Boolean {
        return keyByValue.containsKey(value)
    }

    fun getKeyByValue(value: Value): Key? {
        return keyByValue[value]
    }

    fun getStateByValue(value: Value): State? {
        return stateByValue[value]
    }

    fun getTimer(key: Key): Timer? {
        return timersByKey[key]
    }

    fun getInfo(key: Key): FluidCloudTimerEntity? {
        return infoByKey[key]
    }

    fun getValue(key: Key): Value? {
        return valueByKey[key]
    }
    fun getValueMap(): LinkedHashMap<Key, Value> {
        return valueByKey
    }

    fun put(key: Key, value: Value,) {
        // The first value registered for a key wins, and a repeated put for that key changes
        // nothing.
        if (valueByKey.containsKey(key)) return
        valueByKey[key] = value
        keyByValue[value] = key
    }

    fun putWithState(key: Key, value: Value, state: State) {
        put(key, value)
        // If the key already existed with a different value, that value is not in keyByValue and
        // the state is silently dropped.
        if (keyByValue.containsKey(value)) {
            stateByValue[value] = state
        }
    }

    fun setStateByValue(value: Value, state: State) {
        if (keyByValue.containsKey(value)) {
            stateByValue[value] = state
        }
    }

    fun setTimer(key: Key, timer: Timer) {
        // A timer for an unregistered key is neither stored nor cancelled here.
        if (valueByKey.containsKey(key)) {
            timersByKey[key]  = timer
        }
    }

    fun setInfo(key: Key, info: FluidCloudTimerEntity?) {
        infoByKey[key] = info
    }

    fun remove(key: Key) {
        // Any Throwable thrown during removal is swallowed, so callers never see a failure.
        try {

            val value = valueByKey.remove(key)
            if (value != null) {
                stateByValue.remove(value)
                keyByValue.remove(value)
            }
            // Runs even when the key had no value, so stray timers and info entries are still
            // cleared.
            cancelTimer(key)
            removeInfo(key)
        } catch (e: Throwable) {
        }
    }

    fun cancelTimer(key: Key) {
        val timer = timersByKey[key]
        if (timer != null) {
            timer.cancel()
            timersByKey.remove(key)
        }

    }

    fun removeInfo(key: Key) {
        if (infoByKey.containsKey(key)) {
            infoByKey.remove(key)
        }
    }

    fun size(): Int {
        return valueByKey.size
    }
}
