/*
 * Builds a product update-check request from MatchConditions, the controller's provider and the
 * item versions, encodes it, posts it and decodes the compressed protobuf reply.
 * requestUpdateCheck assembles the request and also stores pkgName, which sendCheckUpdateRequest
 * reads for the X-PkgName header and the kitversion check; pkgName stays empty until
 * requestUpdateCheck has run. Each HTTP response passes through handleResponse, which either
 * clears the stored error window or writes a new one via cacheError. shouldBlockRequest reads that
 * window before each send and clears it once it has expired. The parting-product-minutes header is
 * saved under a per-product interval key.
 */
package app.cloudconfig2

import android.content.Context
import android.os.Build
import app.cloudconfig.BackoffPolicyParser
import app.plugin.BatchCheckUpdateConfigRequest
import app.plugin.BatchCheckUpdateConfigResponse
import app.plugin.CheckUpdateConfigItem
import app.plugin.CheckUpdateConfigRequest
import app.plugin.CommonSystemCondition
import app.plugin.SystemCondition
import app.plugin.compress
import app.plugin.decompress
import obvivio.CloudConfigCtrl
import com.heytap.mspsdk.core.b_2
import condition.MatchConditions
import device.NetworkInfo
import http.HttpClient
import http.HttpRequest
import http.HttpResponse
import util.Base64Codec
import storage.PrefsHelper
import util.UserUtils
import java.io.IOException
import java.util.ArrayList
import java.util.Random
import java.util.UUID

/**
 * Sends one batched config update check for a single product and keeps a backoff window in
 * PrefsHelper after failed responses, so later calls are skipped until that window expires.
 */
class UpdateChecker(val client: HttpClient, val controller: CloudConfigCtrl, val productId: String, val matchConditions: MatchConditions) {
    private var pkgName = ""
    private val logger = controller.getLogger()
    private val systemInfo = controller.provider

    // 异常缓存相关常量
    private val timeKey = "error_cache_time"
    /**
     * These three keys carry no productId, so every UpdateChecker shares one error window in
     * PrefsHelper, unlike intervalKey below.
     */
    private val codeKey = "error_cache_code" 
    private val messageKey = "error_cache_message"
    /**
     * Scoped per product, e.g. productId p1 gives p1-intervalParameter.
     */
    private val intervalKey = "$productId-intervalParameter"

    /**
     * 缓存异常信息
     */
    private fun cacheError(errorCode: Int, errorMessage: String?) {
        val currentTime = System.currentTimeMillis()
        
        // 获取最大屏蔽时长（从strategy）
        val strategyJson = PrefsHelper.getString("strategy")
        // Fallback upper bound of 120 when no strategy is stored or it fails to parse; the value
        // is added to currentTimeMillis, so it counts milliseconds.
        var backoffTime = 120L
        if (!strategyJson.isNullOrEmpty()) {
            try {
                val parser = BackoffPolicyParser.parse(strategyJson)
                backoffTime = parser.maxBackoffMillis()
            } catch (e: Exception) {
                // 解析失败，使用默认值
            }
        }

        // 计算随机屏蔽时长：0 到最大屏蔽时长之间的随机值
        val randomBackoffTime = Random().nextInt((backoffTime + 1).toInt())

        // randomBackoffTime lies between 0 and backoffTime inclusive, e.g. 120 gives 0 to 120 ms;
        // a bound that is zero or negative after toInt makes nextInt throw, which reaches
        // handleResponse's catch and leaves the stored window as it was.
        logInfo("cacheErrorInfo: randomBackoffTime $randomBackoffTime backoffTime $backoffTime")
        
        // 计算到期时间
        val expireTime = currentTime + randomBackoffTime
        
        // 存储到缓存
        PrefsHelper.putLong(timeKey, expireTime)
        // Code and message are read back only for shouldBlockRequest's log; the expire time stored
        // just above alone decides blocking, e.g. now 1,000,000 plus a draw of 80 blocks until
        // 1,000,080, and a draw of 0 blocks nothing.
        PrefsHelper.putString(codeKey, errorCode.toString())
        PrefsHelper.putString(messageKey, errorMessage ?: "Unknown error")
        
        logInfo("cacheErrorInfo: 缓存异常信息 - 当前时间: $currentTime, 到期时间: $expireTime, 最大屏蔽时长: ${backoffTime}ms, 随机屏蔽时长: ${randomBackoffTime}ms, 错误码: $errorCode, 错误信息: $errorMessage")
    }

