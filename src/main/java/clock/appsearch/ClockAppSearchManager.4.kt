package clock.appsearch

import android.content.Context
import alarm.ui.Alarm2
import app.log.ClockLogger
import androidx.appsearch.app.GetByDocumentIdRequest
import androidx.appsearch.app.PutDocumentsRequest
import androidx.appsearch.app.RemoveByDocumentIdRequest
import androidx.appsearch.app.SearchResult
import androidx.appsearch.app.SearchSpec
import androidx.appsearch.builtintypes.Alarm
import androidx.appsearch.builtintypes.AlarmInstance
import com.heytap.addon.os.WaveformEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ClockAppSearchManager : BaseAppSearch() {
    private const val TAG = "ClockAppSearchManager"

    @JvmStatic
    fun buildAlarm(
        context: Context,
        daysToRepeat: ArrayList<Int>?,
        alarm: Alarm2,
        isEnabled: Boolean
    ): Alarm? {
        // Returns null when app functions are off or the namespace cannot be resolved, so callers
        // must handle a missing alarm.
        if (!AppFunctionUtils.isAppFunctionsEnabled(context)) return null

        // packageName is the document namespace and must be initialised before it is read just
        // below.
        initPackageName(context)

        val ns = packageName ?: return null
        val builder = Alarm.Builder(ns, alarm.alarmId.toString())
        builder.setName(AppFunctionUtils.getAlarmTitle(context, alarm))
        builder.setHour(alarm.hour)
        builder.setMinute(alarm.minutes)
        // An explicit isEnabled of true overrides the stored flag; false falls back to
        // alarm.isEnabled rather than forcing disabled.
        if (isEnabled) {
            builder.setEnabled(true)
        } else {
            builder.setEnabled(alarm.isEnabled)
        }

        builder.setShouldVibrate(alarm.vibrate != WaveformEffect.EFFECT_RINGTONE_NOVIBRATE)

        // Repeat days are written only for looping, non single-use alarms; otherwise daysOfWeek
        // stays unset even if days are passed.
        if (daysToRepeat != null && alarm.loopSwitch != 1 && !this.isSingleUse(alarm)) {
            builder.setDaysOfWeek(IntArray(daysToRepeat.size) { daysToRepeat[it] })
        }

        // A failure while formatting or building the next instance is only logged, so the alarm is
        // still returned, just without a next instance.
        try {
            // A null schedule time leaves the alarm with no next instance rather than failing the
            // build.
            AppFunctionUtils.formatScheduleTime(alarm)?.let { scheduledAtRfc3339 ->
                val instanceBuilder =
                    AlarmInstance.Builder(
                        ns,
                        alarm.alarmId.toString(),
                        scheduledAtRfc3339
                    )

                // Snooze minutes become milliseconds only when snoozeItem is 1, e.g. snoozeTime 10
                // gives 600000; otherwise -1 is stored.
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

    @JvmStatic
    fun scheduleInitAlarms(context: Context?, callback: ResultCallback?) {
        // Each call starts a fresh IO scope that nothing cancels; the callback is always invoked
        // on Main, with success or the caught failure.
        CoroutineScope(Dispatchers.IO).launch {
            var failure: Throwable? = null
            try {
                // Any Throwable from the reset is captured so the callback still receives it
                // instead of the coroutine crashing.
                resetAlarms(context)
            } catch (ex: Throwable) {
                failure = ex
            }

            if (failure == null) {
                withContext(
                    Dispatchers.Main,
                    block = SuccessNotifier(callback)
                )
            } else {
                ClockLogger.errorTagged("ClockAppSearchManager", "initAlarmsAsync: failed - ${failure.message}")
                withContext(
                    Dispatchers.Main,
                    block = FailureNotifier(callback, failure)
                )
            }
        }
    }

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
                withContext(
                    Dispatchers.Main,
                    block = SuccessNotifierB(callback)
                )
            } else {
                ClockLogger.errorTagged("ClockAppSearchManager", "updateAlarmAsync: failed - ${failure.message}")

                withContext(
                    Dispatchers.Main,
                    block = FailureNotifierB(callback, failure)
                )
            }
        }
    }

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
                withContext(
                    Dispatchers.Main,
                    block = NotifySuccess(callback)
                )
            } else {
                ClockLogger.errorTagged("ClockAppSearchManager", "updateAlarmStateAsync: failed - ${failure.message}")

                withContext(
                    Dispatchers.Main,
                    block = NotifyFailure(callback, failure)
                )
            }
        }
    }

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
                withContext(
                    Dispatchers.Main,
                    block = AddAlarmsSuccessNotifier(callback)
                )
            } else {
                ClockLogger.errorTagged("ClockAppSearchManager", "addAlarmsAsync: failed - ${failure.message}")
                withContext(
                    Dispatchers.Main,
                    block = AddAlarmsFailureNotifier(callback, failure)
                )
            }
        }
    }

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
                withContext(
                    Dispatchers.Main,
                    block = DeleteAlarmsSuccessNotifier(callback)
                )
            } else {
                ClockLogger.errorTagged("ClockAppSearchManager", "deleteAlarmsAsync: failed - ${failure.message}")

                withContext(
                    Dispatchers.Main,
                    block = DeleteAlarmsFailureNotifier(callback, failure)
                )
            }
        }
    }

    suspend fun deleteAllAlarms(context: Context) {
        val ns = packageName ?: error("NAMESPACE is null")
        val searchSpec = SearchSpec.Builder()
            .addFilterNamespaces(ns)
            .addFilterDocumentClasses(Alarm::class.java)
            .build()

        // Only the first page of search results is read, so alarms beyond it are not removed by
        // this call.
        val rawResults: List<SearchResult> =
            awaitFuture(
                alarmSession?.search("", searchSpec)?.nextPageAsync
                    ?: error("Search future is null")
            )

        // An empty result returns early, so no remove request is issued with zero ids.
        if (rawResults.isEmpty()) {
            ClockLogger.debugTagged(TAG, "deleteAllAlarms: search result is empty")
            return
        }

        val allIds: MutableList<String> = ArrayList(rawResults.size)
        for (r in rawResults) {
            allIds.add(
                r.genericDocument.toDocumentClass(
                    Alarm::class.java
                ).id
            )
        }

        ClockLogger.debugTagged(TAG, "deleteAllAlarms: found ${allIds.size} alarms")
        // Removal here passes false for evaluation, unlike the default true used by
        // scheduleDeleteAlarms.
        removeAlarmsInternal(context, ArrayList(allIds), false)
    }

    suspend fun getAlarm(namespace: String, id: String): Alarm? {
        val req = GetByDocumentIdRequest.Builder(namespace)
            .addIds(id)
            .build()

        val res = awaitFuture(
            alarmSession?.getByDocumentIdAsync(req) ?: error("Get future is null")
        )

        // A failed lookup and a missing id both yield null, so callers cannot tell them apart.
        return if (res.isSuccess) {
            val doc = res.successes[id]
            doc?.toDocumentClass(Alarm::class.java)
        } else {
            null
        }
    }

    suspend fun resetAlarms(context: Context?) {
        withContext(Dispatchers.IO, InitAlarmsSuspend(context))
    }

    /**
     * garbSwitch equal to 1 marks an alarm as single use, which also suppresses repeat days in
     * buildAlarm.
     */
    fun isSingleUse(ri: Alarm2): Boolean = ri.garbSwitch == 1


    suspend fun saveAlarm(context: Context, alarm: Alarm2) {
        withContext(Dispatchers.IO, UpdateAlarmByAfSuspend(alarm, context))
    }

    fun withNextInstance(
        currentAlarm: Alarm,
        isEnabledChanged: Boolean,
        scheduleAt: Long
    ): Alarm {
        // Status precedence: an enabled change wins (1), else the existing instance status is
        // kept, else 0.
        fun nextStatus(currentInstance: AlarmInstance?): Int {
            return when {
                isEnabledChanged -> 1
                currentInstance != null -> currentInstance.status
                else -> 0
            }
        }

        // When an instance exists, it is rebuilt at scheduleAt, keeping its snooze duration and
        // carrying its status unless isEnabledChanged forces status 1.
        val updatedInstance = if (currentAlarm.nextInstance != null) {
            val builder1 = AlarmInstance.Builder(
                currentAlarm.namespace, currentAlarm.id, AppFunctionUtils.formatIsoDateTime(scheduleAt)
            )

            currentAlarm.nextInstance?.getSnoozeDurationMillis()?.let { builder1.setSnoozeDurationMillis(it) }
            builder1.setStatus(nextStatus(currentAlarm.nextInstance))

            builder1.build()
        } else {
            // Reached only when nextInstance is null, so the let body never runs and
            // updatedInstance is null here.
            currentAlarm.nextInstance?.let {
                AlarmInstance.Builder(it).setStatus(1).build()
            }
        }

        val builder2 = Alarm.Builder(currentAlarm)
        // When isEnabledChanged is false the alarm is always written back disabled; when true, the
        // enabled flag copied from currentAlarm is kept.
        if (!isEnabledChanged) {
            builder2.setEnabled(false)
        }
        builder2.setNextInstance(updatedInstance)
        return builder2.build()
    }

    suspend fun setAlarmStatus(context: Context, alarmId: Long, state: Int) {
        withContext(Dispatchers.IO, UpdateAlarmState(alarmId, state, context))
    }

    suspend fun setAlarmSnooze(
        context: Context,
        alarmId: String,
        isEnabled: Boolean,
        fireAt: Long
    ) {
        withContext(
            Dispatchers.IO,
            UpdateAlarms(alarmId, isEnabled, fireAt, context)
        )
    }

    suspend fun putAlarmsInternal(
        context: Context,
        alarms: ArrayList<Alarm>,
        doEvaluate: Boolean = true
    ) {
        withContext(Dispatchers.IO, AddAlarmsCoroutine(alarms, doEvaluate, context))
    }

    /**
     * Throws if any document fails to be stored, even when others succeeded; the successful ones
     * stay written.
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
        withContext(
            Dispatchers.IO,
            DeleteAlarmsCoroutine(ids, isEvaluateRequired, context)
        )
    }

    /**
     * Ids are removed from the package namespace only; any failed id makes the whole call throw
     * after partial removal.
     */
    suspend fun removeAlarms(ids: ArrayList<String>) {
        // Fails fast with an error when the namespace was never initialised.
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
}
