package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IUpdaterContext

/**
 * 删除列操作器
 * 删除表的列（使用 ALTER TABLE 或重建表）
 */
open class DropColumnUpdater(table: String, column: String) : ColumnUpdater(table, column) {

    companion object {
        private const val TAG = "DropColumnUpdater"
    }

    /**
     * 通过重建表删除列
     * SQLite 低版本不支持 ALTER TABLE DROP COLUMN
     */
    private fun dropColumnByRebuild(context: IUpdaterContext) {
        // The rebuild path is handed the whole context, so its work runs through the same SQL
        // execution as the other steps.
        context.metadataUtil.dropColumnByRebuild(context, table, column)
    }

    /**
     * 使用原生 DDL 删除列（SQLite 3.35.0+）
     * 使用 ALTER TABLE ... DROP COLUMN
     */
    private fun dropColumnNative(context: IUpdaterContext) {
        Log.i(TAG, "删除列（原生DDL）: $table.$column")

        // SQLite 3.35.0+ 支持 DROP COLUMN
        val dropColumnSql = "ALTER TABLE $table DROP COLUMN $column"
        // Table and column names go into the SQL unquoted, so names that are reserved words or
        // contain spaces break this statement.
        try {
            context.execSQL(dropColumnSql)
        } catch (e: Exception) {
            // Columns used by an index or constraint are rejected by native DROP COLUMN; rebuild instead.
            Log.w(TAG, "原生DDL删除列失败，改用重建表: $table.$column", e)
            dropColumnByRebuild(context)
            return
        }

        Log.i(TAG, "列删除成功")
    }

    override fun exec(builder: DatabaseBuilder) {
        // A table missing from the builder is skipped without error, so the in-memory model stays
        // unchanged.
        val tableBuilder = builder.queryTable(table)
        tableBuilder?.dropColumn(column)
    }

    /**
     * The version check picks native DROP COLUMN from 3.35.0 on; older engines reject that syntax
     * and need the rebuild.
     */
    override fun upgrade(context: IUpdaterContext) {
        // 检查 SQLite 版本
        if (context.getSQLiteVersion().isAtLeast(SQLITE_3_35_0)) {
            // SQLite 3.35.0+
            // 原生 DDL 支持
            dropColumnNative(context)
        } else {
            // SQLite < 3.35.0
            // 使用重建表方式
            dropColumnByRebuild(context)
        }
    }
}
