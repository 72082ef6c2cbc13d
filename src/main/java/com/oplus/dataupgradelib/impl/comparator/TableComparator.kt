/*
 * Compares two table definitions by their columns. compare is the entry point: compareColumns
 * matches columns by name and finds added, removed and changed ones, then compareColumnDefines
 * writes the text for each change, and the per-column results are gathered into a TableDifference.
 */
package com.oplus.dataupgradelib.impl.comparator

import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.TableDefine

/**
 * 表比较器
 */
internal object TableComparator {
    /**
     * Returns one "attr: old → new" entry per differing attribute; an empty list means the two
     * columns match.
     */
    private fun compareColumnDefines(col1: ColumnDefine, col2: ColumnDefine): List<String> {
        val details = mutableListOf<String>()
        if (col1.type != col2.type) details.add("type: ${col1.type} → ${col2.type}")
        if (col1.nullable != col2.nullable) details.add("nullable: ${col1.nullable} → ${col2.nullable}")
        if (col1.defaultValue != col2.defaultValue) details.add("defaultValue: ${col1.defaultValue} → ${col2.defaultValue}")
        if (col1.isPrimaryKey != col2.isPrimaryKey) details.add("isPrimaryKey: ${col1.isPrimaryKey} → ${col2.isPrimaryKey}")
        if (col1.isAutoIncrement != col2.isAutoIncrement) details.add("isAutoIncrement: ${col1.isAutoIncrement} → ${col2.isAutoIncrement}")

        // The first two branches cover a foreign key appearing or disappearing, and the last
        // catches two differing non-null keys; two null keys compare equal and add nothing.
        when {
            col1.foreignKey == null && col2.foreignKey != null ->
                details.add("foreignKey: null → ${col2.foreignKey}")

            col1.foreignKey != null && col2.foreignKey == null ->
                details.add("foreignKey: ${col1.foreignKey} → null")

            col1.foreignKey != col2.foreignKey ->
                details.add("foreignKey: ${col1.foreignKey} → ${col2.foreignKey}")
        }

        return details
    }

    private fun compareColumns(
        columns1: List<ColumnDefine>,
        columns2: List<ColumnDefine>
    ): List<ColumnDifference> {
        val differences = mutableListOf<ColumnDifference>()
        // Keyed by column name; if a list repeats a name, associateBy keeps the last column with
        // that name.
        val map1 = columns1.associateBy { it.name }
        val map2 = columns2.associateBy { it.name }

        (map2.keys - map1.keys).forEach { name ->
            differences.add(
                ColumnDifference(
                    type = DifferenceType.ADDED,
                    columnName = name,
                    column1 = null,
                    column2 = map2[name]
                )
            )
        }

        (map1.keys - map2.keys).forEach { name ->
            differences.add(
                ColumnDifference(
                    type = DifferenceType.REMOVED,
                    columnName = name,
                    column1 = map1[name],
                    column2 = null
                )
            )
        }

        (map1.keys intersect map2.keys).forEach { name ->
            val col1 = map1[name]!!
            // Both lookups succeed because the name comes from the intersection of both key sets.
            val col2 = map2[name]!!

            val details = compareColumnDefines(col1, col2)
            // Unchanged columns are left out, so the list holds only real differences, in the
            // order added, then removed, then modified.
            if (details.isNotEmpty()) {
                differences.add(
                    ColumnDifference(
                        type = DifferenceType.MODIFIED,
                        columnName = name,
                        column1 = col1,
                        column2 = col2,
                        details = details.joinToString(", ")
                    )
                )
            }
        }

        return differences
    }

    fun compare(table1: TableDefine, table2: TableDefine): TableDifference {
        val columnDifferences = compareColumns(table1.columns, table2.columns)
        // Table names are not compared; any column difference marks the table MODIFIED, and the
        // name comes from table1.
        val type = if (columnDifferences.isEmpty()) DifferenceType.SAME else DifferenceType.MODIFIED
        return TableDifference(
            type = type,
            tableName = table1.name,
            table1 = table1,
            table2 = table2,
            columnDifferences = columnDifferences
        )
    }

}
