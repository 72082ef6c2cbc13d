/*
 * Supplies the cloud-config host for a ConfigProvider and seeds the config store with a bundled
 * local config. setCloudConfig must run first: it keeps the CloudConfigCtrl and, when a hardcode
 * resource is found, registers that resource's bytes as a local config. getId then settles the
 * country, using the saved value or else querying one and saving it, and returns the URL from
 * TestEnv.cloudConfigUrl(). resolveHost maps a country code to a region host, probes it with a DNS
 * lookup and falls back to the CN or SEA host.
 */
package obvivio

import android.net.Uri
import app.text.StringTable
import cloud.torranor.ByteSource
import cloud.torranor.ConfigProvider
import cloud.torranor.Region
import cloud.torranor.query.DynamicObviVioAdapter
import cloud.torranor.query.ObviVioParameterHandler
import com.heytap.env.TestEnv
import f5.LogUtils
import util.MethodUtils
import util.UserUtils
import logging.Logger2
import java.io.InputStream
import java.net.InetAddress
import java.util.Locale

/**
 * CDN域名动态获取工具类
 */
class DynamicObviVio : ConfigProvider {

    companion object {
        /**
         * Fallback entities for resolveHost: the CN and OC codes fall back to the CN base URL, and
         * every other code to the SEA one.
         */
        private val DEFAULT_ENTITY_CN = ObviVioEntity("CN", Region.CN.baseUrl)
        private val seaEntity = ObviVioEntity("SEA", Region.SEA.baseUrl)

        private val initialHost =
            Uri.parse(StringTable.formatValue("")).host.orEmpty()
        /**
         * Host part of the default text's URL; when the parse yields no host, the CN entity's host
         * is used instead.
         */
        private val defaultHost = Uri.parse(StringTable.buildDefaultText()).host ?: DEFAULT_ENTITY_CN.host
    }


    /**
     * Null until setCloudConfig runs; while it is null, getId skips all work and returns
     * currentHost unchanged.
     */
    private var cloudConfig: CloudConfigCtrl? = null

    /**
     * Set by each resolveHost probe: true when the DNS lookup for the region host found no
     * address.
     */
    @Volatile
    private var needsFallback = false

    private val fallbackHost = initialHost

    override fun getId(): String {
        cloudConfig?.apply {
            val savedCountry = getCountry()
            // Only a null or empty saved country triggers a query through ObviVioParameterHandler.
            val country = if (!savedCountry.isNullOrEmpty()) {
                savedCountry
            } else {
                ObviVioParameterHandler.resolveCountryCode(getContext(), getLogger())
            }
            // Read only for the log line below; the network state does not change the returned
            // host.
            val netStatus = MethodUtils.isNetworkConnected(getContext())
            // The config server is the one that the setting names (this machine) in every
            // environment, so the vendor's hosts are neither resolved nor probed.
            // The country is written back only when none was saved, so a queried country is stored
            // once.
            if (savedCountry.isNullOrEmpty()) {
                setCountryCode(country)
                // Re-reads the country from the store, so the log shows the value the store holds
                // after the write.
                getCountry().apply {
                    this@DynamicObviVio.cloudConfig?.getLogger()?.i("DynamicObviVio",
                        "获取当前CDN域名为${UserUtils.toDisplayString(currentHost)}  " +
                                "更新请求配置地区参数${this} ")
                }
            }
            this@DynamicObviVio.cloudConfig?.getLogger()?.i("DynamicObviVio",
                " 获取当前CDN域名为${UserUtils.toDisplayString(currentHost)}  " +
                        "当前国家或地区为${country}" +
                        "    联网开关为${isNetworkCallbackEnabled()}  网络状况为 $netStatus")
            //debug 模式测试使用
            currentHost = TestEnv.cloudConfigUrl()
            this@DynamicObviVio.cloudConfig?.getLogger()?.d("DynamicObviVio",
                "由于是测试环境最终还是使用host :  ${UserUtils.toDisplayString(currentHost)}   ")
        }
        // Returns the value this call set; before setCloudConfig it is still the initial value.
        return currentHost
    }

    @Volatile
    private var resolvedHost = ""

    /**
     * Volatile, so a host written by a getId call on one thread is visible to readers on other
     * threads.
     */
    @Volatile
    private var currentHost = ""

    override fun setCloudConfig(cloudConfig: CloudConfigCtrl) {
        val logger = cloudConfig.getLogger()
        this.cloudConfig = cloudConfig

        val country = cloudConfig.getCountry()
        // The whole resource is read into memory now and the stream is then closed, so the
        // registered ByteSource hands back the same bytes on every call. When no resource is
        // found, no local config is added.
        openHardcodeStream(cloudConfig.isDebug(), logger)?.apply {
            val bytes = readBytes()
            cloudConfig.addLocalConfig(object : ByteSource {
                override fun readBytes(): ByteArray {
                    logger.i("DynamicObviVio",
                        ">>>>> 复制内置域名服务[${fallbackHost}] <<<<<<")
                    return bytes
                }
            })
            close()
        }

        logger.i("DynamicObviVio",
            ">>>>> 初始化域名服务，默认国家或地区码为： $country<")
    }

