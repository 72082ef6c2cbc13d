package app.clocktype

/**
 * The clock type that the clock widgets show: 1 is the single (local) clock, 2 the dual clock
 * (local and resident city). BaseWidgetViewHelper works it out and pushes it here.
 */
object ClockTypeHelper {
    const val SINGLE_CLOCK = 1
    const val DUAL_CLOCK = 2

    /**
     * Volatile so a type pushed on one thread is seen by readers on any other.
     */
    @Volatile
    private var clockType = SINGLE_CLOCK

    @JvmStatic
    fun getClockType(): Int = clockType

    @JvmStatic
    fun updateClockType(type: Int) {
        // No range check is made; any value other than 2 reads as not dual.
        clockType = type
    }

    @JvmStatic
    fun isDualClock(): Boolean = clockType == DUAL_CLOCK

    @JvmStatic
    fun isDoubleClockShown(): Boolean = isDualClock()
}
