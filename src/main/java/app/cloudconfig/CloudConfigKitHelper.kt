/*
 * Builds a JSON request that describes this product, its configs and the device, hands it to
 * KitTool to ask for config updates, and turns the kit's IPC response back into RemoteKitItem
 * objects. Every public kit call except registerObserver first goes through ensureInitialized.
 * That method retries initKit until the kit module is present and registered and the app is not
 * excluded; only then is the shared initialized flag set and the kit callback registered. The host
 * URL passed to KitTool is read again from the ConfigProvider service's id on each call.
 */
package app.cloudconfig

import android.os.Build
import android.text.TextUtils
import obvivio.ObviVioRegistry
import obvivio.CloudConfigCtrl
import util.callback.Callback
import util.callback.KitTool
import cloud.torranor.ConfigProvider
import app.cloudconfig2.DirConfig
import app.cloudconfig2.RemoteKitItem
import ipc.IpcConfigResponse
import okio.Buffer
import okio.ByteString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.plugin.ConfigData
import app.plugin.ConfigVersionInfo
import app.plugin.UpdateConfigItem
import support.AppFunctionSupport
import support.CityLocaleData
import app.update.SourceDownRet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * The controller supplies the logger, data manager, context, product id and services. The
 * dirConfig supplies the product version, share preference key, match conditions and the
 * per-config max versions.
 */
