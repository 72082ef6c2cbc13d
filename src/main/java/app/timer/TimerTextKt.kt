/*
 * Turns a timer duration into localized text by splitting milliseconds into hours, minutes and
 * seconds and choosing a string resource that leaves out zero parts. getRemainingSeconds reads
 * ActiveTimerState.claimedTime and feeds formatRemainingTime and formatTimerText, while
 * formatCurrentTimer reads the same state directly in milliseconds. Below one hour,
 * formatDurationCompact hands off to formatMinutesSeconds. Every formatter here returns an empty
 * string when context is null.
 */
@file:JvmName("TimerTextKt")

package app.timer

import android.content.Context

import com.oplus.alarmclock.timer.TimerSeedlingHelper

import app.resources.StringIds
import app.ringtone.ActiveTimerState
import app.util3.TimeFormatter

/**
 * 获取当前计时器剩余的秒数。
 *
 * @return 返回剩余的秒数。如果计时器不存在或剩余时间无效，则返回0。
 */
internal fun getRemainingSeconds(): Long {
    // Positive values are truncated to whole seconds, e.g. 1999 ms gives 1.
    val remainingMilliseconds = ActiveTimerState.claimedTime
    return if (remainingMilliseconds != null && remainingMilliseconds > 0) {
        remainingMilliseconds / 1000
    } else {
        0
    }
}

/**
 * 将剩余时间格式化为可读字符串。
 *
 * @param context 上下文对象，用于获取资源字符串。如果为null，则返回空字符串。
 * @return 返回格式化的剩余时间字符串。
 */
internal fun formatRemainingTime(context: Context?): String {
    return context?.run {
        // The trip through seconds drops the sub-second part, e.g. a claimed 61500 ms becomes
        // 61000 ms here.
        val remainingMilliseconds = getRemainingSeconds() * 1000
        val seconds = (remainingMilliseconds / 1000) % 60
        // Example: 3723000 ms gives hours 1, minutes 2, seconds 3, which selects timer_all_new.
        val minutes = if (remainingMilliseconds >= 60_000) (remainingMilliseconds / (60 * 1000)) % 60 else 0L
        val hours = if (remainingMilliseconds >= 3600_000) (remainingMilliseconds / (60 * 60 * 1000)) % 24 else 0L

        when {
            // Once hours are present, any non-zero seconds force the full string even when minutes
            // are 0, e.g. 1 h 0 min 5 s is shown with minutes 0.
            hours > 0 -> {
                if (seconds > 0) {
                    resources.getString(StringIds.timer_all_new, hours, minutes, seconds)
                } else if (minutes > 0) {
                    resources.getString(StringIds.timer_hour_minute_new, hours, minutes)
                } else {
                    resources.getString(StringIds.timer_hour, hours)
                }
            }
            // Example: 120000 ms gives 2 min 0 s and selects timer_minute_new; anything under one
            // minute, including 0, falls through to the seconds string.
            minutes > 0 -> {
                if (seconds > 0) {
                    resources.getString(StringIds.timer_minute_second_new, minutes, seconds)
                } else {
                    resources.getString(StringIds.timer_minute_new, minutes)
                }
            }
            else -> resources.getString(StringIds.timer_second, seconds)
        }
    } ?: ""
}

/**
 * 将时间(毫秒)格式化为可读字符串。
 *
 * @param context 上下文对象，用于获取资源字符串。如果为null，则返回空字符串。
 * @param milliseconds 要格式化的持续时间（毫秒）。
 * @return 返回格式化的持续时间字符串。
 */
internal fun formatDuration(context: Context?, milliseconds: Long): String {
    // Splits the given milliseconds the same way as formatRemainingTime, but uses the strings
    // ending in new2 and does not read timer state.
    return context?.run {
        // The sub-second part is ignored, e.g. 59999 ms gives 59 seconds and no minutes.
        val remainingSeconds = (milliseconds / 1000) % 60
        val remainingMinutes = if (milliseconds >= 60_000) (milliseconds / (60 * 1000)) % 60 else 0L
        val remainingHours = if (milliseconds >= 3600_000) (milliseconds / (60 * 60 * 1000)) % 24 else 0L

        when {
            remainingHours > 0 -> {
                if (remainingSeconds > 0) {
                    resources.getString(StringIds.timer_all_new2, remainingHours, remainingMinutes, remainingSeconds)
                } else if (remainingMinutes > 0) {
                    resources.getString(StringIds.timer_hour_minute_new2, remainingHours, remainingMinutes)
                } else {
                    resources.getString(StringIds.timer_hour_new2, remainingHours)
                }
            }
            remainingMinutes > 0 -> {
                if (remainingSeconds > 0) {
                    resources.getString(StringIds.timer_minute_second_new2, remainingMinutes, remainingSeconds)
                } else {
                    resources.getString(StringIds.timer_minute_new2, remainingMinutes)
                }
            }
            else -> resources.getString(StringIds.timer_second_new2, remainingSeconds)
        }
    } ?: ""
}

