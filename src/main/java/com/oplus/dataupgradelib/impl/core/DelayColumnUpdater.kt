/*
 * Changes a column whose final definition is computed from its current one. At upgrade time it
 * reads the live column, passes it to newColumnBuilder and hands the result to
 * ChangeColumnUpdater's rebuild. exec does the same against the builder's model and updates that
 * entry.
 */
package com.oplus.dataupgradelib.impl.core

import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ColumnDefine

/**
 * 延迟决策的列修改Updater。
 * 核心思想：推迟到运行时（执行upgrade时）才决定最终的列定义。
 * 它会先获取数据库中真实的旧列信息，然后使用 newColumnBuilder 构建出新列定义，最后委托给 ChangeColumnUpdater 来完成实际的数据库修改。
 */
class DelayColumnUpdater(
    val table: String,
    val column: String,
    val newColumnBuilder: (ColumnDefine) -> ColumnDefine
) : IDdlUpgrader {

    /**
     * The builder's model supplies the old definition here, while upgrade reads the live database,
     * so the two can give newColumnBuilder different input.
     */
    override fun exec(builder: DatabaseBuilder) {
        val oldColumn = builder.queryTable(table).queryColumn(column)
        val newColumn = newColumnBuilder(oldColumn)

        builder.queryTable(table).updateColumn(newColumn)
    }

    override fun upgrade(context: IUpdaterContext) {
        // 1. 获取现有列信息
        val existingColumnDefine = context.metadataUtil.getColumnInfo(table, column)
            ?: throw IllegalStateException("Column '$column' does not exist in table '$table'")

        // 2. 构建新定义
        val newColumn = newColumnBuilder(existingColumnDefine)

        // 3. 委托给 ChangeColumnUpdater 执行修改
        ChangeColumnUpdater(table, newColumn)
            .upgrade(context)
    }
}