class CloudConfigKitHelper(
    val controller: CloudConfigCtrl,
    private val dirConfig: DirConfig
) {

    private val tag = "CloudConfig-KitHelper"

    /**
     * This field and the next three are read from the controller once, at construction, so later
     * changes on the controller are not seen here.
     */
    private val logger = controller.getLogger()

    private val configStore = controller.getDataManager()

    private val context = controller.getContext()

    private val productId = controller.getProductId()

    /**
     * Only initKit sets this flag to true, after isKitAvailable passes, and nothing resets it.
     * Once the kit has been seen as available, no later call checks availability again.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Returns false without asking KitTool when initialization still fails, so an unavailable kit
     * reads as disabled.
     */
    fun isCloudConfigEnabled(): Boolean {
        if (!ensureInitialized()) {
            return false
        }
        return KitTool.isKitEnabled(context)
    }

    /**
     * refreshKitCallback runs right after checkUpdateConfig is sent, not after its callback fires.
     */
    fun checkUpdate() {
        if (!ensureInitialized()) {
            return
        }
        // An empty string ends the call before any request is sent.
        val requestJson = buildRequestJson()
        if (TextUtils.isEmpty(requestJson)) return
        KitTool.checkUpdateConfig(context, productId, requestJson, object : Callback<Boolean?> {
            override fun onSuccess(result: Boolean?) {
                log("kit侧反馈了checkUpdateConfig result : $result", "checkUpdateConfig")
            }

            // Only the failure path reaches the interceptor chain, which gets a ConfigVersionInfo
            // with the product id and the error text; success is only logged.
            override fun onFailed(throwable: Throwable, result: Boolean?) {
                log("kit侧反馈了checkUpdateConfig result : $result", "checkUpdateConfig")
                log("主动检查配置更新失败, 错误信息 ：message-> ${throwable.message}", "checkUpdateConfig")
                controller.getInterceptorChain().onStateLoaded(ConfigVersionInfo(productId, "主动检查配置更新失败, 错误信息 ：message-> ${throwable.message}"))
            }
        })
        KitTool.refreshKitCallback(context, productId, getHostUrl(), controller)
    }

    /**
     * Request body for a full check: product fields from dirConfig, config codes from the data
     * manager's loader, match conditions, common system values and extra parameters.
     */
    fun buildRequestJson(): String {
        var dirConfig = dirConfig ?: return ""
        val mc = dirConfig.matchConditions
        val jsonObject = JSONObject()
        try {
            jsonObject.put("ProductId", dirConfig.productId)
            jsonObject.put("ProductMaxVersion", dirConfig.productVersion)
            jsonObject.put("spkey", dirConfig.sharePreferenceKey)
            // ConfigCode is added only when the loader returns a non-empty list; a null or empty
            // list leaves it out of the request.
            val configCodes = configStore.getLoader().getConfigIds()
            if (configCodes != null && !configCodes.isEmpty()) {
                val jsonArray = JSONArray()
                for (configCode in configCodes) {
                    jsonArray.put(configCode)
                }
                jsonObject.put("ConfigCode", jsonArray)
            }
            val jsonMatchCondition = JSONObject()
            jsonMatchCondition.put("processName", mc!!.processName)
            jsonMatchCondition.put("regionCode", mc.countryCode)
            jsonMatchCondition.put("package_name", mc.packageName)
            jsonMatchCondition.put("version_code", mc.versionCode())
            jsonMatchCondition.put("build_number", mc.buildNumber())
            jsonMatchCondition.put("channel_id", mc.channelId())
            jsonMatchCondition.put("platform_brand", mc.platformBrand())
            jsonMatchCondition.put("platform_android_version", mc.osVersion)
            jsonMatchCondition.put("platform_os_version", mc.romVersion)
            jsonMatchCondition.put("model", mc.model())
            jsonMatchCondition.put("adg", mc.adgModel())
            jsonMatchCondition.put("preview", mc.preview())
            jsonMatchCondition.put("width", mc.resolutionWidth())
            jsonMatchCondition.put("height", mc.resolutionHeight())
            jsonMatchCondition.put("versionName", mc.versionName)
            // Custom params become a nested CustomMap object with one entry per key; a null or
            // empty map adds no CustomMap.
            if (mc.customParams != null && !mc.customParams.isEmpty()) {
                val customMapObject = JSONObject()
                val keys = mc.customParams.keys
                for (key in keys) {
                    customMapObject.put(key, mc.customParams[key])
                }
                jsonMatchCondition.put("CustomMap", customMapObject)
            }
            jsonObject.put("MatchConditions", jsonMatchCondition)

            val commonSystemCondition = JSONObject()
            // These values come from controller.provider. With org.json, putting a null value
            // removes the key, so when provider is null these four keys are absent.
            commonSystemCondition.put("imei", controller.provider?.checksum)
            commonSystemCondition.put("ouid", controller.provider?.path)
            commonSystemCondition.put("guid", controller.provider?.url)
            commonSystemCondition.put("duid", controller.provider?.configId)
            commonSystemCondition.put("android_version", Build.VERSION.RELEASE)
            commonSystemCondition.put("platform_brand", mc.platformBrand())
            commonSystemCondition.put("model", mc.model())
            commonSystemCondition.put("os_version", controller.getRomVersion())
            jsonObject.put("CommonSystemCondition", commonSystemCondition)

            // 主动检查更新 参数
            val extraParams = JSONObject()
            // Both builders send this same constant, so they have to be changed together.
            extraParams.put("SdkVersionCode", 1221L)
            extraParams.put("hostUrl", getHostUrl())
            jsonObject.put("ExtraParams", extraParams)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * Builds the same body as buildRequestJson, but the product id and config codes come from the
     * caller instead of dirConfig and the loader. This lets a caller ask for a chosen subset.
     */
    fun buildRequestJsonForConfigs(configIdList: List<String>?, productId: String): String {
        val dirConfig = dirConfig ?: return ""
        val mc = dirConfig.matchConditions
        val jsonObject = JSONObject()
        try {
            jsonObject.put("ProductId", productId)
            jsonObject.put("ProductMaxVersion", dirConfig.productVersion)
            jsonObject.put("spkey", dirConfig.sharePreferenceKey)
            // A null or empty configIdList leaves out ConfigCode.
            if (configIdList != null && !configIdList.isEmpty()) {
                val jsonArray = JSONArray()
                for (configCode in configIdList) {
                    jsonArray.put(configCode)
                }
                jsonObject.put("ConfigCode", jsonArray)
            }
            val jsonMatchCondition = JSONObject()
            jsonMatchCondition.put("processName", mc!!.processName)
            jsonMatchCondition.put("regionCode", mc.countryCode)
            jsonMatchCondition.put("package_name", mc.packageName)
            jsonMatchCondition.put("version_code", mc.versionCode())
            jsonMatchCondition.put("build_number", mc.buildNumber())
            jsonMatchCondition.put("channel_id", mc.channelId())
            jsonMatchCondition.put("platform_brand", mc.platformBrand())
            jsonMatchCondition.put("platform_android_version", mc.osVersion)
            jsonMatchCondition.put("platform_os_version", mc.romVersion)
            jsonMatchCondition.put("model", mc.model())
            jsonMatchCondition.put("adg", mc.adgModel())
            jsonMatchCondition.put("preview", mc.preview())
            jsonMatchCondition.put("width", mc.resolutionWidth())
            jsonMatchCondition.put("height", mc.resolutionHeight())
            jsonMatchCondition.put("versionName", mc.versionName)
            if (mc.customParams != null && !mc.customParams.isEmpty()) {
                val customMapObject = JSONObject()
                val keys = mc.customParams.keys
                for (key in keys) {
                    customMapObject.put(key, mc.customParams[key])
                }
                jsonMatchCondition.put("CustomMap", customMapObject)
            }

            val commonSystemCondition = JSONObject()
            commonSystemCondition.put("imei", controller.provider?.checksum)
            commonSystemCondition.put("ouid", controller.provider?.path)
            commonSystemCondition.put("guid", controller.provider?.url)
            commonSystemCondition.put("duid", controller.provider?.configId)
            commonSystemCondition.put("android_version", Build.VERSION.RELEASE)
            commonSystemCondition.put("platform_brand", mc.platformBrand())
            commonSystemCondition.put("model", mc.model())
            commonSystemCondition.put("os_version", controller.getRomVersion())

            jsonObject.put("CommonSystemCondition", commonSystemCondition)

            // 主动检查更新 参数
            val extraParams = JSONObject()
            extraParams.put("SdkVersionCode", 1221L)
            extraParams.put("hostUrl", getHostUrl())
            jsonObject.put("ExtraParams", extraParams)

            // MatchConditions is put last here, so a JSONException in the blocks above leaves it
            // out of the returned string.
            jsonObject.put("MatchConditions", jsonMatchCondition)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * Runs checks in order and returns an empty list at the first one that fails: product id match
     * ignoring case, a non-zero configVersion, a configVersion not below dirConfig.productVersion,
     * and non-null configDatas. For example, with productVersion 5 a response at version 4 is
     * dropped, while a response at 5 or 6 is converted.
     */
    fun convertKitItems(configIpcResponse: IpcConfigResponse, keyList: List<String>): List<RemoteKitItem> {
        val kitItems: MutableList<RemoteKitItem> = ArrayList()
        if (!dirConfig.productId.equals(configIpcResponse.productId, true)) {
            log("kit侧反馈了不同的productid配置", "convKitItems")
            return kitItems
        }
        // A response without a configVersion is filtered out the same way as a zero version.
        if (configIpcResponse.configVersion == null || configIpcResponse.configVersion!!.toInt() == 0) {
            log("kit侧反馈的配置版本为0", "convKitItems")
            return kitItems
        }
        if (dirConfig.productVersion > configIpcResponse.configVersion!!) {
            log("kit侧反馈的配置版本低于本地的版本", "convKitItems")
            return kitItems
        }
        if (configIpcResponse.configDatas == null) {
            log("kit侧反馈的configDatas配置为null", "convKitItems")
            return kitItems
        }
        // Each item updates dirConfig's max version for its code before the keyList filter runs,
        // so items that are not returned still change the stored max version.
        for (itemData in configIpcResponse.configDatas!!) {
            val kitItem = RemoteKitItem()
            val code = itemData.configCode
            if (code != null) {
                dirConfig.setMaxVersion(code, itemData.configMaxVersion)
            }
            val content = itemData.content
            // ConfigData is built only when both code and content are present. Otherwise the
            // SourceDownRet carries null data but is still marked successful.
            val configData = if (code != null && content != null) ConfigData(
                code,
                itemData.fileType,
                itemData.versionCode,
                itemData.configMaxVersion,
                content
            ) else null
            // The item is marked successful with its configUrl whatever configData turns out to
            // be.
            val ret = SourceDownRet(true, itemData.configUrl, configData)
            kitItem.sourceDownRet = ret
            // The content bytes come from parseContent, so null or empty content gives null here.
            val updItem = UpdateConfigItem(
                code,
                itemData.versionCode,
                "",
                "",
                0,
                itemData.fileType,
                0,
                itemData.configMaxVersion,
                parseContent(content)
            )
            kitItem.updateConfigItem = updItem
            // Only items whose code is in keyList are returned. An empty keyList gives an empty
            // result, even though the max versions were already set above.
            if (keyList != null && !keyList.isEmpty()) {
                if (keyList.contains(code)) {
                    kitItems.add(kitItem)
                }
            }
        }
        return kitItems
    }

    private fun getHostUrl(): String {
        val obviVio = controller.getService(ConfigProvider::class.java)
        if (obviVio != null) {
            // scheme and host part of the config update url
            val pattern = Pattern.compile("https?://([^/:]*)")
            val matcher = pattern.matcher(obviVio.getId())
            // group(0) is the whole match with the scheme, not only the captured host.
            if (matcher.find()) return matcher.group(0)
        }
        return ""
    }

    /**
     * CityLocaleData.get runs on every attempt, even when the kit is unavailable and
     * initialization stops there.
     */
    private fun initKit() {
        CityLocaleData.get(controller.getContext())
        if (!isKitAvailable()) return
        // The flag is set before the callback is registered with KitTool.
        initialized.compareAndSet(false, true)
        KitTool.registerKitCallback(context, productId, getHostUrl(), controller)
    }

    /**
     * The checks run in order and stop at the first false one: kit module present, app not
     * excluded, kit registered.
     */
    private fun isKitAvailable(): Boolean {
        return KitTool.isKitModulePresented(context) &&
                !AppFunctionSupport.isAppExcluded() &&
                KitTool.hasRegistered(context)
    }

    /**
     * Returns false when initialization fails; otherwise it logs KitTool's fixed-mode answer and
     * returns it.
     */
    fun isFixedKitMode(): Boolean {
        if (!ensureInitialized()) {
            return false
        }
        val fixedMode = KitTool.isFixedConfigMode(context)
        log("固定kit模式 : $fixedMode", tag)
        return fixedMode
    }

    /**
     * Initializes lazily. While the flag is false, each call logs and retries initKit, and the
     * result shows whether that attempt succeeded.
     */
    private fun ensureInitialized(): Boolean {
        if (initialized.get()) return true
        log("kit mode not initialized !!!", tag)
        initKit()
        return initialized.get()
    }

    /**
     * msg is turned into text with toString, so a null message logs as "null".
     */
    private fun log(msg: Any?, tag: String) {
        logger.log(tag, msg.toString())
    }

    /**
     * Checks availability directly, without ensureInitialized. Returns true whenever the kit is
     * available, even when the controller has observer registration turned off and nothing is
     * registered.
     */
    fun registerObserver(): Boolean {
        if (!isKitAvailable()) return false
        if (controller.isRegObserverKitChangeEnabled()) {
            log("productId : $productId register oberver kit data change callback !!!", tag)
            ObviVioRegistry.getInstance().register(context, productId, controller)
        }
        return true
    }

    /**
     * Encodes the text as UTF-8 bytes; for example "é" becomes two bytes. Null or empty input
     * gives null rather than an empty ByteString.
     */
    fun parseContent(content: String?): ByteString? {
        if (TextUtils.isEmpty(content)) return null
        val buffer = Buffer()
        if (content != null) {
            buffer.writeString(content, Charsets.UTF_8)
        }
        return buffer.readByteString()
    }

    /**
     * Makes the same refresh call that ends checkUpdate, without sending an update check.
     */
    fun refreshKitData() {
        if (!ensureInitialized()) return
        KitTool.refreshKitCallback(context, productId, getHostUrl(), controller)
    }

}
