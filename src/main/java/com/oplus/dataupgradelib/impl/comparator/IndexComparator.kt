/*
 * Compares two index definitions on table, columns and uniqueness, returning SAME, or MODIFIED
 * with the changes joined by ", ", e.g. "tableName: a → b, isUnique: false → true".
 */
package com.oplus.dataupgradelib.impl.comparator

import com.oplus.dataupgradelib.inf.model.IndexDefine

/**
 * 索引比较器
 */
object IndexComparator {

    fun compare(index1: IndexDefine, index2: IndexDefine): IndexDifference {
        val details = mutableListOf<String>()

        if (index1.table != index2.table) {
            details.add("tableName: ${index1.table} → ${index2.table}")
        }
        // Sorting ignores column order, so [a, b] equals [b, a].
        if (index1.columns.sorted() != index2.columns.sorted()) {
            details.add("columns: ${index1.columns} → ${index2.columns}")
        }
        if (index1.isUnique != index2.isUnique) {
            details.add("isUnique: ${index1.isUnique} → ${index2.isUnique}")
        }

        // Index names are not compared; the result is named after index1.
        return if (details.isEmpty()) {
            IndexDifference(
                type = DifferenceType.SAME,
                indexName = index1.name,
                index1 = index1,
                index2 = index2
            )
        } else {
            IndexDifference(
                type = DifferenceType.MODIFIED,
                indexName = index1.name,
                index1 = index1,
                index2 = index2,
                details = details.joinToString(", ")
            )
        }
    }


}
