/*
 * Changes a column's definition on upgrade through the inherited rebuild, and on downgrade
 * rebuilds the table again with the saved original definition. The init check ties both
 * definitions to one column name.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ColumnDefine

/**
 * 可降级的列修改Updater。
 * 核心思想：修改列属性（如类型、约束），并支持降级回 originalColumn 的定义。
 * 混合策略：
 * Upgrade: 委托 ChangeColumnUpdater 执行重建法修改列。
 * Downgrade: 使用标准重建法，将列恢复为 originalColumn 的定义。
 */
class DowngradableChangeColumnUpdater(
    table: String,
    private val originalColumn: ColumnDefine,
    private val newColumn: ColumnDefine
) : ChangeColumnUpdater(table, newColumn),
    IDdlDowngrader {

    companion object {
        private const val TAG = "DgChangeColumnUpdater"
    }

    /**
     * The base class targets newColumn's name, so both directions must share it; for example,
     * original 'age' with new 'years' fails here at construction.
     */
    init {
        require(originalColumn.name == newColumn.name) {
            "Column name must be the same for upgrade and downgrade operations. " +
            "Original: '${originalColumn.name}', New: '${newColumn.name}'"
        }
    }

    override fun downgrade(context: IUpdaterContext) {
        Log.i(TAG, "降级列: ${table}.${originalColumn.name}")
        // Downgrade runs the same rebuild as upgrade, but with originalColumn.
        context.metadataUtil.changeColumnByRebuild(context, table, originalColumn)
    }
}
