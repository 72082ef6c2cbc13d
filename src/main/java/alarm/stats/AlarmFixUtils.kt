/*
 * fixAlarms handles the cutoff case itself, synchronously on the caller's thread. Otherwise it
 * starts at most one IO coroutine, kept in fixJob, which collects the shared count flow with an
 * AlarmFixCollector that repairs and then cancels that coroutine.
 */
package alarm.stats

import android.content.Context
import app.log.ClockLogger
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 修复闹钟实例：超过截止时间立即执行，否则等计数流计到9后执行
 */
object AlarmFixUtils {

    /**
     * The pending counting coroutine; it is cancelled when an immediate repair makes it redundant.
     */
    private var fixJob : Job? = null

    /**
     * Only the Flow object is cached; the flow is cold, so every collection restarts counting from
     * 0.
     */
    private val countFlow : Flow<Int> by lazy {
        createFlow()
    }

    @JvmStatic
    fun createCountFlow(): Flow<Int> = flow {
        var count = 0
        while (count < 10) {
           delay(1000)
           emit(count)
            count++
        }
    }

    private fun createFlow(): Flow<Int> {
        return createCountFlow()
    }

    @JvmStatic
    fun fixAlarms(context: Context?, action: String, skipAction: Boolean) {
        ClockLogger.debugTagged("AlarmFixUtils", "fixAlarmInTimeCheck: $action; active:${fixJob?.isActive}")
        if (System.currentTimeMillis() > 1711900800000L) {

            AlarmStateManager.fixAlarmInstances(context, action)
            fixJob?.cancel()
            ClockLogger.debugTagged("AlarmFixUtils", "fixAlarmInstances finished")

            return
        }
        // While a countdown is active, later calls are ignored, so the first call's context and
        // action are the ones used.
        if (fixJob?.isActive != true) {
            fixJob = CoroutineScope(Dispatchers.IO).launch {
                // this is the launched coroutine's scope, so the collector's cancel ends this job.
                getCountFlow().collect(AlarmFixCollector(context,action,this))
            }

        }
    }

    @JvmName("readCountFlow")
    private fun getCountFlow(): Flow<Int> {
        return countFlow
    }
}
