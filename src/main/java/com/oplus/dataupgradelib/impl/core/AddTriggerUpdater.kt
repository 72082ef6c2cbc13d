/*
 * Creates a trigger on upgrade and drops it by name on downgrade, while exec registers the trigger
 * with the schema builder. SQL for both directions is produced by the context's sqlBuilder and run
 * through context.execSQL.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.TriggerDefine

/**
 * 添加触发器更新器
 *
 * 支持升级和降级：
 * - 升级：创建触发器
 * - 降级：删除触发器
 */
class AddTriggerUpdater(private val triggerDefine: TriggerDefine) : IDdlUpgrader, IDdlDowngrader {
    companion object {
        private const val TAG = "AddTriggerUpdater"
    }

    override fun exec(builder: DatabaseBuilder) {
        builder.addTrigger(triggerDefine)
    }

    override fun upgrade(context: IUpdaterContext) {
        // Logs timing, event and table so the log shows which statement the trigger hooks before
        // the SQL runs.
        Log.i(TAG, "创建触发器: ${triggerDefine.name} (${triggerDefine.timing.name} ${triggerDefine.event.name} ON ${triggerDefine.table})")

        // The table named in the definition must already exist when this runs, because creation
        // uses the full definition.
        val createTriggerSql = context.sqlBuilder.buildCreateTriggerSql(triggerDefine)

        context.execSQL(createTriggerSql)
    }

    override fun downgrade(context: IUpdaterContext) {
        Log.i(TAG, "删除触发器: ${triggerDefine.name}")
        // Dropping needs just the trigger name; timing, event and table are ignored on downgrade.
        context.execSQL(context.sqlBuilder.buildDropTriggerSql(triggerDefine.name))
    }
}
