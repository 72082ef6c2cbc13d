/*
 * Keeps an in-memory map of timer schedules keyed by id, mirrors it to TimerScheduleStore, and
 * drives the timer service and the dial mode from it. On initialize, loadSchedules first moves any
 * legacy single-timer preferences into the store, then reads every stored schedule.
 * buildInitResult splits those into schedules to keep and ids to delete, and switchModeAuto picks
 * a DialStyle from the active count and pushes mode plus sorted schedules to the registered
 * listeners. Insert, stop, restart, update, delete and the per-tick expiry scan take the shared
 * mutex, change the map, persist, and recompute the mode. One instance per process comes from
 * getInstance and holds the application context.
 */
package app.timer.schedule

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.resources.ArrayResIds
import app.timer.TimerCapsuleBuilder
import app.timer.TimerRemainStore
import app.timer2.DialStyle
import app.timer2.ListenerTag
import app.timer2.TimerData
import app.timer2.TimerDataHelper
import app.timer2.TimerSchedule
import app.timer2.TimerScheduleStore
import app.timer2.TimerState
import app.util3.ClockStatisticsUtils
import app.util3.AlarmSettings
import app.util3.PrefUtils
import com.oplus.alarmclock.timer.service.TimerService
import com.oplus.alarmclock.timer.service.TimerServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor is private, so the only instance is the one that getInstance stores in INSTANCE.
 */
class TimerScheduleRepository private constructor(private val context: Context) {

    companion object {
        private const val TAG = "TimerScheduleRepository"

        @Volatile
        private var INSTANCE: TimerScheduleRepository? = null

        /**
         * Set under the mutex by initialize and again after each successful insertSchedule;
         * cleared only when initialize fails, so the load runs once per process unless it threw.
         */
        @Volatile
        private var isInitializing = false

        /**
         * Synchronized on the class object, so concurrent first calls build one instance; later
         * calls ignore the context they pass.
         */
        fun getInstance(context: Context): TimerScheduleRepository =
            synchronized(TimerScheduleRepository::class.java) {
                INSTANCE ?: TimerScheduleRepository(context.applicationContext).also { INSTANCE = it }
            }
    }

    /**
     * A ConcurrentHashMap lets getSchedule and the count methods read from any thread, while
     * compound updates go through the mutex; stopTimer without deleteRecord leaves EXPIRED entries
     * in it.
     */
    private val schedules: MutableMap<Long, TimerSchedule> = ConcurrentHashMap()

    /**
     * The coroutine Mutex is not reentrant, so code run while holding it (saveSchedule,
     * switchModeAuto, buildInitResult) must never lock it again.
     */
    private val mutex = Mutex()
    private val timerService: TimerServiceManager = TimerServiceManager.instance

    var currentMode: DialStyle? = null
        private set
    /**
     * Starts at -1, and the setter skips the write when the new value equals the current one.
     */
    var state = -1
        set(value) {
            if (field == value) return
            field = value
        }

    /**
     * Callbacks are matched by reference, and the tags sit in a separate set with no link to a
     * particular callback.
     */
    private val listeners = mutableSetOf<(DialStyle, List<TimerSchedule>) -> Unit>()
    private val listenerTags = HashSet<ListenerTag>()
    private var modeChangeListener: ((DialStyle, Boolean) -> Unit)? = null

    /**
     * running replaces the map contents, deleteIds are removed from the store, and
     * shouldStartService decides whether initialize starts the timer service.
     */
    data class InitSchedulesResult(
        val running: Map<Long, TimerSchedule>,
        val deleteIds: List<Long>,
        val shouldStartService: Boolean
    )

