/*
 * Keeps one process-wide link to TimerService and passes timer commands to it. Callers can wait
 * for readiness through checkAndStartTimerService, or send commands through the public timer
 * methods. Those methods launch on an IO scope, bind and start the service when it is not ready,
 * then run the action under the shared lock. The connection callbacks and unbindTimerService write
 * service, serviceConnection and serviceBound. Binding waits at most one second, and a command
 * whose service is still missing after that is dropped with a warning.
 */
package com.oplus.alarmclock.timer.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.log.ClockLogger
import app.timer2.TimerSchedule
import utils.DeviceUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class TimerServiceManager {
    companion object {
        private const val TAG = "TimerServiceManager"

        /**
         * The synchronized lazy builds the single instance on first access, so concurrent first
         * calls all get the same object.
         */
        private val instanceLazy: Lazy<TimerServiceManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TimerServiceManager() }

        val instance: TimerServiceManager
            get() = instanceLazy.value
    }

    /**
     * This is set true only in onServiceConnected and cleared in unbindTimerService, which does
     * nothing while it is false.
     */
    @Volatile private var serviceBound = false
    @Volatile private var service: TimerService? = null
    /**
     * A non-null value means a bind was requested, and initTimerService creates and binds a new
     * connection only while this is null.
     */
    private var serviceConnection: ServiceConnection? = null

    private val lock = Any()

    /**
     * 检查并启动 TimerService。如果服务未绑定或未准备好，则进行初始化。
     * @param context 上下文
     * @return 如果服务已准备好（或成功启动），则返回 true；否则返回 false。
     */
    suspend fun checkAndStartTimerService(context: Context): Boolean {
        // 首先检查服务是否已存在且已准备好
        if (service?.isReady() == true) {
            return true
        }

        ClockLogger.debugTagged(TAG, "checkAndStartTimerService: service not ready, initializing...")
        // This returns either when the connection callback resumes it or after the one-second
        // timeout, so a timeout leads to false below.
        initTimerService(context)

        // 再次检查服务是否已准备好
        return service?.isReady() == true
    }

    /**
     * Returns true both when no service is held and when the held service reports not ready.
     */
    fun isServiceNotReady(): Boolean {
        synchronized(lock) {
            return service?.isReady() != true
        }
    }

    // Binds and starts the service, waiting up to one second for the connection.
    private suspend fun initTimerService(context: Context): Unit? {
        // Returns null if nothing resumed the continuation within 1000 ms, or Unit otherwise;
        // callers ignore the value and re-read service instead.
        return withTimeoutOrNull(1000) {
            suspendCancellableCoroutine<Unit> { continuation ->
                ClockLogger.debugTagged(TAG, "initTimerService: Service state = " + service?.isReady())
                synchronized(lock) {
                    if (service?.isReady() == true) {
                        continuation.resume(Unit)
                        return@suspendCancellableCoroutine
                    }
                }

                // A held service that is not ready is unbound first, which clears
                // serviceConnection so that a fresh bind follows below.
                if (service != null && serviceConnection != null) {
                    unbindTimerService(context)
                }

                // If a connection already exists while service is null, no new bind is made, and
                // this coroutine just waits until the timeout.
                if (serviceConnection == null) {
                    serviceConnection =
                        object : ServiceConnection {
                            override fun onServiceConnected(
                                name: ComponentName,
                                service: IBinder,
                            ) {
                                ClockLogger.infoTagged(TAG, "onServiceConnected Bind successfully timerServiceConnection")
                                synchronized(lock) {
                                    // If the binder is not a TimerService.LocalBinder, service
                                    // stays null, but serviceBound still becomes true.
                                    val localBinder = service as? TimerService.LocalBinder
                                    this@TimerServiceManager.service = localBinder?.getService()
                                    serviceBound = true
                                }
                                // Resuming wakes the initTimerService caller that is suspended
                                // waiting for the connection.
                                continuation.resume(Unit)
                            }
                            override fun onServiceDisconnected(name: ComponentName) {
                                ClockLogger.infoTagged(TAG, "onServiceDisconnected")
                                synchronized(lock) {
                                    // This callback's own parameter list has no variable named
                                    // service, so this assignment clears the manager's field.
                                    service = null
                                    serviceConnection = null
                                }
                                continuation.cancel()
                            }
                        }
                    val intent = Intent(context, TimerService::class.java)
                    // Binding through the application context keeps the connection independent of
                    // the caller's lifecycle.
                    serviceConnection?.let { context.applicationContext.bindService(intent, it, Context.BIND_AUTO_CREATE) }

                    // The service is also started, not only bound, and on newer releases as a
                    // foreground service.
                    if (DeviceUtils.isAboveAndroid11()) {
                        context.startForegroundService(intent)
                    } else {
                        context.startService(intent)
                    }
                }
            }
        }
    }

    fun setTimerServiceFlag(flag: Boolean) {
        synchronized(lock) {
            service?.setFlag(flag)
        }
    }

    /**
     * SupervisorJob keeps one failed action from cancelling the other actions running in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private inline fun executeServiceAction(
        context: Context,
        actionName: String,
        crossinline action: (TimerService) -> Unit,
    ) {
        // The caller returns at once, and the action runs later on an IO thread.
        scope.launch {
            var needsInit = false
            synchronized(lock) {
                // 检查服务是否已准备好
                if (service?.isReady() != true) {
                    needsInit = true
                }
            }

            // 如果需要，进行初始化。
            if (needsInit) {
                ClockLogger.debugTagged(TAG, "executeServiceAction($actionName): service not ready, initializing...")
                initTimerService(context) // 此调用将暂停下方协程。
            }

            // 初始化后，再次获取锁以安全地执行操作。
            synchronized(lock) {
                // The service is captured while holding the lock, so a concurrent unbind cannot
                // null it in the middle of the action.
                val localService = service
                if (localService != null) {
                    action(localService)
                } else {
                    ClockLogger.warnTagged(TAG, "executeServiceAction($actionName): service not available after initialization")
                }
            }
        }
    }

    /**
     * Each command runs in its own coroutine on the IO dispatcher, so two quick calls may reach
     * the service in either order.
     */
    fun pauseTimer(context: Context, scheduleId: Long) =
        executeServiceAction(context, "pauseTimer") { it.pauseTimer(scheduleId) }

    fun removeTimer(context: Context, scheduleId: Long) =
        executeServiceAction(context, "removeTimer") { it.removeTimer(scheduleId) }

    fun restartTimer(context: Context, scheduleId: Long) =
        executeServiceAction(context, "restartTimer") { it.restartTimer(scheduleId) }

    fun resumeTimer(context: Context, scheduleId: Long) =
        executeServiceAction(context, "resumeTimer") { it.resumeTimer(scheduleId) }

    fun refreshTimer(context: Context, scheduleId: Long) =
        executeServiceAction(context, "refreshTimer") { it.refreshTimer(scheduleId) }

    fun startTimer(context: Context, schedule: TimerSchedule) =
        executeServiceAction(context, "startTimer") { it.startTimer(schedule) }

    fun stopAllTimers(context: Context, scheduleIds: ArrayList<Long>) =
        executeServiceAction(context, "stopAllTimer") { it.stopAllTimers(scheduleIds) }

    fun stopTimer(context: Context, scheduleId: Long, force: Boolean) =
        executeServiceAction(context, "stopTimer") { it.stopTimer(scheduleId, force) }

    /**
     * Besides unbinding, this stops the service and clears all state, so the next command binds
     * from scratch.
     */
    fun unbindTimerService(context: Context) {
        synchronized(lock) {
            if (serviceBound) {
                try {
                    serviceConnection?.let { context.applicationContext.unbindService(it) }
                    ClockLogger.infoTagged(TAG, "unbindService: service unbound successfully")
                } catch (e: IllegalArgumentException) {
                    // Service was already unbound or never bound.
                    ClockLogger.warnTagged(TAG, "unbindService: service not registered, ${e.message}")
                }
                // State is cleared even when unbindService threw, so a stale connection is never
                // reused.
                serviceConnection = null
                serviceBound = false
                service?.stopSelf() // Stop the service now that it is unbound.
                service = null
            }
        }
    }
}
