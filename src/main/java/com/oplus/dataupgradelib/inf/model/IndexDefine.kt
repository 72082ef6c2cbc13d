/*
 * Describes one index over named columns of a table, refusing incomplete definitions when built.
 */
package com.oplus.dataupgradelib.inf.model

data class IndexDefine(
    //! 索引名
    val name: String,
    //! 表名
    val table: String,
    //! 列名
    val columns: List<String>,
    //! 是否为unique
    val isUnique: Boolean = false
) {
    /**
     * Each failed check throws IllegalArgumentException from the constructor, so no instance has
     * blank names or no columns.
     */
    init {
        require(name.isNotBlank()) { "Index name cannot be blank" }
        require(table.isNotBlank()) { "Table name cannot be blank" }
        require(columns.isNotEmpty()) { "Index must contain at least one column" }
        columns.forEach {
            require(it.isNotBlank()) { "Column names cannot be blank" }
        }
    }
}
