/*
 * Declares how a raw query list becomes the caller's return value, with DEFAULT as the standard
 * conversion.
 */
package cloud.torranor.query

import app.plugin.QueryParams

/**
 * 定义API调用的适配器
 */
interface QueryAdapter {

    companion object {
        val DEFAULT: QueryAdapter = object: QueryAdapter {
            // A null or empty list falls back to the query's default value, wrapped as a one-item
            // list unless it is already a list. If the requested result type is exactly List, the
            // whole list is returned; otherwise only its first item is. Example: [a, b] with a
            // String result type gives a, and an empty list with default "x" gives "x".
            override fun <ResultT, ReturnT> adapt(queryParams: QueryParams, queryList: List<ResultT>?): ReturnT? {
                var resultList: List<*>? = queryList
                if (queryList.isNullOrEmpty()) {
                    val defaultValue: List<*>? = defaultList(queryParams.defaultValue())
                    resultList = defaultValue
                }
                var firstResult: Any? = resultList
                if (List::class.java != queryParams.resultType()) {
                    firstResult = if (resultList.isNullOrEmpty()) null else resultList[0]
                }

                @Suppress("UNCHECKED_CAST")
                return firstResult as? ReturnT
            }

            private fun defaultList(defaultValue: Any?): List<*>? {
                if (defaultValue == null) return null
                if (defaultValue is List<*>) return defaultValue
                return listOf(defaultValue)
            }
        }
    }

    fun <ResultT, ReturnT> adapt(queryParams: QueryParams, queryList: List<ResultT>?): ReturnT?

}