    /**
     * 旧版本单双秒表数据结构
     */
    data class OldTimerData(
        val recordTime: Long,
        val recordStartTime: Long,
        val recordTotalTime: Long,
        val timerName: String,
        val timerDes: String,
        val timerRing: String,
        val ringName: String,
        val status: Int,
        val recordFirstStartTime: Long
    ) {
        /**
         * With no stored remaining value (0), the result is recordTotalTime minus the time elapsed
         * since the filtClock preference; otherwise it is the stored remaining value minus the
         * time elapsed since recordStartTime. For example, total 60000, filtClock 1000 and now
         * 21000 give 40000. The result goes negative once the timer is overdue.
         */
        fun calcRemainingTime(context: Context): Long {
            val filtClock = PrefUtils.getDefaultLong(context, "filtClock", 0L)
            val remainingMillis = TimerRemainStore.getRemainingMillis(0L)
            val recordTimeBycal = if (remainingMillis == 0L) {
                recordTotalTime - (SystemClock.elapsedRealtime() - filtClock)
            } else {
                remainingMillis -
                    (SystemClock.elapsedRealtime() - recordStartTime)
            }
            ClockLogger.debugTagged("TimerScheduleRepository",
                "recordTotalTime:$recordTotalTime recordTimeBycal = $recordTimeBycal")
            return recordTimeBycal
        }

        /** 描述为空、无法解析或与默认描述不一致时返回 1，否则返回 0 */
        fun isCustomDescription(context: Context): Int =
            if (TextUtils.isEmpty(timerDes)) 1
            else {
                val array = context.resources.getStringArray(ArrayResIds.default_timer_description)
                // The description is treated as an index into the default description array, and a
                // non-numeric or out-of-range value throws and yields 1. For example, "2" with
                // timerName equal to array[2] gives 0.
                try {
                    timerDes.toInt()
                    if (timerName == array[timerDes.toInt()].toString()) 0 else 1
                } catch (throwable: Throwable) {
                    1
                }
            }

        /**
         * Only running legacy timers (status 1) can expire here; paused ones are migrated whatever
         * their computed value.
         */
        fun isExpired(recordTimeBycal: Long) =
            status == 1 && recordTimeBycal < 0

        /**
         * A running timer keeps the computed remainder and a paused one restarts from its full
         * total. The remaining value is passed three times, with remainder plus now after them; at
         * now 21000 with 40000 left, that last argument is 61000. The name falls back to timerName
         * when the description is empty.
         */
        fun toSchedule(context: Context, recordTimeBycal: Long): TimerSchedule {
            val customDescription = isCustomDescription(context)
            val now = SystemClock.elapsedRealtime()
            val remainTime = if (status == 1) recordTimeBycal else recordTotalTime
            return TimerSchedule().withState(
                if (TextUtils.isEmpty(timerDes)) timerName else timerDes, recordTotalTime,
                if (status == 1) TimerState.STARTED
                else TimerState.PAUSED, recordFirstStartTime, now,
                remainTime, remainTime, remainTime + now, timerRing, ringName, customDescription
            )
        }
    }

    // -------------------------- 数据加载核心方法 --------------------------
    /** 核心加载方法：整合迁移+加载 */
    fun loadSchedules(): List<TimerSchedule> {
        // 1. 处理旧秒表数据迁移（快速路径：无旧数据则跳过）
        migrateOldTimerIfNeeded(context)

        // 2. 从数据库读取
        return TimerScheduleStore.getAllTimerSchedules(context)
    }

    /**
     * Every key defaults to zero or empty, so absent legacy data reads as recordTime 0, which
     * migrateOldTimer takes as nothing to migrate.
     */
    fun readOldTimerData(context: Context): OldTimerData {
        val recordTime = PrefUtils.getDefaultLong(context, "timer_data", 0)
        val recordStartTime = PrefUtils.getDefaultLong(context, "timer_start", 0)
        val recordTotalTime = PrefUtils.getDefaultLong(context, "timer_total_time", 0)
        val timerName = PrefUtils.getDefaultString(context, "timer_name", "")
        val timerDes = PrefUtils.getDefaultString(context, "timer_description", "")
        val timerRing = PrefUtils.getDefaultString(context, "timer_ring", "")
        val ringName = PrefUtils.getDefaultString(context, "timer_ring_name", "")
        val status = PrefUtils.getDefaultInt(context, "timer_status", 0)
        val recordFirstStartTime = PrefUtils.getDefaultLong(context, "firstStartTIME", 0)
        return OldTimerData(
            recordTime, recordStartTime, recordTotalTime, timerName, timerDes, timerRing, ringName,
            status, recordFirstStartTime
        )
    }

