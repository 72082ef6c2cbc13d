/*
 * Mirrors the app's stored timer schedules into an AppSearch session as Timer documents, so the
 * search index holds one document per schedule. Public async entry points run insert, delete or
 * full rebuild on an IO coroutine, then report to the optional callback on the main thread. The
 * session is opened with getSession and closed with closeSession under the shared mutex. Helpers
 * called with isInitSession true open and close their own session; with false, they expect the
 * caller to already hold the lock and an open session. When app functions are disabled, every
 * operation returns without touching AppSearch.
 */
package clock.appsearch

import android.content.Context
import android.os.SystemClock
import androidx.appsearch.app.PutDocumentsRequest
import androidx.appsearch.app.RemoveByDocumentIdRequest
import androidx.appsearch.app.SearchSpec
import androidx.appsearch.builtintypes.Timer
import app.log.ClockLogger
import app.timer2.TimerSchedule
import app.timer2.TimerScheduleStore
import app.timer2.TimerState
import app.util3.AlarmRingUtils
import com.heytap.addon.os.WaveformEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object TimerAppSearchManager : BaseAppSearch() {

    private const val TAG = "TimerAppSearchManger"

    @JvmStatic
    fun addTimerAsync(context: Context?, timer: Timer, callback: ResultCallback?) {
        // The launched Job is discarded, so callers cannot cancel or await it; completion is seen
        // only through the callback.
        CoroutineScope(Dispatchers.IO).launch {
            // Passing true makes insertTimers open and close its own session around the put.
            runCatching { insertTimers(context, arrayListOf(timer), true) }
                .onSuccess {
                    // Callbacks are always delivered on the main dispatcher, whichever branch
                    // runs.
                    withContext(Dispatchers.Main) { callback?.onSuccess() }
                }
                .onFailure {
                    ClockLogger.errorTagged(TAG, "addTimerAsync: failed - ${it.message}")
                    withContext(Dispatchers.Main) { callback?.onFailure(it) }
                }
        }
    }

    @JvmStatic
    fun deleteTimerAsync(context: Context?, timerID: ArrayList<String>, callback: ResultCallback?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Passing true makes deleteTimers manage its own session for this single removal.
            runCatching { deleteTimers(context, timerID, true) }
                .onSuccess {
                    withContext(Dispatchers.Main) { callback?.onSuccess() }
                }
                .onFailure {
                    ClockLogger.errorTagged(TAG, "deleteTimerAsync: failed - ${it.message}")
                    withContext(Dispatchers.Main) { callback?.onFailure(it) }
                }
        }
    }

    @JvmStatic
    fun initTimersAsync(context: Context?, callback: ResultCallback?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Rebuilds the whole index from the schedule store; see initTimers.
            runCatching { initTimers(context) }
                .onSuccess {
                    withContext(Dispatchers.Main) { callback?.onSuccess() }
                }
                .onFailure {
                    ClockLogger.errorTagged(TAG, "initTimersAsync: failed - ${it.message}")
                    withContext(Dispatchers.Main) { callback?.onFailure(it) }
                }
        }
    }

    /**
     * Returning early when app functions are disabled counts as success, so addTimerAsync still
     * calls onSuccess.
     */
    private suspend fun insertTimers(context: Context?, timers: ArrayList<Timer>, isInitSession: Boolean) {
        withContext(Dispatchers.IO) {
            if (!AppFunctionUtils.isAppFunctionsEnabled(context)) {
                return@withContext
            }

            // With isInitSession false, the session must already be open and the caller must hold
            // the mutex; kotlinx Mutex is not reentrant, so locking again here would suspend
            // forever.
            runCatching {
                if (isInitSession) {
                    mutex.withLock {
                        getSession(context, false)
                        putTimers(timers)
                    }
                } else {
                    putTimers(timers)
                }
            }.also {
                // The session is closed whether or not the update succeeded
                if (isInitSession) {
                    // The first lock is released before this one is taken, and getOrThrow rethrows
                    // the put failure only after the session is closed.
                    mutex.withLock { closeSession(false) }
                }
            }.getOrThrow()
        }
    }

    /**
     * Any per-document failure fails the whole call, but documents that succeeded in the same
     * request stay written.
     */
    private suspend fun putTimers(timers: ArrayList<Timer>) {
        val putDocumentsRequest: PutDocumentsRequest = PutDocumentsRequest.Builder()
            .addDocuments(timers)
            .build()

        // Throws IllegalStateException when no session is open, for example if getSession was
        // skipped.
        awaitFuture(checkNotNull(timerSession?.putAsync(putDocumentsRequest)) { "Put future is null" }).apply {
            ClockLogger.debugTagged(TAG, "addTimer result: successes = $successes, failures = $failures")
            if (failures.isNotEmpty()) {
                throw IllegalStateException("addTimer result failures")
            }
        }
    }

    /**
     * Called only from initTimers while it holds the mutex with the session open.
     */
    private suspend fun deleteAllTimers(context: Context?) {

        val nonNullNamespace = checkNotNull(packageName) { "NAMESPACE is null" }
        val searchSpec = SearchSpec.Builder()
            .addFilterNamespaces(nonNullNamespace)
            .addFilterDocumentClasses(Timer::class.java)
            .build()

        // An empty query with these filters matches every timer document in the namespace. Every
        // result page is read.
        val searchResults = awaitAllPages(checkNotNull(timerSession?.search("", searchSpec)) { "Search future is null" })

        // Nothing indexed means no remove request is sent.
        if (searchResults.isEmpty()) {
            ClockLogger.debugTagged(TAG, "deleteAllTimers: search result is empty")
            return
        }

        val timerIDs = ArrayList<String>(searchResults.size)
        searchResults.forEach {
            // Each result is converted back to a Timer only to read its document id.
            val timerId = it.genericDocument.toDocumentClass(Timer::class.java).id
            timerIDs.add(timerId)
        }

        ClockLogger.debugTagged(TAG, "deleteAllTimers: found ${timerIDs.size} alarms")
        // False keeps the outer lock and session in place; true would re-lock the held mutex and
        // close the session mid-rebuild.
        deleteTimers(context, ArrayList(timerIDs), false)
    }

    /**
     * Mirrors insertTimers: the same enable check, the same optional session ownership and the
     * same close-then-rethrow order.
     */
    private suspend fun deleteTimers(context: Context?, timerIDs: ArrayList<String>, isInitSession: Boolean) {
        withContext(Dispatchers.IO) {
            if (!AppFunctionUtils.isAppFunctionsEnabled(context)) {
                return@withContext
            }

            ClockLogger.debugTagged(TAG, "deleteTimer: timerID = $timerIDs, isInitSession = $isInitSession")

            runCatching {
                if (isInitSession) {
                    mutex.withLock {
                        getSession(context, false)
                        deleteTimerDocuments(timerIDs)
                    }
                } else {
                    deleteTimerDocuments(timerIDs)
                }
            }.also {
                // The session is closed whether or not the removal succeeded
                if (isInitSession) {
                    mutex.withLock { closeSession(false) }
                }
            }.getOrThrow()
        }
    }

    private suspend fun deleteTimerDocuments(timerIDs: ArrayList<String>) {
        // Ids are removed from the packageName namespace; an id not found there comes back as a
        // failure and throws.
        val nonNullNamespace = checkNotNull(packageName) { "NAMESPACE is null" }
        val removeRequest = RemoveByDocumentIdRequest.Builder(nonNullNamespace)
            .addIds(timerIDs)
            .build()
        val removeFuture = timerSession?.removeAsync(removeRequest)
        awaitFuture(checkNotNull(removeFuture) { "Remove future is null" }).apply {
            ClockLogger.debugTagged(TAG, "deleteTimer result: successes = $successes, failures = $failures")
            if (failures.isNotEmpty()) {
                throw IllegalStateException("deleteTimer result failures")
            }
        }
    }

    /**
     * A null context returns quietly, so initTimersAsync reports success.
     */
    private suspend fun initTimers(context: Context?) {
        withContext(Dispatchers.IO) {
            if (context == null) {
                ClockLogger.debugTagged(TAG, "initTimers: context is null")
                return@withContext
            }

            if (!AppFunctionUtils.isAppFunctionsEnabled(context)) {
                ClockLogger.debugTagged(TAG, "initTimers: not support AppFunction")
                return@withContext
            }

            runCatching {
                mutex.withLock {
                    getSession(context, false)

                    // Old documents are cleared first so schedules deleted from the store do not
                    // linger in the index.
                    deleteAllTimers(context)

                    val timerSchedules = TimerScheduleStore.getAllTimerSchedules(context)
                    ClockLogger.debugTagged(TAG, "initTimers: total alarms from DB = ${timerSchedules.size}")

                    val appSearchTimers = ArrayList<Timer>(timerSchedules.size)
                    for (timerSchedule in timerSchedules) {
                        val appSearchTimer = buildAppSearchTimer(context, timerSchedule)
                        appSearchTimers.add(appSearchTimer)
                    }
                    // With no schedules, the old documents are already deleted, yet the caller
                    // receives a failure.
                    if (appSearchTimers.isEmpty()) {
                        throw IllegalStateException("appSearchTimers is empty")
                    }
                    // False because the mutex is already held and the session is open.
                    insertTimers(context, ArrayList<Timer>(appSearchTimers), false)
                }
            }.also {
                // The session is closed whether or not the initialization succeeded
                mutex.withLock { closeSession(false) }
            }.getOrThrow()
        }
    }

    @JvmStatic
    @Synchronized
    fun buildAppSearchTimer(context: Context, timerSchedule: TimerSchedule): Timer {
        val builder = Timer.Builder(context.packageName, timerSchedule.scheduleId.toString())
        builder.setName(timerSchedule.description)
        timerSchedule.duration?.let { builder.setDurationMillis(it) }
        // Wall-clock and elapsed-realtime readings are taken back to back so they describe the
        // same moment.
        val baseTimeMillis = System.currentTimeMillis()
        val elapsedRealTime = SystemClock.elapsedRealtime()
        builder.setBaseTimeMillis(context, baseTimeMillis, elapsedRealTime)

        timerSchedule.remainTime?.let { remainTime ->
            when (timerSchedule.state) {
                TimerState.STARTED -> {
                    builder.setStatus(1)
                    // Worked example: remainTime 5000 gives 3999; remainTime 800 is kept as 800,
                    // so the result never goes negative.
                    if (remainTime > 1000L) {
                        builder.setRemainingDurationMillis(remainTime - 1001)
                    } else {
                        builder.setRemainingDurationMillis(remainTime)
                    }
                }
                TimerState.PAUSED -> {
                    builder.setStatus(2)
                    // Worked example: a paused remainTime of 5000 is stored as 5999.
                    builder.setRemainingDurationMillis(remainTime + 999)
                }
                else -> {
                    builder.setStatus(3)
                    builder.setRemainingDurationMillis(0)
                }
            }
        }

        timerSchedule.firstStartTime?.let { builder.setStartTimeMillis(it) }
        timerSchedule.duration?.let { builder.setOriginalDurationMillis(it) }
        builder.setRingtone(timerSchedule.ring)

        val vibrateType = AlarmRingUtils.getDefaultVibrateType(context)
        // Vibration is on unless the device default vibrate type equals the no-vibrate ringtone
        // effect.
        val shouldVibrate = vibrateType != WaveformEffect.EFFECT_RINGTONE_NOVIBRATE
        builder.setShouldVibrate(shouldVibrate)

        return builder.build()
    }

}
