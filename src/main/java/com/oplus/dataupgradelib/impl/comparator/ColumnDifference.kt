package com.oplus.dataupgradelib.impl.comparator

import com.oplus.dataupgradelib.inf.model.ColumnDefine

/**
 * 列差异
 */
data class ColumnDifference(
    val type: DifferenceType,
    val columnName: String,
    val column1: ColumnDefine? = null,
    val column2: ColumnDefine? = null,
    val details: String? = null
)
