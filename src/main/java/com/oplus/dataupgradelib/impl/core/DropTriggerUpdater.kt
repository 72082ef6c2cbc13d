/*
 * Drops one trigger by name in two forms. exec removes it from the DatabaseBuilder model, and
 * upgrade runs the drop statement built by the context's SQL builder; the two paths share only the
 * name.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext

/**
 * Left open so DowngradableDropTriggerUpdater can inherit both paths and add a recreate step.
 */
open class DropTriggerUpdater(private val triggerName: String) : IDdlUpgrader {

    /**
     * 删除数据库触发器
     *
     * 触发器说明：
     * - 在INSERT、UPDATE、DELETE操作前后自动执行的SQL语句
     * - 常用于数据验证、日志记录、数据同步等场景
     * - 删除后相关的自动化逻辑将失效
     *
     * @param context 执行器上下文，提供SQL执行和元数据操作能力
     */
    private fun dropTrigger(context: IUpdaterContext) {
        Log.i(TAG, "删除触发器: $triggerName")

        // 构建并执行DROP TRIGGER语句
        val dropTriggerSql = context.sqlBuilder.buildDropTriggerSql(triggerName)
        context.execSQL(dropTriggerSql)
    }

    companion object {
        private const val TAG = "DropTriggerUpdater"
    }

    override fun exec(builder: DatabaseBuilder) {
        builder.dropTrigger(triggerName)
    }

    override fun upgrade(context: IUpdaterContext) {
        dropTrigger(context)
    }
}
