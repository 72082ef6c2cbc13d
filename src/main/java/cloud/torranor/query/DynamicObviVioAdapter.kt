/*
 * Adapts config queries whose declared return type is ObviVioEntity, a List of it, or an
 * Observable2 wrapping either of those. FACTORY inspects the return type and builds a synchronous
 * or an asynchronous adapter. It returns null for any other type. adapt marks the matched entities
 * and fills in a missing host by inserting an area code into the first label of the configured
 * host. The new host is kept only if it resolves through DNS. When nothing matched, it splices
 * with the country code from the params or from the entity instead. The resulting list then goes
 * to ConfigCallAdapter.adapt.
 */
package cloud.torranor.query

import android.net.Uri
import app.plugin.QueryParams
import app.reactive.Observable2
import obvivio.ObviVioEntity
import obvivio.CloudConfigCtrl
import cloud.torranor.ServiceMethod
import util.MethodUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.InetAddress

/**
 * CloudConfig动态拼接 [ObviVioEntity] 域名的查询适配器
 */
internal class DynamicObviVioAdapter<T, R>(
    private val cloudConfig: CloudConfigCtrl,
    returnType: Type,
    entityType: Type,
    isAsync: Boolean
) : ConfigCallAdapter<T, R>(
    cloudConfig,
    returnType,
    entityType,
    isAsync
) {
    companion object {
        /** What a config host must look like: an optional scheme, then dotted labels and a path. */
        val hostPattern
                = Regex("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+" +
                "([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?")

        // adapter factory
        val FACTORY: ServiceMethod.CallAdapterFactory = object : ServiceMethod.CallAdapterFactory() {
            override fun create(
                returnType: Type,
                annotations: Array<Annotation>,
                cloudConfig: CloudConfigCtrl
            ): ServiceMethod<*, *>? {
                // A List return type is unwrapped to its element class, so both a single
                // ObviVioEntity and List<ObviVioEntity> qualify as a synchronous result.
                val rawType = MethodUtils.getRawType(returnType)
                // For List<ObviVioEntity> the raw type is List and the resolved type is
                // ObviVioEntity, so the check below passes while entityType is still given the
                // List class.
                val entityType = resolveEntityType(returnType, rawType)
                // 直接返回实体时
                if (entityType == ObviVioEntity::class.java){
                    return DynamicObviVioAdapter<Any, Any>(
                        cloudConfig = cloudConfig,
                        returnType = returnType,
                        entityType = rawType,
                        isAsync = false
                    )
                }
                // A plain type that is not ObviVioEntity has no type argument to inspect, so the
                // factory declines it.
                if (returnType !is ParameterizedType) return null

                val callType = MethodUtils.getParameterUpperBound(0, returnType)
                val callRawType = MethodUtils.getRawType(callType)
                // For Observable2<List<ObviVioEntity>>, callType is List<ObviVioEntity> and
                // callRawType is List, which resolves to ObviVioEntity and yields the async
                // adapter.
                if (rawType == Observable2::class.java) {
                    val callEntityType = resolveEntityType(callType, callRawType)
                    if (callEntityType == ObviVioEntity::class.java) {
                        return DynamicObviVioAdapter<Any, Any>(
                            cloudConfig = cloudConfig,
                            returnType = returnType,
                            entityType = callRawType,
                            isAsync = true
                        )
                    }
                }
                return null
            }

            private fun resolveEntityType(returnType: Type, entityType: Type): Type {
                if (entityType == List::class.java){
                    return MethodUtils.getRawType(
                        MethodUtils.getParameterUpperBound(0, returnType as ParameterizedType)
                    )
                }
                return entityType
            }
        }
    }

    private val logger = cloudConfig.getLogger()

    /**
     * Used when Uri.parse finds no host, as with "api.host.example" given without a scheme, where
     * the pattern matches the whole string.
     */
    private val labelPattern = Regex("[0-9a-zA-Z]([-.\\w]*[0-9a-zA-Z])*");

    /**
     * 该方法为 [T] 多个域名动态查询解析模式通用模版方法，即可涵盖 [ObviVioEntity]
     * 纯静态域名查询，也可动态域名拼接方式查询。
     *
     * 实现城市地区域名查询动态拼接具体操作步骤是：
     * 1.从查询参数或原文数据中获取国家或地区码（优先：查询参数国家码，其次：原文数据）
     * 2.本地自行校验域名的正确性，然后把获取到的国家地区码与域名中的第一个标签进行拼接。
     *      例如：https://api.host.example 转换为 https://api-cn.host.example
     * 3.然后通过 Dns完成对新动态域名的查询解析。
     *
     */
    override fun <ResultT, ReturnT> adapt(queryParams: QueryParams, queryList: List<ResultT>?): ReturnT? {
        val entity = queryParams.entity // 原文响应数据
        val param = queryParams.params
        // A missing config code becomes an empty string, so log tags read "DynamicObviVio[]"
        // instead of failing.
        val cfgCode = param["config_code"]?.toString() ?: ""
        val countryParam = param["countryCode"]?.toString() // 国家或地区码
        val obviVioParams = param["obviVio"]?.toString() // 域名
        val countryAndHost = if (entity is ObviVioEntity)
            entity.countryCode.orEmpty() to entity.host
        else Pair("", "")


        // 至少有一个命中国家地区码和域名
        val spliceList : List<Any?>? = if (!queryList.isNullOrEmpty()){
            // Elements that are not entities pass through unchanged, and entities that already
            // have a host are kept. An entity with an empty host and a non-empty area is replaced
            // by the first spliced entity, or by null if splicing produced nothing.
            val newQueryList = queryList.map {
                var domain: Any? = it
                if (it is ObviVioEntity) {
                    // The state is changed on the caller's own entity objects.
                    it.state = 1 // 状态修改为匹配状态
                    if (it.host.isNullOrEmpty() && it.area.isNotEmpty()) {
                        val host = spliceObviVio(cfgCode, it.area, obviVioParams, it.tag)
                        domain = host?.firstOrNull()
                    }
                }

                domain
            }
            logMessage("①>> 查询匹配的国家或地区码和对应域名为： $queryList", cfgCode)
            newQueryList
        }else {
            logMessage("①>> 未查询到匹配的国家或地区码和对应域名", cfgCode)
            // Only a missing countryCode param falls back to the entity; an empty string param is
            // used as it is.
            val countryCode = countryParam ?: countryAndHost.first
            spliceObviVio(cfgCode, countryCode, obviVioParams)
        }
        // spliceList may be null when no host could be read, empty when splicing failed, or a
        // list.
        return super.adapt(queryParams, spliceList)
    }

    private fun logMessage(message: String, code: String) {
        logger.debug("DynamicObviVio[$code]", message)
    }

    private fun spliceObviVio(
        configCode: String,
        areaCode: String,
        sourceHost: String?,
        tag : String = ""
    ): List<T>? {
        // With network callbacks disabled, no DNS lookup is tried and an empty list is returned.
        if (!cloudConfig.isNetworkCallbackEnabled()) {
            logMessage("②>> 降级拼接域名失败，无可用网络", configCode)
            return emptyList()
        }
        if (sourceHost.isNullOrEmpty() || !hostPattern.matches(sourceHost)) {
            logMessage("②>> 降级拼接域名失败，未知的域名: $sourceHost", configCode)
            return emptyList()
        }
        // The host is taken from Uri parsing first and from the label pattern second; null here
        // means no host could be read, which differs from the empty-list failures above.
        val host = Uri.parse(sourceHost).host
            ?: labelPattern.find(sourceHost)?.groupValues?.get(0)
            ?: return null
        // 取出域名的第一个标签，拼接地区码后再尝试通过 Dns 解析新域名
        val labels = host.split(".")
        val topLabel = labels[0] // 域名的第一个标签
        // With host api.host.example and area CN, topLabel is api, cdLabel is api-cn and
        // areaDomain is api-cn.host.example.
        val cdLabel = "$topLabel-${areaCode.lowercase()}"
        val areaDomain = host.replace(topLabel, cdLabel)

        val areaHosts = try {
            // This is a blocking DNS lookup, and any exception counts the same as finding no
            // addresses.
            InetAddress.getAllByName(areaDomain)
        } catch (e: Exception) {
            arrayOf<InetAddress>()
        }
        if (areaHosts.isNotEmpty()) {
            logMessage("②>> 使用域名降级策略, 尝试拼接域名: $areaDomain", configCode)
            val areaCodeHost = sourceHost.replace(topLabel, "$topLabel-${areaCode.lowercase()}")
            return listOf(ObviVioEntity(
                area = areaCode,
                host = areaCodeHost,
                countryCode = areaCode,
                tag = tag,
                state = 2) // 降级状态
            ) as List<T>
        }
        // A spliced name that does not resolve gives an empty list rather than null.
        logMessage("②>> 降级拼接域名失败，未知的域名: $areaDomain", configCode)
        return emptyList()
    }

}
