/*
 * Finds alarms that should have rung between the last saved check time and the chosen check time
 * but have no matching ring record, and reports them. launchCheck picks the time and zone, cancels
 * any earlier run and starts startCheck on the IO dispatcher. startCheck merges stored and looping
 * alarms, walks each alarm day by day through checkAlarmDay, and reports non-success codes. Days
 * ruled out by the workday switch, repeat mask, holiday switch or a close-once window return 1;
 * others are looked up in the saved ring-info map. Saved preferences are reset after all alarms.
 */
package alarm.stats

import android.content.Context
import app.log.ClockLogger
import app.util3.WeatherAlarmUtils
import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import alarm.ui.LegalHolidayUtil
import com.oplus.alarmclock.AlarmClockApplication
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AlarmNotRingChecker {
    /**
     * Holds the running check so the next launch can cancel it first.
     */
    private var checkJob: Job? = null

    /**
     * Uses the current clock and the default time zone.
     */
    fun checkNow() {
        launchCheck(false)
    }

    private fun startCheck(curCheckTime: Long, curTimeZoneId: String) {
        val context = AlarmClockApplication.getInstance()
        if (context == null) {
            ClockLogger.debugTagged("AlarmNotRingCheckUtils", " startCheck context is null")
            return
        }
        val alarms = collectAlarms()
        // Days are walked from the last saved check time, in the chosen zone, up to but not
        // including the check time.
        val lastCheckTime = AlarmPreferenceUtils.getInstance().getLastCheckTime()
        val startCalendar = getCalendar(curTimeZoneId)
        startCalendar.setTimeInMillis(lastCheckTime)

        val endCalendar = getCalendar(curTimeZoneId)
        endCalendar.setTimeInMillis(curCheckTime)

        val ringInfoMap = AlarmPreferenceUtils.getInstance().getRingInfoMap(curTimeZoneId)

        for (alarmInfo in alarms) {
            // Disabled alarms and alarms whose overlapsWindow returns true for this window are not
            // checked.
            if (alarmInfo.overlapsWindow(curTimeZoneId, lastCheckTime, curCheckTime) || !alarmInfo.enabled) {
                continue
            }

            // Keyed by result code, so each code keeps only the data of the last day that produced
            // it. For example, two days both giving 26 yield one report, for the later day.
            val resultMap = HashMap<Int, AlarmStatisticData?>()
            var currentCalendar: Calendar = startCalendar.clone() as Calendar
            // Advances one calendar day at a time at the same time of day as the start. A window
            // shorter than a day still checks the start day once.
            while (currentCalendar.time.before(endCalendar.time)) {
                val pair = checkAlarmDay(context, currentCalendar, alarmInfo, ringInfoMap)
                resultMap[pair.first] = pair.second
                currentCalendar.add(Calendar.DATE, 1)
            }
            // If any single day returned 0, nothing is reported for this alarm at all.
            if (resultMap.containsKey(0)) {
                ClockLogger.debugTagged("AlarmNotRingCheckUtils", "startCheck no not ring")
            } else {
                for (resultCode in resultMap.keys) {
                    ClockLogger.debugTagged("AlarmNotRingCheckUtils", "startCheck result code: $resultCode")
                    // Codes 0 and 1 are skipped. Codes 17 and 26 carry statistic data and are
                    // reported.
                    if (!isSuccessCode(resultCode)) {
                        val statisticData = resultMap[resultCode]
                        if (statisticData != null) {
                            ClockLogger.debugTagged(
                                "AlarmNotRingCheckUtils",
                                "startCheck not ring: ${statisticData.alarmTime} $resultCode"
                            )
                            AlarmEventReporter.reportAlarmNotRing(
                                context,
                                alarmInfo,
                                statisticData.alarmTimeStamp,
                                statisticData.alarmTime,
                                resultCode
                            )
                        }
                    }
                }
            }
        }
        // Runs once after every alarm is processed, even when the list is empty.
        AlarmPreferenceUtils.getInstance().resetPreferences()
    }

    private fun collectAlarms(): List<ChangedAlarmInfo> {
        // Stored alarms come first. A looping alarm is added only when no stored entry has its
        // alarmId.
        val loopAlarms = AlarmUtils.getLoopAlarms(AlarmClockApplication.getInstance())
        val queryNotExpiredClockInfos = AlarmPreferenceUtils.getInstance().getAllAlarms()
        val alarms: MutableList<ChangedAlarmInfo> = ArrayList()
        val alarmIdsFromInfos: MutableSet<Long> = HashSet()
        for (storedAlarm in queryNotExpiredClockInfos) {
            alarms.add(storedAlarm)
            alarmIdsFromInfos.add(storedAlarm.alarm.alarmId)
        }
        for (loopAlarm in loopAlarms) {
            if (!alarmIdsFromInfos.contains(loopAlarm.alarmId)) {
                alarms.add(ChangedAlarmInfo(loopAlarm))
            }
        }
        return alarms
    }

    /**
     * An empty zone id falls back to the device default zone. An unrecognised id yields GMT, as
     * TimeZone.getTimeZone does.
     */
    fun getCalendar(curTimeZoneId: String): Calendar {
        return if (curTimeZoneId.isEmpty()) Calendar.getInstance() else Calendar.getInstance(
            TimeZone.getTimeZone(curTimeZoneId)
        )
    }

    /**
     * Maps DAY_OF_WEEK (Sunday=1 in every locale) to Monday=1 through Sunday=7.
     */
    private fun getWeekDay(calendar: Calendar): Int {
        var curWeekDay = calendar[Calendar.DAY_OF_WEEK]
        curWeekDay--
        if (curWeekDay == 0) {
            curWeekDay = 7
        }
        return curWeekDay
    }

    /**
     * A holiday entry for the same day decides the result, true only when its colorType is 2.
     * Otherwise Monday to Friday are workdays. DAY_OF_YEAR is 1-based while yearDay is compared
     * zero-based, so 1 January matches yearDay 0.
     */
    private fun isWorkday(calendar: Calendar): Boolean {
        val legalHolidays = LegalHolidayUtil.getHolidaysForYear(calendar)
        if (legalHolidays != null) {
            for (day in legalHolidays) {
                if (calendar[Calendar.YEAR] == day.year && calendar[Calendar.DAY_OF_YEAR] - 1 == day.yearDay) {
                    return day.colorType == 2
                }
            }
        }
        val dayOfWeek = getWeekDay(calendar)
        return dayOfWeek != 6 && dayOfWeek != 7
    }

    /**
     * True only for a holiday entry with colorType 1 on the same year and zero-based day of the
     * year.
     */
    private fun isSpecialOffDay(calendar: Calendar): Boolean {
        val legalHolidays = LegalHolidayUtil.getHolidaysForYear(calendar)
        if (legalHolidays != null) {
            for (day in legalHolidays) {
                if (day.colorType == 1 && calendar[Calendar.YEAR] == day.year && calendar[Calendar.DAY_OF_YEAR] - 1 == day.yearDay) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Result codes are: 1 when the alarm need not ring that day; 0 when a ring record shows it
     * rang; 17 when the record has an empty or "无" ring name and no alert; 26 when there is no
     * usable record.
     */
    private fun checkAlarmDay(
        context: Context,
        calendar: Calendar,
        alarmInfo: ChangedAlarmInfo,
        ringInfoMap: Map<Long, Alarm2>
    ): Pair<Int, AlarmStatisticData?> {
        val rawAlarm = alarmInfo.alarm
        // Workday-only alarms skip days that isWorkday rejects.
        if (rawAlarm.workdaySwitch == 1 && !isWorkday(calendar)) {
            return Pair(1, null)
        }
        if (rawAlarm.repeatSet != 0) {
            // Monday is bit 0 of repeatSet, so a Wednesday (weekday 3) tests mask 4. A repeatSet
            // of 0 skips both this test and the holiday test.
            if (rawAlarm.repeatSet and (1 shl (getWeekDay(calendar) - 1)) == 0) {
                return Pair(1, null)
            }
            if (rawAlarm.holidaySwitch == 1 && isSpecialOffDay(calendar)) {
                return Pair(1, null)
            }
        }
        val dateMillis = ChangedAlarmInfo.toMillis(calendar, rawAlarm)
        val dateString = ChangedAlarmInfo.formatDateTime(dateMillis, calendar.timeZone)
        // Skips occurrences after closeOncePriTime and before closeOnceTime. For example, with
        // 1000 and 5000, a time of 3000 returns 1 but 5000 does not.
        val offset = rawAlarm.closeOncePriTime + 1
        if (dateMillis < rawAlarm.closeOnceTime && offset <= dateMillis) {
            return Pair(1, null)
        }
        // Records are matched by the exact ring timestamp in milliseconds.
        if (ringInfoMap.containsKey(dateMillis)) {
            val ringInfo = ringInfoMap[dateMillis]
            if (ringInfo != null) {
                // A dynamic weather alert counts as a normal ring before the ring name is
                // examined.
                if (ringInfo.alert != null && WeatherAlarmUtils.isDynamicWeatherAlert(ringInfo.alert!!.toString())) {
                    ClockLogger.infoTagged(
                        "AlarmNotRingCheckUtils",
                        "闹钟${ringInfo.alarmId}-${ringInfo.hour}:${ringInfo.minutes} 天气铃声",
                    )
                    return Pair(
                        0,
                        null
                    )
                }
                val ringName = ringInfo.ringName
                if (ringName != null) {
                    // A null ring name, or an empty one with a non-null alert, still counts as
                    // rung.
                    if (ringName.isEmpty() || "无" == ringName) {
                        if (ringInfo.alert == null) {
                            ClockLogger.errorTagged(
                                "AlarmNotRingCheckUtils",
                                "闹钟${ringInfo.alarmId}-${ringInfo.hour}:${ringInfo.minutes} 铃声为空"
                            )
                            return Pair(
                                17,
                                AlarmStatisticData(ChangedAlarmInfo(ringInfo), dateMillis, dateString)
                            )
                        }
                    }
                }
                return Pair(
                    0,
                    null
                )
            }
        } else {
            // A key mapped to null also ends in code 26, but without this log line.
            ClockLogger.errorTagged(
                "AlarmNotRingCheckUtils",
                "${rawAlarm.alarmId}-${rawAlarm.hour}:${rawAlarm.minutes}未正常响铃"
            )
        }

        return Pair(26, AlarmStatisticData(alarmInfo, dateMillis, dateString))
    }

    // 0：正常响铃；1：当天无需响铃
    private fun isSuccessCode(resultCode: Int): Boolean {
        return resultCode == 0 || resultCode == 1
    }

    fun launchCheck(hasSynced: Boolean) {
        // With hasSynced, the saved synced time and zone replace the clock and default zone. A
        // check time of 0 or less starts nothing and leaves any running check untouched.
        var curCheckTime = System.currentTimeMillis()
        var curTimeZoneId = TimeZone.getDefault().id
        if (hasSynced) {
            curCheckTime = AlarmPreferenceUtils.getInstance().getSyncedTime()
            curTimeZoneId = AlarmPreferenceUtils.getInstance().getSavedTimezoneId()
        }
        if (curCheckTime > 0) {
            checkJob?.cancel()
            checkJob = GlobalScope.launch(Dispatchers.IO) {
                startCheck(curCheckTime, curTimeZoneId)
            }
        }

    }

    /**
     * One missed ring: the alarm, its ring timestamp and the formatted time. Equality and hash use
     * all three fields.
     */
    class AlarmStatisticData(val alarmInfo: ChangedAlarmInfo, val alarmTimeStamp: Long, val alarmTime: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AlarmStatisticData) return false

            if (alarmInfo != other.alarmInfo) return false
            if (alarmTimeStamp != other.alarmTimeStamp) return false
            if (alarmTime != other.alarmTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = alarmInfo.hashCode()
            result = 31 * result + alarmTimeStamp.hashCode()
            result = 31 * result + alarmTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "StatisticData(alarmInfo=$alarmInfo, alarmTimeStamp=$alarmTimeStamp, alarmTime=$alarmTime)"
        }
    }
}
