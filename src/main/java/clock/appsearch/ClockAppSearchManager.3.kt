package clock.appsearch

import android.content.Context
import androidx.appsearch.builtintypes.Alarm
import androidx.appsearch.builtintypes.AlarmInstance
import app.log.ClockLogger
import kotlinx.coroutines.sync.withLock

object ClockAppSearchManager : BaseAppSearch() {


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
            ClockLogger.debugTagged(
                "ClockAppSearchManager",
                "updateAlarmState: alarmId = $alarmId, state = $state"
            )
            if (context == null) {
                ClockLogger.debugTagged("ClockAppSearchManager", "updateAlarmState: context is null")
                return
            }
            if (!AppFunctionUtils.isAppFunctionsEnabled(context)) {
                return
            }
            // The outcome is captured rather than thrown so the session is closed before any
            // update error propagates.
            val result = runCatching {
                // The lock covers opening the session, the read and the write, so no other holder
                // of the mutex can close or reuse the session in between.
                mutex.withLock {
                    getSession(context, true)
                    // A null NAMESPACE throws here; runCatching holds the error, and it is
                    // rethrown only after the session has been closed.
                    val uri = NAMESPACE?: error("NAMESPACE is null")
                    val alarm = getAlarm(namespace = uri, id = alarmId.toString())
                    // A missing alarm is logged and skipped; the call still completes normally and
                    // the session is still closed.
                    if (alarm == null) {
                        ClockLogger.errorTagged("ClockAppSearchManager", "updateAlarmState: alarm not found, id = $alarmId")
                        return@withLock
                    }
                    @Suppress("DEPRECATED")
                    val updatedAlarm = alarm.nextInstance?.let { instance ->
                        Alarm.Builder(alarm)
                            .setNextInstance(AlarmInstance.Builder(instance).setStatus(state).build())
                    }?.build()
                    // Null when the stored alarm has no next instance, so only the status of an
                    // existing next instance is ever changed.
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
            // Rethrows the update failure, if any, once the session is closed; otherwise returns
            // normally.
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
                    // As in UpdateAlarmState, a failure here is held by runCatching until the
                    // session is closed.
                    val uri = NAMESPACE?: error("NAMESPACE is null")
                    val alarm = getAlarm(namespace = uri, id = alarmId)
                    if (alarm == null) {
                        ClockLogger.errorTagged("ClockAppSearchManager", "updateAlarms: alarm not found, id = $alarmId")
                        return@withLock
                    }
                    val nextInstance = buildUpdatedAlarm(alarm = alarm, isOnce = isCloseOnce, timeInMillis = nextAlertTime)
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
