// Stand-in for the cloud-config SDK's controller (outside code; the SDK's internals in h4 and
// app/cloudconfig2 stay out of the build). It holds what the app sets on it, lets the host
// provider register, and serves each config the app asks for: create() returns the app's config
// interface, whose getFileTask() fetches the config's newest file from the config server at the
// system property cloudconfig.base_url (stubs server.ConfigServer in tests) and emits it, or emits
// an error when no server is set or the server has no such config.
package obvivio

import android.content.Context
import android.util.Base64
import app.plugin.BatchCheckUpdateConfigRequest
import app.plugin.BatchCheckUpdateConfigResponse
import app.plugin.CheckUpdateConfigItem
import app.plugin.CheckUpdateConfigRequest
import app.reactive.Observable2
import app.reactive.OnSubscribe
import cloud.request.RequestParams
import cloud.torranor.ByteSource
import cloud.torranor.ConfigProvider
import cloud.torranor.ServiceMethod
import logging.LogLevel
import logging.Logger
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterInputStream

class CloudConfigCtrl private constructor(
    val context: Context,
    private val env: Environment2,
    private val productId: String,
    private val params: RequestParams,
    @get:JvmName("loggerField") val logger: Logger
) {
    private val localConfigs = CopyOnWriteArrayList<ByteSource>()
    private val annotationParsers = CopyOnWriteArrayList<Any>()
    private val adapterFactories = CopyOnWriteArrayList<ServiceMethod.CallAdapterFactory>()
    private var countryCode = ""
    private val http = OkHttpClient()

    @get:JvmName("networkCallbackEnabled")
    val isNetworkCallbackEnabled: Boolean = true

    fun isNetworkCallbackEnabled(): Boolean = isNetworkCallbackEnabled

    fun getLogger(): Logger = logger

    fun isDebug(): Boolean = env.isTestOrDev()

    fun getCountry(): String = countryCode

    fun setCountryCode(code: String) {
        countryCode = code
    }

    fun addLocalConfig(source: ByteSource) {
        localConfigs.add(source)
    }

    fun addAnnotationParser(parser: Any) {
        annotationParsers.add(parser)
    }

    fun addEntityAdapterFactory(index: Int, factory: ServiceMethod.CallAdapterFactory) {
        adapterFactories.add(index.coerceIn(0, adapterFactories.size), factory)
    }

    /** The app's interface for one config: each getFileTask() call fetches the config's file. */
    fun <T> create(service: Class<T>, configId: String, configType: Int): T {
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            when (method.name) {
                "getFileTask" -> Observable2.create(object : OnSubscribe<File> {
                    override fun subscribe(subscriber: (File) -> Unit) {
                        subscriber(fetch(configId, configType))
                    }
                })
                "toString" -> "CloudConfig[$productId/$configId]"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as T
    }

    private fun fetch(configId: String, configType: Int): File {
        val base = System.getProperty("cloudconfig.base_url")
            ?: throw IOException("no config server for $configId")
        val item = CheckUpdateConfigItem.Builder().setConfigCode(configId).setVersion(0).build()
        val product = CheckUpdateConfigRequest.Builder().setProductId(productId).setReqId(params.version)
        product.item.add(item)
        val batch = BatchCheckUpdateConfigRequest.Builder()
        batch.product.add(product.build())
        val body = Base64.encodeToString(deflate(BatchCheckUpdateConfigRequest.ADAPTER.encode(batch.build())), Base64.NO_WRAP)
        val answer = http.newCall(Request.Builder().url("$base/v2/checkUpdate")
            .post(FormBody.Builder().add("body", body).build()).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("check update ${response.code}")
            BatchCheckUpdateConfigResponse.ADAPTER.decode(inflate(response.body!!.bytes()))
        }
        val update = answer.product.flatMap { it.item }.firstOrNull { it.configCode == configId }
            ?: throw IOException("no config $configId")
        val bytes = http.newCall(Request.Builder().url(update.downloadUrl).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("download ${response.code}")
            response.body!!.bytes()
        }
        logger.info("CloudConfigCtrl", "fetched $configId version ${update.version} type $configType")
        val dir = File(context.filesDir, "cloud_config/$productId").apply { mkdirs() }
        return File(dir, "${configId}_${update.version}").apply { writeBytes(bytes) }
    }

    private fun deflate(data: ByteArray): ByteArray =
        ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(data) } }.toByteArray()

    private fun inflate(data: ByteArray): ByteArray = InflaterInputStream(data.inputStream()).use { it.readBytes() }

    class Builder {
        private var productId = ""
        private var env = Environment2.RELEASE
        private var configs: List<String> = emptyList()
        private var params = RequestParams()
        private var provider: ConfigProvider? = null
        private var logLevel = LogLevel.LEVEL_ERROR

        fun setProductId(id: String) = apply { productId = id }
        fun setEnv(env: Environment2) = apply { this.env = env }
        fun setConfigs(configs: List<String>) = apply { this.configs = configs }
        fun setParams(params: RequestParams) = apply { this.params = params }
        fun setObviVio(provider: ConfigProvider) = apply { this.provider = provider }
        fun setLogLevel(level: LogLevel) = apply { logLevel = level }

        fun build(context: Context): CloudConfigCtrl {
            require(productId.isNotBlank()) { "no product id" }
            val ctrl = CloudConfigCtrl(context.applicationContext ?: context, env, productId, params,
                Logger(logLevel, "CloudConfig($productId)"))
            provider?.setCloudConfig(ctrl)
            return ctrl
        }
    }
}
