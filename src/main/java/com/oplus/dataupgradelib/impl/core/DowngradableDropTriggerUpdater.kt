/*
 * Pairs DropTriggerUpdater's drop with a downgrade that recreates the trigger from the
 * TriggerDefine kept at construction. The parent receives that definition's name, so upgrade and
 * downgrade address one trigger.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.TriggerDefine

/**
 * 可降级的删除触发器操作
 * 记录原始触发器定义，支持降级时重新创建触发器
 */
class DowngradableDropTriggerUpdater(
    private val originalTrigger: TriggerDefine
) : DropTriggerUpdater(originalTrigger.name), IDdlDowngrader {

    companion object {
        private const val TAG = "DgDropTriggerUpdater"
    }

    /**
     * 降级操作：重新创建触发器
     * 使用记录的原始触发器定义
     */
    override fun downgrade(context: IUpdaterContext) {
        Log.i(TAG, "恢复触发器: ${originalTrigger.name}")

        // 重新创建触发器
        val createSql = context.sqlBuilder.buildCreateTriggerSql(originalTrigger)
        context.execSQL(createSql)
    }
}
