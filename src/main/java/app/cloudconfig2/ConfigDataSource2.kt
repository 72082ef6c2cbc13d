/*
 * Loads and refreshes cloud configuration data for one product. Bundled config sources are copied
 * into the config directory and the directory is then reloaded. Update requests for a combined set
 * of config ids go to a lazily built ConfigDataSource. Every path shares one ConfigStateManager,
 * which records per config id the removals, updates, loads and errors. The cloud task exists only
 * when the controller supplies a ConfigProvider; without one it stays null and every fetch returns
 * false. Finished downloads come back through onResult, and buildTask creates one DownloadTracker
 * per update item.
 */
package app.cloudconfig2

import android.content.Context
import obvivio.CloudConfigCtrl
import com.heytap.env.TestEnv
import condition.MatchConditions
import cloud.torranor.ByteSource
import cloud.torranor.Callback
import cloud.torranor.ConfigProvider
import http.HttpClient
import app.plugin.ConfigData
import app.plugin.UpdateConfigItem
import cloud.torranor.query.ConfigStateManager
import retry.DefaultRetryPolicy
import retry.RetryPolicy
import tracker.DownloadTracker
import app.update.ConfigUnpacker
import app.update.DbUnpacker
import app.update.StreamConfigLoader
import app.update.PluginManifestLoader
import java.io.ByteArrayInputStream
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Instances come only from Factory.create, since the constructor is private. The class is the
 * result callback for downloads and the factory for their trackers.
 */
