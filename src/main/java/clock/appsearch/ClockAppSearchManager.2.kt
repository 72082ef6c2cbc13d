package clock.appsearch

import android.content.Context
import alarmmodel.Alarm2
import alarm.ui.AlarmUtils
import kotlinx.coroutines.sync.withLock
import app.log.ClockLogger

object ClockAppSearchManager {


    class SuccessNotifier(
        private val callback: MutexProvider.Callback?
    ) {
        suspend operator fun invoke() {
            callback?.onSuccess()
        }
    }

    class FailureNotifier(
        private val callback: MutexProvider.Callback?,
        private val error: Throwable
    ) {
        suspend operator fun invoke() {
            callback?.onFailure(error)
        }
    }


    /**
     * Rebuilds the AppSearch alarm index from the local database under the shared mutex.
     */
    class InitAlarmsSuspend(
        private val context: Context?
    ) {
        suspend operator fun invoke() {

                // Returning here skips the session entirely, so no close is needed on these paths.
                if (context == null) {
                    ClockLogger.debugTagged("ClockAppSearchManager", "initAlarms: context is null")
                    return
                }

                if (!AppFunctionUtils.isAppFunctionsEnabled(context)) {
                    ClockLogger.debugTagged("ClockAppSearchManager", "initAlarms: not support AppFunction")
                    return
                }

            val result = runCatching {
                MutexProvider.getMutex().withLock {
                    getSession(context, isInitiator = true)
                    ensureSchema(context)

                    val localAlarms = AlarmUtils.getLoopAlarms(context)
                    ClockLogger.debugTagged(
                        "ClockAppSearchManager",
                        "initAlarms: total alarms from DB = ${localAlarms?.size ?: 0}"
                    )

                    // Alarms that buildAlarm cannot convert are dropped; a null DB result becomes
                    // an empty list.
                    val appSearchAlarms = localAlarms
                        ?.mapNotNull { alarm ->
                            val repeatWeekday = AppFunctionUtils.getWeekdays(alarm.getRepeatSet())
                            buildAlarm(context, repeatWeekday, alarm, false)
                        }.orEmpty()

                    // An empty result is treated as a failure so that an empty alarm list is never
                    // written to AppSearch; the exception is captured by runCatching and surfaces
                    // from getOrThrow after cleanup.
                    if (appSearchAlarms.isEmpty()) {
                        throw IllegalStateException("appSearchAlarms is empty")
                    }

                    putAlarmsInternal(context, ArrayList(appSearchAlarms), false)
                }
            }

            // The session is closed in a separate lock acquisition after runCatching, so it is
            // released whether the sync succeeded or threw; the stored failure is rethrown only
            // afterwards.
            MutexProvider.getMutex().withLock {
                closeSession(isInitiator = true)
            }
            result.getOrThrow()
        }
    }

    class SuccessCallbackInvoker(
        private val callback: MutexProvider.Callback?
    ) {
        suspend operator fun invoke() {
            callback?.onSuccess()
        }
    }

    class FailureCallbackInvoker(
        private val callback: MutexProvider.Callback?,
        private val error: Throwable
    ) {
        suspend operator fun invoke() {
            callback?.onFailure(error)
        }
    }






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
                MutexProvider.getMutex().withLock {
                    getSession(context, isInitiator = true)

                    // Without a namespace the lookup cannot be scoped, so the update is aborted
                    // through the failure handler.
                    val namespace = MutexProvider.getNamespace()
                        ?: throw IllegalStateException("NAMESPACE is null")

                    val alarmId = alarm.getAlarmId().toString()
                    // Only alarms already present in AppSearch are updated; a missing entry is
                    // logged and skipped rather than inserted.
                    val existingAlarm = getAlarmById(namespace, alarmId)

                    if (existingAlarm == null) {
                        ClockLogger.errorTagged(
                            "ClockAppSearchManager",
                            "updateAlarmByAF: alarm not found, id = ${alarm.getAlarmId()}"
                        )
                        return@withLock
                    }

                    val repeatWeekday = AppFunctionUtils.getWeekdays(alarm.getRepeatSet())
                    val updatedAlarm = buildAlarm(context, repeatWeekday, alarm, false)

                    if (updatedAlarm == null) {
                        ClockLogger.errorTagged(
                            "ClockAppSearchManager",
                            "updateAlarmByAF: failed to convert alarm"
                        )
                        return@withLock
                    }

                    putAlarmsInternal(context, arrayListOf(updatedAlarm), false)
                }

            }.onFailure {
                ClockLogger.errorTagged(
                    "ClockAppSearchManager",
                    "updateAlarmByAF: failed - ${it.message}"
                )
            }

            // Closing runs even when the block above returned early or failed, because failures
            // are only logged, not rethrown; callers never see an exception from this path.
            MutexProvider.getMutex().withLock {
                closeSession(isInitiator = true)
            }
        }
    }
}