    /**
     * Reads the companion flag that initialize and insertSchedule set.
     */
    fun isInitializing(): Boolean = isInitializing

    /**
     * Once this is false, migrateOldTimerIfNeeded returns before reading any legacy keys.
     */
    fun clearOldTimerFlag(context: Context) {
        PrefUtils.putDefaultBoolean(context, "is_from_old_timer", false)
    }

    fun updateServiceState(isFromOldTimer: Boolean) {
        timerService.setTimerServiceFlag(isFromOldTimer)
    }

    /**
     * runCatching swallows any exception from sorting or from a callback, which also skips the
     * listeners after the one that threw. With no listeners the pager cancel event is posted once.
     * Otherwise each listener gets the mode (skipped while it is null), and the event is posted
     * once per listener while a SMALL tag is registered.
     */
    fun notifyListeners() {
        runCatching {
            val sorted = getSortedSchedules()
            if (listenerCount == 0) {
                LiteEventBus.getInstance().post("pager_cancel_event")
            } else {
                listeners.forEach { listener ->
                    currentMode?.let { listener(it, sorted) }
                    if (listenerTags.contains(ListenerTag.SMALL)) {
                        LiteEventBus.getInstance().post("pager_cancel_event")
                    }
                }
            }
        }
    }

    fun getSchedule(id: Long): TimerSchedule? = schedules[id]
    /**
     * Schedules never started have no firstStartTime and sort last; for example, times 300, null
     * and 100 order as 100, 300, null.
     */
    fun getSortedSchedules(): List<TimerSchedule> = schedules.values
        .filter { it.state != TimerState.EXPIRED && it.state != TimerState.UNKNOWN }
        .sortedBy { it.firstStartTime ?: Long.MAX_VALUE }

    /**
     * Uses the same EXPIRED and UNKNOWN exclusion as getSortedSchedules, and resolveMode and
     * deleteSchedules rely on this count.
     */
    fun getActiveCount(): Int = schedules.filter {
        it.value.state != TimerState.EXPIRED && it.value.state != TimerState.UNKNOWN
    }.size
    fun getRunningCount(): Int = schedules.filter { it.value.state == TimerState.STARTED }.size
    fun getPausedCount(): Int = schedules.filter { it.value.state == TimerState.PAUSED }.size
    val listenerCount get() = listeners.size

    /**
     * This and the next four methods only forward the id with the application context to the
     * service manager call shown in each body.
     */
    fun cancelTimerRingtone(id: Long) {
        timerService.restartTimer(context, id)
    }

    fun cancelTimerHeadsUp(id: Long) {
        timerService.removeTimer(context, id)
    }

    fun cancelTimerAlarm(id: Long) {
        timerService.pauseTimer(context, id)
    }

    fun resumeTimer(id: Long) {
        timerService.resumeTimer(context, id)
    }

    fun refreshTimer(id: Long) {
        timerService.refreshTimer(context, id)
    }

    /**
     * The flag defaults to true, so migration is attempted when it was never written, and
     * migrateOldTimer clears it only when no legacy record exists.
     */
    fun migrateOldTimerIfNeeded(context: Context) {
        if (!PrefUtils.getDefaultBoolean(context, "is_from_old_timer", true)) return
        // 执行迁移操作
        migrateOldTimer(context)
    }