    private fun handleResponse(response: HttpResponse) {
        try {
            // Success or not-modified ends any backoff; every other status starts a new random
            // window that replaces an older one.
            if (response.isSuccessful || response.isNotModified) {
                clearErrorCache()
            } else {
                cacheError(response.code, response.message)
            }
        } catch (throwable: Throwable) {
            // Exceptions from the strategy lookup, the random draw or PrefsHelper are only logged
            // here, so sendCheckUpdateRequest goes on to read the response.
            logDebug(throwable)
        }
    }

    /**
     * 清除异常缓存
     */
    private fun clearErrorCache() {
        // 清除异常缓存
        PrefsHelper.putLong(timeKey, 0L)
        // The time set to 0 just above is what shouldBlockRequest reads as no window; code and
        // message are reset to empty strings.
        PrefsHelper.putString(codeKey, "")
        PrefsHelper.putString(messageKey, "")
        
        logInfo("clearErrorCache: 清除异常缓存")
    }

    private fun logDebug(msg: Any?, tag: String = TAG_DEFAULT) {
        logger.debug(tag, msg.toString())
    }

    private fun logInfo(msg: Any?, tag: String = TAG_DEFAULT) {
         logger.info(tag, msg.toString())
    }


    /**
     * Builds a batch holding one CheckUpdateConfigRequest for productId and returns whatever
     * sendCheckUpdateRequest returns for it.
     */
    @Throws(IOException::class)
    fun requestUpdateCheck(context: Context, checkUpdateUrl: String, items: List<CheckUpdateConfigItem?>, dimen: Int): BatchCheckUpdateConfigResponse? {
        val productList = ArrayList<CheckUpdateConfigRequest>()
        val requestBuilder = CheckUpdateConfigRequest.Builder()
        logInfo("++ matchConditions : " + UserUtils.toLogString(matchConditions))
        // Stored in the field for the later send step's X-PkgName header and kitversion check.
        pkgName = matchConditions.packageName()
        val input = SystemCondition.Builder()
        input.packageName = matchConditions.productPackageName()
        input.buildNumber = matchConditions.buildNumber()
        input.channelId = matchConditions.channelId()
        input.platformAndroidVersion = Build.VERSION.SDK_INT
        input.preview = matchConditions.preview()
        input.versionName = matchConditions.versionName()
        input.imei = matchConditions.imei()
        input.adgModel = matchConditions.adgModel()
        input.model = matchConditions.model()
        input.versionCode = matchConditions.versionCode()
        input.resolutionWidth = matchConditions.resolutionWidth()
        input.resolutionHeight = matchConditions.resolutionHeight()
        val infoProvider = systemInfo
        // Replaces the imei taken from matchConditions earlier with the provider's checksum; a
        // null provider leaves it null.
        input.imei = infoProvider?.checksum

        val commonSystemBuilder = CommonSystemCondition.Builder()
        // Each of these provider-backed ids is null when controller.provider is null.
        commonSystemBuilder.duid = infoProvider?.configId
        commonSystemBuilder.ouid = infoProvider?.path
        commonSystemBuilder.guid = infoProvider?.url
        commonSystemBuilder.model = matchConditions.deviceModel()
        commonSystemBuilder.platformBrand = matchConditions.platformBrand()
        commonSystemBuilder.androidVersion = Build.VERSION.RELEASE
        commonSystemBuilder.osVersion = controller.getRomVersion()

        logInfo("++ SystemCondition : " + UserUtils.toLogString(input.build()))
        val checkList = ArrayList<CheckUpdateConfigItem>()
        var parentUpdate = false
        for (item in items) {
            // Null items are skipped and add nothing to the request.
            if (item == null) continue
            val checkBuilder = CheckUpdateConfigItem.Builder()
            checkBuilder.configCode = item.configCode
            // version is copied only when present; configVersion is copied as it is.
            item.version?.toInt()?.let { reqBuilder ->
                checkBuilder.version = reqBuilder
            }
            checkBuilder.configVersion = item.configVersion
            checkList.add(checkBuilder.build())
            // An item whose configVersion and version both equal Int.MIN_VALUE is, per the log
            // below, a config never fetched; one such item is enough to send productVersion 0.
            if (!parentUpdate && item.configVersion != null && item.configVersion.toInt() == Int.MIN_VALUE && item.version != null && item.version!!.toInt() == Int.MIN_VALUE) {
                parentUpdate = true
                logInfo("++ batchRequestV2 : 说明存在未拉取过的配置,重置请求产品版本")
            }
        }
        requestBuilder.item = checkList
        requestBuilder.systemCondition = input.build()
        requestBuilder.productId = productId
        // Each call gets a fresh random request id.
        requestBuilder.reqId = UUID.randomUUID().toString()
        requestBuilder.customParams.putAll(matchConditions.customParams())
        val identity = controller.getIdentity()
        // productVersion is the second value of getIdentity, or 0 without an identity;
        // parentUpdate then forces 0 anyway, e.g. an identity with version 7 plus one MIN_VALUE
        // item sends 0.
        if (identity != null) {
            requestBuilder.productVersion = identity.second
        }else{
            requestBuilder.productVersion = 0
        }
        if(parentUpdate) requestBuilder.productVersion = 0
        productList.add(requestBuilder.build())

        var reqBuilder = BatchCheckUpdateConfigRequest.Builder()

        // The batch carries exactly one product entry, plus the common device conditions.
        reqBuilder.product.addAll(productList)
        reqBuilder.commonSystemCondition = commonSystemBuilder.build()
        logInfo("++ batchRequestV2 : " + UserUtils.toLogString(reqBuilder.build()))

        return sendCheckUpdateRequest(context, checkUpdateUrl, reqBuilder.build())
    }

