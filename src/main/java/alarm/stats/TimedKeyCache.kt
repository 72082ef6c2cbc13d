package alarm.stats

import app.timer2.FluidCloudTimerEntity

/**
 * A two-way map of keys to values (a timer's schedule id to the card instance that shows it),
 * each entry with a state and an optional timer entity. Safe to use from several threads.
 */
class TimedKeyCache<K, V, S> {
    private class Entry<V, S>(val value: V, var state: S, var info: FluidCloudTimerEntity? = null)

    private val entries = LinkedHashMap<K, Entry<V, S>>()

    @Synchronized
    fun putWithState(key: K, value: V, state: S) {
        /**
         * Replacing a key keeps its info, so an entity set earlier survives a new value or state.
         */
        entries[key] = Entry(value, state, entries[key]?.info)
    }

    @Synchronized
    fun hasKey(key: K?): Boolean = key != null && entries.containsKey(key)

    /**
     * Value lookups scan every entry. When values repeat, the first in insertion order wins.
     */
    @Synchronized
    fun hasValue(value: V?): Boolean = entries.values.any { it.value == value }

    @Synchronized
    fun getValue(key: K?): V? = entries[key]?.value

    @Synchronized
    fun getKeyByValue(value: V?): K? = entries.entries.firstOrNull { it.value.value == value }?.key

    @Synchronized
    fun getStateByValue(value: V?): S? = entries.values.firstOrNull { it.value == value }?.state

    /** Sets the state of the entry that holds the value. */
    @Synchronized
    operator fun set(value: V, state: S) {
        // When no entry holds the value, nothing changes.
        entries.values.firstOrNull { it.value == value }?.state = state
    }

    @Synchronized
    fun setInfo(key: K?, info: FluidCloudTimerEntity?) {
        // Info is stored only for a key that is already present.
        entries[key]?.info = info
    }

    @Synchronized
    fun getInfo(key: K?): FluidCloudTimerEntity? = entries[key]?.info

    @Synchronized
    fun remove(key: K?) {
        entries.remove(key)
    }

    @Synchronized
    fun size(): Int = entries.size

    @Synchronized
    fun clearAll() {
        entries.clear()
    }
}
