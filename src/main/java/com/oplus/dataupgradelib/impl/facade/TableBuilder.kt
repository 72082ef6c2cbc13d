/*
 * Describes one table and serves as its own DDL step. exec registers the TableDefine on a
 * DatabaseBuilder. upgrade runs the create-table SQL that the context's sqlBuilder builds from
 * that TableDefine, and downgrade runs drop-table SQL for the name. The chainable setKey and
 * addColumn calls edit the same TableDefine, and the lazy maintainers wrap this builder so that
 * further changes queue after it.
 */
package com.oplus.dataupgradelib.impl.facade

import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.EDataType
import com.oplus.dataupgradelib.inf.model.TableDefine

class TableBuilder(
    val name: String,
    columns: List<ColumnDefine> = listOf(),
) : IDdlUpgrader, IDdlDowngrader {
    val table: TableDefine = TableDefine(name, columns)

    /**
     * Replaces the looked-up column with a copy whose isPrimaryKey is true, keeping every other
     * field of that column.
     */
    fun setKey(column: String): TableBuilder {
        table.updateColumn(table.queryColumn(column).copy(isPrimaryKey = true))
        return this
    }

    fun addColumn(name: String, type: EDataType, nullable: Boolean): TableBuilder {
        table.addColumn(ColumnDefine(name, type, nullable))
        return this
    }

    fun addColumn(columnDefine: ColumnDefine): TableBuilder {
        table.addColumn(columnDefine)
        return this
    }

    override fun upgrade(context: IUpdaterContext) {
        context.execSQL(context.sqlBuilder.buildCreateTableSql(table))
    }

    override fun downgrade(context: IUpdaterContext) {
        context.execSQL(context.sqlBuilder.buildDropTableSql(name))
    }

    override fun exec(builder: DatabaseBuilder) {
        builder.addTable(table)
    }

    val maintainer: TableMaintainer by lazy {
        TableMaintainer(this)
    }

    val downgradableMaintainer: DowngradableTableMaintainer by lazy {
        DowngradableTableMaintainer(this)
    }
}
