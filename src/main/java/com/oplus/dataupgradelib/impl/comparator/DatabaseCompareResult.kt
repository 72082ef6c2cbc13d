/*
 * Holds the four difference lists that DatabaseComparator produces, and answers whether any of
 * them is non-empty. Every list defaults to empty.
 */
package com.oplus.dataupgradelib.impl.comparator

/**
 * 数据库比较结果
 */
data class DatabaseCompareResult(
    val tableDifferences: List<TableDifference> = emptyList(),
    val indexDifferences: List<IndexDifference> = emptyList(),
    val triggerDifferences: List<TriggerDifference> = emptyList(),
    val viewDifferences: List<ViewDifference> = emptyList()
) {
    /**
     * 是否有任何差异
     */
    fun hasDifferences(): Boolean {
        // A single entry in any one of the lists makes this true.
        return tableDifferences.isNotEmpty() ||
                indexDifferences.isNotEmpty() ||
                triggerDifferences.isNotEmpty() ||
                viewDifferences.isNotEmpty()
    }
}
