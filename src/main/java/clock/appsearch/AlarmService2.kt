package clock.appsearch

import android.content.Context
import com.google.android.appfunctions.AppFunctionContext
import app.log.ClockLogger
import alarm.ui.AlarmUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AlarmService2 {
    class AlarmIdsCallback(private val continuation: Continuation<List<Long>>) : AlarmUtils.DeleteCallback {
        override fun onResult(deletedIds: List<Long>) {
            // Resumes with whatever list the delete call reports, which may be empty; a
            // Continuation may be resumed only once, so onResult must fire a single time.
            continuation.resume(deletedIds)
        }
    }
    inner class DeleteAlarms(private val context: AppFunctionContext, private val ids: List<String>) {
        suspend operator fun invoke(): List<String> {
            return runCatching {
                val deletedAlarmIds = deleteAlarmsInternal(context.context, ids)
                // An empty result counts as failure, so callers never receive an empty list.
                if (deletedAlarmIds.isEmpty()) {
                    ClockLogger.debugTagged("ClockFunctions", "No alarms were successfully deleted.")
                    throw AppFunctionUtils.createException("action_not_support")
                } else {
                    ClockLogger.debugTagged("ClockFunctions", "Successfully deleted alarm IDs: $deletedAlarmIds")
                    deletedAlarmIds.map { it.toString() }.toMutableList()
                }
            }.onFailure { error ->
                ClockLogger.debugTagged("ClockFunctions", "Error deleting alarms: ${error.message}")
                // Every failure, including the empty-result case thrown above, is logged and
                // replaced by the same "action_not_support" exception, so the original cause is
                // kept only in the log.
                throw AppFunctionUtils.createException("action_not_support")
            }.getOrThrow()
        }
    }

}
