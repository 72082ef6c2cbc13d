/*
 * Computes ring times and builds display text for cycle ("loop") alarms. A parent alarm owns an
 * ordered list of sub-alarms, one per day of a cycle of loopCycleDays days, and each sub-alarm
 * holds that day's hour and minute. getLoopDay maps any date to its 1-based position in the cycle,
 * anchored at the stored workday update time and its loopDay. The forward search
 * (getNextAlarmTime, searchLoopAlarmTime, checkAlarmFound) and the backward search
 * (getPreviousAlarmTime and its helpers) step a caller-owned Calendar one day at a time through
 * jumpOneDay, skipping reset days and holiday days, and mutate that Calendar in place. Sub-alarm
 * rows are stored through the content provider and linked by loopID, and can be packed into and
 * read back from a compact backup string.
 */
package app.util3

import alarm.stats.AlarmDateUtils
import alarmclock.data.AlarmContract
import alarmclock.data.AlarmProjection
import alarm.ui.Alarm2
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import alarm.ui.LegalHolidayUtil
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.resources.StringResources
import app.resources.StringIds
import app.state.AlarmOperationState
import com.oplus.alarmclock.AlarmClockApplication
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import utils.DeviceUtils

object LoopAlarmUtils {
    /**
     * Snapshot of the wall clock taken by refreshCurrentTime and used by createLoopAlarms as the
     * default time of new sub-alarms. Both stay 0 until refreshCurrentTime has run, and they are
     * not refreshed automatically.
     */
    var currentHour = 0
        private set
    var currentMinute = 0
        private set

    /**
     * Moves nextInstanceTime forward to the next ring and returns that same object, so the
     * caller's Calendar is changed. It clamps the start to the cycle anchor, applies the sub-alarm
     * time for that loop day, and pushes one day ahead if the result is earlier than the start. It
     * then lets searchLoopAlarmTime skip reset days and holiday days. workdayCalendar, when given,
     * replaces alarm.workdayUpdateTime as the anchor, and it also suppresses the event-bus post at
     * the end.
     */
    @JvmStatic
    fun getNextAlarmTime(
        alarm: Alarm2?,
        nextInstanceTime: Calendar,
        workdayCalendar: Calendar?
    ): Calendar {
        if (alarm == null) {
            ClockLogger.errorTagged("LoopAlarmUtils", "getNextAlarmTime alarm is null")
            return Calendar.getInstance()
        }
        val beforeTime = nextInstanceTime.timeInMillis
        // The sub-alarm list is loaded only when empty, so a non-empty list already on the alarm
        // is trusted as is here, unlike in getPreviousAlarmTime and getCloseOnceNextAlarmTime,
        // which always reload.
        if (alarm.loopAlarmList.isEmpty()) {
            val context = AlarmClockApplication.getInstance()
            alarm.loopAlarmList = queryLoopAlarms(context, alarm.alarmId.toInt())
        }
        val createDay = workdayCalendar ?: Calendar.getInstance().also {
            it.timeInMillis = alarm.workdayUpdateTime
        }
        // Calendar comparison is by instant. A start before the cycle anchor is moved up to the
        // anchor, so getLoopDay never sees a date before the cycle began on this path.
        if (createDay >= nextInstanceTime) nextInstanceTime.timeInMillis =
            createDay.timeInMillis
        val loopDay = getLoopDay(
            alarm.loopCycleDays,
            alarm.loopDay,
            createDay,
            nextInstanceTime
        )
        val loopList = alarm.loopAlarmList
        // Indexing is by loop day, so with loopDay 3 the time comes from the third sub-alarm. An
        // out-of-range day falls back to the current clock time inside getAlarmHourMinute.
        val hourMillis = getAlarmHourMinute(loopList, loopDay)
        nextInstanceTime.set(Calendar.HOUR_OF_DAY, hourMillis.first)
        nextInstanceTime.set(Calendar.MINUTE, hourMillis.second)
        // Seconds and milliseconds are zeroed here because jumpOneDay only sets hour and minute,
        // and later comparisons against beforeTime are in milliseconds.
        nextInstanceTime[Calendar.SECOND] = 0
        nextInstanceTime.set(Calendar.MILLISECOND, 0)
        val scheduleMills = nextInstanceTime.timeInMillis
        ClockLogger.debugTagged(
            "LoopAlarmUtils", "-------getNextAlarmTime currentMills:" + TimeFormatter.formatDateTime(beforeTime)
                    + " scheduleMills:" + TimeFormatter.formatDateTime(scheduleMills)
                    + " loopDay:" + loopDay + "  list:" + alarm.loopAlarmList.size
        )
        // Example: start 10:00 on loop day 2 with sub-alarm time 07:30 gives 07:30 today, earlier
        // than 10:00, so it advances to tomorrow and takes loop day 3's time.
        if (scheduleMills < beforeTime) { //如果设置的时间小于当前时间 直接增加一天 就去查一天
            jumpOneDay(nextInstanceTime, alarm, true, workdayCalendar)
        }
        // Holidays are fetched for the current year, not the year of nextInstanceTime, so a search
        // that crosses into a new year uses this year's list.
        val holidays = LegalHolidayUtil.getHolidaysForYear(
            Calendar.getInstance()
        )
        searchLoopAlarmTime(holidays, alarm, nextInstanceTime, workdayCalendar)
        ClockLogger.debugTagged(
            "LoopAlarmUtils",
            "getNextAlarmTime nextInstanceTime:" + TimeFormatter.formatDateTime(
                nextInstanceTime.timeInMillis
            )
        )
        val hour = nextInstanceTime[Calendar.HOUR_OF_DAY]
        val minutes = nextInstanceTime[Calendar.MINUTE]
        val hourMinutesAlarm = Pair(hour, minutes)
        ClockLogger.debugTagged(
            "LoopAlarmUtils",
            "getNextAlarmTime hour:$hour  minutes:$minutes"
        )
        // Only callers that use the stored anchor (workdayCalendar null, for example
        // getNextAlarmTimeSimple) publish the resulting hour and minute on the event bus.
        if (workdayCalendar == null) LiteEventBus.getInstance()
            .post("loop_alarm_ring_time_data", hourMinutesAlarm)
        return nextInstanceTime
    }

