/*
 * Checks a product's configuration items against a remote service or a kit channel, then
 * downloads, verifies and installs each changed item while reporting progress and errors to
 * listeners. requestUpdateConfigs is the entry point: on a background task it builds the key list
 * and dedupes it through configDeduper. It then either calls doCheckUpdateV3, which sends a
 * network check and runs processUpdateItems and downloadConfigItem for each item, or calls
 * syncKitConfigs, which syncs through the kit and runs loadAllKitSources and loadKitConfig for
 * each item. Both item loops compare the remote version with the local max version to choose
 * download, delete or an error report, and install by item type through ConfigUnpacker, DbUnpacker
 * or PluginManifestLoader. Shared state: updatingIds blocks duplicate concurrent checks,
 * pendingConfigIds records codes sent to download, downloadFlags collects failure reasons, and
 * every finishing path releases its keys from configDeduper.
 */
package app.cloudconfig2

import android.content.Context
import android.text.TextUtils
import app.plugin.CheckUpdateConfigItem
import app.plugin.CheckUpdateConfigResponse
import app.plugin.ConfigData
import app.plugin.ConfigVersionInfo
import app.plugin.UpdateCheckInfo
import app.plugin.UpdateConfigItem
import app.plugin.bufferedSink
import app.plugin.bufferedSource
import app.plugin.fileSink
import app.plugin.fileSource
import app.update.ConfigDownloader
import app.update.ConfigUnpacker
import app.update.DbUnpacker
import app.update.PluginManifestLoader
import app.update.UrlDownloadTask
import obvivio.CloudConfigCtrl
import cloud.torranor.ConfigListener
import cloud.torranor.ConfigProvider
import app.reactive.TaskExecutor
import http.HttpClient
import ipc.IpcConfigResponse
import logging.Logger
import network.CityLocaleData
import retry.RetryPolicy
import app.text.UrlUtil
import util.callback.Callback
import util.callback.KitTool
import util.crypto.CryptoUtils
import util.UserUtils
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 配置数据源：发起检查更新请求，下载、校验并解压配置项，
 * 同时包含 KIT 模式同步的 syncKitConfigs + loadAllKitSources。
 */
