/*
 * Exposes the clock app's timers through the AppFunctions clock schema, covering create, find,
 * get, update, delete and show. Each request arrives with an AppFunctionContext, is checked, and
 * is applied through a TimerScheduleRepository. toTimer turns stored TimerSchedule objects into
 * schema Timer results. A companion Mutex shared by every instance makes createTimer, findTimers,
 * updateTimer and deleteTimers run one at a time, so a count check and the insert that follows it
 * cannot interleave with another such call. Requests the code rejects end in an exception from
 * AppFunctionUtils.createException with the code action_not_support.
 */
package clock.appsearch

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import com.google.android.appfunctions.AppFunctionContext
import com.google.android.appfunctions.schema.common.v1.clock.CreateTimer
import com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams
import com.google.android.appfunctions.schema.common.v1.clock.CreateTimers
import com.google.android.appfunctions.schema.common.v1.clock.DeleteTimers
import com.google.android.appfunctions.schema.common.v1.clock.FindTimers
import com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams
import com.google.android.appfunctions.schema.common.v1.clock.GetTimers
import com.google.android.appfunctions.schema.common.v1.clock.ShowTimer
import com.google.android.appfunctions.schema.common.v1.clock.Timer
import com.google.android.appfunctions.schema.common.v1.clock.UpdateTimer
import com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.AlarmClockApplication

import app.timer2.TimerSchedule
import app.timer2.TimerState

import app.timer.schedule.TimerScheduleRepository
import app.log.ClockLogger
import app.ringtone.TimerUtils
import app.resources.StringIds
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.PrefUtils

