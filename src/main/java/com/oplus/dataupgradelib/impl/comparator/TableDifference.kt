package com.oplus.dataupgradelib.impl.comparator

import com.oplus.dataupgradelib.inf.model.TableDefine

/**
 * 表差异
 */
data class TableDifference(
    val type: DifferenceType,
    val tableName: String,
    val table1: TableDefine? = null,
    val table2: TableDefine? = null,
    val columnDifferences: List<ColumnDifference>? = null
)
