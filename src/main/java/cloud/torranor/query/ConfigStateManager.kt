/*
 * Tracks the state of each config as lifecycle events arrive, keeping one ConfigTrace per configId
 * in a concurrent map and a separate ordered list of preloaded ids. Every per-config handler first
 * creates a trace if the id has none, then updates its fields and calls updateState with a fixed
 * code for that event. It then forwards the event to every registered listener. The download,
 * new-version and error handlers also report to the ConfigDataSource2 callback. getConfigIds and
 * getOrCreateTrace read the same map, so traces created by events and by callers are shared.
 */
package cloud.torranor.query

import app.cloudconfig2.ConfigDataSource2
import app.cloudconfig2.DirConfig
import app.plugin.ConfigData
import app.plugin.ConfigTrace
import cloud.torranor.ConfigListener
import logging.Logger2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * '配置状态'的内部管理类。它被用于：对外代理'回调'接口、维护'配置状态'清单
 *
 * 1) 做'CloudConfig'内部状态管理
 * 2) 负责调用外部'回调'接口
 */
class ConfigStateManager(
    private val callback: ConfigDataSource2,
    private val dirConfig: DirConfig,
    private val logger: Logger2
) : ConfigListener {

    // 预加载完成的配置id清单
    private val preloadedIds : MutableList<String> = CopyOnWriteArrayList()

    // 各配置的状态明细。当 [ConfigListener.onConfigDownloaded] 时会更新Map中当前 [configId] 所属 [ConfigTrace]
    private val traces = ConcurrentHashMap<String, ConfigTrace>()
    // 事件监听器
    private val listeners = CopyOnWriteArrayList<ConfigListener>()

    /**
     * 配置数据下载成功的回调方法
     *
     * @param path 返回下载成功的资源目录
     */
    override fun onConfigDownloaded(configType: Int, configId: String, version: Int, path: String) {
        // 输出：日志
        logState("onConfigUpdated .. [$configId, $configType, $version] -> $path")

        // 缓存：当时的版本号
        if (path.isNotEmpty()) {
            // The version is cached only when a path came back; with an empty path the trace below
            // still records the version, but dirConfig is left unchanged.
            dirConfig.setVersion(configId, version)
        }

        // 缓存：配置状态
        if (traces[configId] == null) {
            // A trace created here does not read preloadedIds, unlike the handlers that pass
            // preload membership when they create one.
            traces[configId] = ConfigTrace(dirConfig, configId)
            logState("new Trace[$configId] is create when onConfigUpdated....")
        }
        traces[configId]?.apply {
            this.configType = configType
            configPath = path
            this.version = version
            // The state depends only on the version: version 3 gives 101, while version 0 or a
            // negative version gives -8, whatever the path was.
            updateState(if (version > 0) 101 else -8)
        }

        // 逐个触发：外部监听器
        listeners.forEach { l -> l.onConfigDownloaded(configType, configId, version, path) }

        // 回调外部监听器
        callback.onResult(ConfigData(configId, configType, version, 0, null))
    }

    /**
     * 网络状态变化的回调
     *
     * @param networkType 返回当前网络类型
     */
    override fun onNetworkChanged(networkType: String) {
        // A network change touches no trace and no callback; it is only fanned out to the
        // listeners.
        listeners.forEach { it.onNetworkChanged(networkType) }
    }

    /**
     * 发现配置新版本的回调方法
     */
    override fun onVersionUpdated(configType: Int, configId: String, version: Int) {
        // 缓存：配置状态
        if (traces[configId] == null) {
            traces[configId] = ConfigTrace(dirConfig, configId)
            logState("new Trace[$configId] is create when onConfigNewVersion....")
        }
        traces[configId]?.apply {
            this.configType = configType
            // Only configType and the state change here; the new version is not stored in the
            // trace and is passed on to the listeners and notifyConfigUpdate instead.
            updateState(20)
        }

        // 逐个触发：外部监听器
        listeners.forEach { l -> l.onVersionUpdated(configType, configId, version) }
        // The external callback is told after every listener has been notified.
        callback.notifyConfigUpdate(configId, configType, version)
    }

    /**
     * 配置版本检查中的回调方法
     */
    override fun onConfigDeleted(configId: String) {
        // 缓存：配置状态
        if (traces[configId] == null) {
            // The preload flag is taken from preloadedIds only when the trace is created; an
            // existing trace keeps the flag it already had.
            traces[configId] = ConfigTrace(dirConfig, configId, preload = configId in preloadedIds)
            logState("new Trace[$configId] is create when onConfigVersionChecking....")
        }
        // State 10 is applied whether the trace was just created or already existed.
        traces[configId]?.updateState(10)

        // 逐个触发：外部监听器
        listeners.forEach { l -> l.onConfigDeleted(configId) }
    }

    /**
     * 配置数据下载成功的回调方法
     *
     * @param path 返回下载成功的资源目录
     */
    override fun onConfigSaved(configData: ConfigData, path: String) {
        // Saving reuses the download path in full: version caching, the trace update, the listener
        // fan-out and callback.onResult all run with the fields of configData.
        onConfigDownloaded(configData.type, configData.configId, configData.version, path)
    }

    /**
     * 配置加载的状态变化通知
     *
     * @param step 返回状态步骤
     */
    override fun onStatusChanged(configType: Int, configId: String, step: Int) {
        // 缓存：配置状态
        if (traces[configId] == null) {
            traces[configId] = ConfigTrace(dirConfig, configId)
            logState("new Trace[$configId] is create when onConfigLoading....")
        }
        traces[configId]?.apply {
            currentStep = step
            // The step is recorded together with state 40; configType is passed to the listeners
            // but not written into the trace.
            updateState(40)
        }

        // 逐个触发：外部监听器
        listeners.forEach { l -> l.onStatusChanged(configType, configId, step) }
    }

    /**
     * 预加载配置启动的通告方法
     *
     * @param configIdList 预加载的配置ID集合
     */
    override fun onConfigIdsRemoved(configIdList: List<String>) {
        logState("onConfigBuild and preload.. $configIdList")
        // An empty list skips both the preload bookkeeping and the listener notification.
        if (configIdList.isNotEmpty()) {
            // The lock makes the filter and the append one step, so two concurrent calls cannot
            // both pass the filter and add the same id twice.
            synchronized(preloadedIds) {
                // 缓存：配置批量预加载对象清单、预加载状态
                val preloads = configIdList.filter { it !in preloadedIds }
                // Only ids that already have a trace are flagged here; traces created later pick
                // the flag up from preloadedIds when they are built.
                preloads.forEach { traces[it]?.preload = true /*批量预加载*/}
                preloadedIds += preloads
            }
            // 逐个触发：外部监听器
            listeners.forEach { l -> l.onConfigIdsRemoved(configIdList) }
        }
    }

    /**
     * 返回当前APP初始化时缓存的配置集合
     *
     * @param configList 已缓存的配置集合
     */
    override fun onConfigsLoaded(configList: List<ConfigData>) {
        logState("onConfig cached .. $configList")
        // For each cached config, the version is written to dirConfig, the trace is created or
        // updated, and then its path and state are set.
        configList.forEach { config ->
            // 缓存当前的版本号
            dirConfig.setVersion(config.configId, config.version)

            // 缓存：配置数据对象清单、预加载状态
            if (traces[config.configId] == null) {
                traces[config.configId] = ConfigTrace(dirConfig, config.configId, config.type, config.version, preload = config.configId in preloadedIds)
                logState("new Trace[${config.configId}] is create when onCacheConfigLoaded....")
            } else traces[config.configId]!!.apply {
                configType = config.type
                version = config.version
                preload = config.configId in preloadedIds
            }

            // 缓存：配置状态
            traces[config.configId]?.let { trace ->
                trace.configPath = trace.dirConfig.filePath(config.configId, config.version, config.type)
                // The path is derived by dirConfig from id, version and type, not taken from any
                // event, and state 1 marks the trace as loaded from cache.
                trace.updateState(1)
            }
        }

        // 逐个触发：外部监听器
        listeners.forEach { l -> l.onConfigsLoaded(configList) }
    }

    /**
     * 所有配置被APP安装包硬编码拷贝完成的回调方法
     *
     * @param configList 硬编码拷贝的配置集合
     */
    override fun onConfigsUpdated(configList: List<ConfigData>) {
        logState("on hardcoded Configs copied and preload.. $configList")
        configList.forEach { config ->
            // 缓存：配置数据对象清单、预加载状态
            if (traces[config.configId] == null) {
                // Unlike onConfigsLoaded, this handler does not cache the version, set a path or
                // call updateState; it only fills trace fields.
                traces[config.configId] = ConfigTrace(dirConfig, config.configId, config.type, config.version, true, preload = config.configId in preloadedIds)
                logState("new Trace[${config.configId}] is create when onHardCodeLoaded....")
            } else traces[config.configId]!!.apply {
                configType = config.type
                version = config.version
                isHardcode = true
                preload = config.configId in preloadedIds
            }
        }

        // 逐个触发：外部监听器
        listeners.forEach { l -> l.onConfigsUpdated(configList) }
    }

    /**
     * 配置加载失败的报错回调方法
     */
    override fun onError(configType: Int, configId: String, currentStep: Int, thr: Throwable?) {
        // If thr is null, the callback below receives an IllegalStateException that names the
        // step, so onFailure always gets a Throwable.
        logWarning("onConfig loading failed.. [$configId, $configType] -> $currentStep(message:$thr)")

        // 缓存：配置状态
        traces[configId]?.apply {
            // An error for an id that has no trace creates no trace; only the listeners and the
            // callback hear about it.
            this.currentStep = currentStep
            updateState(200)
        }

        // 逐个触发：外部监听器
        listeners.forEach { l ->
            l.onError(configType, configId, currentStep, thr)
        }

        // 回调外部：加载失败
        callback.onFailure(thr ?: IllegalStateException("download failed, current step is $currentStep"))
    }

    /**
     * 返回当前APP配置系统中的所有配置ID集合<br/>
     * [预加载配置ID + 其余已记录状态的配置ID]
     */
    fun getConfigIds(): List<String> = if (traces.isNotEmpty())
        /**
         * Preloaded ids come first in insertion order, followed by the other traced ids: with
         * preloaded [a, b] and traces {b, c}, the result is [a, b, c].
         */
        preloadedIds + traces.keys.filter {
            it !in preloadedIds
        }
    else preloadedIds

    /**
     * 输出：日志
     */
    private fun logState(msg: String) = logger.d("ConfigState", msg)

    /**
     * 输出：警告日志
     */
    private fun logWarning(msg: String) = logger.w("ConfigState", msg)

    /**
     * 获取指定'ID'的配置状态，不存在时创建
     *
     * @param configId  配置ID
     */
    fun getOrCreateTrace(configId: String): ConfigTrace = traces[configId]
        ?: ConfigTrace(dirConfig, configId).let { trace ->
            logState("new Trace[$configId] is created.")
            // If another thread stored a trace first, putIfAbsent returns that one and the freshly
            // built trace is dropped, so every caller gets the stored instance.
            traces.putIfAbsent(configId, trace) ?: trace
        }

}