    /**
     * Migration steps: read the legacy keys, compute the remainder, drop an expired running timer,
     * otherwise build a schedule and insert it.
     */
    fun migrateOldTimer(context: Context) {
        val oldTimerData = readOldTimerData(context)
        if (oldTimerData.recordTime == 0L) {
            clearOldTimerFlag(context)
            return
        }
        val recordTimeBycal = oldTimerData.calcRemainingTime(context)
        if (oldTimerData.isExpired(recordTimeBycal)) return
        val timerSchedule = oldTimerData.toSchedule(context, recordTimeBycal)
        startTimer(timerSchedule, context)
    }

    /**
     * Writes only to the store and starts the service; the in-memory map picks the schedule up
     * when initialize reads the store right after migration.
     */
    fun startTimer(schedule: TimerSchedule, context: Context) {
        TimerScheduleStore.insertTimerSchedule(context, schedule)
        TimerService.startTimerService(context, true)
    }

    fun clearModeListener() {
        modeChangeListener = null
    }

    /**
     * 解析目标模式
     * @param isViewPagerMode 是否是Viewpager
     */
    fun resolveMode(isViewPagerMode: Boolean): DialStyle {
        // 优先级规则：1.viewpager模式优先 2.单秒表
        if (isViewPagerMode) return DialStyle.VIEWPAGER_DIAL
        // Counts map to modes: 0 gives DEFAULT, 1 gives SINGLE_DIAL, and 3 gives LIST only with
        // multi-timer support, otherwise SINGLE_DIAL.
        val activeCount = getActiveCount()
        return when (activeCount) {
            0 -> DialStyle.DEFAULT
            1 -> DialStyle.SINGLE_DIAL
            else -> if (AlarmSettings.isMultiTimerSupportedSelf(context)) DialStyle.LIST else DialStyle.SINGLE_DIAL
        }
    }

    /** 判断有效秒表数量，决定单表/多表模式 */
    fun switchModeAuto() {
        // Passing false means the automatic path never chooses VIEWPAGER_DIAL.
        val targetMode = resolveMode(false)
        ClockLogger.debugTagged(
            TAG,
            "switchTimerModel: currentMode: $currentMode + targetMode: $targetMode "
        )
        // An unchanged mode still notifies, so listeners see the new list after each data change.
        if (currentMode == targetMode) {
            notifyListeners()
            return
        }
        // A refused transition keeps the old mode and sends no notification.
        if (currentMode != null && !currentMode!!.canTransitionTo(targetMode)) {
            ClockLogger.warnTagged(TAG, "switchTimerModel: can not transition to $targetMode")
            return
        }
        currentMode = targetMode
        notifyListeners()
    }

    /** 处理用户主动切换模式 */
    fun switchModeByUser(isViewPagerMode: Boolean) {
        // Asking for the viewpager while already in it toggles back to the count-based mode.
        val targetMode =
            if (currentMode == DialStyle.VIEWPAGER_DIAL && isViewPagerMode) resolveMode(false)
            else resolveMode(isViewPagerMode)
        ClockLogger.debugTagged(
            TAG,
            "switchTimerModel: currentMode: $currentMode + targetMode: $targetMode + isUserAction: $isViewPagerMode"
        )
        //如果是Viewpager模式 & 且当前秒表数量>1 & 不是用户主动操作，则直接返回
        if (currentMode == DialStyle.VIEWPAGER_DIAL && getActiveCount() > 1 && !isViewPagerMode) return
        // Unlike switchModeAuto, an unchanged mode returns without notifying.
        if (currentMode == targetMode) return
        if (currentMode != null && !currentMode!!.canTransitionTo(targetMode)) {
            ClockLogger.warnTagged(TAG, "switchTimerModel: can not transition to $targetMode")
            return
        }
        currentMode = targetMode
        // Listeners are told only when the request came with isViewPagerMode true; a switch away
        // waits for the next notifyListeners call.
        if (isViewPagerMode) notifyListeners()
    }