    /**
     * Picks a base host by country: CN (exact match) or OC (any case) use defaultHost, and other
     * codes use fallbackHost. Returns empty when either the host or the code is empty.
     */
    private fun resolveHost(countryCode: String, store: CloudConfigCtrl): String {
        var host = when {
            countryCode == DEFAULT_ENTITY_CN.countryCode -> defaultHost
            countryCode.uppercase(Locale.getDefault()) == "OC" -> defaultHost
            else -> fallbackHost
        }
        if (host.isEmpty() || countryCode.isEmpty()) {
            return ""
        }

        val logger = store.getLogger()
        try {
            // Example: country IN with base host prefix.rest gives prefix-in.rest, while a code
            // containing euex, such as EUEX, gets the suffix eu instead. A host whose first label
            // already contains cn keeps its name, and debug builds use the test config URL.
            val prefix = host.split('.')[0]
            host = if (store.isDebug()) {
                TestEnv.cloudConfigUrl()
            } else {
                if (!prefix.contains("CN".lowercase(Locale.getDefault()))) {
                    countryCode.lowercase(Locale.getDefault()).let {
                        val suffix = if (it.isNotEmpty() && it.contains("euex")) "eu" else it
                        host.replace(prefix, "$prefix-$suffix")
                    }
                } else {
                    host
                }
            }
        } catch (e: Exception) {
            logger.e("DynamicObviVio", "获取CDN域名出现错误  ${e.message}")
            return finishResolve(store, "")
        }

        try {
            logger.i(
                "DynamicObviVio",
                "根据国家或地区，当前使用的域名是  ${UserUtils.toDisplayString(host)}   "
            )
            // Reachability here means only that a DNS lookup found an address; the result is also
            // kept in needsFallback.
            needsFallback = !isReachable(host)
            // A reachable host gets an https scheme if it lacks one. An unreachable host is
            // replaced by the CN entity's host for CN and OC (the test URL in debug builds), and
            // by the SEA entity's host for every other code.
            return if (!needsFallback) {
                finishResolve(store, ensureScheme(host))
            } else if (countryCode == DEFAULT_ENTITY_CN.countryCode
                || countryCode.uppercase(Locale.getDefault()) == "OC"
            ) {
                val fallback = if (store.isDebug()) {
                    TestEnv.cloudConfigUrl()
                } else {
                    DEFAULT_ENTITY_CN.host
                }
                finishResolve(store, fallback)
            } else {
                finishResolve(store, seaEntity.host)
            }
        } catch (e: Exception) {
            logger.e("DynamicObviVio", "获取CDN域名出现错误  ${e.message}")
            return finishResolve(store, host)
        }
    }

    /**
     * Common exit that logs the final host and returns it unchanged.
     */
    private fun finishResolve(store: CloudConfigCtrl, resolved: String): String {
        store.getLogger().i(
            "DynamicObviVio",
            "域名连通性判断完成，最终使用域名为  ${UserUtils.toDisplayString(resolved)}"
        )
        return resolved
    }

    /**
     * The resource name is hardcode_ followed by fallbackHost. Release builds load it through the
     * class loader, which gives null when it is absent; debug builds ask TestEnv and log a warning
     * if that throws.
     */
    private fun openHardcodeStream(isDebug: Boolean, logger: Logger2): InputStream? {
        val name = "hardcode_$fallbackHost"
        var stream: InputStream? = null
        if (!isDebug) {
            stream = RegionHostProvider::class.java.classLoader?.getResourceAsStream(name)
        } else {
            try {
                stream = TestEnv.cloudConfigResource(name)
            } catch (e: Exception) {
                logger.w("DynamicObviVio", "无可用hardcode 配置:$name, $e")
            }
        }
        return stream
    }

    private fun ensureScheme(host: String): String {
        return if (host.startsWith("http")) host else "https://$host"
    }

    private fun isReachable(host: String): Boolean {
        LogUtils.d(
            "DynamicObviVio",
            " 当前正在检查的host is  ${UserUtils.toDisplayString(host)} "
        )
        // A failed lookup is treated as finding no addresses, so the host counts as unreachable
        // instead of the lookup throwing.
        val addresses = try {
            InetAddress.getAllByName(host)
        } catch (e: Exception) {
            arrayOf<InetAddress>()
        }
        return addresses.isNotEmpty()
    }


}
