/*
 * Runs a query for one config code against the module the controller creates for it, then hands
 * the raw list to a QueryAdapter. realQuery picks the query call by the module's type and can
 * convert context entities through a converter looked up from the controller. It then logs and
 * adapts, and any exception gives the adapter an empty list instead. Query maps are rewritten at
 * most once per instance by a converter that is also a Mapper2. Factory.create chooses between
 * this synchronous form and AsyncConfigObservable.
 */
package cloud.torranor.query

import app.plugin.Entity
import app.plugin.QueryParams
import obvivio.CloudConfigCtrl
import cloud.torranor.ConfigTracer
import cloud.torranor.Converter
import cloud.torranor.Mapper2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 按配置编码查询实体，并通过 [QueryAdapter] 适配查询结果
 */
@Suppress("REDUNDANT_MODIFIER")
internal open class ConfigObservable<T>(
        private val cloudConfig: CloudConfigCtrl,
        val configCode: String) {

    protected val label = "Observable[$configCode]" // tag ...

    /**
     * Guards createConverter so the query and params maps are rewritten only on the first call
     * that has a non-empty map.
     */
    private val initialized = AtomicBoolean(false)

    @Suppress("UNCHECKED_CAST")
    private val provider = cloudConfig.createModule(configCode, cloudConfig.getConfigType(configCode)) as ConfigTracer<Any>

    @Suppress("UNCHECKED_CAST")
    private fun applyConverter(queryConverter: Any?, queryMap: MutableMap<String, String>?) {
        if (!queryMap.isNullOrEmpty() && queryConverter is Mapper2<*, *>) {
            val newMap = (queryConverter as Mapper2<Map<String, String>, Map<String, String>>).map(queryMap)
            queryMap!!.clear()
            queryMap.putAll(newMap)
        }
    }

    private fun <T> createConverter(queryParams: QueryParams, entityClass: Class<T>): Converter<T, Any>? {
        val converter = cloudConfig.getConverter<T, Any>(entityClass, queryParams.entityType())
        // When both maps are null or empty the flag stays false, so a later call that carries maps
        // still gets them rewritten.
        if (!queryParams.queryMap.isNullOrEmpty() || !queryParams.params.isNullOrEmpty()) {
            if (!this.initialized.get()) {
                applyConverter(converter, queryParams.queryMap)
                applyConverter(converter, queryParams.params)
                this.initialized.set(true)
            }
        }
        return converter
    }

    /**
     * 各种params被保存到queryParams里面 ...
     */
     open fun <R: Any?> query(queryParams: QueryParams, adapter: QueryAdapter): R? {
        return realQuery(queryParams, adapter)
    }
    
    @Suppress("UNCHECKED_CAST")
    protected fun <R: Any?> realQuery(queryParams: QueryParams, adapter: QueryAdapter): R? {
        // configId only labels the log entries.
        var configId = configCode
        // Stays empty when the provider matches none of the three watcher types, so the adapter
        // receives an empty list.
        var result: List<Any?>? = emptyList()
        try {
            if (provider is ContextConfigTracer) {
                // 查询用户数据
                val converter: Converter<Entity, Any>? = this.createConverter(queryParams, Entity::class.java)
                result = provider.queryItems(queryParams)
                        .filterNotNull()
                        .map {
                            // A null conversion falls back to the original item, so the result has
                            // one entry per non-null item.
                            if (converter != null) {
                                return@map converter.convert(it) ?: it
                            }
                            it
                        }
            } else if (provider is FileConfigWatcher) {
                // 查询异常数据
                result = provider.queryFiles(queryParams)
            } else if (provider is ConfigListWatcher) {
                // 远程配置
                result = provider.queryConfigs(queryParams)
            }
            // 日志输出 ...
            cloudConfig.getLogger().trace("Query[$configId]",  "\n$queryParams, \nEntityProvider：${provider.javaClass.simpleName}, \nQueryResult：$result")
            return adapter.adapt<T, R>(queryParams, result as List<T>)
        } catch (e: Exception) {
            cloudConfig.getLogger().error("Query[$configId]",  "query entities failed , reason is $e")
            // Any exception while querying, converting, logging or adapting leads to a second
            // adapt call with an empty list. The adapter then decides the empty result, for
            // example a default value under QueryAdapter.DEFAULT.
            return adapter.adapt<T, R>(queryParams, emptyList())  // 置空数据 ...
        }
    }

    companion object Factory {
        /**
         * With async true the returned object's query yields a stream of results rather than a
         * single value.
         */
        fun <T> create(cloudConfig: CloudConfigCtrl, configCode: String, async: Boolean): ConfigObservable<T> {
            if (async) {
                return AsyncConfigObservable<T>(cloudConfig, configCode)
            } else {
                return ConfigObservable<T>(cloudConfig, configCode)
            }
        }
    }

}