class ConfigDataSource2 private constructor(
    private val controller: CloudConfigCtrl,
    private val productId: String,
    private val sampleRatio: Int,
    private val dirConfig: DirConfig,
    private val matchConditions: MatchConditions,
    defaultConfigs: List<String>
) : Callback<ConfigData>, ConfigTaskFactory {

    /**
     * Kept as a property because fetchConfigs and syncConfigs append these ids to every request
     * list.
     */
    private var defaultConfigs = defaultConfigs
    /**
     * Holds the last combined id list built by fetchConfigs, duplicates included, because distinct
     * is applied only to the request.
     */
    private var configKeys: List<String> = CopyOnWriteArrayList()
    /**
     * Receives this instance as its first argument, so the manager can call back into the error
     * and report overrides below.
     */
    private val configLoader = ConfigStateManager(this, dirConfig, controller.getLogger())
    /**
     * Built on the first call to getCloudTask or onResult, and then cached. HttpClient and
     * RetryPolicy fall back to defaults. ConfigProvider has no fallback, so if it is missing at
     * that first access the task stays null for the life of this object.
     */
    private val cloudTask by lazy {
        val client = controller.getService(HttpClient::class.java)
            ?: HttpClient.create()
        val configProvider = controller.getService(ConfigProvider::class.java)
        val retryPolicy = controller.getService(RetryPolicy::class.java)
            ?: DefaultRetryPolicy()
        if (configProvider != null) {
            ConfigDataSource(
                UpdateChecker(client, controller, productId, matchConditions),
                dirConfig,
                controller,
                configLoader,
                client,
                configProvider,
                retryPolicy,
                getSignatureKey(),
                this
            )
        } else {
            null
        }
    }

    /**
     * Both StreamConfigLoader in copyLocalConfigs and the cloud task get this value, so local and
     * downloaded data are checked against the same string. Debug builds take it from TestEnv
     * instead of the fixed one.
     */
    fun getSignatureKey(): String {
        return if (controller.isDebug()) {
            TestEnv.cloudConfigSignatureKey()
        } else {
            "3059301306072a8648ce3d020106082a8648ce3d0301070342000458cb8f2f16eb356643b9bc7b7251091dc62d40bebe6daedc0572f93faaeeaa30d0972756dae4e181a450e195e3c41aecdafdcb9bfef9739427edeb5eec8d39da"
        }
    }


    /**
     * Any Exception from the directory scan is logged and passed to controller.error, and an empty
     * list is returned, so callers never see the failure.
     */
    fun loadLocalConfigs(): List<ConfigData> {
        log("start checkout local configFiles and do merge when duplicated.")
        val localConfigList = try {
            dirConfig.loadConfigs()
        } catch (e: Exception) {
            log("checkUpdateRequest failed, reason is $e", "Request")
            controller.error(e.message ?: "", e)
            CopyOnWriteArrayList()
        }
        log("refresh local configs and newConfigList is $localConfigList")
        return localConfigList
    }

    /**
     * 从设定中拷贝文件，并尝试加载
     */
    fun refreshLocalConfigs(
        context: Context,
        localConfigs: List<ByteSource>,
        defaultConfigs: List<String>,
        callback: (newConfigList: List<ConfigData>, notifyCallback: () -> Unit) -> Unit
    ) {
        //删除无法识别的config
        configLoader.onConfigIdsRemoved(defaultConfigs)
        //拷贝ConfigList到目录
        val cloudUpdateList = copyLocalConfigs(context, localConfigs)
        // Marks the freshly copied items as updated before the directory is rescanned.
        configLoader.onConfigsUpdated(cloudUpdateList)
        //重新检查缓存目录的最新版本的config
        val newConfigList = loadLocalConfigs()
        // The caller gets the new list plus a thunk. onConfigsLoaded runs only if and when the
        // caller invokes that thunk, which lets the caller apply the list before listeners are
        // told.
        callback(newConfigList) {
            configLoader.onConfigsLoaded(newConfigList)
        }
    }

    override fun buildTask(
        configItem: UpdateConfigItem
    ): DownloadTracker {
        // Each of the three !! operators throws NullPointerException if the item lacks code, type
        // or version. Tracker log lines go out under the TASK tag.
        return DownloadTracker.build(
            sampleRatio,
            productId,
            configItem.configCode!!,
            configItem.type!!,
            configItem.version!!,
            matchConditions.getConditions(),
            matchConditions.getConditionsAlt(),
            controller,
            configLoader
        ) {
            log(it, "TASK")
        }
    }

    /**
     * Clears the finished config from the cloud task's pending set; this does nothing when there
     * is no cloud task.
     */
    override fun onResult(result: ConfigData) {
        //异步任务完成
        cloudTask?.removePendingConfig(
            result.getConfigId(),
            result.getType(),
            result.getVersion()
        )
    }

    override fun onFailure(t: Throwable) {
        log("on config Data loaded failure: $t")
    }

    override fun error(msg: String, throwable: Throwable) {
        controller.error(msg, throwable)
    }

    override fun report(
        context: Context,
        categoryId: String,
        eventId: String,
        map: Map<String, String>
    ) {
        controller.report(context, categoryId, eventId, map)
    }

    fun notifyConfigUpdate(configId: String, configType: Int, version: Int) {
        controller.onConfigChecked(configType, configId, version)
    }

    /**
     * Synchronized on this instance. It marks every config id the manager currently knows as
     * failed with the same -4 error.
     */
    @Synchronized
    fun failPendingRequests() {
        configLoader.getConfigIds().forEach {
            configLoader.onError(0, it, -4, IllegalStateException("request configs failed [timeInterval or network Useless] when checking update.."))
        }
    }

    /**
     * Gives StreamConfigLoader a trace per config id, creating one if none exists.
     */
    private fun getTrace(configId: String) =
        configLoader.getOrCreateTrace(configId)

    internal fun getCloudTask() = cloudTask

    fun getLoader() = configLoader

    /**
     * Returns the same manager as getLoader.
     */
    fun getConfigLoader(): ConfigStateManager {
        return configLoader
    }

    //更新为新的ConfigKey
    fun applyConfigList(configList: List<String>) {
        // Passes the list to onConfigIdsRemoved, the same call refreshLocalConfigs makes with its
        // default ids.
        configLoader.onConfigIdsRemoved(configList)
    }

    private fun log(msg: Any, tag: String = "DataSource") {
        controller.getLogger().debug(tag, msg.toString())
    }

    /**
     * Forwards its arguments unchanged to the private constructor.
     */
    companion object Factory {
        /**
         * 用 Factory 伴生对象对外提供 create 方法  相当于 静态方法
         */
        fun create(
            controller: CloudConfigCtrl,
            productId: String,
            sampleRatio: Int,
            dirConfig: DirConfig,
            matchConditions: MatchConditions,
            defaultConfigs: List<String>,
        ): ConfigDataSource2 {
            return ConfigDataSource2(
                controller,
                productId,
                sampleRatio,
                dirConfig,
                matchConditions,
                defaultConfigs
            )
        }
    }


    /**
     * Copy the asset folder to the cache folder if necessary
     * 部分从主工程以资源方式拷贝
     */
    fun copyLocalConfigs(
        context: Context,
        localConfigs: List<ByteSource>
    ): List<ConfigData> {
        // Sources are handled one by one. If one throws, the failure is logged and reported and
        // the loop goes on, so the result holds only items that loaded and copied cleanly.
        val configList = CopyOnWriteArrayList<ConfigData>()
        localConfigs.forEach {
            try {
                val byteArray = it.readBytes()
                val inputStream = ByteArrayInputStream(byteArray)
                val localConfig = StreamConfigLoader(
                    dirConfig,
                    inputStream,
                    getSignatureKey()
                ) {
                    getTrace(it)
                }.loadStream()
                // An invalid stream is only logged, so nothing is copied or returned for it.
                if (localConfig.isDataValid) {
                    val updateConfigItem = localConfig.updateConfig!!
                    fun copyToDir() {
                        // 1: database, 2: file, 3: zip file
                        when (updateConfigItem.getType()) {
                            1 -> {
                                log("Local unzip ConfigItem[${localConfig.updateConfig?.getConfigId()}] and copy to database dir: $localConfig", "Asset")
                                DbUnpacker(dirConfig, localConfig, null).loadDatabase()
                            }
                            2 ->{
                                log("Local unzip ConfigItem[${localConfig.updateConfig?.getConfigId()}] and copy to file dir: $localConfig", "Asset")
                                ConfigUnpacker(dirConfig, localConfig, null).readText()
                            }
                            3 ->{
                                log("Local unzip ConfigItem[${localConfig.updateConfig?.getConfigId()}] and copy to ZipFile dir: $localConfig", "Asset")
                                PluginManifestLoader(dirConfig, localConfig, null).fetchManifest()
                            }
                        }
                    }
                    copyToDir()
                    // This is reached only if copyToDir did not throw.
                    configList.add(localConfig.updateConfig!!)
                } else {
                    log("Local ConfigItem[${localConfig.updateConfig?.getConfigId()}] ,$localConfig taskName:LocalSourceCloudTask checkFileFailed", "Asset")
                }
            } catch (e: Exception) {
                log("copy default assetConfigs failed: $e", "Asset")
                controller.error(e.message ?: "copy default assetConfigs failed: ", e)
            }
        }
        return configList
    }

    /**
     * 拉取最新config
     */
    fun fetchConfigs(context: Context, keyList: List<String>, sync: Boolean = true): Boolean {
        // For example, keyList [a,b], manager ids [b] and defaults [c] store [a,b,b,c] in
        // configKeys but request [a,b,c].
        val configIds: List<String> = keyList
            .plus(configLoader.getConfigIds()).plus(defaultConfigs)
        configKeys = configIds
        if (configIds.isNotEmpty()) {
            return getCloudTask()?.requestUpdateConfigs(context, productId, configIds.distinct(), sync) ?: false
        } else {
            // With no ids there is nothing to fetch, so progress is reported as complete and false
            // is returned.
            controller.reportProgress(100)
        }
        return false
    }

    /**
     * 更新开关打开时拉取config
     */
    fun syncConfigs(context: Context, keyList: List<String>, sync: Boolean = true): Boolean {
        // This works like fetchConfigs, but only while the update handler's isCloudConfigEnabled
        // returns true, and it passes an extra false flag. Unlike fetchConfigs, it neither stores
        // configKeys nor reports progress when the list is empty.
        return if (controller.getUpdateHandler().isCloudConfigEnabled()) {
            val configList: List<String> = keyList
                .plus(configLoader.getConfigIds())
                .plus(defaultConfigs)
            if (configList.isNotEmpty()) {
                getCloudTask()?.requestUpdateConfigs(context, productId, configList.distinct(), sync, false) ?: false
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * preload some config
     */
    fun preloadConfig(context: Context, configId: String, networkEnable: Boolean) {
        // A preload is needed only if no stored version is above zero and the id is not already
        // downloading. The != true test treats a missing cloud task as not downloading.
        val needPreload = dirConfig.getVersion(configId) <= 0
            //过滤已经在下载中的配置
            && getCloudTask()?.updatingIds?.contains(configId) != true
        if (needPreload) {
            if (networkEnable) {
                //request only 'forceUpdateInner' config
                //不进行请求更新
                if(controller.isGatewayUpdate() && dirConfig.productVersion != 0){
                    log("不进行请求更新", "preloadIfConfigUnExists")
                }else{
                    controller.forceUpdateInner(false, listOf(configId))
                }
            } else {
                // Offline, only this id is marked failed, with the same error failPendingRequests
                // uses.
                configLoader.onError(0, configId, -4, IllegalStateException("request configs failed [timeInterval or network Useless] when checking update.."))
            }
        }
    }
}
