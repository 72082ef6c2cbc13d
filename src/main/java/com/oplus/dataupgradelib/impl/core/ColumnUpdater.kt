/*
 * Shared base for column-level updaters, holding the target table and column name. It provides an
 * add helper and a drop helper that subclasses call from upgrade or downgrade. Dropping checks the
 * runtime SQLite version and uses native ALTER TABLE DROP COLUMN or a table rebuild through
 * metadataUtil. If the native attempt throws, it falls back to the rebuild.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.VersionInfo

/**
 * 列操作基类
 *
 * 删除列时按 SQLite 版本选择原生 DDL 或标准重建法
 */
abstract class ColumnUpdater(val table: String, val column: String) : IDdlUpgrader {
    companion object {
        private const val TAG = "ColumnUpdater"

        // SQLite 版本常量
        val SQLITE_3_25_0 = VersionInfo(3, 25, 0)
        /**
         * dropColumn compares the runtime version against this value; for example, 3.34.1 goes to
         * rebuild and 3.35.0 tries native DDL first.
         */
        val SQLITE_3_35_0 = VersionInfo(3, 35, 0)
    }

    /**
     * 添加列
     */
    fun addColumn(context: IUpdaterContext, columnDefine: ColumnDefine) {
        Log.i(TAG, "添加列: ${table}.${columnDefine.name}")
        context.execSQL(context.sqlBuilder.buildAddColumnSql(table, columnDefine))
    }

    /**
     * 删除列（自动选择策略）
     */
    fun dropColumn(context: IUpdaterContext) {
        // The version is read from the context on each call, so the same updater can take
        // different paths on different devices.
        if (context.getSQLiteVersion().isAtLeast(SQLITE_3_35_0)) {
            // 使用原生 DROP COLUMN（快速）
            dropColumnNative(context)
        } else {
            // 使用标准重建法（完整）
            dropColumnByRebuild(context)
        }
    }

    /**
     * Redeclared abstract so that every subclass must supply its own upgrade; these helpers carry
     * no direction of their own.
     */
    abstract override fun upgrade(context: IUpdaterContext)

    /**
     * 方法一：使用标准重建法（完整模式）
     */
    private fun dropColumnByRebuild(context: IUpdaterContext) {
        context.metadataUtil.dropColumnByRebuild(context, table, column)
    }

    /**
     * 方法二：使用 SQLite 原生 DROP COLUMN（快速模式）
     */
    private fun dropColumnNative(context: IUpdaterContext) {
        Log.i(TAG, "删除列（原生DDL）: ${table}.${column}")
        try {
            // Table and column are inserted unquoted, so both must be plain SQL identifiers.
            context.execSQL("ALTER TABLE $table DROP COLUMN $column")
        } catch (e: Exception) {
            // 原生 DDL 无法删除被索引引用的列，改用重建法
            Log.w(TAG, "原生DDL删除列失败，改用重建法: ${table}.${column}", e)
            // Any exception from the native drop leads to the rebuild, so a column that native DDL
            // refuses still gets removed.
            dropColumnByRebuild(context)
            // Returning here stops the success message from being logged after a fallback.
            return
        }
        Log.i(TAG, "列删除成功")
    }
}