class ConfigDataSource(val requestV3: UpdateChecker,
                       val dirConfig: DirConfig,
                       val controller: CloudConfigCtrl,
                       val stateListener: ConfigListener,
                       val httpClient: HttpClient,
                       val obviVio: ConfigProvider,
                       val iRetryPolicy: RetryPolicy,
                       val signatureKey: String,
                       val iLogic: ConfigTaskFactory) {

    /**
     * Set from the result of registerObserver in requestUpdateConfigs; while it is true, later
     * kit-only requests skip registering the observer again.
     */
    var running = AtomicBoolean(false)
    /**
     * Codes handed to a download by the item loops; every add and remove holds lock, so the
     * contains-then-remove in removePendingConfig cannot interleave with an add.
     */
    val pendingConfigIds = CopyOnWriteArrayList<String>()
    /**
     * Empty array used only as the monitor for pendingConfigIds.
     */
    val lock = ByteArray(0)
    /**
     * Codes whose check request is in flight in doCheckUpdateV3. The compound check-and-add runs
     * under synchronized(updatingIds), and a finally removes the codes after the request, so a
     * thrown request cannot leave them blocked.
     */
    val updatingIds = CopyOnWriteArraySet<String>()
    /** 下载失败时记录的网络原因，0=网络状态未知, 1=配置要求仅WiFi下载 */
    val downloadFlags = CopyOnWriteArrayList<Int>()
    /** 上一次发起检查更新的时间戳，15 秒内无新配置时不再重复请求 */
    var lastUpdateTime = 0L

    /**
     * Taken from controller and shared by logDebug and the warning reports below.
     */
    val logger: Logger = controller.getLogger()
    /**
     * Filled by filterAndRegister in requestUpdateConfigs; every finishing path (the sync
     * callbacks, the finally of doCheckUpdateV3, the SDK branch without sync) calls removeMatching
     * with the same keys so they can be requested again.
     */
    val configDeduper: FilterRegistry = FilterRegistry(controller)

    /**
     * msg is converted with toString, so a null message is logged as the text "null".
     */
    fun logDebug(msg: Any?, tag: String = "DataSource") {
        logger.debug(tag, msg.toString())
    }

    /** 非强制 kit 模式时返回 true */
    fun isSdkModeAllowed(): Boolean {
        val forceKit = controller.getUpdateHandler().isFixedKitMode()
        logDebug("isForceKitMode $forceKit")
        // Fixed kit mode forbids direct SDK checks; requestUpdateConfigs asks this before letting
        // a missing local config trigger doCheckUpdateV3.
        return !forceKit
    }

    /**
     * 同步本地 KIT 配置。调用 UpdateHandler.buildKitRequest 拿到 input，
     * 通过 [KitTool.syncConfigs] 拉取 remote result，
     * 再调用 UpdateHandler.parseKitItems 提取需更新的 item 列表进入 loadAllKitSources 加载。
     */
    fun syncKitConfigs(context: Context, productId: String, keyList: List<String>,
                       checkUpdateList: List<CheckUpdateConfigItem>) {
        try {
            // Request body for the kit sync; when it is null no sync starts, yet refreshKitData
            // below still runs.
            val kitInput = controller.getUpdateHandler().buildRequestJsonForConfigs(keyList, productId)
            if (kitInput != null) {
                // The outcome arrives through this callback, so keys registered in configDeduper
                // are released inside it, not when this call returns.
                KitTool.syncConfigs(context, productId, kitInput, object : Callback<IpcConfigResponse?> {
                    override fun onSuccess(result: IpcConfigResponse?) {
                        logDebug("syncRemoteKitConfigs will checking keyList : ${keyList.toString()}")
                        logDebug("syncRemoteKitConfigs will checking result : $result")
                        // convertKitItems turns the IPC result plus keyList into RemoteKitItem
                        // entries; a null result gives null and skips loading.
                        val itemList = if (result != null) controller.getUpdateHandler().convertKitItems(result, keyList) else null
                        logDebug("syncRemoteKitConfigs will checking itemList : $itemList")
                        if (itemList != null && keyList != null && itemList.isNotEmpty()) {
                            logDebug("syncRemoteKitConfigs 开始加载kit模式下的配置 : $itemList")
                            // The product version comes from result.configVersion converted to
                            // Int, and it is stored only when every loaded item succeeded, so one
                            // failed item leaves the stored product version unchanged.
                            if (loadAllKitSources(keyList, context, itemList, productId, result?.configVersion!!.toInt())) {
                                result!!.configVersion?.let { dirConfig.updateProductVersion(it.toInt()) }
                            }
                        }
                        // Final 100-percent report marked "updatefinish"; anything thrown by the
                        // listeners is swallowed so removeMatching still runs.
                        try {
                            notifyCheckResultInfo(
                                UpdateCheckInfo(dirConfig.productVersion, productId, keyList, keyList, 100),
                                ConfigVersionInfo("updatefinish", -1, 0, 0, 0)
                            )
                        } catch (_: Throwable) {}
                        // Releases the keys so a later request for the same codes is not filtered
                        // out as a duplicate.
                        configDeduper.removeMatching(keyList)
                    }

                    override fun onFailed(e: Throwable, result: IpcConfigResponse?) {
                        logDebug("syncRemoteKitConfigs will checking keyList : ${keyList.toString()}")
                        logDebug("syncRemoteKitConfigs will checking result : $result")
                        logDebug("同步kit数据失败, 错误信息 ：message-> ${e.message}")
                        // The failure goes to the interceptor chain as a state-loaded message, not
                        // to stateListener.
                        controller.getInterceptorChain().onStateLoaded(ConfigVersionInfo(productId, "同步kit数据失败, 错误信息 ：message-> ${e.message}"))
                        configDeduper.removeMatching(keyList)
                    }
                })
            }
            // Runs right after the async sync is started, not after its callback.
            controller.getUpdateHandler().refreshKitData()
        } catch (_: Throwable) {
            logDebug("syncRemoteKitConfigs 发起同步失败")
            // Building the request or starting the sync threw, so no callback will run and the
            // keys are released here.
            configDeduper.removeMatching(keyList)
        }
    }

    /** 上报检查结果 */
    fun notifyCheckResultInfo(checkupdateInfo: UpdateCheckInfo,
                              configVersionInfo: ConfigVersionInfo = ConfigVersionInfo(false, "")) {
        // configVersionInfo defaults to ConfigVersionInfo(false, "") for callers that pass only
        // the check info.
        if (controller.getInterceptorChain() != null) {
            controller.getInterceptorChain().onUpdateAvailable(checkupdateInfo, configVersionInfo)
        }
    }

    /**
     * 从 pendingConfigIds 中移除指定配置项。
     */
    fun removePendingConfig(configId: String, configType: Int, version: Int) {
        // The lock keeps this check and removal atomic with respect to the additions in the item
        // loops.
        synchronized(lock) {
            if (pendingConfigIds.contains(configId)) {
                pendingConfigIds.remove(configId)
            }
        }
    }

    fun reportConfigDeleted(updateConfigItem: UpdateConfigItem, configCacheVersion: Int) {
        // Reported with code -8; callers pass either the local max version or the remote version
        // as configCacheVersion, and it only appears in the message.
        val errMsg = "后台已删除停用配置或者下发条件发生变更，配置项code [${updateConfigItem.configCode}]，配置项Version [$configCacheVersion]，请检查对应配置项是否正确！！"
        // A missing type is reported as 0, whereas reportConfigExists below dereferences type with
        // !! and throws when it is null.
        updateConfigItem.type?.let {
            stateListener.onError(it, updateConfigItem.configCode!!, -8, IllegalArgumentException(errMsg))
        } ?: run {
            stateListener.onError(0, updateConfigItem.configCode!!, -8, IllegalArgumentException(errMsg))
        }
    }

    fun reportConfigExists(updateConfigItem: UpdateConfigItem) {
        stateListener.onError(updateConfigItem.type!!, updateConfigItem.configCode!!, -5, IllegalArgumentException("配置项已存在。"))
    }

    fun reportCheckUpdateError(checkUpdateList: List<CheckUpdateConfigItem>) {
        // Records one retry failure per call, not per item, keyed by the current time, then
        // reports -101 with type 0 for every item.
        iRetryPolicy.recordFailure(System.currentTimeMillis().toString())
        for (item in checkUpdateList) {
            stateListener.onError(0, item.configCode!!, -101,
                IllegalStateException("配置项 ：${item.configCode} 请求检查更新出错.....")
            )
        }
    }

    /** 非法 configCode 上报 */
    fun reportInvalidConfig(configId: String?, configType: Int?) {
        val errorMsg = "非法的产品id 或 配置项code [$configId]，请检查配置后台对应配置项是否正确！！"
        logger.warn("DataSource", errorMsg)
        // configId must be non-null or the !! throws; a null configType is reported as 0.
        stateListener.onError(configType ?: 0, configId!!, -2, IllegalArgumentException(errorMsg))
    }

    /**
     * 解包 kit 下发的本地配置文件：校验签名后写入临时配置文件。
     */
    fun unpackConfigFile(filePath: String?, configId: String?): String {
        // A null path returns "", which loadKitConfig treats as a failed verification.
        if (filePath == null) return ""
        try {
            // Reads in order: two skipped shorts, an int total length, a short signature-value
            // length followed by that many skipped bytes, an int version code and one skipped
            // byte; after that comes the payload, and whatever remains is the signature.
            val src = File(filePath).fileSource().bufferedSource()
            src.readShort()
            src.readShort()
            val totalLen = src.readInt()
            val signValLen = src.readShort()
            src.readByteArray(signValLen.toLong())
            val versionCode = src.readInt()
            src.readByte()
            // Payload length is totalLen minus 2, minus signValLen, minus 5; for example totalLen
            // 100 and signValLen 10 give 83 bytes.
            val validSign = src.readByteArray(totalLen - 2 - signValLen - 5L)
            val sign = src.readByteArray()
            src.close()
            // The payload must verify against signatureKey through CryptoUtils.EcdsaVerifier
            // before anything is written; on a mismatch "" is returned and the source file is
            // kept.
            if (!CryptoUtils.EcdsaVerifier.verify(validSign, sign, signatureKey)) {
                return ""
            }
            // The output path uses the version code read from the file, type 0 and the temp_config
            // suffix; a null configId makes the !! below throw, which the catch turns into "".
            val outputFilePath = configId?.let { dirConfig.filePath(it, versionCode, 0, "temp_config") }
            val sink = File(outputFilePath!!).fileSink().bufferedSink()
            sink.write(validSign)
            sink.flush()
            sink.close()
            // The source is deleted only after the payload has been written and flushed.
            File(filePath).delete()
            return outputFilePath
        } catch (_: Throwable) {
            // Any read, verify or write failure yields "" instead of throwing.
            return ""
        }
    }

    /** 检查需求配置列表是否全部在本地有缓存 */
    fun hasAllLocalConfigs(keyList: List<String>): Boolean {
        // Empty codes are skipped, so an empty list, or one holding only empty codes, returns
        // true.
        for (configCode in keyList) {
            if (!configCode.isNullOrEmpty()) {
                // getVersion returning Int.MIN_VALUE marks a code with no local copy; the first
                // such code ends the scan with false.
                if (dirConfig.getVersion(configCode) == Int.MIN_VALUE) {
                    logDebug("checkConfigList 本地没有的配置configcode : $configCode")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Local configVersion; requestUpdateConfigs sends it as configVersion in the check request.
     */
    fun getLocalConfigVersion(name: String): Int = dirConfig.getVersion(name)
    /**
     * Local max version; the item loops compare this value, not getLocalConfigVersion, with the
     * remote version.
     */
    fun getLocalConfigFlag(name: String): Int = dirConfig.getMaxVersion(name)

    /** 拷贝 kit 配置文件到本地路径 */
    fun copyKitToLocal(filePath: String?, configData: ConfigData?): String {
        // Target is the temp_file path for the item's id and version with type 0; configData and
        // its id must be non-null, and any exception here propagates to loadKitConfig, which
        // catches it.
        val outputFilePath = dirConfig.filePath(configData!!.getConfigId()!!, configData.getVersion(), 0, "temp_file")
        logDebug("copyKitToLocal $filePath")
        val file = File(outputFilePath)
        // use closes both streams even when writeAll throws.
        File(filePath).fileSource().bufferedSource().use { source ->
            file.fileSink().bufferedSink().use { out -> out.writeAll(source) }
        }
        logDebug("copyKitToLocal ${file.name}")
        return outputFilePath
    }

    fun extractConfigCodes(updateList: List<UpdateConfigItem>?): List<String?> {
        // Null codes and input order are kept, so the result lines up one-to-one with updateList.
        if (updateList.isNullOrEmpty()) return ArrayList()
        val result = ArrayList<String?>(updateList.size)
        for (item in updateList) {
            result.add(item.configCode)
        }
        return result
    }

    /**
     * Unlike extractConfigCodes, items without an updateConfigItem or code are dropped, and any
     * failure yields an empty list.
     */
    fun extractConfigCodesFromItems(updateList: List<RemoteKitItem>?): List<String?> {
        if (updateList.isNullOrEmpty()) return arrayListOf()
        return try {
            val result = ArrayList<String?>()
            for (itemData in updateList) {
                itemData.updateConfigItem?.configCode?.let { result.add(it) }
            }
            result
        } catch (_: Throwable) {
            arrayListOf()
        }
    }

    /**
     * 检查更新 v3 入口（网络检查、正在更新项去重、请求与结果上报）。
     */
    fun doCheckUpdateV3(context: Context, checkUpdateList: List<CheckUpdateConfigItem>, productId: String, keyList: List<String>) {
        // Every return inside this try still runs the finally, so progress always reaches 100 and
        // keyList is always released from configDeduper.
        try {
            logDebug("doCheckUpdateV3 will checking $checkUpdateList")
            logDebug("doCheckUpdateV3 will checking $keyList")

            // With network use forbidden by the controller, nothing is sent.
            if (!controller.isNetworkCallbackEnabled()) {
                logDebug("business forbid network using !")
                controller.reportProgress(100)
                return
            }

            logDebug("doCheckUpdateV3 will checking under network is OK !")
            logDebug("will checking $updatingIds", "RequestV3")

            val batchRequeue = ArrayList<CheckUpdateConfigItem>()
            // The check and the add share one lock, so two threads asking for the same code cannot
            // both send it.
            synchronized(updatingIds) {
                for (item in checkUpdateList) {
                    if (!updatingIds.contains(item.configCode)) {
                        batchRequeue.add(item)
                    }
                }
                // Even when every code is already in flight, a request still goes out once 15000
                // ms have passed; e.g. last check at t=0 and now t=16000 makes isExpsire true, and
                // the possibly empty batch is sent.
                val isExpsire = System.currentTimeMillis() - lastUpdateTime > 15000L
                if (batchRequeue.isEmpty() && !isExpsire) {
                    logDebug("doCheckUpdateV3 没有配置需要更新,或者当前配置正在更新")
                    return
                }

                lastUpdateTime = System.currentTimeMillis()
                // Each code is passed to onConfigDeleted before joining updatingIds.
                updatingIds.addAll(ArrayList<String>(batchRequeue.size).apply {
                    for (item in batchRequeue) {
                        val cc = item.configCode!!
                        stateListener.onConfigDeleted(cc)
                        add(cc)
                    }
                })
            }

            logDebug("will checking $batchRequeue", "RequestV3")
            val baseUrl = obviVio.getId()
            logDebug("will url $baseUrl", "RequestV3")
            val fullUrl: String
            // When the base URL lacks the check path it is appended, and then
            // UrlUtil.getSingleProductConfigUrl applies the "productId/" segment.
            if (!baseUrl.contains("/v5/sdk/%scheckUpdate")) {
                val finalUrl = "$baseUrl/v5/sdk/%scheckUpdate"
                logDebug("will add url $finalUrl", "RequestV3")
                fullUrl = UrlUtil.getSingleProductConfigUrl(finalUrl, "$productId/")
            } else {
                fullUrl = UrlUtil.getSingleProductConfigUrl(baseUrl, "$productId/")
            }
            logDebug("++ will url : $fullUrl", "RequestV3")

            val batchResponse = try {
                // dirConfig.conditionsDimen is sent along with the batch.
                requestV3.requestUpdateCheck(context, fullUrl, batchRequeue, dirConfig.conditionsDimen)
            } finally {
                // Runs even when the request throws, so codes never stay blocked in updatingIds.
                synchronized(updatingIds) {
                    updatingIds.removeAll(ArrayList<String>(batchRequeue.size).apply {
                        for (item in batchRequeue) add(item.configCode)
                    })
                }
            }

            // A null response only completes progress; unlike a non-200 response, no retry failure
            // is recorded.
            if (batchResponse == null) {
                logDebug("batchResponse is null , update exception : $batchRequeue", "Request")
                controller.reportProgress(100)
                return
            }

            // Only errorCode 200 counts as success: with a non-empty product list only its first
            // entry is used, with none every config is current, and any other code leaves
            // responseV3 null.
            val responseV3: CheckUpdateConfigResponse? = when {
                batchResponse.errorCode != null && batchResponse.errorCode == 200
                        && (batchResponse.product?.size ?: 0) > 0 -> batchResponse.product!![0]
                batchResponse.errorCode != null && batchResponse.errorCode == 200 -> {
                    logDebug("batchResponse local configs is newest, nothing configs $batchRequeue need to update !",
                        "Request")
                    controller.getInterceptorChain().onStateChanged(ConfigVersionInfo("noneedupdate", -1, 0, 0, 0))
                    notifyCheckResultInfo(
                        UpdateCheckInfo(keyList, 100),
                        ConfigVersionInfo("noneedupdate", -1, 0, 0, 0)
                    )
                    return
                }
                else -> null
            }

            // A non-200 response records a retry failure and reports -101 for each batched item.
            if (responseV3 == null) {
                logDebug("responseV3 is null , can not update configs : $batchRequeue", "Request")
                reportCheckUpdateError(batchRequeue)
                notifyCheckResultInfo(UpdateCheckInfo(keyList, 100),
                    ConfigVersionInfo("noneedupdate", -1, 0, 0, 0))
                return
            }

            if (!responseV3.item.isNullOrEmpty()) {
                // Items are processed only when productVersion is positive, after a 4-percent
                // progress report.
                if ((responseV3.productVersion ?: 0) > 0) {
                    val remoteVer = responseV3.productVersion!!
                    notifyCheckResultInfo(
                        UpdateCheckInfo(remoteVer, productId, keyList,
                            extractConfigCodes(responseV3.item!!), 4),
                        ConfigVersionInfo("noneedupdate", -1, 0, 0, 0)
                    )

                    // Full success stores the new product version, sets currentVersionCode to -1,
                    // reports "updatefinish" at 100 and resets the retry policy.
                    if (processUpdateItems(keyList, context, responseV3.item!!, productId, responseV3)) {
                        dirConfig.updateProductVersion(responseV3.productVersion!!)
                        dirConfig.currentVersionCode = -1
                        notifyCheckResultInfo(
                            UpdateCheckInfo(responseV3.productVersion!!, productId, keyList,
                                extractConfigCodes(responseV3.item!!), 100),
                            ConfigVersionInfo("updatefinish", -1, 0, 0, 0)
                        )
                        iRetryPolicy.reset()
                    } else {
                        // On partial failure currentVersionCode becomes 1 if any item was held
                        // back by the WiFi-only rule, otherwise 0; a retry failure is recorded
                        // unless it is 1 and isNetworkChangeUpdateSwitch is on.
                        dirConfig.currentVersionCode = if (downloadFlags.contains(1)) 1 else 0
                        if (dirConfig.currentVersionCode != 1 || !dirConfig.isNetworkChangeUpdateSwitch) {
                            iRetryPolicy.recordFailure(System.currentTimeMillis().toString())
                        }
                    }
                    // Runs after both outcomes.
                    dirConfig.deleteOtherConditions()
                    return
                }

                logDebug("unavailable checkUpdate Request, maxVersion is 0", "Request")
                // With items present but no positive productVersion, only items with version <= 0
                // are reported invalid (-2); a null version makes version!! throw into the outer
                // catch.
                responseV3.item?.filter { it.version!! <= 0 }?.forEach { item ->
                    reportInvalidConfig(item.configCode!!, item.type)
                }
                return
            }

            // An empty item list is reported as -101 errors for the whole batch, while a positive
            // productVersion is still saved.
            logDebug("config update list is empty, need not to pull new configs", "Request")
            reportCheckUpdateError(batchRequeue)
            responseV3.productVersion?.let {
                if (it > 0) {
                    dirConfig.updateProductVersion(it)
                }
            }
            notifyCheckResultInfo(
                UpdateCheckInfo(responseV3.productVersion!!, productId, keyList,
                    extractConfigCodes(responseV3.item), 100)
            )
            return
        } catch (e: Throwable) {

            // 失败路径
            notifyCheckResultInfo(UpdateCheckInfo(keyList, 100),
                ConfigVersionInfo("noneedupdate", -1, 0, 0, 0))
            logDebug("checkUpdateRequest failed exist exception !", "Request")
            iLogic.error(e.message ?: "", e)
        } finally {
            logDebug("checkUpdateRequest end !")
            // Some paths above already reported 100, so listeners can receive it twice.
            controller.reportProgress(100)
            configDeduper.removeMatching(keyList)
        }
    }

    /**
     * 下载单个 config item。
     */
    fun downloadConfigItem(context: Context, config: UpdateConfigItem,
                           responseV3: CheckUpdateConfigResponse): Boolean {
        // The network type is read once before the attempt and again after a failure.
        val networkType = CityLocaleData.getNetworkType(context)
        val downloadTask = iLogic.buildTask(config)
        val tag = "Down[${config.configCode}]"

        // 网络检查：配置要求仅 WiFi 下载而当前不是 WiFi 时不下载
        logDebug("检查网络状态: 当前为「${if (config.configFlag == 1) "仅Wifi下载" else "有网络均可下载"}」", tag)
        // A WiFi-only item off WiFi fails at once with -12 and adds 1 to downloadFlags, which
        // doCheckUpdateV3 reads; this return comes before the try, so no statistics are reported
        // for it.
        if (config.configFlag == 1 && networkType != "WIFI") {
            downloadFlags.add(1)
            downloadTask.setErrorCode(-12)
            stateListener.onError(config.type!!, config.configCode!!, downloadTask.getErrorCode(),
                IllegalStateException("当前设备网络类型 [${networkType}] 与下载配置项：${config.configCode} 设置网络类型 [WIFI] 不匹配 ,请检查当前设置网络..."))
            // The version shown is configVersion when version is positive, else version itself;
            // e.g. version 7 with configVersion 3 shows 3, and version -1 shows -1.
            controller.getInterceptorChain().onStateLoaded(ConfigVersionInfo(
                config.configCode!!, config.type!!, config.version!!,
                if ((config.version ?: 0) > 0) config.configVersion!! else config.version!!,
                responseV3.productVersion!!,
                "当前设备网络类型 [${networkType}] 与下载配置项：${config.configCode} 设置网络类型 [WIFI] 不匹配 ,请检查当前设置网络..."))
            return false
        }

        var result = false
        var completed = false
        try {
            // An item with its own downloadSource is fetched by UrlDownloadTask; otherwise
            // ConfigDownloader uses httpClient and the retry policy's timeout converted to Int.
            val downloaded = if (config.downloadSource != null) {
                UrlDownloadTask(dirConfig, downloadTask, config, signatureKey).execute()
            } else {
                ConfigDownloader(dirConfig, httpClient, downloadTask, config, signatureKey, iRetryPolicy.getTimeout().toInt()).fetch()
            }
            if (downloaded.isDataValid) {
                logDebug("配置项 [${downloaded.updateConfig?.getConfigId()}]下载校验成功，文件目录为: ${downloaded.tempConfigFile}", tag)
                // Type selects the installer: 2 unpacks to files, 1 loads into the database, 3
                // loads a plugin manifest; any other type is only logged, and success then depends
                // on what downloadTask reports.
                when (config.type) {
                    2 -> {
                        logDebug("解压配置项[${downloaded.updateConfig?.getConfigId()}] 并存放至文件目录", tag)
                        ConfigUnpacker(dirConfig, downloaded, downloadTask).readText()
                    }
                    1 -> {
                        logDebug("解压配置项[${downloaded.updateConfig?.getConfigId()}] 并存放至 数据库", tag)
                        DbUnpacker(dirConfig, downloaded, downloadTask).loadDatabase()
                    }
                    3 -> {
                        logDebug("解压配置项[${downloaded.updateConfig?.getConfigId()}] 存放至插件包目录", tag)
                        PluginManifestLoader(dirConfig, downloaded, downloadTask).fetchManifest()
                    }
                    else -> {
                        logDebug("未知的配置项${downloaded.updateConfig?.getConfigId()}]，解压失败", tag)
                    }
                }
            } else {
                logDebug("配置项 [${downloaded.updateConfig?.getConfigId()}] 下载失败...", tag)
            }
            // Set only when fetching and installing threw nothing.
            completed = true
        } catch (e: Throwable) {
            // The exception is recorded on the task, so the finally block sees the task as failed.
            downloadTask.reportError(e)
        } finally {
            // Success is read from downloadTask, not from completed; the method returns true only
            // when both hold.
            if (!downloadTask.isSuccess()) {
                stateListener.onError(config.type!!, config.configCode!!, downloadTask.getErrorCode(),
                    IllegalStateException("下载失败异常配置项：${config.configCode}, 错误信息 ：message-> ${downloadTask.getErrorMessage()}"))
                controller.getInterceptorChain().onStateLoaded(ConfigVersionInfo(
                    config.configCode!!, config.type!!, config.version!!,
                    if ((config.version ?: 0) > 0) config.configVersion!! else config.version!!,
                    responseV3.productVersion!!,
                    "下载失败异常配置项：${config.configCode}, 错误信息 ：message-> ${downloadTask.getErrorMessage()}"))
                val networkState = CityLocaleData.getNetworkType(context)
                logDebug("cloudConfig:[${config.configCode}].... 下载失败了,当前网络状态：$networkState", tag)
                // Only these two network states add a flag; other failures leave downloadFlags
                // unchanged.
                if (networkState == "UNKNOWN") downloadFlags.add(0)
                if (networkState == "WIFI" && config.configFlag == 1) downloadFlags.add(1)
            } else {
                logDebug("cloudConfig:[${config.configCode}].... 下载成功了, 更新configcode:${config.configCode}的config_max_version:${config.version}", tag)
                // Stores the installed version by the same rule as the reports: configVersion when
                // version is positive, else version.
                dirConfig.setVersion(config.configCode!!,
                    if ((config.version ?: 0) > 0) config.configVersion!! else config.version!!)
                controller.getInterceptorChain().onStateChanged(ConfigVersionInfo(config.configCode!!, config.type!!,
                    config.version!!,
                    if ((config.version!!) > 0) config.configVersion!! else config.version!!,
                    responseV3.productVersion!!))
                result = completed
            }
            // Statistics are built and reported for every attempt that reached the try, whether it
            // succeeded or failed.
            downloadTask.buildStatMap(context)?.let { iLogic.report(context, "10010", "10011", it) }
        }
        return result
    }

    /**
     * 加载全部配置项的 kit 模式下载。
     */
    fun loadAllKitSources(keyList: List<String>, context: Context,
                          updateList: List<RemoteKitItem>, productId: String,
                          productVersion: Int): Boolean {
        // Becomes false if any loaded item fails; items that only report an error or a deletion do
        // not affect it.
        var result = true
        val totalItems = updateList.size
        var itemIndex = 0

        for (config in updateList) {
            val version = config.updateConfigItem?.version ?: 0
            val configCode = config.updateConfigItem?.configCode!!
            // Local max version, compared with the remote version below.
            val configCacheVersion = getLocalConfigFlag(configCode)

            logDebug("loadAllKitSource config code : ${config.updateConfigItem?.configCode}")
            logDebug("loadAllKitSource local configCacheVersion : $configCacheVersion")
            logDebug("loadAllKitSource kit : ${config.updateConfigItem?.configVersion}")

            itemIndex++
            when {
                // Positive version: equal local version without downloadSource means already
                // present; a higher local version is reported deleted for type 3 and existing
                // otherwise; a lower local version, or an equal one with downloadSource, starts a
                // load, e.g. local 5 and remote 6 loads.
                version > 0 -> {
                    if (configCacheVersion == version && config.updateConfigItem?.downloadSource == null) {
                        config.updateConfigItem?.let { reportConfigExists(it) }
                    } else if (configCacheVersion > version) {
                        config.updateConfigItem?.let { item ->
                            if (item.type != null && item.type == 3) {
                                reportConfigDeleted(item, configCacheVersion)
                            } else {
                                reportConfigExists(item)
                            }
                        }
                    } else {
                        logDebug("start download ConfigItem: $config", "Down[${config.updateConfigItem!!.configCode}]")
                        stateListener.onVersionUpdated(config.updateConfigItem?.type!!,
                            config.updateConfigItem?.configCode!!, version)
                        // The code is recorded under lock before loading starts.
                        synchronized(lock) {
                            pendingConfigIds.add(config.updateConfigItem!!.configCode!!)
                        }
                        val downloaded = loadKitConfig(context, config, productVersion)
                        result = result and downloaded
                    }
                }
                // Version -1 removes the local copy; type 3 is only reported as deleted.
                version == -1 -> {
                    if (config.updateConfigItem?.type != null && config.updateConfigItem?.type == 3) {
                        config.updateConfigItem?.let { reportConfigDeleted(it, configCacheVersion) }
                    } else {
                        // Without a type, the local file is probed as type 1, then type 2, falling
                        // back to 3 when neither exists.
                        val type = config.updateConfigItem?.type ?: {
                            var t = 3
                            if (File(dirConfig.filePath(configCode, getLocalConfigFlag(configCode), 1)).exists()) {
                                t = 1
                            } else if (File(dirConfig.filePath(configCode, getLocalConfigFlag(configCode), 2)).exists()) {
                                t = 2
                            }
                            t
                        }()
                        val path = dirConfig.filePath(configCode, getLocalConfigFlag(configCode), type)
                        val file = File(path)
                        if (file.exists()) {
                            dirConfig.deleteOldConfig(configCode, type, file)
                            logDebug("start delete local ConfigItem: $file", "Clean")
                            // sourceDownRet is required here; its updateConfig and the deleted
                            // path go to onConfigSaved.
                            val downloadRet = config.sourceDownRet!!.updateConfig
                            if (downloadRet != null) {
                                stateListener.onConfigSaved(downloadRet, file.path)
                            }
                        } else {
                            logDebug("unavailable module was found $configCode", "Clean")
                            // Nothing local to delete, so the item is reported with -8 using the
                            // remote version.
                            config.updateConfigItem?.let { reportConfigDeleted(it, version) }
                        }
                    }
                }
                version == -2 -> {
                    // Version -2 is always reported invalid with type 0.
                    reportInvalidConfig(config.updateConfigItem!!.configCode!!, 0)
                }
                // Version 0 is reported as error -3 with type 0.
                version == 0 -> {
                    val configCode = config.updateConfigItem!!.configCode!!
                    val errMsg = "后台已停用配置，配置项code [$configCode]，请检查对应配置项是否正确！！"
                    logger.warn("DataSource", errMsg)
                    stateListener.onError(0, config.updateConfigItem!!.configCode!!, -3,
                        IllegalArgumentException(errMsg))
                }
            }

            // Progress is the share of processed items clamped to 5..99, so only a caller's final
            // report reaches 100; e.g. four items give 25, 50, 75, then 99, and with 30 items the
            // first 3.3 rises to 5.
            var progressPercent = (itemIndex.toFloat() / totalItems) * 100

            if (progressPercent < 5.0f) progressPercent = 5.0f
            if (progressPercent >= 100.0f) progressPercent = 99.0f

            // Report failures, including missing fields hit by !!, are logged and do not stop the
            // loop.
            try {
                logDebug("start update progress percent : $progressPercent", "Down[${config.updateConfigItem?.configCode}]")
                notifyCheckResultInfo(
                    UpdateCheckInfo(productVersion, productId, keyList,
                        extractConfigCodesFromItems(updateList), progressPercent.toInt()),
                    ConfigVersionInfo(config.updateConfigItem!!.configCode!!,
                        config.updateConfigItem!!.type!!,
                        config.updateConfigItem!!.version!!,
                        if (config.updateConfigItem!!.version!! > 0) config.updateConfigItem!!.configVersion!!
                        else config.updateConfigItem!!.version!!,
                        productVersion)
                )
            } catch (e: Throwable) {
                logDebug("start update progress throwable : $e", "Down[${config.updateConfigItem?.configCode}]")
            }
        }

        // The last check time under "<productId>-lastCheckUpdateTime" is saved only when every
        // loaded item succeeded.
        if (result) {
            val now = System.currentTimeMillis()
            controller.getDelayPolicy().saveLastCheckTime("$productId-lastCheckUpdateTime", now)
        }
        return result
    }

    fun processUpdateItems(keyList: List<String>, context: Context,
                           updateList: List<UpdateConfigItem>, productId: String,
                           responseV3: CheckUpdateConfigResponse): Boolean {
        var result = true
        val totalItems = updateList.size
        var itemIndex = 0

        // Items with a null version are skipped and never advance itemIndex, while totalItems
        // still counts them.
        for (item in updateList.filter { it.version != null }) {
            var version = 0
            var configCacheVersion = 0
            try {
                version = item.version ?: 0
                val configCode = item.configCode!!
                configCacheVersion = getLocalConfigFlag(configCode)

                // Non-positive versions are written at once as both current and max version,
                // before the branches below handle them.
                if (version <= 0) {
                    dirConfig.setVersion(item.configCode!!, item.version!!)
                    dirConfig.setMaxVersion(item.configCode!!, item.version!!)
                }
            } catch (_: Throwable) {
                // An item whose code is missing or whose lookup throws is skipped without a
                // progress report.
                continue
            }

            itemIndex++
            when {
                version > 0 -> {
                    // Same comparison rules as loadAllKitSources: equal without downloadSource
                    // exists, higher local is deleted for type 3 and existing otherwise,
                    // everything else downloads.
                    if (configCacheVersion == version && item.downloadSource == null) {
                        reportConfigExists(item)
                    } else if (configCacheVersion > version) {
                        if (item.type == null || item.type != 3) {
                            reportConfigExists(item)
                        } else {
                            reportConfigDeleted(item, configCacheVersion)
                        }
                    } else {
                        logDebug("start download ConfigItem: ${UserUtils.toLogString(item)}", "Down[${item.configCode}]")
                        stateListener.onVersionUpdated(item.type!!, item.configCode!!, version)
                        synchronized(lock) { pendingConfigIds.add(item.configCode) }
                        // Downloads run one after another in this loop; a failure makes the result
                        // false, but later items are still tried.
                        val downloaded = downloadConfigItem(context, item, responseV3)
                        result = result and downloaded
                    }
                }
                version == -1 -> {
                    if (item.type == null || item.type != 3) {
                        val configCode = item.configCode!!
                        // configCacheVersion was read before the write above, so the probe and the
                        // deletion use the previous local max version.
                        val type = item.type ?: {
                            var t = 3
                            if (File(dirConfig.filePath(configCode, configCacheVersion, 1)).exists()) {
                                t = 1
                            } else if (File(dirConfig.filePath(configCode, configCacheVersion, 2)).exists()) {
                                t = 2
                            }
                            t
                        }()
                        val path = dirConfig.filePath(configCode, configCacheVersion, type)
                        val file = File(path)
                        if (file.exists()) {
                            dirConfig.deleteOldConfig(configCode, type, file)
                            logDebug("start delete local ConfigItem: $file", "Clean")
                            // The deletion is announced through onConfigDownloaded with version -1
                            // and the removed path.
                            stateListener.onConfigDownloaded(type, item.configCode!!, version, file.path)
                        } else {
                            logDebug("unavailable module was found $configCode", "Clean")
                            // Reported with the remote version, which is -1 here.
                            reportConfigDeleted(item, version)
                        }
                    } else {
                        reportConfigDeleted(item, configCacheVersion)
                    }
                }
                version == -2 -> {
                    reportInvalidConfig(item.configCode!!, item.type)
                }
                version == 0 -> {
                    val errMsg = "后台已停用配置，配置项code [${item.configCode}]，请检查对应配置项是否正确！！"
                    logger.warn("DataSource", errMsg)
                    stateListener.onError(item.type ?: 0, item.configCode!!, -3,
                        IllegalArgumentException(errMsg))
                }
            }

            // Same clamped percentage as in loadAllKitSources.
            var progressPercent = (itemIndex.toFloat() / totalItems) * 100
            if (progressPercent < 5.0f) progressPercent = 5.0f
            if (progressPercent >= 100.0f) progressPercent = 99.0f

            try {
                logDebug("start update progress percent : $progressPercent", "Down[${item.configCode}]")
                // productVersion and the item list are dereferenced from the response; failures
                // are only logged.
                val ver = responseV3.productVersion!!
                notifyCheckResultInfo(
                    UpdateCheckInfo(ver, productId, keyList,
                        extractConfigCodes(responseV3.item!!), progressPercent.toInt()),
                    ConfigVersionInfo(item.configCode!!, item.type ?: 0,
                        item.version!!, if (item.version!! > 0) item.configVersion!! else item.version!!,
                        responseV3.productVersion!!)
                )
            } catch (e: Throwable) {
                logDebug("start update progress throwable : $e", "Down[${item.configCode}]")
            }
        }

        // Same rule: the check time is saved only when every download succeeded.
        if (result) {
            val now = System.currentTimeMillis()
            controller.getDelayPolicy().saveLastCheckTime("$productId-lastCheckUpdateTime", now)
        }
        return result
    }

    /**
     * 加载 kit 模式单个配置。内部流程与 downloadConfigItem 类似，但来源是同步的远端 KIT 数据。
     */
    fun loadKitConfig(context: Context, config: RemoteKitItem, productVersion: Int): Boolean {
        // A task exists only when the kit item has an updateConfigItem; without one, no error or
        // statistics are reported, and the result stays true unless something throws.
        val downloadTask = config.updateConfigItem?.let { iLogic.buildTask(it) }
        val tag = "KitLoad[${config.updateConfigItem?.configCode}]"

        var result = true
        try {
            config.sourceDownRet?.let { ret ->
                logDebug("解压配置项00[${ret.updateConfig?.getConfigId()}] 并存放至 数据库", tag)
            }

            logDebug("解压配置项tempConfigFile : [${config.sourceDownRet?.tempConfigFile}] 并存放至 数据库", tag)
            logDebug("配置项downloadRet :  [${config.sourceDownRet}]", tag)
            logDebug("配置项downloadRet kit文件路径:  [${config.sourceDownRet?.tempConfigFile}]", tag)

            // Empty content means the kit file is a signed package to verify and unpack; otherwise
            // the file is copied as is.
            val sourceRecRemoteSign = config.sourceDownRet?.updateConfig?.content
            if (TextUtils.isEmpty(sourceRecRemoteSign)) {
                config.sourceDownRet?.let {
                    it.tempConfigFile = unpackConfigFile(it.tempConfigFile, it.updateConfig?.getConfigId())
                }
            } else {
                config.sourceDownRet?.let {
                    it.tempConfigFile = copyKitToLocal(it.tempConfigFile, it.updateConfig)
                }
            }
            // An empty path after verifying or copying is only logged; isDataValid below decides
            // whether anything is installed.
            if (config.sourceDownRet?.tempConfigFile.isNullOrEmpty()) {
                logDebug("校验配置文件结果 :  [${config.sourceDownRet?.tempConfigFile}] 失败", tag)
            }

            // Installs by type exactly as downloadConfigItem does.
            config.sourceDownRet?.let { downloadRet ->
                if (downloadRet.isDataValid) {
                    logDebug("配置项 [${downloadRet.updateConfig?.getConfigId()}]下载校验成功，文件目录为: ${downloadRet.tempConfigFile}", tag)
                    logDebug("配置项downloadRet :  [${config.sourceDownRet}]", tag)
                    when (config.updateConfigItem?.type) {
                        2 -> {
                            logDebug("开始解压配置项[${downloadRet.updateConfig?.getConfigId()}] 并存放至文件目录", tag)
                            ConfigUnpacker(dirConfig, downloadRet, downloadTask!!).readText()
                        }
                        1 -> {
                            logDebug("开始解压配置项[${downloadRet.updateConfig?.getConfigId()}] 并存放至 数据库", tag)
                            logDebug("开始解压配置项tempConfigFile+[${downloadRet.tempConfigFile}] 并存放至 数据库", tag)
                            DbUnpacker(dirConfig, downloadRet, downloadTask!!).loadDatabase()
                        }
                        3 -> {
                            logDebug("开始解压配置项[${downloadRet.updateConfig?.getConfigId()}] 存放至插件包目录", tag)
                            PluginManifestLoader(dirConfig, downloadRet, downloadTask!!).fetchManifest()
                        }
                        else -> {
                            logDebug("未知的配置项${downloadRet.updateConfig?.getConfigId()}]，解压失败", tag)
                        }
                    }
                } else {
                    logDebug("配置项 [${downloadRet.updateConfig?.getConfigId()}] 下载失败...", tag)
                }
            }
        } catch (e: Throwable) {
            result = false
            // Recorded on the task so the finally block reports the error.
            downloadTask?.reportError(e)
        } finally {
            downloadTask?.let {
                // On failure onError is sent and the result forced false; on success the version
                // is stored and onStateChanged gets the productVersion passed in by the caller.
                if (!it.isSuccess()) {
                    stateListener.onError(config.updateConfigItem?.type!!,
                        config.updateConfigItem?.configCode!!,
                        it.getErrorCode(),
                        IllegalStateException("下载失败异常配置项：${config.updateConfigItem?.configCode}, 错误信息 ：message-> ${it.getErrorMessage()}"))
                    result = false
                } else {
                    dirConfig.setVersion(config.updateConfigItem!!.configCode!!,
                        if (config.updateConfigItem!!.version!! > 0) config.updateConfigItem!!.configVersion!!
                        else config.updateConfigItem!!.version!!)
                    controller.getInterceptorChain().onStateChanged(ConfigVersionInfo(
                        config.updateConfigItem!!.configCode!!,
                        config.updateConfigItem!!.type!!,
                        config.updateConfigItem!!.version!!,
                        if (config.updateConfigItem!!.version!! > 0) config.updateConfigItem!!.configVersion!!
                        else config.updateConfigItem!!.version!!,
                        productVersion))
                }
            }
            // Statistics are reported for every item that has a task, success or failure.
            downloadTask?.let {
                it.buildStatMap(context)?.let { it2 ->
                    iLogic.report(context, "10010", "10011", it2)
                }
            }
        }
        return result
    }

    /**
     * 业务方调用入口：在后台任务中检查并拉取配置。
     * @param keyOrigList 业务要拉取/订阅的 configCode 列表
     * @param sync 是否在 SDK 模式下同步
     * @param syncConfig 是否在 KIT 模式下同步
     */
    fun requestUpdateConfigs(context: Context, productId: String,
                             keyOrigList: List<String>,
                             sync: Boolean = true,
                             syncConfig: Boolean = true): Boolean {
        // The work runs on TaskExecutor; this method always returns true at once, without waiting
        // for the outcome.
        TaskExecutor.execute {
            // 合并 controller 中已登记的 key
            var finalKeyList = keyOrigList
            try {
                // When controller's entries are not all in the list, all of them are appended; a
                // failure reading them leaves the original list.
                val adapterKeys = controller.getDiffEntries()
                if (!adapterKeys.isNullOrEmpty() && !finalKeyList.containsAll(controller.getDiffEntries())) {
                    logDebug("requestUpdateConfigs will checking keyList  $finalKeyList")
                    finalKeyList = finalKeyList + controller.getDiffEntries()
                    logDebug("requestUpdateConfigs will checking keyList  $finalKeyList")
                }
            } catch (_: Throwable) {}

            // Empty codes are dropped before the check items are built.
            val cleanKeyList = ArrayList<String>()
            for (item in finalKeyList) {
                val skip = item.isNullOrEmpty()
                if (!skip) cleanKeyList.add(item)
            }

            val configList = ArrayList<CheckUpdateConfigItem>(cleanKeyList.size)
            for (item in cleanKeyList) {
                val builder = CheckUpdateConfigItem.Builder()
                builder.configCode = item
                // Each check item carries the local version as configVersion and the local max
                // version as version.
                builder.configVersion = getLocalConfigVersion(item)
                builder.version = getLocalConfigFlag(item)
                configList.add(builder.build())
            }

            val url = obviVio.getId()
            // Without a base URL every item is reported -101 and progress completes without
            // contacting the service.
            if (url.isNullOrEmpty()) {
                stateListener.onNetworkChanged(CityLocaleData.getNetworkType(context))
                reportCheckUpdateError(configList)
                controller.reportProgress(100)
            } else {
                // filterAndRegister drops keys already in flight and registers the rest, which
                // every path below must release through removeMatching.
                val effectiveKeyList = configDeduper.filterAndRegister(finalKeyList)
                if (effectiveKeyList.isNullOrEmpty()) {
                    controller.reportProgress(100)
                    // Returning here skips setFirstFetchFlag at the end.
                    return@execute
                }
                logDebug("requestUpdateConfigs 去重后最终配置列表 $effectiveKeyList")

                if (controller.getUpdateHandler().isCloudConfigEnabled()) {
                    logDebug("requestUpdateConfigs 优先kit模式获取配置 ... ...")
                    logDebug("requestUpdateConfigs will checking configList  $configList")
                    logDebug("requestUpdateConfigs will checking productId  $productId")
                    logDebug("requestUpdateConfigs will checking keyList  $effectiveKeyList")
                    // In kit mode a direct check runs only when fixed kit mode is off and some
                    // requested config has no local copy; it checks the full configList and
                    // releases finalKeyList, not the deduplicated list.
                    if (isSdkModeAllowed() && !hasAllLocalConfigs(finalKeyList)) {
                        logDebug("requestUpdateConfigs kit模式中检查业务需要的配置列表中本地无缓存 ... ...")
                        doCheckUpdateV3(context, configList, productId, finalKeyList)
                    } else {
                        logDebug("requestUpdateConfigs kit模式本地都存在产品${productId}配置列表$effectiveKeyList,仅kit同步")
                        // Otherwise only the kit is synced, for the deduplicated keys.
                        syncKitConfigs(context, productId, effectiveKeyList, configList)
                        if (!running.get()) {
                            val localRet = controller.getUpdateHandler().registerObserver()
                            running.set(localRet)
                        }
                    }
                    // syncConfig additionally asks the update handler for its own check after
                    // either branch.
                    if (syncConfig) {
                        controller.getUpdateHandler().checkUpdate()
                    }
                } else {
                    logDebug("requestUpdateConfigs 优先SDK模式获取配置 $sync... ...")
                    // With sync false nothing is requested, and the registered keys are simply
                    // released.
                    if (sync) {
                        doCheckUpdateV3(context, configList, productId, effectiveKeyList)
                    } else {
                        configDeduper.removeMatching(effectiveKeyList)
                    }
                }
            }
            // Reached after every path except the empty deduplicated list.
            controller.setFirstFetchFlag(AtomicBoolean(false))
        }
        return true
    }
}
