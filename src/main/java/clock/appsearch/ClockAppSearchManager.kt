package clock.appsearch

import android.content.Context
import androidx.appsearch.builtintypes.Alarm
import app.log.ClockLogger

/**
 * Keeps alarms indexed in AppSearch.
 */
object ClockAppSearchManager : BaseAppSearch() {
    /**
     * Inserts alarms into AppSearch; when manageSession is true it opens and closes its own
     * session around the insert.
     */
    private class AddAlarmsCoroutine(
        private val alarms: ArrayList<Alarm>,
        private val manageSession: Boolean,
        private val context: Context
    ) {
        suspend operator fun invoke() {
            // An empty list returns before any session is opened or closed, and no exception is
            // raised.
            if (alarms.isEmpty()) {
                ClockLogger.debugTagged("ClockAppSearchManager", "addAlarms: alarms is empty")
                return
            }
            // With manageSession false the caller owns the session, so the enabled check is
            // skipped and alarms are inserted directly.
            if (manageSession && !AppFunctionUtils.isAppFunctionsEnabled(context)) {
                return
            }
            if (!manageSession) {
                insertAlarms(alarms)
                return
            }
            // runCatching holds any failure until the close below has run; getOrThrow then
            // rethrows it to the caller.
            runCatching {
                // The mutex is taken and released separately for opening/inserting and for
                // closing, so other holders may run in between.
                val mutex = AlarmEventBus.MutexProvider.mutex
                mutex.lock()
                try {
                    getSession(context, true)
                    insertAlarms(alarms)
                } finally {
                    mutex.unlock()
                }
            }.also {
                // The session is closed whether or not the insert succeeded.
                val mutex = AlarmEventBus.MutexProvider.mutex
                mutex.lock()
                try {
                    closeSession(true)
                } finally {
                    mutex.unlock()
                }
            }.getOrThrow()
        }
    }

    /**
     * A null callback makes the notification a no-op.
     */
    private class AddAlarmsSuccessNotifier(private val callback: AlarmEventBus.Callback?) {
        suspend operator fun invoke() {
            callback?.onSuccess()
        }
    }

    private class AddAlarmsFailureNotifier(
        private val callback: AlarmEventBus.Callback?,
        private val error: Throwable
    ) {
        suspend operator fun invoke() {
            callback?.onFailure(error)
        }
    }

    /**
     * Deletes alarms by id; an empty id list is logged and ignored.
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
                deleteAlarms(ids)
                return
            }
            // Same ordering as the add path: the session is closed even if the delete throws, and
            // that error is rethrown afterwards.
            runCatching {
                val mutex = AlarmEventBus.MutexProvider.mutex
                mutex.lock()
                try {
                    getSession(context, true)
                    deleteAlarms(ids)
                } finally {
                    mutex.unlock()
                }
            }.also {
                // The session is closed whether or not the delete succeeded.
                val mutex = AlarmEventBus.MutexProvider.mutex
                mutex.lock()
                try {
                    closeSession(true)
                } finally {
                    mutex.unlock()
                }
            }.getOrThrow()
        }
    }

    private class DeleteAlarmsSuccessNotifier(private val callback: AlarmEventBus.Callback?) {
        suspend operator fun invoke() {
            callback?.onSuccess()
        }
    }

    private class DeleteAlarmsFailureNotifier(
        private val callback: AlarmEventBus.Callback?,
        private val error: Throwable
    ) {
        suspend operator fun invoke() {
            callback?.onFailure(error)
        }
    }
}
