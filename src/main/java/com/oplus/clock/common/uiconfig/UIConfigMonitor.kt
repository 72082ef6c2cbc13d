/*
 * Collects fold-screen split status and orientation changes from a UiStatusHolder and hands them
 * to registered ConfigListener objects in batches. attachActivity builds the provider from the
 * first attached activity and hooks that activity's lifecycle. On create it subscribes to the
 * provider's two LiveData streams and registers the activity if it is a listener. On destroy it
 * undoes both, and it resets everything once the attached count drops back to zero. Each observed
 * change goes through postConfigChange, which stores it keyed by its class and schedules one
 * delayed run on the main looper, so changes arriving within that window are delivered together
 * with only the latest value per change type.
 */
package com.oplus.clock.common.uiconfig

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
import com.oplus.clock.common.mvvm.base.BaseScreenActivity
import status.UiConfig.UiStatus
import status.UiStatusHolder
import java.lang.ref.WeakReference
import app.log.ClockLogger

/**
 * App UI配置监听者，主控折叠屏上下分屏，屏幕方向(横屏竖屏)等配置改变的分发；
 * - 详情见static方法,备注:由于Instance实现加了双重校验(锁)，在main接口使用可以省略吧
 */
class UIConfigMonitor {

    companion object {
        private const val TAG = "UIConfigMonitor"

        /**
         * Returns the single process-wide instance; the synchronized lazy guarantees it is created
         * once even if several threads call this first.
         */
        fun getInstance() = instanceLazy.value

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        private fun createInstance() = UIConfigMonitor()

        private fun createMainHandler() = Handler(Looper.getMainLooper())
    }

    /**
     * Main-looper Handler created on first use; the delayed batch delivery and clearState's
     * cancellation both go through this same handler.
     */
    private val handlerLazy = lazy { createMainHandler() }

    /** 需要监听配置改变的目标集合*/
    private var listeners: ArraySet<ConfigListener>? = null
    /** 延时分发列表，即配置改变时，不只是分发最后一次，而是汇总后再一并分发 */
    private val pendingConfigs = HashMap<Class<out ConfigChange>, ConfigChange>()
    /** 折叠屏状态(上下分屏和全屏切换)提供者类 */
    private var uiStatusProvider: UiStatusHolder? = null
    /** 分发延时任务*/
    private var notifyRunnable: Runnable? = null
    /** 管控app注册和解注册的计数 */
    private var activityCount = 0

    /** 注册目标监听接口回调 */
    @MainThread
    fun addListener(listener: ConfigListener) {
        // The set is created on the first add and again after clearState has reset it to null;
        // ArraySet ignores a listener that is added twice.
        if (listeners == null) {
            listeners = ArraySet()
        }
        listeners?.add(listener)
    }

    /** 注销移除目标 */
    @MainThread
    fun removeListener(listener: ConfigListener) {
        listeners?.remove(listener)
    }