    /**
     * Walks priorCalendar backwards to the most recent ring before it that is not a reset day and,
     * with holidays on, not a holiday day. It mutates priorCalendar. When that walk ends on a date
     * earlier than the anchor's date, the anchor calendar is returned instead. The sub-alarm list
     * is always reloaded from the database first.
     */
    @JvmStatic
    fun getPreviousAlarmTime(
        alarm: Alarm2?,
        priorCalendar: Calendar
    ): Calendar {
        if (alarm == null) {
            ClockLogger.errorTagged(
                "LoopAlarmUtils",
                "getPreviousAlarmTime alarm is null"
            )
            return Calendar.getInstance() // 直接返回当前的时间
        }
        val holidays = LegalHolidayUtil.getHolidaysForYear(
            Calendar.getInstance()
        )
        val context = AlarmClockApplication.getInstance()
        alarm.loopAlarmList = queryLoopAlarms(context, alarm.alarmId.toInt())

        // 取出日历和执行的时间
        val createDay = Calendar.getInstance()
        createDay.timeInMillis = alarm.workdayUpdateTime
        // The two branches differ in timing. With a holiday list, the walk happens first and the
        // result is compared to the anchor. Without one, the unmoved priorCalendar is compared
        // first and getPreviousAlarmTimeNoHoliday is called only when it is not before the anchor.
        if (holidays != null) {
            var found = false

            // 取出重置的天数信息
            val resetDay = alarm.getmLoopRestDays()
            val resetArray = resetDay.split("#").toTypedArray()
            // One step back is taken before the loop, so the calendar's own date is never a
            // candidate.
            jumpOneDay(priorCalendar, alarm, false, null)
            while (!found) {
                val createDay1 = Calendar.getInstance()
                createDay1.timeInMillis = alarm.workdayUpdateTime
                val loopCycle = alarm.loopCycleDays
                val loopDay = alarm.loopDay
                val day = getLoopDay(loopCycle, loopDay, createDay1, priorCalendar)
                //检查是否可以通过那个天数和日期 找到一个可用的闹钟
                ClockLogger.debugTagged("LoopAlarmUtils",
                    " getPreviousAlarmTime createDay:" + TimeFormatter.formatDateTime(createDay1.timeInMillis)
                            + "  priorCalendar:" + TimeFormatter.formatDateTime(priorCalendar.timeInMillis)
                            + "  loopDay:" + day
                            + "  resetDays:" + resetArray.contentToString()
                )
                // The loop ends as soon as the calendar passes before the anchor. Otherwise reset
                // days step back one day, and other days go to isPreviousAlarmFound, which steps
                // back by itself when the day is a holiday day.
                if (createDay1.timeInMillis <= priorCalendar.timeInMillis) {
                    if (containsLoopDay(resetArray.asList(), day)) { // 需要跳过的 第一个先跳过 再执行 后执行的时候有可能多的跳过 那就再跳
                        jumpOneDay(priorCalendar, alarm, false, null) //一天天的跳
                    } else {
                        found = this.isPreviousAlarmFound(alarm, priorCalendar, holidays)
                    }
                } else {
                    found = true
                }
            }
            // A negative value means the walk ended on a date before the cycle anchor, so the
            // anchor itself is returned.
            val days = daysBetween(createDay, priorCalendar) //createDay-nowCalendar; //如果小于0说明没有变化
            return if (days < 0) {
                createDay
            } else {
                priorCalendar
            }
        }
        val days = daysBetween(createDay, priorCalendar) //createDay-nowCalendar; //如果小于0说明没有变化
        return if (days < 0) {
            createDay
        } else {
            getPreviousAlarmTimeNoHoliday(alarm, priorCalendar)
        }
    }

    /**
     * 如果不考虑节假日情况下的上一次闹钟时间
     */
    @JvmStatic
    private fun getPreviousAlarmTimeNoHoliday(
        alarm: Alarm2?,
        priorCalendar: Calendar
    ): Calendar {
        // The null check exists because the method accepts a nullable alarm, even though
        // getPreviousAlarmTime checks before calling.
        if (alarm == null) {
            ClockLogger.errorTagged(
                "LoopAlarmUtils",
                "getPreviousAlarmTimeNoHoliday alarm is null"
            )
            return Calendar.getInstance() // 直接返回当前的时间
        }
        var found = false
        val resetDay1 = alarm.getmLoopRestDays()
        val resetArray1 = resetDay1.split("#").toTypedArray()
        // Each pass steps back first and then tests the new date. The loop stops on the first date
        // that is not a reset day, or once the date is earlier than the anchor. Holidays are not
        // consulted.
        while (!found) {
            jumpOneDay(priorCalendar, alarm, false, null)
            val createDay: Calendar = Calendar.getInstance()
            createDay.timeInMillis = alarm.workdayUpdateTime
            val loopCycle = alarm.loopCycleDays
            val loopDay = alarm.loopDay
            val day = getLoopDay(loopCycle, loopDay, createDay, priorCalendar)
            var isReset = false
            // Reset days are a "#"-separated list such as "2#5#". Empty pieces from the trailing
            // separator are skipped, and a non-numeric piece throws NumberFormatException out of
            // this method.
            for (resetStr in resetArray1) {
                if (TextUtils.isEmpty(resetStr)) {
                    continue
                }
                val reset = resetStr.toInt()
                if (reset == day) {
                    isReset = true
                }
            }
            ClockLogger.debugTagged("LoopAlarmUtils",
                " getPreviousAlarmTimeNoHoliday createDay:" + TimeFormatter.formatDateTime(createDay.timeInMillis)
                        + "  priorCalendar:" + TimeFormatter.formatDateTime(priorCalendar.timeInMillis)
                        + "  loopDay:" + day
                        + "  resetDays:" + resetArray1.contentToString()
            )
            if (createDay.timeInMillis > priorCalendar.timeInMillis) {
                found = true
            } else if (!isReset) {
                found = true
            }
        }
        return priorCalendar
    }

    /**
     * Returns the day number of end minus the day number of begin, as given by
     * AlarmDateUtils.calendarToDays. It is positive when end falls on a later day, and negative
     * when it falls on an earlier one.
     */
    @JvmStatic
    fun daysBetween(begin: Calendar, end: Calendar): Int {
        val since =
            AlarmDateUtils.calendarToDays(begin).toInt()
        val until =
            AlarmDateUtils.calendarToDays(end).toInt()
        return until - since
    }

