/*
 * Builds and runs one remote-configuration client per product. The nested Builder gathers the
 * environment, services, device match conditions and local byte sources, then either returns a
 * live cached instance for the same instance key or constructs a new one, registers its services
 * and calls initialize. initSdk loads local configs and then decides whether to fetch from the
 * network, with or without the random delay. Fetches go either straight to updateByKeys or through
 * a message posted to a private HandlerThread and handled by DelayHandlerCallback. create hands
 * out typed proxies per config id, and onConfigChecked and createModule attach a tracer of the
 * matching kind to each config trace.
 */
package h4

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.util.Log
import app.config.proxy.ParameterHandler
import app.config.proxy.ServiceProxyManager
import retry.DefaultRetryPolicy
import retry.RetryPolicy
import c5.SdkVersion
import d5.NetworkObserver
import app.cloudconfig.CloudConfigKitHelper
import f5.DeviceUtils
import f5.LogSwitch
import f5.LogUtils
import util.MethodUtils
import storage.PrefsHelper
import f5.ProcessUtils
import f5.SystemPropUtils
import app.cloud.config.CloudConfigAdapterFactory
import cloud.torranor.Region
import cloud.torranor.ByteSource
import cloud.torranor.ConfigMeta
import cloud.torranor.ConfigParser
import cloud.torranor.ConfigProvider
import cloud.torranor.ConfigTracer
import cloud.torranor.Converter
import cloud.torranor.NoOpEventTracker
import cloud.torranor.EventSink
import cloud.torranor.EventTracker
import cloud.torranor.ExceptionHandler
import cloud.torranor.Logger2
import cloud.torranor.ServiceMethod
import cloud.torranor.StartMode
import cloud.torranor.query.ConfigStateManager
import cloud.torranor.UpdateListener
import app.plugin.ConfigTrace
import app.plugin.ConfigVersionInfo
import app.plugin.ConfigStates
import app.plugin.UpdateCheckInfo
import m4.ConfigStore
import app.cloudconfig2.ConfigDataSource2
import app.cloudconfig2.DirConfig
import app.cloudconfig2.RequestDelayManager
import cloud.request.RequestParams as ConfigParams
import q4.DeviceInfo
import q4.InstanceKey
import condition.MatchConditions
import app.plugin.ConfigData
import cloud.torranor.query.ConfigCallAdapter
import cloud.torranor.query.EntityConverter
import cloud.torranor.query.ConfigListWatcher
import cloud.torranor.query.ContextConfigTracer
import cloud.torranor.query.FileConfigWatcher
import cloud.torranor.query.UpdateDispatcher
import cloud.torranor.query.ConfigUrlSource
import logging.LogLevel
import logging.Logger
import http.HttpClient
import y4.NetworkCallback
import app.reactive.TaskExecutor
import obvivio.Environment2 as ApiEnv
import obvivio.ServiceRegistry
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @Description: 云控配置
 */
