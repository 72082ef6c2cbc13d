/*
 * Drops a table by name through the inherited TableEraser behaviour, and keeps the table's full
 * TableDefine so that a downgrade can recreate it.
 */
package com.oplus.dataupgradelib.impl.facade

import android.util.Log
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.TableDefine

/**
 * <pre>
 * Description:
 *     支持降级的表删除器
 *     在升级时删除表,在降级时恢复表
 * </pre>
 */
class DowngradableTableEraser(
    private val originalTable: TableDefine,
) : TableEraser(originalTable.name), IDdlUpgrader, IDdlDowngrader {

    /**
     * Only a CREATE TABLE statement built from the saved definition is executed, so this restores
     * the structure but not any rows that were dropped.
     */
    override fun downgrade(context: IUpdaterContext) {
        Log.i(TAG, "恢复表: ${originalTable.name}")
        // 恢复表
        context.execSQL(context.sqlBuilder.buildCreateTableSql(originalTable))
        Log.i(TAG, "表 ${originalTable.name} 恢复成功")
    }

    companion object {
        private const val TAG = "DgTableEraser"
    }
}
