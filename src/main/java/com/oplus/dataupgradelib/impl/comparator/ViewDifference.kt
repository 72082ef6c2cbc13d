/*
 * Describes how one view compares between two databases, and decides whether that result counts as
 * a real difference.
 */
package com.oplus.dataupgradelib.impl.comparator

import com.oplus.dataupgradelib.inf.core.normalizeSql

/**
 * 视图差异信息
 */
data class ViewDifference(
    val type: DifferenceType,
    val viewName: String,
    val sql1: String? = null, // 第一个数据库的视图SQL
    val sql2: String? = null  // 第二个数据库的视图SQL
) {
    /**
     * 是否有差异（排除 SAME 和 MISS 类型）
     */
    fun hasDifference(): Boolean = when (type) {
        DifferenceType.SAME -> false
        DifferenceType.MISS -> false
        // MODIFIED counts only when the normalized SQL texts differ, so changes that normalizeSql
        // evens out are not reported; two null SQLs compare equal and yield false.
        DifferenceType.MODIFIED -> sql1?.normalizeSql() != sql2?.normalizeSql()
        else -> true
    }
}
