package app.stopwatch

import com.oplus.alarmclock.AlarmClockApplication

/**
 * The stopwatch's current times, written by StopWatchService on each tick and read by the
 * fragments, the notification and the card.
 */
object StopWatchClock {

    /**
     * Volatile, so a read on another thread sees the latest tick.
     */
    @Volatile
    var elapsedTime: Long = 0L

    @Volatile
    var intervalTime: Long = 0L

    /** The elapsed time in one of StopWatchTimeFormatter's types (101, 102, 103). */
    fun formatTitle(type: Int): String {
        return StopWatchTimeFormatter(elapsedTime, AlarmClockApplication.getInstance())
            .formatTime(elapsedTime, type)
    }

    /** The elapsed time that the notification counts on from. */
    fun getNotificationTime(): Long = elapsedTime

    /** The elapsed time cut into the fields that the card shows, to the second. */
    fun getState(): StopWatchState {
        // Read once, so every field comes from the same tick.
        val time = elapsedTime
        // For example, 90,061,000 ms gives day 1, hour 1, minute 1 and second 1.
        val day = time / 86_400_000L
        val hour = time / 3_600_000L % 24
        val minute = time / 60_000L % 60
        val second = time / 1000L % 60
        val includeDay = day > 0
        // With any day, hours show even at hour 0.
        val includeHours = includeDay || hour > 0
        val message = formatTitle(if (includeDay) 101 else 102)
        return StopWatchState(
            timerMsg = message,
            day = day.toString(),
            hour = "%02d".format(hour),
            minute = "%02d".format(minute),
            second = "%02d".format(second),
            includeDay = includeDay,
            includeHours = includeHours,
            thanOneMinute = time >= 60_000L,
            voiceStr = message,
        )
    }
}
