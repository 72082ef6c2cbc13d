/*
 * Mirrors the clock's alarms into an AppSearch index as Alarm documents and keeps that index in
 * step with alarm changes. buildAlarm turns an Alarm2 into a document whose namespace is the
 * package name and whose id is the alarm id. The nested command classes take the shared mutex,
 * open a session, read or write documents through getAlarm, putAlarms and removeAlarms, and then
 * close the session under the mutex again. The schedule entry points run those commands on a fresh
 * IO coroutine and report the outcome to a ResultCallback on the main dispatcher.
 * putAlarmsInternal and removeAlarmsInternal with their flag set to false skip locking and session
 * handling, so they expect the caller to already hold the mutex and an open session, as the
 * command classes here do.
 */
package clock.appsearch

import android.content.Context
import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import app.log.ClockLogger
import androidx.appsearch.app.GetByDocumentIdRequest
import androidx.appsearch.app.PutDocumentsRequest
import androidx.appsearch.app.RemoveByDocumentIdRequest
import androidx.appsearch.app.SearchSpec
import androidx.appsearch.builtintypes.Alarm
import androidx.appsearch.builtintypes.AlarmInstance
import com.heytap.addon.os.WaveformEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps alarms indexed in AppSearch.
 */
object ClockAppSearchManager : BaseAppSearch() {
    /**
     * Used as the log tag by deleteAllAlarms; the other log calls spell the same string inline.
     */
    private const val TAG = "ClockAppSearchManager"

    /**
     * Returns null when app functions are off or the package name is unset, because the package
     * name is the document namespace. The document id is the alarm id as text, so putting a
     * rebuilt alarm replaces its indexed copy. A failure while building the next instance is
     * logged, and the alarm is still returned, only without a next instance.
     */
    @JvmStatic
    fun buildAlarm(
        context: Context,
        daysToRepeat: ArrayList<Int>?,
        alarm: Alarm2,
        isEnabled: Boolean
    ): Alarm? {
        if (!AppFunctionUtils.isAppFunctionsEnabled(context)) return null

        initPackageName(context)

        val ns = packageName ?: return null
        val builder = Alarm.Builder(ns, alarm.alarmId.toString())
        builder.setName(AppFunctionUtils.getAlarmTitle(context, alarm))
        builder.setHour(alarm.hour)
        builder.setMinute(alarm.minutes)
        // True forces the document on; false copies the alarm's own state, which is what every
        // caller in this object passes.
        if (isEnabled) {
            builder.setEnabled(true)
        } else {
            builder.setEnabled(alarm.isEnabled)
        }

        // Vibration is reported for every vibrate value except the no-vibrate ringtone effect.
        builder.setShouldVibrate(alarm.vibrate != WaveformEffect.EFFECT_RINGTONE_NOVIBRATE)

        // Weekdays are written only for a repeating alarm: a non-null day list, loopSwitch not 1
        // and garbSwitch not 1 (isSingleUse); otherwise no days of week are set.
        if (daysToRepeat != null && alarm.loopSwitch != 1 && !this.isSingleUse(alarm)) {
            builder.setDaysOfWeek(IntArray(daysToRepeat.size) { daysToRepeat[it] })
        }

        try {
            // formatScheduleTime may return null, and then no next instance is attached; the
            // instance reuses the alarm id as its own document id.
            AppFunctionUtils.formatScheduleTime(alarm)?.let { scheduledAtRfc3339 ->
                val instanceBuilder =
                    AlarmInstance.Builder(
                        ns,
                        alarm.alarmId.toString(),
                        scheduledAtRfc3339
                    )

                // Snooze length is minutes converted to milliseconds when snoozeItem is 1, e.g.
                // snoozeTime 5 gives 5 * 60000 = 300000; any other snoozeItem writes -1.
                instanceBuilder.setSnoozeDurationMillis(
                    if (alarm.snoozeItem == 1) alarm.snoozeTime * 60000L else -1L
                )

                instanceBuilder.setStatus(1)

                builder.setNextInstance(instanceBuilder.build())
            }
        } catch (ex: Throwable) {
            ClockLogger.debugTagged(
                "ClockAppSearchManager",
                "getAppSearchAlarm: failed ${ex.message}"
            )
        }

        builder.setOriginatingDevice(1)

        return builder.build()
    }