    /**
     * 单独针对折叠屏适配的上下分屏/全屏、竖屏/横屏的配置监听
     *
     */
    @MainThread
    fun attachActivity(activity: BaseScreenActivity) {
        val acRef = WeakReference(activity)
        val ac = acRef.get()
        if (ac == null) {
            ClockLogger.warnTagged(TAG,"activity memory has been recycled and cannot be attached")
            return
        }
        // Only the first attachment after construction or after clearState builds the provider;
        // later activities reuse it.
        if (uiStatusProvider == null) {
            uiStatusProvider = UiStatusHolder.from(ac)
        }
        // The monitor resets only when this count returns to zero, e.g. with two activities
        // attached, both must be destroyed before clearState runs.
        activityCount++
        ClockLogger.debugTagged(TAG,"attachActivity $ac  activityCount $activityCount")

        // A newly added lifecycle observer is brought up to the owner's current state, so onCreate
        // still runs if the activity is already created when attached.
        ac.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                // Subscribes only if a provider exists; observeUiChanges returns early otherwise.
                observeUiChanges(ac, true)
                if (ac is ConfigListener) {
                    addListener(ac)
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                observeUiChanges(ac, false)
                if (ac is ConfigListener) {
                    removeListener(ac)
                }
                activityCount--
                ClockLogger.debugTagged(TAG,"onDestroy mMonitorActivityCount: $activityCount")
                // After the last attached activity is destroyed, clearState drops the provider,
                // listeners and queued work, so the next attachActivity starts fresh.
                if (activityCount == 0) {
                    clearState()
                }
            }
        })
    }

    private fun getHandler(): Handler {
        return handlerLazy.value
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun postConfigChange(config: ConfigChange) {
        ClockLogger.debugTagged(TAG,"notifyConfigChanged, $config")
        // Locked because notifyConfigChanged reads and clears the same map; put replaces any
        // earlier change of the same class that is still waiting.
        synchronized(pendingConfigs) {
            ClockLogger.debugTagged(TAG,"notifyConfigChanged, put in: $config")
            pendingConfigs.put(config.javaClass, config)
        }
        // One runnable is created and reused. If it is already queued, this change just joins the
        // map and rides on the earlier post, e.g. a status change and an orientation change 40 ms
        // apart are delivered in one call.
        if (notifyRunnable == null) {
            notifyRunnable = Runnable { notifyConfigChanged() }
        } else if (getHandler().hasCallbacks(notifyRunnable!!)) {
            ClockLogger.debugTagged(TAG,"notifyConfigChanged, ignore by callback exist")
            return
        }
        ClockLogger.debugTagged(TAG,"notifyConfigChanged, post runnable: $config")
        notifyRunnable?.let {
            // The 100 ms delay is the window in which further changes are merged into the same
            // batch.
            getHandler().postDelayed(it, 100)
        }
    }

    private fun notifyConfigChanged() {
        synchronized(pendingConfigs) {
            ClockLogger.debugTagged(TAG,"notifyConfigChanged, start notify, configSize=${pendingConfigs.size}")
            if (pendingConfigs.isEmpty()) {
                return
            }
            // This is the map's live values view and the map is cleared right after the listeners
            // return, so a listener that keeps the collection later finds it empty.
            val configs: Collection<ConfigChange> = pendingConfigs.values
            // With no listeners the batch is still cleared, so those changes are dropped.
            listeners?.forEach { listener ->
                listener.onConfigChanged(configs)
            }
            pendingConfigs.clear()
        }
    }

    /**
     * 注册/注销 屏幕状态或方向改变监听(折叠仪上下分屏状态和横竖屏)
     *
     * @param activity 目标访问
     * @param enable 是否注册监听
     */
    fun observeUiChanges(activity: ComponentActivity, enable: Boolean = true) {
        // A null provider means no activity has been attached since the last reset, so registering
        // or removing does nothing.
        val provider = uiStatusProvider ?: return
        if (enable) {
            // 折叠屏上下分屏状态监听
            provider.uiStatus().observe(activity, object: ConfigObserver<UiStatus>() {
                @RequiresApi(Build.VERSION_CODES.Q)
                override fun onValue(value: UiStatus) {
                    ClockLogger.debugTagged(TAG,"uiStatus observe $value")
                    postConfigChange(ValmeBexConfig(value))
                }
            })
            // 横竖屏状态监听
            provider.uiOrientation().observe(activity, object: ConfigObserver<Any>() {
                override fun onValue(value: Any) {
                    // The orientation stream is typed Any; a value that is not a Number fails this
                    // cast with ClassCastException.
                    onOrientationChanged((value as Number).toInt())
                }

                @RequiresApi(Build.VERSION_CODES.Q)
                fun onOrientationChanged(orientation: Int) {
                    ClockLogger.debugTagged(TAG,"uiOrientation observe $orientation")
                    postConfigChange(OrientationChange(orientation))
                }
            })
        } else {
            // Removes every observer this activity holds on the two streams, not only the ones
            // added above.
            provider.uiStatus().removeObservers(activity)
            provider.uiOrientation().removeObservers(activity)
        }
    }

    fun updateConfiguration(config: Configuration) {
        // Forwards the configuration to the provider; it has no effect until an activity has been
        // attached.
        uiStatusProvider?.onConfigurationChanged(config)
    }

    fun clearState() {
        uiStatusProvider = null
        listeners?.clear()
        listeners = null
        // Drops any queued batch run; notifyRunnable itself is kept and reused by the next
        // postConfigChange.
        getHandler().removeCallbacksAndMessages(null)
        pendingConfigs.clear()
    }

    /**
     * Each call receives at most one change per concrete ConfigChange class, namely the latest one
     * posted in the batch window.
     */
    interface ConfigListener {
        fun onConfigChanged(configs: Collection<ConfigChange>)
    }

    /** 跳过注册时收到的首个值，只分发之后的改变 */
    abstract class ConfigObserver<T> : Observer<T> {
        /**
         * LiveData hands its current value to a new observer straight away, and this flag swallows
         * that first call, so subscribing never posts a change for the state that already holds.
         */
        private var skipInitial = true
        abstract fun onValue(value: T)

        final override fun onChanged(value: T) {
            if (skipInitial) {
                skipInitial = false
            } else if (value != null) {
                onValue(value)
            }
        }
    }
}
