/*
 * Builds on DropColumnUpdater for the upgrade and adds a downgrade that re-adds the column from
 * the definition saved at construction. Only the structure returns; the dropped values do not.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ColumnDefine

/**
 * 可降级的删除列更新器
 *
 * 功能：
 * - 升级：删除指定列（继承自 DropColumnUpdater）
 * - 降级：恢复列定义（使用保存的 ColumnDefine）
 *
 * 注意：
 * - 必须在删除操作之前保存列定义
 * - 降级只能恢复列结构，无法恢复数据（数据已永久丢失）
 * - 降级后的列将是空列（所有旧值为 NULL 或默认值）
 */
class DowngradableDropColumnUpdater(
    table: String,
    private val originalColumn: ColumnDefine
) : DropColumnUpdater(table, originalColumn.name),
    IDdlUpgrader,
    IDdlDowngrader {

    companion object {
        private const val TAG = "DgDropColumnUpdater"
    }

    override fun downgrade(context: IUpdaterContext) {
        Log.i(TAG, "恢复列: ${table}.${originalColumn.name}")
        // The base class's add helper restores the saved definition, so existing rows get the
        // column's default or NULL.
        addColumn(context, originalColumn)
    }
}