    /**
     * Rebuilds the whole index on a new IO coroutine and reports to the callback on the main
     * dispatcher. The scope is not kept, so the launched job is not returned and the caller cannot
     * cancel it. Any failure, including the empty-alarm case raised by InitAlarmsSuspend, is
     * logged and passed to onFailure.
     */
    @JvmStatic
    fun scheduleInitAlarms(context: Context?, callback: ResultCallback?) {
        CoroutineScope(Dispatchers.IO).launch {
            var failure: Throwable? = null
            try {
                resetAlarms(context)
            } catch (ex: Throwable) {
                failure = ex
            }

            if (failure == null) {
                withContext(Dispatchers.Main) { SuccessNotifier(callback)() }
            } else {
                ClockLogger.errorTagged("ClockAppSearchManager", "initAlarmsAsync: failed - ${failure.message}")
                withContext(Dispatchers.Main) { FailureNotifier(callback, failure)() }
            }
        }
    }

    /**
     * Moves the next instance of one indexed alarm to fireAt, with isEnabled passed on as the
     * close-once flag of UpdateAlarms; the launch, log and callback steps follow
     * scheduleInitAlarms.
     */
    @JvmStatic
    fun scheduleUpdateAlarm(
        context: Context,
        alarmId: String,
        isEnabled: Boolean,
        fireAt: Long,
        callback: ResultCallback?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var failure: Throwable? = null

            try {
                setAlarmSnooze(context, alarmId, isEnabled, fireAt)
            } catch (ex: Throwable) {
                failure = ex
            }

            if (failure == null) {
                withContext(Dispatchers.Main) { SuccessCallbackInvoker(callback)() }
            } else {
                ClockLogger.errorTagged("ClockAppSearchManager", "updateAlarmAsync: failed - ${failure.message}")

                withContext(Dispatchers.Main) { FailureCallbackInvoker(callback, failure)() }
            }
        }
    }

    /**
     * Writes state as the status of the alarm's next instance, with the same launch, log and
     * callback steps as scheduleInitAlarms.
     */
    @JvmStatic
    fun scheduleUpdateAlarmState(
        context: Context,
        alarmId: Long,
        state: Int,
        callback: ResultCallback?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var failure: Throwable? = null

            try {
                setAlarmStatus(context, alarmId, state)
            } catch (ex: Throwable) {
                failure = ex
            }

            if (failure == null) {
                withContext(Dispatchers.Main) { NotifySuccess(callback)() }
            } else {
                ClockLogger.errorTagged("ClockAppSearchManager", "updateAlarmStateAsync: failed - ${failure.message}")

                withContext(Dispatchers.Main) { NotifyFailure(callback, failure)() }
            }
        }
    }

    /**
     * Puts the documents with full session handling (flag true). An empty list or disabled app
     * functions return without error, so onSuccess is called even though nothing was written.
     */
    @JvmStatic
    fun scheduleAddAlarms(
        context: Context,
        alarms: ArrayList<Alarm>,
        callback: ResultCallback?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var failure: Throwable? = null

            try {
                putAlarmsInternal(context, alarms)
            } catch (ex: Throwable) {
                failure = ex
            }

            if (failure == null) {
                withContext(Dispatchers.Main) { AddAlarmsSuccessNotifier(callback)() }
            } else {
                ClockLogger.errorTagged("ClockAppSearchManager", "addAlarmsAsync: failed - ${failure.message}")
                withContext(Dispatchers.Main) { AddAlarmsFailureNotifier(callback, failure)() }
            }
        }
    }

    /**
     * Removes by id with full session handling; an empty id list or disabled app functions also
     * end in onSuccess with nothing removed.
     */
    @JvmStatic
    fun scheduleDeleteAlarms(
        context: Context,
        ids: ArrayList<String>,
        callback: ResultCallback?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var failure: Throwable? = null
            try {
                removeAlarmsInternal(context, ids)
            } catch (ex: Throwable) {
                failure = ex
            }

            if (failure == null) {
                withContext(Dispatchers.Main) { DeleteAlarmsSuccessNotifier(callback)() }
            } else {
                ClockLogger.errorTagged("ClockAppSearchManager", "deleteAlarmsAsync: failed - ${failure.message}")

                withContext(Dispatchers.Main) { DeleteAlarmsFailureNotifier(callback, failure)() }
            }
        }
    }

    /**
     * Expects a session to be open already: it neither locks nor opens one, and a missing session
     * or package name ends in IllegalStateException from error().
     */
    suspend fun deleteAllAlarms(context: Context) {
        val ns = packageName ?: error("NAMESPACE is null")
        val searchSpec = SearchSpec.Builder()
            .addFilterNamespaces(ns)
            .addFilterDocumentClasses(Alarm::class.java)
            .build()

        // Every page of search results is read, so all indexed alarms are removed by this call.
        val rawResults = awaitAllPages(alarmSession?.search("", searchSpec)
            ?: error("Search future is null"))

        // Nothing is indexed, so no remove request is issued.
        if (rawResults.isEmpty()) {
            ClockLogger.debugTagged(TAG, "deleteAllAlarms: search result is empty")
            return
        }

        // Each hit is converted back to an Alarm only to read its document id.
        val allIds: MutableList<String> = ArrayList(rawResults.size)
        for (r in rawResults) {
            allIds.add(
                r.genericDocument.toDocumentClass(
                    Alarm::class.java
                ).id
            )
        }

        ClockLogger.debugTagged(TAG, "deleteAllAlarms: found ${allIds.size} alarms")
        // False routes to a direct removeAlarms with no nested lock, which would otherwise block,
        // since the caller already holds the non-reentrant kotlinx Mutex.
        removeAlarmsInternal(context, ArrayList(allIds), false)
    }

    /**
     * Looks up one document by id. Any failure in the batch result, which in AppSearch includes an
     * id that is not found, yields null instead of an exception; a null session still raises
     * IllegalStateException.
     */
    suspend fun getAlarm(namespace: String, id: String): Alarm? {
        val req = GetByDocumentIdRequest.Builder(namespace)
            .addIds(id)
            .build()

        val res = awaitFuture(
            alarmSession?.getByDocumentIdAsync(req) ?: error("Get future is null")
        )

        return if (res.isSuccess) {
            val doc = res.successes[id]
            doc?.toDocumentClass(Alarm::class.java)
        } else {
            null
        }
    }

    /**
     * Runs InitAlarmsSuspend on the IO dispatcher; its exceptions propagate to the caller.
     */
    suspend fun resetAlarms(context: Context?) {
        withContext(Dispatchers.IO) { InitAlarmsSuspend(context)() }
    }

    /**
     * garbSwitch equal to 1 marks the alarm as single use, and buildAlarm then writes no weekdays.
     */
    fun isSingleUse(ri: Alarm2): Boolean = ri.garbSwitch == 1


    /**
     * Rewrites an alarm that is already indexed from its current Alarm2; errors are logged inside
     * UpdateAlarmByAfSuspend and not rethrown.
     */
    suspend fun saveAlarm(context: Context, alarm: Alarm2) {
        withContext(Dispatchers.IO) { UpdateAlarmByAfSuspend(alarm, context)() }
    }

    /**
     * Returns a copy of currentAlarm with its next instance moved to scheduleAt. When
     * isEnabledChanged is false the copy is also disabled and the instance keeps its status; when
     * true the enabled flag is kept and the status becomes 1. Example: false with a current status
     * of 2 gives a disabled alarm whose instance has status 2 at the new time.
     */
    fun withNextInstance(
        currentAlarm: Alarm,
        isEnabledChanged: Boolean,
        scheduleAt: Long
    ): Alarm {
        fun nextStatus(currentInstance: AlarmInstance?): Int {
            return when {
                isEnabledChanged -> 1
                currentInstance != null -> currentInstance.status
                else -> 0
            }
        }

        // The existing instance is rebuilt rather than copied so that its scheduled time can
        // change; only the snooze duration and the status carry over.
        val updatedInstance = if (currentAlarm.nextInstance != null) {
            val builder1 = AlarmInstance.Builder(
                currentAlarm.namespace, currentAlarm.id, AppFunctionUtils.formatIsoDateTime(scheduleAt)
            )

            currentAlarm.nextInstance?.getSnoozeDurationMillis()?.let { builder1.setSnoozeDurationMillis(it) }
            builder1.setStatus(nextStatus(currentAlarm.nextInstance))

            builder1.build()
        } else {
            // In this branch nextInstance is null, so updatedInstance is null and the copy has no
            // next instance.
            currentAlarm.nextInstance?.let {
                AlarmInstance.Builder(it).setStatus(1).build()
            }
        }

        val builder2 = Alarm.Builder(currentAlarm)
        if (!isEnabledChanged) {
            builder2.setEnabled(false)
        }
        builder2.setNextInstance(updatedInstance)
        return builder2.build()
    }

    /**
     * Runs UpdateAlarmState on the IO dispatcher; exceptions from it reach the caller.
     */
    suspend fun setAlarmStatus(context: Context, alarmId: Long, state: Int) {
        withContext(Dispatchers.IO) { UpdateAlarmState(alarmId, state, context)() }
    }

    /**
     * fireAt is handed to formatIsoDateTime as the new instance time, and isEnabled becomes the
     * close-once flag of UpdateAlarms.
     */
    suspend fun setAlarmSnooze(
        context: Context,
        alarmId: String,
        isEnabled: Boolean,
        fireAt: Long
    ) {
        withContext(Dispatchers.IO) { UpdateAlarms(alarmId, isEnabled, fireAt, context)() }
    }

    /**
     * doEvaluate true checks app functions, then locks and opens a session for the put and closes
     * it afterwards; false puts straight into the already open session.
     */
    suspend fun putAlarmsInternal(
        context: Context,
        alarms: ArrayList<Alarm>,
        doEvaluate: Boolean = true
    ) {
        withContext(Dispatchers.IO) { AddAlarmsCoroutine(alarms, doEvaluate, context)() }
    }

    /**
     * Any per-document failure turns the whole call into an IllegalStateException, even if other
     * documents were stored; successes and failures are logged first.
     */
    suspend fun putAlarms(alarms: ArrayList<Alarm>) {
        val req = PutDocumentsRequest.Builder()
            .addDocuments(alarms)
            .build()

        val result = awaitFuture(
            alarmSession?.putAsync(req) ?: error("Put future is null")
        )
        ClockLogger.debugTagged(
            "ClockAppSearchManager",
            "addAlarms result: successes = " + result.successes + ", failures = " + result.failures
        )
        if (result.failures.isNotEmpty()) {
            error("addAlarms result failures")
        }
    }

    suspend fun removeAlarmsInternal(
        context: Context,
        ids: ArrayList<String>,
        isEvaluateRequired: Boolean = true
    ) {
        withContext(Dispatchers.IO) { DeleteAlarmsCoroutine(ids, isEvaluateRequired, context)() }
    }

    /**
     * Ids are removed from the package namespace. An id that is not indexed appears in failures
     * and so fails the whole call.
     */
    suspend fun removeAlarms(ids: ArrayList<String>) {
        val ns = packageName ?: error("NAMESPACE is null")
        val req = RemoveByDocumentIdRequest.Builder(ns)
            .addIds(*ids.toTypedArray())
            .build()

        val result = awaitFuture(
            alarmSession?.removeAsync(req)
                ?: error("Remove future is null")
        )
        ClockLogger.debugTagged(
            "ClockAppSearchManager",
            "deleteAlarms result: successes = " + result.successes + ", failures = " + result.failures
        )
        if (result.failures.isNotEmpty()) {
            error("deleteAlarms result failures")
        }
    }

    /**
     * manageSession chooses between a direct put and a full cycle: lock, open session, put,
     * unlock, then lock, close, unlock.
     */
    private class AddAlarmsCoroutine(
        private val alarms: ArrayList<Alarm>,
        private val manageSession: Boolean,
        private val context: Context
    ) {
        suspend operator fun invoke() {
            if (alarms.isEmpty()) {
                ClockLogger.debugTagged("ClockAppSearchManager", "addAlarms: alarms is empty")
                return
            }
            // The app-function check is skipped in direct mode, where every caller in this object
            // has already made it.
            if (manageSession && !AppFunctionUtils.isAppFunctionsEnabled(context)) {
                return
            }
            if (!manageSession) {
                putAlarms(alarms)
                return
            }
            runCatching {
                                // The mutex is unlocked in finally, so a failed put does not leave
                                // it held, and runCatching keeps the failure until the session has
                                // been closed.
                                mutex.lock()
                try {
                    getSession(context, true)
                    putAlarms(alarms)
                } finally {
                    mutex.unlock()
                }
            }.also {
                // The session is closed whether or not the insert succeeded.
                                mutex.lock()
                try {
                    // getOrThrow below rethrows the put failure only after this close has run.
                    closeSession(true)
                } finally {
                    mutex.unlock()
                }
            }.getOrThrow()
        }
    }

    /**
     * With a null callback the notifier does nothing.
     */
    private class AddAlarmsSuccessNotifier(private val callback: ResultCallback?) {
        suspend operator fun invoke() {
            callback?.onSuccess()
        }
    }

    private class AddAlarmsFailureNotifier(
        private val callback: ResultCallback?,
        private val error: Throwable
    ) {
        suspend operator fun invoke() {
            callback?.onFailure(error)
        }
    }

    /**
     * Mirrors AddAlarmsCoroutine for removal by id, with the same flag meaning and the same lock
     * and close order.
     */
    private class DeleteAlarmsCoroutine(
        private val ids: ArrayList<String>,
        private val manageSession: Boolean,
        private val context: Context
    ) {
        suspend operator fun invoke() {
            if (ids.isEmpty()) {
                ClockLogger.debugTagged("ClockAppSearchManager", "deleteAlarms: ids is empty")
                return
            }
            if (manageSession && !AppFunctionUtils.isAppFunctionsEnabled(context)) {
                return
            }
            if (!manageSession) {
                removeAlarms(ids)
                return
            }
            runCatching {
                                mutex.lock()
                try {
                    getSession(context, true)
                    removeAlarms(ids)
                } finally {
                    mutex.unlock()
                }
            }.also {
                // The session is closed whether or not the delete succeeded.
                                mutex.lock()
                try {
                    closeSession(true)
                } finally {
                    mutex.unlock()
                }
            }.getOrThrow()
        }
    }

    private class DeleteAlarmsSuccessNotifier(private val callback: ResultCallback?) {
        suspend operator fun invoke() {
            callback?.onSuccess()
        }
    }

    private class DeleteAlarmsFailureNotifier(
        private val callback: ResultCallback?,
        private val error: Throwable
    ) {
        suspend operator fun invoke() {
            callback?.onFailure(error)
        }
    }



    /**
     * Notifier used by scheduleInitAlarms; a null callback means nothing is reported.
     */
    class SuccessNotifier(
        private val callback: ResultCallback?
    ) {
        suspend operator fun invoke() {
            callback?.onSuccess()
        }
    }

    class FailureNotifier(
        private val callback: ResultCallback?,
        private val error: Throwable
    ) {
        suspend operator fun invoke() {
            callback?.onFailure(error)
        }
    }


    /**
     * Replaces the entire index with the alarms in the local database: every indexed alarm is
     * deleted first, then each alarm from getLoopAlarms is rebuilt and put. Because deletion comes
     * before the empty check, a database with no alarms leaves the index empty and still ends in
     * IllegalStateException.
     */
    class InitAlarmsSuspend(
        private val context: Context?
    ) {
        suspend operator fun invoke() {

                // A null context is logged and treated as nothing to do, without raising an error.
                if (context == null) {
                    ClockLogger.debugTagged("ClockAppSearchManager", "initAlarms: context is null")
                    return
                }
                val context: Context = context

                if (!AppFunctionUtils.isAppFunctionsEnabled(context)) {
                    ClockLogger.debugTagged("ClockAppSearchManager", "initAlarms: not support AppFunction")
                    return
                }

            val result = runCatching {
                // Delete, read and put all run under one lock, so the nested calls use the
                // false-flag paths that do not lock again.
                mutex.withLock {
                    getSession(context, true)
                    deleteAllAlarms(context)

                    val localAlarms = AlarmUtils.getLoopAlarms(context)
                    ClockLogger.debugTagged(
                        "ClockAppSearchManager",
                        "initAlarms: total alarms from DB = ${localAlarms?.size ?: 0}"
                    )

                    val appSearchAlarms = localAlarms
                        ?.mapNotNull { alarm ->
                            val repeatWeekday = AppFunctionUtils.getWeekdays(alarm.getRepeatSet())
                            // False keeps each alarm's own enabled state; a null result, such as
                            // from an unset package name, is dropped by mapNotNull.
                            buildAlarm(context, repeatWeekday, alarm, false)
                        }.orEmpty()

                    if (appSearchAlarms.isEmpty()) {
                        throw IllegalStateException("appSearchAlarms is empty")
                    }

                    putAlarmsInternal(context, ArrayList(appSearchAlarms), false)
                }
            }

            // The session is closed under a separate lock whether the work failed or not, and the
            // stored failure is rethrown last.
            mutex.withLock {
                closeSession(true)
            }
            result.getOrThrow()
        }
    }

    class SuccessCallbackInvoker(
        private val callback: ResultCallback?
    ) {
        suspend operator fun invoke() {
            callback?.onSuccess()
        }
    }

    class FailureCallbackInvoker(
        private val callback: ResultCallback?,
        private val error: Throwable
    ) {
        suspend operator fun invoke() {
            callback?.onFailure(error)
        }
    }






    /**
     * Refreshes one alarm that is already in the index; an alarm missing there is not inserted.
     * Unlike the other commands, failures are only logged, so saveAlarm does not throw for them.
     */
    class UpdateAlarmByAfSuspend(
        private val alarm: Alarm2,
        private val context: Context
    ) {
        suspend operator fun invoke() {
            ClockLogger.debugTagged(
                "ClockAppSearchManager",
                "updateAlarmByAF: start, alarmId = ${alarm.getAlarmId()}"
            )
            if (!AppFunctionUtils.isAppFunctionsEnabled(context)) return
            runCatching {
                mutex.withLock {
                    getSession(context, true)

                    val namespace = packageName
                        ?: throw IllegalStateException("NAMESPACE is null")

                    val alarmId = alarm.getAlarmId().toString()
                    val existingAlarm = getAlarm(namespace, alarmId)

                    if (existingAlarm == null) {
                        ClockLogger.errorTagged(
                            "ClockAppSearchManager",
                            "updateAlarmByAF: alarm not found, id = ${alarm.getAlarmId()}"
                        )
                        return@withLock
                    }

                    // Weekdays come from the repeat set in the same way as during init, so the
                    // document matches what a full rebuild would write.
                    val repeatWeekday = AppFunctionUtils.getWeekdays(alarm.getRepeatSet())
                    val updatedAlarm = buildAlarm(context, repeatWeekday, alarm, false)

                    if (updatedAlarm == null) {
                        ClockLogger.errorTagged(
                            "ClockAppSearchManager",
                            "updateAlarmByAF: failed to convert alarm"
                        )
                        return@withLock
                    }

                    // Put with false because the mutex is already held here.
                    putAlarmsInternal(context, arrayListOf(updatedAlarm), false)
                }

            }.onFailure {
                ClockLogger.errorTagged(
                    "ClockAppSearchManager",
                    "updateAlarmByAF: failed - ${it.message}"
                )
            }

            // The session is closed even when the lookup or the put failed.
            mutex.withLock {
                closeSession(true)
            }
        }
    }



    /**
     * 更新闹钟状态
     * @param context 上下文，用于获取 Session
     * @param alarmId 要更新的闹钟 ID
     * @param state 新的状态
     */
    class UpdateAlarmState(
        private val alarmId: Long,
        private val state: Int,
        private val context: Context?
    ) {
        /**
         * 执行更新逻辑
         */
        suspend operator fun invoke() {
            // Only the status of the next instance changes. An alarm missing from the index, or
            // one with no next instance, is logged and left unchanged without an error.
            ClockLogger.debugTagged(
                "ClockAppSearchManager",
                "updateAlarmState: alarmId = $alarmId, state = $state"
            )
            if (context == null) {
                ClockLogger.debugTagged("ClockAppSearchManager", "updateAlarmState: context is null")
                return
            }
            val context: Context = context
            if (!AppFunctionUtils.isAppFunctionsEnabled(context)) {
                return
            }
            val result = runCatching {
                mutex.withLock {
                    getSession(context, true)
                    val uri = packageName ?: error("NAMESPACE is null")
                    val alarm = getAlarm(namespace = uri, id = alarmId.toString())
                    if (alarm == null) {
                        ClockLogger.errorTagged("ClockAppSearchManager", "updateAlarmState: alarm not found, id = $alarmId")
                        return@withLock
                    }
                    // Builder(instance) starts from the existing instance, so its time and snooze
                    // are kept and only the status is replaced.
                    @Suppress("DEPRECATED")
                    val updatedAlarm = alarm.nextInstance?.let { instance ->
                        Alarm.Builder(alarm)
                            .setNextInstance(AlarmInstance.Builder(instance).setStatus(state).build())
                    }?.build()
                    if (updatedAlarm == null) {
                        ClockLogger.errorTagged("ClockAppSearchManager", "updateAlarmState: failed to update alarm")
                        return@withLock
                    }
                    putAlarmsInternal(context, ArrayList(listOf(updatedAlarm)), false)
                }
            }
            // Session 总是在单独加锁后关闭，之后再抛出更新时的异常
            mutex.withLock {
                closeSession(true)
            }
            result.getOrThrow()
        }
    }

    /**
     * 更新闹钟信息
     * @param alarmId 要更新的闹钟 ID
     * @param isCloseOnce 是否关闭一次
     * @param nextAlertTime 下次触发时间
     * @param context 上下文，用于获取 Session
     */
    class UpdateAlarms(
        private val alarmId: String,
        private val isCloseOnce: Boolean,
        private val nextAlertTime: Long,
        private val context: Context
    ) {
        /**
         * isCloseOnce goes to withNextInstance as isEnabledChanged, so false disables the stored
         * alarm, while true keeps its enabled flag and sets the instance status to 1. An unknown
         * id is logged and the call completes without error.
         */
        suspend operator fun invoke(){
            ClockLogger.debugTagged(
                "ClockAppSearchManager",
                "updateAlarms: alarmId = $alarmId, isCloseOnce = $isCloseOnce, nextAlertTime = $nextAlertTime"
            )
            if (!AppFunctionUtils.isAppFunctionsEnabled(context)) {
                return
            }
            val result = runCatching {
                mutex.withLock {
                    getSession(context, true)
                    val uri = packageName ?: error("NAMESPACE is null")
                    val alarm = getAlarm(namespace = uri, id = alarmId)
                    if (alarm == null) {
                        ClockLogger.errorTagged("ClockAppSearchManager", "updateAlarms: alarm not found, id = $alarmId")
                        return@withLock
                    }
                    val nextInstance = withNextInstance(alarm, isCloseOnce, nextAlertTime)
                    putAlarmsInternal(context, arrayListOf(nextInstance), false)
                }
            }
            // Session 总是在单独加锁后关闭，之后再抛出更新时的异常
            mutex.withLock {
                closeSession(true)
            }
            result.getOrThrow()
        }
    }

    /**
     * 通过回调通知成功。
     */
    class NotifySuccess(private val callback: ResultCallback?) {
        /**
         * Unlike the other notifiers this is not suspend; scheduleUpdateAlarmState still calls it
         * inside withContext on the main dispatcher.
         */
        operator fun invoke() {
            callback?.onSuccess()
        }
    }

    /**
     * 通过回调通知失败。
     */
    class NotifyFailure(private val callback: ResultCallback?, private val error: Throwable) {
        operator fun invoke() {
            callback?.onFailure(error)
        }
    }
}
