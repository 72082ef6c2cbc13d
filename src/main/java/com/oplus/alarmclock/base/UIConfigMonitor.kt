/*
 * Collects UI status and screen orientation changes from attached activities and hands them to
 * listeners in batches, on the main thread. attachActivity hooks each activity's lifecycle: on
 * create it observes the two values of a shared UiStatusHolder, and on destroy it removes those
 * observers. Each change goes through scheduleNotify into a map keyed by change type, so only the
 * latest change of each type is kept. One runnable, posted with a 100 ms delay, then delivers the
 * whole map to every listener. When the last attached activity is destroyed, the holder, the
 * listeners, the pending changes and any posted callbacks are all dropped.
 */
package com.oplus.alarmclock.base

import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.ArraySet
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.fragment.ConfigChange
import app.fragment.ValmeBexConfig
import app.fragment.OrientationChange
import app.log.ClockLogger
import status.UiConfig.UiStatus
import status.UiStatusHolder
import com.oplus.alarmclock.BaseActivity
import java.lang.ref.WeakReference

/**
 * 界面配置相关监听：
 * 1、界面状态（UiStatus）；
 * 2、屏幕方向（Orientation）；
 *
 * 在Activity中接入：
 * 1、短时间内的多个变化会合并后延迟下发；
 * 2、获取完整变更数据进行布局/界面等刷新;
 */
class UIConfigMonitor {
    /**
     * Built from the first attached activity and shared by every later one, until activityCount
     * falls back to zero.
     */
    private var uiStatusHolder: UiStatusHolder? = null
    /**
     * Raised once per attachActivity call and lowered in each ON_DESTROY; at zero, clearState
     * runs.
     */
    private var activityCount = 0

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var notifyRunnable: Runnable? = null
    /**
     * Keyed by the concrete change class, so each change type keeps only its latest value.
     */
    private val pendingConfigs = HashMap<Class<out ConfigChange>, ConfigChange>()
    private var listeners: ArraySet<ConfigListener>? = null

    /**
     * ui配置监听器，注意，会被以pending的方式延迟下发；
     */
    interface ConfigListener {
        /**
         * 配置变化后的回调
         * @param configs 当前界面监测到的各项配置集合（同一项最终有效）
         */
        fun onConfigsChanged(configs: Collection<@JvmSuppressWildcards ConfigChange>)
    }

    /**
     * 添加监听器
     */
    @MainThread
    fun addListener(listener: ConfigListener) {
        if (listeners == null) {
            listeners = ArraySet()
        }
        listeners!!.add(listener)
    }

    /**
     * 移除监听器
     */
    @MainThread
    fun removeListener(listener: ConfigListener) {
        listeners?.remove(listener)
    }

    /**
     * @param activity 内部会使用生命周期进行监听，并处理自身的状态监听等
     */
    @MainThread
    fun attachActivity(activity: BaseActivity) {
        val activityRef = WeakReference(activity)
        val activityReal = activityRef.get()
        if (activityReal == null) {
            ClockLogger.warnTagged(TAG, "activity memory has been recycled and cannot be attached")
            return
        }
        // Reuses the existing holder, so only an activity attached while the holder is null
        // decides where it comes from.
        if (uiStatusHolder == null) {
            uiStatusHolder = UiStatusHolder.from(activityReal)
        }
        activityCount++
        activityReal.lifecycle.addObserver(object : LifecycleObserver {
            // A lifecycle observer added after creation still gets ON_CREATE as the lifecycle
            // catches up, so attaching late still observes.
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                observeUiState(activityReal)
                //Activity自身实现监听器时自动注册；
                if (activityReal is ConfigListener) {
                    addListener(activityReal)
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                observeUiState(activityReal, false)
                if (activityReal is ConfigListener) {
                    removeListener(activityReal)
                }
                // Comes after the unregistering so the last activity is fully detached before
                // clearState runs.
                activityCount--
                ClockLogger.debugTagged(TAG, "onDestroy mMonitorActivityCount: $activityCount")
                if (activityCount == 0) {
                    clearState()
                }
            }
        })
    }

