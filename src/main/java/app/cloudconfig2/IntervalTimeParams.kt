/*
 * Holds the five timing values that RequestDelayManager parses: a switch flag, plus four durations
 * in milliseconds.
 */
package app.cloudconfig2

data class IntervalTimeParams(
    var decentralizedSwitch: Long = 0L,
    var intervalRandom: Long = 0L,
    var maxInterval: Long = 0L,
    var discreteTime1: Long = 0L,
    var discreteTime2: Long = 0L
)
