/*
 * Formats nanosecond durations as rounded, right-aligned µs, ms or s strings, and logs task events
 * by queue and task name.
 */
package app.tasks

fun formatNanos(nanos: Long): String {
    val string =
        when {
            nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
            nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"
            nanos <= 0 -> "${(nanos - 500) / 1_000} \u00b5s"
            // Rounds to nearest: 1_234 gives (1_234 + 500) / 1_000 = 1 µs, and the 999_500 bound
            // sends values that would round to 1000 µs to the ms branch.
            nanos < 999_500 -> "${(nanos + 500) / 1_000} \u00b5s"
            nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
            else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
        }
    return "%6s".format(string)
}

fun logTaskEvent(task: Task, queue: TaskQueue, message: String) {
    AppLogger.logger.fine(
        "${queue.name} ${"%-22s".format(message)}: ${task.name}"
    )
}
