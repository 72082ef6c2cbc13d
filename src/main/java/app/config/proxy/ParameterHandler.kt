package app.config.proxy

import app.plugin.QueryParams
import util.MethodUtils
import java.lang.reflect.Method

/**
 * Puts one argument of a config service method into the query that the call builds, as the
 * parameter's annotation says (see ConfigServiceMethod.parseParameterAnnotation).
 */
abstract class ParameterHandler<T> {

    /**
     * value is null when the argument was null; each handler decides whether that is skipped or an
     * error.
     */
    abstract fun apply(params: QueryParams, value: T?)

    /** @CloudKeyParam: the value the query answers with when the config has no entry. */
    class Default<T>(private val method: Method, private val index: Int) : ParameterHandler<T>() {
        override fun apply(params: QueryParams, value: T?) {
            params.setDefaultValue(value)
        }
    }

    /** @ConfigFieldName: the config entries whose field [fieldName] equals the argument. */
    class FieldName<T>(
        private val method: Method,
        private val index: Int,
        private val fieldName: String
    ) : ParameterHandler<T>() {
        override fun apply(params: QueryParams, value: T?) {
            // A null argument adds no condition, so the query is not filtered on this field. The
            // value is kept as its toString().
            if (value != null) {
                params.queryMap[fieldName] = value.toString()
            }
        }
    }

    /** @CloudOptionParam: a Map<String, *> of field conditions, each added to the query. */
    class QueryMap<T>(private val method: Method, private val index: Int) : ParameterHandler<T>() {
        override fun apply(params: QueryParams, value: T?) {
            // A key already in queryMap, such as one a FieldName set, is overwritten by this map's
            // value.
            toEntries(method, index, value).forEach { (key, v) -> params.queryMap[key] = v }
        }
    }

    /** @CloudValueParam: a Map<String, *> of request parameters sent with the query. */
    class Value<T>(private val method: Method, private val index: Int) : ParameterHandler<T>() {
        override fun apply(params: QueryParams, value: T?) {
            toEntries(method, index, value).forEach { (key, v) -> params.putParam(key, v) }
        }
    }

    companion object {
        private fun toEntries(method: Method, index: Int, value: Any?): List<Pair<String, String>> {
            // Any argument that is not a Map, null included, fails through
            // MethodUtils.parameterError.
            val map = value as? Map<*, *> ?: throw MethodUtils.parameterError(method, index, "Map argument was null.")
            return map.entries.map { (key, v) ->
                if (key == null || v == null) {
                    throw MethodUtils.parameterError(method, index, "Map contained a null key or value.")
                }
                // Keys and values become strings through toString(), e.g. an Int 3 becomes "3".
                key.toString() to v.toString()
            }
        }
    }
}
