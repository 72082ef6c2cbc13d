/*
 * Replaces a column's definition on upgrade by rebuilding the table, and replaces the matching
 * entry in the builder's model in exec. Subclasses can add a downgrade path.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ColumnDefine

/**
 * 修改列更新器
 *
 * 功能：
 * - 修改指定列的定义（类型、约束、默认值等）
 * - 基于标准重建法实现
 *
 * 不支持降级（changeColumn 单向操作）
 */
open class ChangeColumnUpdater(
    table: String,
    val newColumnDefine: ColumnDefine
) : ColumnUpdater(table, newColumnDefine.name) {
    companion object {
        private const val TAG = "ChangeColumnUpdater"
    }

    /**
     * column equals newColumnDefine.name, so the old entry is removed first and the new one with
     * the same name is then added.
     */
    override fun exec(builder: DatabaseBuilder) {
        val define = builder.queryTable(table)
        define.dropColumn(column)
        define.addColumn(newColumnDefine)
    }

    override fun upgrade(context: IUpdaterContext) {
        Log.i(TAG, "修改列元数据: ${table}.${newColumnDefine.name}")
        // The whole change is handed to metadataUtil's rebuild; there is no native-DDL path for
        // changing a column.
        context.metadataUtil.changeColumnByRebuild(context, table, newColumnDefine)
    }
}