    /**
     * Builds the summary "type label + cycle text", adding the exclude-holiday label only when
     * holidaySwitch is 1 and AlarmSettings.isHealthAppExcluded(context) is false. Returns an empty
     * string when context or alarm is null.
     */
    @JvmStatic
    fun getLoopAlarmInfoText(context: Context?, alarm: Alarm2?): String {
        if (context != null && alarm != null) {
            // The plural form is chosen by loopCycleDays. The format receives loopCycleDays
            // followed by loopWorkDays twice.
            val str1 = context.resources.getQuantityString(
                StringResources.loop_count_number, alarm.loopCycleDays,
                alarm.loopCycleDays, alarm.loopWorkDays,
                alarm.loopWorkDays
            )
            val string = context.getString(StringIds.loop_type_alarm)
            return if ((alarm.holidaySwitch == 1) && !AlarmSettings.isHealthAppExcluded(context)) {
                val string2 = context.getString(StringIds.exclude_holiday)
                "$string $str1 $string2"
            } else {
                "$string $str1"
            }
        } else {
            ClockLogger.errorTagged(
                "LoopAlarmUtils",
                "loopAlarmInfoText context or alarm is null"
            )
        }
        return ""
    }

    /**
     * 闹钟向前或者向后跳转一天的时间
     */
    @JvmStatic
    fun jumpOneDay(
        priorCalendar: Calendar,
        alarm: Alarm2?,
        next: Boolean,
        workdayCalendar: Calendar?
    ) {
        if (alarm == null) {
            ClockLogger.errorTagged(
                "LoopAlarmUtils",
                "loopAlarmJumpOneDay alarm is null"
            )
            return
        }
        // 跳转一天
        if (next) {
            priorCalendar.add(Calendar.DAY_OF_YEAR, 1)
        } else {
            priorCalendar.add(Calendar.DAY_OF_YEAR, -1)
        }
        val createDay: Calendar = Calendar.getInstance()
        if (workdayCalendar == null) {
            createDay.timeInMillis = alarm.workdayUpdateTime
        } else {
            createDay.timeInMillis = workdayCalendar.timeInMillis
        }
        val loopCycle = alarm.loopCycleDays
        val loopDay = alarm.loopDay
        val day = getLoopDay(loopCycle, loopDay, createDay, priorCalendar)
        val loopList = alarm.loopAlarmList
        val hourMillis =
            getAlarmHourMinute(loopList, day)
        priorCalendar.set(Calendar.HOUR_OF_DAY, hourMillis.first)
        priorCalendar.set(Calendar.MINUTE, hourMillis.second)
        ClockLogger.debugTagged(
            "LoopAlarmUtils",
            "loopAlarmJumpOneDay jump to loopDay :" + day + "  date:" + TimeFormatter.formatDateTime(
                priorCalendar.timeInMillis
            )
        )
    }

    /**
     * Returns (summary text, "next ring on <day> + loop-day text") for scheduleTime. Both strings
     * are empty when context or alarm is null.
     */
    @JvmStatic
    fun getLoopAlarmTypeString(
        context: Context?,
        alarm: Alarm2?, scheduleTime: Long
    ): Pair<String, String> {
        if (context != null && alarm != null) {
            val nextAlarmTip: String
            var dayString: String
            //获取要响铃时的数量
            val loopDayWaitCount = getLoopAlarmLoopDayStr(alarm, context, scheduleTime)
            val dayDiff =
                DeviceUtils.getDayDiff(scheduleTime)
            dayString = DeviceUtils.formatAbbrevDate(context, scheduleTime)
            // A day difference of 0 or 1 replaces the abbreviated date with the today or tomorrow
            // label. Any other value keeps the abbreviated date.
            when (dayDiff) {
                0 -> {
                    dayString = context.getString(StringIds.today)
                    nextAlarmTip =
                        context.getString(StringIds.loop_alarm_next_ring_alarm, dayString)
                }

                1 -> {
                    dayString = context.getString(StringIds.tomorrow)
                    nextAlarmTip =
                        context.getString(StringIds.loop_alarm_next_ring_alarm, dayString)
                }

                else -> {
                    nextAlarmTip =
                        context.getString(StringIds.loop_alarm_next_ring_alarm, dayString)
                }
            }
            val title = getLoopAlarmInfoText(context, alarm)
            val dialogTitle = "$nextAlarmTip $loopDayWaitCount" //明天: 循环闹钟 6天循环第2天 需要放到 content


            return Pair(title, dialogTitle)
        } else {
            ClockLogger.errorTagged(
                "LoopAlarmUtils",
                "loopAlarmTypeString context or alarm is null"
            )
        }
        return Pair("", "")
    }

    /**
     * 解析循环闹钟关联的数据 1为开启0为关闭
     */
    @JvmStatic
    fun parseLoopAlarmBackupStr(
        backupStr: String, loopId: Int,
        alarm: Alarm2?
    ): List<Alarm2> {
        ClockLogger.infoTagged("LoopAlarmUtils", "parserLoopAlarmBackupStr:$backupStr")
        val list: MutableList<Alarm2> = ArrayList()
        if (alarm == null) {
            ClockLogger.errorTagged("LoopAlarmUtils", "parserLoopAlarmBackupStr alarm is null")
            return list
        }
        // Any parse failure is caught and the partly filled list is returned. A string without "&"
        // stores nothing and yields an empty list, and a bad third entry still keeps the first
        // two.
        try {
            val infoArr = backupStr.split("&").toTypedArray()
            val listStr = infoArr[0] // 循环数据
            // 保存重置的闹钟天数信息
            alarm.setLoopRestDays(infoArr[1])
            val loopAlarms = listStr.split("@").toTypedArray()
            for (loopStr in loopAlarms) {
                if (TextUtils.isEmpty(loopStr)) {
                    continue
                }
                val data = Alarm2()
                val info = loopStr.split(",").toTypedArray()
                data.hour = info[0].toInt()
                data.minutes = info[1].toInt()
                data.isEnabled = info[2].toInt() == 1
                data.loopAlarmNumber = info[3].toInt()
                list.add(data)
            }
        } catch (e: Throwable) {
            return list
        }
        return list
    }

    /**
     * Assigns loopID to every sub-alarm in the caller's list, mutating those objects, and inserts
     * each one. isTemp selects the temporary table for every insert.
     */
    @JvmStatic
    fun saveSubLoopAlarms(
        context: Context?,
        list: List<Alarm2>, loopID: Int, isTemp: Boolean
    ) {
        if (context == null) {
            ClockLogger.errorTagged("LoopAlarmUtils", "saveSubLoopAlarm context is null")
            return
        }
        for (alarm in list) {
            alarm.loopId = loopID
            saveLoopAlarm(context, alarm, isTemp)
        }
    }

