package app.plugin

import java.lang.reflect.Type

/**
 * The parameters of one config query, filled by the query method's parameter handlers: the config
 * code, the entity field filters ([queryMap]), the extra parameters ([params]), the default value
 * returned when nothing matches, and the method's types ([entityTypes]: the return type, then the
 * entity type).
 */
class QueryParams(
    val configCode: String,
    val entityTypes: List<Type> = emptyList()
) {
    /**
     * LinkedHashMap keeps conditions in the order the handlers added them; a repeated key keeps
     * its first place but takes the later value.
     */
    val queryMap: MutableMap<String, String> = LinkedHashMap()

    val params: MutableMap<String, String> = LinkedHashMap()

    /** The raw entity the query answers from, when a handler hands one in. */
    var entity: Any? = null

    private var defaultValue: Any? = null

    fun putParam(key: String, value: String) {
        params[key] = value
    }

    fun setDefaultValue(value: Any?) {
        defaultValue = value
    }

    fun defaultValue(): Any? = defaultValue

    fun resultType(): Type? = entityTypes.getOrNull(0)

    /**
     * Throws IndexOutOfBoundsException when fewer than two types were given, whereas resultType
     * then answers null.
     */
    fun entityType(): Type = entityTypes[1]

    override fun toString(): String =
        "QueryParams(configCode=$configCode, queryMap=$queryMap, params=$params, default=$defaultValue)"
}