    /**
     * Returns null when blocked, offline, on a non-success status or on any Throwable from execute
     * or decoding; otherwise returns the decoded batch even if its errorCode is not 200.
     * describeRequest and encodeBody run outside the try, so their IOException reaches the caller.
     */
    @Throws(IOException::class)
    fun sendCheckUpdateRequest(context: Context, checkUpdateUrl: String, checkUpdateRequest: BatchCheckUpdateConfigRequest): BatchCheckUpdateConfigResponse? {
        // 检查是否应该屏蔽请求
        if (shouldBlockRequest()) {
            logInfo("sendCheckUpdateRequest: 请求被异常缓存屏蔽，跳过本次请求")
            return null
        }

        // Checked after the backoff check, so a blocked call returns without querying network
        // state.
        val availabilityChecker = NetworkInfo(context)
        if (!availabilityChecker.isAvailable) {
            logInfo("sendCheckUpdateRequest: 当前网络不可用")
            return null
        }

        logInfo("sendCheckUpdateRequest url : " + UserUtils.toDisplayString(describeRequest(checkUpdateUrl, checkUpdateRequest)))

        var kitPackage: String? = ""

        val mspSdkCore = b_2.g(controller.getContext())
        kitPackage = mspSdkCore.h()

        // 当前包名包含在 kitPackage 中时追加 kitversion 参数
        var extUrl = ""
        if (kitPackage==null || kitPackage.isNullOrEmpty()) {
            extUrl = ""
        }else{
            // String.contains with an empty pkgName is true, so while pkgName is empty any
            // non-empty kitPackage adds the kitversion parameter.
            if (kitPackage.contains(pkgName)) {
                extUrl = "?kitversion=" + b_2.g(controller.getContext()).i()
            }
        }

        logInfo("sendCheckUpdateRequest extUrl : " + extUrl)

        val request: HttpRequest = HttpRequest.Builder()
            .url(checkUpdateUrl+extUrl)
            .formField("body", encodeBody(checkUpdateRequest))
            .formField("sdkVersion", "1221")
            .header("X-PkgName", pkgName)
            .header("Content-Type", "application/x-www-form-urlencoded")
            .header("Content-Encoding", "gzip")
            .timeouts(10000, 10000, -1)
            .build()

        try {
            val response = client.execute(request)
            logInfo("sendCheckUpdateRequest batchResponse isSuccess : " + response.isSuccessful)
            // Called before the body is read, so the backoff state follows the HTTP status even
            // when decoding later fails.
            handleResponse(response)
            val responseBody = response.body
            if (response.isSuccessful && responseBody != null) {
                    // The body is decompressed before protobuf decoding, the reverse of the
                    // compress step in encodeBody.
                    val batchResponse: BatchCheckUpdateConfigResponse = BatchCheckUpdateConfigResponse.ADAPTER.decode(responseBody.decompress())
                logInfo("url: " + UserUtils.toDisplayString(request.url) + " \n request: " + UserUtils.toLogString(checkUpdateRequest) + " \n response: " + batchResponse)
                // The interval header is saved only for errorCode 200 with at least one product;
                // other decoded responses are still returned below.
                if (batchResponse.errorCode != null && batchResponse.errorCode == 200 && batchResponse.product != null && batchResponse.product!!.size > 0) {
                    logInfo("batchResponse : " + UserUtils.toDisplayString(batchResponse))
                    logInfo("batchResponse productList : " + UserUtils.toDisplayString(batchResponse.product))
                    savePartingProductMinutes(response)
                    val productResponse = batchResponse.product!![0]
                }

                return batchResponse
            } else {
                // A success status with a null body also lands here and ends in null.
                logDebug("url: " + UserUtils.toDisplayString(request.url) + " , request: " + UserUtils.toLogString(checkUpdateRequest) +
                        " \n error response: code[" + response.code + "], reason: " + UserUtils.toTextString(response.message) + ", \n header[" + response.headers() + "],\n body:[" + responseBody?.toString(Charsets.UTF_8) + "] ")
            }
        } catch (throwable: Throwable) {
            logDebug("url: " + UserUtils.toDisplayString(request.url) + " , request: " + UserUtils.toLogString(checkUpdateRequest) +
                    " \n error :" + UserUtils.toTextString(throwable.toString()) + "  ")
        }

        return null
    }

