/*
 * Returns the same eight-value array on every call, so changes made by one caller are seen by all.
 */
package app.util3

object SnoozeDurations {

    private val snoozeDurations = intArrayOf(60, 180, 300, 600, 900, 1800, 3600, 7200)

    fun getSnoozeDurations(): IntArray {
        return snoozeDurations
    }
}