    /**
     * 内部使用，合并后延迟通知监听器
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun scheduleNotify(configChange: ConfigChange) {
        ClockLogger.debugTagged(TAG, "notifyConfigChanged, $configChange")
        synchronized(pendingConfigs) {
            ClockLogger.debugTagged(TAG, "notifyConfigChanged, put in: $configChange")
            // An OrientationChange(1) followed by an OrientationChange(2) in the same window
            // leaves only OrientationChange(2) here.
            pendingConfigs[configChange::class.java as Class<out ConfigChange>] = configChange
        }
        //优化延时，单次post、避免时间窗内重复；
        if (notifyRunnable == null) {
            notifyRunnable = Runnable {
                synchronized(pendingConfigs) {
                    ClockLogger.debugTagged(TAG, "notifyConfigChanged, start notify, configSize=${pendingConfigs.size}")
                    if (pendingConfigs.isNotEmpty()) {
                        // values is a live view of the map, so it is emptied by the clear below
                        // once all listeners have returned.
                        val changes = pendingConfigs.values
                        listeners?.let {
                            for (listener in it) {
                                listener.onConfigsChanged(changes)
                            }
                        }
                        pendingConfigs.clear()
                    }
                }
            }
        } else if (mainHandler.hasCallbacks(notifyRunnable!!)) {
            ClockLogger.debugTagged(TAG, "notifyConfigChanged, ignore by callback exist")
            return
        }
        ClockLogger.debugTagged(TAG, "notifyConfigChanged, post runnable: $configChange")
        mainHandler.postDelayed(notifyRunnable!!, 100)
    }

    private fun observeUiState(
        activity: ComponentActivity,
        observe: Boolean = true
    ) {
        // Returns without doing anything when no holder exists, for example after clearState.
        val uiHolder = uiStatusHolder ?: return
        if (observe) {
            //ui状态
            uiHolder.uiStatus().observe(
                activity,
                object : SkipFirstObserver<UiStatus>() {
                    @RequiresApi(Build.VERSION_CODES.Q)
                    override fun onValueChanged(value: UiStatus) {
                        ClockLogger.debugTagged(TAG, "uiStatus observe $value")
                        scheduleNotify(ValmeBexConfig(value))
                    }
                }
            )
            //屏幕方向
            uiHolder.uiOrientation().observe(
                activity,
                object : SkipFirstObserver<Int>() {
                    @RequiresApi(Build.VERSION_CODES.Q)
                    override fun onValueChanged(value: Int) {
                        ClockLogger.debugTagged(TAG, "uiOrientation observe $value")
                        scheduleNotify(OrientationChange(value))
                    }
                }
            )
        } else {
            // Drops every observer this activity owns on both values, not only the ones added in
            // the branch above.
            uiHolder.uiStatus().removeObservers(activity)
            uiHolder.uiOrientation().removeObservers(activity)
        }
    }

    /**
     * 同步界面相关配置
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        // Does nothing when no activity is attached, because the holder is then null.
        uiStatusHolder?.onConfigurationChanged(newConfig)
    }

    private fun clearState() {
        uiStatusHolder = null
        listeners?.clear()
        listeners = null
        // Cancels a queued notify. notifyRunnable itself stays set and is posted again by the next
        // change.
        mainHandler.removeCallbacksAndMessages(null)
        pendingConfigs.clear()
    }

    /**
     * 内部使用，忽略初始回调
     */
    abstract class SkipFirstObserver<T> : Observer<T> {
        private var isFirst = true

        /**
         * LiveData normally sends the value it already holds when an observer becomes active, so
         * that first call is skipped and only later changes reach onValueChanged. Null values are
         * also dropped.
         */
        final override fun onChanged(value: T) {
            if (isFirst) {
                isFirst = false
                return
            }
            value?.let { onValueChanged(it) }
        }

        protected abstract fun onValueChanged(value: T)
    }

    companion object {
        private const val TAG = "UIConfigMonitor"

        /**
         * A single process-wide monitor, created on first use under a lock.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UIConfigMonitor()
        }

        fun getInstance(): UIConfigMonitor {
            return INSTANCE
        }
    }
}