    /**
     * Must run before createLoopAlarms or resizeLoopAlarmList for new sub-alarms to default to the
     * current time.
     */
    @JvmStatic
    fun refreshCurrentTime() {
        val calendar = Calendar.getInstance()
        currentHour = calendar[Calendar.HOUR_OF_DAY]
        currentMinute = calendar[Calendar.MINUTE]
    }

    /**
     * 更新日信息
     */
    @JvmStatic
    fun updateLoopAlarmTime(
        alarmSchedule: AlarmSchedule
    ) {
        try {
            if (alarmSchedule.alarm == null) alarmSchedule.alarm =
                AlarmUtils.getAlarmById(
                    AlarmClockApplication.getInstance(),
                    alarmSchedule.alarmId.toLong()
                )
            val alarm = alarmSchedule.alarm ?: return
            if (alarm.loopSwitch != 1) return
            //更新日信息 修改 loopAlarm 的日期
            val instance =
                Calendar.getInstance()
            if (alarmSchedule.alarmState == 1) return
            instance.timeInMillis = alarmSchedule.time
            val hourMinsPair =
                Pair(instance[Calendar.HOUR_OF_DAY], instance[Calendar.MINUTE])
            ClockLogger.infoTagged(
                "LoopAlarmUtils",
                "updateLoopAlarmTime hour:" + hourMinsPair.first + "  minute:" + hourMinsPair.second
            )
            AlarmUtils.updateAlarmTime(
                AlarmClockApplication.getInstance(), alarm.alarmId,
                hourMinsPair.first, hourMinsPair.second
            )
        } catch (throwable: Throwable) { }
    }

    /**
     * Decides whether nextInstanceTime may ring, considering holidays only when holidaySwitch is 1
     * and a holiday list exists; otherwise it always returns true. A day counts as found only when
     * resolveDayTypeForDate yields Calendar.MONDAY. On a miss it advances the calendar one day
     * itself, so the calling loop re-tests the new date without stepping again.
     */
    @JvmStatic
    private fun checkAlarmFound(
        alarm: Alarm2,
        holidays: List<LegalHolidayUtil.Holiday>?,
        nextInstanceTime: Calendar,
        workdayCalendar: Calendar?
    ): Boolean {
        var alarmFound = true
        if (alarm.holidaySwitch == 1 && holidays != null) {
            val dayType = LegalHolidayUtil.resolveDayTypeForDate(
                nextInstanceTime, holidays,
                alarm.workdaySwitch, Calendar.getInstance(), alarm
            )
            alarmFound = dayType == Calendar.MONDAY
            ClockLogger.debugTagged("LoopAlarmUtils", "found:$alarmFound")
            if (!alarmFound) jumpOneDay(nextInstanceTime, alarm, true, workdayCalendar)
        }
        return alarmFound
    }

    /**
     * @param holidays         节假日列表
     * @param alarm            闹钟数据
     * @param nextInstanceTime 开始计算的calendar
     * @param workdayCalendar  创建时间
     */
    @JvmStatic
    private fun searchLoopAlarmTime(
        holidays: List<LegalHolidayUtil.Holiday>?,
        alarm: Alarm2?,
        nextInstanceTime: Calendar,
        workdayCalendar: Calendar?
    ) {
        if (alarm == null) {
            ClockLogger.errorTagged("LoopAlarmUtils", "whileLoopAlarm alarm is null")
            return
        }
        val loopList = alarm.loopAlarmList
        val result = hasEnabledCount(loopList, 0)
        if (result) {
            return
        }
        var isFound = false
        var index = 0

        // 取出重置的天数信息
        val resetDay = alarm.getmLoopRestDays()
        val resetArray = resetDay.split("#").toTypedArray()
        // index counts every pass, but the 60-pass limit is checked only on non-reset days. Once
        // the limit is reached, the current date is accepted even if checkAlarmFound rejected it
        // and already moved it a day forward.
        while (!isFound) {
            index++
            val createDay: Calendar = Calendar.getInstance()
            val nowCalendar: Calendar = Calendar.getInstance()
            if (workdayCalendar == null) {
                nowCalendar.timeInMillis = alarm.workdayUpdateTime
            } else {
                nowCalendar.timeInMillis = workdayCalendar.timeInMillis
            }
            ClockLogger.debugTagged("LoopAlarmUtils",
                "createDay:" + TimeFormatter.formatDateTime(createDay.timeInMillis)
                        + " nextInstanceTime:" + TimeFormatter.formatDateTime(nextInstanceTime.timeInMillis)
            )
            val loopCycle = alarm.loopCycleDays
            val loopDay = alarm.loopDay
            val day = getLoopDay(loopCycle, loopDay, nowCalendar, nextInstanceTime)
            var isReset = false
            for (resetStr in resetArray) {
                if (TextUtils.isEmpty(resetStr)) {
                    continue
                }
                val reset = resetStr.toInt()
                if (reset == day) {
                    isReset = true
                }
            }
            ClockLogger.debugTagged(
                "LoopAlarmUtils",
                "loopDay:$day isReset:$isReset"
            )
            if (!isReset) {
                // 添加了节假日信息
                isFound = checkAlarmFound(alarm, holidays, nextInstanceTime, workdayCalendar)
                ClockLogger.debugTagged("LoopAlarmUtils", "skip found:$isFound")
                if (index >= 60) {
                    ClockLogger.errorTagged("LoopAlarmUtils", "whileLoopAlarm")
                    isFound = true
                }
            } else {
                jumpOneDay(nextInstanceTime, alarm, true, workdayCalendar)
            }
        }
        ClockLogger.infoTagged(
            "LoopAlarmUtils",
            "whileLoopAlarm nextInstanceTime:" + TimeFormatter.formatDateTime(
                nextInstanceTime.timeInMillis
            )
        )
    }

    /**
     * 创建多个子循环闹钟
     */
    @JvmStatic
    fun createLoopAlarms(size: Int): ArrayList<Alarm2> {
        val list = ArrayList<Alarm2>()
        //生成初始化子闹钟信息
        for (i in 1..size) {
            val derivedAlarm =
                Alarm2()
            derivedAlarm.hour = currentHour
            derivedAlarm.minutes = currentMinute
            derivedAlarm.isEnabled = true
            derivedAlarm.loopAlarmNumber = i
            if (i == size) derivedAlarm.isEnabled = false
            list.add(derivedAlarm)
        }
        return list
    }