    /**
     * 检查是否应该屏蔽请求
     */
    private fun shouldBlockRequest(): Boolean {
        // A missing or zero time means no window. Example: expireTime 5,000 and now 4,900 blocks
        // with 100 ms left; at now 5,000 or later the window is cleared and the request goes
        // ahead.
        val expireTime = PrefsHelper.getLong(timeKey, 0L)
        val currentTime = System.currentTimeMillis()

        logInfo("shouldBlockRequest: expireTime $expireTime currentTime $currentTime")

        if (expireTime > 0) {
            if (currentTime < expireTime) {
                // 未到期，屏蔽请求
                val errorCode = PrefsHelper.getString(codeKey) ?: "unknown"
                val errorMessage = PrefsHelper.getString(messageKey) ?: "unknown"

                logInfo("shouldBlockRequest: 异常缓存未过期，屏蔽请求。错误码: $errorCode, 错误信息: $errorMessage, 剩余屏蔽时间: ${expireTime - currentTime}ms")
                return true
            } else {
                // 到期，清除缓存并允许请求
                clearErrorCache()
                logInfo("shouldBlockRequest: 异常缓存已过期，清除缓存并允许请求")
            }
        }

        return false
    }

    @Throws(IOException::class)
    fun encodeBody(requestV4: BatchCheckUpdateConfigRequest): String {
        val encoder = Base64Codec.encoder()
        // The payload is the protobuf encoding, compressed, then Base64-encoded; the request sends
        // it as the body field beside a fixed sdkVersion. describeRequest logs the same payload.
        return encoder.encode(BatchCheckUpdateConfigRequest.ADAPTER.encode(requestV4).compress())
    }

    /**
     * Builds a log string from the URL and the same payload the request sends, encoding the
     * request a second time and appending the fixed sdkVersion as a query-style suffix.
     */
    @Throws(IOException::class)
    fun describeRequest(checkUpdateUrl: String?, requestV4: BatchCheckUpdateConfigRequest): String {
        return "host : " + checkUpdateUrl + "\nbody : " + encodeBody(requestV4) + "&sdkVersion=1221"
    }

    /**
     * A missing header turns into the string null through toString and is saved as such, under
     * this product's intervalKey through the controller's delay policy.
     */
    private fun savePartingProductMinutes(response: HttpResponse) {
        val partingProductMinutes = response.headers()["parting-product-minutes"].toString()
        logger.info("partingProductMinutes", "partingProductMinutes is $partingProductMinutes")
        controller.getDelayPolicy().saveIntervalParams(intervalKey, partingProductMinutes)
    }

    companion object {
        /**
         * Default tag used by logInfo and logDebug.
         */
        private const val TAG_DEFAULT = "Request"
    }

}
