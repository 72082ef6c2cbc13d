/*
 * Adds one column to a table on upgrade and drops it again on downgrade. exec applies the same
 * change to the builder's table model. Both directions reuse the ColumnUpdater helpers, so the
 * downgrade picks native DDL or a rebuild from the runtime SQLite version.
 */
package com.oplus.dataupgradelib.impl.core

import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ColumnDefine

/**
 * 添加列更新器
 *
 * 支持升级和降级：
 * - 升级：添加列
 * - 降级：删除列（根据 SQLite 版本自动选择最优策略）
 *   - 3.35.0+：使用原生 DROP COLUMN 命令
 *   - < 3.35.0：使用标准重建法
 */
class AddColumnUpdater(
    table: String,
    private val columnDefine: ColumnDefine
) : ColumnUpdater(table, columnDefine.name), IDdlDowngrader {

    /**
     * Changes only the builder's model of the table, not the live database.
     */
    override fun exec(builder: DatabaseBuilder) {
        builder.queryTable(table)
            .addColumn(columnDefine)
    }

    override fun upgrade(context: IUpdaterContext) {
        addColumn(context, columnDefine)
    }

    /**
     * The dropped column is the one named by columnDefine.name, as passed to the base class.
     */
    override fun downgrade(context: IUpdaterContext) {
        dropColumn(context)
    }
}
