/*
 * Holds one index comparison result; hasDifference gives false for SAME and MISS, true for
 * MODIFIED only when details is set, and true for any other type.
 */
package com.oplus.dataupgradelib.impl.comparator

import com.oplus.dataupgradelib.inf.model.IndexDefine

/**
 * 索引差异
 */
data class IndexDifference(
    val type: DifferenceType,
    val indexName: String,
    val index1: IndexDefine? = null,
    val index2: IndexDefine? = null,
    val details: String? = null  // 修改详情（如果有）
) {
    fun hasDifference(): Boolean = when(type) {
        DifferenceType.SAME, DifferenceType.MISS -> false
        DifferenceType.MODIFIED -> details != null
        else -> true
    }
}