    // -------------------------- 状态更新工具方法 --------------------------
    /**
     * 构建多秒表初始化/添加结果
     * @param schedules 所有秒表模型集合
     * @param isRunning 是否需要启动秒表服务
     * @param timestamp 开机至当前毫秒时间 SystemClock.elapsedRealtime()
     */
    fun buildInitResult(schedules: List<TimerSchedule>, isRunning: Boolean, timestamp: Long): InitSchedulesResult {
        // Multi-timer path: schedules without an id are neither kept nor deleted. A started
        // schedule survives only if its alert time is still ahead; at timestamp 5000 an alert of
        // 8000 is kept, while 4000 is marked EXPIRED and deleted. PAUSED and other states are
        // kept.
        val running = mutableMapOf<Long, TimerSchedule>()
        val deleteIds = mutableListOf<Long>()
        if (AlarmSettings.isMultiTimerSupportedSelf(context)) {
            schedules.forEach { scheduleModel ->
                val id = scheduleModel.scheduleId ?: return@forEach
                when (scheduleModel.state) {
                    TimerState.UNKNOWN, TimerState.EXPIRED -> {
                        deleteIds.add(id)
                    }
                    TimerState.STARTED -> {
                        val alertTime = scheduleModel.alertTime
                        if (alertTime != null && timestamp < alertTime) running[id] =
                            scheduleModel
                        else {
                            scheduleModel.state = TimerState.EXPIRED
                            deleteIds.add(id)
                        }
                    }
                    else -> {
                        running[id] = scheduleModel
                    }
                }
            }
            // In this path shouldStartService is isRunning unchanged, even when nothing is kept.
            return InitSchedulesResult(running, deleteIds, isRunning)
        }
        return buildSingleInitResult(schedules, isRunning, timestamp)
    }

    /** 单秒表模式：仅保留最后一个未过期的秒表 */
    fun buildSingleInitResult(schedules: List<TimerSchedule>, isRunning: Boolean, timestamp: Long): InitSchedulesResult {
        // Single mode looks only at the last element. If that one is finished, every id is
        // deleted; otherwise only its id is kept. For example, [A paused, B started with alert
        // 9000] at 5000 keeps B and deletes A.
        val running = mutableMapOf<Long, TimerSchedule>()
        val deleteIds = mutableListOf<Long>()
        var lastExpiredId: Long? = null
        val lastModel = schedules.lastOrNull()
        if (lastModel != null) lastExpiredId = lastModel.scheduleId
        // 是否从过期分支走
        val isExpired = when (lastModel?.state) {
            // The null case covers an empty list, which counts as expired.
            TimerState.UNKNOWN, TimerState.EXPIRED, null -> true
            TimerState.STARTED -> {
                val alertTime = lastModel?.alertTime
                alertTime == null || timestamp >= alertTime
            }
            else -> false
        }
        if (isExpired) {
            schedules.forEach { scheduleModelId ->
                val id = scheduleModelId.scheduleId ?: return@forEach
                deleteIds.add(id)
            }
        } else {
            schedules.forEach { scheduleModel ->
                val id = scheduleModel.scheduleId ?: return@forEach
                if (lastExpiredId != null && id == lastExpiredId) running[id] =
                    scheduleModel
                else deleteIds.add(id)
            }
        }
        // The service starts only when asked, when the last schedule is still live and when it has
        // an id.
        return InitSchedulesResult(running, deleteIds, isRunning && !isExpired && lastExpiredId != null)
    }

