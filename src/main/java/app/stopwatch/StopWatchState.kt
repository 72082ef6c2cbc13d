package app.stopwatch

/**
 * 秒表响应体
 * @param timerMsg 计时器文字
 * @param hour 小时
 * @param minute 分钟
 * @param second 秒钟
 */
data class StopWatchState(
    val timerMsg: String,
    val day: String,
    val hour: String,
    val minute: String,
    val second: String,
    val includeDay: Boolean,
    val includeHours: Boolean,
    val thanOneMinute: Boolean,
    val voiceStr: String,
) {
    /**
     * Lists every property, day included, in declaration order, under the label
     * FluidCloudStopWatchEntity rather than the class name.
     */
    override fun toString(): String {
        return "FluidCloudStopWatchEntity(timerMsg=$timerMsg, day=$day, hour=$hour, " +
                "minute=$minute, second=$second, includeDay=$includeDay, includeHours=$includeHours, " +
                "thanOneMinute=$thanOneMinute, voiceStr=$voiceStr)"
    }
}
