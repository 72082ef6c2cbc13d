/*
 * Describes a table as an ordered list of columns plus a set of their names for quick membership
 * checks; addColumn and dropColumn change both together so the set matches the list.
 */
package com.oplus.dataupgradelib.inf.model

class TableDefine(
    val name: String,
    columns: List<ColumnDefine>,
) {
    private val mColumns = mutableListOf<ColumnDefine>()
    private val columnNames = mutableSetOf<String>()

    init {
        mColumns.addAll(columns)
        mColumns.forEach { columnNames.add(it.name) }
    }

    val columns: List<ColumnDefine>
        get() = mColumns.toList()

    val columnSize: Int
        get() = mColumns.size

    fun isEmpty(): Boolean {
        return mColumns.isEmpty()
    }

    fun addColumn(column: ColumnDefine) {
        // Set.add returns false for a name already present, so a duplicate is rejected before the
        // list changes.
        if (!columnNames.add(column.name)) throw IllegalArgumentException("已存在名为 ${column.name} 的列")
        mColumns.add(column)
    }

    fun contains(column: String): Boolean {
        return columnNames.contains(column)
    }

    fun dropColumn(column: String) {
        if (!columnNames.remove(column)) throw IllegalArgumentException("找不到名为 $column 的列")
        mColumns.remove(mColumns.first { it.name == column })
    }

    fun queryColumn(column: String): ColumnDefine {
        // Throws NoSuchElementException when no column has this name.
        return mColumns.first { it.name == column }
    }

    fun updateColumn(column: ColumnDefine) {
        val len = mColumns.size
        for (i in 0 until len) {
            // Replaces the first column with the same name in place, keeping its position; the
            // name set needs no change, and an unknown name is ignored.
            if (mColumns[i].name == column.name) {
                mColumns[i] = column
                return
            }
        }
    }

    /**
     * Returns the primary-key columns in table order.
     */
    fun getKeys(): List<ColumnDefine> {
        val res = mutableListOf<ColumnDefine>()
        mColumns.forEach {
            if (it.isPrimaryKey) res.add(it)
        }
        return res
    }
}