    /**
     * Inserts the parent alarm and then its sub-alarms, returning whether the parent insert
     * produced a Uri. The new row id is written back to alarm.alarmId and used as each sub-alarm's
     * loopId before the sub-alarm is saved. Sub-alarms always go to the main table here, whatever
     * isTemp is. Any exception yields false, and rows inserted before it remain.
     */
    @JvmStatic
    fun addLoopAlarm(
        context: Context?,
        alarm: Alarm2?,
        alarmOn: Boolean,
        loopList: List<Alarm2>,
        isTemp: Boolean
    ): Boolean {
        return if (context != null && alarm != null) {
            try {
                alarm.closeOnceTime = System.currentTimeMillis()
                val values =
                    AlarmUtils.createContentValues(context, alarm, isTemp)
                // The enabled column is overridden by alarmOn, whatever createContentValues put
                // there.
                values.put("enabled", if (alarmOn) 1 else 0)

                //         通过ContentProvider去插入一条记录
                var uri: Uri? = null

                uri = AlarmUtils.insertAlarm(
                    context.contentResolver,
                    AlarmContract.alarmUri, values
                )
                // AlarmOperationState.lastOperation is set right after the insert call, before
                // success is known, so it changes even when the insert returns null.
                AlarmOperationState.lastOperation = 5
                val updateSuccess = uri != null
                if (uri != null) {
                    val alarmId = ContentUris.parseId(uri)
                    alarm.alarmId = alarmId
                    if (alarmOn) AlarmUtils.enableAlarm(context, alarm, false)
                    //把loop 列表中的对象也一起保存
                    for (loopAlarm in loopList) {
                        loopAlarm.loopId = alarmId.toInt()
                        saveLoopAlarm(context, loopAlarm)
                    }
                }
                updateSuccess
            } catch (throwable: Throwable) {
                return false
            }
        } else {
            ClockLogger.errorTagged("LoopAlarmUtils", "addLoopAlarm alarm or context is null")
            false
        }
    }

    /**
     * Inserts one sub-alarm row. enabled comes from the sub-alarm itself and message is cleared.
     * isTemp picks the temporary alarms Uri, while the content values are always built with isTemp
     * false.
     */
    @JvmStatic
    fun saveLoopAlarm(
        context: Context?,
        alarm: Alarm2?,
        isTemp: Boolean = false
    ) {
        if (context == null || alarm == null) {
            ClockLogger.errorTagged("LoopAlarmUtils", "saveSubLoopAlarm context is null")
            return
        }
        val values = AlarmUtils.createContentValues(context, alarm, false)
        values.put("enabled", if (alarm.isEnabled) 1 else 0)
        // 循环闹钟不存在message
        values.put("message", "")
        var uri = AlarmContract.alarmUri
        if (isTemp) uri = AlarmContract.alarmsTempUri
        AlarmUtils.insertAlarmRecord(context.contentResolver, uri, values, false)
    }

    /**
     * @param loopId 循环闹钟ID
     * @param reset 重置了哪些天数
     * @param context 上下文
     * @return 获取构建好的备份字符串
     */
    @JvmStatic
    fun buildLoopAlarmBackupStr(
        loopId: Int,
        reset: String,
        context: Context?
    ): String {
        if (context == null) {
            ClockLogger.errorTagged(
                "LoopAlarmUtils",
                "buildLoopAlarmBackupStr context is null"
            )
            return ""
        }
        val builder = StringBuilder()
        try {
            val loopAlarms = queryLoopAlarms(context, loopId)
            for (derived in loopAlarms) {
                var isEnable = 0
                if (derived.isEnabled) isEnable = 1
                builder.append(derived.hour).append(",").append(derived.minutes)
                    .append(",").append(isEnable).append(",")
                    .append(derived.loopAlarmNumber).append("@")
            }
            builder.append("&$reset")
        } catch (throwable: Throwable) {
            return builder.toString()
        }
        return builder.toString()
    }

    /**
     * 修改childAlarmList中的循环闹钟数量 增加或者减少其中的闹钟数量
     */
    @JvmStatic
    fun resizeLoopAlarmList(alarmList: MutableList<Alarm2>, size: Int) {
        if (size > alarmList.size) {
            val start = alarmList.size
            alarmList.addAll(createLoopAlarms(size - start))
            for (i in start until alarmList.size) alarmList[i].loopAlarmNumber = i + 1
        } else if (size < alarmList.size) {
            for (i in 1..alarmList.size - size) {
                alarmList.removeAt(alarmList.size - 1)
            }
        }
    }

    /**
     * Backward counterpart of checkAlarmFound. It applies only when holidaySwitch is 1 and steps
     * the calendar back a day on a miss. Unlike checkAlarmFound it does not check holidays for
     * null, so it relies on the caller's null check.
     */
    @JvmStatic
    private fun isPreviousAlarmFound(
        alarm: Alarm2,
        priorCalendar: Calendar,
        holidays: List<LegalHolidayUtil.Holiday>?
    ): Boolean {
        var isFound = true
        if (alarm.holidaySwitch == 1) {
            // 添加了节假日信息
            val dayType = LegalHolidayUtil.resolveDayTypeForDate(
                priorCalendar, holidays,
                alarm.workdaySwitch, Calendar.getInstance(), alarm
            )
            isFound = (dayType == Calendar.MONDAY)
            if (!isFound) {
                jumpOneDay(priorCalendar, alarm, false, null)
            }
            ClockLogger.debugTagged("LoopAlarmUtils", "getPreviousAlarmTime found:$isFound")
        }
        return isFound
    }

    /**
     * 是否都存在计数 True 成立
     *
     * @param loopAlarmList 循环闹钟列表
     * @param size 长度
     */
    @JvmStatic
    fun hasEnabledCount(loopAlarmList: List<Alarm2>, size: Int): Boolean {
        if (loopAlarmList.isEmpty()) return false
        //找到总开启闹钟数量闹钟
        var enabledCount = 0
        for (alarm in loopAlarmList) {
            if (alarm.isEnabled) enabledCount++
        }
        return enabledCount == size
    }

    /**
     * 当前天数是否属于重置天数
     *
     * @param resetDays 需要重置哪些天数
     * @param currentDay 计算当前是哪一天
     */
    @JvmStatic
    private fun containsLoopDay(
        resetDays: List<String>,
        currentDay: Int
    ): Boolean {
        // Same matching as the inline loops above: empty pieces are skipped and a non-numeric
        // piece throws NumberFormatException.
        var isReset = false
        for (resetStr in resetDays) {
            if (TextUtils.isEmpty(resetStr)) {
                continue
            }
            val reset = resetStr.toInt()
            if (reset == currentDay) {
                isReset = true
            }
        }
        return isReset
    }

