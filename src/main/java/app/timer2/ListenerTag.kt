package app.timer2

/** Who listens to TimerScheduleRepository: the timer tab (NORMAL) or the mini screen (SMALL). */
enum class ListenerTag {
    NORMAL,
    SMALL,
}
