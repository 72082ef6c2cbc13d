package app.timer2

/**
 * The flag of a timer: -1 a plain timer, 0 a preset whose description is an index into
 * default_timer_description, 1 a preset with its own description.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class TimerRingAttrs
