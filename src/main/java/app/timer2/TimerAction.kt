package app.timer2

/** What changed the timer list last, so that the screen can animate it. */
enum class TimerAction {
    /**
     * DEFAULT means no add, delete or edit to animate.
     */
    DEFAULT,
    ADD,
    DELETE,
    EDIT,
}
