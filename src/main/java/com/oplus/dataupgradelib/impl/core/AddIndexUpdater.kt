/*
 * Creates an index on upgrade and drops it by name on downgrade, while exec records the index in
 * the schema builder. The SQL text for both comes from the context's sqlBuilder and runs through
 * context.execSQL.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.IndexDefine

/**
 * 添加索引更新器
 *
 * 支持升级和降级：
 * - 升级：添加索引
 * - 降级：删除索引
 */
class AddIndexUpdater(private val indexDefine: IndexDefine) : IDdlUpgrader, IDdlDowngrader {
    companion object {
        private const val TAG = "AddIndexUpdater"
    }

    override fun exec(builder: DatabaseBuilder) {
        builder.addIndex(indexDefine)
    }

    override fun upgrade(context: IUpdaterContext) {
        Log.i(TAG, "创建索引: ${indexDefine.name} (表: ${indexDefine.table}, 列: ${indexDefine.columns})")

        // The create statement is built from the full definition, so its table and columns must
        // exist when the upgrade runs.
        val createIndexSql = context.sqlBuilder.buildCreateIndexSql(indexDefine)

        context.execSQL(createIndexSql)
    }

    override fun downgrade(context: IUpdaterContext) {
        Log.i(TAG, "删除索引: ${indexDefine.name}")
        // Only the index name is used here; the table and column parts of the definition are not
        // consulted on downgrade.
        context.execSQL(context.sqlBuilder.buildDropIndexSql(indexDefine.name))
    }
}
