/*
 * Renames one column of a table and back again. upgrade renames column to newColumnName and
 * downgrade reverses it, with both going through rename. rename picks ALTER TABLE RENAME COLUMN on
 * SQLite 3.25.0 or later, and otherwise a table rebuild done by the metadata utility. exec applies
 * the same rename to the DatabaseBuilder model without touching the database.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext

/**
 * 重命名列操作器
 * 版本支持：
 * - SQLite 3.25.0+: 原生支持 ALTER TABLE RENAME COLUMN
 * - SQLite < 3.25.0: 使用重建表方式重命名列
 */
class RenameColumnUpdater(table: String, column: String, val newColumnName: String): ColumnUpdater(table, column), IDdlDowngrader {

    companion object {
        private const val TAG = "RenameColumnUpdater"
    }

    /**
     * 执行列重命名操作（根据SQLite版本选择实现方式）
     */
    private fun rename(context: IUpdaterContext, from: String, to: String) {
        // 判断SQLite版本是否支持原生RENAME COLUMN（3.25.0+）
        if (context.getSQLiteVersion().isAtLeast(SQLITE_3_25_0)) {
            // 版本≥3.25.0：使用原生DDL
            renameColumnNative(context, from, to)
        } else {
            // 版本<3.25.0：使用重建表方式
            renameColumnByRebuild(context, from, to)
        }
    }

    /**
     * 通过重建表重命名列（SQLite < 3.25.0）
     */
    private fun renameColumnByRebuild(context: IUpdaterContext, from: String, to: String) {
        context.metadataUtil.renameColumnByRebuild(
            context,
            table,
            from,
            to
        )
    }

    /**
     * 使用原生DDL重命名列（SQLite 3.25.0+）
     * 使用ALTER TABLE RENAME COLUMN
     */
    private fun renameColumnNative(context: IUpdaterContext, from: String, to: String) {
        Log.i(TAG, "重命名列（原生DDL）: $table.$from → $to")

        // 使用原生DDL
        val sql = "ALTER TABLE $table RENAME COLUMN $from TO $to"
        context.execSQL(sql)

        Log.i(TAG, "列重命名成功（保留所有索引和约束）")
    }

    override fun downgrade(context: IUpdaterContext) {
        // Swaps the arguments used by upgrade: after renaming a to b, this renames b back to a. It
        // again chooses native DDL or a rebuild from the running SQLite version.
        rename(context, newColumnName, column)
    }

    override fun exec(builder: DatabaseBuilder) {
        val tableBuilder = builder.queryTable(table)
        val columnDefine = tableBuilder.queryColumn(column)
        // copy keeps every other attribute of the column definition, so only the name differs
        // between the removed entry and the added one.
        val newColumnDefine = columnDefine.copy(name = newColumnName)
        tableBuilder.dropColumn(column)
        tableBuilder.addColumn(newColumnDefine)
    }

    override fun upgrade(context: IUpdaterContext) {
        rename(context, column, newColumnName)
    }
}
