/*
 * Builds started timer schedules, formats clock times and timer names, and refreshes a stored
 * maximum timer count from cloud config. createTimer either copies a stored timer's description,
 * ring, ring name and flag, or uses the default title and ringtone. Both paths produce a STARTED
 * schedule that ends at elapsed realtime plus the duration. Timer names come from the description:
 * when flag is 0 it is read as an index into a string array, otherwise it is the custom name
 * itself. startConfigLoad keeps at most one load job in timerJob and cancels the previous job
 * before it launches a new one.
 */
package app.ringtone

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.text.format.DateFormat
import android.util.Log
import app.resources.ArrayResIds
import app.resources.StringIds
import app.timer2.TimerData
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.util3.AlarmRingUtils
import app.util3.PrefUtils
import alarm.cloudconfig.CloudConfigLoader
import com.coloros.alarmclock.widget.OplusTimePickerCustomClock
import java.text.NumberFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object TimerUtils {
    @JvmStatic
    fun createTimer(context: Context, msecs: Long, timer: TimerData?): TimerSchedule? {
        // A zero or negative duration builds no schedule and returns null.
        if (msecs <= 0) {
            return null
        }
        // Elapsed realtime since boot is used rather than wall-clock time. For example, now 10000
        // with msecs 60000 gives an end of 70000.
        val now: Long = SystemClock.elapsedRealtime()
        val schedule = TimerSchedule()
        return if (timer != null) {
            buildFromTimer(schedule, timer, msecs, now)
        } else {
            buildDefaultTimer(context, schedule, msecs, now)
        }
    }

    @JvmStatic
    fun buildDefaultTimer(
        context: Context, timerSchedule: TimerSchedule, msecs: Long, now: Long
    ): TimerSchedule {
        // The default ringtone Uri is stored as a string, with a null ring name and flag 1. Flag 1
        // marks a custom timer, not a preset one.
        val ring = getDefaultRingtoneUri2(context)
        return timerSchedule.withState(
            context.getString(StringIds.timer_title),
            msecs,
            TimerState.STARTED,
            now,
            now,
            msecs,
            msecs,
            now + msecs,
            ring.toString(),
            null,
            1
        )
    }

    @JvmStatic
    fun buildFromTimer(
        timerSchedule: TimerSchedule, timer: TimerData, msecs: Long, now: Long
    ): TimerSchedule {
        return timerSchedule.withState(
            timer.description,  // use timer's stored description
            msecs,
            TimerState.STARTED,
            now,
            now,
            msecs,
            msecs,
            now + msecs,
            timer.ring,  // Use existing ring
            timer.ringName,  // Use existing ringName
            timer.flag
        )
    }

    @JvmStatic
    fun formatTime(context: Context, c: Calendar): String {
        val locale = context.getResources().getConfiguration().getLocales().get(0)
        val nf = NumberFormat.getIntegerInstance(locale)
        nf.setMinimumIntegerDigits(2)
        val minute = nf.format(c.get(Calendar.MINUTE).toLong())
        // In 24-hour mode both fields are zero-padded to two digits, so 9:05 gives "09" and "05".
        if (DateFormat.is24HourFormat(context)) {
            val hour = nf.format(c.get(Calendar.HOUR_OF_DAY).toLong())
            return context.getString(StringIds.timer_task_alert_time, hour, minute)
        } else {
            val am = c.get(Calendar.AM_PM) == Calendar.AM
            val hourSecond = c.get(Calendar.HOUR)
            // Calendar.HOUR reports 0 for the twelve o'clock hour, so 0 is shown as 12. For
            // example, 12:30 PM has HOUR 0 and displays "12".
            val hour = if (hourSecond != 0) hourSecond else 12
            if (am) {
                return context.getString(
                    StringIds.timer_task_alert_time_am,
                    nf.format(hour.toLong()),
                    minute
                )
            } else {
                return context.getString(
                    StringIds.timer_task_alert_time_pm, nf.format(hour.toLong()), minute
                )
            }
        }
    }

    @JvmStatic
    fun getDefaultRingtoneUri2(context: Context): Uri {
        return AlarmRingUtils.getDefaultRingtoneUri(context, true)
    }

    @JvmStatic
    fun getRefreshInterval(duration: Long?): Long {
        if (duration == null) return 1000L
        if (duration <= 30000L) return 10L
        if (duration <= 120000L) return 30L
        return 1000L
    }

    @JvmStatic
    fun getTimerName(timerSchedule: TimerSchedule, array: Array<String?>?, defaultName: String): String {
        // First check if it's a preset timer (flag == 0)
        if (timerSchedule.flag == 0) {
            // Use description as index for preset timer
            val description = timerSchedule.description ?: return defaultName
            // A preset description must parse as a non-negative integer. For example, "3" with a
            // two-element array falls through getOrNull to defaultName.
            val index: Int? = description.toIntOrNull()

            if (index == null || index < 0) {
                Log.w("TimerUtils", "getTimerName: Invalid description format: $description")
                return defaultName
            }

            if (array != null) {
                return array.getOrNull(index) ?: defaultName
            } else {
                return defaultName
            }
        } else {
            // For custom timers, prefer description (may be custom name)
            return timerSchedule.description ?: defaultName
        }
    }

    @JvmStatic
    fun getDisplayName(context: Context, schedule: TimerSchedule): String {
        return if (schedule.flag == 0) {
            // Preset timer: use description as index
            try {
                val description = schedule.description
                if (description == null) {
                    context.getString(StringIds.timer_title)
                } else {
                    val timerNames =
                        context.getResources().getStringArray(ArrayResIds.default_timer_description)
                    // Here a non-numeric or out-of-range description throws instead of being
                    // checked. The catch below then falls back to the timer title.
                    timerNames[description.toInt()]
                        ?: context.getString(StringIds.timer_title)
                }
            } catch (e: Throwable) {
                Log.e("TimerUtils", "Error getting timer name: ${e.message}")
                context.getString(StringIds.timer_title)
            }
        } else {
            // Custom timer: description is the custom name
            schedule.description ?: context.getString(StringIds.timer_title)
        }
    }

    @JvmStatic
    fun setClockTime(clock: OplusTimePickerCustomClock?, timeInSeconds: Long) {
        if (clock == null) return
        // Calculate hours, minutes, and seconds from seconds
        val hours = (timeInSeconds / 3600).toInt()
        val minutes = ((timeInSeconds / 60) % 60).toInt()
        val seconds = (timeInSeconds % 60).toInt()

        clock.setCurrentHour(hours)
        clock.setCurrentMinute(minutes)
        clock.setCurrentSecond(seconds)
    }

    @JvmStatic
    fun formatDuration(context: Context, duration: Long): String {
        val calendar: Calendar = Calendar.getInstance()
        // The duration is narrowed to Int and added to the current time. The result is the clock
        // time at which a timer of that length would end, not the length itself. For example, 90
        // minutes at 10:00 formats as 11:30.
        calendar.add(Calendar.MILLISECOND, duration.toInt())
        return formatTime(context, calendar)
    }

    @Volatile
    private var timerJob: Job? = null

    @JvmStatic
    fun startConfigLoad(context: Context) {
        // 取消之前的任务执行
        timerJob?.cancel()

        // Each call gets its own scope on the IO dispatcher, and the completion handler below
        // cancels it.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val job = scope.launch {
            // The currently stored maximum, which is 5 when nothing is saved.
            val timerMaxNum = PrefUtils.getInt(
                context, "shared_prefs_alarm_app", "timer_task_max_num", 5
            )
            CloudConfigLoader.loadTimerNum { reader ->
                try {
                    if (reader != null) {
                        val savedNum = reader.readText()

                        // Takes the first <timernum> value. If it is missing or not numeric,
                        // retNum is null and the existing value is written back. For example,
                        // stored 5 with config text <timernum>8</timernum> stores 8.
                        val pattern = """<timernum>(.*?)</timernum>""".toRegex()
                        val matchResult = pattern.find(savedNum)
                        val retNum = matchResult?.groupValues?.get(1)?.toIntOrNull()
                        if (timerMaxNum != retNum) {
                            PrefUtils.putInt(
                                context,
                                "shared_prefs_alarm_app",
                                "timer_task_max_num",
                                retNum ?: timerMaxNum
                            )
                        }
                    }
                } catch (e: Throwable) {
                    Log.e("TimerUtils", "Error processing timer config data", e)
                }
            }
        }

        // 给job设置完成回调
        job.invokeOnCompletion {
            // timerJob is cleared only if it still points to this job, so a finished older job
            // cannot wipe out a newer one started meanwhile.
            if (timerJob == job) {
                timerJob = null
            }
            scope.cancel()
        }

        timerJob = job
    }
}
