package ring

import java.io.Serializable

/**
 * One step of the ring record (a row of the provider's alarm_ring table, see AlarmRingOperator),
 * with the texts that the record screens fill in for showing it.
 */
class AlarmRing : Serializable {
    /** The kind of step times 100 plus the way it was taken (AlarmRingOperator.STEP_*). */
    var stepType: Int = 0
    /**
     * The step's step_time in epoch milliseconds.
     */
    var ringTime: Long = 0L
    /**
     * The alarm's values as stored with the step, not as they are now.
     */
    var alarmId: Long = 0L
    var hour: Int = 0
    var minutes: Int = 0
    var title: String? = null
    var repeatSet: Int = 0
    var workdaySwitch: Int = 0
    var holidaySwitch: Int = 0

    /** The date header of the group that this step opens, with its rung count. */
    var headerText: String? = null

    /** True when this step starts a new date group, so its header shows. */
    var headerVisible: Boolean = false
    /**
     * These texts stay null until a record screen fills them.
     */
    var description: String? = null
    var stepText: String? = null
    var ringDate: String? = null
    var dayOffsetText: String? = null
}