    /** 构建tick 时间到期 管理 */
    suspend fun buildTickResult(timestamp: Long): TimerTickResult = mutex.withLock {
        val expiredIds = mutableListOf<Long>()
        val activeIds = mutableListOf<Long>()
        val pauseIds = mutableListOf<Long>()
        var pausedCount = 0
        var totalCount = 0
        // 遍历剩余 并按照创建秒表 firstStartTime 升序排序
        // 未开启的秒表 firstStartTime 为空，给它一个 Long.MAX_VALUE，让它永远排在最后
        schedules.entries.sortedBy { it.value.firstStartTime ?: Long.MAX_VALUE }.forEach { entry ->
            val scheduleId = entry.key
            val scheduleModel = entry.value
            if (scheduleModel.state != TimerState.UNKNOWN && scheduleModel.state != TimerState.EXPIRED) totalCount++
            if (scheduleModel.state == TimerState.STARTED) {
                scheduleModel.remainTime = scheduleModel.pauseRemainTime?.let { prevRemainTime ->
                    scheduleModel.startTime?.let { prevStartTime -> prevRemainTime - (timestamp - prevStartTime) }
                }
                val remainTime = scheduleModel.remainTime
                if (remainTime != null && remainTime <= 10) {
                    if (scheduleModel.state != TimerState.EXPIRED) {
                        scheduleModel.state = TimerState.EXPIRED
                        expiredIds.add(scheduleId)
                    }
                } else {
                    if (scheduleModel.state == TimerState.STARTED) {
                        activeIds.add(scheduleId)
                    }
                }
            } else {
                if (scheduleModel.state == TimerState.PAUSED) {
                    pauseIds.add(scheduleId)
                    pausedCount++
                }
            }
        }
        // The capsule check is made once per tick and copied into the result.
        val capsuleOk = TimerCapsuleBuilder.isLightSeedlingAvailable()
        TimerTickResult(expiredIds, activeIds, pauseIds, pausedCount, totalCount, capsuleOk)
    }

    /**
     * Runs on the IO dispatcher, and any exception turns into an empty list.
     */
    suspend fun loadTimers(): List<TimerData> = withContext(Dispatchers.IO) {
        runCatching { TimerDataHelper.getTimersOrEmpty(context) }.getOrDefault(emptyList())
    }

    fun saveTimers(context: Context, timerList: ArrayList<TimerData>) {
        TimerDataHelper.saveSelectedStatesAsync(context, timerList)
    }

    /**
     * Unbinds only when the map holds no entries at all, expired ones included.
     */
    fun stopServiceIfEmpty() {
        if (schedules.isEmpty()) {
            stopTimerService()
        }
    }

    fun stopTimerService() {
        timerService.unbindTimerService(context)
    }

    // -------------------------- 数据持久化方法 --------------------------
    /** 保存/更新秒表 */
    suspend fun saveSchedule(schedule: TimerSchedule, isPause: Boolean = false): Boolean = withContext(Dispatchers.IO) {
        val result = TimerScheduleStore.updateTimerSchedule(context, schedule, isPause)
        if (result) switchModeAuto()
        return@withContext result
    }

    /**
     * The entry leaves the map before the store call, and the store's boolean result is ignored;
     * exceptions come back as a failed Result.
     */
    suspend fun deleteSchedule(id: Long): Result<Unit> = runCatching {
        mutex.withLock {
            schedules.remove(id)
            TimerScheduleStore.deleteTimerSchedules(context, arrayListOf(id), false)
        }
    }

    /**
     * The whole map is cleared even though only the given ids are deleted from the store, and it
     * stays cleared if that delete fails.
     */
    suspend fun clearAllSchedules(timerIds: ArrayList<Long>): Result<Unit> = runCatching {
        mutex.withLock {
            schedules.clear()
            if (!TimerScheduleStore.deleteTimerSchedules(context, timerIds)) {
                throw IllegalStateException("stopTimer Failed to delete from database")
            }
            switchModeAuto()
        }
    }

    /**
     * One bulk call when every active timer is removed and there are at least two; for example, 3
     * ids with 3 active use stopAllTimers, while 1 id uses stopTimer.
     */
    fun deleteSchedules(scheduleIds: ArrayList<Long>) {
        if (scheduleIds.size == getActiveCount() && scheduleIds.size > 1) {
            timerService.stopAllTimers(context, scheduleIds)
        } else {
            scheduleIds.forEach {
                timerService.stopTimer(context, it, false)
            }
        }
    }