    /**
     * 计算当前是几天
     *
     * @param loopCycle 循环周期
     * @param loopDay 循环日期信息
     * @param createCalendar 创建当前循环的信息 因为ui手动设置的 不是创建的年月日
     * @param createTime 当前时间
     */
    @JvmStatic
    private fun computeLoopDay(
        createCalendar: Calendar,
        createTime: Calendar,
        loopCycle: Int,
        loopDay: Int
    ): Int {
        if (loopCycle == 0) return 0
        val dis = daysBetween(createCalendar, createTime)
        ClockLogger.debugTagged(
            "LoopAlarmUtils",
            ("computeDate "
                    + " loopCycle:" + loopCycle
                    + " loopDay:" + loopDay
                    + " crateTime:" + TimeFormatter.formatDateTime(createCalendar.timeInMillis)
                    + "  nowTime:" + TimeFormatter.formatDateTime(createTime.timeInMillis)
                    + "   dis:" + dis + "  ")
        )
        if (dis == 0) {
            return loopDay
        } else if (dis > 0) {
            //判断间隔了几天 不超过循环周期直接返回循环周期
            if (loopCycle > dis) {
                val tempLoopDay = loopDay + dis
                //这里如果比整个循环周期超过了就返回
                return if (tempLoopDay > loopCycle) {
                    tempLoopDay % loopCycle
                } else {
                    tempLoopDay
                }
            }
            // Long forward gap, reduced modulo the cycle first. With cycle 6 and anchor day 2, a
            // 10-day gap gives 4+2 = 6, and an 11-day gap gives 5+2 = 7, which wraps to 1.
            val todayIndex = dis % loopCycle + loopDay
            return if (todayIndex > loopCycle) {
                todayIndex % loopCycle
            } else {
                todayIndex
            }
        } else {
            //并且是在取模的基准上 所以不用考虑当前天数减去间隔的天数后 等于0的情况
            val tempDis = Math.abs(dis)
            // Short backward gap. With cycle 6 and anchor day 2, one day earlier gives 1, and
            // three days earlier gives 6-(3-2) = 5.
            if (loopCycle > tempDis) {
                return if (loopDay > tempDis) {
                    loopDay - tempDis
                } else {
                    loopCycle - (tempDis - loopDay)
                }
            }
            // Long backward gap. With cycle 6 and anchor day 2, nine days earlier gives index 3,
            // which is greater than 2, so 6-1 = 5. Eight days earlier gives index 2, then 2-2 = 0,
            // which maps to 6.
            val todayIndex = tempDis % loopCycle
            if (todayIndex > loopDay) {
                return loopCycle - (todayIndex - loopDay)
            }
            //负数时 直接用doDay剪去计算的天数
            val nowDay = loopDay - todayIndex
            return if (nowDay == 0) {
                //如果减去之后 当前号或者也就是 0的时候 说明刚好到达循环周期记录的下一个天数，这个时候
                loopCycle
            } else {
                nowDay
            }
        }
    }

    /**
     * 计算指定日期处于循环周期中的第几天
     */
    @JvmStatic
    fun getLoopDay(
        loopCycle: Int,
        loopDay: Int,
        crateTime: Calendar,
        nowTime: Calendar
    ): Int {
        // Only reorders the arguments: crateTime is the anchor date whose position is loopDay, and
        // nowTime is the date being resolved.
        return computeLoopDay(crateTime, nowTime, loopCycle, loopDay)
    }

    /**
     * 计算当前循环周期的开始日期和结束日期
     */
    @JvmStatic
    fun computeLoopCycleDate(
        loopCycle: Int,
        loopDay: Int,
        nowTime: Calendar,
        createTime: Calendar
    ): Pair<Calendar, Calendar> {
        ClockLogger.infoTagged(
            "LoopAlarmUtils",
            "computeLoopCycleDate loopCycle:" + loopCycle + "  loopDay:" + loopDay
                    + "  createTime:" + TimeFormatter.formatDateTime(createTime.timeInMillis)
        )
        if (loopCycle <= 1) {
            return Pair(nowTime, nowTime)
        }
        val day = computeLoopDay(createTime, nowTime, loopCycle, loopDay)
        val endCalendar = nowTime.clone() as Calendar
        nowTime.add(Calendar.DAY_OF_YEAR, -(day - 1))
        endCalendar.add(Calendar.DAY_OF_YEAR, loopCycle - day)
        return Pair(nowTime, endCalendar)
    }

    /**
     * 获取循环闹钟开始响铃时间的字符串
     *
     * @param alarm
     * @param context
     * @param scheduleTime
     */
    @JvmStatic
    fun getLoopAlarmLoopDayStr(
        alarm: Alarm2?,
        context: Context?,
        scheduleTime: Long
    ): String {
        return if (context != null && alarm != null) {
            val nowInstance = Calendar.getInstance()
            nowInstance.timeInMillis = alarm.workdayUpdateTime
            val scheduleInstance = Calendar.getInstance()
            scheduleInstance.timeInMillis = scheduleTime
            val loopDay = getLoopDay(
                alarm.loopCycleDays, alarm.loopDay, nowInstance, scheduleInstance
            )
            context.resources.getQuantityString(StringResources.loop_alarm_cycle_day,
                loopDay, loopDay)
        } else {
            ClockLogger.errorTagged(
                "LoopAlarmUtils",
                "getLoopAlarmLoopDayStr context or alarm is null"
            )
            ""
        }
    }

    /**
     * @return 获取LoopAlarm 类型的 循环闹钟类型描述
     */
    // 因为部分日期选中的时候 不是当前的年月 而是后期需要选中的 所以这里还需要传递年 和 月
    @JvmStatic
    fun getLoopAlarmDialogLoopDayStr(
        alarm: Alarm2?,
        context: Context?,
        year: Int,
        month: Int,
        day: Int
    ): String {
        return if (context != null && alarm != null) {
            val createDay: Calendar = Calendar.getInstance()
            //选择的时间
            createDay[year, month] = day
            //当前的时间
            val nowCalendar: Calendar = Calendar.getInstance()

            //如果当前的时间小于或者等于选中的时间
            return if (nowCalendar.timeInMillis <= createDay.timeInMillis) {
                //获取子闹钟数量
                val loopAlarms = alarm.loopAlarmList
                val hasEnableLoop = hasEnabledCount(loopAlarms, 0)
                if (!hasEnableLoop) AlarmUtils.getNextAlarmDescription(context, alarm, createDay) else ""
            } else {
                val loopCycle = alarm.loopCycleDays
                val loopDay = alarm.loopDay
                val todayDay = getLoopDay(loopCycle, loopDay, createDay, nowCalendar)
                context.resources.getQuantityString(
                    StringResources.loop_alarm_now_loop_day,
                    todayDay, todayDay
                )
            }
        } else {
            ClockLogger.errorTagged(
                "LoopAlarmUtils",
                "getLoopAlarmDialogLoopDayStr context or alarm is null"
            )
            ""
        }
    }