import kotlin.math.abs

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TimerFunctions : CreateTimer, CreateTimers, FindTimers, GetTimers, UpdateTimer, DeleteTimers, ShowTimer {
    /**
     * Taken from the application singleton when the object is built, not from the request's
     * context, so every call of one instance works on the same repository.
     */
    private val repository = TimerScheduleRepository.getInstance(AlarmClockApplication.getInstance().applicationContext)
    companion object {
        // Lives in the companion, so it is one lock for all instances. kotlinx Mutex is not
        // reentrant, so a function holding it must not call another function that also takes it.
        private val mutex = Mutex()
    }
    override suspend fun createTimer(appFunctionContext: AppFunctionContext, createTimerParams: CreateTimerParams): Timer {
        ClockLogger.debugTagged("TimerFunctions", " ${createTimerParams.id} createTimerParams: label: ${createTimerParams.label} " +
                ", Duration: ${createTimerParams.originalDurationMillis} , exId: ${createTimerParams.externalId}")
        // The lock covers the count check through the insert, so two concurrent creates cannot
        // both pass the limit and then both insert.
        mutex.withLock {
            // The limit comes from preferences and falls back to 5 when unset.
            val maxTimerCount = PrefUtils.getInt(appFunctionContext.context, "shared_prefs_alarm_app",
                "timer_task_max_num", 5)
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, so an accepted duration lies between 1 and
            // 86,399,999 ms. For example, a one-day request is rejected, as is any request made
            // while the active count already equals the limit.
            if (createTimerParams.originalDurationMillis <= 0 || createTimerParams.originalDurationMillis >= 24 * 60 * 60 * 1000 ||
                repository.getActiveCount() >= maxTimerCount
            ) {
                ClockLogger.debugTagged("TimerFunctions", "createTimer: Illegal parameter")
                throw AppFunctionUtils.createException("action_not_support")
            }
            // Without multi-timer support, every valid schedule is deleted before the new one is
            // inserted, so at most the new timer remains.
            if (!AlarmSettings.isMultiTimerSupportedSelf(appFunctionContext.context)) {
                repository.getValidSchedules().forEach { (timerId,_) ->
                    repository.deleteSchedules(ArrayList<Long>().apply { add(timerId) })
                }
            }
            // The schedule is built before the insert. Its scheduleId is read for the result only
            // after the insert succeeds.
            val alarm = buildTimer(appFunctionContext.context, createTimerParams)
            repository.insertSchedule(alarm,true).onSuccess { inserted ->
                if (!inserted) throw AppFunctionUtils.createException("action_not_support")
                // The result reports STARTED with the full duration as the remaining time, because
                // the timer was started at this moment.
                return Timer(appFunctionContext.context.packageName,alarm.scheduleId.toString(),
                    if (createTimerParams.label.isNullOrEmpty()) alarm.description else createTimerParams.label,
                    createTimerParams.originalDurationMillis,createTimerParams.originalDurationMillis,"STARTED",
                    createTimerParams.originalDurationMillis)
            }.onFailure {
                // A failed insert is turned into the same action_not_support code as a rejected
                // insert.
                throw AppFunctionUtils.createException("action_not_support")
            }
            throw AppFunctionUtils.createException("action_not_support")
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun buildTimer(context: Context, createTimerParams: CreateTimerParams): TimerSchedule {
        // The countdown is measured on SystemClock.elapsedRealtime, not the wall clock, so
        // changing the device time does not move the alert.
        val time = createTimerParams.originalDurationMillis
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val uri = TimerUtils.getDefaultRingtoneUri2(context)
        // A new timer starts running at once. For example, with elapsed realtime 1,000,000 and a
        // duration of 60,000, alertTime is 1,060,000, and remainTime and pauseRemainTime are both
        // 60,000. An empty or null label falls back to the timer_title string.
        return TimerSchedule().withState(
            description= if (createTimerParams.label.isNullOrEmpty())
                context.getString(StringIds.timer_title)
            else createTimerParams.label,
            duration = time,state = TimerState.STARTED,
            firstStartTime = elapsedRealtime,
            startTime = elapsedRealtime,
            remainTime = time, pauseRemainTime = time,
            alertTime =  elapsedRealtime + time,
            ring = uri.toString(),
            ringStr = null,
            flag = 1
        )
    }

    /*** Create Multiple Timers*/
    override suspend fun createTimers(appFunctionContext: AppFunctionContext,createTimerParamsList : List<CreateTimerParams>): List<Timer> {
        ClockLogger.debugTagged("TimerFunctions", "createTimers: ")
        // This count is read without the mutex. It only rejects the whole batch when the limit is
        // already reached, and each createTimer call still checks the limit again.
        val currentCount = repository.getActiveCount()
        val insertCount = createTimerParamsList.size
        val maxTimerCount = PrefUtils.getInt(appFunctionContext.context, "shared_prefs_alarm_app",
            "timer_task_max_num", 5)
        // With the default limit of 5 and 3 active timers, a batch of 4 passes here. The first two
        // creates succeed, and the third throws from inside createTimer, so the batch throws and
        // discards the timers it had collected.
        if (currentCount >= maxTimerCount) {
            throw AppFunctionUtils.createException("action_not_support")
        }
        val timers = ArrayList<Timer>()
        if (0 > abs(insertCount - currentCount - 1)) return timers
        // Loop runs once per request. Each createTimer call takes the mutex itself, so
        // this function must not hold it.
        for (i in createTimerParamsList.indices) {
            // Each request is created in order, and createTimer checks the active count.
            val createTimerParams = createTimerParamsList[i]
            timers.add(createTimer(appFunctionContext, createTimerParams))
        }
        return timers
    }

    /*** Find multiple timers*/
    override suspend fun findTimers(appFunctionContext: AppFunctionContext, findTimersParams: FindTimersParams): List<Timer> {
        mutex.withLock {
            val timers = ArrayList<Timer>()
            run {
                ClockLogger.debugTagged("TimerFunctions", " findTimers: id: ${findTimersParams.id} , " +
                        "namespace:${findTimersParams.namespace} , label: ${findTimersParams.label} , " +
                        "state: ${findTimersParams.timerState} , maxCount: ${findTimersParams.maxCount} , " +
                        "sortingOrder: ${findTimersParams.sortingOrder}")
                val schedList = repository.getValidSchedules()
                // Every label or state filter that is given must match; id is the request's own
                // document id, not a filter. maxCount and sortingOrder are only logged.
                for ((_,value) in schedList) {
                    // Schedules without a duration or remaining time give null here and are
                    // skipped instead of failing the search.
                    val timer = toTimer(appFunctionContext.context, value) ?: continue
                    if (findTimersParams.label != null && timer.label != findTimersParams.label) continue
                    if (findTimersParams.timerState != null && timer.timerState != findTimersParams.timerState) continue
                    timers.add(timer)
                }
            }
            return timers
        }
    }

    fun toTimer(context: Context, myAlarm: TimerSchedule): Timer? {
        // A missing duration or remaining time makes the whole conversion return null, and callers
        // drop that schedule.
        val originalDurationMillis = myAlarm.duration ?: return null
        val remainingTimeMs = myAlarm.remainTime ?: return null
        val packageName = context.packageName
        val timerId = myAlarm.scheduleId.toString()
        val label = TimerUtils.getDisplayName(context,myAlarm)
        // Only STARTED and PAUSED keep their own names. Every other state, not just EXPIRED, is
        // reported as EXPIRED.
        val timerState = when(myAlarm.state) {
            TimerState.STARTED-> "STARTED"
            TimerState.PAUSED-> "PAUSED"
            else-> "EXPIRED"
        }
        val updatedRemainMs = when(myAlarm.state) {
            TimerState.STARTED->remainingTimeMs
            // Paused timers report remainTime plus 999 ms. For example, 4,001 ms is reported as
            // 5,000. A state other than STARTED or PAUSED reports 0.
            TimerState.PAUSED->(remainingTimeMs+999)
            else->0L
        }
        val endTimestampMs = myAlarm.alertTime
        // This flag is true only for TimerState.EXPIRED, while the state text above says EXPIRED
        // for any other state too.
        val isExpired = myAlarm.state == TimerState.EXPIRED
        // The stored duration is passed for both duration arguments.
        return Timer(packageName,timerId,label,originalDurationMillis,originalDurationMillis,
            timerState,updatedRemainMs,endTimestampMs,isExpired)
    }

    /*** Get multiple timers*/
    @SuppressLint("StringFormatInvalid")
    @Suppress("UNCHECKED_CAST")
    override suspend fun getTimers(appFunctionContext: AppFunctionContext, timerIds: List<String>): List<Timer> {
        ClockLogger.debugTagged("TimerFunctions", "getTimers: $timerIds")
        val timers = ArrayList<Timer>()
        // getTimers reads without taking the mutex, so it can run while a create or delete holds
        // the lock.
        val schedList = repository.getValidSchedules()
        // Only schedules whose id was asked for are returned; an empty id list returns all.
        schedList.values.toList().distinct().filter {
            timerIds.isEmpty() || it.scheduleId.toString() in timerIds
        }.forEach {
            // Conversion failures are left out, so the result can be shorter than timerIds.
            val timer = toTimer(appFunctionContext.context, it)
            if (timer != null) timers.add(timer)
        }
        return timers
    }

    /*** Delete multiple timers*/
    override suspend fun deleteTimers(appFunctionContext: AppFunctionContext, timerIds: List<String>): List<String> {
        mutex.withLock {
            ClockLogger.debugTagged("TimerFunctions", "deleteTimers: $timerIds")
            // The call is refused when AppFunctionUtils.isRapidClick reports true, before anything
            // is read or deleted. Each id is parsed with toLong, which throws
            // NumberFormatException for text that is not a number.
            if (AppFunctionUtils.isRapidClick()) throw AppFunctionUtils.createException("action_not_support")
            // 保存删除成功的定时器名单
            val successDeletedIds = mutableListOf<String>()
            // 获取所有有效定时器
            val schedList = repository.getValidSchedules()
            // 只保留存在于schedList中的id
            val existingIds = timerIds
                .mapNotNull { id -> id.toLong().takeIf { it in schedList } }
                .toCollection(ArrayList())
            // 执行删除操作
            repository.deleteSchedules(existingIds)
            // 将成功删除的ID添加到结果列表
            successDeletedIds.addAll(timerIds.filter { id ->
                existingIds.contains(id.toLong())
            })

            // The result keeps the request's order and its repeats. For example, ["7","9","7"]
            // with only schedule 7 present deletes 7 and returns ["7","7"]. Unknown ids are left
            // out silently.
            return successDeletedIds
        }
    }

    /*** Update a timer*/
    @SuppressLint("StringFormatInvalid")
    override suspend fun updateTimer(appFunctionContext: AppFunctionContext,updateTimerParams: UpdateTimerParams): Timer {
        val newTimerId = updateTimerParams.timerId
        val newLabel = updateTimerParams.label?.value
        val newDurationMs = updateTimerParams.durationMs?.value
        val newState = updateTimerParams.timerState?.value
        val isPause = updateTimerParams.timerState?.value == "PAUSED"
        ClockLogger.debugTagged("TimerFunctions", "updateTimer: ID: ${newTimerId} , " +
                "label: ${newLabel} , duration: ${newDurationMs} , ${newState} , isPause = $isPause")
        mutex.withLock {
            // Only a pure state change is accepted: no label, no duration, and a state that is
            // present and is not RESET. Anything else throws.
            if (updateTimerParams.label == null && updateTimerParams.durationMs == null &&
                (updateTimerParams.timerState?.value != null && updateTimerParams.timerState?.value != "RESET")
            ) {
                val schedList = repository.getValidSchedules()
                var timer : Timer? = null
                // A non-numeric timerId throws NumberFormatException from toLong. An unknown id
                // leaves timer null, which leads to the exception below.
                if (schedList.containsKey(updateTimerParams.timerId.toLong())) {
                    val id = updateTimerParams.timerId.toLong()
                    val sched = schedList[id]
                    val state = sched?.state
                    // The only allowed transitions are STARTED to PAUSED and PAUSED to STARTED.
                    // Pausing a paused timer, or asking for any other state, leaves timer null and
                    // throws.
                    if (sched != null && state == TimerState.STARTED && updateTimerParams.timerState?.value == "PAUSED") {
                        repository.cancelTimerAlarm(id)
                        // The state is set on the loaded object so that toTimer reports the new
                        // state, with the 999 ms added for PAUSED.
                        sched.state = TimerState.PAUSED
                        timer = toTimer(appFunctionContext.context,sched)
                    } else if (sched != null && state == TimerState.PAUSED && updateTimerParams.timerState?.value == "STARTED") {
                        repository.resumeTimer(id)
                        sched.state = TimerState.STARTED
                        timer = toTimer(appFunctionContext.context,sched)
                    }
                }
                if (timer != null) return timer else throw AppFunctionUtils.createException("action_not_support")
            } else throw AppFunctionUtils.createException("action_not_support")
        }
    }

    override suspend fun showTimer(appFunctionContext: AppFunctionContext, timerId: String): PendingIntent {
        ClockLogger.debugTagged("TimerFunctions", "showTimer: $timerId")
        // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses and updates one
        // PendingIntent for this component and action. The timerId argument is only logged, and
        // the constant 11 is always put under extra_timer_id.
        return PendingIntent.getActivity(appFunctionContext.context, 0, Intent().apply {
            setPackage(appFunctionContext.context.packageName)
            component = ComponentName(appFunctionContext.context,AlarmClock::class.java)
            putExtra("extra_timer_id", 11)
            action = "com.oplus.alarmclock.AI_SET_TIMER"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }, DeviceUtils.withTranslucentStatusFlag(PendingIntent.FLAG_UPDATE_CURRENT),null)
    }
}
