/*
 * Each count from the counting flow triggers a check. Once the clock is past a fixed cutoff
 * timestamp or the count reaches 9, it repairs alarm instances for the tag and then cancels the
 * collecting coroutine scope.
 */
package alarm.stats

import android.content.Context
import app.log.ClockLogger
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.FlowCollector

class AlarmFixCollector(
    private val context: Context?,
    private val tag: String,
    private val scope : CoroutineScope
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        handleCount(value)

    }

    private suspend fun handleCount(it: Int) {
        ClockLogger.debugTagged("AlarmFixUtils", "fixAlarmInTimeCheck $it")
        if (System.currentTimeMillis() > 1711900800000L || it >= 9) {
            AlarmStateManager.fixAlarmInstances(context, tag)
            ClockLogger.debugTagged("AlarmFixUtils", "fixAlarmInstances finished")
            // Cancelling the collecting scope also stops the upstream flow, so the repair runs at
            // most once per collection.
            scope.coroutineContext.cancelChildren()
            scope.coroutineContext.cancel()
        }
    }
}