class CloudConfig private constructor(
    private val ctxField: Context,
    private val apiEnvField: ApiEnv,
    private val loggerField: Logger,
    statisticRatio: Int,
    private val providerFactoryField: ConfigTracer.TracerFactory<*>,
    private val entityConverterFactoryField: Converter.ConverterMarker,
    private val adapterFactories: MutableList<ServiceMethod.CallAdapterFactory>,
    private val localConfigs: MutableList<ByteSource>,
    private val defaultConfigs: List<Class<*>>,
    private val productId: String,
    configRootDir: String,
    private var matchConditions: MatchConditions,
    private val matchConditionsAlt: MatchConditions,
    private val fireUntilFetched: Boolean,
    private val networkChangeUpdateSwitch: Boolean,
    processName: String,
    private var isGatewayUpdate: Boolean,
    private var enableRandomTimeRequest: Boolean,
    cloudConfigProvider: ConfigMeta,
    private val defaultIntervalParams: String,
    defaultConfigcodes: List<String>,
    private val enableRegObserverKitChange: Boolean
) : ExceptionHandler, EventSink, Logger2 {
    companion object {
        /**
         * Shared, writable default of 90,000 ms (1000 * 90), exposed to Java as a plain static
         * field.
         */
        @JvmField
        var defaultUpdateInterval: Int = 1000 * 90

        /**
         * Instances are held weakly, so an unused client can be garbage collected. build treats a
         * cleared reference the same as a missing entry and constructs a new client.
         */
        val instances: ConcurrentHashMap<InstanceKey, WeakReference<CloudConfig>> by lazy { ConcurrentHashMap<InstanceKey, WeakReference<CloudConfig>>() }
    }

    /**
     * Holds only the entity converter factory, so createConverter with a null skipPast tries
     * exactly this one factory.
     */
    private val converterFactories: List<Converter.ConverterFactory> = listOf(EntityConverter.entityFactory)

    /**
     * Parses config classes, holds annotation and config parsers, and creates the typed proxies
     * returned by create.
     */
    private val serviceRegistry = ServiceProxyManager(this)

    /**
     * Per-class service lookup filled by the Builder. Every caller here uses a safe call on the
     * result, so a service that was never registered is simply skipped.
     */
    private val serviceLocator = ServiceRegistry()

    /**
     * Maps each config id to the tracer that createModule made for it. onConfigChecked reads this
     * map to decide whether a tracer of a different kind must replace it.
     */
    private val configTracers = ConcurrentHashMap<String, ConfigTracer<*>>()

    /**
     * Records the first config type passed to create for each id; later calls never overwrite it.
     * createModule lets this value override the type stored on the trace.
     */
    private val configTypes = ConcurrentHashMap<String, Int>()

    /**
     * Shared with the data source, the kit helper and the cache manager. It supplies per-key
     * versions and productVersion, which decide whether a network request is needed.
     */
    private val dirConfig = DirConfig(
        ctxField,
        apiEnvField,
        productId,
        configRootDir,
        matchConditions,
        loggerField,
        networkChangeUpdateSwitch,
        processName,
        matchConditionsAlt
    )

    private val dataSourceManager = ConfigDataSource2.create(
        this@CloudConfig,
        productId,
        statisticRatio,
        dirConfig,
        matchConditions,
        defaultConfigcodes
    )

    /**
     * Stays false until initSdk's local-load callback sets it. While it is false, checkAndSync
     * does nothing and createModule does not sync.
     */
    private val updating = AtomicBoolean(false)

    /**
     * Guards the lazy creation of delayThread and delayHandler in forceUpdateInner.
     */
    private val lock = Object()

    /**
     * Preference keys are prefixed with the product id, for example "abc-intervalParameter", so
     * clients for different products do not share stored values.
     */
    private val intervalKey = productId + "-intervalParameter"

    private val lastCheckKey = productId + "-lastCheckUpdateTime"

    val provider: ConfigMeta = cloudConfigProvider

    private val requestManager: RequestDelayManager = RequestDelayManager(this)

    /**
     * The first compareAndSet in forceUpdateInner lets the first delayed request skip the 120 s
     * gate. Failed fetches set it back to false so the next call can schedule again. It is a var
     * because setFirstFetchFlag can replace the object.
     */
    private var firstFetchFlag = AtomicBoolean(false)

    /**
     * Merged with requestedKeys only for the never-fetched scan in forceUpdateInner; these keys
     * are not added to the request itself.
     */
    private val pendingKeys: MutableList<String> = CopyOnWriteArrayList<String>()

    /**
     * Config ids passed to create, each added at most once. getDiffEntries returns a distinct copy
     * of them.
     */
    private val requestedKeys: MutableList<String> = CopyOnWriteArrayList<String>()

    private val cloudConfigCtrlLoader = CloudConfigKitHelper(this@CloudConfig, dirConfig)

    private val cacheManager = ConfigStore(this@CloudConfig, dirConfig)

    private val updateDispatcher = UpdateDispatcher(this@CloudConfig)

    /**
     * One of the conditions in forceUpdateInner that forces an immediate request instead of a
     * delayed one.
     */
    private var fetching = false

    /**
     * Created lazily under lock in forceUpdateInner. It is left null, or set back to null, when
     * its thread has no usable looper.
     */
    private var delayHandler: Handler? = null

    private var delayThread: HandlerThread? = null

    /**
     * Set only after a successful fetch in updateByKeys or updateAll. forceUpdateInner compares it
     * with the current time to enforce the 120,000 ms gap.
     */
    private var lastUpdateTime: Long = 0


    fun getApiEnv(): ApiEnv {

        return apiEnvField
    }


    fun <T> getService(clazz: Class<T>): T? {

        return serviceLocator.get(clazz)
    }

    /**
     * Returns 0 for any id that create has never seen.
     */
    fun getConfigType(configKey: String): Int {

        return if (this.configTypes.containsKey(configKey)) {

            this.configTypes[configKey]!!
        } else {

            0
        }
    }

    fun getContext(): Context {

        return ctxField
    }


    fun getDataManager(): ConfigDataSource2 {

        return dataSourceManager
    }

    fun getDelayPolicy(): RequestDelayManager {

        return requestManager
    }

    fun isRegObserverKitChangeEnabled(): Boolean {

        return enableRegObserverKitChange
    }

    fun getDiffEntries(): List<String> {

        return requestedKeys.distinct()
    }

    fun isFireUntilFetched(): Boolean {

        return this.fireUntilFetched
    }

    fun getFlowImpl(): ConfigMeta {

        return this.provider
    }

    fun getInterceptorChain(): UpdateDispatcher {

        return updateDispatcher
    }

    fun getUpdateHandler(): CloudConfigKitHelper {

        return this.cloudConfigCtrlLoader
    }

    fun getLogger(): Logger {

        return this.loggerField
    }

    fun isNetworkChangeUpdateSwitch(): Boolean {

        return networkChangeUpdateSwitch
    }


    /**
     * Reads the first system property and falls back to the second only when the first is missing
     * or empty. A null value becomes "", so the result is "" when neither property is set.
     */
    fun getRomVersion(): String {

        var romVersion = SystemPropUtils.get("ro.build.version.oplusrom") ?: ""
        if (romVersion.isNotEmpty()) {

            return romVersion
        }

        romVersion = SystemPropUtils.get("ro.build.version.opporom") ?: ""


        return romVersion
    }


    fun getProductId(): String {

        return productId
    }


    /**
     * On the main thread, the work moves to TaskExecutor and this method returns before initSdk
     * has finished. On any other thread it runs synchronously. In both cases the compatible
     * directory config is switched on before initSdk runs.
     */
    fun initialize() {

        if (MethodUtils.isMainThread()) {
            TaskExecutor.execute {
                dirConfig.useCompatibleConfig()
                LogUtils.d("CloudConfigCtrl", " running Main Thread")
                initSdk()
            }
        } else {
            dirConfig.useCompatibleConfig()
            LogUtils.d("CloudConfigCtrl", "running IO Thread")
            initSdk()
        }
    }

    /**
     * Java callers see this method as innerConfigInfo. The first element of the pair is used as
     * the config id in appendDefaultConfigs and initSdk.
     */
    @JvmName("innerConfigInfo")
    fun resolveConfigInfo(clazz: Class<*>): Pair<String, Int> {

        return serviceRegistry.parse(clazz)
    }


    /**
     * Decides how a fetch for keyList is sent. It returns true when a request was sent and
     * succeeded, or when one was scheduled. It returns false when it was blocked: then progress
     * 100 is reported. Immediate sending happens when retryState, fetching or the kit switch is
     * set, or when a key has never been fetched. It also happens when decentralised requests are
     * off, or when no delay thread can be made. Otherwise, if canRequestNow allows it, one delayed
     * message is queued.
     */
    @JvmName("innerForceUpdate")
    fun forceUpdateInner(retryState: Boolean, keyList: List<String> = CopyOnWriteArrayList()): Boolean {

        // true when some key has never been fetched, in which case the request is not delayed
        var pends = false

        // Any exception during the key scan is swallowed, and pends keeps whatever value it had
        // reached.
        try {
            // The merged list is used only for the scan; the request itself still sends keyList.
            // Example: keyList [], requestedKeys ["a","a","b"] gives the scan list ["a","b"].
            var keys: List<String> = keyList

            if (requestedKeys.isNotEmpty()) {
                keys = keys + requestedKeys.distinct()
            }

            if (pendingKeys.isNotEmpty()) {
                keys = keys + pendingKeys.distinct()
            }

            if (keys.isNotEmpty()) {

                for (key in keys) {

                    if (TextUtils.isEmpty(key)) {
                        continue
                    }

                    // Int.MIN_VALUE is passed as the default, so getting it back marks a key with
                    // no stored version. One such key is enough to stop the scan.
                    if (dirConfig.getVersion(key, Int.MIN_VALUE) == Int.MIN_VALUE) {

                        loggerField.debug("CloudConfig", "说明存在未拉取过的配置,不需要离散")

                        pends = true

                        break
                    }
                }
            }
        } catch (throwable: Throwable) {
        }

        // Any of these conditions skips the delay entirely; the result of the fetch is returned
        // directly.
        if (retryState || fetching || cloudConfigCtrlLoader.isCloudConfigEnabled() || pends) {

            updateDispatcher.onStatusChanged(StartMode.StartImmediately)

            return updateByKeys(keyList)
        }

        if (!this.requestManager.isDecentralizedEnabled()) {

            updateDispatcher.onStatusChanged(StartMode.StartImmediately)

            return updateByKeys(keyList)
        }

        // When the delay policy refuses a request now, control drops to the end: progress 100 is
        // reported and false is returned.
        if (this.requestManager.canRequestNow()) {

            try {

                // Only one thread at a time may create the thread and the handler, so two callers
                // cannot start two delay threads.
                synchronized(lock) {

                    if (delayHandler == null) {

                        if (delayThread == null) {

                            // The thread name combines the product id and the creation time, which
                            // keeps names distinct per product and start.
                            delayThread = HandlerThread("${productId}_dd_${System.currentTimeMillis()}")

                            loggerField.debug("Delay", "state : ${delayThread!!.state}")

                            delayThread!!.start()
                        }

                        loggerField.debug("Delay", "state : ${delayThread!!.state}")

                        loggerField.debug("Delay", "live : ${delayThread!!.isAlive}")

                        loggerField.debug("Delay", "looper : ${delayThread!!.looper}")

                        // HandlerThread.getLooper waits for the looper while the thread is alive
                        // and returns null if it is not. A Handler is built only when a looper
                        // exists.
                        if (delayThread!!.isAlive && delayThread!!.looper != null) {

                            delayHandler = Handler(delayThread!!.looper, DelayHandlerCallback(this@CloudConfig))
                        } else {

                            // Fallback path: the request is sent at once, and the half-made thread
                            // is quit and cleared so a later call starts over.
                            loggerField.debug("Delay", "创建离散线程不成功")

                            updateDispatcher.onStatusChanged(StartMode.StartImmediately)

                            val forceUpdateResult = updateByKeys(keyList)

                            if (delayThread != null) {

                                delayThread!!.quitSafely()

                                delayThread = null
                            }

                            if (delayHandler != null) {

                                delayHandler = null
                            }

                            return forceUpdateResult
                        }
                    }
                }

                // This check runs outside the lock and is a second fallback to an immediate
                // request when no handler could be prepared.
                if (delayHandler == null) {

                    loggerField.debug("Delay", "没有准备好离散，直接发送请求")
                    updateDispatcher.onStatusChanged(StartMode.StartImmediately)
                    val forceUpdateResult = updateByKeys(keyList)

                    if (delayThread != null) {
                        delayThread!!.quitSafely()
                        delayThread = null
                    }

                    return forceUpdateResult
                }
            } catch (throwable: Throwable) {
                loggerField.error("Delay", "离散线程异常", throwable)
            }

            // A pending message with what 1 means a delayed request is already queued, so no
            // second one is added and the call returns false.
            if (!delayHandler!!.hasMessages(1)) {

                val now = System.currentTimeMillis()

                // The request is scheduled on the first ever call, or when more than 120,000 ms
                // have passed since the last success. compareAndSet runs first, so that first call
                // also flips the flag. Example: last success at 1,000,000 and now 1,100,000 gives
                // a gap of 100,000, so once the flag is true the request is refused.
                if (firstFetchFlag.compareAndSet(false, true) || now - lastUpdateTime > 120_000L) {

                    val message = delayHandler?.obtainMessage()
                    if (message != null) {
                        message.what = 1
                        // Only keyList travels with the message; DelayHandlerCallback casts obj
                        // back to List<String>.
                        message.obj = keyList
                        val delay = this.requestManager.computeRequestDelay()
                        delayHandler?.sendMessageDelayed(message, delay)
                    }

                    // Here true means the request was scheduled, not that it was fetched.
                    updateDispatcher.onStatusChanged(StartMode.StartDiscretely)

                    return true
                }

                loggerField.debug("Delay", "当前有任务尚未完成，请稍后重试。")
            } else {
                loggerField.debug("Delay", "正在延迟期间，请稍后重试。")
            }
        }

        // Every path that sends nothing ends here with a "noneedupdate" progress of 100.
        this.reportProgress(100)

        return false
    }

    fun isGatewayUpdate(): Boolean {

        return this.isGatewayUpdate
    }

    fun isUpdating(): Boolean {

        return this.updating.get()
    }

    /**
     * False when no NetworkCallback service is registered or when it reports no network.
     */
    fun isNetworkCallbackEnabled(): Boolean {

        val networkCallback = getService(NetworkCallback::class.java)

        return networkCallback != null && networkCallback.isNetworkAvailable()
    }

    fun getFirstFetchFlag(): AtomicBoolean {

        return firstFetchFlag
    }


    /**
     * Makes the tracer for a config id and stores it, replacing any earlier tracer for that id.
     * The trace keeps a non-zero type. Otherwise generationType is used, and a type recorded by
     * create overrides both. While updating is true, a trace that needs sync is preloaded first.
     * The factory tracer is bound to the proxy client.
     */
    fun createModule(configId: String, generationType: Int, discovered: Boolean = false): ConfigTracer<*> {

        if (!discovered) {
            configTracers.containsKey(configId)
        }

        val configTrace = this.getConfigTrace(configId)

        if (configTrace.configType == 0) {

            configTrace.configType = generationType
        }

        if (this.updating.get() && configTrace.needsSync()) {

            this.checkAndSync(configId)
        }

        if (configTypes.containsKey(configId)) {

            configTrace.configType = this.configTypes[configId]!!
        }

        loggerField.debug("CloudConfig", "configTrace.configType : ${configTrace.configType}")
        loggerField.debug("CloudConfig", "configTrace.configTrace : $configTrace")

        val instance = providerFactoryField.create(ctxField, configTrace)

        // Each state change of the trace forwards its id, version and path to the tracer, but only
        // once the trace has loaded, either locally or from the network.
        configTrace.register { _ ->
            if (ConfigStates.isLocalLoaded(configTrace.state) || ConfigStates.isNetworkLoaded(configTrace.state)) {
                instance.trace(configTrace.configId, configTrace.version, configTrace.configPath)
            }
        }

        serviceRegistry.client.bindProvider(instance)

        configTracers[configId] = instance


        return instance
    }


    /**
     * Forwards to the registered ExceptionHandler; without one, the error is dropped.
     */
    override fun error(msg: String, throwable: Throwable) {

        getService(ExceptionHandler::class.java)?.error(msg, throwable)
    }


    /**
     * Returns the first non-null adapter from the factories after skipPast. When skipPast is null
     * or not in the list, indexOf gives -1, so the search starts at 0. Example: with [A,B,C] and
     * skipPast A, the search tries B, then C. When none matches, it throws with a message listing
     * the skipped and the tried factory classes.
     */
    fun createCallAdapter(skipPast: ServiceMethod.CallAdapterFactory?, returnType: Type?, annotationsIn: Array<Annotation>?): ServiceMethod<*, *> {

        require(returnType != null) { "returnType == null" }
        require(annotationsIn != null) { "annotations == null" }

        var start = adapterFactories.indexOf(skipPast)
        start += 1
        val adapterFactoriesSize = adapterFactories.size

        for (index in start until adapterFactoriesSize) {

            val adapter = adapterFactories[index].create(returnType, annotationsIn, this)

            if (adapter != null) {

                return adapter
            }
        }

        val builderHelper = StringBuilder("Could not locate call adapter for ").append(returnType).append(".\n")

        if (null != skipPast) {

            builderHelper.append("  Skipped:")

            // The skipped part lists indexes 0 until start, that is skipPast and everything before
            // it.
            for (position in 0 until start) {

                builderHelper.append("\n   * ").append(adapterFactories[position]::class.java.name)
            }

            builderHelper.append('\n')
        }

        builderHelper.append("  Tried:")

        val adapterFactories2Size = adapterFactories.size

        for (j in start until adapterFactories2Size) {

            builderHelper.append("\n   * ").append(adapterFactories[j]::class.java.name)
        }

        throw IllegalArgumentException(builderHelper.toString())
    }

    /**
     * Sends a fixed id of 20246 with each event. Events are dropped when no EventTracker is
     * registered.
     */
    override fun report(context: Context, categoryId: String, eventId: String, map: Map<String, String>) {

        getService(EventTracker::class.java)?.track(context, 20246, categoryId, eventId, map)
    }

    /**
     * Uses the same search as createCallAdapter over converterFactories. Both types are asserted
     * non-null before the first factory is called.
     */
    @Suppress("UNCHECKED_CAST")
    fun <In, Out> createConverter(skipPast: Converter.ConverterFactory?, inType: Type?, outType: Type?): Converter<In, Out> {

        var start = converterFactories.indexOf(skipPast)
        start += 1
        val converterFactoriesSize = converterFactories.size

        for (index in start until converterFactoriesSize) {

            val converter = converterFactories[index].createConverter<In, Out>(this, inType!!, outType!!)

            if (converter != null) {

                return converter as Converter<In, Out>
            }
        }

        val builderHelper = StringBuilder("Could not locate converter from ").append(inType).append(" to ").append(outType).append(".\n")

        if (null != skipPast) {

            builderHelper.append("  Skipped:")

            for (position in 0 until start) {

                builderHelper.append("\n   * ").append(converterFactories[position]::class.java.name)
            }

            builderHelper.append('\n')
        }

        builderHelper.append("  Tried:")

        val converterFactories2Size = converterFactories.size

        for (j in start until converterFactories2Size) {

            builderHelper.append("\n   * ").append(converterFactories[j]::class.java.name)
        }

        throw IllegalArgumentException(builderHelper.toString())
    }

    /**
     * Called with a type reported for a config by the network. Types 1, 2 and 3 rebuild the module
     * only when the stored tracer is not already of the matching class, so repeated checks with
     * the same type create nothing new. Unknown types are only logged.
     */
    fun onConfigChecked(type: Int, key: String, version: Int) {

        logTrace("onConfigChecked: NetWork configType:$type, configId:$key, version:$version", "ConfigState")


        // Type 1, 2 and 3 map to database, file and plugin-directory providers. A provider
        // is created only when the existing one for the key is not already of the matching kind.
        when (type) {

            1 -> {

                val tracerType = this.configTracers[key]

                if (tracerType !is ContextConfigTracer) {

                    createModule(key, 1, true)
                }
            }

            2 -> {

                val tracerType = this.configTracers[key]

                if (tracerType !is FileConfigWatcher) {

                    createModule(key, 2, true)
                }
            }

            3 -> {

                val tracerType = this.configTracers[key]

                if (tracerType !is ConfigListWatcher) {

                    createModule(key, 3, true)
                }
            }

            else -> {
                logTrace("NewWork excation configType：$type,configId:$key,version:$version", "ConfigCheck")
            }
        }
    }

    fun <H> createServiceMethod(method: Method, p: Int, type: Type, annotations: Array<out Annotation>, annotation: Annotation): ParameterHandler<H>? {

        return serviceRegistry.createCallAdapter(method, p, type, annotations, annotation)
    }


    /**
     * Does nothing until updating is true. The preload strategy is true when a network is
     * available or the kit switch is on.
     */
    fun checkAndSync(configId: String) {

        if (!updating.get()) {

            return
        }

        val strategy = isNetworkCallbackEnabled() || cloudConfigCtrlLoader.isCloudConfigEnabled()

        dataSourceManager.preloadConfig(ctxField, configId, strategy)
    }


    /**
     * Calling toString on a null message gives "null", so null input is still logged.
     */
    fun logTrace(message: Any?, tag: String = "CloudConfig") {

        loggerField.debug(tag, message.toString())
    }


    /**
     * The second value is the product version held by dirConfig.
     */
    fun getIdentity(): Pair<String, Int> {

        return Pair(productId, dirConfig.productVersion)
    }


    fun <T : Any> registerService(clazz: Class<T>, impl: T) {

        serviceLocator.register(clazz, impl)
    }


    fun getCountry(): String {

        return this.matchConditions.countryCode
    }

    fun addAnnotationParser(annotationParser: CloudConfigAdapterFactory) {

        serviceRegistry.addAnnotationParser(annotationParser)
    }


    /**
     * A null parser, or one equal to the default parser, is ignored, so only custom parsers are
     * registered for the given classes.
     */
    fun addConfigParser(configParser: ConfigParser?, vararg clazz: Class<*>) {

        if (configParser != null && configParser != ConfigParser.defaultParser()) {

            serviceRegistry.addConfigParsers(configParser, apiEnvField, this, *clazz)
        }
    }


    /**
     * Replaces the flag object itself, so later reads through getFirstFetchFlag and
     * forceUpdateInner use the new instance.
     */
    fun setFirstFetchFlag(firstFlag: AtomicBoolean) {

        firstFetchFlag = firstFlag
    }


    /**
     * Does nothing for a null or empty array. The class ids are added to the data source. A
     * request follows unless gateway update is on and local data already exists, shown by a
     * non-zero productVersion. The result of forceUpdateInner is not used.
     */
    fun appendDefaultConfigs(configs: Array<Class<*>>?) {

        if (configs != null && configs.isNotEmpty()) {

            this.dataSourceManager.applyConfigList(configs.map { resolveConfigInfo(it).first })

            if (this.isGatewayUpdate && this.dirConfig.productVersion != 0) {
                loggerField.debug("appendDefaultConfigs", "使用内存已有tangram，初始化不进行请求更新")
            } else {
                forceUpdateInner(false)
            }
        }
    }

    fun checkUpdate(keys: List<String>): Boolean {

        return dataSourceManager.syncConfigs(ctxField, keys)
    }


    /**
     * A factory already in the list is ignored. An index at or beyond the size appends, and a
     * negative index is clamped to 0. Example: with size 2, index 5 appends and index -3 inserts
     * at the front. Order matters because createCallAdapter returns the first match.
     */
    fun addEntityAdapterFactory(index: Int, entityAdapterFactory: ServiceMethod.CallAdapterFactory) {

        if (this.adapterFactories.contains(entityAdapterFactory)) {

            return
        }

        if (index >= this.adapterFactories.size) {

            adapterFactories.add(entityAdapterFactory)
        } else {

            adapterFactories.add(maxOf(0, index), entityAdapterFactory)
        }
    }

    /**
     * Returns the data source's trace for the id, creating it if needed.
     */
    fun getConfigTrace(configId: String): ConfigTrace {

        return dataSourceManager.getConfigLoader().getOrCreateTrace(configId)
    }

    /**
     * Adds to the list that initSdk passes to refreshLocalConfigs, and returns this so calls can
     * be chained.
     */
    fun addLocalConfig(localSrc: ByteSource): CloudConfig {

        localConfigs.add(localSrc)

        return this
    }

    /**
     * Reports an empty key list with progress and a fixed "noneedupdate" version info of -1, 0, 0,
     * 0.
     */
    fun reportProgress(progress: Int) {

        updateDispatcher.onUpdateAvailable(UpdateCheckInfo(emptyList(), progress), ConfigVersionInfo("noneedupdate", -1, 0, 0, 0))
    }

    /**
     * Preferences are set up first, then the interval parameters are read under the
     * product-prefixed keys, and then the kit observer is registered. The ids of the default
     * config classes are resolved before the local configs are refreshed. Everything that follows
     * the local load runs in the callback below.
     */
    fun initSdk() {

        Log.d("NearX.CloudConfig", "cloudInit sdk version : unspecified app name : ${matchConditions.appName()}")
        PrefsHelper.setup(this.ctxField, matchConditions.appId())
        requestManager.initIntervalParams(enableRandomTimeRequest, intervalKey, lastCheckKey, defaultIntervalParams)
        this.cloudConfigCtrlLoader.registerObserver()

        getService(ConfigProvider::class.java)?.setCloudConfig(this@CloudConfig)
        SdkVersion.record(this.ctxField, "unspecified")
        getService(RetryPolicy::class.java)?.attach(this@CloudConfig, this.ctxField, matchConditions.extraParams())
        getService(UpdateListener::class.java)?.let {
            updateDispatcher.addListener(it)
        }

        val keys = ArrayList<String>(this.defaultConfigs.size)

        defaultConfigs.forEach {
            keys.add(resolveConfigInfo(it).first)
        }

        dataSourceManager.refreshLocalConfigs(ctxField, localConfigs, keys) { _, stateListener ->

            if (!isFireUntilFetched()) {
                updating.set(true)
            }

            stateListener()

            // With a network available there are three cases. Gateway update plus local data
            // fetches only when the kit switch is on. No local data, productVersion 0, fetches
            // with an empty key list. Anything else goes through forceUpdateInner. Without a
            // network, the kit switch decides between a fetch and failing the pending requests.
            if (isNetworkCallbackEnabled()) {
                if (isGatewayUpdate() && dirConfig.productVersion != 0) {

                    loggerField.debug("InitCheckUpdate", "本地存在配置并且已有网关，初始化不进行请求更新")

                    if (getUpdateHandler().isCloudConfigEnabled()) {
                        updateAll(false)
                    }
                } else {
                    loggerField.debug("InitCheckUpdate", "初始化进行请求更新")
                    if (dirConfig.productVersion == 0) {
                        loggerField.debug("InitCheckUpdate", "本地无缓存，初始化进行请求更新")
                        updateAll(false)
                    } else {
                        val status = forceUpdateInner(false)
                        updating.compareAndSet(false, true)

                        // A refused or failed request clears the first-fetch flag so the next
                        // forceUpdateInner is not held back by the 120 s gate.
                        if (!status) {

                            getFirstFetchFlag().set(false)
                        }

                        logTrace("on ConfigInstance initialized , net checkUpdating ${if (status) "success" else "failed"}, and fireUntilFetched[${isFireUntilFetched()}]\n")

                        if (!status) {
                            getDataManager().failPendingRequests()
                        }
                    }
                }
            } else {
                updating.compareAndSet(false, true)
                if (getUpdateHandler().isCloudConfigEnabled()) {
                    updateAll(false)
                } else {
                    getDataManager().failPendingRequests()
                }
            }
        }
    }

    /**
     * Changes the existing MatchConditions object, which was also given to dirConfig and the data
     * source at construction, rather than replacing it.
     */
    fun setCountryCode(countryCode: String) {

        matchConditions.countryCode = countryCode
    }


    fun getStateListener(): ConfigStateManager {

        return this.dataSourceManager.getConfigLoader()
    }

    /**
     * An empty configId is logged as an error but still reaches the configTypes entry and
     * createProxy. For a non-empty id, the id is recorded once and registered with its type. The
     * first type given for an id is kept.
     */
    fun <T> create(service: Class<T>, configId: String, configType: Int): T {

        if (configId.isNotEmpty()) {

            loggerField.debug("Create", "create方法中配置项config_code : $configId")

            if (!requestedKeys.contains(configId)) {

                requestedKeys.add(configId)
            }

            serviceRegistry.registerConfig(service, configId, configType)
        } else {

            loggerField.error("Create", "create方法中配置项config_code 参数没有设置，请检查设置...")
        }


        if (!configTypes.containsKey(configId)) {

            configTypes[configId] = configType
        }

        return serviceRegistry.createProxy(service, configId, configType)
    }

    /**
     * Only a successful fetch moves lastUpdateTime forward, which resets the 120 s gate in
     * forceUpdateInner.
     */
    fun updateByKeys(keys: List<String>): Boolean {

        val result = dataSourceManager.fetchConfigs(this@CloudConfig.ctxField, keys)


        if (result) {
            this@CloudConfig.lastUpdateTime = System.currentTimeMillis()
        }

        return result
    }

    /**
     * Fetches with an empty key list and updates lastUpdateTime on success, just as updateByKeys
     * does.
     */
    fun updateAll(sync: Boolean): Boolean {

        val result = dataSourceManager.fetchConfigs(this@CloudConfig.ctxField, CopyOnWriteArrayList<String>())
        if (result) {
            this@CloudConfig.lastUpdateTime = System.currentTimeMillis()
        }

        return result
    }

    fun isDebug(): Boolean {

        return apiEnvField.isTestOrDev()
    }

    /**
     * A null skipPast makes the search start at the first adapter factory.
     */
    fun getCallAdapter(returnType: Type, annotationsIn: Array<Annotation>): ServiceMethod<*, *> {
        return createCallAdapter(null, returnType, annotationsIn)
    }

    fun <In, Out> getConverter(inType: Type, outType: Type): Converter<In, Out> {
        return createConverter(null, inType, outType)
    }

    fun logMessage(message: String) {
        loggerField.warn("CloudConfig", message)
    }


    /**
     * Runs on the delay thread. For what 1, the check time is saved under lastCheckKey before
     * fetching the keys carried in obj. A failed fetch clears the first-fetch flag. Every message
     * is reported as handled.
     */
    class DelayHandlerCallback(private val configCtrl: CloudConfig) : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            if (message.what == 1) {
                configCtrl.getDelayPolicy().saveLastCheckTime(configCtrl.lastCheckKey, System.currentTimeMillis())
                @Suppress("UNCHECKED_CAST")
                val keys = message.obj as List<String>
                if (!configCtrl.updateByKeys(keys)) {
                    configCtrl.getFirstFetchFlag().set(false)
                }
            }
            return true
        }
    }

    /**
     * Defaults: release environment, error-level logging, the CN region, a 100 statistic ratio,
     * and a single ConfigCallAdapter factory. A blank productId is rejected by build.
     */
    class Builder {
        private var apiEnv: ApiEnv = ApiEnv.RELEASE
        private var logLevel: LogLevel = LogLevel.LEVEL_ERROR
        private var obviVio: ConfigProvider? = null
        private var areaCode: Region = Region.CN
        private var productId: String = ""
        private var configDir: String = ""
        private var assetConfigs: Array<String>? = null
        private var localConfigs: MutableList<ByteSource> = CopyOnWriteArrayList()
        private var defaultConfigs: Array<Class<*>>? = null
        private var exceptionHandler: ExceptionHandler? = null
        private var statisticHandler: EventTracker? = null
        private var statisticRatio: Int = 100
        private var configParser: ConfigParser = ConfigParser.defaultParser()
        private var dataProviderFactory: ConfigTracer.TracerFactory<*> = ConfigTracer.defaultFactory
        private var entityConverterFactory: Converter.ConverterMarker = EntityConverter.defaultFactory
        /**
         * The same list object becomes the instance's adapterFactories, so later changes through
         * addEntityAdapterFactory are visible here too.
         */
        private var adapterFactories: MutableList<ServiceMethod.CallAdapterFactory> =
            CopyOnWriteArrayList<ServiceMethod.CallAdapterFactory>().apply { add(ConfigCallAdapter.factory) }
        private var params: ConfigParams = ConfigParams()
        private var httpClient: HttpClient = HttpClient.defaultClient()
        private var networkCallback: NetworkCallback = NetworkCallback.defaultCallback()
        private var updateListener: UpdateListener = UpdateListener.NOOP
        private var fireUntilFetched: Boolean = false
        private var retryPolicy: RetryPolicy? = null
        private var networkChangeUpdateSwitch: Boolean = false
        private var processName: String = ""
        private var deviceId: String = ""
        private var isGatewayUpdate: Boolean = false
        private var enableRandomTimeRequest: Boolean = false
        private var appVersionCode: Int = 0
        private var provider: ConfigMeta = ConfigMeta.EMPTY
        private var versionName: String? = ""
        private var defaultIntervalParams: String = ""
        private var defaultConfigCodes: List<String> = CopyOnWriteArrayList()
        private var enableRegObserverKitChange: Boolean = false

        /**
         * A test or dev environment also raises the log level to verbose; choosing release
         * afterwards does not lower it again.
         */
        fun setEnv(env: ApiEnv): Builder {

            apiEnv = env
            if (env.isTestOrDev()) {
                setLogLevel(LogLevel.LEVEL_VERBOSE)
            }
            return this
        }

        fun setObviVio(obviVio: ConfigProvider): Builder {

            this.obviVio = obviVio
            return this
        }

        /**
         * Synchronised on this builder only; the instances map is shared by all builders. A live
         * instance for the same key is returned after validateCached. Otherwise the defaults are
         * filled, a new client is constructed, its services are registered, and it is initialised
         * and cached.
         */
        @Synchronized
        fun build(ctx: Context): CloudConfig {

            if (productId.isBlank()) throw IllegalArgumentException("ensure you have set correct product id before use configs!")

            val context = MethodUtils.applicationContext(ctx) ?: ctx

            val key = params.instanceKey(productId)

            // Only the cached-instance checks and default configs from this builder are applied to
            // the cached client; its other settings are not used.
            if (instances[key] != null && instances[key]!!.get() != null) {
                val cached = instances[key]!!.get()!!
                validateCached(cached)
                return cached
            }

            // Without an explicit provider, test and dev environments use a URL source built from
            // the environment host, and other environments use the area code's request.
            if (obviVio == null) {
                obviVio = if (apiEnv.isTestOrDev()) {
                    ConfigUrlSource(apiEnv.hostUrl())
                } else {
                    areaCode.toCheckUpdateRequest()
                }
            }

            val assets = assetConfigs
            if (assets != null) {
                // Each asset file is read only when readBytes is called, through the application's
                // AssetManager.
                localConfigs.addAll(assets.map { fileName ->
                    object : ByteSource {
                        override fun readBytes(): ByteArray {
                            val inputStream = context.assets.open(fileName)
                            val data = inputStream.readBytes()
                            inputStream.close()
                            return data
                        }
                    }
                }.toMutableList())
            }

            if (LogSwitch.isVerbose()) {
                logLevel = LogLevel.LEVEL_VERBOSE
            }

            // LogUtils gets this logger globally, so the most recently built client's logger
            // replaces any earlier one.
            val logger = Logger(logLevel, "NearX.CloudConfig($productId)")
            LogUtils.setLogger(logger)

            val appContext = MethodUtils.applicationContext(context) ?: context

            val builder = CloudConfig(
                appContext,
                apiEnv,
                logger,
                statisticRatio,
                dataProviderFactory,
                entityConverterFactory,
                adapterFactories,
                localConfigs,
                defaultConfigs?.toMutableList() ?: CopyOnWriteArrayList(),
                productId,
                configDir,
                params.buildMatchConditions(context),
                params.buildAltMatchConditions(context),
                fireUntilFetched,
                networkChangeUpdateSwitch,
                processName,
                isGatewayUpdate,
                enableRandomTimeRequest,
                provider,
                defaultIntervalParams,
                defaultConfigCodes,
                enableRegObserverKitChange
            )

            // Falls back to a NoOpEventTracker when no statistic handler was set.
            builder.registerService(EventTracker::class.java, statisticHandler ?: NoOpEventTracker(context, logger))

            val handler = exceptionHandler
            if (handler != null) {
                builder.registerService(ExceptionHandler::class.java, handler)
            }

            builder.registerService(HttpClient::class.java, httpClient)
            // obviVio is non-null here: it was filled from the env or the area code above when
            // unset.
            builder.registerService(ConfigProvider::class.java, obviVio!!)
            builder.registerService(RetryPolicy::class.java, retryPolicy ?: DefaultRetryPolicy())
            builder.registerService(NetworkCallback::class.java, networkCallback)
            builder.registerService(UpdateListener::class.java, updateListener)

            val configs = defaultConfigs
            if (configs != null && configs.isNotEmpty()) {
                builder.addConfigParser(configParser, *configs)
            }

            // Services are registered before initialize, because initSdk looks them up (ObviVio,
            // RetryPolicy, UpdateListener, NetworkCallback).
            NetworkObserver.register(context)
            builder.initialize()
            // Caching happens after initialize. When build runs on the main thread, initSdk may
            // still be running on TaskExecutor when the client is returned.
            instances[key] = WeakReference<CloudConfig>(builder)
            return builder
        }

        /**
         * Differs from buildMatchConditions only in deviceId, which always comes from clientId and
         * ignores the builder's deviceId. It also stores the device's version name in the builder
         * when none was set. The region is trimmed and uppercased, so " cn " becomes "CN", and
         * buildVersion keeps its last four digits, so 1234567 becomes 4567.
         */
        fun ConfigParams.buildAltMatchConditions(context: Context): MatchConditions {

            val deviceInfo = DeviceInfo(context)
            val defaultVersionCode = deviceInfo.versionCode()
            val appVersion = if (appVersionCode > 0) appVersionCode else defaultVersionCode
            if (versionName.isNullOrEmpty()) {
                versionName = deviceInfo.versionName()
            }
            val screenSize = DeviceUtils.screenSize(context)
            val process = if (processName.isNotEmpty()) processName else ProcessUtils.currentProcessName(context) ?: ""
            val id = deviceInfo.clientId()
            val packageName = deviceInfo.packageName()
            val regionCode = region().trim().uppercase(Locale.getDefault())
            val osVersion = osVersion()
            val brandName = if (brand().isEmpty()) Build.BRAND else brand()
            val romVersion = romVersion()
            val build = buildVersion() % 10000
            val customParams = customParams().toMutableMap()

            return MatchConditions(
                processName = process,
                region = regionCode,
                deviceId = id,
                appVersion = appVersion,
                romVersion = romVersion,
                osVersion = osVersion,
                brand = brandName,
                packageName = packageName,
                buildVersion = build,
                customParams = customParams,
                versionName = versionName,
                screenHeight = screenSize.height(),
                screenWidth = screenSize.width()
            )
        }

        /**
         * Uses the builder's deviceId when set, otherwise the device's. As in the alternate
         * variant, appVersionCode applies only when above 0, and the brand falls back to
         * Build.BRAND when empty.
         */
        fun ConfigParams.buildMatchConditions(context: Context): MatchConditions {

            val deviceInfo = DeviceInfo(context)
            val defaultVersionCode = deviceInfo.versionCode()
            val appVersion = if (appVersionCode > 0) appVersionCode else defaultVersionCode
            if (versionName.isNullOrEmpty()) {
                versionName = deviceInfo.versionName()
            }
            val screenSize = DeviceUtils.screenSize(context)
            val process = if (processName.isNotEmpty()) processName else ProcessUtils.currentProcessName(context) ?: ""
            val id = if (deviceId.isNotEmpty()) deviceId else deviceInfo.deviceId()
            val packageName = deviceInfo.packageName()
            val regionCode = region().trim().uppercase(Locale.getDefault())
            val osVersion = osVersion()
            val brandName = if (brand().isEmpty()) Build.BRAND else brand()
            val romVersion = romVersion()
            val build = buildVersion() % 10000
            val customParams = customParams().toMutableMap()

            return MatchConditions(
                processName = process,
                region = regionCode,
                deviceId = id,
                appVersion = appVersion,
                romVersion = romVersion,
                osVersion = osVersion,
                brand = brandName,
                packageName = packageName,
                buildVersion = build,
                customParams = customParams,
                versionName = versionName,
                screenHeight = screenSize.height(),
                screenWidth = screenSize.width()
            )
        }

        fun setLogLevel(level: LogLevel): Builder {

            this.logLevel = level
            return this
        }

        /**
         * Compares the builder's settings with the cached client and only logs a warning for each
         * mismatch; nothing is replaced. The environment is compared by ordinal, services and
         * factories by equality. A custom parser is then registered and the default configs are
         * appended, which may start a request.
         */
        fun validateCached(ccfit: CloudConfig) {

            if (apiEnv.ordinal != ccfit.getApiEnv().ordinal) {
                ccfit.logMessage("you have set different apiEnv with same cloudInstance[$productId], current env is ${ccfit.getApiEnv()}")
            }

            if (httpClient != ccfit.getService(HttpClient::class.java)) {
                ccfit.logMessage("you have reset httpClient with cloudInstance[$productId]")
            }

            val handler = exceptionHandler
            if (handler != null && handler != ccfit.getService(ExceptionHandler::class.java)) {
                ccfit.logMessage("you have reset ExceptionHandler with cloudInstance[$productId]")
            }

            val statistic = statisticHandler
            if (statistic != null && statistic != ccfit.getService(EventTracker::class.java)) {
                ccfit.logMessage("you have reset StatisticHandler with cloudInstance[$productId]")
            }

            val policy = retryPolicy
            if (policy != null && policy != ccfit.getService(RetryPolicy::class.java)) {
                ccfit.logMessage("you have reset IRetryPolicy with cloudInstance[$productId]")
            }

            if (networkCallback != ccfit.getService(NetworkCallback::class.java)) {
                ccfit.logMessage("you have reset INetworkCallback with cloudInstance[$productId]")
            }

            if (dataProviderFactory != ccfit.providerFactoryField) {
                ccfit.logMessage("you have set different dataProviderFactory with same cloudInstance[$productId]..")
            }

            if (entityConverterFactory != ccfit.entityConverterFactoryField) {
                ccfit.logMessage("you have set different entityConverterFactory with same cloudInstance[$productId]..")
            }

            if (adapterFactories != ccfit.adapterFactories) {
                ccfit.logMessage("you have set different entityAdaptFactories with same cloudInstance[$productId]..")
            }

            if (configParser != ConfigParser.defaultParser()) {
                val configs = defaultConfigs
                if (configs != null && configs.isNotEmpty()) {
                    ccfit.addConfigParser(configParser, *configs)
                }
            }

            ccfit.appendDefaultConfigs(defaultConfigs)

            ccfit.getLogger().info("CloudConfig", "use cached cloudConfig Instance...")
        }

        fun setProductId(id: String): Builder {

            productId = id
            return this
        }

        fun setParams(params: ConfigParams): Builder {

            this.params = params
            return this
        }

        /**
         * Replaces the config codes passed to the data source when build constructs a new client.
         */
        fun setConfigs(configs: List<String>): Builder {

            defaultConfigCodes = configs
            return this
        }
    }

}