    /**
     * 获取循环闹钟数据库数据
     *
     * @param context
     * @param loopId
     */
    @JvmStatic
    fun queryLoopAlarms(context: Context, loopId: Int): ArrayList<Alarm2> {
        val list = ArrayList<Alarm2>()
        try {
            val selectProcess = "loopID=$loopId"
            val executor = Executors.newSingleThreadExecutor()
            val task = FutureTask<ArrayList<Alarm2>> {
                loadLoopAlarms(
                    context, selectProcess, list
                )
            }
            executor.submit(task)
            return task.get()
        } catch (throwable: Throwable) {
            return list
        }
    }

    /**
     * A null cursor yields the list unchanged. Otherwise every row is converted with
     * AlarmUtils.createAlarmFromCursor and appended to the caller's list.
     */
    private fun loadLoopAlarms(
        context: Context, selectProcess: String,
        list: ArrayList<Alarm2>
    ): ArrayList<Alarm2> {
        val cursor = context.contentResolver.query(
            AlarmContract.alarmUri, AlarmProjection.getProjection(),
            selectProcess, null, "loopDay ASC"
        )
        cursor?.let {
            while (cursor.moveToNext()) {
                list.add(AlarmUtils.createAlarmFromCursor(cursor, context))
            }
        }
        cursor?.close()
        return list
    }

    /**
     * 获取循环闹钟下次闹钟时间
     *
     * @param alarm
     * @param nextInstanceTime
     */
    @JvmStatic
    fun getNextAlarmTimeSimple(
        alarm: Alarm2?, nextInstanceTime: Calendar
    ): Calendar {
        return getNextAlarmTime(alarm, nextInstanceTime, null)
    }

    /**
     * @return 获取循环闹钟下次闹钟时间
     */
    @JvmStatic
    fun getCloseOnceNextAlarmTime(
        alarm: Alarm2?, nextInstanceTime: Calendar
    ): Calendar {
        if (alarm == null) {
            ClockLogger.errorTagged(
                "LoopAlarmUtils",
                "getCloseOnceNextAlarmTime alarm is null"
            )
            return Calendar.getInstance() // 直接返回当前的时间
        }
        ClockLogger.infoTagged(
            "LoopAlarmUtils",
            "getCloseOnceNextAlarmTime getCloseOnceNextAlarmTime:" + TimeFormatter.formatDateTime(
                nextInstanceTime.timeInMillis
            )
        )
        val context = AlarmClockApplication.getInstance()
        alarm.loopAlarmList = queryLoopAlarms(context, alarm.alarmId.toInt())
        val createDay = Calendar.getInstance()
        createDay.timeInMillis = alarm.workdayUpdateTime
        // Strictly later only. When the anchor equals the time, nothing changes.
        if (createDay > nextInstanceTime) { //如果创建日期 大于闹钟时间 更改下创建日期 这样不影响计算的天数
            nextInstanceTime.timeInMillis = createDay.timeInMillis
        }
        // 取出小时和分钟信息 根据差值觉得头一个天是当前直接设置还是下一个
        val currentTime = nextInstanceTime.timeInMillis
        // getNextAlarmTimeSimple returns the same Calendar it was given for a non-null alarm, so
        // the next line copies the value onto itself.
        val calendarTime = getNextAlarmTimeSimple(alarm, nextInstanceTime)
        nextInstanceTime.timeInMillis = calendarTime.timeInMillis
        ClockLogger.infoTagged(
            "LoopAlarmUtils",
            "getCloseOnceNextAlarmTime nextInstanceTime:" + TimeFormatter.formatDateTime(
                nextInstanceTime.timeInMillis
            )
        )
        val scheduleMills = nextInstanceTime.timeInMillis
        // 如果闹钟时间小于现在的时间 查找下一个可用的闹钟时间
        if (scheduleMills < currentTime) {
            ClockLogger.infoTagged("LoopAlarmUtils", "getCloseOnceNextAlarmTime Calendar +1")
            // 增加一天 查找下一天是否可用
            jumpOneDay(nextInstanceTime, alarm, true, null)
        }
        // 节假日信息
        val holidays =
            LegalHolidayUtil.getHolidaysForYear(Calendar.getInstance())
        // 取出闹钟当前第一次响铃时间
        searchLoopAlarmTime(holidays, alarm, nextInstanceTime, null)
        val date = nextInstanceTime.timeInMillis //闹钟应该响铃的日期
        // nowDate keeps the current time of day but takes the date of the found ring, with seconds
        // zeroed. It is compared with the ring instant on that same date.
        val nowInstance = Calendar.getInstance() //现在的日期
        nowInstance[Calendar.YEAR] = nextInstanceTime[Calendar.YEAR]
        nowInstance[Calendar.DAY_OF_YEAR] = nextInstanceTime[Calendar.DAY_OF_YEAR]
        nowInstance[Calendar.SECOND] = 0
        nowInstance[Calendar.MILLISECOND] = 0
        val nowDate = nowInstance.timeInMillis
        ClockLogger.infoTagged(
            "LoopAlarmUtils",
            "getCloseOnceNextAlarmTime  isCancelNextAlarm true 当前日期响铃时间 = " + TimeFormatter.formatDateTime(
                scheduleMills
            ) + "  当前时间 = " + TimeFormatter.formatDateTime(
                currentTime
            ) + " 下次响铃时间 " + TimeFormatter.formatDateTime(date)
                    + "  下次响铃日期时间 -- " + TimeFormatter.formatDateTime(nowDate)
        )
        // One more day is added when the found ring is not after the current clock time on its own
        // date, or when the first computed ring was not earlier than currentTime.
        if (date <= nowDate || scheduleMills >= currentTime) {
            ClockLogger.infoTagged("LoopAlarmUtils", "getCloseOnceNextAlarmTime  isCancelNextAlarm true  add one day ")
            jumpOneDay(nextInstanceTime, alarm, true, null)
        }
        // 循环寻找闹钟时间
        searchLoopAlarmTime(holidays, alarm, nextInstanceTime, createDay)
        ClockLogger.infoTagged("LoopAlarmUtils",
            "getCloseOnceNextAlarmTime nextInstanceTime:" + TimeFormatter.formatDateTime(
                nextInstanceTime.timeInMillis
            )
        )
        return nextInstanceTime
    }