    /**
     * The schedule is marked EXPIRED before anything else. With deleteRecord, the store delete
     * must succeed before the map entry goes and the mode is recomputed. Otherwise it is saved as
     * a pause and stays in the map as EXPIRED, outside every count.
     */
    suspend fun stopTimer(id: Long, deleteRecord: Boolean): Result<Unit> = runCatching {
        mutex.withLock {
            val schedule = schedules[id]?: throw IllegalStateException("stopTimer not found: $id")
            schedule.state = TimerState.EXPIRED
            if (deleteRecord) {
                if (!TimerScheduleStore.deleteTimerSchedules(context, arrayListOf(id))) {
                    throw IllegalStateException("stopTimer Failed to delete from database")
                }
                schedules.remove(id)
                switchModeAuto()
            } else {
                if (!saveSchedule(schedule, true))
                    throw IllegalStateException("stopTimer Failed to update database")
            }
        }
    }

    /**
     * Resets to the full duration from now; with duration 60000 at now 200000, alertTime becomes
     * 260000. A null duration leaves alertTime as it was.
     */
    suspend fun restartTimer(id: Long): Result<Unit> = runCatching {
        mutex.withLock {
            val schedule = schedules[id]?: throw IllegalStateException("restartTimer not found: $id")
            val now = SystemClock.elapsedRealtime()
            schedule.state = TimerState.STARTED
            schedule.remainTime = schedule.duration
            schedule.pauseRemainTime = schedule.duration
            schedule.firstStartTime = now
            schedule.startTime = now
            schedule.duration?.let { schedule.alertTime = now + it }
            if (!saveSchedule(schedule))
                throw IllegalStateException("restartTimer Failed to update database")
        }
    }

    /**
     * Pausing copies the latest tick-computed remainTime into pauseRemainTime, which
     * buildTickResult uses as its base. Resuming sets startTime and alertTime from now. For
     * example, 45000 left resumed at 300000 gives alert 345000, and a tick at 310000 then yields
     * 35000.
     */
    suspend fun updateTimer(id: Long, isPause: Boolean): Result<Unit> = runCatching {
        mutex.withLock {
            val schedule = schedules[id] ?: throw IllegalStateException("updateTimer not found: $id")
            if (schedule.state == TimerState.EXPIRED || schedule.state == TimerState.UNKNOWN) {
                throw IllegalStateException("updateTimer isPause=$isPause schedule is invalid state")
            }
            schedule.state = if (isPause) TimerState.PAUSED else TimerState.STARTED
            if (isPause) {
                schedule.pauseRemainTime = schedule.remainTime
            } else {
                schedule.startTime = SystemClock.elapsedRealtime()
            }
            if (!isPause) {
                schedule.alertTime = schedule.remainTime?.let { it + SystemClock.elapsedRealtime() }
            }
            if (!saveSchedule(schedule))
                throw IllegalStateException("updateTimer isPause=$isPause Failed to update database")
        }
    }

    /** 用于初始化新建秒表 */
    fun addSchedule(schedule: TimerSchedule) {
        // Fire-and-forget; neither success nor failure is reported.
        addScheduleWithCallback(schedule)
    }

    fun addScheduleWithCallback(
        schedule: TimerSchedule,
        callback: ResultCallback? = null
    ) {
        // The new scope is tied to no lifecycle. onResult also fires with false when the insert
        // returned without throwing but failed.
        CoroutineScope(Dispatchers.Main).launch {
            val result = insertSchedule(schedule, true)
            if (result.isSuccess) {
                callback?.onResult(result.getOrThrow())
            }
            result.onFailure {
                callback?.onError(it as? Exception ?: Exception(it.message))
            }
        }
    }

