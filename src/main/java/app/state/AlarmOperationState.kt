package app.state

/**
 * The last alarm operation that a helper performed on the alarm table (5: a loop alarm saved).
 */
object AlarmOperationState {
    /**
     * Stays 0 until a helper records an operation.
     */
    @JvmField
    var lastOperation = 0
}