    /**
     * 的 下次循环闹钟开始响铃的时间
     *
     * @param alarm
     * @param context
     * @param dayDiff 当前的天数与保存的天数的差值
     */
    @JvmStatic
    fun getLoopAlarmDateString(
        context: Context?,
        dayDiff: Int, alarm: Alarm2?
    ): String {
        if (context == null || alarm == null) {
            return ""
        }
        //存储时间
        val createDay: Calendar = Calendar.getInstance()
        createDay.timeInMillis = alarm.workdayUpdateTime
        val today: Calendar = Calendar.getInstance()
        if (daysBetween(today, createDay) > 0) {
            //如果创建时间，大于保存时间特殊
            today.timeInMillis = createDay.timeInMillis
        }
        val loopCycle = alarm.loopCycleDays
        val loopDay = alarm.loopDay
        // The first element is the today calendar itself, moved back to the cycle start, and it is
        // then shifted by dayDiff.
        val loopCycleDateCalendar = computeLoopCycleDate(loopCycle, loopDay, today, createDay)
        val firsCalendar = loopCycleDateCalendar.first
        //加上相差的天数
        firsCalendar.add(Calendar.DAY_OF_YEAR, dayDiff)
        val nowDay: Calendar = Calendar.getInstance()
        // 方便做当天的情况下展示方便
        val dis = daysBetween(firsCalendar, nowDay)
        var ringDateStr = ""
        ringDateStr = if (dis == 0) {
            context.getString(StringIds.today)
        } else {
            DeviceUtils.formatAbbrevDate(context, firsCalendar.timeInMillis)
        }
        return ringDateStr
    }

    /**
     * 获取所有关闭闹钟情况下的状态文案
     *
     * @param list 列表
     * @return 开启的数量 关闭的序号拼接字符串
     */
    @JvmStatic
    fun collectDisabledAlarms(list: List<Alarm2>): Pair<Int, String> {
        var disEnable = 0
        val disBuilder = StringBuffer()
        val size = list.size
        for (i in 0 until size) {
            val alarm: Alarm2 = list[i]
            if (!alarm.isEnabled) {
                disBuilder.append(i + 1).append("#")
            } else {
                disEnable++
            }
        }
        return Pair(disEnable, disBuilder.toString())
    }

    /**
     * Returns the hour and minute of sub-alarm loopDay (1-based). A loop day of 0 or below, or one
     * beyond the list size, falls back to the current clock hour and minute.
     */
    @JvmStatic
    fun getAlarmHourMinute(
        list: List<Alarm2>,
        loopDay: Int
    ): Pair<Int, Int> {
        val calendar = Calendar.getInstance()
        var mHour = calendar[Calendar.HOUR_OF_DAY]
        var mMinutes = calendar[Calendar.MINUTE]
        if (list.size >= loopDay && loopDay > 0) {
            val alarm: Alarm2 = list[loopDay - 1]
            mHour = alarm.hour
            mMinutes = alarm.minutes
        }
        return Pair(mHour, mMinutes)
    }

    /**
     * Compares two sub-alarm lists over the length of the shorter one and returns the zero-based
     * indexes of entries whose hour, minute or enabled flag differ, as "#i". Example: old [7:00
     * on, 8:00 on] and new [7:00 on, 8:30 on, 9:00 off] give "#1". Extra entries in the longer
     * list are not reported. Returns an empty string if either list is null.
     */
    @JvmStatic
    fun diffLoopAlarmListsText(
        lastChildAlarmList: List<Alarm2>?,
        childAlarmList: List<Alarm2>?
    ): String {
        val residualBuilder = StringBuffer()
        if (lastChildAlarmList != null && childAlarmList != null) {
            //找出间隔天数
            residualBuilder.append(
                if (lastChildAlarmList.size > childAlarmList.size) {
                    diffLoopAlarms(childAlarmList, lastChildAlarmList)
                } else {
                    diffLoopAlarms(lastChildAlarmList, childAlarmList)
                }
            )

        } else {
            ClockLogger.infoTagged("LoopAlarmUtils", "list null")
        }
        return residualBuilder.toString()
    }

    /**
     * 返回不一致的属性描述
     *
     * @param lastChildList 老数据
     * @param newChildList 新数据
     */
    @JvmStatic
    private fun diffLoopAlarms(
        lastChildList: List<Alarm2>, newChildList: List<Alarm2>
    ): String {
        val residualBuilder = StringBuffer()
        val size = lastChildList.size
        for (i in 0 until size) {
            val lastAlarm: Alarm2 = lastChildList[i]
            val nowAlarm: Alarm2 = newChildList[i]
            if ((lastAlarm.hour != nowAlarm.hour
                        || lastAlarm.minutes != nowAlarm.minutes
                        || lastAlarm.isEnabled != nowAlarm.isEnabled)
            ) {
                residualBuilder.append("#$i")
            }
        }
        return residualBuilder.toString()
    }

    /**
     * @param context 删除单个数据
     * @param alarm 闹钟数据
     */
    @JvmStatic
    fun deleteLoopAlarm(context: Context?, alarm: Alarm2?) {
        if (context == null || alarm == null) {
            ClockLogger.errorTagged("LoopAlarmUtils", "deleteAlarm context or alarm is null")
            return
        }
        ClockLogger.debugTagged("LoopAlarmUtils", "deleteLoopAlarm  alarm:$alarm")
        try {
            val deleteOperations =
                ArrayList<ContentProviderOperation>()
            val uri = ContentUris.withAppendedId(AlarmContract.alarmUri, alarm.alarmId)
            deleteOperations.add(ContentProviderOperation.newDelete(uri).build())
            DeviceUtils.applyDbOperations(context, deleteOperations)
        } catch (throwable: Throwable) { }
    }

    /**
     * 取出了关联的循环列表 一起删除
     *
     * @param context
     * @param alarm
     */
    @JvmStatic
    fun deleteLoopAlarmSeries(
        context: Context?, alarm: Alarm2?
    ) {
        if (context == null || alarm == null) {
            ClockLogger.errorTagged(
                "LoopAlarmUtils",
                "deleteLoopAlarm context or alarm is null"
            )
            return
        }
        try {
            val loopAlarms = queryLoopAlarms(context, alarm.alarmId.toInt())
            for (loopAlarm in loopAlarms) {
                deleteLoopAlarm(context, loopAlarm)
            }
        } catch (throwable: Throwable) { }
    }
}