    /**
     * The store insert and the map update run in two separate lock sections. The id is read after
     * the insert, so a schedule still without an id returns false. The service is started when
     * this is the only schedule and the service is not ready; otherwise the schedule goes to
     * startTimer. isInitializing is then set, so later initialize calls skip the load.
     */
    suspend fun insertSchedule(
        schedule: TimerSchedule,
        isAdd: Boolean = false
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val flag = mutex.withLock {
                // 1. 数据库插入（核心前置）
                TimerScheduleStore.insertTimerSchedule(context, schedule)
            }
            val id = schedule.scheduleId
            if (!flag || id == null) return@runCatching false
            mutex.withLock {
                schedules[id] = schedule
                ClockStatisticsUtils.statisticsTimerInfo(
                    context,
                    schedules.size,
                    schedule,
                    isAdd
                )
                switchModeAuto()
            }
            // The map size is read outside the lock.
            if (schedules.size == 1 && timerService.isServiceNotReady()) {
                timerService.checkAndStartTimerService(context)
            } else {
                timerService.startTimer(context, schedule)
            }
            isInitializing = true
            true
        }.onFailure { e ->
            ClockLogger.errorTagged(TAG, "Error adding timer schedule: ${e.message}")
        }
    }

    /**
     * EXPIRED entries are kept; only UNKNOWN ones are filtered out.
     */
    fun getValidSchedules(): Map<Long, TimerSchedule> =
        schedules.filterValues { it.state != TimerState.UNKNOWN }

    /**
     * The flag is checked and set under the mutex so concurrent callers load once. The map is
     * filled only when the store has schedules and the service is not ready, yet the mode is
     * recomputed either way. On failure the flag is reset so a later call can retry.
     */
    suspend fun initialize(isRunning: Boolean = true) {
        // 1. 加锁检查
        mutex.withLock {
            if (isInitializing) return
            isInitializing = true
        }

        withContext(Dispatchers.IO) {
            runCatching {
                val models = loadSchedules()
                mutex.withLock {
                    ClockLogger.debugTagged(TAG, "initData: ${models.size} ${timerService.isServiceNotReady()}")
                    if (models.isNotEmpty() && timerService.isServiceNotReady()) {
                        val initSchedulesResult = buildInitResult(models, isRunning, SystemClock.elapsedRealtime())
                        // Clearing first makes the filtered result replace any entries added
                        // earlier.
                        schedules.clear()
                        schedules.putAll(initSchedulesResult.running)
                        if (initSchedulesResult.shouldStartService) {
                            ClockLogger.debugTagged(TAG, "startService initializing TimerService: ${models.size}")
                            timerService.checkAndStartTimerService(context)
                        }
                        // The delete result is not checked.
                        if (initSchedulesResult.deleteIds.isNotEmpty()) TimerScheduleStore.deleteTimerSchedules(context, ArrayList(initSchedulesResult.deleteIds))
                    }
                    switchModeAuto()
                }
            }.onFailure { e ->
                ClockLogger.errorTagged(TAG, "initData failed: ${e.message}")
                mutex.withLock {
                    isInitializing = false
                }
            }
        }
    }

    /**
     * Receives the outcome of addScheduleWithCallback on the main dispatcher.
     */
    interface ResultCallback {
        fun onResult(success: Boolean)
        fun onError(e: Exception)
    }

    /**
     * The id lists follow firstStartTime order, and the last field carries the capsule
     * availability check.
     */
    data class TimerTickResult(
        val expiredIds: List<Long>,
        val activeIds: List<Long>,
        val pauseIds: List<Long>,
        val pausedCount: Int,
        val totalCount: Int,
        val isLightOSSupportFluidCloud: Boolean
    )

    /**
     * A new listener is called at once when a mode is set, with errors swallowed. Tags are a set,
     * so two listeners with one tag share one entry.
     */
    fun addListener(tag: ListenerTag, callback: (DialStyle, List<TimerSchedule>) -> Unit) {
        listeners.add(callback)
        listenerTags.add(tag)
        runCatching {
            currentMode?.let { callback(it, getSortedSchedules()) }
        }
    }
    /**
     * Removing either listener that shares a tag removes the tag for both, and an unknown lambda
     * reference removes nothing.
     */
    fun removeListener(tag: ListenerTag, listener: (DialStyle, List<TimerSchedule>) -> Unit) {
        listeners.remove(listener)
        listenerTags.remove(tag)
    }
}
