/*
 * Holds one timer's values for display: identity, state and duration, that duration split into
 * hour, minute and second text with size flags, plus two voice strings.
 */
package app.timer2

data class FluidCloudTimerEntity(
    var timerScheduleId: Long,
    var timerName: String,
    var timerState: TimerState,//倒计时状态
    val duration: Long,
    var timerMsg: String,
    val hour: String,//时长，单位小时
    val minute: String,//时长，单位分钟
    val second: String,//时长，单位秒
    val includeHours: Boolean,//是否包含小时
    val thanHour: Boolean,//是否大于一个小时
    val thanTenMinute: Boolean,
    val voiceStr:String,
    val voiceCardStr:String
)