/**
 * 根据持续时间(毫秒)和显示模式，将时间格式化为可读字符串。
 *
 * @param context 上下文对象，用于获取字符串资源。
 * @param milliseconds 需要格式化的时间长度，单位为毫秒。
 * @param isRunning 为true且分钟数不小于10时只显示分钟。
 * @return 返回格式化的时间字符串。
 */
internal fun formatDurationCompact(context: Context?, milliseconds: Long, isRunning: Boolean): String {
    // Under one hour, a paused timer shows minutes and seconds, while a running one with 10 or
    // more minutes shows minutes only, e.g. 754000 ms gives 12 min when running and 12 min 34 s
    // when paused.
    return context?.run {
        val totalSeconds = (milliseconds / 1000) % 60
        val totalMinutes = if (milliseconds >= 60_000) (milliseconds / (60 * 1000)) % 60 else 0L
        val totalHours = if (milliseconds >= 3600_000) (milliseconds / (60 * 60 * 1000)) % 24 else 0L

        when {
            totalHours > 0 -> {
                if (totalSeconds > 0) {
                    resources.getString(StringIds.timer_all_new2, totalHours, totalMinutes, totalSeconds)
                } else if (totalMinutes > 0) {
                    resources.getString(StringIds.timer_hour_minute_new2, totalHours, totalMinutes)
                } else {
                    resources.getString(StringIds.timer_hour_new2, totalHours)
                }
            }
            // This check comes before the 10-minute threshold, so a paused timer under one hour
            // never drops its seconds.
            !isRunning -> formatMinutesSeconds(context, totalMinutes, totalSeconds)
            totalMinutes >= 10 -> resources.getString(StringIds.timer_minute_new2, totalMinutes)
            else -> {
                // A running timer under 10 minutes keeps its seconds, e.g. 125000 ms gives 2 min 5
                // s.
                formatMinutesSeconds(context, totalMinutes, totalSeconds)
            }
        }
    } ?: ""
}

/**
 * 格式化分钟数和秒数，根据不同的情况使用不同的字符串资源。
 *
 * @param context 上下文对象，用于获取字符串资源。
 * @param minutes 分钟数，以数值形式表示。
 * @param seconds 秒数，以数值形式表示。
 * @return 格式化后的字符串，根据分钟数和秒数的不同情况有不同的输出。
 */
internal fun formatMinutesSeconds(context: Context?, minutes: Long, seconds: Long): String {
    // With minutes at 0 the seconds string is always used, even when seconds are also 0.
    return context?.run {
        when {
            minutes > 0 -> {
                if (seconds > 0) {
                    resources.getString(StringIds.timer_minute_second_new2, minutes, seconds)
                } else {
                    resources.getString(StringIds.timer_minute_new2, minutes)
                }
            }
            else -> resources.getString(StringIds.timer_second_new2, seconds)
        }
    } ?: ""
}

/**
 * 格式化计时器文本。
 *
 * @param context 上下文对象，用于获取字符串资源。
 * @return 根据 TimerSeedlingHelper 的状态选择相应的格式化方式并返回文本。
 */
internal fun formatTimerText(context: Context?): String {
    // A showable seedling card, which needs a non-null context, or an enabled capsule card selects
    // resource-based text; a null context then still yields an empty string.
    return if ((context != null && TimerSeedlingHelper.isSeedlingCardShowable(context)) || TimerSeedlingHelper.isCapsuleCardEnabled()) {
        formatRemainingTime(context)
    } else {
        // Passes whole seconds, not milliseconds.
        TimeFormatter.formatDuration(context, getRemainingSeconds())
    }
}

/**
 *  计时器的时分秒
 * */
internal fun formatCurrentTimer(context: Context?): String {
    return context?.run {
        // A null claimed time yields null from let, which the elvis operator turns into an empty
        // string; unlike getRemainingSeconds, the value is split without the positive check.
        ActiveTimerState.claimedTime?.let { milliseconds ->
            val seconds = (milliseconds / 1000) % 60
            val minutes = if (milliseconds >= 60_000) (milliseconds / (60 * 1000)) % 60 else 0L
            val hours = if (milliseconds >= 3600_000) (milliseconds / (60 * 60 * 1000)) % 24 else 0L
            when {
                hours > 0 -> {
                    if (seconds > 0) {
                        resources.getString(
                            StringIds.timer_all_new2,
                            hours,
                            minutes,
                            seconds
                        )
                    } else if (minutes > 0) {
                        resources.getString(
                            StringIds.timer_hour_minute_new2,
                            hours,
                            minutes
                        )
                    } else {
                        resources.getString(StringIds.timer_hour_new2, hours)
                    }
                }
                minutes > 0 -> {
                    if (seconds > 0) {
                        resources.getString(
                            StringIds.timer_minute_second_new2,
                            minutes,
                            seconds
                        )
                    } else {
                        resources.getString(StringIds.timer_minute_new2, minutes)
                    }
                }
                else -> resources.getString(StringIds.timer_second_new2, seconds)
            }
        }
    } ?: ""

}
